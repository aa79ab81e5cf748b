// Stand-in for libGDX's Array/SnapshotArray (obfuscated name h0): field c is the size; iteration walks a snapshot.
package com.badlogic.gdx.utils;

import java.util.Arrays;
import java.util.Iterator;

public class h0<T> implements Iterable<T> {
	private Object[] items = new Object[8];
	public int c;

	public T get(int i) {
		if (i >= c) throw new IndexOutOfBoundsException(i + " >= " + c);
		return (T) items[i];
	}

	public void insert(int i, T v) {
		if (c == items.length) items = Arrays.copyOf(items, c * 2);
		System.arraycopy(items, i, items, i + 1, c - i);
		items[i] = v;
		c++;
	}

	public void add(T v) {
		insert(c, v);
	}

	public int indexOf(Object v) {
		for (int i = 0; i < c; i++) if (items[i] == v) return i;
		return -1;
	}

	public boolean removeValue(Object v) {
		int i = indexOf(v);
		if (i < 0) return false;
		System.arraycopy(items, i + 1, items, i, --c - i);
		items[c] = null;
		return true;
	}

	public void clear() {
		Arrays.fill(items, null);
		c = 0;
	}

	public Iterator<T> iterator() {
		return Arrays.asList((T[]) Arrays.copyOf(items, c)).iterator();
	}
}
