/*
 * Drives a four-seat, thirteen-card table in which each hand is split into a five-card, a
 * five-card and a three-card group. Server callbacks such as startTableOk, onInfome, onRankMauBinh
 * and onFinishGame fill and reset per-player group views through setCardHand and resetMB. Three
 * buttons let the local seat auto-arrange, submit or reopen its arrangement. act runs a countdown
 * from turntimeMB and timeReceiveTurnMB and auto-submits near the end. Every 13-card array uses
 * indices 0-4 for cardMauBinh[2], 5-9 for cardMauBinh[1] and 10-12 for cardMauBinh[0], and label
 * "Chi 1" describes cardMauBinh[2].
 */
package com.game.kaola.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.components.PlayerInfo;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.network.Message;
import com.game.kaola.player.MauBinhPlayer;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.base.CasinoStage;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.statics.Res;
import com.game.kaola.utils.BrigdeToLogic;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.PokerCard;

import java.util.List;

public class MauBinhStage extends CasinoStage {

	/**
	 * Framed panel holding the group-type labels and the LỦNG text; hidden until setLoaiBai first
	 * runs.
	 */
	Group rec_khung;
	Label lb_lung, lb_chi1, lb_chi2, lb_chi3;
	public MyButton btn_xong, btn_xeplai, btn_tudong;
	Label txt_timeMauBinh;
	/**
	 * Wall-clock millis when the current countdown started; act subtracts it from the current time
	 * to get elapsed seconds.
	 */
	long timeReceiveTurnMB;
	/**
	 * Countdown length in seconds, read as one byte from the start message or taken from
	 * InfoCardPlayerInTbl.
	 */
	int turntimeMB;
	/**
	 * Set once the local arrangement has been sent, by either the button or the auto-send in act,
	 * so act sends at most once; only startTableOk clears it.
	 */
	boolean isSendCard;
	Image ani_chi;
	Image ani_thangtrang;
	/**
	 * Set by the first onRankMauBinh of a round so the one-time cleanup there runs once; resetMB
	 * clears it.
	 */
	boolean	isFinishMauBinh;
	public MauBinhStage(MainScreen screen) {
		super(screen);
	}

	@Override
	protected void initOther() {
		super.initOther();
		// The timer label spans the full screen width and is centred, and it has touch disabled so
		// it never blocks the buttons underneath.
		txt_timeMauBinh = new Label("", new LabelStyle(ResourceManager.shared().font_blue, Color.WHITE));
		addActor(txt_timeMauBinh);
		txt_timeMauBinh.setTouchable(Touchable.disabled);
		txt_timeMauBinh.setWidth(MainGame._WIDGTH);
		txt_timeMauBinh.setPosition(0, MainGame._HEIGHT / 2 + 100);
		txt_timeMauBinh.setAlignment(Align.center);
		
		ani_chi = new Image(ResourceManager.shared().chiRegions[0]);
		// Centred on screen, 20 pixels above the middle; onRankMauBinh swaps its drawable for each
		// group.
		ani_chi.setPosition(MainGame._WIDGTH/2-ani_chi.getWidth()/2,MainGame._HEIGHT/2-ani_chi.getHeight()/2+20);
		addActor(ani_chi);
		ani_chi.setVisible(false);
		
		txt_timeMauBinh.setVisible(false);
	}
	@Override
	public void onJoinTableSuccess(String invite) {
		// Seats that nobody occupies show an invite control and occupied ones hide it;
		// setMasterSecond and setMaster apply the same rule.
		for (int i = 0; i < nUsers; i++) {
			if (!players[i].isSit()) {
				players[i].setInvite(true);
			} else {
				players[i].setInvite(false);
			}
		}
	}
	@Override
	public void initPlayer() {
		// The seat count is also published to BaseInfo, and initPos and initGhe run before the
		// player array exists.
		this.nUsers = 4;
		BaseInfo.gI().numberPlayer = nUsers;
		
		initPos();
		initGhe();
		players = new MauBinhPlayer[nUsers];
		for (int i = 0; i < nUsers; i++) {
			players[i] = new MauBinhPlayer(i,this);
			addActor(players[i]);
		}
		
	}
	@Override
	public void setMasterSecond(String string) {
		for (int i = 0; i < nUsers; i++) {
			if (!players[i].isSit()) {
				players[i].setInvite(true);
			} else {
				players[i].setInvite(false);
			}
		}
	}
	@Override
	protected void addButton() {
		super.addButton();
		btn_xong = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"), "XẾP XONG", ResourceManager.shared().fontbutton, Color.WHITE) {
			
			@Override
			public void precessClicked() {
				// Send and UI changes are separate: the buttons switch and the state goes to 2
				// even if guiFinalMauBinh's visibility/id check skips the send.
				guiFinalMauBinh();
				players[0].setXepXong(2);
				btn_xong.setVisible(false);
				
				btn_tudong.setVisible(false);
				// XẾP LẠI is offered only while isXepLai is false, so the arrangement can be
				// reopened once per round; resetData and startTableOk clear the flag.
				if(!isXepLai){
					btn_xeplai.setVisible(true);
				}
			}
		};
		btn_xong.setPosition(MainGame._WIDGTH-btn_xong.getWidth()-10, 0);
		btn_xong.setVisible(false);
		addActor(btn_xong);

