/*
 * Builds the global win feed: two wrapped notice lines at the top and, below them, a scroll pane
 * of one-line win announcements anchored to the bottom. addListChat rebuilds the feed from a list,
 * one row per entry. addLineChat lays each entry's coloured labels side by side. updateNotice and
 * show both call updatePosHeader, which re-measures the header and gives the feed the remaining
 * height. show also scrolls the feed to its bottom.
 */
package com.game.kaola.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.components.ChatGlobalInfo;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.BaseGroup;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyButton;

import java.util.ArrayList;

public class GroupChatGlobal extends BaseGroup {

    public ArrayList<ChatGlobalInfo> listChat;

    private ScrollPane panel;
    private Table table;
    private Table gHeader;
    private Label lbNotice1;
    private Label lbNotice2;

    private Group groupChat;

    /**
     * Jackpot lines (type 1) use the cyan name and gold amount styles. All other lines use the sky
     * name and orange amount styles.
     */
    Label.LabelStyle styleTime = new Label.LabelStyle(ResourceManager.shared().font, Color.GRAY);
    Label.LabelStyle styleNormal = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
    Label.LabelStyle styleName = new Label.LabelStyle(ResourceManager.shared().font, Color.CYAN);
    Label.LabelStyle styleName1 = new Label.LabelStyle(ResourceManager.shared().font, Color.SKY);
    Label.LabelStyle styleWin = new Label.LabelStyle(ResourceManager.shared().font, Color.GOLD);
    Label.LabelStyle styleWin1 = new Label.LabelStyle(ResourceManager.shared().font, Color.ORANGE);

    private final int maxListChat = 60;

