/*
 * Draws one playing card as a scene2d actor from ResourceManager's card region array, choosing the
 * face by mapping an id through a lookup table chosen by setCardType. draw applies a vertical lift
 * that eases toward 15 px while isChoose is set and back to 0 otherwise, and can overlay a
 * translucent dark layer (setMo) and a focus frame. setId picks the face and resets the lift and
 * the selection, and openCard runs a short horizontal flip.
 */
package com.game.kaola.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.statics.BaseInfo;

public class Card extends Actor {

	private int id;
	/**
	 * When true, draw uses regionCardUp instead of the face region.
	 */
	private boolean isUp;

	public int[] cardPaint;

	public boolean isChoose;

	/**
	 * Identity table: id i picks region i.
	 */
	int[] pNumber = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
			14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30,
			31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47,
			48, 49, 50, 51, 52, 53 };

	/**
	 * Used for any non-zero type, e.g. id 0 picks region 2 and id 11 picks region 0.
	 */
	int[] aNumber = new int[] { 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 0, 1, 15,
			16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 13, 14, 28, 29, 30, 31, 32,
			33, 34, 35, 36, 37, 38, 26, 27, 41, 42, 43, 44, 45, 46, 47, 48, 49,
			50, 51, 39, 40, 52, 53 };

	int[] cNumber = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 0, 14,
			15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 13, 27, 28, 29, 30, 31,
			32, 33, 34, 35, 36, 37, 38, 26, 41, 42, 43, 44, 45, 46, 47, 48, 49,
			50, 51, 39, 40, 52, 53 };
	/**
	 * Current lift in pixels, kept between 0 and 15 by draw.
	 */
	float deltaY = 0;

	/**
	 * Each size setter keeps the origin centered, so scaling and rotation pivot on the card's
	 * center.
	 */
	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	@Override
	public void setHeight(float height) {
		super.setHeight(height);
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	public void setCardType(int type) {
		if (type == 0) {
			cardPaint = pNumber;
		} else {
			cardPaint = aNumber;
		}
	}

	/**
	 * Get height
	 */
	public static float _H() {
		// The size of region 0 serves as the size of every card.
		return ResourceManager.shared().card[0].getRegionHeight();
	}

	public static float _W() {
		return ResourceManager.shared().card[0].getRegionWidth();
	}

	private final TextureRegion regionCardUp;
	private final TextureRegion regionCardMo;
	private TextureRegion regionCard;
	private final TextureRegion regionCardFocus;

	private boolean isCardMo;
	public boolean isFocus;

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (isChoose) {
			// The lift moves 150 px per second, so a full 15 px takes about 0.1 s. It only
			// advances while the card is being drawn.
			if (deltaY < 15) {
				deltaY += Gdx.app.getGraphics().getDeltaTime() * 150;
			} else
				deltaY = 15;
		} else {
			if (deltaY > 0) {
				deltaY -= Gdx.app.getGraphics().getDeltaTime() * 150;
			} else
				deltaY = 0;
		}

		batch.getColor();

		if (isUp)
			batch.draw(regionCardUp, getX(), getY() + deltaY, getOriginX(),
					getOriginY(), getWidth(), getHeight(), getScaleX(),
					getScaleY(), getRotation());
		else
			batch.draw(regionCard, getX(), getY() + deltaY, getOriginX(),
					getOriginY(), getWidth(), getHeight(), getScaleX(),
					getScaleY(), getRotation());
		if (isCardMo) {
			// A dark tint at 30% alpha over region 0. The batch color is reset to white afterwards
			// so later draws are not tinted.
			batch.setColor(0, 0, 0, 0.3f);
			batch.draw(regionCardMo, getX(), getY() + deltaY, getOriginX(),
					getOriginY(), getWidth(), getHeight(), getScaleX(),
					getScaleY(), getRotation());
			batch.setColor(Color.WHITE);
		}
		if (isFocus) {
			// The focus frame is drawn 2 px wider and taller than the card.
			batch.draw(regionCardFocus, getX() + 0, getY() + deltaY,
					getOriginX(), getOriginY(), getWidth() + 2,
					getHeight() + 2, getScaleX(), getScaleY(), getRotation());
		}
	}

	/**
	 * regionCardUp and the initial face are both region 52, and the actor's size comes from that
	 * region.
	 */
	public Card(byte type) {
		setCardType(type);
		regionCardUp = ResourceManager.shared().card[52];
		regionCardMo = ResourceManager.shared().card[0];
		regionCard = ResourceManager.shared().card[52];

		regionCardFocus = ResourceManager.shared().atlasMainBum
				.findRegion("card_focus");

		{
			isCardMo = false;
			setWidth(regionCard.getRegionWidth());
			setHeight(regionCard.getRegionHeight());
			setOrigin(getWidth() / 2, getHeight() / 2);
		}
		isFocus = false;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;

	}

	public int getId() {
		return id;
	}

	public void setFocus(boolean isFocus) {
		this.isFocus = isFocus;
	}

	public void setId(int id) {
		isUp = false;
		this.id = id;
		isChoose = false;
		deltaY = 0;
		// 116 maps through entry 53. Any other id at or above 52 or below 0 is clamped to 52, e.g.
		// 60 shows card[cardPaint[52]]. Only the local id is clamped; getId still returns the
		// value passed in.
		if (id == 116) {
			regionCard = ResourceManager.shared().card[cardPaint[53]];
		} else {
			if (id >= 52)
				id = 52;
			if (id < 0)
				id = 52;
			regionCard = ResourceManager.shared().card[cardPaint[id]];
		}
	}

	public void setMo(boolean isMo) {
		this.isCardMo = isMo;
	}

	public boolean isMo() {
		return isCardMo;
	}

	public boolean isUp() {
		return isUp;
	}

	public void setUp(boolean isUp) {
		this.isUp = isUp;
	}

	public void openCard() {
		isUp = true;

		BaseInfo.gI().startchiabaiAudio();
		// isUp is set first, then the card squeezes to zero width in 0.1 s. It switches to the
		// face region while flat, then widens back in 0.1 s.
		addAction(Actions.sequence(Actions.scaleTo(0, 1, 0.1f),
				Actions.run(new Runnable() {

					@Override
					public void run() {
						isUp = false;
					}
				}), Actions.scaleTo(1, 1, 0.1f)));
	}

}
