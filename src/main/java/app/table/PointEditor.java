package app.table;

/**
 * The default bend handler of connector specs.
 */
class PointEditor implements BendHandler {
}
