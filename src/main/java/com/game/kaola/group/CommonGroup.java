/*
 * Builds the heads-up layer shared by game stages: the player's avatar, name and ID, the coin
 * balance, and the exit, settings, shop and buy buttons. When the host stage is a MenuStage it
 * also gets bottom menu buttons, a support button, a notification strip and divider images; other
 * stages get a centered game title instead. The constructor runs initAll, then initAvatar, then
 * parents and lays out the actors against MainGame._WIDGTH and _HEIGHT. After that, act copies
 * shared BaseInfo.gI() state into the labels every frame, while initReview, offWithdraw and
 * offPayment let outside code toggle visibility.
 */
package com.game.kaola.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.ChildScrListener;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.network.NetworkUtil;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.MenuStage;
import com.game.kaola.stagegame.RoomStage;
import com.game.kaola.stagegame.base.GameStage;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.statics.Res;
import com.game.kaola.utils.HttpAvatar;
import com.game.kaola.utils.MyAvatar;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyButtonBottom;
import com.game.kaola.utils.MyLabel;
import com.game.kaola.utils.MySpineButton;

public class CommonGroup extends Group {
    public MySpineButton btnShop;
    public Label lbMoney;
    /**
     * Taken from the host stage's screen; every click handler reaches its dialog through
     * maingame.mainScreen.
     */
    private final MainGame maingame;
    private Label lblGame, lblName, lblID, lblNumMess;
    private MyLabel lblBuy, lblShop, lblSupport;
    private Image bkgNoti, warning;
    private MyButton btnExit, btnOnlyShop, btnMoney, btnSetting;
    private MyButtonBottom btnAlert, btnEvent, btnGiftCode, btnMessage;
    private MySpineButton btnBuy, btnSupport;
    private MyAvatar avatarCircle;
    private TextNoti noti;

