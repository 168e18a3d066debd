/*
 * Plain holder: a player id string, a money amount and a bet type byte.
 */
package com.game.kaola.components;

public class SubMaster {
	
	public String  	idPlayer;
	public long		money;
	public byte		typeBet;

	public SubMaster() {
	}
}
