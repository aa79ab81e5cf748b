// Stand-in for gdx-freetype's FreeTypeFontGenerator (obfuscated name freetype.a_2; FreeTypeFontParameter is c_2 with
// size a): makes a Java2D font of the parameter's size, bold when the font file's name says so; no font files are read.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.graphics.g2d.b_2;
import java.awt.Font;

public class a_2 {
	public static class c_2 {
		public int a = 16;
	}

	private final boolean bold;

	public a_2(b.a.a.r.a_2 file) {
		bold = file.path.matches(".*(bold|black|impact).*");
	}

	public b_2 a(c_2 parameter) {
		return new b_2(new Font(Font.SANS_SERIF, bold ? Font.BOLD : Font.PLAIN, parameter.a));
	}

	public void dispose() {
	}
}
