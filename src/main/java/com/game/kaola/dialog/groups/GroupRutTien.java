/*
 * Lets the player pick an amount with a slider, bounded by a minimum, a maximum and their current
 * balance, and sends that amount to the server for the context given by `type`. `show` depends on
 * `initGroup` having run, because it writes into the `minMoney` and `maxMoney` labels and into
 * `btnRut`. On each call it clamps the bounds, publishes them to `BaseInfo` and rebuilds the
 * slider. The slider listener keeps `tienchon` in step with the handle. The withdraw button reads
 * `tienchon` and the auto checkbox, stores the auto-withdraw choice in `BaseInfo`, sends the
 * request and hides the dialog.
 */
package com.game.kaola.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.BaseGroup;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyButton;

public class GroupRutTien extends BaseGroup {
    MyButton btnCancel;
    MyButton btnRut;
    Label currentMoney;
    Label maxMoney;
    Label minMoney;
    Label lblauto;

    /**
     * Lower and upper slider bounds; `show` overwrites both. `initGroup` reads them only for the
     * labels' first text, before any `show`.
     */
    long tienmin = 0;
    long tienmax;
    /**
     * Amount actually sent when the withdraw button is pressed; `show` sets it and the slider
     * listener updates it.
     */
    long tienchon;
    /**
     * `type` picks which request the withdraw button sends. `idtable`, `idroom` and `idgame` are
     * read only by cases 0 and 1.
     */
    int type, idtable, idroom, idgame;
    private Slider slider;

    public GroupRutTien(MainGame dm, BaseDialog d) {
        super(dm, d);
    }

