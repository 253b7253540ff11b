package app.table;

/**
 * A value that changes over the course of an animation, given as a fraction from 0 to 1.
 */
interface AnimatedValue {

    void setFraction(double fraction);

    double getValue();
}
