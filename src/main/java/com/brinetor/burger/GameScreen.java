/*
 * Runs one level of a food-serving game as a libGDX Screen. The constructor picks the level data,
 * show() builds the layered stage, and startGame() starts customers, dispensers and the guides.
 * Clicks on the desk put food into free plate and pan slots. Coins are credited to
 * realExpense/realFee as soon as a customer pays, but go into the displayed expense/fee only when
 * collected. Trash penalties take from both pairs. guideGroup is created only in startGame, so
 * guide, newItemGuide and showFinishDialog need startGame to have run first.
 */
package com.brinetor.burger;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.theflash.BezierMoveAction;
import com.game.theflash.MyStage;
import com.game.theflash.MyUtils;
import com.game.theflash.ParticleActor;
import com.game.theflash.T;
import com.game.theflash.TImage;

import java.util.ArrayList;

public class GameScreen implements Screen, Constant {
    MyStage stage;

    /**
     * Filled by initData from burgerData; each flag decides whether initWorktop builds the
     * matching station (lettuce_unlock, for instance, builds the "salad" dish).
     */
    boolean lettuce_unlock;
    boolean tomato_unlock;
    boolean cheese_unlock;

    boolean pie_unlock;
    boolean cake_unlock;
    boolean coffee_unlock;
    boolean cream_unlock;

    boolean juice_unlock;

    boolean chips_unlock;
    /**
     * How many chip slots initWorktop builds, getChipEmptyPlace searches and the fryer reveals; it
     * also indexes chips and chip_empty_place.
     */
    int chips_num;
    /**
     * Number of usable plate slots (unlock_plate) and pan slots (unlock_pan) out of four; slots at
     * or past these counts get a lock image and are skipped by the empty-place searches.
     */
    int unlock_plate;
    int unlock_pan;
    int chips_price;

    /**
     * Number of coke machines initWorktop builds, each taking one CokeStartPosition row.
     */
    int cokeNum;

    /**
     * Times read with getTime and handed to each actor's setTime; fry_time is also used directly
     * as the fryer's Actions.delay in seconds.
     */
    int coke_time;
    int beef_time;
    int juice_time;
    int coffee_time;
    int cream_time;
    int fry_time;

    /**
     * Prices read with getPrice and passed to the actors' setPrice; dumpGarbage later sizes
     * penalties from prices like these.
     */
    int coke_price;
    int beef_price;
    int lettuce_price;
    int tomato_price;
    int cheese_price;

    int pie_price;
    int cake_price;
    int juice_price;
    int coffee_price;
    int cream_price;

    public TImage oven;
    public TImage corn_oven;
    public MaterialsActor chips[] = new MaterialsActor[3];
    Label goldLabel;
    Label leftCustomer;
    ScoreProgressBar scoreProgressBar;

    public TrashCan trashCan;

    int level;

    LevelData.Level levelData;

    /**
     * One slot per plate; null means free, and the dough click fills the first free unlocked slot.
     */
    BurgerGroup burgerGroups[] = new BurgerGroup[4];

    /**
     * Uncollected coin per customer place; a slot is set when a customer pays and cleared when the
     * coin is tapped, so gameFinished can find coins still waiting.
     */
    TImage rewardGold[] = new TImage[4];

    /**
     * 0 marks a free slot for getChipEmptyPlace and getBeefEmptyPlace.
     */
    int[] chip_empty_place = new int[]{0, 0, 0,};
    int beef_empty_place[] = new int[]{0, 0, 0, 0,};
    int[] npc_place = new int[]{0, 0, 0, 0,};

    /**
     * Offsets per cook effect variant, added to a pan's position; e.g. variant 1 on pan 0 sits at
     * BeefPanPosition[0] + (12, 18).
     */
    public final int cookEffectPos[][] = {{14, 15}, {12, 18}, {12, 18}};
    public MParticleEffect[] cokeEffect = new MParticleEffect[3];
    public MParticleEffect[] coneEffect = new MParticleEffect[3];
    /**
     * One effect per pan (first index) and variant (second index), variant j loading
     * "cook(j+1).p".
     */
    public MParticleEffect[][] cookEffect = new MParticleEffect[4][3];
    public MParticleEffect orangeEffect;
    public MParticleEffect coffeeEffect;
    public MParticleEffect iceEffect;
    public MParticleEffect[] goldEffect = new MParticleEffect[4];
    ParticleActor particleActor;
    public MParticleEffect fryEffect;

    /**
     * Layers share this screen; the order show() adds them to the stage sets draw order: desk,
     * food, UI, particles, then frontGroup on top for dialogs and guides.
     */
    CanPauseGroup deskGroup = new CanPauseGroup(this);
    CanPauseGroup foodGroup = new CanPauseGroup(this);
    CanPauseGroup particleGroup = new CanPauseGroup(this);
    CanPauseGroup uIGroup = new CanPauseGroup(this);
    Group frontGroup = new Group();
    boolean isPause = false;

    /**
     * isStart gates the clock, isFrying blocks a second fry while one runs, isFinish makes the
     * finish dialog open once and ends the clock, isTimeOut marks that the clock reached zero.
     */
    boolean isStart = false;
    boolean isFrying = false;
    boolean isFinish = false;
    boolean isTimeOut = false;

    CustomerManager customerManager;

