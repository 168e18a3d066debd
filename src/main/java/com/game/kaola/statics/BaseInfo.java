/*
 * Holds the client's process-wide state as one lazily created singleton: session and table data,
 * setting toggles, lists filled from server data, per-game bet lists, and the loaded Sound and
 * Music handles. The play helpers check the matching setting and a non-null handle before playing.
 * Some restart a single instance, some let up to five instances overlap by keeping their play ids
 * in a FIFO, and startAudioU queues a timed sequence on a Stage. Static formatters turn an amount
 * into short M/K text or comma-grouped digits, and lookup switches map game ids to names, code
 * names and colors.
 */
package com.game.kaola.statics;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.game.kaola.MainGame;
import com.game.kaola.components.AlertInfo;
import com.game.kaola.components.DealProviderInfo;
import com.game.kaola.components.DepositItemInfo;
import com.game.kaola.components.InfoWin;
import com.game.kaola.components.InfoWinTo;
import com.game.kaola.components.KQXocDia;
import com.game.kaola.components.MainInfo;
import com.game.kaola.components.MessInfo;
import com.game.kaola.components.MyEvent;
import com.game.kaola.components.MyQuest;
import com.game.kaola.components.ProviderInfo;
import com.game.kaola.components.StoreConfig;
import com.game.kaola.network.Message;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

public class BaseInfo {
	public boolean isFirstLogin;
	public boolean isTuChoiAll = false;
	public boolean isCharing = false;
	public MainInfo mainInfo = new MainInfo();
	public AlertInfo alertInfo = new AlertInfo();
	public MainGame game;
	public int _W, _H;
	public short idTable;
	public Message messToJoinTable;
	public String nameTale;
	public long moneyto, moneyMinTo, moneyTable, moneyNeedTable;
	public Vector<Message> tempMessage = new Vector<>();
	public boolean isLogin;
	public long timeRuongServer;
	public int soTinNhan = 0;
	public int numQuest = 0;
	public int numAppear = 0;
	public Vector<InfoWin> infoWin = new Vector<>();
	public KQXocDia kqXocDia = new KQXocDia();
	public int idRoom = 1;
	public ArrayList<MessInfo> allMess = new ArrayList<MessInfo>();
	
	public long mucCuoc;
	/**
	 * Created by the first gI() call; every later call returns this same object.
	 */
	private static BaseInfo instance;
	/**
	 * Scratch result shared by formatMoneyForEff, formatMoneyNoUnit, formatMoney and
	 * formatMoneyWithIcon. Each assigns it and then returns it, so the value lives on between
	 * calls. If a caught exception skips the assignment, the caller gets the previous call's text.
	 */
	protected static String strMoney = "";
	public int currentSlot3x3Spine = 0;

	public int timerTurnTable = 30;
	public int numberPlayer = 4;
	public long matchId = 0;
	public boolean isNhacNen = true;
	public boolean isAmThanh = true;
	public boolean isRung = false;
	public boolean isNhanLoiMoiChoi = true;
	public boolean isTuDongSS = true;
	public boolean isPurchase = false;

	public boolean isFirstOpenApp;
	public int getNumAssetsNeed = 2;
	public int numAssetsDownloaded = 0;
	public StoreConfig storeConfig = new StoreConfig();

	public long jackPotMoney;
	public Hashtable<Integer, ArrayList<String>> cauThoais = new Hashtable<>();
	public Vector<InfoWinTo> infoWinTo;

	public int currentDealProviderId;
	public long currentMinMoney, currentMaxMoney;
	public long oneSignalMoneyIn, oneSignalMoneyOut;
	
	/**
	 * Source of the uniform pick in startAudioRandom.
	 */
	public Random random = new Random();
	
	public long moneyFirstLogin;
	public String linkEarnMoney = "https://play.google.com/store/apps/details?id=YOUR_APP_ID";
	public String textEarnMoney = "Share link";
	public String facebookIdSupport = "YOUR_FACEBOOK_PAGE_ID";
	public String facebookIdSupportFake = "YOUR_FACEBOOK_PAGE_ID";
	public String SMS_CHANGE_PASS_NUMBER;
	public String SMS_CHANGE_PASS_SYNTAX;
	public boolean isSendFCM = false;
	
