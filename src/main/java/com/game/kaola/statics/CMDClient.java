/*
 * Holds the one-byte command codes as constants, along with a mutable provider id and three static
 * queries. Values above 127 cannot fit in a byte, so they are written as (byte) casts of hex
 * literals and come out negative. Several names share one value, and Java allows only one case
 * label per value in a switch, so a code matched by value stands for every name that shares it.
 */
package com.game.kaola.statics;

public class CMDClient {

	/**
	 * Public and not final, so any caller can reassign it, and isIOS reads the current value on
	 * each call. It starts at 1, for which isIOS returns false.
	 */
	public static int PROVIDER_ID = 1;

    /**
     * Returns the constant false and reads no state.
     */
    public static boolean isControlXD(){
        return false;
    }

	/**
	 * True only when PROVIDER_ID is 2 or 5. With the starting value 1 it returns false, and after
	 * PROVIDER_ID = 5 it returns true.
	 */
	public static boolean isIOS() {
		return PROVIDER_ID == 2 || PROVIDER_ID == 5;
	}

    /**
     * Always false, whatever PROVIDER_ID holds.
     */
    public static boolean isOutSide(){
        return false;
    }

    /**
     * A byte holds -128 to 127, so every code here must fall in that range. The positive codes
     * reach 115 and the negative ones reach -128.
     */
    public static final byte CMD_LOGIN = 0;
	public static final byte CMD_LIST_ROOM = 1;
	public static final byte CMD_LIST_TABLE = 2;
	public static final byte CMD_JOIN_TABLE = 3;
	public static final byte CMD_FIRE_CARD = 4;
	public static final byte CMD_GET_CARD = 5;
	public static final byte CMD_JACKPOT = 6;
	public static final byte CMD_LAST_CARD_CATTE = 7;
	public static final byte CMD_JOIN_GAME = 8;
	public static final byte CMD_DROP_PHOM_CHAN = 9;
	public static final byte CMD_LIST_CHAT = 10;
	/**
	 * Same value 10 as CMD_LIST_CHAT, so the two cannot both be case labels in one switch.
	 */
	public static final byte CMD_SHOP_AVATAR = 10;
	public static final byte CMD_GIFTCODE = 11;
	public static final byte CMD_PROFILE = 12;
	public static final byte CMD_MINIGAME_START = 13;
	public static final byte CMD_RESPONSE_EXIT = 14;
	public static final byte CMD_START_GAME = 15;
	public static final byte CMD_EXIT_TABLE = 16;
	public static final byte CMD_EXIT_ROOM = 17;
	public static final byte CMD_MINIGAME_FINISH = 18;
	public static final byte CMD_USER_JOIN_TABLE = 19;
	public static final byte CMD_JOIN_ROOM = 20;
	public static final byte CMD_EXIT_GAME = 21;
	public static final byte CMD_SET_TURN = 22;
	public static final byte CMD_MINIGAME_RISE = 23;
	public static final byte CMD_CHAT_MSG = 24;
	public static final byte CMD_SPECIAL_WIN = 25;
	public static final byte CMD_MINIGAME_INFO = 26;
	public static final byte CMD_VESION = 27;
	public static final byte CMD_MOM = 28;
	/**
	 * Shares 28 with CMD_MOM.
	 */
	public static final byte CMD_BLOW_JACKPOT = 28;
	public static final byte CMD_BALANCE = 29;
	public static final byte CMD_MONEY_INCOME = 30;
	/**
	 * Shares 30 with CMD_MONEY_INCOME.
	 */
	public static final byte CMD_U = 30;
	public static final byte CMD_GUI_CARD = 31;
	/**
	 * Shares 31 with CMD_GUI_CARD.
	 */
	public static final byte CMD_GET_ADMIN_MONEY = 31;
	public static final byte CMD_ALLCARD_FINISH = 32;
	/**
	 * -74 sits with the codes -76 to -72 declared further down.
	 */
	public static final byte CMD_ALLCARDFINISH_CHAN = -74;
	public static final byte CMD_GAMEOVER = 33;
	/**
	 * Codes 34 to 37 are declared further down, so declaration order does not follow the numbers.
	 */
	public static final byte CMD_REGISTER = 38;
	public static final byte CMD_ACTIVEOK = 39;
	public static final byte CMD_VIEW = 40;
	public static final byte CMD_WITHDRAW_WING = 41;
	public static final byte CMD_REJECT_GT = 42;
	/**
	 * Shares 42 with CMD_REJECT_GT.
	 */
	public static final byte CMD_AlERT_MINIGAME = 42;
	public static final byte CMD_START_MINIPOKER = 43;
	public static final byte CMD_UPDATE_ROOM = 44;
	public static final byte CMD_UPDATE_PROFILE = 45;   
	public static final byte CMD_PING_PONG = 46;     
	public static final byte CMD_INFO_MINIPOKER = 47;
	public static final byte CMD_PASS = 48;
	public static final byte CMD_PASS_FAIL = 49; 
	/**
	 * No constant here uses 50.
	 */
	public static final byte CMD_GET_INBOX_MESSAGE = 51;
	public static final byte CMD_GET_INBOX_MESSAGE_UPDATE = -53;
	public static final byte CMD_FREE_MINIGAME = -52;
	public static final byte CMD_SEND_MESSAGE = 52;
	public static final byte CMD_DEL_MESSAGE = 53; 
	public static final byte CMD_READ_MESSAGE = 54; 
	public static final byte CMD_UNREAD_MESSAGE = 55; 
	public static final byte CMD_TOP_MINIPOKER = 56; 
	public static final byte CMD_ID_GAME = 57;
	public static final byte CMD_FINISH = 58;
	public static final byte CMD_CUOC = 59;
	public static final byte CMD_THEO = 60;
	/**
	 * Declared ahead of 62. No constant uses 61.
	 */
	public static final byte CMD_USE_ITEM = 63;
	public static final byte CMD_CANCEL_BET = 62;
	/**
	 * Shares 62 with CMD_CANCEL_BET.
	 */
	public static final byte CMD_HA_PHOM_TAY = 62;
	public static final byte CMD_DEPOSIT_INFO = 64;
	public static final byte CMD_GAME_TABLE_CONFIG = 65;
	public static final byte CMD_SET_PASSWORD = 66;
	public static final byte CMD_SET_NEW_MASTER = 67;
	public static final byte CMD_GAME_CONFIG = 68;
	public static final byte CMD_UPDATEMONEY_PLAYER_INTBL = 69;
	/**
	 * 103 follows 69 out of numeric order, and other codes from 70 upward appear further on.
	 */
	public static final byte CMD_UPDATEMONEY_PLAYER_INTBL_NEW = 103;
	public static final byte CMD_INVITE_FRIEND = 34; 
	public static final byte CMD_ANSWER_INVITE_FRIEND = 35;
	public static final byte CMD_RESPONSE_INVITE = 36;
	/**
	 * -128 is the lowest value a byte can hold.
	 */
	public static final byte CMD_EAT_CARD = -128;                 
	public static final byte CMD_DROP_PHOM = -127;
	public static final byte CMD_RANK = 70;
	public static final byte CMD_FINISHTURNTLMN = 71;           
	public static final byte CMD_INFOGAME = 72;               
	public static final byte CMD_INTIME_CHANGECARD = 73;               
	public static final byte CMD_CHANGECARD = 74;               
	public static final byte CMD_UPDATE_STORECONFIG = 75;               
	public static final byte CMD_GL_CHAT = 76;               
	public static final byte CMD_MONEY_ANIMATION = 77;               
	public static final byte CMD_START_SLOT_GAME3X3 = -3;              
	public static final byte CMD_START_MINIBOM = -2;               
	/**
	 * -1 is shared by three names: CMD_LOGIN_OPENID, CMD_LOGIN_OID and CMD_SEND_PROVIDER.
	 */
	public static final byte CMD_LOGIN_OPENID = -1;  
	public static final byte CMD_LOGIN_OID = -1;                 
	public static final byte CMD_TOP_GAME_MAIN = -5;               
	public static final byte CMD_INFO_GAME_MAIN = -4;  
	public static final byte CMD_SEND_PROVIDER = -1;
	public static final byte CMD_SEND_FCM = 78;
	public static final byte CMD_VIEW_INFO_FRIEND = 104;
	public static final byte CMD_SET_MONEY = 105;
	public static final byte CMD_CHAT = 106;
	public static final byte CMD_GETLINK_DEPOSIT = 107;
	public static final byte CMD_JACKPOT_LOBBY = 108;
	public static final byte CMD_TOP_ROUNDMINIGAME = 37;
	public static final byte CMD_UPDATE_MONEY = 109;
	public static final byte CMD_UPDATE_VERSION = 110;
	public static final byte CMD_INFO_GATE_MINIGAME = 111;
	/**
	 * Shares -114 with CMD_JOINCHATROOM. In the same way, CMD_TRANS_SUCCESS and CMD_UPDATENUMQS
	 * both use -113.
	 */
	public static final byte CMD_CHARGING_INFO = -114;
    public static final byte CMD_JOINCHATROOM = -114;
    public static final byte CMD_TRANS_SUCCESS = -113;
	public static final byte CMD_UPDATENUMQS = -113;
	public static final byte CMD_START_VQMM = -116;
    public static final byte CMD_AUTOJOINTABLE = -112;
    public static final byte CMD_TBLID = -111;
    public static final byte INTRODUCE_FRIEND = -118;
    public static final byte CMD_SERVER_MESSAGE = 101;
    public static final byte CMD_GATE_CONFIG = 102;
    public static final byte CMD_LIST_BIG_WIN = 113;
    public static final byte CMD_LIST_INVITE = 114;
    public static final byte CMD_UPDATE_QUEST = 115;
    
