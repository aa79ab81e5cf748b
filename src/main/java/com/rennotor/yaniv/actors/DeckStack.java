/*
 * Draws the draw pile from a single texture. When stacked is true it draws a 20-card stack;
 * otherwise it draws a small spread of rotated copies. Both modes anchor on one corner point
 * derived from the actor position and the card size.
 */
package com.rennotor.yaniv.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class DeckStack extends Actor {
    private final TextureRegion texture;
    private final int cardWidth, cardHeight;
    public boolean stacked = true;

    public DeckStack(TextureRegion texture, int cardWidth, int cardHeight) {
        this.texture = texture;
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        float shiftX = 0.7f;
        float shiftY = 0.7f;
        // Puts the pile's right edge at x+187 and its top edge at y+167, whatever the card size.
        float startX = getX()+187-cardWidth;
        float startY = getY()+167-cardHeight;

        if (stacked) {
            for (int i = 0; i < 20; i++) {
                // Each later copy shifts 0.7 left and down and is drawn over the earlier ones; the
                // 20th sits 13.3 from the first.
                batch.draw(texture, startX - ((float) i * shiftX), startY - ((float) i * shiftY), cardWidth, cardHeight);
            }
        }else{
            //Render Unstacked Cards.
            //Behind.
            for (int i = 1; i < 5; i++) {
                // Rotations of i-19 give -18 to -15 degrees, turning each copy around its
                // lower-left corner.
                batch.draw(texture, startX - ((float) i * 1), startY, 0, 0, cardWidth , cardHeight , 1, 1, i -20+1);
            }
            //Deck.
            for (int i = 0; i < 4; i++) {
                // With origin x set to cardWidth, each copy turns around its lower-right corner by
                // -15, -10, -5 and 0 degrees while stepping 10 left and 3 up.
                batch.draw(texture, startX -10 - ((float) i * (10)), startY -23 + ((float) i * (3)), cardWidth , 0, cardWidth , cardHeight , 1, 1, i*5 -15);
            }

        }

    }
}
