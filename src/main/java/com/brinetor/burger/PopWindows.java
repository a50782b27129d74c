/*
 * Builds each popup of the game as a full-screen group added to a caller's group. window() lays
 * down the dim mask, panel and title, and each show method fills it with labels, icons and buttons
 * whose listeners change Settings, call the platform handler or switch screens. Texts come from
 * t() in the handler's language and images from the main atlas, so Assets.load() must have run
 * first. A popup closes by removing its group; the pause popup sets the game's pause flag and its
 * Resume button clears it.
 */
package com.brinetor.burger;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.theflash.ButtonGroup;
import com.game.theflash.IActivityRequestHandler;
import com.game.theflash.MyScrollPane;
import com.game.theflash.MyUtils;
import com.game.theflash.TImage;

// 游戏里的各种弹窗: 每个方法把一个弹窗组加到给定的组上
public class PopWindows {
    /**
     * Gold granted each time the daily reward popup's Take button is pressed.
     */
    static final int DAILY_GOLD = 100;
    // 钻石换金币: {钻石, 金币}
    static final int[][] EXCHANGE = {{1, 100}, {10, 1200}};

    /**
     * Looks the name up in the atlas loaded by Assets.load(); findRegion gives null for a name the
     * atlas lacks.
     */
    public static TextureAtlas.AtlasRegion getRegion(String name) {
        return Assets.mainAtlas.findRegion(name);
    }

    /**
     * Chooses the text by asking the platform handler on every call, so MyGame.mHandler must
     * already be set.
     */
    static String t(String zh, String en) {
        return MyGame.mHandler.isChinese() ? zh : en;
    }

    // 半透明遮罩挡住下面的点击, 居中的面板和标题
    static Group window(Group parent, String name, String panel, String title) {
        // The group spans the whole 854 by 480 screen. The mask is stretched over it at 60 percent
        // alpha, and the panel is centred at (427, 240). The title sits 40 below the panel's top,
        // centred on x 427 for win_panel and on x 254 for any other panel.
        Group win = new Group();
        win.setName(name);
        win.setSize(854, 480);
        TImage mask = new TImage(getRegion("win_mask")).add(win);
        mask.setSize(854, 480);
        mask.setColor(1, 1, 1, 0.6f);
        TImage bg = new TImage(getRegion(panel)).add(win).pos(427, 240, Align.center);
        label(win, title, Assets.titleLabelStyle, panel.equals("win_panel") ? 427 : 254, bg.getTop() - 40);
        parent.addActor(win);
        return win;
    }

    /**
     * The button removes only the window group and changes no other state.
     */
    static void closeButton(final Group win, float x, float y) {
        new TImage(getRegion("btn_close")).name("close").add(win).pos(x, y, Align.center).isButton(new TImage.TClickListener() {
            @Override
            public void onClicked(TImage actor) {
                win.remove();
            }
        }, 1);
    }

    // 居中于 (cx, cy) 的文字, 换文字后仍居中
    static Label label(Group g, String text, Label.LabelStyle style, float cx, float cy) {
        // The label takes the size of its first text, is centred on (cx, cy) and made untouchable,
        // so clicks reach what lies under it, such as its button.
        Label label = new Label(text, style);
        label.setAlignment(Align.center);
        label.setPosition(cx, cy, Align.center);
        label.setTouchable(Touchable.disabled);
        g.addActor(label);
        return label;
    }

    static ButtonGroup button(Group g, String region, String name, String text, float cx, float cy, ButtonGroup.BClickListener l) {
        // The region is wrapped in a ButtonGroup and centred at (cx, cy), with the text centred
        // inside it in the 24 size style.
        ButtonGroup b = new ButtonGroup(new TImage(getRegion(region)), l);
        b.setName(name);
        b.setPosition(cx, cy, Align.center);
        label(b, text, Assets.fz24Style, b.getWidth() / 2, b.getHeight() / 2);
        g.addActor(b);
        return b;
    }

    // 飘起后消失的提示
    static void message(Group g, String text) {
        // The message starts at (427, 90), rises 20 pixels over one second, fades for 0.3 seconds
        // and then removes itself, so quick repeats overlap for a moment.
        Label msg = label(g, text, Assets.fz24Style, 427, 90);
        msg.setName("message");
        msg.addAction(Actions.sequence(Actions.moveBy(0, 20, 1f), Actions.fadeOut(0.3f), Actions.removeActor()));
    }

