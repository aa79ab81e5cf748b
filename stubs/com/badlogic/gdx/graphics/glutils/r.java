// Stand-in for libGDX's ShapeRenderer (obfuscated name glutils.r; ShapeType is a_2): b(matrix) projection,
// a(type) begin, a(x,y,w,h,4 colours) a filled rect (left-to-right gradient), k() end; paints into the application's image.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backend.StandInApplication;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

public class r {
	public enum a_2 { Filled }

	private Matrix4 projection = new Matrix4();
	private Graphics2D g;

	public void b(Matrix4 projection) {
		this.projection = projection;
	}

	public void a(a_2 type) {
		g = ((StandInApplication) Gdx.a).image().createGraphics();
	}

	public void a(float x, float y, float width, float height, Color col1, Color col2, Color col3, Color col4) {
		if (g == null) throw new IllegalStateException("begin must be called first.");
		Shape s = projection.toImage().createTransformedShape(new Rectangle2D.Float(x, y, width, height));
		Rectangle2D b = s.getBounds2D();
		g.setPaint(new GradientPaint((float) b.getMinX(), 0, awt(col1), (float) b.getMaxX(), 0, awt(col2)));
		g.fill(s);
	}

	private static java.awt.Color awt(Color c) {
		return new java.awt.Color(c.r, c.g, c.b, c.a);
	}

	public void k() {
		g.dispose();
		g = null;
	}

	public void dispose() {
	}
}
