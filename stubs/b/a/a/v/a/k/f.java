// Stand-in for libGDX's ImageButton (obfuscated name k.f): an image in one cell; style fields o (up) and p (down).
package b.a.a.v.a.k;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class f extends Button {
	public static class ImageButtonStyle {
		public Drawable o, p;
	}

	private final ImageButtonStyle style = new ImageButtonStyle();
	private final e image;
	private final c_2<e> cell;

	public f(Drawable imageUp) {
		this(imageUp, null);
	}

	public f(Drawable imageUp, Drawable imageDown) {
		super(null, null);
		style.o = imageUp;
		style.p = imageDown;
		image = new e(imageUp);
		cell = d(image);
	}

	public ImageButtonStyle g0() {
		return style;
	}

	public c_2<e> f0() {
		return cell;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		image.setDrawable(isPressed() && style.p != null ? style.p : style.o);
		super.draw(batch, parentAlpha);
	}
}
