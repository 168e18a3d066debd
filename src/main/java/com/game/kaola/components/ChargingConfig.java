/*
 * Holds four boolean flags, named for charging methods, all false by default.
 */
package com.game.kaola.components;

public class ChargingConfig {

	public boolean	isSMS,
			isSMS9029,
			isIAP,
			isTelco;
	public ChargingConfig() {
	}
}
