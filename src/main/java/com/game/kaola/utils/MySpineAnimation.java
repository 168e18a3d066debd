/*
 * Loads a Spine skeleton and atlas that share one base path, loops its animation named "animation"
 * on track 0, and draws it as part of a scene2d Group. The skeleton is read at half scale and the
 * actor is sized to half the given width and height to match. setPosition keeps the skeleton
 * centred on the actor. act advances the animation unless isNoEff is set, and draw renders the
 * skeleton before the group's children.
 */
package com.game.kaola.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;

public class MySpineAnimation extends Group {
    private AnimationState animationState;
    private Skeleton skeleton;
    private SkeletonRenderer skeletonRenderer;
    private SkeletonJson skeletonJson;
    private SkeletonData skeletonData;

    /**
     * When true, act stops advancing and applying the animation, so the current pose is held.
     */
    public boolean isNoEff = false;

    public MySpineAnimation(String path, int width, int height) {
        super();
        this.CreateAnimation(path, width, height);
    }

    void CreateAnimation(String path, int width, int height) {
        TextureAtlas atlas = new TextureAtlas(Gdx.files.internal(path + ".atlas"));
        skeletonJson = new SkeletonJson(atlas);
        // The 0.5 factor here matches the halved actor size set below.
        skeletonJson.setScale(0.5f);
        skeletonData = skeletonJson.readSkeletonData(Gdx.files.internal(path + ".json"));

        AnimationStateData stateData = new AnimationStateData(skeletonData);
        animationState = new AnimationState(stateData);
        skeleton = new Skeleton(skeletonData);
        skeleton.setToSetupPose();
        skeleton.updateWorldTransform();

        skeletonRenderer = new SkeletonRenderer();
        skeletonRenderer.setPremultipliedAlpha(false);

        // The skeleton data must contain an animation named "animation".
        animationState.setAnimation(0, "animation", true);

        // setPosition is called after the size is set so the skeleton centre is worked out from
        // the final size.
        this.setSize((float) width * 0.5f, (float) height * 0.5f);
        this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
        this.setPosition(0, 0);
    }

    public void setEff(boolean isEnable) {
        this.isNoEff = !isEnable;
        animationState.setAnimation(0, "animation", true);
    }

    /**
     * Without isPlayOnce only the flag changes and the current animation keeps running.
     */
    public void setEff(boolean isEnable, boolean isPlayOnce) {
        this.isNoEff = !isEnable;
        if(isPlayOnce){
            animationState.setAnimation(0, "animation", false);
        }
    }

    public void setScale(float scaleXY) {
        super.setScale(scaleXY);

        // The root bone is scaled too, because the skeleton is drawn at its own position rather
        // than through the actor's scale.
        skeleton.getRootBone().setScale(scaleXY);
    }

    public void setScale(float scaleX, float scaleY) {
        super.setScale(scaleX, scaleY);

        skeleton.getRootBone().setScaleX(scaleX);
        skeleton.getRootBone().setScaleY(scaleY);
    }


    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        // Skeleton coordinates are the actor's centre, not its corner.
        skeleton.setPosition(this.getX() + this.getWidth() / 2, this.getY() + this.getHeight() / 2);
    }

    public void draw(Batch batch, float parentAlpha) {
        // The cast requires the stage to draw with a SpriteBatch.
        SpriteBatch sBatch = (SpriteBatch) batch;
        skeleton.getColor().a = parentAlpha;
        skeleton.updateWorldTransform();
        skeletonRenderer.draw(sBatch, skeleton);
        // Restores the standard alpha blend, then flushes with end/begin so the skeleton is drawn
        // before the children.
        sBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        sBatch.end();

        sBatch.begin();

        super.draw(batch, parentAlpha);
    }

    public void act(float delta) {
        if(!isNoEff) {
            animationState.update(delta);
            animationState.apply(skeleton);
        }

        // The skeleton's own update and world transform still run while isNoEff holds the
        // animation.
        skeleton.update(delta);
        skeleton.updateWorldTransform();
        super.act(delta);
    }

}
