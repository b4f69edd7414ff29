package CyvaTix;

import java.util.ArrayList;
import java.util.List;

import javax.media.opengl.GL2;

/**
 * A node of the scene graph: its position, rotation and uniform scale are relative to its parent.
 */
public class GameObject {

	// Declared before ROOT, so it exists when ROOT joins it.
	public static final List<GameObject> ALL_OBJECTS = new ArrayList<GameObject>();
	public static final GameObject ROOT = new GameObject();

	private GameObject myParent;
	private List<GameObject> myChildren = new ArrayList<GameObject>();
	private double[] myTranslation = new double[] { 0, 0 };
	private double myRotation = 0;
	private double myScale = 1;

	private GameObject() {
		ALL_OBJECTS.add(this);
	}

	public GameObject(GameObject parent) {
		this();
		myParent = parent;
		parent.myChildren.add(this);
	}

	public double[] getPosition() {
		return myTranslation;
	}

	public void setPosition(double x, double y) {
		myTranslation = new double[] { x, y };
	}

	public void translate(double dx, double dy) {
		setPosition(myTranslation[0] + dx, myTranslation[1] + dy);
	}

	public double getRotation() {
		return myRotation;
	}

	public void setRotation(double degrees) {
		myRotation = degrees;
	}

	public double getScale() {
		return myScale;
	}

	public void setScale(double scale) {
		myScale = scale;
	}

	/**
	 * Scales, rotates and translates the point by this object, then by each ancestor in turn.
	 */
	public double[] localToGlobalCoords(double[] point) {
		double angle = Math.toRadians(myRotation);
		double x = point[0] * myScale;
		double y = point[1] * myScale;
		double[] result = new double[] { x * Math.cos(angle) - y * Math.sin(angle) + myTranslation[0],
				x * Math.sin(angle) + y * Math.cos(angle) + myTranslation[1] };
		return myParent == null ? result : myParent.localToGlobalCoords(result);
	}

	/**
	 * Maps a flat x,y array of local points to world coordinates into a new array, so the local
	 * outline is never changed.
	 */
	protected double[] localToGlobalPoints(double[] points) {
		double[] result = new double[points.length];
		for (int i = 0; i < result.length; i += 2) {
			double[] point = localToGlobalCoords(new double[] { points[i], points[i + 1] });
			result[i] = point[0];
			result[i + 1] = point[1];
		}
		return result;
	}

	public double[] getGlobalPosition() {
		return localToGlobalCoords(new double[] { 0, 0 });
	}

	public double getGlobalRotation() {
		double rotation = myParent == null ? myRotation : myRotation + myParent.getGlobalRotation();
		return MathUtil.normaliseAngle(rotation);
	}

	/**
	 * The outline in world coordinates as a flat x,y array; a plain object has none.
	 */
	public double[] getGlobalPoints() {
		return new double[0];
	}

	public void update(double dt) {
	}

	public void drawSelf(GL2 gl) {
	}

	public void draw(GL2 gl) {
		gl.glMatrixMode(GL2.GL_MODELVIEW);
		gl.glPushMatrix();
		gl.glTranslated(myTranslation[0], myTranslation[1], 0);
		gl.glRotated(myRotation, 0, 0, 1);
		gl.glScaled(myScale, myScale, 1);
		drawSelf(gl);
		for (GameObject child : myChildren) {
			child.draw(gl);
		}
		gl.glPopMatrix();
	}

	/**
	 * Removes this object and its children from the scene. The object keeps its parent, so its
	 * position can still be read.
	 */
	public void destroy() {
		for (GameObject child : new ArrayList<GameObject>(myChildren)) {
			child.destroy();
		}
		if (myParent != null) {
			myParent.myChildren.remove(this);
		}
		ALL_OBJECTS.remove(this);
	}

}
