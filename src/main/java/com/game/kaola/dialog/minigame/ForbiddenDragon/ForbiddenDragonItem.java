/*
 * Draws one reel symbol as a scene2d actor at half its atlas region's size, rotating and scaling
 * about its centre. A symbol index and a blur flag together pick the region, so a spinning reel
 * can switch cells to blurred art and back without losing its symbol.
 */
package com.game.kaola.dialog.minigame.ForbiddenDragon;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.kaola.manager.ResourceManager;

public class ForbiddenDragonItem extends Actor {
	private int id;
	private TextureRegion regionItem;
	private boolean isBlur;
	
	/**
	 * Cell size comes from the dragon2 region, and items never resize on setId, so every symbol is
	 * drawn into this box.
	 */
	public static float _H() {
		return ResourceManager.shared().atlasMainBum.findRegion("dragon2").getRegionHeight()*0.5f;
	}
	public static float _W() {
		return ResourceManager.shared().atlasMainBum.findRegion("dragon2").getRegionWidth()*0.5f;
	}
	public ForbiddenDragonItem() {
		regionItem = ResourceManager.shared().atlasMainBum.findRegion("dragon2");
		setWidth(regionItem.getRegionWidth()*0.5f);
		setHeight(regionItem.getRegionHeight()*0.5f);
		setOrigin(getWidth()/2f, getHeight()/2f);
		
	}
	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		setOrigin(getWidth()/2f, getHeight()/2f);
	}
	
	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		setOrigin(getWidth()/2f, getHeight()/2f);
	}
	@Override
	public void setHeight(float height) {
		super.setHeight(height);
		setOrigin(getWidth()/2f, getHeight()/2f);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(regionItem, getX(),getY(),
				 getOriginX(), getOriginY(), getWidth(), getHeight(),
				 getScaleX(), getScaleY(), getRotation());
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		// Out-of-range ids are clamped to 0..7, so 9 shows dragon8 and -2 shows dragon1.
		if(id>7) {
			id=7;
		}
		if(id<0) {
			id =0;
		}
		this.id = id;
		regionItem = ResourceManager.shared().atlasMainBum.findRegion("dragon"+(id+1));
		// Reapplies the stored blur flag, which replaces the region just picked, so a blurred cell
		// stays blurred with its new symbol.
		setBlur(isBlur);
	}
	
	public void setBlur(boolean isBlur) {
		this.isBlur =isBlur;
		if(isBlur) {
			regionItem = ResourceManager.shared().atlasMainBum.findRegion("dragonblur"+(id+1));
		}else {
			regionItem = ResourceManager.shared().atlasMainBum.findRegion("dragon"+(id+1));
		}
		
	}
	

}
