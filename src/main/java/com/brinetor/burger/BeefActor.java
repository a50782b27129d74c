/*
 * A beef patty in one pan slot. It moves from raw to cooked after `time` seconds, and from cooked
 * to burnt after burn_time more seconds. Each change swaps the texture and switches the slot's
 * cookEffect column (0 raw, 1 cooked, 2 burnt). Only a cooked patty can be dragged. A cooked,
 * unburnt patty dropped on a burger group lacking it is added there. Any cooked patty dropped on
 * an open trash can is discarded. Otherwise it glides back to its pan and resumes cooking.
 * gameScreen.beef_empty_place[index] is 1 while the slot is occupied and 0 once the patty leaves
 * it.
 */
package com.brinetor.burger;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.theflash.MyUtils;

public class BeefActor extends MaterialsActor implements Constant {

	public boolean isCooked = false;
	public boolean isBurn = false;
	/**
	 * Seconds spent in the current stage; reset to 0 on becoming cooked, so burning is counted
	 * from that moment.
	 */
	float deltaTime = 0;
	/**
	 * act() advances the timer only while this is true. It is cleared on pickup and set again when
	 * the patty settles back in the pan, so a held patty neither cooks nor burns, and it resumes
	 * with the time it already had.
	 */
	boolean inPan = false;
	int burn_time;

