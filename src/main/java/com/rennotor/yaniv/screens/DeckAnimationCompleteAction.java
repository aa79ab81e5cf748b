/*
 * Runs when the deck card reaches the picking player's spot: it removes the deck card actor,
 * clears the screen's reference to it, and either lets the next event proceed or, when boolData3
 * is set, animates the same card being slapped down onto the table. In the slap case
 * processNewEvent is not set here; SlapDownCompleteAction sets it after the 0.3-second move, spin
 * and resize.
 */
package com.rennotor.yaniv.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

import com.rennotor.yaniv.actors.CardActor;

import java.util.List;

class DeckAnimationCompleteAction extends RunnableAction {
    final CardEventAction event;

    DeckAnimationCompleteAction(CardEventAction event) {
        this.event = event;
    }

    @Override
    public void run() {
        this.event.screen.currentDeckCard.remove();
        this.event.screen.currentDeckCard = null;
        this.event.screen.game.platform.log("Current deck card was set null in deck animation complete");
        if (this.event.events.boolData3) {
            // Only the first returned point is used; it is the landing spot and also becomes the
            // card's originalX and originalY.
            List<GameTableScreen.Point> slapPoints = this.event.screen.layout.pickPositions(1);
            CardActor returningCard = new CardActor(this.event.events.cardData1, this.event.screen.cardPack.cardTextures.get(this.event.events.cardData1.getCardId()), this.event.screen.game.resources.cardsPack.overlayAlpha);
            // The card starts at the pick destination at a fixed 114 by 159 size, and sizeTo then
            // brings it to the screen's card size.
            returningCard.setBounds(this.event.startX, this.event.startY, 114f, 159f);
            returningCard.setOrigin(this.event.screen.cardWidth / 2, this.event.screen.cardHeight / 2);
            this.event.screen.tableGroup.addActor(returningCard);
            // random rotation of 5 to 179 degrees in either direction
            int rotation = (this.event.screen.random.nextInt(175) + 5) * (!this.event.screen.random.nextBoolean() ? -1 : 1);
            returningCard.originalX = slapPoints.get(0).x;
            returningCard.originalY = slapPoints.get(0).y;
            this.event.screen.appendLogEntry(this.event.screen.gameState.currentPlayers.get(this.event.events.eventPlayerIndex).playerName, "slapped down", this.event.screen.playerSeats.get(this.event.events.eventPlayerIndex).seatIndex, 6, this.event.events.cardData1);
            returningCard.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(slapPoints.get(0).x, slapPoints.get(0).y, 0.3f), Actions.rotateBy(rotation, 0.3f), Actions.sizeTo(this.event.screen.cardWidth, this.event.screen.cardHeight, 0.3f)), new SlapDownCompleteAction(this)));
            return;
        }
        // With no slap, the next event may be processed at once.
        this.event.screen.gameState.processNewEvent = true;
    }
}
