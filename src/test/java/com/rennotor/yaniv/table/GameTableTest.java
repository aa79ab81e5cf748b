package com.rennotor.yaniv.table;

import static org.junit.jupiter.api.Assertions.*;

import b.a.a.v.a.b_2;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backend.StandInApplication;
import com.rennotor.yaniv.YanivGame;
import com.rennotor.yaniv.actors.CardActor;
import com.rennotor.yaniv.coordinator.GameLoop;
import com.rennotor.yaniv.desktop.DesktopLauncher;
import com.rennotor.yaniv.logic.HandValidator;
import com.rennotor.yaniv.models.Card;
import com.rennotor.yaniv.models.GameState;
import com.rennotor.yaniv.models.Player;
import com.rennotor.yaniv.screens.GameTableScreen;
import com.rennotor.yaniv.screens.MainMenuScreen;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Single player against the computer, from the main menu, through touches on the 720x1280 screen. */
class GameTableTest {
	@TempDir
	Path dir;
	YanivGame game;
	StandInApplication app;
	GameState state;

	@BeforeEach
	void openTwoPlayerTable() {
		System.setProperty("yaniv.localDir", dir.toString());
		game = DesktopLauncher.createGame();
		app = new StandInApplication(game);
		until(() -> game.getScreen() instanceof MainMenuScreen);
		game.resources.settings.yanivCallNumber = 100; // so the computer calls Yaniv on its first turn
		app.tap(360, 433); // Single Player
		tap("Accept"); // ad consent, asked first
		app.tap(360, 433);
		tap("Two Players");
		assertTrue(game.getScreen() instanceof GameTableScreen);
		state = GameState.getInstance();
	}

	@AfterEach
	void stopCoordinator() throws InterruptedException {
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof GameLoop) {
				((GameLoop) t).shutdown();
				t.join(5000);
			}
	}

	@Test
	void seatZeroThrowsDrawsAndTheComputersYanivSettlesTheRound() {
		waitForOwnTurn();
		Player self = state.currentPlayers.get(0), computer = state.currentPlayers.get(1);
		Card thrown = self.cardsInHand.get(0), drawn = state.deck.pickForPreview();
		tapCard(thrown);
		app.tap(557, 817); // deck card
		until(() -> state.currentPlayerIndex == 1);
		assertEquals(List.of(thrown), state.currentChoiceCards);
		assertTrue(self.cardsInHand.contains(drawn));
		assertEquals(5, self.cardsInHand.size());
		int selfHand = self.currentTotalinHand, computerHand = computer.currentTotalinHand;
		until(() -> find("Play Next Round") != null);
		boolean asaf = selfHand <= computerHand;
		assertEquals(asaf ? 0 : selfHand, self.totalScore);
		assertEquals(asaf ? computerHand + 30 : 0, computer.totalScore);
		assertEquals(asaf, find("Asaf !").getParent().isVisible());
		tap("Play Next Round");
		until(() -> state.dealerIndex == 0 && self.roundScores.size() == 1);
	}

	@Test
	void anInvalidThrowIsRefusedAndLeavesTheHandAsItWas() {
		waitForOwnTurn();
		List<Card> hand = new ArrayList<>(state.currentPlayers.get(0).cardsInHand);
		int[] played = {0};
		game.resources.invalidSeqSound = new b.a.a.p.b_2() {
			public long c() {
				return ++played[0];
			}
		};
		List<Card> pair = invalidPair(hand);
		tapCard(pair.get(0));
		tapCard(pair.get(1));
		app.tap(557, 817); // deck card
		frames(0.5f);
		assertEquals(1, played[0]);
		assertNotNull(find("Selected cards to throw is invalid"));
		assertEquals(hand, state.currentPlayers.get(0).cardsInHand);
		assertEquals(0, state.currentPlayerIndex);
		for (CardActor card : handCards()) {
			assertFalse(card.locked);
			assertEquals(card.originalY, card.C());
		}
	}

	@Test
	void quittingFromThePauseDialogStopsTheCoordinatorAndReturnsToTheMenu() throws InterruptedException {
		Thread loop = null;
		for (Thread t : Thread.getAllStackTraces().keySet()) if (t instanceof GameLoop && t.isAlive()) loop = t;
		app.tap(670, 50); // close button
		assertTrue(state.isGamePaused);
		tap("Resume");
		assertFalse(state.isGamePaused);
		app.keyDown(4); // back key
		assertTrue(state.isGamePaused);
		tap("Quit Game");
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		loop.join(5000);
		assertFalse(loop.isAlive());
	}

	private void waitForOwnTurn() {
		until(() -> state.currentPlayerIndex == 0 && handCards().size() == 5
				&& handCards().stream().allMatch(c -> c.B() == c.originalX && c.C() == c.originalY)
				&& actors().stream().anyMatch(a -> a instanceof CardActor && ((CardActor) a).originalX == 500
						&& ((CardActor) a).card != null && a.getListeners().c > 0));
	}

	private List<Card> invalidPair(List<Card> hand) {
		HandValidator validator = new HandValidator();
		for (Card a : hand)
			for (Card b : hand) {
				List<Card> pair = List.of(a, b);
				if (a != b && !validator.isSet(new ArrayList<>(pair)) && !validator.isValidGroup(new ArrayList<>(pair), state.allowQKA)) return pair;
			}
		return fail("no invalid pair in " + hand);
	}

	private List<CardActor> handCards() {
		List<CardActor> cards = new ArrayList<>();
		for (b_2 a : actors())
			if (a instanceof CardActor && a.getListeners().c > 0 && a.getListeners().get(0) instanceof b.a.a.v.a.l.a_2) cards.add((CardActor) a);
		return cards;
	}

	private void tapCard(Card card) {
		for (CardActor a : handCards()) if (a.card == card) tapActor(a);
		frames(0.3f);
	}

	private void tap(String text) {
		b_2 actor = find(text);
		assertNotNull(actor, text);
		tapActor(actor);
	}

	private void tapActor(b_2 actor) {
		float x = actor.A() / 2, y = actor.o() / 2;
		for (b_2 a = actor; a != null; a = a.getParent()) {
			x += a.B();
			y += a.C();
		}
		app.tap((int) x, (int) (1280 - y));
		app.frame(1 / 60f);
	}

	private b_2 find(String text) {
		for (b_2 a : actors()) {
			if (a instanceof b.a.a.v.a.k.q && text.equals(((b.a.a.v.a.k.q) a).f0().getText().toString())) return a;
			if (a instanceof b.a.a.v.a.k.h && text.equals(((b.a.a.v.a.k.h) a).getText().toString())) return a;
		}
		return null;
	}

	private List<b_2> actors() {
		List<b_2> all = new ArrayList<>();
		collect(((b.a.a.v.a.h) Gdx.d.processor).getRoot(), all);
		return all;
	}

	private void collect(b.a.a.v.a.e group, List<b_2> all) {
		for (b_2 a : group.O()) {
			all.add(a);
			if (a instanceof b.a.a.v.a.e) collect((b.a.a.v.a.e) a, all);
		}
	}

	private void frames(float seconds) {
		for (int i = 0; i < seconds * 10; i++) app.frame(0.1f);
	}

	private void until(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
			app.frame(0.1f); // coarse frames keep the test short; animations still end where they should
			try {
				Thread.sleep(3);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
