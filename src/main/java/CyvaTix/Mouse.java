package CyvaTix;

import javax.media.opengl.GL2;

/**
 * The engine tells the mouse of each reshape and frame. Nothing in the game reads the mouse yet,
 * so it keeps no state.
 */
public class Mouse {

	public static final Mouse theMouse = new Mouse();

	public void reshape(GL2 gl) {
	}

	public void update(GL2 gl) {
	}

}
