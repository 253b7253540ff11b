package app.table;

class PointEditor implements BendHandler {
}
