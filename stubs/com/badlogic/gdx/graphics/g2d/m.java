// Stand-in for libGDX's TextureAtlas (obfuscated name g2d.m), read from a libGDX .atlas text file: page lines with
// their props (size), region name lines with xy/size (or bounds) and split; c(name) finds a region, a(name) makes a nine-patch.
package com.badlogic.gdx.graphics.g2d;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class m {
	private final Map<String, n> regions = new HashMap<>();

	public m(b.a.a.r.a_2 file) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(file.k(), StandardCharsets.UTF_8))) {
			b.a.a.r.a_2 pageFile = null;
			int[] pageSize = null;
			b.a.a.s.m page = null;
			n region = null;
			boolean newPage = true;
			for (String line; (line = in.readLine()) != null; ) {
				if (line.trim().isEmpty()) {
					newPage = true;
					region = null;
					continue;
				}
				int colon = line.indexOf(':');
				if (colon < 0 && newPage) {
					pageFile = file.sibling(line.trim());
					pageSize = null;
					page = null;
					newPage = false;
				} else if (colon < 0) {
					if (page == null) page = pageSize != null ? new b.a.a.s.m(pageFile.path, pageSize[0], pageSize[1]) : b.a.a.o.g.p.read(pageFile);
					region = new n(page, line.trim());
					regions.putIfAbsent(region.name, region);
				} else {
					String key = line.substring(0, colon).trim();
					String[] parts = line.substring(colon + 1).split(",");
					int[] v = new int[parts.length];
					for (int i = 0; i < parts.length; i++) v[i] = parts[i].trim().matches("-?\\d+") ? Integer.parseInt(parts[i].trim()) : 0;
					if (region == null) {
						if (key.equals("size")) pageSize = v;
					} else if (key.equals("xy") || key.equals("bounds")) {
						region.x = v[0];
						region.y = v[1];
						if (v.length == 4) {
							region.width = v[2];
							region.height = v[3];
						}
					} else if (key.equals("size")) {
						region.width = v[0];
						region.height = v[1];
					} else if (key.equals("split")) region.splits = v;
				}
			}
		} catch (IOException e) {
			throw new RuntimeException("Error reading atlas: " + file.path, e);
		}
	}

	public n c(String name) {
		return regions.get(name);
	}

	public e a(String name) {
		n region = regions.get(name);
		if (region == null) return null;
		if (region.splits == null) throw new IllegalArgumentException("Region does not have ninepatch splits: " + name);
		return new e(region, region.splits[0], region.splits[1], region.splits[2], region.splits[3]);
	}

	public void dispose() {
	}
}
