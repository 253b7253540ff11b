package app.table;

class InfinityHandle extends Handle2 {
    InfinityHandle(OrthogonalEdgeEditMode mode, double d) { }
}
