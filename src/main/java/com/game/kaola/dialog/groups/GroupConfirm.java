/*
 * Builds a generic message box: a title banner, a wrapped message in a non-interactive scroll
 * area, an OK button, an optional Cancel button and a corner close button. Callers run initGroup
 * first, then fill the box through one of the setText overloads and choose the button layout with
 * setType. The spacer group line sets the gap between the message and the optional second label.
 */
package com.game.kaola.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.ChildScrListener;
import com.game.kaola.MainGame;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.BaseGroup;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyLabel;

public class GroupConfirm extends BaseGroup {

	public MyLabel label_title;
	public MyButton btnOK, btnCancel, btnCancel2;
	public MyLabel lbl;
	public Label lbl_option;
	public ScrollPane scrollPane;

	/**
	 * Optional callbacks, either may be null; OK hides the dialog and then calls clickOK, while
	 * the close button calls clickCancel and then hides.
	 */
	public ChildScrListener clickOK, clickCancel;
	/**
	 * Height of the scroll area: 270 with the fixed 560x300 background (280 - 10).
	 */
	public float _H;
	/**
	 * Empty group used only as a vertical spacer between lbl and lbl_option in the table; its
	 * height is the gap.
	 */
	public Group line;

	public GroupConfirm(MainGame game, BaseDialog dialog) {
		super(game, dialog);
	}

	/**
	 * Single-message form: hides the option label and resets the spacer to 5. The inner label's
	 * alignment and wrap are set only when MyLabel exposes one.
	 */
	public void setText(String msg, String title) {
		lbl_option.setVisible(false);
		lbl.setText(msg);
		lbl.setAlignment(Align.center);
		label_title.setText(title);
		label_title.setAlignment(Align.center);
		if (lbl.label != null)
			lbl.label.setAlignment(Align.center);
		if (lbl.label != null)
			lbl.label.setWrap(true);
		line.setHeight(5);
	}

	public void setText(String msg, String option, String title) {
		// The key InviteFriendMsg is matched literally. Only that key shows option in the separate
		// lbl_option below a 20 px gap; any other message passes option to MyLabel's
		// three-argument setText and keeps the gap at 5.
		if (msg.equals("InviteFriendMsg")) {
			lbl.setText(msg);
			lbl_option.setText(option);
			lbl_option.setVisible(true);
			line.setHeight(20);
		} else {
			line.setHeight(5);
			lbl.setText(msg, option, false);
			lbl_option.setVisible(false);
		}
		lbl.setAlignment(Align.center);
		if (lbl.label != null)
			lbl.label.setAlignment(Align.center);
		label_title.setText(title);
		label_title.setAlignment(Align.center);

	}

