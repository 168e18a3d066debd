/*
 * Builds a deposit panel that lists payment providers as clickable tiles. initGroup draws the
 * frame, title, support button and close button. createListProvider, called separately, reads
 * BaseInfo.gI().listProvider and builds a scrolling grid of ProviderItem tiles, replacing any
 * earlier grid. Each tile shows an icon, an optional badge and a description. On click it opens
 * the provider's link, or, when the link is blank, opens the deposit list dialog for that provider
 * id.
 */
package com.game.kaola.dialog.groups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.components.ProviderInfo;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.BaseGroup;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.HttpImageNew;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyLabel;

public class GroupDeposit extends BaseGroup {
	private Image bkg;
	private MyLabel imgTitle;
	private ScrollPane panel;

	public GroupDeposit(MainGame game, BaseDialog dialog) {
		super(game, dialog);
	}

	@Override
	public void initGroup() {
		NinePatch np = new NinePatch(ResourceManager.shared().atlasMainBum
				.findRegion("deposit_background"), 40, 40, 100, 40);
		np.scale(0.5f, 0.5f);
		bkg = new Image(np);
		bkg.setSize(bkg.getWidth(), bkg.getHeight() - 40);
		bkg.setPosition(0, 15);

		addActor(bkg);

		this.setSize(bkg.getWidth(), bkg.getHeight());
		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);

		imgTitle = new MyLabel("DepositTitleBuyCoins",
				ResourceManager.shared().fontHomeTitle,
				com.badlogic.gdx.graphics.Color.WHITE);
		imgTitle.setFontScale(0.5f);

		imgTitle.setPosition(bkg.getX() + bkg.getWidth() / 2
				- imgTitle.getWidth() / 2, getHeight() - imgTitle.getHeight()
				+ 8);
		addActor(imgTitle);

		MyButton btMsg = new MyButton(
				ResourceManager.shared().atlasMainBum
						.findRegion("icon-sp-message"), 0.5f, "ClickSupport",
				ResourceManager.shared().font,
				com.badlogic.gdx.graphics.Color.WHITE) {
			@Override
			public void precessClicked() {
				mainGame.mainScreen.game.ui
						.openFacebookMessage(BaseInfo.gI().getFacebookIdSupport());
			}
		};

		btMsg.myLabel.setWidth(getWidth());
		btMsg.myLabel.setAlignment(Align.right);
		// The label spans the full panel width, is right-aligned and is shifted left by width+5,
		// so its text ends just left of the button icon.
		btMsg.myLabel.setPosition(-getWidth() - 5, -2);

		btMsg.setPosition(getWidth() - btMsg.getWidth() - 20, 25);

		addActor(btMsg);

		MyButton btClose = new MyButton(
				ResourceManager.shared().atlasMainBum
						.findRegion("inbox_close"), 0.4f) {

			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		// The close button overhangs the right edge by 30 px and the top edge by 10 px.
		btClose.setPosition(this.getWidth() - btClose.getWidth() + 30,
				getHeight() - btClose.getHeight() + 10);

		addActor(btClose);

		final MyLabel lb = new MyLabel("PlsChooseWayDeposit",
				ResourceManager.shared().font,
				com.badlogic.gdx.graphics.Color.WHITE);
		lb.setPosition(30, getHeight() - 80);
		addActor(lb);
	}

	public void createListProvider() {
		// Removes the previous grid so that repeated calls replace the list rather than stack a
		// new one on top.
		if (panel != null)
			removeActor(panel);
		Table t = new Table();

		t.align(Align.top);
		// at most 100 rows of up to 4 providers each
		for (int i = 0, c = 0; i < BaseInfo.gI().listProvider.size();) {
			t.row();
			Group g = new Group();
			g.setSize(getWidth(), 140);
			int v = 0;
			for (int k = 0; k < 4 && BaseInfo.gI().listProvider.size() > i + k; k++) {
				ProviderInfo p = BaseInfo.gI().listProvider.get(i + k);
				// Id 999 is treated as the Google IAP entry; this overwrites the ProviderInfo
				// object held in the list itself.
				if (p.id == 999) {
					p.subTitle = "Google IAP";
					p.desc = "Google IAP";
				}

				ProviderItem item = new ProviderItem(p);
				// Tiles are 210 wide, so k = 0..3 sit at x = 30, 240, 450 and 660.
				item.setPosition((item.getWidth() + 0) * k + 30, 0);
				g.addActor(item);
				v++;
			}
			i += v;
			t.add(g);
			if (++c >= 100)
				break;
			System.out.println("List Provider: " + i);
		}

		panel = new ScrollPane(t);
		// The grid fills the panel width from y=75 up to 105 below the top.
		panel.setSize(getWidth(), getHeight() - 180);
		panel.setPosition(0, 75);

		addActor(panel);
	}

