package app.table;

import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import app.io.FormatException;

/**
 * Edge path drawn as a cubic spline through its control points.
 */
public class SmoothCurve extends app.table.EdgePath {

    /**
     * Each spline segment is flattened into this many straight lines. More steps give a smoother
     * curve but a longer path.
     */
    private static final int SEGMENT_STEPS = 12;

    public SmoothCurve() {
    }

    public SmoothCurve(app.table.EdgePath source) {
        super(source);
    }

    public app.table.EdgePath create(app.table.EdgePath source) {
        return new SmoothCurve(source);
    }

    public app.table.ControlPoint addPoint(double x, double y, app.table.ControlPoint reference, int mode) {
        app.table.ControlPoint point = new app.table.ControlPoint(this, x, y);
        insertPoint(point, reference, mode);
        return point;
    }

    /**
     * Mode 0 inserts at the reference's index, before it; any other mode inserts after it. The
     * path is invalidated so it is rebuilt.
     */
    public void insertPoint(app.table.ControlPoint point, app.table.ControlPoint reference, int mode) {
        if (mode == 0) {
            points.insert(point, points.indexOf(reference));
            if (Config.ENABLED) {
                points.insertAfter(point, points.indexOf(reference));
            }
        } else {
            points.insertAfter(point, points.indexOf(reference));
        }
        invalidate();
    }

    /**
     * Returns null when no segment lies near (x, y). Otherwise the new point goes before the
     * control point at index segment - 1, which ends that segment, or after the last one on the last segment.
     */
    public app.table.ControlPoint appendPointAt(double x, double y) {
        int segment = findSegment(x, y);
        if (segment > pointCount()) {
            return addPoint(x, y, last(), 1);
        }
        return segment > 0 ? addPoint(x, y, (app.table.ControlPoint) points.get(segment - 1), 0) : null;
    }

    public app.table.ControlPoint removePoint(app.table.ControlPoint point) {
        points.remove(point);
        invalidate();
        return point;
    }

    /**
     * With no control points the path is left to PathHelper. Otherwise the spline runs through
     * pointCount + 2 knots: start anchor, each control point, end anchor. For example, 3 control
     * points give 5 knots and 4 segments. Coordinates are truncated to int.
     */
    protected byte updateCurve(Point2D p1, Point2D p2) {
        boolean enabled = Config.ENABLED;
        if (pointCount() == 0) {
            return app.table.PathHelper.clipLine(this, path, p1, p2);
        } else {
            int knotCount = pointCount() + 2;
            int[] xx = new int[knotCount];
            int[] yy = new int[knotCount];
            Config startConf = startConfig();
            Config endConf = endConfig();
            Anchor start = startAnchor();
            Anchor end = endAnchor();
            int i = 0;
            xx[i] = (int) start.x(startConf);
            yy[i] = (int) start.y(startConf);
            ++i;
            ItemCursor cursor = cursor();
            do {
                if (!cursor.hasNext()) {
                    xx[i] = (int) end.x(endConf);
                    yy[i] = (int) end.y(endConf);
                    break;
                }
                app.table.ControlPoint point = cursor.current();
                xx[i] = (int) point.x();
                yy[i] = (int) point.y();
                cursor.advance();
                ++i;
            } while (!enabled);

            // x and y are splined separately over the same knotCount - 1 intervals, so segment i of each
            // belongs to the same knot pair.
            CubicSegment[] xseg = computeSegments(knotCount - 1, xx);
            CubicSegment[] yseg = computeSegments(knotCount - 1, yy);

            path.reset();
            path.moveTo(xseg[0].evaluate(0.0F), yseg[0].evaluate(0.0F));

            for (i = 0; i < xseg.length; ++i) {
                if (enabled) {
                    return 1;
                }
                // t starts at 1 because s = 0 repeats the previous segment's end point.
                for (int t = 1; t <= SEGMENT_STEPS; ++t) {
                    float s = t / (float) SEGMENT_STEPS;
                    path.lineTo(xseg[i].evaluate(s), yseg[i].evaluate(s));
                    if (enabled) {
                        break;
                    }
                }
                if (enabled) {
                    break;
                }
            }
            // Arguments are evaluated left to right. The built path is passed as source, and a
            // fresh path becomes both the target and the new field value.
            return app.table.PathHelper.clipPath(this, path, path = new GeneralPath(GeneralPath.WIND_NON_ZERO, pointCount() + 4), p1, p2);
        }
    }

