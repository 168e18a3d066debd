/*
 * Builds and runs a three-reel slot minigame panel inside a dialog. initGroup lays out the
 * background, the spin, line-count and auto buttons, three bet buttons, the jackpot and balance
 * labels, twenty payline overlays with hover dots, and the navigation buttons. startSlot or
 * startSlotAuto need at least one chosen line; they clear any shown win lines and send a start
 * request with game id 12 and the selected bet index. spine takes a spin's result, logs a history
 * item, animates ThreeRow and schedules the win label, win lines and coin effects. act polls slot
 * info every two seconds, and onInfo animates the jackpot label; typeBet, moneyPot and lineChoose
 * are the state these methods share.
 */
package com.game.kaola.dialog.minigame.slot3row;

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

public class GroupSlot extends BaseGroup {

    /**
     * Three bet buttons; a button's index is the typeBet value it selects and the index used into
     * betListEasterEggs and moneyPot.
     */
    private MyButton[] buttonBet;
    /**
     * Its checked state marks auto-spin; touch is disabled on it, so only buttonAuto toggles it.
     */
    public CheckBox cb_tuQuay;
    private Label lb_moneyWin, lb_myMoney, lb_quythuong;
    private Label lb_phien;
    private Group groupTrung;
    ThreeRow threeRow;
    private MyButton buttonQuay;
    private MyButton buttonDong;
    NoHuEff nohuEff;
    /**
     * Initial bet amounts shown on the buttons, scaled by InfoGame.heSo; show later replaces these
     * labels with values from betListEasterEggs.
     */
    private int[] moneyPets;

    public GroupSlot(MainGame mainGame, BaseDialog baseDialog) {
        super(mainGame, baseDialog);

    }

    @Override
    public void show() {
        // Reads betListEasterEggs by index for each of the three buttons, so the list needs at
        // least three entries.
        for (int i = 0; i < buttonBet.length; i++)
            buttonBet[i].myLabel.setText(BaseInfo.formatMoneyNoUnit(BaseInfo.gI().betListEasterEggs.get(i)));
        // Requests jackpot info at once instead of waiting up to two seconds for the poll in act.
        SendData.onGetInfoSlot();
        super.show();
    }

