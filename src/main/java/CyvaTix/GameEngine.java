/*
 * Runs the frame loop as a JOGL listener. Each display sets the camera view, updates the mouse,
 * advances every object by the time since the last frame, and then draws the object tree from
 * ROOT. It also provides a point-in-polygon test used by Arena and by collision.
 */
package CyvaTix;

import java.util.ArrayList;
import java.util.List;

import javax.media.opengl.GL2;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLEventListener;

public class GameEngine implements GLEventListener {

	private Camera myCamera;
	private long myTime;

	public GameEngine(Camera camera) {
		myCamera = camera;
	}

	@Override
	public void init(GLAutoDrawable drawable) {
		// Sets the clock that the first update measures dt from.
		myTime = System.currentTimeMillis();
	}

	@Override
	public void dispose(GLAutoDrawable drawable) {
	}

	@Override
	public void reshape(GLAutoDrawable drawable, int left, int bottom, int width, int height) {
		GL2 gl = drawable.getGL().getGL2();
		myCamera.reshape(gl, left, bottom, width, height);
		Mouse.theMouse.reshape(gl);
	}

	@Override
	public void display(GLAutoDrawable drawable) {
		GL2 gl = drawable.getGL().getGL2();
		myCamera.setView(gl);
		Mouse.theMouse.update(gl);
		update();
		GameObject.ROOT.draw(gl);
	}

	protected void update() {
		long currentTime = System.currentTimeMillis();
		// Converts milliseconds to seconds; for example, 16 ms gives 0.016.
		double dt = (currentTime - myTime) / 1000D;
		myTime = currentTime;
		// Loops over a copy, so an update that adds to or removes from ALL_OBJECTS does not
		// disturb the iteration.
		for (GameObject object : new ArrayList<GameObject>(GameObject.ALL_OBJECTS)) {
			object.update(dt);
		}
	}

	/**
	 * Reads the polygon as flat x, y pairs; a point lying exactly on an edge may be counted either
	 * way.
	 */
	public static boolean overlap(GameObject object, double[] point) {
		boolean result = false;
		double x = point[0];
		double y = point[1];
		double[] polygon = object.getGlobalPoints();
		// Even-odd rule: count edge crossings of a ray cast from the point
		for (int i = 0, j = polygon.length - 2; i < polygon.length; j = i, i += 2) {
			double yi = polygon[i + 1];
			double yj = polygon[j + 1];
			double xi = polygon[i];
			double xj = polygon[j];
			// The first test keeps only edges that straddle the point's y, which also ensures yj -
			// yi is not zero in the division. The second test asks whether that crossing lies at
			// or to the right of x.
			boolean intersect = ((yi >= y) != (yj >= y))
					&& (x <= (xj - xi) * (y - yi) / (yj - yi) + xi);
			if (intersect) {
				result = !result;
			}
		}
		return result;
	}
	
	public List<GameObject> collision(double[] point) {
		List<GameObject> objects = new ArrayList<>();
		for (GameObject object : GameObject.ALL_OBJECTS) {
			if (overlap(object, point)) {
				objects.add(object);
			}
		}
		return objects;
	}
	
}