    public CommonGroup(GameStage stage) {
        maingame = stage.screen.game;
        // initAll must run first because initAvatar positions warning, which initAll creates;
        // swapping the calls would throw a NullPointerException.
        initAll();
        initAvatar();
        this.addActor(btnExit);
        this.addActor(btnShop);
        this.addActor(btnBuy);
        this.addActor(btnOnlyShop);
        // Every widget is created for every stage, but menu-only widgets are added as children
        // only when the host is a MenuStage; otherwise they exist unparented and are never drawn.
        boolean isMenu = stage instanceof MenuStage;
        if (isMenu) {
            this.addActor(btnSupport);
            this.addActor(btnAlert);
            this.addActor(btnEvent);
            this.addActor(btnGiftCode);
            this.addActor(btnMessage);
            // With server language code 2, the bottom button captions are drawn at half scale.
            if (BaseInfo.gI().getCodeLangForServer() == 2) {
                btnAlert.label.setFontScale(0.5f);
                btnEvent.label.setFontScale(0.5f);
                btnGiftCode.label.setFontScale(0.5f);
                btnMessage.label.setFontScale(0.5f);
            }
        }
        this.addActor(btnMoney);
        this.addActor(lbMoney);
        this.addActor(btnSetting);
        this.addActor(lblNumMess);
        this.addActor(lblShop);
        this.addActor(lblBuy);
        // The menu gets the support caption and notification strip; any other stage shows the game
        // title label in their place.
        if (isMenu) {
            this.addActor(lblSupport);
            this.addActor(bkgNoti);
            this.addActor(noti);
        } else {
            this.addActor(lblGame);
        }
        // Layout hangs off btnExit: it sits 5 px in from the top-left corner, and the settings
        // button sits flush with the right edge at the same height.
        btnExit.setPosition(5, MainGame._HEIGHT - btnExit.getHeight() - 5);
        btnSetting.setPosition(MainGame._WIDGTH - btnSetting.getWidth(), btnExit.getY());
        // The money button is centered horizontally, 5 px above the exit button's baseline.
        btnMoney.setPosition(MainGame._WIDGTH / 2 - btnMoney.getWidth() / 2, btnExit.getY() + 5);
        // The 28 px offset leaves room for the coin icon drawn at the money button's left end.
        lbMoney.setPosition(btnMoney.getX() + 28, btnMoney.getY() - 2);
        // The pair chains right to left: shop sits 20 px left of settings, and buy sits directly
        // left of shop.
        btnShop.setPosition(btnSetting.getX() - btnShop.getWidth() - 20, btnExit.getY() + 5);
        btnBuy.setPosition(btnShop.getX() - btnBuy.getWidth(), btnShop.getY());
        // btnOnlyShop occupies roughly the same spot as the pair but starts hidden;
        // offWithdraw(true) swaps it in.
        btnOnlyShop.setPosition(btnSetting.getX() - btnOnlyShop.getWidth() - 15, btnExit.getY());
        btnOnlyShop.setVisible(false);
        lblShop.setPosition(btnShop.getX() - 10, btnShop.getY() - 3);
        lblBuy.setPosition(btnBuy.getX() + 14, btnBuy.getY() - 3);
        if (BaseInfo.gI().getCodeLangForServer() == 2) {
            // Language code 2 narrows the buy caption's left inset from 14 px to 6 px.
            lblBuy.setX(btnBuy.getX() + 6);
        }
        // Bottom row at y = 4: event sits 190 px left of center and message 180 px further left;
        // gift code starts 120 px right of center and alert 180 px beyond it.
        btnEvent.setPosition(MainGame._WIDGTH / 2 - btnEvent.getWidth() / 2 - 190, 4);
        btnMessage.setPosition(btnEvent.getX() - 180, 4);
        btnGiftCode.setPosition(MainGame._WIDGTH / 2 + 120, 4);
        btnAlert.setPosition(btnGiftCode.getX() + 180, 4);
        // Two separate Image actors are needed because one actor can have only one position and
        // parent.
        Image img_bottom_line_left = new Image(ResourceManager.shared().atlasMainBum.findRegion("bottom_bg_line"));
        Image img_bottom_line_right = new Image(ResourceManager.shared().atlasMainBum.findRegion("bottom_bg_line"));
        // Atlas art is drawn at half size here, as with most regions in this group.
        img_bottom_line_left.setSize(img_bottom_line_left.getWidth() * 0.5f, img_bottom_line_left.getHeight() * 0.5f);
        img_bottom_line_right.setSize(img_bottom_line_right.getWidth() * 0.5f, img_bottom_line_right.getHeight() * 0.5f);
        img_bottom_line_left.setPosition(MainGame._WIDGTH / 2 - 290, 0);
        img_bottom_line_right.setPosition(MainGame._WIDGTH / 2 + 290, 0);
        if (isMenu) {
            this.addActor(img_bottom_line_left);
            this.addActor(img_bottom_line_right);
        }
        // Places the unread badge on the top-right corner of the message button, overhanging 10 px
        // right and 5 px up; it must come after btnMessage is positioned because it reads that
        // button's x and y.
        lblNumMess.setPosition(btnMessage.getX() + btnMessage.getWidth() - lblNumMess.getWidth() + 10,
                btnMessage.getY() + btnMessage.getHeight() - lblNumMess.getHeight() + 5);

    }

