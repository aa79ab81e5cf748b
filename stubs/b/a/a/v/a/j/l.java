// Stand-in for libGDX's SequenceAction (obfuscated name j.l); also serves as the parallel action.
package b.a.a.v.a.j;

import com.badlogic.gdx.scenes.scene2d.Action;

public class l extends Action {
	private final Action[] steps;
	private final boolean parallel;
	private final boolean[] done;
	private int index;

	l(boolean parallel, Action... steps) {
		this.parallel = parallel;
		this.steps = steps;
		done = new boolean[steps.length];
	}

	public boolean act(float delta) {
		if (!parallel) {
			if (index < steps.length && steps[index].act(delta)) index++;
			return index >= steps.length;
		}
		boolean all = true;
		for (int i = 0; i < steps.length; i++) all &= done[i] || (done[i] = steps[i].act(delta));
		return all;
	}

	public void restart() {
		index = 0;
		java.util.Arrays.fill(done, false);
		for (Action step : steps) step.restart();
	}

	public void setActor(b.a.a.v.a.b_2 actor) {
		super.setActor(actor);
		for (Action step : steps) step.setActor(actor);
	}
}
