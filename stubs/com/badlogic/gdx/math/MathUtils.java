// Stand-in for libGDX's MathUtils: b = cosDeg, d = sinDeg.
package com.badlogic.gdx.math;

public final class MathUtils {
	public static float b(float degrees) {
		return (float) Math.cos(Math.toRadians(degrees));
	}

	public static float d(float degrees) {
		return (float) Math.sin(Math.toRadians(degrees));
	}
}
