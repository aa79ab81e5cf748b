// Stand-in for libGDX's Cell under its real name.
package com.badlogic.gdx.scenes.scene2d.ui;

public class Cell<T extends b.a.a.v.a.b_2> extends b.a.a.v.a.k.c_2<T> {
	public Cell(T actor) {
		super(actor);
	}
}
