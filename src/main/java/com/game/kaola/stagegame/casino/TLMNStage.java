/*
 * Runs the client side of a four-seat card table: it sets up two table card rows, the player seats
 * and the DISCARD and PASS buttons, then reacts to server callbacks (start, turn, fire, skip,
 * finish, resume, reconnect info) by refreshing hands, sounds and button visibility. The shared
 * field tableArrCard is null or holds the cards currently on the table, and decides whether PASS
 * may be shown. Moves from the local player go out through SendData. The button handlers and most
 * callbacks use players[0], so initPlayer must have filled players before they run.
 */
package com.game.kaola.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.components.PlayerInfo;
import com.game.kaola.group.ArrayCard;
import com.game.kaola.group.Card;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.network.Message;
import com.game.kaola.player.TLMNPlayer;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.base.CasinoStage;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.TLMNChooseCard;

import java.util.Arrays;

public class TLMNStage extends CasinoStage
{
	public MyButton btn_danhbai, btn_boluot;
	public boolean isChoose = false;
	public TLMNStage(MainScreen screen)
	{
		super(screen);
	}
	@Override
	protected void initCardTable()
	{
		super.initCardTable();
		
		// Both rows share one x; row 1 sits 10 px below mid-height and row 2 sits 60 px below it.
		// Row 1 gets setAllMo(true) and row 2 gets setAllMo(false).
		tableArrCard1 = new ArrayCard( 0, MainGame._WIDGTH / 3, false, 13, false,
				false, screen.game, MainScreen.getTypeCard(1));
		tableArrCard1.setPosition(MainGame._WIDGTH / 2 - Card._W()*0.44f/2 - 15, MainGame._HEIGHT / 2 - 10);
		
		tableArrCard2 = new ArrayCard( 0, MainGame._WIDGTH / 3, false, 13, false,
				false, screen.game, MainScreen.getTypeCard(1));
		// A null tableArrCard means the table holds no cards. setTurn, onFireCardFail and onInfome
		// hide PASS in that case.
		tableArrCard = null;
		tableArrCard2.setPosition(MainGame._WIDGTH / 2 - Card._W()*0.44f/2 - 15, MainGame._HEIGHT / 2 - 60);
		addActor(tableArrCard1);
		addActor(tableArrCard2);
		tableArrCard1.setAllMo(true);
		tableArrCard2.setAllMo(false);
	}
	@Override
	public void initPlayer()
	{
		// Seat 0 is handled as the local player's seat whenever mainInfo.isSit is set.
		nUsers = 4;
		initPos();
		initGhe();
		players = new TLMNPlayer[nUsers];
		for (int i = 0; i < nUsers; i++)
		{
			players[i] = new TLMNPlayer(i, this);
			addActor(players[i]);
		}
	}
	@Override
	public void setMasterSecond(String masterName)
	{
		// masterName is not used. Every empty seat gets the invite flag, and every occupied seat
		// has it cleared.
		for(int i=0;i<nUsers; i++)
		{
			if(!players[i].isSit()){
				players[i].setInvite(true);
			}else{
				players[i].setInvite(false);
			}
		}
	}
	@Override
	public void startTableOk(int[] card, Message message, String names[])
	{
		super.startTableOk(card, message, names);
		tableArrCard1.removeAllCard();
		tableArrCard2.removeAllCard();
		tableArrCard = null;
		resetAllCardPlayer();
		if(BaseInfo.gI().mainInfo.isSit)
		{
			// The hand is dealt with the seat at its own position. The seat then jumps to xCenter
			// and slides back over 0.5 s.
			players[0].setPosition(posPlayer[0].x, posPlayer[0].y);
			players[0].setCardHand(card, true, false, false);
			players[0].setPosition(xCenter, posPlayer[0].y);
			players[0].addAction(Actions.moveTo(posPlayer[0].x, posPlayer[0].y, 0.5f));
		}
		// Each other playing seat gets 13 cards through addCardHandOtherPlayer. Seat 0 is skipped
		// only when the local user sits there, because it already holds the real cards.
		for (int i = 0; i < players.length; i++) {
			if (players[i].isPlaying()) {
				if (!(i == 0 && BaseInfo.gI().mainInfo.isSit)) {
					addCardHandOtherPlayer(13, i);
				}
			}
		}
	}

