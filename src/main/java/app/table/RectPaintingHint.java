/*
 * Declares RectPaintingHint, a package-private interface that defines no members.
 */
package app.table;

interface RectPaintingHint {
}
