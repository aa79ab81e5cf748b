/*
 * Is attached to each hand card's move after a reorder; only the action for the last index clears
 * the drag state, so input resumes as the final card settles.
 */
package com.rennotor.yaniv.screens;

import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

class ReorderSettleAction extends RunnableAction {
    final HandDragListener listener;
    final int index;

    ReorderSettleAction(HandDragListener listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void run() {
        // With five hand cards, index 4 resets the state and indexes 0 to 3 do nothing.
        if (this.index == this.listener.screen.handCards.size() - 1) {
            this.listener.resetDragState();
        }
    }
}
