/*
 * Builds the client's outgoing requests to the game server and sends most of them. Most static
 * methods create a Message tagged with a signed command byte, append fields one after another
 * through message.writer(), and pass it to NetworkUtil.GI().sendMessage. A few variants only build
 * and return the Message, leaving the send to the caller. The order and type of each write form
 * the payload layout, and several command bytes are reused by different methods with different
 * layouts. Shared inputs come from Res.version and BaseInfo.gI().mainInfo.idPlayer, and one method
 * records the chosen slot type in BaseInfo after sending.
 */
package com.game.kaola.clientserver;

import com.game.kaola.network.Message;
import com.game.kaola.network.NetworkUtil;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.statics.CMDClient;
import com.game.kaola.statics.Res;
import com.game.kaola.utils.BrigdeToLogic;

import java.io.IOException;

/**
 * Two error styles coexist. Methods that catch IOException around the writes print the trace and
 * still send the partly written message. Methods that put the send inside the try send nothing
 * when a write throws, and those catching Exception also report nothing.
 */
public class SendData {

    /**
     * Any exception, including one raised by sendMessage itself, is swallowed, so the caller gets
     * no sign that the request failed.
     */
    public static void onAutoJoinTable() {
        try {
            Message message = new Message((byte) -112);
            message.writer().writeByte(0);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception ignored) {
        }
    }

