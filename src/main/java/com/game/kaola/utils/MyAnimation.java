/*
 * Draws a looping frame animation from a TextureAtlas as a scene2d Group, advancing its own clock
 * by the frame delta on each draw. setAnimation pauses and rewinds that clock, and changeAnimation
 * swaps the frames but keeps the frame duration.
 */
package com.game.kaola.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

public class MyAnimation extends Group {
    TextureRegion currentFrame;
    /**
     * Seconds of playback so far; it advances only while isAnimation is true.
     */
    float stateTime;
    private Animation animation;
    float duration =1;
    private boolean isAnimation = true;
    public MyAnimation(TextureAtlas atlas, String imageName, float duration) {
        animation = new Animation(duration, atlas.createSprites(imageName) , Animation.PlayMode.LOOP);
        // The actor takes the size of the atlas region named imageName, not the size of each
        // sprite.
        setSize(atlas.findRegion(imageName).getRegionWidth(), atlas.findRegion(imageName).getRegionHeight());
        stateTime = 0;
        isAnimation = true;
        this.duration = duration;
    }

    public void setAnimation(boolean animation) {
        isAnimation = animation;
        if (!animation) {
            stateTime = 0;
        }
    }

    public void changeAnimation(TextureAtlas atlas, String imageName) {
        animation = new Animation(duration, atlas.createSprites(imageName));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (isAnimation) {
            stateTime += Gdx.graphics.getDeltaTime();
        }
        // The frame index is stateTime divided by duration, wrapped around: with duration 0.1 and
        // 4 frames, stateTime 0.55 gives index 5, which wraps to frame 1.
        currentFrame = (TextureRegion) animation.getKeyFrame(stateTime, true);
        batch.draw(currentFrame, getX(), getY(), getOriginX(), getOriginY(),
                getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
