/*
 * Decides whether thrown cards form a legal group: a set of equal numbers with no joker, or a
 * one-color run of consecutive numbers that may, with looping, wrap so an ace follows the king.
 * isValidGroup is the entry point for runs; it checks joker-free runs with isSameColor and isRun,
 * and hands a copy of a hand with jokers to isValidWithJokers, which strips the jokers and uses
 * countMissing to see whether they can fill the gaps. isSet, isRun and countMissing sort the given
 * list in place, so callers see it reordered.
 */
package com.rennotor.yaniv.logic;

import com.rennotor.yaniv.models.Card;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class HandValidator {
    /**
     * An empty list counts as not one color, so a hand of only jokers fails the color test once
     * its jokers are stripped.
     */
    private boolean isSameColor(List<Card> list) {
        if (list.size() == 0)
            return false;
        else if (list.size() == 1)
            return true;

        int color = list.get(0).color;

        for (Card c : list) {
            if (c.color != color)
                return false;
        }
        return true;
    }

    /**
     * Alters the list it is given by removing its jokers; only hands of 3 to 5 cards can pass.
     */
    private boolean isValidWithJokers(List<Card> list, boolean allowLooping) {
        if (list.size() >= 3 && list.size() <= 5) {
            boolean isValidHand = false;
            Iterator<Card> it = list.iterator();

            int num_Of_Jokers_In_Hand = 0;

            // Card id 55 is the joker; jokers are taken out and counted
            while (it.hasNext()) {
                if (it.next().getCardId() == 55) {
                    it.remove();
                    num_Of_Jokers_In_Hand++;
                }
            }

            if (!isSameColor(list))
                return false;
            // Leftover cards that already run without a gap are valid, since the jokers extend an
            // end.
            if (isSameColor(list) && this.isRun(list, allowLooping))
                return true;

            Collections.sort(list);

            switch (list.size()) {
                case 0:
                case 1:
                    isValidHand = true;
                    break;
                // Two real cards pass when they are two apart, so one joker sits between them,
                // e.g. 5 and 7. With looping, an ace and a queen pass too. Both checks use
                // list.contains and so depend on how Card defines equality.
                case 2:
                    Card card1 = list.get(0);
                    Card card3;
                    if (allowLooping)
                        card3 = card1.number == 12 ? new Card(card1.color, 1) : new Card(card1.color, card1.number + 2);
                    else
                        card3 = new Card(card1.color, card1.number + 2);
                    Card card2;
                    if (allowLooping) {
                        if (card1.number == 1)
                            card2 = new Card(card1.color, 12);
                        else
                            card2 = new Card(card1.color, card1.number - 2);
                    } else
                        card2 = new Card(card1.color, card1.number - 2);
                    isValidHand = list.contains(card3) || list.contains(card2);
                    break;
                // Three or four real cards pass when there are at least as many jokers as gaps;
                // e.g. 4, 5, 7 with one joker has one gap, the 6.
                case 3:
                case 4:
                    isValidHand = num_Of_Jokers_In_Hand >= this.countMissing(list, allowLooping);
                    break;
            }

            // Fallback for cards too far apart for the pair test: 5 and 8 fail it, but
            // countMissing finds 6 and 7 missing, so two jokers make the hand valid.
            if (!isValidHand) {
                int missing = this.countMissing(list, allowLooping);

                if (missing == num_Of_Jokers_In_Hand) {
                    return true;
                }
            }

            return isValidHand;

        } else
            return false;
    }

    /**
     * A single card, or none, is always a set; any joker rules a set out; otherwise each number
     * must equal its neighbor after sorting.
     */
    public boolean isSet(List<Card> list) {
        if (list.size() <= 1)
            return true;
        else {
            for (Card c : list) {
                if (c.getCardId() == 55)
                    return false;
            }
            Collections.sort(list);

            for (int i = 1; i < list.size(); ++i) {
                if (list.get(i).number != list.get(i - 1).number)
                    return false;
            }

            return true;
        }
    }

    /**
     * Sorts the list, then requires each number to be one more than the one before; an empty list
     * fails and a single card passes.
     */
    public boolean isRun(List<Card> list, boolean allowLooping) {
        int i;
        boolean isValid = false;
        if (list.size() == 0)
            return false;
        else if (list.size() == 1)
            return true;
        else {
            Collections.sort(list);
            for (i = 1; i < list.size(); ++i) {
                isValid = list.get(i).number == list.get(i - 1).number + 1;
                if (!isValid)
                    break;
            }

            if (isValid || allowLooping) {
                // With looping, a run may wrap from king around to ace
                if (!isValid && list.get(0).number == 1 && list.get(list.size() - 1).number == 13) {
                    switch (list.size()) {
                        case 2:
                            isValid = true;
                            break;
                        case 3:
                            isValid = list.get(list.size() - 2).number == 12;
                            break;
                        case 4:
                            isValid = list.get(list.size() - 2).number == 12 && list.get(list.size() - 3).number == 11;
                            break;
                        case 5:
                            isValid = list.get(list.size() - 2).number == 12 && list.get(list.size() - 3).number == 11 && list.get(list.size() - 4).number == 10;
                    }
                }
                return isValid;
            } else
                return false;
        }
    }

    /**
     * One card is valid and two cards never are; from three up the group must be a one-color run.
     * A hand with jokers goes to isValidWithJokers as a copy, so the caller's list keeps its
     * jokers.
     */
    public boolean isValidGroup(List<Card> list, boolean allowLooping) {
        if (list.size() == 1)
            return true;
        if (list.size() <= 2)
            return false;

        boolean hasJoker = false;

        for (Card c : list) {
            if (c.getCardId() == 55) {
                hasJoker = true;
                break;
            }
        }

        if (!hasJoker) {
            return this.isSameColor(list) && this.isRun(list, allowLooping);
        } else {
            return this.isValidWithJokers(new ArrayList<>(list), allowLooping);
        }
    }

    /**
     * Counts the numbers absent between the lowest and highest card, in the color of the first
     * card after sorting. Needs a non-empty list, which is sorted and may have its ace moved to
     * the end, both in place.
     */
    public int countMissing(List<Card> list, boolean allowLooping) {
        Collections.sort(list);
        int color = list.get(0).color;
        int counter = 0;
        Card lowCard = new Card(color, 1);
        Card mCard10 = new Card(color, 10);
        Card mCard11 = new Card(color, 11);
        Card mCard12 = new Card(color, 12);
        Card mCard13 = new Card(color, 13);
        // An ace next to high cards counts as following the king
        if (allowLooping && list.contains(lowCard) && (list.contains(mCard10) || list.contains(mCard11) || list.contains(mCard12) || list.contains(mCard13)))
            list.add(list.remove(0));
        // With looping, [1, 12] becomes [12, 1]; the walk then goes 12, 13, 1 and counts one
        // missing card, the king.
        Card smallest = list.get(0);
        Card biggest = list.get(list.size() - 1);
        Card next = smallest;

        // Stops only on a card equal to the biggest, so it relies on Card equality; without
        // looping, 5 to 8 checks 6, 7 and 8 and counts 2.
        while (!next.equals(biggest)) {
            if (allowLooping)
                next = next.number == 13 ? new Card(next.color, 1) : new Card(next.color, next.number + 1);
            else
                next = new Card(next.color, next.number + 1);
            if (!list.contains(next))
                ++counter;
        }

        return counter;
    }

    /**
     * For the joker-free cards of a thrown run: 0 when they follow on without a gap, so the joker
     * sits at an end, else 1 (the joker fills a gap). Sorts the list in place.
     */
    public int sequenceOrientation(List<Card> list, boolean allowLooping) {
        return this.isRun(list, allowLooping) ? 0 : 1;
    }
}
