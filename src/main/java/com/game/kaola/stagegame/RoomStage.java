/*
 * Builds a table-selection screen: a centred panel with a four-column header, a vertically
 * scrolling list of table rows, and Play Now, Refresh and Support buttons under it. The
 * constructor lays out the fixed parts once. createScollPane rebuilds every row from a TableItem
 * list each time it is called, and a click on a row either prompts for a deposit or sends a join
 * request. act sets isUpdateRoom once more than five seconds have passed, which makes later
 * rebuilds keep the scroll position. openStage clears it, so the first list after opening starts
 * at the top.
 */
package com.game.kaola.stagegame;

import static com.game.kaola.statics.BaseInfo.formatMoney;
import static com.game.kaola.statics.BaseInfo.formatMoneyDetailNoUnit;
import static com.game.kaola.statics.BaseInfo.formatMoneyWithIcon;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.ChildScrListener;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.components.TableItem;
import com.game.kaola.group.CommonGroup;
import com.game.kaola.group.NumberPlayer;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.base.GameStage;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyLabel;

import java.util.ArrayList;

public class RoomStage extends GameStage {

	/**
	 * Overwritten in the constructor with the panel's centred y before it is used.
	 */
	float ybkgListroom = MainGame._HEIGHT * 0.15f;
	float hlblTable = MainGame._HEIGHT * 0.16f;

	BitmapFont font;
	Music music_bg;
	byte nextScreen;
	boolean isFirst = true;
	boolean isUpdateRoom = false;
	float tick;

	public CommonGroup commonGroup = new CommonGroup(this);

	/**
	 * The 20 px nine-patch borders keep the corners unstretched when the panel is resized below.
	 */
	private final Image bkgListroom = new Image(new NinePatch(ResourceManager.shared().atlasMainBum
			.findRegion("selectroom_bg"), 20, 20, 20, 20));
	float xbkgListroom, wListroom, hListroom;
	Table table;
	ScrollPane scrollPane;
	private final TextButton.TextButtonStyle name[];

	private final MyLabel lblTable, lblCuoc, lblPlayerNumber, lb_status;
	private final Sprite sp_sangtren;
	public MyButton btnRefreshTable, btnPlayNow, btnSupport;

	public RoomStage(MainScreen screen) {
		super(screen);
		// Half the region's natural width; the height fills the screen minus 132 px for the header
		// bar and the button strip.
		bkgListroom.setSize(bkgListroom.getWidth() * 0.5f, MainGame._HEIGHT - 132);
		xbkgListroom = MainGame._WIDGTH / 2 - bkgListroom.getWidth() / 2;
		// Centred vertically, then shifted 5 px down.
		ybkgListroom = MainGame._HEIGHT / 2 - bkgListroom.getHeight() / 2 - 5;
		bkgListroom.setPosition(xbkgListroom, ybkgListroom);
		addActor(bkgListroom);

		// The list is 4 px narrower and 55 px shorter than the panel, leaving room at the top for
		// the header group; it sits 2 px above the panel's bottom edge.
		wListroom = bkgListroom.getWidth() - 4;
		hListroom = bkgListroom.getHeight() - 55;
		table = new Table();
		scrollPane = new ScrollPane(table, ResourceManager.shared().skinMain);
		// Only vertical scrolling; rows never scroll sideways.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setSize(wListroom, hListroom);
		scrollPane.setPosition(MainGame._WIDGTH / 2 - scrollPane.getWidth() / 2, ybkgListroom + 2);
		addActor(scrollPane);

		// tao title ListRoom
		Group group = new Group();
		addActor(group);

		Image top = new Image(ResourceManager.shared().atlasMainBum.findRegion("selectroom_top"));
		top.setSize(top.getWidth() * 0.5f, top.getHeight() * 0.5f);
		group.addActor(top);
		group.setSize(top.getWidth(), top.getHeight());
		// Pins the header 7 px left of the panel and flush with its top, 2 px above it.
		group.setPosition(bkgListroom.getX() - 7, bkgListroom.getY() + bkgListroom.getHeight() - group.getHeight() + 2);

		// Both styles share the same font, with bkgrow1 when up and bkgrow2 when pressed.
		name = new TextButton.TextButtonStyle[2];
		TextButton.TextButtonStyle temp1 = new TextButton.TextButtonStyle();
		temp1.font = ResourceManager.shared().font;
		temp1.down = new TextureRegionDrawable(ResourceManager.shared().bkgrow2);
		temp1.up = new TextureRegionDrawable(ResourceManager.shared().bkgrow1);
		name[0] = temp1;

		temp1 = new TextButton.TextButtonStyle();
		temp1.font = ResourceManager.shared().font;
		temp1.down = new TextureRegionDrawable(ResourceManager.shared().bkgrow2);
		temp1.up = new TextureRegionDrawable(ResourceManager.shared().bkgrow1);
		name[1] = temp1;

		// Column widths are 20%, 20%, 35% and 25% of the panel, which adds up to its full width;
		// each label starts where the previous one ends. For an 800 px panel the columns start at
		// 0, 160, 320 and 600.
		float width = bkgListroom.getWidth() * 0.2f;
		float scale = 0.6f;
		Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().fontNormal, Color.WHITE);
		// Language code 2 shrinks the header text from 0.6 to 0.55.
		if (BaseInfo.gI().getCodeLangForServer() == 2) {
			scale = 0.55f;
		}
		lblTable = new MyLabel("BetList", style);
		lblTable.setPosition(0, 44);
		lblTable.setWidth(width);
		lblTable.setAlignment(Align.center);
		lblTable.setFontScale(scale);
		group.addActor(lblTable);

