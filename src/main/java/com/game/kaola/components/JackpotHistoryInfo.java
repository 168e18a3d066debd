/*
 * Plain holder of one jackpot record: a name, a time string, a bet and a win.
 */
package com.game.kaola.components;

public class JackpotHistoryInfo {

	public String 	name,
					time;
	public long 	bet,
					win;
	public JackpotHistoryInfo() {
	}
}
