/*
 * Bridges a socket.io connection and the game in both directions. connect() opens a new socket and
 * registers one handler per server event; each handler turns the payload into a GameEvents object,
 * stamps a numeric eventType and passes it to every registered GameEventListener in the order they
 * were added. dispatchEvent() goes the other way: it picks an outgoing event name from eventType
 * and sends the event's Gson JSON. The socket is created only in connect(), so disconnect() and
 * dispatchEvent() need connect() to have run first. The listener list is shared by all handlers
 * and changes through addListener and removeListener.
 */
package com.rennotor.yaniv.listeners;

import com.google.gson.Gson;
import com.rennotor.yaniv.models.GameEvents;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class SocketManager {

    /**
     * Null until connect() succeeds, and replaced by a new socket on each call to connect().
     */
    private Socket socket;
    /**
     * Listeners are called by index in insertion order, so a listener added twice is called twice,
     * and remove() drops only its first occurrence.
     */
    private List<GameEventListener> listeners = new ArrayList<GameEventListener>();
    /**
     * One instance both parses incoming payloads and serialises outgoing events.
     */
    private Gson gson = new Gson();

    public void disconnect() {
        // Acts only on a connected socket; otherwise nothing is closed and the handlers stay
        // registered.
        if (socket.connected()) {

            // Handlers are removed before the socket disconnects, so the "disconnect" handler does
            // not send onDisconnected for a close the caller asked for.
            socket.off();
            socket.disconnect();
        }
    }

    public void connect() {

        try {
            IO.Options options = new IO.Options();
            // Reconnection is off, so after a drop the caller must call connect() again; forceNew
            // gives each call its own manager instead of a cached one.
            options.reconnection = false;
            options.forceNew = true;
            // The server URL comes from the yaniv.server.url system property and falls back to a
            // local default when that property is unset.
            socket = IO.socket(System.getProperty("yaniv.server.url", "http://localhost:5002"), options);
        } catch (URISyntaxException e1) {
            // For a malformed URL the error is printed and no socket or handlers are set up, and
            // listeners receive no callback at all.
            e1.printStackTrace();
            return;
        }

        // The connect, disconnect and connect_error events are forwarded to listeners without any
        // payload.
        socket.on("connect", new Emitter.Listener() {

            @Override
            public void call(Object... args) {

                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onConnected();
                }
            }
        });

        socket.on("disconnect", new Emitter.Listener() {

            @Override
            public void call(Object... args) {

                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onDisconnected();
                }
            }
        });

        socket.on("connect_error", new Emitter.Listener() {

            @Override
            public void call(Object... args) {

                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onConnectError();
                }
            }
        });

        // Incoming names map to these codes: totalPlayersOnline 1, roomDetails 2, initData 3,
        // roomTimeRemaining 4, prepareTurn 5, playedTurn 7, showCalled 8, playerDisconnected 11,
        // chatMessage 12, playerTimedOut 13, newPlayerJoined 14, noRoomsAvailable 15 and
        // roomCreationDetails 18.
        socket.on("totalPlayersOnline", new Emitter.Listener() {

            @Override
            public void call(Object... args) {

                // The first argument's text form is parsed as JSON, and the eventType assigned
                // afterwards overrides any value the JSON carried.
                String message = args[0].toString();

                GameEvents events = gson.fromJson(message, GameEvents.class);
                events.eventType = 1;

                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onGameEvent(events);
                }
            }
        });

        socket.on("noRoomsAvailable", new Emitter.Listener() {

            @Override
            public void call(Object... args) {
                // No payload is read here; listeners get a freshly constructed GameEvents with
                // eventType 15.
                GameEvents events = new GameEvents();
                events.eventType = 15;
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onGameEvent(events);
                }
            }
        });

        socket.on("roomDetails", new Emitter.Listener() {

            @Override
            public void call(Object... args) {

                String message = args[0].toString();

                // The payload is parsed into the RoomDetailsEvents subtype rather than plain
                // GameEvents, so listeners receive that subtype under code 2.
                GameEvents.RoomDetailsEvents eventData = gson.fromJson(message, GameEvents.RoomDetailsEvents.class);
                eventData.eventType = 2;

                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onGameEvent(eventData);
                }
            }
        });

        socket.on("newPlayerJoined", new Emitter.Listener() {

            @Override
            public void call(Object... args) {

                String message = args[0].toString();

                GameEvents eventData = gson.fromJson(message, GameEvents.class);
                eventData.eventType = 14;
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onGameEvent(eventData);
                }
            }
        });

        socket.on("roomTimeRemaining", new Emitter.Listener() {

            @Override
            public void call(Object... args) {
                String message = args[0].toString();

                GameEvents eventData = gson.fromJson(message, GameEvents.class);
                eventData.eventType = 4;
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onGameEvent(eventData);
                }
            }
        });

        socket.on("initData", new Emitter.Listener() {

            @Override
            public void call(Object... args) {

                String message = args[0].toString();

                // The payload is parsed into the InitGameEvents subtype, so listeners receive that
                // subtype under code 3.
                GameEvents.InitGameEvents eventData = gson.fromJson(message, GameEvents.InitGameEvents.class);
                eventData.eventType = 3;

                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onGameEvent(eventData);
                }
            }
        });

        socket.on("prepareTurn", new Emitter.Listener() {

            @Override
            public void call(Object... args) {
                String message = args[0].toString();

                GameEvents eventData = gson.fromJson(message, GameEvents.class);
                eventData.eventType = 5;
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onGameEvent(eventData);
                }
            }
        });

        socket.on("playedTurn", new Emitter.Listener() {
            @Override
            public void call(Object... args) {

                String message = args[0].toString();

                GameEvents eventData = gson.fromJson(message, GameEvents.class);
                eventData.eventType = 7;
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onGameEvent(eventData);
                }
            }
        });

        socket.on("showCalled", new Emitter.Listener() {

            @Override
            public void call(Object... args) {
                String message = args[0].toString();

                GameEvents eventData = gson.fromJson(message, GameEvents.class);
                eventData.eventType = 8;
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onGameEvent(eventData);
                }
            }
        });

        socket.on("playerDisconnected", new Emitter.Listener() {

            @Override
            public void call(Object... args) {
                String message = args[0].toString();

                GameEvents eventData = gson.fromJson(message, GameEvents.class);
                eventData.eventType = 11;
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onGameEvent(eventData);
                }
            }
        });

        socket.on("chatMessage", new Emitter.Listener() {

            @Override
            public void call(Object... args) {
                String message = args[0].toString();

                GameEvents eventData = gson.fromJson(message, GameEvents.class);
                eventData.eventType = 12;
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onGameEvent(eventData);
                }
            }
        });

        socket.on("roomCreationDetails", new Emitter.Listener() {

            @Override
            public void call(Object... args) {
                String message = args[0].toString();

                GameEvents eventData = gson.fromJson(message, GameEvents.class);
                eventData.eventType = 18;
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onGameEvent(eventData);
                }
            }
        });

        socket.on("playerTimedOut", new Emitter.Listener() {

            @Override
            public void call(Object... args) {
                String message = args[0].toString();

                GameEvents eventData = gson.fromJson(message, GameEvents.class);
                eventData.eventType = 13;
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onGameEvent(eventData);
                }
            }
        });

        // Every handler is registered before connecting, so an early connect or connect_error is
        // not missed.
        socket.connect();
    }

    /**
     * Codes 7, 8 and 12 go out under the same names they arrive with, 14 goes out as joinRoom, 18
     * as createRoom, and 19 has no incoming counterpart. For example, an event with eventType 12
     * is emitted as chatMessage with its whole JSON, while eventType 5 leaves eventName null and
     * nothing is sent.
     */
    public void dispatchEvent(GameEvents event) {

        String eventName = null;

        switch (event.eventType) {
            case 7:
                eventName = "playedTurn";
                break;

            case 8:
                eventName = "showCalled";
                break;

            case 12:
                eventName = "chatMessage";
                break;

            case 14:
                eventName = "joinRoom";
                break;

            case 18:
                eventName = "createRoom";
                break;

            case 19:
                // There is no break, so control falls into default, which only breaks, and
                // startGame is still sent.
                eventName = "startGame";

            default:
                break;
        }

        if (eventName != null) {
            // The whole event object, including its eventType, is serialised as the payload.
            String data = gson.toJson(event);
            socket.emit(eventName, data);
        }
    }

    /**
     * Added listeners receive the next event that any handler delivers.
     */
    public void addListener(GameEventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(GameEventListener listener) {
        listeners.remove(listener);
    }
}
