/*
 * Chat log that scrolls and keeps the latest 30 entries. addChat builds one Group per message,
 * either a wrapped text label or a name followed by an emoticon image. It appends the Group to
 * listChat and rebuilds the table from that list. The new content's height is known only after
 * layout, so addChat sets isUpdate and the next draw scrolls to the bottom.
 */
package com.game.kaola.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.manager.ResourceManager;

import java.util.ArrayList;

public class HistoryChat extends Group {

    private final Table tableScroll;
    private final ScrollPane scrollPane;
    float wChat;
    boolean isOpen;    
    /**
     * Entries in display order, oldest first. The table is rebuilt from this list on every add.
     */
    private final ArrayList<Group> listChat;
    private boolean isUpdate;

    public HistoryChat(Image bgChat) {
        super();
        wChat = bgChat.getWidth();
        isOpen = false;
        setPosition(bgChat.getX() + 10, bgChat.getY() + 10);
        tableScroll = new Table();
        tableScroll.align(Align.topLeft);
        scrollPane = new ScrollPane(tableScroll, ResourceManager.shared().skinMain);
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setWidth(bgChat.getWidth() - 20);
        scrollPane.setHeight(bgChat.getHeight() - 30);
        scrollPane.setPosition(10, 10);
        addActor(scrollPane);
        listChat = new ArrayList<Group>();
    }

    public void addChat(String name, String mess, boolean isHighLight) {
        Group g = new Group();
        Label.LabelStyle st = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
        Label textName = new Label(name + ": ", st);
        // Measured before the width is fixed and wrapping is turned on, so this is the natural
        // width of "name: ". It places the emoticon right after the name.
        float wName = textName.getWidth();
        textName.setWidth(scrollPane.getWidth());
        textName.setTouchable(Touchable.disabled);
        textName.setWrap(true);
        textName.setPosition(0, 0);
        textName.setAlignment(Align.topLeft);
        g.addActor(textName);
        // A message containing emo is used as an atlas region name. If creating that image throws,
        // the emo1 image is kept.
        if (mess.contains("emo")) {
            Image emo = new Image(ResourceManager.shared().atlasMain.findRegion("emo1"));
            try {
                emo = new Image(ResourceManager.shared().atlasMain.findRegion(mess));
            } catch (Exception e) {
            }
            emo.setPosition(wName + 3, -3);
            emo.setScale(0.5f);
            g.addActor(emo);
            // The row height is half the image height, matching its 0.5 scale.
            g.setSize(scrollPane.getWidth(), emo.getHeight() * 0.5f);
        } else {
            textName.setText(name + ": " + mess);
            // With a fixed width and wrapping, the preferred height grows with the number of
            // lines.
            g.setSize(scrollPane.getWidth(), textName.getPrefHeight());
        }
        if (isHighLight) {
            textName.setColor(Color.YELLOW);
        }
        listChat.add(g);
        // keep at most 30 messages
        if (listChat.size() > 30) {
            // Only one entry is dropped per add, which is enough because each call adds exactly
            // one, so the list never passes 30.
            listChat.get(0).remove();
            listChat.remove(0);
        }
        // Every entry is detached first so the table can be rebuilt in the list's order.
        for (int i = 0; i < listChat.size(); i++) {
            listChat.get(i).remove();
        }
        // reset also clears the table's alignment, so it is set again before the entries are added
        // back.
        tableScroll.reset();
        tableScroll.align(Align.topLeft);
        for (int i = 0; i < listChat.size(); i++) {
            tableScroll.row();
            tableScroll.add(listChat.get(i));
        }
        isUpdate = true;

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // scroll to the newest message after the table has been rebuilt
        if (isUpdate) {
            // super.draw has already laid out the pane, so getMaxY includes the new entry here.
            scrollPane.setScrollY(scrollPane.getMaxY());
            isUpdate = false;
        }
    }
}
