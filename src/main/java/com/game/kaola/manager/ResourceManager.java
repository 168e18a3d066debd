/*
 * Loads and hands out the game's shared assets through one lazily created instance: language
 * bundles, sounds, texture atlases, bitmap fonts, a UI skin, card images and widget styles. Each
 * asset group has a queue step that registers paths with a libGDX AssetManager and a fetch step
 * that reads the loaded objects back, so each fetch step must run only after the manager has
 * finished loading what its queue step added. Fetched sounds and music go into fields on
 * BaseInfo.gI(), while atlases, fonts, regions and styles stay in public fields here for screens
 * to read. The chosen language bundle backs formatLang, and changeLang swaps it, saves the choice
 * and reloads the game.
 */
package com.game.kaola.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.I18NBundle;
import com.game.kaola.ChildScrListener;
import com.game.kaola.network.NetworkUtil;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.statics.Res;

import java.util.Locale;

public class ResourceManager {

    /**
     * Single instance, created on the first call to shared() and reused afterwards.
     */
    private static ResourceManager _shared = null;
    /**
     * Filled by getResource from the atlas paths queued in load; each stays null until getResource
     * has run.
     */
    public TextureAtlas atlasMain, atlasMainBum, atlasGameIcon, atlasFontKM, atlasFontEN, atlasFontVI, atlasLoading;

    // Fonts
    public BitmapFont fontSmall, fontNameTable, fontBold, font_title, fontbutton, fontMoney, fontMoneyDo, fontMoneyVang, font, font_blue, font_title_blue;
    /**
     * All fonts here are fetched in getResource, which also sets linear min and mag filtering on
     * each font's texture page.
     */
    public BitmapFont fontMoneyPlayer, fontWin, fontLose, fontNumber, fontTitle, fontGameTitle, fontCountDown, fontHomeTitle, fontNormal, fontBigButton;
    public Skin skinMain, uiSkin;
    /**
     * Built in getResource; both share the same font object, so a scale set through one style
     * shows up in the other as well.
     */
    public TextButton.TextButtonStyle styleButton1, styleButton2;
    public TextureRegion bkg_noti, bkglogin, bkgtable, bkgchongame;
    // Card
    public TextureRegion[] card, cardBlur, chiRegions, thangRegions, typecardRegions, waiting, thangTrangRegions, actionRegions;
    /**
     * Raw 5 by 13 grids cut from the card sheets in load; getResource flattens them into card and
     * cardBlur, so load must run first.
     */
    private TextureRegion[][] cardRegions, cardBlurRegions;
    /**
     * Entries share their index with typecardRegions: index 0 pairs "HighCard" with
     * "type_mauthau", index 9 pairs "FiveOfKind" with "type_nguquy".
     */
    public String[] typeCardText;
    public TextField.TextFieldStyle tfStyle, tfStyle2;
    public TextureRegion sap3ChiRegion, xepXongRegion, bkgrow1, bkgrow2;
    // TEXTLANG
    public I18NBundle BundleLang;
    public Label.LabelStyle LabelStyle1, LabelStyleTextLink, LabelStyleNormal, LabelStyleTitle;

    /**
     * Lazy creation: the first call builds the instance and every later call returns that same
     * object.
     */
    public static ResourceManager shared() {
        if (_shared == null) {
            _shared = new ResourceManager();
        }
        return _shared;
    }

    /**
     * Reads fonts through the shared instance, so it needs getResource to have assigned font,
     * fontNormal and fontTitle first; otherwise the styles are built with null fonts. getResource
     * calls it as its last step.
     */
    public void initLabelStyle() {
        LabelStyle1 = new Label.LabelStyle();
        LabelStyle1.font = ResourceManager.shared().font;
        LabelStyle1.fontColor = Color.WHITE;
        LabelStyleTextLink = new Label.LabelStyle();
        LabelStyleTextLink.font = ResourceManager.shared().font;
        // Channel values divided by 255 to get the 0..1 range libGDX colours use: red 1/255 ≈
        // 0.004, green 205/255 ≈ 0.804, blue 1.0, fully opaque.
        LabelStyleTextLink.fontColor = new Color(1.0f / 255.0f, 205.0f / 255.0f, 1.0f, 1.0f);
        LabelStyleNormal = new Label.LabelStyle();
        LabelStyleNormal.font = ResourceManager.shared().fontNormal;
        LabelStyleTitle = new Label.LabelStyle();
        LabelStyleTitle.font = ResourceManager.shared().fontTitle;
    }

