/*
 * Draws one card as a texture region from ResourceManager, either sharp or blurred, enlarged by
 * 15%. The origin is kept at the centre so scale and rotation pivot there.
 */
package com.game.kaola.dialog.minigame.minipoker;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.kaola.manager.ResourceManager;

public class MiniPokerCard extends Actor {

	/**
	 * Maps a card id to a texture index. Within each block of 13, ids 0 to 10 map to index + 2 and
	 * the last two ids map to the block start: id 0 gives 2 and id 11 gives 0. Id 52 maps to 52,
	 * which MiniPokerArrayCard uses as its resting face.
	 */
	static int[] cardPaint = new int[]{
		2, 3,  4,  5,  6,  7,  8,  9, 10, 11, 12,  0,  1, 
		15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 13, 14, 
		28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 26, 27, 
		41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 39, 40, 
		52
	};
	
	private int id;
	private boolean isBlur;
	private boolean isCardMo;
	/**
	 * Starts on blurred texture 52, and the constructor takes its base size from this region.
	 */
	private TextureRegion regionCard = ResourceManager.shared().cardBlur[52];
	private final TextureRegion regionCardMo = ResourceManager.shared().atlasMain.findRegion("cardmo");
	
	
	/**
	 * Unscaled texture size, smaller than an actor's size, which the constructor grows by 1.15.
	 */
	public static float _H () {
		return ResourceManager.shared().card[0].getRegionHeight();
	}
	
	public static float _W () {
		return ResourceManager.shared().card[0].getRegionWidth();
	}
	
	public MiniPokerCard() {
		setWidth(regionCard.getRegionWidth());
		setHeight(regionCard.getRegionHeight());
		setOrigin(getWidth()/2, getHeight()/2);
		setSize(getWidth() * 1.15f, getHeight() * 1.15f);
	}
	
	/**
	 * Each size setter recentres the origin so draw scales and rotates about the middle.
	 */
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
		batch.draw(regionCard, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),  getScaleY(), getRotation());
		if (isCardMo) {
			batch.draw(regionCardMo, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),  getScaleY(), getRotation());
		}
	}
	
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		// Ids above 52 and negative ids both become 52, so -1 shows texture 52.
		if (id > 52) id = 52;
		if (id < 0) id = 52;
		this.id = id;
		regionCard = ResourceManager.shared().cardBlur[cardPaint[id]];
		// setBlur runs again so the new id uses the sharp or blurred set to match the current
		// state.
		setBlur(isBlur);
	}
	
	public void setBlur(boolean isBlur) {
		this.isBlur = isBlur;
		if (isBlur) {
			isCardMo = false;
			regionCard = ResourceManager.shared().cardBlur[cardPaint[id]];
		}
		else {
			isCardMo = false;
			regionCard = ResourceManager.shared().card[cardPaint[id]];
		}
	}
}
