/*
 * Shows a grid of up to 36 result dots, four per column across nine columns, plus a count of each
 * of the two outcomes. addRS appends one boolean result, trims the history and repaints every dot
 * from the list. reset clears the list, the dots and the counts. A true result is drawn with the
 * white dot and counted as EVEN; a false result is drawn with the red dot and counted as ODD.
 */
package com.game.kaola.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.utils.MyLabel;

import java.util.ArrayList;

public class LichSuXocDia extends Group{
    /**
     * Dots are laid out column by column: index i fills column i/4, and rows run top to bottom
     * within each column.
     */
    private final Image[] bullets;
    private final ArrayList<Boolean> result;
    private final MyLabel lbLe,lbChan;
    private final Label lbNumChan,lbNumLe;
    private int chan,le;
    public LichSuXocDia(){
        this.setTouchable(Touchable.disabled);

        Image bgKQ = new Image(ResourceManager.shared().atlasMain.findRegion("khungkq"));
        this.setSize(bgKQ.getWidth(),bgKQ.getHeight());
        this.addActor(bgKQ);

        result = new ArrayList<>();
        bullets = new Image[36];
        for (int i = 0; i < bullets.length; i++) {
            bullets[i] = new Image(ResourceManager.shared().atlasMain.findRegion("redbullet"));
            // Example: i = 5 lands in column 1, second row from the top, at x = 1*24+44 = 68 and y
            // = 24*(3-1)+6 = 54.
            bullets[i].setPosition(((i)/4)*24+44,24*(3-(i%4))+6);
            this.addActor(bullets[i]);
            bullets[i].setVisible(false);
        }

        lbChan = new MyLabel("EVEN",new Label.LabelStyle(ResourceManager.shared().font,Color.BLACK));
        lbChan.setWidth(30);
        lbChan.setAlignment(Align.center);
        lbChan.setPosition(5,bgKQ.getHeight()/2+25);
        lbChan.setFontScale(0.7f);
        this.addActor(lbChan);

        lbLe = new MyLabel("ODD",new Label.LabelStyle(ResourceManager.shared().font,Color.WHITE));
        lbLe.setWidth(30);
        lbLe.setAlignment(Align.center);
        lbLe.setPosition(5,25);
        lbLe.setFontScale(0.7f);
        this.addActor(lbLe);

        lbNumChan = new Label("1",new Label.LabelStyle(ResourceManager.shared().font,Color.BLACK));
        lbNumChan.setWidth(30);
        lbNumChan.setFontScale(0.7f);
        lbNumChan.setAlignment(Align.center);
        // Each count label sits 25 units below its title label.
        lbNumChan.setPosition(lbChan.getX(),lbChan.getY()-25);
        this.addActor(lbNumChan);

        lbNumLe = new Label("1",new Label.LabelStyle(ResourceManager.shared().font,Color.WHITE));
        lbNumLe.setWidth(30);
        lbNumLe.setFontScale(0.7f);
        lbNumLe.setAlignment(Align.center);
        lbNumLe.setPosition(lbLe.getX(),lbLe.getY()-25);
        this.addActor(lbNumLe);
        // Replaces the placeholder counts of 1, so a fresh board shows 0 and 0.
        reset();
    }

    public void reset(){
        result.clear();
        for (int i = 0; i < bullets.length; i++) {
            bullets[i].setVisible(false);
        }
        chan = 0;
        le = 0;
        lbChan.setText("EVEN");
        lbLe.setText("ODD");
        lbNumChan.setText(chan);
        lbNumLe.setText(le);
    }

    public void addRS(boolean value){
        // Counts are recomputed from the whole list on each call, so they cover only the results
        // still on the board.
        chan = 0;
        le = 0;
        result.add(value);
        // When a 37th result arrives, the four oldest are dropped. This removes the first column
        // and leaves 33 results, so the grid shifts left by one full column and each result keeps
        // its row.
        if(result.size()>bullets.length){
            result.remove(0);
            result.remove(0);
            result.remove(0);
            result.remove(0);
        }

        // All dots are hidden first, so slots beyond the trimmed list don't stay visible from
        // earlier calls.
        for (int i = 0; i < bullets.length; i++) {
            bullets[i].setVisible(false);
        }

        for (int i = 0; i < result.size(); i++) {
            if(!result.get(i)){
                bullets[i].setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("redbullet")));
                le++;
            }else{
                bullets[i].setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("whitebullet")));
                chan++;
            }
            bullets[i].setVisible(true);
        }
        lbChan.setText("EVEN");
        lbLe.setText("ODD");
        lbNumChan.setText(chan);
        lbNumLe.setText(le);
    }
}
