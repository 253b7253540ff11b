package app.table;

import java.awt.Color;
import java.awt.geom.GeneralPath;
import app.geom.Point22;
import app.layout.Sides;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.EdgeMap;
import app.graph.Graph2;

/**
 * A Router component that lets the user drag end-points of edges.
 * 
 * The side of the node at which an end point is dropped is stored
 * in the source or target edge map.
 */
public class EdgeRouter2 extends Router {

    // ---------------------------------------------------------------------------------------
    // State
    
    /** Maximum distance from a node's border at which a side is assigned. */   
	private float maxDistance = 500.0f;   
	
	/** EdgeMap that maps to the source side of an edge. */
	protected EdgeMap sourceMap;
	
	/** EdgeMap that maps to the target side of an edge. */
	protected EdgeMap targetMap;
	
	/** Drawable showing the side markers of the dragged end point. */
	protected Drawable currentEdge;

	/** Runtime flag: Does the next drag step start a new drag? */
   private boolean newDrag=true; 

	/** The selected control point that is being dragged, if any. */
	private ControlPoint draggedAnchor;

	/** Four possible sides of a rectangle. */
	private static final Sides[] sideFlags = {
	   Sides.of((byte) 1), // top
	   Sides.of((byte) 4), // right
	   Sides.of((byte) 2), // bottom
	   Sides.of((byte) 8)  // left
	};

	private static final float S0=5,S1=10,S2=15;

	/** Vertex coordinates of the marker for an allowed side. */
	private static final float[] arrowOffsets = new float[]
	                                                          { -1.6666666f, 7.5f, -1.6666666f, 0.0f, -5.0f, 0.0f, 0.0f, -7.5f, 5.0f, 0.0f,
	                                                            1.6666666f, 0.0f, 1.6666666f, 7.5f };
	
   /**
    * Together with S4 and S5, these are the points of the cross marker; the array below holds 12
    * x/y pairs.
    */
   private static final float S3=2.5f;
   private static final float S4=5f;
   private static final float S5=7.5f;

	/** Vertex coordinates of the cross marker for a side that is not allowed. */
	private static final float[] crossOffsets = new float[]
	                                                          { 0, S3, S4, S5, S5, S4, S3, 0, S5, -S4, S4, -S5, 0, -S3,
	                                                            -S4, -S5, -S5, -S4, -S3, 0, -S5, S4, -S4, S5 };

	private boolean orthogonal=true;

	// ---------------------------------------------------------------------------------------
	// Constructors

	/** Creates a new router, associating with the needed maps. */
	public EdgeRouter2(EdgeMap source, EdgeMap target) {
		// Either map may be null; an end whose map is null gets no markers and no stored side.
		setSourceMap(source);
		setTargetMap(target);
	}
	/** Creates a new router, associating with the needed maps and context. */
	public EdgeRouter2(Editor context, EdgeMap source, EdgeMap target) {
		super(context);
		setSourceMap(source);
		setTargetMap(target);
	}

	// ---------------------------------------------------------------------------------------
	// Dragging
   
	/** Finishes the dragging operation. */
	protected void finishDrag(double x1, double y1, double x2, double y2) {
		// Lets the base router finish the move before the dropped side is stored.
		super.finishDrag(x1, y1, x2, y2);
		Edge changed = null;
		
        try {
            // Store the side at which the dragged end point was dropped.
            if (draggedAnchor != null) {
                if (sourceMap != null) {
                    if (isOnSourceSide(draggedAnchor) && hasArrow(draggedAnchor.edge(), true)) {
                        Sides flags = computeSide(draggedAnchor, true);
            
                        // Writes only when the side differs from the stored one, so onEdgeChanged
                        // fires only on a real change.
                        if ((flags != null) && (!flags.equals(sourceMap.get(draggedAnchor.edge())))) {
                            sourceMap.put(draggedAnchor.edge(), flags);
                            changed = draggedAnchor.edge();
                        }
                    }
                }
                // An anchor that is both the first and the last point of its path updates both
                // maps.
                if (targetMap != null) {
                    if (isOnTargetSide(draggedAnchor) && hasArrow(draggedAnchor.edge(), false)) {
                        Sides flags = computeSide(draggedAnchor, false);
            
                        if ((flags != null) && (!flags.equals(targetMap.get(draggedAnchor.edge())))) {
                            targetMap.put(draggedAnchor.edge(), flags);
                            changed = draggedAnchor.edge();
                        }
                    }
                }
                draggedAnchor = null;

                if (currentEdge != null) {
                    view.removeDrawable(currentEdge);
                    onRouteChanged(currentEdge);
                    currentEdge = null;
                }
            }
        } finally {
            // Reset in finally so the next drag step starts a fresh drag even if storing a side
            // throws.
            newDrag = true;
        }
        // Called after the drag state is reset, at most once per drag, even when both ends
        // changed.
        if (changed != null) {
            onEdgeChanged(changed);
        }
	}
	
