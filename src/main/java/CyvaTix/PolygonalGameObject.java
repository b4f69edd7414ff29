package CyvaTix;

import javax.media.opengl.GL2;

/**
 * A polygon given as a flat x,y array in local coordinates, filled and outlined.
 */
public class PolygonalGameObject extends GameObject {

	private double[] myPoints;
	private double[] myFillColour;
	private double[] myLineColour;

	public PolygonalGameObject(GameObject parent, double[] points, double[] fillColour, double[] lineColour) {
		super(parent);
		myPoints = points;
		myFillColour = fillColour;
		myLineColour = lineColour;
	}

	@Override
	public double[] getGlobalPoints() {
		return localToGlobalPoints(myPoints);
	}

	@Override
	public void drawSelf(GL2 gl) {
		// A null colour is not drawn.
		if (myFillColour != null) {
			drawPoints(gl, GL2.GL_POLYGON, myFillColour);
		}
		if (myLineColour != null) {
			drawPoints(gl, GL2.GL_LINE_LOOP, myLineColour);
		}
	}

	private void drawPoints(GL2 gl, int mode, double[] colour) {
		gl.glColor3d(colour[0], colour[1], colour[2]);
		gl.glBegin(mode);
		for (int i = 0; i < myPoints.length; i += 2) {
			gl.glVertex2d(myPoints[i], myPoints[i + 1]);
		}
		gl.glEnd();
	}

}
