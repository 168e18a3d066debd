/*
 * Dice view made of three face images plus a looping rolling animation from the main atlas. show
 * loads the faces, hides them and starts the roll. Each frame, draw paints the animation until
 * stateTime reaches 38 frame lengths (38 x 0.05 = 1.9 seconds), then reveals the faces and stops.
 * setInfo swaps the faces without restarting the roll, and keeps them hidden only while a roll is
 * still running.
 */
package com.game.kaola.dialog.minigame.taixiu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.kaola.manager.ResourceManager;

public class XucXac extends Group {

    private boolean isStart;

    float stateTime;
    float timeDL;

    TextureRegion currentFrame;
    float speed = 0.05f;

    /**
     * Uses every sprite named "xucxac" in the atlas at 0.05 seconds per frame in LOOP mode, so the
     * number of frames depends on the atlas.
     */
    private final Animation animation = new Animation(speed, ResourceManager.shared().atlasMain.createSprites("xucxac"), Animation.PlayMode.LOOP);

    Image xucxac1, xucxac2, xucxac3;

    public XucXac() {
        // The group is sized to the "xucxac" region, which is the size draw paints the animation
        // at, so the actor's bounds match the rolling image.
        setSize(ResourceManager.shared().atlasMain.findRegion("xucxac").getRegionWidth(), ResourceManager.shared().atlasMain.findRegion("xucxac").getRegionHeight());
        xucxac1 = new Image(ResourceManager.shared().atlasMain.findRegion("xx01"));
        xucxac2 = new Image(ResourceManager.shared().atlasMain.findRegion("xx02"));
        xucxac3 = new Image(ResourceManager.shared().atlasMain.findRegion("xx03"));

        xucxac1.setPosition(68, 90);
        xucxac2.setPosition(67, 37);
        xucxac3.setPosition(90, 53);

        xucxac2.setRotation(46);
        xucxac3.setRotation(-11);

        addActor(xucxac1);
        addActor(xucxac2);
        addActor(xucxac3);

        isStart = false;

        stateTime = 0;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Children are drawn first, so while rolling, the animation is painted over the face
        // images, which are hidden at that point anyway.
        super.draw(batch, parentAlpha);

        if (isStart) {

            // On the first frame at or past 1.9 seconds, the faces are shown and the flag cleared.
            // That same frame still advances and paints one more animation frame, because the code
            // below is outside this check.
            if (stateTime >= speed * 38) {
                xucxac3.setVisible(true);
                xucxac2.setVisible(true);
                xucxac1.setVisible(true);

                isStart = false;
                stateTime = 0;

            }

            // Advances by the real frame delta, so the roll lasts about the same wall-clock time
            // at any frame rate.
            stateTime += Gdx.graphics.getDeltaTime();

            // Looping lookup wraps the time, so frames repeat if the roll lasts longer than the
            // sprite sequence.
            currentFrame = (TextureRegion) animation.getKeyFrame(stateTime, true);

            // Painted at the group's own x and y at the region's natural size, without scaling,
            // rotation or parentAlpha.
            batch.draw(currentFrame, getX(), getY());
        }
    }

    /**
     * Restarts the roll from zero even if one is already running. The faces are loaded now but
     * stay hidden until draw's timer runs out.
     */
    public void show(byte type1, byte type2, byte type3) {
        setVisible(true);
        isStart = true;
        stateTime = 0;
        timeDL = 0;
        xucxac3.setVisible(false);
        xucxac2.setVisible(false);
        xucxac1.setVisible(false);

        // The region name is "xx0" followed by the byte, so a face of 5 looks up "xx05".
        xucxac1.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("xx0" + type1)));
        xucxac2.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("xx0" + type2)));
        xucxac3.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("xx0" + type3)));
    }

    public void setInfo(ResultTaiXiu resultTaiXiu) {
        // Follows draw's state: with no roll in progress the new faces appear at once; otherwise
        // they stay hidden until the roll ends.
        if (!isStart) {
            xucxac3.setVisible(true);
            xucxac2.setVisible(true);
            xucxac1.setVisible(true);
        } else {
            xucxac3.setVisible(false);
            xucxac2.setVisible(false);
            xucxac1.setVisible(false);
        }

        xucxac1.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("xx0" + resultTaiXiu.face1)));
        xucxac2.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("xx0" + resultTaiXiu.face2)));
        xucxac3.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("xx0" + resultTaiXiu.face3)));
    }
}
