/*
 * Shows a score as an animated bar plus two numbers: the running score to the left of the bar and
 * maxValue to its right. setValues sets the targets and speeds, act moves the displayed score and
 * bar width toward them on each frame, and draw renders the text through the Batch and the bar
 * through the ShapeRenderer. The actor width must be set before setValues, since the bar target
 * comes from it. The score and the bar both reach their targets after about three seconds.
 */
package com.rennotor.yaniv.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ScoreBar extends Actor {
    private BitmapFont font;

    private float animatedBarWidth = 0f;
    private float displayedScore = 0f;

    private float targetBarWidth;
    private float totalScore;
    private int maxValue;

    private float scoreSpeed = 0f;
    private float barSpeed = 0f;

    /**
     * The left corners share one color and the right corners another, so the bar shades from left
     * to right.
     */
    private Color colorBottomLeft = new Color(-742054913);
    private Color colorBottomRight = new Color(-8510721);

    private Color colorTopRight = new Color(-8510721);
    private Color colorTopLeft = new Color(-742054913);

    private ShapeRenderer shapeRenderer;
    private Color fontColor;

    public ScoreBar(BitmapFont font, ShapeRenderer shapeRenderer, Color fontColor) {

        this.font = font;
        this.shapeRenderer = shapeRenderer;
        this.fontColor = fontColor;
    }

    /**
     * A second call keeps the current displayed score and bar width, so the animation continues
     * from there at the new speeds instead of starting again from zero.
     */
    public void setValues(int currentScore, int bonusScore, int maxValue) {

        this.maxValue = maxValue;

        this.totalScore = currentScore + bonusScore;

        float barWidth = getWidth();

        // The bar stops at maxValue while the displayed score does not
        float barScore = totalScore > maxValue ? maxValue : totalScore;

        // Example: width 300, scores 40 plus 20 and max 100 give a target width of 180; a total of
        // 150 is capped at 100 and fills the full 300.
        targetBarWidth = barWidth * barScore / maxValue;

        float animationSeconds = 3f;
        // Both speeds are per second of act time; a total of 60 climbs at 20 per second.
        scoreSpeed = totalScore / animationSeconds;
        barSpeed = targetBarWidth / animationSeconds;

    }


    @Override
    public void draw(Batch batch, float parentAlpha) {

        int digitOffset = 0;

        // The offset widens with the digit count. Negative scores fall to the 37 default.
        if (displayedScore >= 100 && displayedScore < 1000) {

            digitOffset = 52;
        }
         else if (displayedScore >= 1000) {

            digitOffset = 67;
        }
        else {

            digitOffset = 37;
        }

        font.setColor(fontColor);
        font.draw(batch, "" + (int)displayedScore, getX() - digitOffset, getY() + 22);
        font.draw(batch, ""+maxValue, getX() + getWidth() + 10, getY() + 22);

        font.setColor(1, 1, 1, 1);

        // Keep the shapeRenderer work between batch.end() and batch.begin(), so the two never
        // interleave.
        batch.end();
        // The stage camera matrix puts the bar in the same coordinates as the batch; getStage is
        // null until the actor is added, so draw needs the actor on a stage.
        shapeRenderer.setProjectionMatrix(this.getStage().getCamera().combined);

        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        shapeRenderer.rect(getX(), getY(), animatedBarWidth, getHeight(),
            colorBottomLeft, colorBottomRight,
            colorTopRight, colorTopLeft);

        shapeRenderer.end();
        batch.begin();
    }

    @Override
    public void act(float delta) {
        // Adds first, then clamps on the next frame, so one frame can overshoot before snapping to
        // the total. With a negative total the score starts at 0, already at or above the target,
        // and jumps straight to it.
        if(!(displayedScore >= totalScore)) {
            displayedScore += scoreSpeed * delta;
        }else {
            displayedScore = totalScore;
        }

    // Same add-then-clamp step for the bar width.
    if(!(animatedBarWidth >= targetBarWidth)) {
        animatedBarWidth += barSpeed * delta;
    }else {
        animatedBarWidth = targetBarWidth;
    }
    }
}
