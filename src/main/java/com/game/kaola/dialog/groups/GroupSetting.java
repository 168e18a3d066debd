/*
 * Settings popup with three toggle rows: music, sound and receiving invites. Each checkbox starts
 * from the matching flag in `BaseInfo`. On click, it writes the new state back to that flag and
 * persists it through `mainGame.myPref`, so changes take effect and are saved immediately, with no
 * confirm step. Only the music toggle also acts at once, by starting or stopping the background
 * audio. The close button just hides the dialog.
 */
package com.game.kaola.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.BaseGroup;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyLabel;

public class GroupSetting extends BaseGroup {

    private MyButton btnOK, btnOpenDeviceAdmin;
    private CheckBox cbNhacnen, cbNhanloimoi, cbAmthanh;
    private MyLabel lblNhacnen, lblNhanloimoi, lblAmthanh;

    public GroupSetting(MainGame dm, BaseDialog d) {
        super(dm, d);
    }

    @Override
    public void initGroup() {

        // Only the left and right 20-pixel edges are fixed. At half scale, the patch is stretched
        // to 500x420.
        NinePatch ninePatch = new NinePatch(ResourceManager.shared().atlasMainBum.findRegion("popup_bg2"), 20, 20, 0, 0);
        ninePatch.scale(0.5f, 0.5f);
        Image popup_bg = new Image(ninePatch);
        popup_bg.setSize(500, 420);
        addActor(popup_bg);
        setSize(popup_bg.getWidth(), popup_bg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        Image top = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_title"));
        top.setSize(top.getWidth() * 0.5f, top.getHeight() * 0.5f);
        top.setPosition(getWidth() / 2 - top.getWidth() / 2, getHeight() - top.getHeight() / 2 - 4);
        top.setTouchable(Touchable.disabled);
        addActor(top);

        MyLabel lblTop = new MyLabel("Setting", new Label.LabelStyle(ResourceManager.shared().fontHomeTitle, Color.WHITE));
        lblTop.setWidth(getWidth() - 30);
        lblTop.setPosition(15, getHeight() - lblTop.getHeight() / 2 + 16);
        lblTop.setAlignment(Align.center);
        lblTop.setFontScale(0.6f);
        addActor(lblTop);

        Label.LabelStyle lbuLabelStyle = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
        // Row spacing is taken from the "khungcaidat" region height plus 5. If that height were
        // 60, `dis` would be 65 and, with a height of 420, the rows would sit at Y 275, 210 and
        // 145.
        float dis = ResourceManager.shared().atlasMain.findRegion("khungcaidat").getRegionHeight() + 5;

        //// radio nhạc nền
        lblNhacnen = new MyLabel("Music", lbuLabelStyle);
        lblNhacnen.setPosition(getWidth() / 5, getHeight() / 2 + dis);
        addActor(lblNhacnen);
        cbNhacnen = new CheckBox("", ResourceManager.shared().skinMain, "setting");
        // Every checkbox shares this X, right-aligned 40 pixels from the edge; the other rows copy
        // `cbNhacnen.getX()`.
        cbNhacnen.setPosition(getWidth() - cbNhacnen.getWidth() - 40, lblNhacnen.getY());

        Image line1 = new Image(ResourceManager.shared().atlasMainBum.findRegion("setting_line"));
        line1.setSize(getWidth() - 80, line1.getHeight() * 0.5f);
        // Each divider line runs 15 pixels below its row, with 40 pixels of margin on each side.
        line1.setPosition(getWidth() / 2 - line1.getWidth() / 2, cbNhacnen.getY() - 15);
        addActor(line1);

        Image icon = new Image(ResourceManager.shared().atlasMain.findRegion("icon_nhacnen"));
        // Icons sit 10 pixels left of their row's label, which starts at one fifth of the width.
        icon.setPosition(lblNhacnen.getX() - icon.getWidth() - 10, lblNhacnen.getY());
        addActor(icon);

        //// radio am thanh
        lblAmthanh = new MyLabel("Sound", lbuLabelStyle);
        lblAmthanh.setPosition(lblNhacnen.getX(), lblNhacnen.getY() - dis);
        cbAmthanh = new CheckBox("", ResourceManager.shared().skinMain, "setting");
        cbAmthanh.setPosition(cbNhacnen.getX(), lblAmthanh.getY());

        Image line2 = new Image(ResourceManager.shared().atlasMainBum.findRegion("setting_line"));
        line2.setSize(getWidth() - 80, line2.getHeight() * 0.5f);
        line2.setPosition(getWidth() / 2 - line2.getWidth() / 2, cbAmthanh.getY() - 15);
        addActor(line2);
        Image icon2 = new Image(ResourceManager.shared().atlasMain.findRegion("icon_amthanh"));
        icon2.setPosition(lblAmthanh.getX() - icon2.getWidth() - 10, lblAmthanh.getY());
        addActor(icon2);

        //// radio nhan loi moi
        lblNhanloimoi = new MyLabel("ReceiveInvite", lbuLabelStyle);
        lblNhanloimoi.setPosition(lblNhacnen.getX(), lblAmthanh.getY() - dis);
        cbNhanloimoi = new CheckBox("", ResourceManager.shared().skinMain, "setting");
        cbNhanloimoi.setPosition(cbNhacnen.getX(), lblNhanloimoi.getY());
        Image icon4 = new Image(ResourceManager.shared().atlasMain.findRegion("icon_moichoi"));
        icon4.setPosition(lblNhanloimoi.getX() - icon4.getWidth() - 10, lblNhanloimoi.getY());
        addActor(icon4);

        // Despite its name, this is the close-corner button; it only hides the dialog, since each
        // toggle has already saved itself.
        btnOK = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btnclose"), 0.5f) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        btnOK.setPosition(getWidth() - btnOK.getWidth() + 10, getHeight() - btnOK.getHeight() + 10);
        addActor(btnOK);

        // The checkboxes and the lower labels are added after the lines and icons, so they draw
        // above them.
        addActor(cbNhacnen);
        addActor(lblAmthanh);
        addActor(cbAmthanh);
        addActor(lblNhanloimoi);
        addActor(cbNhanloimoi);

        // The saved state is applied before the listener is attached. `ClickListener` reacts only
        // to input, not to `setChecked`.
        cbNhacnen.setChecked(BaseInfo.gI().isNhacNen);
        cbNhacnen.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (cbNhacnen.isChecked()) {
                    BaseInfo.gI().isNhacNen = true;
                    // Music starts or stops at once. The sound and invite toggles below only
                    // change flags that other code reads.
                    BaseInfo.gI().startBkgAudio();
                } else {
                    BaseInfo.gI().isNhacNen = false;
                    BaseInfo.gI().media_bg_music.stop();
                }
                // Persisted after the flag is updated, so the stored value matches what the player
                // sees.
                mainGame.myPref.putNhacnen(BaseInfo.gI().isNhacNen);
            }
        });
        cbAmthanh.setChecked(BaseInfo.gI().isAmThanh);
        cbAmthanh.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The checkbox state is copied straight into the flag, then persisted.
                BaseInfo.gI().isAmThanh = cbAmthanh.isChecked();

                mainGame.myPref.putAmthanh(BaseInfo.gI().isAmThanh);
            }
        });

        cbNhanloimoi.setChecked(BaseInfo.gI().isNhanLoiMoiChoi);
        cbNhanloimoi.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Same pattern as sound: flag from the checkbox, then saved in preferences.
                BaseInfo.gI().isNhanLoiMoiChoi = cbNhanloimoi.isChecked();
                mainGame.myPref.putNhanloimoi(BaseInfo.gI().isNhanLoiMoiChoi);
            }
        });

        //button open
        btnOpenDeviceAdmin = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("popup_btn3"), 0.5f, "Open Device Admin", ResourceManager.shared().font, Color.WHITE) {
            @Override
            public void precessClicked() {
                // Hands off to the platform UI layer through `mainGame.ui`.
                mainGame.ui.openDeviceAdmin();
            }
        };
        // The label is centred and shrunk to 80% to fit the button image.
        btnOpenDeviceAdmin.myLabel.setAlignment(Align.center);
        btnOpenDeviceAdmin.myLabel.setScale(0.8f);
        // Centred horizontally, 20 pixels above the popup's bottom edge.
        btnOpenDeviceAdmin.setPosition(getWidth() / 2 - btnOpenDeviceAdmin.getWidth() / 2, 20f);
    }
}
