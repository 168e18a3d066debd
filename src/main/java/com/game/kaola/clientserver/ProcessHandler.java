/*
 * Routes each incoming server message, identified by its integer command code, to one method of a
 * shared chat listener, and passes codes the switch does not list to an optional second handler.
 * The listener and the second handler are static, so setListenner and setSecondHandler configure
 * every instance at once, including the one returned by getInstance. For most codes the whole
 * message goes to the listener, which parses it. For the rest, fields are read here in wire order
 * and passed as plain values, and a few of those cases first store match or table state on
 * BaseInfo. setListenner must run before messages or a disconnect arrive, because the dispatch
 * paths use the listener without a null check.
 */
package com.game.kaola.clientserver;

import com.game.kaola.network.Message;
import com.game.kaola.network.MessageHandler;
import com.game.kaola.network.ServiceException;
import com.game.kaola.statics.BaseInfo;

import java.io.IOException;

public class ProcessHandler extends MessageHandler {
    /**
     * Shared by every instance and null until setListenner runs; onDisconnected and every routed
     * case call it directly.
     */
    private static IChatListener listenner;
    /**
     * Holds the object handed out by getInstance; it is created on the first call.
     */
    private static ProcessHandler instance;
    static int step;

    /**
     * A successful connect and a failed connection attempt both do nothing; only a disconnect
     * reaches the listener.
     */
    @Override
    public void onConnectOk() {
    }

    @Override
    public void onDisconnected() {

        // If no listener has been set, a disconnect raises a NullPointerException here instead of
        // being reported.
        listenner.onDisConnect();
    }

    @Override
    public void onConnectionFail() {

    }

    /**
     * The first call creates the instance; later calls return that same object.
     */
    public static ProcessHandler getInstance() {
        if (instance == null) {
            instance = new ProcessHandler();
        }
        return instance;
    }

    /**
     * Fallback for command codes the switch does not list; while it is null, such messages are
     * dropped.
     */
    private static MessageHandler secondHandler;
    int send = 0;

