/*
 * Builds a polygon whose four corners run counterclockwise around the origin, e.g. width 2, height
 * 1 spans x ±1, y ±0.5.
 */
package CyvaTix;

/**
 * A rectangle centred on its origin.
 */
public class RectangularGameObject extends PolygonalGameObject {

	public RectangularGameObject(GameObject parent, double width, double height, double[] fillColour,
			double[] lineColour) {
		super(parent, new double[] { -width / 2, -height / 2, width / 2, -height / 2, width / 2, height / 2,
				-width / 2, height / 2 }, fillColour, lineColour);
	}

}
