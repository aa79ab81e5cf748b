// Stand-in for libGDX's FitViewport (obfuscated name r0.a_2).
package com.badlogic.gdx.utils.r0;

public class a_2 extends Viewport {
	public a_2(float w, float h) {
		super(w, h);
	}
}
