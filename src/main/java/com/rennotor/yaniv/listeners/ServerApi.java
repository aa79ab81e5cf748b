/*
 * Declares server calls to create or join rooms by player name, send to endpoints, add message
 * listeners and check permissions.
 */
package com.rennotor.yaniv.listeners;

public interface ServerApi {
    void createRoom(String playerName);

    void send(String endPoint, String message);

    void addMessageListener(MessageListener messageListener);

    void joinRoom(String playerName);

    boolean hasPermissions();

    void setActive(boolean active);
}
