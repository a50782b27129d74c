/*
 * Models one draggable food item in the cooking game, such as a drink, a chip cone, a cake or pie,
 * or a burger ingredient, using the name lists from Constant to decide its kind when it is built.
 * Drinks and chips get a touch listener that lifts the item and forwards drags and drops to
 * onDrag() and onTouchUp(). Those methods ask the GameScreen's burgers, customer manager and trash
 * can whether the item landed on them. Otherwise the item flies back to its start slot. charging()
 * and reset() refill reusable items through delayed actions that run only while act() is not
 * paused.
 */
package com.brinetor.burger;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.theflash.MyUtils;
import com.game.theflash.TImage;

/**
 * Holds its kind flags, slot index, price and cook time, plus the z-order it had before it was
 * lifted.
 */
public class MaterialsActor extends TImage implements Cloneable,Constant{//只有一层的Actor,在burgerGroup外
    GameScreen gameScreen;
    /**
     * True once charging() has finished; drinks can be picked up only in this state.
     */
    public boolean isFulled = false;
    public boolean isDrinks = false;
    /**
     * Stays true unless the name appears in structure, in which case the item is a burger
     * ingredient.
     */
    private boolean isEndProduct = true;
    /**
     * index picks the slot in the per-slot position and effect arrays; time is the delay in
     * seconds used by charging().
     */
    int index,price,time;
    int zindex = 0;
    boolean isChip = false;
    boolean isCakeOrPie = false;
    /**
     * Reused by getBounds(), so each call overwrites the rectangle that an earlier call returned.
     */
    Rectangle rectangle = new Rectangle();
    boolean debug = false;
    public MaterialsActor(String name,int index,TextureRegion region,GameScreen gameScreen){
        this.index = index;
        setGameScreen(gameScreen);
        init(name,region);
    }
    /**
     * With no GameScreen, act() always runs actions, but onDrag(), onTouchUp(), charging() and
     * reset() would still read gameScreen.
     */
    public MaterialsActor(String name,TextureRegion region){
        init(name, region);
    }
    public MaterialsActor(String name,TextureRegion region,GameScreen gameScreen){
        setGameScreen(gameScreen);
        init(name, region);
    }
    private void init(String name,TextureRegion region){
        setName(name);
        setDrawable(new TextureRegionDrawable(region));
        setSize(region.getRegionWidth(), region.getRegionHeight());
        MyUtils.setCenterOrigin(this);
        // Burger ingredients return right after this check, so they never get the kind flags or
        // the touch listener below.
        for(int i = 0;i < structure.length;i ++) {//检查是否为组成汉堡的食材
            if (structure[i].equals(name)) {
                isEndProduct = false;
                break;
            }
        }
        if(!isEndProduct){
            return;
        }
        for(int i = 0;i < drinks.length;i ++) {//检查是否是饮料
            if (drinks[i].equals(name)) {
                isDrinks = true;
                break;
            }
        }
        // dessert[0] marks a chip item; dessert[1] and dessert[2] are cake or pie, which are
        // served but get no listener here.
        if(name.equals(dessert[0])){
            isChip = true;
        }else if(name.equals(dessert[1]) || name.equals(dessert[2])){
            isCakeOrPie = true;
        }
        // Only drinks and chips receive the drag listener.
        if(!isDrinks && !isChip) return;
        this.addListener(new InputListener(){
            float startX,startY;
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // A chip can be picked up at any time, while a drink must be filled first.
                // Returning false means the drag and the drop never reach this listener.
                if(isFulled || isChip) {
                    MyUtils.playSound("pick_product");
                    zindex = getZIndex();//记录原始的zindex
                    toFront();
                    // Shifts the item so its bottom center sits under the touch point; startX and
                    // startY then hold that same anchor, so each drag keeps the item pinned there.
                    moveBy(x-getWidth()/2,y);
                    startX = getWidth()/2;
                    startY = 0;
                }
                return isFulled || isChip;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                onTouchUp();
            }
            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                moveBy(x-startX,y-startY);
                onDrag();
            }
        });
    }
    /**
     * The size is updated as well as the image, unlike the setDrawable calls elsewhere in this
     * class, which keep the old size.
     */
    public void changeRegion(TextureRegion region){
        setSize(region.getRegionWidth(), region.getRegionHeight());
        setDrawable(new TextureRegionDrawable(region));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Ends the sprite batch so the ShapeRenderer can draw the red bounds outline, then
        // restarts the batch for the next actors.
        if(debug){
            batch.end();
            MyGame.shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
            MyGame.shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            MyGame.shapeRenderer.setColor(Color.RED);
            Rectangle rectangle = getBounds();
            MyGame.shapeRenderer.rect(rectangle.x,rectangle.y,rectangle.width,rectangle.height);
            MyGame.shapeRenderer.end();
            batch.begin();
        }
    }
    public Rectangle getBounds(){
        // Adds the parent's position to the item's own, giving bounds one level up from the
        // parent; a parent must be set, or getParent() fails.
        return rectangle.set(getParent().getX() + getX(), getParent().getY() +getY() , getWidth(),getHeight());
    }
    public void setIndex(int index){
        this.index = index;
    }
    public int getIndex(){
        return index;
    }
    public MaterialsActor setPrice(int price){
        this.price = price;
        return this;
    }
    public MaterialsActor setTime(int time){
        this.time = time;
        return this;
    }
    public int getPrice(){
        return price;
    }
    public void setGameScreen(GameScreen gameScreen){
        this.gameScreen = gameScreen;
    }
    @Override
    public void act(float delta) {
        if(gameScreen != null){
            if(!gameScreen.isPause) {
                super.act(delta);
            }
        }else {
            super.act(delta);
        }
    }
    /**
     * Runs on each drag step. The first burger that overlaps the item and lacks this part is
     * activated, and every other burger is deactivated. Served foods also let the customer manager
     * check overlap, and the trash can opens while the item is over it.
     */
    public void onDrag(){
        if(!isEndProduct) {//是食材
            boolean isInBurger = false;
            for (int i = 0; i < gameScreen.burgerGroups.length; i++) {
                BurgerGroup burgerGroup = gameScreen.burgerGroups[i];
                if (burgerGroup != null) {
                    // isInBurger keeps later overlapping burgers from also lighting up, so one
                    // item activates one burger at most.
                    if (!isInBurger && burgerGroup.isInBurger(this) && !burgerGroup.isHaveThePart(this)) {//进入汉堡，谁碰到就是谁的
                        isInBurger = true;
                        if (!burgerGroup.isActive) {
                            burgerGroup.active();
                        }
                    } else {
                        if (burgerGroup.isActive) {
                            burgerGroup.inActive();
                        }
                    }
                }
            }
        }
        if(isDrinks || isChip || isCakeOrPie){
            gameScreen.customerManager.check(getBounds(),getName());
        }
        // The trash can is opened or closed on every step, so it closes again once the item leaves
        // it.
        if(gameScreen.trashCan.isInTrashcan(this)){
            gameScreen.trashCan.openTrashcan();
        }else {
            gameScreen.trashCan.closeTrashcan();
        }
    }

    /**
     * Resolves a drop in order: an ingredient over a burger is added and stops there; a served
     * food over a matching customer is delivered; an open trash can discards the item and charges
     * its price; anything left flies back to its start slot.
     */
    public void onTouchUp(){
        if(!isEndProduct) {//是食材
            for (int i = 0; i < gameScreen.burgerGroups.length; i++) {
                BurgerGroup burgerGroup = gameScreen.burgerGroups[i];
                if (burgerGroup != null) {
                    // Checks the same rule as onDrag() but takes the first burger in array order,
                    // so with overlapping burgers the one drawn as active is the one that receives
                    // the part.
                    if (burgerGroup.isInBurger(this) && !burgerGroup.isHaveThePart(this)) {//进入汉堡，谁碰到就是谁的
                        burgerGroup.addMat(this);
                        return;
                    }
                }
            }
        }
        if(isDrinks || isChip || isCakeOrPie){
            if(gameScreen.customerManager.check(getBounds(),getName())){
                gameScreen.customerManager.receiveFood();
                reset();
                if(gameScreen.isFirstLevel) {
                    gameScreen.guide(7,0);
                }
            }
        }
        if(gameScreen.trashCan.isOpen){//是否打开了垃圾桶
            MyUtils.playSound("rubbish");
            // Drinks and chips are reusable and go back to refill; every other item is destroyed.
            if(!isDrinks && !isChip) {
                remove();
            }else{//否则返回原位
                reset();
            }
            gameScreen.trashCan.closeTrashcan();
            gameScreen.dumpGarbage(price);
            return;
        }
        // Both targets stay 0 for names that match none of the branches below.
        float targetx = 0,targety = 0;
        String name = getName();
        if(name.equals(structure[7])){//奶酪
            targetx = Constant.Position.CheeseStartPosition[0];
            targety = Constant.Position.CheeseStartPosition[1];
        }else if(name.equals(structure[6])){//生菜
            targetx = Constant.Position.LettuceStartPosition[0];
            targety = Constant.Position.LettuceStartPosition[1];
        }else if(name.equals(structure[1])){//番茄
            targetx = Constant.Position.TomatoStartPosition[0];
            targety = Constant.Position.TomatoStartPosition[1];
        }else if(name.equals(dessert[1])){//派
            targetx = Constant.Position.PieStartPosition[0];
            targety = Constant.Position.PieStartPosition[1];
        }else if(name.equals(dessert[2])){//蛋糕
            targetx = Constant.Position.CakeStartPosition[0];
            targety = Constant.Position.CakeStartPosition[1];
        }else if(name.equals(drinks[0])){//可乐
            // Coke and chips have several slots, so their start position is looked up by index.
            targetx = Constant.Position.CokeStartPosition[index][0];
            targety = Constant.Position.CokeStartPosition[index][1];
        }else if(name.equals(drinks[1])){//鸡腿
            targetx = Constant.Position.JuiceStartPosition[0];
            targety = Constant.Position.JuiceStartPosition[1];
        }else if(name.equals(drinks[2])){//玉米
            targetx = Constant.Position.CoffeeStartPosition[0];
            targety = Constant.Position.CoffeeStartPosition[1];
        }else if(name.equals(drinks[3])){//冰块
            targetx = Constant.Position.IceStartPosition[0];
            targety = Constant.Position.IceStartPosition[1];
        }else if(name.equals(dessert[0])){//甜筒
            targetx = Constant.Position.ChipsStartPosition[index][0];
            targety = Constant.Position.ChipsStartPosition[index][1];
        }
        if(!isDrinks && !isChip) {
            // The duration is the distance divided by MoveSpeed, so each return trip moves at the
            // same speed; a trip twice as long takes twice as long.
            addAction(Actions.sequence(Actions.moveBy(targetx - getX(), targety - getY(), MyUtils.getDistance(targetx, targety, getX(), getY()) / Constant.Position.MoveSpeed),
                    Actions.removeActor()));
        }else{
            // Reusable items stay on stage and only have their original z-order restored when they
            // arrive.
            addAction(Actions.sequence(Actions.moveBy(targetx - getX(), targety - getY(), MyUtils.getDistance(targetx, targety, getX(), getY()) / Constant.Position.MoveSpeed),
                    new Action(){
                        @Override
                        public boolean act(float delta) {
                            setZIndex(zindex);//赋初始z值
                            return true;
                        }
                    }));
        }
    }
    /**
     * Starts cooking by item name: it plays a sound and starts the matching effect, then after
     * time seconds marks the item full, shows the finished image and stops the effect. The coke
     * and chip effects are chosen by index.
     */
    public void charging(){
        if(getName().equals(drinks[0])){
            gameScreen.startEffect(gameScreen.cokeEffect[index]);
            MyUtils.playSound("coke");
            addAction(Actions.delay(time, new Action() {
                @Override
                public boolean act(float delta) {
                    MyUtils.playSound("product_finish");
                    isFulled = true;
                    setDrawable(new TextureRegionDrawable(PopWindows.getRegion("cola")));
                    gameScreen.stopEffect(gameScreen.cokeEffect[index]);
                    return true;
                }
            }));
        }else if(getName().equals(drinks[1])){
            MyUtils.playSound("bananasplit");
            gameScreen.startEffect(gameScreen.soupEffect);
            // The oven shows its on image only while cooking and is switched back in the finish
            // action.
            gameScreen.oven.setDrawable(new TextureRegionDrawable(PopWindows.getRegion("oven_on")));
            addAction(Actions.sequence(Actions.delay(time), new Action() {
                @Override
                public boolean act(float delta) {
                    MyUtils.playSound("product_finish");
                    isFulled = true;
                    setDrawable(new TextureRegionDrawable(PopWindows.getRegion("drumstick_full")));
                    gameScreen.stopEffect(gameScreen.soupEffect);
                    gameScreen.oven.setDrawable(new TextureRegionDrawable(PopWindows.getRegion("oven")));
                    return true;
                }
            }));
        }else if(getName().equals(drinks[2])){
            MyUtils.playSound("beef_cook");
            gameScreen.startEffect(gameScreen.soupEffect2);
            gameScreen.corn_oven.setDrawable(new TextureRegionDrawable(PopWindows.getRegion("corn_oven_on")));
            addAction(Actions.delay(time, new Action() {
                @Override
                public boolean act(float delta) {
                    MyUtils.playSound("product_finish");
                    isFulled = true;
                    setDrawable(new TextureRegionDrawable(PopWindows.getRegion("corn_full")));
                    gameScreen.corn_oven.setDrawable(new TextureRegionDrawable(PopWindows.getRegion("corn_oven")));
                    gameScreen.stopEffect(gameScreen.soupEffect2);
                    return true;
                }
            }));
        }else if(getName().equals(drinks[3])){
            MyUtils.playSound("icecream");
            gameScreen.startEffect(gameScreen.iceEffect);
            addAction(Actions.delay(time, new Action() {
                @Override
                public boolean act(float delta) {
                    MyUtils.playSound("product_finish");
                    isFulled = true;
                    setDrawable(new TextureRegionDrawable(PopWindows.getRegion("water_ice1")));
                    gameScreen.stopEffect(gameScreen.iceEffect);
                    return true;
                }
            }));
        }else if(getName().equals(dessert[0])){
            MyUtils.playSound("icecream_cook");
            gameScreen.startEffect(gameScreen.coneEffect[index]);
            addAction(Actions.delay(time, new Action() {
                @Override
                public boolean act(float delta) {
                    MyUtils.playSound("product_finish");
                    isFulled = true;
                    setDrawable(new TextureRegionDrawable(PopWindows.getRegion("cone")));
                    gameScreen.stopEffect(gameScreen.coneEffect[index]);
                    return true;
                }
            }));
        }
    }
    /**
     * Puts a served or discarded item back into play. Drinks are emptied, moved to their start
     * slot and recharged; chips are moved back and hidden; cakes and pies are removed from the
     * stage.
     */
    public void reset(){//只有制作完成的才需要重置
        if(getName().equals(drinks[0])) {
            isFulled = false;
            setDrawable(new TextureRegionDrawable(PopWindows.getRegion("cola_empty")));
            setPosition(Constant.Position.CokeStartPosition[index][0], Constant.Position.CokeStartPosition[index][1]);
            charging();
        }else if(getName().equals(drinks[1])){
            isFulled = false;
            setDrawable(new TextureRegionDrawable(PopWindows.getRegion("drumstick")));
            setPosition(Constant.Position.JuiceStartPosition[0], Constant.Position.JuiceStartPosition[1]);
            charging();
        }else if(getName().equals(drinks[2])){
            isFulled = false;
            setDrawable(new TextureRegionDrawable(PopWindows.getRegion("corn")));
            setPosition(Constant.Position.CoffeeStartPosition[0], Constant.Position.CoffeeStartPosition[1]);
            charging();
        }else if(getName().equals(drinks[3])){
            isFulled = false;
            setDrawable(new TextureRegionDrawable(PopWindows.getRegion("water_ice0")));
            setPosition(Constant.Position.IceStartPosition[0], Constant.Position.IceStartPosition[1]);
            charging();
        }else if(isChip){
            setPosition(Constant.Position.ChipsStartPosition[index][0],Constant.Position.ChipsStartPosition[index][1]);
            setVisible(false);
        }else if(isCakeOrPie){
            remove();
            return;//这里return,不执行下面的zindex
        }else if(getName().equals(dessert[0])){
            remove();
            gameScreen.chip_empty_place[index] = 0;
            return;//这里return,不执行下面的zindex
        }
        // Restores the z-order saved when the item was picked up, so it no longer draws in front.
        setZIndex(zindex);
    }
    @Override
    public MaterialsActor clone() {
        return (MaterialsActor) super.clone();
    }
}
