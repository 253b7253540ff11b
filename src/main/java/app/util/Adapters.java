package app.util;

import java.util.Collection;
import java.util.Iterator;

public final class Adapters {
    public static Iterator wrapNodes(Collection c) { return c.iterator(); }
    public static Iterator wrapEdges(Collection c) { return c.iterator(); }
}
