package com.rennotor.yaniv.screens;

import b.a.a.v.a.j.j;

import com.rennotor.yaniv.actors.CardActor;

/**
 * Ends a choice-card pickup. processNewEvent is set only once this animation has finished.
 */
class ChoiceCardCompleteAction extends j {
    final CardEventAction event;
    final CardActor card;

    ChoiceCardCompleteAction(CardEventAction event, CardActor card) {
        this.event = event;
        this.card = card;
    }

    @Override
    public void e() {
        this.card.G();
        this.event.screen.game.platform.log("Choice Card Animation is complete");
        this.event.screen.gameState.processNewEvent = true;
    }
}
