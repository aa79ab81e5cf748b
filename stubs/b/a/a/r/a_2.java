// Stand-in for libGDX's FileHandle (obfuscated name b.a.a.r.a_2): a class-path resource, or a local file when file is set.
package b.a.a.r;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class a_2 {
	public final String path;
	public final File file;

	public a_2(String path, File file) {
		this.path = path;
		this.file = file;
	}

	public InputStream k() {
		try {
			InputStream in = file != null ? new FileInputStream(file) : a_2.class.getClassLoader().getResourceAsStream(path);
			if (in == null) throw new IOException("not on the class path");
			return in;
		} catch (IOException e) {
			throw new RuntimeException("File not found: " + path, e);
		}
	}

	public boolean a() {
		return file != null ? file.exists() : a_2.class.getClassLoader().getResource(path) != null;
	}

	public a_2 sibling(String name) {
		int slash = path.lastIndexOf('/');
		return new a_2(path.substring(0, slash + 1) + name, file == null ? null : new File(file.getParentFile(), name));
	}
}
