/*
 * Animates a reaction item thrown from one player to another. The group starts 40 units above the
 * sender. When startEff is called, it waits, slides to a point 40 units above the receiver, plays
 * the item's sprite animation once with its sound, and then removes itself. The constructor fixes
 * both end points and the frame list. Until the move's callback sets isStart, draw keeps showing
 * the first frame, because the animation clock stays at 0.
 */
package com.game.kaola.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.player.ABSUser;
import com.game.kaola.statics.BaseInfo;

public class VatPham extends Group {
    private Animation animation;

    int id;
    /**
     * Set only by the run action at the end of the move, so the item flies showing its first
     * frame.
     */
    private boolean isStart;
    Vector2 end;
    float stateTime;
    TextureRegion currentFrame;

    public VatPham(ABSUser fromPlayer, ABSUser toPlayer, int id) {
        this.id = id;
        end = new Vector2(toPlayer.getX(), toPlayer.getY() + 40);
        String s = "";
        // Ids 1 to 8 each select the prefix of the sprite frames taken from the main atlas.
        switch (id) {
            case 1:
                s = "react_tanghoa";
                break;
            case 2:
                s = "react_cungbia";
                break;
            case 3:
                s = "react_dog";
                break;
            case 4:
                s = "react_nembom";
                break;
            case 5:
                s = "react_nemcachua";
                break;
            case 6:
                s = "react_nemtrung";
                break;
            case 7:
                s = "react_battay";
                break;
            case 8:
                s = "react_gach";
                break;
        }

        // Each frame shows for 0.15 s, so a six-frame item plays for 0.9 s. NORMAL mode lets
        // isAnimationFinished report when that time has passed.
        animation = new Animation<>(0.15f, ResourceManager.shared().atlasMain.createSprites(s), Animation.PlayMode.NORMAL);
        isStart = false;
        stateTime = 0f;
        setPosition(fromPlayer.getX(),fromPlayer.getY() + 40);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (isStart) {
            // Time advances by the frame delta on each draw call, so the animation only progresses
            // while the group is being drawn.
            stateTime += Gdx.graphics.getDeltaTime();
        }
        currentFrame = (TextureRegion) animation.getKeyFrame(stateTime, true);
        if (!animation.isAnimationFinished(stateTime)) {
            // The frame is centred on the group's position. The halves use integer division, so a
            // frame 81 pixels wide is offset by 40.
            batch.draw(currentFrame, getX() - currentFrame.getRegionWidth() / 2, getY() - currentFrame.getRegionHeight() / 2);
        }
    }

    public void startEff()
    {
        MoveToAction move = Actions.moveTo(end.x, end.y, 0.6f);
        RunnableAction run = Actions.run(new Runnable() {
            @Override
            public void run() {
                isStart = true;
                BaseInfo.gI().startReactAudio(id);
            }
        });
        // Waits one full play of the animation, so removal comes only after its last frame has
        // been shown.
        DelayAction delay = Actions.delay(animation.getAnimationDuration());
        RunnableAction finish = Actions.run(new Runnable() {
            @Override
            public void run() {
               remove();
            }
        });
        addAction(Actions.sequence(Actions.delay(0.5f),move, run, delay, finish));
    }
}