    /**
     * The payload is the constant short 1. Because the sendMessage call sits after the try, the
     * message goes out even if the write failed.
     */
    public static void onGetListInvite() {
        Message message = new Message((byte) 114);
        try {
            message.writer().writeShort(1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    public static void onViewInfoFriend(String nickname) {
        Message message = new Message((byte) 104);
        try {
            message.writer().writeUTF(nickname);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    /**
     * The amount is written as a long with no range check, so zero or a negative value is sent
     * unchanged.
     */
    public static void onSetMoneyTable(long moneySet) {
        Message message = new Message((byte) 105);
        try {
            message.writer().writeLong(moneySet);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    /**
     * The item type byte precedes the target nickname in the payload.
     */
    public static void onUseItem(byte type, String nickname) {
        Message message = new Message((byte) 63);
        try {
            message.writer().writeByte(type);
            message.writer().writeUTF(nickname);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    /**
     * Writes username, password and then the client version from Res.version, all as UTF strings,
     * and sends at once; onGetMessageLogin builds the same bytes without sending.
     */
    public static void onLogin(String username, String password) {
        Message message = new Message((byte) 0);
        try {
            message.writer().writeUTF(username);
            message.writer().writeUTF(password);
            message.writer().writeUTF(Res.version);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    /**
     * Same payload as onLogin but returned unsent, so the caller must pass it to sendMessage
     * itself or it never leaves the client.
     */
    public static Message onGetMessageLogin(String username, String password) {
        Message message = new Message((byte) 0);
        try {
            message.writer().writeUTF(username);
            message.writer().writeUTF(password);
            message.writer().writeUTF(Res.version);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * Carries no game data, only the constant short 1 after the command byte.
     */
    public static void onSendSkipTurn() {
        Message message = new Message((byte) 48);
        try {
            message.writer().writeShort(1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    public static void onJoinWaittingRoom(String nickName) {
        Message message = new Message((byte) 1);
        try {
            message.writer().writeUTF(nickName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    /**
     * The room number is narrowed to one byte, so only its low 8 bits survive: room 300 is sent as
     * 44.
     */
    public static void onJoinRoom(String nickName, int room) {
        Message message = new Message((byte) 2);
        try {
            message.writer().writeByte((byte) room);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    /**
     * room is narrowed to a short, so 40000 becomes -25536. It is followed by the table password
     * as UTF and the table stake as a long.
     */
    public static void onJoinTable(String nickName, int room, String pass, long moneyTalbe) {
        Message message = new Message((byte) 3);
        try {
            message.writer().writeShort((short) room);
            message.writer().writeUTF(pass);
            message.writer().writeLong(moneyTalbe);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    /**
     * The payload is the constant short 0, where onStartGame and several other table requests
     * write 1.
     */
    public static void onOutTable() {
        Message message = new Message((byte) 16);
        try {
            message.writer().writeShort(0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    public static void onStartGame() {
        Message message = new Message((byte) 15);
        try {
            message.writer().writeShort(1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    /**
     * Layout: short iwin, one byte holding the number of groups, then for each group an int length
     * followed by that many card bytes. Each card int is narrowed to a byte, so a card value of
     * 200 arrives as -56.
     */
    public static void onSendArrayPhom(int iwin, int[][] mangbai) {
        Message message = new Message((byte) 62);
        try {
            message.writer().writeShort((short) iwin);
           
            // A group count above 127 wraps when cast to byte; 130 groups would be announced as
            // -126.
            message.writer().writeByte((byte) mangbai.length);
            for (int i = 0; i < mangbai.length; i++) {
                // A null row throws NullPointerException, which the IOException handler does not
                // catch, so nothing is sent and the exception reaches the caller.
                int n = mangbai[i].length;
                byte[] arg = new byte[n];
                message.writer().writeInt(mangbai[i].length);
                for (int k = 0; k < n; k++) {
                    arg[k] = (byte) mangbai[i][k];
                }
                message.writer().write(arg, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    /**
     * Sends the constant short 1 and then the index of the single card, narrowed to a byte.
     */
    public static void onFireCard(int index) {
        Message message = new Message((byte) 4);
        try {
            message.writer().writeShort(1);
            message.writer().writeByte((byte) index);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    /**
     * Multi-card form of command 4. After the constant short it writes an int count and then each
     * index as a byte, so {3, 7, 12} becomes int 3 followed by bytes 3, 7, 12.
     */
    public static void onFireCardTL(int[] index) {
    	  Message message = new Message((byte) 4);
          try {
              message.writer().writeShort(1);
            
              int n = index.length;
  			byte arg[] = new byte[n];
  			
  			for (int i = 0; i < n; i++) {
  				arg[i] = (byte) index[i];  				
  			}
  			message.writer().writeInt(n);
              message.writer().write(arg, 0, n);
             
          } catch (IOException e) {
              e.printStackTrace();
          }
          NetworkUtil.GI().sendMessage(message);
    }

    /**
     * Also uses command 4 but drops the leading short and sends two bytes, type then index, giving
     * command 4 three different payload layouts across these methods.
     */
    public static void onFireCardCatte(int type, int index) {
        Message message = new Message((byte) 4);
        try {
            message.writer().writeByte(type);
            message.writer().writeByte(index);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    public static void onGetCardNoc() {
        Message message = new Message((byte) 5);
        try {
            message.writer().writeShort(1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    /**
     * With an index, command -128 carries the constant short plus one byte; the no-argument
     * overload below sends the short alone.
     */
    public static void onGetCardFromPlayer(byte index) {
        Message message = new Message((byte) -128);
        try {
            message.writer().writeShort(1);
            message.writer().writeByte(index);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    public static void onGetCardFromPlayer() {
        Message message = new Message((byte) -128);
        try {
            message.writer().writeShort(1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    /**
     * Reads the player id from BaseInfo at call time. A null mainInfo throws NullPointerException,
     * which the IOException handler does not catch, so nothing is sent.
     */
    public static void onLogOut() {
        Message message = new Message((byte) 21);
        try {
            message.writer().writeUTF(BaseInfo.gI().mainInfo.idPlayer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    /**
     * The provider id is cast to a single byte here, but onLoginOpenID writes it as a full int, so
     * the two payloads differ in width at that field.
     */
    public static void onRegister(String nameUserName, String passWord, String gmail, String phone) {
        Message message = new Message((byte) 38);
        try {
            message.writer().writeByte((byte) CMDClient.PROVIDER_ID);
            message.writer().writeUTF(nameUserName);
            message.writer().writeUTF(passWord);
            message.writer().writeUTF(gmail);
            message.writer().writeUTF(phone);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    /**
     * Built but not sent: openID, the client version and the provider id as an int, returned for
     * the caller to send.
     */
    public static Message onLoginOpenID(String openID) {
        Message message = new Message((byte) -1);
        try {

            message.writer().writeUTF(openID);
            message.writer().writeUTF(Res.version);
            message.writer().writeInt(CMDClient.PROVIDER_ID);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * Writes the same payload as onRegister, field for field, but returns the Message unsent.
     */
    public static Message onGetMessageRegister(String nameUserName, String passWord, String gmail, String phone) {
        Message message = new Message((byte) 38);
        try {
            message.writer().writeByte((byte) CMDClient.PROVIDER_ID);
            message.writer().writeUTF(nameUserName);
            message.writer().writeUTF(passWord);
            message.writer().writeUTF(gmail);
            message.writer().writeUTF(phone);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * Array form of command 45: an int count, then each string as UTF. An empty array sends only
     * the count 0, and the other onUpdateProfile overload reuses this command with a type byte and
     * one string.
     */
    public static void onUpdateProfile(String[] mangStr) {
        Message message = new Message((byte) 45);
        try {
            message.writer().writeInt(mangStr.length);
            for (int i = 0; i < mangStr.length; i++) {
                message.writer().writeUTF(mangStr[i]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    /**
     * idUser is narrowed to one byte after the constant short, so ids outside -128 to 127 wrap,
     * e.g. 130 is sent as -126.
     */
    public static void onReady(int idUser) {
        Message message = new Message((byte) -125);
        try {
            message.writer().writeShort(1);
            message.writer().writeByte((byte) idUser);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    /**
     * A null array sends the short 0 with no cards. Otherwise it sends short 1, a byte count and
     * the first mangbai.length bytes returned by BrigdeToLogic.fromIntArrayToByteArray. The send
     * sits inside the try, so a failed write means nothing is sent.
     */
    public static void onHaPhom(int[] mangbai) {
        try {
            Message message = new Message((byte) -127);
            if (mangbai == null) {
                message.writer().writeShort(0);
            } else {
                message.writer().writeShort(1);
                message.writer().writeByte((byte) mangbai.length);
                message.writer().write(BrigdeToLogic.fromIntArrayToByteArray(mangbai), 0, mangbai.length);
            }
            NetworkUtil.GI().sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same cached player id from BaseInfo as onLogOut, so mainInfo must already be
     * populated.
     */
    public static void onGetListAvatar() {
        Message message = new Message((byte) 10);
        try {
            message.writer().writeUTF(BaseInfo.gI().mainInfo.idPlayer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    /**
     * The type byte precedes the single content string, unlike the array overload that starts with
     * an int count.
     */
    public static void onUpdateProfile(int type, String content) {
        Message message = new Message((byte) 45);
        try {
            message.writer().writeByte(type);
            message.writer().writeUTF(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    /*
     * Requests the Tai Xiu top list
     */
    public static void onGetTopTaiXiu() {
        // Sends the bare command byte with no payload fields.
        Message message = new Message((byte) 37);
        NetworkUtil.GI().sendMessage(message);
    }

    public static void onGetTopSlot() {
        Message message = new Message((byte) -65);
        NetworkUtil.GI().sendMessage(message);
    }

    /*
     * 
     * --------------------------------Table events----------------------------------
     */
    public static void onInviteFriend(String nickname) {
        Message message = new Message((byte) 34);
        try {
            message.writer().writeUTF(nickname);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    /**
     * Writes the invitation's table coordinates in a fixed order: game id byte, level short, table
     * short, then bet long, each passed through without conversion.
     */
    public static void onAcceptInviteFriend(byte gameid, short level, short table, long bet) {
        Message message = new Message((byte) 35);
        try {
            message.writer().writeByte(gameid);
            message.writer().writeShort(level);
            message.writer().writeShort(table);
            message.writer().writeLong(bet);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    public static void onKick(String nickname) {
        Message message = new Message((byte) -121);
        try {
            message.writer().writeUTF(nickname);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    /*
     * -----------------------------------------------------------------slot
     * game--------------------------------------------------------------------
     */
    public static void startSlot(byte idslot, byte[] lines) {
        // Layout: slot id byte, line count, then the raw line bytes; the lines array is written as
        // is, with no per-element conversion.
        Message message = new Message((byte) -2);
        try {
            message.writer().writeByte(idslot);
            message.writer().writeByte(lines.length);
            message.writer().write(lines, 0, lines.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    public static void startMiniPoker(byte lines) {
        Message message = new Message((byte) 43);
        try {
            message.writer().writeByte(lines);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    public static void onUpdateRoom() {
        Message message = new Message((byte) 44);
        NetworkUtil.GI().sendMessage(message);
    }

    /**
     * i is narrowed to a byte, so 200 goes out as -56.
     */
    public static void onViewTable(int i) {
        Message message = new Message((byte) 40);
        try {
            message.writer().writeByte((byte) i);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    public static void changePass(String PassOld, String PassNew) {
    }

    public static void controlXD(byte b) {
    }

    /**
     * A constant short 0 precedes the password string.
     */
    public static void onSetTblPass(String pass) {
        Message message = new Message((byte) 66);
        try {
            message.writer().writeShort(0);
            message.writer().writeUTF(pass);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    /**
     * Table chat sends the constant short 1 followed by the text; private chat uses command 106
     * through the two-argument overload.
     */
    public static void onSendMsgChat(String chat) {
        Message message = new Message((byte) 24);
        try {
            message.writer().writeShort(1);
            message.writer().writeUTF(chat);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    /**
     * Answers a ping
     */
    public static void onSendPingPong() {
        // The reply carries the single byte 1 and is sent even if that write fails.
        Message message = new Message((byte) 46);
        try {
            message.writer().writeByte(1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    /*
     * ---------------------------ChatPrivate------------------------------------
     */
    public static void onSendMsgChat(String nameSendMgs, String chat) {
        // The recipient name precedes the message text in the payload.
        Message message = new Message((byte) 106);
        try {
            message.writer().writeUTF(nameSendMgs);
            message.writer().writeUTF(chat);

        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    public static void onChangeRuleTbl() {
    }

    public static void onGetPass(String pass) {
    }

    public static void onSendSmsChangePass(String nhacnhanmatkhau, String newPassword, String repeatPassword) {
    }

    public static void onGetInboxMessage() {
        Message message = new Message((byte) 51);
        NetworkUtil.GI().sendMessage(message);
    }

    /**
     * Three UTF fields in order: recipient, subject, then body.
     */
    public static void onSendMessageToUser(String userName, String subject, String content) {
        Message message = new Message((byte) 52);
        try {
            message.writer().writeUTF(userName);
            message.writer().writeUTF(subject);
            message.writer().writeUTF(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    /**
     * Message ids go out as full ints. Delete and read differ only in their command byte, 53
     * versus 54.
     */
    public static void onDelMessage(int message_id) {
        Message message = new Message((byte) 53);
        try {
            message.writer().writeInt(message_id);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    public static void onReadMessage(int message_id) {
        Message message = new Message((byte) 54);
        try {
            message.writer().writeInt(message_id);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    /*
     * -------------------------BAI CAO--------------------------------
     */
    public static void onSendGameID(byte idPhongBan) {
        Message message = new Message((byte) 8);
        try {
            message.writer().writeByte(idPhongBan);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    /**
     * num is narrowed to a short before the bet amount. onCuocXT and onSendCuocBC reuse command 59
     * with an int index or with the amount alone.
     */
    public static void onSendMoneyCuoc(int num, long moneyCuocTaiXiu) {
        Message message = new Message((byte) 59);
        try {
            message.writer().writeShort((short) num);
            message.writer().writeLong(moneyCuocTaiXiu);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    public static void onAccepFollow() {
        Message message = new Message((byte) 60);
        try {
            message.writer().writeShort(1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    /**
     * Sends command -27 with an empty payload.
     */
    public static void sendKey() {
        Message message = new Message((byte) -27);
        NetworkUtil.GI().sendMessage(message);
    }

    /**
     * Unlike onSendMoneyCuoc, the send is inside the try, so a failed write sends nothing; the
     * index here is a full int rather than a short.
     */
    public static void onCuocXT(int index, long cuocXT) {
        Message message = new Message((byte) 59);
        try {
            message.writer().writeInt(index);
            message.writer().writeLong(cuocXT);
            NetworkUtil.GI().sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the table info
     */
    public static void onGetInfoTable() {
        try {
            // The body is guarded by catch Exception, so even a failure inside sendMessage is
            // silent.
            Message message = new Message((byte) -100);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    /**
     * Requests the gift info
     */
    public static void onGetInfoGift() {
        try {
            Message message = new Message((byte) -99);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    /**
     * Sends a money request
     *
     * @param money
     */
    public static void onSendGetMoney(long money) {
        // The amount is written as a long; any failure drops the request with no trace printed.
        try {
            Message message = new Message((byte) -97);
            message.writer().writeLong(money);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    public static void onFlipCard(byte indexCard) {
        try {
            Message message = new Message((byte) -94);
            message.writer().writeByte( indexCard);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    public static void onUpdateVersionNew(byte gameId) {
        try {
            Message message = new Message((byte) -93);
            message.writer().writeByte(gameId);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    /**
     * Returns null only if constructing the Message throws. If only the write fails, the Message
     * is returned without the game id byte.
     */
    public static Message onGetMessageUpdateVersionNew(byte gameId) {
        Message message = null;
        try {
            message = new Message((byte) -93);
            message.writer().writeByte(gameId);
        } catch (Exception e) {
        }
        return message;
    }

    public static void onIntroduceFriend(byte type) {
        try {
            Message message = new Message((byte) -118);
            message.writer().writeByte(type);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    /**
     * Same contract as onGetMessageUpdateVersionNew: null only when construction fails, otherwise
     * a Message that may lack its type byte.
     */
    public static Message onGetMessageIntroduceFriend(byte type) {
        Message message = null;
        try {
            message = new Message((byte) -118);
            message.writer().writeByte(type);
        } catch (Exception e) {
        }
        return message;
    }

    /**
     * Sends the push token and model name, then both forms of the client version: the string
     * Res.version and the int Res.version_code.
     */
    public static void onSendGCM(String gcmcode, String modelname) {
        try {
            Message message = new Message((byte) -92);
            message.writer().writeUTF(gcmcode);
            message.writer().writeUTF(modelname);
            message.writer().writeUTF(Res.version);
            message.writer().writeInt(Res.version_code);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    /**
     * Layout: an int count, then each card narrowed to a byte. An empty array sends only the count
     * 0.
     */
    public static void onFinalMauBinh(int[] mangbai) {
        Message message = new Message((byte) -91);
        try {
            
            int n = mangbai.length;
			byte arg[] = new byte[n];
			
			for (int i = 0; i < n; i++) {
				arg[i] = (byte) mangbai[i];				
			}
			message.writer().writeInt(arg.length);
            message.writer().write(arg, 0, n);
            
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(message);
    }

    /**
     * Third layout of command 59, carrying only the stake as a long.
     */
    public static void onSendCuocBC(long money) {
        try {
            Message message = new Message((byte) 59);
            message.writer().writeLong(money);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    public static void onFlip3Cay() {
        try {
            Message message = new Message((byte) -86);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    /**
     * Shares command -84 and its single-byte payload shape with sit.
     */
    public static void baoxam(int index) {
        try {
            Message message = new Message((byte) -84);
            message.writer().writeByte(index);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    public static void xetdiem(byte item) {
        try {
            Message message = new Message((byte) -79);
            message.writer().writeByte(item);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    /**
     * Both xetdiem overloads use command -79. This one appends a UTF name after the item byte, and
     * standUp sends the same command with no payload.
     */
    public static void xetdiem(byte item, String name) {
        try {
            Message message = new Message((byte) -79);
            message.writer().writeByte(item);
            message.writer().writeUTF( name);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    public static void bocCai(byte item) {
        try {
            Message message = new Message((byte) -75);
            message.writer().writeByte(item);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    /**
     * tuXuongU and xuongU share command -76 and differ by the leading byte: 0 here with nothing
     * after it, 1 in xuongU followed by a count and the value bytes.
     */
    public static void tuXuongU() {
        try {
            Message message = new Message((byte) -76);
            message.writer().writeByte(0);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    /**
     * A null value throws inside the try and is swallowed, so nothing is sent.
     */
    public static void xuongU(byte[] value) {
        try {
            Message message = new Message((byte) -76);
            message.writer().writeByte( 1);
            message.writer().writeByte(value.length);
            message.writer().write(value, 0, value.length);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    /**
     * The phone number goes out as UTF, followed by cmd as an int.
     */
    public static void onSendValidation(String mobile, int cmd) {
        try {
            Message message = new Message((byte) -81);
            message.writer().writeUTF(mobile);
            message.writer().writeInt(cmd);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    public static void onCheckName(String username) {
        try {
            Message message = new Message((byte) -69);
            message.writer().writeUTF(username);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    public static void onGetListGetout() {
        try {
            Message message = new Message((byte) -70);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    public static void onGetListTrans() {
        try {
            Message message = new Message((byte) -66);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    public static void onRejectTrans(String username) {
        try {
            Message message = new Message((byte) -67);
            message.writer().writeUTF(username);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    /**
     * orderId, productID and gameId are written in that order; any failure is swallowed, so the
     * request can vanish without notice.
     */
    public static void onPurchaseSuccess(String orderId, String productID, int gameId) {
        try {
            Message message = new Message((byte) -64);
            message.writer().writeUTF(orderId);
            message.writer().writeUTF(productID);
            message.writer().writeInt(gameId);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    public static void baoU() {
        try {
            Message message = new Message((byte) 30);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    /**
     * Cards are narrowed to bytes and preceded by a byte count, unlike onFinalMauBinh which uses
     * an int count. getAdminMoney reuses command 31 with a single int.
     */
    public static void guiBai(int[] value) {
        try {
            Message message = new Message((byte) 31);
            int n = value.length;
			byte arg[] = new byte[n];
			
			for (int i = 0; i < n; i++) {
				arg[i] = (byte) value[i];				
			}
            message.writer().writeByte(n);
            message.writer().write(arg, 0, n);
            
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    /**
     * The index byte comes before the amount, which is sent as a long.
     */
    public static void onRiseTX(byte index, long month) {
        try {
            Message message = new Message((byte) 23);
            message.writer().writeByte( index);
            message.writer().writeLong(month);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    public static void onGetInfoTX() {
        try {
            Message message = new Message((byte) 26);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    public static void onGetInfoMiniPoker() {
        try {
            Message message = new Message((byte) 47);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    public static void onGetTopMiniPoker() {
        try {
            Message message = new Message((byte) 56);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    public static void onGetInfoSlot() {
        try {
            Message message = new Message((byte) -68);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    /**
     * gameId is cast to a byte, so only its low 8 bits are sent; onGetTopGameMain uses the same
     * encoding under command -5.
     */
    public static void onGetInfoGameMain(int gameId) {
        try {
            Message message = new Message((byte) -4);
            message.writer().writeByte((byte)gameId);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    public static void onGetTopGameMain(int gameId) {
        try {
            Message message = new Message((byte) -5);
            message.writer().writeByte((byte)gameId);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    public static void startQuaySo() {
        try {
            Message message = new Message((byte) -116);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }
    
    public static void onUpdateBigWin() {
    	try {
    		Message message = new Message((byte) 113);
            NetworkUtil.GI().sendMessage(message);
    	} catch (Exception e) {
        }
    }
    
    /**
     * Builds a game log request message without sending it
     * @param gameId
     * @param index
     */
    public static Message getMessageInfoGame(int gameId, int index) {
        // Both values go out as full ints. A failed write is swallowed and the Message is still
        // returned with whatever was written.
        Message message = new Message((byte) 72);
        try {
            message.writer().writeInt(gameId);
            message.writer().writeInt(index);
        } catch (Exception e) {
        }
        return message;
    }
    
    
    /**
     * The data length is written as one byte before the raw bytes. The Message is sent here and
     * also returned, so the returned object has already gone through sendMessage. A null data
     * leaves an empty payload that is still sent.
     */
    public static Message changeCardJoker(byte[] data) {
        Message message = new Message((byte) 74);
		try {			
			message.writer().writeByte(data.length);
			message.writer().write(data, 0, data.length);
		} catch (Exception e) {

		}
        NetworkUtil.GI().sendMessage(message);
        return message;
	}
    
    
    /**
     * Redeems a gift code
     * @param code
     */
    public static void onSendGiftCode(String code) {
        try {
            Message message = new Message((byte) 11);
            message.writer().writeUTF(code);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }
    
    /**
     * id is passed straight to writeByte, so it travels as a single byte.
     */
    public static void onSendCompleteQuest(int id) {
        try {
            Message message = new Message((byte) 115);
            message.writer().writeByte(id);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }
    
    /**
     * Cuoc xoc dia
     *
     * @param cuaCuoc
     * @param money
     */
    public static void onCuocXocDia(int cuaCuoc, long money) {
        // The bet side byte precedes the amount long. On IOException the trace is printed and
        // nothing is sent.
        Message message = new Message((byte) -58);
        try {
            message.writer().writeByte(cuaCuoc);
            message.writer().writeLong(money);
            NetworkUtil.GI().sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Dang ky lam cai
     */
    public static void dangKyLamCai(byte type) {
        Message message = new Message((byte) -54);
        try {
            message.writer().writeByte(type);
            NetworkUtil.GI().sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * ban cua
     * @param typeBan
     */
    public static void banCua(int typeBan) {
        // banCua and muaCua share command -56, and the first byte selects between them: 0 for
        // banCua followed by the type, 1 for muaCua followed by the type and a long amount.
        Message message = new Message((byte) -56);
        try {
            message.writer().writeByte(0);
            message.writer().writeByte(typeBan);
            NetworkUtil.GI().sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public static void muaCua(int type, long money) {
        Message message = new Message((byte) -56);
        try {
            message.writer().writeByte(1);
            message.writer().writeByte(type);
            message.writer().writeLong(money);
            NetworkUtil.GI().sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public static void challGlobal(String data) {
        Message message = new Message((byte) 76);
        try {
            message.writer().writeUTF(data);
            NetworkUtil.GI().sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    
    /**
     * Token upload under command 78, separate from onSendGCM's -92, carrying only the token
     * string.
     */
    public static void sendFCM(String token) {
        Message message = new Message((byte) 78);
        try {
            message.writer().writeUTF(token);
            NetworkUtil.GI().sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public static void getMyProfile() {
        try {
            Message message = new Message((byte) 12);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }
    
    /**
     * Same command and single-byte payload shape as baoxam.
     */
    public static void sit(int index) {
    	Message message = new Message((byte) -84);
    	try {
    		message.writer().writeByte(index);
    		NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
    }
    
    /**
     * Sends command -79 with no payload, unlike the xetdiem overloads that use it with an item
     * byte.
     */
    public static void standUp() {
    	Message message = new Message((byte) -79);
    	try {
    		NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
    }
    
    /**
     * Command 62 with no payload, the same byte that onSendArrayPhom uses for its card groups.
     */
    public static void cancelBet() {
    	Message message = new Message((byte) 62);
    	try {
    		NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
    }
    
    /**
     * Shares command 31 with guiBai but sends a single int instead of a byte count and card bytes.
     */
    public static void getAdminMoney(int index) {
    	Message message = new Message((byte) 31);
    	try {
    		message.writer().writeInt(index);
    		NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
    }
    
    /**
     * Requests a wing withdrawal
     * @param phone
     * @param address
     * @param wings
     */
    public static void requestWithDrawWing(String phone, String address, int wings) {
    	// Layout is phone, address, then the amount as an int. It matches requestWithDrawEmoney
    	// except for the command byte.
    	Message message = new Message((byte) 41);
    	try {
    		message.writer().writeUTF(phone);
    		message.writer().writeUTF(address);
    		message.writer().writeInt(wings);
    		NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
    }
    
    /**
     * Requests a withdrawal to emoney
     * @param phone
     * @param address
     * @param wings
     */
    public static void requestWithDrawEmoney(String phone, String address, int wings) {
    	Message message = new Message((byte) -98);
    	try {
    		message.writer().writeUTF(phone);
    		message.writer().writeUTF(address);
    		message.writer().writeInt(wings);
    		NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
    }
    
    /**
     * Requests a deposit link
     * @param amount
     * @param adminID
     */
    public static void requestLinkDeposit(int amount, int adminID) {
    	// Both the amount and adminID are sent as full ints, amount first.
    	Message message = new Message((byte) 107);
    	try {
    		message.writer().writeInt(amount);
    		message.writer().writeInt(adminID);
    		NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
    }
    
    /**
     * Reconnects to the running game
     */
    public static void onResumeGame() {
    	Message message = new Message((byte) -104);
    	try {
    		NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
    }

    /**
     *
     * @param gameType game type
     * @param lines
     */
    public static void onStartSlotGame3x3(byte gameType, byte lines) {
        // BaseInfo.gI().currentSlot3x3Spine is updated only after sendMessage returns. If a write
        // or the send throws, the stored slot type keeps its previous value.
        Message message = new Message((byte) -3);
        try {
            message.writer().writeByte(gameType);
            message.writer().writeByte(lines);
            NetworkUtil.GI().sendMessage(message);
            BaseInfo.gI().currentSlot3x3Spine = gameType;
        } catch (Exception e) {
        }
    }
    
    public static void onGetPhoneCSKH() {
    }
    
    public static void getInfoVQMM() {
    }
}
