/*
 * Builds a 32-segment circle of the given radius once, at construction, centred on the local
 * origin. The same points are used to draw it, first as a filled fan and then as an outline, and
 * as its polygon for hit tests through getGlobalPoints.
 */
package CyvaTix;

import javax.media.opengl.GL2;

public class CircularGameObject extends GameObject {

	private static final int NUM_VERTICES = 32;

	private double[] myFillColour;
	private double[] myLineColour;
	private double myRadius;
	private double[] circumference;

	public CircularGameObject(GameObject parent, double r, double[] fill, double[] line) {
		super(parent);
		myFillColour = fill;
		myLineColour = line;
		myRadius = r;
		init();
	}

	public CircularGameObject(GameObject parent, double[] fill, double[] line) {
		this(parent, 1, fill, line);
	}

	private void init() {
		// Holds 33 x, y pairs; the last pair sits at 2π and repeats the first point, so the fan
		// closes.
		circumference = new double[2 * (NUM_VERTICES + 1)];
		// i advances by two per vertex, so half the angular step per index
		double step = Math.PI / NUM_VERTICES;
		for (int i = 0; i < circumference.length - 1; i += 2) {
			double angle = i * step;
			double x = myRadius * Math.cos(angle);
			double y = myRadius * Math.sin(angle);
			circumference[i] = x;
			circumference[i + 1] = y;
		}
	}

	@Override
	public double[] getGlobalPoints() {
		return localToGlobalPoints(circumference);
	}

	@Override
	public void drawSelf(GL2 gl) {
		// Either colour may be null to skip that pass; an outline that is the same array as the
		// fill is also skipped.
		if (myFillColour != null) {
			gl.glColor3d(myFillColour[0], myFillColour[1], myFillColour[2]);
			gl.glBegin(GL2.GL_TRIANGLE_FAN);
			gl.glVertex2d(0, 0);
			for (int i = 0; i < circumference.length; i += 2) {
				gl.glVertex2d(circumference[i], circumference[i + 1]);
			}
			gl.glEnd();
		}
		if (myLineColour != null && myLineColour != myFillColour) {
			gl.glColor3d(myLineColour[0], myLineColour[1], myLineColour[2]);
			gl.glBegin(GL2.GL_LINE_LOOP);
			for (int i = 0; i < circumference.length; i += 2) {
				gl.glVertex2d(circumference[i], circumference[i + 1]);
			}
			gl.glEnd();
		}
	}

}
