/*
 * Animates a player's pick for a game event once the scene2d action sequence reaches it: either
 * the screen's current deck card or a chosen card on the table moves to the start point, a pick
 * sound plays if enabled, and a log entry is added. Only the action whose index is the last in the
 * event's card list does any of this. The completion action it chains removes the moved card and
 * sets gameState.processNewEvent, either directly or through a later step, and the screen waits on
 * that flag before the next event.
 */
package com.rennotor.yaniv.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;

import com.rennotor.yaniv.actors.CardActor;
import com.rennotor.yaniv.models.GameEvents;

class CardEventAction extends RunnableAction {
    final GameTableScreen screen;
    final int index;
    final GameEvents events;
    final float startX;
    final float startY;

    CardEventAction(GameTableScreen screen, int index, GameEvents events, float startX, float startY) {
        this.screen = screen;
        this.index = index;
        this.events = events;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public void run() {
        // With three entries in cardsListData1, the actions built with index 0 and 1 do nothing
        // and index 2 starts the pick.
        if (this.index == this.events.cardsListData1.size() - 1) {
            if (this.events.boolData1) {
                float duration = 0.75f;
                if (this.events.instantaneous) {
                    // Instantaneous events still animate, just over a tenth of a second.
                    duration = 0.1f;
                }
                SequenceAction getCardAction = Actions.sequence(Actions.moveTo(this.startX, this.startY, duration), new DeckAnimationCompleteAction(this));
                this.screen.currentDeckCard.addAction(getCardAction);
                if (this.screen.game.resources.settings.playSound) {
                    this.screen.game.resources.cardPickSound.play();
                }
                this.screen.appendLogEntry(this.screen.gameState.currentPlayers.get(this.events.eventPlayerIndex).playerName, "picked card from deck", this.screen.playerSeats.get(this.events.eventPlayerIndex).seatIndex, 4, null);
                return;
            }
            CardActor pickedCard = null;
            // There is no break, so if several table cards match, the last one wins; cardData1
            // must match one, because pickedCard is used without a null check.
            for (CardActor card : (Array<CardActor>) (Array) this.screen.tableGroup.getChildren()) {
                if (card.card.equals(this.events.cardData1)) {
                    pickedCard = card;
                }
            }
            float choiceCardduration = 0.75f;
            if (this.events.instantaneous) {
                choiceCardduration = 0.1f;
            }
            pickedCard.addAction(Actions.sequence(Actions.moveTo(this.startX, this.startY, choiceCardduration), new ChoiceCardCompleteAction(this, pickedCard)));
            if (this.screen.game.resources.settings.playSound) {
                this.screen.game.resources.cardPickSound.play();
            }
            this.screen.appendLogEntry(this.screen.gameState.currentPlayers.get(this.events.eventPlayerIndex).playerName, "picked choice card ", this.screen.playerSeats.get(this.events.eventPlayerIndex).seatIndex, 3, pickedCard.card);
        }
    }
}
