// Stand-in for libGDX's TextButton under its real name.
package com.badlogic.gdx.scenes.scene2d.ui;

public class TextButton extends b.a.a.v.a.k.q {
	public TextButton(String text, b.a.a.v.a.k.m skin, String styleName) {
		super(text, skin, styleName);
	}
}