	/**
	 * Marks the slot taken and starts the raw effect, but leaves inPan false, so no cooking
	 * happens until putInPan() is called. index must be valid for Position's arrays and
	 * gameScreen.cookEffect.
	 */
	public BeefActor(final int index, final GameScreen gameScreen) {
		super(structure[structure.length - 2], PopWindows
				.getRegion("beef" + 0));
		MyUtils.setCenterOrigin(this);
		this.setGameScreen(gameScreen);
		gameScreen.beef_empty_place[index] = 1;
		setScale(Position.BeefScale[index]);
		setIndex(index);
		this.setPosition(Position.BeefPanPosition[index][0],
				Position.BeefPanPosition[index][1]);
		gameScreen.startEffect(gameScreen.cookEffect[index][0]);
		MyUtils.playSound("beef_cook");
		burn_time = 7;
		this.addListener(new InputListener() {
			float startX, startY;

			// Returning false for an uncooked patty refuses the whole gesture. A cooked patty
			// jumps so its horizontal centre is under the touch, and later drags are measured from
			// (width/2, 0).
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if (isCooked) {
					MyUtils.playSound("pick_product");
					moveBy(x - getWidth() / 2, y);
					startX = getWidth() / 2;
					startY = 0;
					// Saved so the return animation can restore the original layering after
					// toFront().
					zindex = getZIndex();
					toFront();
					inPan = false;
					if(isBurn){
						gameScreen.stopEffect(gameScreen.cookEffect[index][2]);
					}else{
						gameScreen.stopEffect(gameScreen.cookEffect[index][1]);
					}
					return true;
				}
				return false;
			}

			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				moveBy(x - startX, y - startY);
				// Burnt patties skip the burger check and can only reach the trash.
				if (isCooked) {
					if (!isBurn) {

						boolean isInBurger = false;
						// At most one group is highlighted per drag step. The first non-null group
						// that contains the patty and lacks its part is activated, and every other
						// group is deactivated.
						for (int i = 0; i < gameScreen.burgerGroups.length; i++) {
							BurgerGroup burgerGroup = gameScreen.burgerGroups[i];
							if (burgerGroup != null) {
								if (isInBurger == false
										&& burgerGroup.isInBurger(BeefActor.this)
										&& !burgerGroup
												.isHaveThePart(BeefActor.this)) {
									if (!burgerGroup.isActive) {
										burgerGroup.active();
									}
									isInBurger = true;
								} else {
									if (burgerGroup.isActive) {
										burgerGroup.inActive();
									}
								}
							}
						}
						
					}
					if (gameScreen.trashCan.isInTrashcan(BeefActor.this)) {
						gameScreen.trashCan.openTrashcan();
					} else {
						gameScreen.trashCan.closeTrashcan();
					}

				}
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if (isCooked) {
					// Order matters: a valid burger wins over the trash can, and the return
					// animation runs only if neither applies.
					if (!isBurn) {
						for (int i = 0; i < gameScreen.burgerGroups.length; i++) {
							BurgerGroup burgerGroup = gameScreen.burgerGroups[i];
							if (burgerGroup != null
									&& burgerGroup
											.isInBurger(BeefActor.this)
									&& !burgerGroup
											.isHaveThePart(BeefActor.this)) {
								
								burgerGroup
										.addMat(BeefActor.this);
								
								// The slot is freed; returning here skips the trash check and the
								// glide back.
								gameScreen.beef_empty_place[index]=0;
								
								if (gameScreen.isFirstLevel) {
									gameScreen.guide(4, 0);
								}
								return;
							}
						}
					}
					if (gameScreen.trashCan.isOpen) {
						MyUtils.playSound("rubbish");
						BeefActor.this.remove();
						gameScreen.beef_empty_place[index]=0;
						gameScreen.trashCan.closeTrashcan();
						gameScreen.dumpGarbage(price);
						if (gameScreen.isBurnGuide) {
							gameScreen.guideGroup.remove();
							gameScreen.isBurnGuide=false;
							Settings.prefs.putBoolean("guide_first_burn",
									false).flush();
						}
						return;
					}
					// Duration is distance / MoveSpeed, so the glide back runs at constant speed
					// from any drop point. The trailing action restarts effect 2 if burnt, else 1,
					// restores the z-order and sets inPan again.
					addAction(Actions
							.sequence(
									Actions.moveBy(
											Position.BeefPanPosition[index][0]
													- getX(),
											Position.BeefPanPosition[index][1]
													- getY(),
											MyUtils.getDistance(
													Position.BeefPanPosition[index][0],
													Position.BeefPanPosition[index][1],
													getX(), getY())
													/ Position.MoveSpeed),
									new Action() {

										@Override
										public boolean act(float delta) {
											gameScreen.startEffect(gameScreen.cookEffect[index][isBurn ? 2
													: 1]);
											setZIndex(zindex);
											inPan = true;
											return true;
										}
									}));
				}

			}
		});

	}

	public BeefActor setPrice(int price) {
		super.setPrice(price);
		return this;
	}

	public BeefActor setTime(int time) {
		super.setTime(time);
		return this;
	}

	public BeefActor putInPan() {
		inPan = true;
		return this;
	}

	public void act(float delta) {
		super.act(delta);
		if (inPan) {
			if (isCooked == false) {
				deltaTime += delta;
				if (deltaTime >= time) {
					deltaTime = 0;
					isCooked = true;
					setDrawable(new TextureRegionDrawable(PopWindows
							.getRegion("beef" + 1)));
					gameScreen.stopEffect(gameScreen.cookEffect[index][0]);
					gameScreen.startEffect(gameScreen.cookEffect[index][1]);
					MyUtils.playSound("product_finish");
				}

			} else {
				if (isBurn == false) {
					// On the first level a cooked patty never burns.
					if (gameScreen.isFirstLevel) {
						return;
					}

					deltaTime += delta;
					// With burn_time 7, a patty cooked at second time burns 7 in-pan seconds
					// later.
					if (deltaTime >= burn_time) {
						MyUtils.playSound("beef_burn");
						isBurn = true;
						setDrawable(new TextureRegionDrawable(PopWindows
								.getRegion("beef" + 2)));
						gameScreen.stopEffect(gameScreen.cookEffect[index][1]);
						gameScreen.startEffect(gameScreen.cookEffect[index][2]);
						// The burn guide appears only while the preference is still true, time has
						// not run out and customers remain. Discarding a patty while that guide
						// shows stores the flag as false.
						if (Settings.prefs.getBoolean("guide_first_burn", true)) {
							if (!gameScreen.isTimeOut
									&& gameScreen.customerManager.totalServedCustomer < gameScreen.customerManager.totalCustomer) {
								gameScreen.guide(8, 0);
							}
						}
					}
				}
			}

		}
	}
}
