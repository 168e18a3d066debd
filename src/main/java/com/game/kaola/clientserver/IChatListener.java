package com.game.kaola.clientserver;

import com.game.kaola.network.Message;

public interface IChatListener {

	public void onMsgChat(String paramString1, String paramString2);

	public void onUpdateVersion(String paramString1, String paramString2, String paramString3);

	public void onMessageServer(String paramString, byte paramByte);
	
	public void onMoneyAnimation(Message ms);
	

	public void onRegSuccess(Message ms);

	public void onRegFail(String paramString);

	public void onLoginSuccess(Message ms);

	public void onLoginFail(int paramInt, String paramString);

	public void onDisConnect();
	
	public void onListTable(int paramInt, Message ms);

	public void onListRoom(Message ms);

	public void onInfoGame(Message ms);

	public void onEatCardSuccess(String paramString1, String paramString2, int paramInt);
	
	public void onUpdateMoneyMessage(String paramString, long moneyPlay);
	
	public void onBlowJackPot(Message ms);
	
	public void onLoiChan(Message ms);
	
	public void onGaChan(Message ms);
	
	public void onBaoXam(Message ms);
	
	public void onBaoUChan(Message ms);
	
	public void onChangeCards(Message ms);
	
	public void onCardAllMauBinh(Message ms);
	
	public void onRankMauBinh(Message ms);
	
	public void onWinMauBinh(String paramString, byte paramInt);
	
	public void onWithDrawWing(Message ms);
	
	public void onWithDrawEmoney(Message ms);
	
	public void onEatCardFail(String paramString);

	public void onDropPhomSuccess(String paramString, byte[][] paramArrayByte);
	
	public void onListChat(Message ms);

	public void onDropPhomFailed(String paramString);

	public void onCheckUsername(Message ms);

	public void onBalanceCard(String paramString1, String paramString2, int paramInt);

	public void onLastCardCatte(Message ms);
	
	public void onNewEvent(Message ms);
	
	public void onSysKick();

	public void onGetBoxGift(Message ms);
	
	public void onCharging(Message ms);
	
	public void onSetNewMaster(String paramString);
	
	public void onStartSuccess(Message ms);

	public void onGetCardNocSuccess(String paramString, int paramInt);

	public void onStartForViewXocDia(Message ms);

	public void onBocCaiChan(Message ms);

	public void onJoinRoomFail(String paramString);

	public void onUserExitTable(String paramString);
	
	public void onSetTurn(Message ms);
	
	public void onUserJoinTable(int paramInt1, String paramString1, byte paramByte1, long paramLong,
			byte paramByte2, long paramLong2, String paramString2, String paramString3);

	public void onUpdateMoneyTbl(Message ms);

	public void onUpdateProfile(int paramInt, String paramString);

	public void onUpdateNumQS(Message ms);

	public void onStartForView(Message ms);

	public void onFireCardFail();

	public void onFireCard(String paramString1, String paramString2, int[] paramArrayOfInt);
	
	public void onFlip3Cay(Message ms);

	public void onFinishTurn();

	public void onFinishGame(Message ms);

	public void onAllCardPlayerFinish(Message ms);

	public void onPassFail(String paramString);

	public void onUpdateMoneyTblNonEff(Message ms);

	public void onSetMoneyTable(long paramLong);

	public void onInboxMessage(Message ms);

	public void onListTrans(Message ms);

	public void onInboxMessageUpdate(Message ms);

	public void onRejectTrans(Message ms);

	public void onCheckAG(Message ms);

	public void onTranferMoney(Message ms);

	public void onUnReadMessage(Message ms);

	public void onReadMessage(Message ms);

	public void onDelMessage(Message ms);

	public void onIntroduceFriend(String paramString1, String paramString2);

	public void onGlobalChat(Message ms);

	public void onChatMessage(String paramString1, String paramString2, boolean paramBoolean);

	public void onCuoc3Cay(Message ms);

	public void onCardFlip(Message ms);

	public void onDearCardBacay(Message ms);

	public void onJoinGame(Message ms);

	public void onTimeAuToStart(Message ms);

	public void onResponseUpdate(Message ms);

	public void onKickOK();

	public void onInvite(String paramString, byte paramByte, short paramShort1, short paramShort2, long paramLong1, long paramLong2, long paramLong3);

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
	
	public void onFinalMauBinh(String paramString);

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

	public void onStartFail(String paramString);

	public void onJoinTableFail(String paramString);

	public void onJoinTableSuccess(Message ms);

	public void onListBigWin(Message ms);
	
	public void onInfoGameMain(Message ms);
	
	public void onTopGameMain(Message ms);
	
	public void onChangeRuleTbl(byte paramByte);

	public void onInfoPockerTbale(Message ms);

	public void onAddCardTbl(Message ms);
	
	public void onNickSkip(String paramString, Message ms);
	
	public void onNickSkip(String paramString, String ms);

	public void onNickTheo(long paramLong, String paramString, Message ms);

	public void onNickCuoc(long paramLong1, long paramLong2, long paramLong3, String paramString, Message ms);

	public void onFireCard(String shortName_actor, String paramString2,
			int[] paramArrayOfInt, int i, int j);
	
	public void onGetCard(Message ms);

	public void onDropPhomChanSuccess(String shortID, int[] arrayOfByte);
	
	public void onAlertGameMini(Message ms);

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
