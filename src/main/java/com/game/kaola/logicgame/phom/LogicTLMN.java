/*
 * Suggests and checks plays of card combinations held in CardArraySamTLMN arrays. checkPlayAble
 * decides whether a selected set may go onto the table set, and chooseCardHandle turns each tap on
 * a hand card into a suggested selection. chooseCardHandle reads the hand types that setHand fills
 * in. It then calls a get*Cards finder, which lists the hand cards able to form a combination
 * beating the table's value, and a choose* helper, which appends the combination holding the
 * tapped card to the selection. The finders build on get*List scanners that compare neighbouring
 * cards, so they only find groups in a hand ordered by value; several methods change the arrays
 * passed to them in place.
 */
package com.game.kaola.logicgame.phom;

import java.util.ArrayList;
import java.util.HashMap;

public class LogicTLMN {
    /**
     * Demo run: builds a four-card table and an eight-card hand under game id 1, taps the hand
     * card at position 2 with an empty selection and isFirstClick false, and prints the selection
     * that chooseCardHandle suggests.
     */
    public static void main(String[] args) {
        String[] cardWin = new String[0];
        String[] tableCard = new String[]{"4B", "4T", "5T", "5R"};
        String[] handCards = new String[]{"8B", "8R", "8C", "9T", "9C", "10T", "10C", "15R"};

        CardArraySamTLMN cardWinCardArray = new CardArraySamTLMN(1, cardWin);
        CardArraySamTLMN tableCardArray = new CardArraySamTLMN(1, tableCard);
        CardArraySamTLMN handCardArray = new CardArraySamTLMN(1, handCards);
        CardArraySamTLMN selectedCardArray = new CardArraySamTLMN(1);
        int id = handCardArray.get(2).cardId;
        // The result is reassigned because chooseCardHandle hands back a fresh de-duplicated array
        // rather than the array passed in.
        selectedCardArray = LogicTLMN.chooseCardHandle(id, handCardArray, selectedCardArray, tableCardArray, false);
        System.out.println("Print Choose Hand: ");
        selectedCardArray.printCardArray();
    }

    /**
     * Both arrays get setHand first because handType, value, isValid and isBuster are only read
     * after it. An invalid hand fails at once, and an empty table accepts any valid hand. With
     * equal types the hand needs a higher value at the same size, or must be a buster longer than
     * the table. With different types only a buster can win, and only against the table shapes
     * tested below; every other case falls through to false.
     */
    public static boolean checkPlayAble(CardArraySamTLMN cardArrayHand, CardArraySamTLMN cardArrayTable) {
        cardArrayHand.setHand();
        if (!cardArrayHand.isValid) return false;
        else {
            cardArrayTable.setHand();
            if (cardArrayTable.size() == 0) return true;
            else if (cardArrayHand.handType == cardArrayTable.handType) {
                // Example: a 6-card table and an 8-card buster hand of the same type pass through
                // the second clause whatever their values; a non-buster of that type needs both a
                // larger value and exactly the table's size.
                return (cardArrayHand.value > cardArrayTable.value && cardArrayHand.size() == cardArrayTable.size()) || (cardArrayHand.isBuster && cardArrayTable.size() < cardArrayHand.size());
            } else if (cardArrayHand.isBuster) {
                // Each clause pairs a table shape with the buster that may cut it: a single of
                // value 15 by any buster; a "tk" of value 15 by a buster of 8 or more cards or of
                // type "fk"; a "trk" of value 15 by one of 10 or more cards; a 6-card "sp" by an
                // "fk"; an "fk" by an "sp" of at least 8 cards. Only the table's first card is
                // checked for value 15.
                if ((cardArrayTable.handType == "s" && cardArrayTable.get(0).getValue() == 15)
                        || (cardArrayTable.handType == "tk" && cardArrayTable.get(0).getValue() == 15
                        && (cardArrayHand.size() >= 8 || cardArrayHand.handType == "fk"))
                        || (cardArrayTable.handType == "trk" && cardArrayTable.get(0).getValue() == 15
                        && cardArrayHand.size() >= 10)
                        || (cardArrayTable.handType == "sp" && cardArrayTable.size() == 6 && cardArrayHand.handType == "fk")
                        || (cardArrayTable.handType == "fk" && cardArrayHand.size() >= 8 && cardArrayHand.handType == "sp"))
                    return true;
                else return false;
            }
        }
        // Reached when the types differ and the hand is not a buster.
        return false;
    }

    /**
     * Refreshes the hand fields, then drops the card with the given id from the array in place and
     * returns that same array; setHand runs before the removal, not after it.
     */
    public static CardArraySamTLMN loseCardHandle(int cardId, CardArraySamTLMN cardArray) {
        cardArray.setHand();
        cardArray.removeCard(cardId);
        return cardArray;
    }

