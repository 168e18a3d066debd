package com.game.kaola;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.game.kaola.utils.BrigdeToLogic;
import com.game.kaola.utils.ChanLogic;
import com.game.kaola.utils.PokerCard;
import com.game.kaola.utils.XamChooseCard;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** The card rules of Phom, Sam, Poker, MauBinh and Chan. */
public class JoinedStagesRulesTest {

    private static final int[] NONE_EATEN = {-1, -1, -1};

    @Test
    public void phomMeldsEatingAndSending() {
        // Phom ids: suit = id / 13, rank = id % 13 (0 the ace)
        int[] hand = {0, 1, 2, 13, 26, 44, 4, 17, 8, 22};
        int[][] melds = BrigdeToLogic.getAvailableMatch(hand, NONE_EATEN);
        assertArrayEquals(new int[][]{{0, 1, 2}}, melds);
        assertArrayEquals(new int[]{0, 1, 2, 13, 26, 4, 17, 44, 8, 22}, BrigdeToLogic.sortPhom(hand, melds)); // meld, near-melds, the rest
        assertArrayEquals(new int[]{30, 4, 17}, BrigdeToLogic.getTakableCard(hand, NONE_EATEN, 30));           // three fives
        assertArrayEquals(new int[]{0, 1, 2, 3, 4}, BrigdeToLogic.getTakableCard(hand, NONE_EATEN, 3));        // a longer run
        assertNull(BrigdeToLogic.getTakableCard(hand, NONE_EATEN, 50));
        assertArrayEquals(new int[]{4, 8}, BrigdeToLogic.getSendCard(new int[]{8, 22, 4, 30},
                Collections.singletonMap("bob", new int[][]{{5, 6, 7}})));
    }

    @Test
    public void samPlayableCardsAndWhatBeatsWhat() {
        assertArrayEquals(new int[]{5, 12}, XamChooseCard.PlayAbleData(new int[]{0, 1, 14, 5, 12}, new int[]{1}));
        assertArrayEquals(new int[]{1, 14, 5, 18}, XamChooseCard.PlayAbleData(new int[]{0, 1, 14, 5, 18, 12}, new int[]{0, 13}));
        assertArrayEquals(new int[]{3, 4, 5}, XamChooseCard.PlayAbleData(new int[]{3, 4, 5, 16, 30, 44}, new int[]{0, 1, 2})); // a same-suit straight, 6-7-8 of mixed suits
        assertTrue(XamChooseCard.compareCard(new int[]{1}, new int[]{0}));
        assertFalse(XamChooseCard.compareCard(new int[]{0}, new int[]{1}));
        assertTrue(XamChooseCard.compareCard(new int[]{12}, new int[]{11}));
        assertTrue(XamChooseCard.compareCard(new int[]{1, 14}, new int[]{0, 13}));
        assertTrue(XamChooseCard.compareCard(new int[]{1, 2, 3}, new int[]{0, 1, 2}));
        assertTrue(XamChooseCard.compareCard(new int[]{0, 13, 26, 39}, new int[]{12}));
        assertEquals(6, XamChooseCard.getTypeOfListCardFire(new int[]{0, 13, 26, 39}));
    }

    @Test
    public void pokerHandsBestFiveAndMauBinhChi() {
        // Poker ids: suit = id / 13, rank = id % 13
        assertEquals(8, PokerCard.getTypeOfCardsPoker(new int[]{0, 1, 2, 3, 4}));
        assertEquals(7, PokerCard.getTypeOfCardsPoker(new int[]{0, 13, 26, 39, 5}));
        assertEquals(6, PokerCard.getTypeOfCardsPoker(new int[]{0, 13, 26, 1, 14}));
        assertEquals(5, PokerCard.getTypeOfCardsPoker(new int[]{0, 2, 4, 6, 8}));
        assertEquals(4, PokerCard.getTypeOfCardsPoker(new int[]{1, 15, 3, 17, 5}));
        assertEquals(1, PokerCard.getTypeOfCardsPoker(new int[]{0, 13, 2, 5, 9}));
        assertArrayEquals(new int[]{26, 13, 0, 5, 18}, PokerCard.getBestCard(new int[]{0, 13, 26, 5, 18, 40, 11}));
        assertTrue(PokerCard.isBiggerArray(new int[]{0, 13, 2, 5, 9}, new int[]{1, 3, 5, 7, 22}));
        assertFalse(PokerCard.isBiggerArray(new int[]{1, 3, 5, 7, 22}, new int[]{0, 13, 2, 5, 9}));
        assertTrue(PokerCard.isBiggerArray(new int[]{6, 19, 2, 15, 1}, new int[]{32, 45, 0, 13, 10})); // two pair: the second pair before the kicker

        int[] thirteen = {0, 13, 26, 39, 1, 14, 27, 2, 15, 5, 6, 7, 8};
        int[] arranged = PokerCard.sortMauBinh(thirteen.clone());
        int[] sortedIn = thirteen.clone(), sortedOut = arranged.clone();
        Arrays.sort(sortedIn);
        Arrays.sort(sortedOut);
        assertArrayEquals(sortedIn, sortedOut);
        assertEquals(7, PokerCard.getTypeOfCardsPoker(Arrays.copyOfRange(arranged, 2, 7))); // the four in one chi
    }

    @Test
    public void chanCardsPairsAndRed() {
        assertEquals(1, ChanLogic.getValue(0));
        assertEquals(2, ChanLogic.getValue(4));
        assertTrue(ChanLogic.compare(0, 1));
        assertFalse(ChanLogic.compare(0, 4));
        assertArrayEquals(new int[]{0, 1, 12, 13, 4, 9, 14}, ChanLogic.sortListCard(new int[]{0, 1, 4, 9, 12, 13, 14}));
        assertTrue(ChanLogic.isRed(0));
        assertFalse(ChanLogic.haveRed(new int[]{30, 31}));
    }
}
