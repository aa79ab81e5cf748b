// Stand-in for libGDX's NinePatchDrawable under its real name.
package com.badlogic.gdx.scenes.scene2d.utils;

public class NinePatchDrawable extends b.a.a.v.a.l.j {
	public NinePatchDrawable(com.badlogic.gdx.graphics.g2d.e patch) {
		super(patch);
	}
}
