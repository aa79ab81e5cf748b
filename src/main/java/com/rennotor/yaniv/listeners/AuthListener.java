/*
 * Callback for login results that carry Settings, and for key codes.
 */
package com.rennotor.yaniv.listeners;

import com.rennotor.yaniv.models.Settings;

public interface AuthListener {

    void onLoginResult(boolean result, String message, Settings settings);

    void onKeyPressed(int code);
}
