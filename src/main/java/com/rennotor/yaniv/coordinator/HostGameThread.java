/*
 * Runs the host side of a multiplayer card game as an event loop. The constructor copies the
 * host's settings into the shared GameState singleton and queues the first event. run() then takes
 * queued GameEvents one at a time and dispatches them by eventType in handleEvent. Each handler
 * updates GameState, hands the event to the local side with putEvent, sends JSON copies to remote
 * players through server.serverApi, and queues the follow-up event. A game cycles through room
 * setup (2), deal (3), turns (5), moves (7), reshuffle (9), a round-ending call (8) and a delayed
 * restart (4); remote messages enter through sendMessage, which admits only type 7 and 8 events
 * from the player they name.
 */
package com.rennotor.yaniv.coordinator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer;

import com.google.gson.Gson;
import com.rennotor.yaniv.YanivGame;
import com.rennotor.yaniv.listeners.MessageListener;
import com.rennotor.yaniv.models.Card;
import com.rennotor.yaniv.models.Deck;
import com.rennotor.yaniv.models.GameEvents;
import com.rennotor.yaniv.models.GameState;
import com.rennotor.yaniv.models.Player;
import com.rennotor.yaniv.models.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Shares gameState, settings, the incoming event queue and stopRequested with GameEventThread; the
 * host is also a player, identified by gameState.selfPlayerIndex, and never sends network messages
 * to itself.
 */
public class HostGameThread extends GameEventThread implements MessageListener {
    /**
     * One Gson instance serializes every outgoing event and parses every incoming client message;
     * each outgoing message ends with a newline.
     */
    private Gson gson = new Gson();
    private YanivGame server;

    /**
     * Falls back to server.resources.settings when the inherited settings field is still null,
     * copies the rule options into GameState, and queues a type 2 event so the loop's first job is
     * sending room details.
     */
    public HostGameThread(YanivGame server) {
        this.server = server;
        this.gameState = GameState.getInstance();

        if (settings == null) settings = server.resources.settings;
        gameState.gameEndThreshold = settings.endGameThreshold;
        gameState.yanivCallNumber = settings.yanivCallNumber;
        gameState.totalCardsToDeal = settings.distributionCards;
        gameState.playWithJokerCard = settings.playWithJokerCard;
        gameState.allowToPickFromMiddleOfSequence = settings.allowToPickFromMiddleOfSet;
        gameState.allowQKA = settings.allowQKA;
        gameState.cutScoreInHalfin50sMultiple = settings.cutScoreinHalfinMultipleof50s;
        gameState.isEliminationMode = false;
        gameState.slapDownEnabled = server.resources.settings.allowSlapDown;
        gameState.slapDownTime = server.resources.settings.slapDownTime;
        gameState.allowSlapDownCardPickup = server.resources.settings.allowSlapDownCardPickup;
        gameState.faceCardValuedat10 = server.resources.settings.faceCardsValuedAtTen;
        // maximumTime is fixed here rather than taken from settings.
        gameState.maximumTime = 8000;

        GameEvents ge = new GameEvents();
        ge.eventType = 2;
        queueEvent(ge);
    }

