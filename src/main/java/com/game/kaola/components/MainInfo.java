/*
 * Holds a player's account data as public fields: profile strings that start empty rather than
 * null, money, level, counters and free-spin counts, plus arrays that stay null until something
 * assigns them.
 */
package com.game.kaola.components;

public class MainInfo {

	public byte 	gender ;
	public int 	type,
			soLuotQuay,
			soLanThang,
			soLanThua,
			maxWithdraw,
			minWithdraw;

	public long  	totalIn,
			totalOut,
			coinExchange,
			soTienMax;
	/**
	 * score, listAvatar, listNameAvatar and cardName start null and must be set before they are
	 * read.
	 */
	public int[][]  score;
	public int[]  	listAvatar;
	public String[] listNameAvatar;
	public String 	avt_url 	= "",
			idPlayer 	= "",
			namePlayer 	= "",
			birthday 	= "",
			address 	= "",
			status 		= "",
			email 		= "",
			cmnd 		= "";
	public boolean 	editedName;
	public String 	phoneNumber = "";
	public long		money 		= 0;
	public int		level 		= 1;
	/**
	 * Unlike the other profile strings this one has no empty default, so it starts null.
	 */
	public String 	LanDangNhapCuoi;
	public long		timeRuongServer = 0;

	public String[] cardName;

	public int 	soLanKich		= 0,
			useGiftCode 	= 0,
			typeDealAccount	= 1;
	public int	luotQuayMiniGameFree=0,
			luotQuayMiniPokerFree = 0,
			luotQuayMiniSlotFree = 0;
	public String 	phoneNumberWithdraw 	= "",
			wingNumberWithdraw	= "";
	public boolean	isAG				= false;
	public boolean 	isSit 				= false;

}
