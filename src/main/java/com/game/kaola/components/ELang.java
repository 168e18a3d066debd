/*
 * Five language constants whose ordinals follow declaration order, with EN as 0.
 */
package com.game.kaola.components;

public enum ELang {

	EN, VI, TH, MY, KM;
	
	private ELang() {
	}
}
