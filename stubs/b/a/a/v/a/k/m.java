// Stand-in for libGDX's Skin (obfuscated name k.m): styles kept by name and class.
package b.a.a.v.a.k;

import java.util.HashMap;
import java.util.Map;

public class m {
	private final Map<String, Object> styles = new HashMap<>();

	private static String key(String name, Class<?> type) {
		return type.getName() + ":" + name;
	}

	public void a(String name, Object style, Class<?> type) {
		styles.put(key(name, type), style);
	}

	public boolean b(String name, Class<?> type) {
		return styles.containsKey(key(name, type));
	}

	public void d(String name, Class<?> type) {
		styles.remove(key(name, type));
	}

	public <T> T get(String name, Class<T> type) {
		Object style = styles.get(key(name, type));
		if (style == null) throw new IllegalArgumentException("No " + type.getName() + " registered with name: " + name);
		return type.cast(style);
	}

	public void dispose() {
		styles.clear();
	}
}
