// Stand-in for libGDX's BitmapFont under its obfuscated name g2d.b_2 (fonts are made as b_2).
package com.badlogic.gdx.graphics.g2d;

public class b_2 extends BitmapFont {
	public b_2(java.awt.Font font) {
		super(font);
	}
}
