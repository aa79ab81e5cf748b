/*
 * Picks the moves of a computer player in a Yaniv-style card game, working on the cardsInHand list
 * it inherits from Player. getCardsToThrow chooses a discard in a fixed order: a same-color run
 * accepted by HandValidator.isRun, then a group of cards sharing a number, then a run padded with
 * new Card(5, 5) entries, and otherwise one high card. checkIfPlayerShouldPickFromChoice adds each
 * offered card to a copy of the hand and reruns the same run and group searches to decide whether
 * taking it helps. checkIfAIShouldPlaySlapDown compares the drawn card in GameEvents with the
 * cards listed beside it.
 */
package com.rennotor.yaniv.models;

import com.badlogic.gdx.Gdx;

import com.rennotor.yaniv.logic.HandValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Has no fields of its own beyond the log tag, so every decision is computed afresh from the
 * arguments and the inherited cardsInHand.
 */
public class AIPlayer extends Player {

    /**
     * Passed as the tag to every Gdx.app.log call below.
     */
    private static final String TAG = "AIPLAYER";

    /**
     * Returns every card of the first number, in hand order, that appears in two different colors,
     * or null if none does. For example, with (7, color 1), (3, color 2) and (7, color 3), index 0
     * finds one other 7 and returns both 7s.
     */
    private List<Card> checkIfCardsHasASet(List<Card> cardsInHand) {
        // Works on a copy so that dropping the id 55 cards leaves cardsInHand unchanged.
        List<Card> cardToIterate = new ArrayList<>(cardsInHand);
        Iterator<Card> iterator = cardToIterate.iterator();
        while(iterator.hasNext()){
            Card card = iterator.next();
            if(card.getCardId() == 55){
                iterator.remove();
            }
        }

        for (int  i = 0 ; i < cardToIterate.size() ; i++){
            Card card = cardToIterate.get(i);
            int count = 0 ;
            for (Card c : cardToIterate){
                if(c.number == card.number && c.color != card.color){
                    count++;
                }
            }
            // One match of another color means at least two cards share this number.
            if(count >= 1){
                //Set is present in cards In array
                List<Card> setList = new ArrayList<>();
                for (Card c : cardToIterate){
                    // The result takes every card of that number, including any of the same color
                    // as card, and not just the matched pair.
                    if(c.number == card.number){
                        setList.add(c);
                    }
                }
                return setList;
            }
        }
        return null;
    }


    /**
     * Returns a run of at least three cards of one color, or null if there is none
     */
    private List<Card> checkIfCardsHasCleanSequence(List<Card> cardsInHand , HandValidator handValidator , boolean qkaAllowed) {
        // Fewer than three cards can never contain a three-card run, so the color counting is
        // skipped.
        if(cardsInHand.size() < 3){
            return null;
        }
        int spadesCount = 0 , heartsCount = 0 , diamondsCount = 0 , clubsCount = 0;
        List<Card> setsList = new ArrayList<>();
        for(Card card : cardsInHand){
            switch (card.color){
                case 1:
                    spadesCount++;
                    break;

                case 2:
                    heartsCount++;
                    break;

                case 3:
                    diamondsCount++;
                    break;

                case 4:
                    clubsCount++;
                    break;
            }
        }

        // Colors are tried in the fixed order 1 to 4, and the first color whose cards yield a run
        // is returned. Colors 2 to 4 start new lists, so cards from an earlier color never mix in.
        if(spadesCount >=3 || heartsCount >=3 || diamondsCount >=3 || clubsCount >= 3){

            if(spadesCount >=3){
                for(Card c : cardsInHand){
                    if(c.color == 1){
                        setsList.add(c);
                    }
                }
                // A color holding six or more cards matches no case in the switch of
                // getCleanSequenceCardsInSameColorCards, which then gives null.
                List<Card> cardsList = getCleanSequenceCardsInSameColorCards(setsList , handValidator , qkaAllowed);
                if(cardsList != null){
                    return cardsList;
                }
            }

            if(heartsCount >=3){
                setsList = new ArrayList<>();
                for(Card c : cardsInHand){
                    if(c.color == 2){
                        setsList.add(c);
                    }
                }
                List<Card> cardsList = getCleanSequenceCardsInSameColorCards(setsList , handValidator , qkaAllowed);
                if(cardsList != null){
                    return cardsList;
                }
            }

            if(diamondsCount >=3){
                setsList = new ArrayList<>();
                for(Card c : cardsInHand){
                    if(c.color == 3){
                        setsList.add(c);
                    }
                }
                List<Card> cardsList = getCleanSequenceCardsInSameColorCards(setsList , handValidator , qkaAllowed);
                if(cardsList != null){
                    return cardsList;
                }
            }
            if(clubsCount >=3){
                setsList = new ArrayList<>();
                for(Card c : cardsInHand){
                    if(c.color == 4){
                        setsList.add(c);
                    }
                }
                List<Card> cardsList = getCleanSequenceCardsInSameColorCards(setsList , handValidator , qkaAllowed);
                if(cardsList != null){
                    return cardsList;
                }
            }

        }
        return null;
    }



