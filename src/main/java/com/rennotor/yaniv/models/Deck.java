/*
 * A shuffled card list used as a draw pile with its top at index 0. pickCard removes the top card
 * and pickForPreview only reads it, and both throw on an empty deck.
 */
package com.rennotor.yaniv.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Deck {
    public List<Card> cards = new ArrayList<>();

    public void initSingleDeckofCards(boolean withJokers) {
        for (int color = 1; color <= 4; color++)
            for (int number = 1; number <= 13; number++)
                cards.add(new Card(color, number));
        if (withJokers) {
            // Both jokers are equal Card(5,5) objects with id 55.
            cards.add(new Card(5, 5));
            cards.add(new Card(5, 5));
        }
        Collections.shuffle(cards);
    }

    public Card pickCard() {
        return cards.remove(0);
    }

    public Card pickForPreview() {
        return cards.get(0);
    }
}
