package app.table;

import app.geom.Point22;

abstract class SegmentAnchor {
    abstract Point22 getPoint();
    abstract byte getDirection();
    abstract byte getSide();
}