    /**
     * Like the clean search, but it only runs when the hand holds at least one color 5 card. It
     * passes each color with two or more cards to getDirtySequenceCardsInSameColorCards, together
     * with the number of color 5 cards, which caps how many fillers may be added.
     */
    private List<Card> checkIfCardsHasDirtySequence(List<Card> cardsInHand, HandValidator handValidator, boolean qkaAllowed) {
        if(cardsInHand.size() < 3){
            return null;
        }
        int spadesCount = 0 , heartsCount = 0 , diamondsCount = 0 , clubsCount = 0 , jokerCount = 0;

        List<Card> setsList = new ArrayList<>();

        for(Card card : cardsInHand){
            switch (card.color){
                case 1:
                    spadesCount++;
                    break;

                case 2:
                    heartsCount++;
                    break;

                case 3:
                    diamondsCount++;
                    break;

                case 4:
                    clubsCount++;
                    break;

                case 5:
                    jokerCount++;
                    break;
            }
        }

        // Without any color 5 card no gap can be filled, so the search stops before any list is
        // built.
        if(jokerCount == 0){
            return null;
        }

        // Two same-colored cards are enough here because a single filler can make them three.
        if(spadesCount >=2 ){
            for(Card c : cardsInHand){
                if(c.color == 1){
                    setsList.add(c);
                }
            }
            List<Card> cardsList = getDirtySequenceCardsInSameColorCards(setsList , handValidator , qkaAllowed , jokerCount);
            if(cardsList != null){
                return cardsList;
            }
        }

        if(heartsCount >=2){
            setsList = new ArrayList<>();
            for(Card c : cardsInHand){
                if(c.color == 2){
                    setsList.add(c);
                }
            }
            List<Card> cardsList = getDirtySequenceCardsInSameColorCards(setsList , handValidator , qkaAllowed , jokerCount);
            if(cardsList != null){
                return cardsList;
            }
        }

        if(diamondsCount >=2){
            setsList = new ArrayList<>();
            for(Card c : cardsInHand){
                if(c.color == 3){
                    setsList.add(c);
                }
            }
            List<Card> cardsList = getDirtySequenceCardsInSameColorCards(setsList , handValidator , qkaAllowed , jokerCount);
            if(cardsList != null){
                return cardsList;
            }
        }
        if(clubsCount >=2){
            setsList = new ArrayList<>();
            for(Card c : cardsInHand){
                if(c.color == 4){
                    setsList.add(c);
                }
            }
            List<Card> cardsList = getDirtySequenceCardsInSameColorCards(setsList , handValidator , qkaAllowed , jokerCount);
            if(cardsList != null){
                return cardsList;
            }
        }
        return null;
    }

