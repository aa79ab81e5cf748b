// Stand-in for libGDX's FillViewport (obfuscated name r0.c_2).
package com.badlogic.gdx.utils.r0;

public class c_2 extends Viewport {
	public c_2(float w, float h) {
		super(w, h);
	}
}
