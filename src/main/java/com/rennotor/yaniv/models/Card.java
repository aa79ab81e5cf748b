/*
 * A playing card as a color and number pair. Its id joins both as decimal digits (color 2, number
 * 11 gives 211) and doubles as the hash, while ordering uses the number alone.
 */
package com.rennotor.yaniv.models;

public class Card implements Comparable<Card> {
    public int color;
    public int number;

    public Card(int color, int number) {
        this.color = color;
        this.number = number;
    }

    public int getCardId() {
        return Integer.parseInt("" + color + number);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Card && ((Card) o).color == color && ((Card) o).number == number;
    }

    @Override
    public int hashCode() {
        return getCardId();
    }

    @Override
    public int compareTo(Card o) {
        return number - o.number;
    }
}