    /**
     * Scores a round ended by the player at ge.eventPlayerIndex by comparing the lowest hand among
     * the other active players with the caller's hand. Example: the caller holds 5 and the others
     * hold 7 and 4; since 4 <= 5, the player with 4 drops to 0, the caller gets 5 + 30 = 35 and
     * boolData1 is set. Had the others held 7 and 6, the caller's hand would become 0 instead.
     */
    private void settleRound(GameEvents ge){
        int numberOfAssaf = gameState.currentPlayers.get(ge.eventPlayerIndex).currentTotalinHand;
        int numberofYaniv;
        // The seed for the minimum is the next seat, wrapping from totalPlayers - 1 back to 0; the
        // loop below then lowers it to the smallest active non-caller total.
        if(ge.eventPlayerIndex == (gameState.totalPlayers - 1))
            numberofYaniv = 0;
        else
            numberofYaniv = ge.eventPlayerIndex + 1;

        numberofYaniv = gameState.currentPlayers.get(numberofYaniv).currentTotalinHand; //next player's total

        for(int i=0; i<gameState.currentPlayers.size(); i++){
            Player p = gameState.currentPlayers.get(i);
            if(p.isActive && p.playerIndex != ge.eventPlayerIndex){
                numberofYaniv = Math.min(numberofYaniv, p.currentTotalinHand);
            }
        }

        // Ties count against the caller, and every tied player, not just one, has their hand
        // zeroed.
        if(numberofYaniv <= numberOfAssaf){
            for(int i=0; i<gameState.currentPlayers.size(); i++) {
                Player p = gameState.currentPlayers.get(i);
                if(p.isActive && p.currentTotalinHand == numberofYaniv && p.playerIndex != ge.eventPlayerIndex) {
                    p.currentTotalinHand = 0;
                }
            }
            gameState.currentPlayers.get(ge.eventPlayerIndex).currentTotalinHand = gameState.currentPlayers.get(ge.eventPlayerIndex).currentTotalinHand  + 30;
            ge.boolData1 = true;
        } else {
            gameState.currentPlayers.get(ge.eventPlayerIndex).currentTotalinHand = 0;
        }

        // Hand totals are folded into each active player's total score only after the caller's
        // penalty or zero is applied, with the half-cut option passed through.
        for(int i=0; i<gameState.currentPlayers.size(); i++) {
            Player p = gameState.currentPlayers.get(i);
            if(p.isActive) {
                p.updateTotalScoreAfterRoundfinished(gameState.cutScoreInHalfin50sMultiple);
            }
        }

        // processNewEvent is cleared before putEvent, as in every handler that hands an event to
        // the local side, so run() idles until that flag is set true again.
        gameState.processNewEvent = false;
        putEvent(ge);
        //Start the next round
        ge = new GameEvents();
        // Type 4 with intData1 of 1000 asks for the next deal after a one second delay.
        ge.eventType = 4;
        ge.intData1 = 1000;
        queueEvent(ge);
    }

