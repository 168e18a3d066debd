/*
 * Plain holder for a result entry with card bytes, a name, money, two type codes and a rank.
 */
package com.game.kaola.components;

public class InfoWinTo {

	public byte[] arrCard;
	public String name;
	public long		money;
	public byte		type,
					typeCard;
	public int rank;

	public InfoWinTo() {
	}
}
