/*
 * Runs after a card dropped above the reorder zone (getY over 159) slides home, clearing the
 * listener's drag state so new drags are accepted.
 */
package com.rennotor.yaniv.screens;

import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

class SlideBackResetAction extends RunnableAction {
    final HandDragListener listener;

    SlideBackResetAction(HandDragListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.resetDragState();
    }
}
