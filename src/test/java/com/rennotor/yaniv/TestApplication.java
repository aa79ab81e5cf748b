package com.rennotor.yaniv;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Path;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Test helper: runs a game on libGDX without a window, as the Android phone it was made for: a 720x1280 screen,
 * frames of the length a test gives, touches in screen coordinates (y down), the back key, text prompts that the
 * test answers, local files in a folder of the test's, silent sounds and a GL that draws nothing.
 */
public final class TestApplication {
	private final Game game;
	private final ConcurrentLinkedQueue<Runnable> runnables = new ConcurrentLinkedQueue<>();
	private float delta = 1 / 60f;
	private InputProcessor processor;
	private Input.TextInputListener prompt;
	private boolean exitRequested;

	public TestApplication(Game game, Path localDir) {
		this.game = game;
		localDir.toFile().mkdirs();
		GdxNativesLoader.load();
		Files files = new Lwjgl3Files();
		Gdx.app = device(Application.class, (proxy, m, a) -> switch (m.getName()) {
			case "getType" -> Application.ApplicationType.Android;
			case "log", "error", "debug" -> {
				System.out.println("[" + a[0] + "] " + a[1]);
				yield null;
			}
			case "postRunnable" -> runnables.add((Runnable) a[0]);
			case "exit" -> exitRequested = true;
			default -> null;
		});
		Gdx.graphics = device(Graphics.class, (proxy, m, a) -> switch (m.getName()) {
			case "getWidth", "getBackBufferWidth" -> 720;
			case "getHeight", "getBackBufferHeight" -> 1280;
			case "getDeltaTime", "getRawDeltaTime" -> delta;
			default -> null;
		});
		Gdx.input = device(Input.class, (proxy, m, a) -> switch (m.getName()) {
			case "setInputProcessor" -> processor = (InputProcessor) a[0];
			case "getInputProcessor" -> processor;
			case "getTextInput" -> prompt = (Input.TextInputListener) a[0];
			default -> null;
		});
		Gdx.files = device(Files.class, (proxy, m, a) -> switch (m.getName()) {
			case "local" -> files.absolute(localDir.resolve((String) a[0]).toString());
			case "getLocalStoragePath" -> localDir + "/";
			default -> m.invoke(files, a);
		});
		Gdx.net = device(Net.class, (proxy, m, a) -> m.getName().equals("openURI") ? true : null);
		Sound silent = device(Sound.class, (proxy, m, a) -> null);
		Gdx.audio = device(Audio.class, (proxy, m, a) -> m.getName().equals("newSound") ? silent : null);
		Gdx.gl = Gdx.gl20 = device(GL20.class, (proxy, m, a) -> {
			if (m.getName().matches("glGet(Shader|Program)iv") && ((int) a[1] == GL20.GL_COMPILE_STATUS || (int) a[1] == GL20.GL_LINK_STATUS))
				((IntBuffer) a[2]).put(0, 1);
			return m.getName().startsWith("glGen") || m.getName().startsWith("glCreate") ? 1 : null;
		});
		game.create();
		game.resize(720, 1280);
	}

	@SuppressWarnings("unchecked")
	private static <T> T device(Class<T> type, InvocationHandler answer) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, m, a) -> {
			Object result = answer.invoke(proxy, m, a);
			if (result != null || !m.getReturnType().isPrimitive() || m.getReturnType() == void.class) return result;
			return Array.get(Array.newInstance(m.getReturnType(), 1), 0); // the type's zero
		});
	}

	/** Runs what was posted to the render thread, then one frame of this length. */
	public void frame(float delta) {
		this.delta = delta;
		for (int n = runnables.size(); n > 0; n--) runnables.poll().run();
		game.render();
	}

	public void touchDown(int x, int y) {
		processor.touchDown(x, y, 0, Input.Buttons.LEFT);
	}

	public void touchDragged(int x, int y) {
		processor.touchDragged(x, y, 0);
	}

	public void touchUp(int x, int y) {
		processor.touchUp(x, y, 0, Input.Buttons.LEFT);
	}

	/** A touch down and up at this screen point. */
	public void tap(int x, int y) {
		touchDown(x, y);
		touchUp(x, y);
	}

	public void keyDown(int keycode) {
		processor.keyDown(keycode);
	}

	public boolean isExitRequested() {
		return exitRequested;
	}

	/** Answers the pending text prompt as if the player typed text and pressed OK. */
	public void answerTextInput(String text) {
		if (prompt == null) throw new IllegalStateException("No text input is pending");
		Input.TextInputListener listener = prompt;
		prompt = null;
		listener.input(text);
	}
}