    /**
     * Every timed dispenser built in initWorktop; startGame calls charging on each.
     */
    ArrayList<MaterialsActor> drinkMachine = new ArrayList<MaterialsActor>();
    ArrayList<CookerMachine> iceCreamMachine = new ArrayList<CookerMachine>();

    /**
     * Last tutorial step passed to guide; isBurnGuide, set by step 8, freezes the clock.
     */
    int guide_step = 0;
    GuideGroup guideGroup;
    boolean isFirstLevel;
    boolean isBurnGuide;

    TImage[] cooker_top = new TImage[3];

    /**
     * levelList is indexed with level + 1. targetScore is the level target minus 5, and maxScore
     * scales it by ScoreRate[2]; e.g. target 105 gives targetScore 100 and maxScore 100 *
     * ScoreRate[2], the value the progress bar divides by.
     */
    public GameScreen(int level) {
        levelData = MyGame.levelData.levelList.get(level + 1);
        this.level = level;
        targetScore = levelData.target - 5;
        maxScore = targetScore * Settings.ScoreRate[2];
    }

    @Override
    public void show() {
        MyGame.mHandler.showAds();
        MyGame.inGame = true;
        MyUtils.playBgMusic(Assets.music_bgmain);
        // The batch is passed in, so the stage does not own it; dispose frees it separately.
        stage = new MyStage(new PolygonSpriteBatch());

        // Must precede initWorktop, which reads the unlock flags, counts, times and prices set
        // here.
        initData();

        // The customer layer sits between the two background images, so customers appear behind
        // game_bg.
        new TImage(PopWindows.getRegion("game_bg2")).add(stage).pos(0, 480, Align.topLeft);

        customerManager = new CustomerManager(this);
        stage.addActor(customerManager);
        new TImage(PopWindows.getRegion("game_bg")).add(stage);

        stage.addActor(deskGroup);
        // Invisible hit area over the dough drawn in the background; only its bounds and listener
        // matter.
        Actor dough = new Actor();

        dough.setBounds(386, 0, 98, 63);
        deskGroup.addActor(dough);

        dough.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                int place;
                // -1 means every unlocked plate is taken, and the click does nothing.
                if ((place = getBreadEmptyPlace()) != -1) {
                    if (isFirstLevel) {
                        guide(2, 0);
                    }
                    MyUtils.playSound("pick_product");
                    BurgerGroup burger = new BurgerGroup(GameScreen.this, place);
                    burgerGroups[place] = burger;
                    foodGroup.addActor(burger);

                    // For plates 2 and 3 the new burger is moved two steps down in foodGroup's
                    // draw order, below the two actors added just before it, or to the very back
                    // if its index is 2 or less.
                    if (place > 1) {
                        if (burger.getZIndex() > 2) {
                            burger.setZIndex(burger.getZIndex() - 2);
                        } else {
                            burger.toBack();
                        }
                    }
                }
            }
        });

        Actor beef = new Actor();
        beef.setBounds(530, 0, 118, 61);
        deskGroup.addActor(beef);

        beef.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // -1 when every unlocked pan is busy; the click is then ignored.
                int place = getBeefEmptyPlace();
                if (place != -1) {

                    if (isFirstLevel) {
                        guide(3, 0);
                    }
                    BeefActor beefActor = new BeefActor(place, GameScreen.this);
                    beefActor.setTime(beef_time).setPrice(beef_price).putInPan();
                    foodGroup.addActor(beefActor);
                }
            }
        });

        // The rectangle is the drop area passed to TrashCan, separate from where the can is drawn.
        trashCan = new TrashCan(this, new Rectangle(105, 0, 91, 79));
        trashCan.setPosition(105, 35);
        deskGroup.addActor(trashCan);
        stage.addActor(foodGroup);

        // One actor draws every running MParticleEffect; startEffect and stopEffect add and remove
        // effects on it.
        particleActor = new ParticleActor();
        particleGroup.addActor(particleActor);

        stage.addActor(uIGroup);
        stage.addActor(particleGroup);
        stage.addActor(frontGroup);

        orangeEffect = new MParticleEffect("orange.p");
        orangeEffect.setPosition(147, 143);

        coffeeEffect = new MParticleEffect("coffee.p");
        coffeeEffect.setPosition(266, 155);

        iceEffect = new MParticleEffect("sundae.p");
        iceEffect.setPosition(42, 55);

        fryEffect = new MParticleEffect("fry.p");
        fryEffect.setPosition(252, 35);

        for (int i = 0; i < 3; i++) {
            cokeEffect[i] = new MParticleEffect("coke.p");
            // Each cup effect sits at a fixed offset (+18, +52) from its machine's start position.
            cokeEffect[i].setPosition(Position.CokeStartPosition[i][0] + 18, Position.CokeStartPosition[i][1] + 52);
        }
        for (int i = 0; i < 3; i++) {
            coneEffect[i] = new MParticleEffect("cone.p");
            coneEffect[i].setPosition(Position.ChipsStartPosition[i][0] + 17, Position.ChipsStartPosition[i][1] + 57);
        }

        for (int i = 0; i < cookEffect.length; i++) {
            for (int j = 0; j < cookEffect[0].length; j++) {
                cookEffect[i][j] = new MParticleEffect("cook" + (j + 1) + ".p");
                cookEffect[i][j].setPosition(Position.BeefPanPosition[i][0] + cookEffectPos[j][0], Position.BeefPanPosition[i][1] + cookEffectPos[j][1]);
            }
        }

        // No position is set; collecting a coin makes the effect follow the coin actor.
        for (int i = 0; i < 4; i++) {
            goldEffect[i] = new MParticleEffect("gold.p");
        }

        Gdx.input.setInputProcessor(stage);

        // initTop reads customerManager's counts for the customer label, so customerManager must
        // exist first, as it does above.
        initWorktop();
        initTop();
    }

    /**
     * The switch value is assigned to guide_step before branching. Each step moves the guide
     * person, hand, text and spotlight to the next station, with the language picked by isChinese.
     * The clicks in this class call steps 2, 3 and 6, and startGame calls step 1. Step 5 uses
     * place to point at that customer's coin. Step 8 adds the guide to frontGroup itself, lets
     * touches pass through the spotlight and sets isBurnGuide, which stops the clock.
     */
    public void guide(int step, int place) {
        switch (guide_step = step) {
            case 1:
                guideGroup.setFlip(true);
                guideGroup.personPos(74, 6).handPos(438, -26).text(MyGame.mHandler.isChinese() ? "首先我来教你做墨西哥卷饼,先把玉米卷饼放到桌面上." : "Now I will teach you to make a Mexico roll,put the taco on the plate at first.");
                guideGroup.guideActor.focusCenter(432, 26).focusSize(161, 107);
                break;
            case 2:
                guideGroup.personPos(195, 7).handPos(595, -28).text(MyGame.mHandler.isChinese() ? "然后把碎牛肉放到煎锅上" : "Then put the beef on the pan.");
                guideGroup.guideActor.focusCenter(590, 23).focusSize(155, 119);
                break;
            case 3:
                guideGroup.personPos(120, -23).handPos(804, 33).text(MyGame.mHandler.isChinese() ? "等待牛肉煎熟了之后,将肉饼放到卷饼中" : "put the beef in the taco when the beef has been cooked");
                guideGroup.guideActor.focusCenter(815, 95).focusSize(107, 77);
                break;
            case 4:
                guideGroup.personPos(103, -15).handPos(491, 62).text(MyGame.mHandler.isChinese() ? "把卷饼递给顾客" : "hand the roll to the customer");
                guideGroup.guideActor.focusCenter(494, 130).focusSize(107, 77);
                break;
            case 5:
                guideGroup.personPos(112, -56).handPos(Position.RewardGoldPosition[place][0] + 30, Position.RewardGoldPosition[place][1] - 35).text(MyGame.mHandler.isChinese() ? "记得把钱收了" : "take the money");
                guideGroup.guideActor.focusCenter(Position.RewardGoldPosition[place][0] + 24, Position.RewardGoldPosition[place][1] + 20).focusSize(77, 59);
                break;
            case 6:
                guideGroup.personPos(363, -8).handPos(63, 90).text(MyGame.mHandler.isChinese() ? "顾客想要可乐" : "customer want cola");
                guideGroup.setFlip(false);
                guideGroup.guideActor.focusCenter(59, 156).focusSize(65, 71);
                break;
            case 7:
                // Last tutorial step: the hand is hidden and the guide switches to show-once mode.
                guideGroup.personPos(363, -8).handPos(63, 90).text(MyGame.mHandler.isChinese() ? "时间就是金钱,尽快完成顾客的需求可以获得更多小费哦" : "time is money,complete customers\' needs as soon as possible to get more tips");
                guideGroup.guideActor.focusCenter(429, 459).focusSize(95, 56);
                guideGroup.hand.setVisible(false);
                guideGroup.setShowOnce(this);
                break;
            case 8:

                frontGroup.addActor(guideGroup);
                isBurnGuide = true;
                guideGroup.setFlip(true);
                guideGroup.guideActor.touchThrough = true;
                guideGroup.clearListeners();
                guideGroup.personPos(250, -23).handPos(804, 33).text(MyGame.mHandler.isChinese() ? "不小心烤糊了,把它扔到垃圾桶吧.扔掉食物将会损失金钱哦." : "the beef is burnt,throw it to the trash.This will lost your coins.");
                guideGroup.guideActor.focusCenter(818, 98).focusSize(95, 77);
                break;
        }
    }

    /**
     * level is the unlocking item's unlock_level (level + 1 from startGame); each case spotlights
     * the station for that item. An unmatched level only switches the guide to show-once mode.
     */
    public void newItemGuide(int level) {
        switch (level) {
            case 3:
                guideGroup.setFlip(true);
                guideGroup.personPos(76, -7).handPos(713, 46).text(MyGame.mHandler.isChinese() ? "解锁了新食物:蔬菜沙拉" : "Unlock new item:Salad").drag();
                guideGroup.guideActor.focusCenter(713, 103).focusSize(110, 75).drag();
                break;
            case 8:
                guideGroup.setFlip(true);
                guideGroup.personPos(76, -7).handPos(677, 114).text(MyGame.mHandler.isChinese() ? "解锁了新食物:鳄梨酱" : "Unlock new item:Guacamole").drag();
                guideGroup.guideActor.focusCenter(678, 167).focusSize(92, 75).drag();
                break;
            case 13:
                guideGroup.setFlip(true);
                guideGroup.personPos(76, -7).handPos(650, 178).text(MyGame.mHandler.isChinese() ? "解锁了新食物:番茄酱" : "Unlock new item:Ketchup").drag();
                guideGroup.guideActor.focusCenter(651, 227).focusSize(89, 78).drag();
                break;
            case 20:
                guideGroup.personPos(540, -11).handPos(198, 83).text(MyGame.mHandler.isChinese() ? "解锁了新食物:炸鸡腿" : "Unlock new item:BBQ chicken").drag();
                guideGroup.guideActor.focusCenter(192, 138).focusSize(116, 81).drag();
                break;
            case 27:
                guideGroup.personPos(439, -20).handPos(276, -26).text(MyGame.mHandler.isChinese() ? "解锁了新物品:油炸机" : "Unlock new item:Frying Machine").drag();
                guideGroup.guideActor.focusCenter(263, 33).focusSize(152, 111).drag();
                break;
            case 36:
                guideGroup.setFlip(true);
                guideGroup.personPos(18, 116).handPos(485, 175).text(MyGame.mHandler.isChinese() ? "解锁了新食物:烤生蚝" : "Unlock new item:Baked Oysters").drag();
                guideGroup.guideActor.focusCenter(478, 233).focusSize(119, 78).drag();
                break;
            case 46:
                guideGroup.personPos(584, -12).handPos(302, 71).text(MyGame.mHandler.isChinese() ? "解锁了新食物:烤玉米棒" : "Unlock new item:Corn Stick").drag();
                guideGroup.guideActor.focusCenter(296, 132).focusSize(110, 93).drag();
                break;
            case 56:
                guideGroup.setFlip(true);
                guideGroup.personPos(-30, -12).handPos(562, 176).text(MyGame.mHandler.isChinese() ? "解锁了新食物:烤香肠" : "Unlock new item:Bratwurst").drag();
                guideGroup.guideActor.focusCenter(561, 233).focusSize(110, 93).drag();
                break;
            case 66:
                guideGroup.personPos(354, -45).handPos(49, -13).text(MyGame.mHandler.isChinese() ? "解锁了新物品:刨冰机" : "Unlock new item:Ice Machine").drag();
                guideGroup.guideActor.focusCenter(36, 58).focusSize(116, 162).drag();
                break;
        }
        guideGroup.setShowOnce(this);
    }

    /**
     * Each value is read by a fixed item index in burgerData; one station can use different
     * indexes for count, time and price (coke count and time from 5, price from 6).
     */
    private void initData() {

        lettuce_unlock = MyGame.burgerData.isUnlock(7);
        tomato_unlock = MyGame.burgerData.isUnlock(8);
        cheese_unlock = MyGame.burgerData.isUnlock(9);
        juice_unlock = MyGame.burgerData.isUnlock(10);
        chips_unlock = MyGame.burgerData.isUnlock(12);
        cake_unlock = MyGame.burgerData.isUnlock(14);
        coffee_unlock = MyGame.burgerData.isUnlock(15);

        pie_unlock = MyGame.burgerData.isUnlock(17);
        cream_unlock = MyGame.burgerData.isUnlock(18);
        unlock_plate = MyGame.burgerData.getNum(1);
        unlock_pan = MyGame.burgerData.getNum(3);
        cokeNum = MyGame.burgerData.getNum(5);
        chips_num = MyGame.burgerData.getNum(13);

        coke_time = MyGame.burgerData.getTime(5);
        beef_time = MyGame.burgerData.getTime(3);
        juice_time = MyGame.burgerData.getTime(11);
        coffee_time = MyGame.burgerData.getTime(16);
        cream_time = MyGame.burgerData.getTime(19);

        fry_time = MyGame.burgerData.getTime(13);

        coke_price = MyGame.burgerData.getPrice(6);
        beef_price = MyGame.burgerData.getPrice(4);
        lettuce_price = MyGame.burgerData.getPrice(7);
        tomato_price = MyGame.burgerData.getPrice(8);
        cheese_price = MyGame.burgerData.getPrice(9);

        pie_price = MyGame.burgerData.getPrice(17);
        cake_price = MyGame.burgerData.getPrice(14);
        cream_price = MyGame.burgerData.getPrice(18);
        juice_price = MyGame.burgerData.getPrice(10);
        coffee_price = MyGame.burgerData.getPrice(15);

        chips_price = MyGame.burgerData.getPrice(12);
    }

    /**
     * Called once per departing customer. Every call counts toward totalServedCustomer, but only a
     * payment (expense > 0) adds to servedCustomer, spawns a coin and credits realExpense/realFee
     * at once. The displayed totals grow only when the coin is collected. The "reward0" image
     * marks a payment with a tip.
     */
    public void addRewardGold(final int place, final int expense, final int fee) {
        customerManager.totalServedCustomer++;
        if (expense > 0) {
            MyUtils.playSound("client_pays");
            customerManager.servedCustomer++;
            leftCustomer.setText(customerManager.servedCustomer + "/" + customerManager.totalCustomer);
            TImage gold = null;

            if (fee > 0)
                gold = new TImage(PopWindows.getRegion("reward0"));
            else
                gold = new TImage(PopWindows.getRegion("reward1"));

            realExpense += expense;
            realFee += fee;

            final TImage finalGold = gold;
            gold.pos(Position.RewardGoldPosition[place][0], Position.RewardGoldPosition[place][1]).add(uIGroup).listener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchDown(event, x, y, pointer, button);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    MyUtils.playSound("get_coins");
                    if (isFirstLevel) {
                        guide(6, 0);
                    }
                    goldEffect[place].setFollowActor(event.getListenerActor());
                    startEffect(goldEffect[place]);
                    // Cleared before the flight starts, so gameFinished will not fire this coin
                    // again and the place can hold a new one.
                    rewardGold[place] = null;
                    // Two-second curve from the coin through (coin x + 100, 363) to (25, 432) near
                    // the gold icon; e.g. a coin at (300, 200) bends through (400, 363).
                    BezierMoveAction bezierMove = new BezierMoveAction();
                    ArrayList<Vector2> list = new ArrayList<Vector2>();
                    list.add(new Vector2(finalGold.getX(), finalGold.getY()));
                    list.add(new Vector2(finalGold.getX() + 100, 363));
                    list.add(new Vector2(25, 432));
                    bezierMove.setBezierPoints(list);
                    bezierMove.setDuration(2);
                    // The coin actor is hidden while it flies; only the gold effect following it
                    // is seen.
                    event.getListenerActor().setVisible(false);
                    event.getListenerActor().addAction(Actions.sequence(bezierMove, new Action() {
                        @Override
                        public boolean act(float delta) {
                            finalGold.remove();
                            stopEffect(goldEffect[place]);
                            updateGoldLabel(expense, fee);
                            return true;
                        }
                    }));
                }
            });
            rewardGold[place] = gold;
        }
        // The level ends when every customer has been handled, or after time-out once all
        // customers have left.
        if (customerManager.totalServedCustomer >= customerManager.totalCustomer || (isTimeOut && customerManager.isAllCustomerLeave())) {
            gameFinished();
        }
    }

    /**
     * Two seconds after finishing, any coin still waiting is collected by a synthetic touchUp,
     * place i at 2 + 0.1 * i seconds. The dialog opens after 2 seconds if no coin was waiting,
     * else after 4, leaving room for the two-second flights. Repeated calls are harmless because
     * showFinishDialog runs only once.
     */
    public void gameFinished() {
        float delay = 2;
        boolean isAllEmpty = true;
        for (int i = 0; i < rewardGold.length; i++) {
            if (rewardGold[i] != null) {
                isAllEmpty = false;
            }
            final int custom_index = i;
            foodGroup.addAction(Actions.delay(delay + i * 0.1f, new Action() {
                @Override
                public boolean act(float delta) {
                    if (rewardGold[custom_index] != null) {
                        rewardGold[custom_index].fire(getInputEvent(rewardGold[custom_index]));
                    }
                    return true;
                }
            }));
        }
        foodGroup.addAction(Actions.delay(isAllEmpty ? delay : delay + 2, new Action() {
            @Override
            public boolean act(float delta) {
                showFinishDialog();
                return true;
            }
        }));
    }

    /**
     * The pass test uses realExpense + realFee, which already includes uncollected coins. From
     * level 4, while the comment key is unset, a passing finish counts left_count down. At 0 the
     * comment window replaces the finish window and the count resets to 4, so it appears on the
     * 1st, 6th, 11th passing finish, and so on.
     */
    public void showFinishDialog() {
        if (isFinish) {
            return;
        }
        if (guideGroup.getParent() != null) {
            guideGroup.remove();
        }
        isFinish = true;
        int isShowCommentWindow = 0;
        if (realExpense + realFee >= targetScore) {
            if (level >= 4 && !Settings.prefs.getBoolean(MyGame.mHandler.getCommentKey(), false)) {
                int leftCount = Settings.prefs.getInteger("left_count", 0);
                if (leftCount == 0) {
                    PopWindows.showCommentWindow(frontGroup, this);
                    Settings.prefs.putInteger("left_count", 4).flush();
                    isShowCommentWindow = 1;
                } else {
                    if (leftCount > 0) {
                        leftCount--;
                    } else {
                        leftCount = 0;
                    }
                    Settings.prefs.putInteger("left_count", leftCount).flush();
                }
            }
        }
        if (isShowCommentWindow == 0)
            PopWindows.showFinishWindow(frontGroup, this);
    }

    /**
     * Only the type is set; Actor.fire supplies stage and target, which is enough for the coin's
     * touchUp handler.
     */
    public InputEvent getInputEvent(Actor actor) {
        InputEvent event = new InputEvent();
        event.setType(InputEvent.Type.touchUp);
        return event;
    }

    int realExpense;
    int realFee;

    /**
     * Penalty tiers: price below 4 costs 1, below 8 costs 3, otherwise half the price rounded
     * down. It is taken from expense first, then fee, never below zero. E.g. expense 5, fee 4,
     * price 16 gives penalty 8: expense becomes 0, fee 1, and the real totals drop by 5 and 3.
     */
    public void dumpGarbage(int price) {
        int penalty = 0;

        if (price < 4) {
            penalty = 1;
        } else if (price < 8) {
            penalty = 3;
        } else {
            penalty = price / 2;
        }

        if (expense >= penalty) {
            expense -= penalty;
            realExpense -= penalty;
        } else if (expense + fee >= penalty) {
            fee = fee - (penalty - expense);

            realExpense -= expense;
            realFee -= (penalty - expense);
            expense = 0;
        } else {
            realExpense -= expense;
            realFee -= fee;

            expense = 0;
            fee = 0;
        }

        // Adds nothing; it only redraws the label and progress bar with the reduced totals.
        updateGoldLabel(0, 0);
        // The floating label shows the full penalty even when less money was left to take.
        Label effect = new Label("-" + penalty, Assets.fz24Style);
        effect.setPosition(trashCan.getX() - effect.getPrefWidth() - 5, trashCan.getY() + 10);
        uIGroup.addActor(effect);
        effect.addAction(Actions.sequence(Actions.moveBy(0, 30, 0.3f), Actions.removeActor()));
    }

    int expense;
    int fee;
    float maxScore;
    int targetScore;

    /**
     * Adds the collected amounts, then shows their sum and feeds sum / maxScore to the progress
     * bar.
     */
    public void updateGoldLabel(int expense, int fee) {
        this.expense += expense;
        this.fee += fee;
        goldLabel.setText(this.expense + this.fee + "");
        scoreProgressBar.setProgress((this.expense + this.fee) / maxScore);
    }

    private void initTop() {
        new TImage(PopWindows.getRegion("money_bar")).pos(39, 434).add(uIGroup);
        scoreProgressBar = new ScoreProgressBar(PopWindows.getRegion("gold_progress"));
        scoreProgressBar.setPosition(59, 441);
        uIGroup.addActor(scoreProgressBar);
        new TImage(PopWindows.getRegion("gold_icon")).pos(28, 434).add(uIGroup);
        new TImage(PopWindows.getRegion("custom_bar")).pos(548, 434).add(uIGroup);
        new TImage(PopWindows.getRegion("time_bar")).pos(349, 429).add(uIGroup);

        // Pause is disabled during the first-level tutorial.
        new TImage(PopWindows.getRegion("btn_pause")).pos(792, 428).add(uIGroup).isButton(new TImage.TClickListener() {
            @Override
            public void onClicked(TImage image) {
                if (!isFirstLevel)
                    PopWindows.showPauseWindow(frontGroup, GameScreen.this);
            }
        }, 1);

        final Label leftTimeLabel = new Label(levelData.time + "", Assets.fz24Style);
        leftTimeLabel.setAlignment(Align.center);
        leftTimeLabel.setPosition(415, 443);
        // Counts down levelData.time seconds. The action ends, and is removed, at zero or once the
        // level is finished.
        leftTimeLabel.addAction(new Action() {
            float start_time = levelData.time;
            boolean isRed = false;

            @Override
            public boolean act(float delta) {
                // The clock is frozen before the start, during the first-level tutorial and while
                // the burnt-food guide is open.
                if (isStart && !isFirstLevel && !isBurnGuide)
                    start_time -= delta;

                // Clamped so the label never shows a negative number.
                if (start_time < 0) {
                    start_time = 0;
                }
                // The cast truncates, so 9.7 seconds left shows as 9.
                leftTimeLabel.setText((int) start_time + "");

                // Turns red once, at 10 seconds or less.
                if (!isRed && start_time <= 10) {
                    isRed = true;
                    leftTimeLabel.setColor(Color.RED);
                }
                // Time-out sends all customers away; addRewardGold then ends the level when the
                // last one leaves.
                if (start_time <= 0) {
                    isTimeOut = true;
                    customerManager.allOut();
                    return true;
                }
                if (isFinish) {
                    return true;
                }
                return false;
            }
        });

        goldLabel = new Label("0", Assets.fz24Style);
        goldLabel.setPosition(70, 443);
        leftCustomer = new Label(customerManager.servedCustomer + "/" + customerManager.totalCustomer, Assets.fz24Style);
        leftCustomer.setAlignment(Align.center);
        leftCustomer.setPosition(606, 441);
        uIGroup.addActor(leftTimeLabel);
        uIGroup.addActor(goldLabel);
        uIGroup.addActor(leftCustomer);

        // The target window opens as soon as the top bar is built.
        PopWindows.showTargetWindow(frontGroup, this);
    }

    /**
     * Builds the worktop: lock images over unusable plates and pans, a dish for each unlocked
     * ingredient, and dispensers. Pans are always drawn; e.g. unlock_pan 2 puts locks on pans 2
     * and 3.
     */
    private void initWorktop() {
        for (int i = 0; i < 4; i++) {
            if (i >= unlock_plate) {
                new TImage(PopWindows.getRegion("lock")).origonCenter().scale(Position.BurgerScale[i]).pos(Position.DiscEndPositionCenter[i][0] - 22, Position.DiscEndPositionCenter[i][1] - 20).add(foodGroup);
            }
        }


        for (int i = 0; i < 4; i++) {
            new TImage(PopWindows.getRegion("pan")).origonCenter().scale(Position.BeefScale[i]).pos(Position.BeefPanPosition[i][0] - 11, Position.BeefPanPosition[i][1] - 10).add(foodGroup);
            if (i >= unlock_pan) {
                new TImage(PopWindows.getRegion("lock")).origonCenter().scale(Position.BeefScale[i]).pos(Position.BeefPanPosition[i][0] + 7, Position.BeefPanPosition[i][1] + 2).add(foodGroup);
            }
        }

        if (lettuce_unlock) {
            T.at(new Dish(PopWindows.getRegion("salad"), new MaterialsActor(structure[6], PopWindows.getRegion("salad_piece"), this).setPrice(lettuce_price))).pos(684, 80).addTo(foodGroup);
        }

        if (tomato_unlock) {
            T.at(new Dish(PopWindows.getRegion("guacamole"), new MaterialsActor(structure[1], PopWindows.getRegion("guacamole_piece"), this).setPrice(tomato_price))).pos(658, 146).addTo(foodGroup);
        }

        if (cheese_unlock) {
            T.at(new Dish(PopWindows.getRegion("ketchup"), new MaterialsActor(structure[7], PopWindows.getRegion("ketchup_peace"), this).setPrice(cheese_price))).pos(630, 206).addTo(foodGroup);
        }

        if (cake_unlock) {
            T.at(new Dish(PopWindows.getRegion("oyster"), new MaterialsActor(dessert[2], PopWindows.getRegion("oyster_peace"), this).setPrice(cake_price))).pos(437, 204).addTo(foodGroup);
        }

        if (pie_unlock) {
            T.at(new Dish(PopWindows.getRegion("sausage"), new MaterialsActor(dessert[1], PopWindows.getRegion("sausage_peace"), this).setPrice(pie_price))).pos(526, 208).addTo(foodGroup);
        }

        for (int i = 0; i < cokeNum; i++) {
            // The machine image goes to the back and ignores touches, so it neither covers nor
            // steals taps from the cup actor.
            new TImage(PopWindows.getRegion("coke_machine")).add(foodGroup).pos(Position.CokeStartPosition[i][0] - 45, Position.CokeStartPosition[i][1] - 17).disableTouch().toBack();
            final MaterialsActor cola_empty = new MaterialsActor(drinks[0], i, PopWindows.getRegion("cola_empty"), this).setTime(coke_time).setPrice(coke_price);
            cola_empty.setPosition(Position.CokeStartPosition[i][0], Position.CokeStartPosition[i][1]);
            foodGroup.addActor(cola_empty);
            // Listed so startGame can start charging every dispenser.
            drinkMachine.add(cola_empty);
        }

        if (juice_unlock) {
            oven = new TImage(PopWindows.getRegion("oven_on")).add(foodGroup).pos(161, 169).disableTouch();

            final MaterialsActor orange = new MaterialsActor(drinks[1], PopWindows.getRegion("drumstick"), this).setTime(juice_time).setPrice(juice_price);
            orange.setPosition(Position.JuiceStartPosition[0], Position.JuiceStartPosition[1]);
            foodGroup.addActor(orange);
            drinkMachine.add(orange);

            // soupEffect (and soupEffect2 below) exist only when their station is unlocked.
            soupEffect = new MParticleEffect("soup.p");
            soupEffect.setPosition(189, 199);
        }

        if (coffee_unlock) {
            corn_oven = new TImage(PopWindows.getRegion("corn_oven_on")).add(foodGroup).pos(281, 168).disableTouch();
            final MaterialsActor corn = new MaterialsActor(drinks[2], PopWindows.getRegion("corn"), this).setTime(coffee_time).setPrice(coffee_price);
            corn.setPosition(Position.CoffeeStartPosition[0], Position.CoffeeStartPosition[1]);
            foodGroup.addActor(corn);
            drinkMachine.add(corn);
            soupEffect2 = new MParticleEffect("soup.p");
            soupEffect2.setPosition(305, 208);
        }

        if (cream_unlock) {
            new TImage(PopWindows.getRegion("ice_machine")).add(foodGroup).pos(-5, -1);
            final MaterialsActor ice = new MaterialsActor(drinks[3], PopWindows.getRegion("water_ice0"), this).setTime(cream_time).setPrice(cream_price);
            ice.setPosition(Position.IceStartPosition[0], Position.IceStartPosition[1]);
            foodGroup.addActor(ice);
            drinkMachine.add(ice);
        }

        if (chips_unlock) {
            new TImage(PopWindows.getRegion("pan_bottom")).pos(340, 91).add(foodGroup);
            final TImage chipActor = new TImage(PopWindows.getRegion("fry_machine0")).pos(205, 0).add(foodGroup);

            chipActor.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // A tap while frying is ignored. After fry_time seconds the fryer image resets
                    // and every chip slot is shown again.
                    if (!isFrying) {
                        startEffect(fryEffect);
                        MyUtils.playSound("chips_frying");
                        chipActor.setDrawable(new TextureRegionDrawable(PopWindows.getRegion("fry_machine1")));
                        isFrying = true;
                        chipActor.addAction(Actions.delay(fry_time, new Action() {
                            @Override
                            public boolean act(float delta) {
                                stopEffect(fryEffect);
                                MyUtils.playSound("product_finish");
                                chipActor.setDrawable(new TextureRegionDrawable(PopWindows.getRegion("fry_machine0")));
                                isFrying = false;
                                for (int i = 0; i < chips_num; i++) {
                                    chips[i].setVisible(true);
                                }
                                return true;
                            }
                        }));
                    }
                }
            });

            // Chip actors start hidden and appear only after a fry finishes.
            for (int i = 0; i < chips_num; i++) {
                MaterialsActor can = new MaterialsActor(dessert[0], i, PopWindows.getRegion("chips"), this).setPrice(chips_price);
                T.at(can).pos(Position.ChipsStartPosition[i][0], Position.ChipsStartPosition[i][1]).setVisiable(false).addTo(foodGroup);
                chips[i] = can;
            }
        }
    }

    /**
     * First free slot among the unlocked plates, or -1; e.g. unlock_plate 2 with plate 0 busy and
     * plate 1 null returns 1.
     */
    public int getBreadEmptyPlace() {
        for (int i = 0; i < unlock_plate; i++) {
            if (burgerGroups[i] == null) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same search over pans, with 0 in beef_empty_place meaning free.
     */
    public int getBeefEmptyPlace() {
        for (int i = 0; i < unlock_pan; i++) {
            if (beef_empty_place[i] == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same search over chip slots, bounded by chips_num.
     */
    public int getChipEmptyPlace() {
        for (int i = 0; i < chips_num; i++) {
            if (chip_empty_place[i] == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Draws the money bar as a region clipped to the progress fraction, plus three stars. starNum
     * is how many thresholds in progressRate have been reached (0 to 3); e.g. 0.85 passes 2/3 and
     * 0.8 but not 1, so two stars light.
     */
    public class ScoreProgressBar extends Actor {
        float progress;
        TextureRegion star[] = new TextureRegion[2];
        int starNum = 0;
        final int starOffset[] = new int[]{101, 124, 158};
        final float progressRate[] = new float[]{0.6666667f, 0.8f, 1};

        TextureRegion textureRegion;

        public ScoreProgressBar(TextureRegion textureRegion) {
            // A copy, so setRegionWidth changes this bar's region and not the atlas region it came
            // from.
            this.textureRegion = new TextureRegion(textureRegion);
            setSize(this.textureRegion.getRegionWidth(), this.textureRegion.getRegionHeight());
            setProgress(0);
            star[0] = PopWindows.getRegion("gold_star0");
            star[1] = PopWindows.getRegion("gold_star1");
        }

        public void setProgress(float progress) {
            this.progress = progress;

            int newStar = -1;
            for (int i = 0; i < progressRate.length; i++) {
                if (this.progress < progressRate[i]) {
                    newStar = i;
                    break;
                }
            }
            // No threshold lies above the progress, so all three stars are earned.
            if (newStar == -1) {
                newStar = 3;
            }
            if (starNum != newStar) {
                starNum = newStar;
            }

            // Clamped after the star count so a full bar never draws past its width; e.g. width
            // 200 at 0.5 draws 100 pixels.
            if (this.progress > 1) {
                this.progress = 1;
            }
            textureRegion.setRegionWidth((int) (getWidth() * this.progress));
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            batch.draw(textureRegion, getX(), getY());

            for (int i = 0; i < 3; i++) {
                // Stars below starNum use gold_star0, the rest gold_star1.
                batch.draw(star[starNum > i ? 0 : 1], getX() + starOffset[i], getY());
            }
        }
    }

    @Override
    public void render(float delta) {
        // Delta is capped at 1/30 s, so a long frame moves the clock, cooking and animations
        // forward by at most that much.
        stage.act(Math.min(delta, 1 / 30f));
        stage.draw();
    }

    /**
     * The long duration keeps the effect running until stopEffect removes it.
     */
    public void startEffect(MParticleEffect effect) {
        particleActor.addParticle(effect);
        effect.setDuration(100000);
    }

    /**
     * Starts customers and dispensers and creates the guide. The first level runs the tutorial
     * from step 1. An item unlocked for the first time at this level (unlock_level equal to level
     * + 1) gets its new-item guide and is then marked unlocked.
     */
    public void startGame() {
        isStart = true;
        customerManager.start();
        for (int i = 0; i < drinkMachine.size(); i++) {
            drinkMachine.get(i).charging();
        }
        guideGroup = new GuideGroup();
        isFirstLevel = Settings.isFirstLevel();
        if (isFirstLevel) {
            guide(1, 0);
            frontGroup.addActor(guideGroup);
        }
        int itemIndex = isGuideLevel();
        if (itemIndex != -1 && MyGame.burgerData.itemsList.get(itemIndex).unlock_level == (level + 1)) {
            frontGroup.addActor(guideGroup);
            newItemGuide(MyGame.burgerData.itemsList.get(itemIndex).unlock_level);
            MyGame.burgerData.itemsList.get(itemIndex).unLock();
        }
    }

    /**
     * Index of the first item reporting isFirstUnlock, or -1.
     */
    private int isGuideLevel() {
        for (int i = 0; i < MyGame.burgerData.itemsList.size(); i++) {
            if (MyGame.burgerData.itemsList.get(i).isFirstUnlock()) {
                return i;
            }
        }
        return -1;
    }

    public void stopEffect(ParticleEffect effect) {
        particleActor.removeEffect(effect);
    }

    MParticleEffect soupEffect;
    MParticleEffect soupEffect2;

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        // Leaving the screen tears it down at once.
        dispose();
    }

    @Override
    public void dispose() {
        MyGame.inGame = false;
        MyUtils.stopMusic(Assets.music_bgmain);
        // The stage does not own the batch it was given, so the batch is disposed on its own after
        // the stage.
        stage.dispose();
        stage.getBatch().dispose();
    }
}
