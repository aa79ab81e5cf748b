package com.rennotor.yaniv.screens;

import b.a.a.v.a.j.j;

/**
 * The last step of a slap-down. Setting processNewEvent here holds the next game event until the
 * card has landed.
 */
class SlapDownCompleteAction extends j {
    final DeckAnimationCompleteAction parent;

    SlapDownCompleteAction(DeckAnimationCompleteAction parent) {
        this.parent = parent;
    }

    @Override
    public void e() {
        this.parent.event.screen.gameState.processNewEvent = true;
        if (this.parent.event.screen.game.resources.settings.playSound) {
            this.parent.event.screen.game.resources.cardThrowSound.c();
        }
        b.a.a.g.a.b("GTScreen", "deck animation complete after slapped down");
    }
}