    /**
     * Collects from the front of the hand a run of successive values starting at minValue, one
     * card per value, stopping at the first gap or before value 15. A checkType of 0 or more asks
     * for cards of that suit (getTypeInt); a card of the right value but another suit is then kept
     * provisionally (isGoken) and swapped out if a matching-suit card of that value follows. The
     * walk depends on the hand being ordered by value, since a higher card ends it unless a
     * provisional card is waiting.
     */
    public static CardArraySamTLMN liftStraightCards(int minValue, CardArraySamTLMN handCardArray, int checkType) {
        boolean isSameSuit = checkType >= 0;
        CardArraySamTLMN straightCardArray = new CardArraySamTLMN(handCardArray.gameID);
        // Value 15 never joins a run, so a run that would start there comes back empty.
        if (minValue == 15) return straightCardArray;
        boolean isGoken = false;
        for (int i = 0; i < handCardArray.size(); i++) {
            Card card = handCardArray.get(i);
            if (card.getValue() > minValue) {
                // A higher card with nothing provisional pending means minValue is missing from
                // the hand, so the run ends here.
                if (!isGoken) return straightCardArray;
                else if (card.getValue() == minValue + 1 && card.getValue() != 15) {
                    // A provisional card is pending and this card is the next value: the
                    // provisional card stays, this one is taken, minValue jumps past it so the
                    // equal-value test below cannot fire for it, and suit matching is dropped for
                    // the rest of the run.
                    straightCardArray.addCard(card);
                    minValue = card.getValue() + 1;
                    if (minValue == 15) return straightCardArray;
                    isSameSuit = false;
                    isGoken = false;
                } else return straightCardArray;
            }
            if (card.getValue() == minValue) {
                if (isSameSuit) {
                    if (card.getTypeInt() == checkType) {
                        // Swaps the provisional off-suit card of this value for the matching-suit
                        // one. Example: checkType 2, minValue 10, a 10 of suit 1 then a 10 of suit
                        // 2: the first is added with isGoken true, the second removes it and takes
                        // its place, and minValue becomes 11.
                        if (isGoken) straightCardArray.remove(straightCardArray.size() - 1);
                        straightCardArray.addCard(card);
                        minValue += 1;
                        if (minValue == 15) return straightCardArray;
                        isGoken = false;
                    } else {
                        // Only the first off-suit card of a value is kept provisionally; later
                        // ones of that value are ignored, and minValue does not advance until a
                        // matching-suit card or the next value appears.
                        if (!isGoken) {
                            straightCardArray.addCard(card);
                            if (minValue == 15) return straightCardArray;
                            isGoken = true;
                        }
                    }
                } else {
                    // Without a suit request the first card of each value is taken; further cards
                    // of that value are passed over because minValue has already moved on.
                    straightCardArray.addCard(card);
                    minValue += 1;
                    if (minValue == 15) return straightCardArray;
                }
            }
        }

        return straightCardArray;
    }

