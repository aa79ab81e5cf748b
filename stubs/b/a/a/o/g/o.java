// Stand-in for libGDX's TextureAtlasLoader (obfuscated name b.a.a.o.g.o).
package b.a.a.o.g;

import com.badlogic.gdx.graphics.g2d.m;

public class o extends AssetLoader<m> {
	public o(FileHandleResolver resolver) {
		super(resolver);
	}

	public m load(String fileName) {
		return new m(resolver.resolve(fileName));
	}
}