	@Override
	protected void addButton()
	{
		super.addButton();

		// Discard
		(btn_danhbai = new MyButton(ResourceManager.shared().atlasMainBum
				.findRegion("gamebtn1"), 0.5f,
				"DISCARD", ResourceManager.shared().fontbutton, Color.WHITE)
		{
			@Override
			public void precessClicked()
			{
				// Cards are sent only for a non-empty selection; otherwise a NoCardFound toast
				// appears. Both buttons are hidden after sending, and onFireCardFail brings them
				// back.
				setFocus(null);
				int[] cardChoose = players[0].cardHand.getArrCardChoose();
				if (cardChoose != null && cardChoose.length > 0) {
					System.out.println("-----> Danh Bai: " + Arrays.toString(cardChoose));
					SendData.onFireCardTL(cardChoose);
					btn_danhbai.setVisible(false);
					btn_boluot.setVisible(false);
				}
				else{
					screen.toast.showToast(ResourceManager.shared().BundleLang.format("NoCardFound"));
				}
			}
		}).setPosition((MainGame._WIDGTH / 2 - 10) - btn_danhbai.getWidth(), 3);
		btn_danhbai.setVisible(false);
		addActor(btn_danhbai);

		// Bo luot
		(btn_boluot = new MyButton(ResourceManager.shared().atlasMainBum
				.findRegion("gamebtn4"), 0.5f,
				"PASS", ResourceManager.shared().fontbutton, Color.WHITE)
		{
			@Override
			public void precessClicked()
			{
				setFocus(null);
				SendData.onSendSkipTurn();
				btn_boluot.setVisible(false);
				btn_danhbai.setVisible(false);
			}
		}).setPosition(MainGame._WIDGTH / 2 + 10, btn_danhbai.getY());
		btn_boluot.setVisible(false);
		addActor(btn_boluot);
	}

