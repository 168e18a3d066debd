/*
 * Builds a popup panel with a column of tab buttons on the left and a content area on the right
 * holding three same-sized groups, of which the focus methods make exactly one visible. initGroup
 * creates the background, title, close button, tab buttons and the three groups, so it must run
 * before any show, focus or create method touches those fields. The play-history view is rebuilt
 * from the infoTX list, which addItemTX fills and resetData empties. The top-players view is
 * rebuilt from a list handed to showTopPlayers, while selecting that tab by click only sends a
 * request and shows the waiting dialog. The third group is shown empty.
 */
package com.game.kaola.dialog.minigame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.BaseGroup;
import com.game.kaola.dialog.minigame.taixiu.HistoryTXInfo;
import com.game.kaola.dialog.minigame.taixiu.TopPlayerTXInfo;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyButton;

import java.util.ArrayList;

public class GroupInfoMG extends BaseGroup {
    private Image bkg;
    private Group groupMain;
    private Group playHistory, topPlayers, jackpotHistory;
    private MyButton[] btnTabs;
    private String[] nameTabs;

    public GroupInfoMG(MainGame MainGame, BaseDialog dialog) {
        super(MainGame, dialog);
    }

    public void showPlayHistory() {
        focusTab(0);
    }

    /**
     * Uses focusTabNoload rather than focusTab, so showing the supplied list does not send another
     * top-players request or reopen the waiting dialog; the rows are then rebuilt from listTop.
     */
    public void showTopPlayers(ArrayList<TopPlayerTXInfo> listTop) {
        focusTabNoload(1);
        createTopPlayers(listTop);
    }

    public void showJackpotHistory() {
        focusTab(2);
    }

    @Override
    public void initGroup() {
        // The nine-patch stretches only between 20-pixel left and right borders, with no fixed top
        // or bottom border, and is drawn at half scale. The group takes the 930 by 420 background
        // size so later positions can be computed from getWidth and getHeight.
        NinePatch ninePatch = new NinePatch(ResourceManager.shared().atlasMainBum.findRegion("popup_bg2"), 20, 20, 0, 0);
        ninePatch.scale(0.5f, 0.5f);
        Image imgBkg = new Image(ninePatch);
        imgBkg.setSize(930, 420);
        addActor(imgBkg);

        setSize(imgBkg.getWidth(), imgBkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        Image imgTitle = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_title"));
        imgTitle.setSize(imgTitle.getWidth() * 0.5f, imgTitle.getHeight() * 0.5f);
        // Centres the half-scale title art horizontally and lets half of it rise above the top
        // edge, 4 pixels lower than exact half.
        imgTitle.setPosition(getWidth() / 2 - imgTitle.getWidth() / 2, getHeight() - imgTitle.getHeight() / 2 - 4);
        imgTitle.setTouchable(Touchable.disabled);
        addActor(imgTitle);

        Label lblTitle = new Label(ResourceManager.shared().BundleLang.format("InfoTaiXiu"), new Label.LabelStyle(ResourceManager.shared().fontHomeTitle, Color.WHITE));
        lblTitle.setFontScale(0.6f);
        lblTitle.setWidth(getWidth() - 30);
        lblTitle.setPosition(15, getHeight() - 35);
        lblTitle.setAlignment(Align.center);
        addActor(lblTitle);

        Image imgLeft = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_tab_bg"));
        // Only the width comes from the texture; the height is the panel height minus 60, which is
        // 360 for a 420-high panel. It starts 20 pixels in from the bottom-left corner.
        imgLeft.setSize(imgLeft.getWidth() * 0.5f, getHeight() - 60);
        imgLeft.setPosition(20, 20);
        addActor(imgLeft);

        MyButton btnClose = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btnclose"), 0.5f) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        // Placed so the button overhangs the top-right corner by 15 pixels in each direction.
        btnClose.setPosition(getWidth() - btnClose.getWidth() + 15, getHeight() - btnClose.getHeight() + 15);
        addActor(btnClose);

        Group groupLeft = new Group();
        // Inset 8 pixels inside the tab background on each side, so its height is 360 - 16 = 344
        // with the sizes above.
        groupLeft.setSize(222, imgLeft.getHeight() - 16);
        groupLeft.setPosition(imgLeft.getX() + 8, imgLeft.getY() + 8);
        addActor(groupLeft);

        // The button count comes from this array, so two buttons are built even though three icon
        // names follow. Index 2 is therefore reached only through showJackpotHistory.
        nameTabs = new String[]{
                "PlayHistory",
                "TopPlayers",
        };

        String[] nameTabIcs = new String[]{
                "icLS",
                "icTOP",
                "icLSHU",
        };

        btnTabs = new MyButton[nameTabs.length];
        for (int i = 0; i < btnTabs.length; i++) {
            // A per-iteration copy of the index is needed because the anonymous button class can
            // only capture an effectively final local.
            int tag = i;
            btnTabs[i] = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("popup_left_tab"), 0.5f, nameTabs[i], ResourceManager.shared().font, Color.WHITE) {
                @Override
                public void precessClicked() {
                    focusTab(tag);
                }
            };
            btnTabs[i].myLabel.setScale(0.8f);
            btnTabs[i].myLabel.setAlignment(Align.left);
            btnTabs[i].myLabel.setX(40);
            // Stacks buttons downward from the top of groupLeft: button i sits at 344 - (i + 1) *
            // height, so a 50-high button 0 lands at 294 and button 1 at 244.
            btnTabs[i].setPosition(0, groupLeft.getHeight() - (i + 1) * btnTabs[i].getHeight());

            Image imgIc = new Image(ResourceManager.shared().atlasMainBum.findRegion(nameTabIcs[i]));
            imgIc.setSize(imgIc.getWidth() * 0.5f, imgIc.getHeight() * 0.5f);
            // The icon is a child of the button, so its position is relative to the button and it
            // is vertically centred inside it.
            imgIc.setPosition(10, btnTabs[i].getHeight() / 2 - imgIc.getHeight() / 2);
            btnTabs[i].addActor(imgIc);

            groupLeft.addActor(btnTabs[i]);
        }

        groupMain = new Group();
        // The width depends on the half-scale tab background texture, minus the 222-wide tab
        // column and a 30-pixel gap; a narrow texture would give a small or negative content
        // width.
        groupMain.setSize(imgLeft.getWidth() - groupLeft.getWidth() - 30, imgLeft.getHeight() - 10);
        groupMain.setPosition(imgLeft.getX() + groupLeft.getWidth() + 35, imgLeft.getY());
        addActor(groupMain);

        // All three content groups share groupMain's full size and origin, so they overlap and
        // visibility alone decides which one is seen.
        playHistory = new Group();
        playHistory.setSize(groupMain.getWidth(), groupMain.getHeight());
        groupMain.addActor(playHistory);

        topPlayers = new Group();
        topPlayers.setSize(groupMain.getWidth(), groupMain.getHeight());
        groupMain.addActor(topPlayers);

        jackpotHistory = new Group();
        jackpotHistory.setSize(groupMain.getWidth(), groupMain.getHeight());
        groupMain.addActor(jackpotHistory);
    }

