package CyvaTix;

/**
 * A car seen from above: a body in the given colour and four black wheels. Local +x is the nose.
 */
public class MyCoolGameObject extends GameObject {

	public static double BODY_SIZE = 0.3;

	protected RectangularGameObject body;
	protected GameObject[] frontWheels = new GameObject[2];

	public MyCoolGameObject(GameObject parent, double[] colour) {
		super(parent);
		// The wheels come first, so the body is drawn over their inner halves.
		for (int side = 0; side < 2; side++) {
			double y = (side == 0 ? 0.3 : -0.3) * BODY_SIZE;
			frontWheels[side] = wheel(0.3 * BODY_SIZE, y);
			wheel(-0.3 * BODY_SIZE, y);
		}
		body = new RectangularGameObject(this, BODY_SIZE, 0.6 * BODY_SIZE, colour, ColourUtil.BLACK);
	}

	public MyCoolGameObject(double[] colour) {
		this(ROOT, colour);
	}

	public MyCoolGameObject(GameObject parent) {
		this(parent, ColourUtil.WHITE);
	}

	public MyCoolGameObject() {
		this(ROOT);
	}

	private GameObject wheel(double x, double y) {
		GameObject wheel = new RectangularGameObject(this, BODY_SIZE / 4, BODY_SIZE / 8, ColourUtil.BLACK, null);
		wheel.setPosition(x, y);
		return wheel;
	}

}
