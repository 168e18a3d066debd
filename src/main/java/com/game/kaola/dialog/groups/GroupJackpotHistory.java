/*
 * Builds a 530 by 360 popup listing jackpot history in a scrolling table under a four-column
 * header, with a close button that calls the owning dialog's onHide. initGroup creates the frame,
 * the inner group that holds the header and scroll pane, and the header labels. loadJackpotHistory
 * then rebuilds the table rows from a list, taking each column's position and width from those
 * header labels, so initGroup must run first.
 */
package com.game.kaola.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.components.JackpotHistoryInfo;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.BaseGroup;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyLabel;

import java.util.ArrayList;

public class GroupJackpotHistory extends BaseGroup {
    private ScrollPane panel;
    private Group groupMain;
    private Table table;
    private Image bgHeader;
    private Label lbH1, lbH2, lbH3, lbH4, lbH5;

    public GroupJackpotHistory(MainGame mainGame_, BaseDialog baseDialog_) {
        super(mainGame_, baseDialog_);
    }

    public void initGroup()
    {
        NinePatch npTemp = new NinePatch(ResourceManager.shared().atlasMainBum.findRegion("popup_bg2"), 20, 20, 0, 0);
        npTemp.scale(0.5f, 0.5f);

        Image bg = new Image(npTemp);
        bg.setSize(530, 360);
        addActor(bg);
        setSize(bg.getWidth(), bg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        Image bgTitle = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_title"));
        bgTitle.setSize(bgTitle.getWidth() * 0.5f, bgTitle.getHeight() * 0.5f);
        bgTitle.setPosition(getWidth() / 2 - bgTitle.getWidth() / 2, getHeight() - bgTitle.getHeight() / 2-4);
        bgTitle.setTouchable(Touchable.disabled);
        addActor(bgTitle);

        MyLabel lbTitle = new MyLabel("JackpotHistory_Title", new Label.LabelStyle(ResourceManager.shared().fontHomeTitle, Color.WHITE));
        lbTitle.setWidth(getWidth() - 30);
        lbTitle.setPosition(15, getHeight() - lbTitle.getHeight() / 2+12+4);
        lbTitle.setAlignment(Align.center);
        lbTitle.setFontScale(0.6f);
        addActor(lbTitle);

        // A second nine-patch forms the inner panel, inset 20 on three sides and 40 from the top:
        // with the 530 by 360 frame, groupMain is 490 by 300.
        npTemp = new NinePatch(ResourceManager.shared().atlasMainBum.findRegion("popup_bg_bg"), 20, 20, 0, 0);
        npTemp.scale(0.5f, 0.5f);

        Image bgTop10Panel = new Image(npTemp);
        bgTop10Panel.setSize(getWidth() - 40, getHeight() - 60);
        groupMain = new Group();
        groupMain.addActor(bgTop10Panel);
        groupMain.setSize(bgTop10Panel.getWidth(), bgTop10Panel.getHeight());
        groupMain.setPosition(20, 20);
        addActor(groupMain);

        MyButton button = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btnclose"), 0.5f) {

            @Override
            public void precessClicked() {
                GroupJackpotHistory.this.dialog.onHide();
            }
        };
        // The close button overhangs the top-right corner by 15 pixels each way.
        button.setPosition(getWidth() - button.getWidth()+15, getHeight() - button.getHeight()+15);
        addActor(button);

        table = new Table();
        table.align(Align.top);
        panel = new ScrollPane(table);
        // Rows scroll only vertically.
        panel.setScrollingDisabled(true, false);
        groupMain.addActor(panel);

        // The header strip spans groupMain's full width at half its texture height, flush with the
        // top.
        bgHeader = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_topBG"));
        bgHeader.setSize(groupMain.getWidth(), bgHeader.getHeight() * 0.5f);
        bgHeader.setPosition(0, groupMain.getHeight() - bgHeader.getHeight());
        groupMain.addActor(bgHeader);

        // The pane fills what is left below the header, less 3 pixels, starting 2 above the
        // bottom: with a 20-high header that is 300-20-3 = 277.
        panel.setSize(groupMain.getWidth(), groupMain.getHeight() - bgHeader.getHeight() - 3);
        panel.setPosition(0, 2);

        Label.LabelStyle ls = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);

