/*
 * Plain holder with moneyCharge as a string, moneyGet as a long, and a key.
 */
package com.game.kaola.components;

public class Product {

	public String 	moneyCharge;
	public long	moneyGet;
	public String	key;
	public Product() {
	}
}
