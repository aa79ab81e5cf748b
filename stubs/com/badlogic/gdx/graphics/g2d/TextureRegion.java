// Stand-in for libGDX's TextureRegion (also carries the obfuscated members e() texture, b() width, a() height, a(x,y) flip).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
	Texture texture;
	String name;
	int x, y, width, height;
	boolean flipX, flipY;

	public TextureRegion(Texture texture) {
		this(texture, 0, 0, texture.getWidth(), texture.getHeight());
	}

	public TextureRegion(Texture texture, int x, int y, int width, int height) {
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public TextureRegion(TextureRegion region) {
		this(region, 0, 0, region.width, region.height);
		flipX = region.flipX;
		flipY = region.flipY;
	}

	public TextureRegion(TextureRegion region, int x, int y, int width, int height) {
		this(region.texture, region.x + x, region.y + y, width, height);
		name = region.name;
	}

	String name() {
		if (name != null) return name;
		String n = texture.name.substring(texture.name.lastIndexOf('/') + 1);
		return n.contains(".") ? n.substring(0, n.lastIndexOf('.')) : n;
	}

	public Texture getTexture() {
		return texture;
	}

	public b.a.a.s.m e() {
		return (b.a.a.s.m) texture;
	}

	public float getU() {
		return (flipX ? x + width : x) / (float) texture.getWidth();
	}

	public float getU2() {
		return (flipX ? x : x + width) / (float) texture.getWidth();
	}

	public float getV() {
		return (flipY ? y + height : y) / (float) texture.getHeight();
	}

	public float getV2() {
		return (flipY ? y : y + height) / (float) texture.getHeight();
	}

	public int getRegionWidth() {
		return width;
	}

	public int getRegionHeight() {
		return height;
	}

	public int b() {
		return width;
	}

	public int a() {
		return height;
	}

	public void a(boolean x, boolean y) {
		flipX ^= x;
		flipY ^= y;
	}
}
