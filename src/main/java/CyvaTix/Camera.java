/*
 * Turns the camera object's position, rotation and scale into the OpenGL view. reshape sets an
 * orthographic projection that keeps the aspect ratio, and setView clears to the background colour
 * each frame and loads the inverse camera transform into the modelview matrix.
 */
package CyvaTix;

import javax.media.opengl.GL2;
import javax.media.opengl.glu.GLU;

public class Camera extends GameObject {

	/**
	 * RGBA values, all zero until a setter runs.
	 */
	private float[] myBackground = new float[4];

	public Camera(GameObject parent) {
		super(parent);
	}

	public Camera() {
		this(GameObject.ROOT);
	}

	public float[] getBackground() {
		return myBackground;
	}

	public void setBackground(float[] background) {
		this.myBackground = background;
	}

	public void setBackground(double[] background) {
		// Only the first three entries are read, and alpha is fixed at 1.
		this.myBackground = new float[] { (float) background[0], (float) background[1], (float) background[2], 1 };
	}

	public void setView(GL2 gl) {
		double[] trans = getPosition();
		double scale = getScale();
		gl.glClearColor(myBackground[0], myBackground[1], myBackground[2], myBackground[3]);
		gl.glClear(GL2.GL_COLOR_BUFFER_BIT);
		gl.glMatrixMode(GL2.GL_MODELVIEW);
		gl.glLoadIdentity();
		// Undoes the camera's transform in reverse order; a scale of 3 shows three times as much
		// of the world.
		gl.glScaled(1 / scale, 1 / scale, 1);
		gl.glRotated(-this.getRotation(), 0, 0, 1);
		gl.glTranslated(-trans[0], -trans[1], 0);
	}

	public void reshape(GL2 gl, int left, int bottom, int width, int height) {
		double ratioWindow = 1.0 * width / height;
		gl.glMatrixMode(GL2.GL_PROJECTION);
		gl.glLoadIdentity();
		GLU glu = new GLU();
		// The shorter side spans -1 to 1. For example, 800 by 600 gives a ratio of 1.333, so x
		// runs from -1.333 to 1.333.
		if (ratioWindow >= 1) {
			glu.gluOrtho2D(-ratioWindow, ratioWindow, -1, 1);
		} else {
			glu.gluOrtho2D(-1, 1, -1 / ratioWindow, 1 / ratioWindow);
		}
	}

}
