/*
 * Shows a scrollable invite list: each profile gets a row with its full name, a value and an
 * Invite button. Clicking Invite sends the invite for that profile's name, removes the row, and
 * hides the dialog once no rows are left. initGroup builds the frame once; each show call rebuilds
 * the list and replaces the previous scroll pane.
 */
package com.game.kaola.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.components.InviteProfile;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.BaseGroup;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyLabel;

import java.util.ArrayList;

public class GroupMoiBan extends BaseGroup {

	private MyButton btnCancel;
	private ScrollPane scrollPane;

	public GroupMoiBan(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		NinePatch ninePatch = new NinePatch(ResourceManager.shared().atlasMainBum.findRegion("popup_bg2"), 20, 20, 0,
				0);
		ninePatch.scale(0.5f, 0.5f);
		Image img = new Image(ninePatch);
		// This popup is 440 px high, 20 px taller than the other result popups.
		img.setSize(MainGame._WIDGTH * 2 / 3, 440);
		addActor(img);
		this.setSize(img.getWidth(), img.getHeight());
		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
		Image title = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_title"));
		title.setSize(title.getWidth() * 0.5f, title.getHeight() * 0.5f);
		title.setPosition(getWidth() / 2 - title.getWidth() / 2, getHeight() - title.getHeight() / 2 - 4);
		title.setTouchable(Touchable.disabled);
		addActor(title);
		MyLabel label = new MyLabel("InviteFriend",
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

	public void show(ArrayList<InviteProfile> vector) {
		createScollPane(vector);
	}

	public void createScollPane(ArrayList<InviteProfile> vector) {
		// The old pane is removed so that calling show again replaces the list instead of stacking
		// it.
		if (scrollPane != null)
			removeActor(scrollPane);
		Table table = new Table();
		table.align(Align.topLeft);
		for (int i = 0; i < vector.size(); i++) {
			final InviteProfile profile = vector.get(i);
			table.row();
			final Group row = new Group();
			Image imgRow = new Image(
					new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkg_info"), 20, 20, 0, 0));
			imgRow.setWidth(getWidth() - 30);
			imgRow.setHeight(70);
			row.addActor(imgRow);
			// The row is exactly its 70 px background, so rows touch with no gap.
			row.setSize(imgRow.getWidth(), imgRow.getHeight());
			Label lbFullName = new Label(profile.full_name, ResourceManager.shared().skinMain);
			row.addActor(lbFullName);
			lbFullName.setHeight(imgRow.getHeight());
			lbFullName.setAlignment(Align.center);// FullName
			lbFullName.setPosition(30, 0);
			Label lbMoney = new Label(profile.value, ResourceManager.shared().skinMain);

			row.addActor(lbMoney);
			lbMoney.setHeight(imgRow.getHeight());
			lbMoney.setAlignment(Align.center);// ThanhTien
			lbMoney.setPosition(250, 0);
			// The button's own click handler is empty; the invite is sent from the ClickListener
			// added below.
			final MyButton button = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("popup_btn4"), 0.5f,
					"Invite", ResourceManager.shared().fontbutton, Color.WHITE) {

				@Override
				public void precessClicked() {

				}

			};
			// The profile name is stored as the actor's name so the listener can read it back
			// through getName.
			button.setName(profile.name);
			button.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					// super.clicked keeps ClickListener's own click-count handling up to date
					// before the invite work.
					super.clicked(event, x, y);
					SendData.onInviteFriend(button.getName());
					// Removing the row also removes it from the table, which is what the
					// empty-table check below relies on.
					row.remove();
					// With two profiles, the first click leaves one row. The second click empties
					// the table and hides the dialog.
					if(!table.hasChildren())
						dialog.onHide();
				}
			});
			button.setPosition(row.getWidth() - button.getWidth() - 10, row.getHeight() / 2 - button.getHeight() / 2);
			row.addActor(button);
			table.add(row);
		}
		Skin skin = ResourceManager.shared().skinMain;
		scrollPane = new ScrollPane(table, skin);
		scrollPane.setScrollingDisabled(true, false);
		// The pane is 30 px narrower and 100 px shorter than the popup, centred, and 20 px above
		// the bottom.
		scrollPane.setSize(getWidth() - 30, getHeight() - 100);

		scrollPane.setPosition(getWidth() / 2 - scrollPane.getWidth() / 2, 20);
		addActor(scrollPane);
	}
}
