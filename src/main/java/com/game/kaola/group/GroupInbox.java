/*
 * Inbox panel: initGroup builds the frame, title, close button, a hint label and a table that
 * scrolls vertically, and show fills that table from a list of MessInfo. A non-empty list gets one
 * MessageItem per row below the hint. An empty list hides the hint and shows a single centred
 * HaveNoMessage label. showContent hands a message on to mainGame.ui.contentInbox.
 */
package com.game.kaola.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.components.MessInfo;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.BaseGroup;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyLabel;

import java.util.ArrayList;

public class GroupInbox extends BaseGroup {

    public ScrollPane panel;
    public Table table;
    MyLabel lbFollow;

    public GroupInbox(final MainGame tethao, BaseDialog baseDialog) {
        super(tethao, baseDialog);
    }

    @Override
    public void initGroup() {
        //khung
        Image khung = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_mail"));
        // The frame is drawn at half its atlas size, with a further 30 taken off the height.
        khung.setSize(khung.getWidth() * 0.5f, khung.getHeight() * 0.5f - 30);
        addActor(khung);
        setSize(khung.getWidth(), khung.getHeight() - 10);
        setOrigin(getWidth() / 2, getHeight() / 2);

        //title 
        MyLabel lbTitle = new MyLabel("INBOX_MENU", new Label.LabelStyle(ResourceManager.shared().fontHomeTitle, Color.WHITE));
        lbTitle.setWidth(getWidth() - 30);
        lbTitle.setPosition(15, getHeight() - lbTitle.getHeight() / 2 + 9);
        lbTitle.setAlignment(Align.center);
        lbTitle.setFontScale(0.7f);
        addActor(lbTitle);

        //close button
        MyButton btnClose2 = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btnclose"), 0.5f) {
            @Override
            public void precessClicked() {
                // Closing goes through the owning dialog rather than hiding this group directly.
                dialog.onHide();
            }
        };
        btnClose2.setPosition(getWidth() - btnClose2.getWidth() + 15, getHeight() - btnClose2.getHeight() + 10);
        addActor(btnClose2);

        lbFollow = new MyLabel("ClickReadFullMessage", ResourceManager.shared().font, Color.WHITE);
        lbFollow.setFontScale(0.8f);
        addActor(lbFollow);
        lbFollow.setPosition(-10, getHeight() - 75);

        table = new Table();
        table.align(Align.top);
        panel = new ScrollPane(table);
        panel.setScrollingDisabled(true, false);
        panel.setSize(getWidth() - 40, getHeight() - 100);
        panel.setPosition(20, 20);
        addActor(panel);
    }

    public void show(ArrayList<MessInfo> s) {
        if (s.size() > 0) {
            lbFollow.setVisible(true);
            createScollPane(s);
        } else {
            lbFollow.setVisible(false);
            table.clearChildren();
            table.row();
            MyLabel label = new MyLabel("HaveNoMessage", ResourceManager.shared().font, Color.WHITE);
            table.add(label);
            table.align(Align.center);
        }

    }

    public void createScollPane(ArrayList<MessInfo> s) {
        // Old rows are cleared first so repeated calls do not append duplicates. Each MessageItem
        // receives this group.
        table.clearChildren();
        for(int i=0; i<s.size(); i++){
            table.row();
            MessageItem item = new MessageItem(this, s.get(i));
            table.add(item);
        }
        // Restores top alignment, because the empty-list branch of show leaves the table centred.
        table.align(Align.top);
    }

    public void showContent(MessInfo info) {
        mainGame.ui.contentInbox(info);
    }

    public void setGotMoney(int index) {}
}
