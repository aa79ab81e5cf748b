// Stand-in for libGDX's Image under its real name.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Image extends b.a.a.v.a.k.e {
	public Image(TextureRegion region) {
		super(region);
	}

	public Image(com.badlogic.gdx.graphics.g2d.e patch) {
		super(patch);
	}

	public Image(Drawable drawable) {
		super(drawable);
	}
}