    static void updateCounters() {
        // Only the level screen's labels are refreshed; on any other screen this does nothing.
        if (MyGame.mGame.getScreen() instanceof LevelScreen) {
            ((LevelScreen) MyGame.mGame.getScreen()).updateLabel();
        }
    }

    public static void showTargetWindow(Group group, final GameScreen gameScreen) {
        // Shows the 1-based level number with the level data's target gold and time; Start removes
        // the popup before calling startGame().
        final Group win = window(group, "Target", "win_panel", t("第" + (gameScreen.level + 1) + "关", "Level " + (gameScreen.level + 1)));
        label(win, t("目标金币", "Target gold"), Assets.fz24Style, 427, 300);
        new TImage(getRegion("gold_icon")).add(win).pos(380, 250, Align.center);
        label(win, "" + gameScreen.levelData.target, Assets.titleLabelStyle, 440, 250);
        label(win, t("时间 " + gameScreen.levelData.time + " 秒", "Time " + gameScreen.levelData.time + "s"), Assets.fz24Style, 427, 195);
        button(win, "btn_green", "start", t("开始", "Start"), 427, 125, new ButtonGroup.BClickListener() {
            @Override
            public void onClicked(ButtonGroup actor) {
                win.remove();
                gameScreen.startGame();
            }
        });
    }

    public static void showPauseWindow(Group group, final GameScreen gameScreen) {
        // The flag is set before the window is built. Only Resume clears it; Restart and Map
        // replace the whole screen instead.
        gameScreen.isPause = true;
        MyGame.mHandler.gamePause(1, 0);
        final Group win = window(group, "Pause", "win_panel", t("暂停", "Paused"));
        button(win, "btn_green", "resume", t("继续", "Resume"), 427, 290, new ButtonGroup.BClickListener() {
            @Override
            public void onClicked(ButtonGroup actor) {
                gameScreen.isPause = false;
                win.remove();
            }
        });
        button(win, "btn_orange", "restart", t("重玩", "Restart"), 427, 210, new ButtonGroup.BClickListener() {
            @Override
            public void onClicked(ButtonGroup actor) {
                MyGame.mGame.setScreen(new GameScreen(gameScreen.level));
            }
        });
        button(win, "btn_blue", "map", t("地图", "Map"), 427, 130, new ButtonGroup.BClickListener() {
            @Override
            public void onClicked(ButtonGroup actor) {
                MyGame.mGame.setScreen(new LevelScreen());
            }
        });
    }

    // 星数与分数条一致: 分数/满分 达到 ScoreRate[i]/ScoreRate[2] 各得一星
    static int getStars(int score, float maxScore) {
        int stars = 0;
        for (float rate : Settings.ScoreRate) {
            // Each rate is compared as a share of the third, so ScoreRate[2] is the full mark.
            // With rates 30, 60 and 90, a score of 700 out of 1000 reaches 0.33 and 0.67 but not
            // 1.0, giving two stars.
            if (score / maxScore >= rate / Settings.ScoreRate[2]) stars++;
        }
        return stars;
    }

