package com.rennotor.yaniv.screens;

import b.a.a.v.a.j.j;

/**
 * Clears the drag state once a card dropped over no target has returned.
 */
class DropResetAction extends j {
    final HandDragListener listener;

    DropResetAction(HandDragListener listener) {
        this.listener = listener;
    }

    @Override
    public void e() {
        this.listener.resetDragState();
    }
}