	public ArrayList<MyEvent> listEvent = new ArrayList<>();
	public ArrayList<MyQuest> listQuest = new ArrayList<>();
	public ArrayList<ProviderInfo> listProvider = new ArrayList<>();
	public ArrayList<DepositItemInfo> listDepositItem = new ArrayList<>();
	public ArrayList<DealProviderInfo> listDealProvider = new ArrayList<>();
	
	public ArrayList<Long> betListMinipoker = new ArrayList<>();
	public ArrayList<Long> betListEasterEggs = new ArrayList<>();
	public ArrayList<Long> betListFruits = new ArrayList<>();
	public ArrayList<Long> betListHotVegas = new ArrayList<>();
	public ArrayList<Long> betListAngkorTemple = new ArrayList<>();
	public ArrayList<Long> betListForbiddenDragon = new ArrayList<>();
	
	public long betSelectDefaultMinipoker = -1;
	public long betSelectDefaultSlot = -1;
	public long betSelectDefaultFruits = -1;
	public long betSelectDefaultHotVegas = -1;
	public boolean isCrossLogin = false;
	public long soTienRut;
	public boolean tuDongRutTien = false;
	
	public void startVibrate(){
	}
	
	/**
	 * Lazy creation with no locking; the first caller builds the instance.
	 */
	public static BaseInfo gI() {
		if (instance == null)  {  
            instance = new BaseInfo(); 
		}
		return instance;
	}
	
	/**
	 * Gated by isNhacNen, not isAmThanh. The isPlaying check keeps repeated calls from restarting
	 * the track. Looping is set after play, so the music keeps cycling until something stops it.
	 */
	public void startBkgAudio(){
		if (isNhacNen && media_bg_music != null) {
			if (!media_bg_music.isPlaying()) {
				media_bg_music.play();
				media_bg_music.setLooping(true);
			}
		}
	}

	/**
	 * stop() halts every playing instance of this Sound before play(), so the alert always
	 * restarts from the beginning and never overlaps itself.
	 */
	public void startAlertAudio(){
		if (isAmThanh && media_alert != null) {
			media_alert.stop();
			media_alert.play();
		}
	}
	
	
	/**
	 * Play ids of keyboard-click instances still tracked, oldest first; used with limit to cap
	 * overlap.
	 */
	Array<Long> mediaKeyboardIds = new Array<>();
	/**
	 * Most instances each pooled sound below may have tracked at once; the keyboard, card-deal,
	 * chip and win-chip queues all share it.
	 */
	int limit = 5;
	/**
	 * Lets clicks overlap but keeps at most limit tracked instances. For example, with 5 ids held,
	 * a sixth call stops the instance from the first call, drops its id, then plays and records
	 * the new one.
	 */
	public void startKeyboardNormal(){
		if (isAmThanh && media_keyboardNormal != null) {
			if (mediaKeyboardIds != null && mediaKeyboardIds.size >= limit ) {
				// stop(long) halts only the instance with that id, unlike the no-argument stop()
				// used by the single-instance helpers.
				media_keyboardNormal.stop(mediaKeyboardIds.get(0).longValue());
				mediaKeyboardIds.removeIndex(0);
			}
			// The id returned by play() is kept so this exact instance can be stopped once the
			// queue is full.
			long keyBoardId = media_keyboardNormal.play();
			mediaKeyboardIds.add(keyBoardId);
		}
	}
	
	Array<Long> mediaChiaBaiIds = new Array<>();
	/**
	 * Same capped-overlap pattern as startKeyboardNormal, with its own id queue and the shared
	 * limit of 5.
	 */
	public void startchiabaiAudio(){
		if (isAmThanh && media_chiabai != null) {
			if (mediaChiaBaiIds != null && mediaChiaBaiIds.size >= limit ) {
				media_chiabai.stop(mediaChiaBaiIds.get(0).longValue());
				mediaChiaBaiIds.removeIndex(0);
			}
			long keyBoardId = media_chiabai.play();
			mediaChiaBaiIds.add(keyBoardId);
		}
	}

	/**
	 * Starts only if not already playing and then loops; nothing in this class stops it.
	 */
	public void startCountDownAudio(){
		if (isAmThanh && media_countdown != null) {
			if (!media_countdown.isPlaying()) {
				media_countdown.play();
				media_countdown.setLooping(true);
			}
		}
	}

