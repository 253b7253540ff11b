package app.util;

import java.util.Iterator;
import app.graph.Graph;

public class CopyTask {
    public CopyTask(GraphCopier copier) { }
    public void copy(Graph source, Iterator nodes, Iterator edges, Graph target) { }
}
