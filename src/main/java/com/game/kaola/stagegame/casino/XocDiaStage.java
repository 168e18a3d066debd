/*
 * Runs the client side of a table with six betting pots. It builds the pot buttons, chip
 * selectors, banker controls and labels, then reacts to server messages for round start, bets,
 * refunds, pot sales and results. Pot totals for everyone live in moneyBet, and the stakes of the
 * player at index 0, whom the code treats as the local player, live in moneyMyBet. Both arrays are
 * written through setBet and setMyBet so their labels stay in step. Clicks only send requests
 * through SendData; totals change when callbacks such as onRiseXocDia arrive. Seat order is kept
 * by initPosPlayerXocDia, which moves the banker to index 5 and fills empty seats 0 to 8 from
 * seats 9 and up.
 */
package com.game.kaola.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.ChildScrListener;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.InProfile;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.components.PlayerInfo;
import com.game.kaola.components.SubMaster;
import com.game.kaola.group.BatDia;
import com.game.kaola.group.ChipsXocDia;
import com.game.kaola.group.GroupMuaCua;
import com.game.kaola.group.LichSuXocDia;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.network.Message;
import com.game.kaola.player.XocDiaPlayer;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.base.CasinoStage;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.statics.CMDClient;
import com.game.kaola.utils.MyButton;

import java.util.ArrayList;

public class XocDiaStage extends CasinoStage {

	/**
	 * Round timer and result display; its time field must be positive before pot, X2 or cancel
	 * clicks send anything.
	 */
	BatDia batDia;
	// tiền đặt cược và tiền đặt cược cũ
	// 0 -chẳn
	// 1 - lẻ
	// 2 - 40
	// 3 - 04
	// 4 - 13
	// 5 - 31
	private long moneyBet[] = new long[6];
	/**
	 * Local player's stake per pot, in the same index order as moneyBet; checkLimitBet subtracts
	 * it from the pot's cap, and X2 resends each nonzero entry.
	 */
	private long moneyMyBet[] = new long[6];
	/**
	 * Copy of moneyMyBet taken in onFinishGame and zeroed on table join; checkOldBet reads it.
	 */
	private long oldBet[] = new long[6];
	
	// nút cược
	public MyButton[] buttonBet;
	MyButton buttonNhaCai, buttonHuyNhaCai, buttonDatLai, buttonX2,
			buttonHuyBanCua;
	/**
	 * Pot purchases recorded by onMuaCuaSuccess; cleared whenever setMasterXD runs or resetData
	 * runs.
	 */
	public ArrayList<SubMaster> subMaster = new ArrayList<SubMaster>();
	/**
	 * Table-stake multipliers for the five chip buttons, indexed by betType; with a table stake of
	 * 100 and betType 2 a click bets 500.
	 */
	public int[] units = { 1, 2, 5, 10, 20 };
	Image[] light;
	Image[] arrow;
	ChipsXocDia allChip;
	public LichSuXocDia lichSuXocDia;
	/**
	 * Index into units and buttonTypeBet, written only by setBetType.
	 */
	public int betType;
	MyButton[] buttonTypeBet;
	Image focus;
	Image focusBet;
	// master Chẵn
	public String masterChan;
	// master Lẻ
	public String masterLe;
	/**
	 * One line per pot purchase, appended in onMuaCuaSuccess, cleared at round start and copied
	 * into the shared result info in onFinishGame.
	 */
	String note = "";
	public Label[] labelMyBet;
	public Label[] labelBet;
	GroupMuaCua grMuaCua;
	// giới hạn cược tối đa của từng loại cửa
	private long maxMoneyCanBetNormal;
	private long maxMoneyCanBetOdd;
	private long maxMoneyCanBetEven;
	/**
	 * Returns true, after showing a toast, when adding moneyBet to the local stake on pot cate
	 * would pass that pot's cap: pots 2 and 3 use the even cap, 4 and 5 the odd cap, 0 and 1 the
	 * normal cap. Example: cap 1000, 800 already staked, bet 500 gives 200 < 500, so "BetLimit" is
	 * shown with "200 coins"; at 1000 staked "ReachedLimitBet" is shown instead. Callers send only
	 * on false, and since the caps start at 0 until updateGateConfig sets them, every positive bet
	 * is refused before then.
	 */
	boolean checkLimitBet(int cate, long moneyBet){
		long maxMoney = maxMoneyCanBetNormal;
		if(cate == 2 || cate == 3){
			maxMoney = maxMoneyCanBetEven;
		} else if(cate == 4 || cate == 5){
			maxMoney = maxMoneyCanBetOdd;
		}
		if(maxMoney - moneyMyBet[cate] < moneyBet){
			String mess = ResourceManager.shared().BundleLang
					.format("BetLimit", (maxMoney - moneyMyBet[cate]) + " coins");
			if(maxMoney - moneyMyBet[cate] <= 0)
				mess = ResourceManager.shared().BundleLang
						.format("ReachedLimitBet");
			screen.toast.showToast(mess);
			
			return true;
		}
		return false;
	}
	
	/**
	 * Gives each seat an empty PlayerInfo so later isSit and getName calls have an info object;
	 * players must already be filled when super(s) returns or this loop would fail.
	 */
	public XocDiaStage(MainScreen s) {
		super(s);
		for (int i = 0; i < players.length; i++)
			players[i].CreateInfoPlayer(new PlayerInfo());
	}

	@Override
	public void initPlayer() {
		// Thirty seats, with the count also published to BaseInfo; initPos and initGhe run before
		// any player object exists.
		nUsers = 30;
		BaseInfo.gI().numberPlayer = nUsers;
		initPos();
		initGhe();
		players = new XocDiaPlayer[nUsers];
		for (int i = 0; i < players.length; i++) {
			players[i] = new XocDiaPlayer(i, this);
			addActor(players[i]);
		}
	}

	/**
	 * Shows how many occupied seats lie beyond the nine drawn seats, as counted by
	 * initPosPlayerXocDia.
	 */
	public void setOtherPlayer(int size2) {
		otherPlayer.myLabel.setText(size2 + "");
		otherPlayer.myLabel.setAlignment(Align.center);
	}

