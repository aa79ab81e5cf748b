// Stand-in for libGDX's AssetDescriptor (obfuscated name b.a.a.o.a_2).
package b.a.a.o;

public class a_2 {
	public final String fileName;
	public final Class<?> type;

	public a_2(String fileName, Class<?> type) {
		this.fileName = fileName;
		this.type = type;
	}
}
