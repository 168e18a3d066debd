/*
 * Holds one seat's player data; the constructor starts the three strings empty, and clone() builds
 * a copy field by field.
 */
package com.game.kaola.components;

public class PlayerInfo {

	public String 		name,
			full_name,
			url_avatar;
	public boolean		isReady,
			isMaster,
			isVisibleInvite;

	public byte gender;

	public long 		money,
			folowMoney;
	public int 		posServer,
			pos;

	public PlayerInfo() {
		name = "";
		full_name = "";
		url_avatar = "";
	}
	/**
	 * Copies all eleven fields into a new object, so changing the copy's fields later never alters
	 * the original; the strings are shared, which is harmless because they are immutable.
	 */
	@Override
	public PlayerInfo clone() {
		PlayerInfo newClone = new PlayerInfo();
		newClone.name 			= name;
		newClone.full_name 		= full_name;
		newClone.isReady 		= isReady;
		newClone.isMaster 		= isMaster;
		newClone.money 			= money;
		newClone.folowMoney 	= folowMoney;
		newClone.posServer 		= posServer;
		newClone.pos 			= pos;
		newClone.isVisibleInvite = isVisibleInvite;
		newClone.gender = gender;
		newClone.url_avatar = url_avatar;
		return newClone;
	}
}
