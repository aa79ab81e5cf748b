// Stand-in for libGDX's TextureLoader (obfuscated name b.a.a.o.g.p): reads the image only for its size.
package b.a.a.o.g;

import b.a.a.s.m;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public class p extends AssetLoader<m> {
	public p(FileHandleResolver resolver) {
		super(resolver);
	}

	public m load(String fileName) {
		return read(resolver.resolve(fileName));
	}

	public static m read(b.a.a.r.a_2 file) {
		try (InputStream in = file.k()) {
			BufferedImage image = ImageIO.read(in);
			if (image == null) throw new IOException("not an image");
			return new m(file.path, image.getWidth(), image.getHeight());
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load texture: " + file.path, e);
		}
	}
}
