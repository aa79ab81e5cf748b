/*
 * Finishes a choice-card pick once its move ends: it takes the card actor off the stage and sets
 * processNewEvent so the next game event can be handled.
 */
package com.rennotor.yaniv.screens;

import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

import com.rennotor.yaniv.actors.CardActor;

class ChoiceCardCompleteAction extends RunnableAction {
    final CardEventAction event;
    final CardActor card;

    ChoiceCardCompleteAction(CardEventAction event, CardActor card) {
        this.event = event;
        this.card = card;
    }

    @Override
    public void run() {
        this.card.remove();
        this.event.screen.game.platform.log("Choice Card Animation is complete");
        this.event.screen.gameState.processNewEvent = true;
    }
}
