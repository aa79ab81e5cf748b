/*
 * Scene2d actor for one card. It draws its face texture with the actor's position, origin, size,
 * scale and rotation, and while highlighted is true it draws backTexture over it with the same
 * transform. The locked, originalX and originalY fields are public state for other code to set and
 * read; nothing in this class uses them.
 */
package com.rennotor.yaniv.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import com.rennotor.yaniv.models.Card;

public class CardActor extends Actor {
    public TextureRegion cardTexture, backTexture;
    public boolean highlighted = false;
    public boolean locked = false;
    public float originalX, originalY;
    public Card card;

    @Override
    public String toString() {
        // Calls getCardId on card, so this throws when card is null.
        return "##" + "Card id " + card.getCardId()  + " Original Positions " + originalX + " "  + originalY   +  "##";
    }

    public CardActor(Card card, TextureRegion cardTexture, TextureRegion backTexture) {
        this.card = card;
        this.cardTexture = cardTexture;
        this.backTexture = backTexture;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        batch.draw(cardTexture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());

        if (highlighted) {
            batch.draw(backTexture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }
}
