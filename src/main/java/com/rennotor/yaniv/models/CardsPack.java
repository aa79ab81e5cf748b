/*
 * Holds the card face regions, keyed by integer, and one overlay region.
 */
package com.rennotor.yaniv.models;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

public class CardsPack {
    public HashMap<Integer, TextureRegion> cardTextures;
    public TextureRegion overlayAlpha;
}
