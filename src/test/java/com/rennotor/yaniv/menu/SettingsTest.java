/*
 * UI tests that drive the settings screen through taps and check what reaches the saved settings.
 * Each test opens settings from the main menu, picks options through the control beside each
 * option's title, then checks the live resources and a second GameDriver built on the same
 * directory, which reads back what was saved. The pro-only test also goes through the purchase
 * dialog, so the order of taps and frame advances matters.
 */
package com.rennotor.yaniv.menu;

import static com.rennotor.yaniv.GameDriver.find;
import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.rennotor.yaniv.GameDriver;
import com.rennotor.yaniv.models.Settings;
import com.rennotor.yaniv.screens.MainMenuScreen;
import com.rennotor.yaniv.screens.SettingsScreen;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingsTest {
	/**
	 * Title of the joker option; it sits low in the GamePlay list and needs scrollToTheEnd before
	 * its control can be tapped.
	 */
	private static final String JOKER = "Include Joker Cards in the Deck";

	@TempDir
	Path dir;

	/**
	 * Taps the menu button at (360, 420) and fails at once unless the settings screen replaced the
	 * menu, so later taps never land on the wrong screen.
	 */
	private static GameDriver openSettings(GameDriver menu) {
		menu.tap(360, 420);
		assertTrue(menu.game.getScreen() instanceof SettingsScreen);
		return menu;
	}

	/** Drags the settings list up, as far as it goes, so that its last rows come into view. */
	private static void scrollToTheEnd(GameDriver menu) {
		// A press near the bottom dragged up to y 200 scrolls the list down; touchUp ends the
		// gesture and one frame lets the list lay out its new position.
		menu.app.touchDown(100, 1000);
		menu.app.touchDragged(100, 200);
		menu.app.touchUp(100, 200);
		menu.frames(1);
	}

	/** The control laid in the same settings row as the option titled title. */
	private static Actor control(String title) {
		// The label sits in a group of labels, and that group is a cell of the row table; the
		// control is taken to be the table child right after that group, so each row must keep
		// labels followed by control.
		Actor labels = find(title).getParent();
		Group table = labels.getParent();
		return table.getChildren().get(table.getChildren().indexOf(labels, true) + 1);
	}

	@Test
	void themeCardsPackAndThresholdAreSavedByGoBackAndReadOnRestart() {
		// Theme and pack objects are kept so that assertNotSame proves Done swapped in new
		// resources at once, before any save.
		GameDriver menu = openSettings(new GameDriver(dir));
		Object theme = menu.game.resources.theme, pack = menu.game.resources.cardsPack;
		menu.tap(control("Game Table Theme"));
		menu.tap(525, 908);
		menu.tap("Done");
		assertNotSame(theme, menu.game.resources.theme);
		menu.tap(control("Card Pack's Style"));
		menu.tap(360, 790);
		menu.tap("Done");
		assertNotSame(pack, menu.game.resources.cardsPack);
		menu.tap("GamePlay");
		menu.tap(control("Game end/elimination Threshold Score"));
		menu.tap("Two Hundred");
		menu.tap("Done");
		// Go Back both saves and returns to the menu; the restart below sees only what this step
		// wrote.
		menu.tap("Go Back");
		assertTrue(menu.game.getScreen() instanceof MainMenuScreen);

		// A fresh driver on the same dir loads the saved file, so these values prove the round
		// trip rather than the in-memory state.
		Settings read = new GameDriver(dir).game.resources.settings;
		assertEquals(1, read.themePack);
		assertEquals(0, read.cardPack);
		assertEquals(200, read.endGameThreshold);
	}

	@Test
	void aNameEmptyOnceStrippedTakesTheFallback() {
		GameDriver menu = openSettings(new GameDriver(dir));
		menu.tap(control("Your Name"));
		// " !?- " has no letters or digits left once stripped, so the name falls back to "Player".
		menu.app.answerTextInput(" !?- ");
		menu.tap("Go Back");
		assertNotNull(find("Player"));
	}

	@Test
	void proOnlyOptionStaysOffUntilThePurchaseIsMarked() {
		GameDriver menu = openSettings(new GameDriver(dir));
		menu.tap("GamePlay");
		scrollToTheEnd(menu);
		// Without the pro purchase, tapping the switch shows the upgrade message and leaves the
		// setting false.
		menu.tap(control(JOKER));
		assertNotNull(find("Only Available in Pro Version. Please upgrade"));
		assertFalse(menu.game.resources.settings.playWithJokerCard);
		menu.frames(1); // the message slides up off Go Back first
		menu.tap("Go Back");

		// (261, 82) opens the pro dialog on the main menu; Restore with nothing bought shows the
		// sorry message and leaves playRole false.
		menu.tap(261, 82);
		menu.tap("Restore Purchase");
		assertNotNull(find("Sorry! No previous purchase history found"));
		assertFalse(menu.game.resources.settings.playRole);
		menu.frames(1); // the message slides up off the pro button first
		// Marks the product as bought in the purchase manager, so the next Restore finds it and
		// sets playRole.
		menu.game.purchaseManager.markPurchasedForTest("yaniv_removeads");
		menu.tap(261, 82);
		menu.tap("Restore Purchase");
		assertTrue(menu.game.resources.settings.playRole);

		// Back in settings with playRole set, the same switch now turns the joker option on.
		openSettings(menu).tap("GamePlay");
		scrollToTheEnd(menu);
		menu.tap(control(JOKER));
		assertTrue(menu.game.resources.settings.playWithJokerCard);
	}
}