	/** 
	 * Method that is triggered when an edge is changed.
	 * 
	 * Does nothing in this default implementation.
	 */
	protected void onEdgeChanged(Edge edge) {
	}
   
	/** Handles a single drag step. */
	protected void handleDrag(double x1, double y1, double x2, double y2) {
	    boolean bypass = !Config.enabled; 
		
        // The anchor is chosen on the first step of a drag; later steps only refresh the markers.
        if (newDrag) {
            newDrag=false;

            GraphController graphController = getController();
            EdgeCursor edges = graphController.getEdgeCursor();
            ItemCursor anchors = graphController.getItemCursor();
            
            // Only a single selected control point and no selected edge
            // starts a side assignment.
            if (!edges.hasNext() && anchors.hasNext()) {
                draggedAnchor = anchors.current();
                anchors.next();
                if (anchors.hasNext()) {
                    draggedAnchor = null;
                    if (!bypass) {
                        draggedAnchor = null;
                    }
                }
            } else {
                draggedAnchor = null;
            }

			if (draggedAnchor == null) {
				super.handleDrag(x1, y1, x2, y2);
				return;
			}
			
			currentEdge = routeFor(draggedAnchor);
			if (currentEdge != null) {
				view.addDrawable(currentEdge);
				if (bypass) {
					super.handleDrag(x1, y1, x2, y2);
					return;
				}
			}
			draggedAnchor = null;
			if (bypass) {
				super.handleDrag(x1, y1, x2, y2);
				return;
			}
		}
		if (draggedAnchor != null) {
			Drawable newEdge = buildRoute(currentEdge, draggedAnchor);

			// The view is updated only when a different drawable comes back; a null result removes
			// the shown markers.
			if (newEdge != currentEdge) {
				if (currentEdge != null) {
					view.removeDrawable(currentEdge);
				}
				currentEdge = newEdge;
				if (currentEdge != null) {
					view.addDrawable(currentEdge);
				}
			}
		}

		// The base router always performs the move itself; the markers are only an overlay.
		super.handleDrag(x1, y1, x2, y2);
	}

   /** Returns true if the anchor point is on the source side of its edge. */
   protected boolean isOnSourceSide(ControlPoint anchor) {
      EdgePath path = getController().pathOf(anchor.edge());
      // Compared by identity with the first point of the edge's path.
      return (path.get(0) == anchor);
   }
   /** Returns true if the anchor point is on the target side of its edge. */
   protected boolean isOnTargetSide(ControlPoint anchor) {
      EdgePath path = getController().pathOf(anchor.edge());
      return (path.get(path.size() - 1) == anchor);
   }

   /** Builds a new route for the edge signified by the given anchor. */
   protected Drawable routeFor(ControlPoint anchor) {
      return buildRoute(null, anchor);
   }

	/** Called after the side markers have been removed from the view. */
	protected void onRouteChanged(Drawable route) {
    }
	
