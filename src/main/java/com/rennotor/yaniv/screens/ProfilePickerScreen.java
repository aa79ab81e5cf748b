/*
 * Shows a full-screen picker of twelve player icons in two columns, with a title bar at the top
 * and a Go Back button at the bottom. show() builds the whole stage each time the screen appears
 * and places the icons from LayoutMetrics, which picks stage size and grid positions from
 * YanivGame.screenType. Clicking an icon changes settings.playerProfilePic in memory and moves a
 * selector marker. Go Back then marks the choice as custom, saves the settings and returns to the
 * main menu.
 */
package com.rennotor.yaniv.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;

import com.rennotor.yaniv.YanivGame;
import com.rennotor.yaniv.logic.SettingsStorage;

public class ProfilePickerScreen implements Screen {

	private YanivGame game;
	private Stage stage;
	/**
	 * Built once in the constructor, so screenType is read then and not again on each show().
	 */
	private final LayoutMetrics layout;
	private Image background;

	public ProfilePickerScreen(YanivGame game) {
		this.game = game;
		this.layout = new LayoutMetrics();
	}

	public void dispose() {
		stage.dispose();
	}

	@Override
	public void show() {
		FitViewport viewport = new FitViewport(
				layout.width, layout.height);

		stage = new Stage(viewport, game.batch);

		Gdx.input.setInputProcessor(stage);
		// Layers are added back to front: background, dim overlay, title bar, label, button,
		// icons, and last the selector so it draws above the icons.
		background = new Image(this.game.resources.bgImage);
		background.setSize(layout.width, layout.height);
		background.setPosition(0, 0);
		stage.addActor(background);
		Actor dimBg = new Image(this.game.resources.darkGreyBg);
		dimBg.setSize(layout.width, layout.height);
		dimBg.setPosition(0, 0);
		stage.addActor(dimBg);

		Actor playerProfileInfoLabel = new Image(
				(new NinePatchDrawable(
						this.game.resources.lightGreenBg)));
		playerProfileInfoLabel.setPosition(0, layout.height - 75);
		playerProfileInfoLabel.setSize(layout.width, 75);
		stage.addActor(playerProfileInfoLabel);

		Label mLabel = new Label("Select Player Icon",
				this.game.resources.skin, "dialogTitleTextStyle");
		// Placed 17 units above the bottom edge of the 75-unit title bar.
		mLabel.setPosition(0, (layout.height - 75) + 17);
		mLabel.setWidth(layout.width);
		// center alignment
		mLabel.setAlignment(Align.center);
		mLabel.setColor(game.resources.titleColor);
		stage.addActor(mLabel);
		
		Actor goBackBtn = new ImageTextButton(
				"Go Back", this.game.resources.skin,
				"dialogBottomImageBtnStyle");
		goBackBtn.setSize(
				layout.width, 75);
		goBackBtn.setPosition(0, 0);

		stage.addActor(goBackBtn);

		goBackBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (game.resources.settings.playSound)
					game.resources.transitionSound.play();
				// Leaving always records the pick as custom, even when the default was kept, so
				// later visits no longer force icon 0.
				game.resources.settings.customProfilePicSelected = true;
				SettingsStorage.saveSettings(game.resources.settings);
				game.setScreen(new MainMenuScreen(game));
			}
		});

		Image profileSelector = new Image(
				this.game.resources.selectedImage);

		// The 45-unit marker sits at an offset of 52,15 from the chosen icon's lower-left corner.
		profileSelector.setSize(fiftyX, fiftyX);

		float startXSum = layout.startX;
		float startYSub = layout.startY;

		// With screenType 1, i=0 sits at (140,1022), i=1 at (430,1022), i=2 at (140,839), and i=11
		// at (430,107) after five row steps of 183. The loop needs playerIcons to hold at least
		// twelve entries.
		for (int i = 0; i < 12; i++) {
			Actor circularPlayerImg = new Image(
					this.game.resources.playerIcons.get(i));
			circularPlayerImg.setPosition(startXSum, startYSub);
			circularPlayerImg.setSize(playerPicSize, playerPicSize);

			if (game.resources.settings.playerProfilePic == i) {
				profileSelector.setPosition(startXSum + threeX, startYSub + onePlusX);
			}
			
			// Until a custom pick is saved, icon 0 is forced and playerProfilePic is reset to 0;
			// because i=0 runs first, the match check above cannot move the marker elsewhere
			// later.
			if (!game.resources.settings.customProfilePicSelected && i == 0) {
				profileSelector.setPosition(startXSum + threeX, startYSub + onePlusX);
				game.resources.settings.playerProfilePic = 0;
			}

			// These copies keep each icon's own values for the click handler, which runs after the
			// loop has moved on.
			final int index = i;
			final float xx = startXSum;
			final float yy = startYSub;
			circularPlayerImg.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Clicking the current icon does nothing; any other pick stays unsaved until
					// Go Back.
					if (game.resources.settings.playerProfilePic == index) {
						return;
					}
					game.resources.settings.playerProfilePic = index;
					profileSelector.setPosition(xx + threeX, yy + onePlusX);
				}
			});

			// two icons per row: after the first column move right, after the second start a new row
			if (i % 2 == 0) {
				startXSum = layout.secondColumnX;
			} else {
				startXSum = layout.startX;
				startYSub = startYSub - layout.rowSpacing;
			}

			stage.addActor(circularPlayerImg);

		}

		stage.addActor(profileSelector);
	}

	@Override
	public void render(float delta) {
		// No clear is done here; the full-stage background image is the first layer drawn.
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void hide() {
		// Disposing on hide frees the stage when the game switches screens, and show() builds a
		// new one.
		dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	/**
	 * Icon and marker sizes are the same for every layout; only the positions change.
	 */
	private float playerPicSize = 150;
	private float threeX = 52;
	private float onePlusX = 15;
	private float fiftyX = 45;

	// Stage size and profile icon grid positions for the current layout type
	private class LayoutMetrics {
		private final int width;
		private final int height;
		private float startX;
		private float secondColumnX;
		private float startY;
		private float rowSpacing;

		/**
		 * screenType 1 gives a 720x1280 stage, 3 a 1080x1440 stage with its columns moved right,
		 * and any other value a 720x1440 stage; both taller stages start higher and use a row step
		 * of 205.7.
		 */
		public LayoutMetrics() {
			if (YanivGame.screenType == 1) {
				width = 720;
				height = 1280;
				startX = 140.0f;
				secondColumnX = 430.0f;
				startY = 1022.0f;
				rowSpacing = 183.0f;
			} else if (YanivGame.screenType == 3) {
				width = 1080;
				height = 1440;
				startX = 260.0f;
				secondColumnX = 670.0f;
				startY = 1159.3f;
				rowSpacing = 205.7f;
			} else {
				width = 720;
				height = 1440;
				startX = 140.0f;
				secondColumnX = 430.0f;
				startY = 1159.3f;
				rowSpacing = 205.7f;
			}
		}
	}
}
