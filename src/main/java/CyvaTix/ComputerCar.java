/*
 * Each frame, steers toward the car given to setFollowing. It derives a goal speed and steering
 * from the offset to that target, then lets Car.draw apply them. setFollowing must run before the
 * first draw, because draw reads the target's position.
 */
package CyvaTix;

import javax.media.opengl.GL2;

public class ComputerCar extends Car {

	MyCoolGameObject myTarget;

	public ComputerCar(GameObject parent, double[] colour) {
		super(parent, colour);
	}

	public ComputerCar(double[] colour) {
		super(ROOT, colour);
	}

	public ComputerCar(GameObject parent) {
		super(parent);
	}

	public ComputerCar() {
		super(ROOT);
	}

	public void setFollowing(MyCoolGameObject target) {
		myTarget = target;
	}

	@Override
	public void draw(GL2 gl) {
		double[] targetPosition = myTarget.getGlobalPosition();
		double[] myPosition = this.getGlobalPosition();
		double[] delta = new double[] { targetPosition[0] - myPosition[0], targetPosition[1] - myPosition[1] };
		// Bearing to the target in degrees.
		double angle = MathUtil.normaliseAngle(Math.toDegrees(Math.atan2(delta[1], delta[0])));
		// Heading difference in degrees, the short way round, clamped to plus or minus MAX_STEERING.
		double steering = MathUtil.normaliseAngle(angle - getGlobalRotation());
		steering = MathUtil.clamp(steering, -MAX_STEERING, MAX_STEERING);

		// Goal speed is the distance times MAX_SPEED_FORWARD, capped at 3, so the car slows only
		// within one unit; for example, 0.5 away gives a goal speed of 1.5. A distance is never
		// negative, so the backward cap has no effect.
		double speed = Math.sqrt(Math.pow(targetPosition[0] - myPosition[0], 2)
				+ Math.pow(targetPosition[1] - myPosition[1], 2));
		speed *= MAX_SPEED_FORWARD;
		speed = MathUtil.clamp(speed, MAX_SPEED_BACKWARD, MAX_SPEED_FORWARD);

		updateSpeedSteering(speed, steering);
		super.draw(gl);
	}

}
