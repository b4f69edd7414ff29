/*
 * Maps arrow-key presses and releases to goal speed and steering, which setKey hands to
 * updateSpeedSteering.
 */
package CyvaTix;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Driven with the arrow keys: Up and Down set the goal speed, Left and Right the goal steering.
 */
public class PlayerCar extends Car implements KeyListener {

	private double mySpeed = 0;
	private double mySteering = 0;

	public PlayerCar(double[] colour) {
		super(colour);
	}

	@Override
	public void keyPressed(KeyEvent e) {
		setKey(e.getKeyCode(), true);
	}

	@Override
	public void keyReleased(KeyEvent e) {
		setKey(e.getKeyCode(), false);
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Releasing one key of a pair zeroes that goal even if the other is held: Up, Down, then
	 * releasing Up leaves speed 0.
	 */
	private void setKey(int keyCode, boolean pressed) {
		switch (keyCode) {
		case KeyEvent.VK_UP:
			mySpeed = pressed ? MAX_SPEED_FORWARD : 0;
			break;
		case KeyEvent.VK_DOWN:
			mySpeed = pressed ? MAX_SPEED_BACKWARD : 0;
			break;
		case KeyEvent.VK_LEFT:
			mySteering = pressed ? MAX_STEERING : 0;
			break;
		case KeyEvent.VK_RIGHT:
			mySteering = pressed ? -MAX_STEERING : 0;
			break;
		default:
			// Other keys return early, leaving the goals untouched.
			return;
		}
		updateSpeedSteering(mySpeed, mySteering);
	}

}
