// Stand-in for libGDX's scene2d Stage (obfuscated name b.a.a.v.a.h): input processor, act and draw of its root group.
package b.a.a.v.a;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.h0;
import com.badlogic.gdx.utils.r0.Viewport;
import java.util.ArrayList;
import java.util.List;

public class h implements InputProcessor, com.badlogic.gdx.utils.h {
	private final Viewport viewport;
	private final Batch batch;
	private final e root = new Group();
	private final List<Object[]> touchFocus = new ArrayList<>();

	public h(Viewport viewport, Batch batch) {
		this.viewport = viewport;
		this.batch = batch;
		((b_2) root).setStage(this);
	}

	public void a(b_2 actor) { root.b(actor); }
	public void a(EventListener listener) { root.b(listener); }
	public void a(float delta) { root.a(delta); }
	public Viewport y() { return viewport; }
	public Viewport.Camera t() { return viewport.camera; }
	public h0<b_2> s() { return root.O(); }
	public e getRoot() { return root; }
	public Batch getBatch() { return batch; }

	public void q() {
		batch.setProjectionMatrix(viewport.camera.f);
		batch.setColor(1, 1, 1, 1);
		batch.begin();
		root.a(batch, 1);
		batch.end();
	}

	public boolean b(int keycode) {
		return false;
	}

	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		float[] p = viewport.unproject(screenX, screenY);
		b_2 target = root.hit(p[0], p[1]);
		InputEvent event = event(0, p, pointer, button, target == null ? root : target);
		List<b_2> chain = new ArrayList<>();
		for (b_2 a = event.target; a != null; a = a.parent) chain.add(a);
		for (b_2 a : chain) for (EventListener l : a.listeners) {
			event.listenerActor = a;
			if (l.handle(event)) touchFocus.add(new Object[] {l, a, event.target, pointer});
		}
		return true;
	}

	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return focus(1, viewport.unproject(screenX, screenY), pointer, 0);
	}

	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return focus(2, viewport.unproject(screenX, screenY), pointer, button);
	}

	private boolean focus(int type, float[] p, int pointer, int button) {
		for (Object[] f : new ArrayList<>(touchFocus)) {
			if ((Integer) f[3] != pointer) continue;
			if (type == 2) touchFocus.remove(f);
			InputEvent event = event(type, p, pointer, button, (b_2) f[2]);
			event.listenerActor = (b_2) f[1];
			((EventListener) f[0]).handle(event);
		}
		return true;
	}

	private static InputEvent event(int type, float[] p, int pointer, int button, b_2 target) {
		InputEvent event = new InputEvent();
		event.type = type;
		event.stageX = p[0];
		event.stageY = p[1];
		event.pointer = pointer;
		event.button = button;
		event.target = target;
		return event;
	}

	public void dispose() {
		root.L();
		touchFocus.clear();
	}
}
