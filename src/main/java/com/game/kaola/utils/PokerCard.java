/*
 * Ranks and arranges hands of int-coded cards. A static table gives each code from 0 to 52 a value
 * from 1 to 13 and a suit, and code 116 is handled on its own. Hand types come from getTypeOfCards
 * run on ascending-sorted cards: it counts runs of equal values and falls back to checkThung and
 * checkSanhPK for same-suit and consecutive-value sets, giving integer type codes that
 * isBiggerArray compares numerically. The sort helpers order by value with value 1 treated as the
 * highest, and _sortPoker uses the type code to pull the scoring group to the front for
 * getBestCard and sortMauBinh. sortMauBinhAll splits thirteen or more cards into two five-card
 * lists and one three-card list, then reorders them with isBiggerArray; sortCaoThap and _sortPoker
 * reorder the array they are given, so callers that need the original order must copy it first.
 */
package com.game.kaola.utils;

import java.util.ArrayList;
import java.util.List;

public class PokerCard {

    /**
     * Permutation of 0..52 indexed by card code. getValue takes entry % 13 + 1 and getType takes
     * entry / 13, so card 0 maps to 2 (value 3, suit 0), card 11 maps to 0 (value 1, suit 0) and
     * card 52 maps to 52 (value 1, suit 4). A code outside 0..52 other than 116 throws
     * ArrayIndexOutOfBoundsException.
     */
    static int aNumber[] = {2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 0, 1, 15, 16,
            17, 18, 19, 20, 21, 22, 23, 24, 25, 13, 14, 28, 29, 30, 31, 32, 33,
            34, 35, 36, 37, 38, 26, 27, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50,
            51, 39, 40, 52};

    /**
     * Returns 1..13 for codes 0..52 and 15 for code 116. The sort and compare helpers rank value 1
     * above every other value, so a plain > on raw values does not give the rank order.
     */
    protected static int getValue(int card) {
        if (card == 116) {
            // ma ba tep
            return 15;
        }
        return (aNumber[card] % 13 + 1);
    }

    /**
     * Suit index is 0..3 for codes 0..51, 4 for code 52 and 6 for code 116. Only suits 0..3 are
     * counted by the same-suit checks, so codes 52 and 116 never add to them.
     */
    protected static int getType(int card) {
        if (card == 116) {
            // ma ba tep
            return 6;
        }
        return (aNumber[card] / 13);
    }


