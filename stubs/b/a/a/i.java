// Stand-in for libGDX's Input (obfuscated name b.a.a.i): input processor, back-key catch, text prompts (TextInputListener is b_2).
package b.a.a;

import com.badlogic.gdx.InputProcessor;

public class i {
	public interface b_2 {
		void a(String text);

		void a();
	}

	public InputProcessor processor;
	public boolean catchBackKey;
	public b_2 prompt;
	public String promptTitle, promptText;

	public void a(InputProcessor processor) {
		this.processor = processor;
	}

	public void a(boolean catchBackKey) {
		this.catchBackKey = catchBackKey;
	}

	public void a(b_2 listener, String title, String text, String hint) {
		prompt = listener;
		promptTitle = title;
		promptText = text;
	}
}
