// Stand-in for the Android host's launcher: builds YanivGame, hands in the service stand-ins and runs it on
// libGDX's desktop backend as the phone it was made for: the application answers Android, Escape is the back
// key, text prompts open a dialog, and the 720x1280 screen shows in a 405x720 window.
package com.rennotor.yaniv.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.badlogic.gdx.pay.PurchaseManager;
import com.rennotor.yaniv.YanivGame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import org.lwjgl.glfw.GLFW;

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
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Yaniv");
		config.setWindowedMode(405, 720);
		new Lwjgl3Application(createGame(), config) {
			@Override
			public ApplicationType getType() {
				return ApplicationType.Android;
			}

			@Override
			public Lwjgl3Input createInput(Lwjgl3Window window) {
				return new DefaultLwjgl3Input(window) {
					@Override
					public int getGdxKeyCode(int lwjglKeyCode) {
						return lwjglKeyCode == GLFW.GLFW_KEY_ESCAPE ? Input.Keys.BACK : super.getGdxKeyCode(lwjglKeyCode);
					}

					@Override
					public void getTextInput(TextInputListener listener, String title, String text, String hint, OnscreenKeyboardType type) {
						SwingUtilities.invokeLater(() -> {
							String answer = JOptionPane.showInputDialog(null, title, text);
							Gdx.app.postRunnable(() -> {
								if (answer == null) listener.canceled();
								else listener.input(answer);
							});
						});
					}
				};
			}
		};
	}
}
