/*
 * A seat at the table: its hand, running score and per-round scores, with the hand total refreshed
 * before it is added at a round's end.
 */
package com.rennotor.yaniv.models;

import java.util.HashMap;
import java.util.List;

public class Player {
    public String playerName;
    public int playerIndex;
    public boolean isActive;
    public boolean isEliminated;
    public int totalScore;
    public List<Card> cardsInHand;
    public int currentTotalinHand;
    public boolean pickedChoiceLessThanYanivNumber;
    public int choiceCardPickedValue;
    public String endPointId;
    public String userId;
    /** Round number (from 0) to the points scored that round; rounds not played are absent. */
    public HashMap<Integer, Integer> roundScores = new HashMap<>();

    public void updateTotalCountInHand(boolean faceCardValuedat10) {
        currentTotalinHand = 0;
        for (Card c : cardsInHand) {
            // Id 55 is the Card(5,5) joker and counts as 0. With the flag, a 5, a 12 and a joker
            // total 15, and without it they total 17.
            if (c.getCardId() != 55)
                currentTotalinHand += faceCardValuedat10 ? Math.min(c.number, 10) : c.number;
        }
    }

    public void updateTotalScoreAfterRoundfinished(boolean cutScoreInHalfin50sMultiple) {
        roundScores.put(roundScores.size(), currentTotalinHand);
        totalScore += currentTotalinHand;
        // Uses the hand total as last computed; 95 plus 5 makes 100, which is halved to 50.
        if (cutScoreInHalfin50sMultiple && totalScore > 0 && totalScore % 50 == 0)
            totalScore = totalScore / 2;
    }
}
