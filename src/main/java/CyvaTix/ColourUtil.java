/*
 * Shared RGB constants, plus helpers that build new colour arrays from them. darken and lighten
 * scale each channel by 2/3 and 3/2 without clamping, so lighten can return values above 1.
 * brighten adds 0.1 per step and clamps each channel to 0..1.
 */
package CyvaTix;

public class ColourUtil {

	/**
	 * These arrays are public and mutable, so changing an entry changes that colour everywhere it
	 * is used.
	 */
	public static double[] RED = new double[] { 1, 0, 0 };
	public static double[] GREEN = new double[] { 0, 1, 0 };
	public static double[] BLUE = new double[] { 0, 0, 1 };
	public static double[] PURPLE = new double[] { 1, 0, 1 };
	public static double[] CYAN = new double[] { 0, 1, 1 };
	public static double[] YELLOW = new double[] { 1, 1, 0 };
	public static double[] BLACK = new double[] { 0, 0, 0 };
	public static double[] WHITE = new double[] { 1, 1, 1 };
	public static double[] GREY = new double[] { 0.5, 0.5, 0.5 };

	public static double[] darken(double[] colour) {
		return new double[] { colour[0] * 2.0 / 3, colour[1] * 2.0 / 3, colour[2] * 2.0 / 3 };
	}

	public static double[] lighten(double[] colour) {
		return new double[] { colour[0] * 3.0 / 2, colour[1] * 3.0 / 2, colour[2] * 3.0 / 2 };
	}

	/**
	 * Recurses once per step, so step must be zero or more. For example, BLUE with step 2 becomes
	 * 0.2, 0.2, 1. A step of 0 returns the same array.
	 */
	public static double[] brighten(double[] colour, int step) {
		if (step == 0) {
			return colour;
		} else {
			return brighten(new double[] { MathUtil.clamp(colour[0] + 0.1, 0, 1),
											MathUtil.clamp(colour[1] + 0.1, 0, 1),
											MathUtil.clamp(colour[2] + 0.1, 0, 1) }, step - 1);
		}
	}

	public static double[] brighten(double[] colour) {
		return brighten(colour, 1);
	}

}
