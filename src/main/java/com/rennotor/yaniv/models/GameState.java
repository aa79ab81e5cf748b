/*
 * Holds the one running game: players by index, the choice and thrown card lists, the event log,
 * the deck, the turn and pause flags and the rule options. getInstance creates it lazily under a
 * lock. hardReset empties it entirely, while resetForNewRound and resetForNewGame keep the players
 * and clear progress at two depths. The turn and status flags are volatile, so a write on one
 * thread is seen by the other.
 */
package com.rennotor.yaniv.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The running game, shared by the render thread and the coordinator thread. */
public class GameState {
    private static GameState instance;

    public HashMap<Integer, Player> currentPlayers = new HashMap<>();
    public List<Card> currentChoiceCards = new ArrayList<>();
    public List<Card> thrownCards = new ArrayList<>();
    public List<GameEvents> sessionGameEvents = new ArrayList<>();
    public Deck deck;
    public volatile int selfPlayerIndex, currentPlayerIndex, dealerIndex, totalPlayers;
    public volatile boolean processNewEvent, isGamePaused, isGameFinished, isGameRunning;
    public int gameEndThreshold, yanivCallNumber, totalCardsToDeal, slapDownTime, maximumTime;
    public boolean playWithJokerCard, allowToPickFromMiddleOfSequence, allowQKA, cutScoreInHalfin50sMultiple;
    public boolean isEliminationMode, slapDownEnabled, allowSlapDownCardPickup, faceCardValuedat10;

    private GameState() {
        hardReset();
    }

    public static synchronized GameState getInstance() {
        if (instance == null)
            instance = new GameState();
        return instance;
    }

    public void hardReset() {
        // The rule fields are left untouched here, so options from a previous game stay until they
        // are overwritten.
        currentPlayers.clear();
        currentChoiceCards.clear();
        thrownCards.clear();
        sessionGameEvents.clear();
        deck = null;
        selfPlayerIndex = 0;
        currentPlayerIndex = -1;
        dealerIndex = 0;
        totalPlayers = 0;
        processNewEvent = true;
        isGamePaused = false;
        isGameFinished = false;
        isGameRunning = false;
        maximumTime = 8000;
    }

    public void resetForNewGame() {
        // Round state is cleared first. Then each player's total, per-round scores and elimination
        // flag go back to zero, while names, hands and indexes stay.
        resetForNewRound();
        for (Player p : currentPlayers.values()) {
            p.totalScore = 0;
            p.roundScores.clear();
            p.isEliminated = false;
        }
    }

    public void resetForNewRound() {
        currentChoiceCards.clear();
        thrownCards.clear();
        currentPlayerIndex = -1;
        for (Player p : currentPlayers.values()) {
            p.pickedChoiceLessThanYanivNumber = false;
            p.choiceCardPickedValue = 0;
        }
    }
}
