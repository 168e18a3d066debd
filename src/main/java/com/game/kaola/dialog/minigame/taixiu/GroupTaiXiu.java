/*
 * Builds and drives the panel for a three-dice big/small betting minigame as a scene2d group. It
 * holds a board group and a chat group that slides in beside it. initGroup creates every actor
 * once. After that, callers push state in through onInfo, startMiniGame, onWait, OnRaise,
 * setRefund and onFinishGame, which update the labels and the shared TaiXiuInfo. act() recomputes
 * both countdowns each frame from a duration in milliseconds and the local time it arrived. A
 * round runs from startMiniGame (which calls resetData), through bets chosen with
 * clickTai/clickXiu and the amount picker and confirmed by OnRaise, to onFinishGame. onFinishGame
 * shows the dice, highlights the winning side after a delay, records history and plays chip
 * effects.
 */
package com.game.kaola.dialog.minigame.taixiu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.BaseGroup;
import com.game.kaola.dialog.minigame.GroupPickMoney;
import com.game.kaola.group.HistoryChatAll;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyLabel;
import com.game.kaola.utils.MyTextField;
import com.game.kaola.utils.TimeUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class GroupTaiXiu extends BaseGroup {
    /**
     * Holds all board actors and is the actor that slides sideways when the chat panel opens, so
     * board positions are relative to it.
     */
    Group groupTaiXiu;
    Image imgTai, imgXiu;
    Image bkgCenter, imgTitle;
    Image bkg_time;

    /**
     * Nineteen result markers for recent rounds, filled from info.history in onInfo.
     */
    Image[] bullet_result;
    Label lb_timeWait, lb_timeRise;//thời gian đếm ngược
    Label lb_moneyTai, lb_soNgTai;//số tiền cửa tài
    Label lb_moneyXiu, lb_soNgXiu;//số tiền cửa xỉu
    /**
     * Local System.currentTimeMillis() values taken when each countdown duration was received;
     * act() measures elapsed time against them.
     */
    long timeReceiveWait, timeReceiveRise;//thời gian nhận tin thời gian
    /**
     * Countdown durations in milliseconds, because act() subtracts millisecond differences from
     * them before dividing by 1000.
     */
    int timeWait, timeRise;//thời gian đếm ngược
    Label  lb_myMoney;//tiền đang có của mình
    /**
     * Running totals of this player's stakes per side, added to in OnRaise and zeroed in
     * resetData.
     */
    private long myBetTai, myBetXiu;
    MyButton buttonDatTai, buttonDatXiu;
    Label lb_myMoneyTai, lb_myMoneyXiu;
    GroupPickMoney pickMoney;

    TextureRegionDrawable trd_tai, trd_xiu;

    XucXac xucxac;
    Group groupChat;
    MyButton buttonOpenChat;
    private MyTextField txtChat;
    HistoryChatAll historyChatAll;
    /**
     * Starts true, so the first openChat call closes the chat panel rather than opening it.
     */
    private boolean isOpenChat = true;
    Label lb_phien;
    /**
     * Shared round state; onInfo overwrites it, OnRaise adds stakes to it, and addInfoToHistory
     * and setRefund read it.
     */
    public TaiXiuInfo info;

    public GroupTaiXiu(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);

    }

    @Override
    public void initGroup() {
        groupTaiXiu=new Group();
        groupChat =new Group();
        addActor(groupTaiXiu);
        addActor(groupChat);
        //bkg bg
        Image bkg_bg = new Image(ResourceManager.shared().atlasMainBum.findRegion("txBG"));
        // Every atlas image here is drawn at half its region size, and the group takes the
        // background's halved size so all later positions are relative to it.
        bkg_bg.setSize(bkg_bg.getWidth()*0.5f,bkg_bg.getHeight()*0.5f);
        setSize(bkg_bg.getWidth(),bkg_bg.getHeight());
        // The centered origin lets scale actions on this group grow and shrink it about its
        // middle.
        setOrigin(getWidth()/2,getHeight()/2);
        groupTaiXiu.setSize(bkg_bg.getWidth(),bkg_bg.getHeight());
        groupTaiXiu.addActor(bkg_bg);
        //img title
        imgTitle = new Image(ResourceManager.shared().atlasMainBum.findRegion("txTITLE"));
        imgTitle.setSize(imgTitle.getWidth()*0.5f,imgTitle.getHeight()*0.5f);
        // The title sits at y equal to the board height, so it is drawn above the board's top
        // edge.
        imgTitle.setPosition(groupTaiXiu.getWidth()/2-imgTitle.getWidth()/2,groupTaiXiu.getHeight());
        groupTaiXiu.addActor(imgTitle);
        //bkg center
        bkgCenter = new Image(ResourceManager.shared().atlasMainBum.findRegion("diceBG"));
        bkgCenter.setSize(bkgCenter.getWidth()*0.5f,bkgCenter.getHeight()*0.5f);
        bkgCenter.setPosition(groupTaiXiu.getWidth()/2-bkgCenter.getWidth()/2,groupTaiXiu.getHeight()/2-bkgCenter.getHeight()/2-5);
        groupTaiXiu.addActor(bkgCenter);
        //img tai
        imgTai = new Image(ResourceManager.shared().atlasMainBum.findRegion("tx_text_tai_den"));
        imgTai.setSize(imgTai.getWidth()*0.5f,imgTai.getHeight()*0.5f);
        imgTai.setPosition(groupTaiXiu.getWidth()/4-imgTai.getWidth()/2-30,groupTaiXiu.getHeight()/2+20);
        groupTaiXiu.addActor(imgTai);
        imgTai.setOrigin(Align.center);
        // Tapping either the side word or the side's bet button opens the same amount picker
        // through clickTai or clickXiu.
        imgTai.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clickTai();
            }
        });
        //img xiu
        imgXiu = new Image(ResourceManager.shared().atlasMainBum.findRegion("tx_text_xiu_den"));
        imgXiu.setSize(imgXiu.getWidth()*0.5f,imgXiu.getHeight()*0.5f);
        // Aligned to imgTai's y so both side words sit on one row.
        imgXiu.setPosition(3*getWidth()/4-imgXiu.getWidth()/2+30,imgTai.getY());
        groupTaiXiu.addActor(imgXiu);
        imgXiu.setOrigin(Align.center);
        imgXiu.addListener(new ClickListener() {
               @Override
               public void clicked(InputEvent event, float x, float y) {
                   super.clicked(event, x, y);
                   clickXiu();
               }
           }
        );
        // my money
        Image img_myMoney = new Image(ResourceManager.shared().atlasMainBum.findRegion("minigame_icon_coin"));
        img_myMoney.setSize(img_myMoney.getWidth()*0.5f,img_myMoney.getHeight()*0.5f);
        img_myMoney.setPosition(getWidth()/2 - img_myMoney.getWidth()/2,getHeight()/2 +75 + 5);
        groupTaiXiu.addActor(img_myMoney);
        lb_myMoney = new Label("2342", new Label.LabelStyle(ResourceManager.shared().fontMoney, Color.WHITE));
        lb_myMoney.setWidth(img_myMoney.getWidth()-5);
        lb_myMoney.setAlignment(Align.center);
        lb_myMoney.setPosition(img_myMoney.getX()+15,img_myMoney.getY()+3);
        lb_myMoney.setFontScale(0.9f);
        groupTaiXiu.addActor(lb_myMoney);

        MyLabel lb_x2 = new MyLabel("Jackpot", ResourceManager.shared().fontHomeTitle,Color.WHITE);
        lb_x2.setFontScale(0.55f);
        lb_x2.setPosition(getWidth()/2-lb_x2.getWidth()-25,img_myMoney.getY() + 19);

        //bkg bullet
        Image bkg_bullet = new Image(ResourceManager.shared().atlasMainBum.findRegion("tx_bgCUOC"));
        bkg_bullet.setSize(bkg_bullet.getWidth()*0.5f,bkg_bullet.getHeight()*0.5f);
        bkg_bullet.setPosition(getWidth()/2-bkg_bullet.getWidth()/2,15);
        groupTaiXiu.addActor(bkg_bullet);
        // time & wait
        bkg_time = new Image(ResourceManager.shared().atlasMainBum.findRegion("timeBG"));
        bkg_time.setSize(bkg_time.getWidth()*0.5f,bkg_time.getHeight()*0.5f);
        bkg_time.setPosition(getWidth()/2 + 40,getHeight()/2);
        groupTaiXiu.addActor(bkg_time);

        //tai
        //people ic
        Image people_ic_tai = new Image(ResourceManager.shared().atlasMainBum.findRegion("peopeIC"));
        people_ic_tai.setSize(people_ic_tai.getWidth()*0.5f,people_ic_tai.getHeight()*0.5f);
        people_ic_tai.setPosition(imgTai.getX()+10, groupTaiXiu.getHeight() - people_ic_tai.getHeight() - 20);
        groupTaiXiu.addActor(people_ic_tai);
        //lb sl tai
        lb_soNgTai = new Label("100", new Label.LabelStyle(ResourceManager.shared().font,Color.WHITE));
        lb_soNgTai.setPosition(people_ic_tai.getX()+40, people_ic_tai.getY()-5);
        lb_soNgTai.setFontScale(0.9f);
        groupTaiXiu.addActor(lb_soNgTai);
        //lb money tai
        lb_moneyTai = new Label("100,000,000", new Label.LabelStyle(ResourceManager.shared().fontBold,Color.WHITE));
        lb_moneyTai.setWidth(100);
        lb_moneyTai.setAlignment(Align.center);
        lb_moneyTai.setFontScale(1);
        lb_moneyTai.setPosition(imgTai.getX(), groupTaiXiu.getHeight()/2-10);
        groupTaiXiu.addActor(lb_moneyTai);
        //button cuoc tai
        buttonDatTai = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("tx_cuocBG"), 0.5f, "BetBig", ResourceManager.shared().font, Color.YELLOW) {
            @Override
            public void precessClicked() {
                clickTai();
            }
        };
        buttonDatTai.myLabel.setPosition(-10,0);
        buttonDatTai.myLabel.setScale(0.7f);
        buttonDatTai.setPosition(groupTaiXiu.getWidth()/2 - buttonDatTai.getWidth()-90,groupTaiXiu.getHeight()/2-buttonDatTai.getHeight()-10);
        groupTaiXiu.addActor(buttonDatTai);
        //img Cong
        Image img_cong = new Image(ResourceManager.shared().atlasMainBum.findRegion("tx_btnCONG"));
        img_cong.setSize(img_cong.getWidth()*0.5f,img_cong.getHeight()*0.5f);
        img_cong.setPosition(buttonDatTai.getX()+buttonDatTai.getWidth()-img_cong.getWidth()-10, buttonDatTai.getY()+buttonDatTai.getHeight()/2- img_cong.getHeight()/2);
        // Made untouchable so taps on the plus icon fall through to the bet button underneath.
        img_cong.setTouchable(Touchable.disabled);
        groupTaiXiu.addActor(img_cong);

        lb_myMoneyTai = new Label("100", new Label.LabelStyle(ResourceManager.shared().font,Color.YELLOW));
        lb_myMoneyTai.setFontScale(0.9f);
        lb_myMoneyTai.setWidth(100);
        lb_myMoneyTai.setAlignment(Align.center);
        lb_myMoneyTai.setTouchable(Touchable.disabled);
        lb_myMoneyTai.setPosition(lb_moneyTai.getX(),buttonDatTai.getY()-25);
        groupTaiXiu.addActor(lb_myMoneyTai);
        //xiu
        //people ic
        Image people_ic_xiu = new Image(ResourceManager.shared().atlasMainBum.findRegion("peopeIC"));
        people_ic_xiu.setSize(people_ic_xiu.getWidth()*0.5f,people_ic_xiu.getHeight()*0.5f);
        people_ic_xiu.setPosition(imgXiu.getX()+50, groupTaiXiu.getHeight() - people_ic_xiu.getHeight() - 20);
        groupTaiXiu.addActor(people_ic_xiu);
        //lb soNg xiu
        lb_soNgXiu = new Label("99", new Label.LabelStyle(ResourceManager.shared().font,Color.WHITE));
        lb_soNgXiu.setPosition(people_ic_xiu.getX()+30, people_ic_xiu.getY()-5);
        lb_soNgXiu.setFontScale(0.9f);
        groupTaiXiu.addActor(lb_soNgXiu);
        //lb money xiu
        lb_moneyXiu = new Label("99,000", new Label.LabelStyle(ResourceManager.shared().fontBold,Color.WHITE));
        lb_moneyXiu.setWidth(100);
        lb_moneyXiu.setAlignment(Align.center);
        lb_moneyXiu.setFontScale(1);
        lb_moneyXiu.setPosition(imgXiu.getX()+30, lb_moneyTai.getY());
        groupTaiXiu.addActor(lb_moneyXiu);
        //img btn cuoc
        buttonDatXiu = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("tx_cuocBG"), 0.5f, "BetSmall", ResourceManager.shared().font, Color.YELLOW) {
            @Override
            public void precessClicked() {
                clickXiu();
            }
        };
        buttonDatXiu.setPosition(groupTaiXiu.getWidth()/2 + 90,groupTaiXiu.getHeight()/2-buttonDatXiu.getHeight()-10);
        groupTaiXiu.addActor(buttonDatXiu);
        buttonDatXiu.myLabel.setPosition(-10,0);
        buttonDatXiu.myLabel.setScale(0.7f);
        //img Cong
        Image img_cong_xiu = new Image(ResourceManager.shared().atlasMainBum.findRegion("tx_btnCONG"));
        img_cong_xiu.setSize(img_cong_xiu.getWidth()*0.5f,img_cong_xiu.getHeight()*0.5f);
        img_cong_xiu.setPosition(buttonDatXiu.getX()+buttonDatXiu.getWidth()-img_cong_xiu.getWidth()-10, buttonDatXiu.getY()+buttonDatXiu.getHeight()/2-img_cong_xiu.getHeight()/2);
        img_cong_xiu.setTouchable(Touchable.disabled);
        groupTaiXiu.addActor(img_cong_xiu);

        lb_myMoneyXiu = new Label("100", new Label.LabelStyle(ResourceManager.shared().font,Color.YELLOW));
        lb_myMoneyXiu.setFontScale(0.9f);
        lb_myMoneyXiu.setWidth(100);
        lb_myMoneyXiu.setAlignment(Align.center);
        lb_myMoneyXiu.setTouchable(Touchable.disabled);
        lb_myMoneyXiu.setPosition(lb_moneyXiu.getX(),buttonDatXiu.getY()-25);
        groupTaiXiu.addActor(lb_myMoneyXiu);

        //label time wait
        lb_timeWait = new Label("100", new Label.LabelStyle(ResourceManager.shared().fontbutton , Color.WHITE));
        lb_timeWait.setSize(bkg_time.getWidth(),bkg_time.getHeight());
        lb_timeWait.setFontScale(0.9f);
        lb_timeWait.setPosition(bkg_time.getX(),bkg_time.getY());
        lb_timeWait.setAlignment(Align.center);
        groupTaiXiu.addActor(lb_timeWait);
        // resetData, called later in initGroup, sets this back to 0.
        timeWait = 100;

        //result tai
        trd_tai=new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("icBLACK"));
        //result xiu
        trd_xiu=new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("icWHITE"));

        //bullet result tai xiu
        bullet_result = new Image[19];
        float y_res_temp = 0;
        for (int i = 0; i < bullet_result.length; i++) {
            bullet_result[i] = new Image(ResourceManager.shared().atlasMainBum.findRegion("icBLACK"));
            bullet_result[i].setSize(bullet_result[i].getWidth()*0.5f,bullet_result[i].getHeight()*0.5f);
            // The same y is computed for every marker; after the loop it keeps the last marker's
            // value, which the bobbing animation below reuses.
            y_res_temp = bkg_bullet.getY() + bkg_bullet.getHeight()/2 - bullet_result[i].getHeight()/2;
            // Markers run left to right with a 3-pixel gap, starting 5 pixels inside the strip
            // background.
            bullet_result[i].setPosition(bkg_bullet.getX()+5+i*(bullet_result[i].getWidth()+3),y_res_temp);
            groupTaiXiu.addActor(bullet_result[i]);
        }
        //result xx
        bullet_result[18].addAction(Actions.forever(Actions.sequence(Actions.moveTo(bullet_result[18].getX(), y_res_temp + 10,0.2f),Actions.moveTo(bullet_result[18].getX(), y_res_temp, 0.2f))));

        lb_timeRise = new Label("100", new Label.LabelStyle(ResourceManager.shared().fontMoneyDo,Color.WHITE));
        lb_timeRise.setWidth(100);
        lb_timeRise.setPosition(getWidth()/2-lb_timeRise.getWidth()/2, getHeight()/2-lb_timeRise.getHeight()/2-5);
        lb_timeRise.setAlignment(Align.center);
        groupTaiXiu.addActor(lb_timeRise);

        xucxac = new XucXac();
        xucxac.setPosition(getWidth()/2-xucxac.getWidth()/2, getHeight()/2-xucxac.getHeight()/2-0);
        groupTaiXiu.addActor(xucxac);
        //btn top
        MyButton btn_top = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("tx_btnRANK"), 0.5f) {
            @Override
            public void precessClicked() {
                // Requests the ranking and shows the waiting dialog until a reply closes it.
                SendData.onGetTopTaiXiu();
                mainGame.mainScreen.dialogWaitting.onShow();
            }
        };
        // Half the button hangs past the board's right edge.
        btn_top.setPosition(getWidth() - btn_top.getWidth()/2+5, groupTaiXiu.getHeight()/2-btn_top.getHeight()/2+5);
        groupTaiXiu.addActor(btn_top);
        //btn info
        MyButton btn_info = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("tx_btnINFO"), 0.5f) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogInfoMG.onShowHistory();
            }
        };
        btn_info.setPosition(btn_top.getX()-10, btn_top.getY()+btn_top.getHeight()+5);
        groupTaiXiu.addActor(btn_info);
        //btn help
        MyButton btn_help = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("tx_btnHELP"), 0.5f) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogHuongDan.onShowBigSmall();
            }
        };
        btn_help.setPosition(btn_info.getX(), btn_top.getY()-btn_help.getHeight()-5);
        groupTaiXiu.addActor(btn_help);
        //btn Close
        MyButton btn_close = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("tx_btnCLOSE"), 0.5f) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        btn_close.setPosition(groupTaiXiu.getWidth() - btn_close.getWidth()-25,groupTaiXiu.getHeight()-btn_close.getHeight()/2+10);
        groupTaiXiu.addActor(btn_close);
        // laben phien
        lb_phien = new Label("#989877", new Label.LabelStyle(ResourceManager.shared().font , Color.WHITE));
        groupTaiXiu.addActor(lb_phien);
        lb_phien.setPosition(90, getHeight()+0);

        //chon muc cuoc
        pickMoney = new GroupPickMoney(mainGame);
        groupTaiXiu.addActor(pickMoney);
        pickMoney.setPosition(getWidth()/2 - pickMoney.getWidth()/2,-60);
        info = new TaiXiuInfo();

        // Gives info a non-null result object before anything reads info.resultTaiXiu.
        info.resultTaiXiu = new ResultTaiXiu((byte)1, (byte)1, (byte)1);
        // Must run after info, xucxac and all labels and buttons exist, because resetData touches
        // each of them.
        resetData();
        //lịch sử chat
        buttonOpenChat = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btn_back"), 0.4f) {
            @Override
            public void precessClicked() {
                openChat();
            }
        };
        buttonOpenChat.setOrigin(buttonOpenChat.getWidth()/2, buttonOpenChat.getHeight()/2);
        buttonOpenChat.setRotation(0);
        // A nine-patch keeps the 40-pixel borders unscaled while the chat background stretches to
        // 228 by 313.
        Image bkgchat = new Image(new NinePatch(ResourceManager.shared().atlasMainBum.findRegion("popup_bg2"), 40, 40, 40, 40));
        bkgchat.setSize(228, 313);
        groupChat.addActor(bkgchat);
        groupChat.setSize(bkgchat.getWidth(), bkgchat.getHeight());
        groupChat.setOrigin(Align.center);

        Label labelBoxChat = new Label("Chat Box", new Label.LabelStyle(ResourceManager.shared().fontBold, Color.WHITE));
        labelBoxChat.setWidth(groupChat.getWidth());
        labelBoxChat.setAlignment(Align.center);
        labelBoxChat.setY(groupChat.getHeight()-30);
        groupChat.addActor(labelBoxChat);

        // The toggle button straddles the board's left edge at mid-height.
        buttonOpenChat.setPosition(-buttonOpenChat.getWidth()/2, bkg_bg.getHeight()/2-buttonOpenChat.getHeight()/2);
        groupTaiXiu.addActor(buttonOpenChat);
        // Places the chat panel just left of the board, vertically centered on the toggle button;
        // groupTaiXiu is still at x 0 here.
        groupChat.setPosition(groupTaiXiu.getX()-groupChat.getWidth(), buttonOpenChat.getY()-groupChat.getHeight()/2+buttonOpenChat.getHeight()/2);


        txtChat = new MyTextField("",ResourceManager.shared().tfStyle2);
        txtChat.setSize(160,33);
        txtChat.setPosition(15,20);
        groupChat.addActor(txtChat);

        MyButton btnSend = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("chat_btn_gui"), 0.5f, "Send", ResourceManager.shared().fontbutton, Color.WHITE, 0.7f) {
            @Override
            public void precessClicked() {
                // Sends the typed text to global chat and then clears the field; an empty field is
                // sent as is.
                SendData.challGlobal(txtChat.getText());
                txtChat.setText("");
            }
        };
        btnSend.setSize(42, 30);
        btnSend.setPosition(txtChat.getX() + txtChat.getWidth() + 3, txtChat.getY());
        groupChat.addActor(btnSend);

        // The history list is 40 pixels narrower and 110 pixels shorter than the panel, leaving
        // space for the title above and the input row below.
        historyChatAll = new HistoryChatAll(groupChat.getWidth()-40, groupChat.getHeight()-110);
        historyChatAll.setPosition(20, txtChat.getY()+txtChat.getHeight() +5);
        groupChat.addActor(historyChatAll);

    }


    /**
     * Flips isOpenChat and animates to the new state. Opening pops the chat up from scale 0 and
     * slides the board right by half the chat width. Closing shrinks the chat, hides it once the
     * scale action ends, and slides the board back to x 0. The arrow button is rotated to point
     * the matching way.
     */
    public void openChat(){
        isOpenChat = !isOpenChat;
        if(isOpenChat){
            groupChat.setScale(0);
            groupChat.setVisible(true);
            groupChat.addAction(Actions.scaleTo(1, 1, 0.2f));
            groupTaiXiu.addAction(Actions.moveTo( groupChat.getWidth()/2, 0, 0.2f));
            buttonOpenChat.setRotation(180);
        }
        else {
            // Visibility is turned off only after the shrink finishes, so the panel animates out
            // before it disappears.
            groupChat.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.2f), Actions.visible(false)));
            groupTaiXiu.addAction(Actions.moveTo(0, 0, 0.2f));
            buttonOpenChat.setRotation(0);
        }
    }
    @Override
    public void hide(){
        super.hide();
    }

    /**
     * Each frame, turns the stored durations into seconds left. For example, a timeWait of 30000
     * with 12500 ms elapsed gives 17500 / 1000 = 17 seconds, and integer division drops the
     * fraction. Before any duration arrives the receive times are 0, so elapsed time is huge and
     * the result clamps to 0. The player's money label is also refreshed here every frame.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        long timeWt = ((long) timeWait - (System.currentTimeMillis() - timeReceiveWait)) / 1000;
        if (timeWt <= 0){
            timeWt = 0;
        }
        lb_timeWait.setText(TimeUtil.formatTime((int) timeWt));
        long timeR = ((long) timeRise - (System.currentTimeMillis() - timeReceiveRise)) / 1000;
        if(timeR<=0){
            // Hides the betting countdown once it runs out; only startMiniGame and onInfo make it
            // visible again.
            lb_timeRise.setVisible(false);
            timeR = 0;
        }
        lb_timeRise.setText(TimeUtil.formatTime((int) timeR));
        lb_myMoney.setText(BaseInfo.formatMoneyDetailNoUnit(BaseInfo.gI().mainInfo.money));

    }

    /**
     * Starts a betting phase: clears the previous round, shows the betting countdown and hides the
     * waiting clock. timeRise is in milliseconds and counted from now. The notice and alert sound
     * play only while the minigame dialog is showing.
     */
    public void startMiniGame(int timeRise){
        resetData();
        lb_timeRise.setVisible(true);
        lb_timeWait.setVisible(false);
        bkg_time.setVisible(false);
        this.timeRise = timeRise;
        timeReceiveRise = System.currentTimeMillis();
        if(mainGame.mainScreen.dialogTaiXiu.isShowing){
            mainGame.mainScreen.notice.showNotice(ResourceManager.shared().BundleLang.format("StartToBet"));
            BaseInfo.gI().startAlertAudio();
        }

    }

    /**
     * Returns the board to an empty round. It clears info, stops any winner pulse, zeroes both
     * countdowns, hides the dice and clocks, sets all totals to "0", restores the button texts and
     * the plain side images, and zeroes this player's stakes.
     */
    private void resetData(){
        info.reset();
        imgTai.clearActions();
        imgXiu.clearActions();
        timeWait = 0;
        timeRise = 0;
        xucxac.setVisible(false);
        lb_timeRise.setVisible(false);
        lb_timeWait.setVisible(false);
        lb_soNgTai.setText("0");
        lb_soNgXiu.setText("0");
        lb_moneyTai.setText("0");
        lb_moneyXiu.setText("0");
        lb_myMoneyTai.setText("0");
        lb_myMoneyXiu.setText("0");
        buttonDatTai.setText("BetBig");
        buttonDatXiu.setText("BetSmall");
        xucxac.setVisible(false);
        bkg_time.setVisible(false);
        imgXiu.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("tx_text_xiu_den")));
        imgTai.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("tx_text_tai_den")));
        myBetTai = 0l;
        myBetXiu = 0l;

    }

    //chờ
    public void onWait(int timeWait){
        lb_timeRise.setVisible(false);
        lb_timeWait.setVisible(true);
        bkg_time.setVisible(true);
        this.timeWait = timeWait;
        timeReceiveWait = System.currentTimeMillis();

    }
    // lắc xúc xắc
    public void onFinishGame(byte face1,byte face2,byte face3,long moneyTai,long moneyXiu,int playerTai,int playerXiu){
        pickMoney.hide();
        lb_timeRise.setVisible(false);
        lb_timeWait.setVisible(false);
        bkg_time.setVisible(false);
        lb_moneyTai.setText(BaseInfo.formatMoneyDetailNoUnit(moneyTai));
        lb_moneyXiu.setText(BaseInfo.formatMoneyDetailNoUnit(moneyXiu));
        lb_soNgTai.setText(playerTai+"");
        lb_soNgXiu.setText(playerXiu+"");
        lb_timeRise.setText("");
        xucxac.show(face1,face2,face3);

        onWin(face1,face2,face3);
        if(info.moneyWin > 0){
            effWhenWin(face1,face2,face3);
        }
        // These reset the side images at once; onWin's highlight swap runs 2 seconds later, so the
        // winner still ends up highlighted.
        imgXiu.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("tx_text_xiu_den")));
        imgTai.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("tx_text_tai_den")));

    }

    /**
     * Records this round in the history dialog only if the player staked or was refunded
     * something, since a sum of zero returns at once. cuaDat is 1 when any big stake exists and 0
     * otherwise. dat is the sum of both stakes and the refund. For example, big 50000 with a 20000
     * refund gives cuaDat 1, dat 70000 and traLai 20000.
     */
    public void addInfoToHistory(final byte face1,final byte face2,final byte face3){
        if(info.myMoneyTai+info.mymoneyXiu+info.moneyRefund==0)
            return;
        // info.time is normally stamped in OnRaise; when it is still an empty string, the current
        // local time is used instead.
        if("".equals(info.time)) {
        //ngày giờ thanh toán
            DateFormat df1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        //Instantiating the Date class
            Date date = new Date();
            info.time = df1.format(date);
        }
        HistoryTXInfo hInfo = new HistoryTXInfo();
        hInfo.id=info.id;
        hInfo.time=info.time;
        hInfo.result=new ResultTaiXiu(face1,face2,face3);
        if(info.myMoneyTai>0){
            hInfo.cuaDat=1;
        }else {
            hInfo.cuaDat=0;
        }
        hInfo.dat=info.myMoneyTai+info.mymoneyXiu+info.moneyRefund;
        hInfo.traLai=info.moneyRefund;
        hInfo.nhan=info.moneyWin;
        mainGame.mainScreen.dialogInfoMG.addItemTX(hInfo);
    }

    /**
     * Chooses the winner by the sum of the faces: 10 or less is small, above 10 is big. For
     * example, 3+4+2=9 picks imgXiu and 5+5+1=11 picks imgTai. After 2 seconds it records history
     * and swaps in the highlighted image, then pulses the winner between scale 1 and 1.2 until
     * resetData or the next onWin clears its actions.
     */
    private void onWin(final byte face1,final byte face2,final byte face3){
        imgTai.clearActions();
        imgXiu.clearActions();
        Image win = face1+face2+face3<=10?imgXiu:imgTai;
        win.addAction(Actions.sequence(Actions.delay(2), Actions.run(new Runnable() {
            @Override
            public void run() {
                //add to history
                addInfoToHistory(face1,face2,face3);
                if(face1+face2+face3<=10){
                    imgXiu.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("tx_text_xiu_do")));
                }else {
                    imgTai.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("tx_text_tai_do")));
                }
            }
        }), Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f)))));
    }
    /**
     * When the dialog is showing, it waits 2.5 seconds so the dice and winner highlight play
     * first. It then flies chips from the winning side's bet button to the position from
     * getPosEndPlayer, skipping the flight when that position is the zero vector. When the dialog
     * is hidden, it calls the minigame's delayed money effect with 11.
     */
    void effWhenWin(final byte face1,final byte face2,final byte face3){
        if(mainGame.mainScreen.dialogTaiXiu.isShowing){
            final Group self=this;
            addAction(Actions.sequence(Actions.delay(2.5f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    int tai = (face1+face2+face3)>10?1:0;
                    MyButton myButton=buttonDatXiu;
                    if(tai==1){
                        myButton=buttonDatTai;
                    }
                    Vector2 posStart = mainGame.mainScreen.miniGame.getPosEndPlayer();
                    if(!posStart.equals(new Vector2())){
                        // The start x adds groupTaiXiu's x because the board may be shifted by the
                        // open chat panel, while chips are added to this group. The end point is
                        // converted into this group's coordinates by subtracting its position.
                        mainGame.mainScreen.tranferMOneyEffByPos(self,groupTaiXiu.getX()+myButton.getX()+myButton.getWidth()/2,myButton.getY()+10,posStart.x-self.getX(),
                                posStart.y-self.getY(), 20);
                    }
                }
            })));
        }else {
            //nếu dialog không hiển thị
            mainGame.mainScreen.miniGame.effMoneyMiniGameDelay(11);
        }
    }

    /**
     * Does nothing while the panel is hidden. It animates the side totals from the stored values
     * to the new ones before copyValue overwrites them, so the two steps must keep this order. It
     * then updates player counts, the round number, the countdowns, the dice and the result
     * markers.
     */
    public void onInfo(TaiXiuInfo info){
        if (!isVisible())
            return;
        MainScreen.changeMoney(this.info.moneyTai,info.moneyTai,lb_moneyTai);
        MainScreen.changeMoney(this.info.moneyXiu,info.moneyXiu,lb_moneyXiu);
        this.info.copyValue(info);
        lb_soNgTai.setText(info.playerTai+"");
        lb_soNgXiu.setText(info.playerXiu+"");
        lb_phien.setText("#"+info.id);

        if(info.timeRaise>0){
            lb_timeRise.setVisible(true);
            lb_timeWait.setVisible(false);
            bkg_time.setVisible(false);
            timeRise = info.timeRaise;
            timeReceiveRise = System.currentTimeMillis();
        }
        // If both timeRaise and timeWait are positive, this block runs second, so the waiting
        // clock is the one left showing.
        if(info.timeWait>0){
            lb_timeRise.setVisible(false);
            lb_timeWait.setVisible(true);
            bkg_time.setVisible(true);
            timeWait = info.timeWait;
            timeReceiveWait = System.currentTimeMillis();
        }

        // A first face of 0 or less means there is no result to show, so the dice are left alone.
        if(info.resultTaiXiu.face1>0){
            xucxac.setInfo(info.resultTaiXiu);
        }
        // All markers are hidden first, so slots past the end of a shorter history stay hidden.
        // History entries beyond the 19 markers are ignored.
        for (int i = 0; i < bullet_result.length; i++) {
            bullet_result[i].setVisible(false);
        }
        for (int i = 0; i < info.history.length; i++) {
            if(i<bullet_result.length){
                bullet_result[i].setVisible(true);
                if (info.history[i]==1){
                    bullet_result[i].setDrawable(trd_tai);
                }else if(info.history[i]==0){
                    bullet_result[i].setDrawable(trd_xiu);
                }else {
                    bullet_result[i].setVisible(false);
                }

            }
        }

    }

    /**
     * Applies a confirmed bet: cua 0 adds moneyBefore to the small side and any other value adds
     * it to the big side. The side label animates from the old total to the new one; for example,
     * an existing 10000 plus a 5000 bet counts from 10000 to 15000. It also stamps info.time and
     * flies chips from above the board to the chosen button.
     */
    public void OnRaise(byte cua, long moneyBefore, long moneyAfterRaise){
        pickMoney.hide();
        //ngày giờ thanh toán
        DateFormat df1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        //Instantiating the Date class
        Date date = new Date();
        info.time = df1.format(date);


        MyButton mBut=null;
        if (cua == 0){
            info.mymoneyXiu += moneyBefore;
            MainScreen.changeMoney(info.mymoneyXiu-moneyBefore,info.mymoneyXiu,lb_myMoneyXiu);
            mBut=buttonDatXiu;
            myBetXiu += moneyBefore;
        }else {
            info.myMoneyTai += moneyBefore;
            MainScreen.changeMoney(info.myMoneyTai-moneyBefore,info.myMoneyTai,lb_myMoneyTai);
            mBut=buttonDatTai;
            myBetTai += moneyBefore;
        }
        // Both button texts go back to their defaults after every bet.
        buttonDatTai.setText("BetBig");
        buttonDatXiu.setText("BetSmall");
        if(mBut!=null){
            // The start y of getHeight()+60 is above the panel. The end x adds groupTaiXiu's x for
            // the same chat-offset reason as in effWhenWin. A value of 10 allows 5 to 14 chips.
            tranferMOneyEffByPos(getWidth()/2,getHeight()+60,groupTaiXiu.getX()+mBut.getX()+mBut.getWidth()/2,mBut.getY()+10, 10);
            BaseInfo.gI().startChipAudio();
        }

    }

    /**
     * Shows the stake left after a refund on the big side when any big stake exists, and on the
     * small side otherwise. For example, a big stake of 50000 with a 20000 refund shows 30000.
     */
    public void setRefund(long moneyRefund){
        if(info.myMoneyTai>0){
            lb_myMoneyTai.setText(BaseInfo.formatMoneyDetailNoUnit(info.myMoneyTai-moneyRefund));
        }else {
            lb_myMoneyXiu.setText(BaseInfo.formatMoneyDetailNoUnit(info.mymoneyXiu-moneyRefund));
        }

    }

    @Override
    public void show() {
        super.show();
        // Each time the panel is shown it requests fresh round info, which later arrives through
        // onInfo, and closes any open amount picker.
        SendData.onGetInfoTX();
        pickMoney.hide();
    }

    public void setFocusTai(boolean focus){
        if (focus){
            buttonDatTai.image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("tx_cuocBG")));
        }else {
            buttonDatTai.image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("tx_cuocBG")));
        }
    }
    public void setFocusXiu(boolean focus){
        if (focus){
            buttonDatXiu.image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("tx_cuocBG")));
        }else {
            buttonDatXiu.image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("tx_cuocBG")));
        }
    }

    /**
     * Opens the amount picker anchored to the big button; the true flag selects the big side, and
     * clickXiu passes false for small.
     */
    private void clickTai(){
        setFocusTai(true);
        setFocusXiu(false);
        pickMoney.show(buttonDatTai, true);
    }
    private void clickXiu(){
        setFocusTai(false);
        setFocusXiu(true);
        pickMoney.show(buttonDatXiu, false);
    }
    /**
     * Appends a chat line to the history list; the false argument is passed on to HistoryChatAll
     * unchanged.
     */
    public void addChat(String nick, String content){
        historyChatAll.addChat(nick, content, false);
    }



    /**
     * Plays the win-chip sound and spawns a random burst of chips that fly from the start to the
     * end point and remove themselves. The count is nextInt(num)+5, giving 5 to num+4 chips, and
     * num must be positive or nextInt throws. Each chip waits 0.2 + 0.05*i seconds before
     * appearing, uses one of five chip regions at random, and lands 10 pixels below to 19 pixels
     * above the target on each axis.
     */
    public void tranferMOneyEffByPos(float sX,float sY, float eX, float eY, int num){
        BaseInfo.gI().startWinChipAudio();
        Random rand=new Random();
        int nm=rand.nextInt(num);
        for (int i = 0; i < nm+5; i++) {
            int nnum = rand.nextInt(5);
            Image mImage=new Image(ResourceManager.shared().atlasMain.findRegion("chipxd"+(nnum+1)));
            mImage.setTouchable(Touchable.disabled);
            mImage.setPosition(sX, sY);
            mImage.setSize(25,25);
            addActor(mImage);
            // Chips stay hidden until their staggered delay ends, so they leave the start point
            // one after another instead of all at once.
            mImage.setVisible(false);
            mImage.addAction(Actions.sequence(Actions.delay(0.05f*i+0.2f),Actions.visible(true), Actions.parallel(Actions.moveTo(
                    eX -10 + rand.nextInt(30),
                    eY -10 + rand.nextInt(30), 0.5f)), Actions.removeActor()));
        }
    }

}