    /**
     * Handles one tap on a hand card and returns the cards that should now be selected. After
     * recomputing the table and selection types it branches on the selection: with one card
     * selected it tries to build a larger combination from the two taps; with a multi-card type it
     * appends; with no such type and an empty selection it proposes a combination from the hand
     * that fits the table. Apart from an unknown id, the result goes through getUniqueCards, so a
     * card may be added more than once on the way.
     */
    public static CardArraySamTLMN chooseCardHandle(int cardId, CardArraySamTLMN handCardArray,
                                                    CardArraySamTLMN selectedCardArray,
                                                    CardArraySamTLMN tableCardArray,
                                                    boolean isFirstClick) {
        Card choosedCard = handCardArray.getCard(cardId);
        // setHand must run on both arrays before their handType fields are read just below.
        tableCardArray.setHand();
        selectedCardArray.setHand();
        String typeTable = tableCardArray.handType;
        String tpeSelect = selectedCardArray.handType;
        System.out.println("Table Card Type: " + typeTable);
        // An id not found in the hand leaves the selection as it was; this check comes after
        // setHand, so both arrays' hand fields are refreshed even then.
        if (choosedCard == null) return selectedCardArray;
        switch (tpeSelect) {
            case "s":
                // Second tap while typeTable equals the empty string: the previous single card and
                // the new one decide what is lifted from the hand.
                if (typeTable.equals("")) {
                    System.out.println("---> Khong co bai tren ban");
                    Card prevCard = selectedCardArray.get(0);
                    // Same value twice tries larger combinations holding both cards, in this
                    // order: three successive pairs, four of a kind, two successive pairs, three
                    // of a kind, and finally the plain pair. Each attempt runs only while the
                    // selection is empty, and a chooser that returned fewer cards than its
                    // combination needs is wiped so the next attempt starts clean.
                    if (prevCard.getValue() == choosedCard.getValue()) {
                        System.out.println("---> Bang last choosen card");
                        selectedCardArray.removeAll();
                        // A minimum of 0 makes the finders ignore any lower bound.
                        CardArraySamTLMN pairCardList = getStraightPairCards(handCardArray, 0, StraightPairType.THREEPAIR);
                        if (pairCardList.size() > 0 && pairCardList.contains(choosedCard) && pairCardList.contains(prevCard)) {
                            System.out.println("---> 3 doi thong");
                            chooseStraightPairCards(choosedCard, pairCardList, selectedCardArray, StraightPairType.THREEPAIR);
                            // Example: tapping two 8s in a hand with pairs of 7, 8 and 9 yields
                            // six cards and the later attempts are skipped; with only pairs of 8
                            // and 9 the three-pair finder returns nothing and the search moves on.
                            if (selectedCardArray.size() < 6) selectedCardArray.removeAll();
                        }
                        if (selectedCardArray.size() <= 0) {
                            pairCardList = getFourOfAKindCards(handCardArray, 0);
                            if (pairCardList.size() > 0 && pairCardList.contains(choosedCard) && pairCardList.contains(prevCard)) {
                                System.out.println("---> tu quy");
                                chooseFourOfKindCards(choosedCard, pairCardList, selectedCardArray);
                                if (selectedCardArray.size() < 4) selectedCardArray.removeAll();
                            }
                        }
                        if (selectedCardArray.size() <= 0) {
                            pairCardList = getStraightPairCards(handCardArray, 0, StraightPairType.TWOPAIR);
                            if (pairCardList.size() > 0 && pairCardList.contains(choosedCard) && pairCardList.contains(prevCard)) {
                                System.out.println("---> 2 doi thong");
                                chooseStraightPairCards(choosedCard, pairCardList, selectedCardArray, StraightPairType.TWOPAIR);
                                if (selectedCardArray.size() < 4) selectedCardArray.removeAll();
                            }
                        }
                        if (selectedCardArray.size() <= 0) {
                            pairCardList = getThreeKindCards(handCardArray, 0);
                            if (pairCardList.size() > 0 && pairCardList.contains(choosedCard) && pairCardList.contains(prevCard)) {
                                System.out.println("---> bo 3");
                                chooseThreeKindCards(choosedCard, pairCardList, selectedCardArray);
                                if (selectedCardArray.size() < 3) selectedCardArray.removeAll();
                            }
                        }
                        if (selectedCardArray.size() <= 0) {
                            // No combination fits, so the pair itself is selected; prevCard is
                            // re-added because the selection was cleared above.
                            selectedCardArray.addCard(prevCard);
                            selectedCardArray.addCard(choosedCard);
                        }
                    } else if ((Math.abs(prevCard.getValue() - choosedCard.getValue()) == 1
                            || (Math.abs(choosedCard.getValue() - prevCard.getValue()) == 12))
                            && (choosedCard.getValue() != 15 && prevCard.getValue() != 15)) {
                        // Values one apart, or twelve apart, with neither being 15, start a run
                        // that liftStraightCards continues from one above the higher of the two
                        // cards.
                        System.out.println("---> La Day");
                        int minValue = Math.max(choosedCard.getValue(), prevCard.getValue());
                        // -1 turns off suit matching in liftStraightCards; a shared suit of both
                        // tapped cards is requested instead when they have one.
                        int typeCard = -1;
                        if (prevCard.getTypeInt() == choosedCard.getTypeInt()) {
                            typeCard = choosedCard.getTypeInt();
                        }
                        // Example: prev 6, tapped 7, hand holding 8 and 9: lifting starts at 8,
                        // the selection becomes 6, 8, 9, and the tapped 7 is appended after the
                        // branch. If nothing lifts, only the tapped card remains; it is added here
                        // and again after the branch, and the repeat is dropped at the end.
                        CardArraySamTLMN cardArrayHand = liftStraightCards(minValue + 1, handCardArray, typeCard);
                        if (cardArrayHand.size() == 0) {
                            selectedCardArray.removeAll();
                            selectedCardArray.addCard(choosedCard);
                        } else {
                            selectedCardArray.addCards(cardArrayHand);
                        }
                    } else {
                        System.out.println("---> Khong lien quan");
                        // An unrelated second card replaces the first one.
                        selectedCardArray.removeAll();
                    }
                } else if (typeTable == "tk") {
                    System.out.println("---> bai tren ban la doi");
                } else {
                    System.out.println("---> cac truong hop bai tren ban khac");
                    // In the remaining table cases a later tap drops the previous card so only the
                    // new one stays; a first click keeps both.
                    if (!isFirstClick) {
                        selectedCardArray.removeAll();
                    }
                }
                // Adds the tapped card after every branch of this case, even where it was already
                // added; getUniqueCards at the end removes the repeats.
                selectedCardArray.addCard(choosedCard);
                break;
            // A selection already forming one of these types just grows by the tapped card, with
            // no check that the result still forms a combination.
            case "trk":
            case "sp":
            case "fk":
            case "tk":
            case "str":
                selectedCardArray.addCard(choosedCard);
                break;
            default:
                // Proposals are made only for the first card of an empty selection on a non-first
                // click; otherwise the tapped card is simply appended.
                if (selectedCardArray.size() <= 0 && !isFirstClick) {
                    System.out.println("----> First Card Choose: " + choosedCard.getValue());
                    selectedCardArray.removeAll();
                    // Each case looks for a combination in the hand that beats the table and
                    // contains the tapped card, and falls back to the tapped card alone.
                    switch (typeTable) {
                        case "s":
                            System.out.println("----> Table hand sigle card");
                            // A single 15 on the table, tapped with a card other than 15: four of
                            // a kind is offered first, then three successive pairs, both searched
                            // with no lower bound.
                            if (tableCardArray.get(0).getValue() == 15 && choosedCard.getValue() != 15) {
                                CardArraySamTLMN pairCardList = getFourOfAKindCards(handCardArray, 0);
                                if (pairCardList.size() > 0 && pairCardList.contains(choosedCard)) {
                                    System.out.println("----> Nhac tu quy");
                                    chooseFourOfKindCards(choosedCard, pairCardList, selectedCardArray);
                                } else {
                                    pairCardList = getStraightPairCards(handCardArray, 0, StraightPairType.THREEPAIR);
                                    if (pairCardList.size() > 0 && pairCardList.contains(choosedCard)) {
                                        System.out.println("----> nhac 3 doi thong");
                                        chooseStraightPairCards(choosedCard, pairCardList, selectedCardArray, StraightPairType.THREEPAIR);
                                    } else {
                                        System.out.println("----> khong nhac duoc gi ca");
                                        selectedCardArray.addCard(choosedCard);
                                    }
                                }
                            } else {
                                // Any other single table card gets only the tapped card.
                                System.out.println("----> not 2 || nhac 2");
                                selectedCardArray.removeAll();
                                selectedCardArray.addCard(choosedCard);
                            }
                            break;
                        case "trk":
                            System.out.println("--> Table Hand type Three Of Kind");
                            // The triple finder keeps only values scoring above the table value.
                            CardArraySamTLMN pairCardList = getThreeKindCards(handCardArray, tableCardArray.value);
                            if (pairCardList.size() > 0 && pairCardList.contains(choosedCard)) {
                                chooseThreeKindCards(choosedCard, pairCardList, selectedCardArray);
                            } else {
                                selectedCardArray.addCard(choosedCard);
                            }
                            break;
                        case "sp":
                            System.out.println("--> Table Hand type Straight Pair");
                            // Pair-run length follows the table size: 4, 6 or 8 cards give
                            // TWOPAIR, THREEPAIR or FOURPAIR, and any other size stays at TWOPAIR.
                            StraightPairType type = StraightPairType.TWOPAIR;
                            if (tableCardArray.size() == 4) type = StraightPairType.TWOPAIR;
                            else if (tableCardArray.size() == 6) type = StraightPairType.THREEPAIR;
                            else if (tableCardArray.size() == 8) type = StraightPairType.FOURPAIR;
                            pairCardList = getStraightPairCards(handCardArray, tableCardArray.value, type);
                            if (pairCardList.size() > 0 && pairCardList.contains(choosedCard)) {
                                chooseStraightPairCards(choosedCard, pairCardList, selectedCardArray, type);
                            } else {
                                selectedCardArray.addCard(choosedCard);
                            }
                            break;
                        case "str":
                            System.out.println("--> Table Hand type Straight");
                            // A table straight of one suit goes to the suit-aware helper;
                            // otherwise the finder lists runs long enough and high enough to beat
                            // it.
                            if (tableCardArray.checkSameSuit()) {
                                System.out.println("Straight Same Suit");
                                chooseStraightSameSuitCards(choosedCard, handCardArray, selectedCardArray, tableCardArray);
                                if (selectedCardArray.size() < 0) selectedCardArray.addCard(choosedCard);
                            } else {
                                System.out.println("Straight Not Same Suit");
                                pairCardList = getStraighCards(handCardArray, tableCardArray.size(), tableCardArray.value);
                                if (pairCardList.size() > 0 && pairCardList.contains(choosedCard)) {
                                    chooseStraightCards(choosedCard, pairCardList, selectedCardArray, tableCardArray);
                                } else {
                                    selectedCardArray.addCard(choosedCard);
                                }
                            }
                            // Makes sure the tapped card is selected whenever the chosen helper
                            // left the selection empty.
                            if (selectedCardArray.size() <= 0) selectedCardArray.addCard(choosedCard);
                            break;
                        case "fk":
                            System.out.println("--> Table Hand type Four Of Kind");
                            pairCardList = getFourOfAKindCards(handCardArray, tableCardArray.value);
                            if (pairCardList.size() > 0 && pairCardList.contains(choosedCard)) {
                                chooseFourOfKindCards(choosedCard, pairCardList, selectedCardArray);
                            } else {
                                selectedCardArray.addCard(choosedCard);
                            }
                            break;
                        case "tk":
                            System.out.println("--> Table Hand type Two Pair");
                            // A pair of 15 on the table, tapped with a non-15 card: four of a kind
                            // first, then four successive pairs, both with no lower bound; any
                            // other pair is answered with a higher pair holding the tapped card.
                            if (tableCardArray.get(0).getValue() == 15 && choosedCard.getValue() != 15) {
                                CardArraySamTLMN straightPairCardList = getFourOfAKindCards(handCardArray, 0);
                                if (straightPairCardList.size() > 0 && straightPairCardList.contains(choosedCard)) {
                                    System.out.println("---> chan doi 2: nha tu quy" );
                                    chooseFourOfKindCards(choosedCard, straightPairCardList, selectedCardArray);
                                } else {
                                    pairCardList = getStraightPairCards(handCardArray, 0, StraightPairType.FOURPAIR);
                                    if (pairCardList.size() > 0 && pairCardList.contains(choosedCard)) {
                                        System.out.println("---> chan doi 2: nhac 4 doi thong" );
                                        chooseStraightPairCards(choosedCard, pairCardList, selectedCardArray, StraightPairType.FOURPAIR);
                                    } else {
                                        System.out.println("---> chan doi 2: khong nhac gi ca" );
                                        selectedCardArray.addCard(choosedCard);
                                    }
                                }
                            } else {
                                System.out.println("---> khong phai doi 2 || nhac doi 2");
                                pairCardList = getPairCards(handCardArray, tableCardArray.value);
                                if (pairCardList.size() > 0 && pairCardList.contains(choosedCard)) {
                                    choosePairCards(choosedCard, pairCardList, selectedCardArray);
                                } else {
                                    selectedCardArray.addCard(choosedCard);
                                }
                            }
                            break;
                        // Table types not handled above leave only the tapped card.
                        default:
                            selectedCardArray.addCard(choosedCard);
                            break;
                    }
                } else selectedCardArray.addCard(choosedCard);
        }
        // Returns a new array; the selectedCardArray passed in may still hold repeats, so callers
        // must use this result.
        return getUniqueCards(selectedCardArray);
    }

