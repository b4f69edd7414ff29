/*
 * Adds round handling to the frame loop. It fills the arena with one keyboard-driven player car
 * and four computer cars that chase it. On the arena's WIN or LOSE event it asks whether to play
 * again, then either rebuilds the round or exits. The player field keeps the current car so its
 * key listener can be removed when a new round starts.
 */
package CyvaTix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class GameEngine2 extends GameEngine implements ActionListener {

	private JPanel panel;
	private JFrame frame;
	private Arena arena;
	private PlayerCar player;

	public GameEngine2(Camera camera, JFrame frame, JPanel panel, Arena arena) {
		super(camera);
		this.panel = panel;
		this.arena = arena;
		this.frame = frame;
		setupGame();
	}

	private void setupGame() {
		arena.clear();
		// Restarts the clock, so the time the dialog was open is not the next frame's dt.
		init(null);
		// The last round's car stops taking keys.
		panel.removeKeyListener(player);
		PlayerCar car1 = new PlayerCar(ColourUtil.RED);
		player = car1;
		panel.addKeyListener(car1);
		arena.addCar(car1);
		ComputerCar computerCar1 = new ComputerCar(ColourUtil.BLUE);
		ComputerCar computerCar2 = new ComputerCar(ColourUtil.GREEN);
		ComputerCar computerCar3 = new ComputerCar(ColourUtil.YELLOW);
		ComputerCar computerCar4 = new ComputerCar(ColourUtil.PURPLE);
		computerCar1.setFollowing(car1);
		computerCar2.setFollowing(car1);
		computerCar3.setFollowing(car1);
		computerCar4.setFollowing(car1);
		// The computer cars start one unit up, down, right and left, each translated from its own
		// starting position.
		computerCar1.translate(0, 1);
		computerCar2.translate(0, -1);
		computerCar3.translate(1, 0);
		computerCar4.translate(-1, 0);
		arena.addCar(computerCar1);
		arena.addCar(computerCar2);
		arena.addCar(computerCar3);
		arena.addCar(computerCar4);
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		String title = "";
		// A command other than WIN or LOSE leaves the title empty, but the dialog is still shown.
		if (event.getActionCommand().equals(Arena.WIN)) {
			title = "You win!";
		} else if (event.getActionCommand().equals(Arena.LOSE)) {
			title = "You lose!";
		}
		frame.setVisible(true);
		// The modal dialog blocks the calling thread until answered; since Arena fires this from
		// its update, the current frame waits for the answer.
		int result = JOptionPane.showConfirmDialog(frame, "Play again?", title, JOptionPane.YES_NO_OPTION);
		if (result == JOptionPane.YES_OPTION) {
			setupGame();
		} else if (result == JOptionPane.NO_OPTION || result == JOptionPane.CLOSED_OPTION) {
			System.exit(0);
		}
	}

}