    /**
     * Accepts only groups of 3, 4 or 5 cards of one color. It returns the whole group if isRun
     * accepts it, otherwise it tries smaller subsets and returns the first one isRun accepts.
     */
    private List<Card> getCleanSequenceCardsInSameColorCards(List<Card> cardsInSameColor,
                                                             HandValidator handValidator,
                                                             boolean qkaAllowed) {
        switch (cardsInSameColor.size()){
            case 3:
                //It must be run if it matches or else this logic shall not work
                if(handValidator.isRun(cardsInSameColor , qkaAllowed)){
                    return cardsInSameColor;
                }
                else
                    return null;


            // With four cards, each one is dropped in turn. For example, with 3 4 5 9, dropping
            // index 3 leaves 3 4 5, which is returned if isRun accepts it.
            case 4:
                if(handValidator.isRun(cardsInSameColor , qkaAllowed)){
                    return cardsInSameColor;
                }

                //Try dropping one card
                for(int i = 0 ; i < 4 ; i++){
                    // A fresh copy for each try, so the removal at index i never carries over to
                    // the next attempt.
                    List<Card> reducedList = new ArrayList<>(cardsInSameColor);
                    reducedList.remove(i);
                    if(handValidator.isRun(reducedList , qkaAllowed)){
                        return reducedList;
                    }
                }
                return null;

            case 5:
                //If it is run then no issue
                if(handValidator.isRun(cardsInSameColor , qkaAllowed)){
                    return cardsInSameColor;
                }

                // Before any three-card window is tested, every four-card subset is checked, so
                // the longest run found is preferred.
                for(int i = 0 ; i < 5 ; i++){
                    List<Card> reducedList = new ArrayList<>(cardsInSameColor);
                    reducedList.remove(i);
                    if(handValidator.isRun(reducedList , qkaAllowed)){
                        return reducedList;
                    }
                }

                // Sorts the caller's list in place using Card's natural ordering. The ace test and
                // the three windows below depend on that order.
                Collections.sort(cardsInSameColor);
                //A with Q K: keep only A Q K
                if(qkaAllowed && cardsInSameColor.get(0).number == 1 && ( cardsInSameColor.get(cardsInSameColor.size() - 1).number == 13) &&
                        cardsInSameColor.get(cardsInSameColor.size() - 2).number == 12){
                    // Sorted low to high, A 5 7 Q K loses index 1 twice (the 5, then the 7 that
                    // slides into its place), leaving A Q K.
                    cardsInSameColor.remove(1);
                    cardsInSameColor.remove(1);
                    return cardsInSameColor;
                }


                //1 2 3
                List<Card> subList123 = cardsInSameColor.subList(0 , 3);
                if(handValidator.isRun(subList123 , qkaAllowed)){
                    return subList123;
                }

                //2 3 4
                List<Card> subList234 = cardsInSameColor.subList(1 , 4);
                if(handValidator.isRun(subList234 , qkaAllowed)){
                    return subList234;
                }

                //3 4 5
                List<Card> subList345 = cardsInSameColor.subList(2 , 5);
                if(handValidator.isRun(subList345 , qkaAllowed)){
                    return subList345;
                }

                return null;
        }

        // Group sizes outside 3 to 5 reach this line and give null.
        return null;
    }

