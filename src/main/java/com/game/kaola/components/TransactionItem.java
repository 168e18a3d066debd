/*
 * Plain holder of one transaction: status, amounts, request time, id and gift name.
 */
package com.game.kaola.components;

public class TransactionItem {

	public int 		status,
			moneyReal;

	public String 	request_time,
			trans_id,
			giftname;

	public long		moneyCoin;

	public TransactionItem() {
	}
}
