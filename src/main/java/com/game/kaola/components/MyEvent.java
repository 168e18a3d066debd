/*
 * Plain holder for an event: eight string fields plus a game id byte.
 */
package com.game.kaola.components;

public class MyEvent {

	public String title		,
					bannerLink,
					content,
					link,
					dateOpen,
					dateEnd,
					contentLocal,
					titleLocal;
	public byte		gameId;
	public MyEvent() {
	}
}
