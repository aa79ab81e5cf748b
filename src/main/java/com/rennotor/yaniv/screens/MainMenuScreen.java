package com.rennotor.yaniv.screens;

import b.a.a.n;
import b.a.a.v.a.k.q;
import b.a.a.v.a.k.y;
import b.a.a.v.a.l.j;
import b.a.a.v.a.l.m;

import com.rennotor.yaniv.YanivGame;
import com.rennotor.yaniv.coordinator.GameLoop;
import com.rennotor.yaniv.listeners.AuthListener;
import com.rennotor.yaniv.logic.GameSaveSync;
import com.rennotor.yaniv.logic.SettingsStorage;
import com.rennotor.yaniv.models.DateUtility;
import com.rennotor.yaniv.models.GameState;
import com.rennotor.yaniv.models.Settings;

public class MainMenuScreen implements n, AuthListener {

	private YanivGame game;
	private b.a.a.v.a.h backgroundStage;
	private b.a.a.v.a.h uiStage;
	private b.a.a.v.a.k.e backgroundImage;
	private b.a.a.v.a.k.e profileImage;
	private b.a.a.v.a.k.e loadingIcon;
	private b.a.a.v.a.k.h levelLabel;
	private b.a.a.v.a.k.h pointsLabel;
	private b.a.a.v.a.k.h signInLabel;
	private y signInDialog;
	private y proDialog;
	
	private boolean signingIn = false;
	private b.a.a.v.a.k.f signInButton;
	private q gameCenterButton, leaderboardButton, saveRestoreButton, restoreStatsButton, useCurrentStatsButton;
	private q buyNowButton, restorePurchaseButton;

	private String message;

	private void showPopupMessage(String message)
	{
		y dialog = new y("", game.resources.skin, "generalDialogStyle");
		dialog.e(560.0F, 700.0F);
		dialog.d(80.0F, 240.0F);

		b.a.a.v.a.k.e topBg = new b.a.a.v.a.k.e(new j(game.resources.lightGreenBg));
		topBg.d(0.0F, 625.0F);
		topBg.e(560.0F, 75.0F);
		dialog.b(topBg);

		b.a.a.v.a.k.h title = new b.a.a.v.a.k.h("Information", game.resources.skin, "dialogTitleTextStyle");
		title.d(0.0F, 643.0F);
		title.e(560.0F);
		title.d(1);
		dialog.b(title);
		title.a(game.resources.titleColor);

		b.a.a.v.a.k.g continueButton = new b.a.a.v.a.k.g("OK", game.resources.skin, "dialogBottomImageBtnStyle");
		continueButton.e(560.0F, 75.0F);
		continueButton.d(0.0F, 0.0F);
		dialog.b(continueButton);

		continueButton.b(new b.a.a.v.a.l.d_2(){
			@Override
			public void b(b.a.a.v.a.f event, float x, float y)
			{
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.c();
				}

				dialog.G();

				backgroundStage.s().get(0).b(true);
				backgroundImage.G();
			}
		});

		b.a.a.v.a.k.h messageLabel = new b.a.a.v.a.k.h(message, game.resources.skin, "generalLabelStyle");
		messageLabel.d(true);
		messageLabel.e(540.0F);
		messageLabel.d(10.0F, 480.0F);
		messageLabel.d(1);
		dialog.b(messageLabel);

		dialog.S();
		dialog.e(true);
		dialog.f(false);
		dialog.g(false);