    public static void showFinishWindow(Group group, final GameScreen gameScreen) {
        final int level = gameScreen.level;
        // The score is the sum of the two real earnings. Only a pass records stars for the level
        // and adds the whole score to the gold; a failure adds nothing.
        int score = gameScreen.realExpense + gameScreen.realFee;
        boolean pass = score >= gameScreen.targetScore;
        int stars = 0;
        if (pass) {
            stars = getStars(score, gameScreen.maxScore);
            Settings.passLevel(level, stars);
            Settings.addGold(score);
        }
        MyGame.mHandler.gamePause(2, 0);
        Group win = window(group, "Finish", "win_panel", pass ? t("过关!", "Level Complete!") : t("失败了", "Level Failed"));
        // All three stars are drawn at twice size, at x 347, 427 and 507: earned ones use
        // gold_star0 and the rest gold_star1.
        for (int i = 0; i < 3; i++) {
            new TImage(getRegion(i < stars ? "gold_star0" : "gold_star1")).sizeScale(2).add(win).pos(347 + i * 80, 300, Align.center);
        }
        label(win, t("金币 ", "Gold ") + score + " / " + gameScreen.levelData.target, Assets.fz24Style, 427, 235);
        // Level indexes are 0-based, so Next appears only after passing an index from 0 to 78.
        boolean next = pass && level < 79;
        // 没有下一关时两个按钮居中
        float x = next ? 0 : 70;
        // With Next the buttons stand at 287, 427 and 567. Without it, x is 70, which moves Map to
        // 357 and Replay to 497.
        if (next) {
            button(win, "btn_green", "next", t("下一关", "Next"), 567, 130, new ButtonGroup.BClickListener() {
                @Override
                public void onClicked(ButtonGroup actor) {
                    MyGame.mGame.setScreen(new GameScreen(level + 1));
                }
            });
        }
        button(win, "btn_orange", "replay", t("重玩", "Replay"), 427 + x, 130, new ButtonGroup.BClickListener() {
            @Override
            public void onClicked(ButtonGroup actor) {
                MyGame.mGame.setScreen(new GameScreen(level));
            }
        });
        button(win, "btn_blue", "map", t("地图", "Map"), 287 + x, 130, new ButtonGroup.BClickListener() {
            @Override
            public void onClicked(ButtonGroup actor) {
                MyGame.mGame.setScreen(new LevelScreen(true));
            }
        });
    }

    public static void showCommentWindow(final Group group, final GameScreen gameScreen) {
        // Both choices remove this popup and then show the finish window in the same group.
        final Group win = window(group, "Comment", "win_panel", t("喜欢这个游戏吗?", "Enjoy the game?"));
        label(win, t("给我们一个好评吧!", "Please rate us!"), Assets.fz24Style, 427, 250);
        button(win, "btn_green", "rate", t("去评价", "Rate"), 337, 140, new ButtonGroup.BClickListener() {
            @Override
            public void onClicked(ButtonGroup actor) {
                // The comment key is stored and flushed before the handler is asked to rate.
                Settings.prefs.putBoolean(MyGame.mHandler.getCommentKey(), true).flush();
                MyGame.mHandler.rate();
                MyGame.mHandler.commentNow();
                win.remove();
                showFinishWindow(group, gameScreen);
            }
        });
        button(win, "btn_blue", "later", t("以后", "Later"), 517, 140, new ButtonGroup.BClickListener() {
            @Override
            public void onClicked(ButtonGroup actor) {
                MyGame.mHandler.commentLater();
                win.remove();
                showFinishWindow(group, gameScreen);
            }
        });
    }

