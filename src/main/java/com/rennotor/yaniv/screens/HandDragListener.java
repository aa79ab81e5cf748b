package com.rennotor.yaniv.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import com.rennotor.yaniv.actors.CardActor;

/**
 * Handles reordering hand cards by dragging and locking one by tapping. While animating is true,
 * every callback returns early. Only resetDragState clears it after construction.
 */
class HandDragListener extends ActorGestureListener {
    final GameTableScreen screen;
    private boolean animating;
    private CardActor targetCard;
    private CardActor draggedCard;
    private int dragStartIndex;

    HandDragListener(GameTableScreen screen) {
        animating = false;
        targetCard = null;
        draggedCard = null;
        dragStartIndex = -1;
        this.screen = screen;
    }

    /**
     * Returns all drag fields to their constructed values. Called directly and from the queued
     * completion actions.
     */
    final void resetDragState() {
        animating = false;
        targetCard = null;
        draggedCard = null;
        dragStartIndex = -1;
    }

    @Override
    public void touchUp(InputEvent actor, float x, float y, int pointer, int button) {
        if (animating) {
            return;
        }
        CardActor droppedCard = (CardActor) actor.getListenerActor();
        // Only the card recorded when the press began is handled. A release on any other card is
        // ignored.
        if (!droppedCard.equals(draggedCard)) {
            return;
        }
        droppedCard.setZIndex(dragStartIndex);
        // a tap that didn't move the card toggles it between resting and raised
        if (!this.screen.inputReady
                && droppedCard.getX() == droppedCard.originalX
                && (droppedCard.getY() == droppedCard.originalY
                || droppedCard.getY() == droppedCard.originalY + 39)) {
            // was it locked?
            if (droppedCard.locked) {
                droppedCard.locked = false;
                droppedCard.highlighted = false;
                droppedCard.addAction(Actions.moveTo(droppedCard.originalX   , droppedCard.originalY, 0.1f));
                resetDragState();
                return;
            }
            // highlight, lock and lift the card up
            droppedCard.locked = true;
            droppedCard.highlighted = true;
            droppedCard.addAction(Actions.moveTo(droppedCard.originalX    , droppedCard.originalY + 39, 0.1f));
            resetDragState();
            return;
        }
        // Locked, highlighted cards are never reordered. Clearing draggedCard lets the next press
        // start a new drag.
        if (droppedCard.locked && droppedCard.highlighted) {
            draggedCard = null;
            return;
        }
        // Past 159 on getY() no reorder happens. The card goes back to its start index and original
        // position.
        if (draggedCard.getY() > 159f) {
            animating = true;
            draggedCard.setZIndex(dragStartIndex);
            draggedCard.addAction(Actions.sequence(Actions.moveTo(droppedCard.originalX, droppedCard.originalY, 0.2f), new SlideBackResetAction(this)));
            // move the previous target back
            if (targetCard != null) {
                targetCard.addAction(Actions.moveTo(targetCard.originalX, targetCard.originalY, 0.15f));
            }
            return;
        }
        // not dropped over another card: slide back
        if (this.targetCard == null) {
            animating = true;
            draggedCard.setZIndex(dragStartIndex);
            draggedCard.addAction(Actions.sequence(Actions.moveTo(droppedCard.originalX, droppedCard.originalY, 0.2f), new DropResetAction(this)));
            return;
        }
        animating = true;
        // Removing first makes indexOf give the target's slot without the dragged card. For
        // example, with hand A,B,C,D and B dropped on D, D is then at 2, so B lands at 3 or 2.
        this.screen.handCards.remove(draggedCard);
        // get card index from updated list
        final int stablePos = screen.handCards.indexOf(this.targetCard);
        // Goes after the target only when the dragged card's getX() is beyond the last card's.
        // Otherwise it goes in front.
        if (draggedCard.getX() > screen.handCards.get(this.screen.handCards.size() - 1).getX()) {
            screen.handCards.add(stablePos + 1, draggedCard);
        } else {
            screen.handCards.add(stablePos, draggedCard);
        }
        if (this.screen.cardPositions == null) {
            screen.game.platform.log("Hand Card position was null");
        } else {
            screen.game.platform.log("Hand Card position was not null, size was " + this.screen.cardPositions.size());
        }
        // Every card is re-laid from cardPositions by its new index, so cardPositions needs at
        // least handCards.size() entries. originalY 10 is the base the +39 raise is measured from;
        // a locked card keeps its raise.
        int index = 0;
        while (index < screen.handCards.size()) {
            CardActor reorderingCard = screen.handCards.get(index);
            reorderingCard.setZIndex(index);
            reorderingCard.originalX = screen.cardPositions.get(index);
            reorderingCard.originalY = 10;
            reorderingCard.addAction(Actions.sequence(Actions.moveTo(screen.cardPositions.get(index), reorderingCard.locked ? 10 + 39 : 10, 0.2f), new ReorderSettleAction(this, index)));
            index++;
        }
    }

