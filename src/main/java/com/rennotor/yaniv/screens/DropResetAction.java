/*
 * Runs after a dropped card slides back, clearing the drag listener's state so the next touchDown
 * can start a new drag.
 */
package com.rennotor.yaniv.screens;

import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

class DropResetAction extends RunnableAction {
    final HandDragListener listener;

    DropResetAction(HandDragListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.resetDragState();
    }
}
