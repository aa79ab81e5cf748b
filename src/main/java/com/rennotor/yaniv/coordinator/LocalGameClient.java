/*
 * Receives host messages as JSON through sendMessage, parses each into the GameEvents subtype its
 * eventType calls for, and queues it; run takes queued events one at a time and applyEvent updates
 * the singleton GameState before handing the event on through putEvent. run only takes an event
 * while gameState.processNewEvent is true, and most handled events clear that flag, so the next
 * event waits until it is set again. The local player's own plays and calls are serialized and
 * sent back through host.serverApi, and a disconnect callback becomes a type 16 event.
 */
package com.rennotor.yaniv.coordinator;

import com.badlogic.gdx.Gdx;

import com.rennotor.yaniv.YanivGame;
import com.rennotor.yaniv.listeners.MessageListener;
import com.rennotor.yaniv.models.Card;
import com.rennotor.yaniv.models.Deck;
import com.rennotor.yaniv.models.GameEvents;
import com.rennotor.yaniv.models.GameState;
import com.rennotor.yaniv.models.Player;

/**
 * Client that receives game events as JSON and applies them to the shared game state.
 * Check {@link LocalGameClient#applyEvent(GameEvents)} method. This method uses the event and modifies
 * the game state. Events of the local player are sent back to the host.
 */
public class LocalGameClient extends GameEventThread implements MessageListener {

    private com.google.gson.Gson gson = new com.google.gson.Gson();

    private YanivGame host = null;
    private String clientId;

    /**
     * Fills seats 0 to 5 with inactive placeholder players so every later lookup by seat index
     * finds a Player; a type 2 event then marks the seats in use active.
     */
    public LocalGameClient(YanivGame host, String id)
    {
        this.host =host;
        clientId = id;
        gameState = GameState.getInstance();

        for(int i=0; i<6 ; i++)
        {
            Player toCreate = new Player();
            toCreate.isActive = false;
            gameState.currentPlayers.put(i, toCreate);
        }
    }

    /**
     * Scores a round after a type 8 call by comparing the caller's hand total with the lowest
     * total among the other active players, then folds hand totals into total scores, forwards the
     * event and queues a type 4 event.
     */
    private void endRound(GameEvents event)
    {
        int lowestCount= 0, lowestCountHolder =0;
        int lowestOthers =0;

        lowestCount = gameState.currentPlayers.get(event.eventPlayerIndex).currentTotalinHand;

        // Seeds lowestOthers from the seat after the caller, wrapping: with 4 players a caller at
        // index 3 seeds from index 0, a caller at index 1 from index 2.
        if( event.eventPlayerIndex == gameState.totalPlayers-1 )
        {
            lowestCountHolder = 0;
        }else
        {
            lowestCountHolder = event.eventPlayerIndex+1;
        }

        lowestOthers = gameState.currentPlayers.get(lowestCountHolder).currentTotalinHand;

        for(int i=0;i<gameState.currentPlayers.size(); i++)
        {
            Player toCheck = gameState.currentPlayers.get(i);
            if(!toCheck.isActive)
                continue;

            if( toCheck.playerIndex == event.eventPlayerIndex)
            {

            }else{
                // Keeps the minimum over the other active players, starting from the seeded value.
                if( toCheck.currentTotalinHand <= lowestOthers)
                    lowestOthers = toCheck.currentTotalinHand;
            }
        }

        // If any other active player's total is at or below the caller's, every other active player
        // with that lowest total drops to 0 and the caller gets +30. Example: caller 5, others 5 and 9:
        // the other five becomes 0, then the caller becomes 35.
        if( lowestOthers <= lowestCount)
        {
            for(int i=0;i<gameState.currentPlayers.size(); i++)
            {
                Player toCheck = gameState.currentPlayers.get(i);
                if(!toCheck.isActive)
                    continue;

                if( toCheck.currentTotalinHand == lowestOthers && toCheck.playerIndex != event.eventPlayerIndex)
                {
                    toCheck.currentTotalinHand = 0;
                }
            }

            gameState.currentPlayers.get(event.eventPlayerIndex).currentTotalinHand = gameState.currentPlayers.get(event.eventPlayerIndex).currentTotalinHand +30;
            event.boolData1 = true;
        }else
        {
            // Caller strictly below every other total: only the caller's hand total drops to 0.
            // Example: caller 3, others 5 and 9 gives caller 0, others unchanged.
            gameState.currentPlayers.get(event.eventPlayerIndex).currentTotalinHand =0;
        }

        for(int i=0;i<gameState.currentPlayers.size(); i++)
        {
            Player toCheck = gameState.currentPlayers.get(i);
            if(!toCheck.isActive)
                continue;

            // The adjusted hand totals are added into each active player's total score, with the
            // halving-at-multiples-of-50 setting passed along.
            toCheck.updateTotalScoreAfterRoundfinished(gameState.cutScoreInHalfin50sMultiple);
        }

        // Cleared before forwarding so run takes nothing else, including the type 4 event queued
        // below, until the flag is set again.
        gameState.processNewEvent = false;
        putEvent(event);

        GameEvents requestEvent = new GameEvents();
        requestEvent.eventType = 4;
        requestEvent.intData1 = 1000;

        queueEvent(requestEvent);
    }

