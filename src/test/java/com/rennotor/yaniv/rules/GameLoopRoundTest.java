/*
 * Drives GameLoop with no screen: the test takes each event the loop hands to the table and
 * releases the loop the way the table screen would. start fills a Settings, resets GameState and
 * starts a new loop thread; next, untilOwnTurn and callYaniv wait for particular event types.
 * Tests then put chosen hands into state and check round scores and what the computer throws. A
 * TestApplication with an empty Game is installed once for the whole class, and each test's loop
 * is shut down and joined afterwards.
 */
package com.rennotor.yaniv.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Game;
import com.rennotor.yaniv.TestApplication;
import com.rennotor.yaniv.coordinator.GameLoop;
import com.rennotor.yaniv.models.Card;
import com.rennotor.yaniv.models.GameEvents;
import com.rennotor.yaniv.models.GameState;
import com.rennotor.yaniv.models.Player;
import com.rennotor.yaniv.models.Settings;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Plays GameLoop with the test in the table screen's place: seat 0 is the test, the rest are computer players. */
class GameLoopRoundTest {
    @TempDir
    static Path localDir;
    final GameState state = GameState.getInstance();
    GameLoop loop;

    @BeforeAll
    static void installApplication() {
        // An empty Game is enough: the loop needs an application installed, not screens.
        new TestApplication(new Game() {
            @Override
            public void create() {
            }
        }, localDir);
    }

    @AfterEach
    void stopLoop() throws InterruptedException {
        loop.shutdown();
        // Waits up to five seconds so no loop thread outlives its test.
        loop.join(5000);
    }

    /**
     * Seats 1 and up take computer names from this map; every hand is dealt five cards and faces
     * count as ten.
     */
    void start(int players, boolean cutHalf, int yanivCallNumber) {
        Settings settings = new Settings();
        settings.selfPlayerName = "Me";
        settings.computerPlayerNames = new HashMap<>();
        for (int i = 0; i < 5; i++)
            settings.computerPlayerNames.put(i, "Bot" + i);
        settings.yanivCallNumber = yanivCallNumber;
        settings.distributionCards = 5;
        settings.endGameThreshold = 100;
        settings.allowQKA = true;
        settings.allowToPickFromMiddleOfSet = true;
        settings.faceCardsValuedAtTen = true;
        settings.cutScoreinHalfinMultipleof50s = cutHalf;
        // as MainMenuScreen.gameStarted does
        state.hardReset();
        state.totalPlayers = players;
        loop = new GameLoop();
        loop.settings = settings;
        loop.start();
    }

    /** Takes the next event the loop hands to the table and releases the loop, as the screen does. */
    GameEvents next() throws InterruptedException {
        // Thirty seconds is the limit for each hand-off; a null fails with the message below
        // rather than hanging.
        GameEvents event = loop.pendingEvents.poll(30, TimeUnit.SECONDS);
        assertNotNull(event, "the loop handed no event to the table");
        // Event type 8, the Yaniv settlement, is returned without setting processNewEvent.
        if (event.eventType != 8)
            state.processNewEvent = true;
        return event;
    }

    void untilOwnTurn() throws InterruptedException {
        GameEvents event;
        do {
            event = next();
        } while (event.eventType != 5 || event.eventPlayerIndex != 0);
    }

    void hand(int seat, Card... cards) {
        Player player = state.currentPlayers.get(seat);
        player.cardsInHand = new ArrayList<>(Arrays.asList(cards));
        // Totals are recomputed with faces at ten, since scores are taken from currentTotalinHand.
        player.updateTotalCountInHand(true);
    }

    GameEvents callYaniv() throws InterruptedException {
        GameEvents yaniv = new GameEvents();
        yaniv.eventType = 8;
        yaniv.eventPlayerIndex = 0;
        loop.queueEvent(yaniv);
        // The loop answers the call with its own type 8 event; boolData1 in it is true for an
        // Asaf.
        GameEvents settled = next();
        assertEquals(8, settled.eventType);
        return settled;
    }

    int score(int seat) {
        return state.currentPlayers.get(seat).totalScore;
    }

