/*
 * Builds the login screen and sends the two kinds of login request. The constructor lays out the
 * logo, the language pickers, the Facebook and Play Now buttons with their reward labels, the
 * version label and the support button. It also copies the saved sound and invite settings into
 * BaseInfo and starts background audio. A Facebook click, a Play Now click or auToLogin each ends
 * in doLoginFB or doPlayNow. Both build a command -1 Message, pass it to NetworkUtil.connect and
 * store a login type (1 or 2) that auToLogin reads to repeat the same path. openStage fills in the
 * reward texts and, on first app launch, opens the language dialog.
 */
package com.game.kaola.stagegame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.network.Message;
import com.game.kaola.network.NetworkUtil;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.base.GameStage;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.statics.CMDClient;
import com.game.kaola.statics.InfoGame;
import com.game.kaola.statics.Res;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyDropdown;
import com.game.kaola.utils.MyLabel;
import com.game.kaola.utils.MySpineButton;
import com.game.kaola.utils.MyTextLink;

import java.io.IOException;

/**
 * Relies on the screen field from GameStage to reach the game, its platform bridge (imei, Facebook
 * login, permissions, events) and the shared dialogs.
 */
public class LoginStage extends GameStage {
    /**
     * groupAll is the root added to the stage; groupLG is shifted left by half the screen width
     * and stays hidden until toLogin; groupFormLogin holds the login buttons.
     */
    private final Group groupAll = new Group();
    private final Group groupLG = new Group();
    private final Group groupFormLogin = new Group();

    private final Image logo;
    private final MyLabel labelChooseLanguage;
    private final MyButton btnChooseLangEN, btnChooseLangLocal, btnChooseLangVI;
    private final MyTextLink linkPrivacy;
    private final MySpineButton btnFB, btnPlayNow;
    private final MyLabel labelFacebook, labelPlayNow;
    private final Label lblversion;
    private final Label label_bug;