    // 厨房: 左边标题和金币, 右边横向滚动的物品卡片; 第一张卡的升级按钮在 (523,145), 即第二次进入的指引处
    public static void showUpgradeWindow(Group group, final LevelScreen levelScreen) {
        final Group win = window(group, "Upgrade", "kitchen_panel", t("厨房", "Kitchen"));
        new TImage(getRegion("gold_icon")).add(win).pos(214, 320, Align.center);
        final Label gold = label(win, "" + Settings.getGold(), Assets.titleLabelStyle, 274, 320);
        Label hint = label(win, t("升级食物和设备, 赚更多的钱", "Upgrade your food and devices to earn more"), Assets.fz24Style, 254, 220);
        hint.setWrap(true);
        hint.setWidth(300);
        hint.setX(104);
        closeButton(win, 762, 430);
        Group list = new Group();
        // Cards step 181 pixels apart, so the list is the item count times 181 wide. Each card is
        // 172 wide and set 2 in, and the 305-wide pane shows less than two cards at once.
        list.setSize(MyGame.burgerData.itemsList.size() * 181, 270);
        for (int i = 0; i < MyGame.burgerData.itemsList.size(); i++) {
            final UpgradeItem item = MyGame.burgerData.itemsList.get(i);
            final Group card = new Group();
            card.setBounds(i * 181 + 2, 0, 172, 270);
            list.addActor(card);
            new TImage(getRegion("item_card")).add(card);
            TImage icon = new TImage(getRegion(item.icon)).add(card);
            // The icon shrinks so its longer side is at most 80 and is never enlarged: a 120 by 60
            // icon gets scale 0.67 and shows at 80 by 40.
            icon.sizeScale(Math.min(1, 80 / Math.max(icon.getWidth(), icon.getHeight()))).pos(86, 215, Align.center);
            label(card, MyGame.mHandler.isChinese() ? item.name : item.name_en, Assets.fz24Style, 86, 160);
            // A locked item is greyed out and shows its unlock level and a lock; it gets no level,
            // cost or upgrade button.
            if (item.isLock()) {
                icon.setColor(0.3f, 0.3f, 0.3f, 1);
                label(card, t("第" + item.unlock_level + "关解锁", "Opens at level " + item.unlock_level), Assets.fz20Style, 86, 115);
                new TImage(getRegion("lock")).add(card).pos(86, 30, Align.center);
                continue;
            }
            final Label lv = label(card, "", Assets.fz20Style, 86, 130);
            final Label cost = label(card, "", Assets.fz20Style, 86, 100);
            setItemText(item, lv, cost);
            button(card, "btn_upgrade", "upgrade_" + item.id, t("升级", "Upgrade"), 86, 30, new ButtonGroup.BClickListener() {
                @Override
                public void onClicked(ButtonGroup actor) {
                    // Max level is checked before gold, so a full item never reports a lack of
                    // gold.
                    if (item.isMaxLevel()) {
                        message(win, t("已经满级了", "Already at max level"));
                    } else if (Settings.getGold() < item.getUpgradeCost()) {
                        message(win, t("金币不足", "Not enough gold"));
                    } else {
                        // Gold is paid at the cost read before upgrade() runs. Then the card
                        // texts, the window's gold label and the level screen's labels are
                        // refreshed.
                        Settings.addGold(-item.getUpgradeCost());
                        item.upgrade();
                        setItemText(item, lv, cost);
                        gold.setText("" + Settings.getGold());
                        levelScreen.updateLabel();
                    }
                }
            });
        }
        MyScrollPane pane = new MyScrollPane(list);
        // The pane fills the panel's right part, from x 435 to 740.
        pane.setBounds(435, 115, 305, 270);
        win.addActor(pane);
    }

    static void setItemText(UpgradeItem item, Label lv, Label cost) {
        // Levels show 1-based on both sides, so level 0 of a maximum of 4 reads Lv 1/5; at max
        // level the cost line reads Max instead of a price.
        lv.setText(t("等级 ", "Lv ") + (item.getLevel() + 1) + "/" + (item.getMaxLevel() + 1));
        cost.setText(item.isMaxLevel() ? t("已满级", "Max") : t("升级 ", "Next ") + item.getUpgradeCost() + t(" 金币", " gold"));
    }

    public static void showDailyReward(Group group, final LevelScreen levelScreen) {
        final Group win = window(group, "Daily", "win_panel", t("每日奖励", "Daily Reward"));
        new TImage(getRegion("gold_icon")).sizeScale(2).add(win).pos(427, 275, Align.center);
        label(win, "+" + DAILY_GOLD, Assets.titleLabelStyle, 427, 215);
        button(win, "btn_green", "take", t("领取", "Take"), 427, 130, new ButtonGroup.BClickListener() {
            @Override
            public void onClicked(ButtonGroup actor) {
                // Take adds DAILY_GOLD, refreshes the level screen's labels and closes the popup,
                // which has no close button of its own.
                Settings.addGold(DAILY_GOLD);
                levelScreen.updateLabel();
                win.remove();
            }
        });
    }

