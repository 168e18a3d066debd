/*
 * Builds one inbox row for a MessInfo: a half-scale background, a yellow sender-and-time line, the
 * English title cut to 50 characters, and a delete button on the right. Clicking the background
 * dims the row and notifies the server the first time the message is read. It then marks the
 * message read and asks the owning GroupInbox to show its content. The delete button hides the
 * inbox dialog and opens a confirmation. Confirming adjusts the unread count, asks the server to
 * delete, removes the message from BaseInfo's list and reopens the inbox with that list.
 */
package com.game.kaola.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.ChildScrListener;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.components.MessInfo;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyButton;

public class MessageItem extends Group {
    /**dialog cha chua table*/
    public GroupInbox homThu;
    public Image bkgRow;
    public MessInfo messInfo;

    public MessageItem(GroupInbox _homThu, MessInfo _mInfo) {
        homThu = _homThu;
        messInfo = _mInfo;
        createGroup(_mInfo);
    }

    private void createGroup(MessInfo message) {
        bkgRow = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_mail_bg"));
        bkgRow.setSize(bkgRow.getWidth() * 0.5f, bkgRow.getHeight() * 0.5f);
        // Two extra units of height separate stacked rows.
        setSize(bkgRow.getWidth(), bkgRow.getHeight() + 2);
        addActor(bkgRow);

        //lay noi dung tieng anh, cat bot neu qua 50 ky tu
        String _titleStr = "";
        // For example, a 60-character title becomes its first 50 characters plus "...", 53 in all;
        // an empty title leaves the label blank.
        if (!message.titleEN.isEmpty()) {
            _titleStr = message.titleEN.length() > 50 ? message.titleEN.substring(0, 50) + "..." : message.titleEN;
        }
        String _infoStr = "From: " + message.guitu + "  At: " + message.guiLuc;

        Label.LabelStyle laH = new Label.LabelStyle(ResourceManager.shared().font, Color.YELLOW);

        //thong tin guitu--guiLuc
        final Label lblTitle = new Label(_infoStr, laH);
        lblTitle.setWidth(getWidth() - 30);
        lblTitle.setHeight(40);
        // The sender line sits 43 units below the row top, and both labels are inset 15 units on
        // each side.
        lblTitle.setPosition(15, getHeight() - 43);
        lblTitle.setAlignment(Align.left | Align.center);
        // Labels ignore touches, so a press on them falls through to the background's click
        // listener.
        lblTitle.setTouchable(Touchable.disabled);
        lblTitle.setFontScale(0.8f);
        addActor(lblTitle);

        final Label lblContent = new Label(_titleStr, laH);
        lblContent.setWidth(getWidth() - 30);
        lblContent.setHeight(bkgRow.getHeight() - 58);
        lblContent.setPosition(15, 10);
        lblContent.setAlignment(Align.topLeft);
        lblContent.setTouchable(Touchable.disabled);
        lblContent.setFontScale(1);
        lblContent.setWrap(true);
        addActor(lblContent);

        //set color read or unread
        bkgRow.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                //cap nhat giao dien
                lblContent.setColor(1, 1, 1, 0.5f);
                lblTitle.setColor(1, 1, 1, 0.5f);
                bkgRow.setColor(1, 1, 1, 0.5f);
                //goi server daneg doc
                if (message.isread == 0) {
                    SendData.onReadMessage(message.id);
                }
                //cap nhat voi baseinfo
                message.isread = 1;
                //chuyen tren dialog message content
                homThu.showContent(message);
            }
        });

        // The read state at build time picks the dimmed half-alpha look or the full look, matching
        // what a click applies.
        if (message.isread == 1) {
            lblContent.setColor(1, 1, 1, 0.5f);
            lblTitle.setColor(1, 1, 1, 0.5f);
            bkgRow.setColor(1, 1, 1, 0.5f);
        } else {
            // libGDX Color.set clamps each component to 0..1, so 255 renders the same as 1.
            lblContent.setColor(255, 255, 255, 1);
            lblTitle.setColor(255, 255, 255, 1);
            bkgRow.setColor(1, 1, 1, 1);
        }

        //set button del Messager
        MyButton delMessage = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("homthu_del"), 0.5f) {
            @Override
            public void precessClicked() {
                //ask xoa
                homThu.dialog.onHide();
                //chay confirm
                homThu.mainGame.mainScreen.dialogConfirm.onShow("ConfirmDeleteMessage", new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        //server delete messager
                        if (message.isread == 0 && BaseInfo.gI().soTinNhan > 0) {
                            BaseInfo.gI().soTinNhan--;
                        }
                        SendData.onDelMessage(message.id);
                        // Removing the message before onShow makes the rebuilt inbox list leave
                        // this row out.
                        BaseInfo.gI().allMess.remove(message);
                        //cap nhat danh sach Messager
                        homThu.mainGame.mainScreen.dialogInbox.onShow(BaseInfo.gI().allMess);
                    }
                }, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {

                    }
                });
            }
        };
        // Centered vertically, 15 units from the row's right edge.
        delMessage.setPosition(this.getWidth() - delMessage.getWidth() - 15, this.getHeight() / 2 - delMessage.getHeight() / 2);
        addActor(delMessage);
    }
}