    // LANG PACK
    public void loadLang(AssetManager _manage) {
        // Only queues the three bundles; getLang and changeLang can read them only after the
        // manager finishes loading.
        _manage.load("i18n/hala_en", I18NBundle.class);
        _manage.load("i18n/hala_km", I18NBundle.class);
        _manage.load("i18n/hala_vi", I18NBundle.class);
    }

    /**
     * Picks which of the three queued bundles becomes BundleLang. With saved preferences, an empty
     * saved language counts as a first launch: the device country then chooses the bundle and its
     * language code is stored. Otherwise the stored code decides. Without preferences the country
     * decides but nothing is stored. Any exception on the way, for example a null along the
     * BaseInfo chain, falls back to the JVM default locale's country.
     */
    public void getLang(AssetManager _manage) {
        try {
            System.out.println("---> Get Lang: " + BaseInfo.gI().game.ui.getUserCountry());
            if (BaseInfo.gI().game.myPref != null) {
                Boolean isFirst = BaseInfo.gI().game.myPref.getLang().isEmpty();
                // Published so other code can tell a first launch apart; it is only set when
                // preferences exist.
                BaseInfo.gI().isFirstOpenApp = isFirst;
                if (isFirst) {
                    // Example: on a first launch whose country equals Res.country_code,
                    // Res.language_code is saved and hala_km is used; the next launch then takes
                    // the saved-language branch below and picks hala_km again without checking the
                    // country.
                    if (BaseInfo.gI().game.ui.getUserCountry().equals(Res.country_code)) {
                        BaseInfo.gI().game.myPref.putLang(Res.language_code);
                        BundleLang = _manage.get("i18n/hala_km", I18NBundle.class);
                    } else if (BaseInfo.gI().game.ui.getUserCountry().equals(Res.country_code_vi)) {
                        BaseInfo.gI().game.myPref.putLang(Res.language_code_vi);
                        BundleLang = _manage.get("i18n/hala_vi", I18NBundle.class);
                    } else {
                        // Any country other than the two known ones stores "en", so later launches
                        // resolve through the English fallback.
                        BaseInfo.gI().game.myPref.putLang("en");
                        BundleLang = _manage.get("i18n/hala_en", I18NBundle.class);
                    }
                } else {
                    // A saved code matching neither known language code also ends on the English
                    // bundle.
                    if (BaseInfo.gI().game.myPref.getLang().equals(Res.language_code)) {
                        BundleLang = _manage.get("i18n/hala_km", I18NBundle.class);
                    } else if (BaseInfo.gI().game.myPref.getLang().equals(Res.language_code_vi)) {
                        BundleLang = _manage.get("i18n/hala_vi", I18NBundle.class);
                    } else {
                        BundleLang = _manage.get("i18n/hala_en", I18NBundle.class);
                    }
                }
            } else {
                if (BaseInfo.gI().game.ui.getUserCountry().equals(Res.country_code)) {
                    BundleLang = _manage.get("i18n/hala_km", I18NBundle.class);
                } else if (BaseInfo.gI().game.ui.getUserCountry().equals(Res.country_code_vi)) {
                    BundleLang = _manage.get("i18n/hala_vi", I18NBundle.class);
                } else {
                    BundleLang = _manage.get("i18n/hala_en", I18NBundle.class);
                }
            }
        } catch (Exception e) {
            // Lower-cased before comparing, which assumes the Res country codes are lower-case.
            Locale localeDefault = Locale.getDefault();
            if (localeDefault.getCountry().toLowerCase().equals(Res.country_code)) {
                BundleLang = _manage.get("i18n/hala_km", I18NBundle.class);
            } else if (localeDefault.getCountry().toLowerCase().equals(Res.country_code_vi)) {
                BundleLang = _manage.get("i18n/hala_vi", I18NBundle.class);
            } else {
                BundleLang = _manage.get("i18n/hala_en", I18NBundle.class);
            }
        }
    }

