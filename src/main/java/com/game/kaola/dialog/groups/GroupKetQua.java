/*
 * Shows a scrollable list of per-player results from a Vector of InfoWin. Each row holds the name
 * (with stt put in front), the player's card hand when there is one, and a signed money amount.
 * initGroup builds the fixed frame and close button once. Each setInfo call rebuilds the list
 * completely and replaces the previous scroll pane.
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
import com.game.kaola.components.InfoWin;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.BaseGroup;
import com.game.kaola.group.ArrayCard;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyLabel;

import java.util.Vector;

public class GroupKetQua extends BaseGroup {
	private MyButton btnOK;
	private ScrollPane scrollPane;

	public GroupKetQua(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	/**
	 * This can be called again with new data; the old list is dropped, not merged.
	 */
	public void setInfo(Vector<InfoWin> vector) {
		createScollPane(vector);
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
		MyLabel label = new MyLabel("RESULT",
				new Label.LabelStyle(ResourceManager.shared().fontHomeTitle, Color.WHITE));
		label.setWidth(getWidth() - 30);
		label.setPosition(15, getHeight() - label.getHeight() / 2 + 16);
		label.setAlignment(Align.center);
		label.setFontScale(0.6f);
		addActor(label);
		btnOK = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btnclose"), 0.5f) {

			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		btnOK.setPosition(getWidth() - btnOK.getWidth() + 10, getHeight() - btnOK.getHeight() + 10);
		addActor(btnOK);
	}

	public void createScollPane(Vector<InfoWin> vector) {
		// Removing the previous pane first stops repeated calls from stacking lists on top of each
		// other.
		if (scrollPane != null)
			removeActor(scrollPane);
		Table table = new Table();
		// Top-left alignment keeps a short list at the top of the pane and stops it being centred.
		table.align(Align.topLeft);
		for (int i = 0; i < vector.size(); i++) {
			InfoWin ketqua = vector.get(i);
			// Starting a new row before each add puts one player per table row.
			table.row();
			Group group = new Group();
			NinePatch ninePatch = new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkg_info"), 20, 20, 0,
					0);
			Image imgBG = new Image(ninePatch);
			imgBG.setWidth(getWidth() - 40);
			imgBG.setHeight(80);
			group.addActor(imgBG);

			// The row group is 10 px taller than its 80 px background, which gives a gap between
			// rows.
			group.setSize(imgBG.getWidth(), imgBG.getHeight() + 10);
			// stt is joined straight onto the name with no separator. The local player's row also
			// gets " (You)".
			String name = ketqua.stt + ketqua.name;
			if (ketqua.isMe)
				name = name + " (You)";
			Label lbName = new Label(name, ResourceManager.shared().skinMain);
			group.addActor(lbName);
			lbName.setHeight(group.getHeight());
			lbName.setAlignment(Align.left);// FullName
			// The name label spans the row height at x = 20 and wraps within 160 px, so it ends
			// where the cards start at x = 180.
			lbName.setPosition(20, -5);
			lbName.setWidth(160);
			lbName.setWrap(true);
			// Rows with a null hand show no cards. The card strip is half the row width minus 60
			// px wide, and its card type comes from the current game id.
			if (ketqua.cardsHand != null) {
				int cardW = (int) (group.getWidth() / 2) - 60;
				byte typeCard = MainScreen.getTypeCard(mainGame.gameID);
				ArrayCard card = new ArrayCard(1, cardW, true, 13, false, false, mainGame, typeCard);
				card.setArrCard(ketqua.cardsHand);
				card.setPosition(180, 12);
				group.addActor(card);
			}
			// The text set here is overwritten at once. Zero or more shows a yellow "+" and a
			// negative amount a white "-" with the amount negated, so zero reads as "+0"-style
			// text.
			Label lbAmout = new Label(BaseInfo.formatMoneyDetail(ketqua.money), ResourceManager.shared().skinMain);
			if (ketqua.money >= 0) {
				lbAmout.setColor(Color.YELLOW);
				lbAmout.setText("+" + BaseInfo.formatMoneyDetail(ketqua.money));
			} else {
				lbAmout.setColor(Color.WHITE);
				lbAmout.setText("-" + BaseInfo.formatMoneyDetail(-ketqua.money));
			}
			group.addActor(lbAmout);
			lbAmout.setHeight(group.getHeight());
			lbAmout.setPosition(group.getWidth() / 2 + 160, -5);
			table.add(group);
		}
		Skin skin = ResourceManager.shared().skinMain;
		scrollPane = new ScrollPane(table, skin);
		// Only vertical scrolling is enabled.
		scrollPane.setScrollingDisabled(true, false);
		// The pane is 40 px narrower and 80 px shorter than the popup, centred, and 10 px above
		// the bottom, which leaves room for the title.
		scrollPane.setSize(getWidth() - 40, getHeight() - 80);

		scrollPane.setPosition(getWidth() / 2 - scrollPane.getWidth() / 2, 10);
		addActor(scrollPane);
	}
}
