/*
 * Declares account actions: level submission, sign-in, sign-out and saved-game loading that report
 * to an AuthListener, settings saving, leaderboard display and sign-in status.
 */
package com.rennotor.yaniv.listeners;

import com.rennotor.yaniv.models.Settings;

public interface AccountManager {
    void submitLevel(int level);

    void signIn(AuthListener loginListener);

    void saveSettings(Settings settings);

    void signOut(AuthListener loginListener);

    void loadSavedGame(AuthListener loginListener);

    void showLeaderboard();

    boolean isSignedIn();
}
