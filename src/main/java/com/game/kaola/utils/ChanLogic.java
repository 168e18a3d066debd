/*
 * Orders a hand of card ids and answers value, type and membership questions about ids. An id maps
 * to value (id + 20) / 12 and type ((id + 20) % 12) / 4, and every grouping rule here compares
 * cards through these two functions. sortListCard puts matching adjacent pairs first, then runs of
 * equal value found among the leftovers, then everything else, so the result keeps every input
 * card.
 */
package com.game.kaola.utils;

import java.util.ArrayList;

public class ChanLogic 
{
	/**
	 * Pairs are found only between cards adjacent in input order, so an unsorted hand yields fewer
	 * groups. Any exception is printed and null is returned.
	 */
	public static int[] sortListCard(int[] cards) {
		try {
			ArrayList<Integer> frontCards = new ArrayList<>();
			ArrayList<Integer> center = new ArrayList<>();
			ArrayList<Integer> backCards = new ArrayList<>();
			
			for (int i = 0; i < cards.length; i++) {
				if (i == cards.length -1) {
					backCards.add(cards[i]);
					break;
				}
				int card = cards[i];
				int nextCard = cards[i+1];
				// Cards 4 and 5 both give value 2 and type 0, so they pair, and i skips past the
				// partner.
				if (getValue(card)==getValue(nextCard) &&
						getType(card)==getType(nextCard)) {
					// day la doi
					frontCards.add(card);
					frontCards.add(nextCard);
					i++;
				} else {
					// Day la la a ve phe
					backCards.add(card);
				}
			}
			int len = backCards.size();
			for (int i = 0; i < len; i++) {
				if (i == len -1) {
					// La cuoi cung
					break;
				}
				if (i == len -2) {
					// La 2
					int card1 = backCards.get(i);
					int card2 = backCards.get(i+1);
					if (getValue(card1) == getValue(card2)) {
						//lap la doi
						center.add(card1);
						center.add(card2);
					}
					break;
				} else {
					int card1 = backCards.get(i);
					int card2 = backCards.get(i+1);
					int card3 = backCards.get(i+2);
					
					
					// Among leftovers only value is compared, and three equal values take
					// precedence over two.
					if (getValue(card1) == getValue(card2) && getValue(card2) == getValue(card3)) {
						//lap sam
						center.add(card1);
						center.add(card2);
						center.add(card3);
						i+=2;
					} else if (getValue(card1) == getValue(card2)) {
						// lap la doi
						center.add(card1);
						center.add(card2);
						i+=1;
					}
				}
			}

			
			// removeAll compares by value, so every leftover copy of a grouped id is removed
			// before the tail is appended.
			backCards.removeAll(center);
			frontCards.addAll(center);
			frontCards.addAll(backCards);
			int[] result = new int[frontCards.size()];
			for (int i = 0; i < result.length; i++) {
				result[i] = frontCards.get(i);
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

    public static int getValue(int card_id) {
        // Integer division: for example, id 16 gives 36 / 12 = 3 as its value and (36 % 12) / 4 =
        // 0 as its type.
        int value = (card_id + 20)/12;
        return value;
    }
    
    public static int getType(int card_id) {
        int value = ((card_id + 20)%12)/4;
        return value;
    }
    
    public static boolean compare(int a, int b) {
        if (getValue(a) == getValue(b) 
                && getType(a) == getType(b)) {
            return true;
        }
        return false;
    }
    
    /**
     * Matches on value alone and ignores type, so any card of the same value counts.
     */
    public static boolean checkExist(int a, int[] data ) {
        for (int i = 0; i < data.length; i++) {
            if (getValue(a) == getValue(data[i])) {
                return true;
            }
        }
        return false;
    }
    
    // kiem tra co he do khong??
    public static boolean haveRed(int[] cards) {
        for (int i = 0; i < cards.length; i++) {
            if (isRed(cards[i])) {
                return true;
            } 
        }
        return false;
    }
    
    public static boolean isRed(int card_id) {
        if (getValue(card_id) == 1) {
            return true;
        } else if (getValue(card_id) == 9 && getType(card_id) == 0) {
            return true;
        } else if (getValue(card_id) == 9 && getType(card_id) == 2) {
            return true;
        } else if (getValue(card_id) == 8 && getType(card_id) == 2) {
            return true;
        } else if (getValue(card_id) == 8 && getType(card_id) == 0) {
            return true;
        }
        return false;
    }
 }
