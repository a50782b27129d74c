/*
 * A single waiting customer: a scene2d Group holding a PersonActor and a DemandDialog that lists
 * the foods wanted. comeIn walks the group to its counter slot, and on arrival the dialog pops up.
 * Once the last food icon appears, isReady turns on and act starts counting left_time down,
 * updating the patience bar and the character's expression. Game code calls check while the player
 * drags an item and receiveFood when it is dropped. When every food is received or patience runs
 * out, jiesuan works out the price and tip, reports them to GameScreen, and goOut walks the
 * customer off screen and frees the slot and role.
 */
package com.brinetor.burger;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.game.theflash.MyUtils;
import com.game.theflash.T;
import com.game.theflash.TImage;

import java.util.ArrayList;

public class Customer  extends Group implements Constant{

	ArrayList<DemandInfo> demandInfos  = new ArrayList<DemandInfo>();
	int expense;
	int fee;
	boolean fromLeft = true;
	final float MOVE_SPEED = 200;
	final float upDownTime = 0.6f;
	final int upDownDistance = 15;
	
	/**
	 * isHit is sticky: it stays true from the first match in check until reset clears it.
	 */
	boolean isHit = false;		
	/**
	 * isReady gates the patience timer, matching in check, and settlement in jiesuan.
	 */
	boolean isReady = false;		
	
	final float max_time = 45;
	float left_time = 45;
	/**
	 * Patience thresholds for getTimePoint: above 34 seconds returns 0, above 22 returns 1, above
	 * 11 returns 2, above 0 returns 3, and anything else returns -1.
	 */
	final float time_point[] = {34, 22, 11, 0}; //对应的表情
	int posIndex;
	GameScreen gameScreen;
	PersonActor personActor;	
	DemandDialog demandDialog;
		
	/**
	 * Vertical patience bar. The fill region is drawn rotated 90 degrees, so its region width
	 * controls the on-screen height of the fill.
	 */
	public class ProgressBar extends Actor{
		float progress = 1;
		TextureRegion progressBg,progressBar;
		
		public ProgressBar(){
			progressBg = new TextureRegion(Assets.patient[0]);
			progressBar = new TextureRegion(Assets.patient[1]);
			setSize(progressBg.getRegionWidth(), progressBg.getRegionHeight());			
		}
		
		public void draw(Batch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			
			batch.draw(progressBg, getX(), getY());
			batch.draw(progressBar, getX() + 9, getY(),0,0,progressBar.getRegionWidth(), progressBar.getRegionHeight(), 1, 1, 90);
		}
		
		public void setProgress(float progress){
			this.progress = progress;
			// The fill length scales with the bar's height because of the rotation. For example,
			// progress 0.5 keeps half of getHeight().
			progressBar.setRegionWidth((int) (getHeight() * this.progress));
		}
		
		public float getProgress(){
			return progress;
		}
		
	}
	
	/**
	 * One wanted food and its state. isMatched is set while a matching item hovers over the
	 * customer, and isReceived is set once it is delivered.
	 */
	public class DemandInfo {
		boolean isMatched = false;
		boolean isReceived = false;
		boolean isBurger = false;
		Actor food;
		int price;
		
		public DemandInfo(Actor food){
			this.food = food;
			String name = food.getName();
			
			// A comma in the actor name marks a multi-part burger. The loop sums the price of
			// every part except the last comma-separated one.
			if(name.contains(",")){
				isBurger = true;
				String[] matNames = name.split(",");
				for(int i = 0; i < matNames.length-1; i++){
					price +=  getMatPrice(matNames[i]);
				}
			}else{
				price +=  getMatPrice(name); 
			}	
		}
		
		public Actor getFood(){
			return food;
		}
		
		public int getPrice(){
			return price;
		}
		
		public int getMatIndex(String matName){
			int matIndex = -1;
			// Returns the IDs entry aligned with the name in AllMat, or -1 when the name is
			// absent. That -1 is passed straight to getPrice.
			for (int i = 0; i < AllMat.length; i++) {
				if (matName.equals(AllMat[i])) {
					matIndex = IDs[i];
					break;
				}
			}
			return matIndex;
		} 
		