    /**
     * Fills the gaps of the same colored cards with jokers if enough jokers are available
     */
    private List<Card> getDirtySequenceCardsInSameColorCards(List<Card> listInDirtySequence,
                                                      HandValidator handValidator,
                                                      boolean qkaAllowed,
                                                      int jokerCount) {
        // Two same-colored cards that isRun already accepts need only one filler to make three, so
        // a single new Card(5, 5) is appended.
        if(listInDirtySequence.size() == 2){
            //You have two cards so check is it seq and missiing of one are present AKA ( isRun && jokerCount >=1)
            if(handValidator.isRun(listInDirtySequence , qkaAllowed) && jokerCount >= 1){
                listInDirtySequence.add(new Card(5 , 5));
                return listInDirtySequence;
            }

            // Otherwise countMissing decides how many fillers are needed. For example, a result of
            // 2 with a jokerCount of 1 gives null.
            int totalCardsAndGapsCheck = handValidator.countMissing(listInDirtySequence , qkaAllowed);
            Gdx.app.log(TAG , "dirty cards two total and gaps are " + totalCardsAndGapsCheck);


            // A count of 0 is rejected along with one that needs more fillers than there are color
            // 5 cards.
            if(totalCardsAndGapsCheck == 0 || jokerCount < totalCardsAndGapsCheck){
                return null;
            }


            while (totalCardsAndGapsCheck != 0){;
                // Appends to the list it was given, so the caller's list grows by one entry for
                // each counted gap.
                listInDirtySequence.add(new Card(5 , 5));
                totalCardsAndGapsCheck--;
            }
            return listInDirtySequence;
        }
        else {
            // For three or more cards a count of 0 also returns null, so a same-colored group with
            // no gaps gives nothing here, even when a color 5 card is held.
            int totalCardsAndGaps = handValidator.countMissing(listInDirtySequence , qkaAllowed);
            Gdx.app.log(TAG , "dirty cards default total and gaps are " + totalCardsAndGaps);

            if(totalCardsAndGaps == 0 || jokerCount < totalCardsAndGaps){
                return null;
            }


            while (totalCardsAndGaps != 0){;
                listInDirtySequence.add(new Card(5 , 5));
                totalCardsAndGaps--;
            }
            return listInDirtySequence;
        }
    }



    /**
     * Pairs c with a card of the same color that is exactly one number higher, or, when c is an
     * ace (number 1), with a king (13) of the same color. It then takes the first entry of
     * jokerCards as the third card. For example, with c at 8 of color 2 and a 9 of color 2 in the
     * hand, it returns [8, 9, jokerCards[0]].
     */
    private List<Card> removeDoubleSequencesWithjoker(List<Card> handCards, Card c  , List<Card> jokerCards) {
        //There must be atlist one joker else return
        if (jokerCards.size() == 0) {
            return null;
        }

        // c goes into the list first, so a size of 2 below means that exactly one partner was
        // found.
        List<Card> tempDoubleCardsList = new ArrayList<>();
        tempDoubleCardsList.add(c);
        for (int i = 0; i < handCards.size(); i++) {
            if (handCards.get(i).color == c.color && handCards.get(i).number == c.number + 1) {
                tempDoubleCardsList.add(handCards.get(i));
            }

            // Stops at the first matching card, so a duplicate partner stays in the hand.
            if(tempDoubleCardsList.size() == 2){
                break;
            }
        }


        if (tempDoubleCardsList.size() == 2) {
            //Remove them from the hand and pair with joker
            handCards.remove(tempDoubleCardsList.get(0));
            handCards.remove(tempDoubleCardsList.get(1));
            tempDoubleCardsList.add(jokerCards.remove(0));
            return tempDoubleCardsList;
        } else {
            //An ace can also pair with a king
            if (c.number == 1) {
                for (int i = 0; i < handCards.size(); i++) {
                    if (handCards.get(i).color == c.color && handCards.get(i).number == 13) {
                        tempDoubleCardsList.add(handCards.get(i));
                    }
                    if(tempDoubleCardsList.size() == 2){
                        break;
                    }
                }

                if (tempDoubleCardsList.size() == 2) {
                    //Remove them from the hand and pair with joker
                    handCards.remove(tempDoubleCardsList.get(0));
                    handCards.remove(tempDoubleCardsList.get(1));
                    tempDoubleCardsList.add(jokerCards.remove(0));
                    return tempDoubleCardsList;
                }else{
                    return null;
                }
            } else {
                return null;
            }
        }
    }


    /**
     * AI puts a slap when it has a single card which is same as top card or if it has a set and is same
     */
    public boolean checkIfAIShouldPlaySlapDown(GameEvents gm , HandValidator handValidator) {
        // True when the drawn card has the same number as the only listed card, or as a group that
        // isSet accepts, and is not the id 55 card. For example, a listed [9] and a drawn 9 gives
        // true.
        return   (gm.cardsListData1.size() == 1 && gm.cardData1.number == gm.cardsListData1.get(0).number && gm.cardData1.getCardId() != 55)
                                ||
                ( handValidator.isSet(gm.cardsListData1) &&  gm.cardData1.number == gm.cardsListData1.get(0).number && gm.cardData1.getCardId() != 55);
    }

