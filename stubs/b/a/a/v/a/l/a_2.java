// Stand-in for libGDX's ActorGestureListener (obfuscated name l.a_2): b touch down, c touch up, a pan (local coordinates).
package b.a.a.v.a.l;

import b.a.a.v.a.f;
import com.badlogic.gdx.scenes.scene2d.EventListener;

public class a_2 implements EventListener {
	private float downX, downY, lastX, lastY;
	private boolean panning;

	public boolean handle(f event) {
		if (event.type < 0) return false;
		float[] p = event.listenerActor.stageToLocal(event.stageX, event.stageY);
		if (event.type == 0) {
			downX = lastX = event.stageX;
			downY = lastY = event.stageY;
			panning = false;
			b(event, p[0], p[1], event.pointer, event.button);
			return true;
		}
		if (event.type == 2) c(event, p[0], p[1], event.pointer, event.button);
		else if (panning || Math.abs(event.stageX - downX) > 20 || Math.abs(event.stageY - downY) > 20) {
			panning = true;
			a(event, p[0], p[1], event.stageX - lastX, event.stageY - lastY);
			lastX = event.stageX;
			lastY = event.stageY;
		}
		return false;
	}

	public void b(f event, float x, float y, int pointer, int button) {
	}

	public void c(f event, float x, float y, int pointer, int button) {
	}

	public void a(f event, float x, float y, float deltaX, float deltaY) {
	}
}