    /**
     * Holds at most 20 entries in arrival order, oldest at index 0; addItemTX writes it and
     * createPlayHistory reads it.
     */
    ArrayList<HistoryTXInfo> infoTX = new ArrayList<>();

    /**
     * Highlights the chosen button, hides all three content groups, then shows one. Index 0
     * rebuilds the history rows from infoTX first. Index 1 sends the top-players request and opens
     * the waiting dialog but leaves the existing rows in place. Any other index shows the jackpot
     * group.
     */
    void focusTab(int index) {
        focusBtnTab(index);

        playHistory.setVisible(false);
        topPlayers.setVisible(false);
        jackpotHistory.setVisible(false);

        if (index == 0) {
            createPlayHistory();
            playHistory.setVisible(true);
        } else if (index == 1) {
            SendData.onGetTopTaiXiu();
            mainGame.mainScreen.dialogWaitting.onShow();
            topPlayers.setVisible(true);
        } else {
            jackpotHistory.setVisible(true);
        }
    }

    /**
     * Same visibility switching as focusTab, but with no rebuild, request or waiting dialog, for
     * callers that fill the content themselves.
     */
    void focusTabNoload(int index) {
        focusBtnTab(index);

        playHistory.setVisible(false);
        topPlayers.setVisible(false);
        jackpotHistory.setVisible(false);

        if (index == 0) {
            playHistory.setVisible(true);
        } else if (index == 1) {
            topPlayers.setVisible(true);
        } else {
            jackpotHistory.setVisible(true);
        }
    }

