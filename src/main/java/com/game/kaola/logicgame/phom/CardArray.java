/*
 * A list of cards tagged with a game id. That id decides how card ids and face values convert when
 * cards are built here from ids or strings, while Card objects added directly keep their own game
 * id. Every constructor calls init before adding any cards, so a subclass that overrides init
 * resets its own state first. Lookups, id export, face sums and sorting all read the list in its
 * current order.
 */
package com.game.kaola.logicgame.phom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CardArray extends ArrayList<Card> {
    private static final long serialVersionUID = 1L;

    public int gameID;

    /**
     * Runs from every constructor, before any subclass field initializers. A field that a subclass
     * sets here keeps that value only if it has no initializer of its own.
     */
    public void init(int gameID) {
        this.gameID = gameID;
    }
    
    public CardArray(int gameID) {
        super();
        init(gameID);
    }
    public CardArray(int gameID, CardArray cardPack) {
        super();
        init(gameID);
        addCards(cardPack);
    }

    public CardArray(int gameID, Card card) {
        super();
        init(gameID);
        addCard(card);
    }

    public CardArray(int gameID, int cardId) {
        super();
        init(gameID);
        addCard(cardId);
    }

    public CardArray(int gameID, Card[] card) {
        super();
        init(gameID);
        addCards(card);
    }

    public CardArray(int gameID, String[] s) {
        super();
        init(gameID);
        addCards(s);
    }

    public CardArray(int gameID, int[] cardId) {
        super();
        init(gameID);
        addCards(cardId);
    }

    public CardArray(int gameID, ArrayList<Integer> cardId) {
        super();
        init(gameID);
        addCards(cardId);
    }

    public CardArray(int gameID, List<Card> cardArray) {
        super();
        init(gameID);
        addCards(cardArray);
    }

    public void removeAll() {
        clear();
    }

    public void setCards(CardArray cards) {
        removeAll();
        addCards(cards);
    }

    public void removeCard(int cardId) {
        // Looks up by card id, not by position. If no card matches, getCard returns null and the
        // list is left unchanged unless it holds a null entry.
        remove(getCard(cardId));
    }

    public void removeCard(Card card) {
        remove(card);
    }

    public void removeCardAt(int position) {
        // Takes a position, unlike removeCard(int), which takes a card id.
        remove(position);
    }

    public void addCardAt(Card card, int position) {
        add(position, card);
    }

    public void addCard(Card card) {
        add(card);
    }

    public void addCard(String script) {
        int cardData[] = Utility.getCardDataFromString(script);
        // Entry 0 is passed as the face value and entry 1 as the suit number 0 to 3.
        add(new Card(gameID, cardData[0], cardData[1]));
    }

    public void addCard(int cardId) {
        // The Card is built with this list's game id, so the same id gives different face values
        // in different games. For example, id 20 is 8 in game 0 and 10 in games 1 and 102.
        add(new Card(gameID, cardId));
    }

    public void addCards(Card[] cards) {
        for (int i = 0; i < cards.length; i++) {
            addCard(cards[i]);
        }
    }

    public void addCards(int[] cardIds) {
        for (int i = 0; i < cardIds.length; i++) {
            addCard(cardIds[i]);
        }
    }
    
    public void addCards(ArrayList<Integer> cardIds) {
        for (int i = 0; i < cardIds.size(); i++) {
            addCard(cardIds.get(i).intValue());
        }
    }

    public void addCards(String[] cards) {
        for (int i = 0; i < cards.length; i++) {
            addCard(cards[i]);
        }
    }

    public void addCards(CardArray newCards) {
        int length = newCards.size();
        for (int i = 0; i < length; i++) {
            addCard(newCards.get(i));
        }
    }

    public void addCards(List<Card> newCards) {
        int length = newCards.size();
        for (int i = 0; i < length; i++) {
            addCard(newCards.get(i));
        }
    }

    public Card getCard(int cardId) {
        int index = getCardIndex(cardId);
        if (index != -1) return get(index);
        else return null;
    }

    public int getCardIndex(int cardId) {
        // Searches from the end, so when ids are duplicated the index of the last match is
        // returned.
        for(int i = size() -1 ; i >= 0 ; i--)
            if(get(i).cardId == cardId)
                return i;

        return -1;
    }

    public int[] toIdArray() {
        int[] cardIds = new int[size()];
        int len = size();
        for (int i = 0; i < len; i++) {
            cardIds[i] = get(i).cardId;
        }
        return cardIds;
    }

    public byte[] toByteIdArray() {
        byte[] cardIds = new byte[size()];
        int len = size();
        for (int i = 0; i < len; i++) {
        	// The cast keeps ids 0 to 127 unchanged. Ids built from the shown face ranges and
        	// suits 0 to 3 span 0 to 51.
        	cardIds[i] = (byte)get(i).cardId;
        }
        return cardIds;
    }
    
    public int calculateFaceValue() {
        int sum = 0;
        for (int i = size() - 1 ; i >=0; i--) {
            sum += get(i).getValue();
        }
        return sum;
    }

    public int[] toCardIdArray() {
        int len = size();
        int[] cardIds = new int[len];
        for (int i = 0; i < len; i++) {
        	// A null entry leaves its slot at 0.
        	if (get(i) != null)
        		cardIds[i] = get(i).cardId;
        }
        return cardIds;
    }
    
    public void printCardArray() {
        System.out.print(" --- Cards: ");
        int len = size();
        for (int i = 0; i < len; i++) {
            Card card = get(i);
            if (i != 0) {
                System.out.print(',');
            }
            System.out.print(card.toString());
        }
        System.out.println();
    }

    public void swapTwoElement(Card card1, Card card2) {
        int c1 = indexOf(card1);
        int c2 = indexOf(card2);
        // If either card is absent, indexOf gives -1 and Collections.swap throws
        // IndexOutOfBoundsException.
        Collections.swap(this, c1, c2);
    }
    public void sortByValue() {
        Collections.sort(this, new Comparator<Card>() { // Comparison
            @Override
            public int compare(Card cardA, Card cardB) {
                int diff = cardA.getValue() - cardB.getValue();
                // Sorts ascending by face value and breaks ties by suit number. For example, 5 of
                // suit 2 comes after 4 of any suit and before 5 of suit 3.
                return (diff != 0) ? diff : cardA.getTypeInt() - cardB.getTypeInt();
            }
        });
    }
}
