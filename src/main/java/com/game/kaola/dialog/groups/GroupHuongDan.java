/*
 * Shows a popup four fifths of MainGame._WIDGTH wide and 420 high, with a title, a close button
 * that calls the owning dialog's onHide, and three scroll panes that each hold one rules image.
 * initGroup builds the frame and puts all three panes at the same spot. showBigSmall,
 * showMinipoker and showEggs each make exactly one pane visible, and showEggs also swaps the image
 * in the egg pane by game id. initGroup must run before any show method, since those use the pane
 * fields it sets.
 */
package com.game.kaola.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.BaseGroup;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyLabel;

public class GroupHuongDan extends BaseGroup {
    ScrollPane panelBigSmall, panelMinipoker, panelEggs;
    private Image imgEgg;
    private Label label;
    private String[] TENGAME;

    public GroupHuongDan(MainGame mainGame_, BaseDialog baseDialog_) {
        super(mainGame_, baseDialog_);
    }

    public void showBigSmall() {
        panelBigSmall.setVisible(true);
        panelMinipoker.setVisible(false);
        panelEggs.setVisible(false);
    }

    public void showMinipoker() {
        panelBigSmall.setVisible(false);
        panelMinipoker.setVisible(true);
        panelEggs.setVisible(false);

    }

    /**
     * Shows the egg pane and picks its image from iID through showSlot3x3.
     */
    public void showEggs(int iID) {
        panelBigSmall.setVisible(false);
        panelMinipoker.setVisible(false);
        panelEggs.setVisible(true);
        showSlot3x3(iID);
    }



    public void initGroup()
    {
        // Only the 20-pixel left and right borders are kept from stretching; scale(0.5) halves
        // those borders.
        NinePatch npTemp = new NinePatch(ResourceManager.shared().atlasMainBum.findRegion("popup_bg2"), 20, 20, 0, 0);
        npTemp.scale(0.5f, 0.5f);

        Image bg = new Image(npTemp);
        bg.setSize(MainGame._WIDGTH * 4 / 5, 420);
        addActor(bg);
        setSize(bg.getWidth(), bg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        Image bgTitle = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_title"));
        bgTitle.setSize(bgTitle.getWidth() * 0.5f, bgTitle.getHeight() * 0.5f);
        // The title strip is centred and raised so about half of it sits above the panel's top
        // edge.
        bgTitle.setPosition(getWidth() / 2 - bgTitle.getWidth() / 2, getHeight() - bgTitle.getHeight() / 2-4);
        bgTitle.setTouchable(Touchable.disabled);
        addActor(bgTitle);

        MyLabel lbTitle = new MyLabel("Tutorial", new Label.LabelStyle(ResourceManager.shared().fontHomeTitle, Color.WHITE));
        lbTitle.setWidth(getWidth() - 30);
        lbTitle.setPosition(15, getHeight() - lbTitle.getHeight() / 2+12+4);
        lbTitle.setAlignment(Align.center);
        lbTitle.setFontScale(0.6f);
        addActor(lbTitle);

        MyButton button = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btnclose"), 0.5f) {

            @Override
            public void precessClicked() {
                GroupHuongDan.this.dialog.onHide();
            }
        };
        // The close button overhangs the top-right corner by 10 pixels each way.
        button.setPosition(getWidth() - button.getWidth() + 10, getHeight() - button.getHeight() + 10);
        addActor(button);

        // Until a show method runs, all three panes are visible and overlap, and panelMinipoker,
        // added last, draws on top.
        createTutBigSmall();
        createTutEggs();
        createTutMinipoker();
    }

    /**
     * Removing an existing pane first means a second call replaces it instead of stacking a copy.
     * The pane is inset 20 on the sides and bottom and 40 at the top; it scrolls only vertically,
     * and the table keeps its image at the top.
     */
    void createTutBigSmall() {
        if(panelBigSmall != null) removeActor(panelBigSmall);
        Table table = new Table();
        table.row();
        table.add(new Image(ResourceManager.shared().atlasMain.findRegion("luat_tx")));
        table.align(Align.top);
        panelBigSmall = new ScrollPane(table);
        panelBigSmall.setSize(getWidth() - 40, getHeight() - 60);
        panelBigSmall.setPosition(20, 20);
        panelBigSmall.setScrollingDisabled(true, false);
        addActor(panelBigSmall);
    }

    void createTutMinipoker() {
        if(panelMinipoker != null) removeActor(panelMinipoker);
        Table table = new Table();
        table.row();
        table.add(new Image(ResourceManager.shared().atlasMain.findRegion("luat_minipoker")));
        table.align(Align.top);
        panelMinipoker = new ScrollPane(table);
        panelMinipoker.setSize(getWidth() - 40, getHeight() - 60);
        panelMinipoker.setPosition(20, 20);
        panelMinipoker.setScrollingDisabled(true, false);
        addActor(panelMinipoker);
    }

    void createTutEggs() {
        if(panelEggs != null) removeActor(panelEggs);
        Table table = new Table();
        table.row();
        imgEgg = new Image(ResourceManager.shared().atlasMain.findRegion("luat-egg"));
        table.add(imgEgg);
        table.align(Align.top);
        panelEggs = new ScrollPane(table);
        panelEggs.setSize(getWidth() - 40, getHeight() - 60);
        panelEggs.setPosition(20, 20);
        panelEggs.setScrollingDisabled(true, false);
        addActor(panelEggs);
    }

    /**
     * Changes only the drawable of imgEgg, so the egg pane and its table are reused; imgEgg exists
     * only after createTutEggs has run.
     */
    void showSlot3x3(int iid){
        // any other game id shows the egg rules
        String img = "luat-egg";
        switch (iid){
            case 13:
                img = "luat-fruits-777";
                break;
            case 15:
                img = "luat-angkor-temple";
                break;
            case 16:
                img = "luat-dragon";
                break;
            case 17:
                img = "luat-hot-vegas";
                break;
        }
        imgEgg.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion(img)));
    }
}