    /**
     * Linear scan that compares card codes, not values; a null array gives false.
     */
    protected static boolean isContain(int cards[], int value) {
        if (cards == null)
            return false;
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == value)
                return true;
        }
        return false;
    }

    /**
     * When the code is present, builds a new array one shorter with that card left out; otherwise
     * it returns the same array object, not a copy.
     */
    protected static int[] subArray(int cards[], int subValue) {
        int newArray[];

        if (isContain(cards, subValue)) {
            newArray = new int[cards.length - 1];
            int k = 0;
            for (int i = 0; i < cards.length; i++)
                if (subValue != cards[i]) {
                    newArray[k] = cards[i];
                    k++;
                }
        } else {
            newArray = cards;
        }
        return newArray;
    }

    /**
     * Selection sort into descending value order with value 1 first, so values 5,1,9 become 1,9,5.
     * It works in place: the caller's array is reordered and the same reference is returned.
     */
    public static int[] sortCaoThap(int[] cards) {
        int length = cards.length;
        for (int i = 0; i < length - 1; i++) {
            int max = i;
            for (int j = i + 1; j < length; j++) {
                // Picks j when it is at least as high as the current max (ties move to the later
                // card), unless the max already holds value 1; a value 1 candidate always wins, so
                // value 1 cards end up first.
                if (getValue(cards[j]) >= getValue(cards[max]) && getValue(cards[max]) != 1 || getValue(cards[j]) == 1) {
                    max = j;
                }
            }
            int tmp = cards[i];
            cards[i] = cards[max];
            cards[max] = tmp;
        }
        return cards;
    }

    /**
     * Same descending order with value 1 first as sortCaoThap, but it works on a clone and leaves
     * the input untouched.
     */
    public static int[] sortValue2(int[] cards) {
        int sortcards[] = cards.clone();
        int length = sortcards.length;
        for (int i = 0; i < length - 1; i++) {
            int max = i;
            for (int j = i + 1; j < length; j++) {
                // Once max points at a value 1 card nothing replaces it, and a value 1 candidate
                // replaces any other card, so value 1 cards move to the front.
                if ((getValue(sortcards[j]) > getValue(sortcards[max]) || getValue(sortcards[j]) == 1) && getValue(sortcards[max]) != 1) {
                    max = j;
                }
            }
            int tmp = sortcards[i];
            sortcards[i] = sortcards[max];
            sortcards[max] = tmp;
        }
        return sortcards;
    }

    // sap xep tang dan, A o cuoi
    public static int[] sortValue(int[] cards) {
        // Ascending order with value 1 cards last, on a clone, so values 1,9,2 become 2,9,1.
        // getTypeOfCards and the sequence scanners rely on this order, which lets a run ending at
        // 13 continue into 1.
        int sortcards[] = cards.clone();
        int length = sortcards.length;
        for (int i = 0; i < length - 1; i++) {
            int min = i;
            for (int j = i + 1; j < length; j++) {
                // Any non-1 card displaces a value 1 card at min, and a value 1 candidate is never
                // chosen, which pushes value 1 cards to the end.
                if ((getValue(sortcards[j]) < getValue(sortcards[min]) || getValue(sortcards[min]) == 1) && getValue(sortcards[j]) != 1) {
                    min = j;
                }
            }
            int tmp = sortcards[i];
            sortcards[i] = sortcards[min];
            sortcards[min] = tmp;
        }
        return sortcards;
    }

    // tim bai co gia tri cao nhat
    public static int[] getBestCard(int[] cards) {
        // Works on a descending copy from sortValue2, lets _sortPoker pull the scoring group to
        // the front, then drops trailing cards until at most five remain.
        int[] sortedCard = sortValue2(cards);
        int[] ret = _sortPoker(sortedCard);
        List<Integer> tmp = BrigdeToLogic.arrayToList(ret);
        while (tmp.size() > 5) {
            tmp.remove(tmp.size() - 1);
        }
        return BrigdeToLogic.listToArray(tmp);
    }

    /**
     * Rearranges the array in place according to its type code, scanning whatever order it
     * receives. For types 4, 5 and 8 with more than five cards, it replaces the array with the
     * extracted run or suit in descending order; with five or fewer cards those types keep the
     * order unchanged.
     */
    private static int[] _sortPoker(int[] pokers) {
        int max;
        int max2;
        int type = getTypeOfCardsPoker(pokers);
        switch (type) {
            case 1:
                // sap xep cho mot doi
                max = -1;
                // max ends as the value of the last adjacent equal pair in the current order; with
                // no pair it stays -1 and nothing moves.
                for (int i = 0; i < pokers.length - 1; i++) {
                    if (getValue(pokers[i]) == getValue(pokers[i + 1])) {
                        max = getValue(pokers[i]);
                    }
                }
                // Each outer pass shifts every card of value max one slot left, so after length
                // passes they all sit at the front. Those cards may swap among themselves, while
                // the other cards keep their relative order.
                for (int i = 0; i < pokers.length; i++) {

                    for (int j = 1; j < pokers.length; j++) {
                        if (getValue(pokers[j]) == max) {
                            int tmp = pokers[j];
                            pokers[j] = pokers[j - 1];
                            pokers[j - 1] = tmp;
                        }
                    }
                }
                break;
            case 2:
                // sap xep cho hai doi
                max = -1;
                max2 = -1;
                // max2 is the last pair found and max is the last pair of a different value; for
                // descending values 9,9,5,5,3 that gives max2 = 5 and max = 9.
                for (int i = 0; i < pokers.length - 1; i++) {
                    if (getValue(pokers[i]) == getValue(pokers[i + 1])) {
                        max2 = getValue(pokers[i]);
                    }
                }
                for (int i = 0; i < pokers.length - 1; i++) {
                    if (getValue(pokers[i]) == getValue(pokers[i + 1])
                            && getValue(pokers[i]) != max2) {
                        max = getValue(pokers[i]);
                    }
                }
                // dua doi thu nhat len dau
                for (int i = 0; i < pokers.length; i++) {
                    for (int j = 1; j < pokers.length; j++) {
                        if (getValue(pokers[j]) == max) {
                            int tmp = pokers[j];
                            pokers[j] = pokers[j - 1];
                            pokers[j - 1] = tmp;
                        }
                    }
                }

                // dua doi cuoi cung tim duoc len truoc doi thu nhat
                for (int i = 0; i < pokers.length; i++) {
                    for (int j = 1; j < pokers.length; j++) {
                        if (getValue(pokers[j]) == max2) {
                            int tmp = pokers[j];
                            pokers[j] = pokers[j - 1];
                            pokers[j - 1] = tmp;
                        }
                    }
                }
                break;
            case 3:
                // sap xep cho ba bay
                max = -1;
                // Type 3 has only one run of equal values, so the last adjacent equal value is the
                // triple's value.
                for (int i = 0; i < pokers.length - 1; i++) {
                    if (getValue(pokers[i]) == getValue(pokers[i + 1])) {
                        max = getValue(pokers[i]);
                    }
                }
                for (int i = 0; i < pokers.length; i++) {
                    for (int j = 1; j < pokers.length; j++) {
                        if (getValue(pokers[j]) == max) {
                            int tmp = pokers[j];
                            pokers[j] = pokers[j - 1];
                            pokers[j - 1] = tmp;
                        }
                    }
                }
                break;
            case 4:
                // sanh
                if (pokers.length > 5) {
                    // Sorted ascending so getSanh can scan for the run, which is then turned into
                    // descending order.
                    pokers = sortValue(pokers);
                    pokers = sortValue2(getSanh(pokers));

                }

                break;
            case 5:
                // thung
                if (pokers.length > 5) {
                    pokers = sortValue(pokers);
                    pokers = sortValue2(getThung(pokers));
                }
                break;
            case 8:
                // sanh thung
                if (pokers.length > 5) {
                    // getThung keeps the cards of a suit holding five or more, in their current
                    // order, before they are sorted ascending for getSanh.
                    pokers = sortValue(getThung(pokers));
                    pokers = sortValue2(getSanh(pokers));
                }
                break;
            case 6:
                // cu lu
                max = -1;
                max2 = -1;
                // max is the value of the last three equal adjacent cards, and max2 is the last
                // adjacent pair whose value differs from max; values 9,9,9,4,4 give 9 and 4.
                for (int i = 0; i < pokers.length - 2; i++) {
                    if (getValue(pokers[i]) == getValue(pokers[i + 1]) && getValue(pokers[i + 1]) == getValue(pokers[i + 2])) {
                        max = getValue(pokers[i]);
                    }
                }
                for (int i = 0; i < pokers.length - 1; i++) {
                    if (getValue(pokers[i]) == getValue(pokers[i + 1]) && getValue(pokers[i + 1]) != max) {
                        max2 = getValue(pokers[i]);
                    }
                }

                // The pair goes to the front first, then the triple is moved in front of it,
                // leaving 9,9,9,4,4 for the example.
                for (int i = 0; i < pokers.length; i++) {
                    for (int j = 1; j < pokers.length; j++) {
                        if (getValue(pokers[j]) == max2) {
                            int tmp = pokers[j];
                            pokers[j] = pokers[j - 1];
                            pokers[j - 1] = tmp;
                        }
                    }
                }

                // dua bo ba len dau
                for (int i = 0; i < pokers.length; i++) {
                    for (int j = 1; j < pokers.length; j++) {
                        if (getValue(pokers[j]) == max) {
                            int tmp = pokers[j];
                            pokers[j] = pokers[j - 1];
                            pokers[j - 1] = tmp;
                        }
                    }
                }
                break;
            case 7:
                // sap xep cho tu quy
                max = -1;
                // max ends as the value of the last adjacent equal pair in the current order.
                for (int i = 0; i < pokers.length - 1; i++) {
                    if (getValue(pokers[i]) == getValue(pokers[i + 1])) {
                        max = getValue(pokers[i]);
                    }
                }
                for (int i = 0; i < pokers.length; i++) {
                    for (int j = 1; j < pokers.length; j++) {
                        if (getValue(pokers[j]) == max) {
                            int tmp = pokers[j];
                            pokers[j] = pokers[j - 1];
                            pokers[j - 1] = tmp;
                        }
                    }
                }
                break;
        }
        return pokers;
    }

    // ham sap xep bai mau binh tien len
    public static List<List<Integer>> sortMauBinhAll(int[] cards) {
        // Returns null below thirteen cards. Otherwise it returns three lists: during grouping,
        // indexes 0 and 1 take at most five cards and index 2 at most three.
        int value, size, t, k;
        List<Integer> cardAdd;
        List<List<Integer>> ret;

        if (cards.length < 13) {
            return null;
        }
        // nhom bai theo so la trung: 0 = tu quy, 1 = bo ba, 2 = doi
        List<List<List<Integer>>> chi = new ArrayList<List<List<Integer>>>();
        chi.add(new ArrayList<List<Integer>>());
        chi.add(new ArrayList<List<Integer>>());
        chi.add(new ArrayList<List<Integer>>());

        List<Integer> cardLe = new ArrayList<Integer>();
        // sort trong truong hop bai dang sap la khong len
        int[] newCard = sortCaoThap(cards);
        List<Integer> listCard = BrigdeToLogic.arrayToList(newCard);
        // Each pass takes the value of the first remaining card, collects every card of that
        // value, files the group and removes those cards by code, so the loop ends when the list
        // is empty.
        while (listCard.size() > 0) {
            value = getValue(listCard.get(0));
            size = 0;
            for (int i = 0; i < listCard.size(); i++) {
                if (getValue(listCard.get(i)) == value) {
                    size++;
                }
            }
            cardAdd = new ArrayList<Integer>();
            for (int i = 0; i < listCard.size(); i++) {
                if (getValue(listCard.get(i)) == value) {
                    cardAdd.add(listCard.get(i));
                }
            }
            if (size == 1) {
                cardLe.add(cardAdd.get(0));
            } else {
                // A group of four goes to chi index 0, three to index 1 and two to index 2; single
                // cards go to cardLe.
                chi.get(4 - size).add(cardAdd);
            }
            listCard.removeAll(cardAdd);
        }

        ret = new ArrayList<List<Integer>>();
        ret.add(new ArrayList<Integer>());
        ret.add(new ArrayList<Integer>());
        ret.add(new ArrayList<Integer>());

        // Groups are placed largest first (t = 4, 3, 2 cards), each into the first list with room.
        // Four 9s go to list 0 (4 cards), three 7s no longer fit there (4 + 3 > 5) and go to list
        // 1, and a pair of 4s then fills list 1 exactly (3 + 2 = 5).
        for (int i = 0; i < chi.size(); i++) {
            t = 4 - i;
            int added = 0;
            for (int j = 0; j < chi.get(i).size(); j++) {
                if (ret.get(0).size() + t <= 5) {
                    added++;
                    ret.get(0).addAll(chi.get(i).get(j));
                } else if (ret.get(1).size() + t <= 5) {
                    added++;
                    ret.get(1).addAll(chi.get(i).get(j));
                } else if (ret.get(2).size() + t <= 3) {
                    added++;
                    ret.get(2).addAll(chi.get(i).get(j));
                }
            }
            // Groups that fit in no list are broken up into cardLe as single cards.
            if (added < chi.get(i).size()) {
                for (k = added; k < chi.get(i).size(); k++) {
                    cardLe.addAll(chi.get(i).get(k));
                }
            }
        }
        // Single cards fill list 2 up to three before list 1 up to five.
        for (int i = 0; i < cardLe.size(); i++) {
            if (ret.get(2).size() + 1 <= 3) {
                ret.get(2).add(cardLe.get(i));
            } else if (ret.get(1).size() + 1 <= 5) {
                ret.get(1).add(cardLe.get(i));
            } else if (ret.get(2).size() + 1 <= 5) {
                ret.get(0).add(cardLe.get(i));
            }
        }

        // If list 1 does not beat list 2, the first three cards of list 1 trade places with all of
        // list 2. This reads three elements from each list, so both must hold at least three cards
        // here.
        if (!isBiggerArray(BrigdeToLogic.listToArray(ret.get(1)), BrigdeToLogic.listToArray(ret.get(2)))) {
            // cau 2: neu chi 1 > chi 2
            List<Integer> edit = new ArrayList<Integer>();
            edit.add(ret.get(2).get(0));
            edit.add(ret.get(2).get(1));
            edit.add(ret.get(2).get(2));

            ret.get(2).clear();
            ret.get(2).add(ret.get(1).get(0));
            ret.get(2).add(ret.get(1).get(1));
            ret.get(2).add(ret.get(1).get(2));

            ret.get(1).remove(0);
            ret.get(1).remove(0);
            ret.get(1).remove(0);

            ret.get(1).addAll(edit);
        }
        // cau 3: chi 0 > chi 1
        if (isBiggerArray(BrigdeToLogic.listToArray(ret.get(1)), BrigdeToLogic.listToArray(ret.get(0)))) {
            List<Integer> edit = new ArrayList<Integer>();
            edit.addAll(ret.get(1));
            ret.get(1).clear();
            ret.get(1).addAll(ret.get(0));
            ret.get(0).clear();
            ret.get(0).addAll(edit);
        }
        return ret;
    }

    // ham soa xep bai mau binh tu to
    public static int[] sortMauBinh(int[] cards) {
        // Sorts an ascending copy, then lets _sortPoker move the scoring group to the front of
        // that copy.
        int[] newCards = sortValue(cards);
        int[] ret = _sortPoker(newCards);
        return ret;
    }

    // kiem tra loai bai
    public static int getTypeOfCardsPoker(int[] cards) {
        // Classifies an ascending copy, so callers may pass cards in any order.
        return getTypeOfCards(sortValue(cards));
    }

    public static int getTypeOfCardsJoker(int[] cards) {
        int isJoker;
        // type is computed with 116 still in the hand. Its value 15 matches no other card and its
        // suit is not counted, so it only counts as an unmatched card in that result.
        int type = getTypeOfCardsPoker(cards);

        // isJoker ends at the index of the first 116, or equals cards.length when there is none.
        for (isJoker = 0; isJoker < cards.length; isJoker++) {
            if (cards[isJoker] == 116) {
                break;
            }
        }
        if (isJoker >= cards.length) {
            // khong co bai joker
            return type;
        }
        // bai joker
        switch (type) {
            // Only type 0 leaves the switch. Every other type returns an upgraded code: 1 becomes
            // 3, 2 becomes 6, 3 or 6 become 7, 5 or 8 become 8 and 7 becomes 10.
            case 0:
                // kiem tra 4 la cung chat o duoi
                break;

            case 1:
                // mac dinh la 3
                return 3;

            case 2:
                // mac dinh la full
                return 6;

            case 3:
            case 6:
                // mac dinh la 4
                return 7;

            case 4:
                // la sanh
                return 4;

            case 5:
            case 8:
                // la sanh thung
                return 8;

            case 7:
                return 10;

            default:
                // return kp
                return type;
        }

        // t0 is the suit of the first card that is not 116.
        int t0 = 0;
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == 116) {
                continue;
            } else {
                // lay t0 cua doi tuong can so sanh
                t0 = getType(cards[i]);
                break;
            }
        }
        // Counts the non-116 cards that share suit t0; exactly four gives 8, any other count gives
        // 4.
        int size = 0;
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == 116) {
                continue;
            }
            if (t0 == getType(cards[i])) {
                size++;
            }
        }
        if (size == 4) {
            return 8;
        } else {
            return 4;
        }
    }

    public static int getTypeOfCards(int[] cards) {
        // Input must be ascending by value, as sortValue produces, so equal values are adjacent.
        // time holds one score per group of equal adjacent cards, but only the first three groups
        // are summed below.
        int i, time[] = new int[Math.max(3, cards.length)], group = 0;
        int value = -1;
        boolean found = false;
        for (i = 0; i < cards.length; i++) {
            if (value == -1) {
                value = cards[i];
                continue;
            }
            if (getValue(value) == getValue(cards[i])) {
                if (time[group] == 1) {
                    // A group's score goes to 1 for two cards, 6 (1 + 5) for three and 20 (6 + 14)
                    // for four. The sum then reads as: 1 for one pair, 2 or 3 for two or three
                    // pairs, 6 for a triple, 7 to 12 for a triple with pairs or two triples, and
                    // 13 or more otherwise.
                    time[group] += 5;
                } else if (time[group] == 6) {
                    time[group] += 14;
                } else {
                    time[group]++;
                }
                found = true;
            } else {
                value = cards[i];
                // group only advances after a matched run ends, so single cards between groups
                // never use a slot.
                if (found) {
                    group++;
                    found = false;
                }
            }
        }
        value = time[0] + time[1] + time[2];
        int t;
        if (value < 1) {
            // With no equal values, the result is 5 or 8 for a same-suit set, 4 for a sequence,
            // and 0 otherwise.
            return checkThung(cards);
        }
        // For one pair, two or three pairs, or a lone triple, a nonzero checkThung result takes
        // precedence over the pair-based code.
        if (0 < value && value < 2) {
            t = checkThung(cards);
            if (t == 0)t=1;
            return t;
        }
        if (1 < value && value < 4) {
            t = checkThung(cards);
            if (t == 0) t= 2;
            return t;
        }
        if (value == 6) {
            t = checkThung(cards);
            if (t == 0) {
                t = 3;
            }
            return t;
        }
        // Sums from 7 to 12 return 6, and higher sums, such as 20 for a group of four, return 7,
        // without checking suits.
        if (6 < value && value < 13) {
            t = 6;
            return t;
        }
        t = 7;
        return t;

    }

    /**
     * Counts cards per suit 0..3; max is the last suit whose count passes four, and that suit's
     * cards are gathered in input order. Returns null when no suit has five cards.
     */
    public static int[] getThung(int cards[]) {
        // run 1 vong tim chat co tu 5 la tro len, tra ve cac la cua chat do
        int max = -1;
        int arr[] = {0, 0, 0, 0};
        for (int i = 0; i < cards.length; i++) {
            switch (getType(cards[i])) {
                case 0:
                    arr[0]++;
                    if (arr[0] > 4) {
                        max = 0;
                    }
                    break;
                case 1:
                    arr[1]++;
                    if (arr[1] > 4) {
                        max = 1;
                    }
                    break;
                case 2:
                    arr[2]++;
                    if (arr[2] > 4) {
                        max = 2;
                    }
                    break;
                case 3:
                    arr[3]++;
                    if (arr[3] > 4) {
                        max = 3;
                    }
                    break;
            }
        }

        int[] newArr = null;
        if (max != -1) {
            for (int j = 0; j < cards.length; j++) {
                if (getType(cards[j]) == max) {
                    newArr = BrigdeToLogic.insertArray(newArr, cards[j]);
                }
            }
            if (checkSanhPK(newArr)) {
                int a=0;
                a++;
            }
            return newArr;
        } else {
            checkSanhPK(cards);
        }
        return null;

    }

    /**
     * Uses the same suit counting as getThung. A suit with five or more cards gives 8 when those
     * cards hold a five-card sequence and 5 otherwise. Without such a suit, it gives 4 for a
     * sequence among all the cards and 0 otherwise.
     */
    public static int checkThung(int cards[]) {
        int max = -1;
        int arr[] = {0, 0, 0, 0};
        for (int i = 0; i < cards.length; i++) {
            switch (getType(cards[i])) {
                case 0:
                    arr[0]++;
                    if (arr[0] > 4) {
                        max = 0;
                    }
                    break;
                case 1:
                    arr[1]++;
                    if (arr[1] > 4) {
                        max = 1;
                    }
                    break;
                case 2:
                    arr[2]++;
                    if (arr[2] > 4) {
                        max = 2;
                    }
                    break;
                case 3:
                    arr[3]++;
                    if (arr[3] > 4) {
                        max = 3;
                    }
                    break;
            }
        }
        if (max != -1) {
            int arrTemp[] = null;
            for (int j = 0; j < cards.length; j++) {
                if (getType(cards[j]) == max) {
                    arrTemp = BrigdeToLogic.insertArray(arrTemp, cards[j]);
                }
            }
            // arrTemp keeps the order of cards, which checkSanhPK needs to be ascending. Its
            // length is at least five whenever max is set, so the inner length check always
            // passes.
            if (checkSanhPK(arrTemp)) {
                if (arrTemp.length > 4) {
                    // sanh thung
                    return 8;
                }
            }
            // thung
            return 5;
        }
        if (checkSanhPK(cards)) {
            // sanh
            return 4;
        }
        return 0;
    }

    /**
     * Scans ascending cards and returns the run of consecutive values it builds, which may be
     * shorter than five, or null for an empty array. A duplicate value replaces the previous card
     * in the run, a gap with at most two cards restarts the run, and a gap with three or four
     * cards returns the run so far.
     */
    public static int[] getSanh(int[] lst) {
        int pre = -1;// gia tri phan tu truoc
        int next;// gia tri tiep theo
        int[] ret = null;
        int length = lst.length;
        for (int i = 0; i < length; i++) {
            if (pre == -1) {
                // lan dau gan phan tu dau tien vo pre
                pre = lst[i];
                ret = BrigdeToLogic.insertArray(ret, pre);
            } else {
                // Once a run has reached value 5 at index 4 or later, only a 6 extends it, and a
                // value 1 card is appended without moving pre, completing a run from 1 to 5
                // because value 1 cards come last. Values 2,3,4,5,9,1 yield 2,3,4,5,1.
                if (i >= 4 && getValue(pre) == 5) {
                    if (getValue(lst[i]) == 1 && getValue(ret[0]) != 1) {
                        // truong hop A,2,3,4,5
                        ret = BrigdeToLogic.insertArray(ret, lst[i]);

                    } else if (getValue(lst[i]) == 6) {
                        // noi tiep sanh sau 5
                        ret = BrigdeToLogic.insertArray(ret, lst[i]);
                        pre = lst[i];
                    }

                } else {
                    next = getValue(pre);
                    // Mapping 13 to 0 lets a value 1 card follow 13, so 10,11,12,13,1 counts as a
                    // run.
                    if (next == 13) {
                        next = 0;
                    }
                    // xet 2,3,4,5....
                    if (next + 1 == getValue(lst[i])) {
                        // bang phan tu tiep theo
                        ret = BrigdeToLogic.insertArray(ret, lst[i]);
                        pre = lst[i];
                    } else if (getValue(pre) == getValue(lst[i])) {
                        // bo qua bai go
                        ret = BrigdeToLogic.insertArray(subArray(ret, pre), lst[i]);
                        pre = lst[i];
                    } else {
                        // A run of five or more that meets a gap is left as it is, and scanning
                        // continues from the same pre.
                        if (ret.length <= 2) {
                            // 2 la bi reset
                            ret = BrigdeToLogic.insertArray(null, lst[i]);
                            pre = lst[i];
                        } else if (ret.length < 5) {
                            // day khong khop tinh lai
                            return ret;
                        }
                    }
                }
            }

        }
        return ret;
    }

    /**
     * Runs the same scan as getSanh but only reports whether the run reaches five cards; a gap
     * after three or four cards stops the scan instead of returning. An empty array gives false
     * because ret stays null.
     */
    public static boolean checkSanhPK(int[] lst) {
        int pre = -1;// gia tri phan tu truoc
        int next;// gia tri tiep theo
        int[] ret = null;
        int length = lst.length;
        for (int i = 0; i < length; i++) {
            if (pre == -1) {

                pre = lst[i];
                ret = BrigdeToLogic.insertArray(ret, pre);
            } else {
                if (i >= 4 && getValue(pre) == 5) {
                    // kiem tra A,2,3,4,5
                    if (getValue(lst[i]) == 1 && getValue(ret[0]) != 1) {

                        ret = BrigdeToLogic.insertArray(ret, lst[i]);
                    } else if (getValue(lst[i]) == 6) {

                        ret = BrigdeToLogic.insertArray(ret, lst[i]);
                        pre = lst[i];
                    }

                } else {
                    next = getValue(pre);
                    if (next == 13) {
                        next = 0;
                    }
                    if (next + 1 == getValue(lst[i])) {
                        ret = BrigdeToLogic.insertArray(ret, lst[i]);
                        pre = lst[i];
                    } else if (getValue(pre) == getValue(lst[i])) {
                        ret = BrigdeToLogic.insertArray(subArray(ret, pre), lst[i]);
                        pre = lst[i];
                    } else {
                        if (ret.length <= 2) {
                            ret = BrigdeToLogic.insertArray(null, lst[i]);
                            pre = lst[i];
                        } else if (ret.length < 5) {

                            break;
                        }
                    }
                }
            }

        }
        if (ret == null) {
            return false;
        }
        if (ret.length >= 5) {
            return true;
        }
        return false;
    }

    // noi 2 mang bai
    public static int[] add2ArrayCard(int[] cards_1, int[] cards_2) {
        // Concatenates into a new array, treating null as empty; both null yields a zero-length
        // array.
        int[] ret;
        if (cards_1 == null && cards_2 == null) {
            ret = new int[0];
            return ret;
        } else if (cards_1 == null) {
            ret = new int[cards_2.length];
            System.arraycopy(cards_2, 0, ret, 0, cards_2.length);
        } else if (cards_2 == null) {
            ret = new int[cards_1.length];
            System.arraycopy(cards_1, 0, ret, 0, cards_1.length);
        } else {
            ret = new int[cards_1.length + cards_2.length];
            System.arraycopy(cards_1, 0, ret, 0, cards_1.length);
            System.arraycopy(cards_2, 0, ret, cards_1.length, cards_2.length);
        }
        return ret;
    }

    // kiem tra bo bai Ca co lon hon Cb
    // ReturnTrue Ca > Cb
    public static boolean isBiggerArray(int[] Ca, int[] Cb) {
        // Compares type codes first. On equal codes it breaks the tie per type, with value 1
        // ranked highest, and returns false for a full tie. The tie-break branches call
        // sortCaoThap, which reorders both argument arrays in place.
        if (getTypeOfCardsPoker(Ca) > getTypeOfCardsPoker(Cb)) {
            return true;
        } else if (getTypeOfCardsPoker(Ca) < getTypeOfCardsPoker(Cb)) {
            return false;
        } else {
            // bai cung co
            if (getTypeOfCardsPoker(Ca) == 0 || getTypeOfCardsPoker(Ca) == 5) {
                // Types 0 and 5 compare card by card from the highest.
                int[] Aa = PokerCard.sortCaoThap(Ca);
                int[] Bb = PokerCard.sortCaoThap(Cb);
                return isBig(Aa, Bb);

            } else if (getTypeOfCardsPoker(Ca) == 1 || getTypeOfCardsPoker(Ca) == 3 || getTypeOfCardsPoker(Ca) == 7) {
                int i, j, x = 0, y = 0;
                int[] Aa = PokerCard.sortCaoThap(Ca);
                int[] Bb = PokerCard.sortCaoThap(Cb);
                // x and y are the first repeated value in descending order, with value 1 first.
                for (i = 0; i < Aa.length - 1; i++) {
                    if (getValue(Aa[i]) == getValue(Aa[i + 1])) {
                        x = getValue(Aa[i]);
                        break;
                    }
                }
                for (j = 0; j < Bb.length - 1; j++) {
                    if (getValue(Bb[j]) == getValue(Bb[j + 1])) {
                        y = getValue(Bb[j]);
                        break;
                    }
                }

                // Value 1 beats any other value, and equal group values fall through to isBig over
                // all the cards.
                if (x > y && y != 1 || x == 1 && y != 1) {
                    return true;
                } else if (x < y && x != 1 || y == 1 && x != 1) {
                    return false;
                } else {
                    return isBig(Aa, Bb);
                }

            } else if (getTypeOfCardsPoker(Ca) == 2) {
                int i, j, x = -1, y = -1;
                int[] Aa = PokerCard.sortCaoThap(Ca);
                int[] Bb = PokerCard.sortCaoThap(Cb);
                for (i = 0; i < Aa.length - 1; i++) {
                    if (getValue(Aa[i]) == getValue(Aa[i + 1])) {
                        x = getValue(Aa[i]);
                        break;
                    }
                }
                for (j = 0; j < Bb.length - 1; j++) {
                    if (getValue(Bb[j]) == getValue(Bb[j + 1])) {
                        y = getValue(Bb[j]);
                        break;
                    }
                }

                if (x > y && y != 1 || x == 1 && y != 1) {
                    return true;
                } else if (x < y && x != 1 || y == 1 && x != 1) {
                    return false;
                } else {
                    // Equal top pairs fall back to the second pair from getSecondPair, and equal
                    // second pairs fall back to isBig.
                    x = getSecondPair(Aa, x);
                    y = getSecondPair(Bb, y);
                    if (x > y && y != 1 || x == 1 && y != 1) {
                        return true;
                    } else if (x < y && x != 1 || y == 1 && x != 1) {
                        return false;
                    }
                    return isBig(Aa, Bb);
                }

            } else if (getTypeOfCardsPoker(Ca) == 4 || getTypeOfCardsPoker(Ca) == 8) {
                int[] Aa = PokerCard.sortCaoThap(Ca);
                int[] Bb = PokerCard.sortCaoThap(Cb);
                // Index 1 of the descending order skips a leading value 1 card. 10,9,8,7,6
                // compares 9, 1,13,12,11,10 compares 13, and 1,5,4,3,2 compares 5, so the run from
                // 1 to 5 ranks lowest; equal values give false.
                if (getValue(Aa[1]) > getValue(Bb[1])) {
                    return true;
                }
                return false;
            } else if (getTypeOfCardsPoker(Ca) == 6) {
                int i, j, x = 0, y = 0;
                int[] Aa = PokerCard.sortCaoThap(Ca);
                int[] Bb = PokerCard.sortCaoThap(Cb);
                // x and y are the value of the first three equal adjacent cards in descending
                // order.
                for (i = 0; i < Aa.length - 2; i++) {
                    if (getValue(Aa[i]) == getValue(Aa[i + 1]) && getValue(Aa[i + 1]) == getValue(Aa[i + 2])) {
                        x = getValue(Aa[i]);
                        break;
                    }
                }
                for (j = 0; j < Bb.length - 2; j++) {
                    if (getValue(Bb[j]) == getValue(Bb[j + 1]) && getValue(Bb[j + 1]) == getValue(Bb[j + 2])) {
                        y = getValue(Bb[j]);
                        break;
                    }
                }

                if (x > y && y != 1 || x == 1 && y != 1) {
                    return true;
                } else if (x < y && x != 1 || y == 1 && x != 1) {
                    return false;
                } else {
                    return isBig(Aa, Bb);
                }

            }
        }
        return false;
    }

    // tim gia tri doi thu hai (khac doi first)
    private static int getSecondPair(int[] cards, int first) {
        // Scans for the first equal adjacent pair whose value differs from first, returning -1
        // when there is none.
        for (int i = 0; i < cards.length - 1; i++) {
            if (getValue(cards[i]) == getValue(cards[i + 1]) && getValue(cards[i]) != first) {
                return getValue(cards[i]);
            }
        }
        return -1;
    }

    // kiem tra ket qua bai Co lon hon bai Cs khong
    public static boolean isBig(int[] Co, int[] Cs) {
        // Walks positions up to the shorter length and returns at the first position where the
        // values differ, with value 1 beating any other. Arrays that are equal up to that length
        // give false, and both branches run the same comparison, differing only in which length
        // bounds the loop.
        if (Co.length <= Cs.length) {
            for (int i = 0; i < Co.length; i++) {
                if (getValue(Co[i]) > getValue(Cs[i]) && getValue(Cs[i]) != 1 || getValue(Co[i]) == 1 && getValue(Cs[i]) != 1) {
                    return true;
                } else if (getValue(Co[i]) < getValue(Cs[i]) && getValue(Co[i]) != 1 || getValue(Cs[i]) == 1 && getValue(Co[i]) != 1) {
                    return false;
                }
            }

        } else {
            for (int j = 0; j < Cs.length; j++) {
                if (getValue(Co[j]) > getValue(Cs[j]) && getValue(Cs[j]) != 1 || getValue(Co[j]) == 1 && getValue(Cs[j]) != 1) {
                    return true;
                } else if (getValue(Co[j]) < getValue(Cs[j]) && getValue(Co[j]) != 1 || getValue(Cs[j]) == 1 && getValue(Co[j]) != 1) {
                    return false;
                }
            }
        }
        return false;
    }
}
