/*
 * Shows a popup with a scrolling grid of 15 selectable avatars. Tapping one sends a profile update
 * carrying its index and stores that index in BaseInfo's main info. It then closes both the main
 * screen's info dialog and this dialog.
 */
package com.game.kaola.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.BaseGroup;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyAvatar;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyLabel;

public class GroupChangeAvatar extends BaseGroup {
    public GroupChangeAvatar(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    @Override
    public void initGroup() {
        NinePatch bgBox = new NinePatch(ResourceManager.shared().atlasMainBum.findRegion("popup_bg2"), 20, 20, 0, 0);
        bgBox.scale(0.5f, 0.5f);

        Image bg = new Image(bgBox);
        // The popup is 150 pixels narrower than the game width and 420 tall. The group then takes
        // this size, so later positions are relative to it.
        bg.setSize(MainGame._WIDGTH-150, 420);
        addActor(bg);

        setSize(bg.getWidth(), bg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);


        Image imgTittleDialog = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_title"));
        imgTittleDialog.setSize(imgTittleDialog.getWidth() * 0.5f, imgTittleDialog.getHeight() * 0.5f);
        imgTittleDialog.setPosition(getWidth() / 2 - imgTittleDialog.getWidth() / 2, getHeight() - imgTittleDialog.getHeight() / 2 - 4);
        imgTittleDialog.setTouchable(Touchable.disabled);
        addActor(imgTittleDialog);

        MyLabel lbTitle = new MyLabel("ChangeAvatar", new Label.LabelStyle(ResourceManager.shared().fontHomeTitle, Color.WHITE));
        lbTitle.setWidth(getWidth() - 30);
        lbTitle.setPosition(15, getHeight() - lbTitle.getHeight() / 2 + 10 + 6);
        lbTitle.setAlignment(Align.center);
        lbTitle.setFontScale(0.6f);
        addActor(lbTitle);


        MyButton btnCancel = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btnclose"), 0.5f) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        btnCancel.setPosition(getWidth() - btnCancel.getWidth() + 10, getHeight() - btnCancel.getHeight() + 10);
        addActor(btnCancel);

        Table tbAvatars = new Table();
        // The avatar table sits inside a pane that scrolls vertically only, inset 20 pixels on the
        // sides and bottom and 60 at the top for the title.
        ScrollPane scrollAvatars = new ScrollPane(tbAvatars, ResourceManager.shared().skinMain);
        scrollAvatars.setScrollingDisabled(true, false);
        scrollAvatars.setSize(getWidth() - 40, getHeight() - 80);
        scrollAvatars.setPosition(20, 20);
        addActor(scrollAvatars);

        // The byte index runs 0 to 14 and picks each avatar texture. A row break when i % 5 == 0
        // fires at 0, 5 and 10, giving three rows of five.
        for (byte i = 0; i < 15; i++) {

            Group group = new Group();
            MyAvatar avatar1 = new MyAvatar(ResourceManager.shared().getAvatarTexture(i));
            avatar1.setSize(120,120);

            // The final copy lets the listener capture the index for this cell.
            final byte id = i;
            avatar1.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    System.out.println("Change Avatar: "+id);
                    // Sends update code 2 with the index as decimal text, e.g. the eighth avatar
                    // sends "7". The same index is then written to mainInfo.gender locally.
                    SendData.onUpdateProfile(2, id + "");
                    BaseInfo.gI().mainInfo.gender = id;
                    // The main screen's info dialog is hidden before this one, so both close
                    // together.
                    mainGame.mainScreen.dialogThongTin.hide();
                    dialog.onHide();
                }
            });

            group.addActor(avatar1);

            avatar1.setPosition(8, 12);
            // Each cell is 140 by 130 pixels, with the 120-pixel avatar offset 8 across and 12 up.
            group.setSize(avatar1.getWidth() + 20, avatar1.getHeight() + 10);

            if (i % 5 == 0) {
                tbAvatars.row();
            }
            tbAvatars.add(group);


        }
    }
}