    /**
     * Dispatches on eventType; each case updates gameState first and in most cases then clears
     * processNewEvent and forwards the same event, which blocks until the single outgoing slot is
     * free. Types not listed are dropped without effect.
     */
    private void applyEvent(GameEvents event)
    {
        switch (event.eventType)
        {
            case 2:
            {
                // The cast holds only because sendMessage parsed type 2 JSON as RoomDetailsEvents.
                GameEvents.RoomDetailsEvents toSend  = ((GameEvents.RoomDetailsEvents) event);

                gameState.selfPlayerIndex = toSend.selfPlayerIndex;
                gameState.isGameRunning = false;
                // totalPlayers restarts at 0 and counts one per entry in playerDatas.
                gameState.totalPlayers = 0;

                gameState.gameEndThreshold = toSend.gameEndThreshold;
                gameState.yanivCallNumber = toSend.yanivCallNumber;
                gameState.totalCardsToDeal = toSend.totalCardsToDeal;
                gameState.playWithJokerCard = toSend.playWithJokerCard;
                gameState.allowToPickFromMiddleOfSequence = toSend.allowToPickFromMiddleOfSequence;
                gameState.allowQKA = toSend.allowQKA;
                gameState.cutScoreInHalfin50sMultiple = toSend.cutScoreinHalfinMultipleof50s;
                gameState.isEliminationMode = toSend.isEliminationMode;
                gameState.slapDownEnabled = toSend.slapDownEnabled;
                gameState.slapDownTime = toSend.slapDownTime;
                gameState.allowSlapDownCardPickup = toSend.allowSlapDownCardPickup;
                gameState.faceCardValuedat10 = toSend.faceCardValuedat10;
                // Fixed at 8000 instead of taken from the event.
                gameState.maximumTime = 8000;

                for(int i=0; i< toSend.playerDatas.size() ; i++)
                {
                    GameEvents.RoomDetailsEvents.PlayerData toUse = toSend.playerDatas.get(i);

                    gameState.currentPlayers.get(toUse.playerIndex).isActive = true;
                    gameState.currentPlayers.get(toUse.playerIndex).playerName = toUse.playerName;
                    gameState.currentPlayers.get(toUse.playerIndex).playerIndex = toUse.playerIndex;

                    gameState.totalPlayers++;
                }

                gameState.processNewEvent = false;
                putEvent(event);

                break;
            }
            case 3:
            {
                GameEvents.InitGameEvents toSend  = ((GameEvents.InitGameEvents) event);

                boolean newGame = false;

                // A new game starts when any seat's total score, placeholders included, has
                // reached settings.endGameThreshold; otherwise only the round resets. settings
                // must be assigned before a type 3 event arrives.
                for( int i=0; i<gameState.currentPlayers.size() ; i++)
                {

                    if( gameState.currentPlayers.get(i).totalScore >= settings.endGameThreshold)
                        newGame = true;
                }

                if( newGame )
                {
                    gameState.resetForNewGame();
                }else
                {
                    gameState.resetForNewRound();
                }

                gameState.deck = new Deck();
                gameState.deck.cards = toSend.cardsListData1;

                // ccData is read by seat index; only active seats get hands and recomputed hand
                // totals.
                for( int i =0 ; i<6 ; i++)
                {
                    Player toUpdate = gameState.currentPlayers.get(i);
                    if(!toUpdate.isActive)
                        continue;

                    toUpdate.cardsInHand = toSend.ccData.get(i);
                    toUpdate.updateTotalCountInHand(gameState.faceCardValuedat10);
                }

                // The opening face-up card becomes the first choice card.
                gameState.currentChoiceCards.add(toSend.cardData1);
                gameState.dealerIndex = toSend.dealerIndex;

                gameState.processNewEvent = false;
                putEvent(event);

                break;
            }
            case 4:
            {
                gameState.processNewEvent = false;
                putEvent(event);

                break;
            }
            case 5:
            {
                // Turn change: only currentPlayerIndex is updated.
                gameState.currentPlayerIndex = event.eventPlayerIndex;

                gameState.processNewEvent = false;
                putEvent(event);

                break;
            }
            case 7:
            {
                Player toScore = gameState.currentPlayers.get(event.eventPlayerIndex);

                // Thrown cards in cardsListData1 leave the player's hand; cardData1 is the card
                // taken.
                for( Card toRemove :  event.cardsListData1)
                {
                    toScore.cardsInHand.remove( toRemove );
                }

                // cardData1 joins the hand unless both boolData1 and boolData3 are set; boolData1
                // also consumes one card from the deck.
                if( !event.boolData1 || !event.boolData3 )
                    toScore.cardsInHand.add(event.cardData1);

                if( event.boolData1 )
                    gameState.deck.pickCard();

                toScore.updateTotalCountInHand(gameState.faceCardValuedat10);

                // Other players' plays are forwarded locally; the local player's own play is sent
                // to the host instead and processNewEvent stays set.
                if((event.eventPlayerIndex != gameState.selfPlayerIndex))
                {
                    gameState.processNewEvent = false;
                    putEvent(event);
                }

                if( event.eventPlayerIndex == gameState.selfPlayerIndex )
                {
                    sendEvent(event);
                }

                // With boolData1 set, every previous choice card goes to the thrown pile;
                // otherwise all but the one equal to cardData1 do. Example: choices A and B,
                // cardData1 B, boolData1 false, so A is thrown and B stays in the hand.
                if( event.boolData1 )
                {
                    gameState.thrownCards.addAll( gameState.currentChoiceCards );
                    // With boolData1 and boolData3 set and pickup not allowed, cardData1 goes to
                    // the thrown pile instead of the hand.
                    if( event.boolData3 && !gameState.allowSlapDownCardPickup)
                        gameState.thrownCards.add(event.cardData1);
                }  else
                {
                    for( Card toRemovefromCurrent : gameState.currentChoiceCards)
                    {
                        if ( !toRemovefromCurrent.equals(event.cardData1))
                            gameState.thrownCards.add( toRemovefromCurrent );
                    }
                }

                // The cards just thrown become the new choices; under the same two flags with
                // pickup allowed, cardData1 joins them.
                gameState.currentChoiceCards.clear();
                gameState.currentChoiceCards.addAll(event.cardsListData1);

                if( event.boolData3 && event.boolData1 && gameState.allowSlapDownCardPickup)
                {
                    gameState.currentChoiceCards.add(event.cardData1);
                }

                break;
            }
            case 8:
            {
                // The local player's own call is sent to the host before endRound scores it here.
                if( event.eventPlayerIndex == gameState.selfPlayerIndex)
                {
                    sendEvent(event);
                }

                endRound(event);

                break;
            }
            case 9:
            {
                // Refills the existing deck list with the event's cards and empties the thrown
                // pile.
                gameState.deck.cards.clear();
                gameState.deck.cards.addAll(event.cardsListData1);

                gameState.thrownCards.clear();
                gameState.processNewEvent = false;
                putEvent(event);

                break;
            }
            default:
        }
    }