    /**
     * Does nothing when lang is already the saved language. Otherwise it shows the
     * "ConfirmChangeLang" dialog and passes two listeners: the first swaps the bundle, saves lang,
     * closes the network connection and reloads the game; the second does nothing, leaving
     * language and connection as they were.
     */
    public void changeLang(AssetManager _manage, String lang) {
        if (BaseInfo.gI().game.myPref.getLang().equals(lang)) {
            return;
        }
        BaseInfo.gI().game.mainScreen.dialogConfirm.onShow("ConfirmChangeLang", new ChildScrListener() {
            @Override
            public void onChildScrDismiss() {
                // English is set first so that any code other than the two known language codes
                // ends on hala_en; the branches below only override it for those two.
                BundleLang = _manage.get("i18n/hala_en", I18NBundle.class);
                if (lang.equals(Res.language_code)) {
                    BundleLang = _manage.get("i18n/hala_km", I18NBundle.class);
                } else if (lang.equals(Res.language_code_vi)) {
                    BundleLang = _manage.get("i18n/hala_vi", I18NBundle.class);
                }
                // Saved before the reload so the restarted game's getLang reads the new code from
                // preferences.
                BaseInfo.gI().game.myPref.putLang(lang);
                // Closed before reloadGame so the reloaded game starts without the old connection
                // still open.
                NetworkUtil.GI().close();
                BaseInfo.gI().game.reloadGame();
            }
        }, new ChildScrListener() {
            @Override
            public void onChildScrDismiss() {
            }
        });
    }

    // SOUND
    public void loadSound(AssetManager _manage) {
        // Only queues paths; getSound reads every one of them back, so a path added here needs a
        // matching get there and the reverse.
        _manage.load("main/sounds/alert.mp3", Sound.class);
        _manage.load("main/sounds/chip.mp3", Sound.class);
        _manage.load("main/sounds/xocdia_win_chip.mp3", Sound.class);
        _manage.load("main/sounds/audio_move_chess.mp3", Sound.class);
        _manage.load("main/sounds/shaking.mp3", Sound.class);
        _manage.load("main/sounds/chiabai.mp3", Sound.class);
        // countdown and timecount are queued as Music, unlike the rest, so the fields they are
        // fetched into must have Music types.
        _manage.load("main/sounds/countdown.mp3", Music.class);
        _manage.load("main/sounds/lose.mp3", Sound.class);
        _manage.load("main/sounds/message.mp3", Sound.class);
        _manage.load("main/sounds/timecount.mp3", Music.class);
        _manage.load("main/sounds/totatca.mp3", Sound.class);
        _manage.load("main/sounds/win.mp3", Sound.class);
        _manage.load("main/sounds/fx_standard.mp3", Sound.class);
        _manage.load("main/sounds/endgame1.mp3", Sound.class);

        _manage.load("main/sounds/bomb.mp3", Sound.class);
        _manage.load("main/sounds/dog.mp3", Sound.class);
        _manage.load("main/sounds/nem.mp3", Sound.class);
        _manage.load("main/sounds/beer.mp3", Sound.class);
        _manage.load("main/sounds/hoahong.mp3", Sound.class);
        _manage.load("main/sounds/nohu.mp3", Sound.class);

        //Tien len mien nam
        _manage.load("main/sounds/tlmn/boqua2.mp3", Sound.class);
        _manage.load("main/sounds/tlmn/boqua4.mp3", Sound.class);
        _manage.load("main/sounds/tlmn/chat2.mp3", Sound.class);
        _manage.load("main/sounds/tlmn/chat3.mp3", Sound.class);
        _manage.load("main/sounds/tlmn/danhbo2.mp3", Sound.class);
        _manage.load("main/sounds/tlmn/danhbo3.mp3", Sound.class);
        _manage.load("main/sounds/tlmn/danhdoi2.mp3", Sound.class);
        _manage.load("main/sounds/tlmn/danhdoi5.mp3", Sound.class);
        _manage.load("main/sounds/tlmn/danhle1.mp3", Sound.class);
        _manage.load("main/sounds/tlmn/danhle6.mp3", Sound.class);
        _manage.load("main/sounds/tlmn/doihai1.mp3", Sound.class);
        _manage.load("main/sounds/tlmn/doihai2.mp3", Sound.class);
        _manage.load("main/sounds/tlmn/endgame1.mp3", Sound.class);
        _manage.load("main/sounds/tlmn/endgame2.mp3", Sound.class);
        _manage.load("main/sounds/tlmn/haine1.mp3", Sound.class);
        _manage.load("main/sounds/tlmn/haine3.mp3", Sound.class);
    }

