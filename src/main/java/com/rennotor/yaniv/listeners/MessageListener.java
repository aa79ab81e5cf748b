/*
 * Receives plain or sender-tagged messages and sends a message to a recipient.
 */
package com.rennotor.yaniv.listeners;

public interface MessageListener {
    void onMessage(String message);

    void onMessageFrom(String msg, String from);

    void sendMessage(String to, String msg);
}
