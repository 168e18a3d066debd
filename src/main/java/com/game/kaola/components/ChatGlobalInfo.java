/*
 * Plain holder for a chat entry's player name, money and two byte codes.
 */
package com.game.kaola.components;

public class ChatGlobalInfo {
	
	public String 	playerName;
	public long		money ;
	public byte  	gameId,
					type	;

	public ChatGlobalInfo() {
	}
}
