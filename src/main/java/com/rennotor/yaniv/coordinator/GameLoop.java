/*
 * Runs a single-device Yaniv game on its own thread: it takes GameEvents from a queue, dispatches
 * them by event type and changes the shared GameState singleton. Setup leads to dealing, dealing
 * leads to turn selection, and each computer turn produces either a throw event or a yaniv event;
 * a yaniv settles the round and schedules a new deal after a delay. Before each handled event is
 * passed on with putEvent, processNewEvent is cleared, which stops the run loop from taking more
 * events until the flag is true again. Follow-up steps are chained with queueEvent rather than
 * called directly.
 */
package com.rennotor.yaniv.coordinator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer;
import com.rennotor.yaniv.models.AIPlayer;
import com.rennotor.yaniv.models.Card;
import com.rennotor.yaniv.models.Deck;
import com.rennotor.yaniv.models.GameEvents;
import com.rennotor.yaniv.models.GameState;
import com.rennotor.yaniv.models.Player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class GameLoop extends GameEventThread{

	/**
	 * Dispatches one event by its eventType; a type with no matching case changes nothing.
	 */
	private void handleEvent(GameEvents event){
		switch(event.eventType){
		case	2:
			//copy the chosen settings into the game state
			gameState.gameEndThreshold = settings.endGameThreshold;
			gameState.yanivCallNumber = settings.yanivCallNumber;
			gameState.totalCardsToDeal = settings.distributionCards;
			gameState.playWithJokerCard = settings.playWithJokerCard;
			gameState.allowToPickFromMiddleOfSequence = settings.allowToPickFromMiddleOfSet;
			gameState.allowQKA = settings.allowQKA;
			gameState.cutScoreInHalfin50sMultiple = settings.cutScoreinHalfinMultipleof50s;
			gameState.slapDownEnabled = settings.allowSlapDown;
			gameState.slapDownTime = settings.slapDownTime;
			gameState.allowSlapDownCardPickup = settings.allowSlapDownCardPickup;
			gameState.isEliminationMode = settings.eliminiationBasedGame;
			gameState.faceCardValuedat10 = settings.faceCardsValuedAtTen;
			gameState.maximumTime = 8000;
			gameState.selfPlayerIndex = 0;
			gameState.isGameRunning = false;
			
			//slot 0 is the local player, the others are computer players
			for(int i=0; i<6; i++){
				Player player;
				if(i == 0){
					player = new Player();
					player.playerName = settings.selfPlayerName;
				}else{
					player = new AIPlayer();
					player.playerName = settings.computerPlayerNames.get(i - 1);
				}
				player.playerIndex = i;
				gameState.currentPlayers.put(i, player);
			}
			
			for(int i=0; i<gameState.totalPlayers; i++){
				gameState.currentPlayers.get(i).isActive = true;
			}
			
			// Clearing processNewEvent before putEvent makes the run loop poll once a second
			// instead of taking the queued deal event, until the flag is set back to true.
			gameState.processNewEvent = false;
			putEvent(event);
			
			GameEvents dealEvent = new GameEvents();
			dealEvent.eventType = 3;
			
			queueEvent(dealEvent);
			
			break;
			
		case	3	:
			//deal the cards for a new round or a new game
			
			boolean isAnyPlayerwon = false;
			
			// In elimination mode the game ends when only one seat is below the threshold, for
			// example totalPlayers 4 with three players at or above it gives playersLeft 1, or
			// when the local player is eliminated.
			if(gameState.isEliminationMode){
				int playersLeft = gameState.totalPlayers;
				
				for(int i =0; i<gameState.currentPlayers.size(); i++){
					Player p = gameState.currentPlayers.get(i);
					
					if(p.totalScore >= gameState.gameEndThreshold){
						playersLeft--;
					}
				}
				
				if(playersLeft == 1){
					isAnyPlayerwon = true;
					
					Gdx.app.log("YanivlSingleCoor", "total players left in eliminatio nmode is 1");
				}
				
				Player selfPlayer = gameState.currentPlayers.get(gameState.selfPlayerIndex);
				if(selfPlayer.isEliminated){
					isAnyPlayerwon = true;
				}
			}else{
				// Outside elimination mode any single player reaching gameEndThreshold ends the
				// whole game, not just the round.
				for(int i =0; i<gameState.currentPlayers.size(); i++){
					Player p = gameState.currentPlayers.get(i);
					
					if(p.totalScore >= gameState.gameEndThreshold){
						isAnyPlayerwon = true;
					}
				}
				
			}
			
			if(isAnyPlayerwon){
				gameState.resetForNewGame();				
			}else{
				gameState.resetForNewRound();
			}
			
			// A fresh deck is built for every deal, and each seat in range that is not eliminated
			// in elimination mode gets distributionCards cards drawn from its top.
			gameState.deck = new Deck();
			gameState.deck.initSingleDeckofCards(gameState.playWithJokerCard);
			
			for(int i=0; i<gameState.totalPlayers; i++){
				Player p = gameState.currentPlayers.get(i);
				
				if(p.isEliminated && gameState.isEliminationMode){
					continue;
				}
				
				List<Card> playerHand = new ArrayList<Card>();
				
				for(int j=0; j< settings.distributionCards; j++){
					playerHand.add(gameState.deck.pickCard());
				}
				
				p.cardsInHand = playerHand;
				
				p.updateTotalCountInHand(gameState.faceCardValuedat10);
				
			}
			
			// The first card after dealing starts the face-up choice pile.
			Card firstCardFromDeck = gameState.deck.pickCard();
			gameState.currentChoiceCards.add(firstCardFromDeck);
			
			// The dealer moves one seat forward, wrapping from totalPlayers-1 to 0 (with 4
			// players, dealer 3 becomes 0); in elimination mode eliminated seats are skipped,
			// which needs at least one seat still in play.
			if(gameState.isEliminationMode){
				boolean dealerChosen = false;
				
				while(!dealerChosen){
					if(gameState.dealerIndex == gameState.totalPlayers -1){
						gameState.dealerIndex = 0;
					}else{
						gameState.dealerIndex = gameState.dealerIndex + 1;
					}
					
					Player p = gameState.currentPlayers.get(gameState.dealerIndex);
					
					if(!p.isEliminated){
						dealerChosen = true;
					}
				}
			}else{
				if(gameState.dealerIndex == gameState.totalPlayers -1){
					gameState.dealerIndex = 0;
				}else{
					gameState.dealerIndex = gameState.dealerIndex + 1;
				}	
			}
			
			gameState.processNewEvent = false;
			putEvent(event);
			
			GameEvents startRoundEvent = new GameEvents();
			startRoundEvent.eventType = 5;
			queueEvent(startRoundEvent);
			
			break;
			
		case 4:
			//deal again after the given delay
			gameState.processNewEvent = false;
			putEvent(event);
			
			Timer.Task task = new Timer.Task(){
				@Override
				public void run() {
					GameEvents newevent = new GameEvents();
					newevent.eventType = 3;
					queueEvent(newevent);
				}};
				
			// intData1 is divided by 1000 in integer arithmetic, so the 1000 sent by settleRound
			// gives a one-second delay before the next deal event is queued, and any value below
			// 1000 gives no delay.
			Timer.schedule(task, event.intData1 / 1000);
			
			break;
		case 5:
			//select the next player
			
			if(gameState.currentPlayerIndex == -1){
				gameState.currentPlayerIndex = gameState.dealerIndex;
			}
			
			int nextIndex = gameState.currentPlayerIndex;
			
			if(gameState.isEliminationMode){
				boolean nextPlayerIdentified = false;
				
				while(!nextPlayerIdentified){
					if(nextIndex == gameState.totalPlayers -1){
						nextIndex = 0;
					}else{
						nextIndex = nextIndex + 1;
					}
					
					Player p = gameState.currentPlayers.get(nextIndex);
					
					if(!p.isEliminated){
						nextPlayerIdentified = true;
					}
				}
			}else{
				if(gameState.currentPlayerIndex == gameState.totalPlayers -1){
					nextIndex = 0;
				}else{
					nextIndex = gameState.currentPlayerIndex + 1;
				}
			}
			
			event.eventPlayerIndex = nextIndex;
			gameState.currentPlayerIndex = nextIndex;
			
			gameState.processNewEvent = false;
			putEvent(event);
			
			// A computer turn runs right here on the game thread, so the loop does not take
			// another event until takeAiTurn has queued its result.
			if(gameState.currentPlayerIndex != gameState.selfPlayerIndex){
				takeAiTurn();
			}
			break;
			
		case 7:
			//a player has thrown cards and taken a new one
			
			Player turnTakingPlayer = gameState.currentPlayers.get(event.eventPlayerIndex);
			
			// boolData1 true means the player draws from the deck rather than the choice pile; a
			// computer player may then turn the draw into a slap down, marked in boolData3.
			if(gameState.slapDownEnabled && (turnTakingPlayer instanceof AIPlayer)
					&& event.boolData1){
				AIPlayer p = (AIPlayer) turnTakingPlayer;
				
				boolean isSlapDownNeeded = p.checkIfAIShouldPlaySlapDown(event, session);
				
				if(isSlapDownNeeded){
					event.boolData3 = true;
				}
			}
			
			// Removing the thrown cards depends on Card equality matching the cards held in the
			// hand.
			for(Card c: event.cardsListData1){
				turnTakingPlayer.cardsInHand.remove(c);
			}
			
			// After a slap down of a deck draw the drawn card is not added to the hand; its place
			// is settled further below.
			if(event.boolData1 && event.boolData3){
				//dont add anything
			}else{
				//add a new card that wont be visible
				turnTakingPlayer.cardsInHand.add(event.cardData1);
			}
			
			// For a deck draw cardData1 was only previewed with pickForPreview, so the top card is
			// popped here to keep the deck in step with the hand.
			if(event.boolData1){
				//pick up the top card to use in the future from deck
				gameState.deck.pickCard();
			}
			
			turnTakingPlayer.updateTotalCountInHand(gameState.faceCardValuedat10);
			
			//Check if the player has only 1 card, and that card picked has number <= the yaniv call number
			if(turnTakingPlayer.cardsInHand.size() == 1 && !event.boolData1){
				int valueofCardPicked = event.cardData1.number;
				if(valueofCardPicked <= gameState.yanivCallNumber){
					turnTakingPlayer.pickedChoiceLessThanYanivNumber = true;
					turnTakingPlayer.choiceCardPickedValue = valueofCardPicked;
				}else{
					turnTakingPlayer.pickedChoiceLessThanYanivNumber = false;
					turnTakingPlayer.choiceCardPickedValue = 0;
				}
			}else{
				turnTakingPlayer.pickedChoiceLessThanYanivNumber = false;
				turnTakingPlayer.choiceCardPickedValue = 0;
			}
			
			// Events from the local player skip putEvent, so processNewEvent stays set and the
			// loop goes straight on to the next event.
			if(event.eventPlayerIndex == gameState.selfPlayerIndex)
			{	
				//already updated the ui. no need to resend the event
			}else{
				gameState.processNewEvent = false;
				putEvent(event);
			}
			
			// On a deck draw the whole previous choice pile goes to the thrown cards, plus the
			// drawn card when it was slapped down and slap-down pickup is off; otherwise every
			// choice card except the one taken is thrown.
			if(event.boolData1){
				//pick up the new card
				
				gameState.thrownCards.addAll(gameState.currentChoiceCards);
				
				if(event.boolData3 && !gameState.allowSlapDownCardPickup){
					gameState.thrownCards.add(event.cardData1);
				}
				
			}else{
				//add the card to thrown list
				for(Card c: gameState.currentChoiceCards){
					if(!c.equals(event.cardData1)){
						gameState.thrownCards.add(c);
					}
				}
			}
			
			// The cards just thrown become the new choice pile, and a slapped-down card joins it
			// when pickup of slapped cards is allowed.
			gameState.currentChoiceCards.clear();
			gameState.currentChoiceCards.addAll(event.cardsListData1);
			
			if(event.boolData3 && event.boolData1 && gameState.allowSlapDownCardPickup){
				gameState.currentChoiceCards.add(event.cardData1);
			}
			
			//Check if we need to add thrownCards into the deck now
			if(gameState.deck.cards.size() == 0){
				GameEvents addDeckevent = new GameEvents();
				addDeckevent.eventType = 9;
				
				queueEvent(addDeckevent);
			}
			
			GameEvents selectPlayerTurn = new GameEvents();
			selectPlayerTurn.eventType = 5;
			queueEvent(selectPlayerTurn);
			
			break;
			
		case 8:
			//yaniv was called
			settleRound(event);
			break;
			
		case 9:
			//move the thrown cards back into the deck
			
			Collections.shuffle(gameState.thrownCards);
			
			gameState.deck.cards.addAll(gameState.thrownCards);
			gameState.thrownCards.clear();
			
			gameState.processNewEvent = false;
			putEvent(event);
			break;
		}
	}
	
	/**
	 * Sets the stop flag and interrupts the thread, then tries twice more, 500 ms apart, while it
	 * is still alive; these sleeps happen on the calling thread.
	 */
	@Override
	public void shutdown() {
		try{
			this.stopRequested = true;
			this.interrupt();
			if(this.isAlive()){
				Thread.sleep(500);
				this.interrupt();
			}
			if(this.isAlive()){
				Thread.sleep(500);
				this.interrupt();
			}
		}catch(InterruptedException ex){
			ex.printStackTrace();
		}
	}
	
	@Override
	public void run() {
		
		// The first queued event is setup, so settings are copied before any dealing happens.
		gameState = GameState.getInstance();
		
		GameEvents startEvent = new GameEvents();
		startEvent.eventType = 2;
		queueEvent(startEvent);
		
		while(!stopRequested){
			
			// While processNewEvent is false or the game is paused, the loop waits in one-second
			// pauses; a pause returning false ends the thread.
			if(!gameState.processNewEvent){
				if(!pause(1000))
					break;
			}else{
				if(gameState.isGamePaused){
					if(!pause(1000))
						break;
				}else{
					try {
						// take blocks until an event arrives; any exception thrown while handling
						// an event also stops the thread.
						GameEvents event = incomingEvents.take();
						handleEvent(event);
					} catch (InterruptedException e) {
						e.fillInStackTrace();
						stopRequested = true;
					}catch(Exception ex){
						ex.printStackTrace();
						stopRequested = true;
					}
				}
			}
		}
	}
	
	/**
	 * Builds the cards a computer player may take from the choice pile: the whole pile when
	 * picking from the middle is allowed or the pile has at most two cards, otherwise only the two
	 * ends of the set.
	 */
	private List<Card> buildChoiceCards(){
		List<Card> outputList = new ArrayList<Card>();
		
		if(gameState.allowToPickFromMiddleOfSequence){
			outputList.addAll(gameState.currentChoiceCards);
		}else{
			if(gameState.allowToPickFromMiddleOfSequence== false &&
					gameState.currentChoiceCards.size() <= 2){
				outputList.addAll(gameState.currentChoiceCards);
			}else if(gameState.allowToPickFromMiddleOfSequence == false &&
					gameState.currentChoiceCards.size() >= 3){
				boolean isJokerCardPresent = false;
				
				for(Card c: gameState.currentChoiceCards){
					if(c.getCardId() == 55){//JOKER card id is 55
						isJokerCardPresent = true;
						break;
					}
				}
				
				// With a joker in a run, the joker is left out, the remaining cards are sorted and
				// sequenceOrientation decides which cards are offered: a result of 0 offers the
				// highest card and a newly built card, any other result offers the lowest and
				// highest.
				if(isJokerCardPresent){
					List<Card> cardsWithoutJoker = new ArrayList<Card>(gameState.currentChoiceCards);
					Iterator<Card> cardItr = cardsWithoutJoker.iterator();
					while(cardItr.hasNext()){
						Card c = cardItr.next();
						if(c.getCardId() == 55)
							cardItr.remove();
					}
					
					int lowHigh = session.sequenceOrientation(cardsWithoutJoker,
							gameState.allowQKA);
					
					Collections.sort(cardsWithoutJoker);
					
					//0 means low is ok
					if(lowHigh == 0){
						outputList.add(cardsWithoutJoker.get(cardsWithoutJoker.size()-1));
						outputList.add(new Card(5,5));
					}else{
						outputList.add(cardsWithoutJoker.get(0));
						outputList.add(cardsWithoutJoker.get(cardsWithoutJoker.size()-1));
					}
					
				}else{
					
					int cardNumberToCheck = gameState.currentChoiceCards.get(0).number;
					
					boolean isAllCardsOfSameNumber = true;
					
					for(Card c: gameState.currentChoiceCards){
						if(c.number != cardNumberToCheck){
							isAllCardsOfSameNumber = false;
						}
					}
					
					// Cards of one number are offered in their current order, first and last; a
					// run such as 3, 4, 5 is sorted first and offers 3 and 5.
					if(isAllCardsOfSameNumber){
						outputList.add(gameState.currentChoiceCards.get(0));
						outputList.add(gameState.currentChoiceCards.get(gameState.currentChoiceCards.size()-1));
					}else{
						// This sorts the shared choice pile in place, so the order stored in
						// GameState changes as well.
						Collections.sort(gameState.currentChoiceCards);
						outputList.add(gameState.currentChoiceCards.get(0));
						outputList.add(gameState.currentChoiceCards.get(gameState.currentChoiceCards.size()-1));
					}
				}
				
			}
		}
		
		return outputList;
	}
	
	/**
	 * Plays one computer turn: after a one-second pause it either queues a yaniv event or queues a
	 * throw event built from the choice cards and the player's decisions.
	 */
	private void takeAiTurn(){
		AIPlayer player = (AIPlayer) gameState.currentPlayers.get(gameState.currentPlayerIndex);
		
		pause(1000);
		
		boolean playYaniv = false;
		
		// Yaniv is called when the hand total is at most yanivCallNumber and no other player is
		// flagged with a picked value at or below that total; for example, with a total of 5, call
		// number 7 and an opponent flagged at 3, it throws instead.
		if(player.currentTotalinHand <= settings.yanivCallNumber){
			boolean shouldCallYaniv = false;
			for(int i=0; i< gameState.currentPlayers.size(); i++){
				Player otherPlayer = gameState.currentPlayers.get(i);
				
				if(i!= gameState.currentPlayerIndex){
					if(otherPlayer.pickedChoiceLessThanYanivNumber){
						if(otherPlayer.choiceCardPickedValue <= player.currentTotalinHand){
							shouldCallYaniv = true;
						}
					}
				}
			}
			
			if(!shouldCallYaniv){
				playYaniv = true;
			}
		}
		
		if(playYaniv){
			
			GameEvents playYanivEvent = new GameEvents();
			playYanivEvent.eventType = 8;
			playYanivEvent.eventPlayerIndex = gameState.currentPlayerIndex;
			queueEvent(playYanivEvent);
			
			return;
		}
		
		//logic to throw cards
		
		int nextIndex = (gameState.currentPlayerIndex == gameState.totalPlayers-1) ? 
    			0: gameState.currentPlayerIndex + 1;
		// The next seat still in play is found so that its hand size can guide which cards to
		// throw.
		while(gameState.isEliminationMode && gameState.currentPlayers.get(nextIndex).isEliminated){
			nextIndex = (nextIndex == gameState.totalPlayers-1) ? 0 : nextIndex + 1;
		}
		
		List<Card> choiceCards = buildChoiceCards();
		
		List<Card> cardsToThrow = player.getCardsToThrow(choiceCards,
				gameState.currentPlayers.get(nextIndex).cardsInHand.size(), 
				session, gameState);
		
		//logic to pick a card from choices
		Card choiceCard = player.checkIfPlayerShouldPickFromChoice(cardsToThrow, 
				choiceCards, session, gameState);
		
		GameEvents newCardEvent = new GameEvents();
		newCardEvent.eventPlayerIndex = gameState.currentPlayerIndex;
		newCardEvent.eventType = 7;
		
		newCardEvent.cardsListData1 = cardsToThrow;
		
		// A null choice card means drawing from the deck; the top card is only previewed here and
		// is taken from the deck when the throw event is handled.
		if(choiceCard == null){
			newCardEvent.boolData1 = true;
		}else{
			newCardEvent.boolData1 = false;
		}
		
		if(choiceCard == null){
			newCardEvent.cardData1 = gameState.deck.pickForPreview();
		}else{
			newCardEvent.cardData1 = choiceCard;
		}
		
		queueEvent(newCardEvent);
	}
	
	/**
	 * Settles a yaniv call: the lowest total among the other active, non-eliminated players starts
	 * from the next seat in play and is compared with the caller's total, then round totals and
	 * elimination are applied.
	 */
	private void settleRound(GameEvents event){
		
		Player yanivPlayer = gameState.currentPlayers.get(event.eventPlayerIndex);
		int yanivPlayerScore = yanivPlayer.currentTotalinHand;
		
		int nextplayerIndex = event.eventPlayerIndex;
		
		if(nextplayerIndex == gameState.totalPlayers -1){
			nextplayerIndex = 0;
		}else{
			nextplayerIndex = nextplayerIndex +1;
		}
		
		if(gameState.isEliminationMode){
			while(gameState.currentPlayers.get(nextplayerIndex).isEliminated){
				if(nextplayerIndex == gameState.totalPlayers -1){
					nextplayerIndex = 0;
				}else{
					nextplayerIndex++;
				}
			}	
		}
		
		Player nextPlayer = gameState.currentPlayers.get(nextplayerIndex);
		
		int nextPlayerScore = nextPlayer.currentTotalinHand;
		
		int lowestScoreExceptYaniv = nextPlayerScore;
		
		for(int i=0; i<gameState.currentPlayers.size(); i++){
			Player p = gameState.currentPlayers.get(i);
			
			if(p.isActive && !p.isEliminated){
				if(p.playerIndex != event.eventPlayerIndex){
					if(p.currentTotalinHand <= lowestScoreExceptYaniv){
						lowestScoreExceptYaniv = p.currentTotalinHand;
					}
				}
			}
		}
		
		//Check if another player has a score not higher than yanivPlayerScore
		if(lowestScoreExceptYaniv <= yanivPlayerScore){
			//players with the lowest score get 0, the yaniv caller gets 30 added
			
			for(int i=0; i< gameState.currentPlayers.size(); i++){
				Player p= gameState.currentPlayers.get(i);
				
				if(p.isActive && !p.isEliminated){
					if(p.currentTotalinHand == lowestScoreExceptYaniv 
							&& (p.playerIndex != event.eventPlayerIndex)){
						p.currentTotalinHand = 0;
					}
				}
			}
			
			gameState.currentPlayers.get(event.eventPlayerIndex).currentTotalinHand = 
					( 30 + gameState.currentPlayers.get(event.eventPlayerIndex).currentTotalinHand);
			
			event.boolData1 = true;
			
		}else{
			//the yaniv player score will be set to 0
			gameState.currentPlayers.get(event.eventPlayerIndex).currentTotalinHand = 0;
			
		}
		
		// Round totals are added into total scores only for active, non-eliminated players, and in
		// elimination mode any of them who reach gameEndThreshold are marked eliminated before the
		// next deal checks for a winner.
		for(int i= 0; i< gameState.currentPlayers.size(); i++){
			Player p = gameState.currentPlayers.get(i);
			
			if(!p.isEliminated){
				if(p.isActive){
					p.updateTotalScoreAfterRoundfinished(gameState.cutScoreInHalfin50sMultiple);
				}
				
				if(p.isActive){
					if(p.totalScore >= gameState.gameEndThreshold && gameState.isEliminationMode){
						p.isEliminated = true;
					}
				}
			}
		}
		
		gameState.processNewEvent = false;
		putEvent(event);
		
		// The deal is not queued directly: the delay event sets a timer, and the deal event is
		// queued only when the timer fires.
		GameEvents animationDelayEvent = new GameEvents();
		animationDelayEvent.eventType = 4;
		animationDelayEvent.intData1 = 1000;
		queueEvent(animationDelayEvent);
	}
}
