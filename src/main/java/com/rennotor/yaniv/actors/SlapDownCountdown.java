/*
 * Counts down whole seconds on screen, drawing the remaining number centred across a given width
 * at the actor's y, and hides it once the count reaches zero.
 */
package com.rennotor.yaniv.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class SlapDownCountdown extends Actor {

    private final BitmapFont font;
    private final Color color;
    public int secondsLeft;
    private boolean showText = true;
    private float elapsed = 0f;
    private final GlyphLayout layout = new GlyphLayout();
    private final int width;

    public SlapDownCountdown(int seconds, BitmapFont font, Color color, int width) {
        this.secondsLeft = seconds;
        this.font = font;
        this.color = color;
        this.width = width;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (showText) {
            font.setColor(color);
            layout.setText(font, secondsLeft + "");
            // x comes from the width given at construction, not the actor's own x, so the number
            // is centred across 0 to width.
            font.draw(batch, secondsLeft + "", (width - layout.width) / 2, getY());
            font.setColor(1, 1, 1, 1);
        }
    }

    @Override
    public void act(float dt) {
        super.act(dt);

        if (secondsLeft > 0) {
            showText = true;
            elapsed += dt;
            // Resetting to 0 rather than subtracting 1 drops any overshoot, so each tick takes at
            // least one second; setting the public secondsLeft above 0 again shows the text and
            // restarts the count.
            if (elapsed >= 1f) {
                elapsed = 0f;
                secondsLeft--;
            }
        } else {
            showText = false;
        }
    }
}
