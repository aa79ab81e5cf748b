// Stand-in for libGDX's ChangeListener (obfuscated name l.c_2) and its ChangeEvent (c_2.a_2).
package b.a.a.v.a.l;

import b.a.a.v.a.b_2;
import b.a.a.v.a.f;
import com.badlogic.gdx.scenes.scene2d.EventListener;

public abstract class c_2 implements EventListener {
	public static class a_2 extends f {
	}

	public boolean handle(f event) {
		if (event instanceof a_2) a((a_2) event, event.target);
		return false;
	}

	public abstract void a(a_2 event, b_2 actor);
}
