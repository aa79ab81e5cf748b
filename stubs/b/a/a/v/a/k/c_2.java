// Stand-in for libGDX's table Cell (obfuscated name k.c_2): size, padding, alignment, row end.
package b.a.a.v.a.k;

import b.a.a.v.a.b_2;

public class c_2<T extends b_2> {
	final T actor;
	float width = -1, height = -1, padTop, padBottom;
	int align = 1;
	boolean expandX, endRow;

	public c_2(T actor) {
		this.actor = actor;
	}

	public T getActor() { return actor; }
	public c_2<T> g(float w) { width = w; return this; }
	public c_2<T> a(float h) { height = h; return this; }
	public c_2<T> c(float pad) { padBottom = pad; return this; }
	public c_2<T> d(float pad) { padTop = pad; return this; }
	public c_2<T> i() { endRow = true; return this; }
	public c_2<T> h() { expandX = true; return this; }
	public c_2<T> b() { align = align & ~16 | 8; return this; }
	public c_2<T> e() { align = align & ~8 | 16; return this; }

	/** Values up to 31 are Align masks; larger ones (39, 50, 70, 80 in the code) are heights. */
	public c_2<T> a(int alignOrHeight) {
		if (alignOrHeight > 31) return a((float) alignOrHeight);
		align = alignOrHeight;
		return this;
	}
}
