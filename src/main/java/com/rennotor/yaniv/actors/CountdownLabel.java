/*
 * Counts down whole seconds and draws "New Game Starts In N" in a given color, horizontally
 * centered in a given width at the actor's y.
 */
package com.rennotor.yaniv.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class CountdownLabel extends Actor {
    public int secondsLeft;
    private float elapsed = 0f;
    private final BitmapFont font;
    private final Color color;
    private final float startX;
    private boolean visible = true;

    public CountdownLabel(int seconds, BitmapFont font, Color color, int width) {
        this.secondsLeft = seconds;
        this.font = font;
        this.color = color;

        // Precompute the centered x position
        GlyphLayout layout = new GlyphLayout();
        // The width is measured once with a single digit, and startX stays fixed afterwards, so a
        // count of 10 or more starts at this same x.
        layout.setText(font, "New Game Starts In 0");
        this.startX = (width - layout.width) / 2f;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if(visible) {
            font.setColor(color);
            font.draw(batch, "New Game Starts In " + secondsLeft, startX, getY());
            // Resets the font to white after drawing, so later draws with this font are not left
            // in this color.
            font.setColor(1, 1, 1, 1);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);


        // Adds delta until a full second has passed, then drops one second; time beyond 1 is
        // discarded by resetting elapsed to 0. Once secondsLeft reaches 0 the label stops drawing.
        if (secondsLeft > 0) {
            visible = true;
            elapsed += delta;
            if (elapsed >= 1f) {
                elapsed = 0f;
                secondsLeft--;
            }
        } else {
            visible = false;
        }
    }
}
