/*
 * Declares a room connection lifecycle: start and stop, JSON room requests, readiness and room
 * results.
 */
package com.rennotor.yaniv.listeners;

public interface RoomService {

    void start();

    void onRoomResult(boolean result, String message);

    void sendRoomRequest(String json);

    void setReady(boolean ready);

    boolean isConnected();

    void stop();
}
