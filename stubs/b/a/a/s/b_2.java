// Stand-in for libGDX's Color under its obfuscated name b.a.a.s.b_2.
package b.a.a.s;

public class b_2 extends com.badlogic.gdx.graphics.Color {
	public b_2(int rgba8888) {
		super(rgba8888);
	}

	public b_2(float r, float g, float b, float a) {
		super(r, g, b, a);
	}
}
