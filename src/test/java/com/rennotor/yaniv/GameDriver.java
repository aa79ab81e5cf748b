package com.rennotor.yaniv;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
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
	public final TestApplication app;

	public GameDriver(Path dir) {
		this(dir, null);
	}

	/** Starts the game, signed in to an existing game-services account if one is given, and steps frames until the main menu. */
	public GameDriver(Path dir, AccountManager account) {
		game = DesktopLauncher.createGame();
		if (account != null) game.gameServices = account;
		app = new TestApplication(game, dir);
		until(() -> game.getScreen() instanceof MainMenuScreen);
	}

	/** Taps the 720x1280 world point (x, y up) and lets two frames pass. */
	public void tap(float x, float y) {
		app.tap(Math.round(x), Math.round(1280 - y));
		app.frame(1 / 60f);
		app.frame(1 / 60f);
	}

	/** Taps the centre of the actor. */
	public void tap(Actor actor) {
		Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		tap(centre.x, centre.y);
	}

	/** Taps the visible label with this text (a text button's text is its label). */
	public void tap(String text) {
		Actor label = find(text);
		assertNotNull(label, text);
		tap(label);
	}

	/** The first visible label with this text on the stage that takes input, or null. */
	public static Actor find(String text) {
		for (Actor a : actors())
			if (a instanceof Label && text.equals(((Label) a).getText().toString()) && shown(a)) return a;
		return null;
	}

	private static boolean shown(Actor actor) {
		for (Actor a = actor; a != null; a = a.getParent()) if (!a.isVisible()) return false;
		return true;
	}

	/** All actors, visible or not, on the stage that takes input. */
	public static List<Actor> actors() {
		List<Actor> all = new ArrayList<>();
		collect(((Stage) Gdx.input.getInputProcessor()).getRoot(), all);
		return all;
	}

	private static void collect(Group group, List<Actor> all) {
		for (Actor a : group.getChildren()) {
			all.add(a);
			if (a instanceof Group) collect((Group) a, all);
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
