// Stand-in for libGDX's Batch under its real name; the obfuscated members reach the real ones.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public interface Batch extends a_2 {
	void begin();

	void end();

	void setColor(Color color);

	void setColor(float r, float g, float b, float a);

	Color getColor();

	void draw(TextureRegion region, float x, float y, float width, float height);

	void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation);

	void setProjectionMatrix(Matrix4 projection);

	Matrix4 getProjectionMatrix();

	default void a(TextureRegion region, float x, float y, float width, float height) {
		draw(region, x, y, width, height);
	}

	default void a(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
		draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
	}

	default void e() {
		begin();
	}

	default void k() {
		end();
	}
}
