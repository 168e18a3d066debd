/*
 * Builds a coin-purchase popup for one payment provider. initGroup lays out a scaled nine-patch
 * background, a title, a subtitle and a close button that hides the owning dialog, and it sizes
 * the group from the background. show(providerId) rebuilds a scrollable table with one DepositItem
 * per entry of the shared deposit list whose providerId matches, then shows the group. Each
 * DepositItem picks its frame, badge, text colour and gold icon from the entry's flags and price.
 * A click on a row or its button either passes the entry's link to the payment UI (provider 999)
 * or asks the server for a deposit link, and then shows the waiting dialog.
 */
package com.game.kaola.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.components.DepositItemInfo;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.BaseGroup;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyLabel;

public class GroupDepositList extends BaseGroup {

    private Image bkg;
    private MyLabel lbTitle;
    private MyLabel imgSubtitle;
    private ScrollPane panel;

    public GroupDepositList(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    /**
     * The list must be built before show() so the new rows are already attached when the group
     * appears. Its size comes from this group's size, which initGroup sets.
     */
    public void show(int providerId) {
        createList(providerId);
        show();
    }

    @Override
    public void initGroup() {

        // Create background
        NinePatch ninePatch = new NinePatch(ResourceManager.shared().atlasMainBum.findRegion("buy_background"), 40, 40, 100, 40);
        // The borders are 40 left, 40 right, 100 top and 40 bottom, and they are not stretched;
        // scaling by 0.5 halves them, and the Image takes that halved patch size as its default
        // size.
        ninePatch.scale(0.5f, 0.5f);

        bkg = new Image(ninePatch);
        // The group size below is read after this trim, so it matches the shortened frame rather
        // than the full patch.
        bkg.setSize(bkg.getWidth(), bkg.getHeight() - 20);
        bkg.setPosition(0, 5);
        addActor(bkg);

        setSize(bkg.getWidth(), bkg.getHeight());
        // A centred origin makes any scale or rotation of the whole popup pivot around its middle.
        setOrigin(getWidth() / 2, getHeight() / 2);

        LabelStyle style = new LabelStyle(ResourceManager.shared().fontBold, Color.WHITE);
        lbTitle = new MyLabel("BuyCoins", style);
        lbTitle.setWidth(getWidth() / 2);
        lbTitle.setAlignment(Align.center);
        addActor(lbTitle);

        imgSubtitle = new MyLabel("FirstPurchaseBonus", ResourceManager.shared().fontNormal, Color.WHITE);
        imgSubtitle.setWidth(getWidth() / 2);
        imgSubtitle.setFontScale(0.5f);
        imgSubtitle.setAlignment(Align.left);
        addActor(imgSubtitle);
        // x works out to 60 - W/4 for group width W. For W = 400 the half-width label starts at x
        // = -40, and its text is left-aligned inside that box.
        imgSubtitle.setPosition(-getWidth() / 2 + imgSubtitle.getWidth() / 2 + 60, getHeight() - imgSubtitle.getHeight() - 80);

        //close
        MyButton btnClose = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("buy_close"), 0.4f) {
            @Override
            public void precessClicked() {
                // This hides the whole owning dialog, not just this group.
                dialog.onHide();
            }

        };
        addActor(btnClose);
        // x = W/2 - W/4 - 15 = W/4 - 15, which centres the half-width title 15 px left of the
        // group's middle.
        lbTitle.setPosition(getWidth() / 2 - lbTitle.getWidth() / 2 - 15, getHeight() - lbTitle.getHeight() - 50);
        btnClose.setPosition(getWidth() - btnClose.getWidth() - 15, getHeight() - btnClose.getHeight() - 60);
    }

    /**
     * Builds the list of deposit items for the given provider
     */
    void createList(int providerId) {
        //Remove the old list
        if (panel != null) {
            // Dropping the old pane keeps repeated show calls from stacking lists. The panel field
            // always points at the newest pane.
            removeActor(panel);
        }
        //Prepare the new list
        Table tb = new Table();
        // Top alignment makes a short list start at the top of the scroll area instead of floating
        // in its middle.
        tb.align(Align.top);

        panel = new ScrollPane(tb);
        // For a 400x500 group, the pane is 340x280 and covers y = 75..355, which leaves the header
        // area above it free.
        panel.setSize(getWidth() - 60, getHeight() - 220);
        panel.setPosition(0, 75);

        //Add the items belonging to this provider
        for (int i = 0; i < BaseInfo.gI().listDepositItem.size(); i++) {
            DepositItemInfo item = BaseInfo.gI().listDepositItem.get(i);
            if (item.providerId == providerId) {
                // Calling row() before each add puts every item on its own line.
                tb.row();
                tb.add(new DepositItem(item));
            }
        }
        addActor(panel);
    }

    /**
     * The whole layout is fixed in the constructor. The info passed in is captured by both click
     * handlers and is read again at click time.
     */
    public class DepositItem extends Group {

