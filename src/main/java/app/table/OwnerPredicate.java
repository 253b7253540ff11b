package app.table;

class OwnerPredicate implements app.util.Filter {
    OwnerPredicate(FilteredNeighbors f, GraphController c) { }
    public boolean accept(Object o) { return false; }
}
