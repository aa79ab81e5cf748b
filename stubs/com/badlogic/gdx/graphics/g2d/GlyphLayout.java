// Stand-in for libGDX's GlyphLayout under its real name: width/height mirror the measured b_4/c.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class GlyphLayout extends d_2 {
	public float width, height;

	public GlyphLayout() {
	}

	public GlyphLayout(BitmapFont font, CharSequence text) {
		super(font, text);
	}

	public void setText(BitmapFont font, CharSequence text) {
		a(font, text);
	}

	public void setText(BitmapFont font, CharSequence text, Color color, float targetWidth, int halign, boolean wrap) {
		a(font, text, color, targetWidth, halign, wrap);
	}

	@Override
	void sized() {
		width = b_4;
		height = c;
	}
}
