/*
 * Root of the game: create builds one shared sprite batch, shape renderer and resource manager,
 * loads the settings and opens the splash screen, and dispose frees them again. The fields are
 * public so that screens built with this game can reach the shared objects.
 */
package com.rennotor.yaniv;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.pay.PurchaseManager;

import com.rennotor.yaniv.listeners.AccountManager;
import com.rennotor.yaniv.listeners.Platform;
import com.rennotor.yaniv.listeners.ServerApi;
import com.rennotor.yaniv.screens.SplashScreen;

/**
 * The services (platform, gameServices, serverApi, purchaseManager) are handed in by the launcher
 * before create runs.
 */
public class YanivGame extends Game {

	public static int screenType;

	public PolygonSpriteBatch batch;
	public ShapeRenderer renderer;
	public ResourcesManager resources;

	public Platform platform;
	public AccountManager gameServices;
	public ServerApi serverApi;
	public PurchaseManager purchaseManager;

	@Override
	public void create() {
		batch = new PolygonSpriteBatch();
		renderer = new ShapeRenderer();
		resources = new ResourcesManager();
		resources.initSettings();
		setScreen(new SplashScreen(this));
	}

	@Override
	public void dispose() {
		// Game.dispose hides the current screen first, so the screen stops using the batch and
		// resources before they are freed.
		super.dispose();
		resources.dispose();
		batch.dispose();
		renderer.dispose();
	}
}
