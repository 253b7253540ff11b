package app.table;

class ParentPredicate implements app.util.Filter {
    ParentPredicate(FilteredNeighbors f, GraphController c) { }
    public boolean accept(Object o) { return false; }
}
