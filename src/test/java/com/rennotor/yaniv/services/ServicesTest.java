package com.rennotor.yaniv.services;

import static org.junit.jupiter.api.Assertions.*;

import b.a.a.v.a.b_2;
import b.a.a.v.a.e;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backend.StandInApplication;
import com.rennotor.yaniv.YanivGame;
import com.rennotor.yaniv.desktop.DesktopLauncher;
import com.rennotor.yaniv.listeners.AccountManager;
import com.rennotor.yaniv.logic.SettingsStorage;
import com.rennotor.yaniv.models.Settings;
import com.rennotor.yaniv.screens.MainMenuScreen;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServicesTest {
	@TempDir
	Path dir;
	private YanivGame game;
	private StandInApplication app;

	/** Starts the game with its local files in folder, optionally signed in to an existing game-services account. */
	private void start(Path folder, AccountManager account) {
		System.setProperty("yaniv.localDir", folder.toString());
		game = DesktopLauncher.createGame();
		if (account != null) game.gameServices = account;
		app = new StandInApplication(game);
		for (int i = 0; i < 100 && !(game.getScreen() instanceof MainMenuScreen); i++) app.frame(1 / 60f);
	}

	/** Taps the world point (x, y up) and lets two frames pass. */
	private void tap(float x, float y) {
		app.tap(Math.round(x), Math.round(1280 - y));
		app.frame(1 / 60f);
		app.frame(1 / 60f);
	}

	private void tap(String text) {
		b_2 a = label(text);
		float x = a.B() + a.A() / 2, y = a.C() + a.o() / 2;
		for (e p = a.getParent(); p != null; p = p.getParent()) {
			x += p.B();
			y += p.C();
		}
		tap(x, y);
	}

	private b_2 label(String text) {
		return find(((b.a.a.v.a.h) Gdx.d.processor).getRoot(), text);
	}

	private static b_2 find(e group, String text) {
		for (b_2 a : group.O()) {
			if (!a.isVisible()) continue;
			if (a instanceof b.a.a.v.a.k.h && text.equals(((b.a.a.v.a.k.h) a).getText().toString())) return a;
			b_2 found = a instanceof e ? find((e) a, text) : null;
			if (found != null) return found;
		}
		return null;
	}

	@Test
	void signingOutAndInChangesTheMenuAndTheSavedChoice() {
		start(dir, null);
		assertTrue(game.gameServices.isSignedIn());
		tap(360, 278);
		tap(360, 639.5f);
		assertFalse(game.gameServices.isSignedIn());
		assertTrue(SettingsStorage.loadSettings().isLoginCancelled);

		start(dir, null);
		assertFalse(game.gameServices.isSignedIn());
		tap(360, 278);
		assertNull(label("Check All Time LeaderBoard"));
		tap(360, 539.5f);
		assertTrue(game.gameServices.isSignedIn());
		assertNotNull(label("Check All Time LeaderBoard"));
		assertFalse(SettingsStorage.loadSettings().isLoginCancelled);
	}

	@Test
	void backedUpProgressIsRestoredOnAnotherInstall() {
		start(dir.resolve("first"), null);
		game.resources.settings.selfLevel = 3;
		game.resources.settings.selfPoints = 250;
		tap(360, 278);
		tap("Save/Restore Game Progress");
		assertTrue(SettingsStorage.loadSettings().isSavedGameActivated);

		start(dir.resolve("second"), game.gameServices);
		tap(360, 278);
		tap("Save/Restore Game Progress");
		tap("Restore Previous Stats");
		Settings saved = SettingsStorage.loadSettings();
		assertEquals(3, saved.selfLevel);
		assertEquals(250, saved.selfPoints);
		assertNotNull(label("LEVEL: 3"));
	}

	@Test
	void buyNowIsRefusedUntilATestMarksThePurchase() {
		start(dir, null);
		tap(261.5f, 82);
		tap("Buy Now For US$ 1.99");
		assertFalse(game.resources.settings.playRole);
		assertNotNull(label("Some Problem occurred during purchase"));

		game.purchaseManager.markPurchasedForTest("yaniv_removeads");
		tap(261.5f, 82);
		tap("Buy Now For US$ 1.99");
		assertTrue(SettingsStorage.loadSettings().playRole);
	}

	@Test
	void consentOnceAcceptedIsNotAskedAgain() {
		start(dir, null);
		tap(360, 846);
		assertNotNull(label("Advertisement Consent"));
		tap(330, 585);
		tap("Accept");
		assertTrue(SettingsStorage.loadSettings().showPersonalizedAds);

		start(dir, null);
		tap(360, 846);
		assertNull(label("Advertisement Consent"));
		assertNotNull(label("Select Number of Players"));
	}
}