	@Override
	public void setTurn(String turn, Message message)
	{
		super.setTurn(turn, message);
		try
		{
			setFocus(null);
			// Turn names are compared case-insensitively. On the local turn with, say, two cards
			// on the table, both buttons show. With a null or empty tableArrCard only DISCARD
			// shows.
			if (turn.toLowerCase().equals(BaseInfo.gI().mainInfo.idPlayer.toLowerCase())) {
				isChoose = false;
				btn_danhbai.setVisible(true);
				if (tableArrCard != null) {
					if (tableArrCard.length > 0) {
						btn_boluot.setVisible(true);
						players[0].cardHand.setAllMo(false);
					}
					else {
						btn_boluot.setVisible(false);
					}
				}
				else {
					btn_boluot.setVisible(false);
				}
			} else {
				players[0].cardHand.setAllMo(false);
				btn_danhbai.setVisible(false);
				btn_boluot.setVisible(false);
			}
			this.turnName = turn;
			// When the turn reaches the name held in nickFire, the round is closed locally.
			// finishTurn is set, both rows are emptied, tableArrCard is nulled and PASS is hidden.
			if(this.turnName.equals(nickFire)){
				finishTurn = true;
				tableArrCard1.setArrCard(new int[0], false, false, false);
				tableArrCard2.setArrCard(new int[0], false, false, false);
				tableArrCard = null;
				btn_boluot.setVisible(false);
				setFocus(null);
				players[0].cardHand.setAllMo(false);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	@Override
	public void onStartForView(String[] names, Message message)
	{
		super.onStartForView(names, message);
		tableArrCard1.removeAllCard();
		tableArrCard2.removeAllCard();
		tableArrCard = null;
		resetAllCardPlayer();

		for (int i = 0; i < players.length; i++) {
			if (players[i].isPlaying()) {
				if (!(i == 0 && BaseInfo.gI().mainInfo.isSit)) {
					addCardHandOtherPlayer(13, i);
				}
			}
		}
	}
	@Override
	public void onFireCard(String nickFireCard, String nickNext, int[] cardFired)
	{
		// The sound is chosen from tableArrCard2 before super.onFireCard runs. A single table card
		// of value 15 picks the tlmn_chat sounds. Otherwise the choice follows the fired count:
		// for 1 or 2 cards the value of the first card matters, 3 cards use the danhbo sounds, and
		// any other count plays nothing.
		if(tableArrCard2.getArrCardAll().length == 1 && new com.game.kaola.logicgame.phom.Card(1, tableArrCard2.getArrCardAll()[0]).getValue() == 15)                       //Cach nhau voi con 2
		{
			BaseInfo.gI().startAudioRandom(BaseInfo.gI().tlmn_chat2, BaseInfo.gI().tlmn_chat3);
		}
		else{
			switch(cardFired.length)
			{
			case 1:
				if(new com.game.kaola.logicgame.phom.Card(1, cardFired[0]).getValue() ==15)  // Danh hai
				{
					BaseInfo.gI().startAudioRandom(BaseInfo.gI().tlmn_haine1, 
							BaseInfo.gI().tlmn_haine3);
				}
				else{											// Danh Le
					BaseInfo.gI().startAudioRandom(BaseInfo.gI().tlmn_danhle1, BaseInfo.gI().tlmn_danhle6, 
							null, null);
				}
				break;
			case 2:		
				if(new com.game.kaola.logicgame.phom.Card(1, cardFired[0]).getValue() ==15)	// Danh Doi Hai
				{
					BaseInfo.gI().startAudioRandom(BaseInfo.gI().tlmn_doihai1, 
							BaseInfo.gI().tlmn_doihai2);
				}
				else{											// Danh Doi
					BaseInfo.gI().startAudioRandom(BaseInfo.gI().tlmn_danhdoi2, BaseInfo.gI().tlmn_danhdoi5, 
							null, null);
				}
				break;
			case 3:												// Danh ba cay
				BaseInfo.gI().startAudioRandom(BaseInfo.gI().tlmn_danhbo2, BaseInfo.gI().tlmn_danhbo3, 
						null, null, null);
				break;
			}
		}
		super.onFireCard(nickFireCard, nickNext, cardFired);
		// Once the seated local player has fired, setAllMo(false) is applied to their hand.
		if(getPlayer(nickFireCard) == 0 && BaseInfo.gI().mainInfo.isSit){
			players[0].cardHand.setAllMo(false);
		}
		// If the current selection does not match cardFired under TLMNChooseCard.compareCard,
		// reAddAllCard is called on the hand.
		if(players[0].cardHand.getArrCardChoose() != null){
			if(!TLMNChooseCard.compareCard(players[0].cardHand.getArrCardChoose(), cardFired)){
				players[0].cardHand.reAddAllCard();
			}
		}
	}
	@Override
	public void resetData()
	{
		super.resetData();
		tableArrCard1.removeAllCard();
		tableArrCard2.removeAllCard();
		// Nulling tableArrCard keeps PASS hidden on the first turn of the next game.
		tableArrCard = null;
		players[0].setX(xCenter);
		btn_danhbai.setVisible(false);
		btn_boluot.setVisible(false);
		resetAllCardPlayer();
	}
	@Override
	public void onJoinTableSuccess(String nameTable)
	{
		// The invite flags follow the same rule as setMasterSecond, and masterID is set to an
		// empty string.
		for(int i=0;i<nUsers;i++)
		{
			if(!players[i].isSit()){
				players[i].setInvite(true);
			}else{
				players[i].setInvite(false);
			}
		}
		masterID = "";
	}
	@Override
	public void onNickSkip(String nickSkip,String nickNext)
	{
		super.onNickSkip(nickSkip, nickNext);
		// setTurn gets a null message, which is also passed on to super.setTurn.
		setTurn(nickNext, null);
		BaseInfo.gI().startAudioRandom(BaseInfo.gI().tlmn_boqua2, BaseInfo.gI().tlmn_boqua4, null, null);
	}
	
	@Override
	public void onFinishGame(Message message)
	{
		super.onFinishGame(message);
		btn_danhbai.setVisible(false);
		btn_boluot.setVisible(false);
		resetAllCardPlayer();
		// After a one-second delay the table rows are cleared, but only if isStart is still false.
		// This keeps a game that began during the delay from losing its table cards.
		addAction(Actions.sequence(Actions.delay(1), Actions.run(new Runnable()
		{
			
			@Override
			public void run()
			{
				if(!isStart){
					tableArrCard1.removeAllCard();
					tableArrCard2.removeAllCard();
				}
			}
		})));
	}
	@Override
	public void InfoCardPlayerInTbl(Message msg, String nickFire, int turnTime, byte numberPlayer)
	{
		super.InfoCardPlayerInTbl(msg, nickFire, turnTime, numberPlayer);
		try
		{
			// For each player the message is read in this order: a UTF name, then a byte count.
			// That seat is marked playing and given count copies of card 52, and soBai is hidden.
			String []names = new String[numberPlayer];
			for(int i=0;i<numberPlayer;i++)
			{
				names[i] = msg.reader().readUTF();
				players[getPlayer(names[i])].setPlaying(true);
				byte numberCard = msg.reader().readByte();

				int []cards = new int[numberCard];
				for(int j=0;j<numberCard;j++){
					cards[j] = 52;
				}
				players[getPlayer(names[i])].cardHand.setArrCard(cards, false, true, false);
				players[getPlayer(names[i])].soBai.setVisible(false);
			}
			// This calls the inherited setTurn(String, int) overload, not the (String, Message)
			// override above. If any read fails, the empty catch skips this call.
			setTurn(nickFire, turnTime);
		}
		catch (Exception ex)
		{
		}
	}
	@Override
	public void onFireCardFail()
	{
		super.onFireCardFail();
		btn_danhbai.setVisible(true);
		// With a null tableArrCard, PASS keeps its current visibility, which is hidden after a
		// DISCARD click.
		if (tableArrCard != null)
		{
			if (tableArrCard.length > 0)
			{
				btn_boluot.setVisible(true);
			}
			else {
				btn_boluot.setVisible(false);
			}
		}
	}
	@Override
	public void onInfome(Message message)
	{
		super.onInfome(message);
		try
		{
			// The local user is marked seated and playing, and disableAllBtnTable runs before the
			// message is read.
			isStart = true;
			BaseInfo.gI().mainInfo.isSit = true;
			players[0].setPlaying(true);
			players[0].setPosition(posPlayer[0].x, posPlayer[0].y);
			disableAllBtnTable();

			// The message is read in this order: hand length and cards as bytes, table length and
			// cards as bytes, the turn nick (UTF), the turn time (int), and a UTF stored in the
			// nickFire field.
			byte lenCard = message.reader().readByte();
			int cards[] = new int[lenCard];
			for(int i=0;i<lenCard;i++)
			{
				cards[i] = message.reader().readByte();
			}
			players[0].setCardHand(cards, false, false, false);

			byte lencardTable = message.reader().readByte();
			// With a table length of 0 or less, tableArrCard and tableArrCard2 stay as they were.
			if(lencardTable > 0)
			{
				int cardstable[] = new int[lencardTable];
				for(int i=0;i<lencardTable;i++)
				{
					cardstable[i] = message.reader().readByte();
				}
				tableArrCard = cardstable;
				tableArrCard2.setArrCard(cardstable);
			}
			String nickFire = message.reader().readUTF();
			int timeFire = message.reader().readInt();
			// This fills the field this.nickFire, which is separate from the local nickFire read
			// two lines above.
			this.nickFire = message.reader().readUTF();
			setTurn(nickFire, timeFire);
			if (nickFire.toLowerCase().equals(BaseInfo.gI().mainInfo.idPlayer.toLowerCase()))
			{
				btn_danhbai.setVisible(true);
				if (tableArrCard != null)
				{
					if (tableArrCard.length > 0)
					{
						btn_boluot.setVisible(true);
					}
					else {
						btn_boluot.setVisible(false);
					}
				}
				else {
					btn_boluot.setVisible(false);
				}
			}
			else {
				btn_danhbai.setVisible(false);
				btn_boluot.setVisible(false);
			}
		}
		catch (Exception ex)
		{
			System.out.println(ex.toString());
		}
	}
	@Override
	public void onResumeGame(int turnTime, String turnName)
	{
		// An empty turnName resumes nothing.
		if(!turnName.isEmpty()){
			resetTurn(turnName, turnTime);
		}
	}
	@Override
	public void onFinishTurn() {
		super.onFinishTurn();
		// The rows are cleared and every seat gets setAllMo(false). DISCARD visibility is left as
		// it was.
		finishTurn = true;
		tableArrCard1.setArrCard(new int[0], false, false, false);
		tableArrCard2.setArrCard(new int[0], false, false, false);
		tableArrCard = null;
		btn_boluot.setVisible(false);
		for (int i = 0; i < players.length; i++) {
			players[i].cardHand.setAllMo(false);
		}
	}
	@Override
	protected void testCommand()
	{
		// Fills the local hand with cards 3 and 19 and gives seats 1 to nUsers-1 made-up infos
		// with 10000 money and rank 1. count alternates between 0 and 1.
		players[0].cardHand.setArrCard(new int[]{3,19});
		count ++;
		count = count % 2;
		for (int i = 1; i < players.length; i++) {
			PlayerInfo playerInfo = new PlayerInfo();
			playerInfo.full_name = "name "+i;
			playerInfo.money = 10000;
			playerInfo.gender = (byte) i;
			playerInfo.folowMoney = 10000;
			playerInfo.pos = i;
			players[i].CreateInfoPlayer(playerInfo);
			players[i]._setRank(1);
		}
		players[0]._setRank(1);
	}
	@Override
	public void onTimeAuToStart(byte time) {
		super.onTimeAuToStart(time);
	}
	/**
	 * Sets card hand type 0 on every seat.
	 */
	private void resetAllCardPlayer() {
		for (int i = 0; i < nUsers; i++) {
			((TLMNPlayer)players[i]).setCardHandType(0);
		}
	}
	/**
	 * Each constant carries the integer code that specialWin compares against its type argument.
	 */
	public enum specialWinType {
		TUQUYBA(3), BONDOITHONGBABICH(5), TUQUYHAI(6), NAMDOITHONG(7), SAUDOI(8), SAUDOITHONG(9), SAME12(10), SANHRONG(11), RONGDO(12), RONGDEN(13),SANHRONGUON(14);

		private int value;

		specialWinType(int i) {
			value = i;
		}

		public int getValue() {
			return value;
		}
	}
	@Override
	public void specialWin(String nick, int type) {
		System.out.println("------> THANG TRANG: " + nick + " " + type);
		String msg = "";
		// The code maps to a BundleLang key, for example type 7 gives
		// "FiveStraightPairsAnd2Spade". Codes not listed, such as 4, fall through to "Dragon".
		if (type == specialWinType.TUQUYBA.getValue()) msg = "FourOf3"; 					//Tứ quý
		else if (type == specialWinType.TUQUYHAI.getValue()) msg = "FourOf2";				//Tứ quý hai
		else if (type == specialWinType.BONDOITHONGBABICH.getValue()) msg = "ThreeStraightPairAnd3Spade";		//3 đôi thống và 3bích
		else if (type == specialWinType.NAMDOITHONG.getValue()) msg = "FiveStraightPairsAnd2Spade";				//5 đôi thống và 2 bích
		else if (type == specialWinType.SAUDOI.getValue()) msg = "SixPairs";				//6 đôi
		else if (type == specialWinType.SAUDOITHONG.getValue()) msg = "SixStraightPairs";				//6 đôi thống
		else if (type == specialWinType.SAME12.getValue()) msg = "SameColor12Cards";				//12 cùng màu
		else if (type == specialWinType.SANHRONG.getValue()) msg = "GrandDragon";				//Sảnh rồng
		else if (type == specialWinType.RONGDO.getValue()) msg = "ARedEyeDragon";				//Rồng đỏ
		else if (type == specialWinType.RONGDEN.getValue()) msg = "ABlackEyeDragon";				//Rồng đen
		else if (type == specialWinType.SANHRONGUON.getValue()) msg = "GrandDragonRoll";				//Sảnh rồng cuốn
		else msg = "Dragon";
		// The last onShow flag is true only when the winner is seat 0. Other winners also get
		// showOtherSpecialWin.
		if (getPlayer(nick) == 0) {
			screen.dialogGetMoney.onShow("INSTANTWIN", msg, true, true);
		} else {
			screen.dialogGetMoney.onShow("INSTANTWIN", msg, true, false);
			showOtherSpecialWin(nick, msg);
		}

		// The win dialog is hidden after four seconds.
		addAction(Actions.sequence(Actions.delay(4), Actions.run(new Runnable()
		{
			@Override
			public void run()
			{
				screen.dialogGetMoney.onHide();
			}
		})));
	}
}