    /**
     * Each get relies on the assignment target's type; asking for a path the manager has not
     * finished loading throws at runtime.
     */
    public void getSound(AssetManager _manage) {
        BaseInfo.gI().media_chip = _manage.get("main/sounds/chip.mp3");
        BaseInfo.gI().media_win_chip = _manage.get("main/sounds/xocdia_win_chip.mp3");
        BaseInfo.gI().media_move = _manage.get("main/sounds/audio_move_chess.mp3");
        BaseInfo.gI().media_shaking = _manage.get("main/sounds/shaking.mp3");
        BaseInfo.gI().media_alert = _manage.get("main/sounds/alert.mp3");
        BaseInfo.gI().media_chiabai = _manage.get("main/sounds/chiabai.mp3");
        BaseInfo.gI().media_countdown = _manage.get("main/sounds/countdown.mp3");
        BaseInfo.gI().media_thua = _manage.get("main/sounds/lose.mp3");
        BaseInfo.gI().media_message = _manage.get("main/sounds/message.mp3");
        BaseInfo.gI().media_timecount = _manage.get("main/sounds/timecount.mp3");
        BaseInfo.gI().media_to = _manage.get("main/sounds/totatca.mp3");
        BaseInfo.gI().media_thang = _manage.get("main/sounds/win.mp3");
        BaseInfo.gI().media_win_minigame = _manage.get("main/sounds/endgame1.mp3");
        BaseInfo.gI().media_keyboardNormal = _manage.get("main/sounds/fx_standard.mp3");

        BaseInfo.gI().react_bomb = _manage.get("main/sounds/bomb.mp3");
        BaseInfo.gI().react_dog = _manage.get("main/sounds/dog.mp3");
        BaseInfo.gI().react_nem = _manage.get("main/sounds/nem.mp3");
        BaseInfo.gI().react_beer = _manage.get("main/sounds/beer.mp3");
        BaseInfo.gI().react_hoahong = _manage.get("main/sounds/hoahong.mp3");

        BaseInfo.gI().media_nohu = _manage.get("main/sounds/nohu.mp3");

        //tlmn
        BaseInfo.gI().tlmn_boqua2 = _manage.get("main/sounds/tlmn/boqua2.mp3");
        BaseInfo.gI().tlmn_boqua4 = _manage.get("main/sounds/tlmn/boqua4.mp3");

        BaseInfo.gI().tlmn_chat2 = _manage.get("main/sounds/tlmn/chat2.mp3");
        BaseInfo.gI().tlmn_chat3 = _manage.get("main/sounds/tlmn/chat3.mp3");

        BaseInfo.gI().tlmn_danhbo2 = _manage.get("main/sounds/tlmn/danhbo2.mp3");
        BaseInfo.gI().tlmn_danhbo3 = _manage.get("main/sounds/tlmn/danhbo3.mp3");

        BaseInfo.gI().tlmn_danhdoi2 = _manage.get("main/sounds/tlmn/danhdoi2.mp3");
        BaseInfo.gI().tlmn_danhdoi5 = _manage.get("main/sounds/tlmn/danhdoi5.mp3");

        BaseInfo.gI().tlmn_danhle1 = _manage.get("main/sounds/tlmn/danhle1.mp3");
        BaseInfo.gI().tlmn_danhle6 = _manage.get("main/sounds/tlmn/danhle6.mp3");

        BaseInfo.gI().tlmn_doihai1 = _manage.get("main/sounds/tlmn/doihai1.mp3");
        BaseInfo.gI().tlmn_doihai2 = _manage.get("main/sounds/tlmn/doihai2.mp3");

        BaseInfo.gI().tlmn_endgame1 = _manage.get("main/sounds/tlmn/endgame1.mp3");
        BaseInfo.gI().tlmn_endgame2 = _manage.get("main/sounds/tlmn/endgame2.mp3");

        BaseInfo.gI().tlmn_haine1 = _manage.get("main/sounds/tlmn/haine1.mp3");
        BaseInfo.gI().tlmn_haine3 = _manage.get("main/sounds/tlmn/haine3.mp3");
    }

