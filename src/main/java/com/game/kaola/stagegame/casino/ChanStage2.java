/*
 * A two-seat version of ChanStage4 that adds a pot display: a mirrored chip image at the lower
 * left with a money label beside it. The pot value arrives either at the end of the table-info
 * message or through onGaChan, which also flies a chip from each listed player's seat into the pot
 * image. resetData sets the pot back to zero. The rule-change button is removed, and the start
 * button is centred horizontally.
 */
package com.game.kaola.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.network.Message;
import com.game.kaola.player.ChanPlayer2;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.statics.BaseInfo;

public class ChanStage2 extends ChanStage4 {

    private Label lb_ga_value;
    private Image image_ga;

    public ChanStage2(MainScreen screen) {
        super(screen);
        rules = new String[]{"NÂNG CAO", "NÂNG CAO"};
    }

    @Override
    protected void addButton() {
        super.addButton();
        // The button is centred horizontally and keeps the vertical position the parent gave it.
        btn_batdau.setPosition(MainGame._WIDGTH / 2 - btn_batdau.getWidth() / 2, btn_batdau.getY());
        btn_doiluat.remove();

        image_ga = new Image((ResourceManager.shared().atlasMain.findRegion("ga1")));
        image_ga.setPosition(45, 75);
        image_ga.setTouchable(Touchable.disabled);
        // A negative x scale mirrors the image around its left edge, so it draws to the left of
        // the set position.
        image_ga.setScale(-1, 1);
        addActor(image_ga);

        // The "$1000" text only lasts until the first setGa call, and resetData makes that call
        // with 0.
        lb_ga_value = new Label("$1000", new Label.LabelStyle(ResourceManager.shared().fontbutton, Color.WHITE));
        lb_ga_value.setPosition(45, 70);
        lb_ga_value.setAlignment(Align.left);
        lb_ga_value.setTouchable(Touchable.disabled);
        lb_ga_value.setFontScale(.8f);

        addActor(lb_ga_value);
    }

    @Override
    public void resetData() {
        super.resetData();
        setGa(0);
    }

    @Override
    public void initPlayer() {

        nUsers = 2;
        BaseInfo.gI().numberPlayer = nUsers;
        players = new ChanPlayer2[nUsers];
        initPos();
        initGhe();
        // initChan runs before the seats are built, and each seat then takes its coordinates from
        // the posPlayer array that initPos filled.
        initChan();
        for (int i = 0; i < nUsers; i++) {
            players[i] = new ChanPlayer2(i, this);
            players[i].setPosition(posPlayer[i].x, posPlayer[i].y);
            addActor(players[i]);
        }
    }

    public void setGa(long ga_money) {
        // The label shows the amount as formatted by BaseInfo.formatMoneyDetail.
        lb_ga_value.setText("" + BaseInfo.formatMoneyDetail(ga_money));
    }

    public void onGaChan(final int ga_player, long ga_money, String[] id_thue) {
        // Both branches set the same pot value, so ga_player does not change the result.
        if (ga_player == -1) {
            setGa(ga_money);
        } else {
            setGa(ga_money);
        }

        // each listed player's chip flies to the pot image, then disappears
        for (int i = 0; i < id_thue.length; i++) {
            final Image ga = new Image((ResourceManager.shared().atlasMain.findRegion("ga1")));
            // Each name is resolved to a view index with getPlayer, and the chip starts at that
            // seat's position.
            ga.setPosition(players[getPlayer(id_thue[i])].getX(), players[getPlayer(id_thue[i])].getY());
            ga.setTouchable(Touchable.disabled);
            ga.setScale(-1, 1);
            addActor(ga);
            // The chip travels to the pot image over one second and is then removed from the
            // stage, so no extra actors are left behind.
            ga.addAction(Actions.sequence(
                    Actions.moveTo(image_ga.getX(), image_ga.getY(), 1),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            ga.remove();
                        }
                    })
            ));
        }
    }

    @Override
    public void InfoCardPlayerInTbl(Message mss, String turn, int timeturn, byte rule) {
        super.InfoCardPlayerInTbl(mss, turn, timeturn, rule);
        // The pot amount is the long that follows the fields super has already read. A read
        // failure is ignored and leaves the previous value shown.
        try {
            long ga = mss.reader().readLong();
            setGa(ga);
        } catch (Exception e) {
        }
    }

    @Override
    public void initChan() {
        super.initChan();
        // This moves the second discard pile above and left of the table centre: 100 units left of
        // centre and 130 above it.
        cardDrop[1].setPosition(MainGame._WIDGTH / 2 - 100, MainGame._HEIGHT / 2 + 130);
    }
}
