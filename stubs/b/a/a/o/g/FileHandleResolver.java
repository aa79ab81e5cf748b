// Stand-in for libGDX's FileHandleResolver (never named by the game).
package b.a.a.o.g;

public interface FileHandleResolver {
	b.a.a.r.a_2 resolve(String fileName);
}
