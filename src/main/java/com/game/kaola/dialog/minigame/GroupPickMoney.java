/*
 * Drop-down bet picker for one side of the game. show records the calling button and side, then
 * scales the panel open from its top edge. The player either taps one of eight preset amounts, or
 * switches to a keypad, builds an amount digit by digit and presses OK. Both paths end in
 * handleBet, which checks the amount against limits scaled by InfoGame.heSo and sends it to the
 * server. hide restores the calling button's background and collapses the panel, and currentMoney
 * is reset on show and on every mode switch.
 */
package com.game.kaola.dialog.minigame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.statics.InfoGame;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyLabel;

public class GroupPickMoney extends Group {
    long currentMoney = 0;
    MainGame game;
    public Group groupQuickPick, groupKeyboard;
    MyButton[] buttonMoneys, buttonKeyboard;
    private MyButton button;
    private boolean isTai;

    public GroupPickMoney(MainGame mainGame){
        this.game = mainGame;
        Image bgGroup = new Image(ResourceManager.shared().atlasMainBum.findRegion("tx_cuocBG1"));
        bgGroup.setSize(bgGroup.getWidth()*0.5f, bgGroup.getHeight() * 0.5f);
        setSize(bgGroup.getWidth(), bgGroup.getHeight());

        addActor(bgGroup);
        // With the origin at the top centre, the y-scale animations in show and hide grow and
        // shrink the panel downward from its top edge.
        setOrigin(Align.top);

        MyLabel labelTitle= new MyLabel("PlsFolowTaiXiu", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        labelTitle.setPosition(20, getHeight() - labelTitle.getHeight() - 15);
        addActor(labelTitle);

        groupQuickPick = new Group();
        groupKeyboard = new Group();
        addActor(groupQuickPick);
        addActor(groupKeyboard);
        MyButton btnClose = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("tx_btn1"), 0.5f, "CLOSE", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                hide();
            }
        };
        btnClose.setPosition(getWidth() / 2 - btnClose.getWidth() / 2, -15);
        addActor(btnClose);

        // Only one of the two groups is visible at a time; btnWrite and btnQuick swap them, and
        // both zero currentMoney.
        groupKeyboard.setVisible(false);
        groupQuickPick.setVisible(true);

