/*
 * Draws "Hand Sum-" followed by the player's currentTotalinHand at the actor position. It reads
 * the value from the Player on every frame, so the label follows changes without being updated.
 */
package com.rennotor.yaniv.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;

import com.rennotor.yaniv.models.Player;

public class HandSumLabel extends Actor {
    private Color color;
    private GlyphLayout layout = new GlyphLayout();
    private BitmapFont font;

    Player player;

    public HandSumLabel(BitmapFont font,Color color, Player player) {
        this.player = player;
        this.font = font;
        this.color = color;

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // With a null player nothing is drawn; the color set here stays on the font after drawing.
        if (player != null) {
            font.setColor(color);
            font.draw(batch, "Hand Sum-" + player.currentTotalinHand, getX(), getY());
        }

    }

    @Override
    public void act(float delta) {
        super.act(delta);

    }

}
