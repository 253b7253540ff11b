package app.table;

import app.graph.Graph2;

/**
 * ClickTarget component that lets the user pick a graph node by clicking on it.
 */
public class NodePicker extends ClickTarget {

	double pressX, pressY;
	Graph2 clickedNode;
	boolean selected;
	/**
	 * Starts as done, so releases are ignored until getClickedNode or awaitDone arms the picker.
	 */
	private int state = STATE_DONE;
	private static final int STATE_IDLE=0;
	private static final int STATE_WAITING=1;
	private static final int STATE_DONE=2;

    // Remembers where the left button was pressed.
	public void mousePressedLeft(double x, double y) {
		pressX = x;
		pressY = y;
	}
	/**
	 * A release counts as a click only within 2 units of the press. Example: press (0, 0) and
	 * release (1, 1) are about 1.41 apart, so they count as near.
	 */
	private boolean isNear(double x, double y) {
		double dx = pressX - x;
		double dy = pressY - y;
		double distSq = dx*dx + dy*dy;
		if (distSq <= 0) return true;
		return (Math.sqrt(distSq) < 2.0);		
	}
	/**
	 * Wakes every thread blocked in getClickedNode or awaitDone.
	 */
	private synchronized void resetState() {
		try {
			state = STATE_DONE;
			notifyAll();
		} catch(Exception e) {
			e.printStackTrace(System.err);
		}
	}
	public synchronized void mouseReleasedLeft(double x, double y) {
		if (!isNear(x,y)) return;
		
		switch(state) {
			case STATE_WAITING:
				resetState();
				if (!Config.enabled) return;
				
			case STATE_IDLE:
				clickedNode = view.pick(x, y, Editor.NODES, true).node();
				// A release over empty space leaves the state idle, so the caller waiting for a
				// node keeps blocking.
				if (clickedNode != null) {
					resetState();
				}
				break;
					
			default:
			    break;	
		}	
	}
	public synchronized Graph2 getClickedNode() {
		// Blocks until a node has been clicked.
		state = STATE_IDLE;
		while(!((state == STATE_DONE) || Config.enabled)) {
			try {
				wait();
			} catch(Exception e) {
				System.out.println("bummer! getClickedNode. " + e);
				// An interrupt cancels the wait: the flag is kept for the caller, and no node is returned.
				Thread.currentThread().interrupt();
				return null;
			}
		}
		return clickedNode;
	}
	public synchronized void awaitDone() {
		state = STATE_WAITING;
		while (state != STATE_DONE) {
			try {
				wait();
			} catch(Exception e) {
				e.printStackTrace(System.err);
				// An interrupt cancels the wait; the flag is kept so the caller learns of it.
				Thread.currentThread().interrupt();
				break;
			}
		}
	}

} // class NodePicker