    //////========================================================================================Chan
    public static final byte CMD_PUTGA_CHAN = -73;
    public static final byte CMD_LOI_CHAN = -72;
    public static final byte CMD_BAOU_CHAN = -76;
    public static final byte CMD_BOCCAI_CHAN = -75;

    /**
     * No constant here uses -107 or -108.
     */
    public static final byte CMD_ADDCARDTABLE_POCKER = -106;
    public static final byte CMD_INFOPOCKERTABLE = -109;
    

    ///////////////////////////////Mau Binh
    public static final byte CMD_CARD_ALL_MAUBINH = -77;
    public static final byte CMD_WINMAUBINH = -89;
    public static final byte CMD_INFO_ME = -88;
    public static final byte CMD_FINAL_MAUBINH = -91;
    public static final byte CMD_CALMB_RANKS = -90;
    public static final byte CMD_CALMB_NHANH_RANKS = -71;
    public static final byte CMD_LIST_REWARD = -70;
    public static final byte CMD_CHECK_USERNAME = -69;
    public static final byte CMD_READY = -125;
    public static final byte CMD_KICK = -121;
	public static final byte CMD_REGISTER_GCM = -92;
	public static final byte CMD_ALERT_LINK = -103;
	public static final byte CMD_UPDATE_VERSION_NEW = -93;
    public static final byte CMD_UPDATE_SYNTAXACTIVE = -65;
    public static final byte CMD_XDAC_STATUS = -60;
    /**
     * game 3 cay.
     */
    public static final byte CMD_CUOC_3CAY = (byte) 0xAB;
    public static final byte CMD_FLIP_3CAY = (byte) 0xAA;
    /**
     * 0xB1 becomes -79, the same value as CMD_STAND_UP.
     */
    public static final byte CMD_XET_DIEM = (byte) 0xB1;
    public static final byte CMD_STAND_UP = (byte) 0xB1;


