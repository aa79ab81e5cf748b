package com.rennotor.yaniv.online;

import static org.junit.jupiter.api.Assertions.*;

import com.rennotor.yaniv.listeners.GameEventListener;
import com.rennotor.yaniv.listeners.SocketManager;
import com.rennotor.yaniv.models.Card;
import com.rennotor.yaniv.models.GameEvents;
import com.rennotor.yaniv.server.GameServer;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

class OnlineRoomTest {

    static class Client implements GameEventListener {
        final SocketManager socket = new SocketManager();
        final LinkedBlockingQueue<GameEvents> events = new LinkedBlockingQueue<>();
        final CountDownLatch connected = new CountDownLatch(1);

        public void onGameEvent(GameEvents event) { if (event.eventType != 1) events.add(event); }
        public void onConnectError() { }
        public void onConnected() { connected.countDown(); }
        public void onDisconnected() { }

        Client() throws Exception {
            socket.addListener(this);
            socket.connect();
            assertTrue(connected.await(10, TimeUnit.SECONDS));
        }

        GameEvents send(int type, String s1, String s2) {
            GameEvents event = new GameEvents();
            event.eventType = type;
            event.stringData1 = s1;
            event.stringData2 = s2;
            socket.dispatchEvent(event);
            return event;
        }

        GameEvents next(int type) throws InterruptedException {
            GameEvents event = events.poll(10, TimeUnit.SECONDS);
            assertNotNull(event, "no event " + type);
            assertEquals(type, event.eventType);
            return event;
        }
    }

    @Test
    void createJoinStartMoveAndChatThroughTheServer() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) { port = free.getLocalPort(); }
        System.setProperty("yaniv.server.url", "http://localhost:" + port);
        System.setProperty("yaniv.server.dealDelay", "100");
        GameServer server = new GameServer(port);
        server.start();
        try {
            Client creator = new Client(), joiner = new Client();
            creator.send(18, "Ann", "{\"roomId\":\"kq7\",\"th\":100,\"yCall\":7,\"tCards\":5,\"joker\":false,\"elimination\":false}");
            GameEvents created = creator.next(18);
            assertTrue(created.boolData1);
            assertEquals("kq7", created.stringData2);

            joiner.send(14, "Bob", "zz1");
            joiner.next(15);
            joiner.send(14, "Bob", "kq7");
            GameEvents.RoomDetailsEvents details = (GameEvents.RoomDetailsEvents) joiner.next(2);
            assertEquals(1, details.selfPlayerIndex);
            assertEquals(2, details.playerDatas.size());
            assertTrue(details.stringData1.contains("\"yCall\":7"));
            assertEquals("Bob", creator.next(14).stringData1);

            creator.send(19, null, null);
            for (Client client : new Client[] {creator, joiner}) {
                assertEquals(100, client.next(4).intData1);
                GameEvents.InitGameEvents deal = (GameEvents.InitGameEvents) client.next(3);
                assertEquals(5, deal.ccData.get(1).size());
                assertEquals(42, deal.pineData.size());
                assertEquals(1, client.next(5).eventPlayerIndex);
            }

            GameEvents move = new GameEvents();
            move.eventType = 7;
            move.eventPlayerIndex = 1;
            move.cardsListData1 = List.of(new Card(2, 9));
            move.cardData1 = new Card(3, 4);
            move.boolData1 = true;
            joiner.socket.dispatchEvent(move);
            GameEvents relayed = creator.next(7);
            assertEquals(List.of(new Card(2, 9)), relayed.cardsListData1);
            assertEquals(new Card(3, 4), relayed.cardData1);
            assertEquals(0, creator.next(5).eventPlayerIndex);
            assertEquals(0, joiner.next(5).eventPlayerIndex);

            creator.send(12, "hello", null);
            assertEquals("hello", joiner.next(12).stringData1);
            assertNull(creator.events.poll(300, TimeUnit.MILLISECONDS));

            creator.socket.disconnect();
            assertEquals(0, joiner.next(11).eventPlayerIndex);
            joiner.socket.disconnect();
        } finally {
            server.stop();
        }
    }
}
