// Stand-in for libGDX's Game: holds the current screen; a(screen) and setScreen(screen) are the same.
package com.badlogic.gdx;

import b.a.a.n;

public abstract class Game implements ApplicationListener {
	protected n screen;

	public void a(n screen) {
		setScreen(screen);
	}

	public void setScreen(n screen) {
		if (this.screen != null) this.screen.a();
		this.screen = screen;
		if (screen != null) {
			screen.show();
			screen.a(Gdx.b.getWidth(), Gdx.b.getHeight());
		}
	}

	public n getScreen() {
		return screen;
	}

	public void render() {
		if (screen != null) screen.a(Gdx.b.getDeltaTime());
	}

	public void resize(int width, int height) {
		if (screen != null) screen.a(width, height);
	}

	public void pause() {
		if (screen != null) screen.pause();
	}

	public void resume() {
		if (screen != null) screen.resume();
	}

	public void dispose() {
		if (screen != null) screen.a();
	}
}
