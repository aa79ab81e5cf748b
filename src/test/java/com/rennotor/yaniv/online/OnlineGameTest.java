/*
 * Integration tests for online play: a real GameServer on a loopback port and two complete games,
 * Ann and Bob, each loaded through its own class loader and driven by named steps. connect sets
 * the system properties before the server and games start, then waits until both report connected.
 * Each step string goes to Side.apply, which taps the game's screen, reads its fields by
 * reflection or delegates to the base class; await polls conditions across both games. A third
 * test drives OnlineCoordinator directly against a port where nothing listens, to check how a
 * time-out rolls back local state.
 */
package com.rennotor.yaniv.online;

import static com.rennotor.yaniv.GameInOwnClassLoader.await;
import static com.rennotor.yaniv.GameInOwnClassLoader.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.rennotor.yaniv.GameDriver;
import com.rennotor.yaniv.GameInOwnClassLoader;
import com.rennotor.yaniv.actors.PlayerBanner;
import com.rennotor.yaniv.coordinator.OnlineCoordinator;
import com.rennotor.yaniv.listeners.SocketManager;
import com.rennotor.yaniv.models.Card;
import com.rennotor.yaniv.models.Deck;
import com.rennotor.yaniv.models.GameEvents;
import com.rennotor.yaniv.models.GameState;
import com.rennotor.yaniv.models.Player;
import com.rennotor.yaniv.screens.GameTableScreen;
import com.rennotor.yaniv.screens.OnlineRoomScreen;
import com.rennotor.yaniv.server.GameServer;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The server stand-in on a loopback port and two whole games, each in its own class loader, playing through it. */
class OnlineGameTest {
    /**
     * Created by connect and stopped after each test; it stays null in the test that never calls
     * connect.
     */
    GameServer server;
    /**
     * Step functions into each game; every call runs inside that game's class loader.
     */
    Function<String, Object> ann, bob;

    /** Starts the server stand-in on a free loopback port and two games, and waits until both are connected to it. */
    void connect(Path dir) throws Exception {
        // Both properties are set before the server and games are created, so they are in place
        // when those read them.
        System.setProperty("yaniv.localDir", dir.toString());
        int port;
        // Binding port 0 lets the OS pick a free port; closing the socket releases it for
        // GameServer just below.
        try (ServerSocket free = new ServerSocket(0)) { port = free.getLocalPort(); }
        System.setProperty("yaniv.server.url", "http://localhost:" + port);
        server = new GameServer(port);
        server.start();
        ann = start(Side.class, "Ann");
        bob = start(Side.class, "Bob");
        // Both games must be connected before any step, or create and join would go out before the
        // socket is up.
        await(ann, bob, false, () -> (Boolean) ann.apply("connected") && (Boolean) bob.apply("connected"));
    }

    @AfterEach
    void stopServer() {
        // Guarded because a test may fail before connect, or not call it at all.
        if (server != null) server.stop();
    }

    @Test
    void createJoinStartMoveChatAndLeaveThroughTheServer(@TempDir Path dir) throws Exception {
        // Set before connect so the server is built with a deal delay of 100.
        System.setProperty("yaniv.server.dealDelay", "100");
        connect(dir);
        ann.apply("create");
        await(ann, bob, false, () -> ann.apply("code") != null);
        String code = (String) ann.apply("code");

        // zz1 is not a room Ann created, so the server answers that it does not exist.
        bob.apply("join:zz1");
        // the socket thread shows the alert before it clears the screen's loading flag
        await(ann, bob, false, () -> (Boolean) bob.apply("shown:Sorry, Room does not exist") && !(Boolean) bob.apply("loading"));
        bob.apply("join:" + code);
        // Waits for both sides: Bob shows Ann's code and Ann counts two players, so the start
        // below sees a full room.
        await(ann, bob, false, () -> code.equals(bob.apply("code")) && ann.apply("players").equals(2));
        assertEquals(7, bob.apply("callNumber")); // the creator's rule, not the joiner's own 5

        ann.apply("start");
        await(ann, bob, true, () -> (Boolean) ann.apply("table") && (Boolean) bob.apply("table"));
        // Whoever holds the first turn moves; the other must then see exactly the thrown cards as
        // the choice pile and get the turn.
        Function<String, Object> mover = (Boolean) ann.apply("myTurn") ? ann : bob, other = mover == ann ? bob : ann;
        await(ann, bob, true, () -> (Boolean) mover.apply("myTurn"));
        Object thrown = mover.apply("move");
        await(ann, bob, true, () -> other.apply("choice").equals(thrown) && (Boolean) other.apply("myTurn"));

        other.apply("chat");
        // Bob's or Ann's single "hello" shows on the other side as one PlayerBanner in the chat
        // list.
        await(ann, bob, true, () -> mover.apply("chats").equals(1));

        mover.apply("leave");
        // The leaving player's exit must reach the other through the server as a quit message.
        await(ann, bob, true, () -> other.apply("message") != null);
        assertTrue(((String) other.apply("message")).contains(" quit the game or is disconnected"));
    }

