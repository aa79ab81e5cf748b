// Stand-in for libGDX's Sound (obfuscated name b.a.a.p.b_2): silent; c() is play.
package b.a.a.p;

public class b_2 {
	public long c() {
		return 0;
	}

	public void dispose() {
	}
}
