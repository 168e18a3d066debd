/*
 * Builds a player profile panel and fills it. initGroup creates the background, the title, the
 * close button, the avatar, the ID, name and phone rows, the bottom buttons and two blinking
 * warning icons. show later fills the labels from a MainInfo on the render thread and then calls
 * setInfo. setInfo shows or hides controls depending on whether the profile is the local player's
 * own, the active type and the store review mode. It then rebuilds the right-hand statistics
 * scroll pane through createGroup. initGroup must run before show or setInfo, because both use the
 * actors it creates.
 */
package com.game.kaola.dialog.groups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.components.MainInfo;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.BaseGroup;
import com.game.kaola.group.Level;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.stagegame.base.CasinoStage;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.statics.InfoGame;
import com.game.kaola.utils.HttpAvatar;
import com.game.kaola.utils.MyAvatar;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyLabel;

import java.util.Vector;

public class GroupThongTin extends BaseGroup {
    private MyLabel lblName, lb_sodienthoai, lb_id;
    MyLabel lb_sodienthoai0, lblName0, lb_id0;
    private MyAvatar avatar;
    private MyButton btnChangAva, btnChangPass, btn_editName, btn_editSDT, btn_active, btnHistoryTrans;
    private Group groupInfo, groupStatics;
    private MyLabel lblMoney;
    private Level level;

    public GroupThongTin(MainGame mainGame, BaseDialog baseDialog) {
        super(mainGame, baseDialog);
    }

