package com.rennotor.yaniv.screens;

import b.a.a.v.a.j.j;

/**
 * Every reordered card gets one of these. Only the one for the last hand index resets, so the
 * reset happens once per reorder.
 */
class ReorderSettleAction extends j {
    final HandDragListener listener;
    final int index;

    ReorderSettleAction(HandDragListener listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void e() {
        if (this.index == this.listener.screen.handCards.size() - 1) {
            this.listener.resetDragState();
        }
    }
}
