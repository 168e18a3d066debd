/*
 * Runs the mini poker panel. initGroup lays out the background, buttons, card array, lever, three
 * bet coins, auto-spin checkbox, jackpot and balance labels, and a hidden hand-type banner; show,
 * act and setBet read objects it creates, so it must run first. The SPIN button, the lever and
 * checking cb_tuQuay each send a start request carrying typeBet, and the button and lever refuse
 * while arrCard.isSpine is set. startSpine takes a spin result, records it in history, starts the
 * card animation and schedules the banner, win text and money effects after a 2.5 s delay. act
 * asks for jackpot info every 2 s, and onInfo stores the pots and animates the one for the
 * selected bet.
 */
package com.game.kaola.dialog.minigame.minipoker;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox.CheckBoxStyle;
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
import com.game.kaola.group.NoHuEff;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.statics.InfoGame;
import com.game.kaola.utils.BrigdeToLogic;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyLabel;
import com.game.kaola.utils.MySpineAnimation;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GroupMiniPoker extends BaseGroup {
	public CheckBox cb_tuQuay;
	private MyButton[] buttonBet;
	private int[] moneyPets;
	/**
	 * Index of the selected bet level, written only by setBet; it is sent with each start request
	 * and indexes moneyPot.
	 */
	public byte typeBet;
	/**
	 * Jackpot per bet level, indexed by typeBet. It starts at zeros, so lb_quythuong shows 0 until
	 * the first onInfo, which replaces the whole array.
	 */
	long moneyPot[] = new long[] { 0, 0, 0 };
	MiniPokerArrayCard arrCard;
	/**
	 * Seconds since the last jackpot info request; act adds frame time and resets it at 2.
	 */
	float timeSend = 0;
	private Label lb_quythuong, lb_myMoney, lb_phien, lb_moneyWin;
	MySpineAnimation spinLever;
	private Group typeCard;
	NoHuEff nohuEff;

	public GroupMiniPoker(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void show() {
		// Relabels the coins from betListMinipoker, replacing the moneyPets labels from initGroup;
		// get(i) for i up to 2 needs at least three entries in that list.
		for (int i = 0; i < buttonBet.length; i++) {
			buttonBet[i].myLabel.setText(BaseInfo.formatMoneyNoUnit(BaseInfo.gI().betListMinipoker.get(i)));
		}
		SendData.onGetInfoMiniPoker();
		super.show();
	}

	@Override
	public void initGroup() {
		Image imBack = new Image(ResourceManager.shared().atlasMainBum.findRegion("txBG"));
		imBack.setSize(imBack.getWidth() * 0.5f, imBack.getHeight() * 0.5f);
		// The group takes the half-scaled background's size, and every later position is computed
		// from it.
		setSize(imBack.getWidth(), imBack.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		addActor(imBack);

		Image imSlotText = new Image(ResourceManager.shared().atlasMainBum.findRegion("minipokerTITLE"));
		imSlotText.setSize(imSlotText.getWidth() * 0.5f, imSlotText.getHeight() * 0.5f);
		// Placed at y equal to the group height, so the title sits above the group's top edge.
		imSlotText.setPosition(getWidth() / 2 - imSlotText.getWidth() / 2, getHeight());
		addActor(imSlotText);

		MyButton btnLeaderboard = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("tx_btnRANK"), 0.5f) {

			@Override
			public void precessClicked() {
				SendData.onGetTopMiniPoker();
				mainGame.mainScreen.dialogWaitting.onShow();
				mainGame.ui.sendEvent("click_info_leaderboard_minipoker");
			}
		};
		btnLeaderboard.setPosition(-btnLeaderboard.getWidth() / 2 + 5, getHeight() / 2 - btnLeaderboard.getHeight() / 2 + 20);
		addActor(btnLeaderboard);

		MyButton btnHistory = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("tx_btnINFO"), 0.5f) {

			@Override
			public void precessClicked() {
				mainGame.mainScreen.dialogInfoMinipoker.onShowHistory();
				mainGame.ui.sendEvent("click_info_history_minipoker");
			}
		};
		btnHistory.setPosition(btnLeaderboard.getX() + 25, btnLeaderboard.getY() + btnLeaderboard.getHeight() + 5);
		addActor(btnHistory);

		MyButton btnHelp = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("tx_btnHELP"), 0.5f) {

			@Override
			public void precessClicked() {
				mainGame.mainScreen.dialogHuongDan.onShowMinipoker();
			}
		};
		btnHelp.setPosition(btnLeaderboard.getX() + 5, btnLeaderboard.getY() - btnLeaderboard.getHeight() - 5);
		addActor(btnHelp);

		MyButton btnCloseTaiXiu = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("tx_btnCLOSE"), 0.5f) {

			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		btnCloseTaiXiu.setPosition(getWidth() - btnCloseTaiXiu.getWidth() - 25, getHeight() - btnCloseTaiXiu.getHeight() / 2 + 10);
		addActor(btnCloseTaiXiu);

		MyButton btnQuay = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("trung_btnq"), 0.5f, "SPIN", ResourceManager.shared().font, Color.FIREBRICK) {

			@Override
			public void precessClicked() {
				// A start request is sent only when the cards are not spinning; otherwise the
				// player gets a wait message.
				if (arrCard.isSpine) {
					mainGame.mainScreen.toast.showToast(ResourceManager.shared().BundleLang.format("PlsWaitUntilEndMatch"));
				} else {
					SendData.startMiniPoker(typeBet);
				}
			}
		};
		btnQuay.setPosition(getWidth() / 2 - btnQuay.getWidth() / 2 + 30, 10);
		addActor(btnQuay);

		Image slBack = new Image(ResourceManager.shared().atlasMainBum.findRegion("minipoker_quayBG"));
		slBack.setSize(slBack.getWidth() * 0.5f, slBack.getHeight() * 0.5f);
		slBack.setPosition(getWidth() / 2 - slBack.getWidth() / 2, getHeight() / 2 - slBack.getHeight() / 2 + 10);
		addActor(slBack);

		// The card array gets this group as its owner; below it is inset 8 px into slBack and
		// drawn at 0.7 scale.
		addActor(arrCard = new MiniPokerArrayCard(this));

		arrCard.setPosition(slBack.getX() + 8, slBack.getY() + 8);
		arrCard.setScale(0.7f);

		spinLever = new MySpineAnimation("main/spine/quay_effect", 62, 343);
		spinLever.setPosition(getWidth() - 70, getHeight() / 2 - 80);
		spinLever.setEff(false);
		spinLever.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The lever animation plays on every click, even when the spin is refused.
				spinLever.setEff(true, true);
				if (arrCard.isSpine) {
					mainGame.mainScreen.toast.showToast(ResourceManager.shared().BundleLang.format("PlsWaitUntilEndMatch"));
				} else {
					SendData.startMiniPoker(typeBet);
				}
			}
		});
		addActor(spinLever);

		buttonBet = new MyButton[3];

		// These values only seed the coin labels here; with heSo of 1 they are 5000, 20000 and
		// 50000.
		moneyPets = new int[] { 5000 * InfoGame.heSo, 20000 * InfoGame.heSo, 50000 * InfoGame.heSo };

		for (int i = 0; i < buttonBet.length; i++) {
			final int id = i;
			buttonBet[i] = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("minigame_coin1"), 0.5f, BaseInfo.formatMoneyNoUnit(moneyPets[i]), ResourceManager.shared().fontbutton, Color.WHITE) {
				@Override
				public void precessClicked() {
					setBet(id);
				}
			};
			// Coins sit in a row from x = 60, each one a button width plus 5 px to the right of
			// the previous one.
			buttonBet[i].setPosition(60 + (buttonBet[i].getWidth() + 5) * i, 15);
			addActor(buttonBet[i]);
		}

		MyLabel autoSpin = new MyLabel("AutoSpinTwoLine", new LabelStyle(ResourceManager.shared().font, Color.WHITE));
		autoSpin.setFontScale(0.8f);
		autoSpin.setPosition(getWidth() - autoSpin.getWidth() - 65, 30);

		Image imgTick1 = new Image(ResourceManager.shared().atlasMainBum.findRegion("tick0"));
		Image imgTick2 = new Image(ResourceManager.shared().atlasMainBum.findRegion("tick1"));

		CheckBoxStyle style = new CheckBoxStyle(imgTick1.getDrawable(), imgTick2.getDrawable(), ResourceManager.shared().font, Color.WHITE);
		cb_tuQuay = new CheckBox("", style);
		cb_tuQuay.getImage().setScaling(Scaling.fill);
		// The checkbox's first two cells are both sized to half the tick image.
		cb_tuQuay.getCells().get(0).size(imgTick1.getWidth() * 0.5f, imgTick1.getHeight() * 0.5f);
		cb_tuQuay.getCells().get(1).size(imgTick1.getWidth() * 0.5f, imgTick1.getHeight() * 0.5f);
		cb_tuQuay.setPosition(autoSpin.getX() - imgTick1.getWidth() * 0.5f - 2, autoSpin.getY() - 10);
		addActor(autoSpin);
		addActor(cb_tuQuay);

		// Checking the box sends one start request at once; unchecking sends nothing.
		cb_tuQuay.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (cb_tuQuay.isChecked()) {
					SendData.startMiniPoker(typeBet);
				}
			}
		});

		Image imMoney = new Image(ResourceManager.shared().atlasMainBum.findRegion("minigame_icon_coin"));
		imMoney.setSize(imMoney.getWidth() * 0.5f, imMoney.getHeight() * 0.5f);
		imMoney.setPosition(getWidth() / 2 - imMoney.getWidth() - 10, getHeight() / 2 + 75);
		lb_myMoney = new Label("2342", new LabelStyle(ResourceManager.shared().fontMoney, Color.WHITE));
		lb_myMoney.setWidth(imMoney.getWidth() - 15);
		lb_myMoney.setAlignment(Align.center);
		lb_myMoney.setPosition(imMoney.getX() + 20, imMoney.getY() + 3);
		lb_myMoney.setFontScale(0.9f);

		MyLabel lb_JP = new MyLabel("JACKPOT", ResourceManager.shared().fontHomeTitle, Color.WHITE);
		lb_JP.setFontScale(0.8f);
		addActor(lb_JP);
		lb_JP.setPosition(getWidth() / 2 - lb_JP.getWidth() - 20, imMoney.getY() + 25);

		Image imBox = new Image(ResourceManager.shared().atlasMainBum.findRegion("icon_box_off"));
		imBox.setSize(imBox.getWidth() * 0.5f, imBox.getHeight() * 0.5f);
		imBox.setPosition(getWidth() / 2 - 20, getHeight() / 2 + 75);
		addActor(imBox);

		lb_quythuong = new Label("0", new LabelStyle(ResourceManager.shared().fontMoney, Color.WHITE));
		addActor(lb_quythuong);
		lb_quythuong.setWidth(imBox.getWidth() - 15);
		lb_quythuong.setAlignment(Align.center);
		lb_quythuong.setPosition(imBox.getX() + 20, imBox.getY() + 3);
		lb_quythuong.setFontScale(0.9f);

		lb_phien = new Label("#989877", new LabelStyle(ResourceManager.shared().font, Color.WHITE));
		addActor(lb_phien);
		lb_phien.setPosition(70, getHeight() + 0);

		autoSpin.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Clicking the text toggles the box by hand and then behaves like a click on the
				// box itself.
				cb_tuQuay.setChecked(!cb_tuQuay.isChecked());
				if (cb_tuQuay.isChecked()) {
					SendData.startMiniPoker(typeBet);
				}
			}
		});

		// Runs after buttonBet and lb_quythuong exist, and selects the first bet level.
		setBet(0);

		lb_moneyWin = new Label("FUCK", new LabelStyle(ResourceManager.shared().fontMoneyDo, Color.WHITE));
		lb_moneyWin.setWidth(getWidth());
		lb_moneyWin.setAlignment(Align.center);
		// Stays hidden until the win sequence in startSpine shows it.
		lb_moneyWin.setVisible(false);

		typeCard = new Group();
		bgTypeCard = new Image(ResourceManager.shared().atlasMainBum.findRegion("bgLose"));

		bgTypeCard.setOrigin(bgTypeCard.getWidth() / 2, bgTypeCard.getHeight() / 2);
		typeCard.setSize(bgTypeCard.getWidth(), bgTypeCard.getHeight());
		typeCard.setPosition(slBack.getX() + slBack.getWidth() / 2 - typeCard.getWidth() / 2, slBack.getY() + 10);

		addActor(typeCard);
		typeCard.addActor(bgTypeCard);

		lbTypeCard = new MyLabel("", ResourceManager.shared().fontWin, Color.WHITE);
		lbTypeCard.setScale(0.5f);
		lbTypeCard.setWidth(bgTypeCard.getWidth());
		lbTypeCard.setHeight(bgTypeCard.getHeight());
		lbTypeCard.setAlignment(Align.center);
		lbTypeCard.setPosition(0, 0);
		typeCard.addActor(lbTypeCard);

		addActor(lb_moneyWin);
		// The banner stays hidden until a spin result arrives.
		typeCard.setVisible(false);

		addActor(nohuEff = new NoHuEff());
		nohuEff.setPosition(getWidth() / 2, getHeight() / 2);
	}

	/**
	 * result holds the card bytes, typeCard is the hand code (0 and 1 are losing hands), money is
	 * the payout, bet indexes betListMinipoker and idMatch is the round number.
	 */
	public void startSpine(byte[] result, byte typeCard, long money, long money2, String info, byte bet, long idMatch) {
		System.out.println("---> Start Spine Money: " + money);

		// save history
		HistoryMiniPokerInfo history = new HistoryMiniPokerInfo();
		history.idMatch = idMatch;
		history.result = BrigdeToLogic.fromByteArrayToIntArray(result);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		history.time = sdf.format(new Date());
		// bet must be a valid index into betListMinipoker.
		history.bet = BaseInfo.gI().betListMinipoker.get(bet);
		history.win = money;
		mainGame.mainScreen.dialogInfoMinipoker.addItemMiniPoker(history);

		arrCard.startSpine(result);

		lb_phien.setText("#" + idMatch);
		// On a win the text waits 2.5 s while the cards spin, then appears and rises 50 px, from
		// half height minus 30 to half height plus 20, over 1 s, and hides again.
		if (money > 0) {
			lb_moneyWin.setText("+" + BaseInfo.formatMoneyDetail(money));
			lb_moneyWin.setVisible(false);
			lb_moneyWin.clearActions();
			lb_moneyWin.setPosition(0, getHeight() / 2 - 30);
			lb_moneyWin.addAction(Actions.sequence(Actions.delay(2.5f), Actions.run(new Runnable() {

				@Override
				public void run() {
					// The field is reached through GroupMiniPoker.this because the parameter
					// typeCard hides it here.
					GroupMiniPoker.this.typeCard.setVisible(true);
					// Here typeCard is the byte parameter, so the NoHuEff effect starts only for
					// codes above 2.
					if (typeCard > 2) {
						nohuEff.startEff();
					}
				}
			}), Actions.visible(true), Actions.moveTo(0, getHeight() / 2 + 20, 1.0f), Actions.visible(false)));
		}

		// Clears the banner's pending actions from the previous spin before it is set up again.
		this.typeCard.setVisible(false);
		this.typeCard.clearActions();
		TextureRegionDrawable regionDrawable;

		// Codes 0 and 1 get the lose background, and every other code gets the win background.
		if (typeCard == 0 || typeCard == 1) {
			regionDrawable = new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("bgLose"));
		} else
			regionDrawable = new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("bgWin"));

		String typeCardName;
		// The name for each code: codes 3 to 9 use typeCardText[typeCard - 1], so code 5 gives
		// typeCardText[4], while codes 2 and 10 use fixed strings.
		if (typeCard == 0)
			typeCardName = ResourceManager.shared().typeCardText[0];
		else if (typeCard == 1)
			typeCardName = ResourceManager.shared().typeCardText[1];
		else if (typeCard == 2)
			// Vai J
			typeCardName = "PairOfJ";
		else if (typeCard == 10)
			typeCardName = "RoyalFlush";
		else
			// remaining hand types are stored at typeCardText[typeCard - 1]
			typeCardName = ResourceManager.shared().typeCardText[typeCard - 1];

		bgTypeCard.setDrawable(regionDrawable);
		bgTypeCard.setSize(regionDrawable.getRegion().getRegionWidth(), regionDrawable.getRegion().getRegionHeight());

		bgTypeCard.setOrigin(Align.center);

		// The font follows the same win or lose split as the background.
		if (typeCard == 0 || typeCard == 1)
			lbTypeCard.setText(typeCardName, ResourceManager.shared().fontLose, Color.WHITE);
		else
			lbTypeCard.setText(typeCardName, ResourceManager.shared().fontWin, Color.WHITE);
		// The offset is half the content width times 0.5, which matches the label's 0.5 scale set
		// in initGroup.
		lbTypeCard.setX(lbTypeCard.groupContent.getWidth() / 2 * 0.5f);
		lbTypeCard.setAlignment(Align.center);
		this.typeCard.setSize(regionDrawable.getRegion().getRegionWidth(), regionDrawable.getRegion().getRegionHeight());
		this.typeCard.setOrigin(Align.center);
		// The banner starts at scale 0, waits 2.5 s, then grows to full size over 0.3 s; it takes
		// no touch input, so it never blocks clicks on the panel.
		this.typeCard.setScale(0);
		this.typeCard.setTouchable(Touchable.disabled);
		this.typeCard.setX(getWidth() / 2 - this.typeCard.getWidth() / 2);
		this.typeCard.addAction(Actions.sequence(Actions.delay(2.5f), Actions.visible(true), Actions.scaleTo(1, 1, 0.3f)));

		// Money effects run only for a positive payout.
		if (money > 0)
			effWhenWin();

	}

	private Image bgTypeCard;
	private MyLabel lbTypeCard;

	/**
	 * When the mini poker dialog is showing, after 2.5 s it flies money from the screen centre to
	 * the player position. Both points are put into this group's local coordinates by subtracting
	 * its position. When the dialog is hidden, it hands off to the mini game's delayed money
	 * effect.
	 */
	void effWhenWin() {
		if (mainGame.mainScreen.dialogMinipoker.isShowing) {
			GroupMiniPoker disMiniPoker = this;
			addAction(Actions.sequence(Actions.delay(2.5f), Actions.run(new Runnable() {

				@Override
				public void run() {
					Vector2 vec = mainGame.mainScreen.miniGame.getPosEndPlayer();
					// A zero vector means there is no player position to fly to, so no sound or
					// effect plays.
					if (!vec.equals(new Vector2())) {

						// Audio ăn tiền
						BaseInfo.gI().startWinMinigameAudio();

						mainGame.mainScreen.tranferMOneyEffByPos(disMiniPoker, MainGame._WIDGTH / 2 - disMiniPoker.getX(), MainGame._HEIGHT / 2 - disMiniPoker.getY(), vec.x - disMiniPoker.getX(),
								vec.y - disMiniPoker.getY(), 20);
					}
				}
			})));

		} else {
			mainGame.mainScreen.miniGame.effMoneyMiniGameDelay(10);
		}

	}

	/**
	 * Every coin is first given its "disable" image and a fixed colour for its index, and then
	 * only the chosen coin gets its normal image. Index 0 maps to the coin3 image, index 1 to
	 * coin1 and index 2 to coin2.
	 */
	private void setBet(int id) {
		typeBet = (byte) id;
		String[] imgs = new String[] { "minigame_coin3", "minigame_coin1", "minigame_coin2" };
		Color[] colors = new Color[] { Color.BLUE, Color.ORANGE, Color.RED };
		for (int i = 0; i < buttonBet.length; i++) {
			buttonBet[i].image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion(imgs[i] + "disable")));
			buttonBet[i].myLabel.setColor(colors[i]);
		}

		buttonBet[id].image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion(imgs[id])));
		// Shows the stored pot for the new level at once, dropping any running count animation;
		// any exception from this update is ignored.
		try {
			lb_quythuong.clearActions();
			lb_quythuong.setText(BaseInfo.formatMoneyDetailNoUnit(moneyPot[typeBet]));
		} catch (Exception e) {
		}
	}

	public void setDefaultBet(byte bet) {
		System.out.println("Set Default Bet Minipoker: " + bet);
		// An index out of range falls back to 0: with three levels, bet 5 selects level 0.
		if (bet >= 0 && bet < BaseInfo.gI().betListMinipoker.size())
			setBet(bet);
		else
			setBet(0);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// poll jackpot info every 2 seconds
		timeSend += delta;
		// At 60 fps the request goes out about every 120 frames; resetting to 0 drops any time
		// past 2 s.
		if (timeSend >= 2) {
			timeSend = 0;
			SendData.onGetInfoMiniPoker();
		}
		// The balance label is refreshed every frame from mainInfo.money.
		lb_myMoney.setText(BaseInfo.formatMoneyDetailNoUnit(BaseInfo.gI().mainInfo.money));
	}

	public void onInfo(long[] ls) {
		// Animates from the old pot for the current level to the new one, so it must run before
		// moneyPot is replaced; ls needs at least typeBet + 1 entries.
		MainScreen.changeMoney(moneyPot[typeBet], ls[typeBet], lb_quythuong);
		moneyPot = ls;

	}

	public void resetData() {
		// Unchecks auto-spin without sending anything.
		cb_tuQuay.setChecked(false);
	}

	@Override
	public void hide() {
		super.hide();
		// Hiding the panel does not uncheck auto-spin; it only warns that play is still going on.
		if (cb_tuQuay.isChecked()) {
			mainGame.mainScreen.toast.showToast(ResourceManager.shared().BundleLang.format("WarningMinipokerStillPlaying"));
		}

	}
}