    @Override
    public void pan(InputEvent actor, float x, float y, float velocityX, float velocityY) {
        if (animating) {
            return;
        }
        CardActor draggingCard = (CardActor) actor.getListenerActor();
        if (!this.screen.inputReady && draggingCard.getX() == draggingCard.originalX && draggingCard.getY() == draggingCard.originalY) {
            return;
        }
        if (draggingCard.locked) {
            return;
        }
        if (!draggingCard.equals(draggedCard)) {
            return;
        }
        // 57 and 79 are about half of the 114 and 159 card size used elsewhere.
        draggedCard.moveBy(x - 57f, y - 79f);
        if (draggedCard.getY() > 159f) {
            // move the previous target back
            if (targetCard != null) {
                targetCard.addAction(Actions.moveTo(targetCard.originalX, targetCard.originalY, 0.01f));
            }
            return;
        }
        // find the card under the dragged card's leading edge
        CardActor pendingTarget = null;
        int index;
        // Moving left scans from index 0 and tests getX() alone. Moving right scans from the end and
        // adds 114. A hit needs the tested edge within cardSpacing of a card's getX(). A velocityX of
        // 0 finds nothing and keeps the current target.
        if (velocityX < 0) {
            index = 0;
            while (index < this.screen.handCards.size()) {
                CardActor comparisonCard = this.screen.handCards.get(index);
                if (!comparisonCard.equals(draggingCard) && draggingCard.getX() > comparisonCard.getX() && draggingCard.getX() <= comparisonCard.getX() + this.screen.layout.handSpacing) {
                    pendingTarget = comparisonCard;
                    break;
                } else {
                    index++;
                }
            }
        } else if (velocityX > 0) {
            index = this.screen.handCards.size() - 1;
            while (index >= 0) {
                CardActor comparisonCard = this.screen.handCards.get(index);
                if (!comparisonCard.equals(draggingCard) && draggingCard.getX() + 114f >= comparisonCard.getX() && draggingCard.getX() + 114f <= comparisonCard.getX() + this.screen.layout.handSpacing) {
                    pendingTarget = comparisonCard;
                    break;
                } else {
                    index--;
                }
            }
        }
        if (pendingTarget == null) {
            return;
        }
        // The same target as before keeps its current offset rather than queueing another.
        if (pendingTarget.equals(targetCard)) {
            return;
        }
        // Only one card is offset as the target at a time. The old one goes back to
        // originalX/originalY first.
        if (targetCard != null && !pendingTarget.equals(targetCard)) { // changing target card to new one, reset old
            targetCard.addAction(Actions.moveTo(targetCard.originalX, targetCard.originalY, 0.2f));
        }
        targetCard = pendingTarget;
        targetCard.addAction(Actions.moveBy(0, 60, 0.2f));
    }

    @Override
    public void touchDown(InputEvent actor, float x, float y, int point, int button) {
        if (animating) {
            return;
        }
        // A second press during a drag is ignored. draggedCard is cleared only by resetDragState
        // or the locked-card branch of c.
        if (draggedCard != null) {
            return;
        }
        draggedCard = (CardActor) actor.getListenerActor();
        dragStartIndex = draggedCard.getZIndex();
        // Every release path that uses this card sets dragStartIndex back before moving it.
        draggedCard.setZIndex(25);
        targetCard = null;
    }
}
