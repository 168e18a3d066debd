/*
 * Builds a popup that reuses one prompt label, one text field and one OK button for four input
 * modes. The mode is an int set by setType, which resets the field and rewrites the prompt,
 * placeholder and, for modes 2 and 3, the title. The OK handler reads that same field when it is
 * clicked. Mode 1 sends a phone number and mode 2 a checked display name, both through
 * SendData.onUpdateProfile, and mode 3 sends a gift code. setType uses widgets that initGroup
 * creates, so initGroup must run before setType is called.
 */
package com.game.kaola.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.BaseGroup;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.stagegame.LoginStage;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyLabel;
import com.game.kaola.utils.MyTextField;

public class GroupForgetPass extends BaseGroup {

    private MyButton btnCancel, btnOK;
    private MyLabel lblUsername, lbTitle;
    private MyTextField txtUsername;
    /**
     * Read by the OK handler at click time, so calling setType changes what OK does without
     * rebuilding any widget.
     */
    private int type = 0;

    public GroupForgetPass(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    /**
     * Always clears the field. A value outside 0 to 3 matches no case and leaves the labels as
     * they were. Cases 0 and 1 do not touch lbTitle, so a title set by case 2 or 3 stays until one
     * of those cases runs again.
     */
    public void setType(int type) {
        this.type = type;
        txtUsername.setText("");
        switch (type) {
            case 0:
                lblUsername.setText("Please enter your username or ID (if you using Facebook login)!");
                txtUsername.setMessageText("Username");
                break;
            case 1:
                lblUsername.setText("Please enter your phone number.");
                txtUsername.setMessageText("Phone number");
                break;
            case 2:
                lblUsername.setText("RenameDisplayName");
                txtUsername.setMessageText("DisplayName");
                lbTitle.setText("DISPLAYNAME_TITLE");
                // Moves the title right by 0.3 of the width returned by lbTitle.groupContent; for
                // a width of 600 that gives x = 600 / 2 * 0.6 = 180.
                lbTitle.setX(lbTitle.groupContent.getWidth() / 2 * 0.6f);
                lbTitle.setAlignment(Align.center);
                break;
            case 3:
                lblUsername.setText("PlsEnterGiftCode");
                txtUsername.setMessageText("GiftCode");
                lbTitle.setText("GIFTCODE_TITLE");
                lbTitle.setX(lbTitle.groupContent.getWidth() / 2 * 0.6f);
                lbTitle.setAlignment(Align.center);
                break;
        }
    }

    @Override
    public void initGroup() {
        // The 20-pixel left and right borders keep their size when the patch stretches, and the
        // top and bottom have no fixed border; scale(0.5f, 0.5f) then halves the drawing.
        NinePatch ninePatch = new NinePatch(ResourceManager.shared().atlasMainBum.findRegion("popup_bg2"), 20, 20, 0, 0);
        ninePatch.scale(0.5f, 0.5f);

        Image content = new Image(ninePatch);
        content.setSize(content.getWidth(), content.getHeight());
        addActor(content);

        // The group takes the background's size, so every later position is measured from this
        // box.
        setSize(content.getWidth(), content.getHeight());
        // A centred origin makes any scaling or rotation of the popup turn about its middle.
        setOrigin(getWidth() / 2, getHeight() / 2);
        //TITLE
        Image title = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_title"));
        title.setSize(title.getWidth() * 0.5f, title.getHeight() * 0.5f);
        // Centres the banner horizontally and lets its upper half rise above the group's top edge,
        // less 4 pixels.
        title.setPosition(this.getWidth() / 2 - title.getWidth() / 2, this.getHeight() - title.getHeight() / 2 - 4);
        // Disabled so the banner does not take touches meant for the close button that overlaps
        // the top area.
        title.setTouchable(Touchable.disabled);
        addActor(title);

        LabelStyle style = new LabelStyle(ResourceManager.shared().fontHomeTitle, Color.WHITE);
        lbTitle = new MyLabel("", style);
        lbTitle.setFontScale(0.6f);
        lbTitle.setWidth(getWidth() - 30);
        lbTitle.setPosition(0, getHeight() - lbTitle.getHeight() / 2 + 16);
        lbTitle.setAlignment(Align.center);
        addActor(lbTitle);

        //lbl User
        style = new LabelStyle(ResourceManager.shared().font, Color.WHITE);
        lblUsername = new MyLabel("Username:", style);
        lblUsername.setPosition(25, getHeight() / 2 + 40);
        addActor(lblUsername);
        // Wrapping needs a fixed width, so long prompts break into lines inside a 25-pixel margin
        // on each side.
        lblUsername.setWidth(getWidth() - 50);
        lblUsername.setWrap(true);
        lblUsername.setAlignment(Align.center);
        //Txt Username
        txtUsername = new MyTextField("", ResourceManager.shared().tfStyle);
        // The field is two-thirds of the popup width and centred; for a width of 400 it is about
        // 266.7 wide at x of about 66.7.
        txtUsername.setWidth(getWidth() * 2 / 3);
        txtUsername.setPosition(getWidth() / 2 - txtUsername.getWidth() / 2, getHeight() / 3);
        txtUsername.setMessageText("Username");
        txtUsername.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
            }
        });
        addActor(txtUsername);

        //Button OK
        btnOK = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("popup_btn4"), 0.5f,
                "Ok", ResourceManager.shared().fontbutton, Color.WHITE) {

            @Override
            public void precessClicked() {
                // The branch follows the mode from the last setType call, or 0 if setType was
                // never called.
                switch (type) {
                    case 0:
                        //Forget Pass
                        if (txtUsername.getText() == null || txtUsername.getText().equals("")) {
                            // An empty entry only shows a warning; the popup stays open for
                            // another try.
                            mainGame.mainScreen.dialogConfirm.onShow("Please enter your username!");
                        } else {
                            mainGame.mainScreen.dialogWaitting.onShow();
                            dialog.onHide();
                        }
                        break;
                    case 1:
                        //Phone number
                        if (txtUsername.getText() == null || txtUsername.getText().equals("")) {
                            mainGame.mainScreen.dialogConfirm.onShow("Please enter your phone number.");
                        } else {
                            SendData.onUpdateProfile(0, txtUsername.getText());
                            mainGame.mainScreen.dialogWaitting.onShow();
                        }
                        break;
                    case 2:
                        //RenameDisplayName
                        if (LoginStage.checkName(txtUsername.getText()) == -1) {
                            mainGame.mainScreen.dialogConfirm.onShow("WarningSpecialCharacters");
                        } else if (LoginStage.checkName(txtUsername.getText()) == -3) {
                            mainGame.mainScreen.dialogConfirm.onShow("WarningNamelength");
                        } else if (txtUsername.getText().equals(BaseInfo.gI().mainInfo.namePlayer)) {
                            mainGame.mainScreen.dialogConfirm.onShow("WarningMatchUsername");
                        } else {
                            // Profile field code 1 carries the display name, while mode 1 sends
                            // code 0 with the phone number.
                            SendData.onUpdateProfile(1, txtUsername.getText());
                            mainGame.mainScreen.dialogWaitting.onShow();
                        }
                        break;
                    case 3:
                        if (txtUsername.getText() == null || txtUsername.getText().equals("")) {
                            mainGame.mainScreen.dialogConfirm.onShow("PlsEnterGiftCodeConfirm");
                        } else {
                            // After sending, this popup stays open behind the waiting dialog; only
                            // mode 0 and the close button hide it here.
                            SendData.onSendGiftCode(txtUsername.getText());
                            mainGame.mainScreen.dialogWaitting.onShow();
                        }
                        break;
                }
            }
        };
        // Centres the OK button 20 pixels above the popup's bottom edge.
        btnOK.setPosition(getWidth() / 2 - btnOK.getWidth() / 2, 20f);
        addActor(btnOK);
        //Cancel
        btnCancel = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btnclose"), 0.5f) {

            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        // Puts the close button at the top-right corner, sticking out 10 pixels past both the
        // right and top edges.
        btnCancel.setPosition(getWidth() - btnCancel.getWidth() + 10, getHeight() - btnCancel.getHeight() + 10);
        addActor(btnCancel);
    }
}
