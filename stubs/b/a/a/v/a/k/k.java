// Stand-in for libGDX's ScrollPane (obfuscated name k.k; style k.d_2): shows its actor from the top, dragging scrolls; its content is clipped to it.
package b.a.a.v.a.k;

import b.a.a.v.a.b_2;
import b.a.a.v.a.f;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class k extends b.a.a.v.a.e {
	public static class d_2 {
		public Drawable a, f;

		public d_2(Drawable background, Drawable hScroll, Drawable hScrollKnob, Drawable vScroll, Drawable vScrollKnob) {
			a = background;
			f = vScrollKnob;
		}
	}

	private final b_2 widget;
	private final d_2 style;
	private float scrollY, lastY;

	public k(b_2 widget, d_2 style) {
		this.widget = widget;
		this.style = style;
		b(widget);
		b(new InputListener() {
			public boolean a(f event, float x, float y, int pointer, int button) {
				lastY = event.stageY;
				return true;
			}

			public void touchDragged(f event, float x, float y, int pointer) {
				scrollY += event.stageY - lastY;
				lastY = event.stageY;
			}
		});
	}

	public d_2 a0() { return style; }
	public b_2 V() { return widget; }
	public void b(boolean disableX, boolean disableY) { }
	public void d(boolean fadeScrollBars) { }

	public void R() {
		widget.e(Math.max(A(), widget.getPrefWidth()), Math.max(o(), widget.getPrefHeight()));
		scrollY = Math.max(0, Math.min(scrollY, widget.o() - o()));
		widget.d(0, o() - widget.o() + scrollY);
	}

	/** Scrolls so that the rectangle (in the actor's coordinates) comes into view. */
	public void c(float x, float y, float width, float height) {
		R();
		float bottom = widget.o() - o() - scrollY;
		if (y < bottom) scrollY = widget.o() - o() - y;
		else if (y + height > bottom + o()) scrollY = widget.o() - y - height;
		R();
	}

	@Override
	public void act(float delta) {
		R();
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		R();
		if (style.a != null) style.a.draw(batch, B(), C(), A(), o());
		((PolygonSpriteBatch) batch).clipBegin(B(), C(), A(), o());
		super.draw(batch, parentAlpha);
		((PolygonSpriteBatch) batch).clipEnd();
		if (style.f != null && widget.o() > o()) {
			float knob = Math.max(20, o() * o() / widget.o());
			style.f.draw(batch, B() + A() - style.f.getMinWidth(), C() + (o() - knob) * (1 - scrollY / (widget.o() - o())), style.f.getMinWidth(), knob);
		}
	}

	@Override
	public b_2 hit(float x, float y) {
		return x >= 0 && y >= 0 && x < A() && y < o() ? super.hit(x, y) : null;
	}
}
