package com.rennotor.yaniv;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rennotor.yaniv.coordinator.GameEventThread;
import com.rennotor.yaniv.desktop.DesktopLauncher;
import com.rennotor.yaniv.models.Card;
import com.rennotor.yaniv.models.GameEvents;
import com.rennotor.yaniv.models.GameState;
import com.rennotor.yaniv.screens.GameTableScreen;
import com.rennotor.yaniv.screens.MainMenuScreen;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/**
 * Test helper: one whole game loaded by its own class loader (GameState and Gdx are process-wide statics), driven by
 * named steps; a test's subclass adds its own steps, "frame" among them.
 */
public abstract class GameInOwnClassLoader implements Function<String, Object> {
	protected YanivGame game;
	protected TestApplication app;

	/** Loads the steps class in a class loader of its own, boots its game to the main menu and names the player. */
	@SuppressWarnings("unchecked")
	public static Function<String, Object> start(Class<? extends GameInOwnClassLoader> steps, String name) throws Exception {
		List<URL> urls = new ArrayList<>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
			urls.add(new File(entry).toURI().toURL());
		ClassLoader own = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader());
		Function<String, Object> side = (Function<String, Object>) own.loadClass(steps.getName()).getConstructor().newInstance();
		side.apply("boot");
		while (!(Boolean) side.apply("menu")) side.apply("frame");
		side.apply("name:" + name);
		return side;
	}

	/** Waits until done, stepping a frame of both games each time if frames is set. */
	public static void await(Function<String, Object> a, Function<String, Object> b, boolean frames, Supplier<Boolean> done) throws Exception {
		for (int i = 0; i < 3000 && !done.get(); i++) {
			if (frames) {
				a.apply("frame");
				b.apply("frame");
			}
			Thread.sleep(5);
		}
		assertTrue(done.get());
	}

	public Object apply(String step) {
		GameState state = GameState.getInstance();
		switch (step) {
			case "boot": game = DesktopLauncher.createGame(); app = new TestApplication(game, Path.of(System.getProperty("yaniv.localDir"))); return null;
			case "menu": return game.getScreen() instanceof MainMenuScreen;
			case "table": return game.getScreen() instanceof GameTableScreen;
			case "myTurn": return state.processNewEvent && state.currentPlayerIndex == state.selfPlayerIndex;
			case "move": { // what the table queues on throwing one card and drawing from the deck
				GameEvents move = new GameEvents();
				move.eventType = 7;
				move.eventPlayerIndex = state.selfPlayerIndex;
				move.cardsListData1 = new ArrayList<>(state.currentPlayers.get(state.selfPlayerIndex).cardsInHand.subList(0, 1));
				move.cardsListData2 = new ArrayList<>(state.currentChoiceCards);
				move.boolData1 = true;
				move.cardData1 = state.deck.cards.get(0);
				controller().queueEvent(move);
				return ids(move.cardsListData1);
			}
			case "leave": controller().shutdown(); game.setScreen(new MainMenuScreen(game)); return null; // Quit Game
			case "message": return game.getScreen() instanceof MainMenuScreen ? field(game.getScreen(), "message") : null;
			default: game.resources.settings.selfPlayerName = step.substring("name:".length()); return null;
		}
	}

	protected GameEventThread controller() {
		return (GameEventThread) field(game.getScreen(), "controller");
	}

	protected static String ids(List<Card> cards) {
		return cards.stream().map(c -> "" + c.getCardId()).collect(Collectors.joining(","));
	}

	protected static Object field(Object owner, String name) {
		try {
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException ex) {
			throw new IllegalStateException(ex);
		}
	}
}
