/*
 * A scene2d group that shows one centred, wrapping label in the shared link style and turns a
 * click anywhere on it into a call to the subclass hook precessClicked, after BaseInfo's
 * startKeyboardNormal has run. Resizing the group resizes the label to match, and alignment
 * changes go straight to the label. Only the text-only constructor creates the label and the
 * listener, and setSize and setAlignment both dereference label.
 */
package com.game.kaola.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.statics.BaseInfo;

public abstract class MyTextLink extends Group {

    public MyLabel label;
    MyTextLinkListener clickedListener;
    public boolean isUnderline;
    public boolean isEff;

    /**
     * The listener is attached to the group, not the label, so clicks that land on the label
     * bubble up to the group and are still handled.
     */
    public MyTextLink(String text) {
        clickedListener = new MyTextLinkListener();
        Label.LabelStyle style = ResourceManager.shared().LabelStyleTextLink;
        label = new MyLabel(text, style);
        label.setAlignment(Align.center);
        label.setWrap(true);
        label.setTouchable(Touchable.enabled);

        ShapeRenderer shape = new ShapeRenderer();
        Gdx.gl.glLineWidth(label.getWidth());
        shape.begin(ShapeRenderer.ShapeType.Line);
        shape.setColor(Color.WHITE);
        shape.end();
        shape.dispose();
        Gdx.gl.glLineWidth(1f);
        addActor(label);
        addListener(clickedListener);
    }

    public MyTextLink(String text, BitmapFont font, Color color) {

    }

    public MyTextLink(String text, boolean isUnderline, boolean isEff) {

    }

    public MyTextLink(String s, boolean b) {

    }

    /**
     * Runs super.clicked first, then the keyboard routine, then the subclass action, in that order
     * on each click.
     */
    class MyTextLinkListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            super.clicked(event, x, y);
            BaseInfo.gI().startKeyboardNormal();
            precessClicked();
        }
    }

    /**
     * Subclasses supply the link's action here; it runs once per click, after startKeyboardNormal.
     */
    public abstract void precessClicked();

    @Override
    public void setSize(float width, float height) {
        // The label is kept the same size as the group so centring and wrapping use the whole link
        // area.
        super.setSize(width, height);
        label.setSize(width, height);
    }

    public void setAlignment(int alignment) {
        label.setAlignment(alignment);
    }
}
