/*
 * Builds the level-select menu: a background, a top bar of currency counters and a settings
 * button, and a scrolling grid of 80 level buttons with a kitchen button. show() creates a fresh
 * stage each time and reads the guide flags from Settings.prefs, and those flags decide whether
 * the upgrade window, the daily reward and a guide overlay appear. hide() disposes the stage and
 * background, so a new screen instance or a new show() must follow. Other code refreshes the
 * counters through updateLabel(), and show() registers this screen with MyGame.mHandler.
 */
package com.brinetor.burger;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.theflash.ButtonGroup;
import com.game.theflash.ImageFont;
import com.game.theflash.MyScrollPane;
import com.game.theflash.MyStage;
import com.game.theflash.MyUtils;
import com.game.theflash.NumberLabel;
import com.game.theflash.TImage;

public class LevelScreen implements Screen{
    MyStage stage;
    Texture bgTexture;
    NumberLabel goldLabel,diamondLabel;
    Group upGroup,downGroup;
    Group kitchenGroup,levelGroup;//菜单中间的滚动组
    /**
     * Read in show(); true until a level is first started, which writes "guide_first_in" as false.
     */
    boolean firstInGuide = false;//新手指引第一次进入
    /**
     * Only set when the screen opens with the upgrade window and the first guide is already done.
     */
    boolean secondInGuide = false;//新手指引第二次进入，升级店铺
    boolean showUpgrade = false;
    /**
     * Passing true opens the upgrade window as soon as show() runs.
     */
    public LevelScreen(boolean isGoUpgrade){
        showUpgrade = isGoUpgrade;
    }
    public LevelScreen(){
        this(false);
    }
    @Override
    public void show() {
        MyUtils.playBgMusic(Assets.music_menu);
        // Defaults to true, so with no stored value the first-visit guide runs.
        firstInGuide = Settings.prefs.getBoolean("guide_first_in",true);
        MyGame.mHandler.setLevelScreen(this);
        stage = new MyStage();
        Gdx.input.setInputProcessor(stage);
        bgTexture = TImage.getTexture("menu_bg.png");
        stage.addActor(new TImage(bgTexture));
        upGroup = new Group();
        stage.addActor(upGroup);
        downGroup = new Group();
        stage.addActor(downGroup);
        initUp();
        initDown();
        MyGame.mHandler.initAd();
        MyGame.mHandler.hideAds();
        if(showUpgrade){
            // The second guide is looked up only on this path, so opening the screen without the
            // upgrade window never starts it.
            if(!firstInGuide) secondInGuide = Settings.prefs.getBoolean("guide_second_in",true);
            PopWindows.showUpgradeWindow(downGroup,this);
        }
        // Skipped whenever either guide is active, so the daily reward never covers a guide
        // overlay.
        if(!firstInGuide && !secondInGuide && MyUtils.shouldUpdateLoginDays()) {
            PopWindows.showDailyReward(downGroup, this);
        }
        //新手指导箭头
        GuideGroup guideGroup = new GuideGroup();
        if(firstInGuide){
            guideGroup.personPos(472,68).handPos(154,236).text(MyGame.mHandler.isChinese() ? "欢迎来到烧烤世界,点击进入关卡":"Welcome to BBQ World!");
            guideGroup.guideActor.focusCenter(181,315).focusSize(100,100);
            stage.addActor(guideGroup);
        }else if(secondInGuide){
            guideGroup.setFlip(true);
            guideGroup.personPos(-61,-65).handPos(547,85).text(MyGame.mHandler.isChinese() ? "在这里可以升级您的设备和食物,从而提高收入" :"You can upgrade your food and device here to improve your profit").drag();
            guideGroup.guideActor.focusCenter(523,145).focusSize(175,73).drag();
            stage.addActor(guideGroup);
            // Clearing "guide_second_in" here means the upgrade guide appears on one visit only.
            guideGroup.setShowOnce();
            Settings.prefs.putBoolean("guide_second_in",false).flush();
        }
        //按返回键
        stage.setMyKeyAction(new MyStage.MyKeyAction() {
            @Override
            public void keyDownAction(int keyCode) {
                MyGame.mHandler.exit();
            }
        });
        new TImage(getRegion("video")).pos(742,230).add(stage).isButton(new TImage.TClickListener() {
            @Override
            public void onClicked(TImage actor) {
                MyGame.mHandler.playVideoAd(1);
            }
        },1);
    }
    /**
     * Builds the centered menu panel, its title, the level grid inside a scroll pane and the
     * kitchen button, all inside levelGroup, which sits in downGroup.
     */
    private void initDown(){
        //菜单
        levelGroup = new Group();
        TImage shopBg = new TImage(getRegion("shop_bg")).add(levelGroup);
        levelGroup.setSize(shopBg.getWidth(),shopBg.getHeight());
        // Centers the panel horizontally on x = 427, whatever the width of the shop_bg image.
        levelGroup.setPosition(427-levelGroup.getWidth()/2,62);
        downGroup.addActor(levelGroup);
        //菜单标题
        Label title = new Label("请选择一个关卡",Assets.titleLabelStyle);
        if(!MyGame.mHandler.isChinese()) title.setText("Select A Level");
        title.setPosition(levelGroup.getWidth()/2 - title.getPrefWidth()/2,313);
        levelGroup.addActor(title);
        //菜单主页
        Group levelFram = new Group();
        final float itemWidth = 97;
        final float itemHeight = 94;
        // Integer division gives 80/6 = 13, plus one row for the 2 levels left over, so 14 rows
        // and a frame height of 14*94 = 1316.
        float row = 80/6 + 1;
        row = MathUtils.ceil(row);
        float frameHeight = itemHeight*row;
        levelFram.setSize(582,frameHeight);
        float[] scale = {0.8f,1,0.8f};
        int[][] posOffset = {{11,53},{33,56},{58,53}};
        for(int i = 0;i < 80;i ++){
            ButtonGroup buttonGroup;
            // Levels up to and including the current level index are playable, and the rest get
            // the locked image with no listener.
            if(i <= Settings.getCurrentLevel()){
                final int level = i;
                buttonGroup = new ButtonGroup(new TImage(Assets.btn_level[0]), new ButtonGroup.BClickListener() {
                    @Override
                    public void onClicked(ButtonGroup actor) {
                        // Starting any level ends the first-visit guide for good.
                        Settings.prefs.putBoolean("guide_first_in",false).flush();
                        MyGame.mGame.setScreen(new GameScreen(level));
                    }
                });
                // Draws one star per earned star, using the matching entry of scale and posOffset,
                // which both hold three entries.
                for(int s = 0;s < Settings.getLevelStar(i);s ++){
                    new TImage(getRegion("level_star")).scale(scale[s]).pos(posOffset[s][0],posOffset[s][1]).add(buttonGroup);
                }
            }else {
                buttonGroup = new ButtonGroup(new TImage(Assets.btn_level[1]),null);
            }
            // Six buttons per row are filled from the top of the frame; for i = 7 the column is 1
            // (x = 97) and the row is 1, so y = 1316 - 2*94 = 1128.
            buttonGroup.setPosition((i%6)*itemWidth,frameHeight - (i/6+1)*itemHeight);
            ImageFont levelFont = new ImageFont(getRegion("num_level"),0.8f);
            // Buttons are indexed from zero but labeled from one.
            levelFont.setText("" + (i+1));
            levelFont.setPosition(buttonGroup.getWidth() / 2 - levelFont.getWidth() / 2-3,6);
            buttonGroup.addActor(levelFont);
            levelFram.addActor(buttonGroup);
        }
        //菜单滚动
        MyScrollPane scrollPane = new MyScrollPane(levelFram);
        scrollPane.setSize(levelFram.getWidth(),282);
        scrollPane.setPosition(20,21);
        // Lays the pane out before the scroll position is set, so that position is applied against
        // the real content size.
        scrollPane.validate();
        // During the first guide the grid is locked at the top, so the guide's focus area stays
        // over the first level button.
        if(firstInGuide){
            scrollPane.setDisableScroll(true);
            scrollPane.setScrollY(0);
        }else {
            // Scrolls to the row holding the current level, e.g. level 20 is in row 3, giving 3*94
            // = 282.
            scrollPane.setScrollY((Settings.getCurrentLevel() / 6) * itemHeight);
        }
        // Shows the chosen scroll position at once instead of scrolling to it.
        scrollPane.updateVisualScroll();
        //厨房，打开升级窗口
        new TImage(getRegion("btn_kitchen")).add(levelGroup).isButton(new TImage.TClickListener() {
            @Override
            public void onClicked(TImage actor) {
                PopWindows.showUpgradeWindow(downGroup,LevelScreen.this);
            }
        },1).pos(8,300);
        levelGroup.addActor(scrollPane);
    }
    /**
     * Both counters open the shop window only when neither "Gold_Shop" nor "Diamond_Shop" is
     * already in downGroup, so shop windows never stack. The left counter passes 0 and the right
     * passes 1.
     */
    private void initUp(){//顶部文字、设置
        new TImage(getRegion("counter")).add(upGroup).pos(196,420).isButton(new TImage.TClickListener() {
            @Override
            public void onClicked(TImage actor) {
                if(downGroup.findActor("Gold_Shop") == null && downGroup.findActor("Diamond_Shop") == null){
                    PopWindows.showShopWindow(downGroup,0);
                }
            }
        },1).disableTouch();
        new TImage(getRegion("counter")).add(upGroup).pos(495,420).isButton(new TImage.TClickListener() {
            @Override
            public void onClicked(TImage actor) {
                if(downGroup.findActor("Gold_Shop") == null && downGroup.findActor("Diamond_Shop") == null){
                    PopWindows.showShopWindow(downGroup,1);
                }
            }
        },1).disableTouch();
        new TImage(getRegion("btn_setting")).add(upGroup).pos(696,420).isButton(new TImage.TClickListener() {
            @Override
            public void onClicked(TImage actor) {
                //设置界面
                PopWindows.showSettingWindow(downGroup);
            }
        },1);
        new TImage(getRegion("gold_icon")).add(upGroup).pos(180,420);
        new TImage(getRegion("diamond_icon")).add(upGroup).pos(479,419);
        goldLabel = new NumberLabel(""+Settings.getGold(),Assets.fz20Style);
        goldLabel.setAlignment(Align.center);
        // Centers the label text on x = 280 using its preferred width at creation; the diamond
        // label does the same at x = 575.
        goldLabel.setPosition(280 - goldLabel.getPrefWidth()/2, 431);
        upGroup.addActor(goldLabel);
        diamondLabel = new NumberLabel(""+Settings.getDiamond(),Assets.fz20Style);
        diamondLabel.setAlignment(Align.center);
        diamondLabel.setPosition(575 - diamondLabel.getPrefWidth()/2,431);
        upGroup.addActor(diamondLabel);
    }
    /**
     * Gives both counters the current totals from Settings; it needs show() to have run first,
     * since the labels are created there.
     */
    public void updateLabel(){
        goldLabel.setTarget(Settings.getGold());
        diamondLabel.setTarget(Settings.getDiamond());
    }
    /**
     * TextureAtlas.findRegion returns null when the name is missing from mainAtlas.
     */
    private TextureAtlas.AtlasRegion getRegion(String name) {
        return Assets.mainAtlas.findRegion(name);
    }
    @Override
    public void render(float delta) {
        stage.act();
        stage.draw();
    }
    @Override
    public void hide() {
        // Leaving this screen frees its resources, so a later show() depends on show() creating a
        // new stage and texture.
        dispose();
    }
    @Override
    public void dispose() {
        stage.dispose();
        bgTexture.dispose();
        MyUtils.stopMusic(Assets.music_menu);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void resume() {

    }
}
