package com.rennotor.yaniv.screens;

import b.a.a.v.a.j.j;

/**
 * Queued after a card slides back so the listener can accept drags again.
 */
class SlideBackResetAction extends j {
    final HandDragListener listener;

    SlideBackResetAction(HandDragListener listener) {
        this.listener = listener;
    }

    @Override
    public void e() {
        this.listener.resetDragState();
    }
}