		uiStage.a(backgroundImage);
		backgroundStage.s().get(0).b(false);
		uiStage.a(dialog);
	}
	

	public MainMenuScreen(YanivGame game) {
		this.game = game;
	}
	
	public MainMenuScreen(YanivGame game, String message) {
		this.game = game;
		this.message = message;
	}
	
	private void showMessageBelow(String message)
	{
		b.a.a.v.a.k.h messageLabel = new b.a.a.v.a.k.h(message, game.resources.skin, "alertLabelStyle");
		messageLabel.d(1);
		messageLabel.e(720.0F, 75.0F);
		messageLabel.d(0.0F, 0.0F);

		// slide the alert up into view
		messageLabel.a(b.a.a.v.a.j.a_2.b(0.0F, 1180.0F, 0.5F, com.badlogic.gdx.math.e.h));

		if(game.resources.settings.playSound)
        {
            game.resources.invalidSeqSound.c();
        }

		uiStage.a(messageLabel);
		// after a pause slide it out to the right, then drop it
		messageLabel.a(b.a.a.v.a.j.a_2.b(b.a.a.v.a.j.a_2.a(3.0F, b.a.a.v.a.j.a_2.b(750.0F, 1180.0F, 1.0F)),
				new b.a.a.v.a.j.j(){
			@Override
			public void e() {
				messageLabel.G();
			}
		}));
	}
	
	private void gameStarted(int totalPlayers)
	{
		game.platform.setOnlineRoom(false, null);

		GameLoop gameloop = new GameLoop();
		GameState gameState = GameState.getInstance();
		gameState.hardReset();
		gameState.totalPlayers = totalPlayers;

		game.a(new GameTableScreen(game,gameloop));
	}
	
	private void proScreenCancelled()
	{
		proDialog.G();

		if(backgroundStage.s().c != 0)
		{
			backgroundStage.s().get(0).b(true);
		}
		backgroundImage.G();
	}
	
	private void showGdpr()
	{
		y dialog = new y("", game.resources.skin, "generalDialogStyle");
		dialog.e(660.0F, 800.0F);
		dialog.d(30.0F, 190.0F);

		b.a.a.v.a.k.e topBg = new b.a.a.v.a.k.e(new j(game.resources.lightGreenBg));
		topBg.d(0.0F, 725.0F);
		topBg.e(660.0F, 75.0F);
		dialog.b(topBg);

		b.a.a.v.a.k.h title = new b.a.a.v.a.k.h("Advertisement Consent", game.resources.skin, "dialogTitleTextStyle");
		title.d(0.0F, 743.0F);
		title.e(660.0F);
		title.d(1);
		dialog.b(title);
		title.a(game.resources.titleColor);

		b.a.a.v.a.k.g continueButton = new b.a.a.v.a.k.g("Accept", game.resources.skin, "dialogBottomImageBtnStyle");
		continueButton.e(660.0F, 75.0F);
		continueButton.d(0.0F, 0.0F);
		dialog.b(continueButton);

		continueButton.b(new b.a.a.v.a.l.d_2(){
			@Override
			public void b(b.a.a.v.a.f event, float x, float y)
			{
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.c();
				}
				
				game.resources.settings.gdprConsentProvided = true;
				SettingsStorage.saveSettings(game.resources.settings);

				dialog.G();

				backgroundStage.s().get(0).b(true);
				backgroundImage.G();
			}
		});

		b.a.a.v.a.k.h adText = new b.a.a.v.a.k.h("This app uses advertising ID of your device to provide personalized ads to you. You have the option to change this behaviour here or from our settings section any other time. If you want no advertisements of any kind to be served to you, please upgrade to pro version of this game.", game.resources.skin, "generalLabelStyle");
		adText.d(true);
		adText.e(640.0F);
		adText.d(10.0F, 580.0F);
		adText.d(1);
		dialog.b(adText);

		final m disableBtn = new m(game.resources.settingsDisableBtn);
		final m enableBtn = new m(game.resources.settingsEnableBtn);
		b.a.a.v.a.k.h personalizedAdText = new b.a.a.v.a.k.h("Show me Personalized Ads", game.resources.skin, "dialogSecondaryTitleTextStyle");
		b.a.a.v.a.k.h nonPersonalizedAdText = new b.a.a.v.a.k.h("Show me Non-personalized Ads", game.resources.skin, "dialogSecondaryTitleTextStyle");
		personalizedAdText.d(5.0F, 370.0F);
		personalizedAdText.e(240.0F);
		personalizedAdText.d(1);
		personalizedAdText.d(true);

		nonPersonalizedAdText.e(260.0F);
		nonPersonalizedAdText.d(1);
		nonPersonalizedAdText.d(true);
		dialog.b(personalizedAdText);
		nonPersonalizedAdText.d(380.0F, 370.0F);
		dialog.b(nonPersonalizedAdText);

		final b.a.a.v.a.k.f checkBtn = new b.a.a.v.a.k.f(game.resources.settings.showPersonalizedAds ? disableBtn : enableBtn);
		checkBtn.e(118.0F, 60.0F);
		checkBtn.d(241.0F, 365.0F);
		dialog.b(checkBtn);

		checkBtn.b(new b.a.a.v.a.l.d_2(){
			@Override
			public void b(b.a.a.v.a.f event, float x, float y)
			{
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.c();
				}

				if(game.resources.settings.showPersonalizedAds)
				{
					checkBtn.g0().o = enableBtn;
					game.resources.settings.showPersonalizedAds=false;
				}
				else
				{
					checkBtn.g0().o = disableBtn;
					game.resources.settings.showPersonalizedAds=true;
				}
			}
		});

		b.a.a.v.a.k.h otherText = new b.a.a.v.a.k.h("To know more about our ad technology providers, press on more information", game.resources.skin, "generalLabelStyle");
		otherText.d(true);
		otherText.e(640.0F);
		otherText.d(10.0F, 240.0F);
		otherText.d(1);
		dialog.b(otherText);

		q moreInfo = new q("More Information", game.resources.skin, "generalTextButtonStyle");
		moreInfo.e(300.0F, 60.0F);
		moreInfo.d(180.0F, 130.0F);

		moreInfo.b(new b.a.a.v.a.l.d_2(){
			@Override
			public void b(b.a.a.v.a.f event, float x, float y)
			{
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.c();
				}

				b.a.a.g.f.a("https://studio.example/list_of_advertisers.html");
			}
		});
		dialog.b(moreInfo);

		dialog.S();
		dialog.e(true);
		dialog.f(false);
		dialog.g(false);

		uiStage.a(backgroundImage);
		backgroundStage.s().get(0).b(false);
		uiStage.a(dialog);
	}

	private void showMultiPlayersOptions()
	{
		y dialog = new y("", game.resources.skin, "generalDialogStyle");
		dialog.e(560.0F, 700.0F);
		dialog.d(80.0F, 240.0F);

		b.a.a.v.a.k.e topBg = new b.a.a.v.a.k.e(new j(game.resources.lightGreenBg));
		topBg.d(0.0F, 625.0F);
		topBg.e(560.0F, 75.0F);
		dialog.b(topBg);

		b.a.a.v.a.k.h title = new b.a.a.v.a.k.h("Select Game Mode", game.resources.skin, "dialogTitleTextStyle");
		title.d(0.0F, 643.0F);
		title.e(560.0F);
		title.d(1);
		dialog.b(title);
		title.a(game.resources.titleColor);

		b.a.a.v.a.k.g goBack = new b.a.a.v.a.k.g("Go Back", game.resources.skin, "dialogBottomImageBtnStyle");
		goBack.e(560.0F, 75.0F);
		goBack.d(0.0F, 0.0F);
		dialog.b(goBack);

		goBack.b(new b.a.a.v.a.l.d_2(){
			@Override
			public void b(b.a.a.v.a.f event, float x, float y)
			{
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.c();
				}

				dialog.G();

				backgroundStage.s().get(0).b(true);
				backgroundImage.G();
			}
		});

		b.a.a.v.a.k.h pointNo1 = new b.a.a.v.a.k.h("1) Elimination based game is not available in local multiplayer game. Please use online multiplayer mode for it.", game.resources.skin, "generalLabelStyle");
		pointNo1.e(540.0F);
		pointNo1.d(true);
		pointNo1.d(1);
		pointNo1.d(0.0F, 545.0F);
		dialog.b(pointNo1);

		b.a.a.v.a.k.h pointNo2 = new b.a.a.v.a.k.h("2) Local MultiPlayer games do not affect your scores for LeaderBoard.", game.resources.skin, "generalLabelStyle");
		pointNo2.d(true);
		pointNo2.e(540.0F);
		pointNo2.d(10.0F, 450.0F);
		pointNo2.d(1);
		dialog.b(pointNo2);

		b.a.a.v.a.k.h pointNo3 = new b.a.a.v.a.k.h("3) Game Rules are derived from gameplay settings of the game creator.", game.resources.skin, "generalLabelStyle");
		pointNo3.d(true);
		pointNo3.e(540.0F);
		pointNo3.d(10.0F, 370.0F);
		pointNo3.d(1);
		dialog.b(pointNo3);

		q createGame = new q("Create Game", game.resources.skin, "generalTextButtonStyle");
		createGame.e(300.0F, 60.0F);
		createGame.d(130.0F, 248.0F);

		q joinGame = new q("Join Game", game.resources.skin, "generalTextButtonStyle");
		joinGame.e(300.0F, 60.0F);
		joinGame.d(130.0F, 131.0F);

		createGame.b(new b.a.a.v.a.l.d_2(){
			@Override
			public void b(b.a.a.v.a.f event, float x, float y)
			{
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.c();
				}

				game.a(new LocalMultiplayerSetupScreen(game,true));
			}
		});
		joinGame.b(new b.a.a.v.a.l.d_2(){
			@Override
			public void b(b.a.a.v.a.f event, float x, float y)
			{
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.c();
				}

				game.a(new LocalMultiplayerSetupScreen(game,false));
			}
		});
		dialog.b(createGame);
		dialog.b(joinGame);

		dialog.S();
		dialog.e(true);
		dialog.f(false);
		dialog.g(false);

		uiStage.a(backgroundImage);
		backgroundStage.s().get(0).b(false);
		uiStage.a(dialog);
	}
	
	private void showRatingScreen()
	{
		y dialog = new y("", game.resources.skin, "generalDialogStyle");
		dialog.e(560.0F, 700.0F);
		dialog.d(80.0F, 240.0F);

		b.a.a.v.a.k.e topBg = new b.a.a.v.a.k.e(new j(game.resources.lightGreenBg));
		topBg.d(0.0F, 625.0F);
		topBg.e(560.0F, 75.0F);
		dialog.b(topBg);

		b.a.a.v.a.k.h title = new b.a.a.v.a.k.h("Rate Us in Play Store", game.resources.skin, "dialogTitleTextStyle");
		title.d(0.0F, 643.0F);
		title.e(560.0F);
		title.d(1);
		dialog.b(title);
		title.a(game.resources.titleColor);

		if(b.a.a.g.a.getType() == b.a.a.a_2.a_3.iOS)
		{
			title.a("Rate Us in App Store");
		}
		b.a.a.v.a.k.g goBack = new b.a.a.v.a.k.g("Go Back", game.resources.skin, "dialogBottomImageBtnStyle");
		goBack.e(560.0F, 75.0F);
		goBack.d(0.0F, 0.0F);
		dialog.b(goBack);

		goBack.b(new b.a.a.v.a.l.d_2(){
			@Override
			public void b(b.a.a.v.a.f event, float x, float y)
			{
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.c();
				}

				dialog.G();

				backgroundStage.s().get(0).b(true);
				backgroundImage.G();
			}
		});

		b.a.a.v.a.k.h rateText = new b.a.a.v.a.k.h("Please help us grow by rating us in google play store. Your ratings provide us visibility and helps us to further improve this game", game.resources.skin, "generalLabelStyle");
		rateText.d(true);
		rateText.e(540.0F);
		rateText.d(10.0F, 480.0F);
		rateText.d(1);
		dialog.b(rateText);

		if(b.a.a.g.a.getType() == b.a.a.a_2.a_3.iOS)
		{
			rateText.a("Please help us grow by rating us in App Store. Your ratings provide us visibility and helps us to further improve this game");
		}

		q rateNow = new q("Rate Now", game.resources.skin, "generalTextButtonStyle");
		rateNow.e(300.0F, 60.0F);
		rateNow.d(130.0F, 248.0F);

		rateNow.b(new b.a.a.v.a.l.d_2(){
			@Override
			public void b(b.a.a.v.a.f event, float x, float y)
			{
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.c();
				}

				game.resources.settings.rated=true;
				SettingsStorage.saveSettings(game.resources.settings);

				dialog.G();

				backgroundStage.s().get(0).b(true);
				backgroundImage.G();
				if(b.a.a.g.a.getType() == b.a.a.a_2.a_3.Android)
				{
					b.a.a.g.f.a("market://details?id=YOUR_APP_PACKAGE");
				}
				else
				{
					b.a.a.g.f.a("itms-apps://itunes.apple.com/app/idYOUR_APP_ID");
				}
			}
		});

		q laterBtn = new q("Later", game.resources.skin, "generalTextButtonStyle");
		laterBtn.e(300.0F, 60.0F);
		laterBtn.d(130.0F, 131.0F);

		laterBtn.b(new b.a.a.v.a.l.d_2(){
			@Override
			public void b(b.a.a.v.a.f event, float x, float y)
			{
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.c();
				}

				dialog.G();

				backgroundStage.s().get(0).b(true);
				backgroundImage.G();
			}
		});
		dialog.b(rateNow);
		dialog.b(laterBtn);

		dialog.S();
		dialog.e(true);
		dialog.f(false);
		dialog.g(false);

		uiStage.a(backgroundImage);
		backgroundStage.s().get(0).b(false);
		uiStage.a(dialog);
	}

	private void showNumberOfPlayers()
	{
		y dialog = new y("", game.resources.skin, "generalDialogStyle");
		dialog.e(560.0F, 700.0F);
		dialog.d(80.0F, 240.0F);

		b.a.a.v.a.k.e topBg = new b.a.a.v.a.k.e(new j(game.resources.lightGreenBg));
		topBg.d(0.0F, 625.0F);
		topBg.e(560.0F, 75.0F);
		dialog.b(topBg);

		b.a.a.v.a.k.h title = new b.a.a.v.a.k.h("Select Number of Players", game.resources.skin, "dialogTitleTextStyle");
		title.d(0.0F, 643.0F);
		title.e(560.0F);
		title.d(1);
		dialog.b(title);
		title.a(game.resources.titleColor);

		b.a.a.v.a.k.g goBack = new b.a.a.v.a.k.g("Go Back", game.resources.skin, "dialogBottomImageBtnStyle");
		goBack.e(560.0F, 75.0F);
		goBack.d(0.0F, 0.0F);
		dialog.b(goBack);

		goBack.b(new b.a.a.v.a.l.d_2(){
			@Override
			public void b(b.a.a.v.a.f event, float x, float y)
			{
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.c();
				}

				dialog.G();

				backgroundStage.s().get(0).b(true);
				backgroundImage.G();
			}
		});

		q twoPlayers = new q("Two Players", game.resources.skin, "generalTextButtonStyle");
		twoPlayers.e(300.0F, 60.0F);
		twoPlayers.d(130.0F, 520.0F);
		twoPlayers.b(new b.a.a.v.a.l.d_2(){
			@Override
			public void b(b.a.a.v.a.f event, float x, float y)
			{
				gameStarted(2);
			}
		});

		q threePlayers = new q("Three Players", game.resources.skin, "generalTextButtonStyle");
		threePlayers.e(300.0F, 60.0F);
		threePlayers.d(130.0F, 420.0F);
		threePlayers.b(new b.a.a.v.a.l.d_2(){
			@Override
			public void b(b.a.a.v.a.f event, float x, float y)
			{
				gameStarted(3);
			}
		});

		q fourPlayers = new q("Four Players", game.resources.skin, "generalTextButtonStyle");
		fourPlayers.e(300.0F, 60.0F);
		fourPlayers.d(130.0F, 320.0F);
		fourPlayers.b(new b.a.a.v.a.l.d_2(){
			@Override
			public void b(b.a.a.v.a.f event, float x, float y)
			{
				gameStarted(4);
			}
		});

		q fivePlayers = new q("Five Players", game.resources.skin, "generalTextButtonStyle");
		fivePlayers.e(300.0F, 60.0F);
		fivePlayers.d(130.0F, 220.0F);
		fivePlayers.b(new b.a.a.v.a.l.d_2(){
			@Override
			public void b(b.a.a.v.a.f event, float x, float y)
			{
				gameStarted(5);
			}
		});

		q sixPlayers = new q("Six Players", game.resources.skin, "generalTextButtonStyle");
		sixPlayers.e(300.0F, 60.0F);
		sixPlayers.d(130.0F, 120.0F);
		sixPlayers.b(new b.a.a.v.a.l.d_2(){
			@Override
			public void b(b.a.a.v.a.f event, float x, float y)
			{
				gameStarted(6);
			}
		});

		dialog.b(twoPlayers);
		dialog.b(threePlayers);
		dialog.b(fourPlayers);
		dialog.b(fivePlayers);
		dialog.b(sixPlayers);

		dialog.S();
		dialog.e(true);
		dialog.f(false);
		dialog.g(false);

		uiStage.a(backgroundImage);
		backgroundStage.s().get(0).b(false);
		uiStage.a(dialog);
	}
	
	private void showSignInDialog()
	{
		signInDialog = new y("", game.resources.skin, "generalDialogStyle");
		signInDialog.e(560.0F, 700.0F);
		signInDialog.d(80.0F, 240.0F);
		signInDialog.S();
		signInDialog.e(true);
		signInDialog.f(false);
		signInDialog.g(false);
		
		b.a.a.v.a.k.e topBg = new b.a.a.v.a.k.e(new j(game.resources.lightGreenBg));
		topBg.d(0.0F, 625.0F);
		topBg.e(560.0F, 75.0F);
		signInDialog.b(topBg);

		b.a.a.v.a.k.h title;
		if(b.a.a.g.a.getType() == b.a.a.a_2.a_3.Android)
		{
			title = new b.a.a.v.a.k.h("Google Play Games", game.resources.skin, "dialogTitleTextStyle");
		}
		else
		{
			title = new b.a.a.v.a.k.h("Game Center", game.resources.skin, "dialogTitleTextStyle");
		}
		title.d(0.0F, 643.0F);
		title.e(560.0F);
		title.d(1);
		signInDialog.b(title);
		title.a(game.resources.titleColor);

		b.a.a.v.a.k.g goBack = new b.a.a.v.a.k.g("Go Back", game.resources.skin, "dialogBottomImageBtnStyle");
		goBack.e(560.0F, 75.0F);
		goBack.d(0.0F, 0.0F);
		signInDialog.b(goBack);

		goBack.b(new b.a.a.v.a.l.d_2(){
			@Override
			public void b(b.a.a.v.a.f event, float x, float y)
			{
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.c();
				}

				if(!signingIn)
				{
					signInDialog.G();
					backgroundStage.s().get(0).b(true);
					backgroundImage.G();
				}
				else
				{
					showMessageBelow("Processing.. please wait ");
				}
			}
		});

		if(b.a.a.g.a.getType() == b.a.a.a_2.a_3.Android)
		{
			b.a.a.v.a.k.e googlePlayGamesLogo = new b.a.a.v.a.k.e(game.resources.googlePlayGamesLogo);
			googlePlayGamesLogo.d(212.5F, 500.0F);
			googlePlayGamesLogo.e(135.0F, 95.0F);
			signInDialog.b(googlePlayGamesLogo);
		}
		else
		{
			b.a.a.v.a.k.e gameCenterLogo = new b.a.a.v.a.k.e(game.resources.gameCenterLogo);
			gameCenterLogo.d(232.5F, 500.0F);
			gameCenterLogo.e(95.0F, 96.0F);
			signInDialog.b(gameCenterLogo);
		}

		if(b.a.a.g.a.getType() == b.a.a.a_2.a_3.Android)
		{
			signInLabel = new b.a.a.v.a.k.h("Sign In with google play games to backup your game progress and compete in LeaderBoards", game.resources.skin, "generalLabelStyle");
		}
		else
		{
			signInLabel = new b.a.a.v.a.k.h("Sign In with Game Center to backup your game progress and compete in LeaderBoards", game.resources.skin, "generalLabelStyle");	
		}
		
		signInLabel.d(10.0F, 400.0F);
		signInLabel.e(540.0F);
		signInLabel.d(1);
		signInLabel.d(true);
		signInDialog.b(signInLabel);
		
		if(game.gameServices.isSignedIn())
		{
			if(b.a.a.g.a.getType() == b.a.a.a_2.a_3.Android)
			{
				signInLabel.a("You are signed in with Google Play Games");
			}
			else
			{
				signInLabel.a("You are signed in with Game Center");
			}
			signInLabel.g(450.0F);
		}

		// spinner shown while saved games are analyzed
		loadingIcon = new b.a.a.v.a.k.e(game.resources.backToMainBtn);
		loadingIcon.a(b.a.a.v.a.j.a_2.a(b.a.a.v.a.j.a_2.a(180.0F, 1.0F)));
		loadingIcon.e(62.0F, 57.0F);
		loadingIcon.c(31.0F, 29.0F);
		loadingIcon.d(249.0F, 380.0F);
		signInDialog.b(loadingIcon);
		loadingIcon.b(false);
		
		restoreStatsButton = new q("Restore Previous Stats", game.resources.skin, "generalTextButtonStyle");
		restoreStatsButton.e(450.0F, 60.0F);
		restoreStatsButton.d(55.0F, 225.0F);
		signInDialog.b(restoreStatsButton);
		restoreStatsButton.b(false);
		
		useCurrentStatsButton = new q("Use Current Stats", game.resources.skin, "generalTextButtonStyle");
		useCurrentStatsButton.e(450.0F, 60.0F);
		useCurrentStatsButton.d(55.0F, 120.0F);
		signInDialog.b(useCurrentStatsButton);
		useCurrentStatsButton.b(false);

		if(b.a.a.g.a.getType() == b.a.a.a_2.a_3.Android)
		{
			if(!game.gameServices.isSignedIn())
			{
				signInButton = new b.a.a.v.a.k.f(new m(game.resources.signInGoogleBtn));
			}
			else
			{
				signInButton = new b.a.a.v.a.k.f(new m(game.resources.signOutGoogleBtn));
			}
			signInButton.e(311.0F, 59.0F);
			signInDialog.b(signInButton);

			signInButton.b(new b.a.a.v.a.l.d_2(){
				@Override
				public void b(b.a.a.v.a.f event, float x, float y) {

					if (signingIn)
						return;

					if (!game.gameServices.isSignedIn()) {
						signingIn = true;
						game.platform.appendExceptionLog("Signing up from main menu");
						game.gameServices.signIn(MainMenuScreen.this);
					} else {
						game.platform.appendExceptionLog("Signing out from main menu");
						game.gameServices.signOut(MainMenuScreen.this);
					}
				}
			});
			if(!game.gameServices.isSignedIn())
			{
				signInButton.d(124.5F, 270.0F);
			}
			else
			{
				signInButton.d(124.5F, 370.0F);
			}
		}	
		else
		{
			if(!game.gameServices.isSignedIn())
			{
				gameCenterButton = new q("Sign in With Game Center", game.resources.skin, "generalTextButtonStyle");
				gameCenterButton.e(450.0F, 60.0F);
				gameCenterButton.d(55.0F, 270.0F);
				signInDialog.b(gameCenterButton);
				gameCenterButton.b(new b.a.a.v.a.l.d_2(){
					@Override
					public void b(b.a.a.v.a.f event, float x, float y)
					{
						if(signingIn) {
							return;
						}
						signingIn = true;
						game.gameServices.signIn(MainMenuScreen.this);
					}
				});
			}
		}
		
		leaderboardButton = new q("Check All Time LeaderBoard", game.resources.skin, "generalTextButtonStyle");
		leaderboardButton.e(450.0F, 60.0F);
		leaderboardButton.d(55.0F, 225.0F);
		signInDialog.b(leaderboardButton);
		leaderboardButton.b(new b.a.a.v.a.l.d_2(){
			@Override
			public void b(b.a.a.v.a.f event, float x, float y)
			{
				if(signingIn) {
					return;
				}

				game.gameServices.showLeaderboard();
			}
		});
		if(!game.gameServices.isSignedIn())
		{
			leaderboardButton.b(false);
		}

		saveRestoreButton = new q("Save/Restore Game Progress", game.resources.skin, "generalTextButtonStyle");
		saveRestoreButton.e(450.0F, 60.0F);
		saveRestoreButton.d(55.0F, 120.0F);
		signInDialog.b(saveRestoreButton);
		saveRestoreButton.b(new b.a.a.v.a.l.d_2(){
			@Override
			public void b(b.a.a.v.a.f event, float x, float y)
			{
				if(game.gameServices.isSignedIn()) {
					signingIn = true;
					loadingIcon.b(true);
					signInLabel.a("Analyzing your saved games please wait ...");
					if(signInButton!=null)
					{
						signInButton.b(false);
					}
					if(gameCenterButton!=null)
					{
						gameCenterButton.b(false);
					}
					leaderboardButton.b(false);
					saveRestoreButton.b(false);

					game.gameServices.loadSavedGame(MainMenuScreen.this);
				}
				else
				{
					showMessageBelow("You are not yet signed in ");
				}
			}
		});
		if(!game.gameServices.isSignedIn())
		{
			saveRestoreButton.b(false);
		}
		
		if(game.resources.settings.isSavedGameActivated)
		{
			saveRestoreButton.b(false);
			if(b.a.a.g.a.getType() == b.a.a.a_2.a_3.Android)
			{
				signInLabel.a("You are signed in with Google Play Games. Your game progress is synced automatically");
			}
			else
			{
				signInLabel.a("You are signed in with Game Center. Your game progress is synced automatically");	
			}
			signInLabel.g(410.0F);
			if(signInButton!=null)
			{
				signInButton.g(290.0F);
			}
			leaderboardButton.g(170.0F);
		}

		uiStage.a(backgroundImage);
		backgroundStage.s().get(0).b(false);
		uiStage.a(signInDialog);
	}

	public void b() {
		uiStage.dispose();
		backgroundStage.dispose();
	}

	@Override
	public void a(float fDelta) {
		backgroundStage.y().a();
		backgroundStage.q();
		
		uiStage.y().a();
		uiStage.a(fDelta);
		uiStage.q();
	}

	@Override
	public void a(int width, int height) {
		uiStage.y().a(width, height, true);
		backgroundStage.y().a(width, height, true);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void show() {
		com.badlogic.gdx.utils.r0.a_2 portraitAreaCoordinate = new com.badlogic.gdx.utils.r0.a_2(720.0F, 1280.0F);
		com.badlogic.gdx.utils.r0.c_2 backgroundImageCoordinate = new com.badlogic.gdx.utils.r0.c_2(720.0F, 1280.0F);

		backgroundStage = new b.a.a.v.a.h(backgroundImageCoordinate, game.batch);
		uiStage = new b.a.a.v.a.h(portraitAreaCoordinate, game.batch){
			@Override
			public boolean b(int keycode) {
				// 4 is the back key
				if (keycode == 4)
				{
					b.a.a.g.a.b();
					return true;
				}
				return super.b(keycode);	    
			}
		};

		b.a.a.g.d.a(uiStage);
		b.a.a.g.d.a(true);

		b.a.a.v.a.k.e menuScreenBg = new b.a.a.v.a.k.e(game.resources.bgImage);
		menuScreenBg.e(720.0F, 1280.0F);
		backgroundStage.a(menuScreenBg);
		
		backgroundImage = new b.a.a.v.a.k.e(game.resources.transparentBg);
		backgroundImage.e(720.0F, 1280.0F);
		backgroundImage.d(0.0F, 0.0F);
		
		b.a.a.v.a.k.e menuBar1 = new b.a.a.v.a.k.e(game.resources.menuLabelBg);
		menuBar1.e(310.0F, 75.0F);
		menuBar1.d(0.0F, 1180.0F);
		uiStage.a(menuBar1);

		com.badlogic.gdx.graphics.g2d.n patch = new com.badlogic.gdx.graphics.g2d.n(game.resources.menuLabelBg);
		patch.a(true, false);
		b.a.a.v.a.k.e menuBar2 = new b.a.a.v.a.k.e(patch);
		menuBar2.e(310.0F, 75.0F);
		menuBar2.d(410.0F, 1180.0F);
		uiStage.a(menuBar2);

		b.a.a.v.a.k.h.a_2 menuLabelStyle = new b.a.a.v.a.k.h.a_2(game.resources.boldLargeFont, game.resources.titleColor);
		levelLabel = new b.a.a.v.a.k.h("LEVEL: " + game.resources.settings.selfLevel, menuLabelStyle);
		levelLabel.d(25.0F, 1200.0F);
		uiStage.a(levelLabel);

		pointsLabel = new b.a.a.v.a.k.h("POINTS: " + game.resources.settings.selfPoints, menuLabelStyle);
		com.badlogic.gdx.graphics.g2d.d_2 layout = new com.badlogic.gdx.graphics.g2d.d_2(game.resources.boldLargeFont, "POINTS: " + game.resources.settings.selfPoints);
		pointsLabel.d(695.0F - layout.b_4, 1200.0F);
		uiStage.a(pointsLabel);

		if(!game.resources.settings.customProfilePicSelected)
		{
			profileImage = new b.a.a.v.a.k.e(game.resources.menuPlayerIcon);
		}
		else
		{
			profileImage = new b.a.a.v.a.k.e(game.resources.playerIcons.get(game.resources.settings.playerProfilePic));
		}
		profileImage.e(200.0F, 200.0F);
		profileImage.d(260.0F, 1050.0F);
		uiStage.a(profileImage);

		b.a.a.v.a.k.e playerEdit = new b.a.a.v.a.k.e(game.resources.menuPlayerRing);
		playerEdit.e(210.0F, 210.0F);
		playerEdit.d(255.0F, 1045.0F);
		playerEdit.b(new b.a.a.v.a.l.d_2(){
			@Override
			public void b(b.a.a.v.a.f event, float x, float y) {
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.c();
				}
				game.a(new ProfilePickerScreen(game));
			}
		});
		uiStage.a(playerEdit);

		b.a.a.v.a.k.h userName = new b.a.a.v.a.k.h(game.resources.settings.selfPlayerName, menuLabelStyle);
		layout.a(game.resources.boldLargeFont, game.resources.settings.selfPlayerName);
		userName.d((720.0F - layout.b_4) / 2.0F, 1000.0F);
		uiStage.a(userName);
		
		b.a.a.v.a.k.f aboutButton = new b.a.a.v.a.k.f(new m(game.resources.aboutBtn));
		aboutButton.e(85.0F, 114.0F);
		aboutButton.d(25.0F, 25.0F);
		aboutButton.b(new b.a.a.v.a.l.d_2(){
			@Override
			public void b(b.a.a.v.a.f event, float x, float y)
			{
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.c();
				}
				game.a(new AboutScreen(game));
			}
		});
		uiStage.a(aboutButton);
		
		b.a.a.v.a.k.f proVersionButton = new b.a.a.v.a.k.f(new m(game.resources.proVersionBtn));
		proVersionButton.e(117.0F, 114.0F);
		proVersionButton.d(203.0F, 25.0F);
		proVersionButton.b(new b.a.a.v.a.l.d_2(){
			@Override
			public void b(b.a.a.v.a.f event, float x, float y)
			{
				if(game.resources.settings.playRole)
				{
					showMessageBelow("You are already in Pro Version");
				}
				else
				{
					if (game.resources.settings.playSound)
					{
						game.resources.transitionSound.c();
					}
					showProScreen();
				}
			}
		});
		uiStage.a(proVersionButton);
		
		b.a.a.v.a.k.f privacyPolicyButton = new b.a.a.v.a.k.f(new m(game.resources.privacyPolicyBtn));
		privacyPolicyButton.e(129.0F, 114.0F);
		privacyPolicyButton.d(393.0F, 25.0F);
		uiStage.a(privacyPolicyButton);
		privacyPolicyButton.b(new b.a.a.v.a.l.d_2(){
			@Override
			public void b(b.a.a.v.a.f event, float x, float y)
			{
				b.a.a.g.f.a("https://studio.example/privacy_and_tc.html");
			}
		});
		
		b.a.a.v.a.k.f feedbackButton = new b.a.a.v.a.k.f(new m(game.resources.feedbackBtn));
		feedbackButton.e(91.0F, 114.0F);
		feedbackButton.d(604.0F, 25.0F);
		feedbackButton.b(new b.a.a.v.a.l.d_2(){
			@Override
			public void b(b.a.a.v.a.f event, float x, float y)
			{
				if(b.a.a.g.a.getType() == b.a.a.a_2.a_3.Android)
				{
					game.platform.sendFeedback();
				}
				else
				{
					b.a.a.g.f.a("mailto:info@studio.example");
				}
			}
		});
		uiStage.a(feedbackButton);
		
		b.a.a.v.a.k.f leaderboardButton = new b.a.a.v.a.k.f(new m(game.resources.leaderboardBtn));
		leaderboardButton.e(560.0F, 77.0F);
		leaderboardButton.b(new b.a.a.v.a.l.d_2(){
			@Override
			public void b(b.a.a.v.a.f event, float x, float y) {
				if (game.resources.settings.playSound) {
					game.resources.transitionSound.c();
				}
				showSignInDialog();
			}
		});
		uiStage.a(leaderboardButton);

		b.a.a.v.a.k.f settingsButton = new b.a.a.v.a.k.f(new m(game.resources.settingsBtn));
		settingsButton.e(560.0F, 77.0F);
		settingsButton.b(new b.a.a.v.a.l.d_2(){
			@Override
			public void b(b.a.a.v.a.f event, float x, float y) {
				if (game.resources.settings.playSound) {
					game.resources.transitionSound.c();
				}
				game.a(new SettingsScreen(game));
			}
		});
		uiStage.a(settingsButton);

		b.a.a.v.a.k.f multiplayerOnlineButton = new b.a.a.v.a.k.f(new m(game.resources.onlineMultiplayerBtn));
		multiplayerOnlineButton.e(560.0F, 77.0F);
		multiplayerOnlineButton.b(new b.a.a.v.a.l.d_2(){
			@Override
			public void b(b.a.a.v.a.f event, float x, float y)
			{
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.c();
				}
				if (game.platform.isConsentRequired() && game.resources.settings.gdprConsentProvided == false)
				{
					showGdpr();
				}
				else {
					game.a(new OnlineRoomScreen(game));
				}
			}
		});
		uiStage.a(multiplayerOnlineButton);

		b.a.a.v.a.k.f multiplayerSingleDeviceButton = new b.a.a.v.a.k.f(new m(game.resources.singlePlayerBtn));
		multiplayerSingleDeviceButton.e(560.0F, 77.0F);
		uiStage.a(multiplayerSingleDeviceButton);
		multiplayerSingleDeviceButton.b(new b.a.a.v.a.l.d_2(){
			@Override
			public void b(b.a.a.v.a.f event, float x, float y)
			{
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.c();
				}
				if (game.platform.isConsentRequired() && game.resources.settings.gdprConsentProvided == false)
				{
					showGdpr();
				}
				else
				{
					showNumberOfPlayers();
				}
			}
		});

		if(b.a.a.g.a.getType() == b.a.a.a_2.a_3.Android)
		{
			leaderboardButton.d(80.0F, 240.0F);
			settingsButton.d(80.0F, 382.0F);
			multiplayerOnlineButton.d(80.0F, 524.0F);

			b.a.a.v.a.k.f multiplayerDeviceButton = new b.a.a.v.a.k.f(new m(game.resources.wifiPlayerBtn));
			multiplayerDeviceButton.e(560.0F, 77.0F);
			uiStage.a(multiplayerDeviceButton);
			multiplayerDeviceButton.b(new b.a.a.v.a.l.d_2(){
				@Override
				public void b(b.a.a.v.a.f event, float x, float y)
				{
					if(game.resources.settings.playSound)
					{
						game.resources.transitionSound.c();
					}
					if (game.platform.isConsentRequired() && game.resources.settings.gdprConsentProvided == false)
					{
						showGdpr();
					}
					else
					{
						if(!game.serverApi.hasPermissions())
						{
							showMessageBelow("Please accept all permissions required");
						}
						else
						{
							showMultiPlayersOptions();
						}
					}
				}
			});
			multiplayerDeviceButton.d(80.0F, 666.0F);
			multiplayerSingleDeviceButton.d(80.0F, 808.0F);
		}
		else
		{
			leaderboardButton.d(80.0F, 240.0F);
			settingsButton.d(80.0F, 396.5F);
			multiplayerOnlineButton.d(80.0F, 553.0F);
			multiplayerSingleDeviceButton.d(80.0F, 710.0F);
		}

		if(game.serverApi!=null)
		{
			game.serverApi.setActive(true);
		}

		if(message!=null)
		{
			showPopupMessage(message);
		}
		else
		{
			if(game.resources.settings.rated==false)
			{

				if(game.resources.settings.ratePromptDate==null)
				{
					game.resources.settings.ratePromptDate=DateUtility.getCurrentIsoDateinUTC();
					SettingsStorage.saveSettings(game.resources.settings);
					if(game.resources.settings.selfLevel>=2)
					{
						showRatingScreen();
					}
				}
				else
				{
					String currentDate = DateUtility.getCurrentIsoDateinUTC();
					long hrsElapsed = DateUtility.checkHrsDifference(game.resources.settings.ratePromptDate,currentDate);
					if(hrsElapsed>=100)
					{
						if(game.resources.settings.selfLevel>=2)
						{
							game.resources.settings.ratePromptDate=currentDate;
							SettingsStorage.saveSettings(game.resources.settings);
							showRatingScreen();
						}
					}
				}

			}
		}
	}

	@Override
	public void a() {
		b();
	}

	@Override
	public void onKeyPressed(int stateId) {
		switch(stateId){
		
		case 1:
			signInDone();
			break;
		case 2:
			signingInFailed();
			break;
		case 3:
			signingOut();
			break;
		case 4:
			signInCancelled();
			break;
		default:
				
		}
		
	}
	
	@Override
	public void onLoginResult(final boolean success, final String errorMessage, final Settings retrievedSettings)
	{
		if(success)
		{			
			if(retrievedSettings==null)
			{
				loadingIcon.b(false);
				signingIn = false;
				
				game.resources.settings.isSavedGameActivated = true;
				GameSaveSync.syncSettings(game);
				SettingsStorage.saveSettings(game.resources.settings);

				signInLabel.a("No previous saved games were found. Your current game stats was saved successfully. Thank you ");
				signInLabel.g(signInLabel.C() - 100.0F);
			}
			else
			{
				signInLabel.a("Previous Saved Game having following details were found.\nLevel:"+retrievedSettings.selfLevel+"\n Points:"+retrievedSettings.selfPoints);
				restoreStatsButton.b(true);
				useCurrentStatsButton.b(true);
				loadingIcon.b(false);
				signInLabel.g(400.0F);
				restoreStatsButton.k();
				useCurrentStatsButton.k();
				restoreStatsButton.b(new b.a.a.v.a.l.d_2(){
					@Override
					public void b(b.a.a.v.a.f event, float x, float y)
					{
						game.resources.settings.isSavedGameActivated=true;
						game.resources.settings.selfLevel = retrievedSettings.selfLevel;
						game.resources.settings.selfPoints = retrievedSettings.selfPoints;
						SettingsStorage.saveSettings(game.resources.settings);
						signInLabel.a("Your previous game stats were restored successfully. Thank you ");
						levelLabel.a("LEVEL: " + game.resources.settings.selfLevel);
						pointsLabel.a("POINTS: " + game.resources.settings.selfPoints);
						restoreStatsButton.b(false);
						useCurrentStatsButton.b(false);
						signingIn = false;
					}
				});
				useCurrentStatsButton.b(new b.a.a.v.a.l.d_2(){
					@Override
					public void b(b.a.a.v.a.f event, float x, float y)
					{
						game.resources.settings.isSavedGameActivated=true;
						GameSaveSync.syncSettings(game);
						SettingsStorage.saveSettings(game.resources.settings);
						signInLabel.a("Your current game stats was saved successfully. Thank you ");
						restoreStatsButton.b(false);
						useCurrentStatsButton.b(false);
						signingIn = false;
					}
				});
			}
		}
		else
		{
			showMessageBelow(errorMessage);
			signInDialog.G();
			backgroundStage.s().get(0).b(true);
			backgroundImage.G();
			signingIn = false;
		}
	}
	
	private void signingOut()
	{
		game.resources.settings.isSavedGameActivated =false;
		game.resources.settings.isLoginCancelled = true;
		SettingsStorage.saveSettings(game.resources.settings);
		backgroundImage.G();
		signInDialog.G();
		backgroundStage.s().get(0).b(true);
		signingIn=false;
		showMessageBelow("Signed out from google play games successfully");
	}
	
	private void signInDone()
	{
		showMessageBelow("Successfully signed in");
		leaderboardButton.b(true);
		if(!game.resources.settings.isSavedGameActivated)
		{
			saveRestoreButton.b(true);
		}
		if(b.a.a.g.a.getType() == b.a.a.a_2.a_3.Android)
		{
			signInButton.g0().o = new m(game.resources.signOutGoogleBtn);
			signInLabel.a("You are signed in with Google Play Games");
		}	
		else
		{
			signInLabel.a("You are signed in with Game Center");	
			gameCenterButton.b(false);
		}
		game.resources.settings.isLoginCancelled =false;
		// the Google sign-in button only exists on Android
		if(signInButton!=null)
		{
			signInButton.d(124.5F, 370.0F);
		}
		signInLabel.g(450.0F);
		
		SettingsStorage.saveSettings(game.resources.settings);
		signingIn = false;
	}
	
	private void signInCancelled()
	{
		showMessageBelow("Login is Canceled");
		signingIn = false;
	}

	private class PurchaseListener implements com.badlogic.gdx.pay.h {
		@Override
		public void a(com.badlogic.gdx.pay.j purchase) {
			b.a.a.g.a.b("MainMenu", purchase.toString());
			b.a.a.g.a.b("MainMenu", "NoAds Purchased");
			showMessageBelow("Your purchase is successful");
			game.resources.settings.playRole=true;
			SettingsStorage.saveSettings(game.resources.settings);

			proScreenCancelled();
		}
 
		@Override
		public void a(com.badlogic.gdx.pay.j[] purchases) {
			if (purchases.length == 0) {
				proScreenCancelled();

				showMessageBelow("Sorry! No previous purchase history found");

			} else {
				b.a.a.g.a.b("MainMenu", "NoAds Restored");

				showMessageBelow("Your purchase has been successfully restored");

				game.resources.settings.playRole=true;
				SettingsStorage.saveSettings(game.resources.settings);

				proScreenCancelled();
			}
		}
 
		@Override
		public void a(Throwable e) {
			b.a.a.g.a.b("MainMenu", "Handle purchase error" + e.getLocalizedMessage());
			showMessageBelow("Some Problem occurred during purchase");
			proScreenCancelled();
		}
 
		@Override
		public void b(Throwable e) {
			showMessageBelow("Some Problem occurred with Purchase");
			proScreenCancelled();
		}
 
		@Override
		public void c(Throwable e) {
			showMessageBelow("Some Problem occurred with Restoring");
			proScreenCancelled();
		}
 
		@Override
		public void a() {
			com.badlogic.gdx.pay.a_2 information = game.purchaseManager.getInformation("yaniv_removeads");
			if (information != null && !information.equals(com.badlogic.gdx.pay.a_2.f))
			{
				restorePurchaseButton.b(true);

				buyNowButton.a("Buy Now For "+information.a());
				buyNowButton.b(true);
			}
			else
			{
				proScreenCancelled();

				b.a.a.g.a.b("MainMenu","No purchasable item found");
			}
		}
 
		@Override
		public void b() {
			showMessageBelow("You have cancelled the purchase");
			proScreenCancelled();
		}
	}

	public void showProScreen() {
		proDialog = new y("", game.resources.skin, "generalDialogStyle");
		proDialog.e(560.0F, 700.0F);
		proDialog.d(80.0F, 240.0F);
		
		b.a.a.v.a.k.e topBg = new b.a.a.v.a.k.e(new j(game.resources.lightGreenBg));
		topBg.d(0.0F, 625.0F);
		topBg.e(560.0F, 75.0F);
		proDialog.b(topBg);

		b.a.a.v.a.k.h title = new b.a.a.v.a.k.h("Upgrade To Pro Version", game.resources.skin, "dialogTitleTextStyle");
		title.d(0.0F, 643.0F);
		title.e(560.0F);
		title.d(1);
		proDialog.b(title);
		title.a(game.resources.titleColor);

		b.a.a.v.a.k.g goBack = new b.a.a.v.a.k.g("Go Back", game.resources.skin, "dialogBottomImageBtnStyle");
		goBack.e(560.0F, 75.0F);
		goBack.d(0.0F, 0.0F);
		proDialog.b(goBack);

		goBack.b(new b.a.a.v.a.l.d_2(){
			@Override
			public void b(b.a.a.v.a.f event, float x, float y)
			{
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.c();
				}

				proDialog.G();
				backgroundStage.s().get(0).b(true);
				backgroundImage.G();
			}
		});

		b.a.a.v.a.k.h giftsLabel = new b.a.a.v.a.k.h("With Pro Version You Get", game.resources.skin, "dialogSecondaryTitleTextStyle");
		giftsLabel.e(560.0F);
		giftsLabel.d(1);
		giftsLabel.d(0.0F, 560.0F);
		proDialog.b(giftsLabel);

		b.a.a.v.a.k.h pointNo1 = new b.a.a.v.a.k.h("No Advertisements\nAll GamePlay Settings Options Enabled", game.resources.skin, "generalLabelStyle");
		pointNo1.d(10.0F, 455.0F);
		pointNo1.e(540.0F);
		pointNo1.d(1);
		pointNo1.d(true);
		proDialog.b(pointNo1);

		buyNowButton = new q("Buy Now", game.resources.skin, "generalTextButtonStyle");
		buyNowButton.e(400.0F, 60.0F);
		buyNowButton.d(80.0F, 370.0F);

		buyNowButton.b(new b.a.a.v.a.l.d_2(){
			@Override
			public void b(b.a.a.v.a.f event, float x, float y) {
				game.purchaseManager.purchase("yaniv_removeads");
			}
		});

		buyNowButton.b(false);

		b.a.a.v.a.k.h pointNo2 = new b.a.a.v.a.k.h("If you had purchased this product in the past and you just reinstalled this app", game.resources.skin, "generalLabelStyle");
		pointNo2.d(10.0F, 220.0F);
		pointNo2.e(540.0F);
		pointNo2.d(1);
		pointNo2.d(true);
		proDialog.b(pointNo2);

		restorePurchaseButton = new q("Restore Purchase", game.resources.skin, "generalTextButtonStyle");
		restorePurchaseButton.e(400.0F, 60.0F);
		restorePurchaseButton.d(80.0F, 120.0F);

		restorePurchaseButton.b(new b.a.a.v.a.l.d_2(){
			@Override
			public void b(b.a.a.v.a.f event, float x, float y) {
				game.purchaseManager.purchaseRestore();
			}
		});

		restorePurchaseButton.b(false);

		proDialog.b(buyNowButton);
		proDialog.b(restorePurchaseButton);
		proDialog.S();
		proDialog.e(true);
		proDialog.f(false);
		proDialog.g(false);
		
		uiStage.a(backgroundImage);
		backgroundStage.s().get(0).b(false);
		uiStage.a(proDialog);

		if(!game.purchaseManager.installed())
		{
			com.badlogic.gdx.pay.f config = new com.badlogic.gdx.pay.f();
			com.badlogic.gdx.pay.c_2 offerData = new com.badlogic.gdx.pay.c_2();
			offerData.a(com.badlogic.gdx.pay.d_2.ENTITLEMENT);
			offerData.a("yaniv_removeads");
			config.a(offerData);
	
			game.purchaseManager.install(new PurchaseListener(),config,true);
	
		}
		else
		{
			com.badlogic.gdx.pay.a_2 information = game.purchaseManager.getInformation("yaniv_removeads");
			if (information != null && !information.equals(com.badlogic.gdx.pay.a_2.f))
			{
				restorePurchaseButton.b(true);
				buyNowButton.a("Buy Now For "+information.a());
				buyNowButton.b(true);
			}
			else
			{
				proScreenCancelled();
				b.a.a.g.a.b("MainMenu","No purchasable item found");
			}
		}
	}

	private void signingInFailed()
	{
		signInDialog.G();
		backgroundStage.s().get(0).b(true);
		backgroundImage.G();
		
		signingIn = false;
		
		showMessageBelow("Login Failed. Please try again");
	}
}
