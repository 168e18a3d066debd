/*
 * Callback contract between the message handlers and client code. A handler decodes a message id
 * and calls one of these methods, either with fields it has already read or with the Message
 * itself for the implementer to read on. Implementations are registered through each handler's
 * static setListenner, so one object may serve several handlers and must implement every method.
 * Several names are overloaded, and the arguments a handler passes decide which overload runs.
 */
package com.game.kaola.clientserver;

import com.game.kaola.network.Message;

public interface IChatListener {

	public void onMsgChat(String nick, String mes);

	public void onUpdateVersion(String mes, String link, String extra);

	/**
	 * PHandler id 5 passes its failure text here with type 1.
	 */
	public void onMessageServer(String mes, byte type);
	
	public void onMoneyAnimation(Message ms);
	

	public void onRegSuccess(Message ms);

	public void onRegFail(String mes);

	public void onLoginSuccess(Message ms);

	public void onLoginFail(int error, String mes);

	/**
	 * Each handler's onDisconnected calls this outside any try block, so an exception thrown here
	 * reaches the network layer.
	 */
	public void onDisConnect();
	
	public void onListTable(int gameID, Message ms);

	public void onListRoom(Message ms);

	public void onInfoGame(Message ms);

	/**
	 * From PHandler id -128; cardEat is the leading status byte whenever it is not -1, and nick
	 * then nickTarget are read after it.
	 */
	public void onEatCardSuccess(String nick, String nickTarget, int cardEat);
	
	public void onUpdateMoneyMessage(String nick, long moneyPlay);
	
	public void onBlowJackPot(Message ms);
	
	public void onLoiChan(Message ms);
	
	public void onGaChan(Message ms);
	
	public void onBaoXam(Message ms);
	
	public void onBaoUChan(Message ms);
	
	public void onChangeCards(Message ms);
	
	public void onCardAllMauBinh(Message ms);
	
	public void onRankMauBinh(Message ms);
	
	public void onWinMauBinh(String nick, byte win);
	
	public void onWithDrawWing(Message ms);
	
	public void onWithDrawEmoney(Message ms);
	
	/**
	 * PHandler id -128 calls this when the status byte is -1, passing the string that follows.
	 */
	public void onEatCardFail(String mes);

	/**
	 * Each inner array is one group read from PHandler id -127 as a length byte followed by that
	 * many card bytes; the outer length comes from a preceding count byte.
	 */
	public void onDropPhomSuccess(String nick, byte[][] phomAttach);
	
	public void onListChat(Message ms);

	/**
	 * Called when the leading count byte of id -127 is zero.
	 */
	public void onDropPhomFailed(String mes);

	public void onCheckUsername(Message ms);

	/**
	 * From PHandler id 29; cardEat is the byte read before the two names.
	 */
	public void onBalanceCard(String nick, String nickTarget, int cardEat);

	public void onLastCardCatte(Message ms);
	
	public void onNewEvent(Message ms);
	
	public void onSysKick();

	public void onGetBoxGift(Message ms);
	
	public void onCharging(Message ms);
	
	public void onSetNewMaster(String nick);
	
	public void onStartSuccess(Message ms);

	/**
	 * From PHandler id 5; cardGet is the status byte itself whenever it is not -1.
	 */
	public void onGetCardNocSuccess(String nick, int cardGet);

	public void onStartForViewXocDia(Message ms);

	public void onBocCaiChan(Message ms);

	public void onJoinRoomFail(String mes);

	public void onUserExitTable(String userID);
	
	public void onSetTurn(Message ms);
	
	public void onUserJoinTable(int idPlayer, String name, byte pos, long money,
			byte avatarID, long folowMoney, String full_name, String url_avatar);

	public void onUpdateMoneyTbl(Message ms);

	public void onUpdateProfile(int type, String mes);

	public void onUpdateNumQS(Message ms);

	public void onStartForView(Message ms);

	/**
	 * Called when id 4 starts with -1; CatteHandler and TLMNHandler read that value as an int,
	 * PHandler as a byte.
	 */
	public void onFireCardFail();

	/**
	 * TLMNHandler passes every card it read. PHandler passes a one-element array holding its
	 * status byte.
	 */
	public void onFireCard(String nick, String nickTarget, int[] arrCard);
	
	public void onFlip3Cay(Message ms);

	public void onFinishTurn();

	public void onFinishGame(Message ms);

	public void onAllCardPlayerFinish(Message ms);

	public void onPassFail(String mes);

	public void onUpdateMoneyTblNonEff(Message ms);

	public void onSetMoneyTable(long money);

	public void onInboxMessage(Message ms);

	public void onListTrans(Message ms);

	public void onInboxMessageUpdate(Message ms);

	public void onRejectTrans(Message ms);

	public void onCheckAG(Message ms);

	public void onTranferMoney(Message ms);

	public void onUnReadMessage(Message ms);

	public void onReadMessage(Message ms);

	public void onDelMessage(Message ms);

	public void onIntroduceFriend(String mess, String link);

	public void onGlobalChat(Message ms);

	public void onChatMessage(String mes, String name, boolean isMe);

	public void onCuoc3Cay(Message ms);

	public void onCardFlip(Message ms);

