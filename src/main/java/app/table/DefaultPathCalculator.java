package app.table;

class DefaultPathCalculator implements PathCalculator {
}
