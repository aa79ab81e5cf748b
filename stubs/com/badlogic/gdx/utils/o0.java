// Stand-in for libGDX's Timer under its obfuscated name utils.o0 (Task is a_2): tasks run on the render thread
// inside StandInApplication.frame, on a clock that advances by the frame time.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.List;

public class o0 {
	private static final List<a_2> tasks = new ArrayList<>();
	private static float time;

	public abstract static class a_2 implements Runnable {
		private float due;

		public void a() {
			synchronized (tasks) {
				tasks.remove(this);
			}
		}
	}

	public static a_2 b(a_2 task, float delaySeconds) {
		synchronized (tasks) {
			if (tasks.contains(task)) throw new IllegalArgumentException("The same task may not be scheduled twice.");
			task.due = time + delaySeconds;
			tasks.add(task);
		}
		return task;
	}

	/** Advances the clock and runs the tasks that fell due (a delta below 0 drops every task). */
	public static void update(float delta) {
		List<a_2> due = new ArrayList<>();
		synchronized (tasks) {
			if (delta < 0) tasks.clear();
			time += Math.max(delta, 0);
			for (a_2 task : tasks) if (task.due <= time) due.add(task);
			tasks.removeAll(due);
		}
		for (a_2 task : due) task.run();
	}
}
