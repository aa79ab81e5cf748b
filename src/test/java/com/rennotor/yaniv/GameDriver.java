package com.rennotor.yaniv;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import b.a.a.v.a.b_2;
import b.a.a.v.a.e;
import b.a.a.v.a.h;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backend.StandInApplication;
import com.rennotor.yaniv.desktop.DesktopLauncher;
import com.rennotor.yaniv.listeners.AccountManager;
import com.rennotor.yaniv.screens.MainMenuScreen;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helper: starts the game headless with its local files in a folder, steps frames, finds actors and taps them. */
public final class GameDriver {
	public final YanivGame game;
	public final StandInApplication app;

	public GameDriver(Path dir) {
		this(dir, null);
	}

	/** Starts the game, signed in to an existing game-services account if one is given, and steps frames until the main menu. */
	public GameDriver(Path dir, AccountManager account) {
		System.setProperty("yaniv.localDir", dir.toString());
		game = DesktopLauncher.createGame();
		if (account != null) game.gameServices = account;
		app = new StandInApplication(game);
		for (int i = 0; i < 100 && !(game.getScreen() instanceof MainMenuScreen); i++) app.frame(1 / 60f);
	}

	/** Taps the 720x1280 world point (x, y up) and lets two frames pass. */
	public void tap(float x, float y) {
		app.tap(Math.round(x), Math.round(1280 - y));
		app.frame(1 / 60f);
		app.frame(1 / 60f);
	}

	/** Taps the centre of the actor. */
	public void tap(b_2 actor) {
		float x = actor.A() / 2, y = actor.o() / 2;
		for (b_2 a = actor; a != null; a = a.getParent()) {
			x += a.B();
			y += a.C();
		}
		tap(x, y);
	}

	/** Taps the visible label with this text (a text button's text is its label). */
	public void tap(String text) {
		b_2 label = find(text);
		assertNotNull(label, text);
		tap(label);
	}

	/** The first visible label with this text on the stage that takes input, or null. */
	public static b_2 find(String text) {
		for (b_2 a : actors())
			if (a instanceof b.a.a.v.a.k.h && text.equals(((b.a.a.v.a.k.h) a).getText().toString()) && shown(a)) return a;
		return null;
	}

	private static boolean shown(b_2 actor) {
		for (b_2 a = actor; a != null; a = a.getParent()) if (!a.isVisible()) return false;
		return true;
	}

	/** All actors, visible or not, on the stage that takes input. */
	public static List<b_2> actors() {
		List<b_2> all = new ArrayList<>();
		collect(((h) Gdx.d.processor).getRoot(), all);
		return all;
	}

	private static void collect(e group, List<b_2> all) {
		for (b_2 a : group.O()) {
			all.add(a);
			if (a instanceof e) collect((e) a, all);
		}
	}

	/** Steps coarse frames of 0.1 s for this long. */
	public void frames(float seconds) {
		for (int i = 0; i < seconds * 10; i++) app.frame(0.1f);
	}

	/** Steps coarse frames until done, failing after 30 s. */
	public void until(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
			app.frame(0.1f); // coarse frames keep the test short; animations still end where they should
			try {
				Thread.sleep(3);
			} catch (InterruptedException ex) {
				throw new RuntimeException(ex);
			}
		}
	}
}
