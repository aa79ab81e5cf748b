/*
 * Tests of the first start: building a GameDriver loads assets and settings and shows the main
 * menu. Settings are written to the local directory on a first start and read on the next, and a
 * file that cannot be read gives way to defaults.
 */
package com.rennotor.yaniv.start;

import static org.junit.jupiter.api.Assertions.*;

import com.rennotor.yaniv.GameDriver;
import com.rennotor.yaniv.YanivGame;
import com.rennotor.yaniv.logic.SettingsStorage;
import com.rennotor.yaniv.models.Settings;
import com.rennotor.yaniv.screens.MainMenuScreen;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
	@TempDir
	Path dir;

	@Test
	void startLoadsTheAssetsAndGoesToTheMenu() {
		YanivGame game = new GameDriver(dir).game;
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		assertEquals(1, YanivGame.screenType);
		// The table background and the card pack's 53 textures prove the assets were really
		// loaded.
		assertEquals(1080, game.resources.theme.bg.getRegionWidth());
		assertEquals(53, game.resources.cardsPack.cardTextures.size());
		assertNotNull(game.resources.backCardImage);
		assertTrue(game.gameServices.isSignedIn());
	}

	@Test
	void defaultSettingsAreWrittenOnTheFirstStartAndReadOnTheNext() {
		Settings first = new GameDriver(dir).game.resources.settings;
		// Defaults, with the name "Guest", are saved at once on the first start.
		assertEquals("Guest", SettingsStorage.loadSettings().selfPlayerName);
		first.selfLevel = 7;
		SettingsStorage.saveSettings(first);
		assertEquals(7, new GameDriver(dir).game.resources.settings.selfLevel);
	}

	@Test
	void anUnreadableSettingsFileIsReplacedByDefaults() throws Exception {
		// Three bytes do not form readable settings, so the start goes on with defaults and saves
		// them.
		Files.write(dir.resolve("settings"), new byte[] {1, 2, 3});
		assertEquals(1, new GameDriver(dir).game.resources.settings.selfLevel);
		assertEquals("Guest", SettingsStorage.loadSettings().selfPlayerName);
	}
}