		public int getMatPrice(String matName){
			int matIndex = getMatIndex(matName);
			return MyGame.burgerData.getPrice(matIndex);
		}
				
	}
	
	public class DemandDialog extends Group{
		
		ArrayList<DemandInfo> demandFoods = new ArrayList<DemandInfo>();
		Rectangle bounds = new Rectangle();
		boolean isShow = false;
		ProgressBar progressBar;
		
		public DemandDialog(String[] demands){
			
			//加上背景
			TImage bg = new TImage(PopWindows.getRegion("demond_bg"));
			addActor(bg);
			T.at(this).size(bg).origin(Align.center);
	
			progressBar = new ProgressBar();
			T.at(progressBar).pos(60, 9).addTo(this);	
			
			// Names with no demand actor are skipped, so demandFoods can be shorter than demands.
			// Icons start at scale 0 and grow in show.
			for(int i = 0; i < demands.length; i++){
				Actor food = MyGame.burgerData.getDemandActor(demands[i]);
				if(food!=null){
					DemandInfo demandFood = new DemandInfo(food);
					
					food.setScale(0);
					demandFoods.add(demandFood);
				
					addActor(demandFood.getFood());
				}
			}
			
			// Stacks the icons vertically at 1/2, at 2/3 and 1/3, or at 5/6, 1/2 and 1/6 of the
			// height. Any other count leaves the icons at their default positions.
			switch (demandFoods.size()) {
			case 1:
				demandFoods.get(0).getFood().setPosition(getWidth()/2-10, getHeight()/2, Align.center);
				break;
			case 2:
				demandFoods.get(0).getFood().setPosition(getWidth()/2-10, getHeight()*2/3, Align.center);
				demandFoods.get(1).getFood().setPosition(getWidth()/2-10, getHeight()/3, Align.center);
				break;
			case 3:
				demandFoods.get(0).getFood().setPosition(getWidth()/2-10, getHeight()*5/6, Align.center);
				demandFoods.get(1).getFood().setPosition(getWidth()/2-10, getHeight()/2, Align.center);
				demandFoods.get(2).getFood().setPosition(getWidth()/2-10, getHeight()/6, Align.center);
				break;
			}
			
		}
		
		/**
		 * Sums only received items, so a customer who leaves early pays for part of the order.
		 */
		public int getTotalPrice(){
			int sum = 0;
			for(int i = 0; i < demandFoods.size(); i++){
				if(demandFoods.get(i).isReceived){
					sum+=demandFoods.get(i).getPrice();
				}
			}
			return sum;
		}
		
		public boolean isAllReceived(){
			for(int i = 0; i < demandFoods.size(); i++){
				if(!demandFoods.get(i).isReceived)
					return false;
			}
			return true;
		}
		
		public Rectangle getBounds(){
			// Adds the owning Customer's offset so the rectangle is in the same space as
			// PersonActor.getBounds, which check compares against.
			return bounds.set(getParent().getX() + getX(), getParent().getY() + getY(), getWidth(), getHeight());
		}
		
		public void show(){
			isShow = true;
			MyUtils.playSound("demand_show");
			// The Customer constructor scales the dialog to 0, so scaleBy(1, 1) brings it to full
			// size, and hide reverses this with -1.
			this.addAction(Actions.scaleBy(1, 1, 0.3f, Interpolation.BounceOut.bounceOut));
			
			for(int i = 0; i < demandFoods.size(); i++){
				final int index = i;
				demandFoods.get(i).getFood().addAction(Actions.sequence(Actions.delay(0.3f), 
					Actions.scaleBy(
							(demandFoods.get(i).isBurger?0.7f:1), 
							(demandFoods.get(i).isBurger?0.7f:1), 
							0.1f), new Action(){
					
					@Override
					public boolean act(float delta) {		
						// the customer is ready once the last food has appeared
						if(index == demandFoods.size()-1){
							isReady = true;
							if(gameScreen.isTimeOut){
								jiesuan();
							}
						}
							
												
						return true;
					}
					
				}));	
			}
				
		}
		