    /**
     * Returns the number of the path segment lying within 5 units of the given point, or 0 if there is none.
     */
    public int findSegment(double x, double y) {
        // The counter starts at 1 and advances only when a flattened line passes within 5 units of
        // the next control point. It therefore numbers control-point segments, not line pieces. A
        // distance of exactly 5 is not a hit.
        boolean enabled = Config.ENABLED;
        if (pointCount() == 0) {
            return super.findSegment(x, y);
        } else {
            int segment = 1;
            // The path must match the current points before it is measured.
            if (isDirty()) {
                rebuild();
            }
            ItemCursor cursor = cursor();
            app.table.ControlPoint point = cursor.current();
            double px = point.x();
            double py = point.y();
            PathIterator it = path.getPathIterator(null);
            if (it.isDone()) {
                return 0;
            } else {
                // The buffer is shared and overwritten by each currentSegment call. The first
                // element read is the moveTo start.
                float[] coords = FloatBuffers.get().buffer;
                it.currentSegment(coords);
                it.next();
                float x1 = coords[0];
                float y1 = coords[1];
                int result;

                do {
                    if (it.isDone()) {
                        result = 0;
                        break;
                    }

                    it.currentSegment(coords);
                    double distance = Line2D.ptSegDist(x1, y1, coords[0], coords[1], x, y);
                    result = distance < 5.0 ? -1 : distance == 5.0 ? 0 : 1;
                    if (enabled) {
                        break;
                    }

                    if (result < 0) {
                        result = segment;
                        break;
                    }

                    if (Line2D.ptSegDist(x1, y1, coords[0], coords[1], px, py) < 5.0 && cursor.hasNext()) {
                        ++segment;
                        cursor.advance();
                        if (cursor.hasNext()) {
                            point = cursor.current();
                            px = point.x();
                            py = point.y();
                        }
                    }

                    it.next();
                    x1 = coords[0];
                    y1 = coords[1];
                } while (!enabled);

                return result;
            }
        }
    }

    /**
     * The leading 0 is a format byte. deserializeFrom accepts only 0 and throws FormatException
     * for anything else, so the two must change together.
     */
    public void serializeTo(ObjectOutputStream os) throws IOException {
        os.writeByte(0);
        super.serializeTo(os);
    }

    public void deserializeFrom(ObjectInputStream is) throws IOException, ClassNotFoundException {
        try {
            switch (is.readByte()) {
                case 0:
                    super.deserializeFrom(is);
                    if (Config.ENABLED) {
                        break;
                    }
                    return;
                default:
                    break;
            }
            throw new FormatException();
        } catch (IOException e) {
            throw e;
        }
    }

    /**
     * Solves the tridiagonal system of a natural cubic spline through the given values and returns one segment per
     * interval.
     */
    private CubicSegment[] computeSegments(int n, int[] values) {
        boolean enabled = Config.ENABLED;
        float[] factors = new float[n + 1];
        float[] rhs = new float[n + 1];
        float[] slopes = new float[n + 1];
        // Forward sweep of the natural-spline system. The rows are (2,1) first, (1,4,1) interior
        // and (1,2) last; factors holds the reduced diagonal factors.
        factors[0] = 0.5F;
        int i = 1;
        do {
            if (i < n) {
                factors[i] = 1.0F / (4.0F - factors[i - 1]);
                ++i;
                if (enabled) {
                    break;
                }
                continue;
            }

            factors[n] = 1.0F / (2.0F - factors[n - 1]);
            rhs[0] = (float) (3 * (values[1] - values[0])) * factors[0];
            break;
        } while (!enabled);

        i = 1;
        do {
            if (i < n) {
                rhs[i] = ((float) (3 * (values[i + 1] - values[i - 1])) - rhs[i - 1]) * factors[i];
                ++i;
                if (enabled) {
                    break;
                }
                continue;
            }

            rhs[n] = ((float) (3 * (values[n] - values[n - 1])) - rhs[n - 1]) * factors[n];
            slopes[n] = rhs[n];
            break;
        } while (!enabled);

        // Back substitution leaves the slope at each knot in slopes. For knots 0, 3, 6: factors = 0.5,
        // 0.2857, 0.5833; rhs = 4.5, 3.857, 3.0; every slope is 3.
        i = n - 1;

        while (i >= 0) {
            slopes[i] = rhs[i] - factors[i] * slopes[i + 1];
            --i;
            if (enabled) {
                break;
            }
        }

        CubicSegment segments[] = new CubicSegment[n];

        for (i = 0; i < n; ++i) {
            if (enabled) {
                return segments;
            }
            // Read as a + b s + c s^2 + d s^3, the coefficients give values[i] at s = 0 and values[i+1] at s
            // = 1. Equal slopes on evenly spaced knots make c and d zero, a straight line.
            segments[i] = new CubicSegment(values[i], slopes[i], (float) (3 * (values[i + 1] - values[i])) - 2.0F * slopes[i] - slopes[i + 1], (float) (2 * (values[i] - values[i + 1])) + slopes[i] + slopes[i + 1]);
            if (enabled) {
                break;
            }
        }
        return segments;
    }
}
