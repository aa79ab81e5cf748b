// Stand-in for libGDX's Graphics: the 720x1280 logical screen and the frame time.
package com.badlogic.gdx;

public class Graphics {
	public float deltaTime = 1 / 60f;

	public int getWidth() {
		return 720;
	}

	public int getHeight() {
		return 1280;
	}

	public float getDeltaTime() {
		return deltaTime;
	}
}