		btn_tudong = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"), "TỰ ĐỘNG XẾP", ResourceManager.shared().fontbutton, Color.WHITE) {
			@Override
			public void precessClicked() {
				// getAllCardHandMauBinh returns an empty array when any group is short, which is
				// caught here before sorting.
				if (getAllCardHandMauBinh().length < 13) {
					screen.toast.showToast("Chưa chia bài xong len");
					return;
				}
				List<List<Integer>> lstCards = PokerCard.sortMauBinhAll(getAllCardHandMauBinh());
				if (lstCards == null) {
					screen.toast.showToast("Chưa chia bài xong");
					return;
				}
				// Returned group 0 goes to cardMauBinh[2], group 1 to [1] and group 2 to [0],
				// matching the wire order used by guiFinalMauBinh.
				int[] chi3 = PokerCard.sortMauBinh(BrigdeToLogic.listToArray(lstCards.get(0)));
				int[] chi2 = PokerCard.sortMauBinh(BrigdeToLogic.listToArray(lstCards.get(1)));
				int[] chi1 = PokerCard.sortMauBinh(BrigdeToLogic.listToArray(lstCards.get(2)));
				

				players[0].cardMauBinh[2].setArrCard(chi3);
				players[0].cardMauBinh[1].setArrCard(chi2);
				players[0].cardMauBinh[0].setArrCard(chi1);
				
				// Every card in all three groups is turned face up after the auto-arrangement.
				for (int i = 0; i < players[0].cardMauBinh.length; i++) {
					for (int j = 0; j < players[0].cardMauBinh[i].getSizeArrayCard(); j++) {
						players[0].cardMauBinh[i].getCardbyPos(j).openCard();
					}
				}
				
				setLoaiBai(1, PokerCard.getTypeOfCardsPoker(chi3));
				setLoaiBai(2, PokerCard.getTypeOfCardsPoker(chi2));
				setLoaiBai(3, PokerCard.getTypeOfCardsPoker(chi1));
				
				// LỦNG is flagged when a later group beats an earlier one: the middle five over
				// the first five, or the last three over either. The same relation is checked in
				// setCardHand.
				if(PokerCard.isBiggerArray(chi2, chi3) || PokerCard.isBiggerArray(chi1, chi2) || PokerCard.isBiggerArray(chi1, chi3)){
					setLung(true);
				}else{
					setLung(false);
				}
				
			}
		};
		btn_tudong.setPosition(10, 0);
		btn_tudong.setVisible(false);
		addActor(btn_tudong);

		btn_xeplai = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "XẾP LẠI", ResourceManager.shared().fontbutton, Color.WHITE) {
			
			@Override
			public void precessClicked() {
				// isSendCard is not cleared here, so after reopening, act will not auto-send again
				// in this round.
				isXepLai = true;
				btn_xong.setVisible(true);
				btn_tudong.setVisible(true);
				btn_xeplai.setVisible(false);
				players[0].setXepXong(1);
				// Shows all three groups again and restores the local group scale to 1.
				reSetTypeCard(0);
				
			}
		};
		btn_xeplai.setPosition(btn_xong.getX(), btn_xong.getY());
		btn_xeplai.setVisible(false);
		addActor(btn_xeplai);

		addKhung();

	}

	private void addKhung() {
		rec_khung = new Group();
		Image img_khung = new Image(ResourceManager.shared().atlasMain.findRegion("khung_maubinh"));
		addActor(rec_khung);
		rec_khung.setVisible(false);

		LabelStyle lb_white = new LabelStyle(ResourceManager.shared().font, Color.WHITE);
		LabelStyle lb_yellow = new LabelStyle(ResourceManager.shared().font, Color.YELLOW);

		lb_chi1 = new Label("Chi 1", lb_white);
		lb_chi2 = new Label("Chi 2", lb_white);
		lb_chi3 = new Label("Chi 3", lb_white);
		lb_lung = new Label("", lb_yellow);

		lb_chi1.setAlignment(Align.left);
		lb_chi2.setAlignment(Align.left);
		lb_chi3.setAlignment(Align.left);
		lb_lung.setAlignment(Align.center);

		// Each label is 25 pixels narrower than the frame image. Lines are stacked upward from
		// y=25: LỦNG at 25, Chi 1 at 30, Chi 2 at 50, Chi 3 at 70.
		lb_chi1.setWidth(img_khung.getWidth() - 25);
		lb_chi2.setWidth(lb_chi1.getWidth());
		lb_chi3.setWidth(lb_chi1.getWidth());
		lb_lung.setWidth(lb_chi1.getWidth());

		lb_chi1.setFontScale(0.6f);
		lb_chi2.setFontScale(0.6f);
		lb_chi3.setFontScale(0.6f);
		lb_lung.setFontScale(0.7f);

		rec_khung.addActor(img_khung);
		rec_khung.addActor(lb_chi3);
		rec_khung.addActor(lb_chi2);
		rec_khung.addActor(lb_chi1);
		rec_khung.addActor(lb_lung);

		lb_lung.setPosition(15, 25);
		lb_chi1.setPosition(lb_lung.getX(), lb_lung.getY() + 5);
		lb_chi2.setPosition(lb_lung.getX(), lb_chi1.getY() + 20);
		lb_chi3.setPosition(lb_lung.getX(), lb_chi2.getY() + 20);
		rec_khung.setPosition(5, 70);
	}

	
	boolean isXepLai = false;
	private void guiFinalMauBinh() {
		// Sends only when the third card of cardMauBinh[0] is visible and its id is at most 51.
		// For example, a hand still filled with 52 values from a dummy deal is not sent.
		if (players[0].cardMauBinh[0].getCardbyPos(2).isVisible() &&  players[0].cardMauBinh[0].getCardbyPos(2).getId() <= 51) {
			int[] cards = new int[13];

			// Groups are sorted with sortValue for the message, then re-sorted with sortMauBinh
			// for display after the send.
			int[] chi3 = PokerCard.sortValue(players[0].cardMauBinh[2].getArrCardAll2());
			int[] chi2 = PokerCard.sortValue(players[0].cardMauBinh[1].getArrCardAll2());
			int[] chi1 = PokerCard.sortValue(players[0].cardMauBinh[0].getArrCardAll2());
			

			for (int i = 0; i < chi3.length; i++) {
				cards[i] = chi3[i];
			}

			for (int i = 5; i < 5 + chi2.length; i++) {
				cards[i] = chi2[i-5];
			}
			
			for (int i = 10; i < 10 + chi1.length; i++) {
				cards[i] = chi1[i-10];
			}
			
			isSendCard = true;
			SendData.onFinalMauBinh(cards);
			setScaleMyCardMauBinh(true);
			players[0].cardMauBinh[2].setArrCard(PokerCard.sortMauBinh(chi3));
			players[0].cardMauBinh[1].setArrCard(PokerCard.sortMauBinh(chi2));
			players[0].cardMauBinh[0].setArrCard(PokerCard.sortMauBinh(chi1));
		}
		
	}
	/**
	 * Builds the same 13-slot wire array as guiFinalMauBinh: cardMauBinh[2] into 0-4, [1] into
	 * 5-9, [0] into 10-12. If any group holds fewer cards than its slot count, it returns a
	 * zero-length array instead.
	 */
	private int[] getAllCardHandMauBinh() {
		int[] cards = new int[13];

		int[] chi3 = PokerCard.sortValue(players[0].cardMauBinh[2].getArrCardAll2());
		int[] chi2 = PokerCard.sortValue(players[0].cardMauBinh[1].getArrCardAll2());
		int[] chi1 = PokerCard.sortValue(players[0].cardMauBinh[0].getArrCardAll2());
		if (chi3.length < 5 || chi2.length < 5 || chi1.length < 3) {
			return new int[0];
		}

		for (int i = 0; i < chi3.length; i++) {
			cards[i] = chi3[i];
		}

		for (int i = 5; i < 5 + chi2.length; i++) {
			cards[i] = chi2[i-5];
		}
		
		for (int i = 10; i < 10 + chi1.length; i++) {
			cards[i] = chi1[i-10];
		}
		
		return cards;
		
	}
	

	@Override
	public void resetData() {
		super.resetData();
		isXepLai = false;

		resetMB();
	}

	@Override
	public void startTableOk(int[] cardHand, Message ms, String[] mauthau) {
		super.startTableOk(cardHand, ms, mauthau);
		System.out.println("Start Table OK MB" );
		this.isXepLai = false;
		isSendCard = false;
		btn_xeplai.setVisible(false);
		resetMB();
		try {
			// If reading the byte fails, the exception is ignored and turntimeMB keeps its
			// previous value.
			turntimeMB = (int) ms.reader().readByte();
		} catch (Exception e) {
		}

		turntime = 0;
		timeReceiveTurnMB = System.currentTimeMillis();
		txt_timeMauBinh.setText("Thời gian xếp bài: " + turntimeMB + "s");
		txt_timeMauBinh.setVisible(true);
		resetAllCardPlayer();
		// Placeholder hand of thirteen 52 values, dealt face-down to every playing seat. Seat 0 is
		// skipped when the local user is only watching.
		int[] arr = new int[13];
		for (int i = 0; i < arr.length; i++) {
			arr[i] = 52;
		}

		for (int i = 0; i < players.length; i++) {
			if (players[i].isPlaying()) {
				if(i==0 && !BaseInfo.gI().mainInfo.isSit){
					continue;
				}
				// setCardHand sets the state back to 0 before dealing, so this value does not
				// outlast the call.
				players[i].setXepXong(1);
				setCardHand(arr, i, true);
			}
		}
		btn_xong.setVisible(true);
		btn_tudong.setVisible(true);
		if(BaseInfo.gI().mainInfo.isSit){
			// When seated, the local player slides to its seat position over 0.3 seconds, and its
			// real hand then replaces the placeholder.
			players[0].addAction(Actions.moveTo(posPlayer[0].x, posPlayer[0].y,0.3f));
			players[0].setXepXong(1);
		}
		setCardHand(cardHand, 0, true);

	}
	
	@Override
	public void onStartForView(String[] mauthau, Message ms) {
		// Same countdown and placeholder deal as startTableOk for a spectator, but without showing
		// the arrange buttons or dealing a real hand.
		super.onStartForView(mauthau, ms);
		
		resetMB();
		turntime = 0;
		try {
			turntimeMB = (int) ms.reader().readByte();
		} catch (Exception e) {
		}

		timeReceiveTurnMB = System.currentTimeMillis();
		btn_xeplai.setVisible(false);
		txt_timeMauBinh.setText("Thời gian xếp bài: " + turntimeMB + "s");
		txt_timeMauBinh.setVisible(true);
		resetAllCardPlayer();
		int[] arr = new int[13];
		for (int i = 0; i < arr.length; i++) {
			arr[i] = 52;
		}

		for (int i = 0; i < players.length; i++) {
			if (players[i].isPlaying()) {
				if(i==0 && !BaseInfo.gI().mainInfo.isSit){
					continue;
				}
				players[i].setXepXong(1);
				setCardHand(arr, i, true);
			}
		}
	}
	
	/**
	 * index 1, 2 and 3 set the labels for cardMauBinh[2], [1] and [0]. Any other index changes no
	 * label but still shows the frame. nLoai indexes Res.TYPECARD directly.
	 */
	public void setLoaiBai(int index, int nLoai) {
		if (index == 1) {
			lb_chi1.setColor(Color.WHITE);
			// Types 7 and 8 in group 1, 6 to 8 in group 2 and 3 in group 3 are drawn cyan; groups
			// 2 and 3 then put the type name first.
			if(nLoai == 7 || nLoai == 8){
				lb_chi1.setText("1. " + Res.TYPECARD[nLoai]);
				lb_chi1.setColor(Color.CYAN);
			}
			else{
				lb_chi1.setText("1. " + Res.TYPECARD[nLoai]);
			}
		}
		else if (index == 2) {
			lb_chi2.setColor(Color.WHITE);
			if(nLoai == 6 || nLoai == 7 || nLoai == 8){
				lb_chi2.setText(Res.TYPECARD[nLoai] + " chi 2");
				lb_chi2.setColor(Color.CYAN);
			}
			else{
				lb_chi2.setText("2. " + Res.TYPECARD[nLoai]);
			}
		}
		else if (index == 3) {
			lb_chi3.setColor(Color.WHITE);
			if (nLoai == 3) {
				lb_chi3.setText(Res.TYPECARD[nLoai] + " chi 3");
				lb_chi3.setColor(Color.CYAN);
			}
			else{
				lb_chi3.setText("3. " + Res.TYPECARD[nLoai]);
			}
		}
		rec_khung.setVisible(true);
	}

	public void setLung(boolean isLung) {
		if (isLung) {
			lb_lung.setText("LỦNG");
			// The local player's loaibai becomes -1 when flagged and 0 otherwise.
			players[0].loaibai = -1;
		} else {
			lb_lung.setText("");
			players[0].loaibai = 0;
		}
	}

	@Override
	public void disableAllBtnTable() {
		super.disableAllBtnTable();
		btn_xong.setVisible(false);
		btn_tudong.setVisible(false);
	}
	
	@Override
	public void onFinishGame(Message ms) {
		super.onFinishGame(ms);
		System.out.println("---> On Finish Game MB" );
		btn_xeplai.setVisible(false);
		btn_tudong.setVisible(false);
		txt_timeMauBinh.setVisible(false);
		ani_chi.setVisible(false);
		// Resets every seat's state and group display, then clears pending actions on the local
		// cards so any running animation stops at scale 1.
		for (int i = 0; i < players.length; i++) {
			players[i].setXepXong(0);
			reSetTypeCard(i);
		}
		for (int i = 0; i < players[0].cardMauBinh[0].getSize(); i++) {
			players[0].cardMauBinh[0].getCardbyPos(i).clearActions();
			players[0].cardMauBinh[0].getCardbyPos(i).setScale(1);
		}
		for (int i = 0; i < players[0].cardMauBinh[1].getSize(); i++) {
			players[0].cardMauBinh[1].getCardbyPos(i).clearActions();
			players[0].cardMauBinh[1].getCardbyPos(i).setScale(1);
		}
		for (int i = 0; i < players[0].cardMauBinh[2].getSize(); i++) {
			players[0].cardMauBinh[2].getCardbyPos(i).clearActions();
			players[0].cardMauBinh[2].getCardbyPos(i).setScale(1);
		}
		// Runs after the per-card reset, so the local group ends at 0.7 scale with the touch layer
		// hidden.
		setScaleMyCardMauBinh(true);
		players[0].cardMauBinh[0].setAllMo(false);
		players[0].cardMauBinh[1].setAllMo(false);
		players[0].cardMauBinh[2].setAllMo(false);
		players[0].cardMauBinhTouch.setVisible(false);
		rec_khung.setVisible(false);
	}
	@Override
	public void setMaster(String masterName) {
		super.setMaster(masterName);

		for (int i = 0; i < nUsers; i++) {
			if (!players[i].isSit()) {
				players[i].setInvite(true);
			} else {
				players[i].setInvite(false);
			}
		}
	}

	/**
	 * Clears the seat's three groups and its state to 0 first. An array shorter than 13 after
	 * reSortCard leaves the seat empty, and only the first 13 entries of a longer one are used.
	 */
	public void setCardHand(int[] arr, int pos, boolean isDearling) {
		players[pos].setXepXong(0);
		players[pos].cardMauBinh[0].setArrCard(new int[0]);
		players[pos].cardMauBinh[1].setArrCard(new int[0]);
		players[pos].cardMauBinh[2].setArrCard(new int[0]);

		int[] arr_ = reSortCard(arr);

		if (arr_.length < 13) {
			return;
		}

		final int[] card_chi1 = new int[] { arr_[0], arr_[1], arr_[2], arr_[3], arr_[4] };
		final int[] card_chi2 = new int[] { arr_[5], arr_[6], arr_[7], arr_[8], arr_[9] };
		final int[] card_chi3 = new int[] { arr_[10], arr_[11], arr_[12] };

		// Each group is placed by an action queued on the stage. isSit is therefore checked when
		// it runs, not when setCardHand is called.
		RunnableAction act1 = Actions.run(new Runnable() {
			
			@Override
			public void run() {
				if(players[pos].isSit()){
					// Only the seated local player gets labels updated. The last argument follows
					// isDearling here and is false for every other seat.
					if(pos == 0 && BaseInfo.gI().mainInfo.isSit){
						players[pos].cardMauBinh[2].setArrCard(card_chi1, isDearling, false,
								isDearling);
						setLoaiBai(1, PokerCard.getTypeOfCardsPoker(card_chi1));
					}
					else{
						players[pos].cardMauBinh[2].setArrCard(card_chi1, isDearling, false,
								false);
					}
				}
			}
		});

		RunnableAction act2 = Actions.run(new Runnable() {

			@Override
			public void run() {
				if(players[pos].isSit()){
					if(pos == 0 && BaseInfo.gI().mainInfo.isSit){
						players[pos].cardMauBinh[1].setArrCard(card_chi2, isDearling, false,
								isDearling);
						setLoaiBai(2, PokerCard.getTypeOfCardsPoker(card_chi2));
					}
					else{
						players[pos].cardMauBinh[1].setArrCard(card_chi2, isDearling, false,
								false);
					}
				}
				}
		});

		RunnableAction act3 = Actions.run(new Runnable() {

			@Override
			public void run() {
				if(players[pos].isSit()){
					if(pos == 0 && BaseInfo.gI().mainInfo.isSit){
						players[pos].cardMauBinh[0].setArrCard(card_chi3, isDearling, false,
								isDearling);
						setLoaiBai(3, PokerCard.getTypeOfCardsPoker(card_chi3));
						// Lung is checked only after the third group is placed, since it compares
						// all three groups.
						if(PokerCard.isBiggerArray(card_chi2, card_chi1) || PokerCard.isBiggerArray(card_chi3, card_chi2) || PokerCard.isBiggerArray(card_chi3, card_chi1)){
							setLung(true);
						}else{
							setLung(false);
						}
					}
					else{
						players[pos].cardMauBinh[0].setArrCard(card_chi3, isDearling, false,
								false);
					}
				}
			}
		});
		
		// Dealing spaces the three groups 0.3 seconds apart; without dealing all three run in the
		// same frame.
		float delay = 0;
		if(!isDearling){
			delay = 0;
		}
		else{
			delay = 3f/10;
		}
		addAction(Actions.sequence(act1, Actions.delay(delay),act2,Actions.delay(delay), act3));

	}

	@Override
	public void onTimeAuToStart(byte second) {
		super.onTimeAuToStart(second);
		rec_khung.setVisible(false);
		txt_timeMauBinh.setVisible(false);
	}

	@Override
	public void onSapBaChi(String player, long money) {
		super.onSapBaChi(player, money);
		// The sound plays only when the event is for seat 0 and the local user is seated.
		if(getPlayer(player) == 0 && BaseInfo.gI().mainInfo.isSit){
			BaseInfo.gI().startAudioRandom(BaseInfo.gI().maubinh_thuabachi);
		}
		// Positive amounts show with "+", negative ones with "-" and the absolute value plus the
		// img_sap3chi marker; zero shows nothing.
		if (money > 0) {
			players[getPlayer(player)].setTextMDSmall("+" + BaseInfo.formatMoney(money), false);
		} else if (money < 0) {
			players[getPlayer(player)].setTextMDSmall("-" + BaseInfo.formatMoney(-money), true);
			players[getPlayer(player)].img_sap3chi.setVisible(true);
		}

	}

	@Override
	public void onLung(String player, long money) {
		super.onLung(player, money);
		BaseInfo.gI().startAudioRandom(BaseInfo.gI().maubinh_binhlung2, null);
		players[getPlayer(player)].setLoaiBai(-1);
	}

	/**
	 * chi value of the previous rank event, used to pick sounds. resetMB does not clear it, so it
	 * carries over between rounds.
	 */
	byte _chi = 0;

	@Override
	public void onRankMauBinh(byte chi, String userName, byte typeCard, long money, int[] arr) {
		super.onRankMauBinh(chi, userName, typeCard, money, arr);
		txt_timeMauBinh.setVisible(false);
		btn_xeplai.setVisible(false);
		btn_tudong.setVisible(false);
		ani_chi.setVisible(true);
		// chi is expected to be 1 to 3. It selects chiRegions[chi-1] and maps to group index 2, 1
		// or 0 below.
		ani_chi.setDrawable(new TextureRegionDrawable(ResourceManager.shared().chiRegions[chi-1]));
		int _chi_ = 0;
		if (chi == 1) {
			_chi_ = 2;
			// Sounds depend on the previous chi: chi 1 plays unless the last was 1, chi 2 only
			// after 1, chi 3 only after 2.
			if(_chi != 1){
				BaseInfo.gI().startAudio(BaseInfo.gI().maubinh_chi1);
			}
		} else if (chi == 2) {
			_chi_ = 1;
			if(_chi == 1){
				BaseInfo.gI().startAudio(BaseInfo.gI().maubinh_chi2);
			}
		} else if (chi == 3) {
			_chi_ = 0;
			if(_chi == 2){
				BaseInfo.gI().startAudio(BaseInfo.gI().maubinh_chi3);
			}
		}
		_chi = chi;

		int _pos = getPlayer(userName);
		// typeCard -1 only sets the seat's type and money text, without revealing any group.
		if (typeCard == -1) {
			players[getPlayer(userName)].setLoaiBai(typeCard);
			if (money > 0) {
				players[getPlayer(userName)].setTextMDSmall("+" + BaseInfo.formatMoney(money), false);
			} else if (money < 0) {
				players[getPlayer(userName)].setTextMDSmall("-" + BaseInfo.formatMoney(-money), true);
			}
			return;
		}

		reSetTypeCard(_pos);

		setScaleMyCardMauBinh(true);
		// The first rank event of a round stops the countdown, snaps playing seats to their
		// positions and pauses the countdown sound.
		if(!isFinishMauBinh){
			isFinishMauBinh = true;
			txt_timeMauBinh.setVisible(false);
			for (int i = 0; i < players.length; i++) {
				players[i].setXepXong(0);
				if (players[i].isPlaying()) {
					if(i==0 && !BaseInfo.gI().mainInfo.isSit){
						continue;
					}
					players[i].setPosition(posPlayer[i].x, posPlayer[i].y);
				}
			}
			setScaleMyCardMauBinh(true);
			if(BaseInfo.gI().media_countdown!=null){
				BaseInfo.gI().media_countdown.pause();
			}
		}
		
		if (_chi_ == 2) {
			setFocusCard(_pos, 0);
		} else if (_chi_ == 1) {
			setFocusCard(_pos, 2);
		} else if (_chi_ == 0) {
			setFocusCard(_pos, 1);
		}
		players[getPlayer(userName)].cardMauBinh[_chi_].setAllMo(false);
		if (money > 0) {
			players[getPlayer(userName)].setTextMDSmall("+" + BaseInfo.formatMoneyDetail(money), false);
		} else if (money < 0) {
			players[getPlayer(userName)].setTextMDSmall("-" + BaseInfo.formatMoneyDetail(-money), true);
		}
		players[getPlayer(userName)].setLoaiBai(typeCard);

		// The server's cards for this group are sorted for display and then turned face up, and
		// the seat then shows only that group. For example, chi=2 replaces cardMauBinh[1].
		int[] arr_ = reSortC(arr);

		// sortMauBinh
		players[getPlayer(userName)].cardMauBinh[_chi_].setArrCard(arr_);

		BaseInfo.gI().startchiabaiAudio();
		setFocusCard(_pos, _chi_);
		for (int i = 0; i < players[_pos].cardMauBinh[_chi_].getSize(); i++) {
			players[_pos].cardMauBinh[_chi_].getCardbyPos(i).openCard();
		}
		// Types 3, 6, 7 and 8 pick a sound, some only for a given chi; other types play none.
		switch (typeCard) {
		case 3:
			if (chi == 3) {
				BaseInfo.gI().startAudio(BaseInfo.gI().maubinh_xamchichi3);
			}
			break;
		case 6:
			if (chi == 2) {
				BaseInfo.gI().startAudio(BaseInfo.gI().maubinh_culuchi2);
			} 
			break;
		case 7:
			if (chi == 2) {
				BaseInfo.gI().startAudio(BaseInfo.gI().maubinh_tuquychi2);
			}else {
				BaseInfo.gI().startAudio(BaseInfo.gI().maubinh_tuquy);
			}
			break;
		case 8:
			if (chi == 2) {
				BaseInfo.gI().startAudio(BaseInfo.gI().maubinh_thungphasanhchi2);
			}
			else {
				BaseInfo.gI().startAudio(BaseInfo.gI().maubinh_thungphasanh);
			}
			break;
		}
		
		
		
	}

	@Override
	public void onFinalMauBinh(String userName) {
		super.onFinalMauBinh(userName);
		players[getPlayer(userName)].setXepXong(2);
	}

	@Override
	public void allCardFinish(String userName, int[] arr) {
		int pos = getPlayer(userName);
		// Reveals a seat's final hand with no deal delay, and the same index split applies.
		setCardHand(arr, pos, false);
	}

	/**
	 * Hides all three groups of the seat and then shows only the given index.
	 */
	void setFocusCard(int pos, int chi) {
		for (int i = 0; i < 3; i++) {
			players[pos].cardMauBinh[i].setVisible(false);
		}
		players[pos].cardMauBinh[chi].setVisible(true);
	}

	@Override
	public void reSetTypeCard(int pos) {
		for (int i = 0; i < 3; i++) {
			players[pos].cardMauBinh[i].setVisible(true);
			players[pos].cardMauBinh[i].setAllMo(false);
		}
		// Restores the local group scale to 1 even when pos is another seat.
		setScaleMyCardMauBinh(false);
	}

	public void setScaleMyCardMauBinh(boolean isShowFinal) {
		// Does nothing unless the local user is seated, so spectators keep their current scale.
		if(!BaseInfo.gI().mainInfo.isSit){
			return;
		}
		
		if (isShowFinal) {
			if (players[0].cardMauBinhTouch != null) {
				players[0].cardMauBinhTouch.setVisible(false);
			}
			// 0.7 is the submitted view; 1 is the arranging view.
			players[0].groupCardMauBinh.setScale(0.7f);
		} else {
			players[0].groupCardMauBinh.setScale(1f);
		}
	}

	@Override
	public void onWinMauBinh(String userName, byte typeWin) {
		super.onWinMauBinh(userName, typeWin);
		// typeWin 0 to 5 each pick one sound; any other value plays none but still reaches
		// setThangTrang.
		switch(typeWin){
		case 0:
			BaseInfo.gI().startAudio(BaseInfo.gI().maubinh_bacaisanh);
			break;
		case 1:
			BaseInfo.gI().startAudio(BaseInfo.gI().maubinh_bacaithung);
			break;
		case 3:
			BaseInfo.gI().startAudio(BaseInfo.gI().maubinh_xamchilucphebon);
			break;
		case 2:
			BaseInfo.gI().startAudio(BaseInfo.gI().maubinh_lucphebon);
			break;
		case 4:
			BaseInfo.gI().startAudio(BaseInfo.gI().maubinh_sanhrong);
			break;
		case 5:
			BaseInfo.gI().startAudio(BaseInfo.gI().maubinh_sanhrongcuon);
			break;
		}
		
		players[getPlayer(userName)].setThangTrang(typeWin);
	}

	private void resetMB() {
		// Any exception is printed, and the rest of the reset after the failing step is skipped.
		try {
			lb_chi1.setText("");
			lb_chi2.setText("");
			lb_chi3.setText("");
			lb_lung.setText("");
			rec_khung.setVisible(false);

			players[0].cardMauBinhTouch.setVisible(false);
			players[0].cardMauBinh[2].setAllMo(false);
			players[0].cardMauBinh[1].setAllMo(false);
			players[0].cardMauBinh[0].setAllMo(false);
			txt_timeMauBinh.setVisible(false);
			ani_chi.setVisible(false);
			isFinishMauBinh = false;
			
			// Seat 0 goes back to xCenter; startTableOk and onInfome move it to posPlayer[0]
			// later.
			players[0].setX(xCenter);
			for(int i=0;i<nUsers;i++){
				reSetTypeCard(i);
			}
			
			reSetTypeCard(0);
			
			
			for (int i = 0; i < players.length; i++) {
				players[i].cardMauBinh[0].removeAllCard();
				players[i].cardMauBinh[1].removeAllCard();
				players[i].cardMauBinh[2].removeAllCard();
				players[i].ani_thangtrang.setVisible(false);
				players[i].setXepXong(0);
				
			}

			btn_xeplai.setVisible(false);
			btn_tudong.setVisible(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void InfoCardPlayerInTbl(Message ms, String bankerName, int turnTime, byte nUseInTable) {
		super.InfoCardPlayerInTbl(ms, bankerName, turnTime, nUseInTable);
		try{
			int[] arr = new int[13];
			for (int i = 0; i < arr.length; i++) {
				arr[i] = 52;
			}
			// Each of nUseInTable entries is a UTF name followed by a boolean. A read failure is
			// swallowed, leaving later entries unread.
			for(int j = 0; j < nUseInTable; j++){
				String playerName = ms.reader().readUTF();
				boolean isXepXong = ms.reader().readBoolean();
				players[getPlayer(playerName)].setPlaying(true);
				if(isXepXong){
					players[getPlayer(playerName)].setXepXong(1);
				}
				else{
					players[getPlayer(playerName)].setXepXong(2);
				}
				setCardHand(arr, getPlayer(playerName), false);
			}
			
			// The countdown restarts only for a positive turnTime, so 0 leaves the timer as it
			// was.
			if (turnTime > 0) {
				this.turntimeMB = turnTime;
				turntime = 0;
				timeReceiveTurnMB = System.currentTimeMillis();
				txt_timeMauBinh.setText("Thời gian xếp bài: " + turntimeMB + "s");
				txt_timeMauBinh.setVisible(true);
			}
		}
		catch(Exception e){
			
		}
		
	}

	@Override
	public void onInfome(Message m) {
		super.onInfome(m);
		try {
			// Message layout: one boolean, a byte count n, then n raw card bytes. Bytes are
			// sign-extended into the int array.
			isStart = true;
			players[0].setPlaying(true);
			players[0].setX(posPlayer[0].x);
			boolean xep = m.reader().readBoolean();
			byte nCard = m.reader().readByte();
			byte[] arr1 = new byte[nCard];
			m.reader().read(arr1, 0, nCard);

			int[] arr = new int[nCard];
			for (int i = 0; i < nCard; i++) {
				arr[i] = arr1[i];
			}
			for (int i = 0; i < players[0].cardMauBinh[0].getSize(); i++) {
				players[0].cardMauBinh[0].getCardbyPos(i).clearActions();
				players[0].cardMauBinh[0].getCardbyPos(i).setScale(1);
			}
			for (int i = 0; i < players[0].cardMauBinh[1].getSize(); i++) {
				players[0].cardMauBinh[1].getCardbyPos(i).clearActions();
				players[0].cardMauBinh[1].getCardbyPos(i).setScale(1);
			}
			for (int i = 0; i < players[0].cardMauBinh[2].getSize(); i++) {
				players[0].cardMauBinh[2].getCardbyPos(i).clearActions();
				players[0].cardMauBinh[2].getCardbyPos(i).setScale(1);
			}
			reSetTypeCard(0);
			
			// true restores arranging mode with XẾP XONG and TỰ ĐỘNG XẾP; false restores the
			// submitted view with only XẾP LẠI.
			if (xep) {
				players[0].setXepXong(1);
				setCardHand(arr, 0, false);
				btn_xong.setVisible(true);
				btn_tudong.setVisible(true);
				btn_xeplai.setVisible(false);
			} else {
				setScaleMyCardMauBinh(true);
				players[0].setXepXong(2);
				setCardHand(arr, 0, false);
				btn_xong.setVisible(false);
				btn_tudong.setVisible(false);
				btn_xeplai.setVisible(true);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (txt_timeMauBinh.isVisible()) {
			// Integer division floors the elapsed time. For example, with turntimeMB=60 and 58500
			// ms elapsed, sec is 60-58=2, which triggers the auto-send.
			long sec = turntimeMB - (System.currentTimeMillis() - timeReceiveTurnMB) / 1000;
			// Below 10 seconds, startCountDownAudio is called on every frame.
			if(sec <10){
				BaseInfo.gI().startCountDownAudio();
			}
			// send the current arrangement automatically shortly before time runs out
			if ((int) sec == 2 && !isSendCard) {
				isSendCard = true;

				int[] cards = new int[13];

				int[] chi3 = PokerCard.sortValue(players[0].cardMauBinh[2].getArrCardAll2());
				int[] chi2 = PokerCard.sortValue(players[0].cardMauBinh[1].getArrCardAll2());
				int[] chi1 = PokerCard.sortValue(players[0].cardMauBinh[0].getArrCardAll2());
				
				players[0].cardMauBinh[2].setArrCard(chi3);
				players[0].cardMauBinh[1].setArrCard(chi2);
				players[0].cardMauBinh[0].setArrCard(chi1);
				
				for (int i = 0; i < chi3.length; i++) {
					cards[i] = chi3[i];
				}

				for (int i = 5; i < 5 + chi2.length; i++) {
					cards[i] = chi2[i-5];
				}
				
				for (int i = 10; i < 10 + chi1.length; i++) {
					cards[i] = chi1[i-10];
				}

				SendData.onFinalMauBinh(cards);

				btn_xong.setVisible(false);
				btn_tudong.setVisible(false);
				setScaleMyCardMauBinh(true);
			}

			txt_timeMauBinh.setText("Thời gian xếp bài: " + sec + "s");
			// At 0 the timer hides itself, which also stops this block from running on later
			// frames.
			if (sec == 0) {
				txt_timeMauBinh.setVisible(false);
				if(BaseInfo.gI().media_countdown!=null){
					BaseInfo.gI().media_countdown.pause();
				}
			}
		}
	}
	
	/**
	 * Arrays not exactly 13 long are returned as is. Otherwise each group is sorted with
	 * sortMauBinh in place; the last three are passed reversed (12, 11, 10) before sorting.
	 */
	public int[] reSortCard(int[] arr){
		if(arr.length !=13){
			return arr;
		}
		
		int[] arr0 = new int[arr.length];
		int[] c1 = new int[]{arr[0], arr[1], arr[2], arr[3], arr[4]};
		int[] c2 = new int[]{arr[5], arr[6], arr[7], arr[8], arr[9]};
		int[] c3 = new int[]{arr[12], arr[11], arr[10]};
		
		c1 = PokerCard.sortMauBinh(c1);
		c2 = PokerCard.sortMauBinh(c2);
		c3 = PokerCard.sortMauBinh(c3);
		
		for(int i=0;i<c1.length;i++){
			arr0[i] = c1[i];
		}
		for(int i=5;i<10;i++){
			arr0[i] = c2[i - 5];
		}
		
		for(int i=10;i<13;i++){
			arr0[i] = c3[i - 10];
		}
		
		return arr0;
	}
	
	public int[]  reSortC(int[] c){
		return PokerCard.sortMauBinh(c);
	}

	@Override
	protected void testCommand() {
		super.testCommand();
		// count alternates between 0 and 1 on each call.
		count++;
		count %= 2;

		// Fills seats 1 and up with generated info, then deals cards 0 to 12 to every seat with
		// dealing animation.
		for (int i = 1; i < players.length; i++) {
			PlayerInfo puse = new PlayerInfo();
			puse.full_name = "name " + i;
			puse.money = 10000;
			puse.gender = (byte) i;
			puse.folowMoney = 10000;
			puse.pos = i;
			players[i].CreateInfoPlayer(puse);
		}

		for (int i = 0; i < players.length; i++) {
			players[i].cardHand.setArrCard(new int[] { 1, 2, 3 });
			players[i].setMoney(players[i].getFolowMoney() + (2 - i) * 10);
			int[] arr = new int[13];
			
			for (int j = 0; j < arr.length; j++) {
				arr[j] = j;
			}
			players[i].setXepXong(2);
			setCardHand(arr, i, true);
			btn_xong.setVisible(true);
			btn_tudong.setVisible(true);

		}
		players[0].addAction(Actions.moveTo(posPlayer[0].x, posPlayer[0].y,0.3f));
		// setLoaiBai(0, 1) changes no label but shows the frame; indices 1 and 2 set Chi 1 and Chi
		// 2.
		setLoaiBai(0, 1);
		setLoaiBai(1, 2);
		setLoaiBai(2, 3);
		setLung(true);
	}
	/**
	 * Sets the hand type of every seat to 0 through the MauBinhPlayer cast.
	 */
	private void resetAllCardPlayer() {
		for (int i = 0; i < nUsers; i++) {
			((MauBinhPlayer)players[i]).setCardHandType(0);
		}
	}
}
