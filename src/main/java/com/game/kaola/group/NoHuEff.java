/*
 * Plays a burst of 70 coin images that fly out from the group's origin and fall under gravity,
 * along with a sound. startEff builds the coin pool on its first call, and on every call gives
 * each coin a fresh random velocity. Each coin then moves itself in act and hides after three
 * seconds.
 */
package com.game.kaola.group;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.statics.BaseInfo;

import java.util.Random;

public class NoHuEff extends Group {

    public NoHuEff() {
        setTouchable(Touchable.disabled);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    MyImage[] image;

    public void startEff() {
        BaseInfo.gI().startAudio(BaseInfo.gI().media_nohu);
        Random rd = new Random();
        // The pool is built only once. Each coin picks one of five coin regions at random here and
        // keeps it on later bursts.
        if (image == null) {
            image = new MyImage[70];
            for (int i = 0; i < image.length; i++) {
                image[i] = new MyImage(ResourceManager.shared().atlasMain.findRegion("coin" + (rd.nextInt(5) + 1)));
                addActor(image[i]);
            }
        }
        for (int i = 0; i < image.length; i++) {
            image[i].setVisible(true);
            image[i].setPosition(0, 0);
            // nextInt(1600) gives 0 to 1599, so each component lies in -799..800. A draw of 1200
            // gives -400.
            image[i].velocity = new Vector2(800 - rd.nextInt(1600), 800 - rd.nextInt(1600));
            image[i].lifeTime = 0;
        }
    }

    private class MyImage extends Image {

        Vector2 gravity = new Vector2(0, -1500);
        Vector2 velocity = new Vector2();
        float lifeTime;

        public MyImage(TextureRegion texture) {
            super(texture);
            setVisible(false);
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            if (isVisible()) {
                // Velocity gains gravity times delta before the position moves. Starting from vy
                // 800, a coin begins falling after about 0.53 s.
                velocity.x += gravity.x * delta;
                velocity.y += gravity.y * delta;

                setPosition(getX() + velocity.x * delta, getY() + velocity.y * delta);
                lifeTime += delta;
                // After three seconds of flight the coin hides and stops moving until startEff
                // re-arms it.
                if (lifeTime > 3) {
                    lifeTime = 0;
                    setVisible(false);
                }
            }
        }
    }

}
