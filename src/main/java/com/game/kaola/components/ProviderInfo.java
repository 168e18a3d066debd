/*
 * Plain holder for a provider: an id and nine strings, three of them the ...Local counterparts.
 */
package com.game.kaola.components;

public class ProviderInfo {

	public String name,
				img,
				link,
				subTitle,
				desc,
				special,
				subTitleLocal,
				descLocal,
				specialLocal;
	public int id;
	public ProviderInfo() {
	}
}
