/*
 * Abstract scene2d group that draws a looping Spine skeleton as a clickable button, with
 * subclasses supplying the click action through precessClicked. Every constructor goes through
 * CreateNewButton. It loads the atlas and JSON found by getPath, builds the skeleton and its
 * animation state, sizes the group to half the getSizeBtn dimensions, and attaches one
 * MyButtonListener. Overrides of setScale and setPosition copy the actor's scale and centre onto
 * the skeleton, so they need the skeleton to exist before they run. act advances the animation
 * unless effects are off, and draw renders the skeleton before the group's children, such as the
 * optional label.
 */
package com.game.kaola.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.game.kaola.statics.BaseInfo;

public abstract class MySpineButton extends Group {

    //region properties
    private SkeletonRenderer skeletonRenderer;
    /**
     * Parsed once per button and shared by both the skeleton and the animation state's mixing
     * data.
     */
    private SkeletonData skeletonData;
    private Skeleton skeleton;
    private AnimationState animationState;
    private SkeletonJson skeletonJson;
    /**
     * Stays null unless the label constructor was used.
     */
    public Label label;
    //endregion
    MyButtonListener clickedListener;
    /**
     * Checked inside the listener as well, so press scaling and clicks stop even if the listener
     * is still attached.
     */
    protected boolean isDisable = false;
    /**
     * When true, act no longer applies the animation and the skeleton holds its last applied pose,
     * which is the setup pose if the animation never ran.
     */
    protected boolean isNoEff = false;

    //region constructor
    public MySpineButton() {
        // Falls back to the LoginFB asset with the animation running.
        CreateNewButton(BtnName.LoginFB, true);
    }

    public MySpineButton(BtnName name) {
        CreateNewButton(name, true);
    }

    /**
     * The label variant always starts with the animation running.
     */
    public MySpineButton(BtnName name, String text, BitmapFont bitmapFont, float scale) {
        CreateNewButtonWithLabel(name, text, bitmapFont, scale);
    }


    public MySpineButton(BtnName name, boolean isEff) {
        CreateNewButton(name, isEff);
    }

    //endregion

    //region init a new button
    void CreateNewButton(BtnName name, boolean isEff) {
        // Stored inverted so act can test a single flag.
        isNoEff = !isEff;
        clickedListener = new MyButtonListener();
        TextureAtlas atlas1 = new TextureAtlas(Gdx.files.internal(getPath(name) + ".atlas"));

        skeletonJson = new SkeletonJson(atlas1);
        // Skeleton data is loaded at half size to match the 0.5 factor on the actor size below, so
        // the drawn skeleton and the touch area agree.
        skeletonJson.setScale(0.5f);
        skeletonData = skeletonJson.readSkeletonData(Gdx.files.internal(getPath(name) + ".json"));

        AnimationStateData animationStateData = new AnimationStateData(skeletonData);
        animationState = new AnimationState(animationStateData);

        skeleton = new Skeleton(skeletonData);
        // Setup pose plus world transform give the bones valid positions in case draw runs before
        // the first act.
        skeleton.setToSetupPose();
        skeleton.updateWorldTransform();

        skeletonRenderer = new SkeletonRenderer();
        skeletonRenderer.setPremultipliedAlpha(false);

        // Track 0 loops the animation with this exact name, so each button's JSON must define it.
        animationState.setAnimation(0, "animation", true);
        // Actor bounds are half the asset size, e.g. PlayNow 726x192 gives 363x96.
        this.setSize(getWidthBtn(name) * 0.5f, getHeightBtn(name) * 0.5f);
        // Centre origin makes the press pulse from touchDown grow around the middle.
        this.setOrigin(getWidth() / 2, getHeight() / 2);
        // Goes through the override, which puts the skeleton at the actor's centre, e.g. (181.5,
        // 48) for a 363x96 button.
        this.setPosition(0, 0);
        // Removing existing listeners first leaves exactly one click listener on the group.
        this.clearListeners();
        this.addListener(clickedListener);

    }

    void CreateNewButtonWithLabel(BtnName name, String content, BitmapFont bitmapFont, float scale) {
        CreateNewButton(name, true);
        Label.LabelStyle lb = new Label.LabelStyle(bitmapFont, Color.WHITE);
        label = new Label(content, lb);
        // Label covers the whole button so centred, wrapped text sits in the middle of the
        // graphic.
        label.setSize(this.getWidth(), this.getHeight());
        label.setAlignment(Align.center);
        label.setWrap(true);
        // Not touchable, so touches on the text reach the group's click listener.
        label.setTouchable(Touchable.disabled);
        label.setFontScale(scale);
        this.addActor(label);
        System.out.println("Size Button: " + this.getWidth() + " - " + this.getHeight());
    }
    //endregion

    //region methods
    public void setEff(boolean isEff) {
        isNoEff = !isEff;
    }

    /**
     * Removes every listener on the group, including any added by callers, not just the click
     * listener.
     */
    public void setDisable() {
        isDisable = true;
        this.clearListeners();
    }

    public void setEnable() {
        isDisable = false;
        // Adds back only the built-in click listener; others removed by setDisable are not
        // restored.
        this.addListener(clickedListener);
    }

