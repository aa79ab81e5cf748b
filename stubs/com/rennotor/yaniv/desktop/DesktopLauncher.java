// Stand-in for the Android host's launcher: builds YanivGame, hands in the service stand-ins and runs the
// engine stand-in's application.
package com.rennotor.yaniv.desktop;

import com.badlogic.gdx.backend.StandInApplication;
import com.badlogic.gdx.pay.PurchaseManager;
import com.rennotor.yaniv.YanivGame;

public class DesktopLauncher {
	public static YanivGame createGame() {
		YanivGame game = new YanivGame();
		game.platform = new DesktopPlatform();
		game.gameServices = new DesktopGameServices();
		game.purchaseManager = new PurchaseManager();
		game.serverApi = new LocalNetworkServerApi();
		return game;
	}

	public static void main(String[] args) {
		new StandInApplication(createGame()).loop();
	}
}
