// Stand-in for libGDX's Matrix4 as a projection: the visible world rectangle (bottom-left x, y and size).
package com.badlogic.gdx.math;

import java.awt.geom.AffineTransform;

public class Matrix4 {
	public float x, y, width = 720, height = 1280;

	public Matrix4 set(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		return this;
	}

	/** World (y up) to pixels of the 720x1280 image (y down). */
	public AffineTransform toImage() {
		float sx = 720 / width, sy = 1280 / height;
		return new AffineTransform(sx, 0, 0, -sy, -x * sx, 1280 + y * sy);
	}
}
