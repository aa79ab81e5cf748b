// Stand-in for libGDX's BitmapFont: a Java2D font of the generated size, scaled by its data's scale;
// draw(...)/a(...) take (x, y) as the top-left of the text in world coordinates.
package com.badlogic.gdx.graphics.g2d;

import b.a.a.s.m;
import com.badlogic.gdx.graphics.Color;
import java.awt.Font;
import java.awt.font.FontRenderContext;

public class BitmapFont {
	private static final FontRenderContext FRC = new FontRenderContext(null, true, true);
	private final Font font;
	private final Color color = new Color(1, 1, 1, 1);
	private final BitmapFontData data = new BitmapFontData();
	private final n region = new n(new m("font", 256, 256), "font");
	private Font derived;

	public static class BitmapFontData {
		public float scaleX = 1, scaleY = 1;
		public boolean r;

		public void a(float scale) {
			scaleX = scaleY = scale;
		}
	}

	public BitmapFont() {
		this(new Font(Font.SANS_SERIF, Font.PLAIN, 15));
	}

	public BitmapFont(Font font) {
		this.font = font;
	}

	/** The Java2D font at this font's size times the given world-to-pixel scale. */
	Font awt(float scale) {
		float size = font.getSize2D() * data.scaleY * scale;
		if (derived == null || derived.getSize2D() != size) derived = font.deriveFont(size);
		return derived;
	}

	float width(String text) {
		return (float) awt(1).getStringBounds(text, FRC).getWidth();
	}

	public float getLineHeight() {
		return awt(1).getLineMetrics("Hg", FRC).getHeight();
	}

	public float getCapHeight() {
		return (float) awt(1).createGlyphVector(FRC, "H").getVisualBounds().getHeight();
	}

	public BitmapFontData p() {
		return data;
	}

	public n r() {
		return region;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color.set(color);
	}

	public void setColor(float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}

	public void a(Color color) {
		setColor(color);
	}

	public void a(float r, float g, float b, float a) {
		setColor(r, g, b, a);
	}

	public void draw(Batch batch, CharSequence text, float x, float y) {
		a(batch, new d_2(this, text), x, y);
	}

	public void draw(Batch batch, d_2 layout, float x, float y) {
		a(batch, layout, x, y);
	}

	public void a(a_2 batch, String text, float x, float y) {
		a(batch, new d_2(this, text), x, y);
	}

	public void a(a_2 batch, d_2 layout, float x, float y) {
		((PolygonSpriteBatch) batch).text(this, layout, x, y);
	}

	public void dispose() {
	}
}