    @Test
    void aRefusedRoomLeavesTheScreenFreeToGoBack(@TempDir Path dir) throws Exception {
        connect(dir);
        // Both games seed their room-code generator alike, so Bob's first code repeats Ann's and
        // the server refuses it.
        ann.apply("sameCodes");
        bob.apply("sameCodes");
        ann.apply("create");
        await(ann, bob, false, () -> ann.apply("code") != null);
        bob.apply("create"); // the server refuses a second room under Ann's code
        await(ann, bob, true, () -> (Boolean) bob.apply("shown:Unable to create room. Please try again"));

        Thread.sleep(900); // past the create button's 800 ms double-tap guard
        // This create goes out after the guard, and back is tapped at once; reaching the menu
        // shows the refusal did not leave the screen locked.
        bob.apply("create");
        bob.apply("back");
        await(ann, bob, true, () -> (Boolean) bob.apply("menu"));
    }

    @Test
    void aTimeOutUndoesTheLatestOwnMoveOfTheTurn() throws Exception {
        // The socket is closed before connecting, so the port is free and no server answers on it.
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("yaniv.server.url", "http://localhost:" + free.getLocalPort()); // nothing answers there
        }
        SocketManager connection = new SocketManager();
        connection.connect();
        // The shared GameState is reset and filled by hand: seat 0 holds three cards, the deck two
        // and the choice pile one.
        GameState state = GameState.getInstance();
        state.hardReset();
        Player me = new Player();
        me.isActive = true;
        me.cardsInHand = new ArrayList<>(List.of(new Card(1, 2), new Card(1, 9), new Card(2, 9)));
        state.currentPlayers.put(0, me);
        state.deck = new Deck();
        state.deck.cards = new ArrayList<>(List.of(new Card(3, 4), new Card(4, 4)));
        state.currentChoiceCards.add(new Card(4, 13));
        OnlineCoordinator coordinator = new OnlineCoordinator(connection);
        coordinator.start();
        try {
            // Move one throws the two 9s onto the 13 and draws (3, 4), leaving {(1, 2), (3, 4)};
            // move two throws (1, 2) and draws (4, 4), leaving {(3, 4), (4, 4)}.
            coordinator.queueEvent(ownMove(List.of(new Card(1, 9), new Card(2, 9)), List.of(new Card(4, 13)), new Card(3, 4)));
            coordinator.queueEvent(ownMove(List.of(new Card(1, 2)), List.of(new Card(1, 9), new Card(2, 9)), new Card(4, 4)));
            GameEvents timedOut = new GameEvents();
            // Event type 13 is the time-out; the coordinator must undo only move two, so the hand
            // returns to {(1, 2), (3, 4)}.
            timedOut.eventType = 13;
            coordinator.queueEvent(timedOut);
            // Polling up to 10 seconds for the time-out event makes sure the coordinator has
            // handled it before the hand is checked.
            assertEquals(13, coordinator.pendingEvents.poll(10, TimeUnit.SECONDS).eventType);
            assertEquals(Set.of(new Card(1, 2), new Card(3, 4)), new HashSet<>(me.cardsInHand));
        } finally {
            // In finally so the coordinator thread ends even when an assertion fails.
            coordinator.shutdown();
        }
    }

    /** What the table queues on throwing these cards over the choice cards and drawing the deck's top card. */
    private static GameEvents ownMove(List<Card> thrown, List<Card> choice, Card drawn) {
        GameEvents move = new GameEvents();
        // Type 7 is the own-move event; boolData1 true marks the draw as taken from the deck, with
        // cardData1 the card drawn.
        move.eventType = 7;
        move.cardsListData1 = new ArrayList<>(thrown);
        move.cardsListData2 = new ArrayList<>(choice);
        move.boolData1 = true;
        move.cardData1 = drawn;
        return move;
    }

    /** One game, loaded by its own class loader; the test drives it through these steps. */
    public static class Side extends GameInOwnClassLoader {
        public Object apply(String step) {
            // Looked up on each call; because this class runs in the game's own loader, this
            // GameState belongs to this game alone.
            GameState state = GameState.getInstance();
            switch (step) {
                case "frame": app.frame(0.1f); return null;
                case "connected": return field(game.getScreen(), "connected");
                case "loading": return field(game.getScreen(), "loading");
                // The creator's call number is set to 7 just before Create Room, so the room
                // carries that rule.
                case "create": game.resources.settings.yanivCallNumber = 7; app.tap(360, 700); return null; // Create Room
                case "code": {
                    Object label = field(game.getScreen(), "roomNumberLabel");
                    // Returns null until the screen has a room label, so await can poll on it;
                    // otherwise strips the "Room Code - " prefix.
                    return label == null ? null : ((Label) label).getText().toString().substring("Room Code - ".length());
                }
                case "players": return state.totalPlayers;
                case "callNumber": return state.yanivCallNumber;
                case "start": app.tap(360, 920); return null; // Start Game
                case "back": app.tap(360, 1002); return null; // Go Back
                case "sameCodes": { // room codes drawn from one seed
                    try {
                        java.lang.reflect.Field random = OnlineRoomScreen.class.getDeclaredField("random");
                        random.setAccessible(true);
                        // A fixed seed makes the screen's room codes repeat in the same order in
                        // both games.
                        random.set(game.getScreen(), new java.util.Random(7));
                    } catch (ReflectiveOperationException ex) {
                        throw new IllegalStateException(ex);
                    }
                    return null;
                }
                // Card ids, so the two games can compare the choice pile across class loaders.
                case "choice": return ids(state.currentChoiceCards);
                case "chat": { // the chat panel's Send Message
                    try {
                        // sendChat is private, so it is reached by reflection, as the Send button
                        // would call it.
                        java.lang.reflect.Method send = GameTableScreen.class.getDeclaredMethod("sendChat", String.class);
                        send.setAccessible(true);
                        send.invoke(game.getScreen(), "hello");
                    } catch (ReflectiveOperationException ex) {
                        throw new IllegalStateException(ex);
                    }
                    return null;
                }
                // Counts only PlayerBanner children of the chat list, one per message shown.
                case "chats": return count((Group) ((ScrollPane) field(game.getScreen(), "chatScroll")).getActor());
                default:
                    if (step.startsWith("join:")) { // Join Room, then the code typed into the prompt
                        app.tap(360, 800);
                        app.answerTextInput(step.substring(5));
                        return null;
                    }
                    if (step.startsWith("shown:")) return GameDriver.find(step.substring(6)) != null;
                    // Steps not handled here go to the base class; after a name step the game is
                    // switched to the online room screen.
                    Object result = super.apply(step);
                    if (step.startsWith("name:")) game.setScreen(new OnlineRoomScreen(game));
                    return result;
            }
        }

        private static int count(Group group) {
            int n = 0;
            for (Actor a : group.getChildren()) n += a instanceof PlayerBanner ? 1 : 0;
            return n;
        }
    }
}