    /**
     * If player has any card as a live card then it will pick that else null
     */
    public Card checkIfPlayerShouldPickFromChoice(List<Card> lastSetList, List<Card> cardsList, HandValidator handValidator , GameState gameState) {
        //Always take a joker
        for(Card c : cardsList){
            // An id 55 card among the offered cards is returned before anything else is checked.
            if(c.getCardId() == 55){
                return c;
            }
        }

        //I will put all the current cards in one list and keep on adding the options in it with all the possible combos
        List<Card> existingCardsList = new ArrayList<>(cardsInHand);
        Iterator<Card> iterator = existingCardsList.iterator();

        //I will just remove the live cards list from curr cards
        while(iterator.hasNext()){
            Card card = iterator.next();
            // Cards still in lastSetList are left out, so each offered card is judged against the
            // hand as it will be after that list is gone.
            if(lastSetList.contains(card)){
                iterator.remove();
            }
        }


        //Choose the card which adds value to hand
        for(Card c : cardsList){
            existingCardsList.add(c);
            List<Card> sequenceList = checkIfCardsHasCleanSequence(existingCardsList , handValidator , gameState.allowQKA);
            // The run must include c itself; a run already present without c does not count as a
            // reason to pick it.
            if(sequenceList != null && sequenceList.contains(c)){
                return c;
            }

            List<Card> doubleSequenceList =  checkIfCardsHasDirtySequence(existingCardsList , handValidator , gameState.allowQKA);
            if(doubleSequenceList != null && doubleSequenceList.contains(c)){
                return c;
            }

            // c is removed and then added back, so beforeCount and afterCount differ only by c.
            // For example, with one 8 in the list and an offered 8, the count goes from 1 to 2 and
            // the 8 is picked.
            existingCardsList.remove(c);


            //Check if set is increasing
            int beforeCount = getCountofCardofSameNumber(existingCardsList , c);
            existingCardsList.add(c);
            int afterCount = getCountofCardofSameNumber(existingCardsList , c);
            //If count of same number has increased then check for that
            if(afterCount >= 2 && (afterCount > beforeCount)){
                return c;
            }


            //Lastly cards less than 5 or not
            int total = 0;
            // Sums the numbers of the non-55 cards with c included. For example, an ace and a 2
            // plus an offered 2 total 5, so that card is taken.
            for (Card card : existingCardsList) {
                if(card.getCardId() == 55){
                    continue;
                }
                total += card.number;
            }

            if(total <= 5){
                return c;
            }
            else {
                // Removing c restores the base list, so each later offered card is tested on its
                // own.
                existingCardsList.remove(c);
            }
        }
        return null;
    }

    /**
     * Counts the cards whose number matches c, ignoring id 55 cards. c itself counts when it is in
     * the list.
     */
    private int getCountofCardofSameNumber(List<Card> cards , Card c){
        int count = 0;
        for(Card card : cards){
            if(card.number == c.number){
                //Ensure that card is not a joker
                if(card.getCardId() != 55){
                    count++;
                }
            }
        }
        return count;
    }

