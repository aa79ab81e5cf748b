// Stand-in for libGDX's ClickListener (obfuscated name l.d_2): b(event, x, y) is clicked when a touch ends over the actor.
package b.a.a.v.a.l;

import b.a.a.v.a.f;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class d_2 extends InputListener {
	private boolean pressed;

	public boolean a(f event, float x, float y, int pointer, int button) {
		pressed = true;
		return true;
	}

	public void touchUp(f event, float x, float y, int pointer, int button) {
		if (pressed && x >= 0 && y >= 0 && x < event.listenerActor.A() && y < event.listenerActor.o()) b(event, x, y);
		pressed = false;
	}

	public void b(f event, float x, float y) {
	}
}
