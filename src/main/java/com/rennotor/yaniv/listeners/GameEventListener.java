/*
 * Callback that receives parsed game events plus connect, disconnect and connect-error notices.
 */
package com.rennotor.yaniv.listeners;

import com.rennotor.yaniv.models.GameEvents;

public interface GameEventListener {

    void onGameEvent(GameEvents gameEvents);

    void onConnectError();

    void onConnected();

    void onDisconnected();
}
