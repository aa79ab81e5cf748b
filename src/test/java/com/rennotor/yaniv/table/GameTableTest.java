/*
 * UI tests of single play against one computer player on the 720x1280 screen. Each test opens a
 * two-player table from the main menu with a call number of 100, then waits until seat 0's hand
 * and the deck are ready for taps. The table runs a GameLoop thread the test does not hold, so
 * teardown finds every GameLoop among live threads and stops it. Tests tap cards and the deck and
 * read GameState to check moves, refused throws, the round's settlement and quitting.
 */
package com.rennotor.yaniv.table;

import static com.rennotor.yaniv.GameDriver.actors;
import static com.rennotor.yaniv.GameDriver.find;
import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.rennotor.yaniv.GameDriver;
import com.rennotor.yaniv.actors.CardActor;
import com.rennotor.yaniv.coordinator.GameLoop;
import com.rennotor.yaniv.logic.HandValidator;
import com.rennotor.yaniv.models.Card;
import com.rennotor.yaniv.models.GameState;
import com.rennotor.yaniv.models.Player;
import com.rennotor.yaniv.screens.GameTableScreen;
import com.rennotor.yaniv.screens.MainMenuScreen;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Single player against the computer, from the main menu, through touches on the 720x1280 screen. */
class GameTableTest {
	@TempDir
	Path dir;
	GameDriver table;
	GameState state;

	@BeforeEach
	void openTwoPlayerTable() {
		table = new GameDriver(dir);
		table.game.resources.settings.yanivCallNumber = 100; // so the computer calls Yaniv on its first turn
		table.tap(360, 847); // Single Player
		table.tap("Accept"); // ad consent, asked first
		// The second tap on Single Player, once consent is given, opens the player count choice.
		table.tap(360, 847);
		table.tap("Two Players");
		assertTrue(table.game.getScreen() instanceof GameTableScreen);
		state = GameState.getInstance();
	}

	@AfterEach
	void stopCoordinator() throws InterruptedException {
		// The screen starts its own GameLoop; stopping every one found keeps a loop from running
		// into the next test.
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
		// The deck's top card is noted before the tap, so the draw can be checked by identity.
		Card thrown = self.cardsInHand.get(0), drawn = state.deck.pickForPreview();
		tapCard(thrown);
		table.tap(557, 463); // deck card
		table.until(() -> state.currentPlayerIndex == 1);
		assertEquals(List.of(thrown), state.currentChoiceCards);
		assertTrue(self.cardsInHand.contains(drawn));
		assertEquals(5, self.cardsInHand.size());
		// Hand totals are read once seat 1 holds the turn, before the computer's Yaniv settles the
		// round.
		int selfHand = self.currentTotalinHand, computerHand = computer.currentTotalinHand;
		table.until(() -> find("Play Next Round") != null);
		// Asaf when seat 0's hand is no higher than the caller's: the computer then scores its
		// hand plus 30.
		boolean asaf = selfHand <= computerHand;
		assertEquals(asaf ? 0 : selfHand, self.totalScore);
		assertEquals(asaf ? computerHand + 30 : 0, computer.totalScore);
		assertEquals(asaf, find("Asaf !") != null);
		table.tap("Play Next Round");
		// The next round starts with seat 0 dealing and one round score recorded.
		table.until(() -> state.dealerIndex == 0 && self.roundScores.size() == 1);
	}

	@Test
	void anInvalidThrowIsRefusedAndLeavesTheHandAsItWas() {
		waitForOwnTurn();
		List<Card> hand = new ArrayList<>(state.currentPlayers.get(0).cardsInHand);
		int[] played = {0};
		// A proxy Sound counts calls to play, so the test can see the invalid-throw sound played
		// once.
		table.game.resources.invalidSeqSound = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class},
				(proxy, method, args) -> method.getName().equals("play") ? (long) ++played[0] : null);
		List<Card> pair = invalidPair(hand);
		tapCard(pair.get(0));
		tapCard(pair.get(1));
		table.tap(557, 463); // deck card
		// Half a second lets the refusal, its sound and the cards' return run out.
		table.frames(0.5f);
		assertEquals(1, played[0]);
		assertNotNull(find("Selected cards to throw is invalid"));
		assertEquals(hand, state.currentPlayers.get(0).cardsInHand);
		assertEquals(0, state.currentPlayerIndex);
		// Every hand card must be unlocked and back at its original height, not left raised as
		// selected.
		for (CardActor card : handCards()) {
			assertFalse(card.locked);
			assertEquals(card.originalY, card.getY());
		}
	}

	@Test
	void quittingFromThePauseDialogStopsTheCoordinatorAndReturnsToTheMenu() throws InterruptedException {
		Thread loop = null;
		// The live loop is found before quitting, so the test can check that it ends.
		for (Thread t : Thread.getAllStackTraces().keySet()) if (t instanceof GameLoop && t.isAlive()) loop = t;
		table.tap(670, 1230); // close button
		assertTrue(state.isGamePaused);
		table.tap("Resume");
		assertFalse(state.isGamePaused);
		// The Back key pauses just as the close button does.
		table.app.keyDown(Input.Keys.BACK);
		assertTrue(state.isGamePaused);
		table.tap("Quit Game");
		assertTrue(table.game.getScreen() instanceof MainMenuScreen);
		loop.join(5000);
		assertFalse(loop.isAlive());
	}

	private void waitForOwnTurn() {
		// Seat 0's turn alone is not enough: all five hand cards must have settled and a card
		// actor at originalX 500 must hold a card and a listener before taps can work.
		table.until(() -> state.currentPlayerIndex == 0 && handCards().size() == 5
				&& handCards().stream().allMatch(c -> c.getX() == c.originalX && c.getY() == c.originalY)
				&& actors().stream().anyMatch(a -> a instanceof CardActor && ((CardActor) a).originalX == 500
						&& ((CardActor) a).card != null && a.getListeners().size > 0));
	}

	private List<Card> invalidPair(List<Card> hand) {
		HandValidator validator = new HandValidator();
		for (Card a : hand)
			for (Card b : hand) {
				List<Card> pair = List.of(a, b);
				// Distinct by identity; the pair must be neither a set nor a run under the current
				// Q-K-A rule, otherwise the test fails.
				if (a != b && !validator.isSet(new ArrayList<>(pair)) && !validator.isValidGroup(new ArrayList<>(pair), state.allowQKA)) return pair;
			}
		return fail("no invalid pair in " + hand);
	}

	private List<CardActor> handCards() {
		List<CardActor> cards = new ArrayList<>();
		for (Actor a : actors())
			if (a instanceof CardActor && a.getListeners().size > 0 && a.getListeners().get(0) instanceof ActorGestureListener) cards.add((CardActor) a);
		return cards;
	}

	private void tapCard(Card card) {
		// Cards are matched by identity with the model card; 0.3 seconds lets the selection move
		// finish.
		for (CardActor a : handCards()) if (a.card == card) table.tap(a);
		table.frames(0.3f);
	}
}
