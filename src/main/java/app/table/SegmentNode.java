package app.table;

abstract class SegmentNode extends SegmentAnchor {
}
