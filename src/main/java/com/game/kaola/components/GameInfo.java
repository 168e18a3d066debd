/*
 * Public fields only: a status byte, three ints, two time strings and a type byte.
 */
package com.game.kaola.components;

public class GameInfo {

	public byte		status;
	public int		id, index, indexWeb;
	public String 	timeOpen,
					timeClose;
	public byte		typeSpecial;

	public GameInfo() {
	}
}