    /**
     * Appends every card in the list with the tapped card's value, the tapped card included, since
     * callers first check that the list contains it; unlike the other choosers nothing is added
     * before the loop.
     */
    public static void chooseFourOfKindCards(Card card, CardArraySamTLMN cardArray, CardArraySamTLMN selectedCardArray) {
        for (int i = 0; i < cardArray.size(); i++) {
            Card card1 = cardArray.get(i);
            if (card1.getValue() == card.getValue()) {
                selectedCardArray.addCard(card1);
            }
        }
    }

    /**
     * Starts from the tapped card and adds at most two other cards of its value, skipping the
     * tapped card by identity. step counts this call's cards, so the triple stops at 3 even when
     * the list, widened by getSameCards, holds a fourth card of that value. With fewer matches it
     * returns short and the caller checks the size.
     */
    public static void chooseThreeKindCards(Card card, CardArraySamTLMN cardArray, CardArraySamTLMN selectedCardArray) {
        selectedCardArray.addCard(card);
        int step = 1;
        for (int i = 0; i < cardArray.size(); i++) {
            Card card1 = cardArray.get(i);
            if (card1 == card) continue;
            if (card1.getValue() == card.getValue()) {
                selectedCardArray.addCard(card1);
                step++;
                if (step == 3) return;
            }
        }
    }

    /**
     * Tapped card plus the first other card of the same value in the list; the tapped card itself
     * is skipped by identity.
     */
    public static void choosePairCards(Card card, CardArraySamTLMN cardArray, CardArraySamTLMN selectedCardArray) {
        selectedCardArray.addCard(card);
        for (int i = 0; i < cardArray.size(); i++) {
            Card card1 = cardArray.get(i);
            if (card1 == card) continue;
            if (card1.getValue() == card.getValue()) {
                selectedCardArray.addCard(card1);
                return;
            }
        }
    }