    @Override
    protected void serviceMessage(Message msg, int cmd) throws ServiceException {
        try {
            // Cases that pass msg read nothing from it first, so the listener method gets the
            // payload as received. The other cases read typed fields and pass the values.
            switch (cmd) {
                case -79:
                    listenner.onStandUp(msg);
                    break;
                case 12:
                    listenner.onProfile(msg);
                    break;
                case -100:
                    listenner.InfoCardPlayerInTbl(msg);
                    break;
                case 105:
                    // The long is read here, so the listener receives a number rather than the
                    // message.
                    listenner.onSetMoneyTable(msg.reader().readLong());
                    break;
                case 6:
                    listenner.onUpdateJackpot(msg);
                    break;
                case 27:
                    // Three strings are read in argument order; code 110 calls a different
                    // overload with the whole message.
                    listenner.onUpdateVersion(msg.reader().readUTF(), msg.reader().readUTF(), msg.reader().readUTF());
                    break;
                case -83:
                    listenner.onNewEvent(msg);
                    break;
                case -66:
                    listenner.onListTrans(msg);
                    break;
                case 69:
                    listenner.onUpdateMoneyTbl(msg);
                    break;
                case -56:
                    listenner.onMuaBanCua(msg);
                    break;
                case -58:
                    listenner.onRiseXocDia(msg);
                    break;
                case 102:
                    listenner.onGateConfig(msg);
                    break;
                case -77:
                    listenner.onCardAllMauBinh(msg);
                    break;
                case 37:
                    listenner.onTopTX(msg);
                    break;
                case -68:
                    listenner.onInfoSlot(msg);
                    break;
                case 10:
                    listenner.onListChat(msg);
                    break;
                case -65:
                    listenner.onTopSlot(msg);
                    break;
                case 30:
                    listenner.onMoneyIncome(msg);
                    break;
                case 41:
                    listenner.onWithDrawWing(msg);
                    break;
                case -60:
                    listenner.infoXocDia(msg);
                    break;
                case 15: {
                    // The result byte picks the branch. The match id follows it and is stored on
                    // BaseInfo before any branch, so a failure, or an unlisted value such as 5,
                    // still updates matchId and prints it, and only the listener call is skipped.
                    byte soto = msg.reader().readByte();
                    BaseInfo.gI().matchId = msg.reader().readLong();
                    System.out.println("Start Game By: " + soto + " " + BaseInfo.gI().matchId);
                    if (soto == 0) {
                        // Only the failure result carries an error string after the match id.
                        // Results 1 to 4 pass the rest of the message on, e.g. 2 goes to
                        // onStartForView.
                        String err = msg.reader().readUTF();
                        listenner.onStartFail(err);
                    } else {
                        if (soto == 1) {
                            listenner.onStartSuccess(msg);
                        } else if (soto == 2) {
                            listenner.onStartForView(msg);
                        } else if (soto == 3) {
                            listenner.onStartSuccessXocDia(msg);
                        } else if (soto == 4) {
                            listenner.onStartForViewXocDia(msg);
                        }
                    }
                }
                break;
                case 13:
                    listenner.onStartMiniGame(msg);
                    break;
                case 22:
                    listenner.onSetTurn(msg);
                    break;
                case -2:
                    listenner.onStartSlot(msg);
                    break;
                case 23:
                    listenner.onMiniGameRise(msg);
                    break;
                case 107:
                    listenner.onGetLinkDeposit(msg);
                    break;
                case 42:
                    listenner.onAlertGameMini(msg);
                    break;
                case 26:
                    listenner.onInfoMiniGame(msg);
                    break;
                case 18:
                    listenner.onMiniGameFinish(msg);
                    break;
                case 38:
                    // Zero means registration failed and a reason string follows. Any other byte
                    // passes the remaining message to onRegSuccess.
                    if (msg.reader().readByte() == 0) {
                        listenner.onRegFail(msg.reader().readUTF());
                    } else {
                        listenner.onRegSuccess(msg);
                    }
                    break;

                case 16:
                    // A single string is the whole payload here, as with code 67 below.
                    listenner.onUserExitTable(msg.reader().readUTF());
                    break;
                case 67:
                    listenner.onSetNewMaster(msg.reader().readUTF());
                    break;
                case 109:
                    listenner.onUpdateMoneyMessage(msg.reader().readUTF(), msg.reader().readLong());
                    break;
                case -98:
                    listenner.onWithDrawEmoney(msg);
                    break;
                case -121://dang xuat
                    // Only types 1 and 2 reach the listener; any other logout type is read and
                    // then ignored.
                    byte typeLogOut = msg.reader().readByte();
                    switch (typeLogOut) {
                        case 1:
                            listenner.onKickOK();
                            break;
                        case 2:
                            listenner.onSysKick();
                            break;
                    }
                    break;
                case -85:
                    listenner.onCuoc3Cay(msg);
                    break;
                case -86:
                    listenner.onFlip3Cay(msg);
                    break;
                case 53:
                    listenner.onDelMessage(msg);
                    break;
                case 54:
                    listenner.onReadMessage(msg);
                    break;
                case 55:
                    listenner.onUnReadMessage(msg);
                    break;
                case 56:
                    listenner.onTopMiniPoker(msg);
                    break;
                case -63:
                    listenner.onCharging(msg);
                    break;
                case -88:
                    listenner.onInfoMe(msg);
                    break;
                case -89:
                    // A string, then a byte, read in that order.
                    listenner.onWinMauBinh(msg.reader().readUTF(), msg
                            .reader().readByte());
                    break;
                case 111:
                    listenner.onInfoGateMiniGame(msg);
                    break;
                case -90:
                    listenner.onRankMauBinh(msg);
                    break;
                case 24:
                    // Two strings and then a boolean, consumed in the order the arguments are
                    // written.
                    listenner.onChatMessage(msg.reader().readUTF(),
                            msg.reader().readUTF(), msg.reader().readBoolean());
                    break;
                case -55:
                    listenner.onHistoryXD(msg);
                    break;
                case 34:// invitation from another player, a zero type carries no invite
                    // A non-zero type is followed by a string, a byte, two shorts and three longs,
                    // read in that order. With zero, nothing more is read.
                    byte typeInvite = msg.reader().readByte();
                    if (typeInvite != 0) {
                        listenner.onInvite(msg.reader().readUTF(), msg
                                .reader().readByte(), msg.reader().readShort(),
                                msg.reader().readShort(), msg.reader().readLong(), msg.reader().readLong(), msg.reader().readLong());
                    }
                    break;
                case 64:
                    listenner.onDepositInfo(msg);
                    break;
                case -113:
                    listenner.onUpdateNumQS(msg);
                    break;
                case -87:
                    listenner.onDearCardBacay(msg);
                    break;
                case -72:
                    listenner.onLoiChan(msg);
                    break;
                case -73:
                    listenner.onGaChan(msg);
                    break;
                case -75:
                    listenner.onBocCaiChan(msg);
                    break;
                case -76:
                    listenner.onBaoUChan(msg);
                    break;
                case -67:
                    listenner.onRejectTrans(msg);
                    break;
                case -5:
                    listenner.onTopGameMain(msg);
                    break;
                case -4:
                    listenner.onInfoGameMain(msg);
                    break;
                case -52:
                    listenner.onFreeMiniGame(msg);
                    break;
                case -53:
                    listenner.onInboxMessageUpdate(msg);
                    break;
                case -97:
                    listenner.onGetMoney();
                    break;
                case -118: // luc dua thong tin gioi thieu len
                    // Two strings, read in order.
                    listenner.onIntroduceFriend(msg.reader().readUTF(), msg.reader().readUTF());
                    break;
                case 19:
                    // Eight fields are read in this fixed sequence: short, string, byte, long,
                    // byte, long, string, string. The sender's layout and these reads must change
                    // together.
                    listenner.onUserJoinTable(msg.reader().readShort(), msg.reader().readUTF(),
                            msg.reader().readByte(), msg.reader().readLong(),
                            msg.reader().readByte(), msg.reader().readLong(), msg.reader().readUTF(), msg.reader().readUTF());
                    break;
                case -125: //get du lieu trong game
                    listenner.onReady(msg);
                    break;
                case -116:
                    listenner.onStartVQMM(msg);
                    break;
                case -71:
                    listenner.onRankMauBinhNhanh(msg);
                    break;
                case -70:
                    listenner.onListReward(msg);
                    break;
                case -78:
                    listenner.onThangNgay(msg);
                    break;
                case 76:
                    listenner.onGlobalChat(msg);
                    break;

                case -74:
                    listenner.onAllCardFinishChan(msg);
                    break;
                case 73:
                    listenner.OnInTimeChangeCard(msg);
                    break;
                case 74:
                    listenner.onChangeCards(msg);
                    break;
                case 20:
                    // Code 2 also reports a join-room failure, when its table count is -1.
                    listenner.onJoinRoomFail(msg.reader().readUTF());
                    break;
                case 32://onAllCardFinish
                    listenner.onAllCardPlayerFinish(msg);
                    break;
                case 47:
                    listenner.onInfoMiniPoker(msg);
                    break;
                case -91://nguoi choi bao binh
                    listenner.onFinalMauBinh(msg.reader().readUTF());
                    break;
                case -69://kiem tra ten nhan vat
                    listenner.onCheckUsername(msg);
                    break;
                case 8:
                    listenner.onJoinGame(msg);
                    break;


                case 25:
                    listenner.onSpecialWin(msg);
                    break;
                case 28:
                    listenner.onBlowJackPot(msg);
                    break;


                case 49:
                    // Only a result of -1 is acted on, with a reason string following it; other
                    // result bytes end the case with nothing reported.
                    if (msg.reader().readByte() == -1) {
                        String s = msg.reader().readUTF();
                        listenner.onPassFail(s);
                    }
                    break;

                case 72:
                    listenner.onInfoGame(msg);
                    break;
                case -93://phien ban tu Xu Ly
                    listenner.onUpdateVersionNew(msg.reader().readUTF());
                    break;
                case 33:
                    listenner.onFinishGame(msg);
                    break;
                case 43:
                    listenner.onStartMiniPoker(msg);
                    break;
                //moi mo con bai tung nguoi
                case -95:
                    listenner.startFlip(msg);
                    break;
                case -96:
                    listenner.onTimeAuToStart(msg);
                    break;
                case -64:
                    listenner.onIAPSuccess(msg);
                    break;
                case 103:
                    listenner.onUpdateMoneyTblNonEff(msg);
                    break;
                case 45:
                    listenner.onResponseUpdate(msg);
                    break;
                case 57:
                    listenner.onGameID(msg);
                    break;
                case 114:
                    listenner.onListInvite(msg);
                    break;
                case 77:
                    listenner.onMoneyAnimation(msg);
                    break;
                case 2: {
                    // Example: a count of 12 goes to onListTable together with the message, whose
                    // reader has already moved past the short, so the listener continues from
                    // there.
                    short numTable = msg.reader().readShort();
                    // -1 signals a failure with a message instead of a table list
                    if (numTable == -1) {
                        // The failure branch reuses the same callback as code 20.
                        listenner.onJoinRoomFail(msg.reader().readUTF());
                    } else {
                        listenner.onListTable(numTable, msg);
                    }
                    break;
                }
                case 7:
                    listenner.onLastCardCatte(msg);
                    break;
                case 5:
                    listenner.onGetCard(msg);
                    break;
                case 1://get all the room of the game
                    listenner.onListRoom(msg);
                    break;
                case 62:
                    listenner.onCancelBet(msg);
                    break;
                case 63:
                    listenner.onUseItem(msg);
                    break;
                case 113:
                    listenner.onListBigWin(msg);
                    break;
                case 3: // vao ban thanh cong
                    // A result of 1 means success. The seat flag, player count, table id and table
                    // money are then read in wire order and stored on BaseInfo before
                    // onJoinTableSuccess runs, so the listener sees the new values. isSit is true
                    // only for a positive byte: 1 gives true, while 0 or -1 gives false.
                    if (msg.reader().readByte() == 1) {
                        byte isSi = msg.reader().readByte();
                        BaseInfo.gI().mainInfo.isSit = (isSi <= 0) ? false : true;
                        BaseInfo.gI().numberPlayer = msg.reader().readByte();
                        BaseInfo.gI().idTable = msg.reader().readShort();
                        BaseInfo.gI().moneyTable = msg.reader().readLong();
                        listenner.onJoinTableSuccess(msg);
                    } else {
                        // Any result other than 1 is a failure followed by a reason string.
                        listenner.onJoinTableFail(msg.reader().readUTF());
                    }
                    break;
                case -99:
                    listenner.InfoGift(msg);
                    break;
                case -94://lat bai
                    listenner.onCardFlip(msg);
                    break;
                case 14:
                    listenner.onResponseExit(msg);
                    break;
                case -104:
                    listenner.onResumeGame(msg);
                    break;
                case 101://get message of server
                    // A string, then a byte.
                    listenner.onMessageServer(msg.reader().readUTF(), msg.reader().readByte());
                    break;
                case 106:
                    listenner.onMsgChat(msg.reader().readUTF(), msg.reader().readUTF());
                    break;

                case -101:
                    listenner.infoWinPlayer(msg);

                    break;
                case 0://login
                    // Type 1 is success. Every other type, including 0 and negatives, is a
                    // failure: a message string is read and passed on together with the type.
                    byte typeLogin = msg.reader().readByte();
                    if (typeLogin == 1) {
                        listenner.onLoginSuccess(msg);
                    } else {
                        String s = msg.reader().readUTF();
                        listenner.onLoginFail(typeLogin, s);
                    }
                    break;

                case 46:
                    // acknowledged without action
                    break;

                case 68:
                    listenner.onGameConfig(msg);
                    break;
                case -57:
                    listenner.onResultXD(msg);
                    break;
                case -59:
                    listenner.onRefundMoneyXD(msg);
                    break;
                case -61:
                    listenner.setMasterXd(msg);
                    break;

                case 75:
                    listenner.onUpdateStoreConfig(msg);
                    break;
                case 51:
                    listenner.onInboxMessage(msg);
                    break;
                case -80:
                    listenner.onInfoSMSAppStore(msg);
                    break;
                case -103:
                    listenner.onGetAlertLink(msg);
                    break;
                case 104:
                    listenner.onDetailUser(msg);
                    break;
                case 39:
                    listenner.onUpdateOK(msg);
                    break;
                case 108:
                    listenner.onJackpotLobby(msg);
                    break;
                case -84:
                    listenner.onBaoXam(msg);
                    break;
                case 71:
                    listenner.onFinishTurn();
                    break;
                case 110:         ///get version upadte from server
                    // This is the message-taking overload of onUpdateVersion, unlike code 27,
                    // which reads three strings first.
                    listenner.onUpdateVersion(msg);
                    break;

                case 115:         ///update quest from server
                    listenner.onUpdateQuest(msg);
                    break;
                case 65: {
                    listenner.onGameTableConfig(msg);
                    break;
                }
                default:
                    // Codes missing from the cases above go to the second handler's
                    // processMessage, or are dropped when none is set. Code 46 is listed, so it
                    // never reaches this fallback.
                    if (secondHandler != null) {
                        secondHandler.processMessage(msg);
                    }
                    break;
            }
        } catch (IOException e) {
            // Only IOException is caught, for example from a payload shorter than the reads
            // expect. It is printed and the message is abandoned, and any listener call whose
            // arguments were still being read is skipped. Other exceptions, such as a
            // NullPointerException from an unset listener, are not caught here.
            e.printStackTrace();
        }

    }

    /**
     * Replaces the listener for all instances at once because the field is static. Passing null
     * makes the later dispatches throw.
     */
    public static void setListenner(IChatListener list) {
        listenner = list;

    }

    /**
     * Also static and shared by every instance; setting null makes unlisted codes be dropped.
     */
    public static void setSecondHandler(MessageHandler secondHandler) {
        ProcessHandler.secondHandler = secondHandler;
    }
}
