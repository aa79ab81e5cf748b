// Stand-in for libGDX's Gdx statics (obfuscated name b.a.a.g): app, graphics, input, files, net, gl.
package b.a.a;

public class g {
	public static a_2 a, app;
	public static com.badlogic.gdx.Graphics b;
	public static i d;
	public static com.badlogic.gdx.Files e;
	public static com.badlogic.gdx.Net f;
	public static com.badlogic.gdx.graphics.GL20 g;
}