	@Override
	public void initGroup() {
		NinePatch ninePatch = new NinePatch(
				ResourceManager.shared().atlasMainBum
				.findRegion("popup_bg2"), 20, 20, 0, 0);

		ninePatch.scale(0.5f, 0.5f);
		Image bkg = new Image(ninePatch);
		// Fixed 560x300 panel; the group takes this size, so every position below is relative to
		// it.
		bkg.setSize(560, 300);
		addActor(bkg);
		this.setSize(bkg.getWidth(), bkg.getHeight());

		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
  
		Image imgTitle = new Image(
				ResourceManager.shared().atlasMainBum
				.findRegion("popup_title"));
		imgTitle.setSize(imgTitle.getWidth() * 0.5f, imgTitle.getHeight()
				* 0.5f);
		// Centered horizontally and straddling the top edge: half the banner sits above it,
		// lowered by 4 px.
		imgTitle.setPosition(this.getWidth() / 2 - imgTitle.getWidth() / 2,
				getHeight() - imgTitle.getHeight() / 2 - 4);
		imgTitle.setTouchable(Touchable.disabled);
		addActor(imgTitle);

		label_title = new MyLabel("ALERT_TITLE", new LabelStyle(
				ResourceManager.shared().fontHomeTitle, Color.WHITE));
		label_title.setWidth(getWidth() - 30);
		label_title.setPosition(15, getHeight() - label_title.getHeight() / 2
				+ 16);
		label_title.setAlignment(Align.center);
		label_title.setFontScale(0.6f);
		addActor(label_title);

		Group gScroller = new Group();
		// Layout reference only, never added to the group: 520x280, centered and raised 10 px,
		// which puts it at (20, 20).
		gScroller.setSize(bkg.getWidth() - 40, bkg.getHeight() - 20);
		gScroller.setPosition(
				this.getWidth() / 2 - gScroller.getWidth() / 2,
				this.getHeight() / 2 - gScroller.getHeight() / 2 + 10);

		// btnOK
		btnOK = new MyButton(
				ResourceManager.shared().atlasMainBum
				.findRegion("popup_btn4"), 0.5f, "Ok",
				ResourceManager.shared().fontbutton, Color.WHITE) {
			@Override
			public void precessClicked() {
				dialog.onHide();
				if (clickOK != null)
					clickOK.onChildScrDismiss();
			}
		};

		// btnCancel now cancel request
		btnCancel2 = new MyButton(
				ResourceManager.shared().atlasMainBum
				.findRegion("popup_btn3"), 0.5f, "Cancel",
				ResourceManager.shared().fontbutton, Color.WHITE) {
			@Override
			public void precessClicked() {
				System.out.println("Cancel Invite");
				dialog.onHide();
			}
		};
		btnCancel2.myLabel.setScale(0.9f);
		// Mirrors the OK position from setType: OK starts 10 px right of center, and Cancel ends
		// 10 px left of it.
		btnCancel2.setPosition(getWidth() / 2 - btnOK.getWidth() - 10, 15);
		addActor(btnCancel2);

		// btnCANCEL
		btnCancel = new MyButton(
				ResourceManager.shared().atlasMainBum
				.findRegion("btnclose"), 0.5f) {
			@Override
			public void precessClicked() {
				if (clickCancel != null)
					clickCancel.onChildScrDismiss();
				dialog.onHide();
			}
		};
		btnCancel.setPosition(getWidth() - btnCancel.getWidth() + 10,
				getHeight() - btnCancel.getHeight() + 10);

		lbl = new MyLabel("this is message", new LabelStyle(
				ResourceManager.shared().font, Color.WHITE));
		lbl.setWidth(getWidth());
		lbl.setX(20);
		lbl.setAlignment(Align.center);
		lbl.setWrap(true);

		line = new Group();
		line.setSize(getWidth(), 5);

		lbl_option = new Label("Game", new LabelStyle(
				ResourceManager.shared().font, Color.WHITE));
		lbl_option.setWidth(getWidth());

		lbl_option.setAlignment(Align.bottom);
		lbl_option.setWrap(true);
		lbl_option.setVisible(false);

		// Three stacked rows: message, spacer, option label.
		Table table = new Table();
		table.row();
		table.add(lbl);
		table.row();
		table.add(line);
		table.row();
		table.add(lbl_option);

		scrollPane = new ScrollPane(table);
		// Horizontal scrolling is off so wrapped text keeps to the pane width; vertical scrolling
		// stays enabled.
		scrollPane.setScrollingDisabled(true, false);
		_H = gScroller.getHeight() - 10;
		scrollPane.setSize(gScroller.getWidth() - 10, _H);
		// Inset 5 px inside the reference group, giving 510x270 at (25, 25).
		scrollPane.setPosition(gScroller.getX() + 5, gScroller.getY() + 5);

		gScroller.setTouchable(Touchable.disabled);
		table.setTouchable(Touchable.disabled);
		// Touch is disabled through the whole content chain, so touches on the message area pass
		// through and only the buttons react.
		scrollPane.setTouchable(Touchable.disabled);

		addActor(scrollPane);

		addActor(btnCancel);

		addActor(btnOK);
	}

	/**
	 * Type 0 shows OK alone, centered 15 px above the bottom. Any other value shows Cancel and
	 * moves OK right of center, keeping OK's current y.
	 */
	public void setType(int type) {
		if (type == 0) {
			btnCancel2.setVisible(false);
			btnOK.setPosition(getWidth() / 2 - btnOK.getWidth() / 2, 15);
		} else {
			btnCancel2.setVisible(true);
			btnOK.setPosition(getWidth() / 2 + 10, btnOK.getY());
		}
	}

}
