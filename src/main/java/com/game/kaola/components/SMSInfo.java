/*
 * Holds one SMS charging option's port, syntax texts, amounts and message text.
 */
package com.game.kaola.components;

public class SMSInfo {

	public long moneyCharge	,
			moneyGet	;
	public String 	syntax,
			syntaxVT,
			port	,
			mess	;


	/**
	 * Arguments run port, syntax, alternate syntax, then the two amounts; neither constructor sets
	 * mess, so it stays null.
	 */
	public SMSInfo(String _port	, String _sy, String _syVT, long _inMoney, long _getMoney ) {
		moneyCharge	= _inMoney	;
		moneyGet	= _getMoney	;
		syntax		= _sy;
		syntaxVT	= _syVT;
		port		= _port	;
	}

	public SMSInfo(String _port	, String _sy, long _inMoney, long _getMoney ) {
		moneyCharge	= _inMoney	;
		moneyGet	= _getMoney	;
		syntax		= _sy;
		// Reuses the single syntax for syntaxVT.
		syntaxVT	= _sy;
		port		= _port	;
	}

	public SMSInfo() {
	}
}
