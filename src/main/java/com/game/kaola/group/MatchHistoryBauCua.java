/*
 * Shows recent bau cua rounds as a vertically scrolling list, with the newest round on top. Each
 * row holds three icons for the three outcomes of one round. The panel sits mostly below the
 * bottom of the screen, and a toggle button slides it up to y 0 or back down. addMathHistory
 * stores each round oldest first in listMatchHistory. rebuidTableMatchHistory then clears the
 * table and adds the rows again by walking the list backward.
 */
package com.game.kaola.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.stagegame.casino.BauCuaStage;
import com.game.kaola.utils.MyButton;

import java.util.ArrayList;

public class MatchHistoryBauCua extends Group{
    private ScrollPane scrollPane;
    private MyButton btnExtend;
    Table tableMatchHistory;
    /**
     * Rounds in arrival order; the first three entries of each array are read as outcome values.
     */
    ArrayList<int[]> listMatchHistory;
    private final int maxSize = 20;
    private boolean isExtend = false;
    /**
     * Height of each row group in the table.
     */
    private final int rowHeight = 50;

    Group matchHistory;

    public MatchHistoryBauCua(){
        this.setTouchable(Touchable.enabled);
        listMatchHistory = new ArrayList<>();
        createMatchHistoryScroll();
    }

    void createMatchHistoryScroll(){
        isExtend = false;
        matchHistory = new Group();
        Image bgTableHS = new Image(ResourceManager.shared().atlasMainBum.findRegion("lichsubg"));
        // The half-scale background is cut 100 units shorter, and the pane and this group take
        // that size.
        bgTableHS.setSize(bgTableHS.getWidth()*0.5f,bgTableHS.getHeight()*0.5f-100);
        this.addActor(bgTableHS);
        tableMatchHistory = new Table();
        tableMatchHistory.align(Align.top);
        // Rows are rebuilt only if rounds are already stored. From the constructor the list is
        // empty, so no row is built before this group's width is set below.
        if(listMatchHistory.size()>0){
            for (int i = listMatchHistory.size()-1; i >=0 ; i--) {
                addItemMatchHistory(listMatchHistory.get(i));
            }
        }
        scrollPane = new ScrollPane(tableMatchHistory, ResourceManager.shared().skinMain);
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(bgTableHS.getWidth(),bgTableHS.getHeight());
        this.setSize(scrollPane.getWidth(), scrollPane.getHeight());
        // Starts collapsed, 30 units in from the right edge, with only the top 60 units of the
        // panel above y 0.
        this.setPosition(MainGame._WIDGTH-this.getWidth()-30,-this.getHeight()+50+10);
        this.addActor(scrollPane);

        //btn Extend
        btnExtend = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("lichsubtnup"),0.5f) {
            @Override
            public void precessClicked() {
                // isExtend decides the direction and each of the two methods flips it, so every
                // click reverses the last move.
                if(isExtend){
                    compactTable();
                }else{
                    extendTable();
                }
            }
        };
        // The button sits on the top edge of the pane, 20 units in from its right side, so it
        // stays above the panel's top edge even when the panel is collapsed.
        btnExtend.setPosition(scrollPane.getX()+scrollPane.getWidth()-btnExtend.getWidth()-20,scrollPane.getY()+scrollPane.getHeight());
        this.addActor(btnExtend);
    }

    void extendTable(){
        // The panel slides over half a second, but the flag flips at once, before the move ends.
        this.addAction(Actions.sequence(Actions.moveTo(this.getX(),0,0.5f)));
        isExtend = true;
        btnExtend.image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("lichsubtndown")));
    }

    void compactTable(){
        // The collapsed target leaves the top 50 units of the panel showing.
        this.addAction(Actions.sequence(Actions.moveTo(getX(),-getHeight()+50,0.5f)));
        isExtend = false;
        btnExtend.image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("lichsubtnup")));

    }

    public void resetMatchHistory(){
        listMatchHistory.clear();
        tableMatchHistory.clearChildren();
    }
    public void addMathHistory(int[] matchHS){
        listMatchHistory.add(matchHS);
        // Removing at 20 keeps at most 19 rounds.
        if(listMatchHistory.size()>=maxSize)
            listMatchHistory.remove(0);
        rebuidTableMatchHistory();
    }

    public void addItemMatchHistory(int[] matchHS){
        tableMatchHistory.row();
        Group itemSum = new Group();
        // The row width comes from this group, so rows must be built after
        // createMatchHistoryScroll has set the group's size.
        itemSum.setSize(this.getWidth()-20,rowHeight);

        Image iconsum;
        for (int i = 0; i < 3; i++) {
            iconsum = null;
            // A value that matches none of the six outcomes leaves iconsum null, so that slot
            // stays empty while the other icons keep their places.
            if(matchHS[i]== BauCuaStage.CUA.GA.getValue()){
                iconsum = new Image(BauCuaStage.getIconCuaKq(BauCuaStage.CUA_ICON.GA));
            }else if(matchHS[i]== BauCuaStage.CUA.CUA.getValue()){
                iconsum = new Image(BauCuaStage.getIconCuaKq(BauCuaStage.CUA_ICON.CUA));
            }else if(matchHS[i]== BauCuaStage.CUA.CA.getValue()){
                iconsum = new Image(BauCuaStage.getIconCuaKq(BauCuaStage.CUA_ICON.CA));
            }else if(matchHS[i]== BauCuaStage.CUA.HO.getValue()){
                iconsum = new Image(BauCuaStage.getIconCuaKq(BauCuaStage.CUA_ICON.HO));
            }else if(matchHS[i]== BauCuaStage.CUA.BAU.getValue()){
                iconsum = new Image(BauCuaStage.getIconCuaKq(BauCuaStage.CUA_ICON.BAU));
            }else if(matchHS[i]== BauCuaStage.CUA.TOM.getValue()){
                iconsum = new Image(BauCuaStage.getIconCuaKq(BauCuaStage.CUA_ICON.TOM));
            }
            if(iconsum==null)
                continue;
            iconsum.setSize(40,40);
            // The first icon goes at the left edge, the second in the center, and the third at the
            // right edge of the row.
            if(i==0)
                iconsum.setPosition(0,0);
            else if(i==1)
                iconsum.setPosition(itemSum.getWidth()/2-iconsum.getWidth()/2,0);
            else
                iconsum.setPosition(itemSum.getWidth()-iconsum.getWidth(),0);
            itemSum.addActor(iconsum);
        }
        tableMatchHistory.add(itemSum);
    }

    void rebuidTableMatchHistory(){
        tableMatchHistory.clearChildren();
        if(listMatchHistory.size()>0){
            // Walks the list backward so the newest round becomes the first row at the top of the
            // top-aligned table.
            for (int i = listMatchHistory.size()-1; i >=0 ; i--) {
                addItemMatchHistory(listMatchHistory.get(i));
            }
        }

    }
}