    public LoginStage(MainScreen screen) {
        super(screen);
        Group gr = new Group();
        addActor(groupAll);
        groupAll.addActor(gr);
        groupAll.addActor(groupLG);
        groupAll.addActor(groupFormLogin);
        groupLG.setPosition(-MainGame._WIDGTH / 2, 0f);

        // The form covers the left 60% of the screen at full height, and its width is the
        // reference for centering the buttons, labels and privacy link below.
        groupFormLogin.setSize(MainGame._WIDGTH * 0.6f, MainGame._HEIGHT);
        groupFormLogin.setPosition(0, 0);

        //region Logo Game
        logo = new Image(ResourceManager.shared().atlasLoading.findRegion("logo"));
        // The logo is drawn at half its region size, and its center lands at x = 0.6 × width + 110
        // and y = height / 2 + 20; for a width of 1280 the center sits at x = 878.
        logo.setSize(logo.getWidth() * 0.5f, logo.getHeight() * 0.5f);
        logo.setOrigin(logo.getWidth() / 2f, logo.getHeight() / 2f);
        logo.setPosition(MainGame._WIDGTH * 0.6f - logo.getWidth() / 2f + 110f, MainGame._HEIGHT / 2 - logo.getHeight() / 2f + 20f);
        logo.setTouchable(Touchable.disabled);
        logo.setColor(Color.WHITE);
        //endregion

        //region label choose lang
        labelChooseLanguage = new MyLabel("chooseLanguage", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        labelChooseLanguage.setAlignment(1);
        // Centered under the logo's horizontal center at y = 80, with alpha forced to 1.
        labelChooseLanguage.setPosition(logo.getX() + logo.getWidth() / 2f - labelChooseLanguage.getWidth() / 2f, 80f);
        labelChooseLanguage.setColor(labelChooseLanguage.getColor().r, labelChooseLanguage.getColor().g, labelChooseLanguage.getColor().b, 1f);
        //endregion

        //region language buttons
        btnChooseLangEN = new MyButton(ResourceManager.shared().atlasLoading.findRegion("flag_en")) {
            @Override
            public void precessClicked() {
                // Each flag passes the game's language manager and one language code to
                // ResourceManager.changeLang: "en" here, Res.language_code and
                // Res.language_code_vi on the next two.
                ResourceManager.shared().changeLang(screen.game.managerLang, "en");
            }
        };
        btnChooseLangEN.setOrigin(1);
        btnChooseLangEN.setSize(80f, 80f);

        btnChooseLangLocal = new MyButton(ResourceManager.shared().atlasLoading.findRegion("flag_km")) {
            @Override
            public void precessClicked() {
                ResourceManager.shared().changeLang(screen.game.managerLang, Res.language_code);
            }
        };
        btnChooseLangLocal.setOrigin(1);
        btnChooseLangLocal.setSize(80f, 80f);

        btnChooseLangVI = new MyButton(ResourceManager.shared().atlasLoading.findRegion("flag_vi")) {
            @Override
            public void precessClicked() {
                ResourceManager.shared().changeLang(screen.game.managerLang, Res.language_code_vi);

            }
        };
        btnChooseLangVI.setOrigin(1);
        btnChooseLangVI.setSize(80f, 80f);

        // The local flag is centered in the form at y = 5, with English placed to its left and
        // Vietnamese to its right, each overlapping it by 5 px.
        btnChooseLangLocal.setPosition(groupFormLogin.getWidth() / 2f - btnChooseLangLocal.getWidth() / 2f, 5f);
        btnChooseLangEN.setPosition(btnChooseLangLocal.getX() - btnChooseLangEN.getWidth() + 5f, 5f);
        btnChooseLangVI.setPosition(btnChooseLangLocal.getX() + btnChooseLangLocal.getWidth() - 5f, 5f);
        btnChooseLangEN.setDisableNotEff(!BaseInfo.gI().game.myPref.getLang().equals(Res.language_code));
        btnChooseLangLocal.setDisableNotEff(BaseInfo.gI().game.myPref.getLang().equals(Res.language_code));
        btnChooseLangVI.setDisableNotEff(BaseInfo.gI().game.myPref.getLang().equals(Res.language_code_vi));

        btnChooseLangEN.setBlurButton(BaseInfo.gI().game.myPref.getLang().equals(Res.language_code));
        btnChooseLangLocal.setBlurButton(!BaseInfo.gI().game.myPref.getLang().equals(Res.language_code));
        btnChooseLangVI.setBlurButton(!BaseInfo.gI().game.myPref.getLang().equals(Res.language_code_vi));
        //endregion

        //region termAndPrivacy
        linkPrivacy = new MyTextLink("termsAndPolicies") {
            @Override
            public void precessClicked() {
                // Opens Res.linkPrivacy through the platform's URI handler.
                Gdx.net.openURI(Res.linkPrivacy);
            }
        };
        linkPrivacy.setSize(MainGame._WIDGTH / 3, 20f);
        linkPrivacy.setAlignment(1);
        linkPrivacy.setPosition(groupFormLogin.getWidth() / 2f - linkPrivacy.getWidth() / 2f, 15f);
        //endregion

        //region buttons Facebook + Play Now
        btnFB = new MySpineButton(MySpineButton.BtnName.LoginFB) {
            public void precessClicked() {
                // When linkForum is "1", the login is sent at once with the device imei. Otherwise
                // the platform Facebook login runs only once phone permission is granted. Without
                // it the click just requests permission, so the user has to click again.
                if (InfoGame.linkForum.equals("1")) {
                    doLoginFB(screen.game.ui.getImei());
                } else {
                    if (screen.game.ui.checkPhonePermission()) {
                        screen.game.ui.loginFaceBook();
                    } else {
                        screen.game.ui.requestPhonePermission();
                    }

                }

            }
        };
        groupFormLogin.addActor(btnFB);
        // The Facebook button sits centered in the form, 90 px above its middle; Play Now sits 70
        // px below it.
        btnFB.setPosition(btnFB.getParent().getWidth() / 2f - btnFB.getWidth() / 2f, btnFB.getParent().getHeight() / 2f - btnFB.getHeight() / 2f + 90f);

        btnPlayNow = new MySpineButton(MySpineButton.BtnName.PlayNow) {
            public void precessClicked() {
                clickButtonPlayNow();
            }
        };
        groupFormLogin.addActor(btnPlayNow);
        btnPlayNow.setPosition(btnPlayNow.getParent().getWidth() / 2f - btnPlayNow.getWidth() / 2f, btnPlayNow.getParent().getHeight() / 2f - btnPlayNow.getHeight() / 2f - 70f);
        //endregion

        //region label button facebook + play now
        Label.LabelStyle s = new Label.LabelStyle(ResourceManager.shared().fontNormal, Color.WHITE);
        labelFacebook = new MyLabel("", s);
        groupFormLogin.addActor(labelFacebook);
        labelFacebook.setWidth(labelFacebook.getParent().getWidth());
        if (BaseInfo.gI().getCodeLangForServer() == 2) {
            labelFacebook.setFontScale(0.65f);
        } else {
            labelFacebook.setFontScale(0.7f);
        }
        labelFacebook.setAlignment(1);
        labelFacebook.setPosition(0f, btnFB.getY(Align.top) + 30f);

        labelPlayNow = new MyLabel("", s);
        groupFormLogin.addActor(labelPlayNow);
        labelPlayNow.setWidth(labelFacebook.getParent().getWidth());
        labelPlayNow.setAlignment(1);
        if (BaseInfo.gI().getCodeLangForServer() == 2) {
            labelPlayNow.setFontScale(0.65f);
        } else {
            labelPlayNow.setFontScale(0.7f);
        }
        labelPlayNow.setPosition(0f, btnPlayNow.getY(Align.top) + 30f);
        //endregion

        lblversion = new Label(ResourceManager.shared().BundleLang.format("Version", Res.version), ResourceManager.shared().skinMain);
        // Pinned to the top-left corner with 10 px margins.
        lblversion.setPosition(10f, MainGame._HEIGHT - lblversion.getHeight() - 10f);
        lblversion.setColor(lblversion.getColor().r, lblversion.getColor().g, lblversion.getColor().b, 1f);

        // A yellow text box of 270 × 70 that wraps and anchors its text bottom-left; it lives in
        // groupLG, so it only shows after toLogin.
        label_bug = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.YELLOW));
        label_bug.setSize(270f, 70f);
        label_bug.setAlignment(Align.bottom | Align.left);
        label_bug.setWrap(true);
        label_bug.setFontScale(0.8f);

