/*
 * Panel that slides up from below for choosing an amount with a slider and confirming it. show
 * stores cua, sets the slider's range and value and moves the panel from below its parent's bottom
 * edge up to y 0. Every slider change rewrites currentMoney. OK sends the amount with cua through
 * SendData.muaCua only when it is above 0, and both buttons slide the panel back down with hide.
 * setMoneyMax can reset the range later and hides the panel when the maximum becomes 0.
 */
package com.game.kaola.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyButton;

public class GroupMuaCua extends Group {

    MyButton buttonOK, buttonCancel;
    Label label;
    private Slider slider;
    Label currentMoney;
    /**
     * Set by show and read by the OK button when the amount is sent.
     */
    byte cua;

    public GroupMuaCua() {
        Image khung = new Image(new NinePatch(ResourceManager.shared().atlasMainBum.findRegion("popup_bg2"), 40, 40, 40, 40));
        khung.setSize(600, 170);
        addActor(khung);
        setSize(khung.getWidth(), khung.getHeight());
        // The group itself ignores touches; only its buttons and slider receive them.
        setTouchable(Touchable.childrenOnly);

        // ok button
        buttonOK = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("popup_btn4"), 0.5f, "Ok", ResourceManager.shared().font, Color.WHITE, 0.9f) {
            @Override
            public void precessClicked() {
                if (slider.getValue() > 0) {
                    // The value is cut to a whole amount, so 1500.7 is sent as 1500.
                    SendData.muaCua(cua, (long) slider.getValue());
                }
                GroupMuaCua.this.hide();
            }
        };
        buttonOK.myLabel.setFontScale(0.9f);
        // cancel button
        buttonCancel = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("popup_btn1"), 0.5f, "Cancel", ResourceManager.shared().font, Color.WHITE, 0.9f) {
            @Override
            public void precessClicked() {
                GroupMuaCua.this.hide();
            }
        };
        buttonCancel.myLabel.setFontScale(0.9f);

        label = new Label("abc", new Label.LabelStyle(ResourceManager.shared().font, Color.YELLOW));
        label.setPosition(0, getHeight() - 40);
        label.setWidth(getWidth());
        label.setAlignment(Align.center);
        label.setFontScale(0.9f);

        buttonOK.setSize(110, 50);
        buttonCancel.setSize(110, 50);

        buttonOK.setPosition(getWidth() - buttonOK.getWidth() - 20, 20);
        // Cancel sits directly above OK with a gap of 5, and both are 20 in from the right edge.
        buttonCancel.setPosition(buttonOK.getX(), buttonOK.getY() + buttonOK.getHeight() + 5);

        addActor(buttonOK);
        addActor(buttonCancel);
        addActor(label);

        // Starts with an empty 0 to 0 range and a 0.1 step; show or setMoneyMax supplies the real
        // range.
        slider = new Slider(0, 0, 0.1f, false, ResourceManager.shared().skinMain);
        slider.setWidth(400);
        slider.setPosition(40, 60);
        slider.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                // currentMoney is created further down, but this listener reads it only when the
                // value changes.
                currentMoney.setText(BaseInfo.formatMoneyDetail((long) slider.getValue()));
            }
        });
        addActor(slider);
        currentMoney = new Label("1000", new Label.LabelStyle(ResourceManager.shared().fontMoneyDo, Color.WHITE));
        currentMoney.setPosition(0, 10);
        currentMoney.setTouchable(Touchable.disabled);
        currentMoney.setAlignment(Align.center);
        currentMoney.setWidth(getWidth());
        currentMoney.setFontScale(0.7f);
        addActor(currentMoney);
        setVisible(false);
    }

    public void hide() {
        // Moves to y = -height, which puts the top edge at the parent's bottom. Visibility is
        // switched off only after the move finishes.
        addAction(Actions.sequence(Actions.moveTo(getX(), -getHeight(), 0.5f), Actions.visible(false)));
    }

    public void setMoneyMax(long moneyMax) {
        // Unlike show, the minimum is reset to 0 and the value jumps to the new maximum, so a
        // maximum of 20000 shows 20000.
        slider.setRange(0, moneyMax);
        slider.setValue(moneyMax);
        currentMoney.setText(BaseInfo.formatMoneyDetail((long) slider.getValue()));
        if (moneyMax == 0) {
            hide();
        }
    }

    public void show(long min, long moneyMax, String content, byte cua) {
        // A zero maximum leaves the panel hidden and cua unchanged.
        if (moneyMax == 0) {
            return;
        }
        this.cua = cua;
        // Placing the panel at -height before the move makes it rise from just below the parent's
        // bottom edge.
        setY(-getHeight());
        addAction(Actions.moveTo(getX(), 0, 0.5f));
        setVisible(true);
        label.setText(content);
        slider.setRange(min, moneyMax);
        slider.setValue(moneyMax);
        currentMoney.setText(BaseInfo.formatMoneyDetail((long) slider.getValue()));
    }
}
