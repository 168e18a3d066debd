/*
 * Pair of ints, nap and nhanduoc, both set by the only constructor.
 */
package com.game.kaola.components;

public class TyGia {

	public int nap, nhanduoc;

	public TyGia(int _nap, int _nhanduoc) {
		nap = _nap;
		nhanduoc = _nhanduoc;
	}
}