    @Override
    public void setScale(float scaleXY) {
        super.setScale(scaleXY);
        // The skeleton is drawn straight to the batch outside the group transform, so its root
        // bone must copy the actor scale to look scaled.
        skeleton.getRootBone().setScale(scaleXY);
    }

    @Override
    public void setScale(float scaleX, float scaleY) {
        // Actions.scaleTo calls this two-argument form, so the press pulse also reaches the
        // skeleton through here.
        super.setScale(scaleX, scaleY);
        skeleton.getRootBone().setScaleX(scaleX);
        skeleton.getRootBone().setScaleY(scaleY);
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        // The skeleton origin sits at the actor's centre in parent coordinates, the same space the
        // batch uses when draw runs.
        skeleton.setPosition(getX() + getWidth() / 2, getY() + getHeight() / 2);
    }

    @Override
    public void draw(Batch batch1, float parentAlpha) {
        SpriteBatch batch = (SpriteBatch) batch1;
        // Overwrites the skeleton's alpha with the parent alpha on each frame, so fades of the
        // parent also fade the skeleton.
        skeleton.getColor().a = parentAlpha;
        skeleton.updateWorldTransform();
        skeletonRenderer.draw(batch, skeleton);
        // Sets the standard blend function and flushes with end/begin so children such as the
        // label draw with normal alpha blending after the skeleton.
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        batch.end();
        batch.begin();
        super.draw(batch1, parentAlpha);
    }

    @Override
    public void act(float delta) {
        // With effects off, the animation is neither advanced nor applied, but the skeleton clock
        // below still ticks.
        if (isNoEff == false) {
            animationState.update(delta);
            animationState.apply(skeleton);
        }
        skeleton.update(delta);
        skeleton.updateWorldTransform();
        super.act(delta);
    }
    //endregion

    public abstract void precessClicked();

    public enum BtnName {
        LoginFB,
        PlayNow,
        SupportLogin,
        SupportHome,
        Alert,
        Inbox,
        MiniGame,
        Buy,
        Shop
    }

    /**
     * Maps every current enum value to an asset base path; the ".atlas" and ".json" extensions are
     * added by the caller.
     */
    public static String getPath(BtnName name) {
        String path = "";
        switch (name) {
            case LoginFB: {
                path = "main/spine/btn_fb";
            }
            break;
            case PlayNow: {
                path = "main/spine/btn_play";
            }
            break;
            case SupportLogin: {
                path = "main/spine/btn_support";
            }
            break;
            case SupportHome: {
                path = "main/spine/home/btn_support";
            }
            break;
            case Inbox:
                path = "main/spine/home/btn_inbox_effect";
                break;
            case Alert:
                path = "main/spine/home/btn_alert_effect";
                break;
            case MiniGame:
                path = "main/spine/home/btn_minigame";
                break;
            case Shop:
                path = "main/spine/home/btn_shop";
                break;
            case Buy:
                path = "main/spine/home/btn_buy";
                break;
        }
        return path;
    }

    /**
     * Returns a new vector in full-size asset pixels; LoginFB and PlayNow share one size, as do
     * Shop and Buy.
     */
    public static Vector2 getSizeBtn(BtnName name) {
        Vector2 vector2 = new Vector2(0, 0);
        switch (name) {
            case LoginFB:
            case PlayNow: {
                vector2.x = 726;
                vector2.y = 192;
            }
            break;
            case SupportLogin: {
                vector2.x = 167;
                vector2.y = 167;
            }
            break;
            case SupportHome: {
                vector2.x = 431;
                vector2.y = 156;
            }
            break;
            case Alert: {
                vector2.x = 89;
                vector2.y = 98;
            }
            break;
            case Inbox: {
                vector2.x = 114;
                vector2.y = 99;
            }
            break;
            case MiniGame: {
                vector2.x = 206;
                vector2.y = 206;
            }
            break;
            case Shop:
            case Buy: {
                vector2.x = 238;
                vector2.y = 105;
            }
            break;

        }
        return vector2;
    }

    /**
     * Each call makes a fresh vector through getSizeBtn.
     */
    public float getWidthBtn(BtnName name) {
        return getSizeBtn(name).x;
    }

    public float getHeightBtn(BtnName name) {
        return getSizeBtn(name).y;
    }

    class MyButtonListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // Calling super first keeps ClickListener's own click handling before the button's
            // action.
            super.clicked(event, x, y);
            if (!isDisable) {
                // BaseInfo.gI().startKeyboardNormal() runs before the subclass handler on every
                // enabled click.
                BaseInfo.gI().startKeyboardNormal();
                precessClicked();
            }
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Grows to 1.1 over 0.2 seconds; returning the super result lets ClickListener track
            // the press so clicked can fire.
            if (!isDisable)
                addAction(Actions.scaleTo(1.1f, 1.1f, 0.2f));
            return super.touchDown(event, x, y, pointer, button);
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            if (!isDisable)
                addAction(Actions.scaleTo(1.0f, 1.0f, 0.2f));
            super.touchUp(event, x, y, pointer, button);
        }
    }
}
