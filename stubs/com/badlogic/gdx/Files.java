// Stand-in for libGDX's Files: internal files from the class path (a), local files in the yaniv.localDir folder (b, c).
package com.badlogic.gdx;

import b.a.a.r.a_2;
import java.io.File;

public class Files {
	public a_2 a(String path) {
		return new a_2(path, null);
	}

	public String b() {
		String dir = System.getProperty("yaniv.localDir", System.getProperty("user.home") + File.separator + ".yaniv");
		if (!dir.endsWith(File.separator)) dir += File.separator;
		new File(dir).mkdirs();
		return dir;
	}

	public a_2 c(String path) {
		return new a_2(path, new File(b() + path));
	}
}