	/**
	 * Replaces the all-players total for pot i; a zero total blanks the label instead of showing a
	 * formatted zero.
	 */
	public void setBet(int i, long moneyBet) {
		labelBet[i].setText(BaseInfo.formatMoneyNoUnit(moneyBet));
		this.moneyBet[i] = moneyBet;
		if (moneyBet == 0) {
			labelBet[i].setText("");
		}
	}

	/**
	 * Relative update routed through setBet so the array and label never diverge.
	 */
	public void addBet(int i, long moneyBet) {
		setBet(i, this.moneyBet[i] + moneyBet);
	}

	/**
	 * Same as setBet but for the local player's stake and the orange label.
	 */
	public void setMyBet(int i, long moneyBet) {
		labelMyBet[i].setText(BaseInfo.formatMoneyNoUnit(moneyBet));
		this.moneyMyBet[i] = moneyBet;
		if (moneyBet == 0) {
			labelMyBet[i].setText("");
		}
	}

	public void addMyBet(int i, long moneyBet) {
		setMyBet(i, this.moneyMyBet[i] + moneyBet);
	}

	@Override
	protected void initBan() {
		super.initBan();
	}

	@Override
	protected void addButton() {
		super.addButton();
		// Clicking lists only occupied seats 9 and up, the players not drawn in the nine visible
		// seats, with their money.
		otherPlayer = new MyButton(ResourceManager.shared().atlasMainBum
				.findRegion("people_bg"), 0.5f, "0", ResourceManager.shared().font,
				Color.WHITE) {
			@Override
			public void precessClicked() {
				ArrayList<InProfile> list = new ArrayList<InProfile>();
				for (int i = 9; i < players.length; i++) {
					if (players[i].isSit())
						list.add(new InProfile(players[i].getName(),
								BaseInfo.formatMoneyDetail(players[i]
										.getFolowMoney()) + "", 0, false, players[i].full_name));
				}
				screen.dialogOtherPlayer.onShow(list);
			}
		};
		otherPlayer.setPosition(10, MainGame._HEIGHT - 140);
		otherPlayer.myLabel.setFontScale(0.8f);
		otherPlayer.myLabel.setPosition(0, -20);
		addActor(otherPlayer);
		Label.LabelStyle style = new Label.LabelStyle(
				ResourceManager.shared().font, Color.WHITE);
		style.background = new TextureRegionDrawable(
				ResourceManager.shared().atlasMain.findRegion("bkg_num"));
		// Six pot buttons in moneyBet index order; the ratio texts here are overwritten by
		// updateGateConfig.
		buttonBet = new MyButton[6];
		String[] nameImg = new String[] { "button_chan", "button_le",
				"button40", "button04", "button13", "button31" };
		String[] subName = new String[] { "(1 : 1)", "(1 : 1)", "(1 : 14)",
				"(1 : 14)", "(1 : 3)", "(1 : 3)" };
		// mess and type are indexed by pot index minus 2, so pot 2 sends control byte 1 with "4
		// Red" and pot 5 sends 2 with "3 Red 1 White".
		String[] mess = { "4 Red", "4 White", "3 White 1 Red",
				"3 Red 1 White" };
		byte[] type = { 1, 0, 3, 2 };
		for (int i = 0; i < buttonBet.length; i++) {
			final int index = i;
			buttonBet[index] = new MyButton(ResourceManager.shared().atlasMain
					.findRegion(nameImg[i]), subName[i],
					ResourceManager.shared().font, Color.WHITE, 0.9f) {
				@Override
				public void precessClicked() {
					// In control mode a click picks the round result instead of betting: pot 0
					// sends byte 4, pots 2 to 5 use the tables above, and pot 1 does nothing.
					if (CMDClient.isControlXD()) {
						if(index==0){
							SendData.controlXD((byte)4);
							screen.toast.showToast("Choosen result: 2 Red, 2 White");
						} else {
							if(index>1){
								SendData.controlXD(type[index-2]);
								screen.toast.showToast("Choosen result: "+mess[index-2]);
							}
						}
					} else {
						// Pots 0 and 1 with a visible arrow, which appears only for the local
						// banker in status 3, ask to sell that pot; on confirm the pot is focused,
						// both arrows and the cancel-sell button hide, and banCua sends the pot
						// index.
						if ((index == 0 || index == 1)
								&& arrow[index].isVisible()) {
							screen.dialogConfirm.onShow("You want sell pot "+(index==0?"Even":"Odd")+"?",
									new ChildScrListener() {
										@Override
										public void onChildScrDismiss() {
											setBetFocus(index);
											arrow[0].setVisible(false);
											arrow[1].setVisible(false);
											buttonHuyBanCua.setVisible(false);
											SendData.banCua(index);
										}
									});
						} else if (batDia.time > 0){
							if((getPlayer(masterID) != 0 || masterID.equals(""))
									&& !checkLimitBet(index, BaseInfo.gI().moneyTable * units[betType]))
								SendData.onCuocXocDia(index, BaseInfo.gI().moneyTable * units[betType]);
						}
					}
				}
			
			};
			buttonBet[index].myLabel.setFontScale(0.9f);
		}
		// Pots 0 and 1 mirror each other about the centre, leaving one button width plus 40
		// between them.
		buttonBet[0].setPosition(MainGame._WIDGTH / 2 - buttonBet[0].getWidth()
				* 3 / 2 - 20, MainGame._HEIGHT / 2 + 10);
		buttonBet[1].setPosition(
				MainGame._WIDGTH / 2 + buttonBet[1].getWidth() / 2 + 20,
				buttonBet[0].getY());
		buttonBet[0].myLabel.setPosition(0, -28);
		buttonBet[1].myLabel.setPosition(0, -28);
		// Pots 2 to 5 form a row of steps of width plus 10 that starts two steps left of centre,
		// placed below pot 0 by pot 2's height plus 15.
		for (int i = 2; i < 6; i++) {
			buttonBet[i].setPosition(MainGame._WIDGTH / 2
					- (buttonBet[i].getWidth() + 10) * 2 + (i - 2)
					* (buttonBet[i].getWidth() + 10),
					buttonBet[0].getY() - buttonBet[2].getHeight() - 15);
		}
		for (int i = 0; i < buttonBet.length; i++)
			addActor(buttonBet[i]);

		// One highlight per pot, centred on it, hidden and not touchable; it spins 3600 degrees
		// per 30 seconds, and setRs shows the winning ones for 4 seconds.
		light = new Image[6];
		for (int i = 0; i < light.length; i++) {
			light[i] = new Image(ResourceManager.shared().atlasMain
					.findRegion("xoay"));
			light[i].addAction(Actions.forever(Actions.rotateBy(3600, 30)));
			light[i].setSize(150, 150);
			light[i].setOrigin(light[i].getWidth() / 2, light[i].getHeight() / 2);
			light[i].setTouchable(Touchable.disabled);
			light[i].setPosition(
					buttonBet[i].getX() + buttonBet[i].getWidth() / 2
							- light[i].getWidth() / 2,
					buttonBet[i].getY() + buttonBet[i].getHeight() / 2
							- light[i].getHeight() / 2);
			addActor(light[i]);
			light[i].setVisible(false);
		}
		Label.LabelStyle labelStyle = new Label.LabelStyle(ResourceManager.shared().font,Color.CYAN);
		labelBet = new Label[6];
		for (int i = 0; i < labelBet.length; i++) {
			// "1000" is placeholder text until setBet or resetData writes the real total; totals
			// sit near the top of each pot.
			labelBet[i] = new Label("1000", labelStyle);
			labelBet[i].setWidth(buttonBet[i].getWidth());
			labelBet[i].setAlignment(Align.center);
			labelBet[i].setPosition(buttonBet[i].getX(), buttonBet[i].getY()
					+ buttonBet[i].getHeight() - 25);
			labelBet[i].setFontScale(0.8f);
			labelBet[i].setTouchable(Touchable.disabled);
			addActor(labelBet[i]);
		}
		
		Label.LabelStyle labelMyStyle = new Label.LabelStyle(ResourceManager.shared().font,Color.ORANGE);
		labelMyBet = new Label[6];
		for (int i = 0; i < labelMyBet.length; i++) {
			labelMyBet[i] = new Label("1000", labelMyStyle);
			labelMyBet[i].setWidth(buttonBet[i].getWidth());
			labelMyBet[i].setAlignment(Align.center);
			// Own stakes sit at the bottom edge of each pot, under the totals.
			labelMyBet[i].setPosition(buttonBet[i].getX(), buttonBet[i].getY() + 2);
			labelMyBet[i].setFontScale(0.8f);
			labelMyBet[i].setTouchable(Touchable.disabled);
			addActor(labelMyBet[i]);
		}
		// Registering as banker sends 1 and cancelling sends -1; each button hides itself at once,
		// without waiting for a server reply.
		buttonNhaCai = new MyButton(ResourceManager.shared().atlasMainBum
				.findRegion("gamebtn1"), 0.5f, "BeBanker", ResourceManager
				.shared().font, Color.WHITE) {
			@Override
			public void precessClicked() {
				SendData.dangKyLamCai((byte) 1);
				buttonNhaCai.setVisible(false);
			}
		};
		buttonHuyNhaCai = new MyButton(ResourceManager.shared().atlasMainBum
				.findRegion("gamebtn4"), 0.5f, "CancelBanker", ResourceManager
				.shared().font, Color.WHITE) {
			@Override
			public void precessClicked() {
				SendData.dangKyLamCai((byte) -1);
				buttonHuyNhaCai.setVisible(false);
			}
		};

		// Sends banCua(-1), the same call status 3 makes by itself when pots 0 and 1 hold nothing.
		buttonHuyBanCua = new MyButton(ResourceManager.shared().atlasMainBum
				.findRegion("gamebtn2"), 0.5f, "BalanceBet", ResourceManager
				.shared().font, Color.WHITE) {
			@Override
			public void precessClicked() {
				SendData.banCua(-1);
				buttonHuyBanCua.setVisible(false);
			}
		};
		
		// Resends each nonzero own stake as a new bet of the same size; each pot is limit-checked
		// on its own, so one can be refused while others are sent.
		buttonX2 = new MyButton(ResourceManager.shared().atlasMainBum
				.findRegion("gamebtn1"), 0.5f, "X2BET", ResourceManager
				.shared().font, Color.WHITE) {
			@Override
			public void precessClicked() {
				if(batDia.time > 0){
					if(getPlayer(masterID) != 0 || masterID.equals("")){
						for (int i = 0; i < moneyMyBet.length; i++) {
							if(moneyMyBet[i] >0 )
								if(!checkLimitBet(i, moneyMyBet[i]))
									SendData.onCuocXocDia(i, moneyMyBet[i]);
						}
					} else
						screen.toast.showToast("The Banker can not bet!");
				}
			}
		};
		// Only requests the cancel; stakes and totals change when onRefundMoneyXD arrives.
		buttonDatLai = new MyButton(ResourceManager.shared().atlasMainBum
				.findRegion("gamebtn4"), 0.5f, "CancelBet", ResourceManager
				.shared().font, Color.WHITE) {
			@Override
			public void precessClicked() {
				if(batDia.time > 0){
					if(getPlayer(masterID) != 0 || masterID.equals("")){
						SendData.cancelBet();
					} else
						screen.toast.showToast("The Banker can not bet!");
				}
			}
		};
		buttonX2.myLabel.setScale(0.9f);
		// X2's right edge ends 95 right of centre, and cancel-bet follows 10 to its right.
		buttonX2.setPosition(MainGame._WIDGTH / 2 - 5 - buttonX2.getWidth() + 100, 0);
		buttonDatLai.myLabel.setScale(0.9f);
		buttonDatLai.setPosition(buttonX2.getX() + buttonX2.getWidth() + 10, buttonX2.getY());

		buttonNhaCai.setSize(86, 32);
		buttonNhaCai.myLabel.setScale(0.8f);
		buttonNhaCai.setPosition(MainGame._WIDGTH / 2 + 50, MainGame._HEIGHT
				/ 2 + 150);
		buttonHuyNhaCai.myLabel.setScale(0.9f);
		buttonHuyNhaCai.setPosition(MainGame._WIDGTH / 2
				- buttonHuyNhaCai.getWidth() / 2, 5);
		buttonHuyBanCua.setScale(0.9f);
		// Shares the cancel-banker spot; the two are shown in different phases.
		buttonHuyBanCua.setPosition(buttonHuyNhaCai.getX(), buttonHuyNhaCai.getY());
		addActor(buttonNhaCai);
		addActor(buttonX2);
		addActor(buttonDatLai);
		addActor(buttonHuyNhaCai);
		addActor(buttonHuyBanCua);

		focus = new Image(ResourceManager.shared().atlasMain
				.findRegion("chipfocus1"));
		// Alignment 1 centres the origin so the ring spins in place; each cycle rotates to -360
		// over 1.5 seconds and then snaps back to 0.
		focus.setOrigin(1);
		focus.addAction(Actions.forever(Actions.sequence(Actions.rotateTo(-360, 1.5f),Actions.rotateTo(0))));
		addActor(focus);
		focusBet = new Image(ResourceManager.shared().atlasMain
				.findRegion("betfocus"));
		focusBet.setTouchable(Touchable.disabled);
		addActor(focusBet);
		
		arrow = new Image[2];
		arrow[0] = new Image(ResourceManager.shared().atlasMain.findRegion("arrow2"));
		arrow[0].setPosition(buttonBet[0].getX() + buttonBet[0].getWidth()/2 - arrow[0].getWidth()/2,
				buttonBet[0].getY() + buttonBet[0].getHeight() - 5);
		// Each arrow bobs: it returns to rest over 0.5 seconds, then rises 10 in 0.2 seconds,
		// forever.
		arrow[0].addAction(Actions.forever(Actions.sequence(Actions.moveTo(arrow[0].getX(), arrow[0].getY(),0.5f),
				Actions.moveTo(arrow[0].getX(), arrow[0].getY() + 10,0.2f))));
		addActor(arrow[0]);
		
		arrow[1] = new Image(ResourceManager.shared().atlasMain.findRegion("arrow2"));
		arrow[1].setPosition(buttonBet[1].getX() + buttonBet[1].getWidth()/2 - arrow[1].getWidth()/2,
				buttonBet[1].getY() + buttonBet[1].getHeight() - 5);
		arrow[1].addAction(Actions.forever(Actions.sequence(Actions.moveTo(arrow[1].getX(), arrow[1].getY(),0.5f),
				Actions.moveTo(arrow[1].getX(), arrow[1].getY() + 10,0.2f))));
		addActor(arrow[1]);
		
		buttonTypeBet = new MyButton[5];
		for (int i = 0; i < buttonTypeBet.length; i++) {
			final int index = i;
			// The label text is the index only until onJoinTableSuccess writes each chip's amount.
			buttonTypeBet[i] = new MyButton(ResourceManager.shared().atlasMain.findRegion("chipxd"+(i+1)),""+i,
					ResourceManager.shared().font,Color.BLACK,0.8f) {
				@Override
				public void precessClicked() {
					setBetType(index);
				}
			};
			buttonTypeBet[i].setPosition(
					MainGame._WIDGTH / 2 + (buttonTypeBet[i].getWidth() + 10) * i - 80,
					45);
			addActor(buttonTypeBet[i]);
		}
		// Starts with the first chip and pot 0 focused; both calls need focus, focusBet and the
		// chip buttons created above.
		setBetType(0);
		setBetFocus(0);
	}
	/**
	 * Swaps the ring to the image matching the chip, numbered from 1, and centres it on that chip,
	 * 3 units higher.
	 */
	private void setBetType(int index){
		betType = index;
		focus.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("chipfocus"+(index+1))));
		focus.setPosition(buttonTypeBet[index].getX()
				+ buttonTypeBet[index].getWidth()/2 - focus.getWidth()/2, buttonTypeBet[index].getY()
				+buttonTypeBet[index].getHeight()/2 - focus.getHeight()/2 + 3);
	}

	@Override
	protected void initOther() {
		// Creates history, bowl, chip layer and buy-pot panel before super.initOther(); the
		// addActor order sets draw order, so chips draw above the bowl.
		lichSuXocDia = new LichSuXocDia();
		lichSuXocDia.setPosition(5, 5);
		addActor(lichSuXocDia);
		batDia = new BatDia();
		batDia.setPosition(MainGame._WIDGTH / 2 - batDia.getWidth() / 2,
				MainGame._HEIGHT / 2 + 30);
		addActor(batDia);
		allChip = new ChipsXocDia(this);
		addActor(allChip);
		grMuaCua = new GroupMuaCua();
		addActor(grMuaCua);
		grMuaCua.setPosition(MainGame._WIDGTH / 2 - grMuaCua.getWidth() / 2, 0);
		
		super.initOther();
	}

	@Override
	public void resetData() {
		super.resetData();
		// Clears banker, sales, chips, totals and stakes, then places player 0 at xCenter when not
		// seated and at seat 0's position otherwise.
		isStart = false;
		masterID = "";
		subMaster.clear();
		grMuaCua.hide();
		arrow[0].setVisible(false);
		arrow[1].setVisible(false);
		buttonHuyBanCua.setVisible(false);
		batDia.reset();
		allChip.removeAll();
		buttonNhaCai.setVisible(false);
		lichSuXocDia.reset();
		buttonHuyNhaCai.setVisible(false);
		for (int i = 0; i < moneyBet.length; i++) {
			moneyBet[i] = 0;
			labelBet[i].setText("");
		}
		for (int i = 0; i < moneyMyBet.length; i++) {
			moneyMyBet[i] = 0;
			labelMyBet[i].setText("");
		}
		for (int i = 0; i < light.length; i++) {
			light[i].setVisible(false);
		}
		// -1 hides the pot focus.
		setBetFocus(-1);
		resetAllPlayer();
		// Player 0 set trung tâm
		if (!BaseInfo.gI().mainInfo.isSit) {
			players[0].setX(xCenter);
		} else {
			players[0].setX(posPlayer[0].x);
		}
	}

	@Override
	public void disableAllBtnTable() {
		super.disableAllBtnTable();
		buttonDatLai.setVisible(false);
		buttonX2.setVisible(false);
		for (int i = 0; i < buttonTypeBet.length; i++)
			buttonTypeBet[i].setVisible(false);
		focus.setVisible(false);
	}

	/**
	 * Start game xóc đĩa 
	 */
	@Override
	public void startTableOk(int[] tienCuoc, Message message, String[] totalBetMoney) {
		// The message carries the banker name, then a duration in milliseconds that integer
		// division turns into seconds, so 15999 gives 15; read errors are printed and the
		// remaining setup still runs.
		super.startTableOk(tienCuoc, message, totalBetMoney);
		System.out.println("Start Table Okkkkkkkkkkkkk");
		resetAllPlayer();
		note = "";
		buttonNhaCai.setVisible(false);
		allChip.removeAll();
		batDia.reset();
		buttonHuyNhaCai.setVisible(false);
		buttonHuyBanCua.setVisible(false);
		arrow[0].setVisible(false);
		arrow[1].setVisible(false);
		// chủ xóc đĩa và thời gian xóc
		try {
			setMasterXD(message.reader().readUTF());
			int kq = message.reader().readInt();
			batDia.xoc(kq / 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		hideForStandWatching();
		// Seated players take seat 0's position; watchers are centred horizontally.
		if(BaseInfo.gI().mainInfo.isSit)
			players[0].setPosition(posPlayer[0].x, posPlayer[0].y);
		else 
			players[0].setPosition(xCenter, posPlayer[0].y);
	}
	@Override
	public void onStartForView(String[] arrPlayerInfo, Message message) {
		// Spectator version of startTableOk: read errors are ignored and player 0 is always
		// centred.
		super.onStartForView(arrPlayerInfo, message);
		resetAllPlayer();
		note = "";
		buttonNhaCai.setVisible(false);
		batDia.reset();
		allChip.removeAll();
		buttonHuyNhaCai.setVisible(false);
		arrow[0].setVisible(false);
		arrow[1].setVisible(false);
		buttonHuyBanCua.setVisible(false);
		try {
			setMasterXD(message.reader().readUTF());
			int kq = message.reader().readInt();
			batDia.xoc(kq / 1000);
		} catch (Exception e) {
		}
		hideForStandWatching();
		players[0].setPosition(xCenter, posPlayer[0].y);
	}
	/**
	 * Tạo người chơi
	 */
	@Override
	public void setPlayerInfo(PlayerInfo playerInfo, int position) {
		// Puts the info into the first empty seat, ignoring position, then reorders seats; with no
		// empty seat the info is dropped.
		for (int i = 0; i < players.length; i++) {
			if (!players[i].isSit()) {
				players[i].CreateInfoPlayer(playerInfo);
				players[i].setInvite(false);
				break;
			}
		}
		initPosPlayerXocDia();
	}
	@Override
	public void setMaster(String master) {
		initPosPlayerXocDia();
	}

	/**
	 * Shows chip, X2 and cancel-bet controls; hideForStandWatching runs last so watchers get them
	 * hidden again.
	 */
	private void showNutCuoc() {
		buttonNhaCai.setVisible(false);
		for (int i = 0; i < buttonTypeBet.length; i++)
			buttonTypeBet[i].setVisible(true);
		focus.setVisible(true);
		buttonDatLai.setVisible(true);
		buttonX2.setVisible(true);
		hideForStandWatching();
	}
	
	/**
	 * Update time xóc đĩa
	 */
	public void infoXocDia(byte status, int time) {
		// time is in milliseconds and divided by 1000 before reaching the bowl. Status 1 opens
		// betting, 2 balances bets, 3 is the sell phase, 4 the buy phase, 5 and 6 only show a
		// notice. Exceptions are swallowed, and hideForStandWatching runs after every status.
		try {
			switch (status) {
			case 2:
				grMuaCua.hide();
				batDia.setTime(time/1000, status);
				arrow[0].setVisible(false);
				arrow[1].setVisible(false);
				buttonHuyBanCua.setVisible(false);
				dealerSaid("Time to balance bet!");
				break;
			case 1:
				dealerSaid("StartToBet");
				batDia.setTime(time / 1000, status);
				// Bet controls appear only when the banker is not at index 0.
				if(getPlayer(masterID) != 0)
					showNutCuoc();

				// show button cược
				break;

			case 3:
				// Local banker: with money on pot 0 or 1, the cancel-sell button and an arrow over
				// each funded pot appear; with none, banCua(-1) is sent at once. Others only get a
				// notice and timer, and only when those pots hold money.
				if(getPlayer(masterID) == 0 && !masterID.equals("")){
					if((moneyBet[0] > 0 || moneyBet[1] > 0)){
						dealerSaid("Choose Even or Odd for sell!");
						buttonHuyBanCua.setVisible(true);
						batDia.setTime(time / 1000, status);
						if(moneyBet[0] > 0){
							arrow[0].setVisible(true);
						}
						if(moneyBet[1] > 0){
							arrow[1].setVisible(true);
						}
					} else
						SendData.banCua(-1);
				} else {
					if((moneyBet[0] > 0 || moneyBet[1] > 0)){
						dealerSaid("Time the Banker sell pot!");
						batDia.setTime(time / 1000, status);
					}
				}
				
				break;

			case 4:
				dealerSaid("Time to buy pot!");
				batDia.setTime(time / 1000, status);
				break;
			case 5:
				dealerSaid("StartShowResult");
				break;
			case 6:
				dealerSaid("StartShowResult");
				break;
			default:
				break;
			}
			hideForStandWatching();
		} catch (Exception e) {}
	}

	@Override
	public void onResumeGame(int status, int time) {
		// time arrives in seconds and is scaled up because infoXocDia divides by 1000; 12 becomes
		// 12000 and then 12.
		infoXocDia((byte)status, time*1000);
	}

	@Override
	public void onJoinTableSuccess(Message message) {
		super.onJoinTableSuccess(message);
		for (int i = 0; i < buttonTypeBet.length; i++) {
			// Chip labels become units times the table stake; with a stake of 100 they read 100,
			// 200, 500, 1000 and 2000 before formatting.
			buttonTypeBet[i].setText(BaseInfo.formatMoneyNoUnit(units[i]*BaseInfo.gI().moneyTable));
		}
		for (int i = 0; i < oldBet.length; i++)
			oldBet[i] = 0;
	}

	/**
	 * Nhận tin nhắn khi người chơi cược , cũng như nhận khi join table <br>
	 * với tt cược của tất cả người khác.
	 */
	public void onRiseXocDia(String namePlayer, byte idTab, long tien,
			long soMoneyHienTai, long tongTabHienTai) {

		// The server sends the pot's new total, so setBet replaces it, while the local stake adds
		// the single bet amount tien; the true flag makes the chips play their bet motion.
		getPlayerObject(namePlayer).setMoneyNoEff(soMoneyHienTai);
		setBet(idTab, tongTabHienTai);
		allChip.playerBet(namePlayer, tien, idTab, true);
		if(getPlayer(namePlayer) == 0){ //người chơi
			addMyBet(idTab, tien);
		}
	}
	/**
	 * hoàn trả tiền cược
	 */
	public void onRefundMoneyXD(Message message) {
		// Layout: pot byte, count byte, then a name and refunded amount per player, then the pot's
		// new total. The local stake drops by each refund, and with no banker the new total is
		// written to both pot 0 and pot 1.
		try {
			byte idTab = message.reader().readByte();
			byte n = message.reader().readByte();
			for (int i = 0; i < n; i++) {
				String namePlayer = message.reader().readUTF();
				long tienTra = message.reader().readLong();
				allChip.returnChip(namePlayer, idTab, tienTra);
				if(getPlayer(namePlayer) == 0){ //người chơi
					setMyBet(idTab, moneyMyBet[idTab] - tienTra);
				}
			}
			long newBetTotal = message.reader().readLong();
			if(masterID.equals("")){
				setBet(0, newBetTotal);
				setBet(1, newBetTotal);
			}
			else 
				setBet(idTab, newBetTotal);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * thông tin nhận lại khi kết thúc ván bài
	 */
	public void onResultXD(Message message) {
		// Reads n result bytes, where 0 becomes true, then reads the name and amount pairs that
		// follow it.
		try {
			byte n = message.reader().readByte();
			boolean[] rs = new boolean[n];
			for (int i = 0; i < n; i++) {
				if(message.reader().readByte() == 0)
					rs[i] =true;
				else rs[i] = false;
			}
			setRs(rs);
			byte n2 = message.reader().readByte();
			String mess = "";
			for (int i = 0; i < n2; i++) {
				// namePlayer
				mess += "Player "+message.reader().readUTF() + " win ";
				//tienTra;
				mess += message.reader().readLong()+"\n";
			}
		} catch (Exception e) {}
	}

	/**
	 * Hides betting and selling controls, copies the results into the shared result info, which
	 * needs at least rs.length slots, and evaluates winners once the bowl's reveal finishes.
	 */
	private void setRs(boolean[] rs) {
		// ẩn nút đặt lại, x2 và các nút chọn chip
		buttonDatLai.setVisible(false);
		buttonX2.setVisible(false);
		for (int i = 0; i < buttonTypeBet.length; i++)
			buttonTypeBet[i].setVisible(false);
		focus.setVisible(false);
		
		grMuaCua.hide();
		arrow[0].setVisible(false);
		arrow[1].setVisible(false);
		buttonHuyBanCua.setVisible(false);
		// add Kế quả
		for (int i = 0; i < rs.length; i++) {
			BaseInfo.gI().kqXocDia.rs[i] = rs[i];
		}

		batDia.showKQ(rs, new ChildScrListener() {
			
			@Override
			public void onChildScrDismiss() {
				// The count n of true entries decides the winners: even n wins pot 0, with n = 4
				// also pot 2 and n = 0 also pot 3; odd n wins pot 1, with n = 1 also pot 4 and n =
				// 3 also pot 5. Example: two true entries give n = 2, so only pot 0 wins.
				boolean[] result = new boolean[6];
				int n = 0;
				for (int i = 0; i < rs.length; i++) {
					if (rs[i]) {
						n++;
					}
				}

				if (n % 2 == 0) {
					result[0] = true;
					if (n == 4) {
						result[2] = true;
					} else if (n == 0) {
						result[3] = true;
					}
				} else {
					result[1] = true;
					if (n == 1) {
						result[4] = true;
					} else if (n == 3) {
						result[5] = true;
					}
				}
				for(int i=0; i<6; i++)
					if(result[i])
						{
							light[i].setVisible(true);
							light[i].addAction(Actions.sequence(Actions.delay(4f),
									Actions.visible(false)));
						}
				
				
				allChip.onResult(result);
				// History records only the pot 0 versus pot 1 outcome.
				lichSuXocDia.addRS(result[0]);
			}
		});
	}
	/**
	 * Index of the seated player named masterID, or -1 when there is no banker or that player is
	 * not seated.
	 */
	public int getPosMaster(){
		for (int i = 0; i < players.length; i++) {
			if(players[i].isSit() && players[i].getName().equals(masterID) && !masterID.equals("")){
				return i;
			}
		}
		return -1;
	}
	@Override
	public void onFinishGame(Message message) {
		batDia.hideChat();
		arrow[0].setVisible(false);
		arrow[1].setVisible(false);
		buttonHuyBanCua.setVisible(false);
		grMuaCua.hide();
		
		isPlaying = false;
		prevPlayer = -1;
		preCard = -1;
		// reset lại
		isStart = false;
		initPosPlayerXocDia();
		
		setBetFocus(-1);
		BaseInfo.gI().kqXocDia.isMaster = false;
		BaseInfo.gI().kqXocDia.note = note;
		BaseInfo.gI().kqXocDia.win = 0;
		try {
			byte n = message.reader().readByte();
			// server gửi về những thằng có số dư thay đổi
			// và số tiền thay đổi.
			for (int i = 0; i < n; i++) {
				String namePlayer = message.reader().readUTF();
				long moneyResult = message.reader().readLong();
				message.reader().readUTF();
				players[getPlayer(namePlayer)].setMoneyChange(moneyResult);
				if (getPlayer(namePlayer) == 0 && BaseInfo.gI().mainInfo.isSit) {
					BaseInfo.gI().kqXocDia.win = moneyResult;
				}
			}
		} catch (Exception e) {}
		
		if (masterID.equals("")) {
			buttonNhaCai.setVisible(true);
		} else {
			// xét có phải chủ xóc đĩa không
			if (getPlayer(masterID) == 0) {
				BaseInfo.gI().kqXocDia.isMaster = true;
				buttonHuyNhaCai.setVisible(true);
			}
		}
		if (BaseInfo.gI().kqXocDia.isMaster) {
			for (int i = 0; i < moneyBet.length; i++)
				BaseInfo.gI().kqXocDia.bet[i] = moneyBet[i];
		} else 
			for (int i = 0; i < moneyMyBet.length; i++)
				BaseInfo.gI().kqXocDia.bet[i] = moneyMyBet[i];
		
		for (int i = 0; i < labelBet.length; i++){
			labelBet[i].setText("");
			labelMyBet[i].setText("");
			oldBet[i] = moneyMyBet[i];
			moneyMyBet[i] = 0;
			moneyBet[i] = 0;
		}
	}

	/**
	 * True when any pot had a positive local stake in the previous round.
	 */
	private boolean checkOldBet() {
		for (int i = 0; i < oldBet.length; i++)
			if (oldBet[i] > 0)
				return true;
		return false;
	}

	/**
	 * Both infos are captured before either seat is rewritten; reading seat pos1 after the first
	 * CreateInfoPlayer would give the other player's info. Empty seats pass null.
	 */
	public void swapPlayer(int pos1, int pos2) {
		PlayerInfo playerInfo1 = (players[pos1].playerInfo == null)
				? null
				: players[pos1].playerInfo.clone();
		PlayerInfo playerInfo2 = (players[pos2].playerInfo == null)
				? null
				: players[pos2].playerInfo.clone();
		players[pos1].CreateInfoPlayer(playerInfo2);
		players[pos2].CreateInfoPlayer(playerInfo1);
	}

	/**
	 * Hàm dùng để sắp xếp lại vị trí của các player. <br>
	 * Khi có thay đổi trong bàn, thoát... Đặc biệt quan trọng đối <br>
	 * vị trí player luôn đúng.
	 */
	public void initPosPlayerXocDia() {
		// Sort lai theo vi tri nha cai
		if(getPosMaster()> 0 && getPosMaster()!=5){
			swapPlayer(getPosMaster(), 5);
		}
		// player 0 ko doi

		ArrayList<Integer> playerOut = new ArrayList<Integer>();
		// Occupied seats 9 and up fill empty seats 0 to 8 in order. Example: seat 3 empty with 11
		// and 14 occupied moves 11 to seat 3 and leaves 14 as the one overflow shown on the
		// counter.
		for (int i = 9; i < players.length; i++) {
			if (players[i].isSit())
				playerOut.add(i);
		}
		for (int i = 0; i < 9; i++) {
			if (!players[i].isSit() && playerOut.size() > 0) {
				swapPlayer(i, playerOut.get(0));
				playerOut.remove(0);
			}
		}
		setOtherPlayer(playerOut.size());
		// Empty seats show an invite and occupied ones hide it.
		for (int i = 0; i < players.length; i++) {
			if (!players[i].isSit()) {
				players[i].setInvite(true);
			} else {
				players[i].setInvite(false);
			}
		}
	}
	
	/**
	 * Handles only -1 (hide) and pots 0 and 1; any other value leaves focusBet unchanged.
	 */
	private void setBetFocus(int pos){
		if(pos == -1)
			focusBet.setVisible(false);
		else if(pos == 0){
			focusBet.setVisible(true);
			focusBet.setPosition(buttonBet[0].getX() + buttonBet[0].getWidth()/2 - focusBet.getWidth()/2
					, buttonBet[0].getY() + buttonBet[0].getHeight()/2 - focusBet.getHeight()/2);
		} else if(pos == 1){
			focusBet.setVisible(true);
			focusBet.setPosition(buttonBet[1].getX() + buttonBet[1].getWidth()/2 - focusBet.getWidth()/2
					, buttonBet[1].getY() + buttonBet[1].getHeight()/2 - focusBet.getHeight()/2);
		}
	}
	/**
	 * Type 0 gives the pot 0 owner, 1 the pot 1 owner, and anything else the banker.
	 */
	public String getMasterXD(int type){
		String res = masterID;
		if(type == 0)
			res = masterChan;
		if(type == 1)
			res = masterLe;
		return res;
	}
	
	/**
	 * Both pot owners reset to the banker and sales are cleared; only the seat with the matching
	 * non-empty name is marked master and unready, then seats are re-sorted.
	 */
	public void setMasterXD(String master) {
		this.masterID = master;
		subMaster.clear();
		masterChan = masterID;
		masterLe = masterID;
		if(players != null){
			for (int i = 0; i < nUsers; i++) {
				if (players[i] != null) {
					if (players[i].getName().equals(master) && !master.equals("")) {
						players[i].setMaster(true);
						players[i].setReady(false);
					} else
						players[i].setMaster(false);
				}
			}
		}
		
		// Registering as banker is offered only when there is no banker and the round has not
		// started.
		if(masterID.equals("") && !isStart)
			buttonNhaCai.setVisible(true);
		initPosPlayerXocDia();
		
		if(!masterID.equals(""))
			{
			batDia.master.setVisible(false);
			// The name lookup here needs the banker to be seated.
			screen.toast.showToast(players[getPlayer(masterID)].full_name+" is Banker!");
			}
		else batDia.master.setVisible(true);
	}
	
	/**
	 * Type 1 is named ODD and anything else EVEN; the buy panel opens only for a playing local
	 * player who is not the banker, capped at that player's money.
	 */
	public void onBanCua(byte type, long maxMoney){
		String name = (type==1)?"ODD":"EVEN";
		if(getPlayer(masterID) != 0 && players[0].isPlaying()){
			if(maxMoney > players[0].getFolowMoney())
				maxMoney = players[0].getFolowMoney();
			grMuaCua.show(0, maxMoney, "If you want buy pot "+name+" please select a quantity and accept!",type);
		}
	}
	/**
	 * A pot's owner is replaced by the buyer unless the current owner is at index 0. The purchase
	 * is recorded, announced and appended to note, the panel's maximum is capped at the local
	 * player's money, and a local buyer's stake on that pot becomes 0.
	 */
	public void onMuaCuaSuccess(byte type, long money, String id, long maxMoney){
		String name;
		if(type == 1) {
			name = "ODD";
			if(getPlayer(masterLe) != 0){
					masterLe = id;
			}
		}
		else {
			name = "EVEN";
			if(getPlayer(masterChan) != 0){
					masterChan = id;
			}
		}
		SubMaster subMs = new SubMaster();
		subMs.idPlayer = id;
		subMs.money = money;
		subMs.typeBet = type;
		subMaster.add(subMs);
		screen.toast.showToast("Player "+players[getPlayer(id)].full_name+" buy pot success "+name+" "+ BaseInfo.formatMoneyDetail(money)+"!");
		setBetFocus(type);
		note += players[getPlayer(id)].full_name+" buy "+ BaseInfo.formatMoneyDetail(money) +" pot " + name + " \n";
		if(maxMoney > players[0].getFolowMoney())
			maxMoney = players[0].getFolowMoney();
		grMuaCua.setMoneyMax(maxMoney);
		if(getPlayer(id) == 0){
			moneyMyBet[type] = 0;
		}
	}
	@Override
	public void onInfome(Message message) {
		// Marks seat 0 as playing and shows the bet controls, which hideForStandWatching then
		// filters for watchers.
		super.onInfome(message);
		players[0].setPlaying(true);
		try {
			for (int i = 0; i < oldBet.length; i++){
			}
			showNutCuoc();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void InfoCardPlayerInTbl(Message message) {
		// Full round snapshot for joining mid-round. Layout: phase byte, seconds, banker name, six
		// totals, current pot byte, buy cap, one skipped long, count, and per player six stakes
		// plus a purchase amount. The phase is applied before setMasterXD, so its banker checks
		// use the previous masterID.
		try {
			System.out.println("----> Info card player tabl <------");
			isStart = true;
			// hiện tại đang là phiên nào, thời gian còn lại của phiên đó.
			byte idTime = message.reader().readByte();
			int time = message.reader().readInt();
			System.out.println("Time current: "+time);
			infoXocDia(idTime, time*1000);
			// tên cái hiện tại.
			setMasterXD(message.reader().readUTF());

			// show tổng các bàn các tổng tiền
			for (int i = 0; i < 6; i++) {
				setBet(i, message.reader().readLong());
			}
			// cửa đang mua hiện tại
			byte idTabBuyCurrent = message.reader().readByte();
			
			// tối đa có thể mua hiện tại
			long maxMoneyMuaCua = message.reader().readLong();
			
			message.reader().readLong();

			byte n = message.reader().readByte();
			for (int i = 0; i < n; i++) {
				String namePlayer = message.reader().readUTF();
				for (int j = 0; j < 6; j++) {
					long tienCuoc = message.reader().readLong();
					// chỗ này addchip vào rồi, sau khi nhận infouser thì không
					// cần addchip nữa.
					allChip.playerBet(namePlayer, tienCuoc, j, false);
				}
				long tienMua = message.reader().readLong();

				// Add tiền mua cho người chơi...
				if (tienMua > 0) {
					// Each buyer is replayed through onMuaCuaSuccess, so the toasts and notes
					// appear on joining too.
					onMuaCuaSuccess(idTabBuyCurrent, tienMua, namePlayer,maxMoneyMuaCua);
				}

			}

			// ẩn nút xóc đĩa của mình nếu đang standUp
			hideForStandWatching();
			if (BaseInfo.gI().mainInfo.isSit) {
				for (int i = 0; i < buttonBet.length; i++) {
					labelMyBet[i].setVisible(true);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Hides any toast before showing the dealer notice, so the two do not show together.
	 */
	private void dealerSaid(String content) {
		screen.toast.hide();
		screen.notice.showNotice(content);
	}
	@Override
	public void updateGateConfig(Message message){
		try{
			// tỉ lệ trả thưởng của các cửa
			int dotBasic;
			int dotBetMin;
			int xMax;
			dotBasic = message.reader().readInt();
			dotBetMin = message.reader().readInt();
			xMax = message.reader().readInt();
			String[] resultOdds = {"(1 : "+dotBasic+")","(1 : "+dotBasic+")",
				"(1 : "+xMax+")","(1 : "+xMax+")","(1 : "+dotBetMin+")","(1 : "+dotBetMin+")"};
			for (int i = 0; i < buttonBet.length; i++) {
				buttonBet[i].myLabel.setText(resultOdds[i]);
				buttonBet[i].myLabel.setAlignment(Align.center);
			}
			
			int normalXmax;
			int oddXmax;
			int evenXmax;
			normalXmax = message.reader().readInt();
			oddXmax = message.reader().readInt();
			evenXmax = message.reader().readInt();
			maxMoneyCanBetNormal = normalXmax * BaseInfo.gI().moneyTable;
			maxMoneyCanBetOdd = oddXmax * BaseInfo.gI().moneyTable;
			maxMoneyCanBetEven = evenXmax * BaseInfo.gI().moneyTable;
			System.out.println("----> xMax can Bet: "+normalXmax+" "+oddXmax+" "+evenXmax);
		}catch(Exception ex){
			System.out.println(ex);
		}
	}
	/**
	 * Acts only for a player who is not seated; seated players keep whatever visibility they
	 * already had.
	 */
	void hideForStandWatching(){
		if(!BaseInfo.gI().mainInfo.isSit){
			for (int i = 0; i < buttonBet.length; i++) {
				labelMyBet[i].setVisible(false);
			}
			for (int i = 0; i < buttonTypeBet.length; i++) {
				buttonTypeBet[i].setVisible(false);
			}
			buttonNhaCai.setVisible(false);
			buttonDatLai.setVisible(false);
			buttonX2.setVisible(false);
			buttonHuyNhaCai.setVisible(false);
			buttonHuyBanCua.setVisible(false);
			arrow[0].setVisible(false);
			arrow[1].setVisible(false);
		}
	}
	/**
	 * Resets every one of the nUsers seats; each entry must be a XocDiaPlayer, as initPlayer
	 * creates.
	 */
	void resetAllPlayer(){
		for (int i = 0; i < nUsers; i++) {
			((XocDiaPlayer)players[i]).resetPlayer();
		}
	}

	/**
	 * Does nothing here; joining is handled by onJoinTableSuccess(Message).
	 */
	@Override
	public void onJoinTableSuccess(String s) {
	}

	/**
	 * Does nothing here; pot owners come from setMasterXD and onMuaCuaSuccess.
	 */
	@Override
	public void setMasterSecond(String s) {
	}
}