	/**
	 * Computes the proximate edge attach-side for a node overlapping the given point.
	 * 
	 * If the given point isn't over a node, no attach side will be provided. 
	 */
	protected Sides computeSide(ControlPoint anchor, boolean isSource) {
		Graph2 node = isSource
			? anchor.edge().source()
			: anchor.edge().target();
		Config nodeGeom = getController().getConfig(node);
		// Sizes are clamped to at least 20, so the ratio below never divides by zero or by a tiny
		// height.
		double w = Math.max(20, nodeGeom.width());
		double h = Math.max(20, nodeGeom.height());
		double ratio = w/h;
		
       // Does the Point reside within the node?
		double dOrigin = Point22.distance(nodeGeom.centerX(), nodeGeom.centerY(), anchor.x(), anchor.y());
		// A point within 20 of the center, or inside the node, gets the empty side.
		if ((dOrigin < 20) || (nodeGeom.contains(anchor.x(), anchor.y()))) {
			return Sides.of((byte) 0);     
		} 

		// Since the Point is outside the node, we can now compute which side is "closest"
		double xDiff = (anchor.x() - nodeGeom.centerX())/ratio;
		double yDiff = anchor.y() - nodeGeom.centerY();

		if (Math.abs(xDiff) > Math.abs(yDiff)) {
			if (xDiff > 0) {
				// A side is assigned only within maxDistance of the node's border, measured with
				// the unclamped size; points farther out get the empty side.
				return Sides.of(((anchor.x() - nodeGeom.centerX() - nodeGeom.width() * 0.5) < maxDistance)
					? (byte) 4
					: (byte) 0);				
			} else {
				return Sides.of(((nodeGeom.centerX() - nodeGeom.width() * 0.5 - anchor.x()) < maxDistance)
					? (byte) 8
					: (byte) 0);
			}
		} else {
			if (yDiff > 0) {
				return Sides.of(((anchor.y() - nodeGeom.centerY() - nodeGeom.height() * 0.5) < maxDistance)
					? (byte) 2
					: (byte) 0);							
			} else {
				return Sides.of(((nodeGeom.centerY() - nodeGeom.height() * 0.5 - anchor.y()) < maxDistance)
					? (byte) 1
					: (byte) 0);
			}
		}
	}
	/**
	 * Builds the side markers for the ends of the anchor's edge,
	 * or returns null if there are none.
	 */
	protected Drawable buildRoute(Drawable reusable, ControlPoint anchor) {
        boolean enabled = Config.enabled; 

	   // Gather up the on-side data
		Sides[] sourceFlags = null;
		Sides sourceAlt = null;

		// With no computed side, every allowed side is offered. A computed side found in the list
		// narrows the list to that side. A computed side not in the list is kept as the
		// alternative instead.
		if (isOnSourceSide(anchor) && hasArrow(anchor.edge(), true)) {
			sourceFlags = getSideFlags(anchor.edge(), true);
			Sides mySide = computeSide(anchor, true);
			if (mySide != null && !mySide.isNone()) {
				boolean found = false;
				for (int idx = 0; !found && (idx < sourceFlags.length); idx++) {
					found = sourceFlags[idx].equals(mySide);
					if (enabled) break;
				}
				if (!found) {
				   sourceAlt = mySide;
				   sourceFlags = null;
				} else {
				   sourceFlags = new Sides[] { mySide };
				}
			}
		}

		Sides[] targetFlags = null;
		Sides targetAlt = null;
		if (isOnTargetSide(anchor) && hasArrow(anchor.edge(), false)) {
			targetFlags = getSideFlags(anchor.edge(), false);
			Sides mySide = computeSide(anchor, false);
			if (mySide != null && !mySide.isNone()) {
				boolean found = false;
				for (int idx = 0; !found && (idx < targetFlags.length); idx++) {
					found = targetFlags[idx].equals(mySide);
					if (enabled) break;
				}
				if (!found) {
				   targetAlt = mySide;
				   targetFlags = null;
				} else {
				   targetFlags = new Sides[] { mySide };
				}
			}
		}
		// If no new routes were found, then do nothing
		if ((sourceFlags == null) 
		&&  (targetFlags == null) 
		&&  (targetAlt == null) 
		&&  (sourceAlt == null)   ) {
			// Null means no markers; handleDrag then removes any that are shown.
			return null;
		}

		ShapeGroup result = new ShapeGroup();
		Edge edge = anchor.edge();
		Graph2 node = edge.source();

		sourceSide: {
			if (sourceFlags != null) for (int i = 0; i < sourceFlags.length; i++) {
				result.add(makeArrow(sourceFlags[i], node, edge, true, true));
				if (enabled) break sourceSide;
			}
			
			if (sourceAlt != null) for (int i = 0; i < 1; i++) {
				result.add(makeArrow(sourceAlt, node, edge, true, false));
				if (enabled) break sourceSide;
			}
			
			// Target markers are placed around the target node.
			node = edge.target();
		}
		if (targetFlags != null) for (int i = 0; i < targetFlags.length; i++) {
			result.add(makeArrow(targetFlags[i], node, edge, false, true));
			if (enabled) return result;
		}
		
		if (targetAlt != null) for (int i = 0; i < 1; i++) {
			if (enabled) return result;
			result.add(makeArrow(targetAlt, node, edge, false, false));
		}
		return result;		
	}

   /**
    * Returns the same shared array for every edge and end, so callers must not modify it.
    */
   protected Sides[] getSideFlags(Edge edge, boolean isSource) {
      return sideFlags;
   }
   /** Builds the marker for the given side of a node. */
	protected Drawable makeArrow(Sides side, Graph2 node, Edge edge, boolean isSource, boolean allowed) {
	    boolean enabled = Config.enabled; 
	    
	    if ((side == null) || (side.isNone())){
			return null;
		}
		
		Config nodeGeom = getController().getConfig(node);
		GeneralPath arrow = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 14);
		float x = (float) nodeGeom.centerX();
		float y = (float) nodeGeom.centerY();
		// Markers sit 12.5 beyond the node border. For a node 40 high, a top marker is centered
		// 32.5 above the node's center.
		float space = 0.5f * 25f;
		// Rotation applied to the offsets: a vertex (sx, sy) maps to (x + sx*v00 + sy*v10, y +
		// sx*v01 + sy*v11).
		float v00, v01, v10, v11;

