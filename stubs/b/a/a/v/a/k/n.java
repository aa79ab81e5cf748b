// Stand-in for libGDX's Slider (obfuscated name k.n; style n.b_2 background, knob): dragging sets the value and fires a change.
package b.a.a.v.a.k;

import b.a.a.v.a.f;
import b.a.a.v.a.l.c_2;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class n extends Actor {
	public static class b_2 {
		public Drawable background, knob;

		public b_2(Drawable background, Drawable knob) {
			this.background = background;
			this.knob = knob;
		}
	}

	private final float min, max, step;
	private final b_2 style;
	private float value;

	public n(float min, float max, float step, boolean vertical, b_2 style) {
		this.min = min;
		this.max = max;
		this.step = step;
		this.style = style;
		value = min;
		e(getPrefWidth(), getPrefHeight());
		b(new InputListener() {
			public boolean a(f event, float x, float y, int pointer, int button) {
				touchDragged(event, x, y, pointer);
				return true;
			}

			public void touchDragged(f event, float x, float y, int pointer) {
				float track = A() - style.knob.getMinWidth();
				i(min + (max - min) * (track <= 0 ? 0 : (x - style.knob.getMinWidth() / 2) / track));
			}
		});
	}

	public float Q() {
		return value;
	}

	public boolean i(float v) {
		v = Math.max(min, Math.min(max, Math.round((v - min) / step) * step + min));
		if (v == value) return false;
		value = v;
		c_2.a_2 event = new c_2.a_2();
		event.target = this;
		for (EventListener l : getListeners()) {
			event.listenerActor = this;
			l.handle(event);
		}
		return true;
	}

	public float getPrefWidth() {
		return 140;
	}

	public float getPrefHeight() {
		return Math.max(style.knob.getMinHeight(), style.background.getMinHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		float bh = style.background.getMinHeight(), kw = style.knob.getMinWidth(), kh = style.knob.getMinHeight();
		style.background.draw(batch, B(), C() + (o() - bh) / 2, A(), bh);
		style.knob.draw(batch, B() + (A() - kw) * (value - min) / (max - min), C() + (o() - kh) / 2, kw, kh);
	}
}