    void createPlayHistory() {
        // Clearing first is what lets this run on every selection of tab 0; without it each visit
        // would stack a new header and list on top of the old ones.
        playHistory.clearChildren();
        Image imgTop = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_topBG"));
        imgTop.setSize(imgTop.getWidth() * 0.5f, imgTop.getHeight() * 0.5f);
        imgTop.setPosition(0, playHistory.getHeight() - imgTop.getHeight());
        playHistory.addActor(imgTop);

        Label.LabelStyle labelStyle = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
        Label lblID = new Label("ID", labelStyle);
        Label lblTime = new Label("TIME", labelStyle);
        Label lblPot = new Label("POT", labelStyle);
        Label lblRESULT = new Label("RESULT", labelStyle);
        Label lblBET = new Label("BET", labelStyle);
        Label lblReturn = new Label("RETURN", labelStyle);
        Label lblReceive = new Label("RECEIVE", labelStyle);

        // The header is split into eight equal units, with TIME taking two. For example, a
        // 640-wide header gives 80-pixel units: ID 0–80, TIME 80–240, and POT, RESULT, BET, RETURN
        // and RECEIVE starting at 240, 320, 400, 480 and 560.
        float with = imgTop.getWidth() / 8;
        float height = imgTop.getHeight();
        lblID.setSize(with, height);
        lblTime.setSize(with * 2, height);
        lblPot.setSize(with, height);
        lblRESULT.setSize(with, height);
        lblBET.setSize(with, height);
        lblReturn.setSize(with, height);
        lblReceive.setSize(with, height);

        lblID.setAlignment(Align.center);
        lblTime.setAlignment(Align.center);
        lblPot.setAlignment(Align.center);
        lblRESULT.setAlignment(Align.center);
        lblBET.setAlignment(Align.center);
        lblReturn.setAlignment(Align.center);
        lblReceive.setAlignment(Align.center);

        lblID.setFontScale(0.8f);
        lblTime.setFontScale(0.8f);
        lblPot.setFontScale(0.8f);
        lblRESULT.setFontScale(0.8f);
        lblBET.setFontScale(0.8f);
        lblReturn.setFontScale(0.8f);
        lblReceive.setFontScale(0.8f);

        // Each header label is as tall as the header art and sits 2 pixels below its bottom edge,
        // so its centred text lines up over the art.
        lblID.setPosition(0, imgTop.getY() - 2);
        lblTime.setPosition(with, imgTop.getY() - 2);
        lblPot.setPosition(with * 3, imgTop.getY() - 2);
        lblRESULT.setPosition(with * 4, imgTop.getY() - 2);
        lblBET.setPosition(with * 5, imgTop.getY() - 2);
        lblReturn.setPosition(with * 6, imgTop.getY() - 2);
        lblReceive.setPosition(with * 7, imgTop.getY() - 2);

        playHistory.addActor(lblID);
        playHistory.addActor(lblTime);
        playHistory.addActor(lblPot);
        playHistory.addActor(lblRESULT);
        playHistory.addActor(lblBET);
        playHistory.addActor(lblReturn);
        playHistory.addActor(lblReceive);

        Table table = new Table();
        table.align(Align.top);

        ScrollPane scrollPane = new ScrollPane(table);
        // Fills the space under the header, so rows beyond that height scroll. The shift of 8
        // pixels to the left is repeated in createTopPlayers.
        scrollPane.setSize(playHistory.getWidth(), playHistory.getHeight() - imgTop.getHeight());
        scrollPane.setPosition(-8, 0);

        Label.LabelStyle labelStyle1 = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
        Label.LabelStyle labelStyle2 = new Label.LabelStyle(ResourceManager.shared().font, Color.YELLOW);
        // Newest entries first
        for (int i = infoTX.size() - 1; i >= 0; i--) {
            Group groupBar = new Group();
            table.row();

            Image imgBar;
            // The bar colour follows the list index, not the displayed row. Because rows are
            // listed in reverse, the first row shown gets bar1 when the list size is odd and bar2
            // when it is even.
            if (i % 2 == 0) {
                imgBar = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_bar1"));
            } else {
                imgBar = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_bar2"));
            }
            imgBar.setSize(imgBar.getWidth() * 0.5f, imgBar.getHeight() * 0.5f);
            groupBar.setSize(imgBar.getWidth(), imgBar.getHeight());
            groupBar.addActor(imgBar);

            Label lblidBar = new Label("#" + (infoTX.get(i).id), labelStyle1);
            Label lblTimeBar = new Label(infoTX.get(i).time, labelStyle2);
            // Only the value 1 shows "Big"; any other value shows "Small".
            Label lblPotBar = new Label(infoTX.get(i).cuaDat == 1 ? "Big" : "Small", labelStyle2);
            // Each die face is cast to int, then the three are joined with dashes and followed by
            // the text from getRs, for example "3-5-6 " and that text.
            Label lblrsBar = new Label((int) infoTX.get(i).result.face1 + "-" + (int) infoTX.get(i).result.face2 + "-" + (int) infoTX.get(i).result.face3 + " " + infoTX.get(i).result.getRs(), labelStyle2);
            Label lblbetBar = new Label(BaseInfo.formatMoneyNoUnit(infoTX.get(i).dat), labelStyle2);
            Label lblrsturnBar = new Label(BaseInfo.formatMoneyNoUnit(infoTX.get(i).traLai), labelStyle2);
            Label lblreceiveBar = new Label(BaseInfo.formatMoneyNoUnit(infoTX.get(i).nhan), labelStyle2);

            // Row cells copy the widths and x positions of the matching header labels, so each
            // column stays aligned with its heading when the unit width changes.
            lblidBar.setSize(lblID.getWidth(), imgBar.getHeight());
            lblTimeBar.setSize(lblTime.getWidth(), imgBar.getHeight());
            lblPotBar.setSize(lblPot.getWidth(), imgBar.getHeight());
            lblrsBar.setSize(lblRESULT.getWidth(), imgBar.getHeight());
            lblbetBar.setSize(lblBET.getWidth(), imgBar.getHeight());
            lblrsturnBar.setSize(lblReturn.getWidth(), imgBar.getHeight());
            lblreceiveBar.setSize(lblReceive.getWidth(), imgBar.getHeight());

            lblidBar.setAlignment(Align.center);
            // Time is the only left-aligned cell; the rest are centred like the headers.
            lblTimeBar.setAlignment(Align.left);
            lblPotBar.setAlignment(Align.center);
            lblrsBar.setAlignment(Align.center);
            lblbetBar.setAlignment(Align.center);
            lblrsturnBar.setAlignment(Align.center);
            lblreceiveBar.setAlignment(Align.center);

            lblidBar.setFontScale(0.8f);
            lblTimeBar.setFontScale(0.8f);
            lblPotBar.setFontScale(0.8f);
            lblrsBar.setFontScale(0.8f);
            lblbetBar.setFontScale(0.8f);
            lblrsturnBar.setFontScale(0.8f);
            lblreceiveBar.setFontScale(0.8f);

            lblidBar.setPosition(lblID.getX(), 1);
            lblTimeBar.setPosition(lblTime.getX(), 1);
            lblPotBar.setPosition(lblPot.getX(), 1);
            lblrsBar.setPosition(lblRESULT.getX(), 1);
            lblbetBar.setPosition(lblBET.getX(), 1);
            lblrsturnBar.setPosition(lblReturn.getX(), 1);
            lblreceiveBar.setPosition(lblReceive.getX(), 1);

            groupBar.addActor(lblidBar);
            groupBar.addActor(lblTimeBar);
            groupBar.addActor(lblPotBar);
            groupBar.addActor(lblrsBar);
            groupBar.addActor(lblbetBar);
            groupBar.addActor(lblrsturnBar);
            groupBar.addActor(lblreceiveBar);

            table.add(groupBar);
        }
        // Added after all rows are in the table, as the group's last child, so it draws above the
        // header art and labels.
        playHistory.addActor(scrollPane);
    }

