// Stand-in for libGDX's scene2d Group (obfuscated name b.a.a.v.a.e): children drawn offset by the group's position.
package b.a.a.v.a;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.h0;

public class e extends Actor {
	final h0<b_2> children = new h0<>();

	public void b(b_2 actor) {
		actor.G();
		children.add(actor);
		actor.parent = this;
		actor.setStage(x());
	}

	public boolean removeActor(b_2 actor) {
		if (!children.removeValue(actor)) return false;
		actor.parent = null;
		actor.setStage(null);
		return true;
	}

	public void L() {
		for (b_2 child : children) removeActor(child);
	}

	public void i() {
		L();
		((b_2) this).actions.clear();
		k();
	}

	public h0<b_2> O() {
		return children;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		for (b_2 child : children) child.a(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color c = batch.getColor();
		float r = c.r, g = c.g, b = c.b, a = c.a;
		for (b_2 child : children) {
			if (!child.visible) continue;
			Color cc = child.color;
			batch.setColor(r * cc.r, g * cc.g, b * cc.b, a * cc.a);
			child.x += B();
			child.y += C();
			child.a(batch, a);
			child.x -= B();
			child.y -= C();
		}
		batch.setColor(r, g, b, a);
	}

	@Override
	public b_2 hit(float x, float y) {
		if (!isVisible()) return null;
		for (int i = children.c - 1; i >= 0; i--) {
			b_2 child = children.get(i);
			float[] p = child.parentToLocal(x, y);
			b_2 hit = child.hit(p[0], p[1]);
			if (hit != null) return hit;
		}
		return super.hit(x, y);
	}
}
