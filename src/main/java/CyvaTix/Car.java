/*
 * Moves a car body toward the goal speed and steering set by updateSpeedSteering, easing both each
 * frame and adding decaying collision impulses to its movement. update only stores dt, so all
 * movement happens in draw using the latest dt. die starts a shrink over drawn frames, after which
 * isDead returns true so Arena can remove the car.
 */
package CyvaTix;

import javax.media.opengl.GL2;

public class Car extends MyCoolGameObject {

	public static double MAX_SPEED_FORWARD = 3;
	public static double MAX_SPEED_BACKWARD = -3;
	public static double MAX_STEERING = 50;
	public static double ACCELERATION_RATE = 2;
	public static double STEERING_RATE = 6;
	public static double IMPACT_DRAG = 0.95;

	/**
	 * Targets that speed and steering approach each frame at ACCELERATION_RATE and STEERING_RATE
	 * per second.
	 */
	private double goalSpeed;
	private double speed;

	private double goalSteering;
	private double steering;

	private double dt;

	private double xImpact;
	private double yImpact;

	private boolean dying;
	private boolean dead;

	public Car(GameObject parent, double[] colour) {
		super(parent, colour);
		init();
	}

	public Car(double[] colour) {
		super(colour);
		init();
	}

	public Car(GameObject parent) {
		super(parent);
		init();
	}

	public Car() {
		super();
		init();
	}

	private void init() {
		goalSpeed = 0;
		speed = 0;
		goalSteering = 0;
		steering = 0;
		dt = 0;
		dying = false;
		dead = false;
		// At 90 degrees the heading's cosine is 0 and its sine is 1, so a new car moves along
		// positive y.
		this.setRotation(90);
	}

	@Override
	public double[] getGlobalPoints() {
		return body.getGlobalPoints();
	}

	@Override
	public void update(double dt) {
		this.dt = dt;
	}

	public void updateSpeedSteering(double speed, double steering) {
		goalSpeed = speed;
		goalSteering = steering;
	}

	/**
	 * Impulses add up, stop the car and then decay by IMPACT_DRAG every drawn frame.
	 */
	public void collision(double x, double y) {
		xImpact += x;
		yImpact += y;
		speed = 0;
	}

	public double getSpeed() {
		return speed;
	}

	@Override
	public void draw(GL2 gl) {
		if (dying) {
			// Each drawn frame scales by 0.9, so from scale 1 it takes 29 frames to drop below
			// 0.05. A dying car ignores speed and impulses.
			if (this.getScale() < 0.05) {
				dead = true;
			} else {
				this.setScale(0.9 * this.getScale());
				super.draw(gl);
			}
		} else {
			// For example, a goal of 3 from rest with dt of 1/60 gives a speed of 0.1 after one
			// frame.
			speed += (goalSpeed - speed) * dt * ACCELERATION_RATE;
			steering += (goalSteering - steering) * dt * STEERING_RATE;

			xImpact *= IMPACT_DRAG;
			yImpact *= IMPACT_DRAG;
			// Values below 0.1 snap to zero so the car comes fully to rest. Speed snaps only when
			// rest is the goal, so a small first step from rest is not lost.
			if (Math.abs(steering) < 0.1) {
				steering = 0;
			}
			if (Math.abs(speed) < 0.1 && goalSpeed == 0) {
				speed = 0;
			}

			// The turn rate grows with speed, so a stopped car does not rotate however far it is
			// steered.
			double rotation = this.getRotation() + steering * speed * dt * 2;
			MathUtil.normaliseAngle(rotation);
			// Impulses add to the displacement directly, whatever the car's heading.
			double xMovement = speed * dt * Math.cos(Math.toRadians(rotation)) + xImpact * dt;
			double yMovement = speed * dt * Math.sin(Math.toRadians(rotation)) + yImpact * dt;

			double[] position = this.getPosition();
			this.setPosition(position[0] + xMovement, position[1] + yMovement);
			frontWheels[0].setRotation(steering);
			frontWheels[1].setRotation(steering);
			this.setRotation(rotation);

			super.draw(gl);
		}
	}

	public void die() {
		dying = true;
	}

	public boolean isDead() {
		return dead;
	}

}
