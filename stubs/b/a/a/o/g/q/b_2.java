// Stand-in for libGDX's ResolutionFileResolver (obfuscated name b.a.a.o.g.q.b_2; Resolution is a_2): picks the
// folder of the best resolution for the screen (parent/folder/name), falling back to the plain path.
package b.a.a.o.g.q;

import b.a.a.o.g.FileHandleResolver;

public class b_2 implements FileHandleResolver {
	public static class a_2 {
		final int portraitWidth, portraitHeight;
		final String folder;

		public a_2(int portraitWidth, int portraitHeight, String folder) {
			this.portraitWidth = portraitWidth;
			this.portraitHeight = portraitHeight;
			this.folder = folder;
		}
	}

	private final FileHandleResolver base;
	private final a_2[] resolutions;

	public b_2(FileHandleResolver base, a_2... resolutions) {
		this.base = base;
		this.resolutions = resolutions;
	}

	public b.a.a.r.a_2 resolve(String fileName) {
		int w = b.a.a.g.b.getWidth(), h = b.a.a.g.b.getHeight();
		a_2 best = resolutions[0];
		for (a_2 r : resolutions)
			if (w >= r.portraitWidth && r.portraitWidth >= best.portraitWidth && h >= r.portraitHeight && r.portraitHeight >= best.portraitHeight)
				best = r;
		int slash = fileName.lastIndexOf('/');
		b.a.a.r.a_2 file = base.resolve(fileName.substring(0, slash + 1) + best.folder + "/" + fileName.substring(slash + 1));
		return file.a() ? file : base.resolve(fileName);
	}
}
