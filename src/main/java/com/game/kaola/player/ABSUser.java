/*
 * Models one seat at a card table as a scene2d Group. It holds the avatar and frame, name and
 * balance labels, a turn timer ring, an invite button, a master badge, the card hand, a chip
 * stack, a chat bubble and win/lose overlays. The constructor builds every actor relative to the
 * seat origin, which is centred horizontally, and uses instanceof checks on the concrete player
 * type to pick card containers and draw order; the initPlayer hook runs partway through.
 * CreateInfoPlayer fills the seat from a cloned PlayerInfo and setExit or setStandUp empties it,
 * while act drives the timer whenever isTurn is set. Most setters mirror their value into that
 * PlayerInfo copy when one is held.
 */
package com.game.kaola.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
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
import com.game.kaola.components.PlayerInfo;
import com.game.kaola.group.ArrayCard;
import com.game.kaola.group.Card;
import com.game.kaola.group.ChanArrayCard;
import com.game.kaola.group.ChanCard;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.player.groups.Chat;
import com.game.kaola.player.groups.Chip;
import com.game.kaola.player.groups.ProgressCircle;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.base.CasinoStage;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.statics.Res;
import com.game.kaola.utils.BrigdeToLogic;
import com.game.kaola.utils.HttpAvatar;
import com.game.kaola.utils.MyAvatar;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyLabel;

import java.util.Random;

public class ABSUser extends Group {
    public Image bankerImg;
    public Image bg_typeCard;
    public Group groupCardMauBinh;
    public Image ani_thangtrang;
    public PlayerInfo playerInfo;
    public int[][] cardhand_xepbai = null;
    public int id_xepbai = 0;
    public boolean isUserXepbai = false;
    /**
     * Three slots, zeroed on creation and never written in this class.
     */
    public int[] card_win = new int[3];
    public boolean isVisibleXoay;
    /**
     * Circular countdown drawn over the avatar; only act shows, hides and fills it.
     */
    private final ProgressCircle timer;
    public MyAvatar avatar;
    public Image khung_avatar;
    public ArrayCard cardHand;
    public ArrayCard[] cardPhom;
    public byte[][] allCardPhom;
    public int loaibai;
    public Label soBai;
    public Image img_xepxong;
    public Image img_sap3chi;
    Image imageThoi;

    public Label lb_chip;
    public Label lb_diemBacay;
    public Group pointGroup;
    public ChanArrayCard cardHandChan;
    public Group sp_typeCard;
    public Image losePointBg;
    public Image winPointBg;
    public ArrayCard[] cardMauBinh;
    public Card cardMauBinhTouch;
    /**
     * Local seat index; index 0 is treated as the local player's own seat by the click handler,
     * the audio checks and the layout branches.
     */
    public int pos;
    protected CasinoStage casinoStage;

    String st_name = "";
    public String full_name = "";

    public Image master;
    /**
     * Seat number as the server knows it; it starts equal to pos and is replaced by
     * playerInfo.posServer in CreateInfoPlayer.
     */
    public int serverPos;
    protected boolean isBoLuot;
    private final Label name;
    private final Label money;


    protected boolean isMaster;
    private boolean isReady;
    public Image img_hand;
    protected boolean isSit;
    protected boolean isTurn;

    public MyLabel lb_typeCard;
    public MyButton btn_invite;

    public int currentScore;

    private boolean isPlaying;

    protected Group action;
    protected Image bgAction;
    protected MyLabel lbAction;
    public Image img_xoay;
    public Image ani_thang;
    public Group winGroup;
    public Image bgWinGroup;
    public MyLabel lbWinGroup;
    public Image winImg;
    private final Chat chat;
    public Chip chip;
    /**
     * Seconds elapsed in the current turn; act accumulates it and resetTurnTime can jump it
     * forward.
     */
    private float dura = 0;

    public Label text_MD_small_duong;
    public Label text_MD_small_am;

    /**
     * Last known balance, used by setMoney as the baseline for the floating +/- amount.
     */
    private long folowMoney;
    public byte gender;

    public ArrayCard cardCatteTrung;
    public Group groupChay;
    public MyLabel lbChay;
    public ArrayCard cardCatte;
    public Image bgChay;

    public ArrayCard cardHand3Cay;

    /**
     * Home position of the chip, captured once at the end of construction; every fly animation
     * snaps the chip back here when it finishes.
     */
    public float xChip;
    public float yChip;