    public List<Card> getCardsToThrow(List<Card> cardsList , int totalCardsOfAllOtherPlayers , HandValidator handValidator, GameState gameState) {
        //If card has a cleanSequence then get it and throw it
        List<Card> sequenceCardsList = checkIfCardsHasCleanSequence(cardsInHand , handValidator , gameState.allowQKA);
        if(sequenceCardsList != null){
            Gdx.app.log(TAG , "Sequence card was present so no other parameters considered");
            return sequenceCardsList;
        }

        //Check for a set if it is present if less than 1 card in last and if present throw that set or if more than 1 card present then do not take decision yet
        List<Card> setCardsList = checkIfCardsHasASet(cardsInHand);
        if(setCardsList != null){
            boolean shouldAIThrowSet = false;
            int tempSize = 0;
            // tempSize counts the cards that are not id 55. For example, with 4, 4 and the id 55
            // card, tempSize is 2, which equals the set size, so the whole set is thrown.
            for(Card c : cardsInHand){
                if(c.getCardId() != 55){
                    tempSize++;
                }
            }

            if(setCardsList.size() == tempSize){
                return setCardsList;
            }

            //check if the choice card list has the same number then no set
            boolean choiceCardsHasSimilarSetNumber = false;
            for(Card c : cardsList){
                if(c.number == setCardsList.get(0).number){
                    choiceCardsHasSimilarSetNumber = true;
                    break;
                }
            }

            // When the other players hold exactly one card in total, the set is thrown only if no
            // card in the hand, the set's own cards included, has a number of yanivCallNumber or
            // more. For example, with yanivCallNumber 7, a set of 3s next to a 10 is kept.
            if(totalCardsOfAllOtherPlayers == 1 && setCardsList.get(0).number <= gameState.yanivCallNumber){
                shouldAIThrowSet = true;
                for(Card c : cardsInHand){
                    if(c.number >= gameState.yanivCallNumber){
                        shouldAIThrowSet = false;
                    }
                }
                Gdx.app.log(TAG , "Other players total cards were less than one and samecards is small than yaniv no so aborting");
            }
            else if(totalCardsOfAllOtherPlayers > 1 && choiceCardsHasSimilarSetNumber){
                shouldAIThrowSet = false;
                Gdx.app.log(TAG , "Other players total cards are more than one but card is available in choice card so aborting");
            }
            else {
                shouldAIThrowSet = true;
            }

            if(shouldAIThrowSet){
                return setCardsList;
            }
        }


        //Remove setCards first fromHand and for further checking
        List<Card> tempCardsList = new ArrayList<>(cardsInHand);
        // Set cards are left out of the filler search and the high-card choice even when the set
        // was not thrown.
        if(setCardsList != null) {
            Iterator<Card> iterator = tempCardsList.iterator();
            while (iterator.hasNext()) {
                Card card = iterator.next();
                if (setCardsList.contains(card)) {
                    iterator.remove();
                }
            }
        }

        //If there is a sequence with joker then get it
        List<Card> doubleSequence = checkIfCardsHasDirtySequence(tempCardsList , handValidator , gameState.allowQKA);
        if(doubleSequence != null){
            return doubleSequence;
        }

        //remove joker if it is present
        Iterator<Card> iterator = tempCardsList.iterator();
        while(iterator.hasNext()){
            Card card = iterator.next();
            if(card.getCardId() == 55){
                iterator.remove();
            }
        }

        // The comparison is strict, so on equal numbers the first such card in hand order is kept.
        Card largestCard = tempCardsList.get(0);
        for(Card c : tempCardsList){
            if(c.number > largestCard.number){
                largestCard = c;
            }
        }


        //If choice card has the largestCard then throw second largest
        boolean choiceCardsHasSimilarCardNumber = false;
        for(Card c : cardsList){
            if(c.getCardId() != 55 && c.number == largestCard.number){
                choiceCardsHasSimilarCardNumber = true;
                break;
            }
        }

        // When an offered card matches the highest number, the next highest is thrown instead,
        // unless it is the only card left.
        if(choiceCardsHasSimilarCardNumber){
            //Only one card is left so it has to be thrown
            if(tempCardsList.size() == 1){
                List<Card> returnCard = new ArrayList<>();
                returnCard.add(largestCard);
                return returnCard;
            }

            // The largest card is removed by equals and the rest are scanned again. With 9, 9 and
            // 4, the other 9 becomes secondLargestCard.
            tempCardsList.remove(largestCard);
            Card secondLargestCard = tempCardsList.get(0);
            for(Card c : tempCardsList){
                if(c.number > secondLargestCard.number){
                    secondLargestCard = c;
                }
            }

            List<Card> returnCard = new ArrayList<>();
            returnCard.add(secondLargestCard);
            return returnCard;
        }
        else {
            //Choice card are not large so return the largestCard
            List<Card> returnCard = new ArrayList<>();
            returnCard.add(largestCard);
            return returnCard;
        }
    }


}
