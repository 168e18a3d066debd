/*
 * Builds the chat popup, where the player types a message or picks an emoticon or a ready-made
 * phrase, and every one of these sends its text through SendData.onSendMsgChat, clears the field
 * and hides the dialog. The emoticon grid, the phrase list and the chat history share one area.
 * The two toggle buttons make them exclusive, and history reappears whenever the toggled pane
 * closes. show() opens on the emoticon grid. The phrase list exists only after
 * createScollPane(game) has been called, so that call must come before the phrase button is used.
 */
package com.game.kaola.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.BaseGroup;
import com.game.kaola.group.HistoryChat;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyLabel;
import com.game.kaola.utils.MyTextField;

import java.util.ArrayList;

public class GroupCauThoai extends BaseGroup {
    public ScrollPane scrollEmo;
    private ScrollPane scrollCauthoai;
    public HistoryChat historyChat;
    private MyButton btnCancel;
    private MyButton btnSend;
    private MyTextField txtChat;

    public GroupCauThoai(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);


    }

    @Override
    public void initGroup() {
        // Only the 20-pixel left and right edges stay unstretched, because top and bottom insets
        // are zero. scale(0.5f) halves those fixed edges as drawn.
        NinePatch bgBox = new NinePatch(ResourceManager.shared().atlasMainBum.findRegion("popup_bg2"), 20, 20, 0, 0);
        bgBox.scale(0.5f, 0.5f);

        Image bg = new Image(bgBox);
        bg.setSize(MainGame._WIDGTH-190, 430);
        addActor(bg);

        // The group takes the background's size, so every later position is relative to it. The
        // centred origin makes any scaling of the group pivot on its middle.
        setSize(bg.getWidth(), bg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);


        Image imgTittleDialog = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_title"));
        imgTittleDialog.setSize(imgTittleDialog.getWidth() * 0.5f, imgTittleDialog.getHeight() * 0.5f);
        // The y offset of height minus half the title height puts the title strip across the
        // popup's top edge, 4 pixels lower.
        imgTittleDialog.setPosition(getWidth() / 2 - imgTittleDialog.getWidth() / 2, getHeight() - imgTittleDialog.getHeight() / 2 - 4);
        imgTittleDialog.setTouchable(Touchable.disabled);
        addActor(imgTittleDialog);

        MyLabel lbTitle = new MyLabel("Chat", new Label.LabelStyle(ResourceManager.shared().fontHomeTitle, Color.WHITE));
        lbTitle.setWidth(getWidth() - 30);
        lbTitle.setPosition(15, getHeight() - lbTitle.getHeight() / 2 + 10 + 6);
        lbTitle.setAlignment(Align.center);
        lbTitle.setFontScale(0.6f);
        addActor(lbTitle);

        Image bgIn = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkg_in_popup"), 10, 10, 10, 10));
        bgIn.setSize(bgIn.getWidth() * 0.5f, bgIn.getHeight() * 0.5f);
        addActor(bgIn);
        // The final inner panel is 40 pixels narrower and 80 shorter than the background, centred
        // horizontally and raised 60 pixels to leave room for the bottom controls.
        bgIn.setSize(bg.getWidth() - 40, bg.getHeight() - 80);
        bgIn.setPosition(getWidth() / 2 - bgIn.getWidth() / 2, 60);

        // Hides phrases and history, then flips the emoticon grid. If the grid ends up hidden,
        // history is shown, so exactly one of the three is visible afterwards.
        MyButton btnEmo = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_emo")) {
            @Override
            public void precessClicked() {
                scrollCauthoai.setVisible(false);
                historyChat.setVisible(false);


                scrollEmo.setVisible(!scrollEmo.isVisible());
                if (!scrollEmo.isVisible()) {
                    historyChat.setVisible(true);
                }

            }
        };
        // The two toggle buttons sit 20 pixels either side of the centre line, both at y 25.
        btnEmo.setPosition(getWidth() / 2 - 20 - btnEmo.getWidth(), 25);
        addActor(btnEmo);
        // Same pattern as the emoticon button but for the phrase pane: flip it, hide the other
        // two, and fall back to history when it closes.
        MyButton btnCauthoai = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_chatnhanh")) {
            @Override
            public void precessClicked() {
                scrollCauthoai.setVisible(!scrollCauthoai.isVisible());

                historyChat.setVisible(false);

                scrollEmo.setVisible(false);

                if (!scrollCauthoai.isVisible()) {
                    historyChat.setVisible(true);
                }
            }
        };
        btnCauthoai.setPosition(getWidth() / 2 + 20, 25);
        addActor(btnCauthoai);

        // History is built from the inner panel image created above, so it must be made after bgIn
        // is sized and placed.
        historyChat = new HistoryChat(bgIn);
        addActor(historyChat);

        txtChat = new MyTextField("", ResourceManager.shared().tfStyle);
        txtChat.setWidth(220);
        txtChat.setHeight(60);
        // The text field starts 10 pixels right of the phrase button, and Send is placed flush
        // against its right edge.
        txtChat.setPosition(btnCauthoai.getX() + btnCauthoai.getWidth() + 10, 20);
        txtChat.setMessageText(ResourceManager.shared().BundleLang.format("TypingHere"));
        addActor(txtChat);
        txtChat.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
            }
        });

        btnSend = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("popup_btn4"), 0.5f, "Send", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                // Sends the field's text as typed, then empties the field before closing so the
                // next opening starts blank.
                SendData.onSendMsgChat(txtChat.getText());
                txtChat.setText("");
                dialog.onHide();
            }
        };

        btnSend.setPosition(txtChat.getX() + txtChat.getWidth(), txtChat.getY());
        addActor(btnSend);

        btnCancel = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btnclose"), 0.5f) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        btnCancel.setPosition(getWidth() - btnCancel.getWidth() + 10, getHeight() - btnCancel.getHeight() + 10);
        addActor(btnCancel);



        Table tableEmo = new Table();
        // Builds 30 cells from regions emo1 to emo30. A row break when i % 5 == 1 fires at 1, 6,
        // 11, 16, 21 and 26, giving six rows of five.
        for (int i = 1; i < 31; i++) {
            Group itemEmo = new Group();
            Image bgMotItemEmo = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkg_in_popup"), 10, 10, 10, 10));
            bgMotItemEmo.setTouchable(Touchable.disabled);

            // The final copy lets the anonymous button capture the name. The region name itself,
            // e.g. "emo7", is what gets sent as the chat text.
            final String m = "emo" + i;
            MyButton btnMotEmo = new MyButton(ResourceManager.shared().atlasMain.findRegion(m)) {
                @Override
                public void precessClicked() {
                    SendData.onSendMsgChat(m);
                    txtChat.setText("");
                    dialog.onHide();
                }
            };
            itemEmo.addActor(bgMotItemEmo);
            itemEmo.addActor(btnMotEmo);

            // Each cell is a 120-pixel backdrop with a 106-pixel button inset by 7. The cell group
            // is 130 by 130, leaving 10 pixels of spacing.
            bgMotItemEmo.setSize(120, 120);
            btnMotEmo.setSize(bgMotItemEmo.getWidth() - 14.0f, bgMotItemEmo.getHeight() - 14.0f);
            btnMotEmo.setPosition(7.0f, 9.0f);

            itemEmo.setSize(bgMotItemEmo.getWidth() + 10, bgMotItemEmo.getHeight() + 10);

            // five emoticons per row
            if (i % 5 == 1) {

                tableEmo.row();

            }
            tableEmo.add(itemEmo);


        }
        scrollEmo = new ScrollPane(tableEmo, ResourceManager.shared().skinMain);
        // The first flag disables horizontal scrolling only, so the grid scrolls vertically.
        scrollEmo.setScrollingDisabled(true, false);
        scrollEmo.setSize(getWidth() - 60, getHeight() - 120);
        scrollEmo.setPosition(30, 80);
        addActor(scrollEmo);
        // Hidden until show() or the emoticon button reveals it.
        scrollEmo.setVisible(false);





    }

    @Override
    public void show() {
        super.show();
        scrollEmo.setVisible(true);
        try{
            scrollCauthoai.setVisible(false);
        }catch (Exception ex){

        }
        historyChat.setVisible(false);
    }

    /**
     * Merges the phrases for the given game with the shared ones into a two-column scrolling list,
     * replacing any earlier list. The game's list is copied so appending shared lines leaves the
     * stored lists unchanged, and a game with no entry starts from an empty list.
     */
    public void createScollPane(int game) {
        ArrayList<String> chatCommon = BaseInfo.gI().cauThoais.containsKey(game) ? new ArrayList<>(BaseInfo.gI().cauThoais.get(game)) : null;

        if (chatCommon == null) {
            chatCommon = new ArrayList<>();
        }
        // lines shared by all games are stored under key -1
        try {
            // If key -1 is absent, get yields null, addAll throws, and the catch keeps only the
            // game's own lines.
            chatCommon.addAll(BaseInfo.gI().cauThoais.get(-1));
        } catch (Exception ex) {

        }

        // Removing the previous pane stops repeated calls from stacking panes on top of each
        // other.
        if (scrollCauthoai != null) {
            removeActor(scrollCauthoai);
        }

        Table tableCauThoai = new Table();
        for (int i = 0; i < chatCommon.size(); i++) {
            final String item = chatCommon.get(i);
            // Breaks before even indexes, so there are two phrases per row. Five phrases give rows
            // (0,1), (2,3) and (4).
            if (i % 2 == 0) {
                tableCauThoai.row();
            }
            Group itemChat = new Group();


            Image imgItemChat = new Image(ResourceManager.shared().atlasMainBum.findRegion("chat_nhanh_bg"));
            imgItemChat.setSize(imgItemChat.getWidth() * 0.5f, imgItemChat.getHeight() * 0.5f);
            // The click listener sits on the background image. The label above it is made
            // untouchable so taps fall through to this listener.
            imgItemChat.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    super.clicked(event, x, y);
                    SendData.onSendMsgChat(item);
                    txtChat.setText("");
                    dialog.onHide();
                }
            });

            itemChat.addActor(imgItemChat);
            // The cell adds 10 pixels of width and 3 of height around the half-scale image. The
            // label is then stretched over the whole cell and centred.
            itemChat.setSize(imgItemChat.getWidth() + 10, imgItemChat.getHeight() + 3);

            Label lb = new Label(item, ResourceManager.shared().skinMain);
            itemChat.addActor(lb);

            lb.setPosition(0, 0);
            lb.setSize(itemChat.getWidth(), itemChat.getHeight());
            lb.setAlignment(Align.center);
            lb.setTouchable(Touchable.disabled);


            tableCauThoai.add(itemChat);
        }


        scrollCauthoai = new ScrollPane(tableCauThoai, ResourceManager.shared().skinMain);
        scrollCauthoai.setScrollingDisabled(true, false);
        // This pane is 60 pixels shorter than the emoticon pane and sits 20 pixels higher.
        scrollCauthoai.setSize(getWidth() - 60, getHeight() - 180);
        scrollCauthoai.setPosition(30, 100);
        addActor(scrollCauthoai);
        // Starts hidden; only the phrase button shows it.
        scrollCauthoai.setVisible(false);

    }


}
