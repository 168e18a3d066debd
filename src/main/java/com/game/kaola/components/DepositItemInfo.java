/*
 * Plain holder for one deposit item: ids, price, coin amounts, three marker flags and a link.
 */
package com.game.kaola.components;

public class DepositItemInfo {

	public int 		id, providerId, extra;
	public double	price;
	public boolean isBestValue,
			isMostPopular,
			isLucky;
	public long 	coinGet,
			coinWas;
	public String 	link;
	public DepositItemInfo() {
	}
}
