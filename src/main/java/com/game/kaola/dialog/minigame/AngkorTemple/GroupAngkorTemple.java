/*
 * Runs a slot minigame panel for game id 15 on libGDX scene2d. initGroup builds the background,
 * the reel machine with 20 payline overlays and their numbered hover dots, three bet-tier buttons,
 * the spin and auto-spin buttons, the jackpot label and the leaderboard, history, help and close
 * buttons. A spin goes through startSlot or startSlotAuto, which send the request; the server's
 * answer arrives in spine, which records history, animates the machine and, after a 2.5 s delay,
 * shows the winning lines and the money effects. Meanwhile act asks for pot info every 2 seconds,
 * and onInfo animates the jackpot label for the selected tier. typeBet is shared state: it indexes
 * moneyPot, the server bet list and the spin request.
 */
package com.game.kaola.dialog.minigame.AngkorTemple;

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

import java.text.SimpleDateFormat;
import java.util.Date;

public class GroupAngkorTemple extends BaseGroup {

    /**
     * One jackpot amount per bet tier, indexed by typeBet; onInfo replaces the whole array.
     */
    long[] moneyPot = {0, 0, 0, 0};

    public GroupAngkorTemple(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    private Group groupMachine;
    public CheckBox cb_tuQuay;
    private Label lb_quythuong;
    AngkorTempleMachine machine;
    private Label lb_myMoney, lb_moneyWin;
    private Label lb_phien;
    private MyButton buttonQuay;
    private MyButton[] buttonBet;
    private MyButton buttonDong;
    private int[] moneyPets;
    /**
     * Selected bet tier index, written only by setBet; it picks the pot shown, the bet recorded in
     * history and the tier sent with each spin request.
     */
    public byte typeBet;
    /**
     * Zero-based indices of the active paylines; initGroup selects all 20 and setChooseline
     * rebuilds it. Its length is the line count stored in history, and an empty array blocks
     * spins.
     */
    public byte[] lineChoose;
    Image[] img_dot, img_line;
    NoHuEff nohuEff;

    @Override
    public void show() {
        // Replaces the placeholder bet labels from initGroup with amounts from the server bet
        // list, so initGroup must have run and the list needs at least three entries.
        for (int i = 0; i < buttonBet.length; i++) {
            buttonBet[i].myLabel.setText(BaseInfo.formatMoneyNoUnit(BaseInfo.gI().betListAngkorTemple.get(i)));
        }
        // Asks for pot info at once instead of waiting for the first 2-second tick in act.
        SendData.onGetInfoGameMain((byte) 15);
        super.show();
    }

    @Override
    public void initGroup() {
        Image bg = new Image(ResourceManager.shared().atlasMainBum.findRegion("angkor_bg"));
        bg.setSize(bg.getWidth() * 0.5f, bg.getHeight() * 0.5f);
        setSize(510, 391);
        // The origin is centred so any scale or rotate action on this group pivots around its
        // middle.
        setOrigin(getWidth() / 2, getHeight() / 2);
        addActor(bg);
        bg.setPosition(getWidth() / 2 - bg.getWidth() / 2, getHeight() / 2 - bg.getHeight() / 2);

        Image title = new Image(ResourceManager.shared().atlasMainBum.findRegion("angkor_title"));
        title.setSize(title.getWidth() * 0.5f, title.getHeight() * 0.5f);
        title.setPosition(getWidth() / 2 - title.getWidth() / 2, getHeight() - 10);
        addActor(title);


        // The empty inner group only gives groupMachine its 263x262 size; the machine, dots and
        // line overlays are added to groupMachine, so their coordinates are relative to it.
        Group mathineGroup = new Group();
        mathineGroup.setSize(263, 262);
        groupMachine = new Group();
        groupMachine.setSize(mathineGroup.getWidth(), mathineGroup.getHeight());
        groupMachine.addActor(mathineGroup);
        // Centred, then raised 26 px to leave room for the button row below.
        groupMachine.setPosition(getWidth() / 2 - groupMachine.getWidth() / 2, getHeight() / 2 - groupMachine.getHeight() / 2 + 26);
        addActor(groupMachine);

        buttonQuay = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("trung_btnq"), 0.5f, "SPIN", ResourceManager.shared().fontbutton, Color.FIREBRICK) {
            @Override
            public void precessClicked() {
                // A non-empty result names another slot game whose auto-spin is still running, and
                // a manual spin is refused while it runs.
                String gameStillAuto = BaseInfo.gI().getGameSlotStillAutoSpin();
                if (!gameStillAuto.isEmpty()) {
                    BaseInfo.gI().game.ui.popupAlert(ResourceManager.shared().BundleLang.format("WarningStillAutoSpinOtherGame",
                            gameStillAuto, gameStillAuto, BaseInfo.gI().getGameNameByGameId((byte) 15)));
                    return;
                }
                startSlot();
            }

        };
        buttonQuay.myLabel.setScale(1.1f);
        buttonQuay.setPosition(getWidth() / 2 - buttonQuay.getWidth() / 2, 10);
        addActor(buttonQuay);

        buttonDong = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("vegas_btn1"), 0.5f, "NumLine", ResourceManager.shared().fontbutton, Color.WHITE) {

            @Override
            public void precessClicked() {
            }
        };
        // This button has an empty click handler and is disabled, so it only displays the selected
        // line count; setChooseline updates it, and the initial 20 matches lineChoose.
        buttonDong.setDisableNotEff(true);
        buttonDong.myLabel.setText("NumLine", "20", true);
        buttonDong.setPosition(buttonQuay.getX() - buttonDong.getWidth() - 5, buttonQuay.getY() + 5);
        addActor(buttonDong);