		public void hide(){
			// The isShow guard stops a second hide from scaling the dialog below 0.
			if(isShow){
				isShow = false;
				this.addAction(Actions.scaleBy(-1, -1, 0.1f));
			}				
		}
		
		
	}
	
	/**
	 * The dialog is placed at x 0 and the person at x 78, so the group's width runs from the
	 * dialog's left edge to the person's right edge.
	 */
	public Customer(int posIndex, int personType, String[] demandNames, GameScreen gameScreen){
		this.posIndex = posIndex;
		this.gameScreen = gameScreen;
		
		personActor = new PersonActor(personType);	
		personActor.setPosition(78, 20);
		addActor(personActor);
		
		demandDialog = new DemandDialog(demandNames);
		T.at(demandDialog).pos(0, 35).origin(Align.center).scale(0).addTo(this);

		setSize(personActor.getRight() - demandDialog.getX(), personActor.getHeight());
	}	
	
	public void act(float delta) {
		super.act(delta);
		
		if(!isReady)
			return;
		
		// Patience does not drain on the first level or during the burn guide, but expression
		// updates and the timeout check still run.
		if (!gameScreen.isFirstLevel && !gameScreen.isBurnGuide) {
			
			left_time -= delta;
			
			float progress = left_time / max_time;
			demandDialog.progressBar.setProgress(progress);
		}
		
		int timePoint = getTimePoint();
		
		if(timePoint != personActor.getExpIndex())
			personActor.changeExp(timePoint);
		
		// A time point of -1 means left_time has reached 0 or below, so the customer leaves.
		if(timePoint < 0){
			jiesuan();
		}
	}
	
	public void jiesuan(){	
		
		// The isReady guard makes settlement happen once, even though act, receiveFood and the
		// dialog and entry actions can all call this method.
		if(!isReady)
			return;
		
		isReady = false;
		goOut();
		
		expense = demandDialog.getTotalPrice();
		
		// The tip depends on remaining patience at settlement. For example, left_time 30 gives
		// point 1 and a tip of 2 to 3, while below 22 the tip is 0.
		int timePoint = getTimePoint();
		if (timePoint == 0 ) {
			//随机获取5-7个金币
			fee = MathUtils.random(5, 7);
		}
		else if (timePoint == 1 ) {
			//随机获取2-3个金币
			fee =  MathUtils.random(2, 3);
		}
		else
		{
			fee = 0;
		}
		gameScreen.addRewardGold(posIndex, expense, fee);
	}
	
	public int getTimePoint(){
		for(int i = 0; i < time_point.length; i++){
			if(left_time > time_point[i])
				return i;
		}
		return -1;
	}
	
	public boolean check(Rectangle pictureBound, String name) {
		// Matches only the first unreceived food with the same name. Moving off both the person
		// and the dialog clears all pending matches through reset.
		if (isReady && ( pictureBound.overlaps(personActor.getBounds()) || pictureBound.overlaps(demandDialog.getBounds()) ) ) {
			for(int i = 0; i < demandDialog.demandFoods.size(); i++){
				DemandInfo demandInfo = demandDialog.demandFoods.get(i);
				if (!demandInfo.isReceived && name.equals(demandInfo.getFood().getName())) {		
					// The guard keeps repeated hover calls from enlarging the icon more than once.
					// For example, a burger icon goes from 0.7 to 0.85 once.
					if(!demandInfo.isMatched)
						demandInfo.getFood().scaleBy(0.15f);
					demandInfo.isMatched = true;
					isHit = true;
					break;
				}
			}
		} else {
			reset();
		}

		return isHit;
	}

