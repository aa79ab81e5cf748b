package com.rennotor.yaniv.coordinator;

import com.badlogic.gdx.Gdx;
import com.google.gson.JsonObject;
import com.rennotor.yaniv.listeners.GameEventListener;
import com.rennotor.yaniv.listeners.SocketManager;
import com.rennotor.yaniv.models.Card;
import com.rennotor.yaniv.models.Deck;
import com.rennotor.yaniv.models.GameEvents;
import com.rennotor.yaniv.models.GameState;
import com.rennotor.yaniv.models.Player;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Coordinates game events between the UI and the server connection.
 */
public class OnlineCoordinator extends GameEventThread implements GameEventListener{
	
	private SocketManager connection;
	
	public OnlineCoordinator(SocketManager conn){
		new com.google.gson.Gson();
		connection=conn;
		gameState=GameState.getInstance();

		gameState.maximumTime=60000*1;
	}
	
	private void undoLastSessionEvent(){
		
		int sessionEventSize=gameState.sessionGameEvents.size();
		if(sessionEventSize==0){
			return;
		}
		
		// Undoes the latest move recorded since the last turn change. The hand gets back the thrown
		// cards and loses the picked card. If that card came from the deck, it returns to the
		// front of the deck list. The choice cards are restored from cardsListData2. An empty
		// session list makes this a no-op. The move stays listed, as the table reads the list next
		// to tell whether to rebuild the hand.
		GameEvents eventToCancel=gameState.sessionGameEvents.get(sessionEventSize-1);
		Player p=gameState.currentPlayers.get(eventToCancel.eventPlayerIndex);
		p.cardsInHand.addAll(eventToCancel.cardsListData1);
		p.cardsInHand.remove(eventToCancel.cardData1);
		
		if(eventToCancel.boolData1){
			gameState.deck.cards.add(0, eventToCancel.cardData1);
		}
		p.updateTotalCountInHand(gameState.faceCardValuedat10);
		
		gameState.thrownCards.removeAll(eventToCancel.cardsListData2);
		gameState.currentChoiceCards.clear();
		gameState.currentChoiceCards.addAll(eventToCancel.cardsListData2);
		
	}
	
	@Override
	public void shutdown(){
		try{
			// Interrupts up to three times, 500 ms apart, to wake the thread from take() or
			// pause(). The connection is dropped and cleared on both paths.
			stopRequested=true;
			interrupt();
			
			if(this.isAlive()){
				Thread.sleep(500);
				interrupt();
			}
			
			if(this.isAlive()){
				Thread.sleep(500);
				interrupt();
			}
			if(connection!=null){
				connection.disconnect();
			}
			connection=null;
		}
		catch(InterruptedException e){
			e.printStackTrace();
			if(connection!=null){
				connection.disconnect();
			}
			connection=null;
		}
	}
	
	@Override
	public void onConnectError() {
		GameEvents nonrecoverableError=new GameEvents();
		nonrecoverableError.stringData1="Connection has been lost with the server. Please check your internet connection and try to play again";

		nonrecoverableError.eventType=16;
		putEvent(nonrecoverableError);
	}
	
	@Override
	public void onDisconnected() {
		GameEvents nonrecoverableError=new GameEvents();
		nonrecoverableError.stringData1="You have been disconnected with the server. Please check your internet connection and try to play again";

		nonrecoverableError.eventType=16;
		putEvent(nonrecoverableError);
	}
	
	@Override
	public void run(){

		while(!stopRequested){
			if(!gameState.processNewEvent){
				if(!pause(500)){
					break;
				}
				continue;
			}
			else if(gameState.isGamePaused){

				if(!pause(1000)){
					break;
				}
				//also set the event times instantaneous so that queue will be processed quickly
				if(!gameState.isGamePaused){
					for(GameEvents event:incomingEvents){
						event.instantaneous=true;
					}
				}

				continue;
			}
			try{
				GameEvents event=incomingEvents.take();
				handleEvent(event);
			}catch(InterruptedException e){
				stopRequested=true;
				e.printStackTrace();
				break;
			}catch(Exception e){
				stopRequested=true;
				e.printStackTrace();
				break;
			}
		}
	}
	
