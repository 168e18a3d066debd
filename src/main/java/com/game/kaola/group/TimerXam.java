/*
 * Shows a circular countdown over a fixed badge. setActive starts it with a duration in seconds,
 * and act fills the progress circle from 0 to 100 percent as time passes. When the duration runs
 * out, act calls hetGioBaoXam on the stage once and deactivates, clearing the circle.
 */
package com.game.kaola.group;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.player.groups.ProgressCircle;
import com.game.kaola.stagegame.casino.XamStage;

public class TimerXam extends Group {
    private int time, timeAll;
    private float dura = 0;
    private boolean isActive;
    private Image image;
    private XamStage xamStage;
    private ProgressCircle progress;

    public TimerXam(XamStage xamStage) {
        this.image = new Image(ResourceManager.shared().atlasMain.findRegion("baoxam"));
        setSize(image.getWidth(), image.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
        addActor(image);

        progress = new ProgressCircle(ResourceManager.shared().atlasMain.findRegion("timebaoxam"), new PolygonSpriteBatch());
        addActor(progress);
        progress.setPosition(image.getWidth() / 2 - progress.getWidth() / 2, image.getHeight() / 2 - progress.getHeight() / 2 + 5);
        this.xamStage = xamStage;
    }

    public int getTime() {
        return time;
    }

    /**
     * Stores time and restarts the elapsed count, but neither activates the timer nor changes
     * timeAll.
     */
    public void setTime(int time) {
        dura = 0;
        this.time = time;
    }

    public int getTimeAll() {
        return timeAll;
    }

    public void setTimeAll(int timeAll) {
        this.timeAll = timeAll;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (isActive) {
            // Percentage is elapsed time over the total, times 100: with timeAll 10 and 2.5 s
            // elapsed, the circle shows 25.
            dura += delta;
            if (dura < timeAll) {
                float percentage;
                // With timeAll 0, the first active frame already fails dura < timeAll and ends the
                // timer.
                if (timeAll == 0) {
                    percentage = 1;
                } else {
                    percentage = (dura * 100) / timeAll;
                }
                progress.setPercentage(percentage);
            } else {
                xamStage.hetGioBaoXam();
                setDeActive();
            }
        } else {
            // While inactive, the elapsed time is held at 0.
            dura = 0;
        }
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(int time) {
        timeAll = time;
        dura = 0;
        isActive = true;
    }

    public void setDeActive() {
        progress.setPercentage(0);
        isActive = false;
    }

}
