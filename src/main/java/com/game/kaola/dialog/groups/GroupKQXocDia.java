/*
 * Shows a display-only summary of one round: six bet amounts, four red or white result markers,
 * and the net win, loss or draw. initGroup builds all actors once and keeps references to the ones
 * that change. setInfo then rewrites their text and images from a KQXocDia, so initGroup must run
 * before setInfo, which reads labelCuoc, buttonBet, bullets and labelWin. The close button only
 * hides the owning dialog.
 */
package com.game.kaola.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.components.KQXocDia;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.BaseGroup;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyLabel;

public class GroupKQXocDia extends BaseGroup {

	private Label labelCuoc;
	public MyButton buttonBet[];
	Image bullets[];

	public GroupKQXocDia(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		NinePatch ninePatch = new NinePatch(ResourceManager.shared().atlasMainBum.findRegion("popup_bg2"), 20, 20, 0,
				0);
		ninePatch.scale(0.5f, 0.5f);
		Image img = new Image(ninePatch);
		addActor(img);
		// The background sets the group's size: two thirds of MainGame._WIDGTH wide and 420 high.
		// The centred origin makes scale or rotation actions pivot on the middle of the popup.
		img.setSize(MainGame._WIDGTH * 2 / 3, 420);
		this.setSize(img.getWidth(), img.getHeight());
		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
		Image title = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_title"));
		title.setSize(title.getWidth() * 0.5f, title.getHeight() * 0.5f);
		// The title is centred horizontally, with its top half sticking out above the group's top
		// edge (y = height - h/2 - 4).
		title.setPosition(getWidth() / 2 - title.getWidth() / 2, getHeight() - title.getHeight() / 2 - 4);
		title.setTouchable(Touchable.disabled);
		addActor(title);
		MyLabel label = new MyLabel("RESULT",
				new Label.LabelStyle(ResourceManager.shared().fontHomeTitle, Color.WHITE));
		label.setWidth(getWidth() - 30);
		label.setPosition(15, getHeight() - label.getHeight() / 2 + 16);
		label.setAlignment(Align.center);
		label.setFontScale(0.6f);
		addActor(label);
		MyButton btnClose = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btnclose"), 0.5f) {

			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		// Placing the close button this way makes it overhang the top-right corner by 10 px on
		// each axis.
		btnClose.setPosition(getWidth() - btnClose.getWidth() + 10, getHeight() - btnClose.getHeight() + 10);
		addActor(btnClose);

		Image imgInfo = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkg_in"), 10, 10, 10,
				10));
		addActor(imgInfo);
		// The inner panel is 40 px narrower and 160 px shorter than the background. It is centred,
		// then moved 15 px down; the labels and buttons below are placed relative to it.
		imgInfo.setSize(img.getWidth() - 40, img.getHeight() - 160);
		imgInfo.setPosition(getWidth() / 2 - imgInfo.getWidth() / 2,
				getHeight() / 2 - imgInfo.getHeight() / 2 - 15);
		Label.LabelStyle labelStyle = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);

		labelCuoc = new Label("Bet:", labelStyle);
		// The bet caption sits 2 px above the inner panel's top edge.
		labelCuoc.setPosition(imgInfo.getX() + 10, imgInfo.getY() + imgInfo.getHeight() + 2);

		addActor(labelCuoc);
		buttonBet = new MyButton[6];
		String names[] = new String[] { "button_chan", "button_le", "button40", "button04", "button13", "button31" };
		for (int i = 0; i < buttonBet.length; i++) {
			final int index = i;
			// Each button starts with the text "money", which setInfo replaces. Its click handler
			// is empty and touch is disabled just below, so the buttons only display amounts.
			buttonBet[index] = new MyButton(ResourceManager.shared().atlasMain.findRegion(names[i]), "money",
					ResourceManager.shared().font, Color.YELLOW, 0.9f) {

				@Override
				public void precessClicked() {

				}
			};
			buttonBet[index].setTouchable(Touchable.disabled);
			// Each button is shrunk to 4/5 of its atlas region size before any positions are
			// worked out from its width.
			buttonBet[index].setSize(buttonBet[index].getWidth() * 4 / 5, buttonBet[index].getHeight() * 4 / 5);
		}
		// Buttons 0 and 1 share one row. Button 0's right edge lands at centre - w/2 - 20 and
		// button 1's left edge at centre + w/2 + 20, which leaves a w + 40 gap that lb_note fills.
		buttonBet[0].setPosition(getWidth() / 2 - buttonBet[0].getWidth() * 3 / 2 - 20, getHeight() / 2 - 10);
		buttonBet[1].setPosition(getWidth() / 2 + buttonBet[1].getWidth() / 2 + 20, buttonBet[0].getY());
		// The amount labels of the top pair are moved 30 px below the buttons.
		buttonBet[0].myLabel.setY(-30);
		buttonBet[1].myLabel.setY(-30);
		// The other four buttons form a second row, one every w + 10 px from centre - 2(w + 10).
		// For w = 100 their x values are centre-220, -110, 0 and +110. All four use buttonBet[2]'s
		// height to drop 15 px below button 0.
		for (int i = 2; i < 6; i++) {
			buttonBet[i].setPosition(
					getWidth() / 2 - 2 * (buttonBet[i].getWidth() + 10) + (i - 2) * (buttonBet[i].getWidth() + 10),
					buttonBet[0].getY() - buttonBet[2].getHeight() - 15);
			buttonBet[i].label.setX(10f);
		}
		for (int i = 0; i < buttonBet.length; i++) {
			addActor(buttonBet[i]);
		}

		Label result = new Label("Result:", labelStyle);
		result.setPosition(imgInfo.getX() + 10, 30);
		addActor(result);
		// Four markers are spaced by their own width plus 2 px, starting at x = 100, level with
		// the "Result:" label plus 5 px.
		bullets = new Image[4];
		for (int i = 0; i < bullets.length; i++) {
			bullets[i] = new Image(ResourceManager.shared().atlasMain.findRegion("redbullet"));
			addActor(bullets[i]);
			bullets[i].setPosition(100 + (bullets[i].getWidth() + 2) * i, result.getY() + 5);
		}
		labelWin = new Label("Win", labelStyle);
		// The win label shares the "Result:" row and sits 200 px left of the inner panel's right
		// edge.
		labelWin.setPosition(imgInfo.getX() + imgInfo.getWidth() - 200, result.getY());
		addActor(labelWin);

		lb_note = new Label("", labelStyle);
		// The note label starts 20 px right of button 0 and is button 0's size, so it fits exactly
		// in the gap before button 1. Wrapping keeps long text inside that box.
		lb_note.setPosition(buttonBet[0].getX() + buttonBet[0].getWidth() + 20, buttonBet[0].getY());
		lb_note.setFontScale(0.8f);
		lb_note.setSize(buttonBet[0].getWidth(), buttonBet[0].getHeight());
		lb_note.setAlignment(Align.topLeft);
		lb_note.setWrap(true);
		addActor(lb_note);

	}

	/**
	 * Both labels are declared here but created in initGroup.
	 */
	private Label labelWin, lb_note;

	/**
	 * kq.rs can hold at most 4 entries and kq.bet at most 6, matching bullets and buttonBet;
	 * longer arrays would index past them.
	 */
	public void setInfo(KQXocDia kq) {
		if (kq.isMaster) {
			labelCuoc.setText("You are banker, players bet:");
		} else {
			labelCuoc.setText("Bet:");
		}

		for (int i = 0; i < kq.rs.length; i++) {
			// true shows the red marker and false the white one. A new drawable is made on every
			// call, so a reused popup shows no state left over from the last result.
			if (kq.rs[i]) {
				bullets[i].setDrawable(
						new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("redbullet")));
			} else {
				bullets[i].setDrawable(
						new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("whitebullet")));
			}
		}
		for (int i = 0; i < kq.bet.length; i++) {
			// A zero bet shows an empty button instead of a formatted zero.
			if (kq.bet[i] == 0)
				buttonBet[i].setText("");
			else
				buttonBet[i].setText(BaseInfo.formatMoneyDetail(kq.bet[i]));
		}
		// The sign picks the wording, and a loss is negated before formatting; for example, -5000
		// becomes "Lose: " plus the formatted 5000.
		if (kq.win == 0) {
			labelWin.setText("Draw");
		} else if (kq.win > 0) {

			labelWin.setText("Win: " + BaseInfo.formatMoneyDetail(kq.win));
		} else {
			labelWin.setText("Lose: " + BaseInfo.formatMoneyDetail(-kq.win));

		}
	}
}