    /**
     * finishLoading blocks until everything queued on this manager has loaded, including assets
     * queued earlier by other calls, and only then is it valid to call getSound.
     */
    public void loadAllSound(AssetManager _manage) {
        loadSound(_manage);
        _manage.finishLoading();
        getSound(_manage);
    }

    // GAME_RESOURCE
    public void load(AssetManager _manage) {
        _manage.load("main/a/b/casino.atlas", TextureAtlas.class);
        _manage.load("main/a/b/casino.json", Skin.class);
        _manage.load("main/atlas/load.atlas", TextureAtlas.class);
        _manage.load("main/atlas/casino.atlas", TextureAtlas.class);
        _manage.load("main/atlas/gameicon.atlas", TextureAtlas.class);
        _manage.load("main/atlas/fontAtlas.atlas", TextureAtlas.class);
        _manage.load("main/atlas/fontAtlasEN.atlas", TextureAtlas.class);
        _manage.load("main/atlas/fontAtlasVI.atlas", TextureAtlas.class);

        _manage.load("main/sounds/bgmusic.mp3", Music.class);

        // One parameter object is shared by every font load below so each font gets linear
        // minification filtering.
        BitmapFontLoader.BitmapFontParameter param = new BitmapFontLoader.BitmapFontParameter();
        param.minFilter = Texture.TextureFilter.Linear;
        _manage.load("font/font.fnt", BitmapFont.class, param);
        _manage.load("font/font_small.fnt", BitmapFont.class, param);
        _manage.load("font/font_blue.fnt", BitmapFont.class, param);
        _manage.load("font/font_money.fnt", BitmapFont.class, param);
        _manage.load("font/font_button.fnt", BitmapFont.class, param);
        _manage.load("font/font_normal_big.fnt", BitmapFont.class, param);
        _manage.load("font/font_number1.fnt", BitmapFont.class, param);
        _manage.load("font/font_number2.fnt", BitmapFont.class, param);
        _manage.load("font/font_title.fnt", BitmapFont.class, param);
        _manage.load("font/font_title_blue.fnt", BitmapFont.class, param);
        _manage.load("font/font_banchoi.fnt", BitmapFont.class, param);
        // font_money.fnt was already queued above with the same type and parameters.
        _manage.load("font/font_money.fnt", BitmapFont.class, param);
        _manage.load("font/font_gameplay_number.fnt", BitmapFont.class, param);

        _manage.load("main/fonts/fontLOSE.fnt", BitmapFont.class, param);
        _manage.load("main/fonts/fontWIN.fnt", BitmapFont.class, param);
        _manage.load("main/fonts/gameplaynumber.fnt", BitmapFont.class, param);
        _manage.load("main/fonts/fontGAMETITLE.fnt", BitmapFont.class, param);
        _manage.load("main/fonts/fontCOUNTDOWN.fnt", BitmapFont.class, param);

        _manage.load("main/fonts/font_normal.fnt", BitmapFont.class, param);
        _manage.load("main/fonts/fontbigbutton.fnt", BitmapFont.class, param);
        _manage.load("main/fonts/fonthometitle.fnt", BitmapFont.class, param);
        _manage.load("main/fonts/gametitle.fnt", BitmapFont.class, param);

        //Card
        Texture texture = new Texture(Gdx.files.internal("main/a/b/cardall.png"));

        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        TextureRegion tmp = new TextureRegion(texture);

        // Sheet of 13 columns by 5 rows
        cardRegions = tmp.split(tmp.getRegionWidth() / 13, tmp.getRegionHeight() / 5);

        //Card Blur
        TextureRegion texblur = new TextureRegion(new Texture(Gdx.files.internal("main/a/b/cardblur.png")));
        texblur.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        // Same 13 by 5 layout as the main card sheet, so each blurred card sits at the same index
        // as its sharp version.
        cardBlurRegions = texblur.split(texblur.getRegionWidth() / 13, texblur.getRegionHeight() / 5);
    }

