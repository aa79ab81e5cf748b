// Stand-in for libGDX's InternalFileHandleResolver (obfuscated name b.a.a.o.g.q.a_2).
package b.a.a.o.g.q;

import b.a.a.o.g.FileHandleResolver;

public class a_2 implements FileHandleResolver {
	public b.a.a.r.a_2 resolve(String fileName) {
		return b.a.a.g.e.a(fileName);
	}
}
