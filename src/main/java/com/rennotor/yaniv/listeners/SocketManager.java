package com.rennotor.yaniv.listeners;

import com.google.gson.Gson;
import com.rennotor.yaniv.models.GameEvents;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class SocketManager {

    private Socket socket;
    private List<GameEventListener> listeners = new ArrayList<GameEventListener>();
    private Gson gson = new Gson();

    public void disconnect() {
        if (socket.d()) {

            socket.e();
            socket.b();
        }
    }

    public void connect() {

        try {
            IO.Options options = new IO.Options();
            options.t = false;
            options.z = true;
            socket = IO.socket("http://203.0.113.1:5002", options);
        } catch (URISyntaxException e1) {
            e1.printStackTrace();
            return;
        }

        socket.b("connect", new c.a.b.a_2.a_3() {

            @Override
            public void a(Object... arg0) {

                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onConnected();
                }
            }
        });

        socket.b("disconnect", new c.a.b.a_2.a_3() {

            @Override
            public void a(Object... arg0) {

                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onDisconnected();
                }
            }
        });

        socket.b("connect_error", new c.a.b.a_2.a_3() {

            @Override
            public void a(Object... arg0) {

                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onConnectError();
                }
            }
        });

        socket.b("totalPlayersOnline", new c.a.b.a_2.a_3() {

            @Override
            public void a(Object... args) {

                String message = args[0].toString();

                GameEvents events = gson.fromJson(message, GameEvents.class);
                events.eventType = 1;

                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onGameEvent(events);
                }
            }
        });

        socket.b("noRoomsAvailable", new c.a.b.a_2.a_3() {

            @Override
            public void a(Object... args) {
                GameEvents events = new GameEvents();
                events.eventType = 15;
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onGameEvent(events);
                }
            }
        });

        socket.b("roomDetails", new c.a.b.a_2.a_3() {

            @Override
            public void a(Object... args) {

                String message = args[0].toString();

                GameEvents.RoomDetailsEvents eventData = gson.fromJson(message, GameEvents.RoomDetailsEvents.class);
                eventData.eventType = 2;

                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onGameEvent(eventData);
                }
            }
        });

        socket.b("newPlayerJoined", new c.a.b.a_2.a_3() {

            @Override
            public void a(Object... args) {

                String message = args[0].toString();

                GameEvents eventData = gson.fromJson(message, GameEvents.class);
                eventData.eventType = 14;
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onGameEvent(eventData);
                }
            }
        });

        socket.b("roomTimeRemaining", new c.a.b.a_2.a_3() {

            @Override
            public void a(Object... args) {
                String message = args[0].toString();

                GameEvents eventData = gson.fromJson(message, GameEvents.class);
                eventData.eventType = 4;
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onGameEvent(eventData);
                }
            }
        });

        socket.b("initData", new c.a.b.a_2.a_3() {

            @Override
            public void a(Object... args) {

                String message = args[0].toString();

                GameEvents.InitGameEvents eventData = gson.fromJson(message, GameEvents.InitGameEvents.class);
                eventData.eventType = 3;

                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onGameEvent(eventData);
                }
            }
        });

        socket.b("prepareTurn", new c.a.b.a_2.a_3() {

            @Override
            public void a(Object... args) {
                String message = args[0].toString();

                GameEvents eventData = gson.fromJson(message, GameEvents.class);
                eventData.eventType = 5;
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onGameEvent(eventData);
                }
            }
        });

        socket.b("playedTurn", new c.a.b.a_2.a_3() {
            @Override
            public void a(Object... args) {

                String message = args[0].toString();

                GameEvents eventData = gson.fromJson(message, GameEvents.class);
                eventData.eventType = 7;
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onGameEvent(eventData);
                }
            }
        });

        socket.b("showCalled", new c.a.b.a_2.a_3() {

            @Override
            public void a(Object... args) {
                String message = args[0].toString();

                GameEvents eventData = gson.fromJson(message, GameEvents.class);
                eventData.eventType = 8;
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onGameEvent(eventData);
                }
            }
        });

        socket.b("playerDisconnected", new c.a.b.a_2.a_3() {

            @Override
            public void a(Object... args) {
                String message = args[0].toString();

                GameEvents eventData = gson.fromJson(message, GameEvents.class);
                eventData.eventType = 11;
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onGameEvent(eventData);
                }
            }
        });

        socket.b("chatMessage", new c.a.b.a_2.a_3() {

            @Override
            public void a(Object... args) {
                String message = args[0].toString();

                GameEvents eventData = gson.fromJson(message, GameEvents.class);
                eventData.eventType = 12;
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onGameEvent(eventData);
                }
            }
        });

        socket.b("roomCreationDetails", new c.a.b.a_2.a_3() {

            @Override
            public void a(Object... args) {
                String message = args[0].toString();

                GameEvents eventData = gson.fromJson(message, GameEvents.class);
                eventData.eventType = 18;
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onGameEvent(eventData);
                }
            }
        });

        socket.b("playerTimedOut", new c.a.b.a_2.a_3() {

            @Override
            public void a(Object... args) {
                String message = args[0].toString();

                GameEvents eventData = gson.fromJson(message, GameEvents.class);
                eventData.eventType = 13;
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onGameEvent(eventData);
                }
            }
        });

        socket.c();
    }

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
                eventName = "startGame";

            default:
                break;
        }

        if (eventName != null) {
            String data = gson.toJson(event);
            socket.a(eventName, data);
        }
    }

    public void addListener(GameEventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(GameEventListener listener) {
        listeners.remove(listener);
    }
}
