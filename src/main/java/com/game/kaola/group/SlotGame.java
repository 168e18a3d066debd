/*
 * Builds a side panel that shows the pots of two mini games for one of three bet levels, plus a
 * global chat box and a tab button that slides the panel in and out. Picking a bet coin moves a
 * focus marker and relabels both pot buttons from cached pot arrays, which the info callbacks
 * replace. While the panel is visible, act auto-spins the two mini-game dialogs every four seconds
 * and calls onGetInfoTX every two seconds.
 */
package com.game.kaola.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.dialog.minigame.taixiu.TaiXiuInfo;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyTextField;

public class SlotGame extends Group {
    private final MainGame mainGame;
    public boolean isShow;
    private final Group detail;
    private final MyButton buttonSlot;

    public HistoryChatAll historyChatAll;
    /**
     * Seconds accumulated toward each dialog's next auto-spin and toward the next info request.
     * act resets each one to 0 when it fires.
     */
    float timeQuay = 0, timeQuaySlot = 0;
    float timeSend = 0;
    /**
     * Both arrays are indexed through betType: the minipoker array directly, and the slot array at
     * betType + 1, so slot index 0 is not read here.
     */
    long[] moneyPotMinipoker = {0, 0, 0};
    long[] moneyPotSlot = {0, 0, 0, 0};
    private int betType = 0;
    private final MyButton[] buttonBettype;
    private final Image betFocus;
    private final MyTextField txtChat;

