package com.rennotor.yaniv.screens;

import b.a.a.n;
import b.a.a.v.a.l.j;

import com.rennotor.yaniv.YanivGame;
import com.rennotor.yaniv.logic.SettingsStorage;

public class ProfilePickerScreen implements n {

	private YanivGame game;
	private b.a.a.v.a.h stage;
	private final LayoutMetrics layout;
	private b.a.a.v.a.k.e background;

	public ProfilePickerScreen(YanivGame game) {
		this.game = game;
		this.layout = new LayoutMetrics();
	}

	public void b() {
		stage.dispose();
	}

	@Override
	public void show() {
		com.badlogic.gdx.utils.r0.a_2 viewport = new com.badlogic.gdx.utils.r0.a_2(
				layout.width, layout.height);

		stage = new b.a.a.v.a.h(viewport, game.batch);

		b.a.a.g.d.a(stage);
		background = new b.a.a.v.a.k.e(this.game.resources.bgImage);
		background.e(layout.width, layout.height);
		background.d(0, 0);
		stage.a(background);
		b.a.a.v.a.b_2 dimBg = new b.a.a.v.a.k.e(this.game.resources.darkGreyBg);
		dimBg.e(layout.width, layout.height);
		dimBg.d(0, 0);
		stage.a(dimBg);

		b.a.a.v.a.b_2 playerProfileInfoLabel = new b.a.a.v.a.k.e(
				(new j(
						this.game.resources.lightGreenBg)));
		playerProfileInfoLabel.d(0, layout.height - 75);
		playerProfileInfoLabel.e(layout.width, 75);
		stage.a(playerProfileInfoLabel);

		b.a.a.v.a.k.h mLabel = new b.a.a.v.a.k.h("Select Player Icon",
				this.game.resources.skin, "dialogTitleTextStyle");
		mLabel.d(0, (layout.height - 75) + 17);
		mLabel.e(layout.width);
		// center alignment
		mLabel.d(1);
		mLabel.a(game.resources.titleColor);
		stage.a(mLabel);
		
		b.a.a.v.a.b_2 goBackBtn = new b.a.a.v.a.k.g(
				"Go Back", this.game.resources.skin,
				"dialogBottomImageBtnStyle");
		goBackBtn.e(
				layout.width, 75);
		goBackBtn.d(0, 0);

		stage.a(goBackBtn);

		goBackBtn.b(new b.a.a.v.a.l.d_2() {
			@Override
			public void b(b.a.a.v.a.f event, float x, float y) {
				if (game.resources.settings.playSound)
					game.resources.transitionSound.c();
				game.resources.settings.customProfilePicSelected = true;
				SettingsStorage.saveSettings(game.resources.settings);
				game.a(new MainMenuScreen(game));
			}
		});

		b.a.a.v.a.k.e profileSelector = new b.a.a.v.a.k.e(
				this.game.resources.selectedImage);

		profileSelector.e(fiftyX, fiftyX);

		float startXSum = layout.startX;
		float startYSub = layout.startY;

		for (int i = 0; i < 12; i++) {
			b.a.a.v.a.b_2 circularPlayerImg = new b.a.a.v.a.k.e(
					this.game.resources.playerIcons.get(i));
			circularPlayerImg.d(startXSum, startYSub);
			circularPlayerImg.e(playerPicSize, playerPicSize);

			if (game.resources.settings.playerProfilePic == i) {
				profileSelector.d(startXSum + threeX, startYSub + onePlusX);
			}
			
			if (!game.resources.settings.customProfilePicSelected && i == 0) {
				profileSelector.d(startXSum + threeX, startYSub + onePlusX);
				game.resources.settings.playerProfilePic = 0;
			}

			final int index = i;
			final float xx = startXSum;
			final float yy = startYSub;
			circularPlayerImg.b(new b.a.a.v.a.l.d_2() {
				@Override
				public void b(b.a.a.v.a.f event, float x, float y) {
					if (game.resources.settings.playerProfilePic == index) {
						return;
					}
					game.resources.settings.playerProfilePic = index;
					profileSelector.d(xx + threeX, yy + onePlusX);
				}
			});

			// two icons per row: after the first column move right, after the second start a new row
			if (i % 2 == 0) {
				startXSum = layout.secondColumnX;
			} else {
				startXSum = layout.startX;
				startYSub = startYSub - layout.rowSpacing;
			}

			stage.a(circularPlayerImg);

		}

		stage.a(profileSelector);
	}

	@Override
	public void a(float delta) {
		stage.a(delta);
		stage.q();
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
