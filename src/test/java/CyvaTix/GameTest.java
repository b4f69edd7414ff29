package CyvaTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.media.opengl.GL2;
import javax.swing.JPanel;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.implementation.StubMethod;
import net.bytebuddy.matcher.ElementMatchers;

import org.junit.Test;

/**
 * The player's jobs, run headless: draw calls go to a GL2 whose every method does nothing.
 */
public class GameTest {

	private static final double DT = 1 / 60.0;
	private static final GL2 GL = noGL();

	// GL2 has too many methods for java.lang.reflect.Proxy, so Byte Buddy writes the stub.
	private static GL2 noGL() {
		try {
			return (GL2) new ByteBuddy().subclass(Object.class).implement(GL2.class)
					.method(ElementMatchers.any()).intercept(StubMethod.INSTANCE).make()
					.load(GL2.class.getClassLoader()).getLoaded().getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void frames(int count, Car... cars) {
		for (int i = 0; i < count; i++) {
			for (Car car : cars) {
				car.update(DT);
				car.draw(GL);
			}
		}
	}

	private static void key(PlayerCar car, int id, int keyCode) {
		KeyEvent event = new KeyEvent(new JPanel(), id, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED);
		if (id == KeyEvent.KEY_PRESSED) {
			car.keyPressed(event);
		} else {
			car.keyReleased(event);
		}
	}

	@Test
	public void arrowKeysDriveAndSteerThePlayerCar() {
		PlayerCar car = new PlayerCar(ColourUtil.RED);
		key(car, KeyEvent.KEY_PRESSED, KeyEvent.VK_UP);
		frames(60, car);
		// It starts facing up, so Up drives it along +y.
		assertTrue(car.getPosition()[1] > 0.5);
		assertEquals(0, car.getPosition()[0], 1e-9);

		key(car, KeyEvent.KEY_PRESSED, KeyEvent.VK_LEFT);
		frames(30, car);
		assertTrue(car.getRotation() > 100);
		key(car, KeyEvent.KEY_RELEASED, KeyEvent.VK_LEFT);
		key(car, KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT);
		frames(60, car);
		assertTrue(car.getRotation() < 90);

		key(car, KeyEvent.KEY_RELEASED, KeyEvent.VK_UP);
		key(car, KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN);
		frames(120, car);
		assertTrue(car.getSpeed() < 0);
		key(car, KeyEvent.KEY_RELEASED, KeyEvent.VK_DOWN);
		frames(300, car);
		assertEquals(0, car.getSpeed(), 0);
		car.destroy();
	}

	@Test
	public void computerCarChasesItsTarget() {
		PlayerCar target = new PlayerCar(ColourUtil.RED);
		ComputerCar chaser = new ComputerCar(ColourUtil.BLUE);
		chaser.setFollowing(target);
		chaser.setPosition(2, -1);
		// Half a unit below, its goal speed is 1.5.
		ComputerCar near = new ComputerCar(ColourUtil.GREEN);
		near.setFollowing(target);
		near.setPosition(0, -0.5);
		// Facing -170 with the target at 170: the short way is clockwise, across 180.
		ComputerCar across = new ComputerCar(ColourUtil.YELLOW);
		across.setFollowing(target);
		across.setPosition(2 * Math.cos(Math.toRadians(-10)), 2 * Math.sin(Math.toRadians(-10)));
		across.setRotation(-170);
		frames(60, chaser, near, across);
		double[] position = chaser.getGlobalPosition();
		assertTrue(Math.hypot(position[0], position[1]) < 1);
		assertTrue(near.getPosition()[1] > -0.4);
		position = across.getGlobalPosition();
		assertTrue(Math.hypot(position[0], position[1]) < 1);
		target.destroy();
		chaser.destroy();
		near.destroy();
		across.destroy();
	}

	@Test
	public void touchingCarsAreKnockedApartWhereTheFormulaGivesABearing() {
		Arena arena = new Arena(GameObject.ROOT, 3, null, null);
		Car left = new Car();
		Car right = new Car();
		// Side by side, their noses turned toward each other.
		left.setRotation(45);
		right.setPosition(0.2, 0);
		right.setRotation(135);
		// Head on: the formula gives NaN and the pair exchanges nothing.
		Car front = new Car();
		Car back = new Car();
		front.setPosition(-2, 0);
		front.setRotation(0);
		back.setPosition(-1.8, 0);
		back.setRotation(180);
		// Moving cars at different speeds: a car running into a parked one pushes it straight on,
		// and a fast car hitting a slow one's side keeps its line.
		Car parked = new Car();
		Car runner = new Car();
		Car slow = new Car();
		Car fast = new Car();
		runner.setRotation(0);
		fast.setRotation(0);
		runner.updateSpeedSteering(3, 0);
		slow.updateSpeedSteering(1.5, 0);
		fast.updateSpeedSteering(3, 0);
		frames(60, runner, slow, fast);
		parked.setPosition(0, 2);
		runner.setPosition(-0.2, 2);
		slow.setPosition(0, -2);
		fast.setPosition(-0.2, -2);
		for (Car car : new Car[] { left, right, front, back, parked, runner, slow, fast }) {
			arena.addCar(car);
		}

		arena.update(DT);
		frames(10, left, right, front, back, parked, runner, slow, fast);
		assertTrue(parked.getPosition()[0] > 0.1);
		assertEquals(2, parked.getPosition()[1], 1e-6);
		assertEquals(-2, fast.getPosition()[1], 1e-6);
		assertTrue(left.getPosition()[0] < -0.03);
		assertTrue(right.getPosition()[0] > 0.23);
		assertEquals(-2, front.getPosition()[0], 1e-9);
		assertEquals(-1.8, back.getPosition()[0], 1e-9);
		arena.clear();
		arena.destroy();
	}

	/**
	 * Runs frames until the arena reports a result, and returns the results it reported.
	 */
	private static List<String> playUntilOver(Arena arena, Car... cars) {
		List<String> results = new ArrayList<String>();
		arena.addActionListener(event -> results.add(event.getActionCommand()));
		for (int i = 0; i < 100 && results.isEmpty(); i++) {
			arena.update(DT);
			frames(1, cars);
		}
		return results;
	}

	@Test
	public void carsOffTheArenaShrinkAwayAndTheRoundEnds() {
		Arena arena = new Arena(GameObject.ROOT, 3, null, null);
		PlayerCar player = new PlayerCar(ColourUtil.RED);
		ComputerCar computer = new ComputerCar(ColourUtil.BLUE);
		computer.setFollowing(player);
		computer.setPosition(0, 2.5);
		player.setPosition(3.5, 0);
		arena.addCar(player);
		arena.addCar(computer);

		arena.update(DT);
		frames(1, player);
		assertTrue(player.getScale() < 1);
		assertEquals(Arena.LOSE, playUntilOver(arena, player, computer).get(0));
		assertTrue(player.isDead());
		assertFalse(GameObject.ALL_OBJECTS.contains(player));

		// A new round after "Play again": the last round's cars are gone from it.
		arena.clear();
		assertFalse(GameObject.ALL_OBJECTS.contains(computer));
		player = new PlayerCar(ColourUtil.RED);
		computer = new ComputerCar(ColourUtil.BLUE);
		computer.setFollowing(player);
		computer.setPosition(-3.5, 0);
		arena.addCar(player);
		arena.addCar(computer);
		assertEquals(Arena.WIN, playUntilOver(arena, player, computer).get(0));
		arena.clear();
		arena.destroy();
	}

	@Test
	public void pickingFindsTheObjectsWhoseOutlineHoldsAPoint() {
		Camera camera = new Camera();
		Arena arena = new Arena(GameObject.ROOT, 3, null, null);
		Car car = new Car();
		car.setPosition(1, 1);
		GameEngine engine = new GameEngine(camera);

		List<GameObject> atCar = engine.collision(new double[] { 1, 1 });
		assertTrue(atCar.contains(arena));
		assertTrue(atCar.contains(car.body));
		List<GameObject> inArena = engine.collision(new double[] { -1, -1 });
		assertTrue(inArena.contains(arena));
		assertFalse(inArena.contains(car.body));
		assertFalse(engine.collision(new double[] { 0, 0 }).contains(camera));
		assertFalse(GameEngine.overlap(arena, new double[] { 3.1, 0 }));
		camera.destroy();
		arena.destroy();
		car.destroy();
	}

}
