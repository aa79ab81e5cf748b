// Stand-in for libGDX's DelayAction (obfuscated name j.b_2): waits, then runs its action.
package b.a.a.v.a.j;

import com.badlogic.gdx.scenes.scene2d.Action;

public class b_2 extends Action {
	private final float duration;
	private final Action action;
	private float time;

	b_2(float duration, Action action) {
		this.duration = duration;
		this.action = action;
	}

	public boolean act(float delta) {
		if (time < duration) {
			time += delta;
			if (time < duration) return false;
		}
		return action == null || action.act(delta);
	}

	public void restart() {
		time = 0;
		if (action != null) action.restart();
	}

	public void setActor(b.a.a.v.a.b_2 actor) {
		super.setActor(actor);
		if (action != null) action.setActor(actor);
	}
}
