/*
 * Builds and drives the panel of a slot minigame: initGroup lays out the reel machine, spin and
 * auto-spin buttons, three bet buttons, the jackpot label and twenty clickable payline markers.
 * Server results come back through onInfo, which updates the jackpot amounts per bet level, and
 * spine, which logs a history entry, spins the reels and schedules the win text, line highlights
 * and coin effects. typeBet picks both the bet sent with each spin request and the jackpot entry
 * shown, and lineChoose must be non-empty before any spin is sent. While the group acts, act()
 * refreshes the player's money and polls game info every two seconds.
 */
package com.game.kaola.dialog.minigame.hotVegas;

import static com.badlogic.gdx.graphics.Color.BLUE;
import static com.badlogic.gdx.graphics.Color.FIREBRICK;
import static com.badlogic.gdx.graphics.Color.ORANGE;
import static com.badlogic.gdx.graphics.Color.RED;
import static com.badlogic.gdx.graphics.Color.WHITE;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.visible;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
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

public class GroupHotVegas extends BaseGroup {
	/**
	 * Reel actor; startSlot reads its isSpine flag so that a new spin is not requested while one
	 * is still running.
	 */
	HotVegasMachine machine;
	private Label lb_myMoney, lb_moneyWin;
	private MyButton[] buttonBet;
	/**
	 * Index of the selected bet button (0 to 2), set only in setBet; it indexes moneyPot and
	 * betListHotVegas and is sent with every spin request.
	 */
	public byte typeBet;
	/**
	 * Amounts shown on the bet buttons when they are first built; show() later overwrites those
	 * labels from betListHotVegas.
	 */
	private int[] moneyPets;

	private MyButton buttonQuay, buttonDong;
	public CheckBox cb_tuQuay;
	private Label lb_phien;
	/**
	 * Zero-based indices of the selected paylines; initGroup fills all twenty and setChooseline
	 * rebuilds it, and an empty array makes both start methods refuse to spin.
	 */
	public byte[] lineChoose;

	/**
	 * Jackpot amount per bet level, indexed by typeBet; onInfo replaces the whole array with the
	 * one it receives.
	 */
	long[] moneyPot = { 0, 0, 0, 0 };

	private Label lb_quythuong;
	Image[] img_dot;

	private Group groupMachine;
	/**
	 * Line overlays indexed by zero-based line number, filled in initGroup from the ids and ids2
	 * marker tables.
	 */
	Image[] img_line;

	public GroupHotVegas(MainGame game, BaseDialog baseDialog) {
		super(game, baseDialog);
	}

	@Override
	public void initGroup() {
		Image bgDen = new Image(ResourceManager.shared().atlasMainBum.findRegion("vegas_bg"));
		bgDen.setSize(bgDen.getWidth() * 0.5f, bgDen.getHeight() * 0.5f);
		// The panel size is fixed before any child is placed, because every later position is
		// computed from getWidth and getHeight.
		this.setSize(510, 400);
		this.setOrigin(getWidth() / 2, getHeight() / 2);
		this.addActor(bgDen);
		bgDen.setPosition(getWidth() / 2 - bgDen.getWidth() / 2, getHeight() / 2 - bgDen.getHeight() / 2);


		Image title = new Image(ResourceManager.shared().atlasMainBum.findRegion("vegas_title"));
		title.setSize(title.getWidth() * 0.5f, title.getHeight() * 0.5f);
		title.setPosition(getWidth() / 2 - title.getWidth() / 2, getHeight() - 10);
		this.addActor(title);


		// An empty 263x262 group only gives groupMachine its size; the reels, markers and line
		// overlays are all placed relative to groupMachine.
		Group group = new Group();
		group.setSize(263, 262);

		groupMachine = new Group();
		groupMachine.setSize(group.getWidth(),group.getHeight());
		groupMachine.addActor(group);
		groupMachine.setPosition(getWidth()/2-groupMachine.getWidth()/2,getHeight()/2-groupMachine.getHeight()/2+21);
		addActor(groupMachine);

		buttonQuay = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("trung_btnq"), 0.5f, "SPIN", ResourceManager.shared().fontbutton, FIREBRICK) {
			@Override
			public void precessClicked() {
				// A non-empty name means another slot game is still auto-spinning, so a manual
				// spin here is refused and an alert names that game.
				String gameStillAutoSpin = BaseInfo.gI().getGameSlotStillAutoSpin();
				if(!gameStillAutoSpin.isEmpty())
				{
					BaseInfo.gI().game.ui.popupAlert(ResourceManager.shared().BundleLang.format("WarningStillAutoSpinOtherGame",gameStillAutoSpin,gameStillAutoSpin,BaseInfo.gI().getGameNameByGameId((byte) 17)));
					return;
				}
				startSlot();
			}
		};
		buttonQuay.myLabel.setScale(1.1f);
		buttonQuay.setPosition(getWidth() / 2 - buttonQuay.getWidth() / 2, 14);
		addActor(buttonQuay);

