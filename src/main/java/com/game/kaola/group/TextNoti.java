/*
 * Scrolls a one-line notice from right to left through a clipped horizontal strip. act moves the
 * label at a speed tied to the screen width. Once the text fully leaves the strip, it restarts at
 * the right edge with the next alert message. draw clips children to the strip, which spans the
 * full screen height.
 */
package com.game.kaola.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.game.kaola.MainGame;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.statics.BaseInfo;

public class TextNoti extends Group {

    private final Rectangle widgetAreaBounds = new Rectangle();
    private final Rectangle scissorBounds = new Rectangle();
    /**
     * Speed is -0.11 of the screen width per second: with _WIDGTH 800, the text moves 88 px left
     * each second.
     */
    private final float vNoTi = MainGame._WIDGTH * -.11f;
    Label lb_thongbao;

    private final float XCLIP, YCLIP, HCLIP, WCLIP;
    private float xNoti;

    public TextNoti(float x, float y, float hcl, float w) {
        lb_thongbao = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lb_thongbao.setPosition(0, y);
        lb_thongbao.setFontScale(.9f);
        lb_thongbao.setHeight(hcl);
        lb_thongbao.setTouchable(Touchable.disabled);
        addActor(lb_thongbao);

        XCLIP = x;
        YCLIP = 0;
        HCLIP = MainGame._HEIGHT;
        WCLIP = w;
        // The label starts empty at the strip's right edge, so the first message is fetched only
        // after it crosses w / (0.11 × _WIDGTH) seconds.
        xNoti = x + w;
        widgetAreaBounds.set(x, YCLIP, WCLIP, HCLIP);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        xNoti += vNoTi * delta;
        if (xNoti < XCLIP - lb_thongbao.getGlyphLayout().width) {
            xNoti = XCLIP + WCLIP;
            setText(BaseInfo.gI().alertInfo.getAlertMessView());
        }
        lb_thongbao.setX(xNoti);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (isTransform()) {
            applyTransform(batch, computeTransform());
        }
        // The scissor area is computed after the transform is applied, so the strip follows the
        // group. Flushing before the pop keeps the text clipped, and an empty area draws nothing.
        getStage().calculateScissors(widgetAreaBounds, scissorBounds);
        if (ScissorStack.pushScissors(scissorBounds)) {
            drawChildren(batch, parentAlpha);
            batch.flush();
            ScissorStack.popScissors();
        }
        if (isTransform()) {
            resetTransform(batch);
        }
    }

    public void setText(String text) {
        // In store review mode, every message is replaced by an empty string.
        if (BaseInfo.gI().storeConfig.inReview()) {
            text = "";
        }
        lb_thongbao.setText(text);
    }

}
