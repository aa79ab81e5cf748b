// Stand-in for libGDX's GL20: clear colour a(r,g,b,a) and clear k(mask) fill the application's image.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backend.StandInApplication;
import java.awt.Graphics2D;

public class GL20 {
	private java.awt.Color clear = java.awt.Color.BLACK;

	public void a(float r, float g, float b, float a) {
		clear = new java.awt.Color(r, g, b, a);
	}

	public void k(int mask) {
		if ((mask & 0x4000) == 0) return;
		Graphics2D g = ((StandInApplication) Gdx.a).image().createGraphics();
		g.setColor(clear);
		g.fillRect(0, 0, 720, 1280);
		g.dispose();
	}
}