        private Image bkgItem;
        private Image iconGold;
        private Image iconSpecial;
        private MyLabel lbSpecial;
        private Label lbMoneyGet;
        private Label lbMoneyWas;
        private Image imgExtra;
        private Label lbExtra;
        private Image imgLucky;

        public DepositItem(DepositItemInfo info) {
            // Either flag gives the highlighted frame; entries with neither flag get the plain
            // frame.
            if (info.isBestValue || info.isMostPopular) {
                Drawable drawable = new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("khung-vang-khong-lo"));
                bkgItem = new Image(drawable);
            } else {
                Drawable drawable = new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("khung-tim-khong-lo"));
                bkgItem = new Image(drawable);
            }
            bkgItem.setSize(bkgItem.getWidth() * 0.5f, bkgItem.getHeight() * 0.5f);
            // The group is 60 px wider than the frame, so the lucky tag placed at frameWidth - 20
            // still lies inside the group's bounds.
            setSize(bkgItem.getWidth() + 60, bkgItem.getHeight());
            addActor(bkgItem);
            //iconGold
            iconGold = new Image(ResourceManager.shared().atlasMainBum.findRegion("buy_gold1"));
            iconGold.setSize(iconGold.getWidth() * 0.5f, iconGold.getHeight() * 0.5f);
            addActor(iconGold);

            iconSpecial = new Image(ResourceManager.shared().atlasMainBum.findRegion("a-best"));
            iconSpecial.setSize(iconSpecial.getWidth() * 0.5f, iconSpecial.getHeight() * 0.5f);
            addActor(iconSpecial);

            // The label starts out as the best-value badge. The flag branch further down swaps it
            // to most-popular or hides it.
            lbSpecial = new MyLabel("BestValue");
            lbSpecial.setSize(iconSpecial.getWidth(), iconSpecial.getHeight());
            lbSpecial.setFontScale(0.8f);
            lbSpecial.setAlignment(Align.center);
            // The inner label may be null, so alignment is only applied to it when it exists.
            if (lbSpecial.label != null) {
                lbSpecial.label.setAlignment(Align.center);
            }
            addActor(lbSpecial);

            //Money
            LabelStyle labelStyle = new LabelStyle(ResourceManager.shared().font, Color.WHITE);
            lbMoneyGet = new Label(BaseInfo.formatMoneyDetailNoUnit(info.coinGet) + " coins", labelStyle);
            // Both amount labels share this quarter-frame width, so their centred texts line up in
            // one column.
            lbMoneyGet.setWidth(bkgItem.getWidth() * 1 / 4);
            lbMoneyGet.setAlignment(Align.center);
            lbMoneyGet.setFontScale(1f);
            //Price Old
            labelStyle = new LabelStyle(ResourceManager.shared().font, Color.GRAY);
            lbMoneyWas = new Label(BaseInfo.formatMoneyDetailNoUnit(info.coinWas) + " coins", labelStyle);
            lbMoneyWas.setWidth(lbMoneyGet.getWidth());
            lbMoneyWas.setAlignment(Align.center);
            lbMoneyWas.setFontScale(0.9f);

            addActor(lbMoneyGet);
            addActor(lbMoneyWas);
            // Line Old Price
            Image lineOldPrice = new Image(ResourceManager.shared().atlasMainBum.findRegion("line_old_price"));
            // The strike line takes the text's preferred width, not the label's box width, and is
            // later centred over the label so it only crosses the text.
            lineOldPrice.setWidth(lbMoneyWas.getPrefWidth());
            addActor(lineOldPrice);
            //Extra
            imgExtra = new Image(ResourceManager.shared().atlasMainBum.findRegion("extra-khong-chu"));
            imgExtra.setSize(imgExtra.getWidth() * 0.5f, imgExtra.getHeight() * 0.5f);
            addActor(imgExtra);

            Label lbExtraTitle = new Label(ResourceManager.shared().BundleLang.format("EXTRA"), new LabelStyle(ResourceManager.shared().fontBold, Color.FIREBRICK));
            lbExtraTitle.setWidth(imgExtra.getWidth());
            lbExtraTitle.setFontScale(0.6f);
            lbExtraTitle.setAlignment(Align.center);
            addActor(lbExtraTitle);
            //Rate Extra
            lbExtra = new Label(info.extra + "%", new LabelStyle(ResourceManager.shared().font, Color.WHITE));
            lbExtra.setWidth(imgExtra.getWidth());
            lbExtra.setFontScale(0.8f);
            lbExtra.setAlignment(Align.center);

