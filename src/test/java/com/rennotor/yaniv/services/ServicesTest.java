/*
 * UI tests for the main menu's services: sign-in, progress backup, the pro purchase and ad
 * consent. Each test taps through a GameDriver and checks both the live state and what
 * SettingsStorage reads back, and some start a second driver to see that the saved choice is
 * honoured on the next start.
 */
package com.rennotor.yaniv.services;

import static com.rennotor.yaniv.GameDriver.find;
import static org.junit.jupiter.api.Assertions.*;

import com.rennotor.yaniv.GameDriver;
import com.rennotor.yaniv.logic.SettingsStorage;
import com.rennotor.yaniv.models.Settings;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServicesTest {
	@TempDir
	Path dir;

	@Test
	void signingOutAndInChangesTheMenuAndTheSavedChoice() {
		GameDriver menu = new GameDriver(dir);
		assertTrue(menu.game.gameServices.isSignedIn());
		// (360, 278) opens the services menu; (360, 639.5) signs out there.
		menu.tap(360, 278);
		menu.tap(360, 639.5f);
		assertFalse(menu.game.gameServices.isSignedIn());
		// Signing out is saved, so the next start does not sign in again.
		assertTrue(SettingsStorage.loadSettings().isLoginCancelled);

		menu = new GameDriver(dir);
		assertFalse(menu.game.gameServices.isSignedIn());
		menu.tap(360, 278);
		// While signed out the leaderboard option is not offered; signing in at (360, 539.5)
		// brings it back.
		assertNull(find("Check All Time LeaderBoard"));
		menu.tap(360, 539.5f);
		assertTrue(menu.game.gameServices.isSignedIn());
		assertNotNull(find("Check All Time LeaderBoard"));
		assertFalse(SettingsStorage.loadSettings().isLoginCancelled);
	}

	@Test
	void backedUpProgressIsRestoredOnAnotherInstall() {
		GameDriver first = new GameDriver(dir.resolve("first"));
		first.game.resources.settings.selfLevel = 3;
		first.game.resources.settings.selfPoints = 250;
		first.tap(360, 278);
		first.tap("Save/Restore Game Progress");
		assertTrue(SettingsStorage.loadSettings().isSavedGameActivated);

		// The second install shares the first's game services, so the backup made above is there
		// to restore.
		GameDriver second = new GameDriver(dir.resolve("second"), first.game.gameServices);
		second.tap(360, 278);
		second.tap("Save/Restore Game Progress");
		second.tap("Restore Previous Stats");
		Settings saved = SettingsStorage.loadSettings();
		assertEquals(3, saved.selfLevel);
		assertEquals(250, saved.selfPoints);
		// The menu shows the restored level at once, not only after a restart.
		assertNotNull(find("LEVEL: 3"));
	}

	@Test
	void buyNowIsRefusedUntilATestMarksThePurchase() {
		GameDriver menu = new GameDriver(dir);
		menu.tap(261.5f, 82);
		// With nothing bought the purchase fails, so playRole stays false and an error shows.
		menu.tap("Buy Now For US$ 1.99");
		assertFalse(menu.game.resources.settings.playRole);
		assertNotNull(find("Some Problem occurred during purchase"));

		menu.frames(1); // the message slides up off the pro button first
		menu.game.purchaseManager.markPurchasedForTest("yaniv_removeads");
		menu.tap(261.5f, 82);
		menu.tap("Buy Now For US$ 1.99");
		// Once the product is marked bought, Buy Now sets playRole and saves it.
		assertTrue(SettingsStorage.loadSettings().playRole);
	}

	@Test
	void consentOnceAcceptedIsNotAskedAgain() {
		GameDriver menu = new GameDriver(dir);
		// Single Player asks for ad consent before anything else on a first start.
		menu.tap(360, 846);
		assertNotNull(find("Advertisement Consent"));
		menu.tap(330, 585);
		menu.tap("Accept");
		assertTrue(SettingsStorage.loadSettings().showPersonalizedAds);

		// After acceptance the saved choice skips the dialog and goes straight to the player
		// count.
		menu = new GameDriver(dir);
		menu.tap(360, 846);
		assertNull(find("Advertisement Consent"));
		assertNotNull(find("Select Number of Players"));
	}
}
