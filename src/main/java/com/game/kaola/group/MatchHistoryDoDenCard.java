/*
 * Shows the current session's results as icons in a 9-column by 6-row grid. The grid sits inside a
 * half-scale background placed 20 units from the right screen edge at y 0, and the panel ignores
 * touches. createTable builds the background, the title and all 54 bullet images up front, every
 * one hidden. addItem appends a result, then rebuildTable shows one bullet per stored result with
 * the icon picked by getIconRs. resetMatchHistory empties the list and hides every bullet.
 */
package com.game.kaola.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.kaola.MainGame;
import com.game.kaola.manager.ResourceManager;

import java.util.ArrayList;

public class MatchHistoryDoDenCard extends Group {
    private Image bgTable;
    private Label lbTitle;

    private Group groupResult;
    private Image[] bullets;
    // Luu lich su kqua trong session hien tai
    private ArrayList<Integer> result;
    private int maxSize;
    /**
     * rowSize times colSize gives maxSize, the number of grid cells and bullet images: 6 × 9 = 54.
     */
    private int rowSize = 6;
    private int colSize = 9;

    public MatchHistoryDoDenCard() {
        // Tao table background
        setTouchable(Touchable.disabled);
        createTable();
    }

    void createTable() {
        TextureAtlas mAllIcon = ResourceManager.shared().atlasMainBum;
        bgTable = new Image(mAllIcon.findRegion("bcr_h_table"));
        bgTable.setSize(bgTable.getWidth() * 0.5f, bgTable.getHeight() * 0.5f);
        addActor(bgTable);
        // The group takes the background's halved size, so the right-edge placement on the next
        // line uses the scaled width.
        setSize(bgTable.getWidth(), bgTable.getHeight());
        setPosition(MainGame._WIDGTH - bgTable.getWidth() - 20, 0);

        // Tao title history
        String _intitStr = ResourceManager.shared().BundleLang.format("History");
        lbTitle = new Label(_intitStr, new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lbTitle.setFontScale(0.7f);
        lbTitle.setWidth(bgTable.getWidth());
        lbTitle.setAlignment(1);
        lbTitle.setPosition(0, bgTable.getHeight() - lbTitle.getHeight());
        addActor(lbTitle);

        maxSize = rowSize * colSize;
        result = new ArrayList<>();
        bullets = new Image[maxSize];

        groupResult = new Group();
        groupResult.setSize(getWidth(), getHeight() - 40);

        // The column step is a ninth of the background width minus 0.2; the row step is also
        // derived from the width, not the height.
        float marginX = bgTable.getWidth() / colSize - 0.2f;
        float marginY = bgTable.getWidth() / colSize;
        // Every bullet starts with the icon for value 7, and the half-scaled size taken from temp
        // is reused for all cells.
        TextureRegionDrawable drawable = new TextureRegionDrawable(mAllIcon.findRegion(getIconRs(7)));
        Image temp = new Image(drawable);
        temp.setSize(temp.getWidth() * 0.5f, temp.getHeight() * 0.5f);
        for (int i = 0; i < colSize; i++) {
            for (int j = 0; j < rowSize; j++) {
                // Cells fill top to bottom, then left to right, because y counts down from rowSize
                // - 1. For example, index 7 gives i = 1, j = 1: the second column, second row from
                // the top.
                int index = i * rowSize + j;
                bullets[index] = new Image(drawable);
                bullets[index].setSize(temp.getWidth(), temp.getHeight());
                bullets[index].setPosition(i * marginX + 2, (rowSize - j - 1) * marginY + 2 + 1);

                groupResult.addActor(bullets[index]);

                // NOTE hide
                bullets[index].setVisible(false);
            }
        }

        addActor(groupResult);
    }

    public void resetMatchHistory() {
        result.clear();

        for (int i = 0; i < colSize; i++) {
            for (int j = 0; j < rowSize; j++) {
                int index = i * rowSize + j;
                bullets[index].setVisible(false);
            }
        }
    }

    public void addItem(int data) {
        // A value of -1 is not recorded and leaves the grid unchanged.
        if (data == -1) {
            //skip khong can show ra lich su
            return;
        }
        result.add(data);
        // The oldest result is dropped once the list reaches maxSize, so it holds at most 53
        // entries after each call: the 54th add brings the size to 54 and the removal cuts it back
        // to 53.
        if (result.size() >= maxSize) {
            result.remove(0);
        }

        rebuildTable();
    }

    /**
     * Re-reads the whole list each time, so after a removal every result shifts back one cell;
     * cells at or past result.size() are hidden.
     */
    void rebuildTable() {
        for (int i = 0; i < colSize; i++) {
            for (int j = 0; j < rowSize; j++) {
                int index = i * rowSize + j;
                if (index >= result.size()) {
                    bullets[index].setVisible(false);
                } else {
                    bullets[index].setVisible(true);
                    bullets[index].setDrawable(new TextureRegionDrawable(
                            ResourceManager.shared().atlasMainBum.findRegion(
                                    getIconRs(result.get(index).intValue()))));
                }
            }
        }
    }

    /**
     * Maps result values 7 to 10 onto atlas regions dodencard-1 to dodencard-4; any other value
     * yields the prefix alone.
     */
    String getIconRs(int value) {
        switch (value) {
            case 7: return "dodencard-" + "1";
            case 8: return "dodencard-" + "2";
            case 9: return "dodencard-" + "3";
            case 10: return "dodencard-" + "4";
        }
        return "dodencard-";
    }
}
