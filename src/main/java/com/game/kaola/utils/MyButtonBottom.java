/*
 * An abstract 168×60 bottom-bar button drawn either from a half-size icon image (buttonType 0) or
 * from a looping Spine skeleton loaded from MySpineButton's path for a BtnName (buttonType 1),
 * with a white MyLabel laid over it. Both builders size the group with a centered origin, add the
 * label and install a single click listener that scales the button on press and calls
 * precessClicked when not disabled. For the Spine variant, setPosition places the skeleton, act
 * advances its animation, and draw renders it into the batch before the children.
 */
package com.game.kaola.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.statics.BaseInfo;

public abstract class MyButtonBottom extends Group {

    Image iconImage;

    public MyLabel label;

    MyButtonListener clickedListener;

    /**
     * 0 means icon, 1 means Spine; the overrides branch on > 0, and only the fields of the chosen
     * variant are created.
     */
    byte buttonType;

    private Skeleton skeleton;

    private SkeletonData skeletonData;

    private SkeletonJson skeletonJson;

    private SkeletonRenderer skeletonRenderer;

    private AnimationState animationState;

    private ShapeRenderer shapeRenderer;

    /**
     * Applied to the label in addLabel.
     */
    private float fontScale = 0.56f;

    private static boolean projectionMatrixSet;

    private int sizeWidth = 168;

    private int sizeHeight = 60;

    /**
     * Package-private flag read only by the listener, blocking both the scale effect and
     * precessClicked.
     */
    boolean isDisable;

    /**
     * Inverse of setEff; when true, act stops advancing the Spine animation.
     */
    boolean isNoEff;

    public MyButtonBottom(TextureRegion textureRegion, String text) {
        createButton(textureRegion, text);
    }

    public MyButtonBottom(MySpineButton.BtnName btnName, String text) {
        createButton(btnName, text);
    }

    /**
     * The atlas and JSON share one base path, and the JSON scale of 0.5 halves the skeleton. Setup
     * pose and world transform are applied before the first draw so bones start valid, and track 0
     * loops the "animation" clip.
     */
    void createButton(MySpineButton.BtnName btnName, String text) {
        buttonType = 1;
        setSize(sizeWidth, sizeHeight);
        setOrigin(Align.center);

        TextureAtlas atlas = new TextureAtlas(Gdx.files.internal(MySpineButton.getPath(btnName) + ".atlas"));
        skeletonJson = new SkeletonJson(atlas);
        skeletonJson.setScale(0.5f);
        skeletonData = skeletonJson.readSkeletonData(Gdx.files.internal(MySpineButton.getPath(btnName) + ".json"));

        AnimationStateData animationStateData = new AnimationStateData(skeletonData);
        animationState = new AnimationState(animationStateData);

        skeleton = new Skeleton(skeletonData);
        skeleton.setToSetupPose();
        skeleton.updateWorldTransform();

        skeletonRenderer = new SkeletonRenderer();
        skeletonRenderer.setPremultipliedAlpha(false);

        animationState.setAnimation(0, "animation", true);

        addLabel(text);

        clickedListener = new MyButtonListener();
        // Clearing first makes this listener the group's only one.
        clearListeners();
        addListener(clickedListener);

        shapeRenderer = new ShapeRenderer();
        projectionMatrixSet = false;

    }

    /**
     * The icon is shown at half its native size at the group's local origin, with its own centered
     * origin for setScale.
     */
    void createButton(TextureRegion textureRegion, String text) {
        buttonType = 0;
        setSize(sizeWidth, sizeHeight);
        setOrigin(Align.center);

        iconImage = new Image(textureRegion);
        iconImage.setSize(iconImage.getWidth() * 0.5f, iconImage.getHeight() * 0.5f);
        iconImage.setOrigin(iconImage.getWidth() / 2, iconImage.getHeight() / 2);

        addActor(iconImage);
        iconImage.setPosition(iconImage.getX(), iconImage.getY() + 0f);
        addLabel(text);

        clickedListener = new MyButtonListener();
        clearListeners();
        addListener(clickedListener);

        shapeRenderer = new ShapeRenderer();
        projectionMatrixSet = false;
    }

    /**
     * The label spans the button width at a fixed height of 90 and is shifted 20 units right; it
     * ignores touches so the group receives them.
     */
    void addLabel(String label) {
        LabelStyle s = new LabelStyle(ResourceManager.shared().fontHomeTitle, Color.WHITE);

        this.label = new MyLabel(label, s);

        this.label.setSize(getWidth(), 90);
        this.label.setAlignment(Align.center);
        this.label.setWrap(true);
        this.label.setTouchable(Touchable.disabled);
        this.label.setFontScale(fontScale);
        addActor(this.label);
        this.label.setX(this.label.getX() + 20);
    }

    /**
     * The skeleton is drawn straight into the batch rather than as a child, so the scale is pushed
     * into its root bone; the icon variant scales the icon instead.
     */
    @Override
    public void setScale(float scaleX, float scaleY) {
        super.setScale(scaleX, scaleY);
        if (buttonType > 0) {
            skeleton.getRootBone().setScaleX(scaleX);
            skeleton.getRootBone().setScaleY(scaleY);
            return;
        }
        iconImage.setScaleX(scaleX);
        iconImage.setScaleY(scaleY);
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        if (buttonType > 0) {
            skeleton.setPosition(getX() + 30, getY() + getHeight() / 2 - 3);
        }
    }

    /**
     * The batch must be a SpriteBatch. Parent alpha drives skeleton alpha, the blend function is
     * reset after the Spine renderer, and end/begin flushes the skeleton before the children are
     * drawn.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (buttonType > 0) {
            SpriteBatch s = (SpriteBatch) batch;
            skeleton.getColor().a = parentAlpha;
            skeleton.updateWorldTransform();
            skeletonRenderer.draw(s, skeleton);
            s.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

            // flush the skeleton before the children are drawn
            s.end();
            s.begin();

        }

        super.draw(batch, parentAlpha);
    }



    /**
     * With isNoEff set, the animation is frozen but the skeleton and its world transform are still
     * updated each frame.
     */
    @Override
    public void act(float delta) {
        if (buttonType > 0) {
            if (!isNoEff) {
                animationState.update(delta);
                animationState.apply(skeleton);
            }

            skeleton.update(delta);
            skeleton.updateWorldTransform();
        }

        super.act(delta);
    }


    public void setEff(boolean isEff) {
        isNoEff = !isEff;
    }

    public abstract void precessClicked();

    /**
     * Unlike MyButton, the press scale effect is gated only by isDisable, not by the effect flag.
     */
    class MyButtonListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            super.clicked(event, x, y);
            if (!isDisable) {
                BaseInfo.gI().startKeyboardNormal();
                precessClicked();
            }
        }


        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            if (!isDisable) {
                addAction(Actions.scaleTo(1.1f, 1.1f, 0.2f));
            }
            return super.touchDown(event, x, y, pointer, button);
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            if (!isDisable) {
                addAction(Actions.scaleTo(1.0f, 1.0f, 0.2f));
            }
            super.touchUp(event, x, y, pointer, button);
        }
    }

}
