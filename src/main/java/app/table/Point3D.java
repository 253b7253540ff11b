/*
 * Mutable holder for three double coordinates, all starting at 0.0, created within the package by
 * passing a ConstructorTag.
 */
package app.table;

final class Point3D {

    double x, y, z;

    private Point3D() {
    }

    Point3D(final ConstructorTag tag) {
        this();
    }
}