        MyButton btnWrite = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("tx_btn1"), 0.5f, "OTHERNUMBER", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                currentMoney = 0;
                groupKeyboard.setVisible(true);
                groupQuickPick.setVisible(false);
            }
        };
        btnWrite.setPosition(15, btnClose.getY());
        groupQuickPick.addActor(btnWrite);

        MyButton btnQuick = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("tx_btn2"), 0.5f, "QUICK", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                currentMoney = 0;
                groupKeyboard.setVisible(false);
                groupQuickPick.setVisible(true);
            }
        };
        btnQuick.setPosition(15, btnClose.getY());
        groupKeyboard.addActor(btnQuick);
        // OK submits whatever the keypad built, and handleBet rejects amounts that are too small,
        // including 0.
        MyButton btnChoose = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("tx_btn2"), 0.5f, "OK", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                handleBet(currentMoney);
            }
        };
        btnChoose.setPosition(getWidth()/2 + 10, btnClose.getY());
        groupKeyboard.addActor(btnChoose);


        buttonMoneys = new MyButton[8];
        int[] moneys = new int[8];
        // The presets are fixed multiples of InfoGame.heSo, from 1000 times it up to 1000000 times
        // it.
        moneys[0] = InfoGame.heSo * 1000;
        moneys[1] = InfoGame.heSo * 2000;
        moneys[2] = InfoGame.heSo * 5000;
        moneys[3] = InfoGame.heSo * 10000;
        moneys[4] = InfoGame.heSo * 50000;
        moneys[5] = InfoGame.heSo * 100000;
        moneys[6] = InfoGame.heSo * 500000;
        moneys[7] = InfoGame.heSo * 1000000;


        for(int i = 0; i < 8; i++) {
            final int money = moneys[i];
            String s = BaseInfo.formatMoneyNoUnit(money);
            buttonMoneys[i] = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("tx_cuocbtn2"), 0.5f, s, ResourceManager.shared().font, Color.BLACK) {
                @Override
                public void precessClicked() {
                    handleBet(money);
                }
            };
            buttonMoneys[i].myLabel.setY(-5);
            // Four buttons go in each row. i / 4 is 0 for the first four, so (1 - i / 4) puts them
            // on the upper row at y 30 + height + 5, and the last four at y 30.
            buttonMoneys[i].setPosition(12 + (i % 4) * (buttonMoneys[i].getWidth() + 7), 30 + (1 - i / 4) * (buttonMoneys[i].getHeight() + 5));
            groupQuickPick.addActor(buttonMoneys[i]);
        }

        buttonKeyboard = new MyButton[12];
        final String[] keyBoard = {"1", "2", "3", "4", "5", "6" , "7", "8", "9", "0", "000", "Del"};
        for(int i = 0; i < 12; i++) {
            final int index = i;
            buttonKeyboard[i] = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("tx_cuocbtn1"), 0.5f, keyBoard[i], ResourceManager.shared().font, Color.WHITE, 0.9f) {
                @Override
                public void precessClicked() {
                    // Digits are appended as text: 12 followed by "000" gives "12000", which
                    // parses to 12000, and from 0 pressing "5" parses "05" as 5. Del (index 11)
                    // drops the last digit, turning 123 into 12 and anything below 10 into 0. A
                    // value too large for a long throws NumberFormatException, which is swallowed
                    // and leaves the amount unchanged.
                    try {
                        if(index != 11) {
                            String s = currentMoney + keyBoard[index];
                            currentMoney = Long.parseLong(s);
                        } else {
                            // "Del" removes the last digit
                            if(currentMoney < 10) {
                                currentMoney = 0;
                            }
                            else {
                                String s = "" + currentMoney;
                                        s = s.substring(0, s.length() - 1);
                                currentMoney = Long.parseLong(s);
                            }
                        }
                    } catch (Exception e) {
                    }
                    // After every key press the amount is capped at heSo * 99999999.
                    if(currentMoney > InfoGame.heSo * 99999999) currentMoney = InfoGame.heSo * 99999999;
                }
            };
            buttonKeyboard[i].setWidth(62);
            // The keys use the same layout as the presets with six per row: keys 0..5 on the upper
            // row and keys 6..11 at y 60.
            buttonKeyboard[i].setPosition(8 + (i % 6) * (buttonKeyboard[i].getWidth() + 6), 60 + (1 - i / 6) * (buttonKeyboard[i].getHeight() + 5));
            groupKeyboard.addActor(buttonKeyboard[i]);
        }

        // The panel starts hidden and collapsed to zero height, so the first show animates open.
        setVisible(false);
        setScale(1, 0);
    }

    public void show(MyButton button, boolean isTai) {
        currentMoney = 0;
        this.button = button;
        this.isTai = isTai;
        setVisible(true);
        addAction(Actions.scaleTo(1, 1, 0.1f));
    }
    /**
     * The catch lets hide run before any show, while button is still null, and still collapse the
     * panel.
     */
    public void hide() {
        try {
            button.image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("tx_cuocBG")));
        } catch (Exception e) {
        }
        // setVisible(false) runs only after the 0.1 s collapse, so the animation is seen.
        addAction(Actions.sequence(Actions.scaleTo(1, 0, 0.1f), Actions.run(new Runnable() {
            @Override
            public void run() {
                setVisible(false);
            }
        })));
    }

    /**
     * Accepts heSo * 100 to heSo * 2000000 inclusive; outside that range a toast shows the limit
     * and nothing is sent. A valid bet first sends onGetInfoTX, then onRiseTX with side 1 when
     * isTai is true and 0 otherwise.
     */
    void handleBet(long money) {
        if (money < InfoGame.heSo * 100) {
            game.mainScreen.toast.showToast("Can not bet less than " + BaseInfo.formatMoneyDetail(InfoGame.heSo * 100) + " in one turn!");
            return;
        }
        if (money > InfoGame.heSo * 2000000) {
            game.mainScreen.toast.showToast("Can not bet more than " + BaseInfo.formatMoneyDetail(InfoGame.heSo * 2000000) + " in one turn!");
            return;
        }
        SendData.onGetInfoTX();
        if (isTai)
            SendData.onRiseTX((byte) 1, money);
        else
            SendData.onRiseTX((byte) 0, money);
    }
}
