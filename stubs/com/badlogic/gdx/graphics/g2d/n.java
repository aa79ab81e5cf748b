// Stand-in for libGDX's TextureRegion/AtlasRegion under the obfuscated name g2d.n (splits set for nine-patch regions).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class n extends TextureRegion {
	int[] splits;

	n(Texture texture, String name) {
		super(texture);
		this.name = name;
	}

	public n(TextureRegion region) {
		super(region);
	}

	public n(TextureRegion region, int x, int y, int width, int height) {
		super(region, x, y, width, height);
	}
}
