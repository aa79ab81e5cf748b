/*
 * The player's preferences, profile, rating-prompt state and game rule options, kept as one
 * Serializable object.
 */
package com.rennotor.yaniv.models;

import java.io.Serializable;
import java.util.HashMap;

public class Settings implements Serializable {
    /**
     * A fixed serialVersionUID lets Java serialization read objects written before a compatible
     * change such as an added field, which then takes its default value; a changed field type
     * still fails to read.
     */
    private static final long serialVersionUID = 1L;

    public float appVersion;
    public HashMap<Integer, String> computerPlayerNames;
    public boolean playSound;
    public int selfLevel, selfPoints;
    public int yanivCallNumber, distributionCards, endGameThreshold;
    public boolean playWithJokerCard, allowToPickFromMiddleOfSet, allowQKA, faceCardsValuedAtTen;
    public boolean cutScoreinHalfinMultipleof50s, allowSlapDown, allowSlapDownCardPickup, eliminiationBasedGame;
    public int slapDownTime;
    public int cardPack, themePack, backCard;
    public String selfPlayerName;
    public boolean customProfilePicSelected;
    public int playerProfilePic;
    public boolean playRole, showLogs, dimGroundCards;
    public float tableCardSizeRatio;
    public boolean forceSixteenNineAspectRatio, showPersonalizedAds, gdprConsentProvided;
    public boolean isSavedGameActivated, isLoginCancelled, rated;
    public String ratePromptDate;
}
