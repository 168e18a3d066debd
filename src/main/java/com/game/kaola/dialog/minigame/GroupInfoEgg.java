/*
 * Builds a libGDX popup with a left tab column and a content area that switches between a slot
 * game's recent winning spins and its top players. Five lists hold winning spins, one per game id
 * (12, 13, 15, 16, 17); addItemSlot fills them and caps each at 20. initGroup must run before any
 * show or focus method, because it creates the title label, the tab buttons and the three content
 * groups they use. showPlayHistory and a click on a tab set which content group is visible; the
 * play history tab rebuilds its rows from the list for currentGameId, and the top players tab
 * sends a server request and opens the waiting dialog. showTopPlayers draws a supplied list
 * without sending another request.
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
import com.game.kaola.components.JackpotHistoryInfo;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.BaseGroup;
import com.game.kaola.dialog.minigame.slot3row.HistorySlot;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyButton;

import java.util.ArrayList;

public class GroupInfoEgg extends BaseGroup {

    /**
     * Content area to the right of the tabs; it holds the three pages below, stacked at the same
     * position and size.
     */
    Group groupMain;
    private MyButton[] btnTabs;
    private String[] nameTabs;
    private Image bkg;
    private Label labelTitle;
    /**
     * Only one of these pages is visible at a time; the focus methods hide all three and then show
     * the chosen one.
     */
    private Group jackpotHistory, topPlayers, playHistory;
    /**
     * Recent winning spins for game id 12; the fields below hold games 13, 17, 15 and 16 in the
     * same way, each kept to at most 20 entries, oldest first.
     */
    ArrayList<HistorySlot> infoSlot = new ArrayList<>();
    ArrayList<HistorySlot> infoFruits = new ArrayList<>();
    ArrayList<HistorySlot> infoHotVegas = new ArrayList<>();
    ArrayList<HistorySlot> infoAngkorTemple = new ArrayList<>();
    ArrayList<HistorySlot> infoForbiddenDragon = new ArrayList<>();
    /**
     * Game id used to pick the history list, the title and the top-player request; the show
     * methods set it before anything reads it.
     */
    private int currentGameId;
    public GroupInfoEgg(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    /**
     * Sets currentGameId before focusTab(0), because createPlayHistory picks its list from that
     * field.
     */
    public void showPlayHistory(int type) {
        currentGameId = type;
        focusTab(0);
        System.out.println("show Play History: "+type);

        setLabelTitle(type);
    }

    /**
     * Uses focusTabNoload rather than focusTab so that showing the page sends no new top-player
     * request and opens no waiting dialog; createTopPlayers then rebuilds the page and sets the
     * title.
     */
    public void showTopPlayers(ArrayList<JackpotHistoryInfo> list, int type) {
        currentGameId = type;
        focusTabNoload(1);
        System.out.println("Create Top Player: "+type);
        createTopPlayers(list, type);

    }

    /**
     * Shows the jackpotHistory page, which this class leaves without children.
     */
    public void showJackpotHistory() {
        focusTab(2);
    }

    /**
     * Maps a game id to a language key, so 17 gives "InfoHotVegas", 13 "InfoFruits", 15
     * "InfoAngkorTemple" and 16 "InfoForbiddenDragon"; any other id, 12 included, falls back to
     * "InfoEggs".
     */
    public void setLabelTitle(int gameID){
        System.out.println("Set Info Slot Title: "+gameID+" "+ currentGameId);
        String nameTitle;
        if(gameID==17){
            nameTitle = "InfoHotVegas";
        } else if(gameID == 13) {
            nameTitle = "InfoFruits";
        } else if(gameID == 15) {
            nameTitle = "InfoAngkorTemple";
        } else if(gameID == 16) {
            nameTitle = "InfoForbiddenDragon";
        } else {
            nameTitle = "InfoEggs";
        }
        labelTitle.setText(ResourceManager.shared().formatLang(nameTitle));
    }

    @Override
    public void initGroup() {
        // The nine-patch stretches horizontally with 20-pixel fixed side borders and is then
        // scaled by half, so the background can be sized freely to 930 by 420.
        NinePatch ninePatch = new NinePatch(ResourceManager.shared().atlasMainBum.findRegion("popup_bg2"), 20, 20, 0, 0);
        ninePatch.scale(0.5f, 0.5f);
        bkg = new Image(ninePatch);
        bkg.setSize(930, 420);
        addActor(bkg);

        // The group takes the background's size, and the origin goes to its centre, so any scale
        // or rotation applied to the popup works around its middle.
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);


        Image imgTTitle = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_title"));
        imgTTitle.setSize(imgTTitle.getWidth() * 0.5f, imgTTitle.getHeight() * 0.5f);
        // Centres the title plate and lifts it so half its height sits above the top edge, less 4
        // pixels.
        imgTTitle.setPosition(getWidth() / 2 - imgTTitle.getWidth() / 2, getHeight() - imgTTitle.getHeight() / 2-4);
        imgTTitle.setTouchable(Touchable.disabled);
        addActor(imgTTitle);

        labelTitle = new Label(ResourceManager.shared().formatLang("InfoEggs"), new Label.LabelStyle(ResourceManager.shared().fontHomeTitle, Color.WHITE));
        labelTitle.setFontScale(0.6f);
        labelTitle.setWidth(getWidth() - 30);
        labelTitle.setPosition(15, getHeight() - 35);
        labelTitle.setAlignment(Align.center);
        addActor(labelTitle);

        Image bkgBtnTab = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_tab_bg"));
        // The tab column uses half the texture width but the popup height less 60, so 420 gives
        // 360, placed 20 pixels in from the bottom left.
        bkgBtnTab.setSize(bkgBtnTab.getWidth() * 0.5f, bkg.getHeight() - 60f);
        bkgBtnTab.setPosition(20, 20);
        addActor(bkgBtnTab);

        MyButton btnClose = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btnclose"), 0.5f) {
            @Override
            public void precessClicked() {
                // Closing goes through the owning dialog rather than removing this group directly.
                GroupInfoEgg.this.dialog.onHide();
            }
        };
        btnClose.setPosition(getWidth() - btnClose.getWidth() + 15, getHeight() - btnClose.getHeight() + 15);
        addActor(btnClose);

        Group groupTab = new Group();
        // The tab group is inset by 8 pixels on each side of its background, so its height is 360
        // - 16 = 344.
        groupTab.setSize(222, bkgBtnTab.getHeight() - 16);
        groupTab.setPosition(bkgBtnTab.getX() + 8, bkgBtnTab.getY() + 8);
        addActor(groupTab);

        nameTabs = new String[]{"PlayHistory","TopPlayers"};
        // Only the first btnTabs.length icons are read, one per tab name.
        String[] nameIcon = new String[]{"icLS","icTOP","icLSHU"};
        btnTabs = new MyButton[nameTabs.length];
        for (int i = 0; i < btnTabs.length; i++) {
            // The loop index is copied into an effectively final local so that the anonymous click
            // handler can capture it.
            int id = i;
            btnTabs[i] = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("popup_left_tab"), 0.5f, nameTabs[i], ResourceManager.shared().font, Color.WHITE) {
                @Override
                public void precessClicked() {
                    GroupInfoEgg.this.focusTab(id);
                }
            };
            btnTabs[i].myLabel.setScale(0.8f);
            btnTabs[i].myLabel.setAlignment(Align.left);
            btnTabs[i].myLabel.setX(40);
            // Stacks tabs from the top down; with a button height h, tab 0 sits at y = 344 - h and
            // tab 1 at 344 - 2h.
            btnTabs[i].setPosition(0, groupTab.getHeight() - (i + 1) * btnTabs[i].getHeight());
            Image imgIcon = new Image(ResourceManager.shared().atlasMainBum.findRegion(nameIcon[i]));
            imgIcon.setSize(imgIcon.getWidth() * 0.5f, imgIcon.getHeight() * 0.5f);
            imgIcon.setPosition(10, btnTabs[i].getHeight() / 2 - imgIcon.getHeight() / 2);
            btnTabs[i].addActor(imgIcon);
            groupTab.addActor(btnTabs[i]);
        }

        groupMain = new Group();
        // The content area fills what remains of the tab background's width after the 222-pixel
        // tab group and a 30-pixel gap, and it starts 35 pixels to the right of the tab group.
        groupMain.setSize(bkgBtnTab.getWidth() - groupTab.getWidth() - 30, bkgBtnTab.getHeight() - 10);
        groupMain.setPosition(bkgBtnTab.getX() + groupTab.getWidth() + 35, bkgBtnTab.getY());
        addActor(groupMain);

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
     * Switches page and loads its data: tab 0 rebuilds the history rows from local lists, tab 1
     * asks the server for rankings, and any other id only shows jackpotHistory.
     */
    void focusTab(int id) {
        focusBtnTab(id);
        playHistory.setVisible(false);
        topPlayers.setVisible(false);
        jackpotHistory.setVisible(false);
        if(id ==0){
            createPlayHistory();
            playHistory.setVisible(true);
        } else {
            if(id ==1){
                topPlayers.setVisible(true);
                // Game 12 has its own top-list request; every other game id is passed to the
                // general request.
                if(currentGameId == 12){
                    SendData.onGetTopSlot();
                } else SendData.onGetTopGameMain(currentGameId);
                // The waiting dialog opens after the request is sent, and nothing in this class
                // closes it.
                mainGame.mainScreen.dialogWaitting.onShow();
            } else {
                jackpotHistory.setVisible(true);
            }
        }
    }
    /**
     * Same visibility switching as focusTab but without rebuilding rows or sending requests, for
     * when the data has already been drawn.
     */
    void focusTabNoload(int id) {
        focusBtnTab(id);
        playHistory.setVisible(false);
        topPlayers.setVisible(false);
        jackpotHistory.setVisible(false);
        if(id ==0){
            playHistory.setVisible(true);
        } else {
            if(id ==1){
                topPlayers.setVisible(true);
            } else {
                jackpotHistory.setVisible(true);
            }
        }
    }

    void createPlayHistory() {
        // Each call rebuilds the page from scratch, so the header and rows of an earlier call do
        // not pile up.
        playHistory.clearChildren();

        Image bkgTopTab = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_topBG"));
        bkgTopTab.setSize(bkgTopTab.getWidth() * 0.5f, bkgTopTab.getHeight() * 0.5f);
        bkgTopTab.setPosition(0, playHistory.getHeight() - bkgTopTab.getHeight());
        playHistory.addActor(bkgTopTab);

        Label.LabelStyle labelStyle = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
        String[] tiles = {"ID", "TIME", "LINE", "BET", "LINE WIN", "WIN"};
        Label[] label = new Label[tiles.length];
        float w = bkgTopTab.getWidth();
        float h = bkgTopTab.getHeight();
        for (int i = 0; i < label.length; i++) {
            label[i] = new Label(tiles[i], labelStyle);
            // The TIME and LINE WIN columns are a quarter of the header width and the other four
            // are an eighth, so the six widths add up to the full width.
            if(i==1 || i==4) {
                label[i].setSize(w /4, h);
            } else label[i].setSize(w /8, h);
            label[i].setAlignment(Align.center);
            label[i].setFontScale(0.8f);
        }

        // Each column's x is the sum of the widths before it; with w = 640 the columns span 0-80,
        // 80-240, 240-320, 320-400, 400-560 and 560-640.
        label[0].setPosition(0, bkgTopTab.getY() - 2);
        label[1].setPosition(w /8, bkgTopTab.getY() - 2);
        label[2].setPosition(3*w /8, bkgTopTab.getY() - 2);
        label[3].setPosition(4*w /8, bkgTopTab.getY() - 2);
        label[4].setPosition(5*w /8, bkgTopTab.getY() - 2);
        label[5].setPosition(7*w /8, bkgTopTab.getY() - 2);

        for (int i = 0; i < label.length; i++) {
            playHistory.addActor(label[i]);
        }

        Table table = new Table();
        table.align(Align.top);
        ScrollPane scrollPane = new ScrollPane(table);
        // The scroll area fills the page below the header row.
        scrollPane.setSize(playHistory.getWidth(), playHistory.getHeight() - bkgTopTab.getHeight());
        scrollPane.setPosition(-8, 0);
        System.out.println("InGame: Current Slot Game Id: "+currentGameId+" "+infoSlot.size());
        // A game id with no matching list keeps this new empty list, so only the header is drawn.
        ArrayList<HistorySlot> infoPlay = new ArrayList<>();
        if(currentGameId == 12){
            infoPlay = infoSlot;
        } else if(currentGameId == 13){
            infoPlay = infoFruits;
        } else if(currentGameId == 17){
            infoPlay = infoHotVegas;
        } else if(currentGameId == 15){
            infoPlay = infoAngkorTemple;
        }else if(currentGameId == 16){
            infoPlay = infoForbiddenDragon;
        }
        if(infoPlay == null) return;

        labelStyle = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
        Label.LabelStyle labelStyleRed = new Label.LabelStyle(ResourceManager.shared().font, Color.YELLOW);
        System.out.println("-----> Info Slot: "+infoPlay.size());
        // newest entries first
        for(int i= infoPlay.size()-1; i>=0 ;i--) {
            // Each row is a group made of a bar image and six labels, placed in its own table row
            // and sized by the bar.
            Group group = new Group();
            table.row();

            Image imgBar;
            // The bar colour alternates by list index rather than by screen row, so the top row's
            // colour depends on whether the list size is odd or even.
            if (i % 2 == 0)
                imgBar = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_bar1"));
            else imgBar = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_bar2"));
            imgBar.setSize(imgBar.getWidth() * 0.5f, imgBar.getHeight() * 0.5f);

            group.setSize(imgBar.getWidth(), imgBar.getHeight());
            group.addActor(imgBar);

            //id
            Label labelID = new Label("#"+infoPlay.get(i).idMatch, labelStyle);
            //time
            Label labelTimeFruit = new Label(infoPlay.get(i).time, labelStyleRed);
            // line
            Label labelLine = new Label(infoPlay.get(i).lineBet+"", labelStyleRed);
            // bet
            String bet = BaseInfo.formatMoneyNoUnit(infoPlay.get(i).bet);
            Label labelBet = new Label(bet, labelStyleRed);
            //line win
            String winLine = "";
            // Result entries are zero-based line indexes shown one-based, so a result of {0, 4}
            // reads "1 5 " with a trailing space.
            for (int k = 0; k < infoPlay.get(i).result.length; k++) {
                winLine += (infoPlay.get(i).result[k]+1)+" ";
            }
            Label labelWinline = new Label(winLine, labelStyleRed);
            // win
            String win = BaseInfo.formatMoneyNoUnit(infoPlay.get(i).win);
            Label labelWin = new Label(win, labelStyleRed);

            // Row cells take their widths and x positions from the header labels, which keeps each
            // value under its heading.
            labelID.setSize(label[0].getWidth(), imgBar.getHeight());
            labelTimeFruit.setSize(label[1].getWidth(), imgBar.getHeight());
            labelLine.setSize(label[2].getWidth(), imgBar.getHeight());
            labelBet.setSize(label[3].getWidth(), imgBar.getHeight());
            labelWinline.setSize(label[4].getWidth(), imgBar.getHeight());
            labelWin.setSize(label[5].getWidth(), imgBar.getHeight());


            labelID.setAlignment(Align.center);
            // The time column is left-aligned, and every other cell is centred.
            labelTimeFruit.setAlignment(Align.left);
            labelLine.setAlignment(Align.center);
            labelBet.setAlignment(Align.center);
            labelWinline.setAlignment(Align.center);
            labelWin.setAlignment(Align.center);

            labelID.setFontScale(0.8f);
            labelTimeFruit.setFontScale(0.8f);
            labelLine.setFontScale(0.8f);
            labelBet.setFontScale(0.8f);
            labelWinline.setFontScale(0.8f);
            labelWin.setFontScale(0.8f);

            labelID.setPosition(label[0].getX(), 1);
            labelTimeFruit.setPosition(label[1].getX(), 1);
            labelLine.setPosition(label[2].getX(), 1);
            labelBet.setPosition(label[3].getX(), 1);
            labelWinline.setPosition(label[4].getX(), 1);
            labelWin.setPosition(label[5].getX(), 1);

            group.addActor(labelID);
            group.addActor(labelTimeFruit);
            group.addActor(labelLine);
            group.addActor(labelBet);
            group.addActor(labelWinline);
            group.addActor(labelWin);
            table.add(group);
        }
        // The scroll pane is added after the header, so it is drawn on top of the header in the
        // page.
        playHistory.addActor(scrollPane);
    }

    /**
     * Draws the ranking in the order the list arrives, numbering rows from 1; an empty list leaves
     * only the header.
     */
    void createTopPlayers(ArrayList<JackpotHistoryInfo> list, int type) {
        setLabelTitle(type);
        topPlayers.clearChildren();

        Image bkgTopTab = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_topBG"));
        bkgTopTab.setSize(bkgTopTab.getWidth() * 0.5f, bkgTopTab.getHeight() * 0.5f);
        bkgTopTab.setPosition(0, topPlayers.getHeight() - bkgTopTab.getHeight());
        topPlayers.addActor(bkgTopTab);

        Label.LabelStyle labelStyle = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
        String[] tiles = {"TOP", "PLAYER NAME", "BET", "MONEY WIN"};
        Label[] label = new Label[tiles.length];
        // Four equal columns, each a quarter of the header width, placed at 0, w, 2w and 3w.
        float w = bkgTopTab.getWidth()/4;
        float h = bkgTopTab.getHeight();
        for (int i = 0; i < label.length; i++) {
            label[i] = new Label(tiles[i], labelStyle);
            label[i].setSize(w, h);
            label[i].setAlignment(Align.center);
            label[i].setFontScale(0.8f);
        }

        label[0].setPosition(0, bkgTopTab.getY() - 2);
        label[1].setPosition(w, bkgTopTab.getY() - 2);
        label[2].setPosition(2*w, bkgTopTab.getY() - 2);
        label[3].setPosition(3*w, bkgTopTab.getY() - 2);

        for (int i = 0; i < label.length; i++) {
            topPlayers.addActor(label[i]);
        }

        Table table = new Table();
        table.align(Align.top);
        ScrollPane scrollPane = new ScrollPane(table);
        // Uses playHistory's width, which equals topPlayers' width because initGroup sizes both
        // pages to groupMain.
        scrollPane.setSize(playHistory.getWidth(), topPlayers.getHeight() - bkgTopTab.getHeight());
        scrollPane.setPosition(-8, 0);

        labelStyle = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
        Label.LabelStyle labelStyleRed = new Label.LabelStyle(ResourceManager.shared().font, Color.YELLOW);
        for (int i= 0; i <list.size() ;i++) {
            Group group = new Group();
            table.row();

            Image imgBar;
            if (i % 2 == 0)
                imgBar = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_bar1"));
            else imgBar = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_bar2"));
            imgBar.setSize(imgBar.getWidth() * 0.5f, imgBar.getHeight() * 0.5f);

            group.setSize(imgBar.getWidth(), imgBar.getHeight());
            group.addActor(imgBar);

            //rank
            Label labelID = new Label("#"+(i+1), labelStyleRed);
            //name
            Label labelTimeFruit = new Label(list.get(i).name, labelStyle);
            // bet
            String bets = BaseInfo.formatMoneyNoUnit(list.get(i).bet);
            Label labelBet = new Label(bets, labelStyle);
            // win
            String win = BaseInfo.formatMoneyNoUnit(list.get(i).win);
            Label labelLine = new Label(win, labelStyle);

            labelID.setSize(label[0].getWidth(), imgBar.getHeight());
            labelTimeFruit.setSize(label[1].getWidth(), imgBar.getHeight());
            labelBet.setSize(label[2].getWidth(), imgBar.getHeight());
            labelLine.setSize(label[3].getWidth(), imgBar.getHeight());


            labelID.setAlignment(Align.center);
            labelTimeFruit.setAlignment(Align.center);
            labelBet.setAlignment(Align.center);
            labelLine.setAlignment(Align.center);

            labelID.setFontScale(0.8f);
            labelTimeFruit.setFontScale(0.8f);
            labelBet.setFontScale(0.8f);
            labelLine.setFontScale(0.8f);

            labelID.setPosition(label[0].getX(), 2);
            labelTimeFruit.setPosition(label[1].getX(), 2);
            labelBet.setPosition(label[2].getX(), 2);
            labelLine.setPosition(label[3].getX(), 2);

            group.addActor(labelID);
            group.addActor(labelTimeFruit);
            group.addActor(labelBet);
            group.addActor(labelLine);


            table.add(group);
        }
        topPlayers.addActor(scrollPane);
    }

    void createJackpotHistory() {

    }

    /**
     * Each tab's image is visible only for the selected id, which marks that tab as active; an id
     * outside the tab range hides every tab image.
     */
    void focusBtnTab(int id) {
        for (int i = 0; i < btnTabs.length; i++) {
            btnTabs[i].image.setVisible(id == i);
        }
    }

    /**
     * Only spins with a positive win are stored. Each list appends and drops index 0 once it
     * passes 20, so the 21st winning spin pushes out the oldest one. Game ids other than the five
     * listed are ignored, and repeated items are not checked.
     */
    public void addItemSlot(HistorySlot item, int type){
        if(item.win>0) {
            switch (type) {
                case 12:
                    infoSlot.add(item);
                    if(infoSlot.size()>20)
                        infoSlot.remove(0);
                    break;
                case 13:
                    infoFruits.add(item);
                    if(infoFruits.size()>20)
                        infoFruits.remove(0);
                    break;
                case 17:
                    infoHotVegas.add(item);
                    if(infoHotVegas.size()>20)
                        infoHotVegas.remove(0);
                    break;
                case 15:
                    infoAngkorTemple.add(item);
                    if(infoAngkorTemple.size()>20)
                        infoAngkorTemple.remove(0);
                    break;
                case 16:
                    infoForbiddenDragon.add(item);
                    if(infoForbiddenDragon.size()>20)
                        infoForbiddenDragon.remove(0);
                    break;
            }
        }
    }

    /**
     * Empties all five history lists; a play history page that is already drawn keeps its rows
     * until createPlayHistory runs again.
     */
    public void resetData() {
        infoSlot.clear();;
        infoFruits.clear();
        infoHotVegas.clear();
        infoAngkorTemple.clear();
        infoForbiddenDragon.clear();
    }
}
