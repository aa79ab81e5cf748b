// Stand-in for libGDX's AssetLoader (never named by the game): loads one asset type through a file resolver.
package b.a.a.o.g;

public abstract class AssetLoader<T> {
	protected final FileHandleResolver resolver;

	protected AssetLoader(FileHandleResolver resolver) {
		this.resolver = resolver;
	}

	public abstract T load(String fileName);
}