    private void sendEvent(GameEvents event)
    {
        // One JSON object per line, ended by a newline.
        String response = gson.toJson(event) +"\n";
        host.serverApi.send(clientId, response);
    }

    @Override
    public void shutdown() {
        try
        {
            stopRequested = true;
            // Game state is hard-reset before interrupting, so a loop that wakes sees
            // stopRequested and ends.
            gameState.hardReset();

            interrupt();
            //if still running, interrupt once again to unblock any waiting blocking call
            if(isAlive())
            {
                // Waits up to two rounds of 500 ms, interrupting again whenever the thread is
                // still alive.
                sleep(500);
                interrupt();
            }

            if(this.isAlive())
            {
                sleep(500);
                interrupt();
            }

        }catch(InterruptedException e)
        {
            // If this caller's own sleep is interrupted, the trace is printed and any remaining
            // interrupts are skipped.
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(final String message) {

        // Any message on this channel counts as a disconnection; its text is ignored and a type 16
        // notice is forwarded directly, bypassing incomingEvents.
        Gdx.app.log("LocClient", "Disconnection received in client");

        GameEvents requestEvent = new GameEvents();
        requestEvent.eventType = 16;
        requestEvent.stringData1 = "You have been disconnected from the game host due to communication issues.Therefore the game has ended abruptly.";
        putEvent(requestEvent);
    }

    @Override
    public void onMessageFrom(String id, String message) {

    }

    @Override
    public void sendMessage(final String id, final String message) {

        Gdx.app.log("LocClient", "Received data in client"+message);

        // Parsed once as plain GameEvents to read eventType, then for types 2 and 3 parsed again
        // as the subtype so their extra fields survive for applyEvent's casts; id is not used.
        GameEvents requestEvent = gson.fromJson(message, GameEvents.class);
        switch( requestEvent.eventType )
        {
            case 3:
            {
                GameEvents.InitGameEvents requestEventCasted = gson.fromJson(message, GameEvents.InitGameEvents.class);
                queueEvent(requestEventCasted);
                break;
            }
            case 2:
            {
                GameEvents.RoomDetailsEvents requestEventCasted = gson.fromJson(message, GameEvents.RoomDetailsEvents.class);
                queueEvent(requestEventCasted);
                break;
            }
            default:
            {
                queueEvent(requestEvent);
            }
        }

    }

    @Override
    public void run() {

        // Polls every 500 ms while processNewEvent is false and every 1000 ms while the game is
        // paused; only otherwise does it block on take.
        while( !stopRequested )
        {
            if( !gameState.processNewEvent)
            {
                if(!pause(500))
                    return;

                continue;
            }

            if( gameState.isGamePaused )
            {
                if(!pause(1000))
                    return;

                // When a pause has just ended, events still queued are marked instantaneous.
                if( !gameState.isGamePaused)
                {
                    for(GameEvents event : incomingEvents)
                        event.instantaneous = true;
                }
                continue;
            }

            try
            {
                applyEvent( incomingEvents.take() );

            } catch (InterruptedException ie)
            {
                // Any failure while taking or applying an event ends the loop for good.
                stopRequested = true;
                ie.printStackTrace();
                break;

            }catch (Exception ie)
            {
                stopRequested = true;
                ie.printStackTrace();
                break;
            }
        }
    }
}
