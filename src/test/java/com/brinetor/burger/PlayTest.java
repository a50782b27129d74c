/*
 * Checks the play rules on a real GameScreen stepped in 1/30 s frames: the orders each unlocked
 * level makes, matching a served food to a customer's place, leaving and freeing a role, the cap
 * on arrivals, timeout, dragging a dish copy onto a burger, and pause. play writes current_level
 * to prefs, then constructs the screen and calls show and startGame.
 */
package com.brinetor.burger;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import org.junit.Test;

import static org.junit.Assert.*;

/** The play rules, on a real GameScreen acted step by step. */
public class PlayTest extends GdxTest implements Constant {

	/** current: highest open level (0-based), which decides what is unlocked. */
	static GameScreen play(int current, int level) {
		Settings.prefs.putInteger("current_level", current).flush();
		GameScreen gs = new GameScreen(level);
		gs.show();
		gs.startGame();
		return gs;
	}

	/**
	 * Steps while the summed time is below seconds, so 8 seconds gives about 240 frames.
	 */
	static void act(GameScreen gs, float seconds) {
		for (float t = 0; t < seconds; t += 1 / 30f) gs.stage.act(1 / 30f);
	}

	/**
	 * Steps at most 900 frames (30 s of play) and returns the first non-null customer flagged
	 * isReady after any frame; empty places in the customers array are null and are skipped.
	 */
	static Customer firstReady(GameScreen gs) {
		for (int i = 0; i < 900; i++) {
			gs.stage.act(1 / 30f);
			for (Customer c : gs.customerManager.customers) if (c != null && c.isReady) return c;
		}
		throw new AssertionError("no customer ready");
	}

	static void fire(Actor a, InputEvent.Type type, float stageX, float stageY) {
		InputEvent e = new InputEvent();
		e.setType(type);
		e.setStageX(stageX);
		e.setStageY(stageY);
		a.fire(e);
	}

	@Test
	public void ordersAreUnlockedFoodsAndTacosNameAsBuilt() {
		GameScreen gs = play(79, 79);
		for (int n = 0; n < 200; n++) {
			for (String d : gs.customerManager.getDemands()) {
				// Each demand is either a taco, which is 1,2,3 followed by an ascending subset of
				// 4 to 6, or a single item from 7 to 13; with level 79 open, 200 rounds sample
				// them widely.
				assertTrue(d, d.matches("1,2,3(,4)?(,5)?(,6)?|[7-9]|1[0-3]"));
				if (!d.startsWith("1,2,3")) continue;
				BurgerGroup b = new BurgerGroup(gs, 0);
				for (String part : d.split(",")) {
					if (Integer.parseInt(part) > 2) b.addMat(new MaterialsActor(AllMat[Integer.parseInt(part) - 1], PopWindows.getRegion("taco1"), gs));
				}
				assertEquals(MyGame.burgerData.getDemandActor(d).getName(), b.getName());
			}
		}
		// tutorial: a plain taco, then a cola; later only what level 1 has (taco, cola)
		CustomerManager cm = play(0, 0).customerManager;
		assertArrayEquals(new String[]{"1,2,3"}, cm.getDemands());
		cm.arrivedCustomer = 1;
		assertArrayEquals(new String[]{"7"}, cm.getDemands());
		cm.arrivedCustomer = 2;
		for (int n = 0; n < 50; n++) for (String d : cm.getDemands()) assertTrue(d, d.equals("1,2,3") || d.equals("7"));
	}

	@Test
	public void receiveFoodReturnsTheCustomersPlace() {
		GameScreen gs = play(79, 79);
		Customer c = firstReady(gs);
		String food = c.demandDialog.demandFoods.get(0).getFood().getName();
		Rectangle over = new Rectangle(c.personActor.getBounds());
		// A rectangle far from the customer must miss even with the right food, while the
		// customer's own bounds must hit, and receiveFood then returns that customer's posIndex.
		assertFalse(gs.customerManager.check(new Rectangle(0, 0, 10, 10), food));
		assertTrue(gs.customerManager.check(over, food));
		assertEquals(c.posIndex, gs.customerManager.receiveFood());
		assertTrue(c.demandDialog.demandFoods.get(0).isReceived);
		// the hit does not stay for the next, unwanted food
		assertFalse(gs.customerManager.check(over, "nothing"));
		assertEquals(-1, gs.customerManager.receiveFood());
	}

