// Stand-in for libGDX's NinePatch under its obfuscated name g2d.e: drawn as a flat box; split sizes give the minimum size.
package com.badlogic.gdx.graphics.g2d;

public class e {
	final TextureRegion region;
	private final int left, right, top, bottom;

	public e(TextureRegion region, int left, int right, int top, int bottom) {
		this.region = region;
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
	}

	public void a(a_2 batch, float x, float y, float width, float height) {
		((PolygonSpriteBatch) batch).patch(this, x, y, width, height);
	}

	public float getTotalWidth() {
		return region.getRegionWidth();
	}

	public float getTotalHeight() {
		return region.getRegionHeight();
	}

	public float getLeftWidth() {
		return left;
	}

	public float getRightWidth() {
		return right;
	}

	public float getTopHeight() {
		return top;
	}

	public float getBottomHeight() {
		return bottom;
	}
}