	public void receiveFood(){	
		for(int i = 0; i < demandDialog.demandFoods.size(); i++){
			DemandInfo demand = demandDialog.demandFoods.get(i);
			if(!demand.isReceived && demand.isMatched){
				demand.isReceived = true;
				MyUtils.playSound("receive");
				// Each delivery that leaves items outstanding adds 10 seconds, capped at 45. For
				// example, 40 becomes 50 and is then clamped to 45.
				if (!demandDialog.isAllReceived()) {
					left_time += 10;
					if(left_time > max_time)
						left_time = max_time;
				}
					
				demand.getFood().addAction(Actions.sequence(
					Actions.scaleTo(0, 0, 0.1f),
					new Action(){
						
						@Override
						public boolean act(float delta) {
							
							// Settlement waits for the shrink animation to finish, and the isReady
							// guard in jiesuan absorbs repeated calls.
							if(demandDialog.isAllReceived())
								jiesuan();
							
							return true;
						}						
					} 
				));		
			}
		}
	}

	
	public void reset(){
		for(int i= 0; i<demandDialog.demandFoods.size();i++ ){
			DemandInfo demand = demandDialog.demandFoods.get(i);
			if(!demand.isReceived && demand.isMatched){
				// Restores the scale that show gave the icon, undoing the enlargement from check.
				demand.getFood().setScale(demand.isBurger?0.7f:1);
				demand.isMatched = false;
			}
		}
			
		isHit = false;				
	}
			
	public void comeIn(){		
	
		// Starts just off the left edge or at x 854 on the right. The bob count is the travel time
		// divided by 0.6 s, rounded. For example, slot 0 entering from the right covers 764 px in
		// 3.82 s and bobs 6 times.
		fromLeft = MathUtils.randomBoolean();
		
		float x = Position.CustomerPosition[posIndex][0];
		float y = Position.CustomerPosition[posIndex][1];
		float toX, toY = y;
		
		if(fromLeft){
			this.setPosition(-this.getWidth(), toY);
			toX = x; 
		}else{
			this.setPosition(854, toY);
			toX = x; 
		}
		
		float time = Math.abs(toX - getX()) / MOVE_SPEED;
		addAction(Actions.sequence(
				Actions.parallel(					
						Actions.moveBy(toX - getX(), 0, time),
						Actions.repeat(
								MathUtils.round(time / upDownTime), 
								Actions.sequence(Actions.moveBy(0, -upDownDistance, upDownTime/2f), 
										Actions.moveBy(0, upDownDistance, upDownTime/2f))))
				, new Action(){

					@Override
					public boolean act(float delta) {
						
						
						// If the shift ended during the walk, isReady is forced on so jiesuan runs
						// immediately without showing the dialog.
						if(gameScreen.isTimeOut){
							isReady = true;
							jiesuan();
							return true;
						}
						
						demandDialog.show();						
						
						return true;
					}
					
				})
			);
		
	}
	
	public void goOut(){
		this.toBack();
		demandDialog.hide();
		// The slot is freed at once, before the exit walk ends.
		gameScreen.customerManager.customers[posIndex] = null;
		
		float toX;
		
		// The customer keeps walking in the direction it came from: a left entrant exits past 904
		// on the right, and a right entrant exits beyond its own width to the left.
		if(fromLeft){
			toX = 904; 
		}else{
			toX = -getWidth() - 50; 
		}
		
		float time = Math.abs(toX - getX()) / MOVE_SPEED;
		addAction(Actions.sequence(
				Actions.parallel(					
						Actions.moveBy(toX - getX(), 0, time),
						Actions.repeat(
								MathUtils.round(time / upDownTime), 
								Actions.sequence(Actions.moveBy(0, -upDownDistance, upDownTime/2f), 
										Actions.moveBy(0, upDownDistance, upDownTime/2f))))
				, new Action(){

					@Override
					public boolean act(float delta) {	
						// The role entry is cleared and the actor is removed from its parent only
						// after the exit walk completes.
						gameScreen.customerManager.roles[personActor.role_index] = 0;
						Customer.this.remove();
						return true;
					}
					
				})
			);
	}	
	
}