    /**
     * Builds a run of t cards, t being the table's size, starting at the tapped card and moving up
     * the list one value at a time; extra cards of a value already taken are passed over because
     * only nextValue is accepted. Example: tapping the first 7 in a list 7, 7, 8, 9, 9, 10 with t
     * = 3 picks 7, 8 and the first 9.
     */
    public static void chooseStraightCards(Card card, CardArraySamTLMN cardArray,
                                           CardArraySamTLMN selectedCardArray,
                                           CardArraySamTLMN tableCardArray) {
        int t = tableCardArray.size();
        selectedCardArray.addCard(card);
        int index = cardArray.indexOf(card);
        int nextValue = card.getValue() + 1;
        for (int i = index + 1; i < cardArray.size(); i++) {
            Card card1 = cardArray.get(i);
            int card1Value = card1.getValue();
            if (card1Value > nextValue) break;
            if (card1Value == nextValue) {
                selectedCardArray.addCard(card1);
                nextValue += 1;
                if (selectedCardArray.size() == t) break;
            }
        }
        Card lastCard = selectedCardArray.get(selectedCardArray.size() - 1);
        // The top card must beat the table; swap it for the next higher card if it does not
        if (lastCard.getSumValue() < tableCardArray.value) {
            // The replacement is searched after the old top card's position for the first card
            // whose sum value exceeds the table value; if none exists the run is left one card
            // short.
            int lastIndex = cardArray.indexOf(lastCard);
            selectedCardArray.removeCard(lastCard);
            for (int i = lastIndex + 1; i < cardArray.size(); i++) {
                Card card1 = cardArray.get(i);
                if (card1.getSumValue() > tableCardArray.value) {
                    selectedCardArray.addCard(card1);
                    break;
                }
            }

        }
        if (selectedCardArray.size() < t) {
            nextValue = card.getValue() - 1;
            Card lastCard1 = cardArray.get(index - 1);
            for (int i = index - 1; i >= 0; i--) {
                Card card1 = cardArray.get(i);
                if (card1.getValue() < nextValue) {
                    selectedCardArray.addCard(lastCard1);
                    nextValue -= 1;
                    if (selectedCardArray.size() == t) break;
                }
                if (i == 0) selectedCardArray.addCard(card1);
                lastCard1 = card1;
            }
        }
    }

    /**
     * Adds the tapped card, then the other cards of a run of pairs around it. The map counts cards
     * taken per value, starting at 1 for the tapped value, and caps each value at two.
     */
    public static void chooseStraightPairCards(Card card, CardArraySamTLMN cardArray,
                                               CardArraySamTLMN selectedCardArray,
                                               StraightPairType type) {
        selectedCardArray.addCard(card);
        HashMap<Integer, Integer> hashMap = new HashMap<>();
        hashMap.put(card.getValue(), 1);
        // low is then pushed down from the tapped value while the hand has the value below, by at
        // most maxDown steps, so the run may start below the tapped card.
        int maxDown = type == StraightPairType.FOURPAIR ? 3 : type == StraightPairType.THREEPAIR ? 2 : 1;
        int low = card.getValue();
        while (card.getValue() - low < maxDown && cardArray.haveValueInHand(low - 1) != null) low--;
        for (int i = 0; i < cardArray.size(); i++) {
            Card card1 = cardArray.get(i);
            if (card1 == card) continue;
            int card1Value = card1.getValue();
            // A card is taken when it shares the tapped value, sits at low, or is one above a
            // value already counted, so the run grows upward from low and from the tapped value.
            if (card.getValue() == card1Value || card1Value == low || hashMap.get(card1Value - 1) != null) {
                if (hashMap.get(card1Value) == null) hashMap.put(card1Value, 0);
                int step = hashMap.get(card1Value);
                if (step >= 2) continue;
                selectedCardArray.addCard(card1);
                step++;
                hashMap.put(card1Value, step);
                // TWOPAIR ends as soon as a value above low gets its second card. Example: tapped
                // 8 with pairs of 7 and 8: low becomes 7, both 7s are taken, then the other 8
                // brings the map to two values with 8 at count 2, so the call returns holding 8,
                // 7, 7, 8.
                if (type == StraightPairType.TWOPAIR && hashMap.size() >= 2 && step >= 2 && card1Value > low) return;
            }
        }

    }

    /**
     * Keeps the first occurrence of each card, in order, as judged by contains on the new array.
     */
    public static CardArraySamTLMN getUniqueCards(CardArraySamTLMN cardArray) {
        CardArraySamTLMN uniqueCards = new CardArraySamTLMN(cardArray.gameID);
        for (int i = 0; i < cardArray.size(); i++) {
            Card card = cardArray.get(i);
            if (!uniqueCards.contains(card)) uniqueCards.addCard(card);
        }

        return uniqueCards;
    }

    /**
     * The run from getStraighPairList must hold at least 4, 6 or 8 cards for TWOPAIR, THREEPAIR or
     * FOURPAIR. With minValue 0 the run comes back widened by getSameCards. When the run is
     * exactly the requested length, its value from setHand must exceed minValue or an empty array
     * is returned; a longer run is returned without that check.
     */
    public static CardArraySamTLMN getStraightPairCards(CardArraySamTLMN cardArray, float minValue, StraightPairType type) {
        CardArraySamTLMN straigntPairList = getStraighPairList(cardArray);
        CardArraySamTLMN cardArray1 = new CardArraySamTLMN(cardArray.gameID);
        if (straigntPairList.size() < 4) return cardArray1;
        if (type == StraightPairType.THREEPAIR) {
            if (straigntPairList.size() < 6) return cardArray1;
        }
        if (type == StraightPairType.FOURPAIR) {
            if (straigntPairList.size() < 8) return cardArray1;
        }
        if (minValue == 0) return getSameCards(straigntPairList, cardArray);
        if ((type == StraightPairType.TWOPAIR && straigntPairList.size() == 4)
                || (type == StraightPairType.THREEPAIR && straigntPairList.size() == 6)
                || (type == StraightPairType.FOURPAIR && straigntPairList.size() == 8)) {
            cardArray1.addCards(straigntPairList);
            cardArray1.setHand();
            if (cardArray1.value <= minValue) {
                cardArray1.removeAll();
                return cardArray1;
            }
        }
        return getSameCards(straigntPairList, cardArray);
    }

