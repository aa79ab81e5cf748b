// Stand-in for libGDX's Label under its real name.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class Label extends b.a.a.v.a.k.h {
	public static class LabelStyle extends b.a.a.v.a.k.h.a_2 {
		public LabelStyle(BitmapFont font, Color fontColor) {
			super(font, fontColor);
		}
	}

	public Label(CharSequence text, b.a.a.v.a.k.h.a_2 style) {
		super(text, style);
	}

	public Label(CharSequence text, b.a.a.v.a.k.m skin, String styleName) {
		super(text, skin, styleName);
	}
}
