package com.rennotor.yaniv.actors;

import com.badlogic.gdx.graphics.glutils.r;

public class ScoreBar extends b.a.a.v.a.b_2 {
    private com.badlogic.gdx.graphics.g2d.b_2 font;

    private float animatedBarWidth = 0f;
    private float displayedScore = 0f;

    private float targetBarWidth;
    private float totalScore;
    private int maxValue;

    private float scoreSpeed = 0f;
    private float barSpeed = 0f;

    private b.a.a.s.b_2 colorBottomLeft = new b.a.a.s.b_2(-742054913);
    private b.a.a.s.b_2 colorBottomRight = new b.a.a.s.b_2(-8510721);

    private b.a.a.s.b_2 colorTopRight = new b.a.a.s.b_2(-8510721);
    private b.a.a.s.b_2 colorTopLeft = new b.a.a.s.b_2(-742054913);

    private r shapeRenderer;
    private b.a.a.s.b_2 fontColor;

    public ScoreBar(com.badlogic.gdx.graphics.g2d.b_2 font, r shapeRenderer, b.a.a.s.b_2 fontColor) {

        this.font = font;
        this.shapeRenderer = shapeRenderer;
        this.fontColor = fontColor;
    }

    public void setValues(int currentScore, int bonusScore, int maxValue) {

        this.maxValue = maxValue;

        this.totalScore = currentScore + bonusScore;

        // The current width is read here, so the size must be set before setValues. Later resizing
        // does not rescale targetBarWidth.
        float barWidth = A();

        // The bar stops at maxValue while the displayed score does not
        float barScore = totalScore > maxValue ? maxValue : totalScore;

        // maxValue must be non-zero. Example: width 300, total 150, max 100 caps at 100 and gives
        // a full 300.
        targetBarWidth = barWidth * barScore / maxValue;

        float animationSeconds = 3f;
        // Both values reach their targets in about 3 seconds whatever their size. For example, a
        // total of 150 rises at 50 per second.
        scoreSpeed = (float) totalScore / animationSeconds;
        barSpeed = (float) targetBarWidth / animationSeconds;

    }


    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {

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

        font.a(fontColor);
        font.a(batch, "" + (int)displayedScore, B() - digitOffset, C() + 22);
        font.a(batch, ""+maxValue, B() + A() + 10, C() + 22);

        font.a(1, 1, 1, 1);

        // Keep the shapeRenderer work between batch.k() and batch.e(), so the two never
        // interleave.
        batch.k();
        shapeRenderer.b(this.x().t().f);

        shapeRenderer.a(r.a_2.Filled);

        shapeRenderer.a(B(), C(), animatedBarWidth, o(),
            colorBottomLeft, colorBottomRight,
            colorTopRight, colorTopLeft);

        shapeRenderer.k();
        batch.e();
    }

    @Override
    public void a(float delta) {
        // Each value may overshoot by one step and is then clamped to its target. A negative total
        // snaps at once.
        if(!(displayedScore >= totalScore)) {
            displayedScore += scoreSpeed * delta;
        }else {
            displayedScore = totalScore;
        }

    if(!(animatedBarWidth >= targetBarWidth)) {
        animatedBarWidth += barSpeed * delta;
    }else {
        animatedBarWidth = targetBarWidth;
    }
    }
}