    /**
     * The whole update is posted with Gdx.app.postRunnable, so the actor changes run on the render
     * thread. The own-profile flag is true only when the shown id equals the logged-in player's id
     * and the current stage is not a CasinoStage.
     */
    public void show(final MainInfo info) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // The texture is first chosen by gender. It is then replaced by the downloaded
                // image when avt_url is non-empty, so an empty url keeps the gender default.
                avatar.setTexture(ResourceManager.shared().getAvatarTexture(info.gender));
                lblName.setText(info.namePlayer);
                lb_id.setText(info.idPlayer);
                lblMoney.setText(BaseInfo.formatMoneyDetail(info.money));
                setInfo(info, info.idPlayer.equals(BaseInfo.gI().mainInfo.idPlayer) && !(mainGame.mainScreen.currenStage instanceof CasinoStage));
                if (!info.avt_url.equals("")) {
                    new HttpAvatar().request(info.avt_url, avatar);
                }
            }
        });
    }

    @Override
    public void initGroup() {
        //background
        NinePatch ninePatch = new NinePatch(ResourceManager.shared().atlasMainBum.findRegion("popup_bg2"), 20, 20, 0, 0);
        ninePatch.scale(0.5f, 0.5f);
        Image actor = new Image(ninePatch);
        // The panel is four fifths of the game width and 400 + 20 = 420 px tall.
        actor.setSize(MainGame._WIDGTH * 4 / 5, 400 + 20);
        addActor(actor);

        // The group takes the background's size, so every later position is relative to the panel.
        // The centred origin makes any scale or rotation act about the middle.
        setSize(actor.getWidth(), actor.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
        //title
        Image titlebg = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_title"));
        titlebg.setSize(titlebg.getWidth() * 0.5f, titlebg.getHeight() * 0.5f);
        // The title image straddles the top edge: half of its height sits above the panel, raised
        // by a further 4 px.
        titlebg.setPosition(getWidth() / 2 - titlebg.getWidth() / 2, getHeight() - titlebg.getHeight() / 2 - 4);
        titlebg.setTouchable(Touchable.disabled);
        addActor(titlebg);

        MyLabel lbTilte = new MyLabel("AccountInfo", new Label.LabelStyle(ResourceManager.shared().fontHomeTitle, Color.WHITE));
        lbTilte.setWidth(getWidth() - 30);
        lbTilte.setPosition(15, getHeight() - lbTilte.getHeight() / 2 + 16);
        lbTilte.setAlignment(Align.center);
        lbTilte.setFontScale(0.6f);
        addActor(lbTilte);

        //quit button

        MyButton btnClose = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btnclose"), 0.5f) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        // The close button overhangs the top-right corner by 10 px on both axes.
        btnClose.setPosition(getWidth() - btnClose.getWidth() + 10, getHeight() - btnClose.getHeight() + 10);
        addActor(btnClose);

        groupInfo = new Group();
        groupStatics = new Group();
        groupStatics.setTouchable(Touchable.disabled);

        // The left column is 30 px narrower than half the width and the right column 30 px wider.
        // For a panel width W, the statistics column starts at x = W/2 - 30.
        groupInfo.setSize(actor.getWidth() / 2 - 30, actor.getHeight());
        groupStatics.setSize(actor.getWidth() / 2 + 30, actor.getHeight());

        groupInfo.setPosition(0, 0);
        groupStatics.setPosition(groupInfo.getX() + groupInfo.getWidth(), 0);

        addActor(groupInfo);
        addActor(groupStatics);

        //line
        Image line = new Image(ResourceManager.shared().atlasMainBum.findRegion("thongtin_line"));
        line.setSize(line.getWidth() * 0.5f, line.getHeight() * 0.5f);
        addActor(line);
        // The divider sits on the left edge of the statistics column and is centred vertically.
        line.setPosition(groupStatics.getX(), actor.getHeight() / 2 - line.getHeight() / 2);

        avatar = new MyAvatar(ResourceManager.shared().getAvatarTexture(0));
        avatar.setSize(120, 120);
        // The avatar is centred in the left column, with its top 50 px below the column top.
        avatar.setPosition(groupInfo.getWidth() / 2 - avatar.getWidth() / 2, groupInfo.getHeight() - avatar.getHeight() - 50);
        avatar.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Tapping the avatar opens the avatar dialog only while btnChangAva is visible.
                // The visibility rules in setInfo therefore also gate this path.
                if (btnChangAva.isVisible())
                    mainGame.mainScreen.dialogChangeAvatar.onShow();
            }
        });
        btnChangAva = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("thongtin_btn_ava"), 0.5f) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogChangeAvatar.onShow();
            }
        };
        // The change-avatar button overlaps the avatar's top-right corner by 30 px.
        btnChangAva.setPosition(avatar.getX() + avatar.getWidth() - 30, avatar.getY() + avatar.getHeight() - 30);
        groupInfo.addActor(avatar);
        groupInfo.addActor(btnChangAva);

        lb_id = new MyLabel("ID: 123", new Label.LabelStyle(ResourceManager.shared().fontBold, Color.WHITE));
        lb_id.setAlignment(Align.left);
        // The value labels are added to this group rather than to groupInfo, so their coordinates
        // are in whole-panel space.
        addActor(lb_id);
        lblName = new MyLabel("ABC", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));

        btn_editName = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("thongtin_edit"), 0.5f) {
            @Override
            public void precessClicked() {
                // The name button passes 2 to the same dialog that the phone button opens with 1.
                mainGame.mainScreen.dialogForgetPass.onShow(2);
            }
        };
        addActor(lblName);
        // This uses lblName's position from before it is moved further down. setInfo places the
        // edit buttons again once real text is shown.
        btn_editName.setPosition(lblName.getX() + lblName.getWidth(), lblName.getY() + 5);
        addActor(btn_editName);

        lb_sodienthoai = new MyLabel("SDT: 0999999999", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lb_sodienthoai.setAlignment(Align.left);
        addActor(lb_sodienthoai);

        btn_editSDT = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("thongtin_edit"), 0.5f) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogForgetPass.onShow(1);
            }
        };
        btn_editSDT.setPosition(lb_sodienthoai.getX() + lb_sodienthoai.getWidth(), lb_sodienthoai.getY() + 5);
        addActor(btn_editSDT);


        Label.LabelStyle mLabelStyle = new Label.LabelStyle(ResourceManager.shared().fontBold, new Color(254, 255, 151, 1));
        lb_id0 = new MyLabel("ID:", mLabelStyle);
        // The captions stack 40 px apart below the avatar at x = 80, in the order ID, Name, Phone.
        // Their values are placed at x = 160 on the same rows further down.
        lb_id0.setPosition(80, avatar.getY() - 40);
        addActor(lb_id0);
        lblName0 = new MyLabel("Name", ":", mLabelStyle);
        lblName0.setPosition(80, lb_id0.getY() - 40);
        addActor(lblName0);
        lb_sodienthoai0 = new MyLabel("Phone", ":", mLabelStyle);
        lb_sodienthoai0.setPosition(80, lblName0.getY() - 40);
        addActor(lb_sodienthoai0);
        lblName.setPosition(160, lblName0.getY());
        lb_id.setPosition(lblName.getX(), lb_id0.getY());

        lb_sodienthoai.setPosition(lblName.getX(), lb_sodienthoai0.getY());

        lblMoney = new MyLabel("ABC", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lblMoney.setPosition(lblName.getX(), lb_id.getY() - 35);
        lblMoney.setWidth(avatar.getWidth());


        //button
        btnChangPass = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("popup_btn1"), 0.5f, "CHANGE PASS", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {

            }
        };
        // This is only a starting position. setInfo moves the button depending on isAG and on
        // whether the profile is the player's own.
        btnChangPass.setPosition(getWidth() - btnChangPass.getWidth() - 25, 30);

        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.font = ResourceManager.shared().font;
        style.down = new TextureRegionDrawable(ResourceManager.shared().bkgrow1);
        style.up = new TextureRegionDrawable(ResourceManager.shared().bkgrow1);

        btn_active = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("popup_btn4"), 0.5f, "Active", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                // The profile dialog is hidden before the deposit dialog opens.
                dialog.onHide();
                mainGame.mainScreen.dialogDeposit.onShow();
            }
        };
        // The active button is centred at a quarter of the width. The history button is centred at
        // three quarters, on the same baseline y = 30.
        btn_active.setPosition(getWidth() / 4 - btn_active.getWidth() / 2, 30);

        addActor(btn_active);

        level = new Level();
        level.setPosition(avatar.getX() + avatar.getWidth() + 30, lblMoney.getY() - 60);

        Image nameWarningImage = new Image(ResourceManager.shared().atlasMainBum.findRegion("thongtin_warning"));
        warningName = nameWarningImage;
        warningName.setSize(nameWarningImage.getWidth() * 0.5f, warningName.getHeight() * 0.5f);
        warningName.setTouchable(Touchable.disabled);
        // Each warning fades in for 0.5 s and out for 0.5 s, so it blinks once a second forever.
        // setInfo only toggles its visibility, and it places the name warning next to the edit
        // button.
        warningName.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(0.5f), Actions.fadeOut(0.5f))));
        Image activeWarningImage = new Image(ResourceManager.shared().atlasMainBum.findRegion("thongtin_warning"));
        warningActive = activeWarningImage;
        warningActive.setSize(activeWarningImage.getWidth() * 0.5f, warningActive.getHeight() * 0.5f);
        warningActive.setTouchable(Touchable.disabled);
        warningActive.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(0.5f), Actions.fadeOut(0.5f))));

        addActor(warningName);
        // The active warning overlaps the active button's top-right corner by 25 px.
        warningActive.setPosition(btn_active.getX() + btn_active.getWidth() - 25, btn_active.getY() + btn_active.getHeight() - 25);
        addActor(warningActive);

        btnHistoryTrans = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("popup_btn3"), 0.5f, "WithdrawHistory", ResourceManager.shared().font, Color.WHITE) {
            @Override
            public void precessClicked() {
                // This sends the transaction-list request and then shows the waiting dialog.
                SendData.onGetListTrans();
                mainGame.mainScreen.dialogWaitting.onShow();
            }
        };
        btnHistoryTrans.myLabel.setFontScale(0.8f);
        btnHistoryTrans.setPosition(getWidth() * 3 / 4 - btnHistoryTrans.getWidth() / 2, btn_active.getY());

        addActor(btnHistoryTrans);
    }

    private Image warningActive, warningName;

    /**
     * Both warnings are hidden first, so only the branches below can reveal them. The review-mode
     * block runs after both branches, so its hiding wins.
     */
    public void setInfo(MainInfo mainInfo, boolean isMe) {
        warningName.setVisible(false);
        warningActive.setVisible(false);
        if (isMe) {
            lb_sodienthoai0.setVisible(true);
            lb_id0.setVisible(true);
            lb_sodienthoai.setText(mainInfo.phoneNumber);
            btnChangPass.setVisible(false);
            btnChangAva.setVisible(true);
            // In review mode the change-avatar button is hidden even on the player's own profile.
            // Because the avatar's listener checks that button, tapping the avatar does nothing
            // either.
            if (BaseInfo.gI().storeConfig.inReview()) btnChangAva.setVisible(false);
            // The edit-name button and its blinking warning appear together only while the name
            // has never been edited.
            if (!mainInfo.editedName) {
                btn_editName.setVisible(true);
                warningName.setVisible(true);
            } else
                btn_editName.setVisible(false);

            btn_editSDT.setVisible(false);
            lb_sodienthoai.setVisible(true);

            // The edit buttons are placed 5 px right of the labels, using the labels' current
            // widths. This runs after show has set the name text.
            btn_editName.setPosition(lblName.getX() + lblName.getWidth() + 5, lblName.getY() - 2);
            warningName.setPosition(btn_editName.getX() + btn_editName.getWidth() - 10, btn_editName.getY() + 10);
            btn_editSDT.setPosition(lb_sodienthoai.getX() + lb_sodienthoai.getWidth() + 5, lb_sodienthoai.getY() - 2);

            // For example, typeActive 3 shows the active button and its warning and blanks the
            // phone text. typeActive 9 or 10 hides both and keeps the phone number.
            if (InfoGame.typeActive != 9 && InfoGame.typeActive != 10) {
                warningActive.setVisible(true);
                btn_active.setVisible(true);
                btn_editSDT.setVisible(false);
                lb_sodienthoai.setText("");
            } else {
                btn_active.setVisible(false);
                warningActive.setVisible(false);
            }
            // When isAG is set, the change-pass button is placed 25 px in from the right edge.
            // Otherwise it is centred at three quarters of the width.
            if (mainInfo.isAG)
                btnChangPass.setPosition(getWidth() - btnChangPass.getWidth() - 25, 30);
            else
                btnChangPass.setPosition(getWidth() * 3 / 4 - btnChangPass.getWidth() / 2, 30);
            btnHistoryTrans.setVisible(true);
        } else {
            btnChangPass.setPosition(getWidth() * 3 / 4 - btnChangPass.getWidth() / 2, 30);
            btn_active.setVisible(false);
            btn_editName.setVisible(false);
            btnChangPass.setVisible(false);
            btnChangAva.setVisible(false);
            btn_editSDT.setVisible(false);
            lb_sodienthoai.setVisible(false);
            lb_sodienthoai0.setVisible(false);
            btnHistoryTrans.setVisible(false);
        }
        if (BaseInfo.gI().storeConfig.inReview()) {
            btn_active.setVisible(false);
            btnChangPass.setVisible(false);
            warningActive.setVisible(false);
            warningName.setVisible(false);
            btnHistoryTrans.setVisible(false);
        }
        level.setInfo(mainInfo.level, 2);
        this.isMe = isMe;

        // The previous pane is removed before a new one is built, so repeated calls do not stack
        // panes.
        if (scrollPane != null)
            removeActor(scrollPane);

        // The tiles and values are parallel by index, and createGroup formats indexes 0 and 3 as
        // money. Adding a statistic means extending both in the same order and checking those
        // index tests.
        String[] tiles = {"TotalMoney", "TotalWin", "TotalLose", "BiggestMoney", "LastLogin"};
        Vector<String> values = new Vector<>();
        values.add(mainInfo.money + "");
        values.add(mainInfo.soLanThang + "");
        values.add(mainInfo.soLanThua + "");
        values.add(mainInfo.soTienMax + "");
        values.add(mainInfo.LanDangNhapCuoi);

        Table table = new Table();
        table.align(Align.topLeft);
        // Each value adds one row holding a 200 x 45 group built by createGroup.
        for (int i = 0; i < values.size(); i++) {
            table.row();
            table.add(createGroup(tiles[i], values.get(i), i, isMe));
        }

        scrollPane = new ScrollPane(table, ResourceManager.shared().skinMain);
        // Horizontal scrolling is disabled and only vertical scrolling is allowed.
        scrollPane.setScrollingDisabled(true, false);

        // With the panel 420 px tall, the pane is 240 px tall and spans y = 110 to 350, above the
        // bottom buttons. It is centred 10 px right of the three-quarter mark.
        scrollPane.setSize(getWidth() / 2 - 20, getHeight() - 180);
        scrollPane.setPosition(getWidth() * 3 / 4 - scrollPane.getWidth() / 2 + 10, 110);
        scrollPane.setTouchable(Touchable.childrenOnly);
        addActor(scrollPane);
    }

    boolean isMe;
    ScrollPane scrollPane;

    /**
     * The index i chooses the formatting. Rows 0 and 3 are parsed with Integer.parseInt and shown
     * as money without a unit, so a value that does not parse as an int throws
     * NumberFormatException. The other rows are shown as given.
     */
    private Group createGroup(String tile, String value, int i, boolean isMe) {
        Group group = new Group();
        Image image = new Image(ResourceManager.shared().atlasMainBum.findRegion("thongtin_dot"));
        image.setSize(image.getWidth() * 0.5f, image.getHeight() * 0.5f);
        group.addActor(image);

        group.setSize(200, 45);

        MyLabel title = new MyLabel(tile, ":", new Label.LabelStyle(ResourceManager.shared().fontBold, new Color(254, 255, 151, 1)));
        group.addActor(title);
        // The title starts 30 px right of the dot image. It is 150 px wide and wraps, so long
        // titles grow downward.
        title.setPosition(30, -5);
        title.setWidth(150);
        title.setWrap(true);
        title.setTouchable(Touchable.disabled);
        title.setFontScale(0.8f);
        if (i == 3)
            value = BaseInfo.formatMoneyDetailNoUnit(Integer.parseInt(value));
        else if (i == 0)
            value = BaseInfo.formatMoneyDetailNoUnit(Integer.parseInt(value));

        Label lb_value = new Label(value, ResourceManager.shared().skinMain);
        // Row 0 uses the money font at 0.8 scale, with y at -10. The other rows use the skin's
        // label style at 0.9 scale, with y at -8.
        if (i == 0) {
            lb_value = new Label(value, new Label.LabelStyle(ResourceManager.shared().fontMoney, Color.WHITE));
            lb_value.setPosition(200, -10);
            lb_value.setFontScale(0.8f);
        } else {
            lb_value.setFontScale(0.9f);
            lb_value.setPosition(200, -8);
        }
        // The value label has a fixed size of 130 x 36 and wraps, so long text breaks within the
        // 200 px row instead of widening it.
        lb_value.setWidth(130);
        lb_value.setHeight(36);
        lb_value.setWrap(true);
        group.addActor(lb_value);

        lb_value.setWrap(true);
        lb_value.setTouchable(Touchable.disabled);
        return group;
    }
}
