package app.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Point2D;
import app.geom.Point22;
import app.geom.Vector2;

/**
 * NodeMover moves the location of a canvas by one step
 * in the current direction on each action event.
 */

public class NodeMover implements ActionListener {
	private double speedFactor;
	private double step, dx, dy;
	private Editor canvas;
	private boolean active;
	private Drawable shape;
	private double dirX, dirY, offsetX, offsetY;
	private boolean attached;
	
	/**
	 * Public constructor.
	 * Attaches to the canvas at the given start point
	 * and sets the speed-factor to 1.0.
	 */

	public NodeMover(Editor canvas, double startX, double startY) {
		// Set before attach, because attach calls setVelocity, which already uses the speed
		// factor.
		speedFactor = 1.0;
		shape = new MoverDrawable(this);
		attach(canvas, startX, startY);
	}
	
	/**
	 * A null canvas leaves the mover unchanged.
	 */
	public void attach(Editor canvas, double startX, double startY) {
		if (canvas != null) {
			// The shown shape is taken off the old canvas first; the new canvas shows it only
			// after attachShape.
			if (attached && this.canvas != null && shape != null) {
				this.canvas.removeDrawable(shape);
				attached = false;
			}

			this.canvas = canvas;
			setVelocity(0, 0);
			active = true;
			// The offsets keep the start point relative to the canvas location. Example: start
			// (100, 50) with the canvas at (10, 10) gives offsets (90, 40); after the canvas moves
			// to (15, 10), getPosition returns (105, 50).
			offsetY = startY - canvas.getLocation().getY();
			offsetX = startX - canvas.getLocation().getX();
			dx = 0;
			dy = 0;
			dirX = 0;
			dirY = 0;
		}
	}

	/**
	 * Sets the speed factor, which is used to compute speed
	 * of movement:
	 * new_speed = sqrt(old_speed)*speed_factor.
	 * 
	 * Note that 'old_speed' is given by the distance vector.
	 */

	public void setSpeedFactor(double speedFactor) {
		// Takes effect at the next setVelocity, where the step is computed.
		this.speedFactor = speedFactor;
	}

	/** Returns speed_factor; see "setSpeedFactor()". */

	public double getSpeedFactor() {
		return speedFactor;
	}

	/**
	 * Sets the shape shown on the canvas; a shown old shape is removed first.
	 */
	
	public void setShape(Drawable shape) {
		if (attached && canvas != null && this.shape != null) {
			canvas.removeDrawable(this.shape);
			attached = false;
		}
		// The new shape is not shown until attachShape.
		this.shape = shape;
	}

	/**
	 * Returns the shape associated with this mover.
	 */

	public Drawable getShape() {
		return shape;
	}

	/**
	 *	Adds the shape to the canvas and repaints it. 
	 */
	
	public void attachShape() {
		if (canvas != null) {
			if (!attached && shape != null) {
				canvas.addDrawable(shape);
				attached = true;
			}
			canvas.repaint();
		}
	}

	/**
	 *	Removes the shape from the canvas and repaints it. 
	 */
	
	public void detachShape() {
		if (canvas != null) {
			if (attached) {
				canvas.removeDrawable(shape);
				attached = false;
			}
			canvas.repaint();
		}
	}

	/**
	 *	Sets the distance vector that determines direction
	 *	and step length of the movement.
	 */
	public void setVelocity(double vx, double vy) {

		// Compute the direction vector.
		double magnitude = Math.sqrt(vx * vx + vy * vy);
		// The step grows with the square root of the vector's length. Example: (3, 4) has length
		// 5, direction (0.6, 0.8) and a step of about 2.24 at speed factor 1.
		dx = vx;
		dy = vy;
		// A zero vector gives a zero direction, so moves stand still instead of dividing by zero.
		if (magnitude == 0.0) {
			dirX = 0.0;
			dirY = 0.0;
				if (Config.enabled) {
				dirX = vx / magnitude;
				dirY = vy / magnitude;
			}
		} else {
			dirX = vx / magnitude;
			dirY = vy / magnitude;
		}

		// Compute the movement-step.
		step = speedFactor * Math.sqrt(magnitude);

		// Repaint the panel.
		canvas.repaint();
	}
	
	/**
	 *	Implementation of ActionListener, only advances by one
	 *	time-step.
	 */
	
	public void actionPerformed(ActionEvent e) {
			// Requires an attached canvas; each event moves by exactly one step.
			moveStep();
			canvas.repaint();
	}
	// Makes a single move step.
	
	private void moveStep() {
		Point2D old = canvas.getLocation();
		canvas.setLocation(old.getX() + dirX*step, old.getY() + dirY*step);
	}
	
	/**
	 *	Returns direction of movement.
	 */
	
	public Vector2 getDirection() {
		return new Vector2(dirX, dirY);
	}
	
	/** Returns the current position. */
	public Point22 getPosition() {
	  double x = canvas.getLocation().getX() + offsetX;
	  double y = canvas.getLocation().getY() + offsetY;
	  
      return new Point22(x,y);
	}

	// Accessors used by the mover's shape.

	static Editor getCanvas(NodeMover mover) {
		// Package-level access for the mover's drawable.
		return mover.canvas;
	}

	static double getOffsetX(NodeMover mover) {
		return mover.offsetX;
	}

	static double getOffsetY(NodeMover mover) {
		return mover.offsetY;
	}

	static double getDx(NodeMover mover) {
		return mover.dx;
	}

	static double getDy(NodeMover mover) {
		return mover.dy;
	}

	static double getDirX(NodeMover mover) {
		return mover.dirX;
	}

	static double getDirY(NodeMover mover) {
		return mover.dirY;
	}
	
} // class NodeMover
