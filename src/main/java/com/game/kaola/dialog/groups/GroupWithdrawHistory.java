/*
 * Builds the withdrawal history panel of a dialog. initGroup lays out a nine-patch frame, a title,
 * a support button and a close button, and sizes the group to the frame. createList then turns a
 * list of transactions into rows of the inner TransItem class inside a vertical-only ScrollPane,
 * with a header row of matching column labels placed just above it. The header and every row use
 * the same six column widths, so they line up. initGroup must run first, because createList reads
 * the width and height it sets.
 */
package com.game.kaola.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.components.TransactionItem;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.BaseGroup;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyLabel;

import java.util.ArrayList;

public class GroupWithdrawHistory extends BaseGroup {
    protected Image bkg;
    /**
     * Scroll pane holding the current rows; it is kept so the next createList call can remove it
     * before adding a new one.
     */
    private ScrollPane panel;

    public GroupWithdrawHistory(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    @Override
    public void initGroup() {
        // The four numbers are the left, right, top and bottom edges of the region that do not
        // stretch; scale then halves them so the frame's borders draw thinner.
        NinePatch ninePatchBkg = new NinePatch(ResourceManager.shared().atlasMainBum.findRegion("deposit_background"), 40, 40, 100, 40);
        ninePatchBkg.scale(0.5f, 0.5f);
        bkg = new Image(ninePatchBkg);
        // Trims 40 off the height; with the y of 15, the frame's top runs 15 past the group
        // height, which is set next from these reduced sizes.
        bkg.setSize(bkg.getWidth(), bkg.getHeight() - 40);
        bkg.setPosition(0, 15);
        this.addActor(bkg);

        // Every position below is computed from this size, so it has to be set before any child is
        // placed.
        this.setSize(bkg.getWidth(), bkg.getHeight());
        this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);

        MyLabel labelTitle = new MyLabel("WithdrawHistoryTitle", new Label.LabelStyle(ResourceManager.shared().fontBold, Color.WHITE));
        labelTitle.setWidth(bkg.getWidth() / 2);
        labelTitle.setAlignment(Align.center);
        // Centres a half-width label horizontally and puts it 10 below the group's top.
        labelTitle.setPosition(bkg.getX() + bkg.getWidth() / 2 - labelTitle.getWidth() / 2, this.getHeight() - labelTitle.getHeight() - 10);
        addActor(labelTitle);

        MyButton btnFB = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("icon-sp-message"), 0.5f, "ClickSupport", ResourceManager.shared().font, Color.WHITE){
            @Override
            public void precessClicked() {
                mainGame.mainScreen.game.ui.openFacebookMessage(BaseInfo.gI().getFacebookIdSupport());
            }
        };
        // The caption is as wide as the group, right-aligned and moved left by the group width
        // plus 5, so it spans x -w-5 to -5 relative to the button and its text ends 5 left of the
        // icon.
        btnFB.myLabel.setWidth(this.getWidth());
        btnFB.myLabel.setAlignment(Align.right);
        btnFB.myLabel.setPosition(-this.getWidth() - 5, -2);
        btnFB.setPosition(this.getWidth() - btnFB.getWidth() - 20, 25);
        addActor(btnFB);

