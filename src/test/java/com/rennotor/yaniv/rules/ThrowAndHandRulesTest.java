/*
 * Unit tests for HandValidator's set and run rules and for Player's hand total. Cards are built as
 * Card(suit, number), and JOKER is Card(5, 5); run wraps isValidGroup with the Q-K-A flag. The
 * tests cover sets, runs, jokers inside runs, the ace's place in a run, and the orientation the
 * choice pile uses.
 */
package com.rennotor.yaniv.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rennotor.yaniv.logic.HandValidator;
import com.rennotor.yaniv.models.Card;
import com.rennotor.yaniv.models.Player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class ThrowAndHandRulesTest {
    static final Card JOKER = new Card(5, 5);
    final HandValidator rules = new HandValidator();

    static List<Card> cards(Card... cards) {
        return new ArrayList<>(Arrays.asList(cards));
    }

    boolean run(boolean qka, Card... cards) {
        return rules.isValidGroup(cards(cards), qka);
    }

    @Test
    void setsAndRunsOfOneSuitAreValidThrows() {
        assertTrue(rules.isSet(cards(new Card(1, 7), new Card(2, 7), new Card(4, 7))));
        assertFalse(rules.isSet(cards(new Card(1, 7), new Card(2, 8))));
        // Order of the cards does not matter: 5, 3, 4 of one suit is accepted as the run 3-4-5.
        assertTrue(run(false, new Card(2, 5), new Card(2, 3), new Card(2, 4)));
        assertFalse(run(true, new Card(2, 3), new Card(1, 4), new Card(2, 5)));
        // One suit is not enough; 2, 5, 9 has gaps no card fills.
        assertFalse(run(true, new Card(3, 2), new Card(3, 5), new Card(3, 9)));
    }

    @Test
    void jokersFillAGapOrExtendARun() {
        assertTrue(run(false, new Card(1, 4), JOKER, new Card(1, 6)));
        assertTrue(run(false, new Card(1, 4), new Card(1, 5), JOKER));
        assertTrue(run(false, new Card(1, 4), JOKER, JOKER, new Card(1, 7)));
        // One joker fills only one gap, and 4 to 8 needs three.
        assertFalse(run(false, new Card(1, 4), JOKER, new Card(1, 8)));
        assertFalse(run(false, new Card(1, 4), JOKER, new Card(2, 6)));
        // the choice pile offers the ends: a joker beside the run (0) or the two cards round it (1)
        assertEquals(0, rules.sequenceOrientation(cards(new Card(1, 5), new Card(1, 4)), true));
        assertEquals(1, rules.sequenceOrientation(cards(new Card(1, 4), new Card(1, 6)), true));
    }

    @Test
    void theAceIsLowAlwaysAndHighOnlyWhenAllowed() {
        assertTrue(run(false, new Card(4, 1), new Card(4, 2), new Card(4, 3)));
        assertTrue(run(true, new Card(4, 12), new Card(4, 13), new Card(4, 1)));
        assertFalse(run(false, new Card(4, 12), new Card(4, 13), new Card(4, 1)));
        // With Q-K-A allowed, a joker can take the king's place between queen and ace.
        assertTrue(run(true, new Card(4, 12), JOKER, new Card(4, 1)));
        // The ace does not wrap around: K-A-2 is refused even when Q-K-A is allowed.
        assertFalse(run(true, new Card(4, 13), new Card(4, 1), new Card(4, 2)));
    }

    @Test
    void handTotalCountsFaceCardsAtTenOrTheirRankAndTheJokerAtZero() {
        Player player = new Player();
        player.cardsInHand = cards(new Card(1, 13), new Card(2, 12), new Card(3, 1), JOKER, new Card(4, 7));
        player.updateTotalCountInHand(true);
        // With faces at ten: 10 + 10 + 1 + 0 + 7 = 28; by rank the faces give 13 + 12, so 33.
        assertEquals(28, player.currentTotalinHand);
        player.updateTotalCountInHand(false);
        assertEquals(33, player.currentTotalinHand);
    }
}
