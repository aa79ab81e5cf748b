// Stand-in for libGDX's Label (obfuscated name k.h) and LabelStyle (h.a_2: font, fontColor, background c).
package b.a.a.v.a.k;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class h extends Actor {
	public static class a_2 {
		public BitmapFont font;
		public Color fontColor;
		public Drawable c;

		public a_2(BitmapFont font, Color fontColor) {
			this.font = font;
			this.fontColor = fontColor;
		}
	}

	private a_2 style;
	private final GlyphLayout layout = new GlyphLayout();
	private CharSequence text;
	private int align = 8;
	private boolean wrap;

	public h(CharSequence text, a_2 style) {
		this.style = style;
		this.text = text;
		e(getPrefWidth(), getPrefHeight());
	}

	public h(CharSequence text, m skin, String styleName) {
		this(text, skin.get(styleName, a_2.class));
	}

	public void a(CharSequence text) { this.text = text; }
	public void d(int alignment) { align = alignment; }
	public void d(boolean wrap) { this.wrap = wrap; }
	public CharSequence getText() { return text; }
	public void setStyle(a_2 style) { this.style = style; }

	private GlyphLayout measure() {
		layout.setText(style.font, text, Color.WHITE, wrap ? A() : 0, 8, wrap);
		return layout;
	}

	public float getPrefWidth() {
		return wrap ? A() : measure().width;
	}

	/** Whole lines: the layout's height (cap height of the first line) plus the rest of one line height. */
	public float getPrefHeight() {
		return measure().height + style.font.getLineHeight() - style.font.getCapHeight();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color bc = batch.getColor();
		if (style.c != null) style.c.draw(batch, B(), C(), A(), o());
		Color fc = style.fontColor == null ? Color.WHITE : style.fontColor;
		layout.setText(style.font, text, new Color(fc.r * bc.r, fc.g * bc.g, fc.b * bc.b, fc.a * bc.a), A(), align & 25, wrap);
		float top = (align & 2) != 0 ? o() : (align & 4) != 0 ? layout.height : (o() + layout.height) / 2;
		style.font.draw(batch, layout, B(), C() + top);
	}
}
