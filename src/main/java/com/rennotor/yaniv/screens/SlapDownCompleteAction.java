/*
 * Ends the slap-down animation started by DeckAnimationCompleteAction: it sets processNewEvent so
 * the next game event can be handled, and plays the throw sound when sound is enabled in settings.
 */
package com.rennotor.yaniv.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

class SlapDownCompleteAction extends RunnableAction {
    final DeckAnimationCompleteAction parent;

    SlapDownCompleteAction(DeckAnimationCompleteAction parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.event.screen.gameState.processNewEvent = true;
        if (this.parent.event.screen.game.resources.settings.playSound) {
            this.parent.event.screen.game.resources.cardThrowSound.play();
        }
        Gdx.app.log("GTScreen", "deck animation complete after slapped down");
    }
}
