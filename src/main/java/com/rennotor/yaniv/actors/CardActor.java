package com.rennotor.yaniv.actors;

import com.badlogic.gdx.graphics.g2d.n;
import com.rennotor.yaniv.models.Card;

public class CardActor extends b.a.a.v.a.b_2 {
    public n cardTexture, backTexture;
    public boolean highlighted = false;
    public boolean locked = false;
    public float originalX, originalY;
    public Card card;

    @Override
    public String toString() {
        // card must be non-null here, or this throws NullPointerException.
        return "##" + "Card id " + card.getCardId()  + " Original Positions " + originalX + " "  + originalY   +  "##";
    }

    public CardActor(Card card, n cardTexture, n backTexture) {
        this.card = card;
        this.cardTexture = cardTexture;
        this.backTexture = backTexture;
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {

        // backTexture follows cardTexture with the exact same geometry arguments, so when
        // highlighted it stays aligned with the face and comes after it.
        batch.a(cardTexture, B(), C(), q(), r(), A(), o(), v(), w(), u());

        if (highlighted) {
            batch.a(backTexture, B(), C(), q(), r(), A(), o(), v(), w(), u());
        }
    }

    @Override
    public void a(float delta) {
        super.a(delta);
    }
}
