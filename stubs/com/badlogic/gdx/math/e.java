// Stand-in for libGDX's Interpolation (obfuscated name math.e) with three ease curves.
package com.badlogic.gdx.math;

public abstract class e {
	public static final e f_2 = new e() {
		public float apply(float a) {
			return a * a * (3 - 2 * a);
		}
	};
	public static final e g = new e() {
		public float apply(float a) {
			return (float) Math.sin(a * Math.PI / 2);
		}
	};
	public static final e h = new e() {
		public float apply(float a) {
			return 1 - (1 - a) * (1 - a);
		}
	};

	public abstract float apply(float a);
}
