/*
 * A plated burger under assembly in one dish slot, starting with bottom and top pieces named after
 * the last and first structure entries. MatList holds every material. chuli() re-sorts it,
 * positions known parts and renames the group to the comma list of material names. BeefActor
 * drives isInBurger, isHaveThePart, active, inActive and addMat while dragging onto the group. The
 * group can itself be dragged to a customer or the trash, and otherwise glides back to its start
 * position. price starts from item 2's price and grows with each added material.
 */
package com.brinetor.burger;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.theflash.MyUtils;
import com.game.theflash.TImage;

import java.util.ArrayList;

public class BurgerGroup extends Group implements Constant {

	ArrayList<MaterialsActor> MatList = new ArrayList<MaterialsActor>();
	boolean isActive = false;
	MaterialsActor burgerBottom;
	MaterialsActor burgerTop;
	GameScreen gameScreen;
	Rectangle rectangle = new Rectangle();
	/**
	 * Home position recorded after placement; the return animation targets it.
	 */
	float start_x, start_y;

	public BurgerGroup(final GameScreen gameScreen, int burger_index) {
		this.gameScreen = gameScreen;
		this.burger_index = burger_index;
		TImage plate = new TImage(PopWindows.getRegion("plate"));
		addActor(plate);
		setSize(plate.getWidth(), plate.getHeight());
		setPosition(Position.DiscEndPositionCenter[burger_index][0]
				- getWidth() / 2, Position.DiscEndPositionCenter[burger_index][1]
				- getHeight() / 2);
		start_x = getX();
		start_y = getY();
		burgerBottom = new MaterialsActor(structure[structure.length - 1],
				PopWindows.getRegion("taco0"));
		burgerBottom.setPosition(18,0);
		burgerTop = new MaterialsActor(structure[0], PopWindows
				.getRegion("taco0"));
		addActor(burgerBottom);
		MatList.add(burgerBottom);
		// burgerTop is tracked in MatList but not added as a child here.
		MatList.add(burgerTop);
		chuli();
		MyUtils.setCenterOrigin(this);
		setScale(Position.BurgerScale[burger_index]);
		this.addListener(new ClickListener() {
			float startX, startY;
			int zIndex;

			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

				MyUtils.playSound("pick_product");
				moveBy(x - getWidth() / 2, y);
				startX = getWidth() / 2;
				startY = 0;
				zIndex = getZIndex();
				// Raises the group above its siblings while dragged; the saved zIndex is restored
				// after the glide back.
				setZIndex(100);
				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				super.touchDragged(event, x, y, pointer);
				moveBy(x - startX, y - startY);
				// 判定是否拖入顾客窗口
				gameScreen.customerManager.check(getBounds(), getName());

				if (gameScreen.trashCan.isInTrashcan(BurgerGroup.this)) {
					gameScreen.trashCan.openTrashcan();
				} else {
					gameScreen.trashCan.closeTrashcan();
				}
			};

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				if(gameScreen.customerManager
						.check(getBounds(), getName())){
					// A successful check removes the group and clears its slot in
					// gameScreen.burgerGroups, and the first level advances the guide with the
					// price received.
					int price  = gameScreen.customerManager.receiveFood();
					remove();
					gameScreen.burgerGroups[BurgerGroup.this.burger_index] = null;
					if (gameScreen.isFirstLevel) {
						
						gameScreen.guide(5, price);
					}
				 
				}
				if (gameScreen.trashCan.isOpen) {
					MyUtils.playSound("rubbish");
					remove();
					gameScreen.burgerGroups[BurgerGroup.this.burger_index] = null;
					gameScreen.trashCan.closeTrashcan();
					// The accumulated price, base plus every added material, is what gets dumped.
					gameScreen.dumpGarbage(price);
					return;
				}
				// 移动回去 盘子
				float distance = MyUtils.getDistance(getX(), getY(), start_x,
						start_y);
				// Duration is distance / MoveSpeed for a constant return speed; the final action
				// restores the z-order.
				addAction(Actions.sequence(Actions.moveTo(start_x, start_y,
						distance / Position.MoveSpeed), new Action() {

					@Override
					public boolean act(float delta) {
						setZIndex(zIndex);
						return true;
					}
				}));
				
			};
		});

		// Base price is upgrade item 2's current price.
		price = MyGame.burgerData.getPrice(2);
	}

	int burger_index;
	int price;

	/**
	 * Adds the parent's position to express the bounds one level up. A parent is required, and the
	 * same Rectangle is reused, so each call overwrites the last result.
	 */
	public Rectangle getBounds() {
		return rectangle.set(getParent().getX() + getX(), getParent().getY()
				+ getY(), getWidth(), getHeight());
	}

	/**
	 * Clearing listeners stops the material being dragged again. Adding structure[6] swaps it to
	 * taco2 and removes any structure[8] actor from display while keeping it in MatList. Adding
	 * structure[8] swaps it to taco1 and removes the bottom piece's actor.
	 */
	public void addMat(MaterialsActor mat) {
		mat.clearListeners();
		price += mat.price;
		MyUtils.playSound("put_on_sandwich");
		TextureAtlas.AtlasRegion region = null;
		String name = mat.getName();
		if (name.equals(structure[6])) {// 奶酪
			region = PopWindows.getRegion("taco2");
			for (int i = 0; i < MatList.size(); i++) {
				if (MatList.get(i).getName().equals(structure[8])) {
					MatList.get(i).remove();
				}
			}
		} else if (name.equals(structure[8])) {// 牛肉
			region = PopWindows.getRegion("taco1");
			burgerBottom.remove();
		} 
		if(region != null){
			mat.changeRegion(region);
		}
		MatList.add(mat);
		addActor(mat);
		chuli();
		inActive();
	}

	public void active() {
		isActive = true;
		// Scales up by 0.1 through an action. BeefActor calls this only when inactive, and
		// inActive() snaps back to the base scale, so scaling does not stack.
		addAction(Actions.scaleBy(0.1f, 0.1f));
	}

	public void inActive() {
		isActive = false;
		setScale(Position.BurgerScale[burger_index]);
	}

	public boolean isHaveThePart(MaterialsActor MatActor) {
		// structure[6] counts as already present until structure[8] is in the list, which blocks
		// adding it first. Otherwise any name already in MatList is a duplicate.
		if (!isHaveThePart(structure[8])
				&& MatActor.getName().equals(structure[6])) {
			return true;
		}
		for (MaterialsActor image : MatList) {
			if (image.getName().equals(MatActor.getName())) {
				return true;
			}
		}
		return false;
	}

	public boolean isHaveThePart(String name) {
		for (MaterialsActor image : MatList) {
			if (image.getName().equals(name)) {
				return true;
			}
		}
		return false;
	}

	public MaterialsActor findMaterialsActor(String name) {
		for (MaterialsActor image : MatList) {
			if (image.getName().equals(name)) {
				return image;
			}
		}
		return null;
	}

	private void chuli() {
		// After the descending sort, toFront() in list order leaves lower-index parts frontmost,
		// so structure[0] ends on top. Only structure 8, 6, 1 and 7 get fixed offsets.
		BurgerData.sortDes2(MatList);

		for (int i = 0; i < MatList.size(); i++) {
			MaterialsActor image = MatList.get(i);
			image.toFront();
			String current_name = image.getName();
			if (current_name.equals(structure[8])
					|| current_name.equals(structure[6])) {
				image.setPosition(getWidth() / 2 - image.getWidth() / 2 + 8, 0);
			} else if (current_name.equals(structure[1])) {
				image.setPosition(getWidth() / 2 - image.getWidth() / 2 - 21,
						21);
			} else if (current_name.equals(structure[7])) {
				image.setPosition(getWidth() / 2 - image.getWidth() / 2 - 26, 3);
			}
		}
		setName(BurgerData.getString(MatList));
	}

	public boolean isInBurger(Actor mat) {
		// Hit-tests the material's centre against a fixed 90x46 box from the group's unscaled
		// bottom-left corner.
		return (getX() <= mat.getX(Align.center)
				&& getX() + 90 >= mat.getX(Align.center)
				&& getY() <= mat.getY(Align.center) && getY() + 46 >= mat
				.getY(Align.center));
	}

}