	/**
	 * Event types are plain ints shared with the server and UI. Most branches set processNewEvent
	 * false before handing the event on, so run() takes nothing more until it is set true again.
	 */
	private void handleEvent(final GameEvents event){
		Card pickedCard;
		GameEvents uievent;
		int index;
		
		switch(event.eventType){

		case 2:
			gameState.processNewEvent=false;
			putEvent(event);
			
			break;
			
		case 11:
			
			Player player=gameState.currentPlayers.get(event.eventPlayerIndex);
			
			uievent =new GameEvents();
			uievent .eventType=16;
			
			if(event.eventPlayerIndex==gameState.selfPlayerIndex){
				uievent.stringData1="You have been disconnected because of being idle for too long or due to connection being unstable";
			}
			else{
				uievent.stringData1="Sorry! Game cannot continue because "+player.playerName+" quit the game or is disconnected";
			}
			
			putEvent(uievent);
			
			break;
			
		case 3:
			GameEvents.InitGameEvents currentGameEvent=(GameEvents.InitGameEvents) event;
			boolean gameFinished;
			//check if game has finished and reset necessary data
			if(gameState.isEliminationMode){
				
				// Uses totalPlayers from the previous game, since it is only overwritten below.
				// Each player at or over the threshold drops out. For example, 4 players with 3
				// over leaves 1, which finishes the game. The game also finishes once the local
				// player is eliminated.
				int total=gameState.totalPlayers;
				for(int i=0;i<gameState.currentPlayers.size();i++){
					
					Player p=gameState.currentPlayers.get(i);
					if(p.totalScore>=gameState.gameEndThreshold){
						total=total-1;
					}
				}
				
				if(total==1){
					Gdx.app.log("OnlineCoordinator", "total players left in eliminatio nmode is 1");
					gameFinished=true;
				}
				else{
					gameFinished=false;
				}
				if(gameState.currentPlayers.get(gameState.selfPlayerIndex).isEliminated){
					//the local player has been eliminated
					gameFinished=true;
				}
			}
			else{
				gameFinished=false;
				for(int i=0;i<gameState.currentPlayers.size();i++){
					
					Player p=gameState.currentPlayers.get(i);
					if(p.totalScore>=gameState.gameEndThreshold){
						gameFinished=true;
					}
				}
			}
			
			if(gameFinished){
				gameState.resetForNewGame();	
			}
			else{
				gameState.resetForNewRound();	
			}

			gameState.sessionGameEvents.clear();
			
			gameState.deck=new Deck();
			
			gameState.dealerIndex=currentGameEvent.dealerIndex;
			gameState.totalPlayers=currentGameEvent.totalPlayers;
			gameState.deck.cards=currentGameEvent.pineData;
			
			// Seats 0 to 5 are checked; only seats present in ccData get a new hand.
			for(index=0;index<6;index++){
				
				if(currentGameEvent.ccData.containsKey(index)){
					gameState.currentPlayers.get(index).cardsInHand=currentGameEvent.ccData.get(index);
					//update total count in hand to correctly keep track of hand total
					gameState.currentPlayers.get(index).updateTotalCountInHand(gameState.faceCardValuedat10);
				}
			}
			
			//pick card from deck and offer it as the first choice card

			pickedCard=gameState.deck.pickCard();
			gameState.currentChoiceCards.add(pickedCard);	

			gameState.processNewEvent=false;
			putEvent(currentGameEvent);
			break;
			
			

		case 4:
			//clear all hands and reset the current turn
			for(int i=0;i<gameState.currentPlayers.size();i++){
				List<Card> cardsInHand=gameState.currentPlayers.get(i).cardsInHand;
				if(cardsInHand!=null){
					cardsInHand.clear();
				}
			}
			gameState.currentPlayerIndex=-1;
			gameState.processNewEvent=false;
			putEvent(event);
			break;

		case 5:
			//first check if the deck is empty then queue an event that moves the thrown cards back into the deck
			if(gameState.deck.cards.size()==0){
				// The refill event is queued before this same event, so the turn change is retried
				// after the thrown cards are back in the deck.
				GameEvents tmpEvent=new GameEvents();
				tmpEvent.eventType=9;
				queueEvent(tmpEvent);
				queueEvent(event);
				break;
			}

			//otherwise change the turn
			gameState.currentPlayerIndex=event.eventPlayerIndex;
			gameState.processNewEvent=false;
			gameState.sessionGameEvents.clear();
			
			putEvent(event);
			break;

		case 9:
			//shuffle the thrown cards and move them into the deck
			Collections.shuffle(gameState.thrownCards, new Random(5000));
			gameState.deck.cards.addAll(gameState.thrownCards);

			gameState.thrownCards.clear();
			gameState.processNewEvent=false;
			putEvent(event);
			break;

		case 8:

			resolveRound(event);

			break;

		case 7:
			
			Player p=gameState.currentPlayers.get(event.eventPlayerIndex);
			
			for(Card c:event.cardsListData1){
				p.cardsInHand.remove(c);
			}
			
			// The thrown cards leave the hand first, then the picked card joins it, unless
			// boolData1 and boolData3 are both set. Picking from the deck also removes that card
			// from the deck, keeping it in step with the server.
			if(!event.boolData1 || !event.boolData3){
				p.cardsInHand.add(event.cardData1);
			}
			if(event.boolData1){
				gameState.deck.pickCard();	
			}
			

			//also update the total in hand for player correctly
			p.updateTotalCountInHand(gameState.faceCardValuedat10);
			
			if(event.eventPlayerIndex!=gameState.selfPlayerIndex){
				gameState.processNewEvent=false;
				putEvent(event);
			}

			// A deck pick sends every old choice card to the thrown pile. Otherwise all but the
			// picked one go there. The cards just thrown become the next choice.
			if(event.boolData1){
				
				gameState.thrownCards.addAll(gameState.currentChoiceCards);
				if(event.boolData3 && !gameState.allowSlapDownCardPickup){
					gameState.thrownCards.add(event.cardData1);
				}
			}
			else{
				
				for(Card c:gameState.currentChoiceCards){
					if(!c.equals(event.cardData1))
						gameState.thrownCards.add(c);
				}
			}
			gameState.currentChoiceCards.clear();
			gameState.currentChoiceCards.addAll(event.cardsListData1);
			if(gameState.allowSlapDownCardPickup && event.boolData3 && event.boolData1){
				gameState.currentChoiceCards.add(event.cardData1);	

			}
			
			//remember own moves and send them to the server
			if(event.eventPlayerIndex==gameState.selfPlayerIndex){
				gameState.sessionGameEvents.add(event);
				
				connection.dispatchEvent(event);
			}
			
			break;
			

		case 12:
			
			if(event.eventPlayerIndex!=gameState.selfPlayerIndex){
				gameState.processNewEvent=false;
				putEvent(event);
			}

			//send the own leave event to the server
			if(event.eventPlayerIndex==gameState.selfPlayerIndex){
			
				connection.dispatchEvent(event);
			}

			break;
			
		case 13:
			
			gameState.processNewEvent=false;
			
			if( event.eventPlayerIndex==gameState.selfPlayerIndex){
				undoLastSessionEvent();
			}
			
			putEvent(event);
			break;
		default:
			break;
		}

	}

