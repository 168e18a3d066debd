/*
 * Builds the full-screen overlay where a Chắn player picks the winning kinds to declare ("xướng
 * ù") and sends them to the server, and where players later see a countdown and the result text.
 * Clicking a row in the scrolling picker records a KieuU in list_U, and setInfo copies the joined
 * selection into a wrapped label on a nine-patch scroll that grows to fit the text. The show and
 * showUDe variants wait 3 seconds before revealing the overlay, then choose which controls are
 * visible and restart the countdown that act redraws each frame. reset clears the selection and
 * restores every row; show(int[], int) and the XÓA button run it.
 */
package com.game.kaola.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.ChildScrListener;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.stagegame.casino.ChanStage4;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyButton;

import java.util.ArrayList;

public class UChan extends Group{
    /**
     * Selected kinds in click order; button_U sends them in this order, and counted kinds are
     * upgraded in place so each keeps the position of its first click.
     */
    private final ArrayList<KieuU> list_U = new ArrayList<>();
    /**
     * Row labels in the same order as listView; reset relies on that order to restore each row's
     * text by index.
     */
    private final ArrayList<Label> labels = new ArrayList<>();
    /**
     * A kind's position in this array is its id: getID returns the index and button_U sends it
     * plus one, so reordering or inserting entries changes what the server receives.
     */
    String[] list = {
            "Xuông", "Thông", "Chì", "Thiên ù", "Địa ù",
            "Tôm", "2 Tôm", "3 Tôm", "4 Tôm", "Lèo",
            "2 Lèo", "4 Lèo", "Bạch định", "Tám đỏ", "Kính tứ Chi",
            "Thập thành", "Có thiên khai", "2 thiên khai", "3 thiên khai", "4 thiên khai",
            "Có ăn bòn", "2 bòn", "3 bòn", "4 bòn", "Ù Bòn",
            "Có chíu", "2 chíu", "3 chíu", "4 chíu", "Chíu Ù",
            "Bạch thủ", "Bạch thủ chi", "Không Chắn", "Hoa rơi cửa phật",
            "Cá lội sân đình", "Nhà lầu xe hơi HRCP", "Ngư ông bắt cá"
    };

    /**
     * One picker row per entry; counted kinds appear here only at their first level, and their
     * higher levels are looked up in list as the row is clicked.
     */
    String[] listView = {
            "Xuông", "Thông", "Chì", "Thiên ù", "Địa ù",
            "Tôm", "Lèo", "Bạch thủ", "Bạch thủ chi", "Bạch định",
            "Tám đỏ", "Có chíu", "Có ăn bòn", "Chíu Ù", "Ù Bòn",
            "Có thiên khai", "Kính tứ Chi", "Thập thành", "Không Chắn", "Hoa rơi cửa phật",
            "Cá lội sân đình", "Nhà lầu xe hơi HRCP", "Ngư ông bắt cá"
    };

    ChanStage4 chanStage;
    Image scroll;
    /**
     * Height of the scroll image as created, used by setInfo as the smallest height the scroll may
     * shrink to.
     */
    float minH;
    private final Label label;
    private final Group xuongU;
    /**
     * Row backgrounds, indexed like listView; the color holds the row state: white for unpicked,
     * green for a counted kind below its last level, red for locked.
     */
    private final Image[] list_bkg;
    public MyButton button_U, button_server_U;
    MyButton button_xemnoc;
    private final ChanArrayCard cardHand;
    public Label lb_time;
    /**
     * Seconds the countdown starts from, counted down from timeReceiveTurn in act.
     */
    long turntime;
    long timeReceiveTurn;
    public MyButton button_Xoa;

