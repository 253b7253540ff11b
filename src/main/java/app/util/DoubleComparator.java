/*
 * Holds one static double comparison; the private constructor blocks instances.
 */
package app.util;

public final class DoubleComparator {

    private DoubleComparator() {
    }

    /**
     * Orders as Double.compare does.
     */
    public static int compare(double a, double b) {
        return Double.compare(a, b);
    }
}
