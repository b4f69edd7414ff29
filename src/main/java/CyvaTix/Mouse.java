package CyvaTix;

import javax.media.opengl.GL2;

/**
 * Keeps the viewport and the projection and modelview matrices that the engine last set.
 */
public class Mouse {

	public static final Mouse theMouse = new Mouse();

	private int[] myViewport = new int[4];
	private double[] myProjection = new double[16];
	private double[] myModelview = new double[16];

	public void reshape(GL2 gl) {
		gl.glGetIntegerv(GL2.GL_VIEWPORT, myViewport, 0);
		gl.glGetDoublev(GL2.GL_PROJECTION_MATRIX, myProjection, 0);
	}

	public void update(GL2 gl) {
		gl.glGetDoublev(GL2.GL_MODELVIEW_MATRIX, myModelview, 0);
	}

}
