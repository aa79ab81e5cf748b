// Stand-in for the Android host's game services (sign-in, leaderboard, saved game): signing in and out always
// succeeds; the leaderboard and the saved game are kept in memory.
package com.rennotor.yaniv.desktop;

import com.badlogic.gdx.Gdx;
import com.rennotor.yaniv.listeners.AccountManager;
import com.rennotor.yaniv.listeners.AuthListener;
import com.rennotor.yaniv.models.Settings;

import java.util.ArrayList;
import java.util.List;

public class DesktopGameServices implements AccountManager {
	public final List<Integer> leaderboard = new ArrayList<Integer>();
	private Settings savedGame;
	private boolean signedIn;

	public void submitLevel(int level) { leaderboard.add(level); }

	public void signIn(AuthListener listener) {
		signedIn = true;
		listener.onKeyPressed(1);
	}

	public void saveSettings(Settings settings) { savedGame = settings; }

	public void signOut(AuthListener listener) {
		signedIn = false;
		listener.onKeyPressed(3);
	}

	public void loadSavedGame(AuthListener listener) { listener.onLoginResult(true, null, savedGame); }

	public void showLeaderboard() { Gdx.app.log("GameServices", "Leaderboard levels: " + leaderboard); }

	public boolean isSignedIn() { return signedIn; }
}
