// Stand-in for libGDX's Button: a table drawn over its up or (while pressed) down drawable.
package com.badlogic.gdx.scenes.scene2d.ui;

import b.a.a.v.a.f;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Button extends b.a.a.v.a.k.p {
	private Drawable up, down;
	private boolean pressed;

	public Button(Drawable up, Drawable down) {
		setBackgrounds(up, down);
		b(new InputListener() {
			public boolean a(f event, float x, float y, int pointer, int button) {
				return pressed = true;
			}

			public void touchUp(f event, float x, float y, int pointer, int button) {
				pressed = false;
			}
		});
	}

	protected void setBackgrounds(Drawable up, Drawable down) {
		this.up = up;
		this.down = down;
	}

	public boolean isPressed() {
		return pressed;
	}

	protected boolean hitsSelf() {
		return true;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Drawable background = pressed && down != null ? down : up;
		if (background != null) background.draw(batch, B(), C(), A(), o());
		super.draw(batch, parentAlpha);
	}
}
