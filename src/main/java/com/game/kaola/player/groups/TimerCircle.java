/*
 * Wraps a ProgressCircle drawn from the "time" atlas region in a group sized to match it,
 * forwarding size changes and the fill percentage to the circle.
 */
package com.game.kaola.player.groups;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.kaola.manager.ResourceManager;

public class TimerCircle extends Group {
    ProgressCircle circle;

    public TimerCircle(int time) {
        this.circle = new ProgressCircle(ResourceManager.shared().atlasMain.findRegion("time"), new PolygonSpriteBatch());
        addActor(circle);
        this.setSize(circle.getWidth(), circle.getHeight());
        // Centering the origin makes any scale or rotation applied to the group pivot on the
        // circle's middle.
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        // Keeps the circle filling the group whenever the group is resized.
        circle.setSize(width, height);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    public void setPercentage(float percentage) {
        circle.setPercentage(percentage);
    }
}
