// Stand-in for libGDX's NinePatchDrawable (obfuscated name l.j).
package b.a.a.v.a.l;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.e;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

public class j extends BaseDrawable {
	private final e patch;

	public j(e patch) {
		this.patch = patch;
		setMinWidth(patch.getTotalWidth());
		setMinHeight(patch.getTotalHeight());
	}

	public void draw(Batch batch, float x, float y, float width, float height) {
		patch.a(batch, x, y, width, height);
	}
}
