/*
 * Builds and runs the fruit slot mini-game panel: initGroup lays out the reel machine, bet
 * buttons, spin and auto-spin buttons, jackpot label and twenty clickable payline indicators. A
 * spin is requested through SendData.onStartSlotGame3x3 with the current bet index, and the server
 * reply arrives in spine, which records history, starts the reels and, about 2.5 seconds later,
 * reveals winning lines and the win amount. The state shared across these steps is typeBet, the
 * selected bet index; lineChoose, the 0-based chosen lines; and moneyPot, the jackpot per bet
 * index. act polls the game info every two seconds, and onInfo animates the jackpot label for the
 * current bet.
 */
package com.game.kaola.dialog.minigame.fruits777;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.BaseGroup;
import com.game.kaola.dialog.minigame.slot3row.HistorySlot;
import com.game.kaola.group.NoHuEff;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.statics.InfoGame;
import com.game.kaola.utils.BrigdeToLogic;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyLabel;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GroupFruits extends BaseGroup {
    private Label lb_myMoney,lb_phien;
    private MyButton buttonQuay;
    private MyButton buttonDong;
    private Label lb_moneyWin;
    Image[] img_line, img_dot;
    FruitsMachine machine;
    public CheckBox cb_tuQuay;
    private MyButton[] buttonBet;
    private Label lb_quythuong;
    /**
     * Index of the selected bet, 0 to 2; it picks the bet button, the moneyPot entry shown and the
     * bet sent with each spin.
     */
    public byte typeBet;
    /**
     * 0-based indices of the chosen paylines; initGroup fills it with all twenty, and
     * setChooseline replaces it.
     */
    public byte[] lineChoose;
    NoHuEff nohuEff;
    private Group groupMachine;
    private int[] moneyPets;
    /**
     * Jackpot per bet index, replaced wholesale by onInfo; zeros until the first info reply.
     */
    long[] moneyPot = {0, 0, 0, 0};

    public GroupFruits(MainGame mainGame, BaseDialog base) {
        super(mainGame, base);
    }

    @Override
    public void show() {
        // Replaces the labels set in initGroup from moneyPets with the bet list held by BaseInfo,
        // so that list needs at least as many entries as there are buttons.
        for (int i = 0; i < buttonBet.length; i++) {
            buttonBet[i].myLabel.setText(BaseInfo.formatMoneyNoUnit(BaseInfo.gI().betListFruits.get(i)));
        }
        // Asks for fresh info right away, rather than waiting up to two seconds for the next poll
        // in act.
        SendData.onGetInfoGameMain(13);
        super.show();
    }

    @Override
    public void initGroup() {
        Image img_bg = new Image(ResourceManager.shared().atlasMainBum.findRegion("fruit777_bg"));
        img_bg.setSize(img_bg.getWidth() * 0.5f, img_bg.getHeight() * 0.5f);
        setSize(510, 391);
        setOrigin(getWidth() / 2, getHeight() / 2);

        addActor(img_bg);
        img_bg.setPosition(getWidth() / 2 - img_bg.getWidth() / 2
                , getHeight() / 2 - img_bg.getHeight() / 2);

        Image img_title = new Image(ResourceManager.shared().atlasMainBum.findRegion("fruit777_title"));
        img_title.setSize(img_title.getWidth() * 0.5f, img_title.getHeight() * 0.5f);
        img_title.setPosition(getWidth() / 2 - img_title.getWidth() / 2
                , getHeight() - 10);
        addActor(img_title);

        Group groupBack = new Group();
        groupBack.setSize(263, 262);
        groupMachine = new Group();
        groupMachine.setSize(groupBack.getWidth(), groupBack.getHeight());
        groupMachine.addActor(groupBack);
        groupMachine.setPosition(getWidth() / 2 - groupMachine.getWidth() / 2
                , getHeight() / 2 - groupMachine.getHeight() / 2 + 21);
        this.addActor(groupMachine);

        buttonQuay = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("trung_btnq"), 0.5f, "SPIN"
                , ResourceManager.shared().fontbutton, Color.FIREBRICK) {
            @Override
            public void precessClicked() {
                // A non-empty name means another slot game is still auto-spinning; the spin is
                // refused and an alert names both games.
                String gameName = BaseInfo.gI().getGameSlotStillAutoSpin();
                if (!gameName.isEmpty()) {
                    BaseInfo.gI().game.ui.popupAlert(ResourceManager.shared().BundleLang.format(
                            "WarningStillAutoSpinOtherGame", gameName
                            , gameName, BaseInfo.gI().getGameNameByGameId(13)));
                    return;
                }
                startSlot();

            }
        };
        buttonQuay.myLabel.setScale(1.1f);
        buttonQuay.setPosition(getWidth() / 2 - buttonQuay.getWidth() / 2, 4);
        addActor(buttonQuay);

        buttonDong = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("fruit777_btn1")
                , 0.5f, "NumLine", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
            }
        };
        // The line-count button takes no clicks; it only shows the count, which starts at 20 to
        // match the twenty lines that initGroup chooses by default.
        buttonDong.setDisableNotEff(true);
        buttonDong.myLabel.setText("NumLine", "20", true);
        buttonDong.setPosition(buttonQuay.getX() - buttonDong.getWidth() - 5, buttonQuay.getY() + 5);
        addActor(buttonDong);

        machine = new FruitsMachine();
        groupMachine.addActor(machine);

        machine.setPosition(0, 9);

        this.buttonBet = new MyButton[3];
        // Starting labels only; show overwrites them with BaseInfo's bet list each time the panel
        // opens.
        moneyPets = new int[]{10000 * InfoGame.heSo, 40000 * InfoGame.heSo, 100000 * InfoGame.heSo};
        for (int i = 0; i < buttonBet.length; i++) {
            // Captures the loop index for the click handler, since the handler runs after the loop
            // has finished.
            final int typeBet = i;
            buttonBet[i] = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("minigame_coin1")
                    , 0.5f, BaseInfo.formatMoneyNoUnit(moneyPets[i]), ResourceManager.shared().font, Color.WHITE) {
                @Override
                public void precessClicked() {
                    setBet(typeBet);
                }
            };
            // The (i - 1) offset centres button 1 vertically, with button 0 one button height
            // below it and button 2 one above.
            buttonBet[i].setPosition(15, getHeight() / 2 - buttonBet[i].getHeight() / 2 + buttonBet[i].getHeight() * (i - 1) + 5);
            addActor(buttonBet[i]);
        }

        Image cbOff = new Image(ResourceManager.shared().atlasMainBum.findRegion("trung_tick0"));
        Image cbOn = new Image(ResourceManager.shared().atlasMainBum.findRegion("trung_tick1"));
        CheckBox.CheckBoxStyle styleCB = new CheckBox.CheckBoxStyle(cbOff.getDrawable(), cbOn.getDrawable()
                , ResourceManager.shared().font, Color.WHITE);
        cb_tuQuay = new CheckBox("", styleCB);
        cb_tuQuay.getImage().setScaling(Scaling.fill);
        cb_tuQuay.getCells().get(0).size(cbOff.getWidth() * 0.5f, cbOff.getHeight() * 0.5f);
        cb_tuQuay.getCells().get(1).size(cbOff.getWidth() * 0.5f, cbOff.getHeight() * 0.5f);
        // The checkbox ignores touches so clicks reach buttonTuQuay, which holds it and toggles it
        // in code.
        cb_tuQuay.setTouchable(Touchable.disabled);

        MyButton buttonTuQuay = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("fruit777_btn3")
                , 0.5f, "AutoSpinTwoLine", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                String gameName = BaseInfo.gI().getGameSlotStillAutoSpin();
                // The warning only blocks switching auto-spin on; switching it off is always
                // allowed, even while another game auto-spins.
                if (!cb_tuQuay.isChecked() && !gameName.isEmpty()) {
                    BaseInfo.gI().game.ui.popupAlert(ResourceManager.shared().BundleLang.format(
                            "WarningStillAutoSpinOtherGame", gameName
                            , gameName, BaseInfo.gI().getGameNameByGameId(13)));
                    return;
                }
                // Toggles first and then spins only if auto-spin is now on; switching it off
                // starts no spin.
                cb_tuQuay.setChecked(!cb_tuQuay.isChecked());
                if (cb_tuQuay.isChecked()) {
                    startSlot();
                }
            }
        };
        buttonTuQuay.myLabel.setFontScale(0.8f);
        buttonTuQuay.myLabel.setY(-2);
        buttonTuQuay.addActor(cb_tuQuay);
        cb_tuQuay.setPosition(buttonTuQuay.getWidth() - 20, buttonTuQuay.getHeight() - 25);
        addActor(buttonTuQuay);
        buttonTuQuay.setPosition(buttonQuay.getX() + buttonQuay.getWidth() + 5, buttonQuay.getY() + 5);

        Image img_gold = new Image(ResourceManager.shared().atlasMainBum.findRegion("minigame_icon_coin"));
        img_gold.setSize(img_gold.getWidth() * 0.5f, img_gold.getHeight() * 0.5f);
        img_gold.setPosition(getWidth() / 2 - img_gold.getWidth() - 5, getHeight() - img_gold.getHeight() - 15);


        lb_myMoney = new Label("2342", new Label.LabelStyle(ResourceManager.shared().fontMoney, Color.WHITE));
        lb_myMoney.setWidth(img_gold.getWidth() - 15);
        lb_myMoney.setAlignment(Align.center);
        lb_myMoney.setPosition(img_gold.getX() + 20, img_gold.getY() + 3);
        lb_myMoney.setFontScale(0.9f);

        MyLabel label777 = new MyLabel("JACKPOT", ResourceManager.shared().fontHomeTitle, Color.WHITE);
        label777.setFontScale(0.8f);
        addActor(label777);
        label777.setPosition(getWidth() / 2 - label777.getWidth() - 20, img_gold.getY() + 25);

        Image imgBox = new Image(ResourceManager.shared().atlasMainBum.findRegion("icon_box_off"));
        imgBox.setSize(imgBox.getWidth() * 0.5f, imgBox.getHeight() * 0.5f);
        imgBox.setPosition(getWidth() / 2 - 20, getHeight() - imgBox.getHeight() - 15);
        addActor(imgBox);

        lb_quythuong = new Label("0", new Label.LabelStyle(ResourceManager.shared().fontMoney, Color.WHITE));
        addActor(lb_quythuong);

        lb_quythuong.setWidth(imgBox.getWidth() - 15);
        lb_quythuong.setAlignment(Align.center);
        lb_quythuong.setPosition(imgBox.getX() + 20, imgBox.getY() + 3);
        lb_quythuong.setFontScale(0.9f);

        lb_phien = new Label("#989877", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lb_phien.setPosition(5, getHeight() - 5);
        addActor(lb_phien);

        setBet(0);
        // Chooses all twenty lines by default, indices 0 to 19, so lineChoose.length is 20 until
        // setChooseline changes it.
        lineChoose = new byte[20];
        for (int i = 0; i < lineChoose.length; i++) {
            lineChoose[i] = (byte) i;
        }

        // Line numbers shown on the left and right side of the machine, bottom to top
        int[] arr = {17, 3, 11, 9, 13, 2, 14, 12, 6, 1};
        // The two arrays together cover line numbers 1 to 20 once each, so every img_line slot is
        // filled by the two loops below.
        int[] arr2 = {19, 5, 7, 18, 10, 20, 15, 16, 8, 4};

        img_dot = new Image[20];
        img_line = new Image[20];
        for (int i = 0; i < 10; i++) {
            // Line numbers are 1-based while img_line is 0-based; for example, the first left
            // indicator shows 17 and controls img_line[16].
            final int index = arr[i] - 1;

            Image img = new Image(ResourceManager.shared().atlasMainBum.findRegion("fruit777_cuoc02"));
            img.setSize(img.getWidth() * 0.5f, img.getHeight() * 0.5f);
            // Indicators stack upward: each sits one indicator height plus 3 units above the
            // previous one, starting at y = 8.
            img.setPosition(-17, 8 + (img.getHeight() + 3) * i);
            img.addListener(new ClickListener() {
                @Override
                public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                    // Hides every line before showing this one, so only the hovered line is
                    // visible even if a previous exit was missed.
                    for (int j = 0; j < img_line.length; j++) {
                        img_line[j].setVisible(false);
                    }
                    img_line[index].setVisible(true);
                    super.enter(event, x, y, pointer, fromActor);
                }

                @Override
                public void exit(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                    img_line[index].setVisible(false);
                    super.exit(event, x, y, pointer, fromActor);
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Returning true claims the touch so touchUp and cancel are delivered, and
                    // those hide the line again.
                    img_line[index].setVisible(true);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    img_line[index].setVisible(false);
                }

                @Override
                public void cancel() {
                    img_line[index].setVisible(false);
                }
            });

            Label label = new Label("" + arr[i], new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
            label.setFontScale(0.6f);
            label.setSize(img.getWidth(), img.getHeight());
            label.setPosition(img.getX(), img.getY() - 1.5f);
            label.setAlignment(Align.center);
            label.setTouchable(Touchable.disabled);

            // Line images are looked up by the 1-based number, while the array slot uses the
            // 0-based index.
            img_line[arr[i] - 1] = new Image(ResourceManager.shared().atlasMainBum.findRegion(
                    "linefruits" + arr[i]));
            img_line[arr[i] - 1].setSize(img_line[arr[i] - 1].getWidth() * 0.5f, img_line[arr[i] - 1].getHeight() * 0.5f);

            img_line[arr[i] - 1].setPosition(-7, -14);
            img_line[arr[i] - 1].setTouchable(Touchable.disabled);

            // The line image is added before the indicator and its label, so it draws beneath
            // them, and it ignores touches so it never blocks the indicators.
            groupMachine.addActor(img_line[arr[i] - 1]);
            groupMachine.addActor(img);
            groupMachine.addActor(label);
            img_line[arr[i] - 1].setVisible(false);
        }

        for (int i = 0; i < 10; i++) {
            // Same setup as the left column, but for the right-hand indicators at x = 256, each
            // bound to an index from arr2.
            final int index = arr2[i] - 1;

            Image img = new Image(ResourceManager.shared().atlasMainBum.findRegion("fruit777_cuoc02"));
            img.setSize(img.getWidth() * 0.5f, img.getHeight() * 0.5f);
            img.setPosition(256, 8 + (img.getHeight() + 3) * i);
            img.addListener(new ClickListener() {
                @Override
                public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                    for (int j = 0; j < img_line.length; j++) {
                        img_line[j].setVisible(false);
                    }
                    img_line[index].setVisible(true);
                    super.enter(event, x, y, pointer, fromActor);
                }

                @Override
                public void exit(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                    img_line[index].setVisible(false);
                    super.exit(event, x, y, pointer, fromActor);
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    img_line[index].setVisible(true);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    img_line[index].setVisible(false);
                }

                @Override
                public void cancel() {
                    img_line[index].setVisible(false);
                }
            });

            Label label = new Label("" + arr2[i], new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
            label.setFontScale(0.6f);
            label.setSize(img.getWidth(), img.getHeight());
            label.setPosition(img.getX(), img.getY() - 1.5f);
            label.setAlignment(Align.center);
            label.setTouchable(Touchable.disabled);

            img_line[arr2[i] - 1] = new Image(ResourceManager.shared().atlasMainBum.findRegion(
                    "linefruits" + arr2[i]));
            img_line[arr2[i] - 1].setSize(img_line[arr2[i] - 1].getWidth() * 0.5f, img_line[arr2[i] - 1].getHeight() * 0.5f);

            // Right-side lines are offset to x = -2, while left-side lines use -7; both share y =
            // -14 inside groupMachine.
            img_line[arr2[i] - 1].setPosition(-2, -14);
            img_line[arr2[i] - 1].setTouchable(Touchable.disabled);

            groupMachine.addActor(img_line[arr2[i] - 1]);
            groupMachine.addActor(img);
            groupMachine.addActor(label);
            img_line[arr2[i] - 1].setVisible(false);
        }
        MyButton btnRank = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("tx_btnRANK")
                , 0.5f) {
            @Override
            public void precessClicked() {
                // Requests the leaderboard and shows the waiting dialog until the reply arrives.
                SendData.onGetTopGameMain(13);
                mainGame.mainScreen.dialogWaitting.onShow();
                mainGame.ui.sendEvent("click_info_leaderboard_" + BaseInfo.gI().getGameNameCodeByGameId(13));
            }
        };
        btnRank.setPosition(getWidth() - btnRank.getWidth() - 20, getHeight() / 2 - btnRank.getHeight() / 2 + 5);
        addActor(btnRank);


        MyButton btnLichSu = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("tx_btnINFO")
                , 0.5f) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogInfoEgg.onShowHistory(13);
                mainGame.ui.sendEvent("click_info_leaderboard_" + BaseInfo.gI().getGameNameCodeByGameId(13));
            }
        };
        btnLichSu.setPosition(btnRank.getX(), btnRank.getY() + btnRank.getHeight() + 10);
        addActor(btnLichSu);

        MyButton btnHelp = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("tx_btnHELP")
                , 0.5f) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogHuongDan.onShowEggs(13);
            }
        };
        btnHelp.setPosition(btnRank.getX(), btnRank.getY() - btnHelp.getHeight() - 10);
        addActor(btnHelp);

        MyButton btnClose = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("tx_btnCLOSE")
                , 0.5f) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };

        btnClose.setPosition(getWidth() - btnClose.getWidth() + 15, getHeight() - btnClose.getHeight() / 2 - 8);
        addActor(btnClose);

        // Starts hidden; spine sets the real text and animates it only when a spin pays out.
        lb_moneyWin = new Label("FUCK", new Label.LabelStyle(ResourceManager.shared().fontMoneyDo, Color.WHITE));
        lb_moneyWin.setWidth(getWidth());
        lb_moneyWin.setAlignment(Align.center);
        lb_moneyWin.setVisible(false);
        addActor(lb_moneyWin);

        // Added last so the jackpot effect draws above every other child of this group.
        addActor(nohuEff = new NoHuEff());
        nohuEff.setPosition(getWidth() / 2, getHeight() / 2);
    }

    /**
     * Seconds gathered since the last info request in act.
     */
    float timeSend = 0;

    @Override
    public void act(float delta) {
        super.act(delta);
        // Adds delta before comparing, so a request goes out once two seconds have gathered; for
        // example, at 0.016 s a frame that is every 125 frames, and the count then restarts from
        // zero.
        if ((timeSend += delta) >= 2) {
            timeSend = 0;
            SendData.onGetInfoGameMain(13);
        }
        // Refreshed every frame from BaseInfo, so the balance follows changes made elsewhere.
        this.lb_myMoney.setText(BaseInfo.formatMoneyDetailNoUnit(BaseInfo.gI().mainInfo.money));
    }

    /**
     * Applies a bet selection: every button first gets its "disable" sprite and fixed label
     * colour, then only the chosen button gets its normal sprite, and the jackpot label jumps to
     * that bet's pot.
     */
    private void setBet(int index) {
        String[] str = {"minigame_coin3", "minigame_coin1", "minigame_coin2"};
        Color[] colorLB = {Color.BLUE, Color.ORANGE, Color.RED};
        typeBet = (byte) index;
        for (int i = 0; i < buttonBet.length; i++) {
            buttonBet[i].image.setDrawable(new TextureRegionDrawable(
                    ResourceManager.shared().atlasMainBum.findRegion(str[i] + "disable")));
            buttonBet[i].myLabel.setColor(colorLB[i]);
        }

        buttonBet[index].image.setDrawable(new TextureRegionDrawable(
                ResourceManager.shared().atlasMainBum.findRegion(str[index])));
        try {
            // Stops any running changeMoney animation started by onInfo, so it cannot overwrite
            // the pot value set next.
            lb_quythuong.clearActions();
            lb_quythuong.setText(BaseInfo.formatMoneyDetailNoUnit(moneyPot[typeBet]));
        } catch (Exception ignored) {

        }

    }

    public void setDefaultBet(byte defaultBetEgg) {
        System.out.println("Set Default Bet Eggs: " + defaultBetEgg);
        // Indices outside the bet list fall back to 0; for example, -1 or a value equal to the
        // list size both select the first bet.
        if (defaultBetEgg >= 0 && defaultBetEgg < BaseInfo.gI().betListFruits.size())
            setBet(defaultBetEgg);
        else setBet(0);
    }

    /**
     * Animates the label from the old pot to the new pot for the current bet only; the other pots
     * are shown when setBet switches to them.
     */
    public void onInfo(long[] moneyPot) {
        MainScreen.changeMoney(this.moneyPot[typeBet], moneyPot[typeBet], lb_quythuong);
        // Keeps the caller's array itself, so later reads of moneyPot see that array.
        this.moneyPot = moneyPot;
    }

    public void spine(final byte[][] result, final byte kindWindefine, final long money, final long currentMoney, final String phien, byte error, final long idMatch, final byte[] lineWin) {

        //luu lich su

        HistorySlot historySlot = new HistorySlot();
        historySlot.idMatch = idMatch;
        historySlot.result = BrigdeToLogic.fromByteArrayToIntArray(lineWin);
        historySlot.time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        historySlot.bet = BaseInfo.gI().betListFruits.get(typeBet);
        historySlot.win = money;
        historySlot.lineBet = lineChoose.length;
        mainGame.mainScreen.dialogInfoEgg.addItemSlot(historySlot, 13);
        // Starts the reel animation; the win display below is scheduled to match, using timeDelay.
        machine.spine(result);

        this.lb_phien.setText("#" + idMatch);
        if (money > 0) {
            lb_moneyWin.setText("+" + BaseInfo.formatMoneyDetail(money));
            lb_moneyWin.setVisible(false);
            lb_moneyWin.clearActions();
            lb_moneyWin.setPosition(0, getHeight() / 2 - 30);
            // With timeDelay at 3, the lines and label appear after 2.5 s, and the label then
            // rises 50 units, from height/2 - 30 to height/2 + 20, over one second before hiding.
            lb_moneyWin.addAction(Actions.sequence(
                    Actions.delay(timeDelay() - 0.5f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            setLineWin(lineWin);
                            // A win kind of 9 also plays the jackpot effect, at the same moment as
                            // the winning lines appear.
                            if (kindWindefine == 9) {
                                nohuEff.startEff();
                            }
                        }
                    }),
                    Actions.visible(true),
                    Actions.moveTo(0, getHeight() / 2 + 20, 1),
                    Actions.visible(false)
            ));
        }

        // The coin effect is scheduled separately and uses the same 2.5 s delay as the label.
        if (money > 0)
            effWhenWin();
    }

    /**
     * Shows the win coin effect: if the fruits dialog is open, coins fly from the screen centre to
     * the player's position after the delay; otherwise the mini-game manager is asked to play a
     * delayed effect for this game.
     */
    void effWhenWin() {
        if (mainGame.mainScreen.dialogFruits.isShowing) {
            final GroupFruits self = this;
            this.addAction(Actions.sequence(
                            Actions.delay(timeDelay() - 0.5f),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    Vector2 pos = mainGame.mainScreen.miniGame.getPosEndPlayer();
                                    // A zero vector means no player position is available, so
                                    // neither sound nor coins are played.
                                    if (!pos.equals(new Vector2())) {
                                        BaseInfo.gI().startWinMinigameAudio();
                                        // Screen coordinates are made local to this group by
                                        // subtracting its x and y, because the effect is created
                                        // relative to self.
                                        mainGame.mainScreen.tranferMOneyEffByPos(self, MainGame._WIDGTH / 2 - self.getX() , MainGame._HEIGHT / 2 - self.getY() , pos.x - self.getX() , pos.y - self.getY() , 20);
                                    }
                                }
                            })
                    ));
        } else mainGame.mainScreen.miniGame.effMoneyMiniGameDelay(13);
    }

    /**
     * Clears every line and its actions first, so a null argument (as startSlot passes) just hides
     * all lines; the values given are 0-based img_line indices.
     */
    private void setLineWin(byte[] index) {
        for (int i = 0; i < img_line.length; i++) {
            img_line[i].clearActions();
            img_line[i].setVisible(false);
        }

        if (index == null) return;

        // A single winning line simply stays visible; there is no blinking cycle.
        if (index.length == 1)
            img_line[index[0]].addAction(Actions.sequence(

                    Actions.visible(true)
            ));
        else
            for (int i = 0; i < index.length; i++) {
                Image img = img_line[index[i]];
                // With several lines, all appear staggered by 0.05 s and hide together at t = 2 s,
                // then each flashes alone for one second in order; for example, line i = 2 shows
                // at 0.1 to 2.0, then again at 4.0 to 5.0.
                img.addAction(Actions.sequence(

                        Actions.delay(i * 0.05f),
                        Actions.visible(true),
                        Actions.delay(2 - 0.05f * i),
                        Actions.visible(false),

                        Actions.delay(1 * i),
                        Actions.visible(true),
                        Actions.delay(1),
                        Actions.visible(false)
                ));
            }
    }

    /**
     * Turns a per-line flag array into the index list lineChoose; for example, flags true at 0, 3
     * and 4 give {0, 3, 4}, and the button then shows 3.
     */
    public void setChooseline(boolean[] chooseL) {
        lineChoose = null;

        // The first pass counts the chosen lines so the array can be sized exactly before the
        // second pass fills it in order.
        int count = 0;
        for (int i = 0; i < chooseL.length; i++) {
            if (chooseL[i])
                count++;
        }

        lineChoose = new byte[count];

        for (int i = 0, j = 0; i < chooseL.length; i++) {
            if (chooseL[i]) {
                lineChoose[j] = (byte) i;
                j++;
            }
        }
        buttonDong.myLabel.setText("NumLine", ""+ count, true);
    }

    /**
     * Same request as startSlot, but without the check on machine.isSpine, so it can ask for the
     * next spin while the reels are still moving.
     */
    public void startSlotAuto(){
        // With no line chosen, auto-spin is turned off as well as refused, so it does not keep
        // retrying.
        if (lineChoose.length == 0) {
            mainGame.mainScreen.toast.showToast("YouMustSelect1Line");
            cb_tuQuay.setChecked(false);
            return;
        }

        // Hides the previous spin's winning lines before asking for a new result.
        setLineWin(null);
        SendData.onStartSlotGame3x3((byte) 13,
                typeBet);
    }

    public void startSlot(){
        // Ignores clicks while the reels are still turning, so only one spin request is in flight
        // from this button.
        if (machine.isSpine) return;
        if (lineChoose.length == 0) {
            mainGame.mainScreen.toast.showToast("YouMustSelect1Line");
            cb_tuQuay.setChecked(false);
            return;
        }

        setLineWin(null);
        SendData.onStartSlotGame3x3((byte) 13,
                typeBet);
    }

    @Override
    public void hide() {
        super.hide();
        // Hiding the panel leaves auto-spin checked; the toast only tells the player the game
        // keeps running.
        if (cb_tuQuay.isChecked())
            mainGame.mainScreen.toast.showToast("WarningFruitsStillPlaying");
    }

    /**
     * Seconds used to time the win display; spine and effWhenWin fire their effects half a second
     * before this, at 2.5 s.
     */
    public float timeDelay() {
        return 3;
    }
}
