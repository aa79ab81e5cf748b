// Stand-in for libGDX's PolygonSpriteBatch: paints into the application's 720x1280 image; regions are
// labelled placeholder boxes in a colour derived from their name, nine-patches flat boxes (both tinted by the batch
// colour), text a Java2D font in the font's colour (as in libGDX, text ignores the batch colour).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backend.StandInApplication;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class PolygonSpriteBatch implements Batch {
	private static final Font LABEL = new Font(Font.SANS_SERIF, Font.PLAIN, 10);
	private final Color color = new Color(1, 1, 1, 1);
	private Matrix4 projection = new Matrix4();
	private Graphics2D g;
	private Shape clip;

	public void begin() {
		if (g != null) throw new IllegalStateException("PolygonSpriteBatch.end must be called before begin.");
		g = ((StandInApplication) Gdx.a).image().createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setClip(clip);
	}

	/** Clips what is drawn next to a world rectangle (libGDX's scissors), until clipEnd(). */
	public void clipBegin(float x, float y, float width, float height) {
		clip = projection.toImage().createTransformedShape(new Rectangle2D.Float(x, y, width, height));
		if (g != null) g.setClip(clip);
	}

	public void clipEnd() {
		clip = null;
		if (g != null) g.setClip(null);
	}

	public void end() {
		if (g == null) throw new IllegalStateException("PolygonSpriteBatch.begin must be called before end.");
		g.dispose();
		g = null;
	}

	public void setColor(Color color) {
		this.color.set(color);
	}

	public void setColor(float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}

	public Color getColor() {
		return color;
	}

	public void setProjectionMatrix(Matrix4 projection) {
		this.projection = projection;
	}

	public Matrix4 getProjectionMatrix() {
		return projection;
	}

	public void draw(TextureRegion region, float x, float y, float width, float height) {
		draw(region, x, y, 0, 0, width, height, 1, 1, 0);
	}

	public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
		AffineTransform t = projection.toImage();
		t.translate(x + originX, y + originY);
		t.rotate(Math.toRadians(rotation));
		t.scale(scaleX, scaleY);
		box(region.name(), t.createTransformedShape(new Rectangle2D.Float(-originX, -originY, width, height)));
	}

	/** Quads of 4 vertices (x, y, packed colour, u, v), each filled in the texture's placeholder colour times its vertex colour. */
	public void draw(Texture texture, float[] vertices, int offset, int count) {
		Graphics2D g = graphics();
		AffineTransform t = projection.toImage();
		for (int q = offset; q + 20 <= offset + count; q += 20) {
			Path2D.Float quad = new Path2D.Float();
			for (int v = 0; v < 4; v++) {
				Point2D p = t.transform(new Point2D.Float(vertices[q + v * 5], vertices[q + v * 5 + 1]), null);
				if (v == 0) quad.moveTo(p.getX(), p.getY());
				else quad.lineTo(p.getX(), p.getY());
			}
			int abgr = Float.floatToRawIntBits(vertices[q + 2]);
			java.awt.Color c = placeholder(new TextureRegion(texture).name());
			g.setColor(tint(c.getRed() * (abgr & 0xff) / 65025f, c.getGreen() * ((abgr >>> 8) & 0xff) / 65025f,
					c.getBlue() * ((abgr >>> 16) & 0xff) / 65025f, ((abgr >>> 24) & 0xfe) / 254f));
			g.fill(quad);
		}
	}

	void patch(e patch, float x, float y, float width, float height) {
		box(patch.region.name(), projection.toImage().createTransformedShape(new Rectangle2D.Float(x, y, width, height)));
	}

	void text(BitmapFont font, d_2 layout, float x, float y) {
		Graphics2D g = graphics();
		AffineTransform t = projection.toImage();
		g.setFont(font.awt((float) t.getScaleX()));
		for (int i = 0; i < layout.lines.size(); i++) {
			d_2.Line line = layout.lines.get(i);
			float baseline = y - font.getCapHeight() - i * font.getLineHeight();
			for (d_2.Run run : line.runs) {
				Point2D p = t.transform(new Point2D.Float(x + line.x + run.x, baseline), null);
				g.setColor(new java.awt.Color(clamp(run.color.r), clamp(run.color.g), clamp(run.color.b), clamp(run.color.a)));
				g.drawString(run.text, (float) p.getX(), (float) p.getY());
			}
		}
	}

	private void box(String name, Shape shape) {
		Graphics2D g = graphics();
		java.awt.Color c = placeholder(name);
		java.awt.Color fill = tint(c.getRed() / 255f, c.getGreen() / 255f, c.getBlue() / 255f, 1);
		// Art that is see-through in the real game (rings, overlays, transparent backdrops): outline and faint fill only.
		boolean clear = name.contains("ring") || name.contains("overlay") || name.contains("trans");
		g.setColor(clear ? new java.awt.Color(fill.getRed(), fill.getGreen(), fill.getBlue(), fill.getAlpha() / 6) : fill);
		g.fill(shape);
		g.setColor(fill.darker());
		g.draw(shape);
		Rectangle b = shape.getBounds();
		if (b.width < 24 || b.height < 12) return;
		Shape old = g.getClip();
		g.clip(shape);
		g.setFont(LABEL);
		g.setColor(new java.awt.Color(0, 0, 0, fill.getAlpha()));
		g.drawString(name, b.x + 3, b.y + 11);
		g.setClip(old);
	}

	private Graphics2D graphics() {
		if (g == null) throw new IllegalStateException("PolygonSpriteBatch.begin must be called before draw.");
		return g;
	}

	private java.awt.Color tint(float r, float g, float b, float a) {
		return new java.awt.Color(clamp(r * color.r), clamp(g * color.g), clamp(b * color.b), clamp(a * color.a));
	}

	private static float clamp(float v) {
		return Math.max(0, Math.min(1, v));
	}

	private static java.awt.Color placeholder(String name) {
		return java.awt.Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.4f, 0.85f);
	}

	public void dispose() {
	}
}
