/*
 * Entry point: builds a Swing window holding an OpenGL panel and creates a camera and a circular
 * arena of radius 3 under the root object. It wires GameEngine2 as both the panel's GL listener
 * and the arena's outcome listener. An FPSAnimator redraws the panel at 60 frames per second.
 */
package CyvaTix;

import com.jogamp.opengl.util.FPSAnimator;

import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLProfile;
import javax.media.opengl.awt.GLJPanel;
import javax.swing.JFrame;

public class Game {

	public static void main(String[] args) {
		GLProfile profile = GLProfile.getDefault();
		GLCapabilities capabilities = new GLCapabilities(profile);
		final GLJPanel panel = new GLJPanel(capabilities);
		final JFrame frame = new JFrame("Bumper cars");
		frame.add(panel);

		Camera camera = new Camera(GameObject.ROOT);
		camera.setBackground(ColourUtil.brighten(ColourUtil.BLUE, 2));
		// With the projection spanning -1 to 1 vertically on a wide window, a scale of 3 makes the
		// radius-3 arena fill the height.
		camera.setScale(3);
		Arena arena = new Arena(GameObject.ROOT, 3, ColourUtil.GREY, ColourUtil.BLACK);

		final GameEngine2 engine = new GameEngine2(camera, frame, panel, arena);
		panel.addGLEventListener(engine);
		arena.addActionListener(engine);
		final FPSAnimator animator = new FPSAnimator(60);
		animator.add(panel);
		animator.start();
		frame.setSize(800, 600);
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

}
