// Stand-in for libGDX's scene2d Stage under its real name.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.r0.Viewport;

public class Stage extends b.a.a.v.a.h {
	public Stage(Viewport viewport, Batch batch) {
		super(viewport, batch);
	}
}
