/*
 * Result holder whose constructor sizes bet to six entries and rs to four, all starting at zero or
 * false.
 */
package com.game.kaola.components;

public class KQXocDia {

	public String 	note;
	public long[]	bet;
	public boolean[] rs;
	public long 	win;
	public boolean 	isMaster;
	public KQXocDia() {
		bet 	= new long[6];
		rs 		= new boolean[4];
	}
}
