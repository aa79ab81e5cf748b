// Stand-in for libGDX's BaseDrawable: stores the padding and minimum size.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.Batch;

public class BaseDrawable implements Drawable {
	private float left, right, top, bottom, minWidth, minHeight;

	public void draw(Batch batch, float x, float y, float width, float height) { }
	public float getLeftWidth() { return left; }
	public void setLeftWidth(float v) { left = v; }
	public float getRightWidth() { return right; }
	public void setRightWidth(float v) { right = v; }
	public float getTopHeight() { return top; }
	public void setTopHeight(float v) { top = v; }
	public float getBottomHeight() { return bottom; }
	public void setBottomHeight(float v) { bottom = v; }
	public float getMinWidth() { return minWidth; }
	public void setMinWidth(float v) { minWidth = v; }
	public float getMinHeight() { return minHeight; }
	public void setMinHeight(float v) { minHeight = v; }
}
