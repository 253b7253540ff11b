package app.table;

class SegmentHandleImpl extends Handle2 {
    SegmentHandleImpl(OrthogonalEdgeEditMode mode, double d, SegmentHandle h, byte dir) { }
}
