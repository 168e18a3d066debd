/*
 * Converts between the plain int card ids used by callers and the CardArrayPhom and LogicPhom phom
 * logic, and adds helpers for ordering hands and reshaping arrays. A card id splits into suit id /
 * 13 and rank id % 13, read through getCardInfo. Each wrapper builds CardArrayPhom objects from
 * arrays, calls the matching LogicPhom method and turns the result back into int arrays. The
 * remaining methods are stateless array, list, Vector and byte conversions.
 */
package com.game.kaola.utils;

import com.game.kaola.logicgame.phom.Card;
import com.game.kaola.logicgame.phom.CardArrayPhom;
import com.game.kaola.logicgame.phom.LogicPhom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class BrigdeToLogic {
	/**
	 * Selection sort on rank only (id % 13), done in place; the same array is returned. Suit is
	 * ignored and the swaps are not stable, so cards of equal rank may end up in any suit order.
	 */
	public static int[] sort(int[] arrCard) {
		int length = arrCard.length;
		int i, j, min;
		for (i = 0; i < length - 1; i++) {
			min = i;
			for (j = i + 1; j < length; j++) {
				if (getCardInfo(arrCard[j])[1] < getCardInfo(arrCard[min])[1]) {
					min = j;
				}
			}

			int temp = arrCard[i];
			arrCard[i] = arrCard[min];
			arrCard[min] = temp;
		}

		return arrCard;
	}

	/**
	 * For example, 27 gives {2, 1}. A negative id gives a negative rank, which is why callers
	 * filter to 0..51 where it matters.
	 */
	public static int[] getCardInfo(int c) {
		int color = c / 13;
		int cardNb = c % 13;
		return new int[] { color, cardNb };
	}

	public static int[][] getAvailableMatch(int[] cardArr, int[] droppedCard) {
		int[][] match = null;
		// arrayToListCard drops dropped-card ids outside 0..51 before LogicPhom sees them, and
		// each match becomes one row of card ids.
		CardArrayPhom cardArrPhom = new CardArrayPhom(cardArr);
		LogicPhom.MatchResult matchResult = LogicPhom.getAvailableMatch(cardArrPhom,
				arrayToListCard(droppedCard));
		match = new int[matchResult.resultMatchs.size()][];
		for (int i = 0; i < matchResult.resultMatchs.size(); i++) {
			match[i] = matchResult.resultMatchs.get(i).toCardIdArray();
		}
		return match;
	}

	public static int[] getSendCard(int[] cardArr,
			Map<String, int[][]> freePossibleMatch) {
		int[] sendCard = null;
		CardArrayPhom cardArr_ = new CardArrayPhom(cardArr);
		// Rebuilds the caller's int card groups as lists of CardArrayPhom, passing each group
		// through LogicPhom.getFreePossibleMatch first.
		Map<String, ArrayList<CardArrayPhom>> freePossibleMatch_ = new HashMap<String, ArrayList<CardArrayPhom>>();
		Iterator<String> used = freePossibleMatch.keySet().iterator();
		while (used.hasNext()) {
			String key = used.next();
			ArrayList<CardArrayPhom> values = new ArrayList<CardArrayPhom>();
			for (int i = 0; i < freePossibleMatch.get(key).length; i++) {
				values.add(LogicPhom.getFreePossibleMatch(null, new CardArrayPhom(
						freePossibleMatch.get(key)[i]), new ArrayList(), null));
			}
			freePossibleMatch_.put(key, values);
		}
		cardArr_.printCardArray();
		// A null result is passed on as null. Otherwise the returned card ids are the map's keys,
		// in whatever order its key set yields.
		Map rs_card = LogicPhom.sendCard(cardArr_, freePossibleMatch_);
		if (rs_card == null) {
			return null;
		}
		ArrayList<Integer> sendCardArr = new ArrayList<Integer>();
		for (Integer card : (Set<Integer>) rs_card.keySet()) {
			sendCardArr.add(card);
		}
		sendCard = new int[sendCardArr.size()];
		for (int i = 0; i < sendCard.length; i++) {
			sendCard[i] = sendCardArr.get(i);
		}
		return sendCard;
	}

	public static int[] sortPlayerHand(int[] srcCard_, int[] usedCard_) {
		CardArrayPhom cardArr_ = new CardArrayPhom(srcCard_);
		return LogicPhom.sortPlayerHand(cardArr_, arrayToListCard(usedCard_))
				.toCardIdArray();
	}

	public static int[][] checkPhom(int[] cardArr, int[] usedCard) {
		return null;
	}

	/**
	 * Puts the dstCards ids first (only those in 0..51, row by row), then remaining cards that sit
	 * next to a related card, then the rest. Example: srcCards {0, 1, 13, 20} with dstCards {{20}}
	 * leaves {0, 1, 13}. Cards 0 and 1 share suit 0 with ranks 0 and 1, so both are grouped. Card
	 * 13 (suit 1, rank 0) is not, which gives {20, 0, 1, 13}.
	 */
	public static int[] sortPhom(int[] srcCards, int[][] dstCards) {
		List<Integer> listDst = new ArrayList<Integer>();
		for (int i = 0; i < dstCards.length; i++) {
			for (int j = 0; j < dstCards[i].length; j++) {
				if (dstCards[i][j] >= 0 && dstCards[i][j] < 52) {
					listDst.add(dstCards[i][j]);
				}
			}
		}
		List<Integer> s = new ArrayList<Integer>();
		for (int i = 0; i < srcCards.length; i++) {
			s.add(srcCards[i]);
		}

		// removeAll compares Integer values, so every copy of a dstCards id leaves the list.
		s.removeAll(listDst);
		List<Integer> s2 = new ArrayList<Integer>();
		// Only list neighbours are compared, so srcCards must already have related cards next to
		// each other. A card is kept when a neighbour has the same rank, or the same suit and a
		// rank one apart.
		for (int i = 0; i < s.size(); i++) {
			boolean flag = false;
			if (i > 0) {
				if (getCardInfo(s.get(i))[1] == getCardInfo(s.get(i - 1))[1]) {
					flag = true;
				}
				if (!flag
						&& Math.abs(getCardInfo(s.get(i))[1] - getCardInfo(s.get(i - 1))[1]) < 2) {
					if (getCardInfo(s.get(i))[0] == getCardInfo(s.get(i - 1))[0]) {
						flag = true;
					}
				}
			}
			if (i < s.size() - 1) {
				if (getCardInfo(s.get(i))[1] == getCardInfo(s.get(i + 1))[1]) {
					flag = true;
				}
				if (!flag && Math.abs(getCardInfo(s.get(i))[1] - getCardInfo(s.get(i + 1))[1]) < 2) {
					if (getCardInfo(s.get(i))[0] == getCardInfo(s.get(i + 1))[0]) {
						flag = true;
					}
				}
			}

			if (flag) {
				s2.add(s.get(i));
			}
		}
		s.removeAll(s2);
		listDst.addAll(s2);
		listDst.addAll(s);
		return listToArray(listDst);
	}

	public static int[] getTakableCard(int[] cardArr, int[] usedCard, int card) {
		CardArrayPhom cardArr_ = new CardArrayPhom(cardArr);
		List<Integer> usedCard_ = new ArrayList<Integer>();
		for (int i = 0; i < usedCard.length; i++) {
			// -1 entries are skipped; any other value is passed on, even one outside 0..51.
			if (usedCard[i] != -1) {
				usedCard_.add(usedCard[i]);
			}
		}
		Card card_ = new Card(0, card);
		CardArrayPhom taken = LogicPhom.getTakableCard(card_, cardArr_, usedCard_);
		if (taken == null) {
			return null;
		}
		return taken.toCardIdArray();
	}

	/**
	 * Appends card and then removes duplicates, so inserting a card already present leaves the
	 * contents unchanged. For example, {3, 5} with 5 gives {3, 5}. A null arrCard yields {card}.
	 */
	public static int[] insertArray(int[] arrCard, int card) {
		Vector<String> vector = new Vector<String>();
		int[] newArr = null;
		if (arrCard != null) {
			for (int i = 0; i < arrCard.length; i++) {
				vector.addElement("" + arrCard[i]);
			}
			vector.addElement("" + card);
			newArr = vector2Array(vector);
		} else {
			newArr = new int[] { card };
		}
		if (newArr != null) {
			newArr = trimArray(newArr);
		}
		return newArr;
	}

	/**
	 * Keeps the first occurrence of each id, comparing their string forms in a Vector. The cost
	 * grows with the square of the length.
	 */
	public static int[] trimArray(int[] arrCard) {
		Vector<String> vArr = new Vector<String>();
		for (int i = 0; i < arrCard.length; i++) {
			if (!vArr.contains("" + arrCard[i])) {
				vArr.addElement("" + arrCard[i]);
			}
		}
		return vector2Array(vArr);
	}

	public static int[] vector2Array(Vector<String> vector) {
		int[] newArr = new int[vector.size()];
		for (int i = 0; i < vector.size(); i++) {
			newArr[i] = Integer.parseInt(vector.elementAt(i));
		}
		return newArr;
	}

	public static int[][] fromByteArray2ToIntArray(byte[][] byteArr) {
		if (byteArr == null) {
			return null;
		}
		int[][] intArr = new int[byteArr.length][];
		for (int i = 0; i < byteArr.length; i++) {
			intArr[i] = new int[byteArr[i].length];
			for (int j = 0; j < intArr[i].length; j++) {
				intArr[i][j] = byteArr[i][j];
			}
		}
		return intArr;
	}

	public static int[] fromByteArrayToIntArray(byte[] byteArr) {
		if (byteArr == null) {
			return null;
		}
		int[] intArr = new int[byteArr.length];
		for (int i = 0; i < byteArr.length; i++) {
			intArr[i] = byteArr[i];
		}
		return intArr;
	}

	/**
	 * The cast keeps only the low 8 bits, so values outside -128..127 wrap; for example, 200
	 * becomes -56.
	 */
	public static byte[] fromIntArrayToByteArray(int[] intArr) {
		if (intArr == null) {
			return null;
		}
		byte[] byteArr = new byte[intArr.length];
		for (int i = 0; i < intArr.length; i++) {
			byteArr[i] = (byte) intArr[i];
		}
		return byteArr;
	}

	public static int[] listToArray(List<Integer> list) {
		int[] array = new int[list.size()];
		for (int i = 0; i < array.length; i++) {
			array[i] = list.get(i);
		}
		return array;
	}

	public static List<Integer> arrayToList(int[] arr) {
		List<Integer> list = new ArrayList<Integer>();
		for (int i = 0; i < arr.length; i++) {
			list.add(arr[i]);
		}
		return list;
	}

	/**
	 * Unlike arrayToList, this keeps only ids in 0..51 and drops placeholders such as -1.
	 */
	public static List<Integer> arrayToListCard(int[] arr) {
		List<Integer> list = new ArrayList<Integer>();
		for (int i = 0; i < arr.length; i++) {
			if (arr[i] >= 0 && arr[i] < 52) {
				list.add(arr[i]);
			}
		}
		return list;
	}

}