	public void onDearCardBacay(Message ms);

	public void onJoinGame(Message ms);

	public void onTimeAuToStart(Message ms);

	public void onResponseUpdate(Message ms);

	public void onKickOK();

	public void onInvite(String nick, byte gameID, short roomID, short tbID, long money, long minMoney, long maxMoney);

	public void onResumeGame(Message ms);

	public void onInfoMiniPoker(Message ms);

	public void onInfoMiniGame(Message ms);
	
	public void onInfoGateMiniGame(Message ms);

	public void onTopMiniPoker(Message ms);

	public void onMiniGameRise(Message ms);
	
	public void onRefundMoneyXD(Message ms);

	public void onTopTX(Message ms);
	
	public void onStartSuccessXocDia(Message ms);

	public void onStartVQMM(Message ms);

	public void onStartMiniPoker(Message ms);

	public void onStartMiniGame(Message ms);
	
	public void onFreeMiniGame(Message ms);
	
	public void onUpdateJackpot(Message ms);

	public void onMuaBanCua(Message ms);

	public void onSpecialWin(Message ms);

	public void setMasterXd(Message ms);

	public void onRiseXocDia(Message ms);
	
	public void onThangNgay(Message ms);

	public void getInfoVQMM(Message ms);

	public void infoXocDia(Message ms);

	public void onListReward(Message ms);

	public void onHistoryXD(Message ms);
	
	public void onFinalMauBinh(String nick);

	public void onResultXD(Message ms);

	public void OnInTimeChangeCard(Message ms);

	public void onAllCardFinishChan(Message ms);

	public void onListInvite(Message ms);

	public void onJackpotLobby(Message ms);

	public void onUpdateOK(Message ms);

	public void onInfoSlot(Message ms);

	public void onStartSlot(Message ms);

	public void onTopSlot(Message ms);

	public void onCancelBet(Message ms);

	public void onUseItem(Message ms);

	public void infoWinPlayer(Message ms);

	public void InfoGift(Message ms);

	public void onDetailUser(Message ms);
	
	public void onUpdateVersion(Message ms);
	
	public void onInfoMe(Message ms);

	public void onDepositInfo(Message ms);

	public void onIAPSuccess(Message ms);

	public void onInfoSMSAppStore(Message ms);

	public void onResponseExit(Message ms);

	public void onUpdateVersionNew(String text);

	public void onStandUp(Message ms);

	public void onStartFail(String msg);

	public void onJoinTableFail(String mes);

	public void onJoinTableSuccess(Message ms);

	public void onListBigWin(Message ms);
	
	public void onInfoGameMain(Message ms);
	
	public void onTopGameMain(Message ms);
	
	public void onChangeRuleTbl(byte type);

	/**
	 * XiToHandler id -109 passes the message without reading from it first.
	 */
	public void onInfoPockerTbale(Message ms);

	/**
	 * XiToHandler id -106 passes the message without reading from it first.
	 */
	public void onAddCardTbl(Message ms);
	
	/**
	 * XiToHandler id 48 reads one string and then passes the message, so the implementer reads
	 * whatever follows.
	 */
	public void onNickSkip(String nick, Message ms);
	
	/**
	 * Called for id 48 by CatteHandler, PHandler and TLMNHandler, with both strings read in
	 * parameter order.
	 */
	public void onNickSkip(String posNick, String ms);

	/**
	 * XiToHandler id 60 reads the long and then the string; ms is passed positioned after them.
	 */
	public void onNickTheo(long moneyNeed, String posNick, Message ms);

	/**
	 * XiToHandler id 59 reads three longs and a string in this parameter order before the call.
	 */
	public void onNickCuoc(long money, long money_max, long money_min, String nickname, Message ms);

	/**
	 * From CatteHandler id 4; i is the byte read before the card count and j the byte read after
	 * nickTarget.
	 */
	public void onFireCard(String shortName_actor, String nickTarget,
			int[] arrCard, int i, int j);
	
	public void onGetCard(Message ms);

	/**
	 * From PHandler id 9 when its status byte is nonzero; each card value is a byte widened to
	 * int, so negative bytes stay negative.
	 */
	public void onDropPhomChanSuccess(String shortID, int[] arrayOfByte);
	
	public void onAlertGameMini(Message ms);

	/**
	 * PHandler id 31 passes the message without reading from it first.
	 */
	public void onAttachCard(Message ms);
	public void onGetPhoneCSKH(Message ms);

	public void onGetLinkDeposit(Message ms);

	public void onUpdateStoreConfig(Message ms);

	public void onGateConfig(Message ms);

	public void onGameTableConfig(Message ms);

	public void onGameConfig(Message ms);

	public void onGameID(Message ms);

	public void onGetAlertLink(Message ms);

	public void InfoCardPlayerInTbl(Message ms);

	public void onConnectionFail();

	public void onGetMoney();

	public void onMiniGameFinish(Message ms);

	public void onMoneyIncome(Message ms);

	public void onProfile(Message ms);

	public void onRankMauBinhNhanh(Message ms);

	public void onReady(Message ms);

	public void onUpdateQuest(Message ms);

	public void onXetDiem(Message ms);

	public void startFlip(Message ms);
}
