package com.rennotor.yaniv.menu;

import static org.junit.jupiter.api.Assertions.*;

import com.rennotor.yaniv.models.Settings;
import com.rennotor.yaniv.screens.MainMenuScreen;
import com.rennotor.yaniv.screens.SettingsScreen;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingsTest {
	private static final String JOKER = "Include Joker Cards in the Deck";

	@TempDir
	Path dir;

	private static MenuDriver openSettings(MenuDriver menu) {
		menu.tap(360, 420);
		assertTrue(menu.game.getScreen() instanceof SettingsScreen);
		return menu;
	}

	@Test
	void themeCardsPackAndThresholdAreSavedByGoBackAndReadOnRestart() {
		MenuDriver menu = openSettings(new MenuDriver(dir));
		Object theme = menu.game.resources.theme, pack = menu.game.resources.cardsPack;
		menu.tap(menu.control("Game Table Theme"));
		menu.tap(525, 908);
		menu.tap("Done");
		assertNotSame(theme, menu.game.resources.theme);
		menu.tap(menu.control("Card Pack's Style"));
		menu.tap(360, 790);
		menu.tap("Done");
		assertNotSame(pack, menu.game.resources.cardsPack);
		menu.tap("GamePlay");
		menu.tap(menu.control("Game end/elimination Threshold Score"));
		menu.tap("Two Hundred");
		menu.tap("Done");
		menu.tap("Go Back");
		assertTrue(menu.game.getScreen() instanceof MainMenuScreen);

		Settings read = new MenuDriver(dir).game.resources.settings;
		assertEquals(1, read.themePack);
		assertEquals(0, read.cardPack);
		assertEquals(200, read.endGameThreshold);
	}

	@Test
	void aNameEmptyOnceStrippedTakesTheFallback() {
		MenuDriver menu = openSettings(new MenuDriver(dir));
		menu.tap(menu.control("Your Name"));
		menu.app.answerTextInput(" !?- ");
		menu.tap("Go Back");
		assertNotNull(menu.label("Player"));
	}

	@Test
	void proOnlyOptionStaysOffUntilThePurchaseIsMarked() {
		MenuDriver menu = openSettings(new MenuDriver(dir));
		menu.tap("GamePlay");
		menu.tap(menu.control(JOKER));
		assertNotNull(menu.label("Only Available in Pro Version. Please upgrade"));
		assertFalse(menu.game.resources.settings.playWithJokerCard);
		menu.tap("Go Back");

		menu.tap(261, 82);
		menu.tap("Buy Now For US$ 1.99");
		assertFalse(menu.game.resources.settings.playRole);
		menu.game.purchaseManager.markPurchasedForTest("yaniv_removeads");
		menu.tap(261, 82);
		menu.tap("Buy Now For US$ 1.99");
		assertTrue(menu.game.resources.settings.playRole);

		openSettings(menu).tap("GamePlay");
		menu.tap(menu.control(JOKER));
		assertTrue(menu.game.resources.settings.playWithJokerCard);
	}
}
