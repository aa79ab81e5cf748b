// Stand-in for libGDX's AssetManager (obfuscated name b.a.a.o.e): b(...) queues, r() loads one queued asset per call
// and answers whether all are loaded, p() loads all, a(name, type) gets. Sounds need no file (silent stand-ins).
package b.a.a.o;

import b.a.a.o.g.AssetLoader;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class e {
	private final Map<Class<?>, AssetLoader<?>> loaders = new HashMap<>();
	private final Map<String, Object> assets = new HashMap<>();
	private final ArrayDeque<a_2> queue = new ArrayDeque<>();
	private b_2 errorListener;

	public e() {
		b.a.a.o.g.q.a_2 internal = new b.a.a.o.g.q.a_2();
		loaders.put(com.badlogic.gdx.graphics.g2d.m.class, new b.a.a.o.g.o(internal));
		loaders.put(b.a.a.s.m.class, new b.a.a.o.g.p(internal));
		loaders.put(b.a.a.p.b_2.class, new AssetLoader<b.a.a.p.b_2>(internal) {
			public b.a.a.p.b_2 load(String fileName) {
				return new b.a.a.p.b_2();
			}
		});
	}

	public <T> void a(Class<T> type, AssetLoader<T> loader) {
		loaders.put(type, loader);
	}

	public void a(b_2 listener) {
		errorListener = listener;
	}

	public void b(String fileName, Class<?> type) {
		if (!assets.containsKey(fileName) && queue.stream().noneMatch(d -> d.fileName.equals(fileName)))
			queue.add(new a_2(fileName, type));
	}

	public boolean r() {
		a_2 next = queue.poll();
		if (next != null) {
			try {
				assets.put(next.fileName, loaders.get(next.type).load(next.fileName));
			} catch (RuntimeException ex) {
				if (errorListener == null) throw ex;
				errorListener.a(next, ex);
			}
		}
		return queue.isEmpty();
	}

	public void p() {
		while (!r()) ;
	}

	public <T> T a(String fileName, Class<T> type) {
		Object asset = assets.get(fileName);
		if (asset == null) throw new RuntimeException("Asset not loaded: " + fileName);
		return type.cast(asset);
	}

	public void e(String fileName) {
		assets.remove(fileName);
	}

	public void dispose() {
		assets.clear();
		queue.clear();
	}
}
