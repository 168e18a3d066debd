/*
 * A card actor built from a face image and an equal-sized, half-transparent black overlay that
 * setMo shows or hides. setId picks the face image from the id through getNameDraw and resets the
 * lift. act slides both images up while isChoose is set and back down once it is cleared.
 */
package com.game.kaola.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.kaola.manager.ResourceManager;

public class ChanCard extends Group {

	public static int[] cardPaint;
	private int id;
	public boolean isChoose;
	/**
	 * Current lift of both images, kept between 0 and 30.
	 */
	float deltaY = 0;

	private final Image regionCardMo = new Image(
			ResourceManager.shared().atlasMain.findRegion("chanbaiup"));
	private final Image regionCard = new Image(
			ResourceManager.shared().atlasMain.findRegion("chanbaiup"));

	private boolean isCardMo;

	/**
	 * Sizes come from the back image scaled by 0.8, matching the constructor, so layout code can
	 * use them before any card exists.
	 */
	public static float _H() {
		return ResourceManager.shared().atlasMain.findRegion("chanbaiup")
				.getRegionHeight() * 0.8f;
	}

	public static float _W() {
		return ResourceManager.shared().atlasMain.findRegion("chanbaiup")
				.getRegionWidth() * 0.8f;
	}

	public ChanCard() {
		regionCardMo.setTouchable(Touchable.disabled);
		regionCard.setTouchable(Touchable.disabled);
		isCardMo = false;
		setWidth(regionCard.getWidth() * 0.8f);
		setHeight(regionCard.getHeight() * 0.8f);
		// The pivot sits 30 below the bottom centre, so the fan layouts swing cards around a point
		// below them.
		setOrigin(getWidth() / 2f, -30);
		addActor(regionCard);
		addActor(regionCardMo);
		regionCard.setSize(getWidth(), getHeight());
		regionCardMo.setSize(getWidth(), getHeight());
		regionCardMo.setColor(0, 0, 0, 0.5f);
		setMo(false);

	}

	/**
	 * Moves at 200 px per second using the frame time from Gdx rather than delta; at 60 fps that
	 * is about 3.3 px per frame. A step may pass 30 or 0, and the next frame clamps it.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
		if (isChoose) {
			if (deltaY < 30) {
				deltaY += 200 * Gdx.app.getGraphics().getDeltaTime();
			} else {
				deltaY = 30;
			}

		} else {
			if (deltaY > 0) {
				deltaY -= 200 * Gdx.app.getGraphics().getDeltaTime();
			} else {
				deltaY = 0;
			}
		}
		regionCard.setPosition(0, deltaY);
		regionCardMo.setPosition(0, deltaY);
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}

	public int getId() {
		return id;
	}

	/**
	 * Positive ids are divided by 4, so ids 0 to 3 give chan01 and 37 gives 9, which is chan10.
	 * Any result outside 0 to 25 uses the back image.
	 */
	public static String getNameDraw(int id) {
		if (id>0) {
			id = (int) (id / 4f);
		}
		if (id > 25) {
			id = -1;
		}
		if (id < 0) {
			id = -1;
		}
		String name = "";
		if (id < 9) {
			name = "chan0" + (id + 1);
		} else {
			name = "chan" + (id + 1);
		}
		if (id == -1) {
			name = "chanbaiup";
		}
		return name;
	}

	/**
	 * Resets the selection and the lift, so a card given a new id starts unraised.
	 */
	public void setId(int id) {
		this.id = id;
		TextureRegionDrawable drawable = new TextureRegionDrawable(
				ResourceManager.shared().atlasMain.findRegion(getNameDraw(id)));
		regionCard.setDrawable(drawable);
		regionCard.setPosition(0, 0);
		regionCard.setSize(getWidth(), getHeight());
		isChoose = false;
		deltaY = 0;
	}

	public void setMo(boolean isMo) {
		this.isCardMo = isMo;
		regionCardMo.setVisible(isCardMo);
	}

	public boolean isMo() {
		return isCardMo;
	}

}