    /**
     * Dispatches on eventType; types without a case are dropped. Handlers queue their follow-up
     * event rather than calling it directly, so each step runs in its own pass of run().
     */
    private void handleEvent(GameEvents gameEvents) {
        switch(gameEvents.eventType){
            case 2:{
                //Prepare for new game by making it false for all events other than for the new request
                gameState.isGameRunning = false;
                gameState.processNewEvent = false;
                GameEvents.RoomDetailsEvents roomDetailsEvents = new GameEvents.RoomDetailsEvents();
                roomDetailsEvents.playerDatas = new ArrayList<>();
                roomDetailsEvents.eventType = 2;
                roomDetailsEvents.gameEndThreshold = server.resources.settings.endGameThreshold;
                roomDetailsEvents.totalCardsToDeal = server.resources.settings.distributionCards;
                roomDetailsEvents.yanivCallNumber = server.resources.settings.yanivCallNumber;
                roomDetailsEvents.playWithJokerCard = server.resources.settings.playWithJokerCard;
                roomDetailsEvents.allowToPickFromMiddleOfSequence = server.resources.settings.allowToPickFromMiddleOfSet;
                roomDetailsEvents.allowQKA = server.resources.settings.allowQKA;
                roomDetailsEvents.cutScoreinHalfinMultipleof50s = server.resources.settings.cutScoreinHalfinMultipleof50s;
                roomDetailsEvents.isEliminationMode = false;
                roomDetailsEvents.slapDownEnabled = server.resources.settings.allowSlapDown;
                roomDetailsEvents.slapDownTime = server.resources.settings.slapDownTime;
                roomDetailsEvents.allowSlapDownCardPickup = server.resources.settings.allowSlapDownCardPickup;
                roomDetailsEvents.faceCardValuedat10 = server.resources.settings.faceCardsValuedAtTen;

                // Both loops read slots 0 to 5 directly, so currentPlayers must hold at least six
                // entries, inactive ones included.
                for(int i=0; i<6; i++) {
                    Player p = gameState.currentPlayers.get(i);
                    if (p.isActive) {
                        GameEvents.RoomDetailsEvents.PlayerData pd = roomDetailsEvents.new PlayerData();
                        pd.playerIndex = p.playerIndex;
                        pd.playerName = p.playerName;
                        roomDetailsEvents.playerDatas.add(pd);
                    }
                }

                for(int i=0; i<6; i++) {
                    Player p = gameState.currentPlayers.get(i);
                    if (p.isActive) {
                        // The same object is reused for each remote player: selfPlayerIndex is set
                        // to that player's index and serialized right away, so each JSON tells its
                        // receiver which seat is its own. The host's slot gets the original type 2
                        // event through putEvent instead.
                        if(i != gameState.selfPlayerIndex) {
                            roomDetailsEvents.selfPlayerIndex = p.playerIndex;
                            String d = gson.toJson(roomDetailsEvents)+"\n";
                            server.serverApi.send(p.endPointId, d);
                        } else {
                            putEvent(gameEvents);
                        }
                    }
                }

                // Queues the first deal.
                GameEvents ge = new GameEvents();
                ge.eventType = 3;
                queueEvent(ge);
                break;
            }

            case 3: {
                // A game is over once any player's total reaches endGameThreshold; then all state
                // resets for a new game, otherwise only the round state resets.
                boolean atleastOnePlayerWon = false;
                for(int i=0; i<gameState.currentPlayers.size(); i++){
                    if(gameState.currentPlayers.get(i).totalScore >= settings.endGameThreshold)
                        atleastOnePlayerWon = true;
                }

                //First prepare for next round by resetting required state of variables
                if(atleastOnePlayerWon)
                    gameState.resetForNewGame();
                else
                    gameState.resetForNewRound();

                //Let the host then distribute the new cards
                GameEvents.InitGameEvents ige = new GameEvents.InitGameEvents();
                ige.ccData = new HashMap<>();
                ige.eventType = 3;
                gameState.deck = new Deck();
                gameState.deck.initSingleDeckofCards(false);

                // ccData maps each active slot to its dealt hand, so remote clients receive every
                // player's cards; inactive slots get no entry.
                for(int i=0; i<6; i++) {
                    Player p = gameState.currentPlayers.get(i);
                    if (p.isActive) {
                        List<Card> pcards = new ArrayList<>();
                        for (int ci = 0; ci < settings.distributionCards; ci++) {
                            Card c = gameState.deck.pickCard();
                            pcards.add(c);
                        }
                        p.cardsInHand = pcards;
                        //Don't sort. This is only for adding.
                        p.updateTotalCountInHand(gameState.faceCardValuedat10);
                        ige.ccData.put(i, p.cardsInHand);
                    }
                }

                //Put first card to current choice
                Card c = gameState.deck.pickCard();
                gameState.currentChoiceCards.add(c);
                ige.cardData1 = gameState.currentChoiceCards.get(0);
                // The dealer moves one seat each deal, wrapping from totalPlayers - 1 to 0; with 4
                // players, a dealer of 3 becomes 0.
                gameState.dealerIndex = (gameState.dealerIndex == (gameState.totalPlayers-1))?0:(gameState.dealerIndex+1);
                ige.dealerIndex = gameState.dealerIndex;
                // The remaining deck list goes in the message as well.
                ige.cardsListData1 = gameState.deck.cards;

                // The local side receives the original type 3 event rather than ige; the dealt
                // hands are already in GameState.
                gameState.processNewEvent = false;
                putEvent(gameEvents); //Put for self
                broadcastEvent(ige);
                // Queues the first turn of the round.
                GameEvents ge = new GameEvents();
                ge.eventType = 5;
                queueEvent(ge);

                break;
            }

            case 4: {
                gameState.processNewEvent = false;
                putEvent(gameEvents);
                //Start the next round after the given delay
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        GameEvents ge = new GameEvents();
                        ge.eventType = 3;
                        HostGameThread.this.queueEvent(ge);
                    }
                }, gameEvents.intData1 / 1000);
                break;
            }

            // A call to end the round from eventPlayerIndex: the caller already has it, so only
            // the other remote players are sent it before scoring.
            case 8: {
                broadcastToOthers(gameEvents);
                settleRound(gameEvents);
                break;
            }

            // Applies a move by eventPlayerIndex: cardsListData1 holds the cards laid down and
            // cardData1 the card taken. The taken card joins the hand unless both boolData1 and
            // boolData3 are set.
            case 7:{
                Player currentPlayer = gameState.currentPlayers.get(gameEvents.eventPlayerIndex);
                for(Card c:gameEvents.cardsListData1){
                    currentPlayer.cardsInHand.remove(c);
                }
                if (!gameEvents.boolData1 || !gameEvents.boolData3)
                    currentPlayer.cardsInHand.add(gameEvents.cardData1);

                // With boolData1 set, one card is taken off the host's deck; the returned card is
                // not used here.
                if(gameEvents.boolData1)
                    gameState.deck.pickCard();

                currentPlayer.updateTotalCountInHand(gameState.faceCardValuedat10);

                //First process this event
                if(gameEvents.eventPlayerIndex != gameState.selfPlayerIndex) {
                    gameState.processNewEvent = false;
                    putEvent(gameEvents);
                }
                broadcastToOthers(gameEvents);

                //Next throw current choice and keep this as the new choice
                if(gameEvents.boolData1)
                    gameState.thrownCards.addAll(gameState.currentChoiceCards);
                else {
                    // Otherwise the taken card came from the previous choice, so it is kept out of
                    // thrownCards while the rest are discarded; the match uses Card.equals.
                    for(Card c:gameState.currentChoiceCards){
                        if(!c.equals(gameEvents.cardData1))
                            gameState.thrownCards.add(c);
                    }
                }

                //Don't throw slapDown card also to thrown cards list if it is allowed to pickup slapdown card next time
                if(gameEvents.boolData3 && gameEvents.boolData1 && !gameState.allowSlapDownCardPickup)
                    gameState.thrownCards.add(gameEvents.cardData1);

                // The laid-down cards become the new choice; this must follow the discard step
                // above, which reads the old choice.
                gameState.currentChoiceCards.clear();
                gameState.currentChoiceCards.addAll(gameEvents.cardsListData1);

                //Add slapdown card to the list of current choice cards if allowed to pick next time
                if(gameEvents.boolData3 && gameEvents.boolData1 && gameState.allowSlapDownCardPickup)
                    gameState.currentChoiceCards.add(gameEvents.cardData1);

                // An empty deck queues a type 9 refill before the next turn's type 5 event.
                if(gameState.deck.cards.size() == 0){
                    //Thrown cards need to be refreshed to deck
                    GameEvents ge = new GameEvents();
                    ge.eventType = 9;
                    queueEvent(ge);
                }

                //Start next player's move
                GameEvents ge = new GameEvents();
                ge.eventType = 5;
                queueEvent(ge);

                break;
            }

            // Advances the turn one seat, wrapping at totalPlayers; -1 means no turn yet, so play
            // starts one seat after the dealer. With 4 players and dealer 1, the first turn goes
            // to 2.
            case 5:{
                if(gameState.currentPlayerIndex == -1)
                    gameState.currentPlayerIndex = gameState.dealerIndex;

                int nextPlayer;
                if(gameState.currentPlayerIndex == (gameState.totalPlayers-1))
                    nextPlayer = 0;
                else
                    nextPlayer = gameState.currentPlayerIndex + 1;

                gameEvents.eventPlayerIndex = nextPlayer;
                gameState.currentPlayerIndex = nextPlayer;

                gameState.processNewEvent = false;
                putEvent(gameEvents);
                broadcastEvent(gameEvents);
                break;
            }

            // Reshuffles every discard into the emptied deck and sends the new order to remote
            // players and to the local side. cardsListData1 refers to the live deck list, which
            // Gson serializes at send time.
            case 9: {
                Collections.shuffle(gameState.thrownCards);
                gameState.deck.cards.clear();
                gameState.deck.cards.addAll(gameState.thrownCards);
                gameState.thrownCards.clear();
                gameState.processNewEvent = false;
                //Broadcast this to others to let them know that new deck has been added
                gameEvents.cardsListData1 = gameState.deck.cards;
                broadcastEvent(gameEvents);
                putEvent(gameEvents);
                break;
            }
        }
    }

    /**
     * Sends the event to every active player except the host; it reads slots 0 to 5, so
     * currentPlayers needs six entries.
     */
    private void broadcastEvent(GameEvents event){
        for(int i=0; i<6; i++) {
            Player p = gameState.currentPlayers.get(i);
            if (p.isActive) {
                if(p.playerIndex != gameState.selfPlayerIndex) {
                    String d = gson.toJson(event)+"\n";
                    server.serverApi.send(p.endPointId, d);
                }
            }
        }
    }

    /**
     * Same as broadcastEvent but also skips eventPlayerIndex, for events the acting player sent
     * itself.
     */
    private void broadcastToOthers(GameEvents event){
        for(int i=0; i<6; i++) {
            Player p = gameState.currentPlayers.get(i);
            if (p.isActive) {
                if(p.playerIndex != gameState.selfPlayerIndex && p.playerIndex != event.eventPlayerIndex) {
                    String d = gson.toJson(event)+"\n";
                    server.serverApi.send(p.endPointId, d);
                }
            }
        }
    }

    @Override
    public void shutdown(){
        try{
            stopRequested = true;
            gameState.hardReset();
            interrupt();
            if(isAlive()){
                Thread.sleep(500);
                interrupt();
            }
            if(isAlive()){
                Thread.sleep(500);
                interrupt();
            }
        } catch (InterruptedException i){
            i.printStackTrace();
        }
    }

    @Override
    public void sendMessage(String endPoint, String message) {
        GameEvents ge = gson.fromJson(message, GameEvents.class);
        Gdx.app.log("LHOST", "Received data in server" + message);
        if (!isSentByEventPlayer(endPoint, ge)) return;
        queueEvent(ge);
    }

    /**
     * Accepts only a non-null type 7 or 8 event whose eventPlayerIndex is in range and names an
     * active player whose endPointId equals the sending endpoint, so a client cannot act for
     * another seat.
     */
    private boolean isSentByEventPlayer(String endPoint, GameEvents ge) {
        if (ge == null || (ge.eventType != 7 && ge.eventType != 8)) return false;
        int index = ge.eventPlayerIndex;
        if (index < 0 || index >= gameState.currentPlayers.size()) return false;
        Player p = gameState.currentPlayers.get(index);
        return p.isActive && p.endPointId != null && p.endPointId.equals(endPoint);
    }

    @Override
    public void run() {
        while(!stopRequested) {
            // Every handler that hands an event to the local side clears processNewEvent first, so
            // the loop waits here in 500 ms steps until it is set true again; pause returning
            // false ends the thread.
            if (!gameState.processNewEvent) {
                if(!pause(500)) return;
                continue;
            }

            // While paused, nothing is taken from the queue; on resume every waiting event is
            // marked instantaneous.
            if (gameState.isGamePaused) {
                if(!pause(1000)) return;
                if (!gameState.isGamePaused) {
                    for(GameEvents ge : incomingEvents) ge.instantaneous = true;
                }
            } else {
                try {
                    // take() blocks until an event arrives. An interrupt, as from shutdown, sets
                    // stopRequested so the while test ends the loop; any other exception from a
                    // handler also stops the loop and breaks out at once.
                    GameEvents ev = incomingEvents.take();
                    handleEvent(ev);
                } catch (InterruptedException ie) {
                    stopRequested = true;
                    ie.printStackTrace();
                } catch (Exception e) {
                    stopRequested = true;
                    e.printStackTrace();
                    break;
                }
            }
        }
    }

    @Override
    public void onMessageFrom(String endpoint, String message) {
    }

    @Override
    public void onMessage(String endpoint) {
        //Handle disconnection. Everything has to be ended if a single client is disconnected.
        Gdx.app.log("LHOST", "Disconnection received in host");
        // Only the first active player whose endpoint matches raises a type 16 event with a
        // message naming them, and an unknown endpoint does nothing. The event goes to the local
        // side only, with processNewEvent left unchanged.
        for(int i=0; i<gameState.currentPlayers.size(); i++){
            Player p = gameState.currentPlayers.get(i);
            if(p.isActive) {
                if(p.endPointId != null && p.endPointId.equals(endpoint)) {
                    GameEvents ge = new GameEvents();
                    ge.eventType = 16;
                    ge.stringData1 = "Player named "+p.playerName+" got disconnected from you due to network issues. Therefore the game has ended abruptly.";
                    putEvent(ge);
                    return;
                }
            }
        }
    }
}
