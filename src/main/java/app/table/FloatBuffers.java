package app.table;

/**
 * A shared buffer for PathIterator.currentSegment; each call overwrites it.
 */
final class FloatBuffers {

    private static final FloatBuffers SHARED = new FloatBuffers();

    final float[] buffer = new float[6];

    static FloatBuffers get() {
        return SHARED;
    }
}
