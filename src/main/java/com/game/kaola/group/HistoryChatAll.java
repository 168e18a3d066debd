/*
 * Shows a scrolling chat log of at most 50 lines, each one a wrapped label in its own group,
 * stacked in a table inside a pane that scrolls only vertically. addChat appends a line, rebuilds
 * the whole table in list order and sets a flag. The next draw reads that flag and jumps the view
 * to the newest line. A yellow admin notice label is also built and placed just above the pane.
 */
package com.game.kaola.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.manager.ResourceManager;

import java.util.ArrayList;

public class HistoryChatAll extends Group{
    private final ScrollPane scrollPane;
    private final Table tableScroll;
    private final ArrayList<Group> listChat;
    /**
     * Width used for the pane and for every chat label, so lines wrap at the pane's edge.
     */
    float wChat;
    boolean isOpen;
    private final Label textAdmin;
    private boolean isUpdate;

    public HistoryChatAll(float width, float height) {
        this.wChat = width;
        isOpen = false;
        tableScroll = new Table();
        tableScroll.align(Align.topLeft);
        scrollPane = new ScrollPane(tableScroll, ResourceManager.shared().skinMain);
        // Horizontal scrolling is off, so wrapped lines grow only downward.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setWidth(wChat);
        scrollPane.setHeight(height);
        scrollPane.setPosition(0, 0);
        addActor(scrollPane);

        listChat = new ArrayList<>();
        //admin text
        Label.LabelStyle labelStyleadmin = new Label.LabelStyle(ResourceManager.shared().fontSmall, Color.YELLOW);
        textAdmin = new Label("Admin: "+ "notice from Admin!",labelStyleadmin);
        textAdmin.setWidth(scrollPane.getWidth());
        textAdmin.setWrap(true);
        textAdmin.setTouchable(Touchable.disabled);
        textAdmin.setAlignment(Align.bottomLeft);
        textAdmin.setPosition(0,scrollPane.getY()+scrollPane.getHeight() + 5);
    }

    public void addChat(String name, String text, boolean isAdd){
        Group chat = new Group();
        Label.LabelStyle labelStyle = new Label.LabelStyle(ResourceManager.shared().fontSmall, Color.WHITE);
        Label lbName = new Label(name+ ": ",labelStyle);
        lbName.setText(name+": "+text);
        lbName.setWidth(scrollPane.getWidth());
        lbName.setTouchable(Touchable.disabled);
        lbName.setWrap(true);
        lbName.setPosition(0,0);
        lbName.setAlignment(Align.bottomLeft);
        // The row group takes the label's wrapped height, so a message that wraps to two lines
        // gets a row two lines tall.
        chat.setSize(scrollPane.getWidth(), lbName.getPrefHeight());

        chat.addActor(lbName);
        if(isAdd)
            lbName.setColor(Color.YELLOW);
        // Checked after isAdd, so a sender named admin in any letter case is shown red even when
        // isAdd is true.
        if(name.equalsIgnoreCase("admin"))
            lbName.setColor(Color.RED);

        listChat.add(chat);

        // Each call adds exactly one line, so dropping the single oldest entry keeps the list at
        // 50.
        if(listChat.size()>50){
            listChat.get(0).remove();
            listChat.remove(0);
        }
        // Every group is detached and the table reset so the rows can be added again in list
        // order, oldest at the top.
        for(int i=0;i<listChat.size();i++){
            listChat.get(i).remove();
        }

        tableScroll.reset();
        tableScroll.align(Align.topLeft);

        for(int i=0;i<listChat.size();i++){
            tableScroll.row();
            tableScroll.add(listChat.get(i));
        }
        isUpdate = true;
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The scroll is set after super.draw, whose pass lays out the pane with the new rows, so
        // getMaxY already counts them.
        if(isUpdate){
            scrollPane.setScrollY(scrollPane.getMaxY());
            isUpdate = false;
        }
    }
}