	public class ProviderItem extends Group {
		MyLabel lbDesc;
		Image imgSpecial, icon;

		/**
		 * A 210x140 tile whose look comes from p: the icon choice, badge, description text and an
		 * optional remote image.
		 */
		public ProviderItem(final ProviderInfo p) {
			this.setSize(210, 140);

			if (p.id == 999) {
				icon = new Image(ResourceManager.shared().atlasMainBum
						.findRegion("icon-ggplay"));
			} else {
				icon = new Image(ResourceManager.shared().atlasMainBum
						.findRegion("icon-paymentdefault"));
			}
			icon.setSize(120, 95);
			addActor(icon);
			// The 120x95 icon is centered horizontally and sits 10 px below the top, at (45, 35)
			// within the tile.
			icon.setPosition(this.getWidth() / 2 - icon.getWidth() / 2,
					this.getHeight() - icon.getHeight() - 10);

			imgSpecial = new Image(ResourceManager.shared().atlasMainBum
					.findRegion("provider_bestprice"));
			imgSpecial.setSize(icon.getWidth(), icon.getHeight());
			// The badge covers the icon exactly and has touch disabled, so clicks reach the tile's
			// listener.
			imgSpecial.setTouchable(Touchable.disabled);
			addActor(imgSpecial);
			imgSpecial.setPosition(icon.getX(), icon.getY());
			imgSpecial.setVisible(false);

			lbDesc = new MyLabel(p.desc, new LabelStyle(
					ResourceManager.shared().font,
					com.badlogic.gdx.graphics.Color.WHITE));
			lbDesc.setWidth(getWidth());
			lbDesc.setAlignment(Align.center);
			lbDesc.setFontScale(0.9f);
			addActor(lbDesc);
			lbDesc.setPosition(0, 8);

			// A desc such as "Card:10" splits into "Card" and "10%", which go to MyLabel's
			// two-part setText.
			if (p.desc.contains(":")) {
				String d[] = p.desc.split(":");
				lbDesc.setText(d[0], d[1] + "%", false);
				lbDesc.setAlignment(Align.center);
			}

			// Only "popular" (in any case) makes the badge visible here; values other than
			// bestprice and popular hide it.
			if (p.special.equalsIgnoreCase("bestprice")) {
				imgSpecial
						.setDrawable(new TextureRegionDrawable(ResourceManager
								.shared().atlasMainBum
								.findRegion("provider_bestprice")));
			} else if (p.special.equalsIgnoreCase("popular")) {
				imgSpecial.setVisible(true);
				imgSpecial.setDrawable(new TextureRegionDrawable(ResourceManager
						.shared().atlasMainBum.findRegion("provider_popular")));
			} else
				imgSpecial.setVisible(false);

			// The remote image replaces the icon only when p.img is non-empty and the store config
			// is not in review, unless force is set.
			if (!p.img.isEmpty()
					&& !(BaseInfo.gI().storeConfig.inReview() && !BaseInfo
							.gI().storeConfig.force)) {
				// load hinh
				new HttpImageNew().requestImage(p.img, icon);
			}

			this.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);

					System.out.println("Click Button Buy");

					// A link that is blank after trimming opens the deposit list dialog for p.id;
					// otherwise the link is opened through Gdx.net.openURI.
					if (p.link.trim().isEmpty()) {

						System.out.println("Click Button Buy: link empty: "
								+ p.id);

						mainGame.mainScreen.dialogDepositList.onShow(p.id);
					} else {
						System.out.println("open link: " + p.link);
						Gdx.net.openURI(p.link);

					}
				}
			});
		}
	}
}
