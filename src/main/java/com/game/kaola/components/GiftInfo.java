/*
 * Plain public-field holder for a gift: three strings, three ints and two longs.
 */
package com.game.kaola.components;

public class GiftInfo {

	public String 	name,
					links,
					telco;
	public int 		id,
			cost,
			type;
	public long		price,
					reqMoney;
	public GiftInfo() {
	}
}
