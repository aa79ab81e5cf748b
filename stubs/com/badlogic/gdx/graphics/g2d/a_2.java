// Stand-in for libGDX's Batch under its obfuscated name g2d.a_2: a(...) draw, e() begin, k() end.
package com.badlogic.gdx.graphics.g2d;

public interface a_2 {
	void a(TextureRegion region, float x, float y, float width, float height);

	void a(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation);

	void e();

	void k();
}
