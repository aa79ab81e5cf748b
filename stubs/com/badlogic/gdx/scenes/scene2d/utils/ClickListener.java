// Stand-in for libGDX's ClickListener under its real name: clicks reach b(InputEvent, x, y).
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class ClickListener extends b.a.a.v.a.l.d_2 {
	@Override
	public void b(b.a.a.v.a.f event, float x, float y) {
		b((InputEvent) event, x, y);
	}

	public void b(InputEvent event, float x, float y) {
	}
}
