// Stand-in for libGDX's Disposable (obfuscated name com.badlogic.gdx.utils.h).
package com.badlogic.gdx.utils;

public interface h {
	void dispose();
}
