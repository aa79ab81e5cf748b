// Stand-in for libGDX's scene2d EventListener.
package com.badlogic.gdx.scenes.scene2d;

public interface EventListener {
	boolean handle(b.a.a.v.a.f event);
}
