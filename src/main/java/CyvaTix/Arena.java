/*
 * Holds the round's cars inside a circular playing field. Once per update it removes finished
 * cars, starts the shrink of any car whose centre has left the circle, and reports a win or loss.
 * It then tests every ordered pair of cars for contact and records at most one partner per car.
 * Each recorded pair exchanges impulses through Car.collision. Outcome events go to the registered
 * ActionListeners through actionPerformed, and the Swing Action property methods keep no state.
 */
package CyvaTix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Line2D;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Action;

public class Arena extends CircularGameObject implements Action {

	/**
	 * Command sent when no ComputerCar is left in the list; LOSE is sent when no PlayerCar is
	 * left, and LOSE is checked first if both are gone.
	 */
	public static String WIN = "WIN";
	public static String LOSE = "LOSE";

	private ArrayList<Car> cars = new ArrayList<Car>();
	private ArrayList<ActionListener> listeners = new ArrayList<ActionListener>();
	private boolean playerWin;
	private boolean playerLose;

	public Arena(GameObject parent, double radius, double[] fill, double[] line) {
		super(parent, radius, fill, line);
	}

	public void addCar(Car car) {
		cars.add(car);
	}

	/**
	 * Both flags start true and each car clears one of them by its type, so an empty list reports
	 * LOSE. A dead car is destroyed and removed through the iterator, which keeps the loop valid.
	 * A live car whose centre is outside the arena polygon is told to die, and it is removed on a
	 * later call once its shrink in Car.draw sets it dead.
	 */
	private void checkCars() {
		Iterator<Car> itr = cars.iterator();
		playerLose = true;
		playerWin = true;
		while (itr.hasNext()) {
			Car car = itr.next();
			if (car instanceof PlayerCar) {
				playerLose = false;
			} else if (car instanceof ComputerCar) {
				playerWin = false;
			}
			if (car.isDead()) {
				car.destroy();
				itr.remove();
			} else if (!GameEngine.overlap(this, car.getGlobalPosition())) {
				car.die();
			}
		}
		if (playerLose) {
			// Fires on every update while the condition holds, so the listener is called each
			// frame until the cars are replaced.
			actionPerformed(new ActionEvent(this, 0, LOSE));
		} else if (playerWin) {
			actionPerformed(new ActionEvent(this, 0, WIN));
		}
	}

	public void clear() {
		for (Car car : cars) {
			car.destroy();
		}
		cars.clear();
	}

	@Override
	public void update(double dt) {
		checkCars();
		// Maps each car to the last car whose centre box its outline touched. The lookup below
		// skips car2 when car2 has already recorded car1, so a mutual contact is handled from one
		// side only.
		HashMap<Car, Car> hits = new HashMap<>();
		for (Car car1 : cars) {
			double[] points1 = car1.getGlobalPoints();
			for (Car car2 : cars) {
				if (car1 == car2 || hits.get(car2) == car1) {
					continue;
				}
				boolean hit = false;
				double[] point2 = car2.getGlobalPosition();
				// Walks the outline as closed edges: i0 starts at the last point so the first edge
				// joins the last vertex to the first, and each edge is tested against a BODY_SIZE
				// square centred on car2's position.
				int i0 = points1.length - 2, i1 = 0;
				while (i1 < points1.length) {
					Line2D line = new Line2D.Double(points1[i0], points1[i0 + 1], points1[i1], points1[i1 + 1]);
					if (line.intersects(point2[0] - Car.BODY_SIZE / 2.0, point2[1] - Car.BODY_SIZE / 2.0, Car.BODY_SIZE,
							Car.BODY_SIZE)) {
						hit = true;
						break;
					}
					i0 = i1;
					i1 += 2;
				}
				if (hit) {
					hits.put(car1, car2);
				}
			}
		}
		// Exchange impulses between each pair of colliding cars
		for (Car car1 : hits.keySet()) {
			Car car2 = hits.get(car1);

			// When both cars are at rest, 0.5 is used for each speed so the impulse terms below
			// are not all zero.
			double r1 = car1.getSpeed();
			double r2 = car2.getSpeed();
			if (r1 == 0 && r2 == 0) {
				r1 = 0.5;
				r2 = 0.5;
			} 

			double angle1 = Math.toRadians(car1.getGlobalRotation() + (car1.getSpeed() < 0 ? 180 : 0));
			double angle2 = Math.toRadians(car2.getGlobalRotation() + (car2.getSpeed() < 0 ? 180 : 0));

			// x, y is the sum of the two motion vectors and c3 is its direction.
			double x = r1 * Math.cos(angle1) + r2 * Math.cos(angle2);
			double y = r1 * Math.sin(angle1) + r2 * Math.sin(angle2);

			double v12 = Math.pow(r1, 2) - Math.pow(x, 2) - Math.pow(y, 2) - Math.pow(r2, 2);
			double c3 = Math.atan2(y, x);

			double denom;
			if (r2 != 0) {
				denom = -2 * r2 * x / Math.cos(c3);
			} else {
				denom = -2 * r1 * y / Math.sin(c3);
			}
			double theta;
			// A ratio above 1 is capped at 1 so acos returns 0 instead of NaN; a ratio below -1
			// still gives NaN, which the check further down catches.
			if (v12 / denom > 1) {
				v12 = denom;
			}
			theta = Math.acos(v12 / denom);

			double bearing1 = theta - c3;

			double bearing2;
			if (r2 != 0) {
				bearing2 = Math.acos((x - r1 * Math.cos(bearing1)) / r2);
			} else {
				bearing2 = Math.asin(y / r1);
			}

			// Pairs whose bearings came out as NaN are skipped and exchange no impulse this frame.
			if (!(Double.isNaN(bearing2) || Double.isNaN(bearing1))) {
				if (car1.getGlobalRotation() > 0 && car2.getGlobalRotation() < 0) {
					bearing1 = bearing1 + Math.PI / 2;
				} else if (car2.getGlobalRotation() > 0 && car1.getGlobalRotation() < 0) {
					bearing2 = bearing2 + Math.PI / 2;
				}

				// Each car receives the other car's speed along the other's computed bearing;
				// collision adds it to the impulse and zeroes the speed.
				car1.collision(r2 * Math.cos(bearing2), r2 * Math.sin(bearing2));
				car2.collision(r1 * Math.cos(bearing1), r1 * Math.sin(bearing1));
			}
		}
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		for (ActionListener listener : listeners) {
			listener.actionPerformed(event);
		}
	}

	/**
	 * Property listeners and values are not stored; getValue always returns null and isEnabled
	 * always returns true.
	 */
	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
	}

	@Override
	public Object getValue(String key) {
		return null;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public void putValue(String key, Object value) {
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener) {
	}

	@Override
	public void setEnabled(boolean b) {
	}

	public void addActionListener(ActionListener l) {
		listeners.add(l);
	}

}
