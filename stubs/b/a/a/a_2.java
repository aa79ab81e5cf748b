// Stand-in for libGDX's Application interface (obfuscated name b.a.a.a_2) and its ApplicationType (a_3).
package b.a.a;

public interface a_2 {
	enum a_3 { Android, iOS }

	void log(String tag, String message);

	void b(String tag, String message);

	void c(String tag, String message);

	void b();

	a_3 getType();

	void postRunnable(Runnable runnable);
}