        MyButton btnClose = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("inbox_close"), .4f) {
            @Override
            public void precessClicked() {
                // Hides the whole dialog, not only this group.
                dialog.onHide();
            }
        };
        // Moves the button 30 past the right edge and 10 above the top, so it overhangs the
        // frame's corner.
        btnClose.setPosition(this.getWidth() - btnClose.getWidth() + 30, this.getHeight() - btnClose.getHeight() + 10);
        addActor(btnClose);

        MyLabel labelTitleTrans = new MyLabel("ThisYourListWithdrawTrans", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        labelTitleTrans.setPosition(30, this.getHeight()  - 80);
    }


    /**
     * Rebuilds the rows from trans, and each call replaces the previous scroll pane. Items are
     * changed in place: every giftname is overwritten and an id suffix may be cut off, so passing
     * the same list again parses the already shortened ids a second time. Each trans_id must be
     * non-null.
     */
    public void createList(ArrayList<TransactionItem> trans) {
        System.out.println("List Transaction: " + trans.size());
        if (panel != null) {
            this.removeActor(panel);
        }
        Table table = new Table();
        table.align(Align.top);
        // Sample entries; they are never added to the list
        TransactionItem tran2 = new TransactionItem();
        tran2.trans_id = "4550795_259_1622480411071";
        tran2.moneyReal = 2;
        tran2.status = 0;
        tran2.moneyCoin = 20000000;
        tran2.request_time = "26/10/2019";

        TransactionItem tran3 = new TransactionItem();
        tran3.trans_id = "4550795_259_1622480411073_1";
        tran3.moneyReal = 2;
        tran3.status = 1;
        tran3.moneyCoin = 20000000;
        tran3.request_time = "26/10/2019";

        TransactionItem tran4 = new TransactionItem();
        tran4.trans_id = "4550795_259_1622480411072_2";
        tran4.moneyReal = 2;
        tran4.status = 2;
        tran4.moneyCoin = 20000000;
        tran4.request_time = "26/10/2019";

        for (int i = 0 ; i < trans.size() ; i++) {
            // Every row starts as Wing; only an id ending in _2 becomes Emoney.
            trans.get(i).giftname = "Wing";
            String id = trans.get(i).trans_id;
            // Looks at the last two characters. An id like 4550795_259_1622480411072_2 ends in _2,
            // which split turns into an empty string and 2, so the row shows Emoney and the id is
            // cut to 4550795_259_1622480411072. An ending of _1 is cut too but keeps Wing, while
            // an ending of two digits gives one piece and is left alone.
            if (id.length() > 2){
                String last = id.substring(id.length() - 2);
                String lastToArray[] = last.split("_");
                if (lastToArray.length > 1) {
                    if (lastToArray[1].equals("2")) {
                        trans.get(i).giftname = "Emoney";
                    }
                    trans.get(i).trans_id = trans.get(i).trans_id.substring(0, trans.get(i).trans_id.length() - 2);
                }
            }
            // Calling row before each add puts every TransItem on its own line of the table.
            table.row();
            table.add(new TransItem(trans.get(i), this.getWidth()));
        }


        panel = new ScrollPane(table);
        // With group height h, the pane spans y 75 to h-105, leaving room below for the support
        // button and above for the header and title.
        panel.setSize(this.getWidth(), this.getHeight() - 180);
        panel.setPosition(0, 75);
        // Only vertical scrolling is allowed, since each row is exactly as wide as the group.
        panel.setScrollingDisabled(true, false);
        addActor(panel);


        Group titleGroup = new Group();
        titleGroup.setSize(this.getWidth(), 50);
        Label.LabelStyle labelStyle = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
        Label labelId = new Label("ID", labelStyle);
        Label labelMoney = new Label("Money Get", labelStyle);
        Label labelCoin = new Label("Coin", labelStyle);
        Label labelStatus = new Label("Status", labelStyle);
        Label labelTime = new Label("Time", labelStyle);
        Label labelReceiver = new Label("", labelStyle);

        // The shares of 3.5, 1, 2.5, 1, 2.5 and 1.5 twelfths add up to the full width and match
        // TransItem, so each header sits over its values; at a width of 600 they are 175, 50, 125,
        // 50, 125 and 75.
        labelId.setWidth(this.getWidth() * 3.5f/12);
        labelMoney.setWidth(this.getWidth() * 1.0f/12);
        labelCoin.setWidth(this.getWidth() * 2.5f/12);
        labelStatus.setWidth(this.getWidth() * 1.0f/12);
        labelTime.setWidth(this.getWidth() * 2.5f/12);
        labelReceiver.setWidth(this.getWidth()  * 1.5f/12);

        // The first five columns are chained left to right; the last is pinned to the right edge,
        // which at 10.5 twelfths is exactly where the fifth one ends.
        labelId.setPosition(0, 10);
        labelMoney.setPosition(labelId.getX() + labelId.getWidth() + 0, 10);
        labelCoin.setPosition(labelMoney.getX() + labelMoney.getWidth() + 0, 10);
        labelStatus.setPosition(labelCoin.getX() + labelCoin.getWidth() + 0, 10);
        labelTime.setPosition(labelStatus.getX() + labelStatus.getWidth() + 0, 10);
        labelReceiver.setPosition(this.getWidth() - labelReceiver.getWidth() - 0, 10);

        labelId.setFontScale(0.8f);
        labelMoney.setFontScale(0.8f);
        labelCoin.setFontScale(0.8f);
        labelStatus.setFontScale(0.8f);
        labelTime.setFontScale(0.8f);
        labelReceiver.setFontScale(0.8f);

        labelId.setAlignment(Align.center);
        labelMoney.setAlignment(Align.center);
        labelCoin.setAlignment(Align.center);
        labelStatus.setAlignment(Align.center);
        labelTime.setAlignment(Align.center);
        labelReceiver.setAlignment(Align.center);

        titleGroup.addActor(labelId);
        titleGroup.addActor(labelMoney);
        titleGroup.addActor(labelCoin);
        titleGroup.addActor(labelStatus);
        titleGroup.addActor(labelTime);
        titleGroup.addActor(labelReceiver);


        addActor(titleGroup);

        // Places the header directly on top of the pane, at y h-105 for a group of height h.
        titleGroup.setPosition(panel.getX(), panel.getY() + panel.getHeight());
        // Starts the list scrolled to its top.
        panel.setScrollY(0);
    }

    /**
     * One 50-high row for a single transaction, laid out over the given width with the same column
     * shares as the header in createList.
     */
    public class TransItem extends Group {

        public TransItem(TransactionItem tran, float width) {
            System.out.println("Trans Item: " + tran.trans_id + " " + width);
            this.setSize(width, 50);
            Image imgLine = new Image(ResourceManager.shared().atlasMainBum.findRegion("selectroom_line"));
            // Stretches the line image over the whole row; it is added first so it draws under the
            // labels.
            imgLine.setSize(this.getWidth(), this.getHeight());
            addActor(imgLine);

            // Status 0 shows Fail, 1 shows Success, and any other value, negative ones included,
            // shows Pending.
            String status = "Fail";
            if (tran.status == 0) {
                status = "Fail";
            } else if (tran.status == 1){
                status = "Success";
            } else {
                status = "Pending";
            }
            Label.LabelStyle labelStyle = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
            Label labelId = new Label(tran.trans_id, labelStyle);
            // Money gets a dollar sign in front; the coin amount goes through the same formatter
            // without it.
            Label labelMoney = new Label("$" + BaseInfo.formatMoneyDetailNoUnit(tran.moneyReal), labelStyle);
            Label labelCoin = new Label(BaseInfo.formatMoneyDetailNoUnit(tran.moneyCoin), labelStyle);
            Label labelStatus = new Label(status, labelStyle);
            Label labelTime = new Label(tran.request_time, labelStyle);
            // giftname holds the Wing or Emoney value assigned in createList.
            Label labelReceiver = new Label(tran.giftname, labelStyle);

            labelId.setFontScale(0.8f);
            labelMoney.setFontScale(0.8f);
            labelCoin.setFontScale(0.8f);
            labelStatus.setFontScale(0.8f);
            labelTime.setFontScale(0.8f);
            labelReceiver.setFontScale(0.8f);


            // Widths come from the row width passed in; centre alignment then centres each text
            // within its own column.
            labelId.setWidth(getWidth() * 3.5f/12);
            labelMoney.setWidth(getWidth() * 1.0f/12);
            labelCoin.setWidth(getWidth() * 2.5f/12);
            labelStatus.setWidth(getWidth() * 1.0f/12);
            labelTime.setWidth(getWidth() * 2.5f/12);
            labelReceiver.setWidth(getWidth() * 1.5f/12);

            labelId.setPosition(0, 10);
            labelMoney.setPosition(labelId.getX() + labelId.getWidth() + 0, 10);
            labelCoin.setPosition(labelMoney.getX() + labelMoney.getWidth() + 0, 10);
            labelStatus.setPosition(labelCoin.getX() + labelCoin.getWidth() + 0, 10);
            labelTime.setPosition(labelStatus.getX() + labelStatus.getWidth() + 0, 10);
            labelReceiver.setPosition(getWidth() - labelReceiver.getWidth() - 0, 10);

            labelId.setAlignment(Align.center);
            labelMoney.setAlignment(Align.center);
            labelCoin.setAlignment(Align.center);
            labelStatus.setAlignment(Align.center);
            labelTime.setAlignment(Align.center);
            labelReceiver.setAlignment(Align.center);

            addActor(labelId);
            addActor(labelMoney);
            addActor(labelCoin);
            addActor(labelStatus);
            addActor(labelTime);
            addActor(labelReceiver);
        }
    }
}