		lblCuoc = new MyLabel("Require", style);
		lblCuoc.setPosition(lblTable.getX() + lblTable.getWidth(), 44);
		lblCuoc.setWidth(width);
		lblCuoc.setAlignment(Align.center);
		lblCuoc.setFontScale(scale);
		group.addActor(lblCuoc);

		lblPlayerNumber = new MyLabel("PlayingLimit", style);
		lblPlayerNumber.setPosition(lblCuoc.getX() + lblCuoc.getWidth(), 44);
		lblPlayerNumber.setWidth(bkgListroom.getWidth() * 0.35f);
		lblPlayerNumber.setAlignment(Align.center);
		lblPlayerNumber.setFontScale(scale);
		group.addActor(lblPlayerNumber);

		lb_status = new MyLabel("Jackpot", style);
		lb_status.setPosition(lblPlayerNumber.getX() + lblPlayerNumber.getWidth(), 44);
		lb_status.setWidth(bkgListroom.getWidth() * 0.25f);
		lb_status.setAlignment(Align.center);
		lb_status.setFontScale(scale);
		group.addActor(lb_status);

		// Dividers sit 1 px past the right edge of each of the first three columns and 26 px below
		// the header labels.
		Image img_tab1 = new Image(ResourceManager.shared().atlasMainBum.findRegion("selectroom_tab"));
		img_tab1.setSize(img_tab1.getWidth() * 0.5f, img_tab1.getHeight() * 0.5f);
		img_tab1.setPosition(lblTable.getX() + lblTable.getWidth() + 1, lblTable.getY() - 26);
		group.addActor(img_tab1);

		Image img_tab2 = new Image(ResourceManager.shared().atlasMainBum.findRegion("selectroom_tab"));
		img_tab2.setSize(img_tab2.getWidth() * 0.5f, img_tab2.getHeight() * 0.5f);
		img_tab2.setPosition(lblCuoc.getX() + lblCuoc.getWidth() + 1, lblCuoc.getY() - 26);
		group.addActor(img_tab2);

		Image img_tab3 = new Image(ResourceManager.shared().atlasMainBum.findRegion("selectroom_tab"));
		img_tab3.setSize(img_tab3.getWidth() * 0.5f, img_tab3.getHeight() * 0.5f);
		img_tab3.setPosition(lblPlayerNumber.getX() + lblPlayerNumber.getWidth() + 1, lblPlayerNumber.getY() - 26);
		group.addActor(img_tab3);

		sp_sangtren = new Sprite(ResourceManager.shared().atlasMainBum.findRegion("top_bg"));
		sp_sangtren.setOrigin(0, 0);
		sp_sangtren.setScale(0.5f);
		// With origin 0,0 and scale 0.5, subtracting half the height puts the scaled bar flush
		// with the top of the screen.
		sp_sangtren.setPosition(0, MainGame._HEIGHT - sp_sangtren.getHeight() * 0.5f);