    public ABSUser(int pos, CasinoStage casinoStage) {
        // Uses the parameter pos, not the field, because setPos runs on the next line.
        setPosition(casinoStage.posPlayer[pos].x, casinoStage.posPlayer[pos].y);

        setPos(pos);
        // casinoStage must be assigned before initCardHand below, which reads
        // casinoStage.screen.game.
        this.casinoStage = casinoStage;
        this.serverPos = pos;
        avatar = new MyAvatar(ResourceManager.shared().getAvatarTexture(0));
        avatar.setTouchable(Touchable.disabled);
        khung_avatar = new Image(ResourceManager.shared().atlasMainBum.findRegion("ava_border"));
        khung_avatar.setSize(khung_avatar.getWidth() * 0.5f, khung_avatar.getHeight() * 0.5f);
        avatar.setSize(khung_avatar.getWidth() - 8, khung_avatar.getHeight() - 8);
        khung_avatar.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Tapping another seat while the local player is room master opens the react panel
                // with its first argument true; tapping one's own seat opens the local profile
                // dialog; any other tap opens the react panel with false.
                if (ABSUser.this.pos != 0 && BaseInfo.gI().mainInfo.idPlayer.equals(casinoStage.masterID)) {
                    casinoStage.groupReact.show(true, ABSUser.this);
                } else if (ABSUser.this.pos == 0) {
                    casinoStage.screen.dialogThongTin.onShow(BaseInfo.gI().mainInfo);

                } else {
                    casinoStage.groupReact.show(false, ABSUser.this);
                }
            }

        });

        // Each seat loads its own copy of this texture and builds its own PolygonSpriteBatch for
        // the timer ring.
        Texture time_bg = new Texture(Gdx.files.internal("main/images/time_bg1.png"));
        time_bg.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        TextureRegion timer_region = new TextureRegion(time_bg);
        timer = new ProgressCircle(timer_region, new PolygonSpriteBatch());
        timer.setTouchable(Touchable.disabled);

        btn_invite = new MyButton(ResourceManager.shared().atlasMain.findRegion("invite")) {
            @Override
            public void precessClicked() {
                // A seated local player gets the waiting dialog and a request for the invite list;
                // an unseated one instead asks the server to sit at this empty seat's serverPos.
                if (BaseInfo.gI().mainInfo.isSit)
                {
                    casinoStage.screen.dialogWaitting.onShow();
                    SendData.onGetListInvite();
                } else {
                    SendData.sit(ABSUser.this.serverPos);
                }
            }
        };

        // The master badge image differs only for XocDiaPlayer seats.
        if (this instanceof XocDiaPlayer) {
            master = new Image(ResourceManager.shared().atlasMain.findRegion("chuban_xocdia"));
        } else {
            master = new Image(ResourceManager.shared().atlasMain.findRegion("master"));
        }
        master.setTouchable(Touchable.disabled);

        Label.LabelStyle labelStyle = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
        name = new Label("", labelStyle);
        name.setWidth(khung_avatar.getWidth());
        name.setAlignment(Align.center);
        name.setFontScale(0.7f);
        name.setTouchable(Touchable.disabled);

        money = new Label("", new Label.LabelStyle(ResourceManager.shared().fontMoneyPlayer, Color.WHITE));
        money.setWidth(khung_avatar.getWidth());
        money.setAlignment(Align.center);
        money.setFontScale(0.9f);
        money.setTouchable(Touchable.disabled);

        // Must run before soBai is positioned at the end of the constructor, which reads
        // cardHand's coordinates.
        initCardHand();

        Label.LabelStyle labelStyle_SB = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
        soBai = new Label("", labelStyle_SB);
        soBai.setTouchable(Touchable.disabled);
        soBai.setSize(Card._W() * 0.8f, Card._H() * 0.8f);
        soBai.setAlignment(Align.center);

        img_xepxong = new Image(ResourceManager.shared().atlasMainBum.findRegion("bgWin"));
        img_xepxong.setSize(img_xepxong.getWidth() * 0.5f, img_xepxong.getHeight() * 0.5f);
        img_xepxong.setOrigin(img_xepxong.getWidth() / 2, img_xepxong.getHeight() / 2);
        img_xepxong.setTouchable(Touchable.disabled);
        img_xepxong.setScale(0.7f);

        // Starts the "done arranging" badge hidden.
        setXepXong(0);

        text_MD_small_duong = new Label("", new Label.LabelStyle(ResourceManager.shared().fontMoneyVang, Color.WHITE));
        text_MD_small_am = new Label("", new Label.LabelStyle(ResourceManager.shared().fontMoneyDo, Color.WHITE));

        text_MD_small_am.setFontScale(0.8f);
        text_MD_small_duong.setFontScale(0.8f);
        text_MD_small_duong.setWidth(khung_avatar.getWidth());

        text_MD_small_am.setWidth(khung_avatar.getWidth());
        text_MD_small_duong.setAlignment(Align.center);
        text_MD_small_am.setAlignment(Align.center);
        text_MD_small_duong.setTouchable(Touchable.disabled);
        text_MD_small_am.setTouchable(Touchable.disabled);

        action = new Group();
        bgAction = new Image(ResourceManager.shared().atlasMainBum.findRegion("bgLose"));
        bgAction.setSize(bgAction.getWidth() * 0.5f, bgAction.getHeight() * 0.5f);
        action.setSize(bgAction.getWidth(), bgAction.getHeight());
        action.setTouchable(Touchable.disabled);
        lbAction = new MyLabel("AC_PASS", ResourceManager.shared().fontLose, Color.WHITE);
        lbAction.setFontScale(0.4f);
        lbAction.setSize(bgAction.getWidth(), bgAction.getHeight());
        lbAction.setAlignment(Align.center);
        action.addActor(lbAction);
