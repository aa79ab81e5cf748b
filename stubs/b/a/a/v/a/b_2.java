// Stand-in for libGDX's scene2d Actor (obfuscated name b.a.a.v.a.b_2): geometry, colour, actions, listeners.
package b.a.a.v.a;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.utils.h0;

public class b_2 {
	float x, y, width, height, originX, originY, scaleX = 1, scaleY = 1, rotation;
	final Color color = new Color(1, 1, 1, 1);
	boolean visible = true;
	e parent;
	h stage;
	final h0<Action> actions = new h0<>();
	final h0<EventListener> listeners = new h0<>();

	public float B() { return x; }
	public float C() { return y; }
	public float A() { return width; }
	public float o() { return height; }
	public float q() { return originX; }
	public float r() { return originY; }
	public float v() { return scaleX; }
	public float w() { return scaleY; }
	public float u() { return rotation; }
	public h x() { return stage; }
	public e getParent() { return parent; }
	public Color getColor() { return color; }
	public boolean isVisible() { return visible; }
	public h0<EventListener> getListeners() { return listeners; }
	public float getPrefWidth() { return width; }
	public float getPrefHeight() { return height; }

	public int D() {
		return parent == null ? -1 : parent.children.indexOf(this);
	}

	public boolean G() {
		return parent != null && parent.removeActor(this);
	}

	public void k() {
		listeners.clear();
	}

	public void a(a_2 batch, float parentAlpha) {
	}

	public void a(float delta) {
		for (Action action : actions) if (action.act(delta)) actions.removeValue(action);
	}

	public void a(Action action) {
		action.setActor(this);
		actions.add(action);
	}

	public void a(float dx, float dy) { d(x + dx, y + dy); }
	public void a(boolean debug) { }
	public void a(Color c) { color.set(c); }
	public void b(boolean v) { visible = v; }
	public boolean b(EventListener l) { listeners.add(l); return true; }
	public void b(float x, float y, float w, float h) { d(x, y); e(w, h); }
	public void c(float ox, float oy) { originX = ox; originY = oy; }
	public void c(float h) { e(width, h); }
	public void d(float x, float y) { this.x = x; this.y = y; }
	public void d(float degrees) { rotation = degrees; }
	public void e(float w) { e(w, height); }
	public void f(float x) { this.x = x; }
	public void g(float y) { this.y = y; }
	public void setScale(float sx, float sy) { scaleX = sx; scaleY = sy; }

	public void e(float w, float h) {
		if (w == width && h == height) return;
		width = w;
		height = h;
		sizeChanged();
	}

	protected void sizeChanged() {
	}

	public void c(int index) {
		if (parent == null) return;
		h0<b_2> children = parent.children;
		children.removeValue(this);
		children.insert(Math.max(0, Math.min(index, children.c)), this);
	}

	/** The actor hit at (x, y) in this actor's own coordinates, or null. */
	public b_2 hit(float x, float y) {
		return visible && x >= 0 && y >= 0 && x < width && y < height ? this : null;
	}

	/** Parent coordinates to this actor's own, undoing position, rotation and scale about the origin. */
	public float[] parentToLocal(float px, float py) {
		float dx = px - x - originX, dy = py - y - originY;
		double r = Math.toRadians(-rotation);
		float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
		return new float[] {(dx * cos - dy * sin) / scaleX + originX, (dx * sin + dy * cos) / scaleY + originY};
	}

	public float[] stageToLocal(float sx, float sy) {
		float[] p = parent == null ? new float[] {sx, sy} : parent.stageToLocal(sx, sy);
		return parent == null ? p : parentToLocal(p[0], p[1]);
	}

	void setStage(h s) {
		stage = s;
		if (this instanceof e) for (b_2 child : ((e) this).children) child.setStage(s);
	}
}