    /**
     * Reads back what load queued and builds styles and region tables from it, so the manager must
     * have finished loading first. It also uses cardRegions and cardBlurRegions, which only load
     * fills in.
     */
    public void getResource(AssetManager _manage) {
        BaseInfo.gI().media_bg_music = _manage.get("main/sounds/bgmusic.mp3");
        atlasMain = _manage.get("main/a/b/casino.atlas");
        atlasLoading = _manage.get("main/atlas/load.atlas");
        atlasMainBum = _manage.get("main/atlas/casino.atlas");
        atlasGameIcon = _manage.get("main/atlas/gameicon.atlas");
        atlasFontKM = _manage.get("main/atlas/fontAtlas.atlas");
        atlasFontEN = _manage.get("main/atlas/fontAtlasEN.atlas");
        atlasFontVI = _manage.get("main/atlas/fontAtlasVI.atlas");

        font = _manage.get("font/font.fnt");
        font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        fontSmall = _manage.get("font/font_small.fnt");
        fontSmall.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        // Scale is set on the font's data, so every user of fontSmall, including tfStyle2, draws
        // at 0.7 times its size.
        fontSmall.getData().setScale(0.7f);
        font_blue = _manage.get("font/font_blue.fnt");
        font_blue.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

        fontbutton = _manage.get("font/font_button.fnt");
        fontbutton.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        fontNameTable = _manage.get("font/font_banchoi.fnt");
        fontNameTable.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        fontMoneyDo = _manage.get("font/font_number1.fnt");
        fontMoneyDo.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        fontBold = _manage.get("font/font_normal_big.fnt");
        fontBold.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        fontMoneyVang = _manage.get("font/font_number2.fnt");
        fontMoneyVang.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

        font_title = _manage.get("font/font_title.fnt");
        font_title.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        font_title_blue = _manage.get("font/font_title_blue.fnt");
        font_title_blue.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        fontMoney = _manage.get("font/font_money.fnt");
        fontMoney.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        fontMoneyPlayer = _manage.get("font/font_gameplay_number.fnt");
        fontMoneyPlayer.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

        fontWin = _manage.get("main/fonts/fontWIN.fnt");
        fontWin.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        fontLose = _manage.get("main/fonts/fontLOSE.fnt");
        fontLose.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        fontNumber = _manage.get("main/fonts/gameplaynumber.fnt");
        fontNumber.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        fontCountDown = _manage.get("main/fonts/fontCOUNTDOWN.fnt");
        fontCountDown.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        fontGameTitle = _manage.get("main/fonts/fontGAMETITLE.fnt");
        fontGameTitle.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        fontTitle = _manage.get("main/fonts/gametitle.fnt");
        fontTitle.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        fontHomeTitle = _manage.get("main/fonts/fonthometitle.fnt");
        fontHomeTitle.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        fontNormal = _manage.get("main/fonts/font_normal.fnt");
        fontNormal.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        fontBigButton = _manage.get("main/fonts/fontbigbutton.fnt");
        fontBigButton.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

        skinMain = _manage.get("main/a/b/casino.json");
        // Skins
        skinMain.getFont("default-font").getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        styleButton1 = new TextButton.TextButtonStyle();
        styleButton1.fontColor = Color.GRAY;
        styleButton1.font = font;
        // This scales the shared font object, so every other style built on font, such as
        // styleButton2, tfStyle and LabelStyle1, draws at 1.1 times as well.
        styleButton1.font.getData().setScale(1.1f);
        styleButton2 = new TextButton.TextButtonStyle();
        styleButton2.fontColor = Color.WHITE;
        styleButton2.font = font;

        // findRegion returns null for a name that is absent from the atlas, so a misspelt region
        // name leaves a null entry rather than failing here.
        xepXongRegion = atlasMain.findRegion("xepxong");
        chiRegions = new TextureRegion[3];
        chiRegions[0] = atlasMain.findRegion("chi1");
        chiRegions[1] = atlasMain.findRegion("chi2");
        chiRegions[2] = atlasMain.findRegion("chi3");
        sap3ChiRegion = atlasMain.findRegion("sapchi");
        String[] name = {"maubinh_3caisanh", "maubinh_3caithung", "maubinh_lucphebon", "maubinh_5doi1sam", "maubinh_sanhrong", "maubinh_rongcuon"};
        // The array size, the loop bound and the length of name must all stay at 6 together; a
        // shorter name array would throw inside the loop.
        thangTrangRegions = new TextureRegion[6];
        for (int i = 0; i < 6; i++) {
            thangTrangRegions[i] = atlasMain.findRegion(name[i]);
        }

        // Card
        card = new TextureRegion[54];
        // Flattens rows 0 to 3 column by column: for i = 1 the entries are card[1] = row 0,
        // card[14] = row 1, card[27] = row 2 and card[40] = row 3.
        for (int i = 0; i < 13; i++) {
            card[i] = cardRegions[0][i];
            card[i + 13] = cardRegions[1][i];
            card[i + 26] = cardRegions[2][i];
            card[i + 39] = cardRegions[3][i];
        }
        // Only the first two cells of the fifth row are taken; the other eleven cells of that row
        // are not copied.
        card[52] = cardRegions[4][0];
        card[53] = cardRegions[4][1];
        // Card Blur
        cardBlur = new TextureRegion[54];
        for (int i = 0; i < 13; i++) {
            cardBlur[i] = cardBlurRegions[0][i];
            cardBlur[i + 13] = cardBlurRegions[1][i];
            cardBlur[i + 26] = cardBlurRegions[2][i];
            cardBlur[i + 39] = cardBlurRegions[3][i];
        }
        cardBlur[52] = cardBlurRegions[4][0];
        cardBlur[53] = cardBlurRegions[4][1];

        String[] rank = {"rank_u", "rank_thang", "rank_thangtrang", "rank_mom", "rank_cong", "rank_lung"};
        // Loop bound and array size must match the six names in rank.
        thangRegions = new TextureRegion[6];
        for (int i = 0; i < 6; i++) {
            thangRegions[i] = atlasMain.findRegion(rank[i]);
        }
        String[] action = {"action_xembai", "action_boluot", "action_check", "action_theo", "action_call", "action_upbo", "action_fold", "action_to", "action_raise"};
        // Nine action names, nine slots; adding a name means raising both the array size and the
        // loop bound.
        actionRegions = new TextureRegion[9];
        for (int i = 0; i < 9; i++) {
            actionRegions[i] = atlasMain.findRegion(action[i]);
        }
        // NameCard
        typeCardText = new String[]{"HighCard", "OnePair", "TwoPair", "ThreeOfKind", "Straight", "Flush", "FullHouse", "FourOfKind", "StraightFlush", "FiveOfKind"};
        String[] tc = {"type_mauthau", "type_doi", "type_thu", "type_samco", "type_sanh", "type_thung", "type_culu", "type_tuquy", "type_thungphasanh", "type_nguquy"};
        typecardRegions = new TextureRegion[10];
        // Bound of 10 matches tc and typeCardText, keeping the two tables aligned by index.
        for (int i = 0; i < 10; i++) {
            typecardRegions[i] = atlasMain.findRegion(tc[i]);
        }

        // Waiting Regions
        waiting = new TextureRegion[12];
        for (int i = 0; i < 12; i++) {
            // Names are zero-padded to two digits: i = 7 looks up "wait07", while i = 10 and 11
            // look up "wait10" and "wait11".
            if (i < 10) {
                waiting[i] = atlasMain.findRegion("wait" + "0" + i);
            } else {
                waiting[i] = atlasMain.findRegion("wait" + i);
            }
        }
        // TextFieldStyle
        tfStyle = new TextField.TextFieldStyle();
        tfStyle.fontColor = Color.WHITE;
        tfStyle.font = font;
        tfStyle.cursor = new TextureRegionDrawable(atlasMain.findRegion("focus"));
        // The 10 pixel borders on every side stay unstretched while the middle of the region
        // stretches to the field size.
        NinePatch np = new NinePatch(atlasMain.findRegion("bkg_edittext1"), 10, 10, 10, 10);
        tfStyle.background = new NinePatchDrawable(np);
        // Padding set after creating the drawable overrides the nine-patch values on left, top and
        // bottom; the right side keeps the patch's own value.
        tfStyle.background.setLeftWidth(15);
        tfStyle.background.setTopHeight(15);
        tfStyle.background.setBottomHeight(15);

        tfStyle2 = new TextField.TextFieldStyle();
        tfStyle2.fontColor = Color.WHITE;
        tfStyle2.font = fontSmall;
        tfStyle2.cursor = new TextureRegionDrawable(atlasMain.findRegion("focus"));
        // tfStyle2 also sets the right side, so its padding is 10 left and right and 15 top and
        // bottom.
        tfStyle2.background = new NinePatchDrawable(new NinePatch(atlasMain.findRegion("chatall"), 10, 10, 10, 10));
        tfStyle2.background.setLeftWidth(10);
        tfStyle2.background.setRightWidth(10);
        tfStyle2.background.setTopHeight(15);
        tfStyle2.background.setBottomHeight(15);

        bkgrow2 = atlasMain.findRegion("bkgrow2");
        bkgrow1 = atlasMain.findRegion("bkgrow1");

        bkg_noti = atlasMain.findRegion("bkg_noti");
        // All three fields point at the same region object from the loading atlas.
        bkgtable = bkglogin = bkgchongame = atlasLoading.findRegion("bg");

        initLabelStyle();
    }

