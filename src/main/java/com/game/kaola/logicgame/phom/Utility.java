/*
 * Converts between integer card ids, their value and suit index, and strings such as "3T", and
 * does list-style set operations over CardArrayPhom collections. Ids are packed as suit * 13 +
 * (value - 1), so getValueFromCardId and getTypeIntFromCardId invert getCardIdFromString. Every
 * method is static and no state is kept.
 */
package com.game.kaola.logicgame.phom;

import java.util.ArrayList;
import java.util.List;

public class Utility {
	
	public static int getValueFromCardId(int cardId){
		// Example: id 15 gives 15 % 13 + 1 = 3, so values run 1 to 13.
		int value = cardId % 13 + 1;
		return value;
	}
	
	public static int getTypeIntFromCardId(int cardId){
		// Id 15 gives suit index 1; ids 0 to 12 fall in suit 0.
		return cardId / 13;
	}

	public static char getTypeFromCardId(int cardId){
		return CONST.CARD_TYPE[getTypeIntFromCardId(cardId)];
	}
	
	public static List<Integer> getCardsIdFromString(String[] pArrStringCard){
		int size = pArrStringCard == null ? 0 : pArrStringCard.length;
		List<Integer> rs = new ArrayList<>();
		for(int i = 0; i < size; i++){
			rs.add(getCardIdFromString(pArrStringCard[i]));
		}
		return rs;
	}
	
	/**
	 * get cardId from string card
	 * @param pStringCard:3T
	 * @return
	 */
	public static int getCardIdFromString(String pStringCard){
		int[] data = getCardDataFromString(pStringCard);
		// Inverse of the value and suit split: "3T" gives data {3, 1}, so 3 - 1 + 13 * 1 = 15.
		return data[0] - 1 + 13 * data[1];
	}
	
	/**
	 * get card data from string (value & typeId)
	 * @param pStringCard
	 * @return
	 */
	public static int[] getCardDataFromString(String pStringCard){
		int[] data = new int[2];
		// The last character is the suit letter and everything before it is the number, so "10C"
		// reads as value 10, suit 3.
		int typeIndex = pStringCard.length()-1;
		char cType = pStringCard.charAt(typeIndex);
		// A letter other than T, R, C or B leaves data[1] at 0, the same index as B.
		switch (cType) {
			case 'T':
				data[1] = 1;
				break;
			case 'R':
				data[1] = 2;
				break;
			case 'C':
				data[1] = 3;
				break;
			case 'B':
				data[1] = 0;
				break;
		}
		data[0] = Integer.parseInt(pStringCard.substring(0, typeIndex));
		return data;
	}
	
	/** convert to card id array from Card array */
	public static int[][] matchsToIdArray(ArrayList<CardArrayPhom> pArrCards){
		int[][] rs = new int[pArrCards.size()][];
		for(int i = 0; i < rs.length; i++){
			rs[i] = pArrCards.get(i).toCardIdArray();
		}
		return rs;
	}
	
	public static int[] listToArray(List<Integer> list){
		int size = list.size();
		int[] rs = new int[size];
		for(int i = 0 ; i < size; i++){
			rs[i] = list.get(i).intValue();
		}
		return rs;
	}
	
	/** get different elements in pArrCards1 which not contain in pArrCards2 */
	public static CardArrayPhom getDifferentElement(CardArrayPhom pArrCards1, CardArrayPhom pArrCards2){
		CardArrayPhom rs = new CardArrayPhom();
		int size = pArrCards1.size();
		for(int i = 0; i < size; i++){
			Card c = pArrCards1.get(i);
			// Keeps the order of pArrCards1, and a card present several times there is copied each
			// time.
			if(pArrCards2.indexOf(c) == -1){
				rs.addCard(c);
			}
		}
		return rs;
	}
	
	public static CardArrayPhom getSameElement(CardArrayPhom pArrCards1, CardArrayPhom pArrCards2){
		CardArrayPhom rs = new CardArrayPhom();
		int size = pArrCards1.size();
		for(int i = 0; i < size; i++){
			Card c = pArrCards1.get(i);
			if(pArrCards2.indexOf(c) != -1){
				rs.addCard(c);
			}
		}
		return rs;
	}
	
	
	public static CardArrayPhom mergeAllElement(ArrayList<CardArrayPhom> list){
		CardArrayPhom rs = new CardArrayPhom();
		int size = list.size();
		for(int i = 0; i < size; i++){
			rs.addCards(list.get(i));
		}
		return rs;
	}
}
