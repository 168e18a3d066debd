/*
 * Shows baccarat round results as a grid of icons, 9 columns by 6 rows, on a half-scale table
 * image near the right edge of the screen. addItem appends an integer result code, and
 * rebuildTable repaints every cell from the list, picking an atlas region for each code through
 * getIconRs. resetMatchHistory empties the list and hides all cells. The cells are created once,
 * and afterwards only their visibility and drawable change.
 */
package com.game.kaola.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.manager.ResourceManager;

import java.util.ArrayList;

public class MatchHistoryBacarat extends Group {
    private Image bgTable;
    private Label lbTitle;
    private ArrayList<Integer> result;
    private Image[] bullets;
    private int rowSize = 6;
    private int colSize = 9;
    private int maxSize;
    private Group groupResult;
    public MatchHistoryBacarat(){
        this.setTouchable(Touchable.disabled);
        createTable();
    }

    void createTable(){

        bgTable = new Image(ResourceManager.shared().atlasMainBum.findRegion("bcr_h_table"));
        bgTable.setSize(bgTable.getWidth()*0.5f,bgTable.getHeight()*0.5f);
        this.addActor(bgTable);
        this.setSize(bgTable.getWidth(),bgTable.getHeight());
        // Places the panel at the bottom of the screen, 20 units in from the right edge of the
        // game width.
        this.setPosition(MainGame._WIDGTH-bgTable.getWidth()-20,0);

        lbTitle = new Label(ResourceManager.shared().BundleLang.format("History"), new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lbTitle.setFontScale(0.7f);
        lbTitle.setWidth(bgTable.getWidth());
        lbTitle.setAlignment(Align.center);
        lbTitle.setPosition(0,bgTable.getHeight()-lbTitle.getHeight());
        this.addActor(lbTitle);

        // 54 cells in total.
        maxSize = rowSize*colSize;
        result = new ArrayList<>();
        bullets = new Image[maxSize];
        groupResult = new Group();
        groupResult.setSize(this.getWidth(),this.getHeight()-40);

        // stepY divides the width, not the height, by colSize, so it equals stepX plus 0.2 and the
        // cells are spaced almost square.
        float stepX = bgTable.getWidth()/ colSize -0.2f,stepY=bgTable.getWidth()/ colSize;
        // The icon size comes from the player icon at half scale and is applied to every cell, so
        // all icons share one size.
        TextureRegionDrawable drawable = new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion(getIconRs(1)));

        Image tempImg = new Image(drawable);
        tempImg.setSize(tempImg.getWidth()*0.5f,tempImg.getHeight()*0.5f);
        for (int i = 0; i < colSize; i++) {
            for (int j = 0; j < rowSize; j++) {
                // Column-major index: each column holds six consecutive results, and j = 0 is the
                // top row because y counts down from rowSize-1. Example: index 7 is column 1,
                // second row from the top, at x = stepX+2 and y = 4*stepY+2.
                int index = i*rowSize+j;
                bullets[index] = new Image(drawable);
                bullets[index].setSize(tempImg.getWidth(),tempImg.getHeight());
                bullets[index].setPosition(i*stepX+2,(rowSize-j-1)*stepY+2);
                groupResult.addActor(bullets[index]);

                bullets[index].setVisible(false);
            }
        }

        this.addActor(groupResult);
    }

    public void resetMatchHistory(){
        result.clear();
        for (int i = 0; i < colSize; i++) {
            for (int j = 0; j < rowSize; j++) {
                int index = i*rowSize+j;
                bullets[index].setVisible(false);
            }
        }
    }

    public void addItem(int rs){
        // A code of -1 is ignored and never stored.
        if(rs==-1)
            return;
        result.add(rs);
        // Removing at 54 keeps at most 53 results, so the last cell stays hidden and the older
        // results each shift back one place.
        if(result.size()>= maxSize)
            result.remove(0);
        rebuildTable();
    }

    void rebuildTable(){
        for (int i = 0; i < colSize; i++) {
            for (int j = 0; j < rowSize; j++) {
                int index = i*rowSize+j;
                // Cells past the end of the list are hidden, so a shorter list after trimming or
                // reset leaves no old icons behind.
                if(index>=result.size())
                    bullets[index].setVisible(false);
                else{
                    bullets[index].setVisible(true);
                    bullets[index].setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion(getIconRs(result.get(index)))));
                }
            }
        }
    }

    /**
     * Maps a result code to an atlas region name. Any code not listed returns the bare prefix
     * bcr_h_.
     */
    String getIconRs(int value){
        String rs = "bcr_h_";
        switch (value){
            case 1:
                rs = "bcr_h_player";
                break;
            case 2:
                rs = "bcr_h_banker";
                break;
            case 3:
                rs = "bcr_h_tie";
                break;
            case 14:
                rs = "bcr_h_player_pair";
                break;
            case 15:
                rs = "bcr_h_player_banker_pair";
                break;
            case 19:
                rs = "bcr_h_player_two_pair";
                break;
            case 29:
                rs = "bcr_h_banker_two_pair";
                break;
            case 39:
                rs = "bcr_h_tie_two_pair";
                break;
            case 24:
                rs = "bcr_h_banker_player_pair";
                break;
            case 25:
                rs = "bcr_h_banker_pair";
                break;
            case 34:
                rs = "bcr_h_tie_player_pair";
                break;
            case 35:
                rs = "bcr_h_tie_banker_pair";
                break;
        }
        return rs;
    }
}
