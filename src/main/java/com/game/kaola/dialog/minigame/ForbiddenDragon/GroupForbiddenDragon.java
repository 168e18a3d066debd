/*
 * Builds and drives the panel of a three-by-three slot minigame with game id 16, shown inside a
 * dialog. initGroup lays out the reel machine, three bet coin buttons, spin and auto-spin buttons,
 * twenty payline previews and the jackpot label. A spin request goes out from startSlot with the
 * current typeBet, and the server result arrives in spine, which logs history, runs the reels and
 * then plays the win text, winning lines and money effects. act polls pot info every two seconds
 * and onInfo animates the jackpot label toward the new pot for the selected bet. typeBet,
 * moneyPot, lineChoose and img_line are the state these paths share, and all of it is created in
 * initGroup, so that must run before any other method.
 */
package com.game.kaola.dialog.minigame.ForbiddenDragon;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.BaseGroup;
import com.game.kaola.dialog.minigame.slot3row.HistorySlot;
import com.game.kaola.group.NoHuEff;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.statics.InfoGame;
import com.game.kaola.utils.BrigdeToLogic;
import com.game.kaola.utils.MyButton;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GroupForbiddenDragon extends BaseGroup {

	/**
	 * Reel actor; its isSpine flag blocks new spins in startSlot, and its spine(result) plays a
	 * server result.
	 */
	ForbiddenDragonMachine machine;
	private Group groupMachine;
	private MyButton buttonQuay;
	private MyButton buttonDong;
	private Label lb_myMoney;
	private Label lb_quythuong;
	private Label lb_moneyWin;
	/**
	 * Three coin buttons; the index of the pressed one becomes typeBet through setBet.
	 */
	private MyButton[] buttonBet;
	/**
	 * Starting label amounts only; show overwrites each button label with the matching
	 * betListForbiddenDragon entry.
	 */
	private int[] moneyPets;

	/**
	 * Zero-based indices of the lines being bet; its length is logged as lineBet in history, and
	 * an empty array blocks spinning.
	 */
	public byte[] lineChoose;
	/**
	 * Auto-spin flag; the box itself takes no touches and is toggled only by the auto-spin button.
	 */
	public CheckBox cb_tuQuay;

	/**
	 * Selected bet index, used both for betListForbiddenDragon and moneyPot.
	 */
	public byte typeBet;

	/** Thong tin Hu **/
	private Label lb_phien;
	/**
	 * Pot value per bet index; onInfo replaces the whole array and setBet reads the entry for the
	 * new bet.
	 */
	long[] moneyPot = { 0, 0, 0, 0 };
	/**
	 * img_line holds one overlay per payline at index line number minus one; the initGroup loops
	 * fill all twenty slots.
	 */
	Image[] img_line, img_dot;

	/**
	 * Jackpot effect, started only when a result has typeReturn 9.
	 */
	NoHuEff nohuEff;

	public GroupForbiddenDragon(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void show() {

		// update tien cuoc
		for (int i = 0; i < buttonBet.length; i++) {
			// Assumes betListForbiddenDragon holds at least as many entries as there are bet
			// buttons.
			buttonBet[i].myLabel.setText(BaseInfo.formatMoneyNoUnit(BaseInfo.gI().betListForbiddenDragon.get(i)));
		}

		// cap nhat quy thuong ban dau
		SendData.onGetInfoGameMain(16);

		super.show();
	}

	@Override
	public void initGroup() {

		Image bg = new Image(ResourceManager.shared().atlasMainBum.findRegion("dragon_bg"));
		bg.setSize(bg.getWidth() * 0.5f, bg.getHeight() * 0.5f);
		// The panel is fixed at 510 by 391; textures are drawn at half size and centered in it.
		setSize(510, 391);
		setOrigin(getWidth() / 2, getHeight() / 2);
		addActor(bg);
		bg.setPosition(getWidth() / 2 - bg.getWidth() / 2, getHeight() / 2 - bg.getHeight() / 2);

		Image title = new Image(ResourceManager.shared().atlasMainBum.findRegion("dragon_title"));
		title.setSize(title.getWidth() * 0.5f, title.getHeight() * 0.5f);
		// The title sits 8 units below the top edge, so most of it sticks out above the group's
		// bounds.
		title.setPosition(getWidth() / 2 - title.getWidth() / 2, getHeight() - 8);
		addActor(title);

		// Empty group used only to give groupMachine its 263 by 262 size; the machine area then
		// sits 21 units above center.
		Group maychay = new Group();
		maychay.setSize(263, 262);

		groupMachine = new Group();
		groupMachine.setSize(maychay.getWidth(), maychay.getHeight());
		groupMachine.addActor(maychay);
		groupMachine.setPosition(getWidth() / 2 - groupMachine.getWidth() / 2,
				getHeight() / 2 - groupMachine.getHeight() / 2 + 21);
		addActor(groupMachine);

		/** BUTTON **/
		buttonQuay = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("trung_btnq"), 0.5f, "SPIN",
				ResourceManager.shared().fontbutton, Color.FIREBRICK) {

			@Override
			public void precessClicked() {
				// kiem tra game khac dang Autospin k
				String otherGame = BaseInfo.gI().getGameSlotStillAutoSpin();
				// A spin is refused with an alert while another slot game is still auto-spinning.
				if (!otherGame.isEmpty()) {
					BaseInfo.gI().game.ui.popupAlert(ResourceManager.shared().BundleLang.format(
							"WarningStillAutoSpinOtherGame", otherGame, otherGame,
							BaseInfo.gI().getGameNameByGameId(16)));
				} else {
					startSlot();
				}
			}
		};
		buttonQuay.myLabel.setScale(1.1f);

		buttonQuay.setPosition(getWidth() / 2 - buttonQuay.getWidth() / 2, 10);
		addActor(buttonQuay);

		buttonDong = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("vegas_btn1"), 0.5f, "NumLine",
				ResourceManager.shared().fontbutton, Color.WHITE) {

			@Override
			public void precessClicked() {
			}
		};
		// Display only: disabled with an empty click handler, it shows the line count that
		// setChooseline writes.
		buttonDong.setDisableNotEff(true);
		buttonDong.myLabel.setText("NumLine", "20", true);
		buttonDong.setPosition(buttonQuay.getX() - buttonDong.getWidth() - 5, buttonQuay.getY() + 5);
		addActor(buttonDong);

		machine = new ForbiddenDragonMachine();
		groupMachine.addActor(machine);
		machine.setPosition(0, 8);

		buttonBet = new MyButton[3];
		// With heSo 1 the three buttons read 10000, 40000 and 100000 until show replaces them.
		moneyPets = new int[] { 10000 * InfoGame.heSo, 40000 * InfoGame.heSo, 100000 * InfoGame.heSo };
		for (int i = 0; i < buttonBet.length; i++) {
			final int id = i;
			buttonBet[i] = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("minigame_coin1"), 0.5f,
					BaseInfo.formatMoneyNoUnit(moneyPets[i]), ResourceManager.shared().font, Color.WHITE) {

				@Override
				public void precessClicked() {
					setBet(id);
				}
			};
			// Stacks the coins vertically around center: i 0 one button height below, i 1
			// centered, i 2 one height above, each raised by 5.
			buttonBet[i].setPosition(15, getHeight() / 2 - buttonBet[i].getHeight() / 2
					+ buttonBet[i].getHeight() * (i - 1) + 5);
			addActor(buttonBet[i]);
		}

		Image img_tick0 = new Image(ResourceManager.shared().atlasMainBum.findRegion("trung_tick0"));
		Image img_tick1 = new Image(ResourceManager.shared().atlasMainBum.findRegion("trung_tick1"));
		CheckBox.CheckBoxStyle cbStyle = new CheckBox.CheckBoxStyle(img_tick0.getDrawable(), img_tick1.getDrawable(),
				ResourceManager.shared().font, Color.WHITE);

		cb_tuQuay = new CheckBox("", cbStyle);
		cb_tuQuay.getImage().setScaling(Scaling.fill);
		// Both check box cells are sized to half the tick texture, matching the other half-scale
		// art.
		cb_tuQuay.getCells().get(0).size(img_tick0.getWidth() * 0.5f, img_tick0.getHeight() * 0.5f);
		cb_tuQuay.getCells().get(1).size(img_tick0.getWidth() * 0.5f, img_tick0.getHeight() * 0.5f);
		// Touches go to btnLoop instead, which owns the toggle logic.
		cb_tuQuay.setTouchable(Touchable.disabled);

		MyButton btnLoop = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("vegas_btn3"), 0.5f,
				"AutoSpinTwoLine", ResourceManager.shared().fontbutton, Color.WHITE) {
			@Override
			public void precessClicked() {
				String otherGame = BaseInfo.gI().getGameSlotStillAutoSpin();
				// Turning auto-spin off is always allowed; turning it on needs no other slot game
				// to be auto-spinning, and switching it on fires the first spin at once.
				if (cb_tuQuay.isChecked() || otherGame.isEmpty()) {
					// tudong
					cb_tuQuay.setChecked(!cb_tuQuay.isChecked());
					// quay
					if (cb_tuQuay.isChecked()) {
						startSlot();
					}
				} else {
					BaseInfo.gI().game.ui.popupAlert(ResourceManager.shared().BundleLang.format(
							"WarningStillAutoSpinOtherGame", otherGame, otherGame,
							BaseInfo.gI().getGameNameByGameId(16)));
				}
			}
		};
		btnLoop.myLabel.setFontScale(0.8f);
		btnLoop.myLabel.setY(-2);
		btnLoop.addActor(cb_tuQuay);
		cb_tuQuay.setPosition(btnLoop.getWidth() - 20, btnLoop.getHeight() - 25);
		addActor(btnLoop);
		btnLoop.setPosition(buttonQuay.getX() + buttonQuay.getWidth() + 5, buttonQuay.getY() + 5);

		/** LABEL TIEN **/
		Image imgPlayer = new Image(ResourceManager.shared().atlasMainBum.findRegion("minigame_icon_coin"));
		imgPlayer.setSize(imgPlayer.getWidth() * 0.5f, imgPlayer.getHeight() * 0.5f);
		imgPlayer.setPosition(getWidth() / 2 - imgPlayer.getWidth() - 5, getHeight() - imgPlayer.getHeight() - 5);
		// Placeholder text; act rewrites it every frame with the player's money.
		lb_myMoney = new Label("2342", new LabelStyle(ResourceManager.shared().fontMoney, Color.WHITE));
		lb_myMoney.setWidth(imgPlayer.getWidth() - 15);
		lb_myMoney.setAlignment(Align.center);
		lb_myMoney.setPosition(imgPlayer.getX() + 20, imgPlayer.getY() + 3);
		lb_myMoney.setFontScale(0.9f);

		Image imgJackpot = new Image(ResourceManager.shared().atlasMainBum.findRegion("text-jackpot"));
		imgJackpot.setSize(imgJackpot.getWidth() * 0.5f, imgJackpot.getHeight() * 0.5f);
		addActor(imgJackpot);
		imgJackpot.setPosition(getWidth() / 2 - imgJackpot.getWidth() - 20, imgPlayer.getY() + 4);

		Image imgSafe = new Image(ResourceManager.shared().atlasMainBum.findRegion("icon_box_off"));
		imgSafe.setSize(imgSafe.getWidth() * 0.5f, imgSafe.getHeight() * 0.5f);
		imgSafe.setPosition(getWidth() / 2 - 20, getHeight() - imgSafe.getHeight() - 5);

		lb_quythuong = new Label("0", new LabelStyle(ResourceManager.shared().fontMoney, Color.WHITE));
		lb_quythuong.setWidth(imgSafe.getWidth() - 15);
		lb_quythuong.setAlignment(Align.center);
		lb_quythuong.setPosition(imgSafe.getX() + 20, imgSafe.getY() + 3);
		lb_quythuong.setFontScale(0.9f);

		addActor(imgSafe);
		addActor(lb_quythuong);

		/** INIT INFO HU **/
		lb_phien = new Label("#989877", new LabelStyle(ResourceManager.shared().font, Color.WHITE));
		addActor(lb_phien);
		lb_phien.setPosition(5, -lb_phien.getHeight() - 2);
		// Must follow the creation of lb_quythuong and buttonBet, since setBet writes to both.
		setBet(0);

		// By default all twenty lines are bet, indices 0 to 19.
		lineChoose = new byte[20];
		for (int i = 0; i < lineChoose.length; i++) {
			lineChoose[i] = (byte) i;
		}

		// Together the two columns list each line number 1 to 20 once, so every img_line slot is
		// filled; enter loops over all of them and would fail on an empty slot.
		int[] lineLeft = { 17, 3, 11, 9, 13, 2, 14, 12, 6, 1 };
		int[] lineRight = { 19, 5, 7, 18, 10, 20, 15, 16, 8, 4 };

		img_dot = new Image[20];
		img_line = new Image[20];
		// Fruit-lines
		for (int i = 0; i < 10; i++) {
			// Turns the 1-based label into an array index, e.g. the first left button shows 17 and
			// drives img_line[16].
			final int lineNumber = lineLeft[i] - 1;
			Image btn_line = new Image(ResourceManager.shared().atlasMainBum.findRegion("fruit777_cuoc02"));
			btn_line.setSize(btn_line.getWidth() * 0.5f, btn_line.getHeight() * 0.5f);
			// Buttons stack from y 16 upward, one button height plus 3 apart, on the left edge of
			// the machine.
			btn_line.setPosition(-22, 16 + (btn_line.getHeight() + 3) * i);
			btn_line.addListener(new ClickListener() {
				@Override
				public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
					// Hides every preview first so only the hovered line is shown.
					for (int j = 0; j < img_line.length; j++) {
						img_line[j].setVisible(false);
					}
					img_line[lineNumber].setVisible(true);
					super.enter(event, x, y, pointer, fromActor);
				}

				@Override
				public void exit(InputEvent event, float x, float y, int pointer, Actor fromActor) {
					img_line[lineNumber].setVisible(false);
					super.exit(event, x, y, pointer, fromActor);
				}

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					img_line[lineNumber].setVisible(true);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					img_line[lineNumber].setVisible(false);
				}

				@Override
				public void cancel() {
					img_line[lineNumber].setVisible(false);
				}
			});

			Label lb_numberLine = new Label("" + lineLeft[i], new LabelStyle(ResourceManager.shared().font, Color.WHITE));
			lb_numberLine.setFontScale(0.6f);
			lb_numberLine.setSize(btn_line.getWidth(), btn_line.getHeight());
			lb_numberLine.setPosition(btn_line.getX(), btn_line.getY() - 1.5f);
			lb_numberLine.setAlignment(Align.center);
			lb_numberLine.setTouchable(Touchable.disabled);

			// The overlay is added before its button so the button draws on top, and it takes no
			// touches so it never blocks the buttons.
			img_line[lineLeft[i] - 1] = new Image(
					ResourceManager.shared().atlasMainBum.findRegion("linefruits" + lineLeft[i]));
			img_line[lineLeft[i] - 1].setSize(img_line[lineLeft[i] - 1].getWidth() * 0.5f,
					img_line[lineLeft[i] - 1].getHeight() * 0.5f);
			img_line[lineLeft[i] - 1].setPosition(-12, -6);
			img_line[lineLeft[i] - 1].setTouchable(Touchable.disabled);

			groupMachine.addActor(img_line[lineLeft[i] - 1]);
			groupMachine.addActor(btn_line);
			groupMachine.addActor(lb_numberLine);
			img_line[lineLeft[i] - 1].setVisible(false);
		}

		for (int i = 0; i < 10; i++) {
			final int lineNumber = lineRight[i] - 1;
			Image btn_line = new Image(ResourceManager.shared().atlasMainBum.findRegion("fruit777_cuoc02"));
			btn_line.setSize(btn_line.getWidth() * 0.5f, btn_line.getHeight() * 0.5f);
			// The right column mirrors the left at x 261; its overlays use a slightly different
			// offset below.
			btn_line.setPosition(261, 16 + (btn_line.getHeight() + 3) * i);
			btn_line.addListener(new ClickListener() {
				@Override
				public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
					for (int j = 0; j < img_line.length; j++) {
						img_line[j].setVisible(false);
					}
					img_line[lineNumber].setVisible(true);
					super.enter(event, x, y, pointer, fromActor);
				}

				@Override
				public void exit(InputEvent event, float x, float y, int pointer, Actor fromActor) {
					img_line[lineNumber].setVisible(false);
					super.exit(event, x, y, pointer, fromActor);
				}

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					img_line[lineNumber].setVisible(true);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					img_line[lineNumber].setVisible(false);
				}

				@Override
				public void cancel() {
					img_line[lineNumber].setVisible(false);
				}
			});

			Label lb_numberLine = new Label("" + lineRight[i], new LabelStyle(ResourceManager.shared().font, Color.WHITE));
			lb_numberLine.setFontScale(0.6f);
			lb_numberLine.setSize(btn_line.getWidth(), btn_line.getHeight());
			lb_numberLine.setPosition(btn_line.getX(), btn_line.getY() - 1.5f);
			lb_numberLine.setAlignment(Align.center);
			lb_numberLine.setTouchable(Touchable.disabled);

			img_line[lineRight[i] - 1] = new Image(
					ResourceManager.shared().atlasMainBum.findRegion("linefruits" + lineRight[i]));
			img_line[lineRight[i] - 1].setSize(img_line[lineRight[i] - 1].getWidth() * 0.5f,
					img_line[lineRight[i] - 1].getHeight() * 0.5f);
			img_line[lineRight[i] - 1].setPosition(-1, -8);
			img_line[lineRight[i] - 1].setTouchable(Touchable.disabled);

			groupMachine.addActor(img_line[lineRight[i] - 1]);
			groupMachine.addActor(btn_line);
			groupMachine.addActor(lb_numberLine);
			img_line[lineRight[i] - 1].setVisible(false);
		}

		/** RANK **/
		MyButton btnRank = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btnRANK_red"), 0.5f) {
			@Override
			public void precessClicked() {
				// Asks the server for the leaderboard and shows the waiting dialog meanwhile.
				SendData.onGetTopGameMain(16);
				mainGame.mainScreen.dialogWaitting.onShow();

				// ađ log
				mainGame.ui.sendEvent("click_info_leaderboard_" + BaseInfo.gI().getGameNameCodeByGameId(16));
			}
		};
		btnRank.setPosition(getWidth() - btnRank.getWidth() - 20, getHeight() / 2 - btnRank.getHeight() / 2 + 5);
		addActor(btnRank);

		/** info **/
		MyButton btnInfo = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btnINFO_red"), 0.5f) {
			@Override
			public void precessClicked() {
				// Opens the history view that spine feeds through addItemSlot with the same id.
				mainGame.mainScreen.dialogInfoEgg.onShowHistory(16);

				// ađ log
				mainGame.ui.sendEvent("click_info_leaderboard_" + BaseInfo.gI().getGameNameCodeByGameId(16));
			}
		};
		btnInfo.setPosition(btnRank.getX(), btnRank.getY() + btnRank.getHeight() + 10);
		addActor(btnInfo);

		/** HUONG DAN **/
		MyButton btnHD = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btnHELP_red"), 0.5f) {
			@Override
			public void precessClicked() {
				mainGame.mainScreen.dialogHuongDan.onShowEggs(16);
			}
		};
		btnHD.setPosition(btnRank.getX(), btnRank.getY() - btnHD.getHeight() - 10);
		addActor(btnHD);

		/** CLOSE **/
		MyButton btnClose = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("tx_btnCLOSE"), 0.5f) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		btnClose.setPosition(getWidth() - btnClose.getWidth() + 15, getHeight() - btnClose.getHeight() / 2 - 8);
		addActor(btnClose);

		/** TIEN THANG CUOC **/
		lb_moneyWin = new Label("FUCK", new LabelStyle(ResourceManager.shared().fontMoneyDo, Color.WHITE));
		lb_moneyWin.setWidth(getWidth());
		lb_moneyWin.setAlignment(Align.center);
		lb_moneyWin.setVisible(false);
		addActor(lb_moneyWin);

		nohuEff = new NoHuEff();
		addActor(nohuEff);
		nohuEff.setPosition(getWidth() / 2, getHeight() / 2);
	}

	/**
	 * Seconds since the last pot-info request.
	 */
	float timeSend = 0;

	@Override
	public void act(float delta) {
		super.act(delta);
		// send request
		timeSend += delta;
		// Resets to zero rather than subtracting, so overshoot is dropped: 2.03 seconds becomes 0,
		// not 0.03.
		if (timeSend >= 2f) {
			timeSend = 0;
			SendData.onGetInfoGameMain(16);
		}

		lb_myMoney.setText(BaseInfo.formatMoneyDetailNoUnit(BaseInfo.gI().mainInfo.money));
	}

	private void setBet(int id) {
		// Every button first gets its "disable" texture, then only the selected one gets the plain
		// texture back; colors follow button position.
		String[] btn_coinBet = { "minigame_coin3", "minigame_coin1", "minigame_coin2" };
		Color[] color_coinBet = { Color.BLUE, Color.ORANGE, Color.RED };
		typeBet = (byte) id;
		for (int i = 0; i < buttonBet.length; i++) {
			buttonBet[i].image.setDrawable(new TextureRegionDrawable(
					ResourceManager.shared().atlasMainBum.findRegion(btn_coinBet[i] + "disable")));
			buttonBet[i].myLabel.setColor(color_coinBet[i]);
		}
		buttonBet[id].image.setDrawable(
				new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion(btn_coinBet[id])));
		// Drops any action on the jackpot label and shows the stored pot for the new bet directly;
		// any exception from this step is ignored, so the bet change still stands.
		try {
			lb_quythuong.clearActions();
			lb_quythuong.setText(BaseInfo.formatMoneyDetailNoUnit(moneyPot[typeBet]));
		} catch (Exception e) {
		}
	}

	public void setDefaultBet(byte _typeBet) {

		System.out.println("Set Default Bet Eggs: " + _typeBet);
		// Out-of-range values such as -1, or one equal to the list size, fall back to the first
		// bet.
		if (_typeBet < 0 || _typeBet >= BaseInfo.gI().betListForbiddenDragon.size()) {
			// mac dinh
			setBet(0);
		} else {
			setBet(_typeBet);
		}
	}

	/** server tra ve thong tin **/
	public void onInfo(long[] moneyPot) {
		// The old pot at the current bet is read before the array is replaced, so the label
		// animates from old to new value.
		MainScreen.changeMoney(this.moneyPot[typeBet], moneyPot[typeBet], lb_quythuong);
		this.moneyPot = moneyPot;
	}

	/** Xoay Slot Ve **/
	public void spine(byte[][] result, byte typeReturn, long moneyWin, long moneyAfter, String idMatch, byte flag_Hu,
					  long _idMatch, byte[] lineWin) {

		// add lich su
		HistorySlot historySlot = new HistorySlot();
		historySlot.idMatch = _idMatch;
		historySlot.result = BrigdeToLogic.fromByteArrayToIntArray(lineWin);
		historySlot.time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
		historySlot.bet = BaseInfo.gI().betListForbiddenDragon.get(typeBet);
		historySlot.win = moneyWin;
		historySlot.lineBet = lineChoose.length;
		mainGame.mainScreen.dialogInfoEgg.addItemSlot(historySlot, 16);

		// Reels start at once; the win text and lines wait 2.5 seconds below so they appear after
		// the spin.
		machine.spine(result);
		lb_phien.setText("#" + _idMatch);

		if (moneyWin > 0) {
			lb_moneyWin.setText("+" + BaseInfo.formatMoneyDetail(moneyWin));
			lb_moneyWin.setVisible(false);
			lb_moneyWin.clearActions();
			// After the delay the label shows and rises 50 units in one second, e.g. from 165.5 to
			// 215.5 for the 391-high panel, then hides.
			lb_moneyWin.setPosition(0, getHeight() / 2 - 30);
			lb_moneyWin.addAction(Actions.sequence(Actions.delay(2.5f), Actions.run(new Runnable() {

				@Override
				public void run() {
					// Winning lines, and for typeReturn 9 the jackpot effect, start at the same
					// moment the win text appears.
					setLineWin(lineWin);
					if (typeReturn == 9) {
						nohuEff.startEff();
					}

				}
			}), Actions.visible(true), Actions.moveTo(0, getHeight() / 2 + 20, 1), Actions.visible(false)));
		}

		if (moneyWin > 0) {
			effWhenWin();
		}
	}

	/**
	 * With the dialog open it waits 2.5 seconds, then flies money from screen center to the player
	 * position, both turned into this group's coordinates by subtracting getX and getY; a zero
	 * vector position skips it. With the dialog closed the minigame plays its own delayed effect.
	 */
	void effWhenWin() {

		if (mainGame.mainScreen.dialogForbiddenDragon.isShowing) {
			GroupForbiddenDragon groupSelf = this;
			this.addAction(Actions.sequence(Actions.delay(2.5f), Actions.run(new Runnable() {

				@Override
				public void run() {
					Vector2 pos = mainGame.mainScreen.miniGame.getPosEndPlayer();
					if (!pos.equals(new Vector2())) {
						BaseInfo.gI().startWinMinigameAudio();

						mainGame.mainScreen.tranferMOneyEffByPos(groupSelf, MainGame._WIDGTH / 2 - getX(),
								MainGame._HEIGHT / 2 - getY(), pos.x - getX(), pos.y - getY(), 20);
					}
				}
			})));
		} else {
			mainGame.mainScreen.miniGame.effMoneyMiniGameDelay(16);
		}
	}

	/** hieu ung check line win **/
	private void setLineWin(byte[] lineWin) {
		// Every line is reset first, so a null or new result never leaves old lines showing.
		for (int i = 0; i < img_line.length; i++) {
			img_line[i].clearActions();
			img_line[i].setVisible(false);
		}

		if (lineWin == null) {
			return;
		} else if (lineWin.length == 1) {
			// A single winning line stays visible with no timed hide.
			img_line[lineWin[0]].addAction(Actions.sequence(Actions.visible(true)));
		} else {

			for (int i = 0; i < lineWin.length; i++) {
				// Lines appear staggered by 0.05 seconds and all hide at 2 seconds; then line i
				// shows alone from 2 plus i to 3 plus i seconds, e.g. i 2 at 4 to 5.
				img_line[lineWin[i]].addAction(Actions.sequence(Actions.delay(0.05f * i), Actions.visible(true),
						Actions.delay(2 - 0.05f * i), Actions.visible(false), Actions.delay(1f * i),
						Actions.visible(true), Actions.delay(1), Actions.visible(false)));
			}
		}

	}

	/** so dong can danh (line) **/
	public void setChooseline(boolean[] btn) {
		// Counts the true entries, then collects their indices: {true, false, true} gives
		// lineChoose {0, 2} and a label of 2.
		lineChoose = null;
		int slot = 0;
		for (int i = 0; i < btn.length; i++) {
			if (btn[i])
				slot++;
		}
		lineChoose = new byte[slot];
		int slot2 = 0;
		for (int i = 0; i < btn.length; i++) {
			if (btn[i]) {
				lineChoose[slot2] = (byte) i;
				slot2++;
			}
		}
		buttonDong.myLabel.setText("NumLine", "" + slot2, true);
	}

	public void startSlotAuto() {

		// An empty selection shows a toast and switches auto-spin off, ending the loop.
		if (lineChoose.length == 0) {
			mainGame.mainScreen.toast.showToast("YouMustSelect1Line");
			cb_tuQuay.setChecked(false);
			return;
		}
		setLineWin(null);
		SendData.onStartSlotGame3x3((byte) 16, typeBet);
	}

	public void startSlot() {
		// Clicks during a spin are ignored.
		if (machine.isSpine)
			return;

		if (lineChoose.length == 0) {
			mainGame.mainScreen.toast.showToast("YouMustSelect1Line");
			cb_tuQuay.setChecked(false);
			return;
		}
		// Clears the previous result's lines before the request goes out.
		setLineWin(null);
		SendData.onStartSlotGame3x3((byte) 16, typeBet);
	}

	@Override
	public void hide() {
		super.hide();
		// Hiding does not switch auto-spin off; the toast tells the player it keeps running.
		if (cb_tuQuay.isChecked()) {
			mainGame.mainScreen.toast.showToast("WarningForbiddenDragonStillPlaying");
		}
	}

	public float timeDelay() {
		return 3;
	}
}
