/*
 * Orders cards by their number alone, handed out through one lazily created shared instance.
 */
package com.rennotor.yaniv.logic;

import com.rennotor.yaniv.models.Card;

import java.util.Comparator;

public class CardNumberComparator implements Comparator<Card> {
    private static CardNumberComparator instance = null;

    public static CardNumberComparator getInstance() {
        if (instance == null) {
            instance = new CardNumberComparator();
        }

        return instance;
    }

    @Override
    public int compare(Card o1, Card o2) {
        // Subtracting gives a negative, zero or positive result, so comparing a 3 with a 7 yields
        // -4 and the 3 sorts first.
        return o1.number - o2.number;
    }
}