		btnRefreshTable = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btn_refresh"), 0.5f) {
			@Override
			public void precessClicked() {
				// Shows the wait dialog, then asks the server for a fresh room list.
				screen.dialogWaitting.onShow();
				SendData.onUpdateRoom();
			}
		};

		btnPlayNow = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btn_playnow"), 0.5f,
				"playNow_Room", ResourceManager.shared().fontBigButton, Color.WHITE) {
			@Override
			public void precessClicked() {
				screen.dialogWaitting.onShow();
				// Asks the server to pick a table, then passes the event name "room_play_now" to
				// screen.game.ui.
				SendData.onAutoJoinTable();
				screen.game.ui.sendEvent("room_play_now");
			}
		};

		btnSupport = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btn_support"), 0.5f,
				"Support_Room", ResourceManager.shared().fontBigButton, Color.WHITE) {
			@Override
			public void precessClicked() {
				screen.game.ui.openFacebookMessage(BaseInfo.gI().getFacebookIdSupport());
			}
		};

		btnPlayNow.myLabel.setScale(0.5f);
		btnSupport.myLabel.setScale(0.5f);
		btnPlayNow.myLabel.setX(12);
		btnSupport.myLabel.setX(12);

		// Support sits at the panel's right edge and Play Now at its left; Refresh goes 15 px
		// right of Play Now and 3 px higher.
		btnSupport.setPosition(xbkgListroom + bkgListroom.getWidth() - btnSupport.getWidth(), 3);
		btnPlayNow.setPosition(xbkgListroom, 3);
		btnRefreshTable.setPosition(btnPlayNow.getX() + btnPlayNow.getWidth() + 15, 6);

		addActor(btnPlayNow);
		addActor(btnRefreshTable);
		addActor(btnSupport);
		// Added last, so it draws above the list and the buttons.
		addActor(commonGroup);
	}

	/**
	 * Returns a new list with occupied tables (nUser > 0) first and empty ones (nUser == 0) after,
	 * each group in its original order; negative counts are left out. Example: nUser values
	 * [0,2,0,1] give [2,1,0,0].
	 */
	private ArrayList<TableItem> sortList(ArrayList<TableItem> list) {
		ArrayList<TableItem> table = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).nUser > 0)
				table.add(list.get(i));
		}
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).nUser == 0)
				table.add(list.get(i));
		}
		return table;
	}

	/**
	 * Rebuilds the rows from a copy of the list. Each row is a Group holding an optional stripe,
	 * two money labels, a player counter and a jackpot label, all aligned to the header columns.
	 */
	public void createScollPane(ArrayList<TableItem> list) {
		ArrayList<TableItem> table = new ArrayList<>();
		table.addAll(list);
		this.table.clear();
		this.table.align(Align.top);
		try {
			Image line = new Image(ResourceManager.shared().atlasMainBum.findRegion("selectroom_line"));
			// Used only as a size template (half the region, 5 px shorter); it is never added to
			// the stage.
			line.setSize(line.getWidth() * 0.5f, line.getHeight() * 0.5f - 5);
			int count = 0;
			for (int i = 0; i < table.size(); i++) {
				final TableItem tableItem = table.get(i);
				this.table.row();
				Group table1 = new Group();
				table1.setSize(line.getWidth(), line.getHeight());
				// count follows i, so rows 0, 2, 4… get the stripe background and the rows
				// alternate.
				if (count % 2 == 0) {
					Image line1 = new Image(ResourceManager.shared().atlasMainBum.findRegion("selectroom_line"));
					line1.setSize(line.getWidth(), line.getHeight());
					table1.addActor(line1);
				}
				table1.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
						// A player short of needMoney gets a confirm dialog, and dismissing it
						// opens the deposit dialog; no join is sent in that case.
						if (BaseInfo.gI().mainInfo.money < tableItem.needMoney) {
							screen.dialogConfirm.onShow("NeedMoneyToJoinTable",
									formatMoney(tableItem.needMoney), new ChildScrListener() {
										@Override
										public void onChildScrDismiss() {
											screen.dialogDeposit.onShow();

										}
									});
						} else {
							// Stored before the join request so later screens know the seat count
							// and the entry requirement.
							BaseInfo.gI().numberPlayer = tableItem.maxUser;
							BaseInfo.gI().moneyNeedTable = tableItem.needMoney;
							// Games 8, 2, 101 and -3 send a join amount; every other game sends
							// -1.
							if (screen.game.gameID == 8
									|| screen.game.gameID == 2 || screen.game.gameID == 101
									|| screen.game.gameID == -3) {
								// these games join with the player's money, capped at the table maximum
								long joinMoney = 0;
								// Example: money 5000 with maxMoney 2000 joins with 2000; money
								// 1500 joins with 1500.
								if (BaseInfo.gI().mainInfo.money > tableItem.maxMoney) {
									joinMoney = tableItem.maxMoney;
								} else {
									joinMoney = BaseInfo.gI().mainInfo.money;
								}
								SendData.onJoinTable(BaseInfo.gI().mainInfo.namePlayer, tableItem.id, "", joinMoney);
							} else {
								SendData.onJoinTable(BaseInfo.gI().mainInfo.namePlayer, tableItem.id, "", -1);
							}
						}

					}

				});

				float yLbl = table1.getHeight() / 2 - 13;
				Label label = null;
				// Game 100 labels tables by tier: maxMoney 0 is Beginer, maxMoney 1 with 4 seats
				// is Advance, and maxMoney 1 with 2 seats is Solo - NC.
				if (screen.game.gameID == 100) {
					if (tableItem.maxMoney == 0) {
						label = new Label(formatMoneyWithIcon(tableItem.money) + " Beginer",
								ResourceManager.shared().skinMain);
					}
					if (tableItem.maxMoney == 1 && tableItem.maxUser == 4) {
						label = new Label(formatMoneyWithIcon(tableItem.money) + " Advance",
								ResourceManager.shared().skinMain);
					}
					if (tableItem.maxMoney == 1 && tableItem.maxUser == 2) {
						label = new Label(formatMoneyWithIcon(tableItem.money) + " Solo - NC",
								ResourceManager.shared().skinMain);
					}
				} else {
					label = new Label(formatMoneyWithIcon(tableItem.money), ResourceManager.shared().skinMain);
				}
				// Labels are made untouchable so clicks fall through to the row's ClickListener.
				label.setTouchable(Touchable.disabled);
				label.setPosition(lblTable.getX(), yLbl);
				label.setWidth(lblTable.getWidth());
				label.setAlignment(Align.center);
				table1.addActor(label);

				Label label2 = new Label(formatMoneyWithIcon(tableItem.needMoney), ResourceManager.shared().skinMain);
				label2.setTouchable(Touchable.disabled);
				label2.setWidth(lblCuoc.getWidth());
				// Shifted 5 px left of its header, while the player counter below is shifted 35 px
				// right, to line up with the header text.
				label2.setPosition(lblCuoc.getX() - 5, yLbl);
				label2.setAlignment(Align.center);
				table1.addActor(label2);

				NumberPlayer numberPlayer = new NumberPlayer(tableItem.nUser, tableItem.maxUser);
				numberPlayer.setWidth(lblPlayerNumber.getWidth());
				numberPlayer.setPosition(lblPlayerNumber.getX() + 35, table1.getHeight() / 2 - 1);
				table1.addActor(numberPlayer);

				// Shows rateJackpot as a percentage when it is positive, otherwise "---".
				MyLabel lblStatus = new MyLabel("StatusCanWinJackpot", "100%",
						new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
				lblStatus.setTouchable(Touchable.disabled);
				lblStatus.setWidth(lb_status.getWidth());
				lblStatus.setPosition(lb_status.getX(), yLbl);
				lblStatus.setAlignment(Align.center);
				if (tableItem.rateJackpot > 0) {
					lblStatus.setText("StatusCanWinJackpot", tableItem.rateJackpot + "%", false);
				} else
					lblStatus.setText("---");
				table1.addActor(lblStatus);

				int status = tableItem.status;

				// Goes after the row() call above, so each item takes its own table row.
				this.table.add(table1);
				count++;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Collects -1 followed by each distinct money value in first-seen order; for example,
		// money values [100,200,100] give [-1,100,200].
		ArrayList<Long> listChip = new ArrayList<>();
		listChip.add((long) -1);
		for (int i = 0; i < list.size(); i++) {
			if (!listChip.contains(list.get(i).money)) {
				listChip.add(list.get(i).money);
			}
		}

		// Removing and re-adding moves commonGroup to the end of the actor list, so it stays drawn
		// above everything added since.
		commonGroup.remove();

		addActor(commonGroup);
		// Only a load that comes before the five-second mark jumps to the top; timed refreshes
		// keep the user's place.
		if (!isUpdateRoom) {
			scrollPane.setScrollY(0);
		}

	}

	@Override
	public void draw() {
		// The top bar is drawn in its own batch pass before the actors, so it sits behind all of
		// them.
		getBatch().begin();
		sp_sangtren.draw(getBatch());
		getBatch().end();
		super.draw();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// tick is checked before delta is added, so the flag is set on the first frame after more
		// than 5 s has accumulated. At 1/60 s per frame that is about the 301st frame. The flag
		// then stays true until openStage clears it.
		if (tick > 5f) {
			tick = 0;
			isUpdateRoom = true;
		}
		tick += delta;
	}

	public void initIOSReview() {
		commonGroup.initReview();
	}

	@Override
	public void initStoreConfig() {
		super.initStoreConfig();
		// The withdraw option follows the store config flag.
		commonGroup.offWithdraw(BaseInfo.gI().storeConfig.offDoiTHuong());
	}

	@Override
	public void openStage() {
		super.openStage();

		// Right after login, the money label shows half of mainInfo.money, and the balance and
		// label text are printed to the console.
		if (BaseInfo.gI().isFirstLogin) { // vua moi log in
			System.out.println("System out money: " + BaseInfo.gI().mainInfo.money);
			System.out.println(BaseInfo.gI().mainInfo.money);
			commonGroup.lbMoney.setText(formatMoneyDetailNoUnit(BaseInfo.gI().mainInfo.money / 2));
			System.out.println("Label text money: " + commonGroup.lbMoney.getText());
		}

		// isFirst is set again when coming back from any known state other than MENU or LOGIN.
		if (screen.backState != null && screen.backState != MainScreen.StateGame.MENU
				&& screen.backState != MainScreen.StateGame.LOGIN) {
			isFirst = true;
		}
		// Cleared so the first list built after opening scrolls to the top.
		isUpdateRoom = false;
	}

}
