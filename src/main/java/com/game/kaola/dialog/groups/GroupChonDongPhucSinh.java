/*
 * Builds a panel of twenty toggle buttons, one per numbered line, plus four bulk-selection
 * buttons, and reports the selection when the panel hides. Every toggle and bulk button goes
 * through setChoose, which keeps the boolean array and each button's image (green when chosen,
 * blue when not) in step. All lines start chosen. On hide, the selection array is passed to the
 * slot dialog through setChooseline.
 */
package com.game.kaola.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.kaola.MainGame;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.BaseGroup;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.utils.MyButton;

public class GroupChonDongPhucSinh extends BaseGroup {

	private MyButton[] lineButton;
	/**
	 * Parallel to lineButton; the flags and the button images stay in step only because both are
	 * written together in setChoose.
	 */
	private boolean[] isChooseLine;

	public GroupChonDongPhucSinh(MainGame game, BaseDialog dialog) {
		super(game, dialog);
	}

	@Override
	public void initGroup() {
		Image bkg = new Image(
				ResourceManager.shared().atlasMainBum
				.findRegion("trung_cuocBG"));
		bkg.setSize(bkg.getWidth() * 0.5f, bkg.getHeight() * 0.5f);
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		Group g = new Group();
		// Inner frame used only as a layout reference for the line grid; the line buttons are
		// added to this group, not to g.
		g.setSize(getWidth() - 10, getHeight() - 40);
		g.setPosition(5, 30);

		addActor(g);

		MyButton b = new MyButton(
				ResourceManager.shared().atlasMainBum
				.findRegion("btnclose"), 0.5f) {

			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};

		// The close button overhangs the top-right corner by 20 px on each axis.
		b.setPosition(getWidth() - b.getWidth() + 20, getHeight()
				- b.getHeight() + 20);
		addActor(b);

		// tao line button
		lineButton = new MyButton[20];
		isChooseLine = new boolean[20];

		// The grid starts 20 px inside g's top-left corner: startX is 25 and startY is the group
		// height minus 30.
		float startX = g.getX() + 20, startY = g.getY() + g.getHeight() - 20;
		for (int i = 0; i < lineButton.length; i++) {
			final int t = i;
			isChooseLine[i] = true;
			lineButton[i] = new MyButton(
					ResourceManager.shared().atlasMainBum
					.findRegion("green" + (i + 1)), 0.5f) {

				@Override
				public void precessClicked() {
					setChoose(t, !isChooseLine[t]);
				}
			};
			// Row-major grid of 5 columns with 1 px gaps: i=7 lands in column 2, row 2, at x =
			// startX + 2*(w+1), y = startY - 2*(h+1); twenty buttons fill four rows.
			lineButton[i].setPosition(startX + (lineButton[i].getWidth() + 1)
					* (i % 5), startY - (lineButton[i].getHeight() + 1)
					* (i / 5 + 1));

			addActor(lineButton[i]);
		}

		// add button tim nhanh
		MyButton btnOdd = new MyButton(
				ResourceManager.shared().atlasMainBum
				.findRegion("trung_cuocBTN"), 0.5f, "ODD",
				ResourceManager.shared().font, Color.WHITE, 0.9f) {

			@Override
			public void precessClicked() {
				for (int i = 0; i < 20; i++) {
					setChoose(i, i % 2 == 0);
				}
			}
		};
		btnOdd.myLabel.setScale(0.9f);
		MyButton btnEven = new MyButton(
				ResourceManager.shared().atlasMainBum
				.findRegion("trung_cuocBTN"), 0.5f, "EVEN",
				ResourceManager.shared().font, Color.WHITE, 0.9f) {

			@Override
			public void precessClicked() {
				for (int i = 0; i < 20; i++) {
					setChoose(i, i % 2 != 0);
				}
			}
		};
		btnEven.myLabel.setScale(0.9f);
		MyButton btnAll = new MyButton(
				ResourceManager.shared().atlasMainBum
				.findRegion("trung_cuocBTN"), 0.5f, "ALL",
				ResourceManager.shared().font, Color.WHITE, 0.9f) {

			@Override
			public void precessClicked() {
				for (int i = 0; i < 20; i++) {
					setChoose(i, true);
				}
			}
		};
		btnAll.myLabel.setScale(0.9f);
		MyButton btnReset = new MyButton(
				ResourceManager.shared().atlasMainBum
				.findRegion("trung_cuocBTN"), 0.5f, "REMOVEALL",
				ResourceManager.shared().font, Color.WHITE, 0.8f) {

			@Override
			public void precessClicked() {
				for (int i = 0; i < 20; i++) {
					setChoose(i, false);
				}
			}
		};
		btnReset.myLabel.setScale(0.9f);

		btnOdd.setPosition(15, 10);
		btnEven.setPosition(btnOdd.getX() + btnOdd.getWidth() + 3,
				btnOdd.getY());
		btnAll.setPosition(btnEven.getX() + btnEven.getWidth() + 3,
				btnOdd.getY());
		btnReset.setPosition(btnAll.getX() + btnAll.getWidth() + 3,
				btnOdd.getY());
		addActor(btnOdd);
		addActor(btnEven);
		addActor(btnAll);
		addActor(btnReset);

	}

	/**
	 * Writes the flag, then swaps the image to the green or blue region for line i+1; each call
	 * builds a new drawable. There is no bounds check, so i must be 0..19.
	 */
	private void setChoose(int i, boolean isChoose) {
		this.isChooseLine[i] = isChoose;
		if (isChoose)
			lineButton[i].image.setDrawable(new TextureRegionDrawable(
					ResourceManager.shared().atlasMainBum
					.findRegion("green" + (i + 1))));
		else
			lineButton[i].image
			.setDrawable(new TextureRegionDrawable(
					ResourceManager.shared().atlasMainBum
					.findRegion("blue" + (i + 1))));

	}

	@Override
	public void hide() {
		super.hide();
		// The current selection is sent to the slot dialog only here, once the panel closes.
		mainGame.mainScreen.dialogSlot.setChooseline(isChooseLine);
	}

}
