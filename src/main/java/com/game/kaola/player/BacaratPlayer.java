/*
 * A player seat for a baccarat table in which only seats 0 to 4 are live. Higher seats are made
 * untouchable at construction and skip both drawing and acting, so they stay invisible and their
 * actions never advance. Seats other than 0 are shown at 0.8 scale, and resetPlayer restores full
 * size only for seat 0 while the local user is seated. setTextMDSmall shows one of two floating
 * labels, chosen by isam, which rises and then hides itself.
 */
package com.game.kaola.player;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.kaola.stagegame.base.CasinoStage;
import com.game.kaola.statics.BaseInfo;

public class BacaratPlayer extends ABSUser {
    public BacaratPlayer(int pos, final CasinoStage gameStage) {
        super(pos, gameStage);
        if (pos > 4) {
            setTouchable(Touchable.disabled);
        }

    }

    @Override
    protected void initPlayer() {
        super.initPlayer();
        // Puts the master badge's bottom edge at the vertical middle of the avatar frame.
        master.setY(khung_avatar.getY() + khung_avatar.getHeight() / 2);
        if (pos != 0) {
            setScale(0.8f);
        }
    }

    public void resetPlayer() {
        if (pos == 0 && BaseInfo.gI().mainInfo.isSit) {
            setScale(1f);
        } else {
            setScale(0.8f);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (pos <= 4)
            super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        // Skipping act also stops any actions queued on this seat's child actors, including the
        // label animations below.
        if (pos <= 4)
            super.act(delta);
    }


    @Override
    public void setTextMDSmall(String str, boolean isam) {
        // Only one of the two labels is visible at a time. clearActions drops a pending hide from
        // an earlier call, so a new message isn't cut short. The label starts at y -30, reaches y
        // 90 after 0.5 s, stays there for 3 s and then hides, 3.5 s in all.
        if (isam) {
            text_MD_small_duong.setVisible(false);
            text_MD_small_am.setVisible(true);
            text_MD_small_am.clearActions();
            text_MD_small_am.setText(str);
            text_MD_small_am.setPosition((khung_avatar.getX()), -30);
            text_MD_small_am.addAction(Actions.sequence(Actions.moveTo(text_MD_small_am.getX(), 90,
                    0.5f), Actions.delay(3f), Actions.run(
                    new Runnable() {
                        @Override
                        public void run() {
                            text_MD_small_am.setVisible(false);
                        }
                    })));

        } else {
            text_MD_small_am.setVisible(false);
            text_MD_small_duong.clearActions();
            text_MD_small_duong.setText(str);
            text_MD_small_duong.setVisible(true);
            text_MD_small_duong.setPosition((khung_avatar.getX()), -30);
            text_MD_small_duong.addAction(Actions.sequence(Actions.moveTo(text_MD_small_duong.getX(),
                    90, 0.5f), Actions.delay(3f), Actions.run(
                    new Runnable() {
                        @Override
                        public void run() {
                            text_MD_small_duong.setVisible(false);
                        }
                    })));

        }
    }
}
