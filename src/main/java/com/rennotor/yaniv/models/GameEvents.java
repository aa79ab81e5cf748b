/*
 * One message shape for every event. eventType picks the kind, eventPlayerIndex gives the acting
 * player's index, and the numbered int, string, boolean, card and card-list slots carry whatever
 * that kind needs. Two subclasses add, in turn, the room's rule options with its player list, and
 * the dealer, player count and card data for starting a game.
 */
package com.rennotor.yaniv.models;

import java.util.List;
import java.util.Map;

/** An event between a coordinator and the table; the field names are the wire keys (Gson). */
public class GameEvents {
    /**
     * Renaming or removing a field changes the JSON that both ends read, so every sender and
     * receiver must agree.
     */
    public int eventType;
    public int eventPlayerIndex;
    public int intData1;
    public String stringData1, stringData2;
    public boolean boolData1, boolData2, boolData3;
    public Card cardData1;
    public List<Card> cardsListData1, cardsListData2;
    public boolean instantaneous;

    public static class RoomDetailsEvents extends GameEvents {
        public int selfPlayerIndex;
        public boolean isGameRunning;
        public List<PlayerData> playerDatas;
        public int gameEndThreshold, totalCardsToDeal, yanivCallNumber;
        public boolean playWithJokerCard, allowToPickFromMiddleOfSequence, allowQKA, cutScoreinHalfinMultipleof50s;
        public boolean isEliminationMode, slapDownEnabled;
        public int slapDownTime;
        public boolean allowSlapDownCardPickup, faceCardValuedat10;

        public class PlayerData {
            public int playerIndex;
            public String playerName, userId;
        }
    }

    public static class InitGameEvents extends GameEvents {
        public Map<Integer, List<Card>> ccData;
        public int dealerIndex, totalPlayers;
        public List<Card> pineData;
    }
}
