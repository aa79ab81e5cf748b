/*
 * Boots the game fresh to the main menu in a temporary folder. It checks the menu's labels and hit
 * areas, the round trip to the about screen, a profile picture choice surviving a restart, and the
 * back key asking the app to exit.
 */
package com.rennotor.yaniv.menu;

import static com.rennotor.yaniv.GameDriver.find;
import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.rennotor.yaniv.GameDriver;
import com.rennotor.yaniv.screens.AboutScreen;
import com.rennotor.yaniv.screens.MainMenuScreen;
import com.rennotor.yaniv.screens.ProfilePickerScreen;
import java.lang.reflect.Field;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainMenuTest {
	/**
	 * JUnit gives each test a new folder, so every test starts with no saved settings.
	 */
	@TempDir
	Path dir;

	@Test
	void menuShowsThePlayerAndItsButtonsAfterLoading() {
		GameDriver menu = new GameDriver(dir);
		assertTrue(menu.game.getScreen() instanceof MainMenuScreen);
		assertNotNull(find("Guest"));
		assertNotNull(find("LEVEL: 1"));
		assertNotNull(find("POINTS: 0"));
		// Android layout: ring, the five mode/settings/leaderboard rows, then about, pro, privacy and feedback.
		float[][] buttons = {{360, 1150}, {360, 278}, {360, 420}, {360, 562}, {360, 704}, {360, 846}, {67, 82}, {261, 82}, {457, 82}, {649, 82}};
		Stage stage = (Stage) Gdx.input.getInputProcessor();
		// hit with touchable set to true returns the deepest touchable actor at the point.
		// clickable climbs its parents because the listener may sit on the button rather than on
		// the image or label that is hit.
		for (float[] b : buttons) assertTrue(clickable(stage.getRoot().hit(b[0], b[1], true)), b[0] + "," + b[1]);
	}

	private static boolean clickable(Actor actor) {
		for (Actor a = actor; a != null; a = a.getParent())
			for (Object l : a.getListeners()) if (l instanceof ClickListener) return true;
		return false;
	}

	@Test
	void aboutOpensAndGoBackReturns() {
		GameDriver menu = new GameDriver(dir);
		// (67, 82) is the first bottom-row button, which the layout comment names about.
		menu.tap(67, 82);
		assertTrue(menu.game.getScreen() instanceof AboutScreen);
		assertNotNull(find("How To Play"));
		menu.tap("Go Back");
		assertTrue(menu.game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	void pickedProfilePictureIsSavedAndSurvivesARestart() throws ReflectiveOperationException {
		GameDriver menu = new GameDriver(dir);
		menu.tap(360, 1150);
		assertTrue(menu.game.getScreen() instanceof ProfilePickerScreen);
		Field background = ProfilePickerScreen.class.getDeclaredField("background");
		background.setAccessible(true);
		assertTrue(GameDriver.actors().contains(background.get(menu.game.getScreen())));
		// The test expects this tap to pick profile picture 5.
		menu.tap(505, 731);
		menu.tap("Go Back");
		assertTrue(menu.game.getScreen() instanceof MainMenuScreen);

		// A second game on the same folder reads what the first one saved.
		GameDriver restarted = new GameDriver(dir);
		assertTrue(restarted.game.resources.settings.customProfilePicSelected);
		assertEquals(5, restarted.game.resources.settings.playerProfilePic);
	}

	@Test
	void backKeyOnTheMenuLeavesTheGame() {
		GameDriver menu = new GameDriver(dir);
		// TestApplication records Gdx.app.exit as an exit request instead of quitting.
		menu.app.keyDown(Input.Keys.BACK);
		assertTrue(menu.app.isExitRequested());
	}
}
