// Stand-in for libGDX's Timer under its real name.
package com.badlogic.gdx.utils;

public class Timer extends o0 {
	public abstract static class Task extends a_2 {
	}

	public static Task schedule(Task task, float delaySeconds) {
		b(task, delaySeconds);
		return task;
	}
}