        gr.addActor(logo);

        groupAll.addActor(lblversion);
        if (!CMDClient.isIOS()) {
            // The privacy link is added to the form only when the platform is not iOS.
            groupFormLogin.addActor(linkPrivacy);
        }
        groupLG.addActor(label_bug);
        groupLG.setVisible(false);

        // The four stored settings are copied into the BaseInfo singleton before startBkgAudio is
        // called.
        BaseInfo.gI().isNhacNen = screen.game.myPref.getNhacnen();
        BaseInfo.gI().isAmThanh = screen.game.myPref.getAmthanh();
        BaseInfo.gI().isNhanLoiMoiChoi = screen.game.myPref.getNhanloimoi();
        BaseInfo.gI().isTuDongSS = screen.game.myPref.getTuDongSS();
        BaseInfo.gI().startBkgAudio();

        if (MainGame.referrer != "") {
            // doLoginFB repeats this step of saving MainGame.referrer with putId before it sends.
            screen.game.myPref.putId(MainGame.referrer);
        }

        MySpineButton btnSupport = new MySpineButton(MySpineButton.BtnName.SupportLogin, true) {
            @Override
            public void precessClicked() {
                screen.game.ui.openFacebookMessage(BaseInfo.gI().getFacebookIdSupport());
            }
        };
        // Placed at the top-right corner with 20 px margins and added straight to the stage rather
        // than to groupAll.
        btnSupport.setPosition(MainGame._WIDGTH - btnSupport.getWidth() - 20f, MainGame._HEIGHT - btnSupport.getHeight() - 20f);
        addActor(btnSupport);

        Group groupLangText = new Group();
        groupLangText.setSize(groupAll.getWidth() / 2f, 36f);
        // A text row centered on the logo at y = 100. The English label sits in the middle,
        // shifted 4 px left; the image goes directly to its left, 6 px lower; the Vietnamese label
        // sits 1 px to its right.
        groupLangText.setPosition(logo.getX() + logo.getWidth() / 2f - groupLangText.getWidth() / 2f, 100f);
        groupAll.addActor(groupLangText);

        Image img = new Image(ResourceManager.shared().atlasFontKM.findRegion("chooseLanguage"));
        MyLabel lblChon = new MyLabel("/ Choose language", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        MyLabel lblCH = new MyLabel("/ Chọn ngôn ngữ/", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));

        img.setSize(img.getWidth() * 1.1f, img.getHeight() * 1.1f);
        lblChon.setAlignment(Align.center);
        lblCH.setAlignment(Align.center);
        lblChon.setPosition(groupLangText.getWidth() / 2f - lblChon.getWidth() / 2f - 4f, 0);
        img.setPosition(lblChon.getX() - img.getWidth(), 0 - 6f);
        lblCH.setPosition(lblChon.getX() + lblChon.getWidth() + 1f, 0);

        groupLangText.addActor(lblChon);
        groupLangText.addActor(img);
        groupLangText.addActor(lblCH);

        Group groupLangImage = new Group();
        groupLangImage.setSize(groupAll.getWidth() / 2f, 36f);
        // A second row at y = 75 holding one image, centered in its group and dropped 6 px.
        groupLangImage.setPosition(logo.getX() + logo.getWidth() / 2f - groupLangImage.getWidth() / 2f, 75f);
        groupAll.addActor(groupLangImage);

