/*
 * Shows the main menu after login. It has a common header group, the game chooser and an event
 * slider, with two background sprites drawn by hand under all actors. While the stage acts, it
 * asks SendData for a big-win update about every four seconds. Game lists and store settings
 * received later are forwarded to the child groups through initListGame, initStoreConfig and
 * initIOSReview.
 */
package com.game.kaola.stagegame;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.components.GameInfo;
import com.game.kaola.group.ChooseGame;
import com.game.kaola.group.CommonGroup;
import com.game.kaola.group.EventScroll;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.base.GameStage;
import com.game.kaola.statics.BaseInfo;

import java.util.ArrayList;

public class MenuStage extends GameStage {
    public CommonGroup commonGroup;
    public ChooseGame chooseGame;
    public EventScroll eventScroll;
    /**
     * These sprites are not actors; draw renders them in their own batch pass before super.draw,
     * so they stay behind every actor.
     */
    private final Sprite sp_sangtren;
    private final Sprite sp_sangduoi;

    public MenuStage(MainScreen screen) {
        super(screen);

        commonGroup = new CommonGroup(this);

        sp_sangtren = new Sprite(ResourceManager.shared().atlasMainBum.findRegion("top_bg"));
        sp_sangtren.setOrigin(0, 0);
        // With the origin at (0, 0) and scale 0.5, the top sprite's scaled top edge meets the
        // screen top, and the bottom sprite is centered horizontally at y = 0.
        sp_sangtren.setScale(0.5f);
        sp_sangtren.setPosition(0, MainGame._HEIGHT - sp_sangtren.getHeight() * 0.5f);


        sp_sangduoi = new Sprite(ResourceManager.shared().atlasMainBum.findRegion("bottom_bg"));
        sp_sangduoi.setOrigin(0, 0);
        sp_sangduoi.setScale(0.5f);
        sp_sangduoi.setPosition(MainGame._WIDGTH / 2 - sp_sangduoi.getWidth() * 0.5f / 2, 0);

        // Added before chooseGame and eventScroll, so those draw above it.
        addActor(commonGroup);

        createScollPane();
        createEventSlide();

    }

    /**
     * Keeps the first occurrence of each character in order, so "banana" becomes "ban"; each check
     * scans the builder, so the cost grows with the square of the length.
     */
    public static String removeDuplicates(String input) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            String tempChar = input.substring(i, i + 1);
            if (sb.indexOf(tempChar) == -1) {
                sb.append(tempChar);
            }
        }
        return sb.toString();
    }

    private void createScollPane() {
        chooseGame = new ChooseGame(screen.game);
        addActor(chooseGame);
    }

    private void createEventSlide() {
        eventScroll = new EventScroll(screen.game);
        // Places the slider so its right edge is 250 px left of the screen's center, vertically
        // centered and lowered by 15 px.
        eventScroll.setPosition(MainGame._WIDGTH / 2 - eventScroll.getWidth() - 250, MainGame._HEIGHT / 2 - eventScroll.getHeight() / 2f - 15f);
        addActor(eventScroll);
    }

    /**
     * The timer is tested before delta is added, so a send happens on the frame after it passes 4
     * s; resetting it to 0 drops the extra time.
     */
    float timeTick = 0;

    @Override
    public void act(float delta) {
        super.act(delta);
        if (timeTick > 4) {
            SendData.onUpdateBigWin();
            timeTick = 0;
        }
        timeTick += delta;
    }

    @Override
    public void draw() {
        getBatch().begin();
        sp_sangduoi.draw(getBatch());
        sp_sangtren.draw(getBatch());
        getBatch().end();
        super.draw();
    }

    public void initListGame(ArrayList<GameInfo> arr) {
        chooseGame.initListGame(arr);
    }

    public void initIOSReview() {
        commonGroup.initReview();
        BaseInfo.gI().storeConfig.inReview();
    }

    @Override
    public void initStoreConfig() {
        super.initStoreConfig();
        // Turns the withdraw feature on or off from the current store config flag.
        commonGroup.offWithdraw(BaseInfo.gI().storeConfig.offDoiTHuong());
    }

    @Override
    public void openStage() {
        super.openStage();
        if (BaseInfo.gI().isFirstLogin) {
            System.out.println("System out money: " + BaseInfo.gI().mainInfo.money);
            System.out.println(BaseInfo.gI().mainInfo.money);
            commonGroup.lbMoney.setText(BaseInfo.formatMoneyDetailNoUnit(BaseInfo.gI().mainInfo.money / 2L));
            System.out.println("Label text money: " + commonGroup.lbMoney.getText());

        }
    }
}
