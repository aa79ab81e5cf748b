// Stand-in for libGDX's Texture under its obfuscated name b.a.a.s.m (TextureFilter is b_2).
package b.a.a.s;

public class m extends com.badlogic.gdx.graphics.Texture {
	public enum b_2 { Linear }

	public m(String name, int width, int height) {
		super(name, width, height);
	}

	public void a(b_2 minFilter, b_2 magFilter) {
	}

	public int w() {
		return getWidth();
	}
}
