// Stand-in for libGDX's InputProcessor: keyDown is b(int); touches in screen coordinates, y down.
package com.badlogic.gdx;

public interface InputProcessor {
	boolean b(int keycode);

	boolean touchDown(int screenX, int screenY, int pointer, int button);

	boolean touchDragged(int screenX, int screenY, int pointer);

	boolean touchUp(int screenX, int screenY, int pointer, int button);
}