    /**
     * Type 0 builds the gold shop and any other value the diamond shop; both get a close button at
     * (677, 400).
     */
    public static void showShopWindow(Group group, int type) {
        final Group win;
        if (type == 0) {
            win = window(group, "Gold_Shop", "win_panel", t("金币商店", "Gold Shop"));
            for (int i = 0; i < EXCHANGE.length; i++) {
                final int diamond = EXCHANGE[i][0], gold = EXCHANGE[i][1];
                // Exchange rows stand 75 pixels apart, at y 300 and y 225 for the two pairs.
                float y = 300 - i * 75;
                new TImage(getRegion("diamond_icon")).add(win).pos(225, y, Align.center);
                label(win, diamond + " →", Assets.fz24Style, 275, y);
                new TImage(getRegion("gold_icon")).add(win).pos(330, y, Align.center);
                label(win, "" + gold, Assets.fz24Style, 385, y);
                button(win, "btn_green", "exchange_" + diamond, t("兑换", "Exchange"), 580, y, new ButtonGroup.BClickListener() {
                    @Override
                    public void onClicked(ButtonGroup actor) {
                        // Diamonds are checked before anything changes. On success, diamonds are
                        // spent before gold is added, and then the counters refresh.
                        if (Settings.getDiamond() < diamond) {
                            message(win, t("钻石不足", "Not enough diamonds"));
                            return;
                        }
                        Settings.addDiamond(-diamond);
                        Settings.addGold(gold);
                        updateCounters();
                        message(win, t("兑换成功", "Exchanged"));
                    }
                });
            }
            label(win, t("看视频", "Watch video"), Assets.fz24Style, 245, 150);
            final TImage tip = new TImage(getRegion("video_tip")).add(win).pos(395, 150, Align.center);
            new TImage(getRegion("btn_video")).name("video").add(win).pos(580, 150, Align.center).isButton(new TImage.TClickListener() {
                @Override
                public void onClicked(TImage actor) {
                    // The request goes to the platform handler with code 2, the button and the tip
                    // image; nothing else is done here.
                    MyGame.mHandler.playVideoAd(2, actor, tip);
                }
            }, 1);
        } else {
            win = window(group, "Diamond_Shop", "win_panel", t("钻石商店", "Diamond Shop"));
            for (int i = 1; i <= 6; i++) {
                final int pack = i;
                // Packs 1 to 6 fill three columns and two rows: x is 277, 427 or 577 by column,
                // and y is 300 for packs 1 to 3 and 165 for packs 4 to 6, so pack 5 sits at (427,
                // 165).
                float x = 277 + (i - 1) % 3 * 150, y = (i - 1) / 3 == 0 ? 300 : 165;
                new TImage(getRegion("diamond_icon")).add(win).pos(x - 40, y, Align.center);
                // BUY_DIAMONDS is read only at indexes 1 to 6; index 0 is not used here.
                label(win, "" + IActivityRequestHandler.BUY_DIAMONDS[i], Assets.fz24Style, x + 18, y);
                button(win, "btn_orange", "buy_" + i, t("购买", "Buy"), x, y - 50, new ButtonGroup.BClickListener() {
                    @Override
                    public void onClicked(ButtonGroup actor) {
                        // The pack is passed as its number in text, such as "3", together with the
                        // pressed button.
                        MyGame.mHandler.purchase("" + pack, actor);
                    }
                });
            }
        }
        closeButton(win, 677, 400);
    }

    public static void showSettingWindow(Group group) {
        Group win = window(group, "Setting", "win_panel", t("设置", "Settings"));
        for (int i = 0; i < 2; i++) {
            final boolean music = i == 0;
            // Row 0 is music at y 280 and row 1 is sound at y 190.
            float y = 280 - i * 90;
            label(win, music ? t("音乐", "Music") : t("音效", "Sound"), Assets.fz24Style, 337, y);
            boolean on = music ? Settings.isMusicOn() : Settings.isSoundOn();
            new TImage(getRegion(on ? "switch_on" : "switch_off")).name(music ? "music" : "sound").add(win).pos(517, y, Align.center).isButton(new TImage.TClickListener() {
                @Override
                public void onClicked(TImage actor) {
                    // The setting is read again on each click rather than taken from the captured
                    // value, so repeated clicks keep toggling.
                    boolean on = !(music ? Settings.isMusicOn() : Settings.isSoundOn());
                    actor.setDrawable(new TextureRegionDrawable(getRegion(on ? "switch_on" : "switch_off")));
                    if (!music) {
                        Settings.setSoundOn(on);
                        return;
                    }
                    Settings.setMusicOn(on);
                    // Music starts or stops at once on the game or menu track, chosen by
                    // MyGame.inGame; the sound row only stores its flag.
                    Music m = MyGame.inGame ? Assets.music_bgmain : Assets.music_menu;
                    if (on) MyUtils.playBgMusic(m);
                    else MyUtils.stopMusic(m);
                }
            }, 1);
        }
        closeButton(win, 677, 400);
    }
}
