/*
 * Plain data holder with an integer id and four public string fields.
 */
package com.game.kaola.components;

public class DealProviderInfo {
	
	public int id;
	public String name,
			img,
			link,
			status;

	public DealProviderInfo() {
	}
}
