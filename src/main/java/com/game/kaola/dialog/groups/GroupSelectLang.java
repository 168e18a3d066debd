/*
 * Language picker popup. A dropdown reports the selected index into `codeLang`. On OK, the dialog
 * hides and, if a different language was chosen, `ResourceManager.changeLang` is called with a
 * language code mapped from that index. `show` presets the dropdown to the language the server
 * currently uses, so reopening the popup shows the active language.
 */
package com.game.kaola.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.BaseGroup;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.statics.Res;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyDropdown;
import com.game.kaola.utils.MyLabel;

public class GroupSelectLang extends BaseGroup {

    public GroupSelectLang(MainGame dm, BaseDialog d) {
        super(dm, d);
    }

    public MainGame game;
    private MyDropdown dropdownSelectLang;
    private MyButton btnOK, btnClose;
    /**
     * -1 means no selection has been reported yet; OK then changes nothing.
     */
    private int codeLang = -1;

    @Override
    public void show() {
        super.show();
        // `getCodeLangForServer()` is passed as the default item, so this code and the dropdown
        // index share one numbering.
        dropdownSelectLang.setDesfaultAsSelectedItem(BaseInfo.gI().getCodeLangForServer());
    }

    @Override
    public void initGroup() {

        // Only the left and right 20-pixel edges are fixed (the top and bottom splits are 0). At
        // half scale, the patch is stretched to 600x320.
        NinePatch ninePatch = new NinePatch(ResourceManager.shared().atlasMainBum.findRegion("popup_bg2"), 20, 20, 0, 0);
        ninePatch.scale(0.5f, 0.5f);
        Image popup_bg = new Image(ninePatch);
        popup_bg.setSize(600, 320);
        addActor(popup_bg);
        setSize(popup_bg.getWidth(), popup_bg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        Image top = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_title"));
        top.setSize(top.getWidth() * 0.5f, top.getHeight() * 0.5f);
        // The title image hangs half above the popup's top edge, and `lblTop` is placed over it
        // with the same offset.
        top.setPosition(getWidth() / 2 - top.getWidth() / 2, getHeight() - top.getHeight() / 2 - 4);
        top.setTouchable(Touchable.disabled);
        addActor(top);

        MyLabel lblTop = new MyLabel("CHOOSE LANGUAGE", new Label.LabelStyle(ResourceManager.shared().fontHomeTitle, Color.WHITE));
        lblTop.setWidth(getWidth() - 30);
        lblTop.setPosition(15, getHeight() - lblTop.getHeight() / 2 + 16);
        lblTop.setAlignment(Align.center);
        lblTop.setFontScale(0.6f);
        addActor(lblTop);

        btnClose = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btnclose"), 0.5f) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        btnClose.setPosition(getWidth() - btnClose.getWidth() + 10, getHeight() - btnClose.getHeight() + 10);
        addActor(btnClose);

        Group groupEng = new Group();
        groupEng.setSize(getWidth(), 36);
        // Heading row above the dropdown. `lblEng` is centred, the image goes to its left and
        // `lblViet` to its right, all positioned from `lblEng`'s X.
        groupEng.setPosition(0, getHeight() / 2 + 40);
        addActor(groupEng);
        MyLabel lblEng = new MyLabel("/ Choose language", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        Image langTQ = new Image(ResourceManager.shared().atlasFontKM.findRegion("chooseLanguage"));
        MyLabel lblViet = new MyLabel("/ Chọn ngôn ngữ/", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        langTQ.setSize(langTQ.getWidth() * 1.1f, langTQ.getHeight() * 1.1f);
        lblEng.setAlignment(Align.center);
        lblViet.setAlignment(Align.center);
        lblEng.setPosition(groupEng.getWidth() / 2 - lblEng.getWidth() / 2 - 4, 0);
        // Y of -6 lowers the image slightly to line up with the label text.
        langTQ.setPosition(lblEng.getX() - langTQ.getWidth(), -6);
        lblViet.setPosition(lblEng.getX() + lblEng.getWidth() + 1, 0);
        groupEng.addActor(lblEng);
        groupEng.addActor(langTQ);
        groupEng.addActor(lblViet);

        Group groupDrop = new Group();
        groupDrop.setSize(getWidth(), 36);
        groupDrop.setPosition(0, getHeight() / 2 + 8);
        addActor(groupDrop);

        Image langEngImg = new Image(ResourceManager.shared().atlasFontKM.findRegion("LangTQ"));
        // Second row, 32 pixels below the heading, with one image centred horizontally.
        langEngImg.setPosition(groupDrop.getWidth() / 2 - langEngImg.getWidth() / 2, -6);
        groupDrop.addActor(langEngImg);

        dropdownSelectLang = new MyDropdown() {
            @Override
            public void selectedChange(int index) {
                // Only records the index; nothing changes until OK is pressed.
                codeLang = index;
            }
        };
        dropdownSelectLang.isChangeDefaultInstant = true;
        // The dropdown sits 70 pixels below the vertical centre, between the image rows and the OK
        // button.
        dropdownSelectLang.setPosition(getWidth() / 2 - dropdownSelectLang.getWidth() / 2, getHeight() / 2 - 70f);
        addActor(dropdownSelectLang);

        btnOK = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("popup_btn4"), 0.5f, "Ok", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                // The dialog hides before any language switch, so it closes even when the choice
                // is unchanged.
                dialog.onHide();
                // The dropdown index is compared directly with the server's language code.
                // Example: if the server code is 1 and index 2 is chosen, the switch runs with the
                // `Res.language_code_vi` code.
                if (codeLang != -1 && codeLang != BaseInfo.gI().getCodeLangForServer()) {
                    if (codeLang == 2) {
                        // Index mapping: 2 uses `Res.language_code_vi`, 1 uses "en", and every
                        // other index, including 0, falls to `Res.language_code`.
                        ResourceManager.shared().changeLang(mainGame.mainScreen.game.managerLang, Res.language_code_vi);
                    } else if (codeLang == 1) {
                        ResourceManager.shared().changeLang(mainGame.mainScreen.game.managerLang, "en");
                    } else {
                        ResourceManager.shared().changeLang(mainGame.mainScreen.game.managerLang, Res.language_code);
                    }
                }
            }
        };
        btnOK.setPosition(getWidth() / 2 - btnOK.getWidth() / 2, 15);
        addActor(btnOK);
    }
}
