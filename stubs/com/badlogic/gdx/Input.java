// Stand-in for libGDX's Input under its real name (carries TextInputListener).
package com.badlogic.gdx;

public class Input extends b.a.a.i {
	public interface TextInputListener extends b_2 {
	}
}
