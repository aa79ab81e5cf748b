package com.rennotor.yaniv.screens;

import b.a.a.n;
import b.a.a.s.m;

import com.rennotor.yaniv.YanivGame;
import com.rennotor.yaniv.listeners.AuthListener;
import com.rennotor.yaniv.logic.SettingsStorage;
import com.rennotor.yaniv.models.Settings;

public class SplashScreen implements n, AuthListener {

	private YanivGame game;
	
	private boolean signingIn = false;
	
	private b.a.a.v.a.h stage;

	public SplashScreen(YanivGame yanivGame) {
		this.game = yanivGame;
	}

	@Override
	public void a(float delta) {

		b.a.a.g.g.a(0.9372549f, 0.9372549f, 0.9372549f, 1);
		// color and depth buffer bits
		b.a.a.g.g.k(16640);

		stage.q();
		
		if (game.resources.isLoaded() && !signingIn) {

			game.resources.loadAssets();
			game.a(new MainMenuScreen(game));
		}
	}

	public void b() {
		game.resources.unloadLogo();
		stage.dispose();

	}

	@Override
	public void show() {
		m splashImgTex = this.game.resources.loadLogo();
		game.resources.queueSounds();

		stage = new b.a.a.v.a.h(
				new com.badlogic.gdx.utils.r0.a_2(720, 1280),
				this.game.batch);

		b.a.a.v.a.b_2 splashImg = new b.a.a.v.a.k.e(
				splashImgTex);
		splashImg.e(346, 358);
		splashImg.d(187, 461);

		stage.a(splashImg);
		
		if (!game.resources.settings.isLoginCancelled) {
			signingIn = true;
			game.platform.log("Is signing in from splash screen");
			game.gameServices.signIn(this);
		}
		
	}

	@Override
	public void a(int width, int height) {
		stage.y().a(width, height, true);
	}

	@Override
	public void a() {
		b();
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
		if (code == 4) {
			Settings settings = game.resources.settings;
			settings.isLoginCancelled = true;
			SettingsStorage.saveSettings(settings);
		}
		
		signingIn = false;
	}

}
