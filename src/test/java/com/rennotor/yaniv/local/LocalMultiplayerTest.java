/*
 * Plays a two-player local game end to end. A host and a guest boot to the menu and meet through
 * the local setup screen on a free port, and each test then drives them by step names while
 * stepping frames of both games. The checks cover a move by each side reaching the other, a Yaniv
 * call scoring alike on both sides, and each side being told when the other leaves.
 */
package com.rennotor.yaniv.local;

import static com.rennotor.yaniv.GameInOwnClassLoader.await;
import static com.rennotor.yaniv.GameInOwnClassLoader.start;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.rennotor.yaniv.GameInOwnClassLoader;
import com.rennotor.yaniv.models.Card;
import com.rennotor.yaniv.models.GameEvents;
import com.rennotor.yaniv.models.GameState;
import com.rennotor.yaniv.models.Player;
import com.rennotor.yaniv.screens.LocalMultiplayerSetupScreen;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Host and guest are two whole games, each in its own class loader (GameState and Gdx are process-wide statics). */
class LocalMultiplayerTest {
    /**
     * Each field is typed as Function, an interface from the JDK that the test and both loaders
     * share, because Side is a different class in each loader.
     */
    Function<String, Object> host, guest;

    /** Starts host and guest on a free port and waits until the host's setup screen lists the guest. */
    void connect(Path dir) throws Exception {
        // Set before start, since boot reads it; both games share this folder.
        System.setProperty("yaniv.localDir", dir.toString());
        // Port 0 asks the system for a free port, and the socket closes at once so that a game can
        // bind it.
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("yaniv.local.port", "" + free.getLocalPort());
        }
        host = start(Side.class, "Avi");
        guest = start(Side.class, "Dana");
        host.apply("host");
        guest.apply("join");
        // Each await polls at most 3000 times before failing.
        await(host, guest, true, () -> host.apply("listed").equals("Dana"));
    }

    @Test
    void guestJoinsSeesMovesAndLeavingEndsHostGame(@TempDir Path dir) throws Exception {
        connect(dir);

        host.apply("start");
        await(host, guest, true, () -> (Boolean) host.apply("table") && (Boolean) guest.apply("table"));

        await(host, guest, true, () -> (Boolean) host.apply("myTurn"));
        Object thrown = host.apply("move");
        // thrown holds the comma-joined id of the card the host threw, so the guest's choice must
        // hold exactly that card.
        await(host, guest, true, () -> guest.apply("choice").equals(thrown));
        await(host, guest, true, () -> (Boolean) guest.apply("myTurn"));
        Object thrownByGuest = guest.apply("move");
        await(host, guest, true, () -> host.apply("choice").equals(thrownByGuest));

        // the host calls Yaniv on 5 against the guest's 5: the guest scores 0, the host its 5 plus 30
        await(host, guest, true, () -> (Boolean) host.apply("myTurn"));
        // Each class loader has its own GameState, so the hands are set on both sides before the
        // call.
        host.apply("tie");
        guest.apply("tie");
        host.apply("yaniv");
        // Scores are read in each side's player map order and must match on both sides.
        await(host, guest, true, () -> host.apply("scores").equals("35,0") && guest.apply("scores").equals("35,0"));

        guest.apply("leave");
        // leave shuts the guest's coordinator and returns it to the menu, which the host reports
        // as a network disconnect.
        await(host, guest, true, () -> host.apply("message") != null);
        assertEquals("Player named Dana got disconnected from you due to network issues. Therefore the game has ended abruptly.", host.apply("message"));
    }

    @Test
    void guestIsToldWhenTheHostLeavesTheSetup(@TempDir Path dir) throws Exception {
        connect(dir);

        host.apply("back");
        await(host, guest, true, () -> "You have been disconnected !".equals(guest.apply("message")));
    }

    /** One game, loaded by its own class loader; the test drives it through these steps. */
    public static class Side extends GameInOwnClassLoader {
        @SuppressWarnings("unchecked")
        public Object apply(String step) {
            GameState state = GameState.getInstance();
            switch (step) {
                case "frame": app.frame(0.25f); return null;
                case "host": case "join": game.setScreen(new LocalMultiplayerSetupScreen(game, step.equals("host"))); return null;
                case "listed": return ((List<Player>) field(game.getScreen(), "connectedPlayers")).stream().map(p -> p.playerName).collect(Collectors.joining(","));
                // Screen point (360, 900) with y down, where the host's start button is expected.
                case "start": app.tap(360, 900); return null;
                case "back": app.tap(360, 1002); return null; // Go Back
                case "tie": { // every hand a single five
                    // suit counts up, so each active hand gets a five of a different color and the
                    // cards stay distinct; each total is then 5.
                    int suit = 1;
                    for (Player p : state.currentPlayers.values())
                        if (p.isActive) {
                            p.cardsInHand = new ArrayList<>(List.of(new Card(suit++, 5)));
                            p.updateTotalCountInHand(true);
                        }
                    return null;
                }
                case "yaniv": { // what the table queues on the Yaniv button
                    GameEvents yaniv = new GameEvents();
                    yaniv.eventType = 8;
                    yaniv.eventPlayerIndex = state.selfPlayerIndex;
                    controller().queueEvent(yaniv);
                    return null;
                }
                case "scores": return state.currentPlayers.values().stream().filter(p -> p.isActive).map(p -> "" + p.totalScore).collect(Collectors.joining(","));
                // Otherwise it returns an empty string, so an await comparing ids can only succeed
                // once the coordinator is waiting.
                case "choice": return state.processNewEvent ? ids(state.currentChoiceCards) : ""; // read while the coordinator waits
                default: return super.apply(step);
            }
        }
    }
}
