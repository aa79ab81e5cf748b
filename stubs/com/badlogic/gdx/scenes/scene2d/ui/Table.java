// Stand-in for libGDX's Table under its real name (cells come back as the real Cell type).
package com.badlogic.gdx.scenes.scene2d.ui;

public class Table extends b.a.a.v.a.k.p {
	@Override
	public <T extends b.a.a.v.a.b_2> Cell<T> d(T actor) {
		return (Cell<T>) super.d(actor);
	}
}
