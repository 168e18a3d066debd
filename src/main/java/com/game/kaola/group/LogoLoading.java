/*
 * Draws a logo clipped to a strip along its bottom, whose height is a fraction of the logo's
 * height. Raising that fraction with setPercentLoad fills the logo upward as loading progresses.
 */
package com.game.kaola.group;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

public class LogoLoading extends Group{
    private final Rectangle widgetAreaBounds = new Rectangle();
    private final Rectangle scissorBounds = new Rectangle();
    public LogoLoading(TextureRegion logo){
        Image logoImg = new Image(logo);
        setSize(logoImg.getWidth(),logoImg.getHeight());
        setOrigin(getWidth()/2,getHeight()/2);
        addActor(logoImg);
    }

    public void setPercentLoad(float percent){
        // percent is a 0 to 1 fraction of the height, measured from the bottom. For example, 0.25
        // on a logo 200 tall shows the lowest 50 units.
        widgetAreaBounds.set(0, 0, getWidth(), getHeight()*percent);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (isTransform())
            applyTransform(batch, computeTransform());
        // The bounds are turned into screen scissors after the transform is applied, so they
        // follow the group's position and scale. Until setPercentLoad runs, the area is empty,
        // pushScissors returns false and nothing is drawn.
        getStage().calculateScissors(widgetAreaBounds, scissorBounds);
        if (ScissorStack.pushScissors(scissorBounds)) {
            drawChildren(batch, parentAlpha);
            batch.flush();
            ScissorStack.popScissors();
        }
        if (isTransform())
            resetTransform(batch);
    }
}
