/*
 * A single reel symbol actor that draws one atlas region at half its pixel size, scaling and
 * rotating about its centre. setId picks which of eight symbols it shows, and setBlur switches
 * between the sharp and blurred variant of that symbol. Each call re-resolves the region from the
 * current id and blur flag, so either can be set first.
 */
package com.game.kaola.dialog.minigame.AngkorTemple;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.kaola.manager.ResourceManager;

public class AngkorTempleItem extends Actor {
    private TextureRegion regionItem;
    private int id;
    private boolean isBlur;


    public static float _H() {
        return ResourceManager.shared().atlasMainBum.findRegion("angkor2").getRegionHeight() * 0.5f;
    }

    public static float _W() {
        return ResourceManager.shared().atlasMainBum.findRegion("angkor2").getRegionWidth() * 0.5f;
    }

    public AngkorTempleItem() {
        regionItem = ResourceManager.shared().atlasMainBum.findRegion("angkor2");
        setWidth(regionItem.getRegionWidth() * 0.5f);
        setHeight(regionItem.getRegionHeight() * 0.5f);
        setOrigin(getWidth() / 2, getHeight() / 2);
    }


    /**
     * The three size overrides re-centre the origin after every resize, so draw keeps rotating and
     * scaling about the middle.
     */
    @Override
    public void setSize(float width, float height){
        super.setSize(width, height);
        setOrigin(getWidth() / 2, getHeight() / 2);
    }
    @Override
    public void setWidth(float width){
        super.setWidth(width);
        setOrigin(getWidth() / 2, getHeight() / 2);
    }
    @Override
    public void setHeight(float height){
        super.setHeight(height);
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(regionItem, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }

    public int getId() {
        return id;
    }

    /**
     * Clamps id to 0..7, so 9 becomes 7 and -2 becomes 0. The trailing setBlur call reloads the
     * region, so a blurred item stays blurred after its symbol changes.
     */
    public void setId(int id) {
        if(id > 7) id = 7;
        if(id < 0) id = 0;
        this.id = id;
        regionItem = ResourceManager.shared().atlasMainBum.findRegion("angkor" + (id + 1));
        setBlur(isBlur);
    }

    public void setBlur(boolean isBlur) {
        this.isBlur = isBlur;
        if(isBlur) regionItem = ResourceManager.shared().atlasMainBum.findRegion("angkorblur" + (id + 1));
        else regionItem = ResourceManager.shared().atlasMainBum.findRegion("angkor" + (id + 1));
    }
}
