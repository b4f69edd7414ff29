/*
 * Static numeric helpers: angle wrapping and clamping.
 */
package CyvaTix;

public class MathUtil {

	/**
	 * Returns the same angle in [-180, 180) degrees.
	 */
	public static double normaliseAngle(double degrees) {
		// Adding 360 fixes negative remainders: -190 becomes 170.
		return ((degrees + 180) % 360 + 360) % 360 - 180;
	}

	public static double clamp(double value, double min, double max) {
		return Math.max(min, Math.min(max, value));
	}

}
