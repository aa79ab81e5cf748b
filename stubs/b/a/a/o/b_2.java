// Stand-in for libGDX's AssetErrorListener (obfuscated name b.a.a.o.b_2).
package b.a.a.o;

public interface b_2 {
	void a(a_2 asset, Throwable throwable);
}
