// Stand-in for libGDX's ImageTextButton (obfuscated name k.g), shown as a text button; style g.a_2.
package b.a.a.v.a.k;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class g extends q {
	public static class a_2 extends q.a_2 {
		public a_2(Drawable up, Drawable down, Drawable checked, BitmapFont font) {
			super(up, down, checked, font);
		}
	}

	public g(String text, a_2 style) {
		super(text, style);
	}

	public g(String text, m skin, String styleName) {
		this(text, skin.get(styleName, a_2.class));
	}

	public void a(a_2 style) {
		setStyle(style);
	}
}
