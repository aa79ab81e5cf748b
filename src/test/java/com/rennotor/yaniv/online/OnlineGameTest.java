package com.rennotor.yaniv.online;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import b.a.a.v.a.b_2;
import b.a.a.v.a.e;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backend.StandInApplication;
import com.rennotor.yaniv.YanivGame;
import com.rennotor.yaniv.actors.PlayerBanner;
import com.rennotor.yaniv.coordinator.GameEventThread;
import com.rennotor.yaniv.desktop.DesktopLauncher;
import com.rennotor.yaniv.models.Card;
import com.rennotor.yaniv.models.GameEvents;
import com.rennotor.yaniv.models.GameState;
import com.rennotor.yaniv.screens.GameTableScreen;
import com.rennotor.yaniv.screens.MainMenuScreen;
import com.rennotor.yaniv.screens.OnlineRoomScreen;
import com.rennotor.yaniv.server.GameServer;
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

/** The server stand-in on a loopback port and two whole games, each in its own class loader, playing through it. */
class OnlineGameTest {

    @Test
    void createJoinStartMoveChatAndLeaveThroughTheServer(@TempDir Path dir) throws Exception {
        System.setProperty("yaniv.localDir", dir.toString());
        System.setProperty("yaniv.server.dealDelay", "100");
        int port;
        try (ServerSocket free = new ServerSocket(0)) { port = free.getLocalPort(); }
        System.setProperty("yaniv.server.url", "http://localhost:" + port);
        GameServer server = new GameServer(port);
        server.start();
        try {
            Function<String, Object> ann = side("Ann"), bob = side("Bob");
            await(ann, bob, false, () -> (Boolean) ann.apply("connected") && (Boolean) bob.apply("connected"));
            ann.apply("create");
            await(ann, bob, false, () -> ann.apply("code") != null);
            String code = (String) ann.apply("code");

            bob.apply("join:zz1");
            await(ann, bob, false, () -> (Boolean) bob.apply("shown:Sorry, Room does not exist"));
            bob.apply("join:" + code);
            await(ann, bob, false, () -> code.equals(bob.apply("code")) && ann.apply("players").equals(2));
            assertEquals(7, bob.apply("callNumber")); // the creator's rule, not the joiner's own 5

            ann.apply("start");
            await(ann, bob, true, () -> (Boolean) ann.apply("table") && (Boolean) bob.apply("table"));
            Function<String, Object> mover = (Boolean) ann.apply("myTurn") ? ann : bob, other = mover == ann ? bob : ann;
            await(ann, bob, true, () -> (Boolean) mover.apply("myTurn"));
            Object thrown = mover.apply("move");
            await(ann, bob, true, () -> other.apply("choice").equals(thrown) && (Boolean) other.apply("myTurn"));

            other.apply("chat");
            await(ann, bob, true, () -> mover.apply("chats").equals(1));

            mover.apply("leave");
            await(ann, bob, true, () -> other.apply("message") != null);
            assertTrue(((String) other.apply("message")).contains(" quit the game or is disconnected"));
        } finally {
            server.stop();
        }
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

    /** Lobby replies change the screen on the socket thread, so frames run only once the table is up. */
    private static void await(Function<String, Object> a, Function<String, Object> b, boolean frames, Supplier<Boolean> done) throws Exception {
        for (int i = 0; i < 3000 && !done.get(); i++) {
            if (frames) {
                a.apply("frame");
                b.apply("frame");
            }
            Thread.sleep(5);
        }
        assertTrue(done.get());
    }

    /** One game, loaded by its own class loader; the test drives it through these steps. */
    public static class Side implements Function<String, Object> {
        YanivGame game;
        StandInApplication app;

        public Object apply(String step) {
            GameState state = GameState.getInstance();
            switch (step) {
                case "boot": game = DesktopLauncher.createGame(); app = new StandInApplication(game); return null;
                case "frame": app.frame(0.1f); return null;
                case "menu": return game.getScreen() instanceof MainMenuScreen;
                case "connected": return field(game.getScreen(), "connected");
                case "create": game.resources.settings.yanivCallNumber = 7; app.tap(360, 700); return null; // Create Room
                case "code": {
                    Object label = field(game.getScreen(), "roomNumberLabel");
                    return label == null ? null : ((b.a.a.v.a.k.h) label).getText().toString().substring("Room Code - ".length());
                }
                case "players": return state.totalPlayers;
                case "callNumber": return state.yanivCallNumber;
                case "start": app.tap(360, 920); return null; // Start Game
                case "table": return game.getScreen() instanceof GameTableScreen;
                case "myTurn": return state.processNewEvent && state.currentPlayerIndex == state.selfPlayerIndex;
                case "choice": return ids(state.currentChoiceCards);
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
                case "chat": { // the chat panel's Send Message
                    try {
                        java.lang.reflect.Method send = GameTableScreen.class.getDeclaredMethod("sendChat", String.class);
                        send.setAccessible(true);
                        send.invoke(game.getScreen(), "hello");
                    } catch (ReflectiveOperationException ex) {
                        throw new IllegalStateException(ex);
                    }
                    return null;
                }
                case "chats": return count((e) ((b.a.a.v.a.k.k) field(game.getScreen(), "chatScroll")).V());
                case "leave": controller().shutdown(); game.a(new MainMenuScreen(game)); return null; // Quit Game
                case "message": return game.getScreen() instanceof MainMenuScreen ? field(game.getScreen(), "message") : null;
                default:
                    if (step.startsWith("join:")) { // Join Room, then the code typed into the prompt
                        app.tap(360, 800);
                        app.answerTextInput(step.substring(5));
                    } else if (step.startsWith("shown:")) {
                        return shown(((b.a.a.v.a.h) Gdx.d.processor).getRoot(), step.substring(6));
                    } else {
                        game.resources.settings.selfPlayerName = step.substring(5);
                        game.a(new OnlineRoomScreen(game));
                    }
                    return null;
            }
        }

        private GameEventThread controller() {
            return (GameEventThread) field(game.getScreen(), "controller");
        }

        private static String ids(List<Card> cards) {
            return cards.stream().map(c -> "" + c.getCardId()).collect(Collectors.joining(","));
        }

        private static boolean shown(e group, String text) {
            for (b_2 a : group.O())
                if (a instanceof b.a.a.v.a.k.h && text.equals(((b.a.a.v.a.k.h) a).getText().toString()) || a instanceof e && shown((e) a, text)) return true;
            return false;
        }

        private static int count(e group) {
            int n = 0;
            for (b_2 a : group.O()) n += a instanceof PlayerBanner ? 1 : 0;
            return n;
        }

        private static Object field(Object owner, String name) {
            try {
                Field f = owner.getClass().getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        }
    }
}