    public void show(long tienmin, long tienmax, int type, int idtable, int idroom, int idgame) {
        // The maximum never exceeds the balance. For example, with a maximum of 50000 and a
        // balance of 20000, the slider tops out at 20000.
        if (tienmax > BaseInfo.gI().mainInfo.money) {
            tienmax = BaseInfo.gI().mainInfo.money;
        }
        // If the balance is below the minimum, the minimum drops to the balance. With a minimum of
        // 1000, a maximum of 50000 and a balance of 500, both bounds become 500.
        if (BaseInfo.gI().mainInfo.money < tienmin) {
            tienmin = BaseInfo.gI().mainInfo.money;
        }
        this.tienmin = tienmin;
        this.tienmax = tienmax;
        minMoney.setText(BaseInfo.formatMoneyNoUnit(tienmin));
        maxMoney.setText(BaseInfo.formatMoneyNoUnit(tienmax));
        // The clamped bounds are also stored on the shared `BaseInfo` instance, next to the
        // labels.
        BaseInfo.gI().currentMinMoney = tienmin;
        BaseInfo.gI().currentMaxMoney = tienmax;
        btnRut.setText("Withdraw " + BaseInfo.formatMoneyNoUnit(tienmin));
        this.type = type;
        this.idtable = idtable;
        this.idroom = idroom;
        this.idgame = idgame;
        // The slider is rebuilt on every `show`, so its range and the captured `step` match the
        // current bounds. Removing the old one keeps sliders from stacking in the group.
        if (slider != null) {
            removeActor(slider);
        }
        // Set here because the listener never runs when the new value equals the slider's starting
        // value, which happens when min equals max.
        tienchon = tienmin;
        // A step size of 0.1 makes the handle nearly continuous; the listener does the coarse
        // rounding.
        slider = new Slider(tienmin, tienmax, 0.1f, false, ResourceManager.shared().skinMain);
        slider.setWidth(MainGame._WIDGTH * 0.5f);
        slider.setPosition(getWidth() / 2 - slider.getWidth() / 2, getHeight() / 2 - 20);
        // Captured once per `show` by the listener below. It is 0 when `tienmin` is 0 or 1.
        final long step = tienmin / 2;
        slider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // round the chosen amount down to a multiple of half the minimum
                if (step > 0) {
                    // Example: `tienmin` 1000 gives a step of 500, and a slider value of 2730
                    // gives 2730 - 230 = 2500.
                    tienchon = ((long) slider.getValue() - (long) slider.getValue() % (step));
                } else {
                    // With no usable step, the value is only truncated to a whole number.
                    tienchon = (long) slider.getValue();
                }
                btnRut.setText("Withdraw " + BaseInfo.formatMoneyNoUnit(tienchon));
            }
        });
        // Starting at the maximum fires the change listener, so `tienchon` and the button text
        // show the rounded maximum straight away.
        slider.setValue(tienmax);
        addActor(slider);
    }

    @Override
    public void initGroup() {

        Image bgr = new Image(ResourceManager.shared().bkg_noti);
        bgr.setHeight(bgr.getHeight());
        addActor(bgr);
        // The group takes the background's size, and every later position is measured from it.
        setSize(bgr.getWidth(), bgr.getHeight());
        Image bg2 = new Image(ResourceManager.shared().atlasMain.findRegion("bkg_in"));
        addActor(bg2);
        bg2.setPosition(getWidth() / 2 - bg2.getWidth() / 2, getHeight() / 2 - bg2.getHeight() / 2);
        setOrigin(getWidth()/2, getHeight()/2);
        Image _top = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
        _top.setPosition(getWidth() / 2 - _top.getWidth() / 2, getHeight() - _top.getHeight() + 5);
        _top.setTouchable(Touchable.disabled);
        addActor(_top);
        currentMoney = new Label("WITHDRAW", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
        currentMoney.setWidth(getWidth() - 30);
        currentMoney.setPosition(15, getHeight() - 50);
        currentMoney.setTouchable(Touchable.disabled);
        currentMoney.setAlignment(Align.center);
        addActor(currentMoney);
        // Starts checked, so auto-withdraw stays on unless the player unticks it. It is final so
        // the button's click handler can read it.
        final CheckBox autoCheckBox = new CheckBox("", ResourceManager.shared().skinMain);
        autoCheckBox.setChecked(true);
        addActor(autoCheckBox);
        // These texts come from the field defaults; `show` replaces them with the real bounds.
        minMoney = new Label(BaseInfo.formatMoney(tienmin), new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        minMoney.setPosition(MainGame._WIDGTH * 0.06f, getHeight() / 3);
        addActor(minMoney);
        maxMoney = new Label(BaseInfo.formatMoney(tienmax), new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        maxMoney.setPosition(MainGame._WIDGTH * 0.46f, minMoney.getY());
        addActor(maxMoney);

        // The button text set here is replaced by `show`, and then by every slider change.
        btnRut = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "Withdraw " + "$2K", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                // When checked, the chosen amount is remembered as the auto-withdraw sum. When
                // unchecked, only the flag is cleared and `soTienRut` keeps its earlier value.
                if (autoCheckBox.isChecked()) {
                    BaseInfo.gI().tuDongRutTien = true;
                    BaseInfo.gI().soTienRut = tienchon;
                } else {
                    BaseInfo.gI().tuDongRutTien = false;
                }
                // Types 2 and 3 send the same request. Any other type sends nothing, but the
                // dialog still closes.
                switch (type) {
                    case 0:// vào bàn
                        SendData.onJoinTable(BaseInfo.gI().mainInfo.namePlayer, idtable, "", tienchon);
                        break;
                    case 1:// chấp nhận lời mời cho bạn
                        SendData.onAcceptInviteFriend((byte) idgame, (short) idroom, (short) idtable, tienchon);
                        break;
                    case 2:
                        SendData.onSendGetMoney(tienchon);
                        break;
                    case 3:
                        SendData.onSendGetMoney(tienchon);
                        break;
                }
                dialog.onHide();
            }
        };
        btnRut.setPosition(getWidth() - btnRut.getWidth() - 20, 10);
        addActor(btnRut);
        // The checkbox and its label are vertically centred on the withdraw button's row.
        autoCheckBox.setPosition(40, btnRut.getY() + btnRut.getHeight()/2 - autoCheckBox.getHeight()/2);
        lblauto = new Label("Auto withdraw when out of money", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lblauto.setPosition(autoCheckBox.getX() + autoCheckBox.getWidth() + 5, btnRut.getY() + btnRut.getHeight()/2 - lblauto.getHeight()/2);
        addActor(lblauto);
        btnCancel = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btnclose"), 0.5f) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        // The close button sits in the top-right corner and only hides the dialog, without sending
        // anything.
        btnCancel.setPosition(getWidth() - btnCancel.getWidth(), getHeight() - btnCancel.getHeight());
        addActor(btnCancel);
    }
}