    /**
     * Lists every hand card that can take part in a run of at least size distinct values beating
     * minValue. Each run from getStraightList that is long enough and whose top card scores above
     * minValue is trimmed from below, widened with same-value hand cards, sorted, and added to the
     * result; the printing is a trace only.
     */
    public static CardArraySamTLMN getStraighCards(CardArraySamTLMN cardArray, int size, float minValue) {
        ArrayList<CardArraySamTLMN> straigntList = getStraightList(cardArray);
        CardArraySamTLMN cardArray1 = new CardArraySamTLMN(cardArray.gameID);
        int tableValue = (int) minValue;
        for (int i = 0; i < straigntList.size(); i++) {
            CardArraySamTLMN cardArray2 = straigntList.get(i);
            System.out.println("Straight Item: ");
            cardArray2.printCardArray();
            if (cardArray2.size() < size) continue;
            if (cardArray2.get(cardArray2.size() - 1).getSumValue() <= minValue) continue;
            int minCardIndex = cardArray2.get(0).getValue();
            int maxCardValue = tableValue - size;
            int numberCardNeedRemove = maxCardValue + 1;
            // Cards of value tableValue - size and below are removed. The run holds one card per
            // consecutive value, so value j sits at index j minus the first value, and removing
            // from the highest j down keeps lower indexes valid. Example: size 3, tableValue 7,
            // run 3 to 9: values 4 and 3 go at indexes 1 and 0, leaving 5 to 9.
            for (int j = maxCardValue; j >= minCardIndex; j--) {
                cardArray2.removeCardAt(j - minCardIndex);
            }
            // If the card at position size - 1 still scores below minValue, the lowest card is
            // dropped as well.
            if (cardArray2.get(size - 1).getSumValue() < minValue) {
                cardArray2.removeCardAt(0);
            }
            CardArraySamTLMN cardArray3 = getSameCards(cardArray2, cardArray);
            CardArraySamTLMN cardArray4 = new CardArraySamTLMN(cardArray.gameID, cardArray3);
            cardArray4.sortByValue();
            // When the trimmed run starts exactly one above the cut (5 in the example above) and
            // has exactly size cards, the widened list is walked from its top: cards of value
            // tableValue not scoring above minValue are removed, and the walk stops at the first
            // lower value.
            if (cardArray2.get(0).getValue() == numberCardNeedRemove && cardArray2.size() == size) {
                for (int k = cardArray4.size() - 1; k >= 0; k--) {
                    Card card = cardArray4.get(k);
                    if (card.getValue() <= tableValue) {
                        if (card.getValue() < tableValue) break;
                        else if (card.getSumValue() <= minValue) cardArray4.removeCard(card);
                    }
                }
            }
            cardArray1.addCards(cardArray4);
        }
        return cardArray1;
    }

    /**
     * Takes the first same-suit run able to beat the table that contains the tapped card (matched
     * by id) and fills the selection to the table's size t from it. If the run has t cards
     * starting at the tapped card, the next t - 1 follow it; otherwise the selection is replaced
     * by the run's top t cards, highest first. With no such run, only the tapped card is added.
     */
    public static void chooseStraightSameSuitCards(Card card, CardArraySamTLMN cardArray,
                                                   CardArraySamTLMN selectedCardArray,
                                                   CardArraySamTLMN tableCardArray) {
        int t = tableCardArray.size();
        selectedCardArray.addCard(card);
        int size = tableCardArray.size();
        float minValue = tableCardArray.value;
        int minType = tableCardArray.get(0).getTypeInt();
        ArrayList<CardArraySamTLMN> straigntList = getStraighSameSuitCards(cardArray, size, minValue, minType);
        CardArraySamTLMN cardArray1 = new CardArraySamTLMN(cardArray.gameID);
        for (int i = 0; i < straigntList.size(); i++) {
            straigntList.get(i).printCardArray();
            if (straigntList.get(i).getCardIndex(card.cardId) != -1) {
                cardArray1 = straigntList.get(i);
                break;
            }
        }
        if (cardArray1.size() > 0) {
            int index = cardArray1.getCardIndex(card.cardId);
            int s1 = cardArray1.size();
            // Example: a run of 6 cards with the tapped card at index 4 and t = 3: 4 + 3 exceeds
            // 6, so the selection is cleared and filled from indexes 5, 4 and 3.
            if (index + t <= s1) {
                for (int i = 1; i < t; i++) {
                    selectedCardArray.addCard(cardArray1.get(index + i));
                }
            } else {
                selectedCardArray.removeAll();
                for (int i = cardArray1.size() - 1; i >= cardArray1.size() - t; i--) {
                    selectedCardArray.addCard(cardArray1.get(i));
                }
            }
        }
    }

    /**
     * For each same-suit run that is long enough and whose top scores above minValue, removes
     * cards too low to help and keeps runs still holding at least size cards. At the cut value
     * (int) minValue - size + 1 a card survives only in a suit whose type int exceeds minType;
     * lower values always go. Example: size 3, minValue 7 gives cut 5, so a 5 of a higher type
     * stays while other 5s and every 4 are removed. Walking backwards keeps the removeCardAt
     * indexes valid.
     */
    public static ArrayList<CardArraySamTLMN> getStraighSameSuitCards(CardArraySamTLMN cardArray, int size, float minValue, int minType) {
        CardArraySamTLMN cardArray1 = new CardArraySamTLMN(cardArray);
        int maxCardValue = (int) minValue;
        int numberCardNeedRemove = maxCardValue - size + 1;
        ArrayList<CardArraySamTLMN> sameSuitList = getStraightListSameSuit(cardArray1);
        ArrayList<CardArraySamTLMN> straigntList = new ArrayList<>();
        for (int i = 0; i < sameSuitList.size(); i++) {
            CardArraySamTLMN cardArray2 = sameSuitList.get(i);
            if (cardArray2.size() < size) continue;
            if (cardArray2.get(cardArray2.size() - 1).getSumValue() <= minValue) continue;
            for (int k = cardArray2.size() - 1; k >= 0; k--) {
                Card card = cardArray2.get(k);
                if (card.getTypeInt() <= minType) {
                    if (card.getValue() <= numberCardNeedRemove) cardArray2.removeCardAt(k);
                } else {
                    if (card.getValue() < numberCardNeedRemove) cardArray2.removeCardAt(k);
                }
            }
            if (cardArray2.size() >= size) straigntList.add(cardArray2);
        }
        return straigntList;
    }

