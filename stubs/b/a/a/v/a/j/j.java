// Stand-in for libGDX's RunnableAction (obfuscated name j.j): the hook e() runs once when the action is reached.
package b.a.a.v.a.j;

import com.badlogic.gdx.scenes.scene2d.Action;

public class j extends Action {
	private Runnable runnable;
	private boolean ran;

	public j() {
	}

	j(Runnable runnable) {
		this.runnable = runnable;
	}

	public boolean act(float delta) {
		if (!ran) {
			ran = true;
			e();
		}
		return true;
	}

	public void e() {
		if (runnable != null) runnable.run();
	}

	public void restart() {
		ran = false;
	}
}
