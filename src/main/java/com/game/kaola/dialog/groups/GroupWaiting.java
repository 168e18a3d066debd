/*
 * Draws a spinning loading sprite in the screen centre while the owning dialog is showing. The
 * dialog is hidden once the time counted since show reaches 15 seconds. act adds each frame's
 * delta to count and turns the sprite 5 degrees clockwise per frame.
 */
package com.game.kaola.dialog.groups;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.kaola.MainGame;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.BaseGroup;
import com.game.kaola.manager.ResourceManager;

public class GroupWaiting extends BaseGroup {
    Sprite xoay2;
    private float count = 0;

    public GroupWaiting(MainGame mainGame, BaseDialog baseDialog) {
        super(mainGame, baseDialog);
    }

    @Override
    public void initGroup() {
        xoay2 = new Sprite(ResourceManager.shared().atlasLoading.findRegion("loading_spin"));
        xoay2.setSize(xoay2.getWidth() * 0.5f, xoay2.getHeight() * 0.5f);
        xoay2.setOrigin(xoay2.getWidth() / 2, xoay2.getHeight() / 2);
        xoay2.setPosition(MainGame._WIDGTH / 2 - xoay2.getWidth() / 2, MainGame._HEIGHT / 2 - xoay2.getHeight() / 2);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (this.dialog.isShowing) {
            xoay2.draw(batch);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        count += delta;
        // count is reset only in show, so once it reaches 15, onHide is called on every later act
        // until the next show.
        if (count >= 15) {
            this.dialog.onHide();
        }
        xoay2.rotate(-5);
    }

    @Override
    public void show() {
        super.show();
        count = 0;
    }
}
