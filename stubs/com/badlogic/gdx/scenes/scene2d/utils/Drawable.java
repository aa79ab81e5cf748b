// Stand-in for libGDX's Drawable; a(float) is the obfuscated setMinWidth.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.Batch;

public interface Drawable {
	void draw(Batch batch, float x, float y, float width, float height);
	float getLeftWidth();
	void setLeftWidth(float v);
	float getRightWidth();
	void setRightWidth(float v);
	float getTopHeight();
	void setTopHeight(float v);
	float getBottomHeight();
	void setBottomHeight(float v);
	float getMinWidth();
	void setMinWidth(float v);
	float getMinHeight();
	void setMinHeight(float v);

	default void a(float minWidth) {
		setMinWidth(minWidth);
	}
}