		buttonDong = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("vegas_btn1"), 0.5f, "NumLine", ResourceManager.shared().fontbutton, WHITE) {
			@Override
			public void precessClicked() {
			}

		};
		// The line-count button does nothing on click; it only shows the count, which
		// setChooseline updates.
		buttonDong.setDisableNotEff(true);
		buttonDong.myLabel.setText("NumLine", "20", true);
		buttonDong.setPosition(buttonQuay.getX() - buttonDong.getWidth() - 5, buttonQuay.getY() + 5);
		addActor(buttonDong);

		machine = new HotVegasMachine();
		groupMachine.addActor(machine);
		machine.setPosition(0,9);

		buttonBet = new MyButton[3];
		// Default amounts are scaled by InfoGame.heSo.
		moneyPets= new int[]{10000* InfoGame.heSo,40000*InfoGame.heSo,100000*InfoGame.heSo};
		for (int i = 0; i < buttonBet.length; i++) {
			final int id = i;
			buttonBet[i] = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("minigame_coin1"), 0.5f, BaseInfo.formatMoneyNoUnit(moneyPets[i]), ResourceManager.shared().font, WHITE) {
				@Override
				public void precessClicked() {
					setBet(id);
				}
			};
			// (i - 1) gives offsets of -1, 0 and +1 button heights around the vertical centre, so
			// button 0 sits lowest and button 2 highest.
			buttonBet[i].setPosition(15, getHeight() / 2 - buttonBet[i].getHeight() / 2 + buttonBet[i].getHeight() * (i - 1) + 5);
			addActor(buttonBet[i]);
		}

		Image img_uncheck = new Image(ResourceManager.shared().atlasMainBum.findRegion("trung_tick0"));
		Image img_check = new Image(ResourceManager.shared().atlasMainBum.findRegion("trung_tick1"));
		CheckBox.CheckBoxStyle checkBoxStyle = new CheckBox.CheckBoxStyle(img_uncheck.getDrawable(), img_check.getDrawable(), ResourceManager.shared().font, WHITE);

		cb_tuQuay = new CheckBox("", checkBoxStyle);
		cb_tuQuay.getImage().setScaling(Scaling.fill);

		cb_tuQuay.getCells().get(0).size(img_uncheck.getWidth() * 0.5f, img_uncheck.getHeight() * 0.5f);
		cb_tuQuay.getCells().get(1).size(img_uncheck.getWidth() * 0.5f, img_uncheck.getHeight() * 0.5f);
		// The checkbox cannot be touched itself; only btnTuQuay toggles it, so the auto-spin
		// checks below cannot be bypassed.
		cb_tuQuay.setTouchable(Touchable.disabled);

		MyButton btnTuQuay = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("vegas_btn3"), 0.5f, "AutoSpinTwoLine", ResourceManager.shared().fontbutton, WHITE) {
			@Override
			public void precessClicked() {
				String gameStillAutoSpin = BaseInfo.gI().getGameSlotStillAutoSpin();
				// The other-game check applies only when auto-spin is being switched on; switching
				// it off is always allowed.
				if(!cb_tuQuay.isChecked())
				{
					if(!gameStillAutoSpin.isEmpty())
					{
						BaseInfo.gI().game.ui.popupAlert(ResourceManager.shared().BundleLang.format("WarningStillAutoSpinOtherGame",gameStillAutoSpin,gameStillAutoSpin,BaseInfo.gI().getGameNameByGameId((byte) 17)));
						return;
					}
				}

				// A spin is started only when the toggle leaves the box checked; unchecking simply
				// leaves the box off and starts nothing.
				cb_tuQuay.setChecked(!cb_tuQuay.isChecked());
				if (cb_tuQuay.isChecked()) {
					startSlot();
				}
			}
		};
		btnTuQuay.myLabel.setFontScale(0.8f);
		btnTuQuay.myLabel.setY(-2);
		btnTuQuay.addActor(cb_tuQuay);
		cb_tuQuay.setPosition(btnTuQuay.getWidth() - 20, btnTuQuay.getHeight() - 25);
		addActor(btnTuQuay);
		btnTuQuay.setPosition(buttonQuay.getX() + buttonQuay.getWidth() + 5, buttonQuay.getY() + 5);

		Image imgMyMoney = new Image(ResourceManager.shared().atlasMainBum.findRegion("minigame_icon_coin"));
		imgMyMoney.setSize(imgMyMoney.getWidth() * 0.5f, imgMyMoney.getHeight() * 0.5f);
		imgMyMoney.setPosition(getWidth() / 2 - imgMyMoney.getWidth() - 5, getHeight() - imgMyMoney.getHeight() - 15);

		lb_myMoney = new Label("2342", new Label.LabelStyle(ResourceManager.shared().fontMoney, WHITE));
		lb_myMoney.setWidth(imgMyMoney.getWidth() - 15);
		lb_myMoney.setAlignment(Align.center);
		lb_myMoney.setPosition(imgMyMoney.getX() + 20, imgMyMoney.getY() + 3);
		lb_myMoney.setFontScale(0.9f);

		Image jackpot = new Image(ResourceManager.shared().atlasMainBum.findRegion("text-jackpot"));
		jackpot.setSize(jackpot.getWidth() * 0.5f, jackpot.getHeight() * 0.5f);
		addActor(jackpot);
		jackpot.setPosition(getWidth() / 2 - jackpot.getWidth() - 20, imgMyMoney.getY() + 4);
		Image box = new Image(ResourceManager.shared().atlasMainBum.findRegion("icon_box_off"));
		box.setSize(box.getWidth() * 0.5f, box.getHeight() * 0.5f);
		box.setPosition(getWidth() / 2 - 20, getHeight() - box.getHeight() - 15);
		addActor(box);

		lb_quythuong = new Label("0", new Label.LabelStyle(ResourceManager.shared().fontMoney, WHITE));

		addActor(lb_quythuong);
		lb_quythuong.setWidth(box.getWidth() - 15);
		lb_quythuong.setAlignment(Align.center);
		lb_quythuong.setPosition(box.getX() + 20, box.getY() + 3);
		lb_quythuong.setFontScale(0.9f);

		lb_phien = new Label("#989877", new Label.LabelStyle(ResourceManager.shared().font, WHITE));
		addActor(lb_phien);
		lb_phien.setPosition(5, getHeight() - 5);


		// This must run after the bet buttons and lb_quythuong exist, because setBet writes to
		// both.
		setBet(0);

		// All twenty lines start selected, so the first spin needs no line choice.
		lineChoose = new byte[20];
		for (int i = 0; i < lineChoose.length; i++) {
			lineChoose[i] = (byte) i;
		}
		// line numbers of the markers on the left and on the right side of the machine
		final int[] ids = {17, 3, 11, 9, 13, 2, 14, 12, 6, 1};
		// Between them the two tables hold each line number from 1 to 20 exactly once, so every
		// img_line slot gets filled; the enter handlers loop over every slot and need each one
		// set.
		final int[] ids2 = {19, 5, 7, 18, 10, 20, 15, 16, 8, 4};
		img_dot = new Image[ids.length * 2];
		img_line = new Image[20];
		for (int i = 0; i < ids.length; i++) {
			// The label numbers are 1-based, while img_line is 0-based.
			final int id = ids[i] - 1;
			Image dot = new Image(ResourceManager.shared().atlasMainBum.findRegion("fruit777_cuoc02"));
			dot.setSize(dot.getWidth() * 0.5f, dot.getHeight() * 0.5f);
			// Markers stack upward from y 15, one marker height plus 3 px apart, ten in the left
			// column.
			dot.setPosition(-17, 15 + i * (dot.getHeight() + 3));
			dot.addListener(new ClickListener() {
				@Override
				public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
					// Hovering hides every overlay before showing this marker's line, so at most
					// one hovered line is visible at a time.
					for (int ii = 0; ii < img_line.length; ii++) {
						img_line[ii].setVisible(false);
					}
					img_line[id].setVisible(true);
					super.enter(event, x, y, pointer, fromActor);
				}

				@Override
				public void exit(InputEvent event, float x, float y, int pointer, Actor fromActor) {
					img_line[id].setVisible(false);
					super.exit(event, x, y, pointer, fromActor);
				}

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					img_line[id].setVisible(true);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					img_line[id].setVisible(false);
				}

				@Override
				public void cancel() {
					img_line[id].setVisible(false);
				}
			});

			Label value = new Label("" + ids[i], new Label.LabelStyle(ResourceManager.shared().font, WHITE));
			value.setFontScale(.6f);
			value.setSize(dot.getWidth(), dot.getHeight());
			value.setPosition(dot.getX(), dot.getY() - 1.5f);
			value.setAlignment(Align.center);
			value.setTouchable(Touchable.disabled);
			// Each overlay is added to groupMachine before its marker and number, so the markers
			// draw on top of the line art.
			img_line[ids[i] - 1] = new Image(ResourceManager.shared().atlasMainBum.findRegion("linefruits" + ids[i]));
			img_line[ids[i] - 1].setSize(img_line[ids[i] - 1].getWidth() * 0.5f, img_line[ids[i] - 1].getHeight() * 0.5f);
			img_line[ids[i] - 1].setPosition(-7, -7);
			img_line[ids[i] - 1].setTouchable(Touchable.disabled);
			groupMachine.addActor(img_line[ids[i] - 1]);

			groupMachine.addActor(dot);
			groupMachine.addActor(value);

			img_line[ids[i] - 1].setVisible(false);
		}

		for (int i = 0; i < ids2.length; i++) {
			final int id = ids2[i] - 1;
			Image dot = new Image(ResourceManager.shared().atlasMainBum.findRegion("fruit777_cuoc02"));
			dot.setSize(dot.getWidth() * 0.5f, dot.getHeight() * 0.5f);
			// The right column sits at x 256, near the right edge of the 263-wide machine group;
			// its overlays use x -2 instead of the left side's -7.
			dot.setPosition(256, 15 + i * (dot.getHeight() + 3));
			dot.addListener(new ClickListener() {
				@Override
				public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
					for (int ii = 0; ii < img_line.length; ii++) {
						img_line[ii].setVisible(false);
					}
					img_line[id].setVisible(true);
					super.enter(event, x, y, pointer, fromActor);
				}

				@Override
				public void exit(InputEvent event, float x, float y, int pointer, Actor fromActor) {
					img_line[id].setVisible(false);
					super.exit(event, x, y, pointer, fromActor);
				}

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					img_line[id].setVisible(true);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					img_line[id].setVisible(false);
				}

				@Override
				public void cancel() {
					img_line[id].setVisible(false);
				}
			});

			Label value = new Label("" + ids2[i], new Label.LabelStyle(ResourceManager.shared().font, WHITE));
			value.setFontScale(.6f);
			value.setSize(dot.getWidth(), dot.getHeight());
			value.setPosition(dot.getX(), dot.getY() - 1.5f);
			value.setAlignment(Align.center);
			value.setTouchable(Touchable.disabled);

			img_line[ids2[i] - 1] = new Image(ResourceManager.shared().atlasMainBum.findRegion("linefruits" + ids2[i]));
			img_line[ids2[i] - 1].setSize(img_line[ids2[i] - 1].getWidth() * 0.5f, img_line[ids2[i] - 1].getHeight() * 0.5f);
			img_line[ids2[i] - 1].setPosition(-2, -7);
			img_line[ids2[i] - 1].setTouchable(Touchable.disabled);
			groupMachine.addActor(img_line[ids2[i] - 1]);

			groupMachine.addActor(dot);
			groupMachine.addActor(value);
			img_line[ids2[i] - 1].setVisible(false);
		}

		MyButton rank = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btnRANK_red"), 0.5f) {
			@Override
			public void precessClicked() {
				// Requests the top list for game id 17, shows the wait dialog and logs a
				// leaderboard click event.
				SendData.onGetTopGameMain((byte) 17);
				mainGame.mainScreen.dialogWaitting.onShow();
				mainGame.ui.sendEvent("click_info_leaderboard_" + BaseInfo.gI().getGameNameCodeByGameId((byte) 17));
			}
		};

		rank.setPosition(getWidth() - rank.getWidth() - 20, getHeight() / 2 - rank.getHeight() / 2 + 5);
		addActor(rank);

		MyButton info = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btnINFO_red"), 0.5f) {
			@Override
			public void precessClicked() {
				mainGame.mainScreen.dialogInfoEgg.onShowHistory((byte) 17);
				mainGame.ui.sendEvent("click_info_leaderboard_" + BaseInfo.gI().getGameNameCodeByGameId((byte) 17));
			}
		};
		info.setPosition(rank.getX(), rank.getY() + rank.getHeight() + 10);
		addActor(info);

		MyButton help = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btnHELP_red"), 0.5f) {
			@Override
			public void precessClicked() {
				mainGame.mainScreen.dialogHuongDan.onShowEggs((byte) 17);
			}
		};

		help.setPosition(rank.getX(), rank.getY() - help.getHeight() - 10);
		addActor(help);

		MyButton close = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("tx_btnCLOSE"), 0.5f) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		close.setPosition(getWidth() - close.getWidth() + 15, getHeight() - close.getHeight() / 2 - 8);
		addActor(close);

		lb_moneyWin = new Label("FUCK", new Label.LabelStyle(ResourceManager.shared().fontMoneyDo, WHITE));
		lb_moneyWin.setWidth(getWidth());
		lb_moneyWin.setAlignment(Align.center);
		// Stays hidden until spine runs the win animation.
		lb_moneyWin.setVisible(false);
		addActor(lb_moneyWin);
		// Centred on the panel; spine starts it only when loaiNo equals 9.
		nohuEff = new NoHuEff();
		addActor(nohuEff);
		nohuEff.setPosition(getWidth() / 2, getHeight() / 2);
	}

	@Override
	public void show() {
		for (int i = 0; i <  buttonBet.length; i++) {
			// betListHotVegas must have at least three entries, one per bet button.
			buttonBet[i].myLabel.setText(BaseInfo.formatMoneyNoUnit(BaseInfo.gI().betListHotVegas.get(i)));
		}
		
		// Requests game info right away instead of waiting up to two seconds for the first poll in
		// act.
		SendData.onGetInfoGameMain((byte) 17);
		
		super.show();
	}
	/**
	 * Seconds since the last info request, accumulated in act.
	 */
	float timeSend = 0;
	@Override
	public void act(float delta) {
		super.act(delta);

		// Rewritten every frame, so the money label follows mainInfo.money without any separate
		// update call.
		lb_myMoney.setText(BaseInfo.formatMoneyDetailNoUnit(BaseInfo.gI().mainInfo.money));
		// poll the jackpot info every 2 seconds
		timeSend += delta;
		if(timeSend>=2)
		{
			// Resetting to 0 drops any overshoot; at 60 frames per second a request goes out about
			// every 120 frames.
			timeSend=0;
			SendData.onGetInfoGameMain((byte) 17);
		}
		
	}

	private void setBet(int id) {
		// Sprite names by button position: button 0 uses minigame_coin3, button 1 minigame_coin1
		// and button 2 minigame_coin2, with "disable" appended for the unselected look.
		String[] names = new String[] { "minigame_coin3", "minigame_coin1", "minigame_coin2" };
		Color[] colors = { BLUE, ORANGE, RED };

		typeBet = (byte) id;
		for (int i = 0; i < buttonBet.length; i++) {
			// Every button is first set to its disabled sprite, then only the chosen one gets its
			// normal sprite back.
			buttonBet[i].image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion(names[i] + "disable")));
			buttonBet[i].myLabel.setColor(colors[i]);
		}

		buttonBet[id].image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion(names[id])));