        // Columns are fifths of the header width: TOP takes one fifth at 0, PLAYER NAME two fifths
        // at f, and BET and WIN one fifth each at 3f and 4f. With a 490-wide header f is 98, so
        // the columns start at 0, 98, 294 and 392.
        float f = bgHeader.getWidth() / 5;
        float h = bgHeader.getHeight();

        lbH1 = new Label("TOP", ls);
        lbH3 = new Label("PLAYER NAME", ls);
        lbH4 = new Label("BET", ls);
        lbH5 = new Label("WIN", ls);

        lbH1.setSize(f, h);
        lbH3.setSize(f * 2, h);
        lbH4.setSize(f, h);
        lbH5.setSize(f, h);

        lbH1.setAlignment(Align.center);
        lbH3.setAlignment(Align.center);
        lbH4.setAlignment(Align.center);
        lbH5.setAlignment(Align.center);

        lbH1.setFontScale(0.8f);
        lbH3.setFontScale(0.8f);
        lbH4.setFontScale(0.8f);
        lbH5.setFontScale(0.8f);

        // The labels sit 2 pixels below the header's y, with height h, so they cover the strip.
        lbH1.setPosition(0, bgHeader.getY()-2);
        lbH3.setPosition(f, bgHeader.getY()-2);
        lbH4.setPosition(f * 3, bgHeader.getY()-2);
        lbH5.setPosition(f * 4, bgHeader.getY()-2);

        groupMain.addActor(lbH1);
        groupMain.addActor(lbH3);
        groupMain.addActor(lbH4);
        groupMain.addActor(lbH5);
    }

    /**
     * Rebuilds the rows in list order, one per entry; an empty list leaves the table empty. Each
     * cell copies the x and width of its header label so the columns line up.
     */
    public void loadJackpotHistory(ArrayList<JackpotHistoryInfo> list, int mode)
    {
        // Clearing first makes a repeated load replace the rows instead of appending to them.
        table.clearChildren();

        Label.LabelStyle ls = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
        Label.LabelStyle lsRank = new Label.LabelStyle(ResourceManager.shared().font, Color.YELLOW);
        for (int i = 0; i < list.size(); i++) {
            Group group = new Group();

            table.row();

            Image bg;
            // Even and odd indices use different bar images, giving alternating row backgrounds.
            if (i % 2 == 0)
                bg = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_bar1"));
            else
                bg = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_bar2"));

            // Bars are 4 pixels narrower than groupMain and half their texture height; the row
            // group takes the same size, since the table lays the row out by that size.
            bg.setSize(groupMain.getWidth() - 4, bg.getHeight() * 0.5f);
            group.setSize(bg.getWidth(), bg.getHeight());
            group.addActor(bg);

            // Ranks count from 1, so index 0 shows #1, in yellow. Bet and win go through
            // BaseInfo.formatMoneyNoUnit.
            Label lbRank = new Label("#" + (i + 1), lsRank);
            Label lbName = new Label(list.get(i).name, ls);
            Label lbBet = new Label(BaseInfo.formatMoneyNoUnit(list.get(i).bet), ls);
            Label lbWin = new Label(BaseInfo.formatMoneyNoUnit(list.get(i).win), ls);

            lbRank.setSize(lbH1.getWidth(), bg.getHeight());
            lbName.setSize(lbH3.getWidth(), bg.getHeight());
            lbBet.setSize(lbH4.getWidth(), bg.getHeight());
            lbWin.setSize(lbH5.getWidth(), bg.getHeight());

            lbRank.setAlignment(Align.center);
            lbName.setAlignment(Align.center);
            lbBet.setAlignment(Align.center);
            lbWin.setAlignment(Align.center);

            lbRank.setFontScale(0.8f);
            lbName.setFontScale(0.8f);
            lbBet.setFontScale(0.8f);
            lbWin.setFontScale(0.8f);

            lbRank.setPosition(lbH1.getX(), 2);
            lbName.setPosition(lbH3.getX(), 2);
            lbBet.setPosition(lbH4.getX(), 2);
            lbWin.setPosition(lbH5.getX(), 2);

            group.addActor(lbRank);
            group.addActor(lbName);
            group.addActor(lbBet);
            group.addActor(lbWin);

            table.add(group);
        }
    }


}