	public void startLostAudio(){
		if (isAmThanh && media_thua != null) {
			media_thua.stop();
			media_thua.play();
		}
	}

	public void startMessageAudio(){
		if (isAmThanh && media_message != null) {
			media_message.stop();
			media_message.play();
		}
	}

	/**
	 * Plays once without setting looping; the isPlaying guard stops a second start while a play is
	 * still running.
	 */
	public void startTimeCountAudio(){
		if (isAmThanh && media_timecount != null) {
			if (!media_timecount.isPlaying()) {
				media_timecount.play();
			}
		}
	}

	/**
	 * Single-instance restart like startAlertAudio.
	 */
	public void startToAudio(){
		if (isAmThanh && media_to != null) {
			media_to.stop();
			media_to.play();
		}
	}

	public void startWinAudio(){
		if (isAmThanh && media_thang != null) {
			media_thang.stop();
			media_thang.play();
		}
	}

	public void startShakingAudio(){
		if (isAmThanh && media_shaking != null) {
			media_shaking.stop();
			media_shaking.play();
		}
	}
	
	Array<Long> mediaChipIds = new Array<>();
	/**
	 * Chip sounds use the capped-overlap queue, so quick bets stack up to limit instances.
	 */
	public void startChipAudio(){
		if (isAmThanh && media_chip != null) {
			if (mediaChipIds != null && mediaChipIds.size >= limit ) {
				media_chip.stop(mediaChipIds.get(0).longValue());
				mediaChipIds.removeIndex(0);
			}
			long keyBoardId = media_chip.play();
			mediaChipIds.add(keyBoardId);
		}
	}
	
	Array<Long> mediaWinChipIds = new Array<>();
	/**
	 * Same queue pattern as startChipAudio, using its own id list for media_win_chip.
	 */
	public void startWinChipAudio(){
		if (isAmThanh && media_win_chip != null) {
			if (mediaWinChipIds != null && mediaWinChipIds.size >= limit ) {
				media_win_chip.stop(mediaWinChipIds.get(0).longValue());
				mediaWinChipIds.removeIndex(0);
			}
			long keyBoardId = media_win_chip.play();
			mediaWinChipIds.add(keyBoardId);
		}
	}
	
	public void startWinMinigameAudio(){
		if (isAmThanh && media_win_minigame != null) {
			media_win_minigame.stop();
			media_win_minigame.play();
		}
	}

	public void startMoveAudio(){
		if (isAmThanh && media_move != null) {
			media_move.stop();
			media_move.play();
		}
	}

	/**
	 * Generic single-instance restart for any Sound the caller passes; a null argument plays
	 * nothing.
	 */
	public void startAudio(Sound mediaAudio){
		if (isAmThanh && mediaAudio != null) {
			mediaAudio.stop();
			mediaAudio.play();
		}
	}

	/**
	 * Picks one of the given sounds uniformly at random and restarts it. A null array or a null
	 * pick plays nothing. Callers must pass at least one sound, because nextInt needs a positive
	 * bound.
	 */
	public void startAudioRandom(Sound... sounds){
		if (isAmThanh && sounds != null) {
			Sound sound = sounds[random.nextInt(sounds.length)];
			if (sound != null) {
				sound.stop();
				sound.play();
			}
		}
	}

