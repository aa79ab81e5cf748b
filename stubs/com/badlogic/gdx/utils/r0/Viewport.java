// Stand-in for libGDX's Viewport and its camera: the world w x h fills the whole 720x1280 screen (y down).
package com.badlogic.gdx.utils.r0;

import com.badlogic.gdx.math.Matrix4;

public class Viewport {
	public static class Camera {
		public final Matrix4 f = new Matrix4();
	}

	public final Camera camera = new Camera();
	public final float worldWidth, worldHeight;

	public Viewport(float w, float h) {
		worldWidth = w;
		worldHeight = h;
		camera.f.set(0, 0, w, h);
	}

	public void a() {
	}

	public void a(int screenWidth, int screenHeight, boolean centerCamera) {
	}

	public float[] unproject(int screenX, int screenY) {
		return new float[] {screenX * worldWidth / 720f, (1280 - screenY) * worldHeight / 1280f};
	}
}
