// Stand-in for the Android host's platform object (ads, consent, feedback, logs): logs what it is asked.
// Consent is always required, as on an EU device; the game records the player's answer in its settings.
package com.rennotor.yaniv.desktop;

import com.badlogic.gdx.Gdx;
import com.rennotor.yaniv.listeners.Platform;

public class DesktopPlatform implements Platform {
	public void log(String message) { Gdx.app.log("Platform", message); }

	public void setPersonalizedAds(boolean personalized) { log("Personalized ads: " + personalized); }

	public void showAd() { log("Showing an ad"); }

	public boolean isConsentRequired() { return true; }

	public void appendExceptionLog(String message) { log(message); }

	public void setOnlineRoom(boolean inRoom, String roomCode) { log("In online room: " + inRoom + " " + roomCode); }

	public void sendFeedback() { log("Sending feedback"); }

	public boolean isPersonalizedAdsOptionAvailable() { return true; }
}
