/*
 * Draws a row of five star sprites beside a VIP point label. The first few stars switch to a blue
 * region to show a tier derived from the points. The stars are drawn by hand in draw rather than
 * as child actors, so each frame they follow the group's position.
 */
package com.game.kaola.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.game.kaola.manager.ResourceManager;

public class Level extends Group{
    private final TextureRegion star;
    /**
     * Five sprites, with index order running left to right.
     */
    private final Sprite[] sprite_star;
    private final Label lb_level;
    public Level(){
        star = ResourceManager.shared().atlasMain.findRegion("star");
        sprite_star = new Sprite[5];
        for (int i = 0; i < sprite_star.length; i++) {
            sprite_star[i] = new Sprite(star);
        }
        for (int i = 0; i < 3; i++) {
            sprite_star[i].setRegion(ResourceManager.shared().atlasMain.findRegion("starblue"));
        }

        lb_level = new Label("VIP POINT: 12",new Label.LabelStyle(ResourceManager.shared().font,new Color(0,255,255,1)));
        lb_level.setWidth(star.getRegionWidth()*5);
        lb_level.setPosition(0,star.getRegionHeight()/2-5);

        addActor(lb_level);
        setTouchable(Touchable.disabled);
    }

    /**
     * Tier thresholds: below 5 gives 1 blue star, below 10 gives 2, below 20 gives 3, below 30
     * gives 4, and 30 or more gives 5. For example, vp 12 lights 3 stars.
     */
    public void setInfo(int vp,int maxVp){
        int nbStar = 5;
        if(vp<5){
            nbStar = 1;
        }else if(vp<10){
            nbStar = 2;
        }else if(vp<20){
            nbStar = 3;
        }else if(vp<30){
            nbStar = 4;
        }
        // All stars are set back to plain first, so lowering the points also dims stars that were
        // lit earlier.
        for (int i = 0; i < sprite_star.length; i++) {
            sprite_star[i].setRegion(ResourceManager.shared().atlasMain.findRegion("star"));
        }
        for (int i = 0; i < nbStar; i++) {
            sprite_star[i].setRegion(ResourceManager.shared().atlasMain.findRegion("starblue"));
        }

        lb_level.setText("VIP POINT: "+vp);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        for (int i = 0; i < sprite_star.length; i++) {
            // Star i sits i star widths to the right of the group's x and is centered vertically
            // on its y.
            sprite_star[i].setPosition(getX()+i*sprite_star[i].getWidth(),getY()-sprite_star[i].getHeight()/2);
            sprite_star[i].draw(batch,parentAlpha);
        }
    }

}