	/**
	 * 0xAC becomes -84, the same value as CMD_BAOXAM.
	 */
	public static final byte CMD_SIT = (byte) 0xAC;
	public static final byte CMD_DEARCARD_3CAY = (byte) 0xA9;
	public static final byte CMD_BAOXAM = (byte) 0xAC;

    public static final byte CMD_THANG_NGAY = (byte) 0xB2;
    public static final byte CMD_INFO_SMS_APPSTORE = (byte) 0xB0;
    public static final byte CMD_VALIDATION_PURCHASE = (byte) 0xAF;
    public static final byte CMD_NEW_EVENT = (byte) 0xAD;
    
    public static final byte CMD_FLIP_CARD = (byte) 0xA2;
    /**
     * 0xA1 becomes -95, and 0xA0 below becomes -96.
     */
    public static final byte CMD_START_FLIP = (byte) 0xA1;
    public static final byte CMD_TIME_AUTOSTART = (byte) 0xA0;
    public static final byte CMD_EMONEY_WITHDRAW = (byte) 0x9E;
    
    public static final byte CMD_GET_MONEY = (byte) 0x9F;
    public static final byte CMD_INFO_GIFT = (byte) 0x9D;
    /**
     * 0x9C becomes -100, and 0x9B below becomes -101.
     */
    public static final byte CMD_INFOPLAYER_TBL = (byte) 0x9C;
    public static final byte CMD_INFO_WINPLAYER = (byte) 0x9B;
    public static final byte CMD_RESUME_GAME = (byte) 0x98;

    public static final byte CMD_LIST_TRANSACTION = (byte) 0xBE;
    /**
     * 0xBF becomes 191 - 256 = -65, the same value as CMD_UPDATE_SYNTAXACTIVE, which is written as
     * -65.
     */
    public static final byte CMD_TOP_MINIBOM = (byte) 0xBF;
    public static final byte CMD_REJECT_TRANSACTION = (byte) 0xBD;
    public static final byte CMD_INFO_MINIBOM = (byte) 0xBC;
    /**
     * 0xC1 becomes -63, and 0xC0 below becomes -64.
     */
    public static final byte CMD_CHARGING = (byte) 0xC1;
    public static final byte CMD_PURCHASESUCCESS = (byte) 0xC0;
    public static final byte CMD_RESULT_XD = (byte) 0xC7;
    /**
     * 0xC3 becomes -61, and 0xC6 below becomes -58.
     */
    public static final byte CMD_MASTERXD = (byte) 0xC3;
    public static final byte CMD_RISE_XD = (byte) 0xC6;
    /**
     * 0xE5 becomes -27. The other hex codes in this class fall between -104 (0x98) and -54 (0xCA).
     */
    public static final byte CMD_SESSION_ID = (byte) 0xE5;
    /**
     * 0xC9 becomes -55, the same value as CMD_START_GAME_VIEW.
     */
    public static final byte CMD_HISTORY_XD = (byte) 0xC9;
    public static final byte CMD_START_GAME_VIEW = (byte) 0xC9;

    /**
     * 0xCA becomes -54, and 0xC8 below becomes -56.
     */
    public static final byte CMD_REGMASTERXD = (byte) 0xCA;

	public static final byte CMD_SELL_GT = (byte) 0xC8;
	public static final byte CMD_REFUNMONEY_XD = (byte) 0xC5;
}
