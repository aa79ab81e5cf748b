// Stand-in for libGDX's Image (obfuscated name k.e): its drawable stretched over its bounds.
package b.a.a.v.a.k;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class e extends Actor {
	private Drawable drawable;

	public e(Drawable drawable) {
		setDrawable(drawable);
		if (drawable != null) e(drawable.getMinWidth(), drawable.getMinHeight());
	}

	public e(TextureRegion region) {
		this(new b.a.a.v.a.l.m(region));
	}

	public e(com.badlogic.gdx.graphics.g2d.e patch) {
		this(new b.a.a.v.a.l.j(patch));
	}

	public e(Texture texture) {
		this(new TextureRegion(texture));
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	public float getPrefWidth() {
		return drawable == null ? 0 : drawable.getMinWidth();
	}

	public float getPrefHeight() {
		return drawable == null ? 0 : drawable.getMinHeight();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (drawable instanceof b.a.a.v.a.l.m)
			batch.draw(((b.a.a.v.a.l.m) drawable).getRegion(), B(), C(), q(), r(), A(), o(), v(), w(), u());
		else if (drawable != null) drawable.draw(batch, B(), C(), A(), o());
	}
}
