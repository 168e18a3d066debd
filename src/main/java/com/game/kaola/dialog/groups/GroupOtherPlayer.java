/*
 * Shows a read-only, scrollable list of other players, one row each with a white full name and a
 * yellow value. Row backgrounds switch between two images. initGroup builds the frame and close
 * button once; each show call rebuilds the list and replaces the previous scroll pane.
 */
package com.game.kaola.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.InProfile;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.BaseGroup;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyLabel;

import java.util.ArrayList;

public class GroupOtherPlayer extends BaseGroup {

	private MyButton btnCancel;
	private ScrollPane scrollPane;

	public GroupOtherPlayer(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		NinePatch ninePatch = new NinePatch(ResourceManager.shared().atlasMainBum.findRegion("popup_bg2"), 20, 20, 0,
				0);
		ninePatch.scale(0.5f, 0.5f);
		Image img = new Image(ninePatch);
		addActor(img);
		img.setSize(MainGame._WIDGTH * 2 / 3, 420);
		this.setSize(img.getWidth(), img.getHeight());
		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
		Image title = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_title"));
		title.setSize(title.getWidth() * 0.5f, title.getHeight() * 0.5f);
		title.setPosition(getWidth() / 2 - title.getWidth() / 2, getHeight() - title.getHeight() / 2 - 4);
		title.setTouchable(Touchable.disabled);
		addActor(title);
		MyLabel label = new MyLabel("OtherPlayer",
				new Label.LabelStyle(ResourceManager.shared().fontHomeTitle, Color.WHITE));
		label.setWidth(getWidth() - 30);
		label.setPosition(15, getHeight() - label.getHeight() / 2 + 16);
		label.setAlignment(Align.center);
		label.setFontScale(0.6f);
		addActor(label);
		btnCancel = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btnclose"), 0.5f) {

			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		btnCancel.setPosition(getWidth() - btnCancel.getWidth() + 10, getHeight() - btnCancel.getHeight() + 10);
		addActor(btnCancel);
	}

	public void show(ArrayList<InProfile> vector) {
		createScollPane(vector);
	}

	public void createScollPane(ArrayList<InProfile> vector) {
		// The old pane is removed so repeated show calls replace the list instead of stacking it.
		if (scrollPane != null)
			removeActor(scrollPane);
		Table table = new Table();
		table.align(Align.topLeft);
		Image image;
		for (int i = 0; i < vector.size(); i++) {
			InProfile profile = vector.get(i);
			table.row();
			Group row = new Group();
			// Even indexes use bg2 and odd ones bg1, so rows 0, 1, 2 get bg2, bg1, bg2 as
			// alternating stripes.
			if (i % 2 == 0) {

				image = new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_bg2"));
			} else {
				image = new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_bg1"));
			}
			// The row takes the background image's own size. Labels are placed inside that size,
			// and no gap is added between rows.
			row.setSize(image.getWidth(), image.getHeight());
			row.addActor(image);
			// Each label gets its own new style; the name is left-aligned at x = 30 across the
			// full row height.
			Label lbFullName = new Label(profile.full_name,
					new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
			row.addActor(lbFullName);
			lbFullName.setHeight(image.getHeight());
			lbFullName.setAlignment(Align.left);// FullName
			lbFullName.setPosition(30, 0);
			Label lbMoney = new Label(profile.value,
					new Label.LabelStyle(ResourceManager.shared().font, Color.YELLOW));

			row.addActor(lbMoney);
			lbMoney.setHeight(image.getHeight());
			lbMoney.setAlignment(Align.left);// ThanhTien
			// The value column starts at a fixed x = 350, whatever the length of the name.
			lbMoney.setPosition(350, 0);
			table.add(row);
		}
		Skin skin = ResourceManager.shared().skinMain;
		scrollPane = new ScrollPane(table, skin);
		scrollPane.setScrollingDisabled(true, false);
		// The pane is 36 px narrower and 80 px shorter than the popup, centred, and 20 px above
		// the bottom; only vertical scrolling is enabled.
		scrollPane.setSize(getWidth() - 36, getHeight() - 80);

		scrollPane.setPosition(getWidth() / 2 - scrollPane.getWidth() / 2, 20);
		addActor(scrollPane);
	}
}