	@Override
	public void onConnected() {
		
		
	}

	private void resolveRound(GameEvents event){

		int loest,myLoest;
		Player p;
		int i;
		
		myLoest=gameState.currentPlayers.get(event.eventPlayerIndex).currentTotalinHand;
		// Seeds the minimum with the first other active, non-eliminated player. If none qualifies
		// it stays 0, so the caller takes the 30.
		loest=0;
		for(i=0;i<gameState.currentPlayers.size();i++){
			p=gameState.currentPlayers.get(i);

			if(p.isActive && !p.isEliminated && p.playerIndex!=event.eventPlayerIndex){
				loest=p.currentTotalinHand;
				break;
			}
		}
		
		Gdx.app.log("OnlineCoordinator", "Loest is"+loest);
		
		for(i=0;i<gameState.currentPlayers.size();i++){
			p=gameState.currentPlayers.get(i);

			if(p.isActive && !p.isEliminated && p.playerIndex!=event.eventPlayerIndex){
				
				if(p.currentTotalinHand<=loest){
					loest=p.currentTotalinHand;
				}	
			}
		}
		
		// A tie goes against the caller. For example, caller 5 and others 7 and 5 gives loest 5:
		// the player on 5 scores 0 and the caller ends with 35.
		if(loest<=myLoest){

			// the caller gets 30 points added and the players with the lowest hand score 0
			for(i=0;i<gameState.currentPlayers.size();i++){
				p=gameState.currentPlayers.get(i);

				if(p.isActive && p.currentTotalinHand==loest && p.playerIndex!=event.eventPlayerIndex)
				{
					p.currentTotalinHand=0;
				}
			}

			gameState.currentPlayers.get(event.eventPlayerIndex).currentTotalinHand=gameState.currentPlayers.get(event.eventPlayerIndex).currentTotalinHand+30;
			event.boolData1=true;

		}
		else{
			gameState.currentPlayers.get(event.eventPlayerIndex).currentTotalinHand=0;
		}

		for(i=0;i<gameState.currentPlayers.size();i++){
			p=gameState.currentPlayers.get(i);

			//when player has been eliminated, the scores should not be reported
			if(!p.isEliminated){
				if(p.isActive){
					
					p.updateTotalScoreAfterRoundfinished(gameState.cutScoreInHalfin50sMultiple);
					
				}
				
				if(p.isActive && p.totalScore>=gameState.gameEndThreshold && gameState.isEliminationMode){
					p.isEliminated=true;
				}
			}
		}
		
		
		// In elimination mode the game ends only when exactly one player is left under the
		// threshold.
		boolean gameFinished=true;
		if(gameState.isEliminationMode){	
			int total=gameState.totalPlayers;
			
			for(i=0;i<gameState.currentPlayers.size();i++){
				
				p=gameState.currentPlayers.get(i);

				if(p.totalScore>=gameState.gameEndThreshold){
					//player has reached the threshold
					total=total-1;
				}
			}
			
			if(total==1){
				Gdx.app.log("OnlineCoordinator", "total players left in eliminatio nmode is 1");
			}
			else{
				gameFinished=false;
			}
	
		}
		else{
			gameFinished=false;
			for(i=0;i<gameState.currentPlayers.size();i++){
				
				p=gameState.currentPlayers.get(i);

				if(p.totalScore>=gameState.gameEndThreshold){
					gameFinished=true;
				}
			}
		}
		
		event.boolData2=gameFinished;
		if(gameFinished){
			gameState.isGameRunning=false;
		}
		
		JsonObject obj = new JsonObject();
		
		// Scores are keyed by player index, for example {"0":45,"2":120}. Inactive players are
		// left out.
		for(i=0;i<gameState.currentPlayers.size();i++){
			p=gameState.currentPlayers.get(i);
			if(p.isActive){
				obj.addProperty(""+p.playerIndex, p.totalScore);
			}
		}
		event.stringData1=obj.toString();
		
		// Only the caller's own client reports the result to the server.
		if(event.eventPlayerIndex==gameState.selfPlayerIndex){
			connection.dispatchEvent(event);
		}
		

		gameState.processNewEvent=false;
		putEvent(event);
	}


	@Override
	public void onGameEvent(GameEvents ge) {
		if(ge.eventType==4){
			//store the time the event was received in milliseconds
			
			ge.stringData1=""+new Date().getTime();
		}
		
		queueEvent(ge);
		
		
	}
}
