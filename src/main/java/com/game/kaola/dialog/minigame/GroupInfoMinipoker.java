/*
 * Builds a mini poker info popup with a left column of tab buttons and a content area holding
 * three groups stacked in one place, only one of them visible at a time. initGroup lays out the
 * frame and must run before any show or focus call, since those use the buttons and groups it
 * creates. focusTab and focusTabNoload switch the visible group and highlight the matching button.
 * focusTab also reloads content: tab 0 is rebuilt from the winning rounds collected by
 * addItemMiniPoker, and tab 1 sends a server request and shows a waiting dialog. The top-players
 * rows are drawn only when showTopPlayers is handed the received list.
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
import com.game.kaola.dialog.minigame.minipoker.HistoryMiniPokerInfo;
import com.game.kaola.group.ArrayCard;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyButton;

import java.util.ArrayList;

public class GroupInfoMinipoker extends BaseGroup {

    private Image bkg;
    /**
     * One button per entry of nameTabs, in the same order; the array index is the tab number that
     * focusTab and focusBtnTab use.
     */
    private MyButton[] btnTabs;
    /**
     * Container to the right of the tabs; the three content groups below are its children and all
     * share its size.
     */
    private Group groupMain;
    private Group playHistory;
    private Group topPlayers;
    private Group jackpotHistory;
    private String[] nameTabs;

    /**
     * Winning rounds in arrival order, oldest at index 0, capped at 20 by addItemMiniPoker;
     * createPlayHistory walks it from the end so the newest round is the top row.
     */
    ArrayList<HistoryMiniPokerInfo> infoMiniPoker = new ArrayList<>();

    public GroupInfoMinipoker(MainGame mainGame, BaseDialog baseDialog) {
        super(mainGame, baseDialog);
    }

    /**
     * Tab 0 is rebuilt from infoMiniPoker on every call, so entries added since the last view
     * appear.
     */
    public void showPlayHistory() {
        focusTab(0);
    }

    /**
     * Uses focusTabNoload so that displaying the received list does not send another top-players
     * request; the tab is made visible first, then its rows are rebuilt from topPlayersList.
     */
    public void showTopPlayers(ArrayList<TopPlayerMiniPokerInfo> topPlayersList) {
        focusTabNoload(1);
        createTopPlayers(topPlayersList);
    }

    /**
     * With only two names in nameTabs there is no button at index 2, so focusBtnTab hides every
     * button highlight and the jackpotHistory group, which initGroup leaves without children, is
     * shown.
     */
    public void showJackpotHistory() {
        focusTab(2);
    }


    @Override
    public void initGroup() {
        // The nine-patch keeps 20 px side edges and stretches freely vertically; like every atlas
        // region here it is drawn at half scale.
        NinePatch ninePatch = new NinePatch(ResourceManager.shared().atlasMainBum.findRegion("popup_bg2"), 20, 20, 0, 0);
        ninePatch.scale(0.5f, 0.5f);
        Image imgBg = new Image(ninePatch);
        imgBg.setSize(930, 420);

        addActor(imgBg);
        // The group takes the background's size so that every later position can be computed from
        // getWidth and getHeight; the centred origin makes any scaling or rotation of the group
        // pivot on its middle.
        setSize(imgBg.getWidth(), imgBg.getHeight());
        setOrigin(getWidth()/2, getHeight()/2);

        Image imgTitle = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_title"));
        imgTitle.setSize(imgTitle.getWidth() * 0.5f, imgTitle.getHeight() * 0.5f);
        // Half of the title image's height sits above the top edge, minus 4 px, so it overhangs
        // the frame.
        imgTitle.setPosition(getWidth() / 2 - imgTitle.getWidth() / 2,
                getHeight() - imgTitle.getHeight() / 2 - 4);
        imgTitle.setTouchable(Touchable.disabled);
        addActor(imgTitle);


        Label lbTitle = new Label(ResourceManager.shared().BundleLang.format("InfoMinipoker"),
                new Label.LabelStyle(ResourceManager.shared().fontHomeTitle, Color.WHITE));
        lbTitle.setFontScale(0.6f);
        lbTitle.setWidth(getWidth() - 30);
        lbTitle.setPosition(15, getHeight() - 35);
        lbTitle.setAlignment(Align.center);
        addActor(lbTitle);


        Image imgBgTab = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_tab_bg"));
        // Only the height is stretched, to the popup height minus 60, which with the y of 20
        // leaves a 20 px margin above and below; the halved region width also drives the width of
        // groupMain.
        imgBgTab.setSize(imgBgTab.getWidth()*0.5f, getHeight() - 60);
        imgBgTab.setPosition(20, 20);
        addActor(imgBgTab);


        MyButton btnX = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btnclose"), 0.5f) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        // Offsetting by 15 past the top-right corner makes the close button overhang the frame;
        // clicking it hides the owning dialog rather than this group.
        btnX.setPosition(getWidth() - btnX.getWidth() + 15, getHeight() - btnX.getHeight() + 15);
        addActor(btnX);

        Group groupTab = new Group();
        groupTab.setSize(222, imgBgTab.getHeight()-16);
        groupTab.setPosition(imgBgTab.getX() + 8, imgBgTab.getY() + 8);
        addActor(groupTab);

        nameTabs = new String[]{"PlayHistory", "TopPlayers"};
        String[] iconTab = new String[]{"icLS", "icTOP", "icLSHU"};
        // btnTabs is sized from nameTabs, so iconTab must hold at least as many names as nameTabs.
        btnTabs = new MyButton[nameTabs.length];
        for (int i = 0; i < btnTabs.length; i++) {
            // A final copy of the index is needed so each anonymous button captures its own tab
            // number for focusTab.
            final int tab = i;
            btnTabs[tab] = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("popup_left_tab"), 0.5f, nameTabs[tab],
                    ResourceManager.shared().font, Color.WHITE, 0.9f) {
                @Override
                public void precessClicked() {
                    focusTab(tab);
                }
            };
            btnTabs[tab].myLabel.setScale(0.8f);
            btnTabs[tab].myLabel.setAlignment(Align.left);
            btnTabs[tab].myLabel.setX(40);


            // Buttons stack from the top down: with a group height of 344 and a button height of
            // 60, tab 0 sits at y 284 and tab 1 at y 224.
            btnTabs[tab].setPosition(0, groupTab.getHeight() - btnTabs[tab].getHeight() * (tab + 1));

            final Image imgIcon = new Image(ResourceManager.shared().atlasMainBum.findRegion(iconTab[tab]));
            imgIcon.setSize(imgIcon.getWidth()*0.5f, imgIcon.getHeight()*0.5f);
            // The icon is vertically centred on the left of the button, and the label starts at x
            // 40 to leave room for it.
            imgIcon.setPosition(10, btnTabs[tab].getHeight()/2 - imgIcon.getHeight()/2);
            btnTabs[tab].addActor(imgIcon);
            groupTab.addActor(btnTabs[tab]);

        }

        groupMain = new Group();
        // The content area starts 35 px past the end of the 222 px tab column and takes the tab
        // background's width minus that column and 30 px.
        groupMain.setSize(imgBgTab.getWidth() - groupTab.getWidth() - 30, imgBgTab.getHeight()-10);
        groupMain.setPosition(imgBgTab.getX() + groupTab.getWidth() + 35, imgBgTab.getY());
        addActor(groupMain);

        // The three content groups overlap exactly at the origin of groupMain, so only visibility
        // decides which one is seen.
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
     * Highlights the button, hides all three groups, then loads and shows the chosen one; any tab
     * other than 0 or 1 falls through to jackpotHistory.
     */
    void focusTab(int tab) {
        focusBtnTab(tab);
        playHistory.setVisible(false);
        topPlayers.setVisible(false);
        jackpotHistory.setVisible(false);

        if (tab == 0) {
            createPlayHistory();
            playHistory.setVisible(true);
        } else if (tab == 1) {
            // Only the request is sent here; topPlayers keeps whatever rows it last had until
            // showTopPlayers rebuilds it with the server's list.
            SendData.onGetTopMiniPoker();
            mainGame.mainScreen.dialogWaitting.onShow();
            topPlayers.setVisible(true);
        } else {
            jackpotHistory.setVisible(true);

        }

    }

    /**
     * Same visibility switching as focusTab but without rebuilding rows or contacting the server,
     * for callers that fill the group themselves.
     */
    void focusTabNoload(int tab){
        focusBtnTab(tab);
        playHistory.setVisible(false);
        topPlayers.setVisible(false);
        jackpotHistory.setVisible(false);
        if (tab == 0) {
            playHistory.setVisible(true);
        } else if (tab == 1) {
            topPlayers.setVisible(true);
        } else {
            jackpotHistory.setVisible(true);

        }
    }

    void createPlayHistory() {
        // Clearing first lets repeated calls replace the header and rows instead of stacking
        // duplicates.
        playHistory.clearChildren();
        Image imgTitle = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_topBG"));
        imgTitle.setSize(imgTitle.getWidth()*0.5f, imgTitle.getHeight()*0.5f);
        imgTitle.setPosition(0, playHistory.getHeight() - imgTitle.getHeight());

        playHistory.addActor(imgTitle);

        Label.LabelStyle labelStyle = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
        Label lbId = new Label("ID", labelStyle);
        Label lbTime = new Label("TIME", labelStyle);
        Label lbBet = new Label("BET", labelStyle);
        Label lbResult = new Label("RESULT", labelStyle);
        Label lbWin = new Label("WIN", labelStyle);

        // The header is split into seven equal units: ID 1, TIME 2, BET 1, RESULT 2, WIN 1. With a
        // 700 px title, standW is 100 and the columns start at x 0, 100, 300, 400 and 600.
        float standW = imgTitle.getWidth() / 7f;
        float standH = imgTitle.getHeight();

        lbId.setSize(standW, standH);
        lbTime.setSize(standW * 2, standH);
        lbBet.setSize(standW, standH);
        lbResult.setSize(standW * 2, standH);
        lbWin.setSize(standW, standH);

        lbId.setAlignment(Align.center);
        lbTime.setAlignment(Align.center);
        lbBet.setAlignment(Align.center);
        lbResult.setAlignment(Align.center);
        lbWin.setAlignment(Align.center);

        lbId.setFontScale(0.8f);
        lbTime.setFontScale(0.8f);
        lbBet.setFontScale(0.8f);
        lbResult.setFontScale(0.8f);
        lbWin.setFontScale(0.8f);

        lbId.setPosition(standW * 0, imgTitle.getY() - 2);
        lbTime.setPosition(standW * 1, imgTitle.getY() - 2);
        lbBet.setPosition(standW * 3, imgTitle.getY() - 2);
        lbResult.setPosition(standW * 4, imgTitle.getY() - 2);
        lbWin.setPosition(standW * 6, imgTitle.getY() - 2);

        playHistory.addActor(lbId);
        playHistory.addActor(lbTime);
        playHistory.addActor(lbBet);
        playHistory.addActor(lbResult);
        playHistory.addActor(lbWin);


        Table table = new Table();
        table.align(Align.top);
        ScrollPane scrollPane = new ScrollPane(table);
        // The scroll pane fills everything below the header, so long histories scroll while the
        // header stays fixed.
        scrollPane.setSize(playHistory.getWidth(), playHistory.getHeight() - imgTitle.getHeight());
        scrollPane.setPosition(-8, 0);
        labelStyle = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
        Label.LabelStyle labelStyleWeiw = new Label.LabelStyle(ResourceManager.shared().font, Color.YELLOW);
        // newest entries first
        for (int i = infoMiniPoker.size()-1; i >= 0; i--) {

            Group group = new Group();
            table.row();
            Image bar;
            // Bar colour follows list-index parity; because the loop steps down by one, the bars
            // still alternate row by row.
            if (i % 2 == 0) {
                bar = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_bar1"));
            } else {
                bar = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_bar2"));
            }

            bar.setSize(bar.getWidth()*0.5f, bar.getHeight()*0.5f);
            group.setSize(bar.getWidth(), bar.getHeight());
            group.addActor(bar);

            Label lbIdv = new Label("#" + infoMiniPoker.get(i).idMatch, labelStyle);
            Label lbTimev = new Label(infoMiniPoker.get(i).time, labelStyleWeiw);
            Label lbBetv = new Label(BaseInfo.formatMoneyNoUnit(infoMiniPoker.get(i).bet), labelStyleWeiw);
            // The cast applies before the multiply, so standW 100.6 gives 100*2-30 = 170 px for
            // the five cards.
            ArrayCard arrayCardv = new ArrayCard(1, (int)standW*2 - 30, true, 5, false,
                    false, mainGame, MainScreen.getTypeCard(8));
            // The card row is filled from the round's result.
            arrayCardv.setArrCard(infoMiniPoker.get(i).result);
            arrayCardv.setScale(0.75f);


            Label lbWinv = new Label(BaseInfo.formatMoneyNoUnit(infoMiniPoker.get(i).win), labelStyleWeiw);

            lbIdv.setSize(lbId.getWidth(), bar.getHeight());
            lbTimev.setSize(lbTime.getWidth(), bar.getHeight());
            lbBetv.setSize(lbBet.getWidth(), bar.getHeight());
            arrayCardv.setSize(lbResult.getWidth(), bar.getHeight());
            lbWinv.setSize(lbWin.getWidth(), bar.getHeight());

            lbIdv.setAlignment(Align.center);
            lbTimev.setAlignment(Align.left);
            lbBetv.setAlignment(Align.center);
            lbWinv.setAlignment(Align.center);

            lbIdv.setFontScale(0.8f);
            lbTimev.setFontScale(0.8f);
            lbBetv.setFontScale(0.8f);
            lbWinv.setFontScale(0.8f);

            // Each value reuses its header label's x and width, so the rows stay aligned with the
            // column headings.
            lbIdv.setPosition(lbId.getX(), 1);
            lbTimev.setPosition(lbTime.getX(), 1);
            lbBetv.setPosition(lbBet.getX(), 1);
            // Cards are inset 15 px into the RESULT column and lifted 10 px to sit inside the bar
            // after the 0.75 scale.
            arrayCardv.setPosition(lbResult.getX() + 15, 10);
            lbWinv.setPosition(lbWin.getX(), 1);

            group.addActor(lbIdv);
            group.addActor(lbTimev);
            group.addActor(lbBetv);
            group.addActor(arrayCardv);
            group.addActor(lbWinv);

            // table.row() before each add puts every round group on its own table row, stacked
            // from the top because of align(Align.top).
            table.add(group);
        }

        playHistory.addActor(scrollPane);
    }

    /**
     * Same layout as createPlayHistory with different headings, but rows follow the list's order
     * and rank is its 1-based position.
     */
    void createTopPlayers(ArrayList<TopPlayerMiniPokerInfo> infos) {
        topPlayers.clearChildren();
        Image imgTitle = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_topBG"));
        imgTitle.setSize(imgTitle.getWidth()*0.5f, imgTitle.getHeight()*0.5f);
        imgTitle.setPosition(0, topPlayers.getHeight() - imgTitle.getHeight());

        topPlayers.addActor(imgTitle);

        Label.LabelStyle labelStyle = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
        float standW = imgTitle.getWidth() / 7f;
        float standH = imgTitle.getHeight();

        Label lbId = new Label("TOP", labelStyle);
        Label lbPlayerName = new Label("PLAYER NAME", labelStyle);
        Label lbBet = new Label("BET", labelStyle);
        Label lbCard = new Label("CARD", labelStyle);
        Label lbMoneyWin = new Label("MONEY WIN", labelStyle);


        lbId.setFontScale(0.8f);
        lbPlayerName.setFontScale(0.8f);
        lbBet.setFontScale(0.8f);
        lbCard.setFontScale(0.8f);
        lbMoneyWin.setFontScale(0.8f);

        lbId.setSize(standW, standH);
        lbPlayerName.setSize(standW * 2, standH);
        lbBet.setSize(standW, standH);
        lbCard.setSize(standW * 2, standH);
        lbMoneyWin.setSize(standW, standH);

        lbId.setAlignment(Align.center);
        lbPlayerName.setAlignment(Align.center);
        lbBet.setAlignment(Align.center);
        lbCard.setAlignment(Align.center);
        lbMoneyWin.setAlignment(Align.center);

        lbId.setPosition(standW * 0, imgTitle.getY() - 2);
        lbPlayerName.setPosition(standW * 1, imgTitle.getY() - 2);
        lbBet.setPosition(standW * 3, imgTitle.getY() - 2);
        lbCard.setPosition(standW * 4, imgTitle.getY() - 2);
        lbMoneyWin.setPosition(standW * 6, imgTitle.getY() - 2);

        topPlayers.addActor(lbId);
        topPlayers.addActor(lbPlayerName);
        topPlayers.addActor(lbBet);
        topPlayers.addActor(lbCard);
        topPlayers.addActor(lbMoneyWin);


        Table table = new Table();
        table.align(Align.top);
        ScrollPane scrollPane = new ScrollPane(table);
        // The width is taken from playHistory, which matches topPlayers because both were sized
        // from groupMain in initGroup.
        scrollPane.setSize(playHistory.getWidth(), topPlayers.getHeight() - imgTitle.getHeight());
        scrollPane.setPosition(-8, 0);
        labelStyle = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
        Label.LabelStyle labelStyleWeiw = new Label.LabelStyle(ResourceManager.shared().font, Color.YELLOW);
        for (int i = 0; i < infos.size(); i++) {

            Group group = new Group();
            table.row();
            Image bar;
            if (i % 2 == 0) {
                bar = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_bar1"));
            } else {
                bar = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_bar2"));
            }
            bar.setSize(bar.getWidth()*0.5f, bar.getHeight()*0.5f);
            group.setSize(bar.getWidth(), bar.getHeight());
            group.addActor(bar);

            // Ranks are 1-based: the first entry in infos shows as #1.
            Label lbTop = new Label("#" + (i+1), labelStyleWeiw);
            Label lbPlayerNamev = new Label(infos.get(i).name, labelStyle);
            Label lbBetv = new Label(BaseInfo.formatMoneyNoUnit(infos.get(i).bet), labelStyle);
            ArrayCard arrayCardv = new ArrayCard(1, (int)standW*2 - 30, true, 5, false,
                    false, mainGame, MainScreen.getTypeCard(8));
            arrayCardv.setArrCard(infos.get(i).card);
            arrayCardv.setScale(0.75f);


            Label lbMoneyWinv = new Label(BaseInfo.formatMoneyNoUnit(infos.get(i).win), labelStyle);

            lbTop.setSize(lbId.getWidth(), bar.getHeight());
            lbPlayerNamev.setSize(lbPlayerName.getWidth(), bar.getHeight());
            lbBetv.setSize(lbBet.getWidth(), bar.getHeight());
            arrayCardv.setSize(lbCard.getWidth(), bar.getHeight());
            lbMoneyWinv.setSize(lbMoneyWin.getWidth(), bar.getHeight());

            lbTop.setAlignment(Align.center);
            lbPlayerNamev.setAlignment(Align.center);
            lbBetv.setAlignment(Align.center);

            lbTop.setFontScale(0.8f);
            lbPlayerNamev.setFontScale(0.8f);
            lbBetv.setFontScale(0.8f);

            lbTop.setPosition(lbId.getX(), 2);
            lbPlayerNamev.setPosition(lbPlayerName.getX(), 2);
            lbBetv.setPosition(lbBet.getX(), 2);
            arrayCardv.setPosition(lbCard.getX() + 15, 10);
            lbMoneyWinv.setPosition(lbMoneyWin.getX(), 2);

            group.addActor(lbTop);
            group.addActor(lbPlayerNamev);
            group.addActor(lbBetv);
            group.addActor(arrayCardv);
            group.addActor(lbMoneyWinv);

            table.add(group);
        }

        topPlayers.addActor(scrollPane);
    }



    void createJackpotHistory() {
    }

    /**
     * Shows the highlight image of the button whose index equals tab and hides it on all others; a
     * tab with no button leaves all highlights hidden.
     */
    void focusBtnTab(int tab) {
        for (int i = 0; i < btnTabs.length; i++) {
            btnTabs[i].image.setVisible(tab == i);
        }
    }

    /**
     * Only rounds with a positive win are kept; the display is not refreshed here and picks up the
     * entry on the next focusTab(0).
     */
    public void addItemMiniPoker(HistoryMiniPokerInfo his) {
        if (his.win > 0) {
            infoMiniPoker.add(his);
            // Adding the 21st entry makes the size 21, and removing index 0 drops the oldest so 20
            // remain.
            if (infoMiniPoker.size() > 20) {
                infoMiniPoker.remove(0);
            }
        }
    }

    /**
     * Empties the stored rounds; rows already drawn stay until playHistory is rebuilt by
     * focusTab(0).
     */
    public void resetData(){
        infoMiniPoker.clear();
    }

}
