/*
 * Adds a START and a READY button on top of CasinoStage and decides which of the two the local
 * user sees. When the named user in a join or master-change event is the local player, START
 * shows; otherwise READY shows, and both sit on the same spot at the bottom right. Finish and
 * disable events from the base stage hide or re-evaluate them. With the auto-ready setting on, the
 * client sends ready by itself after a join or a finished game, provided the money check passes.
 */
package com.game.kaola.stagegame.base;

import com.badlogic.gdx.graphics.Color;
import com.game.kaola.ChildScrListener;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.network.Message;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyButton;

public class HasMasterStage extends CasinoStage {

    public MyButton btn_batdau;
    public MyButton btn_sansang;

    public HasMasterStage(MainScreen screen) {
        super(screen);
    }

    @Override
    protected void addButton() {
        super.addButton();
        btn_batdau = new MyButton((ResourceManager.shared().atlasMain.findRegion("button1")), "START", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                // Starting needs more than one ready player. If some seated players are still not
                // ready, a confirm dialog is shown and its dismiss callback sends the start; if
                // everyone is ready, the start is sent at once.
                if (getTotalPlayerReady() > 1) {
                    if (getTotalPlayerReady() < getTotalPlayer())
                        screen.dialogConfirm.onShow("Still has player not ready,\nDo you want start game?", new ChildScrListener() {
                            @Override
                            public void onChildScrDismiss() {
                                btn_batdau.setVisible(false);
                                SendData.onStartGame();

                                // Rank badges on every seat are cleared as the confirmed start is
                                // sent.
                                for (int i = 0; i < nUsers; i++) {
                                    players[i].setVisibleRank(false);
                                }
                            }
                        });
                    else {
                        SendData.onStartGame();
                        btn_batdau.setVisible(false);
                    }
                } else {
                    screen.toast.showToast("Not enough player!");
                }

            }
        };
        // This puts the button at the right edge with a 10-unit margin, on the bottom line. READY
        // copies this spot, so only the visibility flags decide which button appears there.
        btn_batdau.setPosition(MainGame._WIDGTH - btn_batdau.getWidth() - 10, 0);
        btn_batdau.setVisible(false);
        addActor(btn_batdau);

        btn_sansang = new MyButton((ResourceManager.shared().atlasMain.findRegion("button1")), "READY", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                SendData.onReady(1);

                // Readying clears every seat's rank badge and then hides READY, so it cannot be
                // sent twice from this button.
                for (int i = 0; i < nUsers; i++) {
                    players[i].setVisibleRank(false);
                }

                btn_sansang.setVisible(false);
            }
        };
        btn_sansang.setPosition(btn_batdau.getX(), btn_batdau.getY());
        btn_sansang.setVisible(false);
        addActor(btn_sansang);
    }

    public void initTest() {

    }

    @Override
    public void initPlayer() {

    }

    @Override
    public void onJoinTableSuccess(String usName) {
        // The button choice depends only on whether the joined name equals the local player's id.
        if (BaseInfo.gI().mainInfo.idPlayer.equals(usName)) {
            btn_batdau.setVisible(true);
            btn_sansang.setVisible(false);
        } else {
            btn_batdau.setVisible(false);
            btn_sansang.setVisible(true);
        }
        // During a running game READY keeps its visibility but only shows a waiting text.
        if (isPlaying) {
            btn_sansang.setText("Please wait");
        } else {
            if (BaseInfo.gI().isTuDongSS) {
                // Auto-ready needs three things: the master is not at view index 0, the balance is
                // at least the table's required money, and the player is not leaving.
                if (getPlayer(masterID) != 0) {
                    if (BaseInfo.gI().mainInfo.money >= BaseInfo.gI().moneyNeedTable && !isExit) {
                        SendData.onReady(1);
                        btn_sansang.setVisible(false);
                    }
                }
            }
            btn_sansang.setText("READY");
        }
    }

    @Override
    public void disableAllBtnTable() {
        super.disableAllBtnTable();
        btn_batdau.setVisible(false);
        btn_sansang.setVisible(false);
    }

    @Override
    public void setMasterSecond(String usname) {
        // Buttons are only switched before the game starts, while the invite flags below are
        // refreshed in every case.
        if (!isStart) {
            if (usname.equals(BaseInfo.gI().mainInfo.idPlayer)) {
                btn_batdau.setVisible(true);
                btn_sansang.setVisible(false);
            } else {
                btn_batdau.setVisible(false);
                // The local seat in players[0] already being ready keeps READY hidden.
                if (players[0].isReady())
                    btn_sansang.setVisible(false);
                else
                    btn_sansang.setVisible(true);
            }
        }
        // Empty seats get an invite marker and occupied ones lose it.
        for (int i = 0; i < nUsers; i++) {
            if (!players[i].isSit()) {
                players[i].setInvite(true);
            } else {
                players[i].setInvite(false);
            }
        }
    }

    @Override
    public void onFinishGame(Message mss) {
        super.onFinishGame(mss);
        // This repeats the auto-ready check from onJoinTableSuccess, so a player with auto-ready
        // on rejoins the next round without clicking.
        if (BaseInfo.gI().isTuDongSS) {
            if (getPlayer(masterID) != 0) {
                if (BaseInfo.gI().mainInfo.money >= BaseInfo.gI().moneyNeedTable && !isExit) {
                    SendData.onReady(1);
                    btn_sansang.setVisible(false);
                }
            }
        }
    }
}
