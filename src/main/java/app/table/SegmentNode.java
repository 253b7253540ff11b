package app.table;

/**
 * A segment end at a node; the edit mode hands such ends to its overlay as movable.
 */
interface SegmentNode {
}
