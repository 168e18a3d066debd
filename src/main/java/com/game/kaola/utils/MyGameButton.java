/*
 * Builds a game-launch tile: an animated icon scaled by the given factor, a dark overlay and a
 * coming-soon badge for the locked state, a corner badge for new or hot marks, and a pulsing
 * jackpot banner with an amount label. Only the icon carries a click listener; it scales the whole
 * tile while pressed and passes each click to the subclass through precessClicked. setLock
 * switches the overlay and the badge together. updateJackpotMoney shows, hides and recolours the
 * banner from the amount it is given, and remembers that amount for the next call.
 */
package com.game.kaola.utils;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.screen.MainScreen;

public abstract class MyGameButton extends Group {
	MyButtonListener	clickedListener;
	private Group		groupJackpot;
	private Image		imgJackpot;
	private MyAnimation	aniJackpot;
	private Label		jackpotMoney;

	private Image		imageSpecial;

	public boolean		isLock				= false;
	private MyAnimation	image;
	private Image		image2;
	private Image		img_comingsoon;
	private Label		label;

	/**
	 * Store the construction scale applied to the icon and overlay sizes; they are separate from
	 * the actor's own scale.
	 */
	public float		scaleX, scaleY;

	/**
	 * Last positive amount passed to updateJackpotMoney; it starts at 0, so the first update runs
	 * from 0.
	 */
	private long		currentJackpot;
	private float		timeTickJackpot;
	private final float	timeForHideJackpot	= 3;
	private int			id;

	public MyGameButton(int id, String txt, int id2) {
		this.id = id;
		// This constructor passes a scale of 1.
		CreateNewButtonGame(txt, id2, 1);
	}

	public MyGameButton(int id, String txt, int id2, float scle) {
		this.id = id;
		CreateNewButtonGame(txt, id2, scle);
	}

	/**
	 * Shows or hides the dark overlay only; setLock also switches the coming-soon badge.
	 */
	public void setMo(boolean setIsLock) {
		image2.setVisible(setIsLock);
	}

	void CreateNewButtonGame(String name, int idIcon, float scale) {
		scaleX = scale;
		scaleY = scale;
		clickedListener = new MyButtonListener();
		image = new MyAnimation(ResourceManager.shared().atlasGameIcon, name, 0.1f);
		image.setSize(image.getWidth() * scaleX, image.getHeight() * scaleY);
		image.setOrigin(image.getWidth() / 2, image.getWidth() / 2);

		// Dark overlay shown over the icon while the game is locked
		image2 = new Image(ResourceManager.shared().atlasGameIcon.findRegion(name));
		image2.setSize(image2.getWidth() * scaleX, image2.getHeight() * scaleY);
		image2.setOrigin(image2.getWidth() / 2, image2.getWidth() / 2);
		image2.setTouchable(Touchable.disabled);
		// Image colour multiplies the region, so the same icon is drawn black at 70% opacity over
		// the animated one.
		image2.setColor(0, 0, 0, 0.7f);

		img_comingsoon = new Image(ResourceManager.shared().atlasMain.findRegion("comingsoon"));
		img_comingsoon.setOrigin(
						img_comingsoon.getWidth() * scaleX / 2 - 20,
						img_comingsoon.getWidth() * scaleY / 2 - 30);
		img_comingsoon.setTouchable(Touchable.disabled);

		// The tile is 20 px wider than the icon, and the icon sits at its left edge.
		this.setSize(image.getWidth() + 20, image.getHeight());
		this.setOrigin(getWidth() / 2, getHeight() / 2);
		img_comingsoon.setPosition(
						this.getWidth() / 2 - img_comingsoon.getWidth() / 2 - 10,
						this.getHeight() / 2 - img_comingsoon.getHeight() / 2 - 20);
		addActor(image);
		addActor(image2);
		addActor(img_comingsoon);
		setMo(false);
		// A negative idIcon leaves the coming-soon badge showing; any other value hides it.
		if (idIcon >= 0) {
			img_comingsoon.setVisible(false);
		}
		// Only the icon listens; the overlays ignore touches so taps on them reach the icon, while
		// the 20 px strip to its right triggers nothing.
		image.addListener(clickedListener);
		// Holds the text returned by getText and replaced by setText.
		label = new Label(name, new Label.LabelStyle(ResourceManager.shared().fontGameTitle, Color.WHITE));

		imageSpecial = new Image(ResourceManager.shared().atlasMainBum.findRegion("icon-hot"));
		imageSpecial.setSize(imageSpecial.getWidth() * 0.5f, imageSpecial.getHeight() * 0.5f);
		// Top-right corner, 5 px in from the right edge.
		imageSpecial.setPosition(getWidth() - imageSpecial.getWidth() - 5, getHeight() - imageSpecial.getHeight());
		imageSpecial.setTouchable(Touchable.disabled);
		addActor(imageSpecial);
		imageSpecial.setVisible(false);





		groupJackpot = new Group();
		imgJackpot = new Image(ResourceManager.shared().atlasMainBum.findRegion("jackpot_hong"));
		imgJackpot.setSize(imgJackpot.getWidth() * 0.5f, imgJackpot.getHeight() * 0.5f);
		groupJackpot.setSize(imgJackpot.getWidth(), imgJackpot.getHeight());
		aniJackpot = new MyAnimation(ResourceManager.shared().atlasMainBum, "jacpot-xanh-animation", 0.08f);
		aniJackpot.setSize(aniJackpot.getWidth() / 2, aniJackpot.getHeight() / 2);
		groupJackpot.addActor(aniJackpot);
		groupJackpot.setOrigin(groupJackpot.getWidth() / 2, groupJackpot.getHeight() / 2);
		// Left-aligned, with its bottom 35 px below the tile's top edge.
		groupJackpot.setPosition(0, getHeight() - 35);

		// Placeholder amount until updateJackpotMoney supplies a real one.
		jackpotMoney = new Label("1,000,000,000", new Label.LabelStyle(ResourceManager.shared().fontGameTitle, Color.WHITE));
		jackpotMoney.setFontScale(0.4f);
		jackpotMoney.setSize(groupJackpot.getWidth(), groupJackpot.getHeight());
		jackpotMoney.setAlignment(Align.center);
		jackpotMoney.setPosition(0, -8);
		groupJackpot.addActor(jackpotMoney);

		addActor(groupJackpot);
		groupJackpot.setVisible(false);
		// The banner ignores touches so it never blocks the icon underneath.
		groupJackpot.setTouchable(Touchable.disabled);
	}

