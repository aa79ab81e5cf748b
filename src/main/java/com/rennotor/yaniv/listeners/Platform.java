/*
 * Callbacks the shared game code makes into the host platform for logging, ads and consent,
 * online-room status and feedback.
 */
package com.rennotor.yaniv.listeners;

public interface Platform {
    void log(String message);

    void setPersonalizedAds(boolean personalized);

    void showAd();

    boolean isConsentRequired();

    void appendExceptionLog(String message);

    void setOnlineRoom(boolean inRoom, String roomCode);

    void sendFeedback();

    boolean isPersonalizedAdsOptionAvailable();
}