try
{
		// Running actions on the label are cleared before the stored amount for the new level is
		// written, so a running action does not change the label afterward.
		lb_quythuong.clearActions();

		lb_quythuong.setText(BaseInfo.formatMoneyDetailNoUnit((moneyPot[typeBet])));
}	
catch (Exception e) {
}
	}

	public void setDefaultBet(byte bet) {
		System.out.println("Set Default Bet Eggs: "+bet);
		// Out-of-range values fall back to bet 0; for example bet 5 with a three-entry list, or
		// any negative byte, selects button 0.
		if(bet>=0&&bet<BaseInfo.gI().betListHotVegas.size())
			setBet(bet);
		else
			setBet(0);	
	}

	public void onInfo(long[] moneyPot) {
		// Reads the old amount before the array is replaced, so changeMoney gets both the old and
		// new value for the current level; the received array is then kept by reference.
		MainScreen.changeMoney(this.moneyPot[typeBet], moneyPot[typeBet], lb_quythuong);
		this.moneyPot = moneyPot;
	}

	/**
	 * Handles one spin result: logs a history entry, spins the reels, shows the match id and, on a
	 * win, schedules the win text, the line highlights and the coin effect.
	 */
	public void spine(final byte[][] array, final byte loaiNo, final long win, long myMoney, final String phien, final byte isWin, final long idMatch, final byte[] lineWin) {
		HistorySlot h = new HistorySlot();
		h.idMatch = idMatch;
		// lineWin is also used directly as img_line indices in setLineWin, so its values are
		// zero-based line numbers.
		h.result = BrigdeToLogic.fromByteArrayToIntArray(lineWin);
		// The history time is the local device clock at the moment the result is handled.
		h.time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
		h.bet = BaseInfo.gI().betListHotVegas.get(typeBet);
		h.win = win;
		// Records the number of lines currently selected, not the lines themselves.
		h.lineBet = lineChoose.length;
		mainGame.mainScreen.dialogInfoEgg.addItemSlot(h, (byte) 17);

		machine.spine(array);

		lb_phien.setText("#" + idMatch);
		if (win > 0) {
			lb_moneyWin.setText("+" + BaseInfo.formatMoneyDetail(win));
			// Cancels any earlier win animation; after 2.5 s the lines light up and the text rises
			// 50 px over one second, from height/2 - 30 to height/2 + 20 (170 to 220 on this
			// 400-high panel), then hides.
			lb_moneyWin.setVisible(false);
			lb_moneyWin.clearActions();
			lb_moneyWin.setPosition(0, getHeight() / 2 - 30);
			lb_moneyWin.addAction(sequence(delay(2.5f), run(new Runnable() {
				@Override
				public void run() {
					setLineWin(lineWin);
					if (loaiNo == 9)
						nohuEff.startEff();

				}
			}), Actions.visible(true), moveTo(0, getHeight() / 2 + 20, 1), Actions.visible(false)));
		}

		if (win > 0) {
			effWhenWin();
		}

	}

	void effWhenWin() {
		// If the dialog is not showing, the win effect goes through miniGame instead of being
		// played on this panel.
		if (!mainGame.mainScreen.dialogHotVegas.isShowing) {
			mainGame.mainScreen.miniGame.effMoneyMiniGameDelay((byte) 17);
			return;
		}
		
		final BaseGroup self = this;
		addAction(sequence(delay(2.5f), run(new Runnable() {
			@Override
			public void run() {
				Vector2 posEndPlayer = mainGame.mainScreen.miniGame.getPosEndPlayer();

				// A zero vector from getPosEndPlayer skips the sound and coin flight; otherwise 20
				// coins fly from the screen centre to the player, with both points made local by
				// subtracting this group's position.
				if (!posEndPlayer.equals(new Vector2())) {
					BaseInfo.gI().startWinMinigameAudio();
					mainGame.mainScreen.tranferMOneyEffByPos(
						self, 
						MainGame._WIDGTH / 2 - getX(), 
						MainGame._HEIGHT / 2 - getY(), 
						posEndPlayer.x - getX(),
						posEndPlayer.y - getY(), 20);
				}
			}
		})));
	}

	NoHuEff nohuEff;

	/**
	 * Fixed 3 seconds.
	 */
	public float timeDelay() {
		return 3;
	}

	/**
	 * Clears and hides every overlay first; a null lineWin stops there, which is how the start
	 * methods clear old highlights before sending a new spin.
	 */
	private void setLineWin(byte[] lineWin) {

		for (int i = 0; i < img_line.length; i++) {

			img_line[i].clearActions();

			img_line[i].setVisible(false);
		}
		if (lineWin == null)
			return;
		if (lineWin.length == 1) {
			// A single winning line is shown and stays visible until the next clear.
			img_line[lineWin[0]].addAction(Actions.sequence(Actions.visible(true)));
		} else
			for (int i = 0; i < lineWin.length; i++) {
				// Line i appears at i*0.05 s and all hide at 2 s; they then reappear one at a time
				// for one second each, line i from 2+i to 3+i s (i=0 from 2 to 3 s, i=2 from 4 to
				// 5 s).
				img_line[lineWin[i]].addAction(sequence(delay(i * 0.05f), visible(true), delay(2f - i * 0.05f), Actions.visible(false), delay(i * 1f), visible(true), delay(1), Actions.visible(false)));
			}

	}

	/**
	 * Counts the true flags, sizes lineChoose exactly, then fills it with the indices in ascending
	 * order; for example {true, false, true} gives {0, 2} and the label shows 2.
	 */
	public void setChooseline(boolean[] b) {

		lineChoose = null;
		int leng = 0;
		for (int i = 0; i < b.length; i++)
			if (b[i])
				leng++;
		lineChoose = new byte[leng];
		int index = 0;
		for (int i = 0; i < b.length; i++)
			if (b[i]) {
				lineChoose[index] = (byte) i;
				index++;
			}
		buttonDong.myLabel.setText("NumLine", "" + index, true);

	}

	/**
	 * Same as startSlot, but without the machine.isSpine check.
	 */
	public void startSlotAuto() {
		if (lineChoose.length == 0) {
			mainGame.mainScreen.toast.showToast("YouMustSelect1Line");
			cb_tuQuay.setChecked(false);
			return;
		}

		setLineWin(null);
		// Only the game id and typeBet are sent with the request; lineChoose is only checked for
		// being non-empty here.
		SendData.onStartSlotGame3x3((byte) 17, typeBet);
	}

	public void startSlot() {
		if(machine.isSpine)
			return;
		if (lineChoose.length == 0) {
			mainGame.mainScreen.toast.showToast("YouMustSelect1Line");
			cb_tuQuay.setChecked(false);
			return;
		}
		setLineWin(null);
		SendData.onStartSlotGame3x3((byte) 17, typeBet);
	}
	@Override
	public void hide()
	{
		super.hide();
		// Hiding leaves auto-spin checked, so a toast warns that the game is still playing.
		if(cb_tuQuay.isChecked())
			mainGame.mainScreen.toast.showToast("WarningHotVegasStillPlaying");
	}
}