    /**
     * Builds the avatar frame at half size, 70 px from the left with its top 6 px above the screen
     * edge, then fits the avatar, labels and warning icon relative to that frame.
     */
    void initAvatar() {
        Image img_avatar = new Image(ResourceManager.shared().atlasMainBum.findRegion("avatar_border"));
        img_avatar.setSize(img_avatar.getWidth() * 0.5f, img_avatar.getHeight() * 0.5f);
        img_avatar.setPosition(70, MainGame._HEIGHT - img_avatar.getHeight() + 6);
        img_avatar.setTouchable(Touchable.disabled);
        // Starts with avatar texture 0; setAvatar later replaces it with the player's own picture.
        avatarCircle = new MyAvatar(ResourceManager.shared().getAvatarTexture(0));
        // Both sides use the frame width minus 6, so the avatar is square and inset 3 px per side.
        avatarCircle.setSize(img_avatar.getWidth() - 6, img_avatar.getWidth() - 6);
        avatarCircle.setPosition(img_avatar.getX() + 3, img_avatar.getY() + 8);
        warning.setPosition(img_avatar.getX() + img_avatar.getWidth() - 20, img_avatar.getY() + img_avatar.getHeight() - 30);
        img_avatar.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Sends the profile request, then opens the info dialog at once with the mainInfo
                // already cached, without waiting for the reply.
                SendData.getMyProfile();
                maingame.mainScreen.dialogThongTin.onShow(BaseInfo.gI().mainInfo);
            }
        });
        avatarCircle.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                SendData.getMyProfile();
                maingame.mainScreen.dialogThongTin.onShow(BaseInfo.gI().mainInfo);
            }
        });
        // The placeholder texts are overwritten on the first act call.
        lblName = new Label("Bumbum", new Label.LabelStyle(ResourceManager.shared().fontBold, Color.WHITE));
        lblName.setPosition(img_avatar.getX() + img_avatar.getWidth() + 10, img_avatar.getY() + 19);
        lblName.setTouchable(Touchable.disabled);
        lblName.setFontScale(0.9f);
        lblID = new Label("ID 123", new Label.LabelStyle(ResourceManager.shared().fontBold, new Color(0, 204, 254, 1)));
        lblID.setPosition(img_avatar.getX() + img_avatar.getWidth() + 10, img_avatar.getY() + 41);
        lblID.setFontScale(0.75f);
        lblID.setTouchable(Touchable.disabled);
        // Add order sets draw order: the avatar sits under its frame, and the labels and warning
        // draw on top.
        this.addActor(avatarCircle);
        this.addActor(img_avatar);
        this.addActor(lblID);
        this.addActor(lblName);
        this.addActor(warning);
    }

    /**
     * Creates most of the widgets; each caption label is sized from the button built just before
     * it.
     */
    void initAll() {
        btnExit = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btn_back"), 0.5f) {
            @Override
            public void precessClicked() {
                // The exit action depends on the screen state. MENU asks for confirmation, then
                // closes the network connection and switches to LOGIN. ROOM goes straight back to
                // MENU. Any other state ignores the click.
                if (maingame.mainScreen.stateGame == MainScreen.StateGame.MENU) {
                    maingame.mainScreen.dialogConfirm.onShow("ConfirmExitGame", new ChildScrListener() {
                        @Override
                        public void onChildScrDismiss() {
                            NetworkUtil.GI().close();
                            maingame.mainScreen.setStage(MainScreen.StateGame.LOGIN);// quey lai stage
                        }
                    });
                } else if (maingame.mainScreen.stateGame == MainScreen.StateGame.ROOM) {

                    maingame.mainScreen.setStage(MainScreen.StateGame.MENU);
                }
            }

        };

        btnAlert = new MyButtonBottom(MySpineButton.BtnName.Alert, "ALERT_MENU") {
            @Override
            public void precessClicked() {
                // While the store config reports review mode, the alert button does nothing.
                if (BaseInfo.gI().storeConfig.inReview()) {
                    return;
                }
                maingame.mainScreen.dialogChatGlobal.onShow();
                maingame.ui.sendEvent("click_menu_button_alert");
            }
        };

        btnGiftCode = new MyButtonBottom(ResourceManager.shared().atlasMainBum.findRegion("btn_giftcode"), "GIFTCODE_MENU") {
            @Override
            public void precessClicked() {
                maingame.mainScreen.dialogForgetPass.onShow(3);
            }
        };

        btnMoney = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("coin_bg"), 0.5f) {
            @Override
            public void precessClicked() {
                maingame.mainScreen.dialogDeposit.onShow();
            }
        };
        Image icon_coin = new Image(ResourceManager.shared().atlasMainBum.findRegion("icon_coin"));
        icon_coin.setSize(icon_coin.getWidth() * 0.5f, icon_coin.getHeight() * 0.5f);
        // The coin icon is a child of btnMoney, so its position is in the button's local space and
        // it moves with the button; it is centered vertically.
        btnMoney.addActor(icon_coin);
        icon_coin.setPosition(btnMoney.getX() - 10, btnMoney.getHeight() / 2 - icon_coin.getHeight() / 2);

        lbMoney = new Label("$100000", new Label.LabelStyle(ResourceManager.shared().fontGameTitle, Color.WHITE));
        lbMoney.setFontScale(0.6f);
        // The balance label spans the button minus the icon's width and centers its text there.
        lbMoney.setSize(btnMoney.getWidth() - icon_coin.getWidth(), btnMoney.getHeight());
        lbMoney.setAlignment(Align.center);
        lbMoney.setTouchable(Touchable.disabled);

        btnEvent = new MyButtonBottom(ResourceManager.shared().atlasMainBum.findRegion("btn_event"), "EVENT_MENU") {
            @Override
            public void precessClicked() {
                maingame.ui.showToast("toast");
            }
        };
        btnSetting = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btn_setting"), 0.5f) {

            @Override
            public void precessClicked() {
                maingame.mainScreen.dialogSetting.onShow();
            }
        };

        btnShop = new MySpineButton(MySpineButton.BtnName.Shop) {

            @Override
            public void precessClicked() {
                maingame.mainScreen.dialogWithDraw.onShow();
                maingame.ui.sendEvent("click_button_shop");
            }

        };
        // One style is shared by the shop, buy and support captions.
        Label.LabelStyle lblStyle = new Label.LabelStyle(ResourceManager.shared().fontBigButton, Color.WHITE);
        lblShop = new MyLabel("Shop_Menu", lblStyle);
        lblShop.setSize(btnShop.getWidth(), btnShop.getHeight());
        lblShop.setAlignment(Align.center);
        lblShop.setWrap(true);
        lblShop.setTouchable(Touchable.disabled);
        lblShop.setFontScale(0.5f);

        btnBuy = new MySpineButton(MySpineButton.BtnName.Buy) {

            @Override
            public void precessClicked() {
                maingame.mainScreen.dialogDeposit.onShow();
                maingame.ui.sendEvent("click_button_buy");
            }

        };
        lblBuy = new MyLabel("Buy_Menu", lblStyle);
        lblBuy.setSize(btnBuy.getWidth(), btnBuy.getHeight());
        lblBuy.setAlignment(Align.center);
        lblBuy.setWrap(true);
        lblBuy.setTouchable(Touchable.disabled);
        lblBuy.setFontScale(0.5f);
        btnOnlyShop = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btnshop"), 0.5f) {

            @Override
            public void precessClicked() {
                maingame.mainScreen.dialogDeposit.onShow();
                maingame.ui.sendEvent("click_button_buy_only");
            }

        };

        btnMessage = new MyButtonBottom(MySpineButton.BtnName.Inbox, "INBOX_MENU") {
            @Override
            public void precessClicked() {
                // Requests the inbox from the server and shows the waiting dialog in the meantime.
                SendData.onGetInboxMessage();
                maingame.mainScreen.dialogWaitting.onShow();
            }
        };
        Label.LabelStyle lblStyleNum = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
        lblStyleNum.background = new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("bkg_num"));
        lblNumMess = new Label("1", lblStyleNum);
        lblNumMess.setTouchable(Touchable.disabled);
        lblNumMess.setFontScale(0.8f);
        lblNumMess.setColor(Color.WHITE);
        // The badge takes the size of the bkg_num region; the height comes from
        // getRotatedPackedHeight, which accounts for a region packed rotated in the atlas.
        lblNumMess.setSize(ResourceManager.shared().atlasMain.findRegion("bkg_num").getRegionWidth(),
                ResourceManager.shared().atlasMain.findRegion("bkg_num").getRotatedPackedHeight());
        lblNumMess.setAlignment(Align.center);

        bkgNoti = new Image(ResourceManager.shared().atlasMainBum.findRegion("notification_bg"));
        bkgNoti.setSize(bkgNoti.getWidth() * 0.5f, bkgNoti.getHeight() * 0.5f);
        bkgNoti.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // As with the alert button, the notification strip ignores taps during review.
                if (BaseInfo.gI().storeConfig.inReview())
                    return;
                maingame.mainScreen.dialogChatGlobal.onShow();
            }
        });
        // The strip is centered horizontally at y = _HEIGHT - 2 * stripHeight - 40.
        bkgNoti.setPosition(MainGame._WIDGTH / 2 - bkgNoti.getWidth() / 2, MainGame._HEIGHT - bkgNoti.getHeight() * 2 - 40);
        // The ticker gets values derived from the strip: x shifted 50 px in, the strip's y and
        // height, and its width reduced by 60, which leaves 50 px on the left and 10 px on the
        // right.
        noti = new TextNoti(bkgNoti.getX() + 50, bkgNoti.getY(), bkgNoti.getHeight(), bkgNoti.getWidth() - 60);
        noti.setText("");

        lblGame = new Label("BumBum", new Label.LabelStyle(ResourceManager.shared().fontTitle, Color.WHITE));
        lblGame.setFontScale(0.5f);
        lblGame.setWidth(MainGame._WIDGTH);
        lblGame.setAlignment(Align.center);
        lblGame.setTouchable(Touchable.disabled);
        // Full screen width with centered text at y = -12, so the title sits along the bottom
        // edge.
        lblGame.setPosition(0, -12);
        warning = new Image(ResourceManager.shared().atlasMain.findRegion("icon_canhbao"));
        warning.setTouchable(Touchable.disabled);
        // Loops forever: fade in over 0.5 s, then fade out over 0.5 s.
        warning.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(0.5f), Actions.fadeOut(0.5f))));
        btnSupport = new MySpineButton(MySpineButton.BtnName.SupportHome) {
            @Override
            public void precessClicked() {
                maingame.ui.openFacebookMessage(BaseInfo.gI().getFacebookIdSupport());
            }
        };
        // The support button sits centered on the bottom edge, between the event and gift code
        // buttons.
        btnSupport.setPosition(MainGame._WIDGTH / 2 - btnSupport.getWidth() / 2, 0);
        lblSupport = new MyLabel("Support_Room", lblStyle);
        lblSupport.setSize(btnSupport.getWidth(), btnSupport.getHeight());
        lblSupport.setAlignment(Align.center);
        lblSupport.setWrap(true);
        lblSupport.setTouchable(Touchable.disabled);
        lblSupport.setFontScale(0.5f);
        lblSupport.setPosition(btnSupport.getX() + 26, btnSupport.getY() - 10);
    }

    /**
     * Maps maingame.gameID to a display title; an ID with no case, such as 10, falls to the
     * default BUM888. For example, gameID 102 shows Res.SAM and -3 shows JOKER 17.
     */
    public void setGameName() {
        String nametemp = "BUM888";
        switch (maingame.gameID) {
            case 0:// phom
                nametemp = "PHOM";
                break;
            case 1:
                nametemp = "TEANG LEN";
                break;
            case 2:
                nametemp = "OS PHE";
                break;
            case 3:// mb
                nametemp = Res.NEW_MAUBINH;
                break;
            case 4:// bear
                nametemp = "BEAR BARANG";
                break;
            case 5:// klakler
                nametemp = "KLA KLOUK";
                break;
            case 6:// BACARAT
                nametemp = "BACARAT";
                break;
            case 7:// SES
                nametemp = "SES-KU";
                break;
            case 9:
                nametemp = "CATTE";
                break;
            case 101:// lieng
                nametemp = "LIENG";
                break;
            case 31:
                nametemp = "BLACK-RED CARD";
                break;
            case 30:
                nametemp = "HIGH-LOW CARD";
                break;
            case 102:
                nametemp = Res.SAM;
                break;
            case 110:
                nametemp = "SAB SAM";
                break;
            case -3:
                nametemp = "JOKER 17";
                break;
            case 8:// poker
                nametemp = "POKER";
                break;
            default:
                nametemp = "BUM888";
                break;
        }
        lblGame.setText(nametemp);
    }

    /**
     * Runs every frame, so the labels follow BaseInfo changes without explicit refresh calls.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        // In a room the title is recomputed each frame, so it follows any change of gameID.
        if (maingame.mainScreen.currenStage instanceof RoomStage)
            setGameName();
        // A positive unread count shows the badge and turns on the button effect. In a room the
        // badge is hidden again in the same frame while the effect stays on.
        if (BaseInfo.gI().soTinNhan > 0) {
            lblNumMess.setText("" + BaseInfo.gI().soTinNhan);
            lblNumMess.setVisible(true);
            btnMessage.setEff(true);
            if (maingame.mainScreen.currenStage instanceof RoomStage)
                lblNumMess.setVisible(false);
        } else {
            lblNumMess.setText("");
            lblNumMess.setVisible(false);
            btnMessage.setEff(false);
        }

        String nameTemp = BaseInfo.gI().mainInfo.namePlayer;
        // Names over 10 characters are cut: a 13-character name keeps its first 10 characters plus
        // "..".
        if (nameTemp.length() > 10)
            nameTemp = nameTemp.substring(0, 10) + "..";
        lblName.setText(nameTemp);
        lblID.setText("ID " + BaseInfo.gI().mainInfo.idPlayer);
        // While isFirstLogin is true the balance is not refreshed and keeps its previous text,
        // which is the $100000 placeholder before any update.
        if (!BaseInfo.gI().isFirstLogin)
            lbMoney.setText("  " + BaseInfo.formatMoneyDetailNoUnit(BaseInfo.gI().mainInfo.money));
        // Reset every frame, so the warning stays hidden even though its blink action keeps
        // running.
        warning.setVisible(false);
    }

    /**
     * Sets the gender-based texture first as a fallback, then starts an HTTP fetch into
     * avatarCircle only when avt_url is non-empty.
     */
    public void setAvatar() {
        avatarCircle.setTexture(ResourceManager.shared().getAvatarTexture(BaseInfo.gI().mainInfo.gender));
        if (!BaseInfo.gI().mainInfo.avt_url.equals("")) {
            new HttpAvatar().request(BaseInfo.gI().mainInfo.avt_url, avatarCircle);
        }
    }

    /**
     * Only makes the four buttons visible, and only outside review mode; it never hides anything.
     */
    public void initReview() {
        if (!BaseInfo.gI().storeConfig.inReview()) {
            btnMessage.setVisible(true);
            btnGiftCode.setVisible(true);
            btnAlert.setVisible(true);
            btnSetting.setVisible(true);
        }
    }

    /**
     * A true argument hides the shop and buy pair and their captions and shows btnOnlyShop in
     * their place; false restores the pair and hides btnOnlyShop.
     */
    public void offWithdraw(boolean isOff) {
        btnShop.setVisible(!isOff);
        btnBuy.setVisible(!isOff);
        lblShop.setVisible(!isOff);
        lblBuy.setVisible(!isOff);
        btnOnlyShop.setVisible(isOff);
    }

    /**
     * Unlike offWithdraw, btnOnlyShop follows the pair here: true hides all five actors and false
     * shows all five.
     */
    public void offPayment(boolean isOff) {
        btnShop.setVisible(!isOff);
        btnBuy.setVisible(!isOff);
        lblShop.setVisible(!isOff);
        lblBuy.setVisible(!isOff);
        btnOnlyShop.setVisible(!isOff);
    }
}
