// Stand-in for libGDX's scene2d Actor under its real name; bridges act/draw to the obfuscated hooks of b_2.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.a_2;

public class Actor extends b.a.a.v.a.b_2 {
	public float getX() { return B(); }
	public float getY() { return C(); }
	public float getWidth() { return A(); }
	public float getHeight() { return o(); }

	@Override
	public void a(float delta) {
		act(delta);
	}

	public void act(float delta) {
		super.a(delta);
	}

	@Override
	public void a(a_2 batch, float parentAlpha) {
		draw((Batch) batch, parentAlpha);
	}

	public void draw(Batch batch, float parentAlpha) {
	}
}
