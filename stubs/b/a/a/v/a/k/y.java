// Stand-in for libGDX's Dialog/Window (obfuscated name k.y; WindowStyle y.d_2): a group over its background; modal blocks touches below.
package b.a.a.v.a.k;

import b.a.a.v.a.b_2;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class y extends p {
	public static class d_2 {
		public BitmapFont titleFont;
		public Color titleFontColor;
		public Drawable background;

		public d_2(BitmapFont titleFont, Color titleFontColor, Drawable background) {
			this.titleFont = titleFont;
			this.titleFontColor = titleFontColor;
			this.background = background;
		}
	}

	private final d_2 style;
	private final p content = new p(), buttons = new p();
	private boolean modal;

	public y(String title, d_2 style) {
		this.style = style;
	}

	public y(String title, m skin, String styleName) {
		this(title, skin.get(styleName, d_2.class));
	}

	public p b0() { return content; }
	public p c0() { return buttons; }
	public void S() { }
	public void e(boolean modal) { this.modal = modal; }
	public void f(boolean movable) { }
	public void g(boolean resizable) { }

	protected boolean hitsSelf() {
		return true;
	}

	@Override
	public b_2 hit(float x, float y) {
		b_2 hit = super.hit(x, y);
		return hit == null && modal && isVisible() ? this : hit;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (style.background != null) style.background.draw(batch, B(), C(), A(), o());
		super.draw(batch, parentAlpha);
	}
}