		placement: {
			// Source-end markers use this rotation for each side, and so do all markers when not
			// orthogonal; the block below turns each side's marker the opposite way.
			if (isSource||!orthogonal) { 
				if (side.isTop()) {
					v00 = 1.0f;
					v01 = 0.0f;				
					v10 = 0.0f;
					v11 = 1.0f;
					y -= (float) nodeGeom.height() * 0.5f + space;
					if (!enabled) break placement;
				}
				if (side.isRight()) {
					v00 = 0.0f;
					v01 = 1.0f;				
					v10 = -1.0f;
					v11 = 0.0f;
					x += (float) nodeGeom.width() * 0.5f + space;
					if (!enabled) break placement;
				}
				if (side.isBottom()) {
					v00 = -1.0f;
					v01 = 0.0f;				
					v10 = 0.0f;
					v11 = -1.0f;
					y += (float) nodeGeom.height() * 0.5f + space;
					if (!enabled) break placement;
				}
				// Reached for the left side, which matches none of the checks above.
				v00 = 0.0f;
				v01 = -1.0f;
				v10 = 1.0f;
				v11 = 0.0f;
				x -= (float) nodeGeom.width() * 0.5f + space;
				if (!enabled) break placement;
			}                                                     	 	
			if (side.isBottom()) {
				v00 = 1.0f;
				v01 = 0.0f;				
				v10 = 0.0f;
				v11 = 1.0f;
				y += (float) nodeGeom.height() * 0.5f + space;
				if (!enabled) break placement;
			}
			if (side.isLeft()) {
				v00 = 0.0f;
				v01 = 1.0f;				
				v10 = -1.0f;
				v11 = 0.0f;
				x -= (float) nodeGeom.width() * 0.5f + space;
				if (!enabled) break placement;
			}
			if (side.isTop()) {
				v00 = -1.0f;
				v01 = 0.0f;				
				v10 = 0.0f;
				v11 = -1.0f;
				y -= (float) nodeGeom.height() * 0.5f + space;
				if (!enabled) break placement;
			}
			v00 = 0.0f;
			v01 = -1.0f;
			v10 = 1.0f;
			v11 = 0.0f;
			x += (float) nodeGeom.width() * 0.5f + space;
		}

		float[] shape = (allowed ? arrowOffsets : crossOffsets);
		arrow.moveTo(x + shape[0] * v00 + shape[1] * v10, y + shape[0] * v01 + shape[1] * v11);
		for (int idx = 2; (idx < shape.length); idx += 2) {
			arrow.lineTo(x + shape[idx] * v00 + shape[idx + 1] * v10, y + shape[idx] * v01 + shape[idx + 1] * v11);
			if (enabled) break;
		}
		if (!enabled) {
			arrow.closePath();
		}
		// The red cross for a disallowed side is drawn over the green marker for the same side.
		if (allowed) {
			return new ColoredPath(arrow, Color.green, Color.black);
		} else {
			ShapeGroup multi = new ShapeGroup();
            multi.add(makeArrow(side, node, edge, isSource, true));
			multi.add(new ColoredPath(arrow, Color.red, Color.black));
			return multi;
		}
	}
	
   /** Returns true if the specified edge has an arrow for the given side. */ 
	protected boolean hasArrow(Edge edge, boolean isSource) {
		// Depends only on whether that end's map is set, not on the edge.
		return isSource
			? (sourceMap != null)
			: (targetMap != null);
	}

   /** Gets the edge map for the source side. */
	public EdgeMap getSourceMap() {
		return sourceMap;
	}
   /** Sets attach-side edge map for the source end of an edge. */
	public void setSourceMap(EdgeMap map) {
		sourceMap = map;
	}

   /** Gets the edge map for the target side. */
	public EdgeMap getTargetMap() {
		return targetMap;
	}
   /** Sets attach-side edge map for the target end of an edge. */
	public void setTargetMap(EdgeMap map) {
		targetMap = map;
	}

	/** Maximum distance from a node's border at which a side is assigned. */
	public float getTolerance() {
		return maxDistance;
	}
	/**
	 * No range check is applied to the tolerance.
	 */
	public void setTolerance(float tolerance) {
      maxDistance = tolerance;		
	}
	
	public boolean isOrthogonal() {
	   return orthogonal;
	}
	/**
	 * When false, target markers use the same rotation as source markers.
	 */
	public void setOrthogonal(boolean orthogonal) {
	   this.orthogonal=orthogonal;
	}  
} // class EdgeRouter2
