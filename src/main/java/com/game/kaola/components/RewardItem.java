/*
 * Plain holder of a reward row: four strings and a price.
 */
package com.game.kaola.components;

public class RewardItem {

	public String 	giftname,
					name,
					full_name,
					time;
	public long		price;
	public RewardItem() {
	}
}