    @Override
    public void initGroup() {
        // Textures are drawn at half size; the group takes the background's size, and every later
        // position is computed from that size, so this must run first.
        Image imgBGSlot = new Image(ResourceManager.shared().atlasMainBum.findRegion("trungBG"));
        imgBGSlot.setSize(imgBGSlot.getWidth() * 0.5f, imgBGSlot.getHeight() * 0.5f);
        addActor(imgBGSlot);
        setSize(imgBGSlot.getWidth(), imgBGSlot.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        Image title = new Image(ResourceManager.shared().atlasMainBum.findRegion("trungTITLE"));
        title.setSize(title.getWidth() * 0.5f, title.getHeight() * 0.5f);
        // The title's bottom edge sits at the group's top, so it is drawn above the background.
        title.setPosition(getWidth() / 2 - title.getWidth() / 2, getHeight());
        addActor(title);

        Image imageGroupTrung = new Image(ResourceManager.shared().atlasMainBum.findRegion("trungBG2"));
        imageGroupTrung.setSize(imageGroupTrung.getWidth() * 0.5f, imageGroupTrung.getHeight() * 0.5f);
        groupTrung = new Group();
        groupTrung.setSize(imageGroupTrung.getWidth(), imageGroupTrung.getHeight());
        groupTrung.addActor(imageGroupTrung);
        // groupTrung is centred and raised by 10; the reels, lines and dots are added to it, so
        // their coordinates are relative to it.
        groupTrung.setPosition(getWidth() / 2 - groupTrung.getWidth() / 2, getHeight() / 2 - groupTrung.getHeight() / 2 + 10);
        addActor(groupTrung);

        /* ==== NUT QUAY ==== */
        buttonQuay = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("trung_btnq"), 0.5f, "SPIN", ResourceManager.shared().fontbutton, Color.FIREBRICK) {

            @Override
            public void precessClicked() {
                // A non-empty code means another slot game is still auto-spinning, so the spin is
                // refused and an alert names that game and this one (id 12).
                String gameCodeStillAutoSpin = BaseInfo.gI().getGameSlotStillAutoSpin();
                if(!gameCodeStillAutoSpin.isEmpty()){
                    BaseInfo.gI().game.ui.popupAlert(ResourceManager.shared().BundleLang.format("WarningStillAutoSpinOtherGame",
                            gameCodeStillAutoSpin, gameCodeStillAutoSpin, BaseInfo.gI().getGameNameByGameId(12)));
                } else {
                    startSlot();
                }
            }
        };
        buttonQuay.myLabel.setScale(1.1f);
        buttonQuay.setPosition(getWidth() / 2 - buttonQuay.getWidth() / 2, 15);
        addActor(buttonQuay);

        /* ====  STRING NUM LINE====  */
        buttonDong = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("trung_btn2"), 0.5f, "NumLine", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
            }
        };
        // Display only: it shows the chosen line count, which setChooseline updates; the initial
        // 20 matches the default lineChoose.
        buttonDong.setDisableNotEff(true);
        buttonDong.myLabel.setText("NumLine", "20", true);
        buttonDong.setPosition(buttonQuay.getX() - buttonDong.getWidth() - 5, buttonQuay.getY() + 5);
        addActor(buttonDong);

        /* === QUAY TRAI CAY === */
        threeRow = new ThreeRow();
        groupTrung.addActor(threeRow);
        threeRow.setPosition(20, 10);

        /* === CAC LUA CHON QUAY === */

        buttonBet = new MyButton[3];
        // With heSo equal to 1, the three buttons show 10000, 40000 and 100000 until show relabels
        // them.
        moneyPets = new int[]{InfoGame.heSo * 10000, InfoGame.heSo * 40000, InfoGame.heSo * 100000};
        for (int i = 0; i < buttonBet.length; i++) {
            // The index is copied into a final local so each anonymous button selects its own bet.
            final int id = i;
            buttonBet[id] = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("minigame_coin1"), 0.5f, BaseInfo.formatMoneyNoUnit(moneyPets[id]), ResourceManager.shared().font, Color.WHITE) {
                @Override
                public void precessClicked() {
                    setBet(id);
                }
            };
            // Stacks the buttons around the vertical centre: id 0 is one button height below
            // centre, id 1 is centred and id 2 is one height above, all raised by 5.
            buttonBet[id].setPosition(15, getHeight() / 2 - buttonBet[id].getHeight() / 2 + buttonBet[id].getHeight() * (id - 1) + 5);
            addActor(buttonBet[id]);
        }
        /* === NUT AUTO === */

        Image imgCBOff = new Image(ResourceManager.shared().atlasMainBum.findRegion("trung_tick0"));
        Image imgCBOn = new Image(ResourceManager.shared().atlasMainBum.findRegion("trung_tick1"));
        CheckBox.CheckBoxStyle checkBoxStyle2 = new CheckBox.CheckBoxStyle(imgCBOff.getDrawable(), imgCBOn.getDrawable(), ResourceManager.shared().font, Color.WHITE);
        cb_tuQuay = new CheckBox("", checkBoxStyle2);
        cb_tuQuay.getImage().setScaling(Scaling.fill);
        cb_tuQuay.getCells().get(0).size(imgCBOff.getWidth() * 0.5f, imgCBOff.getHeight() * 0.5f);
        cb_tuQuay.getCells().get(1).size(imgCBOff.getWidth() * 0.5f, imgCBOff.getHeight() * 0.5f);
        // The tick box only mirrors the state; disabling touch lets clicks reach buttonAuto
        // underneath.
        cb_tuQuay.setTouchable(Touchable.disabled);
        MyButton buttonAuto = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("trung_btn3"), 0.5f, "AutoSpinTwoLine", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                String gameCodeStillAutoSpin = BaseInfo.gI().getGameSlotStillAutoSpin();
                // The other-game check applies only when turning auto-spin on, so turning it off
                // is always allowed. Turning it on starts the first spin at once, while turning it
                // off sends nothing.
                if(!cb_tuQuay.isChecked() && !gameCodeStillAutoSpin.isEmpty()){
                    BaseInfo.gI().game.ui.popupAlert(ResourceManager.shared().BundleLang.format("WarningStillAutoSpinOtherGame",
                            gameCodeStillAutoSpin, gameCodeStillAutoSpin, BaseInfo.gI().getGameNameByGameId(12)));
                } else {
                    cb_tuQuay.setChecked(!cb_tuQuay.isChecked());
                    if (cb_tuQuay.isChecked())
                        startSlot();
                }
            }
        };
        buttonAuto.myLabel.setFontScale(0.8f);
        buttonAuto.myLabel.setY(-2);
        buttonAuto.addActor(cb_tuQuay);
        // Puts the tick box in buttonAuto's top-right corner.
        cb_tuQuay.setPosition(buttonAuto.getWidth() - 20, buttonAuto.getHeight() - 25);
        addActor(buttonAuto);
        // Mirrors buttonDong: 5 units to the right of the spin button instead of the left.
        buttonAuto.setPosition(buttonQuay.getX() + buttonQuay.getWidth() + 5, buttonQuay.getY() + 5);

        /* ======================= THONG TIN ======================*/
        /* === THONG TIN === */
        Image vonImage = new Image(ResourceManager.shared().atlasMainBum.findRegion("minigame_icon_coin"));
        vonImage.setSize(vonImage.getWidth() * 0.5f, vonImage.getHeight() * 0.5f);
        vonImage.setPosition(getWidth() / 2 - vonImage.getWidth() - 5, getHeight() - vonImage.getHeight() - 15);

        lb_myMoney = new Label("2342", new Label.LabelStyle(ResourceManager.shared().fontMoney, Color.WHITE));
        lb_myMoney.setWidth(vonImage.getWidth() - 15);
        lb_myMoney.setAlignment(Align.center);
        lb_myMoney.setPosition(vonImage.getX() + 20, vonImage.getY() + 3);
        lb_myMoney.setFontScale(0.9f);


        MyLabel labelTitleQuy = new MyLabel("JACKPOT", ResourceManager.shared().fontHomeTitle, Color.WHITE);
        labelTitleQuy.setFontScale(0.8f);
        addActor(labelTitleQuy);
        // The JACKPOT title is placed from vonImage's Y, so it moves with the coin icon.
        labelTitleQuy.setPosition(getWidth() / 2 - labelTitleQuy.getWidth() - 20, vonImage.getY() + 25);

        /* === THONG TIN QUAY THUONG === */


        Image quyImage = new Image(ResourceManager.shared().atlasMainBum.findRegion("icon_box_off"));
        quyImage.setSize(quyImage.getWidth() * 0.5f, quyImage.getHeight() * 0.5f);
        quyImage.setPosition(getWidth() / 2 - 20, getHeight() - quyImage.getHeight() - 15);
        addActor(quyImage);

        lb_quythuong = new Label("0", new Label.LabelStyle(ResourceManager.shared().fontMoney, Color.WHITE));
        lb_quythuong.setWidth(quyImage.getWidth() - 15);
        lb_quythuong.setAlignment(Align.center);
        // The pot label overlays quyImage, 20 units in from its left edge and 15 narrower than it.
        lb_quythuong.setPosition(quyImage.getX() + 20, quyImage.getY() + 3);
        lb_quythuong.setFontScale(0.9f);
        addActor(lb_quythuong);


        addActor(lb_phien = new Label("#989877", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE)));
        // Placed just below the group's bottom edge; spine sets it to "#" plus the game id.
        lb_phien.setPosition(70, -lb_phien.getHeight() + 5);

        /* === THONG TIN BET === */
        setBet(0);

        // By default all twenty lines are chosen, as indices 0 to 19.
        this.lineChoose = new byte[20];
        for (int i = 0; i < lineChoose.length; i++)
            lineChoose[i] = (byte) i;

        // The two columns of ten 1-based line numbers; together they hold each number from 1 to 20
        // exactly once. That fills every img_line slot, which the enter handlers rely on when they
        // hide all of them.
        int[] linetrai = {17, 3, 11, 9, 13, 2, 14, 12, 6, 1};
        int[] linephai = {19, 5, 7, 18, 10, 20, 15, 16, 8, 4};
        img_dot = new Image[20];
        img_line = new Image[20];
        for (int i = 0; i < 10; i++) {
            final int id = i;
            // Converts the 1-based number to an img_line index: linetrai[0] = 17 gives
            // img_line[16] and the regions "dot17" and "linephucsinh17".
            final int lineIndex = linetrai[id] - 1;
            Image imgdot = new Image(ResourceManager.shared().atlasMain.findRegion("dot" + linetrai[id]));
            // The left dots stack upward from y = 5, each one dot height plus 3 above the last.
            imgdot.setPosition(-10, (imgdot.getHeight() + 3) * i + 5);
            imgdot.addListener(new ClickListener() {
                @Override
                public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                    // Hides every line before showing this one, so only one payline is visible
                    // while hovering.
                    for (int i = 0; i < img_line.length; i++) img_line[i].setVisible(false);
                    img_line[lineIndex].setVisible(true);
                    super.enter(event, x, y, pointer, fromActor);
                }

                @Override
                public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                    img_line[lineIndex].setVisible(false);
                    super.exit(event, x, y, pointer, toActor);
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    img_line[lineIndex].setVisible(true);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    img_line[lineIndex].setVisible(false);
                }

                @Override
                public void cancel() {
                    img_line[lineIndex].setVisible(false);
                }
            });

            Label dotLabel = new Label("" + linetrai[id], new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
            dotLabel.setFontScale(0.6f);
            dotLabel.setSize(imgdot.getWidth(), imgdot.getHeight());
            dotLabel.setPosition(imgdot.getX(), imgdot.getY());
            dotLabel.setAlignment(Align.center);
            dotLabel.setTouchable(Touchable.disabled);

            // Each line image covers groupTrung from (-5, 0) and is added before its dot, so the
            // dot and label draw on top; disabling touch keeps hover events going to the dots.
            img_line[linetrai[id] - 1] = new Image(ResourceManager.shared().atlasMain.findRegion("linephucsinh" + linetrai[id]));
            img_line[linetrai[id] - 1].setPosition(-5, 0);
            img_line[linetrai[id] - 1].setTouchable(Touchable.disabled);
            groupTrung.addActor(img_line[linetrai[id] - 1]);
            groupTrung.addActor(imgdot);
            groupTrung.addActor(dotLabel);
            // Hidden until its dot is hovered or setLineWin shows it.
            img_line[linetrai[id] - 1].setVisible(false);
        }
        for (int i = 0; i < 10; i++) {
            final int id = i;
            final int lineIndex = linephai[id] - 1;
            Image imgdot = new Image(ResourceManager.shared().atlasMain.findRegion("dot" + linephai[id]));
            // The right column uses x = 270 with the same vertical stacking as the left one.
            imgdot.setPosition(270, (imgdot.getHeight() + 3) * i + 5);
            imgdot.addListener(new ClickListener() {
                @Override
                public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                    for (int i = 0; i < img_line.length; i++) img_line[i].setVisible(false);
                    img_line[lineIndex].setVisible(true);
                    super.enter(event, x, y, pointer, fromActor);
                }

                @Override
                public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                    img_line[lineIndex].setVisible(false);
                    super.exit(event, x, y, pointer, toActor);
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    img_line[lineIndex].setVisible(true);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    img_line[lineIndex].setVisible(false);
                }

                @Override
                public void cancel() {
                    img_line[lineIndex].setVisible(false);
                }
            });

            Label dotLabel = new Label("" + linephai[id], new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
            dotLabel.setFontScale(0.6f);
            dotLabel.setSize(imgdot.getWidth(), imgdot.getHeight());
            dotLabel.setPosition(imgdot.getX(), imgdot.getY());
            dotLabel.setAlignment(Align.center);
            dotLabel.setTouchable(Touchable.disabled);

            img_line[linephai[id] - 1] = new Image(ResourceManager.shared().atlasMain.findRegion("linephucsinh" + linephai[id]));
            img_line[linephai[id] - 1].setPosition(-5, 0);
            img_line[linephai[id] - 1].setTouchable(Touchable.disabled);
            groupTrung.addActor(img_line[linephai[id] - 1]);
            groupTrung.addActor(imgdot);
            groupTrung.addActor(dotLabel);
            img_line[linephai[id] - 1].setVisible(false);
        }


        MyButton buttonHistory = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("tx_btnRANK"), 0.5f) {
            @Override
            public void precessClicked() {
                // Asks for the leaderboard and shows the waiting dialog, then logs a UI event.
                SendData.onGetTopSlot();
                mainGame.mainScreen.dialogWaitting.onShow();
                mainGame.ui.sendEvent("click_info_leaderboard_eggs");
            }

        };
        buttonHistory.setPosition(getWidth() - buttonHistory.getWidth() - 20, getHeight() / 2 - buttonHistory.getHeight() / 2 + 5);
        addActor(buttonHistory);


        MyButton buttonLichSu = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("tx_btnINFO"), 0.5f) {
            @Override
            public void precessClicked() {
                // Opens the history for game id 12; spine adds items to this same list.
                mainGame.mainScreen.dialogInfoEgg.onShowHistory(12);
                mainGame.ui.sendEvent("click_info_history_eggs");
            }

        };
        buttonLichSu.setPosition(buttonHistory.getX(), buttonHistory.getY() + buttonHistory.getHeight() + 10);
        addActor(buttonLichSu);


        MyButton butonHuongDan = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("tx_btnHELP"), 0.5f) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogHuongDan.onShowEggs(12);
            }
        };
        butonHuongDan.setPosition(buttonHistory.getX(), buttonHistory.getY() - butonHuongDan.getHeight() - 10);
        addActor(butonHuongDan);


        MyButton butonClose = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("tx_btnCLOSE"), 0.5f) {
            @Override
            public void precessClicked() {
                // Hiding the dialog leads to hide below, which warns if auto-spin is still on.
                dialog.onHide();
            }
        };
        butonClose.setPosition(getWidth() - butonClose.getWidth() + 15, getHeight() - butonClose.getHeight() / 2 + 10);
        addActor(butonClose);

        // Spans the full group width so centred text lines up; it stays hidden until spine runs
        // its win animation.
        lb_moneyWin = new Label("FUCK", new Label.LabelStyle(ResourceManager.shared().fontMoneyDo, Color.WHITE));
        lb_moneyWin.setWidth(getWidth());
        lb_moneyWin.setAlignment(Align.center);
        lb_moneyWin.setVisible(false);
        addActor(lb_moneyWin);

        /* == Eff NoHu == */
        addActor(nohuEff = new NoHuEff());
        nohuEff.setPosition(getWidth() / 2, getHeight() / 2);

    }

    /**
     * Latest jackpot value for each bet index, replaced as a whole by onInfo and read by setBet.
     */
    long[] moneyPot = {0, 0, 0,0};

    /**
     * Seconds since the last info request, built up in act.
     */
    float timeSend = 0;

    @Override
    public void act(float delta) {
        super.act(delta);
        timeSend += delta;

        // At 60 fps this fires about every 120 frames; setting it back to 0 drops the overshoot.
        if(timeSend >= 2) {
            timeSend = 0;
            SendData.onGetInfoSlot();
        }
        // The balance label is rewritten every frame from mainInfo.money.
        lb_myMoney.setText(BaseInfo.formatMoneyDetailNoUnit(BaseInfo.gI().mainInfo.money));
    }

    /**
     * Index of the selected bet, sent with each spin and used to pick the pot value shown.
     */
    public byte typeBet;

    private void setBet(int id) {
        // Unselected buttons use the region name plus "disable": setBet(1) gives buttons 0 and 2
        // "minigame_coin3disable" and "minigame_coin2disable", and button 1 "minigame_coin1".
        String[] idcoin = {"minigame_coin3", "minigame_coin1", "minigame_coin2"};
        Color[] colors = {Color.BLUE, Color.ORANGE, Color.RED};
        typeBet = (byte) id;
        for (int i = 0; i < buttonBet.length; i++) {
            buttonBet[i].image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion(idcoin[i] + "disable")));
            buttonBet[i].myLabel.setColor(colors[i]);
        }
        buttonBet[id].image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion(idcoin[id])));
        try {
            // Stops any count animation started by onInfo before jumping the label to the stored
            // pot of the new bet.
            lb_quythuong.clearActions();
            lb_quythuong.setText(BaseInfo.formatMoneyDetailNoUnit(moneyPot[typeBet]));
        } catch (Exception e) {
        }
    }

    public void setDefaultBet(byte bet){
        System.out.println("Set Default Bet Eggs: " + bet);
        // Out-of-range values fall back to the first bet: with three entries, 5 or -1 both become
        // 0.
        if(bet < 0 || bet >= BaseInfo.gI().betListEasterEggs.size()) bet = 0;
        setBet(bet);
    }

    public void onInfo(long[] infoSlots) {
        // The old pot for the current bet is read before the array is replaced, so the label
        // counts from the old value to the new one; later bet switches then show the new values.
        MainScreen.changeMoney(moneyPot[typeBet], infoSlots[typeBet], lb_quythuong);
        moneyPot = infoSlots;
    }

    /**
     * Fixed delay of 3 seconds.
     */
    public float timeDelay() {
        return 3f;
    }

    public void spine(final byte[][] result, byte typeResultWin, long coinResultWin, long coinPot,
                      String idUser, byte xu, long idGame, final byte[] lineWin) {

        // Logs the round before the reels move; the bet amount comes from betListEasterEggs at
        // typeBet and lineBet is the number of chosen lines.
        HistorySlot item = new HistorySlot();
        item.idMatch = idGame;
        item.result = BrigdeToLogic.fromByteArrayToIntArray(lineWin);
        // The timestamp is the local clock when the result arrives.
        item.time= new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new
                Date());
        item.bet = BaseInfo.gI().betListEasterEggs.get(typeBet);
        item.win = coinResultWin;
        item.lineBet = lineChoose.length;
        mainGame.mainScreen.dialogInfoEgg.addItemSlot(item, 12);

        threeRow.spine(result);
        lb_phien.setText("#" + idGame);

        // clearActions cancels any earlier win sequence, and the label is reset to its start.
        // After 2.5 s it shows the win lines, starts nohuEff when typeResultWin is 9, then shows
        // the label rising 50 units over one second before hiding it.
        if (coinResultWin > 0) {
            lb_moneyWin.setText("+"+BaseInfo.formatMoneyDetail(coinResultWin));
            lb_moneyWin.setVisible(false);
            lb_moneyWin.clearActions();
            lb_moneyWin.setPosition(0, getHeight() / 2 - 30);
            lb_moneyWin.addAction(Actions.sequence(Actions.delay(2.5f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    setLineWin(lineWin);
                    if (typeResultWin == 9) nohuEff.startEff();
                }
            }), Actions.visible(true), Actions.moveTo(0, getHeight() / 2 + 20, 1f), Actions.visible(false)));
        }

        // effWhenWin waits the same 2.5 s, so the coin effect lines up with the win label.
        if(coinResultWin > 0) effWhenWin();
    }

    void effWhenWin() {
        // When the slot dialog is showing, coins fly from the screen centre to the player's
        // position, given relative to this group; a zero vector from getPosEndPlayer skips the
        // effect. Otherwise miniGame plays its own effect for id 12.
        if (mainGame.mainScreen.dialogSlot.isShowing) {
            final Group self = this;
            addAction(Actions.sequence(Actions.delay(2.5f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    Vector2 pos = mainGame.mainScreen.miniGame.getPosEndPlayer();
                    if (!pos.equals(new Vector2())) {
                        BaseInfo.gI().startWinMinigameAudio();
                        mainGame.mainScreen.tranferMOneyEffByPos(self,
                                MainGame._WIDGTH / 2 - self.getX(), MainGame._HEIGHT / 2 - self.getY(),
                                pos.x - self.getX(), pos.y - self.getY(), 20);
                    }
                }
            })));
        } else mainGame.mainScreen.miniGame.effMoneyMiniGameDelay(12);
    }

    /**
     * Clears the actions of every line and hides it first, so a running blink sequence from the
     * last win is stopped; null only clears, which the start methods use before a spin.
     */
    private void setLineWin(byte[] lineWin) {
        for (int i = 0; i < img_line.length; i++) {
            img_line[i].clearActions();
            img_line[i].setVisible(false);
        }

        if (lineWin == null) return;

        // Values in lineWin are used directly as 0-based img_line indices; a single winning line
        // stays shown until the next clear.
        if (lineWin.length == 1) {
            img_line[lineWin[0]].addAction(Actions.sequence(Actions.visible(true)));
        } else {
            // Lines light up 0.05 s apart, all go off at 2 s, then line i shows again at 2 + i
            // seconds for one second. For i = 2: on at 0.1, off at 2.0, on at 4.0, off at 5.0.
            for (int i = 0; i < lineWin.length; i++) {
                Image img = img_line[lineWin[i]];
                img.addAction(Actions.sequence(Actions.delay(i * 0.05f), Actions.visible(true),
                        Actions.delay(2 - i * 0.05f), Actions.visible(false),
                        Actions.delay(i * 1.0f), Actions.visible(true),
                        Actions.delay(1f), Actions.visible(false)));
            }
        }
    }

    Image[] img_dot, img_line;

    /**
     * Sorted 0-based indices of the chosen lines; the code here uses only its length, for the
     * empty check and the history item.
     */
    public byte[] lineChoose;

    /**
     * Counts the true flags, then fills the array in a second pass: {true, false, true} gives
     * lineChoose {0, 2} and the label shows 2.
     */
    public void setChooseline(boolean[] b) {
        lineChoose = null;
        int length = 0;
        for (int i = 0; i < b.length; i++) if (b[i]) length++;
        lineChoose = new byte[length];
        int temp = 0;
        for (int i = 0; i < b.length; i++) if (b[i]) lineChoose[temp++] = (byte) i;

        buttonDong.myLabel.setText("NumLine", "" + temp, true);

    }

    public void startSlotAuto() {
        // With no chosen line, auto-spin is also unticked so it does not keep trying.
        if (lineChoose.length == 0) {
            mainGame.mainScreen.toast.showToast("YouMustSelect1Line");
            cb_tuQuay.setChecked(false);
            return;
        }
        setLineWin(null);

        // Only the game id and bet index go into the request; lineChoose is not part of this call.
        SendData.onStartSlotGame3x3((byte) 12, typeBet);
    }

    public void startSlot() {
        // Ignored while the reels are turning, so repeated clicks send no second request.
        if (threeRow.isSpine) return;
        if (lineChoose.length == 0) {
            mainGame.mainScreen.toast.showToast("YouMustSelect1Line");
            cb_tuQuay.setChecked(false);
            return;
        }
        setLineWin(null);

        SendData.onStartSlotGame3x3((byte) 12, typeBet);

    }

    @Override
    public void hide() {
        // Leaving the panel does not stop auto-spin; it only shows a toast saying the slot is
        // still playing.
        super.hide();
        if (cb_tuQuay.isChecked())
            mainGame.mainScreen.toast.showToast("WarningSlotStillPlaying");

    }

}
