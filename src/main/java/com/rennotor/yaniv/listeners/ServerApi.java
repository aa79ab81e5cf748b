package com.rennotor.yaniv.listeners;

public interface ServerApi {
    void leaveRoom(String uuid);

    void sendEvent(String event, String data);

    void addMessageListener(MessageListener messageListener);

    void joinRoom(String uuid);

    boolean isLoggedIn();

    void setOnline(boolean isOnline);
}
