/*
 * Pushes local progress to the game services account, and only while the player is signed in:
 * settings go up only when saved-game syncing is turned on, and a level goes up on each call.
 */
package com.rennotor.yaniv.logic;

import com.rennotor.yaniv.YanivGame;
import com.rennotor.yaniv.models.Settings;

public class GameSaveSync {
    public static void syncSettings(YanivGame game) {
        if (game.resources.settings.isSavedGameActivated) {
            if (!game.gameServices.isSignedIn()) {
                return;
            } else {
                // Only level and points are set on a fresh Settings object before it is uploaded.
                Settings settings = new Settings();
                settings.selfLevel = game.resources.settings.selfLevel;
                settings.selfPoints = game.resources.settings.selfPoints;
                game.gameServices.saveSettings(settings);
            }
        }
    }

    public static void syncLevel(YanivGame game, int level) {
        if (!game.gameServices.isSignedIn()) {
            return;
        } else {
            game.gameServices.submitLevel(level);
        }
    }
}