	/**
	 * Attached to the icon, but addAction here runs on the enclosing tile, so the whole tile
	 * scales around the centre origin set during construction.
	 */
	class MyButtonListener extends ClickListener {

		@Override
		public void clicked(InputEvent event, float x, float y) {
			super.clicked(event, x, y);
			// Every click reaches precessClicked; this listener does not check isLock.
			precessClicked();
		}

		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			addAction(scaleTo(1.2f, 1.2f, 0.3f));
			return super.touchDown(event, x, y, pointer, button);
		}

		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			addAction(scaleTo(1f, 1f, 0.3f));
			super.touchUp(event, x, y, pointer, button);
		}
	}

	public void showJackpot(boolean isShow) {
		// Clearing first keeps repeated showJackpot(true) calls from stacking endless loops, and
		// hiding stops the pulse.
		groupJackpot.clearActions();
		groupJackpot.setVisible(isShow);
		if (isShow){
			// Endless pulse: an elastic swell to 103% over 1 s, then a settle to 98% over 0.5 s.
			groupJackpot.addAction(repeat(RepeatAction.FOREVER,
					sequence(scaleTo(1.03f, 1.03f, 1, Interpolation.elasticOut),
						scaleTo(0.98f, 0.98f, 0.5f))));
		}
	}

	public void updateJackpotMoney(long jackpotMoney) {
		// Zero or negative hides the banner and leaves currentJackpot unchanged, so the next
		// positive amount counts up from the last positive one.
		if (jackpotMoney <= 0) {
			showJackpot(false);
			return;
		}
		// Shows the banner only when it is hidden, so the pulse does not restart on every update.
		if (!groupJackpot.isVisible()) {
			showJackpot(true);
		}
		String aniPath = "jacpot-xanh-animation";
		// Amounts below 10,000,000 keep the first animation; for example 25,000,000 selects
		// "jackpot-hong-animation", and 50,000,000 or more selects "jackpot-do-animation".
		if (jackpotMoney < 10000000) 
			aniPath = "jacpot-xanh-animation";
		else if (jackpotMoney < 50000000) 
			aniPath = "jackpot-hong-animation";
		else 
			aniPath = "jackpot-do-animation";
		aniJackpot.changeAnimation(ResourceManager.shared().atlasMainBum, aniPath);
		// Passes the previous and new amounts and the label to MainScreen.changeMoney, then stores
		// the new amount as the starting point for the next call.
		MainScreen.changeMoney(currentJackpot, jackpotMoney, this.jackpotMoney, 2);
		currentJackpot = jackpotMoney;
	}

	public abstract void precessClicked();

	public void setText(String text) {
		this.label.setText(text);
	}

	public String getText() {
		return this.label.getText().toString();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLock(boolean isLock) {
		this.isLock = isLock;
		// Locking shows the overlay and the badge and unlocking hides both, overriding the badge
		// state chosen from idIcon at construction.
		if (isLock) {
			setMo(true);
			img_comingsoon.setVisible(true);
		} else {
			setMo(false);
			img_comingsoon.setVisible(false);
		}
	}

	
	public void setImageSpecial(byte id){
		// 1 shows "icon-new", 2 shows "icon-hot", and any other value hides the badge; this id is
		// unrelated to the tile's id field.
		if (id == 1){
			imageSpecial.setVisible(true);
			imageSpecial.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("icon-new")));
		}
		else if (id == 2){
			imageSpecial.setVisible(true);
			imageSpecial.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("icon-hot")));
		}else{
			imageSpecial.setVisible(false);
		}
	}
	@Override
	public void act(float delta) {
		super.act(delta);

	}
}
