package com.rennotor.yaniv.actors;

public class CountdownLabel extends b.a.a.v.a.b_2 {
    public int secondsLeft;
    private float elapsed = 0f;
    private final com.badlogic.gdx.graphics.g2d.b_2 font;
    private final b.a.a.s.b_2 color;
    private final float startX;
    private boolean visible = true;

    public CountdownLabel(int seconds, com.badlogic.gdx.graphics.g2d.b_2 font, b.a.a.s.b_2 color, int width) {
        this.secondsLeft = seconds;
        this.font = font;
        this.color = color;

        // Precompute the centered x position
        com.badlogic.gdx.graphics.g2d.d_2 layout = new com.badlogic.gdx.graphics.g2d.d_2();
        layout.a(font, "New Game Starts In 0");
        // Centering uses the one-digit text, so two-digit counts start at the same x and extend to
        // the right.
        this.startX = (width - layout.b_4) / 2f;
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
        if(visible) {
            font.a(color);
            font.a(batch, "New Game Starts In " + secondsLeft, startX, C());
            font.a(1, 1, 1, 1);
        }
    }

    @Override
    public void a(float delta) {
        super.a(delta);


        if (secondsLeft > 0) {
            visible = true;
            elapsed += delta;
            if (elapsed >= 1f) {
                // Resetting to 0 drops any leftover time instead of carrying it, so each tick
                // takes at least one second.
                elapsed = 0f;
                secondsLeft--;
            }
        } else {
            // Once secondsLeft reaches 0 the label hides. Raising secondsLeft again shows it on
            // the next update.
            visible = false;
        }
    }
}