//        xoay va rank

        img_xoay = new Image(ResourceManager.shared().atlasMain.findRegion("xoay"));
        // Spins 3600 degrees every 30 seconds, i.e. two full turns per second, for as long as the
        // actor exists.
        img_xoay.addAction(Actions.forever(Actions.rotateBy(3600, 30)));
        img_xoay.setTouchable(Touchable.disabled);
        img_xoay.setOrigin(img_xoay.getWidth() / 2, img_xoay.getHeight() / 2);
        ani_thang = new Image(ResourceManager.shared().thangRegions[0]);
        ani_thang.setTouchable(Touchable.disabled);


        winGroup = new Group();
        bgWinGroup = new Image(ResourceManager.shared().atlasMainBum.findRegion("bgWin"));
        bgWinGroup.setSize(bgWinGroup.getWidth() * 0.5f, bgWinGroup.getHeight() * 0.5f);
        bgWinGroup.setOrigin(bgWinGroup.getWidth() / 2, bgWinGroup.getHeight() / 2);
        lbWinGroup = new MyLabel("RS_Lose", new Label.LabelStyle(ResourceManager.shared().fontLose, Color.WHITE));
        lbWinGroup.setSize(bgWinGroup.getWidth(), bgWinGroup.getHeight());
        lbWinGroup.setAlignment(Align.center);
        lbWinGroup.setFontScale(0.5f);
        lbWinGroup.setTouchable(Touchable.disabled);

        winImg = new Image(ResourceManager.shared().atlasMainBum.findRegion("win"));
        winImg.setSize(winImg.getWidth() * 0.5f * 0.7f, winImg.getHeight() * 0.5f * 0.7f);
        winImg.setOrigin(winImg.getWidth() / 2, winImg.getHeight() / 2);
        winGroup.setSize(bgWinGroup.getWidth(), bgWinGroup.getHeight());
        winGroup.setOrigin(winGroup.getWidth() / 2, winGroup.getHeight() / 2);
        winGroup.addActor(bgWinGroup);
        winGroup.addActor(lbWinGroup);

        chat = new Chat();
        chip = new Chip();

        img_sap3chi = new Image(ResourceManager.shared().atlasMainBum.findRegion("bgLose"));
        img_sap3chi.setSize(img_sap3chi.getWidth() * 0.5f, img_sap3chi.getHeight() * 0.5f);
        img_sap3chi.setOrigin(img_sap3chi.getWidth() / 2, img_sap3chi.getHeight() / 2);
        img_sap3chi.setScale(0.7f);

        imageThoi = new Image(ResourceManager.shared().atlasMainBum.findRegion("bgLose"));
        imageThoi.setSize(imageThoi.getWidth() * 0.5f, imageThoi.getHeight() * 0.5f);


        // Layout is relative to the seat origin: the avatar is centred on x = 0 and the frame
        // wraps it. For a 100x100 frame the avatar is 92x92 at (-46, 6) and the frame sits at
        // (-50, -4).
        avatar.setPosition(-avatar.getWidth() / 2, 6);
        khung_avatar.setPosition(-khung_avatar.getWidth() / 2, -(khung_avatar.getHeight() - avatar.getHeight()) / 2);

        money.setPosition(khung_avatar.getX(), khung_avatar.getY() - 10);
        name.setPosition(khung_avatar.getX(), khung_avatar.getY() + khung_avatar.getHeight() + 10);
        master.setPosition(khung_avatar.getX() + khung_avatar.getWidth() - master.getWidth() / 2, khung_avatar.getY() + khung_avatar.getHeight() - master.getHeight());
        // The timer ring is centred on the frame and nudged 5 units up.
        timer.setPosition(khung_avatar.getX() + khung_avatar.getWidth() / 2 - timer.getWidth() / 2, khung_avatar.getY() + khung_avatar.getHeight() / 2 - timer.getHeight() / 2 + 5);
        img_xoay.setPosition(-img_xoay.getWidth() / 2, khung_avatar.getHeight() / 2 - img_xoay.getHeight() / 2);
        action.setPosition(-action.getWidth() / 2, -action.getHeight() / 2);
        btn_invite.setPosition(-btn_invite.getWidth() / 2, khung_avatar.getY() + khung_avatar.getHeight() / 2 - btn_invite.getHeight() / 2);
        chat.setPosition(-chat.getWidth() / 2, 65);
        img_xepxong.setPosition(-img_xepxong.getWidth() / 2, 0);
        img_sap3chi.setPosition(-img_sap3chi.getWidth() / 2, 20);
        imageThoi.setPosition(-imageThoi.getWidth() / 2, khung_avatar.getHeight() / 2 - imageThoi.getHeight() / 2);
        winGroup.setPosition(-winGroup.getWidth() / 2, khung_avatar.getHeight() / 2 - winGroup.getHeight() / 2);
        winImg.setPosition(-winImg.getWidth() / 2, 0);
        // Added first so the spinning rank glow is drawn underneath everything else in the seat;
        // scene2d draws children in the order they are added.
        addActor(img_xoay);

        // Draw order depends on the seat type. initPlayer is called during this superclass
        // constructor, so any field initialisers in a subclass run only after it returns and would
        // overwrite values set inside initPlayer.
        if (!(this instanceof ChanPlayer4)) {
            // the local poker player's hand sits below the avatar
            if (pos == 0 && this instanceof PokerPlayer5) {
                addActor(cardHand);
            }
            addActor(avatar);
            addActor(khung_avatar);
            addActor(timer);
            addActor(money);
            addActor(name);
            addActor(btn_invite);
            addActor(master);

            initPlayer();
            // Every non-Chan seat except the local poker seat gets its hand added here, after
            // initPlayer, so it draws above the avatar.
            if (pos != 0 || !(this instanceof PokerPlayer5)) {
                addActor(cardHand);
            }
            // pointGroup, lb_diemBacay and img_hand are not assigned in this class; they are added
            // only when initPlayer created them, and pointGroup's presence is inferred from
            // lb_diemBacay.
            if (lb_diemBacay != null) {
                addActor(pointGroup);
            }
            if (img_hand != null) {
                addActor(img_hand);
            }
        } else if (pos == 0) {
            // Local Chan seat: cardHandChan is added before the avatar, so it draws beneath it;
            // initPlayer has to run first to create it.
            initPlayer();
            addActor(cardHandChan);
            addActor(avatar);
            addActor(khung_avatar);
            addActor(timer);

            addActor(money);
            addActor(name);

            addActor(btn_invite);
            addActor(master);

        } else {
            addActor(avatar);
            addActor(khung_avatar);
            addActor(timer);

            addActor(money);
            addActor(name);

            addActor(btn_invite);
            addActor(master);
            // Remote Chan seats add their hand last, above the avatar and badges.
            initPlayer();
            addActor(cardHandChan);
        }

        if (!(this instanceof PhomPlayer) && !(this instanceof CattePlayer)) {
            addActor(soBai);
        }
        // These Catte containers are not created in this class, so CattePlayer.initPlayer must set
        // all three before this point.
        if (this instanceof CattePlayer) {
            addActor(cardCatte);
            addActor(cardCatteTrung);
            addActor(groupChay);
        }
        // Overlays added from here on draw above the cards; chat is added last so it is always on
        // top.
        addActor(chip);
        addActor(img_xepxong);
        addActor(action);
        addActor(ani_thang);
        addActor(img_sap3chi);
        addActor(imageThoi);
        addActor(winGroup);
        addActor(winImg);
        addActor(text_MD_small_am);
        addActor(text_MD_small_duong);
        addActor(chat);
        // The card-count label sits at the hand's origin.
        soBai.setPosition(cardHand.getX(), cardHand.getY());

        xChip = chip.getX();
        yChip = chip.getY();

        // Every seat starts empty: hidden avatar, cleared labels and cards, invite button visible.
        setExit();
    }

    public boolean isTurn() {
        return isTurn;
    }

    public void setTurn(boolean isTurn) {
        this.isTurn = isTurn;
    }

    @Override
    public String getName() {
        return st_name;
    }

    public void setName(String name1, String full_name) {
        this.st_name = name1;
        this.full_name = full_name;
        String tmp = full_name;
        // Only the label is truncated; full_name keeps the complete text. For example,
        // "ABCDEFGHIJKL" (12 chars) is shown as "ABCDEFGHIJ..".
        if (full_name.length() > 10) {
            tmp = full_name.substring(0, 10) + "..";
        }
        name.setText(tmp);
    }

    /**
     * Sets the balance silently and mirrors it into playerInfo; the body matches setMoneyNoEff.
     */
    public void setMoneyNonEff(long money) {
        this.folowMoney = money;
        this.money.setText(BaseInfo.formatMoneyDetailNoUnit(money));
        if (playerInfo != null) {
            playerInfo.folowMoney = money;
        }
    }

    public void setMoney(long money) {
        // The floating label shows the difference from the previous balance. From 1000 to 1500 it
        // shows "+500" on the positive label, from 1000 to 800 it shows "-200" on the negative
        // one, and no change shows nothing. Unlike setMoneyNonEff, this does not write into
        // playerInfo.
        long num = money - folowMoney;
        if (num > 0)
            this.setTextMDSmall("+" + BaseInfo.formatMoneyForEff(num), false);
        else if (num < 0)
            this.setTextMDSmall("-" + BaseInfo.formatMoneyForEff(-num), true);

        this.folowMoney = money;
        this.money.setText(BaseInfo.formatMoneyDetailNoUnit(money));
    }

    /**
     * Shows only the floating delta; folowMoney and the balance label are left unchanged.
     */
    public void setMoneyChange(long money) {
        if (money > 0)
            this.setTextMDSmall("+" + BaseInfo.formatMoneyForEff(money), false);
        else if (money < 0)
            this.setTextMDSmall("-" + BaseInfo.formatMoneyForEff(-money), true);
    }

    public long getFolowMoney() {
        return folowMoney;
    }

    protected void initCardHand() {
        // TLMN, MauBinh, Poker5 and Xam seats use card style MainScreen.getTypeCard(1); every
        // other seat uses getTypeCard(0).
        byte k = MainScreen.getTypeCard(0);
        if (this instanceof TLMNPlayer || this instanceof MauBinhPlayer|| this instanceof PokerPlayer5 || this instanceof XamPlayer ) {
            k = MainScreen.getTypeCard(1);
        }

        // The local seat and remote seats differ only in the third and sixth ArrayCard flags; both
        // hold up to 13 cards.
        if (pos == 0) {
            cardHand = new ArrayCard(1, 550, false, 13, false, true, casinoStage.screen.game, k);
        } else {
            cardHand = new ArrayCard(1, 550, true, 13, false, false, casinoStage.screen.game, k);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // While it is this seat's turn, dura grows by the frame delta and the ring is filled from
        // it. Once dura reaches timerTurnTable the ring stops updating and keeps its last value.
        if (isTurn) {
            timer.setVisible(true);
            dura += delta;
            if (dura < BaseInfo.gI().timerTurnTable) {
                float percent;
                // The percentage is measured against casinoStage.timeReceiveTurn, while the stop
                // point is BaseInfo.timerTurnTable. A zero timeReceiveTurn gives percent = 1
                // through integer 100/100, which avoids dividing by zero.
                if (casinoStage.timeReceiveTurn == 0)
                    percent = 100 / 100;
                else
                    percent = (dura * 100) / casinoStage.timeReceiveTurn;
                // Example: with timeReceiveTurn 20 and dura 16, percent is 80, so the local seat
                // starts the countdown sound once the game has started; at 75 or below the three
                // remaining branches all pause it.
                if (percent > 75) {
                    if (pos == 0 && casinoStage.isStart)
                        BaseInfo.gI().startCountDownAudio();
                } else if (percent > 50) {
                    if (pos == 0 && BaseInfo.gI().media_countdown != null)
                        BaseInfo.gI().media_countdown.pause();
                } else if (percent > 25) {
                    if (pos == 0 && BaseInfo.gI().media_countdown != null)
                        BaseInfo.gI().media_countdown.pause();
                } else {
                    if (pos == 0 && BaseInfo.gI().media_countdown != null)
                        BaseInfo.gI().media_countdown.pause();
                }
                timer.setPercentage(percent);
            }
            if (dura >= BaseInfo.gI().timerTurnTable) {
                if (pos == 0 && BaseInfo.gI().media_countdown != null)
                    BaseInfo.gI().media_countdown.pause();
            }
        } else {
            // Leaving the turn resets the elapsed time, pauses any countdown sound for the local
            // seat and hides the ring.
            dura = 0;
            if (pos == 0 && BaseInfo.gI().media_countdown != null)
                BaseInfo.gI().media_countdown.pause();
            timer.setVisible(false);
        }
    }


    /**
     * Hook for subclasses; it runs inside the constructor before seat-specific containers are
     * added, and does nothing here.
     */
    protected void initPlayer() {

    }

    public void setSitPlayer(String avatarid, String name) {
        khung_avatar.setVisible(true);
    }

    public void setavatar(byte sex, String url_avatar) {
        // The avatar first falls back to the default texture for the given sex; the HTTP download
        // is gated on the local player's avt_url, not on url_avatar.
        System.out.println(url_avatar);
        float width = avatar.getWidth();
        avatar.setTexture(ResourceManager.shared().getAvatarTexture(sex));
        if (!BaseInfo.gI().mainInfo.avt_url.equals(""))
            new HttpAvatar().request(url_avatar, avatar);
        // Restores a square of the width held before the texture swap.
        avatar.setSize(width, width);
        if (playerInfo != null) {
            playerInfo.gender = sex;
            playerInfo.url_avatar = url_avatar;
        }
    }

    public void setLoaiBai(int mcard) {
    }

    public void setChayCatte() {

    }

    public void setAction(int action_id) {
        // Ids outside 0..8 are ignored, which keeps Res.actionText indexing in range.
        if (action_id < 0 || action_id > 8) {
            return;
        }
        BitmapFont fontAction = ResourceManager.shared().fontLose;
        // Ids 3, 4, 7 and 8 use the win font; all others use the lose font.
        if (action_id == 4 || action_id == 8 || action_id == 3 || action_id == 7) {
            fontAction = ResourceManager.shared().fontWin;
        }
        lbAction.setText(Res.actionText[action_id], fontAction, Color.WHITE);
        lbAction.setAlignment(Align.center);
        // Clearing first makes a repeated call restart the float from y = -30 instead of stacking
        // two moves.
        action.clearActions();
        action.setVisible(true);
        action.setPosition(-action.getWidth() / 2, -30);
        // The label rises to y = 70 over 1.2 seconds and then hides itself.
        action.addAction(Actions.sequence(Actions.moveTo(action.getX(), 70, 1.2f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        action.setVisible(false);
                    }
                })));
    }

    public int[] getEatCard() {
        return null;
    }

    public void onEatCard(int eatCard) {

    }

    public void addCardPhom(byte array_card[][]) {

    }

    public byte[][] getAllCardPhom() {
        return null;
    }

    public void setCardPhom(byte[][] allCard) {

    }

    /**
     * Empties the seat like setExit but leaves cardMauBinh untouched. setMaster and setReady run
     * while playerInfo is still held, so the false values reach that copy before it is dropped.
     */
    public void setStandUp() {
        img_sap3chi.setVisible(false);
        khung_avatar.setVisible(false);
        timer.setVisible(false);
        setName("", "");
        name.setVisible(false);
        action.setVisible(false);
        money.setVisible(false);
        master.setVisible(false);
        avatar.setVisible(false);
        img_xoay.setVisible(false);
        ani_thang.setVisible(false);
        action.setVisible(false);
        chip.setMoneyChip(0);
        chat.setVisible(false);
        setSit(false);
        cardHand.removeAllCard();
        setSoBai(0);
        isPlaying = false;
        cardHand.setAllMo(false);
        cardHand.removeAllCard();
        setMaster(false);
        setReady(false);
        setMoneyChip(0);
        if (cardPhom != null) {
            for (int i = 0; i < cardPhom.length; i++) {
                cardPhom[i].setAllMo(false);
                cardPhom[i].removeAllCard();
            }
        }
        resetData();
        playerInfo = null;
        btn_invite.setVisible(true);
    }

    /**
     * Full reset of the seat; it also runs at the end of the constructor. resetData runs before
     * playerInfo is cleared, and the invite button is left visible so the empty seat can be taken.
     */
    public void setExit() {
        img_sap3chi.setVisible(false);
        khung_avatar.setVisible(false);
        timer.setVisible(false);
        setName("", "");
        name.setVisible(false);
        action.setVisible(false);
        money.setVisible(false);
        master.setVisible(false);
        avatar.setVisible(false);
        img_xoay.setVisible(false);
        ani_thang.setVisible(false);
        action.setVisible(false);
        chip.setMoneyChip(0);
        chat.setVisible(false);
        setSit(false);
        cardHand.removeAllCard();
        setSoBai(0);
        isPlaying = false;
        cardHand.setAllMo(false);
        cardHand.removeAllCard();
        setMaster(false);
        setReady(false);
        setMoneyChip(0);
        if (cardPhom != null) {
            for (int i = 0; i < cardPhom.length; i++) {
                cardPhom[i].setAllMo(false);
                cardPhom[i].removeAllCard();
            }
        }
        if (cardMauBinh != null) {
            for (int i = 0; i < cardMauBinh.length; i++) {
                cardMauBinh[i].setAllMo(false);
                cardMauBinh[i].removeAllCard();
            }
        }
        resetData();
        playerInfo = null;
        btn_invite.setVisible(true);
    }

    public void setThangTrang(int loai) {

    }


    /**
     * A null player empties the seat. Otherwise a clone is stored, so later setters change only
     * this seat's copy and not the caller's object.
     */
    public void CreateInfoPlayer(PlayerInfo playerInfo) {
        if (playerInfo == null) {
            setExit();
            return;
        }
        this.playerInfo = playerInfo.clone();
        khung_avatar.setVisible(true);
        avatar.setVisible(true);
        money.setVisible(true);
        img_sap3chi.setVisible(false);
        setMoneyChip(0);
        // The gender field is assigned inline from playerInfo.gender as the argument is passed.
        setavatar(gender = playerInfo.gender, playerInfo.url_avatar);
        setName(playerInfo.name, playerInfo.full_name);
        name.setVisible(true);
        action.setVisible(false);
        folowMoney = playerInfo.folowMoney;
        money.setText(BaseInfo.formatMoneyDetailNoUnit(folowMoney));
        setMaster(playerInfo.isMaster);
        // Readiness is applied only to non-masters; a master keeps its previous isReady value.
        if (!isMaster())
            setReady(playerInfo.isReady);
        setInvite(playerInfo.isVisibleInvite);
        serverPos = playerInfo.posServer;
        setSit(true);
        cardHand.removeAllCard();
        setSoBai(0);
        isSit = true;
        isPlaying = false;
        img_xoay.setVisible(false);
        ani_thang.setVisible(false);
        // Cancels any floating money animation left from a previous occupant and hides both
        // labels.
        text_MD_small_am.setVisible(false);
        text_MD_small_duong.setVisible(false);
        text_MD_small_am.clearActions();
        text_MD_small_duong.clearActions();
        text_MD_small_am.setVisible(false);
        text_MD_small_duong.setVisible(false);
        cardHand.clearActions();
        text_MD_small_am.clearActions();
        text_MD_small_duong.clearActions();
    }

    public void setSoBai(int i) {
        // Zero also empties the hand and hides the label; a non-zero count only changes the text
        // and does not make the label visible.
        if (i == 0) {
            cardHand.removeAllCard();
            soBai.setVisible(false);
            soBai.setText("");
        } else {
            soBai.setText(i + "");
        }
    }

    public boolean isMaster() {
        return isMaster;
    }

    public void setMaster(boolean isMaster) {
        this.isMaster = isMaster;
        master.setVisible(isMaster);
        if (playerInfo != null) {
            playerInfo.isMaster = isMaster;
        }
    }

    public void setInvite(boolean isInvite) {
        btn_invite.setVisible(isInvite);
        if (playerInfo != null) {
            playerInfo.isVisibleInvite = isInvite;
        }
    }

    public boolean isReady() {
        return isReady;
    }

    public void setReady(boolean isReady) {
        this.isReady = isReady;
        if (playerInfo != null) {
            playerInfo.isReady = isReady;
        }
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public boolean isSit() {
        return isSit;
    }

    public void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void addToCardHand(int cardID, boolean isAudio) {

    }

    public void setSit(boolean isSit) {
        this.isSit = isSit;
    }

    public void setCardHandInFinishGame(int[] cardID) {
        // Ignored for empty seats.
        if (isSit == false) {
            return;
        }
        Vector2[] vector2s = new Vector2[cardID.length];

        // Stops deal or move animations on the old cards before the hand is replaced.
        for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
            cardHand.getCardbyPos(i).clearActions();
        }
        cardHand.clearActions();
        // Five seconds after the reveal, the seat clears itself unless a new game has already
        // started.
        cardHand.addAction(Actions.sequence(Actions.delay(5.0f), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (!casinoStage.isStart) {
                    resetData();
                }
            }
        })));

        cardHand.setArrCard(cardID, false, false, false);
        soBai.setVisible(false);
        // Final positions are read right after setArrCard lays the cards out. Each card is then
        // put at the hand origin and slides to its slot in 0.3 seconds. Ids with no matching card
        // get a (0, 0) entry and are skipped in the second loop.
        for (int i = 0; i < cardID.length; i++) {
            if (cardHand.getCardbyID(cardID[i]) != null) {
                vector2s[i] = new Vector2(cardHand.getCardbyID(cardID[i]).getX(), cardHand.getCardbyID(cardID[i]).getY());
            } else {
                vector2s[i] = new Vector2(0, 0);
            }
        }
        for (int i = 0; i < cardID.length; i++) {
            if (cardHand.getCardbyID(cardID[i]) != null) {
                cardHand.getCardbyID(cardID[i]).setPosition(0, 0);
                cardHand.getCardbyID(cardID[i]).addAction(Actions.moveTo(vector2s[i].x, vector2s[i].y, 0.3f));
            }
        }
    }

    public void setCardHand(int[] cardhand, boolean isback, boolean isMo, boolean isChon) {
        // The count label is shown only for face-up hands with isMo set, and then reads the number
        // of ids passed in.
        if (isback) {
            soBai.setVisible(false);
        } else {
            if (!isMo) {
                soBai.setVisible(false);
            } else {
                soBai.setVisible(true);
                soBai.setText(cardhand.length + "");
            }
        }
        cardHand.setArrCard(cardhand, isback, isMo, isChon);
    }

    /**
     * The time argument is ignored; the turn restarts from zero elapsed time.
     */
    public void setReceiveTurnTime(long time) {
        isTurn = true;
        dura = 0;
    }

    public void resetTurnTime(int remain_turn_time) {
        // Catches the ring up to the server. With timeReceiveTurn 20 and 5 seconds remaining, dura
        // becomes 15 and the ring shows 75%.
        dura = casinoStage.timeReceiveTurn - remain_turn_time;
    }

    public void setWin() {
        winImg.setVisible(true);
        winImg.setScaleY(0.1f);
        winImg.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.3f)));
        // Sound plays only for the local seated player; game id 1 picks one of two end-game clips
        // at random, and other games use the generic win sound.
        if (pos == 0 && BaseInfo.gI().mainInfo.isSit) {
            if (BaseInfo.gI().game.gameID == 1)
                BaseInfo.gI().startAudioRandom(BaseInfo.gI().tlmn_endgame1, BaseInfo.gI().tlmn_endgame2);
            else
                BaseInfo.gI().startWinAudio();
        }
    }

    /**
     * Reuses winGroup with the lose background and text, growing it vertically from 10% height in
     * 0.3 seconds.
     */
    public void setLose() {
        winGroup.setVisible(true);
        bgWinGroup.setVisible(true);
        lbWinGroup.setVisible(true);
        bgWinGroup.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("bgLose")));
        bgWinGroup.setScaleY(0.1f);
        bgWinGroup.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.3f)));
        lbWinGroup.setText("RS_Lose", ResourceManager.shared().fontLose, Color.WHITE);
        lbWinGroup.setFontScale(0.5f);
        lbWinGroup.setAlignment(Align.center);
        lbWinGroup.addAction(Actions.sequence(Actions.fadeIn(0.3f)));

        if (pos == 0 && BaseInfo.gI().mainInfo.isSit)
            BaseInfo.gI().startLostAudio();
    }

    public void setRank(int rank) {
        int loai = -1;
        // Rank 0 shows all cards and uses rank image 3. Rank 1 spins the glow and uses image 1.
        // Ranks 2 to 4 only reveal cards, with no image. Rank 5 spins the glow and uses image 0.
        // Unknown ranks change nothing but still schedule the hide timers below.
        switch (rank) {
            case 0:
                if(pos==0&& BaseInfo.gI().mainInfo.isSit)
                    BaseInfo.gI().startLostAudio();
                cardHand.setAllMo(true);
                loai = 3;
                break;
            case 1:
                img_xoay.setVisible(true);
                if(pos==0&& BaseInfo.gI().mainInfo.isSit)
                    BaseInfo.gI().startWinAudio();
                cardHand.setAllMo(false);
                loai = 1;
                break;
            case 2:
            case 3:
            case 4:
                if(pos==0&& BaseInfo.gI().mainInfo.isSit)
                BaseInfo.gI().startLostAudio();
                cardHand.setAllMo(true);
                break;
            case 5:
                img_xoay.setVisible(true);
                if(pos==0&& BaseInfo.gI().mainInfo.isSit)
                    BaseInfo.gI().startWinAudio();
                loai = 0;
                break;
            default:
                break;
        }
        _setRank(loai);
        // The glow hides after 10 seconds and the rank image after 2.5 seconds; earlier actions
        // are not cleared first.
        img_xoay.addAction(Actions.sequence(Actions.delay(10f), Actions.run(new Runnable() {
            @Override
            public void run() {
                img_xoay.setVisible(false);
            }
        })));
        ani_thang.addAction(Actions.sequence(Actions.delay(2.5f), Actions.run(new Runnable() {
            @Override
            public void run() {
                ani_thang.setVisible(false);
            }
        })));
    }

    public void _setRank(int loai) {
        // A negative loai leaves the rank image untouched. Otherwise the image is
        // thangRegions[loai], at full size for the local seated player and 75% for others, centred
        // on the frame.
        if (loai >= 0) {
            TextureRegionDrawable textureRegion = new TextureRegionDrawable(ResourceManager.shared().thangRegions[loai]);
            ani_thang.setDrawable(textureRegion);
            if (pos == 0 && BaseInfo.gI().mainInfo.isSit) {
                ani_thang.setSize(textureRegion.getRegion().getRegionWidth(), textureRegion.getRegion().getRegionHeight());
            } else {
                ani_thang.setSize(textureRegion.getRegion().getRegionWidth() * 0.75f, textureRegion.getRegion().getRegionHeight() * 0.75f);
            }
            ani_thang.setOrigin(ani_thang.getWidth() / 2, ani_thang.getHeight() / 2);
            ani_thang.setPosition(-ani_thang.getWidth() / 2, khung_avatar.getHeight() / 2 - ani_thang.getHeight() / 2);
            ani_thang.setVisible(true);
        }
    }

    public void setVisibleRank(boolean isvisbile) {
        ani_thang.setVisible(isvisbile);
        img_xoay.setVisible(isvisbile);
        // Hiding also turns off the all-cards-shown flag that setRank may have set.
        if (!isvisbile) {
            ani_thang.setVisible(false);
            img_xoay.setVisible(false);
            cardHand.setAllMo(false);
        }
    }

    public void addToCard(final ArrayCard cards, int id_card, boolean isMove, boolean isReArrayCard, boolean isSort) {
        // The card is always added to cards, but isSort sorts cardHand and applies the order only
        // for the local seated player.
        cards.addCard(id_card);
        if (isSort) {
            int sort[] = BrigdeToLogic.sort(cardHand.getArrCardAll());
            if (pos == 0 && BaseInfo.gI().mainInfo.isSit) {
                cardHand.setArrCard(sort);
            }
        }
        Card card = cards.getCardbyID(id_card);
        // If the id cannot be found in cards, the last card in the container is used instead.
        if (card == null) {
            card = cards.getCardbyPos(cards.getSize() - 1);
        }

        card.setVisible(true);
        if (isMove) {
            BaseInfo.gI().startchiabaiAudio();
            card.clearActions();
            float x = card.getX();
            float y = card.getY();
            // The card starts at screen centre, converted into the container's parent coordinates.
            // With screen width 1280, card width 60 and parent x 400: 640 - 30 - 400 = 210.
            card.setPosition(MainGame._WIDGTH / 2 - card.getWidth() / 2 - cards.getParent().getX(), MainGame._HEIGHT / 2 - card.getHeight() / 2 - cards.getParent().getY());
            card.addAction(Actions.sequence(Actions.moveTo(x, y, Res.speedCard), Actions.run(new Runnable() {
                @Override
                public void run() {
                    // Relayout runs after the card lands so the hand settles into its final
                    // arrangement.
                    cards.reAddAllCard();
                }
            })));
        } else {
            card.setVisible(true);
        }
    }

    public void addToCardFromCard(ChanArrayCard arrayCard_from, ChanArrayCard arayCard_to, int id_card, boolean isReArrayCard) {
        // The card is looked up before the size check; if its id is missing, the first card of the
        // source is used.
        ChanCard card = arrayCard_from.getCardbyID(id_card);
        if (arrayCard_from.getSize() == 0) {
            return;
        }
        if (card == null)
            card = arrayCard_from.getCardbyPos(0);
        // The start point is the source card's x/y shifted by this seat's position. It is taken
        // before removal and later re-expressed relative to the destination card's parent.
        float parentX = getX() + card.getX();
        float parentY = getY() + card.getY();
        arrayCard_from.removeCardByID(id_card);
        arayCard_to.addCard(id_card);

        card = arayCard_to.getCardbyID(id_card);
        if (card == null)
            card = arayCard_to.getCardbyPos(arayCard_to.getSize() - 1);

        float x = parentX - card.getParent().getX();
        float y = parentY - card.getParent().getY();

        // The end point is wherever the destination container placed the new card; the card then
        // slides there from the old spot.
        float xEnd = card.getX();
        float yEnd = card.getY();

        card.setPosition(x, y);
        card.addAction(Actions.moveTo(xEnd, yEnd, Res.speedCard));
    }

    /**
     * Clears per-game visuals and the hand but keeps the seated player's identity and balance.
     */
    public void resetData() {
        cardHand.reSet();
        img_sap3chi.setVisible(false);
        cardHand.setAllMo(false);
        cardHand.removeAllCard();
        ani_thang.setVisible(false);
        img_xoay.setVisible(false);
        setTurn(false);
        if (sp_typeCard != null) {
            sp_typeCard.setVisible(false);
        }
        // cardHand3Cay is not assigned in this class; the try lets seats without it skip this
        // step.
        try {
            cardHand3Cay.setAllMo(false);
            cardHand3Cay.removeAllCard();
        } catch (Exception e) {
        }
        action.setVisible(false);
        if (img_hand != null) {
            img_hand.setVisible(false);
        }
        if (pointGroup != null) {
            pointGroup.setVisible(false);
        }
        imageThoi.setVisible(false);
        winImg.setVisible(false);
        winGroup.setVisible(false);
    }

    public void setTextChat(String text) {
        // Empty text shows nothing and is not logged. Otherwise the bubble is shown and the
        // message goes into the table history under full_name, flagged when it comes from the
        // local seated player.
        if (text.equals("")) {
            return;
        }
        float vecX = getX();
        float vecY = getY();
        chat.setText(text, new Vector2(vecX, vecY));
        boolean is_chat_me = (pos == 0 && BaseInfo.gI().mainInfo.isSit);
        casinoStage.getHistoryChat().addChat(full_name, text, is_chat_me);
    }

    public long getMoneyChip() {
        return chip.getMoneyChip();
    }

    public void setSoChip(long i) {
        chip.setSoChip(i);
    }

    public void setMoneyChipDefault(long moneyChip) {
        // The chip jumps to the frame centre and slides back to its previous spot in 0.4 seconds.
        // Alignment 0 has no horizontal or vertical bits, which scene2d treats as centring the
        // chip on the given point.
        float x1 = chip.getX();
        float y1 = chip.getY();
        chip.setPosition(khung_avatar.getWidth() / 2, khung_avatar.getHeight() / 2, 0);
        chip.addAction(Actions.sequence(Actions.moveTo(x1, y1, 0.4f)));
        chip.setMoneyChip(moneyChip);
    }
    public void setMoneyChip(long moneyChip) {
        chip.setMoneyChip(moneyChip);
    }

    public void setMoneyChipWithEff(long moneyChip) {
        Random random = new Random();
        // Spawns between 2 and 6 coins (nextInt(5) gives 0..4, plus 2). Each starts at the seat
        // origin and reaches the chip after 0.5 + 0.1*i seconds, so i = 3 takes 0.8 seconds. Each
        // coin then removes itself. The chip value is set at once, not on arrival.
        int sizeCoin = random.nextInt(5);
        for (int i = 0; i < sizeCoin + 2; i++) {
            Image coin = new Image(ResourceManager.shared().atlasMainBum.findRegion("bigcoin" + (getTypeChip(moneyChip) + 1)));
            coin.setTouchable(Touchable.disabled);
            coin.setSize(25, 25);
            addActor(coin);
            coin.setVisible(false);
            coin.addAction(Actions.sequence(Actions.visible(true),
                    Actions.parallel(Actions.moveTo(chip.getX(), chip.getY(), 0.5f + i * 0.1f)),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            coin.setVisible(false);
                        }
                    }),
                    Actions.removeActor()));
        }
        chip.setMoneyChip(moneyChip);
    }

    public void flyMoney() {
        // A hidden chip has nothing to animate. The count is zeroed before the move, and the chip
        // flies to screen centre, converted into seat coordinates. It then snaps home to
        // xChip/yChip with value 0.
        if (!chip.isVisible()) {
            return;
        }
        setSoChip(0);
        chip.clearActions();
        chip.addAction(Actions.sequence(Actions.moveTo(MainGame._WIDGTH / 2 - getX(), MainGame._HEIGHT / 2 - getY(), 0.8f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        chip.setPosition(xChip, yChip);
                        setMoneyChip(0);
                    }
                })
        ));
    }

    /**
     * Like flyMoney, but the target is given in stage coordinates and the flight takes 0.6
     * seconds.
     */
    public void flyMoneyToPos(float x, float y) {
        if (!chip.isVisible()) {
            return;
        }
        setSoChip(0);
        chip.clearActions();

        chip.addAction(Actions.sequence(Actions.moveTo(x - getX(), y - getY(), 0.6f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        chip.setPosition(xChip, yChip);
                        setMoneyChip(0);
                    }
                })
        ));
    }

    /**
     * Same as the two-argument version, with a caller-chosen duration.
     */
    public void flyMoneyToPos(float x, float y, float time) {
        if (!chip.isVisible()) {
            return;
        }
        setSoChip(0);
        chip.clearActions();

        chip.addAction(Actions.sequence(Actions.moveTo(x - getX(), y - getY(), time),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        chip.setPosition(xChip, yChip);
                        setMoneyChip(0);
                    }
                })
        ));
    }

    /**
     * Pulls the chip back onto the frame centre (x 0, half the frame height) before resetting it.
     */
    public void flyMoneyReturn() {
        if (!chip.isVisible()) {
            return;
        }
        setSoChip(0);
        chip.clearActions();
        chip.addAction(Actions.sequence(Actions.moveTo(0, khung_avatar.getHeight() / 2, 0.6f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        chip.setPosition(xChip, yChip);
                        setMoneyChip(0);
                    }
                })
        ));
    }

    /**
     * Only value 2 shows the badge; 0, 1 and any other value leave it as it was or hide it.
     */
    public void setXepXong(int i) {
        if (i == 0) {
            img_xepxong.setVisible(false);
        } else if (i == 1) {
            img_xepxong.setVisible(false);
        } else if (i == 2) {
            img_xepxong.setVisible(true);
        }
    }

    /**
     * winPointBg and losePointBg are not created in this class and must come from initPlayer.
     */
    public void setDiemWin() {
        winPointBg.setVisible(true);
        losePointBg.setVisible(false);
        winPointBg.setScaleX(0.2f);
        winPointBg.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.3f)));
        winImg.setVisible(true);
        winImg.setScaleY(0.1f);
        winImg.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.3f)));
    }

    public void setDiemLose() {
        winPointBg.setVisible(false);
        losePointBg.setVisible(true);
        losePointBg.setScaleX(0.2f);
        losePointBg.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.3f)));
        // The offset is recomputed from the frame height, so repeated calls do not drift. The
        // local seat sits 40 units higher instead of 20.
        winGroup.setPosition(winGroup.getX(), khung_avatar.getHeight() / 2 - winGroup.getHeight() / 2 + 20);
        if (pos == 0) {
            winGroup.setPosition(winGroup.getX(), khung_avatar.getHeight() / 2 - winGroup.getHeight() / 2 + 40);
        }
        winGroup.setVisible(true);
        bgWinGroup.setVisible(true);
        lbWinGroup.setVisible(true);
        bgWinGroup.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("bgLose")));
        bgWinGroup.setScaleY(0.1f);
        bgWinGroup.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.3f)));
        lbWinGroup.setText("RS_Lose", ResourceManager.shared().fontLose, Color.WHITE);
        lbWinGroup.setFontScale(0.5f);
        lbWinGroup.setAlignment(Align.center);
        // The label is forced fully transparent, then faded in over 0.3 seconds.
        lbWinGroup.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(1, 0.3f)));
    }

    public void setDiem(String diem, boolean isShow, boolean isWin) {
        // Requires pointGroup, lb_diemBacay and both point backgrounds to have been created by
        // initPlayer. Only the background matching isWin is shown and animated.
        pointGroup.setVisible(true);
        winPointBg.setVisible(isWin);
        losePointBg.setVisible(!isWin);
        lb_diemBacay.setText(diem);
        lb_diemBacay.setVisible(true);
        lb_diemBacay.clearActions();
        lb_diemBacay.setScaleY(0.2f);
        lb_diemBacay.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.3f)));
        if (isWin) {
            winPointBg.setScaleX(0.2f);
            winPointBg.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.3f)));
        } else {
            losePointBg.setScaleX(0.2f);
            losePointBg.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.3f)));
        }
    }

    public void setDiem(String diem, boolean isHide) {
        // Safe to call on seats without a points label. With isHide, the score disappears after 4
        // seconds.
        if (lb_diemBacay != null) {
            lb_diemBacay.setText(diem);
            lb_diemBacay.setVisible(true);
            lb_diemBacay.clearActions();
            if (isHide) {
                lb_diemBacay.addAction(Actions.sequence(Actions.delay(4f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        lb_diemBacay.setVisible(false);
                    }
                })));
            }
        }
    }

    /**
     * Same effect as setMoneyNonEff: balance set with no floating delta and mirrored into
     * playerInfo.
     */
    public void setMoneyNoEff(long money) {
        if (playerInfo != null) {
            playerInfo.folowMoney = money;
        }
        this.folowMoney = money;
        this.money.setText(BaseInfo.formatMoneyDetailNoUnit(money));
    }

    private int getTypeChip(long moneyChip) {
        // Chip art is picked by bet size relative to the table stake. With moneyTable 100, a chip
        // of 450 falls under 5x and returns 1, giving "bigcoin2". The long literals keep the
        // products from overflowing int.
        if (moneyChip < BaseInfo.gI().moneyTable * 2L) {
            return 0;
        } else if (moneyChip < BaseInfo.gI().moneyTable * 5L) {
            return 1;
        } else if (moneyChip < BaseInfo.gI().moneyTable * 10L) {
            return 2;
        } else {
            return 3;
        }
    }


    public void setTextMDSmall(String s, boolean is_am) {
        // Only one of the two floating labels is visible at a time. The label rises from y = -30
        // to 80 in 0.5 seconds, stays for 1.5 seconds, then hides; clearing first restarts an
        // animation already running.
        if (is_am) {
            text_MD_small_duong.setVisible(false);
            text_MD_small_am.setVisible(true);
            text_MD_small_am.clearActions();
            text_MD_small_am.setText(s);
            text_MD_small_am.setPosition(khung_avatar.getX(), -30);
            text_MD_small_am.addAction(Actions.sequence(Actions.moveTo(text_MD_small_am.getX(), 80, 0.5f), Actions.delay(1.5f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            text_MD_small_am.setVisible(false);
                        }
                    })));
        } else {
            text_MD_small_am.setVisible(false);
            text_MD_small_duong.clearActions();
            text_MD_small_duong.setText(s);
            text_MD_small_duong.setVisible(true);
            text_MD_small_duong.setPosition(khung_avatar.getX(), -30);
            text_MD_small_duong.addAction(Actions.sequence(Actions.moveTo(text_MD_small_duong.getX(), 80, 0.5f), Actions.delay(1.5f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            text_MD_small_duong.setVisible(false);

                        }
                    })));
        }
    }

    public void setThoi() {
        imageThoi.setVisible(true);
        imageThoi.clearActions();
        // Shows the overlay for 4 seconds; clearing first means a new call restarts the timer.
        imageThoi.addAction(Actions.sequence(Actions.delay(4f), Actions.visible(false)));
    }


}
