/*
 * Plain holder for one message: five strings, two type bytes, three ints, a money amount and a
 * boolean.
 */
package com.game.kaola.components;

public class MessInfo {

	public String 	title		,
					titleEN		,
					guitu		,
					noiDung,
					guiLuc;
	public byte    type;
	public int 		id,
					isread,
					typeCard;
	public long		money;
	public byte		typeMess;
	public boolean	isGetMoney;

	public MessInfo() {
	}
}