    @Test
    void aYanivCallScoresTheOthersTheirHandsAndHalvesATotalOfFifty() throws InterruptedException {
        // Seat 0 holds 1 + 2 = 3, not over 5; seat 1 holds 10 + 8 + 2 = 20, and 30 + 20 = 50 is
        // halved to 25.
        start(2, true, 5);
        untilOwnTurn();
        hand(0, new Card(1, 1), new Card(2, 2));
        hand(1, new Card(3, 13), new Card(3, 8), new Card(4, 2));
        state.currentPlayers.get(1).totalScore = 30;
        assertFalse(callYaniv().boolData1);
        assertEquals(0, score(0));
        assertEquals(25, score(1));
        // The round score itself stays 20; halving affects only the running total.
        assertEquals(20, (int) state.currentPlayers.get(1).roundScores.get(0));
    }

    @Test
    void anAsafZeroesTheAsLowHandAndCostsTheCallerThirty() throws InterruptedException {
        // Seat 0 calls with 3 + 2 = 5; seat 1 also holds 1 + 4 = 5, which is enough for an Asaf.
        start(3, false, 5);
        untilOwnTurn();
        hand(0, new Card(1, 3), new Card(2, 2));
        hand(1, new Card(3, 1), new Card(4, 4));
        hand(2, new Card(1, 9));
        assertTrue(callYaniv().boolData1);
        // The caller scores 5 + 30 = 35, seat 1 scores 0 and seat 2 keeps its 9.
        assertEquals(35, score(0));
        assertEquals(0, score(1));
        assertEquals(9, score(2));
    }

    @Test
    void aRoundAgainstTheComputerIsPlayedToItsSettlement() throws InterruptedException {
        // A call number of 11 lets a round end within a few turns; seat 0 plays by ownMove.
        start(2, false, 11);
        GameEvents event = next();
        while (event.eventType != 8) {
            if (event.eventType == 5 && event.eventPlayerIndex == 0)
                loop.queueEvent(ownMove(state.currentPlayers.get(0)));
            event = next();
        }
        int caller = event.eventPlayerIndex;
        int callerHand = handTotal(caller), otherHand = handTotal(1 - caller);
        assertTrue(callerHand <= state.yanivCallNumber);
        // An Asaf happens exactly when the other hand is no higher than the caller's.
        assertEquals(event.boolData1, otherHand <= callerHand);
        assertEquals(event.boolData1 ? callerHand + 30 : 0, score(caller));
        assertEquals(event.boolData1 ? 0 : otherHand, score(1 - caller));
    }

    @Test
    void theComputerThrowsNoQueenKingAceRunUnlessItIsAllowed() throws InterruptedException {
        start(2, false, 5);
        untilOwnTurn();
        // Set after the deal, so it applies to the computer's coming turn.
        state.allowQKA = false;
        hand(0, new Card(1, 9), new Card(2, 9));
        // With Q-K-A barred, neither the Q-K-A run nor any set is open to the computer, so it must
        // throw a single card.
        hand(1, new Card(3, 1), new Card(3, 5), new Card(3, 7), new Card(3, 12), new Card(3, 13));
        loop.queueEvent(ownMove(state.currentPlayers.get(0)));
        GameEvents event;
        do {
            event = next();
        } while (event.eventType != 7 || event.eventPlayerIndex != 1);
        assertEquals(1, event.cardsListData1.size());
    }

    /** Calls Yaniv when allowed, else throws all cards of its highest number and draws from the deck. */
    GameEvents ownMove(Player me) {
        GameEvents move = new GameEvents();
        move.eventPlayerIndex = 0;
        // Calls Yaniv whenever the hand total allows it, so a round cannot go on forever.
        if (me.currentTotalinHand <= state.yanivCallNumber) {
            move.eventType = 8;
            return move;
        }
        int highest = 0;
        for (Card c : me.cardsInHand)
            highest = Math.max(highest, c.number);
        List<Card> thrown = new ArrayList<>();
        for (Card c : me.cardsInHand)
            if (c.number == highest)
                thrown.add(c);
        move.eventType = 7;
        move.cardsListData1 = thrown;
        move.cardsListData2 = new ArrayList<>(state.currentChoiceCards);
        move.boolData1 = true;
        // The move draws from the deck: boolData1 true with the top card named by pickForPreview.
        move.cardData1 = state.deck.pickForPreview();
        return move;
    }

    int handTotal(int seat) {
        // A fresh Player computes the total with faces at ten, leaving the seat's own stored total
        // alone.
        Player copy = new Player();
        copy.cardsInHand = state.currentPlayers.get(seat).cardsInHand;
        copy.updateTotalCountInHand(true);
        return copy.currentTotalinHand;
    }
}