    void createTopPlayers(ArrayList<TopPlayerTXInfo> infos) {
        // Rebuilt from scratch on each call, so the given list fully replaces any earlier ranking.
        // An empty list leaves only the header.
        topPlayers.clearChildren();
        Image imgTop = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_topBG"));
        imgTop.setSize(imgTop.getWidth() * 0.5f, imgTop.getHeight() * 0.5f);
        imgTop.setPosition(0, topPlayers.getHeight() - imgTop.getHeight());
        topPlayers.addActor(imgTop);

        Label.LabelStyle labelStyle = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);

        // Three equal columns; for a 640-wide header each is about 213.3 pixels, starting at 0,
        // 213.3 and 426.7.
        float with = imgTop.getWidth() / 3;
        float height = imgTop.getHeight();
        Label lblTOP = new Label("TOP", labelStyle);
        Label lblPlayername = new Label("PLAYER NAME", labelStyle);
        Label lblMoneyWin = new Label("MONEY WIN", labelStyle);
        lblTOP.setSize(with, height);
        lblPlayername.setSize(with, height);
        lblMoneyWin.setSize(with, height);

        lblTOP.setAlignment(Align.center);
        lblPlayername.setAlignment(Align.center);
        lblMoneyWin.setAlignment(Align.center);

        lblTOP.setFontScale(0.8f);
        lblPlayername.setFontScale(0.8f);
        lblMoneyWin.setFontScale(0.8f);

