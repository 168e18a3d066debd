/*
 * Draws a texture clipped to the shape of an avatar mask, using the framebuffer's alpha channel as
 * a stencil. draw needs a SpriteBatch that has already begun; it ends and restarts the batch twice
 * and leaves it begun with ordinary alpha blending restored.
 */
package com.game.kaola.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

public class MyAvatar extends Group {
    Texture texture;
    Texture mask;
    public MyAvatar() {
        // With no texture given, a fixed image from the assets is shown.
        texture = new Texture("main/images/home/banner_demo.png");
        create();
    }

    /**
     * The given texture is shared, not copied, and create changes its filter.
     */
    public MyAvatar(Texture t){
        texture = t;
        create();
    }

    public void create(){
        // Each instance loads its own mask texture.
        mask = new Texture("main/images/mask_avatar.png");
        mask.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        texture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        this.setOrigin(Align.center);
    }
    public void setTexture(Texture arg){
        texture = arg;
    }


    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        SpriteBatch sBatch = (SpriteBatch) batch;
        // write only the mask's alpha into the framebuffer
        Gdx.gl20.glColorMask(false, false, false, true);
        // ONE and ZERO replace the destination alpha with the mask's alpha instead of mixing it
        // with what is already there.
        sBatch.setBlendFunction(GL20.GL_ONE, GL20.GL_ZERO);
        sBatch.draw(mask,getX(),getY(),getWidth(),getHeight());
        sBatch.flush();
        sBatch.end();
        sBatch.enableBlending();
        sBatch.begin();
        // draw the texture weighted by the destination alpha left by the mask
        Gdx.gl20.glColorMask(true, true, true, true);
        sBatch.setBlendFunction(GL20.GL_DST_ALPHA, GL20.GL_ONE_MINUS_DST_ALPHA);
        // Where the mask left alpha 1 the texture replaces the background, and where it left 0 the
        // background stays; only position and size are used, so scale and rotation are ignored.
        sBatch.draw(texture, getX(), getY(), getWidth(), getHeight());
        sBatch.flush();
        // Standard alpha blending is restored so that actors drawn later blend normally.
        sBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        sBatch.end();
        sBatch.begin();
    }


}
