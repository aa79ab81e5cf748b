package com.rennotor.yaniv.local;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.backend.StandInApplication;
import com.rennotor.yaniv.YanivGame;
import com.rennotor.yaniv.coordinator.GameEventThread;
import com.rennotor.yaniv.desktop.DesktopLauncher;
import com.rennotor.yaniv.models.Card;
import com.rennotor.yaniv.models.GameEvents;
import com.rennotor.yaniv.models.GameState;
import com.rennotor.yaniv.models.Player;
import com.rennotor.yaniv.screens.GameTableScreen;
import com.rennotor.yaniv.screens.LocalMultiplayerSetupScreen;
import com.rennotor.yaniv.screens.MainMenuScreen;
import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Host and guest are two whole games, each in its own class loader (GameState and Gdx are process-wide statics). */
class LocalMultiplayerTest {

    @Test
    void guestJoinsSeesMovesAndLeavingEndsHostGame(@TempDir Path dir) throws Exception {
        System.setProperty("yaniv.localDir", dir.toString());
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("yaniv.local.port", "" + free.getLocalPort());
        }
        Function<String, Object> host = side("Avi"), guest = side("Dana");
        host.apply("host");
        guest.apply("join");
        await(host, guest, () -> host.apply("listed").equals("Dana"));

        host.apply("start");
        await(host, guest, () -> (Boolean) host.apply("table") && (Boolean) guest.apply("table"));

        await(host, guest, () -> (Boolean) host.apply("myTurn"));
        Object thrown = host.apply("move");
        await(host, guest, () -> guest.apply("choice").equals(thrown));
        await(host, guest, () -> (Boolean) guest.apply("myTurn"));
        Object thrownByGuest = guest.apply("move");
        await(host, guest, () -> host.apply("choice").equals(thrownByGuest));

        guest.apply("leave");
        await(host, guest, () -> host.apply("message") != null);
        assertEquals("Player named Dana got disconnected from you due to network issues. Therefore the game has ended abruptly.", host.apply("message"));
    }

    @SuppressWarnings("unchecked")
    private static Function<String, Object> side(String name) throws Exception {
        List<URL> urls = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
            urls.add(new File(entry).toURI().toURL());
        ClassLoader own = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader());
        Function<String, Object> side = (Function<String, Object>) own.loadClass(Side.class.getName()).getConstructor().newInstance();
        side.apply("boot");
        while (!(Boolean) side.apply("menu")) side.apply("frame");
        side.apply("name:" + name);
        return side;
    }

    private static void await(Function<String, Object> host, Function<String, Object> guest, Supplier<Boolean> done) throws Exception {
        for (int i = 0; i < 3000 && !done.get(); i++) {
            host.apply("frame");
            guest.apply("frame");
            Thread.sleep(5);
        }
        assertTrue(done.get());
    }

    /** One game, loaded by its own class loader; the test drives it through these steps. */
    public static class Side implements Function<String, Object> {
        YanivGame game;
        StandInApplication app;

        @SuppressWarnings("unchecked")
        public Object apply(String step) {
            GameState state = GameState.getInstance();
            switch (step) {
                case "boot": game = DesktopLauncher.createGame(); app = new StandInApplication(game); return null;
                case "frame": app.frame(0.25f); return null;
                case "menu": return game.getScreen() instanceof MainMenuScreen;
                case "host": case "join": game.a(new LocalMultiplayerSetupScreen(game, step.equals("host"))); return null;
                case "listed": return ((List<Player>) field(game.getScreen(), "connectedPlayers")).stream().map(p -> p.playerName).collect(Collectors.joining(","));
                case "start": app.tap(360, 900); return null;
                case "table": return game.getScreen() instanceof GameTableScreen;
                case "myTurn": return state.processNewEvent && state.currentPlayerIndex == state.selfPlayerIndex;
                case "choice": return state.processNewEvent ? ids(state.currentChoiceCards) : ""; // read while the coordinator waits
                case "message": return game.getScreen() instanceof MainMenuScreen ? field(game.getScreen(), "message") : null;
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
                case "leave": controller().shutdown(); game.a(new MainMenuScreen(game)); return null; // Quit Game
                default: game.resources.settings.selfPlayerName = step.substring(5); return null;
            }
        }

        private GameEventThread controller() {
            return (GameEventThread) field(game.getScreen(), "controller");
        }

        private static String ids(List<Card> cards) {
            return cards.stream().map(c -> "" + c.getCardId()).collect(Collectors.joining(","));
        }

        private static Object field(Object owner, String name) {
            try {
                Field f = owner.getClass().getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
