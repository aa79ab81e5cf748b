package com.rennotor.yaniv.models;

import com.badlogic.gdx.graphics.g2d.n;

import java.util.HashMap;

public class CardsPack {
    public HashMap<Integer, n> cardTextures;
    public n overlayAlpha;
}