	@Test
	public void leavingCustomerReleasesSlotAndRole() {
		GameScreen gs = play(79, 79);
		Customer c = firstReady(gs);
		int role = c.personActor.role_index;
		assertEquals(1, gs.customerManager.roles[role]);
		// Setting total to the arrived count stops new arrivals, so nobody takes the role again;
		// the slot empties at once, but the role count stays 1 until, within 8 s, the customer's
		// actor has left its parent.
		gs.customerManager.totalCustomer = gs.customerManager.arrivedCustomer;
		c.jiesuan();
		assertNull(gs.customerManager.customers[c.posIndex]);
		assertEquals(1, gs.customerManager.roles[role]);
		act(gs, 8);
		assertEquals(0, gs.customerManager.roles[role]);
		assertNull(c.getParent());
	}

	@Test
	public void arrivalsStopAtTotalAndKeepTheCounterLimit() {
		GameScreen gs = play(79, 5); // level 6: 8 customers, 2 at once
		CustomerManager cm = gs.customerManager;
		assertEquals(8, cm.totalCustomer);
		// 80 s of frames; any ready customer is settled at once so the queue keeps moving, and at
		// no frame may more than 2 customers wait.
		for (int i = 0; i < 30 * 80; i++) {
			gs.stage.act(1 / 30f);
			int waiting = 0;
			for (Customer c : cm.customers) {
				if (c == null) continue;
				waiting++;
				if (c.isReady) c.jiesuan();
			}
			assertTrue(waiting <= 2);
		}
		assertEquals(8, cm.arrivedCustomer);
		assertEquals(8, cm.totalServedCustomer);
		assertTrue(cm.isAllCustomerLeave());
	}

	@Test
	public void timeoutSettlesEveryWaitingCustomer() {
		GameScreen gs = play(79, 79);
		CustomerManager cm = gs.customerManager;
		firstReady(gs);
		act(gs, 6);
		int waiting = 0;
		for (Customer c : cm.customers) if (c != null) waiting++;
		assertTrue(waiting >= 2);
		int arrived = cm.arrivedCustomer;
		// isTimeOut is set before allOut; after 10 s every waiting customer has gone and counts as
		// served, while the arrival count does not grow.
		gs.isTimeOut = true;
		cm.allOut();
		act(gs, 10);
		assertTrue(cm.isAllCustomerLeave());
		assertEquals(arrived, cm.arrivedCustomer);
		assertEquals(arrived, cm.totalServedCustomer);
	}

	@Test
	public void dishCopyLandsInBurger() {
		GameScreen gs = play(79, 79);
		BurgerGroup b = new BurgerGroup(gs, 0);
		gs.burgerGroups[0] = b;
		gs.foodGroup.addActor(b);
		b.addMat(new MaterialsActor(structure[8], PopWindows.getRegion("taco1"), gs));
		Dish salad = null;
		for (Actor a : gs.foodGroup.getChildren()) {
			if (a instanceof Dish && ((Dish) a).material.getName().equals(structure[6])) salad = (Dish) a;
		}
		// The drag starts at the salad dish's centre in stage coordinates and ends (45, 13) from
		// the burger's position, which the test treats as over the burger.
		Vector2 p = salad.localToStageCoordinates(new Vector2(salad.getWidth() / 2, salad.getHeight() / 2));
		fire(salad, InputEvent.Type.touchDown, p.x, p.y);
		fire(salad, InputEvent.Type.touchDragged, b.getX() + 45, b.getY() + 13);
		fire(salad, InputEvent.Type.touchUp, b.getX() + 45, b.getY() + 13);
		MaterialsActor copy = b.findMaterialsActor(structure[6]);
		assertNotNull(copy);
		assertNotSame(salad.material, copy);
		assertSame(b, copy.getParent());
		assertNull(salad.material.getParent());
		assertTrue(b.getName().contains(structure[6]));
		// salad is priced as salad (id 7), not ketchup
		assertEquals(MyGame.burgerData.getPrice(7), copy.getPrice());
	}

	@Test
	public void pauseStopsActing() {
		GameScreen gs = play(79, 79);
		Actor a = new Actor();
		a.addAction(Actions.moveBy(10, 0, 1));
		gs.uIGroup.addActor(a);
		// Pause freezes both the actor's moveBy and customer arrivals; after unpausing, 0.5 s of a
		// move of 10 px per second gives x of about 5, and the first customer has arrived.
		gs.isPause = true;
		act(gs, 2);
		assertEquals(0, a.getX(), 0);
		assertEquals(0, gs.customerManager.arrivedCustomer);
		gs.isPause = false;
		act(gs, 0.5f);
		assertEquals(5, a.getX(), 0.5f);
		assertEquals(1, gs.customerManager.arrivedCustomer);
	}
}
