package com.rennotor.yaniv.menu;

import b.a.a.v.a.b_2;
import b.a.a.v.a.e;
import b.a.a.v.a.h;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backend.StandInApplication;
import com.rennotor.yaniv.YanivGame;
import com.rennotor.yaniv.desktop.DesktopLauncher;
import com.rennotor.yaniv.screens.MainMenuScreen;
import java.nio.file.Path;

/** Test helper: starts the game headless with its local files in dir, steps frames and taps where actors lie. */
final class MenuDriver {
	final YanivGame game;
	final StandInApplication app;

	MenuDriver(Path dir) {
		System.setProperty("yaniv.localDir", dir.toString());
		game = DesktopLauncher.createGame();
		app = new StandInApplication(game);
		for (int i = 0; i < 100 && !(game.getScreen() instanceof MainMenuScreen); i++) app.frame(1 / 60f);
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) app.frame(1 / 60f);
	}

	/** Taps the 720x1280 world point (x, y up) and lets two frames pass. */
	void tap(float x, float y) {
		app.tap(Math.round(x), Math.round(1280 - y));
		frames(2);
	}

	void tap(b_2 actor) {
		float[] c = center(actor);
		tap(c[0], c[1]);
	}

	void tap(String text) {
		tap(label(text));
	}

	static float[] center(b_2 actor) {
		float x = actor.B() + actor.A() / 2, y = actor.C() + actor.o() / 2;
		for (e p = actor.getParent(); p != null; p = p.getParent()) {
			x += p.B();
			y += p.C();
		}
		return new float[] {x, y};
	}

	/** The visible label with this text on the stage that takes input, or null. */
	b.a.a.v.a.k.h label(String text) {
		return find(((h) Gdx.d.processor).getRoot(), text);
	}

	private static b.a.a.v.a.k.h find(e group, String text) {
		for (b_2 a : group.O()) {
			if (!a.isVisible()) continue;
			if (a instanceof b.a.a.v.a.k.h && text.equals(((b.a.a.v.a.k.h) a).getText().toString())) return (b.a.a.v.a.k.h) a;
			b.a.a.v.a.k.h found = a instanceof e ? find((e) a, text) : null;
			if (found != null) return found;
		}
		return null;
	}

	/** The control laid in the same settings row as the option titled title. */
	b_2 control(String title) {
		b_2 labels = label(title).getParent();
		e table = labels.getParent();
		return table.O().get(table.O().indexOf(labels) + 1);
	}
}
