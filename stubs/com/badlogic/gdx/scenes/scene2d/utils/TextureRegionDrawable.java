// Stand-in for libGDX's TextureRegionDrawable under its real name.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureRegionDrawable extends b.a.a.v.a.l.m {
	public TextureRegionDrawable(TextureRegion region) {
		super(region);
	}
}
