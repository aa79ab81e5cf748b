// Stand-in for libGDX's Net: opening an address only logs it.
package com.badlogic.gdx;

public class Net {
	public boolean a(String uri) {
		Gdx.a.log("Net", "openURI " + uri);
		return true;
	}
}
