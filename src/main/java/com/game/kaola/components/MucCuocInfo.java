/*
 * Holds three money values: a base amount with its minimum and maximum.
 */
package com.game.kaola.components;

public class MucCuocInfo {
	
	public long	money,
				minMoney,
				maxMoney;

	public MucCuocInfo() {
	}
}
