/*
 * Shows the logo on a light grey screen while resources load, and unless login was cancelled
 * before, starts sign-in with this screen as the listener. Each frame, render checks that loading
 * is done and no sign-in is pending, then loads the remaining assets and moves to the main menu.
 * Only onKeyPressed clears signingIn; onLoginResult leaves it unchanged.
 */
package com.rennotor.yaniv.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.FitViewport;

import com.rennotor.yaniv.YanivGame;
import com.rennotor.yaniv.listeners.AuthListener;
import com.rennotor.yaniv.logic.SettingsStorage;
import com.rennotor.yaniv.models.Settings;

public class SplashScreen implements Screen, AuthListener {

	private YanivGame game;
	
	private boolean signingIn = false;
	
	private Stage stage;

	public SplashScreen(YanivGame yanivGame) {
		this.game = yanivGame;
	}

	@Override
	public void render(float delta) {

		Gdx.gl.glClearColor(0.9372549f, 0.9372549f, 0.9372549f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

		stage.draw();
		
		if (game.resources.isLoaded() && !signingIn) {

			game.resources.loadAssets();
			game.setScreen(new MainMenuScreen(game));
		}
	}

	/**
	 * Frees the logo texture loaded in show() together with the stage; hide() calls this method.
	 */
	public void dispose() {
		game.resources.unloadLogo();
		stage.dispose();

	}

	@Override
	public void show() {
		Texture splashImgTex = this.game.resources.loadLogo();
		game.resources.queueSounds();

		stage = new Stage(
				new FitViewport(720, 1280),
				this.game.batch);

		Actor splashImg = new Image(
				splashImgTex);
		splashImg.setSize(346, 358);
		// 346x358 at (187,461) centres the logo on the 720x1280 stage: 187+173=360 and
		// 461+179=640.
		splashImg.setPosition(187, 461);

		stage.addActor(splashImg);
		
		if (!game.resources.settings.isLoginCancelled) {
			signingIn = true;
			game.platform.log("Is signing in from splash screen");
			game.gameServices.signIn(this);
		}
		
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void hide() {
		dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void onLoginResult(boolean result, String message, Settings settings) {}

	@Override
	public void onKeyPressed(int code) {
		// Code 4 saves isLoginCancelled, so later show() calls skip sign-in. Any code clears
		// signingIn, which lets render continue.
		if (code == 4) {
			Settings settings = game.resources.settings;
			settings.isLoginCancelled = true;
			SettingsStorage.saveSettings(settings);
		}
		
		signingIn = false;
	}

}
