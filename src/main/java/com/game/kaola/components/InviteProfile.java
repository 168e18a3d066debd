/*
 * Holds one invite entry; the constructor sets every field and takes full_name last, although it
 * is declared third.
 */
package com.game.kaola.components;

public class InviteProfile {

	public String name,
			value,
			full_name;
	public int type;
	public boolean	isDaMoi;

	public InviteProfile(String _name, String _value, int _type, boolean _isDaMoi, String full_name) {
		name 	= _name;
		value	= _value;
		type	= _type;
		isDaMoi	= _isDaMoi;
		this.full_name = full_name;
	}
}