        Image imgLang = new Image(ResourceManager.shared().atlasFontKM.findRegion("LangTQ"));
        imgLang.setPosition(groupLangImage.getWidth() / 2f - imgLang.getWidth() / 2f, 0 - 6f);
        groupLangImage.addActor(imgLang);

        MyDropdown dropLang = new MyDropdown() {
            // Index 2 selects Vietnamese and 1 selects "en"; every other index, including 0, falls
            // back to Res.language_code.
            public void selectedChange(int index) {
                if (index == 2) {
                    ResourceManager.shared().changeLang(screen.game.managerLang, Res.language_code_vi);
                } else if (index == 1) {
                    ResourceManager.shared().changeLang(screen.game.managerLang, "en");
                } else {
                    ResourceManager.shared().changeLang(screen.game.managerLang, Res.language_code);
                }
            }
        };

        dropLang.isChangeDefaultInstant = false;
        // Centered under the logo near the bottom, at y = 6.
        dropLang.setPosition(logo.getX() + logo.getWidth() / 2f - dropLang.getWidth() / 2f, 6f);
        groupAll.addActor(dropLang);
    }

    /**
     * Reveals groupLG, which holds label_bug, and makes sure the logo is visible.
     */
    public void toLogin() {
        groupLG.setVisible(true);
        logo.setVisible(true);
    }

    /**
     * Clears the isLogin and isPurchase flags and resets pending alerts before sending. After
     * connect it records loginFB = true and login type 1, which sends auToLogin down the Facebook
     * branch next time, and reports the "login_fb" event.
     */
    public void doLoginFB(String imei) {
        System.out.println("Token FB received");
        BaseInfo.gI().isLogin = false;
        BaseInfo.gI().isPurchase = false;
        Message m = new Message((byte) -1);
        BaseInfo.gI().alertInfo.reset();
        if (screen.game.myPref.getId() == "" && MainGame.referrer != "") {
            screen.game.myPref.putId(MainGame.referrer);
        }
        screen.game.myPref.getId();

        try {

            // The payload order is imei, version, provider id, platform imei, build id, then the
            // language byte twice. doPlayNow writes the same fields with "-1" first and one
            // language byte. A write failure is only printed, and the message is still passed to
            // connect.
            m.writer().writeUTF(imei);
            m.writer().writeUTF(Res.version);
            m.writer().writeInt(CMDClient.PROVIDER_ID);
            m.writer().writeUTF(screen.game.ui.getImei());
            m.writer().writeUTF(Res.build_id);

            byte codeLangForSever = BaseInfo.gI().getCodeLangForServer();
            m.writer().writeByte(codeLangForSever);
            m.writer().writeByte(codeLangForSever);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().connect(m);
        screen.game.myPref.putLoginFB(true);
        screen.game.myPref.putLoginType(1);
        screen.game.ui.sendEvent("login_fb");
    }

    /**
     * Sends the name under command -69 through NetworkUtil.connect; nothing is returned to the
     * caller here.
     */
    public void onCheckUsername(String name) {
        Message m = new Message((byte) -69);
        try {
            m.writer().writeUTF(name);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().connect(m);
    }

    /**
     * Unlike doLoginFB, this sets isLogin to true. Any exception from connect is swallowed, so
     * login type 2 is still saved and "login_play_now" is still reported.
     */
    public void doPlayNow(String imei) {
        BaseInfo.gI().isLogin = true;
        BaseInfo.gI().isPurchase = false;
        BaseInfo.gI().alertInfo.reset();
        Message m = new Message((byte) -1);
        try {
            m.writer().writeUTF("-1");
            m.writer().writeUTF(Res.version);
            m.writer().writeInt(CMDClient.PROVIDER_ID);
            m.writer().writeUTF(imei);
            m.writer().writeUTF(Res.build_id);

            byte codeLang = BaseInfo.gI().getCodeLangForServer();
            System.out.println("Colde Lang for Server: " + codeLang);
            m.writer().writeByte(codeLang);

        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            NetworkUtil.GI().connect(m);
        } catch (Exception e) {

        }
        screen.game.myPref.putLoginType(2);
        screen.game.ui.sendEvent("login_play_now");
    }

    /**
     * Returns -3 when the length is outside 6 to 15, and -1 when any character is not an ASCII
     * letter or digit. It returns -4 when all characters are the same, or when the name starts
     * with '0' or '1' and every digit is one more than the one before it. Every other name returns
     * 1. For example: "ab12" gives -3, "abc_12" gives -1, "aaaaaa" gives -4, "012345" gives -4,
     * "234567" gives 1 because it starts with '2', and "abc123" gives 1.
     */
    public static int checkName(String name) {
        if (name.length() > 15 || name.length() < 6) {
            return -3;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if ('0' <= c && c <= '9' || 'A' <= c && c <= 'Z' || 'a' <= c && c <= 'z') {
                continue;
            }
            return -1;
        }
        // The loop returns at the first pair of differing neighbours. If no such pair exists, it
        // falls through to the final -4.
        for (int i = 0; i < name.length() - 1; i++) {
            char c = name.charAt(i);
            if (c != name.charAt(i + 1)) {
                // not same character;
                if (name.charAt(0) == '0' || name.charAt(0) == '1') {
                    // Checks every adjacent pair from the start; for example "1123456" fails at
                    // its first pair, where 1 is not 1 − 1, and returns 1.
                    for (int j = 0; j < name.length() - 1; j++) {
                        char currentChar = name.charAt(j);
                        char nextChar = name.charAt(j + 1);
                        if (('0' <= currentChar) && (currentChar <= '9') && ('0' <= nextChar) && (nextChar <= '9')) {
                            int curNum = Integer.parseInt("" + currentChar);
                            int nextNum = Integer.parseInt("" + nextChar);
                            if (curNum != nextNum - 1) {
                                return 1;
                            }
                            continue;
                        }
                        return 1;
                    }
                    // ascending consecutive digits
                    return -4;
                } else {
                    return 1;
                }

            }
        }

        return -4;
    }

    /**
     * Sends only when the platform returns a non-empty imei and the network check passes; the
     * waiting dialog is shown before the request goes out.
     */
    public void clickButtonPlayNow() {
        String imei = screen.game.ui.getImei();
        if (!imei.isEmpty()) {
            if (checkNetWork()) {
                screen.dialogWaitting.onShow();
                doPlayNow(imei);
            }
        } else {
            System.out.println("Error: Cannot get Imei for login");
        }
    }

    @Override
    public void draw() {
        getBatch().begin();
        getBatch().end();
        super.draw();
    }

    @Override
    public void openStage() {
        super.openStage();
        // The amount is formatted by formatMoneyDetail with "c" appended. x is the content width ×
        // 0.155; for a content width of 400 that gives 62.
        labelFacebook.setText("freeMoneyFacebookLogin", BaseInfo.formatMoneyDetail(Res.RewardFacebookLogin) + "c", false);
        labelFacebook.setX(labelFacebook.groupContent.getWidth() / 2f * 0.62f * 0.5f);
        labelFacebook.setAlignment(1);
        labelPlayNow.setText("freeMoneyPlayNow");
        labelPlayNow.setX(labelPlayNow.groupContent.getWidth() / 2f * 0.62f * 0.5f);
        labelPlayNow.setAlignment(1);

        // After a 0.5 s delay the language dialog opens. isFirstOpenApp is cleared only if the
        // dialog exists, so a later openStage tries again.
        if (BaseInfo.gI().isFirstOpenApp) {
            addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    if (screen != null && screen.dialogSelectLang != null) {
                        screen.dialogSelectLang.onShow();
                        BaseInfo.gI().isFirstOpenApp = false;
                    }
                }
            })));
        }
    }

    /**
     * When the platform reports no network, a confirm dialog explains why and false stops the
     * login.
     */
    private boolean checkNetWork() {
        if (!screen.game.ui.onCheckNetwork()) {
            screen.dialogConfirm.onShow("You are not connect internet, please check again!");
            return false;
        }
        return true;
    }

    /**
     * Replays the stored login type: 1 goes to the Facebook path and 2 to Play Now, and any other
     * value does nothing. This Facebook branch calls loginFaceBook without the permission check
     * the button makes.
     */
    public void auToLogin(MainGame game) {
        int logintype = game.myPref.getLoginType();
        switch (logintype) {
            case 1:// facebook
            {
                if (InfoGame.linkForum.equals("1")) {
                    doLoginFB(screen.game.ui.getImei());
                } else {
                    game.ui.loginFaceBook();
                }

            }
            break;
            case 2:// play now
            {
                doPlayNow(game.ui.getImei());
            }
            break;
        }
    }

    /**
     * Only the choose-language label is refreshed here from the current language bundle.
     */
    public void UpdateTextLang() {
        labelChooseLanguage.setText(ResourceManager.shared().BundleLang.format("chooseLanguage"));
    }

}
