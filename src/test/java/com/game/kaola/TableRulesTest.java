package com.game.kaola;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.kaola.logicgame.phom.CardArraySamTLMN;
import com.game.kaola.logicgame.phom.LogicTLMN;
import com.game.kaola.utils.CatteCard;
import com.game.kaola.utils.TLMNChooseCard;

import org.junit.Test;

/**
 * The card rules the TLMN and Catte tables rest on. Card ids: suit = id / 13; within a suit the ids run
 * 3, 4, ... K, A, 2 (id 11 is the ace, id 12 the two).
 */
public class TableRulesTest {

    /**
     * Builds the hand, the current selection and the cards on the table, then returns the
     * selection after tapping card.
     */
    private static int[] choose(int card, int[] hand, int[] selected, int[] table) {
        return LogicTLMN.chooseCardHandle(card, new CardArraySamTLMN(1, hand), new CardArraySamTLMN(1, selected),
                new CardArraySamTLMN(1, table), false).toCardIdArray();
    }

    @Test
    public void tlmnTapGrowsTheSelectionToWhatBeatsTheTable() {
        int[] hand = {0, 13, 26, 39, 1, 14, 2, 5, 8, 12};
        // With nothing chosen and an empty table, a tap picks just that card.
        assertArrayEquals(new int[]{5}, choose(5, hand, new int[0], new int[0]));
        // Against the pair 0, 13, tapping 1 grows to the pair 1, 14, which beats it.
        assertArrayEquals(new int[]{1, 14}, choose(1, hand, new int[0], new int[]{0, 13}));
        assertArrayEquals(new int[]{0, 13, 26, 39}, choose(0, hand, new int[0], new int[]{25}));     // a bomb on a 2
        assertArrayEquals(new int[]{0, 13, 26, 39}, choose(13, hand, new int[]{0}, new int[0]));      // second tap of a four
        assertArrayEquals(new int[]{0, 2, 1}, choose(1, hand, new int[]{0}, new int[0]));             // a straight
        // Untapping 13 drops only that card from the selection.
        assertArrayEquals(new int[]{0}, LogicTLMN.loseCardHandle(13, new CardArraySamTLMN(1, new int[]{0, 13})).toCardIdArray());
    }

    @Test
    public void tlmnComboTypes() {
        // 0 means no valid combination; the other numbers are the combination's type.
        assertEquals(1, TLMNChooseCard.getTypeOfListCardFire(new int[]{12}));
        assertEquals(0, TLMNChooseCard.getTypeOfListCardFire(new int[]{11}));
        assertEquals(10, TLMNChooseCard.getTypeOfListCardFire(new int[]{12, 25}));
        assertEquals(2, TLMNChooseCard.getTypeOfListCardFire(new int[]{0, 13}));
        assertEquals(0, TLMNChooseCard.getTypeOfListCardFire(new int[]{0, 1}));
        assertEquals(3, TLMNChooseCard.getTypeOfListCardFire(new int[]{0, 13, 26}));
        assertEquals(4, TLMNChooseCard.getTypeOfListCardFire(new int[]{9, 10, 11}));
        assertEquals(6, TLMNChooseCard.getTypeOfListCardFire(new int[]{0, 13, 26, 39}));
        assertEquals(11, TLMNChooseCard.getTypeOfListCardFire(new int[]{0, 13, 1, 14}));
        assertEquals(0, TLMNChooseCard.getTypeOfListCardFire(new int[]{0, 13, 2, 15}));    // pairs apart
        assertEquals(0, TLMNChooseCard.getTypeOfListCardFire(new int[]{10, 11, 12}));      // no 2 in a straight
        assertEquals(5, TLMNChooseCard.getTypeOfListCardFire(new int[]{0, 13, 1, 14, 2, 15}));
        assertEquals(7, TLMNChooseCard.getTypeOfListCardFire(new int[]{0, 13, 1, 14, 2, 15, 3, 16}));
    }

    @Test
    public void tlmnWhatBeatsWhat() {
        // compareCard(a, b) is true when a beats b.
        assertTrue(TLMNChooseCard.compareCard(new int[]{1}, new int[]{0}));
        assertFalse(TLMNChooseCard.compareCard(new int[]{0}, new int[]{1}));
        assertTrue(TLMNChooseCard.compareCard(new int[]{13}, new int[]{0}));    // same rank: the higher suit
        assertFalse(TLMNChooseCard.compareCard(new int[]{0}, new int[]{13}));
        assertTrue(TLMNChooseCard.compareCard(new int[]{12}, new int[]{11}));   // a 2 over an ace
        assertTrue(TLMNChooseCard.compareCard(new int[]{1, 14}, new int[]{0, 13}));
        assertTrue(TLMNChooseCard.compareCard(new int[]{1, 2, 3}, new int[]{0, 1, 2}));
        assertTrue(TLMNChooseCard.compareCard(new int[]{0, 13, 26, 39}, new int[]{12}));
        // Three consecutive pairs beat a single two but not a pair of twos; four of a kind beats
        // both.
        assertTrue(TLMNChooseCard.compareCard(new int[]{0, 13, 1, 14, 2, 15}, new int[]{12}));
        assertFalse(TLMNChooseCard.compareCard(new int[]{0, 13, 1, 14, 2, 15}, new int[]{12, 25}));
        assertTrue(TLMNChooseCard.compareCard(new int[]{0, 13, 26, 39}, new int[]{12, 25}));
        assertTrue(TLMNChooseCard.compareCard(new int[]{0, 13, 1, 14, 2, 15, 3, 16}, new int[]{0, 13, 26, 39}));
    }

    @Test
    public void catteBeatsOnlyWithAHigherCardOfTheSameSuit() {
        // isValid(table card, played card): same suit and a higher card, with the two lowest and
        // the ace highest.
        assertTrue(CatteCard.isValid(0, 1));
        assertFalse(CatteCard.isValid(5, 1));
        assertTrue(CatteCard.isValid(0, 11));
        assertFalse(CatteCard.isValid(11, 6));   // nothing beats the ace
        assertTrue(CatteCard.isValid(12, 1));    // anything beats the two
        assertFalse(CatteCard.isValid(0, 13));   // another suit
        assertTrue(CatteCard.isAxe(11));
        assertFalse(CatteCard.isAxe(12));
    }
}
