// Stand-in for libGDX's Screen interface (obfuscated name b.a.a.n): show, render a(float), resize a(int,int), pause, resume, hide a(), dispose b().
package b.a.a;

public interface n {
	void show();

	void a(float delta);

	void a(int width, int height);

	void pause();

	void resume();

	void a();

	// AboutScreen and SettingsScreen leave dispose out, so it is optional here
	default void b() {
	}
}