    /**
     * Keeps pair cards scoring above minValue, with 0 meaning no bound, and widens them with
     * getSameCards; since the filter works per card, one passing card is enough to bring back
     * every hand card of its value.
     */
    public static CardArraySamTLMN getPairCards(CardArraySamTLMN cardArray, float minValue) {
        CardArraySamTLMN pairList = getPairList(cardArray);
        CardArraySamTLMN cardArray1 = new CardArraySamTLMN(cardArray.gameID);
        for (int i = 0; i < pairList.size(); i++) {
            Card card = pairList.get(i);
            if (minValue == 0 || card.getSumValue() > minValue) {
                cardArray1.addCard(card);
            }
        }
        return getSameCards(cardArray1, cardArray);
    }

    /**
     * Same filter for triples; the widening means a value held four times in the hand comes back
     * as four cards.
     */
    public static CardArraySamTLMN getThreeKindCards(CardArraySamTLMN cardArray, float minValue) {
        CardArraySamTLMN threeList = getThreeList(cardArray);
        CardArraySamTLMN cardArray1 = new CardArraySamTLMN(cardArray.gameID);
        for (int i = 0; i < threeList.size(); i++) {
            Card card = threeList.get(i);
            if (minValue == 0 || card.getSumValue() > minValue) {
                cardArray1.addCard(card);
            }
        }
        return getSameCards(cardArray1, cardArray);
    }

    /**
     * Same filter for four of a kind, without the widening that the other two finders apply.
     */
    public static CardArraySamTLMN getFourOfAKindCards(CardArraySamTLMN cardArray, float minValue) {
        CardArraySamTLMN fourOfAKindList = getFourOfAKindList(cardArray);
        CardArraySamTLMN cardArray1 = new CardArraySamTLMN(cardArray.gameID);
        for (int i = 0; i < fourOfAKindList.size(); i++) {
            Card card = fourOfAKindList.get(i);
            if (minValue == 0 || card.getSumValue() > minValue) {
                cardArray1.addCard(card);
            }
        }
        return cardArray1;
    }

    /**
     * Returns the given array itself when it is empty. Otherwise the result, built from the given
     * array, gains every other hand card whose value it already holds and is sorted by value.
     * Example: a pair of 8s taken from a hand with three 8s comes back with all three.
     */
    public static CardArraySamTLMN getSameCards(CardArraySamTLMN cardArray, CardArraySamTLMN fullCardArray) {
        if (cardArray.size() == 0) return cardArray;
        CardArraySamTLMN cardArray1 = new CardArraySamTLMN(cardArray);
        for (int i = 0; i < fullCardArray.size(); i++) {
            Card card1 = fullCardArray.get(i);
            if (cardArray.contains(card1)) continue;
            for (int j = 0; j < cardArray.size(); j++) {
                Card card2 = cardArray.get(j);
                if (card1.getValue() == card2.getValue()) {
                    cardArray1.addCard(card1);
                    break;
                }
            }
        }
        cardArray1.sortByValue();
        return cardArray1;
    }

    /**
     * Keeps one card per value by walking from the end and inserting at the front, so order is
     * preserved and, in a hand ordered by value, the last card of each value is the one kept.
     */
    public static CardArraySamTLMN getUniqueFaceList(CardArraySamTLMN cardArray) {
        CardArraySamTLMN newCardArray = new CardArraySamTLMN(cardArray.gameID);
        int lastValue = 0;
        for (int i = cardArray.size() - 1; i >= 0; i--) {
            Card card = cardArray.get(i);
            if (card.getValue() != lastValue) {
                lastValue = card.getValue();
                newCardArray.addCardAt(card, 0);
            }
        }
        return newCardArray;
    }

    public static CardArraySamTLMN getListCardByType(CardArraySamTLMN cardArray, int type) {
        CardArraySamTLMN newCardArray = new CardArraySamTLMN(cardArray.gameID);
        for (int i = 0; i < cardArray.size(); i++) {
            if (cardArray.get(i).getTypeInt() == type) newCardArray.addCard(cardArray.get(i));
        }
        return newCardArray;
    }

