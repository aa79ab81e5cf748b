// Stand-in for libGDX's Table (obfuscated name k.p): a plain row/column layout of its cells, done when drawn, acted or sized.
package b.a.a.v.a.k;

import b.a.a.v.a.b_2;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import java.util.ArrayList;
import java.util.List;

public class p extends b.a.a.v.a.e {
	private final List<c_2<?>> cells = new ArrayList<>();
	private int align = 1;
	private float padTop;

	public <T extends b_2> c_2<T> d(T actor) {
		b(actor);
		Cell<T> cell = new Cell<>(actor);
		cells.add(cell);
		return cell;
	}

	public void a0() { align = align & ~4 | 2; }
	public void Y() { align = align & ~16 | 8; }
	public void d(int alignment) { align = alignment; }
	public void h(float pad) { padTop = pad; }

	public void Z() {
		if (!cells.isEmpty()) cells.get(cells.size() - 1).endRow = true;
	}

	@Override
	public void L() {
		super.L();
		cells.clear();
	}

	@Override
	public boolean removeActor(b_2 actor) {
		cells.removeIf(c -> c.actor == actor);
		return super.removeActor(actor);
	}

	/** Column widths (a cell's set width caps its column), then row heights; sizes each actor to its cell on the way. */
	private float[][] measure() {
		List<Float> cols = new ArrayList<>(), rows = new ArrayList<>(), fixed = new ArrayList<>();
		int col = 0;
		float rowHeight = 0;
		for (c_2<?> c : cells) {
			b_2 a = c.actor;
			a.e(c.width >= 0 ? c.width : a.getPrefWidth());
			a.e(a.A(), c.height >= 0 ? c.height : a.getPrefHeight());
			if (col == cols.size()) { cols.add(0f); fixed.add(-1f); }
			cols.set(col, Math.max(cols.get(col), a.A()));
			if (c.width >= 0) fixed.set(col, Math.max(fixed.get(col), c.width));
			rowHeight = Math.max(rowHeight, a.o() + c.padTop + c.padBottom);
			col++;
			if (c.endRow || c == cells.get(cells.size() - 1)) {
				rows.add(rowHeight);
				rowHeight = col = 0;
			}
		}
		float[][] m = {new float[cols.size()], new float[rows.size()]};
		for (int i = 0; i < m[0].length; i++) m[0][i] = fixed.get(i) >= 0 ? fixed.get(i) : cols.get(i);
		for (int i = 0; i < m[1].length; i++) m[1][i] = rows.get(i);
		return m;
	}

	private static float sum(float[] v) {
		float s = 0;
		for (float f : v) s += f;
		return s;
	}

	public float getPrefWidth() { return sum(measure()[0]); }
	public float getPrefHeight() { return sum(measure()[1]) + padTop; }

	public void layout() {
		if (cells.isEmpty()) return;
		float[][] m = measure();
		float[] cols = m[0];
		boolean[] expand = new boolean[cols.length];
		int col = 0, expanding = 0;
		for (c_2<?> c : cells) {
			if (c.expandX && !expand[col]) expanding++;
			expand[col] |= c.expandX;
			col = c.endRow ? 0 : col + 1;
		}
		float extra = expanding == 0 ? 0 : Math.max(0, A() - sum(cols)) / expanding;
		for (int i = 0; i < cols.length; i++) if (expand[i]) cols[i] += extra;
		float width = sum(cols), height = sum(m[1]) + padTop;
		float x0 = (align & 8) != 0 ? 0 : (align & 16) != 0 ? A() - width : (A() - width) / 2;
		float top = ((align & 2) != 0 ? o() : (align & 4) != 0 ? height : (o() + height) / 2) - padTop;
		float x = x0;
		int row = 0;
		col = 0;
		for (c_2<?> c : cells) {
			b_2 a = c.actor;
			float rowTop = top - c.padTop, space = m[1][row] - c.padTop - c.padBottom;
			float ax = (c.align & 8) != 0 ? x : (c.align & 16) != 0 ? x + cols[col] - a.A() : x + (cols[col] - a.A()) / 2;
			float ay = (c.align & 2) != 0 ? rowTop - a.o() : (c.align & 4) != 0 ? rowTop - space : rowTop - (space + a.o()) / 2;
			a.d(ax, ay);
			x += cols[col++];
			if (c.endRow || c == cells.get(cells.size() - 1)) {
				top -= m[1][row++];
				x = x0;
				col = 0;
			}
		}
	}

	@Override
	protected void sizeChanged() {
		layout();
	}

	@Override
	public void act(float delta) {
		layout();
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		layout();
		super.draw(batch, parentAlpha);
	}

	/** Tables are hit only through their children, as libGDX's childrenOnly touchable. */
	protected boolean hitsSelf() {
		return false;
	}

	@Override
	public b_2 hit(float x, float y) {
		b_2 hit = super.hit(x, y);
		return hit == this && !hitsSelf() ? null : hit;
	}
}