        lblTOP.setPosition(0, imgTop.getY() - 2);
        lblPlayername.setPosition(with, imgTop.getY() - 2);
        lblMoneyWin.setPosition(with * 2, imgTop.getY() - 2);

        topPlayers.addActor(lblTOP);
        topPlayers.addActor(lblPlayername);
        topPlayers.addActor(lblMoneyWin);

        Table table = new Table();
        table.align(Align.top);

        ScrollPane scrollPane = new ScrollPane(table);
        // Takes its width from playHistory, which has the same size as topPlayers because both
        // copy groupMain.
        scrollPane.setSize(playHistory.getWidth(), topPlayers.getHeight() - imgTop.getHeight());
        scrollPane.setPosition(-8, 0);

        Label.LabelStyle labelStyle1 = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
        Label.LabelStyle labelStyle2 = new Label.LabelStyle(ResourceManager.shared().font, Color.YELLOW);
        for (int i = 0; i < infos.size(); i++) {
            Group groupBar = new Group();
            table.row();
            Image imgBar;
            if (i % 2 == 0) {
                imgBar = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_bar1"));
            } else {
                imgBar = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_bar2"));
            }
            imgBar.setSize(imgBar.getWidth() * 0.5f, imgBar.getHeight() * 0.5f);
            groupBar.setSize(imgBar.getWidth(), imgBar.getHeight());
            groupBar.addActor(imgBar);

            // The rank shown is the position in the given list plus one, so the list must already
            // be ordered for the numbers to be right.
            Label lblTopBar = new Label("#" + (i + 1), labelStyle2);
            Label lblPlayernameBar = new Label(infos.get(i).name, labelStyle1);
            Label lblMoneyWinBar = new Label(BaseInfo.formatMoneyNoUnit(infos.get(i).money), labelStyle1);

            lblTopBar.setSize(lblTOP.getWidth(), imgBar.getHeight());
            lblPlayernameBar.setSize(lblPlayername.getWidth(), imgBar.getHeight());
            lblMoneyWinBar.setSize(lblMoneyWin.getWidth(), imgBar.getHeight());

            lblTopBar.setAlignment(Align.center);
            lblPlayernameBar.setAlignment(Align.center);
            lblMoneyWinBar.setAlignment(Align.center);

            lblTopBar.setFontScale(0.8f);
            lblPlayernameBar.setFontScale(0.8f);
            lblMoneyWinBar.setFontScale(0.8f);

            // Rows here sit 2 pixels above the bar's bottom, against 1 pixel in the history rows.
            lblTopBar.setPosition(lblTOP.getX(), 2);
            lblPlayernameBar.setPosition(lblPlayername.getX(), 2);
            lblMoneyWinBar.setPosition(lblMoneyWin.getX(), 2);

            groupBar.addActor(lblTopBar);
            groupBar.addActor(lblPlayernameBar);
            groupBar.addActor(lblMoneyWinBar);

            table.add(groupBar);
        }
        topPlayers.addActor(scrollPane);
    }

    void createJackpotHistory() {

    }

    /**
     * Shows the image of the button at index and hides it on all others. An index with no button,
     * such as 2 here, hides them all.
     */
    void focusBtnTab(int index) {
        for (int i = 0; i < btnTabs.length; i++) {
            if (index == i) {
                btnTabs[i].image.setVisible(true);
            } else {
                btnTabs[i].image.setVisible(false);
            }
        }
    }

    // Only rounds with a payout are kept, at most the latest 20
    public void addItemTX(HistoryTXInfo info) {
        // Rounds with nhan of zero or less are dropped. Once the list holds 21 items the oldest,
        // at index 0, is removed, so after 25 paid rounds it holds rounds 6 to 25. The view does
        // not change until createPlayHistory runs again.
        if (info.nhan > 0) {
            infoTX.add(info);
            if (infoTX.size() > 20)
                infoTX.remove(0);
        }
    }

    public void resetData() {
        // Empties only the stored rounds; rows already built stay on screen until tab 0 is
        // selected again and the view is rebuilt.
        infoTX.clear();
    }
}