    /**
     * For each suit type int from 0 to 3, splits that suit's cards, when there are at least three,
     * into stretches of consecutive values, closing a stretch before any 15, and keeps stretches
     * of three or more. Example: suit values 3, 4, 5, 7, 8 give the stretch 3, 4, 5; the 7, 8
     * stretch is too short.
     */
    public static ArrayList<CardArraySamTLMN> getStraightListSameSuit(CardArraySamTLMN cardArray) {
        ArrayList<CardArraySamTLMN> straightList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            CardArraySamTLMN listByType = getListCardByType(cardArray, i);
            if (listByType.size() >= 3) {
                CardArraySamTLMN cardArray1 = new CardArraySamTLMN(cardArray.gameID);
                int t = listByType.size();
                for (int j = 0; j < t; j++) {
                    Card firstCard = listByType.get(j);
                    Card nextCard;
                    if (j < t - 1) nextCard = listByType.get(j + 1);
                    else nextCard = null;
                    if (nextCard == null || firstCard.getValue() + 1 != nextCard.getValue() || nextCard.getValue() == 15) {
                        cardArray1.addCard(firstCard);
                        if (cardArray1.size() >= 3) straightList.add(cardArray1);
                        cardArray1 = new CardArraySamTLMN(cardArray.gameID);
                    } else {
                        cardArray1.addCard(firstCard);
                    }
                }
            }
        }
        return straightList;
    }

    /**
     * Same splitting over one card per value from all suits, so these runs ignore suit.
     */
    public static ArrayList<CardArraySamTLMN> getStraightList(CardArraySamTLMN cardArray) {
        CardArraySamTLMN cardArray1 = getUniqueFaceList(cardArray);
        ArrayList<CardArraySamTLMN> straightList = new ArrayList<>();
        if (cardArray1.size() < 3) return straightList;
        CardArraySamTLMN cardArray2 = new CardArraySamTLMN(cardArray.gameID);
        int t = cardArray1.size();
        for (int i = 0; i < t; i++) {
            Card firstCard = cardArray1.get(i);
            Card nextCard;
            if (i < t - 1) nextCard = cardArray1.get(i + 1);
            else nextCard = null;
            if (nextCard == null || firstCard.getValue() + 1 != nextCard.getValue() || nextCard.getValue() == 15) {
                cardArray2.addCard(firstCard);
                if (cardArray2.size() >= 3) straightList.add(cardArray2);
                cardArray2 = new CardArraySamTLMN(cardArray.gameID);
            } else {
                cardArray2.addCard(firstCard);
            }
        }

        return straightList;
    }

    /**
     * Walks the pair list two cards at a time while step counts consecutive pair values in a row.
     * A first link copies both pairs, replacing any earlier two-pair stretch; a second link adds
     * the third pair, adds a fourth if its value follows on, and ends the walk. The result holds
     * 0, 4, 6 or 8 cards.
     */
    public static CardArraySamTLMN getStraighPairList(CardArraySamTLMN cardArray) {
        CardArraySamTLMN cardArray1 = getPairList(cardArray);
        int step = 0;
        CardArraySamTLMN cardArray2 = new CardArraySamTLMN(cardArray.gameID);
        int t = cardArray1.size();
        // The pair list holds two cards per pair, so walk it pair by pair
        for (int i = 0; i < t - 2; i += 2) {
            // Example: pair values 4, 5, 6, 7: the first link stores the 5s then the 4s, the
            // second adds the 6s, and the following 7s are appended, giving 8 cards.
            Card firstCard = cardArray1.get(i);
            Card nextCard = cardArray1.get(i + 2);
            if (nextCard.getValue() == 15) continue;
            if (firstCard.getValue() + 1 != nextCard.getValue()) {
                step = 0;
                continue;
            } else {
                step++;
            }
            if (step == 1) {
                cardArray2.removeAll();
                for (int j = 0; j < 4; j++) {
                    cardArray2.addCard(cardArray1.get(i + 3 - j));
                }
            } else if (step == 2) {
                for (int j = 0; j < 2; j++) {
                    cardArray2.addCard(cardArray1.get(i + 3 - j));
                }
                if (i + 4 < t && cardArray1.get(i + 4).getValue() != 15 && (nextCard.getValue() + 1 == cardArray1.get(i + 4).getValue())) {
                    cardArray2.addCard(cardArray1.get(i + 4));
                    cardArray2.addCard(cardArray1.get(i + 5));
                }
                break;
            }
        }

        return cardArray2;
    }

    /**
     * Slides a window of four over the hand and emits a value only at the last card of its run of
     * equal values, so each four of a kind is listed once; this needs the hand ordered by value.
     */
    public static CardArraySamTLMN getFourOfAKindList(CardArraySamTLMN cardArray) {
        CardArraySamTLMN cardArray2 = new CardArraySamTLMN(cardArray.gameID);
        for (int i = 3; i < cardArray.size(); i++) {
            if (cardArray.get(i).getValue() == cardArray.get(i - 1).getValue()
                    && cardArray.get(i).getValue() == cardArray.get(i - 2).getValue()
                    && cardArray.get(i).getValue() == cardArray.get(i - 3).getValue()) {
                if (i == cardArray.size() - 1 || cardArray.get(i).getValue() != cardArray.get(i + 1).getValue()) {
                    cardArray2.addCard(cardArray.get(i - 3));
                    cardArray2.addCard(cardArray.get(i - 2));
                    cardArray2.addCard(cardArray.get(i - 1));
                    cardArray2.addCard(cardArray.get(i));
                }
            }
        }

        return cardArray2;
    }

    /**
     * Same for three: a value held four times emits only its last three cards.
     */
    public static CardArraySamTLMN getThreeList(CardArraySamTLMN cardArray) {
        CardArraySamTLMN cardArray2 = new CardArraySamTLMN(cardArray.gameID);
        for (int i = 2; i < cardArray.size(); i++) {
            if (cardArray.get(i).getValue() == cardArray.get(i - 1).getValue()
                    && cardArray.get(i).getValue() == cardArray.get(i - 2).getValue()) {
                if (i == cardArray.size() - 1 || cardArray.get(i).getValue() != cardArray.get(i + 1).getValue()) {
                    cardArray2.addCard(cardArray.get(i - 2));
                    cardArray2.addCard(cardArray.get(i - 1));
                    cardArray2.addCard(cardArray.get(i));
                }
            }
        }

        return cardArray2;
    }

    /**
     * Same for pairs, so each value with two or more cards contributes exactly its last two cards;
     * getStraighPairList relies on this two-per-value layout.
     */
    public static CardArraySamTLMN getPairList(CardArraySamTLMN cardArray) {
        CardArraySamTLMN cardArray2 = new CardArraySamTLMN(cardArray.gameID);
        for (int i = 1; i < cardArray.size(); i++) {
            if (cardArray.get(i).getValue() == cardArray.get(i - 1).getValue()) {
                if (i == cardArray.size() - 1 || cardArray.get(i).getValue() != cardArray.get(i + 1).getValue()) {
                    cardArray2.addCard(cardArray.get(i - 1));
                    cardArray2.addCard(cardArray.get(i));
                }
            }
        }

        return cardArray2;
    }

    /**
     * TWOPAIR, THREEPAIR and FOURPAIR set the 4, 6 or 8 cards required in getStraightPairCards and
     * how far below the tapped card chooseStraightPairCards may start a run.
     */
    public enum StraightPairType {
        NONE, TWOPAIR, THREEPAIR, FOURPAIR
    }
}