	/**
	 * Short form for amounts of a million or more, full comma-grouped digits below that. For
	 * example, 2500000 gives "2.500M" and 999999 gives "999,999". Negative amounts are clamped to
	 * 0.
	 */
	public static String formatMoneyForEff(long money) {
		try {
			if (money < 0) {
				money = 0;
			}
			// Integer division: 2500000 / 1000000 = 1 remainder aside gives 2, and 2500000 %
			// 1000000 / 1000 = 500 thousands.
			long million = money / 1000000;
			if (million > 0) {
				long thousand = money % 1000000 / 1000;
				// Exact millions drop the fraction, so 3000000 gives "3M".
				if (money % 1000000 == 0) {
					strMoney = million + "M";
				} else if (thousand >= 100) {
					strMoney = million + "." + thousand + "M";
				} else if (thousand >= 10) {
					// Zero-pads the thousands to three digits: 1050000 gives thousand 50 and
					// "1.050M", and 1005000 gives "1.005M".
					strMoney = million + ".0" + thousand + "M";
				} else {
					strMoney = million + ".00" + thousand + "M";
				}
			} else if (strMoney.length() >= 0) {
				strMoney = formatMoneyDetailNoUnit(money);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strMoney;
	}

	/**
	 * Three tiers. Millions become "N.tttM" as in formatMoneyForEff, thousands become "N.hK" with
	 * one truncated digit, and smaller amounts stay plain. For example, 1234567 gives "1.234M",
	 * 1500 gives "1.5K", 1050 gives "1K" and 999 gives "999".
	 */
	public static String formatMoneyNoUnit(long money) {
		try {
			if (money < 0) {
				money = 0;
			}
			long million = money / 1000000;
			if (million > 0) {
				long thousand = money % 1000000 / 1000;
				if (money % 1000000 == 0) {
					strMoney = million + "M";
				} else if (thousand >= 100) {
					strMoney = million + "." + thousand + "M";
				} else if (thousand >= 10) {
					strMoney = million + ".0" + thousand + "M";
				} else {
					strMoney = million + ".00" + thousand + "M";
				}
			} else {
				long thousand = money / 1000;
				if (thousand > 0) {
					// Keeps only the hundreds digit and truncates, so 1999 gives "1.9K" rather
					// than rounding up to 2K.
					long hundred = money % 1000 / 100;
					if (hundred > 0) {
						strMoney = thousand + "." + hundred + "K";
					} else if (strMoney.length() >= 0) {
						strMoney = thousand + "K";
					}
				} else if (strMoney.length() >= 0) {
					// Under 1000 the bare number is shown, so 0 gives "0".
					strMoney = "" + money;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strMoney;
	}

	/**
	 * Same tiers and results as formatMoneyNoUnit. For example, 2000000 gives "2M" and 12300 gives
	 * "12.3K".
	 */
	public static String formatMoney(long money) {
		try {
			if (money < 0) {
				money = 0;
			}
			long million = money / 1000000;
			if (million > 0) {
				long thousand = money % 1000000 / 1000;
				if (money % 1000000 == 0) {
					strMoney = million + "M";
				} else if (thousand >= 100) {
					strMoney = million + "." + thousand + "M";
				} else if (thousand >= 10) {
					strMoney = million + ".0" + thousand + "M";
				} else {
					strMoney = million + ".00" + thousand + "M";
				}
			} else {
				long thousand = money / 1000;
				if (thousand > 0) {
					long hundred = money % 1000 / 100;
					if (hundred > 0) {
						strMoney = thousand + "." + hundred + "K";
					} else if (strMoney.length() >= 0) {
						strMoney = thousand + "K";
					}
				} else if (strMoney.length() >= 0) {
					strMoney = "" + money;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strMoney;
	}

	/**
	 * Unlike the other short formatters, it has no exact-million case: 2000000 gives "2.000M".
	 * Below a million the K and plain tiers match formatMoney.
	 */
	public static String formatMoneyWithIcon(long money) {
		try {
			if (money < 0) {
				money = 0;
			}
			long million = money / 1000000;
			if (million > 0) {
				long thousand = money % 1000000 / 1000;
				if (thousand >= 100) {
					strMoney = million + "." + thousand + "M";
				} else if (thousand >= 10) {
					strMoney = million + ".0" + thousand + "M";
				} else {
					strMoney = million + ".00" + thousand + "M";
				}
			} else {
				long thousand = money / 1000;
				if (thousand > 0) {
					long hundred = money % 1000 / 100;
					if (hundred > 0) {
						strMoney = thousand + "." + hundred + "K";
					} else if (strMoney.length() >= 0) {
						strMoney = thousand + "K";
					}
				} else if (strMoney.length() >= 0) {
					strMoney = "" + money;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strMoney;
	}

	// Groups the digits in threes separated by commas.
	public static String formatMoneyDetailWithIcon(long money) {
		String result = "";
		// Negative amounts are clamped to 0 before grouping, so -5 gives "0".
		String digits = "" + (money < 0 ? 0 : money);
		String reversed = "";
		// Builds the digits back to front and inserts a comma after every third one. For 1234567
		// this gives "765,432,1".
		for (int i = 0; i < digits.length(); i++) {
			reversed = reversed + digits.charAt(digits.length() - i - 1);
			// The i < length-1 test skips a comma after the last digit, so 123456 gives "654,321"
			// and no leading comma after reversal.
			if ((i + 1) % 3 == 0 && i < digits.length() - 1) {
				reversed = reversed + ",";
			}
		}
		// Reverses the string back into reading order: "765,432,1" becomes "1,234,567".
		for (int i = 0; i < reversed.length(); i++) {
			result = result + reversed.charAt(reversed.length() - i - 1);
		}
		return result;
	}

	// Groups the digits in threes separated by commas.
	public static String formatMoneyDetail(long money) {
		String result = "";
		// Same reverse, group and reverse-back steps as formatMoneyDetailWithIcon. For example,
		// 1000 gives "1,000".
		String digits = "" + (money < 0 ? 0 : money);
		String reversed = "";
		for (int i = 0; i < digits.length(); i++) {
			reversed = reversed + digits.charAt(digits.length() - i - 1);
			if ((i + 1) % 3 == 0 && i < digits.length() - 1) {
				reversed = reversed + ",";
			}
		}
		for (int i = 0; i < reversed.length(); i++) {
			result = result + reversed.charAt(reversed.length() - i - 1);
		}
		return result;
	}

	// Groups the digits in threes separated by commas.
	public static String formatMoneyDetailNoUnit(long money) {
		String result = "";
		// Same algorithm again; formatMoneyForEff uses this for amounts below a million, such as
		// 50000 giving "50,000".
		String digits = "" + (money < 0 ? 0 : money);
		String reversed = "";
		for (int i = 0; i < digits.length(); i++) {
			reversed = reversed + digits.charAt(digits.length() - i - 1);
			if ((i + 1) % 3 == 0 && i < digits.length() - 1) {
				reversed = reversed + ",";
			}
		}
		for (int i = 0; i < reversed.length(); i++) {
			result = result + reversed.charAt(reversed.length() - i - 1);
		}
		return result;
	}
	
	public Sound media_alert;
	public Sound media_message;
	public Music media_bg_music;
	public Sound media_keyboardNormal;
	public Sound media_chiabai;
	public Music media_timecount;
	public Sound media_thang;
	public Sound media_thua;
	public Music media_countdown;
	public Sound media_to;
	public Sound media_nohu;
	public Sound media_win_minigame;
	public Sound media_shaking;
	public Sound media_chip;
	public Sound media_move;
	public Sound media_win_chip;
	
	public Sound tlmn_boqua2;
	public Sound tlmn_boqua4;
	public Sound tlmn_chat2;
	public Sound tlmn_chat3;
	public Sound tlmn_danhbo2;
	public Sound tlmn_danhbo3;
	public Sound tlmn_danhdoi2;
	public Sound tlmn_danhdoi5;
	public Sound tlmn_danhle1;
	public Sound tlmn_danhle6;
	public Sound tlmn_doihai1;
	public Sound tlmn_doihai2;
	public Sound tlmn_endgame1;
	public Sound tlmn_endgame2;
	public Sound tlmn_haine1;
	public Sound tlmn_haine3;
	public Sound tlmn_thua;
	
	public Sound u_xuong;
	public Sound u_thong;
	public Sound u_chi;
	public Sound u_thienu;
	public Sound u_diau;
	public Sound u_tom;
	public Sound u_haitom;
	public Sound u_batom;
	public Sound u_bontom;
	public Sound u_leo;
	public Sound u_haileo;
	public Sound u_bonleo;
	public Sound u_bachdinh;
	public Sound u_tamdo;
	public Sound u_kinhtuchi;
	public Sound u_thapthanh;
	public Sound u_cothienkhai;
	public Sound u_haithienkhai;
	public Sound u_bathienkhai;
	public Sound u_bonthienkhai;
	public Sound u_cobon;
	public Sound u_haibon;
	public Sound u_babon;
	public Sound u_bonbon;
	public Sound u_ubon;
	public Sound u_cochiu;
	public Sound u_haichiu;
	public Sound u_bachiu;
	public Sound u_bonchiu;
	public Sound u_chiuu;
	public Sound u_bachthu;
	public Sound u_bachthuchi;
	public Sound u_khongchan;
	public Sound u_hoaroicuaphat;
	public Sound u_caloisandinh;
	public Sound u_nhalauxehoi;
	public Sound u_nguongbatca;
	public Sound u_baleo;

	public Sound chan_anchoso;
	public Sound chan_angidanhnay;
	public Sound chan_anluon;
	public Sound chan_anngon;
	public Sound chan_baovecheocanh;
	public Sound chan_batchep;
	public Sound chan_cakheo;
	public Sound chan_chiu;
	public Sound chan_chonggay;
	public Sound chan_cuocdat;
	public Sound chan_dinotluon;
	public Sound chan_duoian;
	public Sound chan_duoidung;
	public Sound chan_duoiluon;
	public Sound chan_hetbatroi;
	public Sound chan_hetcuuroi;
	public Sound chan_hetlucroi;
	public Sound chan_hetnguroi;
	public Sound chan_hettamroi;
	public Sound chan_hetthatroi;
	public Sound chan_hetturoi;
	public Sound chan_nguchua;
	public Sound chan_nguvangoichichi;
	public Sound chan_nhairoi;
	public Sound chan_oihetnhiroi;
	public Sound chan_thatvong;
	public Sound chan_tuxebo;
	public Sound chan_uluon;
	public Sound chan_uroi;

	public Sound maubinh_bacaisanh;
	public Sound maubinh_bacaithung;
	public Sound maubinh_bet;
	public Sound maubinh_binhlung2;
	public Sound maubinh_chi1;
	public Sound maubinh_chi2;
	public Sound maubinh_chi3;
	public Sound maubinh_culuchi2;
	public Sound maubinh_hoachi;
	public Sound maubinh_lucphebon;
	public Sound maubinh_sanhrong;
	public Sound maubinh_sanhrongcuon;
	public Sound maubinh_thangbachi;
	public Sound maubinh_thuabachi;
	public Sound maubinh_thungphasanh;
	public Sound maubinh_thungphasanhchi2;
	public Sound maubinh_tuquy;
	public Sound maubinh_tuquychi2;
	public Sound maubinh_xamchichi3;
	public Sound maubinh_xamchilucphebon;

	public Sound phom_an2quan1;
	public Sound phom_an2quan4;
	public Sound phom_anchot1;
	public Sound phom_anchot4;
	public Sound phom_anquan2;
	public Sound phom_anquan4;
	public Sound phom_endgame1;
	public Sound phom_endgame2;
	public Sound phom_thua;
	public Sound phom_u1;
	public Sound phom_u4;
	public Sound phom_uden1;
	public Sound phom_uden3;

	public Sound poker_bet2;
	public Sound poker_bet3;
	public Sound poker_call1;
	public Sound poker_call3;
	public Sound poker_fold2;
	public Sound poker_fold3;
	public Sound poker_thua;

	public Sound react_beer;
	public Sound react_bomb;
	public Sound react_dog;
	public Sound react_hoahong;
	public Sound react_nem;
	
	/**
	 * Queues one run action per entry of kieuUs as a single Stage sequence, with a 1-second gap
	 * after each entry that has a loaded sound. For example, {2, 7} with both loaded becomes
	 * run(u_thong), delay 1, run(u_haitom), delay 1. The sounds play as the stage acts over time,
	 * not during this call.
	 */
	public void startAudioU(final	byte[] kieuUs, Stage stage) {
		ArrayList<Action> actions = new ArrayList<Action>();
		for (int i = 0; i < kieuUs.length; i++) {
			final int index = i;
			actions.add(Actions.run(new Runnable() {
				@Override
				public void run() {
					// The sound is looked up again when the action runs, so a handle that is null
					// at that moment is skipped instead of failing.
					if (getSoundU(kieuUs[index]) != null) {
						startAudio(getSoundU(kieuUs[index]));
					}
				}
			}));
			// The delay is added only for a loaded sound, so unloaded entries add no silent pause
			// to the sequence.
			if(getSoundU(kieuUs[i]) != null) {
				actions.add(Actions.delay(1));
			}
		}
		// Actions.sequence takes varargs, so the list is copied into an array of matching length.
		Action[] arrActions = new Action[actions.size()];
		for (int i = 0; i < arrActions.length; i++) {
			arrActions[i] = actions.get(i);
		}
		stage.addAction(Actions.sequence(arrActions));
	}
	
	/**
	 * Any id outside 1–4, including 0 and negatives, falls back to react_nem; startAudio then does
	 * nothing if that handle is null.
	 */
	public void startReactAudio(int idReact){
		/**
		 * 1 hoahong, 2 bia, 3 cho, 4 bom
		 */
		Sound sound = react_nem;
		switch (idReact) {
			case 1: {
				sound = react_hoahong;
			}
			break;
			case 2: {
				sound = react_beer;
			}
			break;
			case 3: {
				sound = react_dog;
			}
			break;
			case 4: {
				sound = react_bomb;
			}
			break;
		}
		startAudio(sound);
	}

	/**
	 * Switches on index - 1, so index 1 maps to u_xuong and index 37 to u_nguongbatca. Any other
	 * value, including 0 and anything above 37, returns u_babon. The result can still be null if
	 * that field was never loaded.
	 */
	public Sound getSoundU(int index) {
		Sound _U = null;
		switch (index - 1) {
			case 0: {
				_U = u_xuong;
			}
			break;
			case 1: {
				_U = u_thong;
			}
			break;
			case 2: {
				_U = u_chi;
			}
			break;
			case 3: {
				_U = u_thienu;
			}
			break;
			case 4: {
				_U = u_diau;
			}
			break;
			case 5: {
				_U = u_tom;
			}
			break;
			case 6: {
				_U = u_haitom;
			}
			break;
			case 7: {
				_U = u_batom;
			}
			break;
			case 8: {
				_U = u_bontom;
			}
			break;
			case 9: {
				_U = u_leo;
			}
			break;
			case 10: {
				_U = u_haileo;
			}
			break;
			case 11: {
				_U = u_bonleo;
			}
			break;
			case 12: {
				_U = u_bachdinh;
			}
			break;
			case 13: {
				_U = u_tamdo;
			}
			break;
			case 14: {
				_U = u_kinhtuchi;
			}
			break;
			case 15: {
				_U = u_thapthanh;
			}
			break;
			case 16: {
				_U = u_cothienkhai;
			}
			break;
			case 17: {
				_U = u_haithienkhai;
			}
			break;
			case 18: {
				_U = u_bathienkhai;
			}
			break;
			case 19: {
				_U = u_bonthienkhai;
			}
			break;
			case 20: {
				_U = u_cobon;
			}
			break;
			case 21: {
				_U = u_haibon;
			}
			break;
			case 22: {
				_U = u_babon;
			}
			break;
			case 23: {
				_U = u_bonbon;
			}
			break;
			case 24: {
				_U = u_ubon;
			}
			break;
			case 25: {
				_U = u_cochiu;
			}
			break;
			case 26: {
				_U = u_haichiu;
			}
			break;
			case 27: {
				_U = u_bachiu;
			}
			break;
			case 28: {
				_U = u_bonchiu;
			}
			break;
			case 29: {
				_U = u_chiuu;
			}
			break;
			case 30: {
				_U = u_bachthu;
			}
			break;
			case 31: {
				_U = u_bachthuchi;
			}
			break;
			case 32: {
				_U = u_khongchan;
			}
			break;
			case 33: {
				_U = u_hoaroicuaphat;
			}
			break;
			case 34: {
				_U = u_caloisandinh;
			}
			break;

			case 35: {
				_U = u_nhalauxehoi;
			}
			break;
			case 36: {
				_U = u_nguongbatca;
			}
			break;
			default: {
				_U = u_babon;
			}
			break;
		}
		return _U;
	}
	
	/**
	 * Returns facebookIdSupportFake while storeConfig's flag check is true, and facebookIdSupport
	 * otherwise.
	 */
	public String getFacebookIdSupport(){
		if (storeConfig.inReview()) {
			return facebookIdSupportFake;
		}
		return facebookIdSupport;
	}
	
	/**
	 * Compares the saved preference language with two codes from Res: the first gives 0, the
	 * second gives 2, and any other value gives 1. It reads through gI(), so it needs the
	 * singleton's game and myPref already set.
	 */
	public byte getCodeLangForServer(){
		if (gI().game.myPref.getLang().equals(Res.language_code)) {
			return (byte) 0;
		} else if (gI().game.myPref.getLang().equals(Res.language_code_vi)) {
			return (byte) 2;
		} else {
			return (byte) 1;
		}
	}
	
	/**
	 * Checks the five slot dialogs in a fixed order (Hot Vegas, the dialogSlot game 12, Angkor
	 * Temple, Forbidden Dragon, Fruits). It returns the name of the first one auto-spinning, or ""
	 * when none is. Needs mainScreen and those dialogs to exist.
	 */
	public String getGameSlotStillAutoSpin(){
		if (gI().game.mainScreen.dialogHotVegas.isAuTo()) {
			return getGameNameByGameId(17);
		} else if (gI().game.mainScreen.dialogSlot.isAuTo()) {
			return getGameNameByGameId(12);
		} else if (gI().game.mainScreen.dialogAngkorTemple.isAuTo()) {
			return getGameNameByGameId(15);
		} else if (gI().game.mainScreen.dialogForbiddenDragon.isAuTo()) {
			return getGameNameByGameId(16);
		} else if (gI().game.mainScreen.dialogFruits.isAuTo()) {
			return getGameNameByGameId(13);
		}
		return "";
	}

	/**
	 * Only the thirteen listed ids have names; any other id, such as 2, 3, 8 or 14, returns "".
	 */
	public String getGameNameByGameId(int gameId) {
		String name = "";
		switch (gameId) {
			case 1:
				name = "Teang Len";
				break;
			case 4:
				name = "Bear Barang";
				break;
			case 5:
				name = "Kla Klouk";
				break;
			case 6:
				name = "Baccarat";
				break;
			case 7:
				name = "Ses Ku";
				break;
			case 9:
				name = "Catte";
				break;
			case 10:
				name = "MiniPoker";
				break;
			case 11:
				name = "Big Small";
				break;
			case 12:
				name = "Easter Eggs";
				break;
			case 13:
				name = "Fruits 777";
				break;
			case 15:
				name = "Angkor Temple";
				break;
			case 16:
				name = "Forbidden Dragon";
				break;
			case 17:
				name = "Hot Vegas";
				break;
		}
		return name;
	}
	
	/**
	 * Same id set as getGameNameByGameId with spaces removed from the names; unlisted ids return
	 * "".
	 */
	public String getGameNameCodeByGameId(int gameId) {
		String name = "";
		switch (gameId) {
			case 1:
				name = "TeangLen";
				break;
			case 4:
				name = "BearBarang";
				break;
			case 5:
				name = "KlaKlouk";
				break;
			case 6:
				name = "Baccarat";
				break;
			case 7:
				name = "SesKu";
				break;
			case 9:
				name = "Catte";
				break;
			case 10:
				name = "MiniPoker";
				break;
			case 11:
				name = "BigSmall";
				break;
			case 12:
				name = "EasterEggs";
				break;
			case 13:
				name = "Fruits777";
				break;
			case 15:
				name = "AngkorTemple";
				break;
			case 16:
				name = "ForbiddenDragon";
				break;
			case 17:
				name = "HotVegas";
				break;
		}
		return name;
	}
	
	/**
	 * Same id set as the name lookups; any unlisted id keeps the default Color.WHITE.
	 */
	public Color getColorByGameId(int gameId) {
		Color color = Color.WHITE;
		switch (gameId) {
			case 1:
				color = Color.RED;
				break;
			case 4:
				color = Color.OLIVE;
				break;
			case 5:
				color = Color.CHARTREUSE;
				break;
			case 6:
				color = Color.FOREST;
				break;
			case 7:
				color = Color.FIREBRICK;
				break;
			case 9:
				color = Color.CORAL;
				break;
			case 10:
				color = Color.GOLD;
				break;
			case 11:
				color = Color.GOLDENROD;
				break;
			case 12:
				color = Color.GREEN;
				break;
			case 13:
				color = Color.YELLOW;
				break;
			case 15:
				color = Color.NAVY;
				break;
			case 16:
				color = Color.ROYAL;
				break;
			case 17:
				color = Color.PINK;
				break;
		}
		return color;
	}

}
