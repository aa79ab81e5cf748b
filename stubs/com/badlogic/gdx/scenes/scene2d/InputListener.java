// Stand-in for libGDX's scene2d InputListener: touch down is a(...), coordinates local to the listener's actor.
package com.badlogic.gdx.scenes.scene2d;

import b.a.a.v.a.f;

public class InputListener implements EventListener {
	public boolean handle(f event) {
		if (event.type < 0) return false;
		float[] p = event.listenerActor.stageToLocal(event.stageX, event.stageY);
		if (event.type == 0) return a(event, p[0], p[1], event.pointer, event.button);
		if (event.type == 1) touchDragged(event, p[0], p[1], event.pointer);
		else touchUp(event, p[0], p[1], event.pointer, event.button);
		return false;
	}

	public boolean a(f event, float x, float y, int pointer, int button) {
		return false;
	}

	public void touchDragged(f event, float x, float y, int pointer) {
	}

	public void touchUp(f event, float x, float y, int pointer, int button) {
	}
}
