/*
 * Checks transform composition through a parent, angle wrapping of global rotation, subtree
 * destroy, and colour brightening.
 */
package CyvaTix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * The scene graph's transforms and life, and the colours, that the game's jobs rest on.
 */
public class SceneTest {

	@Test
	public void childTransformsGoThroughTheParent() {
		GameObject parent = new GameObject(GameObject.ROOT);
		parent.setPosition(1, 2);
		parent.setRotation(90);
		parent.setScale(2);
		GameObject child = new GameObject(parent);
		child.translate(1, 0);

		// Child origin (1,0) scaled by 2, rotated 90 and shifted by (1,2) lands at (1,4).
		assertArrayEquals(new double[] { 1, 4 }, child.getGlobalPosition(), 1e-9);
		assertArrayEquals(new double[] { 1, 6 }, child.localToGlobalCoords(new double[] { 1, 0 }), 1e-9);
		parent.setRotation(170);
		child.setRotation(20);
		// 170 + 20 = 190 wraps to -170.
		assertEquals(-170, child.getGlobalRotation(), 1e-9);
		child.setRotation(10);
		// A sum of exactly 180 wraps to -180, the range's closed end.
		assertEquals(-180, child.getGlobalRotation(), 1e-9);

		double[] position = child.getGlobalPosition();
		// Destroy drops the whole subtree from ALL_OBJECTS yet keeps parent links, so the child
		// still resolves its position.
		parent.destroy();
		assertFalse(GameObject.ALL_OBJECTS.contains(parent));
		assertFalse(GameObject.ALL_OBJECTS.contains(child));
		// A destroyed object still answers where it was.
		assertArrayEquals(position, child.getGlobalPosition(), 1e-9);
	}

	@Test
	public void brightenStepsAndClamps() {
		assertArrayEquals(new double[] { 0.2, 0.2, 1 }, ColourUtil.brighten(ColourUtil.BLUE, 2), 1e-9);
	}

}