        machine = new AngkorTempleMachine();
        groupMachine.addActor(machine);
        machine.setPosition(0, 3);

        buttonBet = new MyButton[3];
        // These amounts scale with InfoGame.heSo and serve only as initial labels; show overwrites
        // them with the server bet list.
        moneyPets = new int[]{10000 * InfoGame.heSo, 40000 * InfoGame.heSo, 100000 * InfoGame.heSo};
        for (int i = 0; i < buttonBet.length; i++) {
            final byte id = (byte) i;
            buttonBet[i] = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("minigame_coin1"), 0.5f, BaseInfo.formatMoneyNoUnit(moneyPets[i]), ResourceManager.shared().font, Color.WHITE) {

                @Override
                public void precessClicked() {
                    setBet(id);
                }
            };
            // Stacks the three buttons vertically: i=0 sits one button height below centre, i=1 is
            // centred and i=2 is one height above, all shifted up 5 px.
            buttonBet[i].setPosition(15, getHeight() / 2 - buttonBet[i].getHeight() / 2 + buttonBet[i].getHeight() * (i - 1) + 5);
            addActor(buttonBet[i]);
        }

        Image img_tick0 = new Image(ResourceManager.shared().atlasMainBum.findRegion("trung_tick0"));
        Image img_tick1 = new Image(ResourceManager.shared().atlasMainBum.findRegion("trung_tick1"));
        CheckBox.CheckBoxStyle cs = new CheckBox.CheckBoxStyle(img_tick0.getDrawable(), img_tick1.getDrawable(), ResourceManager.shared().font, Color.WHITE);
        cb_tuQuay = new CheckBox("", cs);
        cb_tuQuay.getImage().setScaling(Scaling.fill);
        cb_tuQuay.getCells().get(0).size(img_tick0.getWidth() * 0.5f, img_tick0.getHeight() * 0.5f);
        cb_tuQuay.getCells().get(1).size(img_tick0.getWidth() * 0.5f, img_tick0.getHeight() * 0.5f);
        // The checkbox takes no touches, so its state changes only through btnAutoQuay's handler,
        // and taps on it reach the button.
        cb_tuQuay.setTouchable(Touchable.disabled);

        MyButton btnAutoQuay = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("vegas_btn3"), 0.5f, "AutoSpinTwoLine", ResourceManager.shared().fontbutton, Color.WHITE) {

            @Override
            public void precessClicked() {
                String gameStillAuto = BaseInfo.gI().getGameSlotStillAutoSpin();
                // Switching auto-spin off is always allowed; switching it on is refused while
                // another game still auto-spins.
                if (!cb_tuQuay.isChecked() && !gameStillAuto.isEmpty()) {
                    BaseInfo.gI().game.ui.popupAlert(ResourceManager.shared().BundleLang.format("WarningStillAutoSpinOtherGame",
                            gameStillAuto, gameStillAuto, BaseInfo.gI().getGameNameByGameId((byte) 15)));
                    return;
                }
                cb_tuQuay.setChecked(!cb_tuQuay.isChecked());
                // Only the first spin starts here, with startSlot, which checks isSpine.
                if (cb_tuQuay.isChecked()) {
                    startSlot();
                }
            }
        };
        btnAutoQuay.myLabel.setFontScale(0.8f);
        btnAutoQuay.myLabel.setY(-2);
        btnAutoQuay.addActor(cb_tuQuay);
        cb_tuQuay.setPosition(btnAutoQuay.getWidth() - 20, btnAutoQuay.getHeight() - 25);
        addActor(btnAutoQuay);
        btnAutoQuay.setPosition(buttonQuay.getX() + buttonQuay.getWidth() + 5, buttonQuay.getY() + 5);

        Image imgCoin = new Image(ResourceManager.shared().atlasMainBum.findRegion("minigame_icon_coin"));
        imgCoin.setSize(imgCoin.getWidth() * 0.5f, imgCoin.getHeight() * 0.5f);
        imgCoin.setPosition(getWidth() / 2 - imgCoin.getWidth() - 5, getHeight() - imgCoin.getHeight() - 5);

        lb_myMoney = new Label("2342", new Label.LabelStyle(ResourceManager.shared().fontMoney, Color.WHITE));
        lb_myMoney.setWidth(imgCoin.getWidth() - 15);
        lb_myMoney.setAlignment(Align.center);
        lb_myMoney.setPosition(imgCoin.getX() + 20, imgCoin.getY() + 3);
        lb_myMoney.setFontScale(0.9f);

        Image imgJackpot = new Image(ResourceManager.shared().atlasMainBum.findRegion("text-jackpot"));
        imgJackpot.setSize(imgJackpot.getWidth() * 0.5f, imgJackpot.getHeight() * 0.5f);
        addActor(imgJackpot);
        imgJackpot.setPosition(getWidth() / 2 - imgJackpot.getWidth() - 20, imgCoin.getY() + 4);

        Image imgQuythuong = new Image(ResourceManager.shared().atlasMainBum.findRegion("icon_box_off"));
        imgQuythuong.setSize(imgQuythuong.getWidth() * 0.5f, imgQuythuong.getHeight() * 0.5f);
        imgQuythuong.setPosition(getWidth() / 2 - 20, getHeight() - imgQuythuong.getHeight() - 5);
        addActor(imgQuythuong);

        lb_quythuong = new Label("0", new Label.LabelStyle(ResourceManager.shared().fontMoney, Color.WHITE));
        addActor(lb_quythuong);
        lb_quythuong.setWidth(imgQuythuong.getWidth() - 15);
        lb_quythuong.setAlignment(Align.center);
        lb_quythuong.setPosition(imgQuythuong.getX() + 20, imgQuythuong.getY() + 3);
        lb_quythuong.setFontScale(0.9f);

        lb_phien = new Label("#989877", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        addActor(lb_phien);
        lb_phien.setPosition(5, getHeight() - 5);

        // setBet needs buttonBet and lb_quythuong to exist already, so this call must stay after
        // both are created.
        setBet((byte) 0);


        lineChoose = new byte[20];
        // Selects every line, 0 through 19, by default.
        for (int i = 0; i < lineChoose.length; i++) lineChoose[i] = (byte) i;

        // line numbers shown on the left and right columns of dots, bottom to top
        int[] linesLeft = {17, 3, 11, 9, 13, 2, 14, 12, 6, 1};
        // Each entry is a 1-based line number, and subtracting 1 gives its img_line slot, so
        // together the two arrays must hold 1..20 exactly once. Otherwise a slot stays null and
        // the loops over img_line in the listeners and in setLineWin throw.
        int[] linesRight = {19, 5, 7, 18, 10, 20, 15, 16, 8, 4};
        img_dot = new Image[20];
        img_line = new Image[20];


        for (int i = 0; i < 10; i++) {
            final int id = linesLeft[i] - 1;
            Image img_dot = new Image(ResourceManager.shared().atlasMainBum.findRegion("fruit777_cuoc02"));
            img_dot.setSize(img_dot.getWidth() * 0.5f, img_dot.getHeight() * 0.5f);
            // Left column at x = -17; the dots rise from y = 10 in steps of the dot height plus 3
            // px.
            img_dot.setPosition(-17, 10 + (img_dot.getHeight() + 3) * i);
            // Hovering a dot hides every overlay and shows only its own line. touchDown returns
            // true so that touchUp is delivered and hides it again, and cancel hides it too.
            img_dot.addListener(new ClickListener() {
                @Override
                public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                    // Hiding all overlays here also hides win lines from setLineWin, but their
                    // queued actions are not cleared and can show them again.
                    for (int i = 0; i < img_line.length; i++)GroupAngkorTemple.this.img_line[i].setVisible(false);
                    GroupAngkorTemple.this.img_line[id].setVisible(true);
                    super.enter(event, x, y, pointer, fromActor);
                }

                @Override
                public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                    GroupAngkorTemple.this.img_line[id].setVisible(false);
                    super.exit(event, x, y, pointer, toActor);
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GroupAngkorTemple.this.img_line[id].setVisible(true);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    GroupAngkorTemple.this.img_line[id].setVisible(false);
                }

                @Override
                public void cancel() {
                    GroupAngkorTemple.this.img_line[id].setVisible(false);
                }
            });
            Label lb_dot = new Label("" + linesLeft[i], new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
            lb_dot.setFontScale(0.6f);
            lb_dot.setSize(img_dot.getWidth(), img_dot.getHeight());
            lb_dot.setPosition(img_dot.getX(), img_dot.getY() - 1.5f);
            lb_dot.setAlignment(Align.center);
            lb_dot.setTouchable(Touchable.disabled);

            img_line[linesLeft[i] - 1] = new Image(ResourceManager.shared().atlasMainBum.findRegion("linefruits" + linesLeft[i]));
            img_line[linesLeft[i] - 1].setSize(img_line[linesLeft[i] - 1].getWidth() * 0.5f, img_line[linesLeft[i] - 1].getHeight() * 0.5f);
            img_line[linesLeft[i] - 1].setPosition(-7, -12);
            img_line[linesLeft[i] - 1].setTouchable(Touchable.disabled);
            // Each overlay is added before its dot and label, so the dots draw above the line
            // images.
            groupMachine.addActor(img_line[linesLeft[i] - 1]);

            groupMachine.addActor(img_dot);
            groupMachine.addActor(lb_dot);
            img_line[linesLeft[i] - 1].setVisible(false);
        }
        for (int i = 0; i < 10; i++) {
            final int id = linesRight[i] - 1;

            Image img_dot = new Image(ResourceManager.shared().atlasMainBum.findRegion("fruit777_cuoc02"));
            img_dot.setSize(img_dot.getWidth() * 0.5f, img_dot.getHeight() * 0.5f);
            // Right column at x = 256, with the same vertical spacing as the left column.
            img_dot.setPosition(256, 10 + (img_dot.getHeight() + 3) * i);
            img_dot.addListener(new ClickListener() {
                @Override
                public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                    for (int i = 0; i < img_line.length; i++) GroupAngkorTemple.this.img_line[i].setVisible(false);
                    GroupAngkorTemple.this.img_line[id].setVisible(true);
                    super.enter(event, x, y, pointer, fromActor);
                }

                @Override
                public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                    GroupAngkorTemple.this.img_line[id].setVisible(false);
                    super.exit(event, x, y, pointer, toActor);
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GroupAngkorTemple.this.img_line[id].setVisible(true);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    GroupAngkorTemple.this.img_line[id].setVisible(false);
                }

                @Override
                public void cancel() {
                    GroupAngkorTemple.this.img_line[id].setVisible(false);
                }
            });
            Label lb_dot = new Label("" + linesRight[i], new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
            lb_dot.setFontScale(0.6f);
            lb_dot.setSize(img_dot.getWidth(), img_dot.getHeight());
            lb_dot.setPosition(img_dot.getX(), img_dot.getY() - 1.5f);
            lb_dot.setAlignment(Align.center);
            lb_dot.setTouchable(Touchable.disabled);

            img_line[linesRight[i] - 1] = new Image(ResourceManager.shared().atlasMainBum.findRegion("linefruits" + linesRight[i]));
            img_line[linesRight[i] - 1].setSize(img_line[linesRight[i] - 1].getWidth() * 0.5f, img_line[linesRight[i] - 1].getHeight() * 0.5f);
            // Right-column overlays sit at x = -2, while left-column ones sit at x = -7.
            img_line[linesRight[i] - 1].setPosition(-2, -12);
            img_line[linesRight[i] - 1].setTouchable(Touchable.disabled);
            groupMachine.addActor(img_line[linesRight[i] - 1]);

            groupMachine.addActor(img_dot);
            groupMachine.addActor(lb_dot);
            img_line[linesRight[i] - 1].setVisible(false);
        }


        MyButton btnTop = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btnRANK_red"), 0.5f) {

            @Override
            public void precessClicked() {
                // Requests the leaderboard and shows the waiting dialog until the response
                // arrives.
                SendData.onGetTopGameMain((byte) 15);
                mainGame.mainScreen.dialogWaitting.onShow();
                mainGame.ui.sendEvent("click_info_leaderboard_" + BaseInfo.gI().getGameNameCodeByGameId((byte) 15));
            }
        };
        btnTop.setPosition(getWidth() - btnTop.getWidth() - 20, getHeight() / 2 - btnTop.getHeight() / 2 + 5);
        addActor(btnTop);

        MyButton btnHis = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btnINFO_red"), 0.5f) {

            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogInfoEgg.onShowHistory((byte) 15);
                mainGame.ui.sendEvent("click_info_leaderboard_" + BaseInfo.gI().getGameNameCodeByGameId((byte) 15));
            }
        };
        btnHis.setPosition(btnTop.getX(), btnTop.getY() + btnTop.getHeight() + 10);
        addActor(btnHis);

        MyButton btnHuongDan = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btnHELP_red"), 0.5f) {

            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogHuongDan.onShowEggs((byte) 15);
            }
        };
        btnHuongDan.setPosition(btnTop.getX(), btnTop.getY() - btnHuongDan.getHeight() - 10);
        addActor(btnHuongDan);

        MyButton btnClose = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("tx_btnCLOSE"), 0.5f) {

            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        btnClose.setPosition(getWidth() - btnClose.getWidth() + 15, getHeight() - btnClose.getHeight() / 2 - 8);
        addActor(btnClose);

        // The placeholder text is replaced in spine before the label is ever made visible.
        lb_moneyWin = new Label("FUCK", new Label.LabelStyle(ResourceManager.shared().fontMoneyDo, Color.WHITE));
        lb_moneyWin.setWidth(getWidth());
        lb_moneyWin.setAlignment(Align.center);
        lb_moneyWin.setVisible(false);
        addActor(lb_moneyWin);

        nohuEff = new NoHuEff();
        addActor(nohuEff);
        nohuEff.setPosition(getWidth() / 2, getHeight() / 2);

    }

    /**
     * Frame time accumulated since the last pot-info request.
     */
    float timeSend = 0;

    @Override
    public void act(float delta) {
        super.act(delta);
        // refresh the jackpot info every 2 seconds
        timeSend += delta;
        if (timeSend >= 2) {
            // Resetting to 0 drops any leftover time, so each act call sends at most one request.
            timeSend = 0;
            SendData.onGetInfoGameMain((byte) 15);
        }
        // The balance label is refreshed every frame from the shared main info.
        lb_myMoney.setText(BaseInfo.formatMoneyDetailNoUnit(BaseInfo.gI().mainInfo.money));
    }

    /**
     * Every button first gets its "disable" sprite, then only the chosen one gets the normal
     * sprite. For example, id=1 ends with button 1 on "minigame_coin1" and the others on their
     * disabled sprites. Label colours stay fixed per button whatever is selected.
     */
    private void setBet(int id) {
        String[] bets = new String[]{"minigame_coin3", "minigame_coin1", "minigame_coin2"};
        Color[] colorsT = new Color[]{Color.BLUE, Color.ORANGE, Color.RED};
        typeBet = (byte) id;
        for (int i = 0; i < buttonBet.length; i++) {
            buttonBet[i].image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion(bets[i] + "disable")));
            buttonBet[i].myLabel.setColor(colorsT[i]);
        }
        buttonBet[id].image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion(bets[id])));

        // Clearing actions stops any count-up from onInfo, so the label jumps straight to the new
        // tier's pot; any exception is ignored and leaves the label unchanged.
        try {
            lb_quythuong.clearActions();
            lb_quythuong.setText(BaseInfo.formatMoneyDetailNoUnit(moneyPot[typeBet]));
        } catch (Exception ignored) {

        }
    }

    public void setDefaultBet(byte idBet) {
        System.out.println("Set Default Bet Eggs: " + idBet);
        // Any id outside the server bet list falls back to tier 0.
        if (idBet >= 0 && idBet < BaseInfo.gI().betListAngkorTemple.size()) setBet(idBet);
        else setBet((byte) 0);
    }

    public void onInfo(long[] moneyPot) {
        // Animates the label from the old pot to the new pot for the current tier only, then keeps
        // the new array; the array must contain index typeBet.
        MainScreen.changeMoney(this.moneyPot[typeBet], moneyPot[typeBet], lb_quythuong);
        this.moneyPot = moneyPot;

    }

    /**
     * Returns a constant 3 seconds.
     */
    public float timeDelay() {
        return 3;
    }

    public void spine(final byte[][] dataResult, final byte cardType, final long moneyWin, long moneyConLai, String phien, final byte typeWinTaiSiu, final long idMatch, final byte[] lineWin) {
        // The history entry is built before animating. The bet is looked up with the current
        // typeBet, so it follows the selection at the moment the result arrives.
        HistorySlot his = new HistorySlot();
        his.idMatch = idMatch;
        his.result = BrigdeToLogic.fromByteArrayToIntArray(lineWin);
        his.time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        his.bet = BaseInfo.gI().betListAngkorTemple.get(typeBet);
        his.win = moneyWin;
        his.lineBet = lineChoose.length;
        mainGame.mainScreen.dialogInfoEgg.addItemSlot(his, (byte) 15);

        // Starts the reel animation with the server grid; the match id is shown as the session
        // number.
        machine.spine(dataResult);
        lb_phien.setText("#" + idMatch);
        if (moneyWin > 0) {
            lb_moneyWin.setText("+" + BaseInfo.formatMoneyDetail(moneyWin));
            lb_moneyWin.setVisible(false);
            lb_moneyWin.clearActions();
            lb_moneyWin.setPosition(0, getHeight() / 2 - 30);
            // Timeline: wait 2.5 s, then reveal the win lines and start the NoHuEff effect if
            // cardType is 9, show the label and float it from h/2-30 to h/2+20 over 1 s, then hide
            // it.
            lb_moneyWin.addAction(Actions.sequence(Actions.delay(2.5f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    setLineWin(lineWin);
                    if (cardType == 9) nohuEff.startEff();
                }
            }), Actions.visible(true), Actions.moveTo(0, getHeight() / 2 + 20, 1), Actions.visible(false)));
        }
        // effWhenWin uses its own 2.5 s delay, so the coin effect lines up with the win label.
        if (moneyWin > 0) effWhenWin();
    }

    void effWhenWin() {
        // While the dialog is open, coins fly from the screen centre to the player position,
        // converted to local coordinates by subtracting this group's position; otherwise the
        // minigame manager plays its own delayed effect.
        if (mainGame.mainScreen.dialogAngkorTemple.isShowing) {
            GroupAngkorTemple self = this;
            addAction(Actions.sequence(Actions.delay(2.5f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    Vector2 posEndMe = mainGame.mainScreen.miniGame.getPosEndPlayer();
                    // A zero vector from getPosEndPlayer counts as "no position", which skips both
                    // the sound and the transfer.
                    if (!posEndMe.equals(new Vector2())) {
                        BaseInfo.gI().startWinMinigameAudio();
                        mainGame.mainScreen.tranferMOneyEffByPos(self, MainGame._WIDGTH / 2 - self.getX(), MainGame._HEIGHT / 2 - self.getY(), posEndMe.x - self.getX(),
                                posEndMe.y - self.getY(), 20);
                    }
                }
            })));
        } else {
            mainGame.mainScreen.miniGame.effMoneyMiniGameDelay((byte) 15);
        }
    }

    /**
     * Clears every overlay first, so a call with null just resets the lines; startSlot and
     * startSlotAuto use it that way before each spin. lineWin entries are 0-based img_line indices
     * and must be below 20.
     */
    private void setLineWin(byte[] lineWin) {
        for (int i = 0; i < img_line.length; i++) {
            img_line[i].clearActions();
            img_line[i].setVisible(false);
        }
        if (lineWin == null) return;
        // A single winning line stays visible until the next clear.
        if (lineWin.length == 1) {
            img_line[lineWin[0]].addAction(Actions.sequence(Actions.visible(true)));
        } else {
            for (int i = 0; i < lineWin.length; i++) {
                // Line i shows at 0.05*i s, hides at 2 s, then shows alone for one second starting
                // at 2+i s. For example, i=2 shows at 0.1 s, hides at 2.0 s, reappears at 4.0 s
                // and hides at 5.0 s, so the lines then cycle one by one.
                img_line[lineWin[i]].addAction(Actions.sequence(
                        Actions.delay(0.05f * i),
                        Actions.visible(true),
                        Actions.delay(2 - 0.05f * i),
                        Actions.visible(false),
                        Actions.delay(1.0f * i),
                        Actions.visible(true),
                        Actions.delay(1.0f), Actions.visible(false)
                ));
            }
        }
    }

    /**
     * Works in two passes, first counting the true flags and then filling the array. For example,
     * flags true at 0, 3 and 7 give lineChoose {0,3,7} and the label "3".
     */
    public void setChooseline(boolean[] result) {
        lineChoose = null;
        int count = 0;
        for (int i = 0; i < result.length; i++) if (result[i]) count++;
        lineChoose = new byte[count];
        count = 0;
        for (int i = 0; i < result.length; i++) {
            if (result[i]) {
                lineChoose[count] = (byte) i;
                count++;
            }
        }
        buttonDong.myLabel.setText("NumLine", "" + count, true);
    }

    public void startSlotAuto() {
        // Same as startSlot except that it skips the isSpine check; with no lines selected it
        // unchecks auto-spin, which ends the auto loop.
        if (lineChoose.length == 0) {
            mainGame.mainScreen.toast.showToast("YouMustSelect1Line");
            cb_tuQuay.setChecked(false);
            return;
        }
        setLineWin(null);
        SendData.onStartSlotGame3x3((byte) 15, typeBet);
    }

    public void startSlot() {
        // Ignored while the reels are still spinning, so repeated taps send no second request.
        if (machine.isSpine) return;
        if (lineChoose.length == 0) {
            mainGame.mainScreen.toast.showToast("YouMustSelect1Line");
            // Unchecking here also turns auto-spin off when it started with no lines selected.
            cb_tuQuay.setChecked(false);
            return;
        }
        setLineWin(null);
        SendData.onStartSlotGame3x3((byte) 15, typeBet);
    }

    @Override
    public void hide() {
        super.hide();
        // Hiding leaves the auto-spin box checked and only warns that the game is still playing.
        if (cb_tuQuay.isChecked())
            mainGame.mainScreen.toast.showToast("WarningAngkorTempleStillPlaying");
    }
}