    public GroupChatGlobal(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);


    }
    @Override
    public void show() {
        super.show();
        updatePosHeader();
        panel.layout();
        panel.setScrollY(panel.getMaxY() + 10);
        // When the store config reports review mode, both notice lines are hidden.
        if(BaseInfo.gI().storeConfig.inReview()){
            lbNotice1.setVisible(false);
            lbNotice2.setVisible(false);
        }
    }

    @Override
    public void initGroup() {
        listChat = new ArrayList<>();

        NinePatch bgBox = new NinePatch(ResourceManager.shared().atlasMainBum.findRegion("popup_chat_global_bg"), 20, 20, 0, 0);
        bgBox.scale(0.5f, 0.5f);

        Image bg = new Image(bgBox);
        bg.setSize(MainGame._WIDGTH - 140, MainGame._HEIGHT - 60);
        addActor(bg);
        setSize(bg.getWidth(), bg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
        // The group keeps the background's size, but the background is drawn 10 pixels above the
        // group's origin.
        bg.setY(10);

        groupChat = new Group();
        groupChat.setSize(getWidth() - 30, getHeight() - 40);
        groupChat.setPosition(15, 25);
        addActor(groupChat);


        MyButton btnCancel = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("x-button"), 0.5f) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        btnCancel.setPosition(getWidth() - btnCancel.getWidth() + 8, getHeight() - btnCancel.getHeight() + 18);
        addActor(btnCancel);

        lbNotice2 = new Label("[Notice]: Have fun and win big money!", new Label.LabelStyle(ResourceManager.shared().fontBold, Color.ORANGE));
        lbNotice1 = new Label("[Notice]: Welcome LOY 999", new Label.LabelStyle(ResourceManager.shared().fontBold, Color.ORANGE));
        lbNotice1.setFontScale(0.98f);
        lbNotice2.setFontScale(0.98f);
        lbNotice1.setWrap(true);
        lbNotice2.setWrap(true);
        gHeader = new Table();
        gHeader.align(Align.left);
        gHeader.row();
        // Each notice cell is as wide as the chat area, so wrapped text breaks at that width.
        gHeader.add(lbNotice1).width(groupChat.getWidth());
        gHeader.row();
        gHeader.add(lbNotice2).width(groupChat.getWidth());

        groupChat.addActor(gHeader);
        gHeader.setX(10);
        gHeader.layout();
        // Layout must run first so getPrefHeight includes wrapped lines. The header is then placed
        // from that height below the top of the chat area.
        gHeader.setY(groupChat.getHeight() - gHeader.getPrefHeight() * 0.5f - 4);

        table = new Table();
        // Bottom-left alignment keeps a short feed sitting at the bottom of the pane rather than
        // the top.
        table.align(Align.bottomLeft);
        table.padBottom(12);
        panel = new ScrollPane(table);
        panel.setSize(groupChat.getWidth() - 20, groupChat.getHeight() - 60);
        panel.setPosition(10, 3);
        panel.setScrollingDisabled(true, false);

        groupChat.addActor(panel);


    }

    public void addListChat(ArrayList<ChatGlobalInfo> globals) {
        // Clears all rows first, so the feed shows exactly the given list. An empty list leaves it
        // blank.
        table.clearChildren();
        for (int i = 0; i < globals.size(); i++) {
            addLineChat(globals.get(i));
        }
    }

    /**
     * Appends one row with five labels: name, "just win", formatted amount with "coins", then
     * "Jackpot " for type 1 or "game " otherwise, then the game's name in that game's colour.
     */
    void addLineChat(ChatGlobalInfo chat) {
        table.row();
        ArrayList<Label> layout = new ArrayList<>();

        if (chat.type == 1) {
            layout.add(new Label(chat.playerName + " ", styleName));
            layout.add(new Label("just win ", styleNormal));
            String tien = BaseInfo.formatMoneyDetailNoUnit(chat.money);
            layout.add(new Label(tien + " coins ", styleWin));
            layout.add(new Label("Jackpot ", styleNormal));
            layout.add(new Label(BaseInfo.gI().getGameNameByGameId(chat.gameId), new Label.LabelStyle(ResourceManager.shared().font, BaseInfo.gI().getColorByGameId(chat.gameId))));


        } else {
            layout.add(new Label(chat.playerName + " ", styleName1));
            layout.add(new Label("just win ", styleNormal));
            String tien = BaseInfo.formatMoneyDetailNoUnit(chat.money);
            layout.add(new Label(tien + " coins ", styleWin1));
            layout.add(new Label("game ", styleNormal));
            layout.add(new Label(BaseInfo.gI().getGameNameByGameId(chat.gameId), new Label.LabelStyle(ResourceManager.shared().font, BaseInfo.gI().getColorByGameId(chat.gameId))));
        }

        Group gWrap = new Group();
        // Every row is a fixed 36 pixels tall and as wide as the chat area, whatever the labels
        // contain.
        gWrap.setSize(groupChat.getWidth(), 36);

        // Starts at x 2 and advances by each label's preferred width. Labels 80, 60 and 90 wide
        // land at 2, 82 and 142.
        float xLabel = 2;

        // lay the labels out side by side on one line
        for (int i = 0; i < layout.size(); i++) {
            Label a = layout.get(i);
            gWrap.addActor(a);
            a.setX(xLabel);
            xLabel += a.getPrefWidth();

        }
        gWrap.setScale(1f);
        table.add(gWrap);
    }

    /**
     * Only the first two notices are used, each prefixed with "Notice: ". If fewer are given, the
     * unmatched label keeps its old text.
     */
    public void updateNotice(ArrayList<String> notices) {
        if (notices.size() >= 1)
            lbNotice1.setText("Notice: " + notices.get(0));
        if (notices.size() >= 2)
            lbNotice2.setText("Notice: " + notices.get(1));
        updatePosHeader();
    }

    /**
     * For example, with a 400-pixel chat area and a 60-pixel header, the feed pane becomes 328
     * pixels tall. Its y stays at 3, so it fills the space under the header.
     */
    void updatePosHeader() {
        gHeader.layout();
        gHeader.setY(groupChat.getHeight() - gHeader.getPrefHeight() * 0.5f - 4);

        panel.setHeight(groupChat.getHeight() - gHeader.getPrefHeight() - 12);
    }

    public void addChat() {
        table.row();

        ArrayList<Actor> layout = new ArrayList<>();
        layout.add(new Label("demoplayer ", styleName));
        layout.add(new Label("just win ", styleNormal));
        layout.add(new Label("100,000 coins ", styleWin));
        layout.add(new Label("Jackpot MiniPoker", styleNormal));


        Table table = new Table();
        for (int i = 0; i < layout.size(); i++) {
            table.add(layout.get(i));

        }

        Group g = new Group();
        g.addActor(table);
        g.setSize(table.getPrefWidth(), table.getPrefHeight());
        g.setScale(1f);

        table.setX(table.getPrefWidth() * 0.5f);
        this.table.add(g);
    }

}
