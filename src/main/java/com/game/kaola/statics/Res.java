/*
 * Shared constants plus a few settings that can change at run time: result and action codes,
 * profile field indexes, login types, host names and port, button labels, hand names and a version
 * parser. Fields without final, such as version, IP, IP2, fcmToken and Unit, can be reassigned by
 * any caller.
 */
package com.game.kaola.statics;

public class Res {
    public static String Unit = "Coin";

    public static final int RS_U = 0;
	public static final int RS_THANG = 1;
	public static final int RS_THANGTRANG = 2;
	public static final int RS_MOM = 3;
	public static final int RS_CONG = 4;
	public static final int RS_LUNG = 5;

    public static final float TIMEWIN = 1.5f;

	public static final int AC_XEMBAI = 0;
	public static final int AC_BOLUOT = 1;
	public static final int AC_CHECK = 2;
	public static final int AC_THEO = 3;
	public static final int AC_CALL = 4;
	public static final int AC_UPBO = 5;
	public static final int AC_FOLD = 6;
	public static final int AC_TO = 7;
	public static final int AC_RAISE = 8;
	/**
	 * Nine entries, one for each AC_ code 0 to 8 in order. So the AC_THEO, AC_CALL and AC_TO
	 * positions all hold "AC_CALL", and the AC_UPBO and AC_FOLD positions both hold "AC_FOLD". A
	 * new code above 8 needs a new entry, or indexing with it throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final String actionText[] = { "AC_SHOWCARD", "AC_PASS",
			"AC_CHECK", "AC_CALL", "AC_CALL", "AC_FOLD", "AC_FOLD", "AC_CALL",
			"AC_RAISE" };

	/**
	 * These run from 0 to 9 without gaps, so they fit a ten-element array.
	 */
	public static final int FULLNAME = 0;
	public static final int GIOITINH = 1;
	public static final int SINHNHAT = 2;
	public static final int DIACHI = 3;
	public static final int STATUS = 4;
	public static final int SOLANTHANG = 5;
	public static final int SOLANTHUA = 6;
	public static final int SOTIENMAX = 7;
	public static final int LANDANGNHAPCUOI = 8;
	public static final int SOLANGDTC = 9;
	
	/**
	 * Not final, so it can change at run time. versionToInt turns this starting value into 2210.
	 */
	public static String version = "2.2.10";
	
    public static final int LOGIN_TYPE_NONE = 0;
    public static final int LOGIN_TYPE_FB = 1;
	public static final int LOGIN_TYPE_PLAYNOW = 2;
	public static final int LOGIN_TYPE_ACCOUNT = 3;

	public static String language_code = "km", language_code_vi = "vi";
	public static String country_code = "kh", country_code_vi = "vn";

	public static String facebook = "https://www.facebook.com/";

	public static String linkPrivacy = "http://domainname/privacy-policy";
	public static int version_code = 11;
	public static String build_id = "10";
	/**
	 * IP and IP2 start out equal to IP_REAL and IP_FAKE. Only IP and IP2 can be reassigned.
	 */
	public static final String IP_REAL = "server1.example";
	public static final String IP_FAKE = "server2.example";
	public static String IP_HOST = "203.0.113.10";

	public static String IP = "server1.example";
	public static String IP2 = "server2.example";

    public static final int PORT = 3000;
    /**
     * Eight entries. Both the field and its elements can be changed by any caller.
     */
    public static String[] listProviderKM = {"45601","45618","45611","45603","45604","45602","45605","45606"};
	public static final String TXT_BATDAU = "START";
	public static final String TXT_SANSANG = "READY";
	public static final String TXT_BOSANSANG = "Cancel Ready";
	public static final String TXT_BOC = "Get card";
	public static final String TXT_DANH = "Discard";
	public static final String TXT_BOLUOT = "Pass";
	public static final String TXT_RUTTIEN = "Withdraw Coins";
	public static final String TXT_XINCHO = "Please wait";
    public static final String TXT_CHONBAI = "Chose one card to show: ";
    public static final String TXT_DOILUAT = "Change Rule";
    public static final String TXT_INVENT_FRIEND = "Share link to friend";
	public static float speedCard = 0.25f;
	public static String fcmToken = "";

	public static final String TXT_LOGIN = "Login";
	public static final String TXT_REGISTER = "Register";

	public static int ROOMTAPSU = 1;
	public static int ROOMDAIGIA = 2;
	public static int ROOMVIP = 3;

	/**
	 * Each label array repeats one text twice, except TXT_CALL_ANY and TXT_DONGY, whose two
	 * entries differ only in letter case.
	 */
	public static final String TXT_DAT[] = { "Raise", "Raise" };
	public static final String TXT_FOLD[] = { "Fold", "Fold" };
	public static final String TXT_CHECK_FOLD[] = { "  Check/Fold", "  Check/Fold" };
	public static final String TXT_CHECK[] = { "Check", "Check" };
	public static final String TXT_CALL[] = { "Call", "Call" };
	public static final String TXT_CALL_ANY[] = { "Call any", "Call Any" };
	public static final String TXT_RAISE[] = { "RAISE", "RAISE" };
	public static final String TXT_ALLIN[] = { "All in", "All in" };
	public static final String TXT_DONGY[] = { "OK", "Ok" };

	/**
	 * LOGIN, MENU and ROOM count from 0, while loginScreen to tableScreen count from 1, so the two
	 * sets give different numbers for the same screen name.
	 */
	public static final int LOGIN = 0;
	public static final int MENU = 1;
	public static final int ROOM = 2;

	public static final int loginScreen = 1;
	public static final int menuScreen = 2;
	public static final int roomScreen = 3;
	public static final int tableScreen = 4;

    public static final int CASINO = 3;

	public static final String TXT_FORGET_PASSWORD = "Forget password?";
	public static final String TXT_USERNAME = "  Username";
	public static final String TXT_PASSWORD = "  Password";
	public static final String TXT_RE_PASSWORD = "  Re-password";
	public static final String TXT_PHONE_NUMBER = "  Phone number";
	public static final String TXT_UPDATE_VERSION = "Update version";

    public static String NEW_MAUBINH = "Sab Sam";
    public static String SAM = "SAM";
    
	public static long RewardPlayNow = 0;
	public static long RewardFacebookLogin = 0;
    

	/**
	 * Ten entries, from index 0 (High Card) to 9 (Five Of Kind). The trailing comma is legal Java
	 * and adds no element.
	 */
	public static final String[] TYPECARD = {"High Card", "One Pair", "Two Pair", "Three Of Kind", "Straight", "Flush", "Full House", "Four Of Kind", "Royal Flush", "Five Of Kind", };


	// Drops the dots ("2.2.10" -> 2210); results below 100 are scaled by 10
	public static int versionToInt(String version) {
        // Concatenates each character that is not a dot. A null version throws
        // NullPointerException at length(), and any leftover non-digit makes parseInt throw
        // NumberFormatException.
        String resultStr = "";
        for (int i = 0; i < version.length(); i++) {
            if (version.charAt(i) != '.')
                resultStr += version.charAt(i);
        }
        int result = Integer.parseInt(resultStr);
        // For "2.2" the digits give 22, which is below 100, so the result is 220. "1.0.5" gives
        // 105 and is left as is. "2.2.10" and "2.21.0" both give 2210.
        if (result < 100)
        	result *= 10;
        return result;
    }
}