    public SlotGame(final MainGame mainGame) {
        this.mainGame = mainGame;
        // The tab button slides the panel in, then calls onFull(false) on the choose-game menu.
        buttonSlot = new MyButton(ResourceManager.shared().atlasMain.findRegion("hu_icon")) {
            @Override
            public void precessClicked() {
                SlotGame.this.onShow(true);
                mainGame.mainScreen.menu.chooseGame.onFull(false);
            }
        };

        isShow = false;
        detail = new Group();
        addActor(detail);

        Image imbg = new Image(ResourceManager.shared().atlasMain.findRegion("hu_bkg"));
        imbg.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
            }
        });
        setSize(imbg.getWidth(), imbg.getHeight());
        setOrigin(1);
        detail.addActor(imbg);
        detail.setSize(imbg.getWidth(), imbg.getHeight());


        Image imline = new Image(ResourceManager.shared().atlasMain.findRegion("hu_line"));
        imline.setTouchable(Touchable.disabled);
        imline.setPosition(detail.getWidth() / 2 - imline.getWidth() / 2 - 5, imbg.getHeight() - 82);
        detail.addActor(imline);

        // The tab's left edge sits 9 px inside the panel's right edge, vertically centred. It
        // stays hidden until onShow(false) shows it.
        buttonSlot.setPosition(getWidth() - 9, getHeight() / 2 - buttonSlot.getHeight() / 2);
        addActor(buttonSlot);
        buttonSlot.setVisible(false);


        // setBetFocus replaces this placeholder label text with a pot value later in the
        // constructor.
        buttonMinipoker = new MyButton(ResourceManager.shared().atlasMain.findRegion("hu_minipoker"), "10000000", ResourceManager.shared().fontbutton, Color.YELLOW, .8f) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogMinipoker.onShow();
            }
        };
        detail.addActor(buttonMinipoker);
        buttonMinipoker.label.setPosition(68, -10);
        buttonMinipoker.label.setAlignment(Align.left);
        buttonMinipoker.setPosition(detail.getWidth() / 2 - buttonMinipoker.getWidth() / 2 - 4, imline.getY() - buttonMinipoker.getHeight() - 10);

        buttonTrungPS = new MyButton(ResourceManager.shared().atlasMain.findRegion("hu_trung"), "10000000", ResourceManager.shared().fontbutton, Color.YELLOW, .8f) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogSlot.onShow();
            }
        };
        detail.addActor(buttonTrungPS);
        buttonTrungPS.label.setPosition(68, -10);
        buttonTrungPS.label.setAlignment(Align.left);
        buttonTrungPS.setPosition(buttonMinipoker.getX(), buttonMinipoker.getY() - buttonTrungPS.getHeight() - 15);


        betFocus = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("hu_focus"), 5, 5, 15, 5));
        detail.addActor(betFocus);


        detail.setOrigin(Align.center | Align.top);
        buttonBettype = new MyButton[3];
        for (int i = 0; i < buttonBettype.length; i++) {
            // The index is copied into a final local so each anonymous button selects its own
            // index.
            final int betIndex = i;
            buttonBettype[i] = new MyButton(ResourceManager.shared().atlasMain.findRegion("coinbet" + (i + 1))) {
                @Override
                public void precessClicked() {
                    SlotGame.this.setBetFocus(betIndex);
                }
            };
            buttonBettype[i].setSize(35, 35);
            // Coins sit 49.5 px apart along the line, so index 2 is at imline x + 106.
            buttonBettype[i].setPosition(imline.getX() + 7 + i * 49.5f, imline.getY() + 2);
            detail.addActor(buttonBettype[i]);
        }
        // The marker's y is fixed here, above the line; setBetFocus only animates its x.
        betFocus.setPosition(buttonBettype[0].getX() + buttonBettype[0].getWidth() / 2 - betFocus.getWidth() / 2, imline.getY() + imline.getHeight());
        // These calls must follow the creation of betFocus, the coin buttons and both pot buttons,
        // all of which setBetFocus uses. The second call leaves index 2 selected, and the marker
        // animates there from the first coin.
        setBetFocus(0);
        detail.setVisible(true);
        setBetFocus(2);
        Image im = new Image(ResourceManager.shared().atlasMain.findRegion("line_white"));
        im.setWidth(detail.getWidth() - 5);
        im.setTouchable(Touchable.disabled);
        im.setPosition(detail.getWidth() / 2 - im.getWidth() / 2 - 5, buttonTrungPS.getY() - 15);
        detail.addActor(im);

        txtChat = new MyTextField("", ResourceManager.shared().tfStyle2);
        txtChat.setSize(140, 33);
        txtChat.setPosition(4, 13);
        detail.addActor(txtChat);

        MyButton sendButton = new MyButton(new NinePatch(ResourceManager.shared().atlasMain.findRegion("button"), 12, 12, 12, 12), "Send", ResourceManager.shared().fontbutton, Color.WHITE, .7f) {
            @Override
            public void precessClicked() {
                SendData.challGlobal(txtChat.getText());
                txtChat.setText("");
            }
        };
        sendButton.setSize(42, 40);
        sendButton.setPosition(txtChat.getX() + txtChat.getWidth(), txtChat.getY() - 4);
        detail.addActor(sendButton);

        // The chat history takes the panel width minus 25 and a third of its height minus 5, and
        // sits just above the text field.
        historyChatAll = new HistoryChatAll(detail.getWidth() - 25, detail.getHeight() / 3 - 5);
        historyChatAll.setPosition(10, txtChat.getY() + txtChat.getHeight() + 5);
        detail.addActor(historyChatAll);
    }

    /**
     * Moves the marker to the chosen coin in 0.2 s and writes the cached pots straight into both
     * labels. Their actions are cleared first so none still running changes them afterwards. With
     * betType 2, the labels show moneyPotMinipoker[2] and moneyPotSlot[3].
     */
    private void setBetFocus(int betType) {
        this.betType = betType;
        betFocus.clearActions();
        betFocus.addAction(Actions.moveTo(buttonBettype[betType].getX() + buttonBettype[betType].getWidth() / 2 - betFocus.getWidth() / 2, betFocus.getY(), 0.2f));

        buttonMinipoker.label.clearActions();
        buttonTrungPS.label.clearActions();

        buttonMinipoker.label.setText(BaseInfo.formatMoneyDetailNoUnit(moneyPotMinipoker[betType]));
        buttonTrungPS.label.setText(BaseInfo.formatMoneyDetailNoUnit(moneyPotSlot[betType + 1]));

    }

    private final MyButton buttonMinipoker, buttonTrungPS;

    /**
     * Opening sets detail's vertical scale to 0 and grows it to 1 in 0.1 s around its centre-top
     * origin, so it unfolds downward; rePos then pulls the panel on screen. Closing shrinks the
     * scale to 0 in 0.1 s.
     */
    public void show(boolean show) {
        isShow = show;
        if (show) {
            detail.setScale(1, 0);
            detail.addAction(Actions.sequence(Actions.visible(true), Actions.scaleTo(1, 1, 0.1f)));


            rePos();
        } else {

            detail.addAction(Actions.sequence(Actions.scaleTo(1, 0, 0.1f), Actions.visible(true)));

        }
    }

    /**
     * Clamps the target so the panel fits: x stays at least wd/2 from both screen edges, and y
     * stays at least hd plus half the group's width. With wd 200 and x 50, the panel moves to x
     * 100 over 0.3 s.
     */
    private void rePos() {
        float wd = detail.getWidth();
        float hd = detail.getHeight();
        float x = getX();
        float y = getY();
        if (getX() < wd / 2)
            x = wd / 2;
        if (getX() > MainGame._WIDGTH - wd / 2)
            x = MainGame._WIDGTH - wd / 2;
        if (getY() < hd + getWidth() / 2)
            y = hd + getWidth() / 2;
        addAction(Actions.moveTo(x, y, .3f));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Timers advance only while the panel is visible, and auto-spin timers only while that
        // dialog's auto mode is on; a paused timer keeps its partial count. Resetting to 0 instead
        // of subtracting 4 drops the overshoot of the frame that fires.
        if (isVisible()) {
            if(mainGame.mainScreen.dialogSlot.isAuTo()){
                timeQuaySlot+=delta;
                if(timeQuaySlot>4){
                    timeQuaySlot=0;
                    mainGame.mainScreen.dialogSlot.startSlot();
                }
            }

            if(mainGame.mainScreen.dialogMinipoker.isAuTo()) {

                timeQuay += delta;
                if (timeQuay > 4) {
                    timeQuay = 0;
                    SendData.startMiniPoker(mainGame.mainScreen.dialogMinipoker.typeBet());
                }
            }

            timeSend += delta;
            if (timeSend >= 2.0f) {
                timeSend = 0;
                SendData.onGetInfoTX();
            }
        }
    }


    public void onInfo(TaiXiuInfo info) {
        timeRise = info.timeRaise;
        // Pairs the received raise time with the local clock in milliseconds at the moment of
        // receipt.
        timeReceiveRise = System.currentTimeMillis();
    }

    long timeReceiveRise;
    int timeRise;

    public void onInfoMiniPoker(long[] _moneyPot) {
        // Only the pot for the current bet animates from its old to its new value. The caller's
        // array then becomes the cache, so it needs at least three entries; the slot array needs
        // at least four.
        MainScreen.changeMoney(moneyPotMinipoker[betType], _moneyPot[betType], buttonMinipoker.myLabel.label);
        moneyPotMinipoker = _moneyPot;
    }

    public void onInfoSlot(long[] _moneyPot) {

        MainScreen.changeMoney(moneyPotSlot[betType + 1], _moneyPot[betType + 1], buttonTrungPS.myLabel.label);
        moneyPotSlot = _moneyPot;

    }
    public void onShow(boolean show) {
        // Clearing actions first stops a slide that is still in progress from fighting the new
        // one.
        clearActions();
        buttonSlot.clearActions();
        if (show) {
            // Showing slides the group to x 0 while the tab shrinks and then hides. Hiding slides
            // the group left by its own width, then shows the tab growing back from scale 0.
            addAction(Actions.moveTo(0, getY(), .3f));
            buttonSlot.setScale(1);
            buttonSlot.addAction(Actions.sequence(Actions.scaleTo(0,0,.3f),Actions.visible(false)));
        } else {
            buttonSlot.setScale(0);
            addAction(Actions.moveTo(-getWidth(), getY(), .3f));
            buttonSlot.addAction(Actions.sequence(Actions.visible(true),Actions.scaleTo(1,1,.3f)));
        }
    }

}
