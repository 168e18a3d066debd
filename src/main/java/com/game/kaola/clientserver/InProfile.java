/*
 * Mutable holder for one profile entry; the constructor stores its five arguments in public fields
 * unchanged.
 */
package com.game.kaola.clientserver;

public class InProfile {
	public String name;
	public String value;
	public int type;
	public boolean isDaMoi;
	public String full_name;
	public InProfile(String name, String value, int type,boolean isDaMoi,String full_name) {
		super();
		this.name = name;
		this.value = value;
		this.type = type;
		this.isDaMoi=isDaMoi;
		this.full_name = full_name;
    }
	
	
}
