// Stand-in for libGDX's TextButton (obfuscated name k.q) and its style q.a_2 (up, down, checked, font).
package b.a.a.v.a.k;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class q extends Button {
	public static class a_2 {
		public Drawable up, down, checked;
		public BitmapFont font;

		public a_2(Drawable up, Drawable down, Drawable checked, BitmapFont font) {
			this.up = up;
			this.down = down;
			this.checked = checked;
			this.font = font;
		}
	}

	private final h label;

	public q(String text, a_2 style) {
		super(style.up, style.down);
		label = new h(text, new h.a_2(style.font, Color.WHITE));
		label.d(1);
		d(label);
	}

	public q(String text, m skin, String styleName) {
		this(text, skin.get(styleName, a_2.class));
	}

	protected void setStyle(a_2 style) {
		setBackgrounds(style.up, style.down);
		label.setStyle(new h.a_2(style.font, Color.WHITE));
	}

	public h f0() {
		return label;
	}

	public void a(String text) {
		label.a(text);
	}
}