    public UChan(ChanStage4 chanStage) {
        this.chanStage = chanStage;
        // Covers the whole screen.
        setSize(MainGame._WIDGTH, MainGame._HEIGHT);
        // Only children take touches, so touches on empty parts of the group are not consumed by
        // the group itself.
        setTouchable(Touchable.childrenOnly);
        Image bkg = new Image(ResourceManager.shared().atlasMain.findRegion("dialog_bkg"));
        // Sized 100 larger than the screen and then centered, so the 0.8-alpha backdrop overhangs
        // by 50 on each side and dims everything beneath the overlay.
        bkg.setSize(MainGame._WIDGTH  + 100, MainGame._HEIGHT + 100);
        bkg.setTouchable(Touchable.disabled);
        bkg.setColor(bkg.getColor().r, bkg.getColor().g, bkg.getColor().b, 0.8f);
        bkg.setPosition(MainGame._WIDGTH / 2 - bkg.getWidth() / 2, MainGame._HEIGHT / 2 - bkg.getHeight() / 2);
        addActor(bkg);

        scroll = new Image(ResourceManager.shared().atlasMain.findRegion("scroll"));
        NinePatch tes = new NinePatch(ResourceManager.shared().atlasMain.findRegion("scroll"), 20, 20, 20, 20);
        scroll = new Image(tes);
        minH = scroll.getHeight();
        // Starts in the shifted layout that setPosition(false) also uses, 50 to the right of
        // center.
        scroll.setPosition(MainGame._WIDGTH / 2 - scroll.getWidth() / 2 + 50, MainGame._HEIGHT - scroll.getHeight());
        label = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.BLACK));
        label.setAlignment(Align.center);
        label.setWrap(true);
        // The wrap width leaves 30 on each side of the scroll, matching the x offset of 30 used
        // wherever the label is placed.
        label.setWidth(scroll.getWidth() - 60);
        label.setPosition(scroll.getX() + 30, scroll.getY() + scroll.getHeight() / 2 - label.getHeight() / 2);
        label.setFontScale(0.9f);

        xuongU = new Group();
        addActor(xuongU);

        // The bkg-type region stretches with only its top 70 and bottom 20 pixels kept fixed.
        Image bkg_type = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkg-type"), 0, 0, 70, 20));
        bkg_type.setSize(250, MainGame._HEIGHT - 50);
        bkg_type.setPosition(10, MainGame._HEIGHT - bkg_type.getHeight());
        xuongU.addActor(bkg_type);
        Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
        Table table = new Table();
        list_bkg = new Image[listView.length];
        // Builds one clickable row per listView entry; the label is touch-disabled so clicks land
        // on the row group and its ClickListener.
        for (int i = 0; i < listView.length; i++) {
            String text = listView[i];
            table.row();
            Group group = new Group();
            Label lblName = new Label(text, style);
            labels.add(lblName);
            Image bkgRow = new Image(ResourceManager.shared().atlasMain.findRegion("bkg-label"));
            bkgRow.setSize(bkg_type.getWidth() - 10, bkgRow.getHeight());
            group.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    BaseInfo.gI().startKeyboardNormal();
                    // Counted kinds step up one level per click until their last level locks the row (red);
                    // every other kind is picked once and locked at once.
                    if (!bkgRow.getColor().equals(Color.RED)) {
                        // The first Tôm click adds the base entry; each later click finds the
                        // previous level by its text and overwrites it, so list_U holds a single
                        // Tôm entry.
                        if (lblName.getText().toString().trim().equals("Tôm")) {
                            list_U.add(new KieuU("Tôm", getID("Tôm")));
                            bkgRow.setColor(Color.GREEN);
                            lblName.setText("2 Tôm");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("2 Tôm")) {
                            // rePlace mutates the existing KieuU, so its place in list_U and in
                            // the summary text does not move; for example Tôm, then Chì, then
                            // another Tôm click gives "2 Tôm, Chì".
                            rePlace(getKieuU("Tôm"), new KieuU("2 Tôm", getID("2 Tôm")));
                            bkgRow.setColor(Color.GREEN);
                            lblName.setText("3 Tôm");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("3 Tôm")) {
                            rePlace(getKieuU("2 Tôm"), new KieuU("3 Tôm", getID("3 Tôm")));
                            bkgRow.setColor(Color.GREEN);
                            lblName.setText("4 Tôm");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("4 Tôm")) {
                            rePlace(getKieuU("3 Tôm"), new KieuU("4 Tôm", getID("4 Tôm")));
                            bkgRow.setColor(Color.RED);
                            // The label stays at "4 Tôm" because that is the last level; the red
                            // color now blocks further clicks on this row.
                            lblName.setText("4 Tôm");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("Lèo")) {
                            list_U.add(new KieuU("Lèo", getID("Lèo")));
                            bkgRow.setColor(Color.GREEN);
                            lblName.setText("2 Lèo");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("2 Lèo")) {
                            rePlace(getKieuU("Lèo"), new KieuU("2 Lèo", getID("2 Lèo")));
                            bkgRow.setColor(Color.GREEN);
                            lblName.setText("4 Lèo");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("4 Lèo")) {
                            rePlace(getKieuU("2 Lèo"), new KieuU("4 Lèo", getID("4 Lèo")));
                            bkgRow.setColor(Color.RED);
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("Có thiên khai")) {
                            list_U.add(new KieuU("Có thiên khai", getID("Có thiên khai")));
                            bkgRow.setColor(Color.GREEN);
                            lblName.setText("2 thiên khai");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("2 thiên khai")) {
                            rePlace(getKieuU("Có thiên khai"), new KieuU("2 thiên khai", getID("2 thiên khai")));
                            bkgRow.setColor(Color.GREEN);
                            lblName.setText("3 thiên khai");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("3 thiên khai")) {
                            rePlace(getKieuU("2 thiên khai"), new KieuU("3 thiên khai", getID("3 thiên khai")));
                            bkgRow.setColor(Color.GREEN);
                            lblName.setText("4 thiên khai");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("4 thiên khai")) {
                            rePlace(getKieuU("3 thiên khai"), new KieuU("4 thiên khai", getID("4 thiên khai")));
                            bkgRow.setColor(Color.RED);
                            lblName.setText("4 thiên khai");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("Có ăn bòn")) {
                            list_U.add(new KieuU("Có ăn bòn", getID("Có ăn bòn")));
                            bkgRow.setColor(Color.GREEN);
                            lblName.setText("2 bòn");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("2 bòn")) {
                            rePlace(getKieuU("Có ăn bòn"), new KieuU("2 bòn", getID("2 bòn")));
                            bkgRow.setColor(Color.GREEN);
                            lblName.setText("3 bòn");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("3 bòn")) {
                            rePlace(getKieuU("2 bòn"), new KieuU("3 bòn", getID("3 bòn")));
                            bkgRow.setColor(Color.GREEN);
                            lblName.setText("4 bòn");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("4 bòn")) {
                            rePlace(getKieuU("3 bòn"), new KieuU("4 bòn", getID("4 bòn")));
                            bkgRow.setColor(Color.RED);
                            lblName.setText("4 bòn");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("Có chíu")) {
                            list_U.add(new KieuU("Có chíu", getID("Có chíu")));
                            bkgRow.setColor(Color.GREEN);
                            lblName.setText("2 chíu");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("2 chíu")) {
                            rePlace(getKieuU("Có chíu"), new KieuU("2 chíu", getID("2 chíu")));
                            bkgRow.setColor(Color.GREEN);
                            lblName.setText("3 chíu");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("3 chíu")) {
                            rePlace(getKieuU("2 chíu"), new KieuU("3 chíu", getID("3 chíu")));
                            bkgRow.setColor(Color.GREEN);
                            lblName.setText("4 chíu");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("4 chíu")) {
                            rePlace(getKieuU("3 chíu"), new KieuU("4 chíu", getID("4 chíu")));
                            bkgRow.setColor(Color.RED);
                            lblName.setText("4 chíu");
                            setInfo(getTextU());
                        } else {
                            // Any other kind is added once under its row text and locked at once;
                            // getID maps that text back to its index in list.
                            bkgRow.setColor(Color.RED);
                            list_U.add(new KieuU(lblName.getText().toString(), getID(lblName.getText().toString())));
                            setInfo(getTextU());
                        }
                    }
                }
            });
            list_bkg[i] = bkgRow;
            group.addActor(bkgRow);
            // The group takes the background's size, so the whole row is the click area.
            group.setSize(bkgRow.getWidth(), bkgRow.getHeight());
            group.addActor(lblName);
            lblName.setPosition(0, 0);
            lblName.setSize(group.getWidth(), group.getHeight());
            lblName.setAlignment(Align.center);
            lblName.setWrap(true);
            lblName.setTouchable(Touchable.disabled);
            lblName.setFontScale(0.8f);
            table.add(group);
        }
        ScrollPane pane = new ScrollPane(table,  ResourceManager.shared().skinMain);
        // Only vertical scrolling; the pane is 80 shorter than the panel and sits 20 above its
        // bottom edge.
        pane.setScrollingDisabled(true, false);
        pane.setSize(bkg_type.getWidth(), bkg_type.getHeight() - 80);
        pane.setPosition(bkg_type.getX(), bkg_type.getY() + 20);
        xuongU.addActor(pane);

        button_U = new MyButton(
                ResourceManager.shared().atlasMain.findRegion("button1"),
                ResourceManager.shared().atlasMain.findRegion("button1disable"),
                "XƯỚNG Ù",
                ResourceManager.shared().fontbutton,
                Color.WHITE
        ) {

            @Override
            public void precessClicked() {
                // An empty selection shows a toast and sends nothing.
                if (list_U.size() == 0) {
                    chanStage.screen.toast.showToast("Bạn hãy chọn kiểu ù!");
                } else {
                    int size = list_U.size();
                    byte[] xuongUB = new byte[size];
                    // Ids are shifted by one before sending, so the first list entry goes out as
                    // 1; for example "Chì" at index 2 is sent as 3.
                    for (int i = 0; i < size; i++) {
                        xuongUB[i] = (byte) (list_U.get(i).id + 1);
                    }
                    SendData.xuongU(xuongUB);
                }
            }
        };
        addActor(button_U);

        button_server_U = new MyButton(
                ResourceManager.shared().atlasMain.findRegion("button"),
                ResourceManager.shared().atlasMain.findRegion("button1disable"),
                "TỰ ĐỘNG",
                ResourceManager.shared().fontbutton,
                Color.WHITE
        ) {
            @Override
            public void precessClicked() {
                // The request is sent only from the dialog's dismiss callback, after the player
                // has confirmed.
                chanStage.screen.dialogConfirm.onShow("Tự động xướng ù, bạn sẽ bị thu 10% phế. Bạn có đồng ý không?", new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        SendData.tuXuongU();
                    }
                });
            }
        };
        addActor(button_server_U);

        // button_U ends exactly where button_server_U begins, at center plus 50, so the pair sits
        // side by side around the shifted center.
        button_U.setPosition(MainGame._WIDGTH / 2 - button_U.getWidth() + 50, 0);
        button_server_U.setPosition(MainGame._WIDGTH / 2  + 50, 0);

        button_xemnoc = new MyButton(
                ResourceManager.shared().atlasMain.findRegion("button1"),
                "XEM NỌC",
                ResourceManager.shared().fontbutton,
                Color.WHITE
                ) {
            @Override
            public void precessClicked() {

            }
        };
        // Drops MyButton's own listeners so the button acts as press-and-hold:
        // chanStage.card_chan_noc is visible only while it is held.
        button_xemnoc.clearListeners();
        button_xemnoc.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                chanStage.card_chan_noc.setVisible(true);
                // Returning true claims the touch, so the matching touchUp arrives and hides the
                // cards again.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                chanStage.card_chan_noc.setVisible(false);
            }
        });
        button_xemnoc.setFontScale(0.8f);
        // Placed on the same spot as chanStage.button_boc_nho.
        button_xemnoc.setPosition(chanStage.button_boc_nho.getX(), chanStage.button_boc_nho.getY());
        cardHand = new ChanArrayCard(3, MainGame._WIDGTH - 100,20, false, true, chanStage.screen.game);
        cardHand.setPosition(MainGame._WIDGTH  / 2 + 50, 200);
        // The hand starts with cards 1 to 20 until setCard or a show call replaces them.
        cardHand.setArrCard(new int[]{1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20});
        addActor(cardHand);

        lb_time = new Label("0", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lb_time.setPosition(50, 140);
        lb_time.setWidth(MainGame._WIDGTH);
        lb_time.setAlignment(Align.center);
        lb_time.setTouchable(Touchable.disabled);
        addActor(lb_time);
        // scroll and label are added after the cards and the timer, so they draw on top of them.
        addActor(scroll);
        addActor(label);
        // Until a show call resets it, the countdown runs from 20 seconds after construction.
        turntime = 20;
        timeReceiveTurn = System.currentTimeMillis();

        button_Xoa = new MyButton(
                ResourceManager.shared().atlasMain.findRegion("button"),
                ResourceManager.shared().atlasMain.findRegion("button1disable"),
                "XÓA",
                ResourceManager.shared().fontbutton,
                Color.WHITE
        ) {
            @Override
            public void precessClicked() {
                UChan.this.reset();
            }
        };
        button_Xoa.setSize(150, 50);
        button_Xoa.setPosition(50, 0);
        // Added to xuongU, so it shows and hides along with the picker panel.
        xuongU.addActor(button_Xoa);
    }
    @Override
    public void act(float delta) {
        super.act(delta);
        if (lb_time.isVisible()) {
            // Remaining time is turntime minus whole elapsed seconds; for example turntime 17 with
            // 5,400 ms elapsed gives 17 - 5 = 12. The label shows 0 for one second and is hidden
            // once the value goes negative.
            long timeServer = turntime - (System.currentTimeMillis() - timeReceiveTurn) / 1000;
            if (timeServer < 0) {
                lb_time.setVisible(false);
            } else {
                lb_time.setText(timeServer + "");
            }
        }
    }
    /**
     * Unlike the other show variants this one does not clear pending actions, so a delayed show
     * queued earlier still runs.
     */
    public void show(final String hoa) {
        addAction(Actions.sequence(Actions.delay(3), Actions.run(new Runnable() {
            @Override
            public void run() {
                setVisible(true);
                setPosition(true);
                // Text-only result view: the cards are removed, the picker and timer are hidden,
                // and hoa becomes the scroll text.
                cardHand.removeAllCard();
                xuongU.setVisible(false);
                button_U.setVisible(false);
                button_server_U.setVisible(false);
                lb_time.setVisible(false);
                setInfo(hoa);
            }
        })));
    }
    public void addInfo(String info) {
        // Appends to the text already on the scroll and resizes the scroll to fit.
        setInfo(label.getText() + info);
    }
    /**
     * Hides the picker, both declare buttons and the timer, but leaves the overlay and its text
     * visible.
     */
    public void onfinish() {
        xuongU.setVisible(false);
        button_U.setVisible(false);
        button_server_U.setVisible(false);
        lb_time.setVisible(false);
    }
    public void setInfo(String info) {
        label.setText(info);
        // The scroll height is the wrapped text height plus 50, never below minH; the scroll is
        // then pinned to the top edge and the label stretched over it so its centered text sits in
        // the middle.
        float h = label.getPrefHeight() + 50;
        if (minH > h) scroll.setHeight(minH); else scroll.setHeight(h);
        scroll.setPosition(scroll.getX(), MainGame._HEIGHT - scroll.getHeight());
        label.setHeight(scroll.getHeight());
        label.setPosition(scroll.getX() + 30, scroll.getY());
    }
    /**
     * Shows a result sentence with every control and the timer hidden; setInfoLost does the same
     * with its own wording.
     */
    public void setInfoWin(String windername, String nguoibao, int factor) {
        setVisible(true);
        xuongU.setVisible(false);
        button_U.setVisible(false);
        button_server_U.setVisible(false);
        lb_time.setVisible(false);
        int isu = factor;
        setInfo(windername + " ù " + nguoibao + " thắng " + isu + " điểm");
    }
    public void setInfoLost(String lostname, String nguoibao, int factor) {
        setVisible(true);
        xuongU.setVisible(false);
        button_U.setVisible(false);
        button_server_U.setVisible(false);
        lb_time.setVisible(false);
        int isu = factor;
        setInfo(lostname + " báo ù sai " + nguoibao + " thua " + isu + " điểm");
    }
    /**
     * Replaces the shown cards immediately, with no delay.
     */
    public void setCard(int[] cards) {
        cardHand.setArrCard(cards);
    }
    /**
     * Shows the given cards with no picker or timer after the same 3-second delay.
     */
    public void show(final int[] cards) {
        clearActions();
        addAction(Actions.sequence(Actions.delay(3), Actions.run(new Runnable() {
            @Override
            public void run() {
                setPosition(true);
                setVisible(true);
                xuongU.setVisible(false);
                button_U.setVisible(false);
                button_server_U.setVisible(false);
                lb_time.setVisible(false);
                cardHand.setArrCard(cards);
            }
        })));
    }
    /**
     * An empty ude selects the plain waiting message; otherwise ude is placed before the message.
     */
    public void showUDe(final String nameU, final int timeServer, final String ude) {
        clearActions();
        addAction(Actions.sequence(Actions.delay(3), Actions.run(new Runnable() {
            @Override
            public void run() {
                setPosition(true);
                setVisible(true);
                xuongU.setVisible(false);
                button_U.setVisible(false);
                button_server_U.setVisible(false);
                // The 3 seconds spent in the delay are subtracted, so a server time of 20 starts
                // the countdown at 17 when the overlay appears.
                turntime = timeServer - 3;
                timeReceiveTurn = System.currentTimeMillis();
                lb_time.setVisible(true);
                if (ude.equals("")) {
                    setInfo("Chờ " + nameU + " xướng ù");
                } else {
                    setInfo(ude + " bị ù đè,\nchờ " + nameU + " xướng ù");
                }
            }
        })));
    }
    /**
     * Same waiting view as the variant above, but with a fixed message in place of the ude name.
     */
    public void showUDe(final String nameU, final int timeServer) {
        clearActions();
        addAction(Actions.sequence(Actions.delay(3), Actions.run(new Runnable() {
            @Override
            public void run() {
                setPosition(true);
                setVisible(true);
                xuongU.setVisible(false);
                button_U.setVisible(false);
                button_server_U.setVisible(false);
                turntime = timeServer - 3;
                timeReceiveTurn = System.currentTimeMillis();
                lb_time.setVisible(true);
                setInfo("Bạn bị ù đè,\nchờ " + nameU + " xướng ù");
            }
        })));
    }
    /**
     * Plain waiting view with the countdown, for a player who is not declaring.
     */
    public void show(final String nameU, final int timeServer) {
        clearActions();
        addAction(Actions.sequence(Actions.delay(3), Actions.run(new Runnable() {
            @Override
            public void run() {
                setPosition(true);
                setVisible(true);
                xuongU.setVisible(false);
                button_U.setVisible(false);
                button_server_U.setVisible(false);
                turntime = timeServer - 3;
                timeReceiveTurn = System.currentTimeMillis();
                lb_time.setVisible(true);
                setInfo("Chờ " + nameU + " xướng ù");
            }
        })));
    }
    /**
     * Only this variant opens the picker: shifted layout, picker and XƯỚNG Ù visible, TỰ ĐỘNG only
     * when chanStage.rule is 0, and the selection reset.
     */
    public void show(final int[] cards, final int timeServer) {
        clearActions();
        addAction(Actions.sequence(Actions.delay(3), Actions.run(new Runnable() {
            @Override
            public void run() {
                setPosition(false);
                setVisible(true);
                xuongU.setVisible(true);
                button_U.setVisible(true);
                button_server_U.setVisible(chanStage.rule == 0);
                cardHand.setArrCard(cards);
                turntime = timeServer - 3;
                timeReceiveTurn = System.currentTimeMillis();
                lb_time.setVisible(true);
                reset();
            }
        })));
    }
    /**
     * true centers the scroll, cards and timer; false moves them 50 to the right, the layout used
     * while the picker panel on the left is shown.
     */
    private void setPosition(boolean toa) {
        if (toa) {
            scroll.setPosition(MainGame._WIDGTH / 2 - scroll.getWidth() / 2, MainGame._HEIGHT - scroll.getHeight());
            cardHand.setPosition(MainGame._WIDGTH  / 2, 200);
            lb_time.setPosition(0, 140);
        } else {
            scroll.setPosition(MainGame._WIDGTH / 2 - scroll.getWidth() / 2 + 50, MainGame._HEIGHT - scroll.getHeight());
            cardHand.setPosition(MainGame._WIDGTH  / 2 + 50, 200);
            lb_time.setPosition(50, 140);
        }
        // Centers the label vertically on the scroll; once setInfo has made the label as tall as
        // the scroll, this gives the same y as scroll.getY().
        label.setPosition(scroll.getX() + 30, scroll.getY() + scroll.getHeight() / 2 - label.getHeight() / 2);
    }
    /**
     * Linear search on trimmed text; returns 0 when nothing matches, which is also the id of the
     * first entry.
     */
    private int getID(String text) {
         for (int i = 0; i < list.length; i++) {
            if (list[i].trim().equals(text.trim())) {
                return i;
            }
        }
        return 0;
    }
    /**
     * Copies the new id and text into the existing object rather than swapping objects, which
     * keeps the entry's position in list_U.
     */
    private void rePlace(KieuU oldKieu, KieuU newKieu) {
        oldKieu.id = newKieu.id;
        oldKieu.text = newKieu.text;
    }
    /**
     * Returns the first selected entry whose trimmed text matches, or null; the click handler
     * looks up only the level it added on the previous click of that row.
     */
    private KieuU getKieuU(String text) {
        for (int i = 0; i < list_U.size(); i++) {
            if (list_U.get(i).text.trim().equals(text.trim())) {
                return list_U.get(i);
            }
        }
        return null;
    }
    /**
     * Joins selections with ", "; for example Tôm and Chì give "Tôm, Chì", and an empty list gives
     * an empty string.
     */
    private String getTextU() {
        String text = "";
        for (int i = 0; i < list_U.size(); i++) {
            if (i != 0) {
                text += ", " + list_U.get(i).text;
            } else {
                text += list_U.get(i).text;
            }
        }
        return text;
    }
    /**
     * Clears the selection and text, turns every row white so it can be clicked again, and
     * restores each label to its first level from listView.
     */
    public void reset() {
        list_U.clear();
        setInfo("");
        for (int i = 0; i < list_bkg.length; i++) {
            list_bkg[i].setColor(Color.WHITE);
        }
        for (int i = 0; i < labels.size(); i++) {
            labels.get(i).setText(listView[i]);
        }
    }
    /**
     * Its fields are mutable so rePlace can upgrade a selection in place.
     */
    private class KieuU {
        String text;
        int id;

        public KieuU(String text, int id) {
            this.text = text;
            this.id = id;
        }
    }
}
