/*
 * Draws one slot symbol from the main atlas. The region is named "trung" or "trungblur" followed
 * by id + 1. setId and setBlur together choose the region, and the size setters keep the origin
 * centred for scaling and rotation.
 */
package com.game.kaola.dialog.minigame.slot3row;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.kaola.manager.ResourceManager;

public class SlotItem extends Actor {

	private int id;
	private boolean isBlur;
	private TextureRegion regionItem;
	
	/**
	 * Size of the "trung2" region, which ThreeRow uses to lay out reels before any item exists.
	 */
	public static float _H () {
		return ResourceManager.shared().atlasMain.findRegion("trung2").getRegionHeight();
	}
	
	public static float _W () {
		return ResourceManager.shared().atlasMain.findRegion("trung2").getRegionWidth();
	}
	
	/**
	 * Size comes from "trung2". The region shown follows id only after setId or setBlur is called.
	 */
	public SlotItem() {
		regionItem = ResourceManager.shared().atlasMain.findRegion("trung2");
		setWidth(regionItem.getRegionWidth());
		setHeight(regionItem.getRegionHeight());
		setOrigin(getWidth()/2, getHeight()/2);
	}
	
	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		setOrigin(getWidth()/2, getHeight()/2);
	}
	
	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		setOrigin(getWidth()/2, getHeight()/2);
	}
	
	@Override
	public void setHeight(float height) {
		super.setHeight(height);
		setOrigin(getWidth()/2, getHeight()/2);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(regionItem, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}
	
	
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		// Ids are clamped to 0 to 7, giving regions trung1 to trung8. For example, 9 becomes 7,
		// which gives "trung8".
		if (id > 7) id = 7;
		if (id < 0) id = 0;
		this.id = id;
		regionItem = ResourceManager.shared().atlasMain.findRegion("trung" + (id + 1));
		// Reapplied so the new id gets its blurred or sharp region.
		setBlur(isBlur);
	}
	
	public void setBlur(boolean isBlur) {
		this.isBlur = isBlur;
		if (isBlur) {
			regionItem = ResourceManager.shared().atlasMain.findRegion("trungblur" + (id + 1));
		}
		else {
			regionItem = ResourceManager.shared().atlasMain.findRegion("trung" + (id + 1));
		}
	}
}
