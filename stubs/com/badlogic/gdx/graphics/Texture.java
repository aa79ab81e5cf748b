// Stand-in for libGDX's Texture: only a name and a size (nothing is uploaded; regions paint as placeholders).
package com.badlogic.gdx.graphics;

public class Texture {
	public final String name;
	private final int width, height;

	public Texture(String name, int width, int height) {
		this.name = name;
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void dispose() {
	}
}