    // AVATAR
    public Drawable getAvatar(int _id) {
        if (_id < 0) {
            _id = 0;
        }
        if (BaseInfo.gI().storeConfig.inReview()) {
            return ResourceManager.shared().skinMain.getDrawable("avatar" + 0);
        }
        return ResourceManager.shared().skinMain.getDrawable("avatar" + (_id + 1));
    }

    /**
     * The id is clamped to 0..15 and shifted by one, so files avatar1.png to avatar16.png are
     * reachable: -3 gives avatar1.png and 20 gives avatar16.png. A new Texture is created on every
     * call and not kept here, so disposing it falls to the caller.
     */
    public Texture getAvatarTexture(int _id) {
        if (_id < 0) {
            _id = 0;
        }
        if (_id > 15) {
            _id = 15;
        }
        if (BaseInfo.gI().storeConfig.inReview()) {
            // In this branch the file is always avatar1.png, unlike getAvatar, which uses drawable
            // index 0.
            return new Texture("main/images/avatar/" + "avatar" + 1 + ".png");
        }
        return new Texture("main/images/avatar/" + "avatar" + (_id + 1) + ".png");
    }

    /**
     * Builds the path as main/images/<name>.png and creates a new Texture on each call, which the
     * caller must dispose.
     */
    public Texture getTextureByName(String _name) {
        return new Texture("main/images/" + _name + ".png");
    }

    // Looks up the key in the language bundle; returns the key itself when not found
    public String formatLang(String key, Object... el) {
        // Defaults to the key so that a failed lookup returns the key itself.
        String tmp = key;
        boolean isHaveError = false;
        try {
            // I18NBundle.get throws for a key the bundle lacks, and a null BundleLang throws here
            // too; either way the flag stays false.
            tmp = ResourceManager.shared().BundleLang.get(tmp);
            isHaveError = true;
        } catch (Exception e) {
        }

        if(isHaveError){
            // Only a successfully looked-up string is passed through String.format: with a bundle
            // value "Level %d" and el = {5} the result is "Level 5". Formatting errors from
            // mismatched arguments are not caught.
            return String.format(tmp, el);
        } 
        return tmp;
    }
}