            addActor(lbExtra);
            //Lucky
            imgLucky = new Image(ResourceManager.shared().atlasMainBum.findRegion("buy_salesale"));
            imgLucky.setSize(imgLucky.getWidth() * 0.5f, imgLucky.getHeight() * 0.5f);
            addActor(imgLucky);
            //btn Buy
            MyButton button = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("buy_button"), 0.5f,
                    "$" + info.price, ResourceManager.shared().fontBold, Color.WHITE) {

                @Override
                public void precessClicked() {
                    // Provider 999 goes straight to client-side payment with the entry's link. Any
                    // other provider asks the server for a link by item id and provider. Both
                    // paths show the waiting dialog.
                    if (info.providerId == 999) {
                        System.out.println("Purchase Product: " + info.link);
                        mainGame.ui.onPayment(info.link);
                    } else {
                        SendData.requestLinkDeposit(info.id, info.providerId);
                    }
                    mainGame.mainScreen.dialogWaitting.onShow();
                }
            };
            // Prices above 0.9 are shown truncated to whole dollars, so 4.99 shows as "$4". Lower
            // prices keep the full float text set above, such as "$0.5".
            if (info.price > 0.9f) {
                button.setText("$" + (int) info.price);
            }
            addActor(button);

            //SetPosition
            iconSpecial.setPosition(-10, -4);
            lbSpecial.setPosition(iconSpecial.getX() - 4, lbSpecial.getY() - 3);
            iconGold.setPosition(20, bkgItem.getHeight() / 2 - iconGold.getHeight() / 2);
            // The new amount sits just above the frame's vertical centre and the old amount just
            // below it. Their x depends on the badge width even when the badge is hidden.
            lbMoneyGet.setPosition(iconSpecial.getWidth() - 10, bkgItem.getHeight() / 2 + 0);
            lbMoneyWas.setPosition(lbMoneyGet.getX(), bkgItem.getHeight() / 2 - lbMoneyWas.getHeight() - 0);
            lineOldPrice.setPosition(lbMoneyWas.getX() + lbMoneyWas.getWidth() / 2 - lineOldPrice.getWidth() / 2, lbMoneyWas.getY() + lbMoneyWas.getHeight() / 2 + 1);
            lineOldPrice.rotateBy(0);

            // The group width is the frame width F plus 60, so x = (F + 60)/2 - 30 = F/2, and the
            // extra box starts at the frame's midpoint.
            imgExtra.setPosition(getWidth() / 2 - 30, bkgItem.getHeight() / 2 - imgExtra.getHeight() / 2 + 1);
            lbExtraTitle.setPosition(imgExtra.getX(), 26);
            lbExtra.setPosition(imgExtra.getX(), 8);

            // The buy button's right edge stays 50 px inside the frame's right edge. The lucky tag
            // starts 20 px before the frame's end and reaches into the extra 60 px of group width.
            button.setPosition(bkgItem.getWidth() - button.getWidth() - 50, bkgItem.getHeight() / 2 - button.getHeight() / 2 + 2);
            imgLucky.setPosition(bkgItem.getWidth() - 20, bkgItem.getHeight() / 2 - imgLucky.getHeight() / 2);

            //Set IsMostPopular
            if (info.isMostPopular) {
                iconSpecial.setVisible(true);
                lbSpecial.setVisible(true);
                iconGold.setVisible(false);
                iconSpecial.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("a-most")));
                lbSpecial.setText("MostPopular");
                if (lbSpecial.label != null) {
                    lbSpecial.label.setAlignment(Align.center);
                }
                lbMoneyGet.setColor(Color.BLACK);
            } else if (info.isBestValue) {
                iconSpecial.setVisible(true);
                lbSpecial.setVisible(true);
                iconGold.setVisible(false);
                iconSpecial.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("a-best")));
                lbSpecial.setText("BestValue");
                if (lbSpecial.label != null) {
                    lbSpecial.label.setAlignment(Align.center);
                }
                lbMoneyGet.setColor(Color.BLACK);
            } else {
                iconGold.setVisible(true);
                iconSpecial.setVisible(false);
                lbSpecial.setVisible(false);
                lbMoneyGet.setColor(Color.WHITE);

                String imgGold;
                // Plain entries get a gold icon by price tier: 9.99 gives buy_gold1, 4.99 gives
                // buy_gold2, 2.99 gives buy_gold3, and 0.99 gives buy_gold4.
                if (info.price > 9.5) {
                    imgGold = "buy_gold1";
                } else if (info.price > 4.5) {
                    imgGold = "buy_gold2";
                } else if (info.price > 2.5) {
                    imgGold = "buy_gold3";
                } else {
                    imgGold = "buy_gold4";
                }
                Drawable drawable = new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion(imgGold));
                // The throwaway Image only supplies the new region's natural size. iconGold was
                // sized earlier from buy_gold1.
                Image img = new Image(drawable);
                iconGold.setDrawable(drawable);
                iconGold.setSize(img.getWidth() * 0.5f, img.getHeight() * 0.5f);
                iconGold.setPosition(50 - iconGold.getWidth() / 2, bkgItem.getHeight() / 2 - iconGold.getHeight() / 2);
            }
            //Set IsLucky
            imgLucky.setVisible(info.isLucky);

            // The whole row is clickable and runs the same purchase path as the buy button.
            addListener(new ClickListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    if (info.providerId == 999) {
                        System.out.println("Purchase Product: " + info.link);
                        mainGame.ui.onPayment(info.link);
                    } else {
                        SendData.requestLinkDeposit(info.id, info.providerId);
                    }
                    mainGame.mainScreen.dialogWaitting.onShow();
                }
            });
        }
    }
}
