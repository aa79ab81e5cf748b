package com.rennotor.yaniv.actors;

import com.rennotor.yaniv.models.Player;

public class HandSumLabel extends b.a.a.v.a.b_2 {
    private b.a.a.s.b_2 color;
    private com.badlogic.gdx.graphics.g2d.d_2 layout = new com.badlogic.gdx.graphics.g2d.d_2();
    private com.badlogic.gdx.graphics.g2d.b_2 font;

    Player player;

    public HandSumLabel(com.badlogic.gdx.graphics.g2d.b_2 font,b.a.a.s.b_2 color, Player player) {
        this.player = player;
        this.font = font;
        this.color = color;

    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {

        // Nothing is shown when no player is attached. The total is read on every call, so it
        // follows currentTotalinHand without an update method.
        if (player != null) {
            font.a(color);
            font.a(batch, "Hand Sum-" + player.currentTotalinHand, B(), C());
        }

    }

    @Override
    public void a(float delta) {
        super.a(delta);

    }

}
