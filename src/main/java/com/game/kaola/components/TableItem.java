/*
 * Plain holder for a table listing; name and masid start empty, and lock and the other numbers
 * start at 0.
 */
package com.game.kaola.components;

public class TableItem {

	public String 	name 	= "";
	public int 		id,
			maxUser;

	public long  	money,
			needMoney,
			maxMoney;

	public int 		nUser,
			rateJackpot,
			status;

	public String 	masid = "";

	public int 		lock = 0;

	public TableItem() {
	}
}
