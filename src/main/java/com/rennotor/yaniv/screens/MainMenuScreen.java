/*
 * Builds and runs the main menu. show() creates two stages that share the game's batch: a
 * fill-scaled background stage that holds only the menu backdrop, and a fit-scaled UI stage for
 * the buttons, labels and modal dialogs. Each dialog method adds the translucent overlay and then
 * its dialog to the UI stage and hides the backdrop; its close paths remove both and show the
 * backdrop again. Sign-in, saved-game and purchase results come back as callbacks that update the
 * sign-in or pro dialog built earlier, and the signingIn flag blocks further sign-in actions while
 * a request is pending. Every dialog method needs show() to have created the stages and the
 * overlay first.
 */
package com.rennotor.yaniv.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.badlogic.gdx.utils.viewport.FitViewport;

import com.rennotor.yaniv.YanivGame;
import com.rennotor.yaniv.coordinator.GameLoop;
import com.rennotor.yaniv.listeners.AuthListener;
import com.rennotor.yaniv.logic.GameSaveSync;
import com.rennotor.yaniv.logic.SettingsStorage;
import com.rennotor.yaniv.models.DateUtility;
import com.rennotor.yaniv.models.GameState;
import com.rennotor.yaniv.models.Settings;

/**
 * Acts as the screen for the game's lifecycle calls and as the AuthListener handed to the game
 * services, so sign-in and saved-game outcomes come back to this same object.
 */
public class MainMenuScreen implements Screen, AuthListener {

	/**
	 * Shared game object. Its resources hold the skin, sounds, textures and the mutable settings
	 * that many handlers here change and then persist through SettingsStorage.
	 */
	private YanivGame game;
	/**
	 * Only the menu backdrop is ever added to this stage, so getActors().get(0) in the dialog code
	 * refers to that image.
	 */
	private Stage backgroundStage;
	private Stage uiStage;
	/**
	 * Translucent full-screen overlay, created in show() and added again behind each dialog;
	 * remove() only detaches it from the stage, so the same image is reused by every dialog.
	 */
	private Image backgroundImage;
	private Image profileImage;
	/**
	 * Created inside showSignInDialog and hidden until a saved-game lookup starts.
	 */
	private Image loadingIcon;
	/**
	 * Kept as fields so that restoring saved stats can rewrite the menu bar text without
	 * rebuilding the screen.
	 */
	private Label levelLabel;
	private Label pointsLabel;
	/**
	 * Replaced each time the sign-in dialog opens; the sign-in callbacks write to the label of the
	 * most recent dialog.
	 */
	private Label signInLabel;
	/**
	 * Most recent sign-in dialog, which the failure and sign-out callbacks remove from the stage.
	 */
	private Dialog signInDialog;
	private Dialog proDialog;
	
	/**
	 * True while a sign-in or saved-game load is pending. The sign-in, leaderboard and Go Back
	 * handlers return early or show a wait message while it is set. Each result path clears it,
	 * but when a saved game is found it stays set until the player picks which stats to keep.
	 */
	private boolean signingIn = false;
	/**
	 * Only assigned in the Android branch of showSignInDialog, so on other platforms it stays
	 * null; the null checks below depend on that.
	 */
	private ImageButton signInButton;
	/**
	 * gameCenterButton is created only on non-Android platforms and only when the player is not
	 * signed in; the other four are rebuilt with each sign-in dialog.
	 */
	private TextButton gameCenterButton, leaderboardButton, saveRestoreButton, restoreStatsButton, useCurrentStatsButton;
	/**
	 * Both start hidden and are shown only once product information for the remove-ads item is
	 * available.
	 */
	private TextButton buyNowButton, restorePurchaseButton;

	/**
	 * Optional text from the second constructor; when it is set, show() displays it in a popup
	 * instead of running the rating prompt check.
	 */
	private String message;

	/**
	 * Shows a modal information dialog with an OK button that closes it. Coordinates are in the
	 * 720 by 1280 UI stage space: 80 + 560 + 80 = 720 centres the dialog horizontally.
	 */
	private void showPopupMessage(String message)
	{
		Dialog dialog = new Dialog("", game.resources.skin, "generalDialogStyle");
		dialog.setSize(560.0F, 700.0F);
		dialog.setPosition(80.0F, 240.0F);

		// Header strip that ends flush with the dialog top: 625 + 75 = 700, the dialog height.
		Image topBg = new Image(new NinePatchDrawable(game.resources.lightGreenBg));
		topBg.setPosition(0.0F, 625.0F);
		topBg.setSize(560.0F, 75.0F);
		dialog.addActor(topBg);

		Label title = new Label("Information", game.resources.skin, "dialogTitleTextStyle");
		title.setPosition(0.0F, 643.0F);
		title.setWidth(560.0F);
		title.setAlignment(Align.center);
		dialog.addActor(title);
		title.setColor(game.resources.titleColor);

		// Full-width button along the bottom edge, used as the dialog's only way out.
		ImageTextButton continueButton = new ImageTextButton("OK", game.resources.skin, "dialogBottomImageBtnStyle");
		continueButton.setSize(560.0F, 75.0F);
		continueButton.setPosition(0.0F, 0.0F);
		dialog.addActor(continueButton);

		continueButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.play();
				}

				// Closing undoes the three steps at the end of the method: the dialog is removed,
				// the backdrop is shown again and the overlay is detached.
				dialog.remove();

				backgroundStage.getActors().get(0).setVisible(true);
				backgroundImage.remove();
			}
		});

		// The parameter shadows the message field, so this shows whatever text the caller passed.
		Label messageLabel = new Label(message, game.resources.skin, "generalLabelStyle");
		messageLabel.setWrap(true);
		messageLabel.setWidth(540.0F);
		messageLabel.setPosition(10.0F, 480.0F);
		messageLabel.setAlignment(Align.center);
		dialog.addActor(messageLabel);

		dialog.invalidate();
		dialog.setModal(true);
		dialog.setMovable(false);
		dialog.setResizable(false);

		// The overlay is added before the dialog so it draws beneath it, dimming the whole menu.
		// The backdrop is hidden while the dialog is up.
		uiStage.addActor(backgroundImage);
		backgroundStage.getActors().get(0).setVisible(false);
		uiStage.addActor(dialog);
	}
	

	public MainMenuScreen(YanivGame game) {
		this.game = game;
	}
	
	/**
	 * A non-null message makes show() open a popup with it and skip the rating prompt for this
	 * visit.
	 */
	public MainMenuScreen(YanivGame game, String message) {
		this.game = game;
		this.message = message;
	}
	
	/**
	 * Shows a temporary alert strip. Actions added separately run at the same time, so the strip
	 * slides from y 0 to y 1180 over 0.5 s, rests until the 3 s delay ends, then moves to x 750,
	 * past the 720-wide stage, over 1 s, and removes itself at about 4 s. No caller has to clean
	 * it up.
	 */
	private void showMessageBelow(String message)
	{
		Label messageLabel = new Label(message, game.resources.skin, "alertLabelStyle");
		messageLabel.setAlignment(Align.center);
		messageLabel.setSize(720.0F, 75.0F);
		messageLabel.setPosition(0.0F, 0.0F);

		// slide the alert up into view
		messageLabel.addAction(Actions.moveTo(0.0F, 1180.0F, 0.5F, Interpolation.slowFast));

		if(game.resources.settings.playSound)
        {
            game.resources.invalidSeqSound.play();
        }

		uiStage.addActor(messageLabel);
		// after a pause slide it out to the right, then drop it
		messageLabel.addAction(Actions.sequence(Actions.delay(3.0F, Actions.moveTo(750.0F, 1180.0F, 1.0F)),
				new RunnableAction(){
			@Override
			public void run() {
				// Runs only after the delayed slide finishes, so the label leaves the stage once
				// it is off screen.
				messageLabel.remove();
			}
		}));
	}
	
	/**
	 * Starts an offline game on this device with 2 to 6 players, chosen in showNumberOfPlayers. It
	 * clears the online-room flag and resets the shared GameState singleton before switching to
	 * the table screen with a new GameLoop.
	 */
	private void gameStarted(int totalPlayers)
	{
		game.platform.setOnlineRoom(false, null);

		GameLoop gameloop = new GameLoop();
		GameState gameState = GameState.getInstance();
		gameState.hardReset();
		// Assigned after hardReset, so the reset cannot overwrite the chosen count.
		gameState.totalPlayers = totalPlayers;

		game.setScreen(new GameTableScreen(game,gameloop));
	}
	
	/**
	 * Close path for the pro dialog. It is used by its purchase callbacks and by showProScreen
	 * when no product is found. The size check keeps get(0) from being called on an empty actor
	 * array.
	 */
	private void proScreenCancelled()
	{
		proDialog.remove();

		if(backgroundStage.getActors().size != 0)
		{
			backgroundStage.getActors().get(0).setVisible(true);
		}
		backgroundImage.remove();
	}
	
	/**
	 * Consent dialog that gates online, local and device play while the platform requires consent
	 * and none has been given. Accept is its only exit; it records consent and saves the settings,
	 * so later taps on those buttons go straight through.
	 */
	private void showGdpr()
	{
		Dialog dialog = new Dialog("", game.resources.skin, "generalDialogStyle");
		// Wider than the other dialogs: 30 + 660 + 30 = 720.
		dialog.setSize(660.0F, 800.0F);
		dialog.setPosition(30.0F, 190.0F);

		Image topBg = new Image(new NinePatchDrawable(game.resources.lightGreenBg));
		topBg.setPosition(0.0F, 725.0F);
		topBg.setSize(660.0F, 75.0F);
		dialog.addActor(topBg);

		Label title = new Label("Advertisement Consent", game.resources.skin, "dialogTitleTextStyle");
		title.setPosition(0.0F, 743.0F);
		title.setWidth(660.0F);
		title.setAlignment(Align.center);
		dialog.addActor(title);
		title.setColor(game.resources.titleColor);

		ImageTextButton continueButton = new ImageTextButton("Accept", game.resources.skin, "dialogBottomImageBtnStyle");
		continueButton.setSize(660.0F, 75.0F);
		continueButton.setPosition(0.0F, 0.0F);
		dialog.addActor(continueButton);

		continueButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.play();
				}
				
				// Saving here also writes any showPersonalizedAds change made with the toggle
				// below, since the toggle itself never saves.
				game.resources.settings.gdprConsentProvided = true;
				SettingsStorage.saveSettings(game.resources.settings);

				dialog.remove();

				backgroundStage.getActors().get(0).setVisible(true);
				backgroundImage.remove();
			}
		});

		Label adText = new Label("This app uses advertising ID of your device to provide personalized ads to you. You have the option to change this behaviour here or from our settings section any other time. If you want no advertisements of any kind to be served to you, please upgrade to pro version of this game.", game.resources.skin, "generalLabelStyle");
		adText.setWrap(true);
		adText.setWidth(640.0F);
		adText.setPosition(10.0F, 580.0F);
		adText.setAlignment(Align.center);
		dialog.addActor(adText);

		// The toggle shows disableBtn while personalized ads are on and enableBtn while they are
		// off, as the initial choice and the click handler below make clear.
		final TextureRegionDrawable disableBtn = new TextureRegionDrawable(game.resources.settingsDisableBtn);
		final TextureRegionDrawable enableBtn = new TextureRegionDrawable(game.resources.settingsEnableBtn);
		Label personalizedAdText = new Label("Show me Personalized Ads", game.resources.skin, "dialogSecondaryTitleTextStyle");
		Label nonPersonalizedAdText = new Label("Show me Non-personalized Ads", game.resources.skin, "dialogSecondaryTitleTextStyle");
		personalizedAdText.setPosition(5.0F, 370.0F);
		personalizedAdText.setWidth(240.0F);
		personalizedAdText.setAlignment(Align.center);
		personalizedAdText.setWrap(true);

		nonPersonalizedAdText.setWidth(260.0F);
		nonPersonalizedAdText.setAlignment(Align.center);
		nonPersonalizedAdText.setWrap(true);
		dialog.addActor(personalizedAdText);
		nonPersonalizedAdText.setPosition(380.0F, 370.0F);
		dialog.addActor(nonPersonalizedAdText);

		// Built from a single drawable, so the button gets its own style, and changing imageUp
		// later affects only this button.
		final ImageButton checkBtn = new ImageButton(game.resources.settings.showPersonalizedAds ? disableBtn : enableBtn);
		checkBtn.setSize(118.0F, 60.0F);
		checkBtn.setPosition(241.0F, 365.0F);
		dialog.addActor(checkBtn);

		checkBtn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.play();
				}

				// Flips the in-memory setting and swaps the image to match. Nothing is persisted
				// until Accept is pressed.
				if(game.resources.settings.showPersonalizedAds)
				{
					checkBtn.getStyle().imageUp = enableBtn;
					game.resources.settings.showPersonalizedAds=false;
				}
				else
				{
					checkBtn.getStyle().imageUp = disableBtn;
					game.resources.settings.showPersonalizedAds=true;
				}
			}
		});

		Label otherText = new Label("To know more about our ad technology providers, press on more information", game.resources.skin, "generalLabelStyle");
		otherText.setWrap(true);
		otherText.setWidth(640.0F);
		otherText.setPosition(10.0F, 240.0F);
		otherText.setAlignment(Align.center);
		dialog.addActor(otherText);

		TextButton moreInfo = new TextButton("More Information", game.resources.skin, "generalTextButtonStyle");
		moreInfo.setSize(300.0F, 60.0F);
		moreInfo.setPosition(180.0F, 130.0F);

		moreInfo.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.play();
				}

				// Opens the ad provider list in the system browser and leaves the dialog open.
				Gdx.net.openURI("https://studio.example/list_of_advertisers.html");
			}
		});
		dialog.addActor(moreInfo);

		dialog.invalidate();
		dialog.setModal(true);
		dialog.setMovable(false);
		dialog.setResizable(false);

		uiStage.addActor(backgroundImage);
		backgroundStage.getActors().get(0).setVisible(false);
		uiStage.addActor(dialog);
	}

	/**
	 * Explains the limits of local multiplayer, then lets the player create or join a session on
	 * the setup screen.
	 */
	private void showMultiPlayersOptions()
	{
		Dialog dialog = new Dialog("", game.resources.skin, "generalDialogStyle");
		dialog.setSize(560.0F, 700.0F);
		dialog.setPosition(80.0F, 240.0F);

		Image topBg = new Image(new NinePatchDrawable(game.resources.lightGreenBg));
		topBg.setPosition(0.0F, 625.0F);
		topBg.setSize(560.0F, 75.0F);
		dialog.addActor(topBg);

		Label title = new Label("Select Game Mode", game.resources.skin, "dialogTitleTextStyle");
		title.setPosition(0.0F, 643.0F);
		title.setWidth(560.0F);
		title.setAlignment(Align.center);
		dialog.addActor(title);
		title.setColor(game.resources.titleColor);

		ImageTextButton goBack = new ImageTextButton("Go Back", game.resources.skin, "dialogBottomImageBtnStyle");
		goBack.setSize(560.0F, 75.0F);
		goBack.setPosition(0.0F, 0.0F);
		dialog.addActor(goBack);

		goBack.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.play();
				}

				dialog.remove();

				backgroundStage.getActors().get(0).setVisible(true);
				backgroundImage.remove();
			}
		});

		Label pointNo1 = new Label("1) Elimination based game is not available in local multiplayer game. Please use online multiplayer mode for it.", game.resources.skin, "generalLabelStyle");
		pointNo1.setWidth(540.0F);
		pointNo1.setWrap(true);
		pointNo1.setAlignment(Align.center);
		pointNo1.setPosition(0.0F, 545.0F);
		dialog.addActor(pointNo1);

		Label pointNo2 = new Label("2) Local MultiPlayer games do not affect your scores for LeaderBoard.", game.resources.skin, "generalLabelStyle");
		pointNo2.setWrap(true);
		pointNo2.setWidth(540.0F);
		pointNo2.setPosition(10.0F, 450.0F);
		pointNo2.setAlignment(Align.center);
		dialog.addActor(pointNo2);

		Label pointNo3 = new Label("3) Game Rules are derived from gameplay settings of the game creator.", game.resources.skin, "generalLabelStyle");
		pointNo3.setWrap(true);
		pointNo3.setWidth(540.0F);
		pointNo3.setPosition(10.0F, 370.0F);
		pointNo3.setAlignment(Align.center);
		dialog.addActor(pointNo3);

		TextButton createGame = new TextButton("Create Game", game.resources.skin, "generalTextButtonStyle");
		createGame.setSize(300.0F, 60.0F);
		createGame.setPosition(130.0F, 248.0F);

		TextButton joinGame = new TextButton("Join Game", game.resources.skin, "generalTextButtonStyle");
		joinGame.setSize(300.0F, 60.0F);
		joinGame.setPosition(130.0F, 131.0F);

		createGame.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.play();
				}

				// true opens the setup screen on the creating side and false on the joining side,
				// matching the two button labels.
				game.setScreen(new LocalMultiplayerSetupScreen(game,true));
			}
		});
		joinGame.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.play();
				}

				game.setScreen(new LocalMultiplayerSetupScreen(game,false));
			}
		});
		dialog.addActor(createGame);
		dialog.addActor(joinGame);

		dialog.invalidate();
		dialog.setModal(true);
		dialog.setMovable(false);
		dialog.setResizable(false);

		uiStage.addActor(backgroundImage);
		backgroundStage.getActors().get(0).setVisible(false);
		uiStage.addActor(dialog);
	}
	
	/**
	 * Rating prompt. Rate Now sets rated, so show() never offers it again. Later only closes the
	 * dialog, leaving the 100-hour check in show() to bring the prompt back.
	 */
	private void showRatingScreen()
	{
		Dialog dialog = new Dialog("", game.resources.skin, "generalDialogStyle");
		dialog.setSize(560.0F, 700.0F);
		dialog.setPosition(80.0F, 240.0F);

		Image topBg = new Image(new NinePatchDrawable(game.resources.lightGreenBg));
		topBg.setPosition(0.0F, 625.0F);
		topBg.setSize(560.0F, 75.0F);
		dialog.addActor(topBg);

		Label title = new Label("Rate Us in Play Store", game.resources.skin, "dialogTitleTextStyle");
		title.setPosition(0.0F, 643.0F);
		title.setWidth(560.0F);
		title.setAlignment(Align.center);
		dialog.addActor(title);
		title.setColor(game.resources.titleColor);

		// The title and body are created with the Play Store wording and replaced on iOS. Other
		// platforms keep the Play Store text.
		if(Gdx.app.getType() == Application.ApplicationType.iOS)
		{
			title.setText("Rate Us in App Store");
		}
		ImageTextButton goBack = new ImageTextButton("Go Back", game.resources.skin, "dialogBottomImageBtnStyle");
		goBack.setSize(560.0F, 75.0F);
		goBack.setPosition(0.0F, 0.0F);
		dialog.addActor(goBack);

		goBack.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.play();
				}

				dialog.remove();

				backgroundStage.getActors().get(0).setVisible(true);
				backgroundImage.remove();
			}
		});

		Label rateText = new Label("Please help us grow by rating us in google play store. Your ratings provide us visibility and helps us to further improve this game", game.resources.skin, "generalLabelStyle");
		rateText.setWrap(true);
		rateText.setWidth(540.0F);
		rateText.setPosition(10.0F, 480.0F);
		rateText.setAlignment(Align.center);
		dialog.addActor(rateText);

		if(Gdx.app.getType() == Application.ApplicationType.iOS)
		{
			rateText.setText("Please help us grow by rating us in App Store. Your ratings provide us visibility and helps us to further improve this game");
		}

		TextButton rateNow = new TextButton("Rate Now", game.resources.skin, "generalTextButtonStyle");
		rateNow.setSize(300.0F, 60.0F);
		rateNow.setPosition(130.0F, 248.0F);

		rateNow.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.play();
				}

				// Saved before the store is opened, so the prompt is not shown again even if the
				// player leaves the store without rating.
				game.resources.settings.rated=true;
				SettingsStorage.saveSettings(game.resources.settings);

				dialog.remove();

				backgroundStage.getActors().get(0).setVisible(true);
				backgroundImage.remove();
				// Android gets the market URI; every other platform gets the App Store URI.
				if(Gdx.app.getType() == Application.ApplicationType.Android)
				{
					Gdx.net.openURI("market://details?id=YOUR_APP_PACKAGE");
				}
				else
				{
					Gdx.net.openURI("itms-apps://itunes.apple.com/app/idYOUR_APP_ID");
				}
			}
		});

		TextButton laterBtn = new TextButton("Later", game.resources.skin, "generalTextButtonStyle");
		laterBtn.setSize(300.0F, 60.0F);
		laterBtn.setPosition(130.0F, 131.0F);

		laterBtn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.play();
				}

				dialog.remove();

				backgroundStage.getActors().get(0).setVisible(true);
				backgroundImage.remove();
			}
		});
		dialog.addActor(rateNow);
		dialog.addActor(laterBtn);

		dialog.invalidate();
		dialog.setModal(true);
		dialog.setMovable(false);
		dialog.setResizable(false);

		uiStage.addActor(backgroundImage);
		backgroundStage.getActors().get(0).setVisible(false);
		uiStage.addActor(dialog);
	}

	/**
	 * Player-count picker. The five buttons sit 100 units apart, from y 520 down to y 120, and
	 * each passes its count to gameStarted.
	 */
	private void showNumberOfPlayers()
	{
		Dialog dialog = new Dialog("", game.resources.skin, "generalDialogStyle");
		dialog.setSize(560.0F, 700.0F);
		dialog.setPosition(80.0F, 240.0F);

		Image topBg = new Image(new NinePatchDrawable(game.resources.lightGreenBg));
		topBg.setPosition(0.0F, 625.0F);
		topBg.setSize(560.0F, 75.0F);
		dialog.addActor(topBg);

		Label title = new Label("Select Number of Players", game.resources.skin, "dialogTitleTextStyle");
		title.setPosition(0.0F, 643.0F);
		title.setWidth(560.0F);
		title.setAlignment(Align.center);
		dialog.addActor(title);
		title.setColor(game.resources.titleColor);

		ImageTextButton goBack = new ImageTextButton("Go Back", game.resources.skin, "dialogBottomImageBtnStyle");
		goBack.setSize(560.0F, 75.0F);
		goBack.setPosition(0.0F, 0.0F);
		dialog.addActor(goBack);

		goBack.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.play();
				}

				dialog.remove();

				backgroundStage.getActors().get(0).setVisible(true);
				backgroundImage.remove();
			}
		});

		TextButton twoPlayers = new TextButton("Two Players", game.resources.skin, "generalTextButtonStyle");
		twoPlayers.setSize(300.0F, 60.0F);
		twoPlayers.setPosition(130.0F, 520.0F);
		twoPlayers.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				// The dialog is not removed here because setScreen hides this screen, and hide()
				// disposes both stages along with it.
				gameStarted(2);
			}
		});

		TextButton threePlayers = new TextButton("Three Players", game.resources.skin, "generalTextButtonStyle");
		threePlayers.setSize(300.0F, 60.0F);
		threePlayers.setPosition(130.0F, 420.0F);
		threePlayers.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				gameStarted(3);
			}
		});

		TextButton fourPlayers = new TextButton("Four Players", game.resources.skin, "generalTextButtonStyle");
		fourPlayers.setSize(300.0F, 60.0F);
		fourPlayers.setPosition(130.0F, 320.0F);
		fourPlayers.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				gameStarted(4);
			}
		});

		TextButton fivePlayers = new TextButton("Five Players", game.resources.skin, "generalTextButtonStyle");
		fivePlayers.setSize(300.0F, 60.0F);
		fivePlayers.setPosition(130.0F, 220.0F);
		fivePlayers.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				gameStarted(5);
			}
		});

		TextButton sixPlayers = new TextButton("Six Players", game.resources.skin, "generalTextButtonStyle");
		sixPlayers.setSize(300.0F, 60.0F);
		sixPlayers.setPosition(130.0F, 120.0F);
		sixPlayers.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				gameStarted(6);
			}
		});

		dialog.addActor(twoPlayers);
		dialog.addActor(threePlayers);
		dialog.addActor(fourPlayers);
		dialog.addActor(fivePlayers);
		dialog.addActor(sixPlayers);

		dialog.invalidate();
		dialog.setModal(true);
		dialog.setMovable(false);
		dialog.setResizable(false);

		uiStage.addActor(backgroundImage);
		backgroundStage.getActors().get(0).setVisible(false);
		uiStage.addActor(dialog);
	}
	
	/**
	 * Rebuilds the sign-in dialog on every call and stores its parts in fields so the auth
	 * callbacks can update the latest copy. The layout depends on the platform, the current
	 * sign-in state and whether saved games are already active. Leaderboard and save/restore
	 * buttons appear only when signed in, and save/restore is hidden once saved games are active.
	 */
	private void showSignInDialog()
	{
		signInDialog = new Dialog("", game.resources.skin, "generalDialogStyle");
		signInDialog.setSize(560.0F, 700.0F);
		signInDialog.setPosition(80.0F, 240.0F);
		signInDialog.invalidate();
		signInDialog.setModal(true);
		signInDialog.setMovable(false);
		signInDialog.setResizable(false);
		
		Image topBg = new Image(new NinePatchDrawable(game.resources.lightGreenBg));
		topBg.setPosition(0.0F, 625.0F);
		topBg.setSize(560.0F, 75.0F);
		signInDialog.addActor(topBg);

		Label title;
		if(Gdx.app.getType() == Application.ApplicationType.Android)
		{
			title = new Label("Google Play Games", game.resources.skin, "dialogTitleTextStyle");
		}
		else
		{
			title = new Label("Game Center", game.resources.skin, "dialogTitleTextStyle");
		}
		title.setPosition(0.0F, 643.0F);
		title.setWidth(560.0F);
		title.setAlignment(Align.center);
		signInDialog.addActor(title);
		title.setColor(game.resources.titleColor);

		ImageTextButton goBack = new ImageTextButton("Go Back", game.resources.skin, "dialogBottomImageBtnStyle");
		goBack.setSize(560.0F, 75.0F);
		goBack.setPosition(0.0F, 0.0F);
		signInDialog.addActor(goBack);

		goBack.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.play();
				}

				// Closing is refused while signingIn is set, so a pending callback still finds its
				// dialog on the stage.
				if(!signingIn)
				{
					signInDialog.remove();
					backgroundStage.getActors().get(0).setVisible(true);
					backgroundImage.remove();
				}
				else
				{
					showMessageBelow("Processing.. please wait ");
				}
			}
		});

		if(Gdx.app.getType() == Application.ApplicationType.Android)
		{
			Image googlePlayGamesLogo = new Image(game.resources.googlePlayGamesLogo);
			googlePlayGamesLogo.setPosition(212.5F, 500.0F);
			googlePlayGamesLogo.setSize(135.0F, 95.0F);
			signInDialog.addActor(googlePlayGamesLogo);
		}
		else
		{
			Image gameCenterLogo = new Image(game.resources.gameCenterLogo);
			gameCenterLogo.setPosition(232.5F, 500.0F);
			gameCenterLogo.setSize(95.0F, 96.0F);
			signInDialog.addActor(gameCenterLogo);
		}

		if(Gdx.app.getType() == Application.ApplicationType.Android)
		{
			signInLabel = new Label("Sign In with google play games to backup your game progress and compete in LeaderBoards", game.resources.skin, "generalLabelStyle");
		}
		else
		{
			signInLabel = new Label("Sign In with Game Center to backup your game progress and compete in LeaderBoards", game.resources.skin, "generalLabelStyle");	
		}
		
		signInLabel.setPosition(10.0F, 400.0F);
		signInLabel.setWidth(540.0F);
		signInLabel.setAlignment(Align.center);
		signInLabel.setWrap(true);
		signInDialog.addActor(signInLabel);
		
		// When already signed in, the text moves up to y 450 to leave room for the sign-out button
		// at y 370.
		if(game.gameServices.isSignedIn())
		{
			if(Gdx.app.getType() == Application.ApplicationType.Android)
			{
				signInLabel.setText("You are signed in with Google Play Games");
			}
			else
			{
				signInLabel.setText("You are signed in with Game Center");
			}
			signInLabel.setY(450.0F);
		}

		// spinner shown while saved games are analyzed
		loadingIcon = new Image(game.resources.backToMainBtn);
		// Turns 180 degrees per second, indefinitely, around the origin set below, which is the
		// centre of the 62 by 57 image.
		loadingIcon.addAction(Actions.forever(Actions.rotateBy(180.0F, 1.0F)));
		loadingIcon.setSize(62.0F, 57.0F);
		loadingIcon.setOrigin(31.0F, 29.0F);
		loadingIcon.setPosition(249.0F, 380.0F);
		signInDialog.addActor(loadingIcon);
		loadingIcon.setVisible(false);
		
		// This button and the next take the same y positions, 225 and 120, as the leaderboard and
		// save/restore buttons. They only become visible after the save/restore handler has hidden
		// those two.
		restoreStatsButton = new TextButton("Restore Previous Stats", game.resources.skin, "generalTextButtonStyle");
		restoreStatsButton.setSize(450.0F, 60.0F);
		restoreStatsButton.setPosition(55.0F, 225.0F);
		signInDialog.addActor(restoreStatsButton);
		restoreStatsButton.setVisible(false);
		
		useCurrentStatsButton = new TextButton("Use Current Stats", game.resources.skin, "generalTextButtonStyle");
		useCurrentStatsButton.setSize(450.0F, 60.0F);
		useCurrentStatsButton.setPosition(55.0F, 120.0F);
		signInDialog.addActor(useCurrentStatsButton);
		useCurrentStatsButton.setVisible(false);

		if(Gdx.app.getType() == Application.ApplicationType.Android)
		{
			if(!game.gameServices.isSignedIn())
			{
				// Android uses a single image button whose picture and handler switch between
				// signing in and signing out.
				signInButton = new ImageButton(new TextureRegionDrawable(game.resources.signInGoogleBtn));
			}
			else
			{
				signInButton = new ImageButton(new TextureRegionDrawable(game.resources.signOutGoogleBtn));
			}
			signInButton.setSize(311.0F, 59.0F);
			signInDialog.addActor(signInButton);

			signInButton.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {

					// Ignores taps while a request is pending, so a second sign-in cannot be
					// started.
					if (signingIn)
						return;

					if (!game.gameServices.isSignedIn()) {
						signingIn = true;
						game.platform.appendExceptionLog("Signing up from main menu");
						// The screen itself is passed as the listener, so the result comes back
						// through onKeyPressed or onLoginResult.
						game.gameServices.signIn(MainMenuScreen.this);
					} else {
						game.platform.appendExceptionLog("Signing out from main menu");
						game.gameServices.signOut(MainMenuScreen.this);
					}
				}
			});
			// Signed out, the button sits at y 270 beside the hidden leaderboard and save buttons.
			// Signed in, it moves up to y 370 above them.
			if(!game.gameServices.isSignedIn())
			{
				signInButton.setPosition(124.5F, 270.0F);
			}
			else
			{
				signInButton.setPosition(124.5F, 370.0F);
			}
		}	
		else
		{
			if(!game.gameServices.isSignedIn())
			{
				// Only offered when not signed in. On these platforms signing out from this dialog
				// is not possible.
				gameCenterButton = new TextButton("Sign in With Game Center", game.resources.skin, "generalTextButtonStyle");
				gameCenterButton.setSize(450.0F, 60.0F);
				gameCenterButton.setPosition(55.0F, 270.0F);
				signInDialog.addActor(gameCenterButton);
				gameCenterButton.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y)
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
		
		leaderboardButton = new TextButton("Check All Time LeaderBoard", game.resources.skin, "generalTextButtonStyle");
		leaderboardButton.setSize(450.0F, 60.0F);
		leaderboardButton.setPosition(55.0F, 225.0F);
		signInDialog.addActor(leaderboardButton);
		leaderboardButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				if(signingIn) {
					return;
				}

				game.gameServices.showLeaderboard();
			}
		});
		// Hidden until signInDone reveals it after a successful sign-in.
		if(!game.gameServices.isSignedIn())
		{
			leaderboardButton.setVisible(false);
		}

		saveRestoreButton = new TextButton("Save/Restore Game Progress", game.resources.skin, "generalTextButtonStyle");
		saveRestoreButton.setSize(450.0F, 60.0F);
		saveRestoreButton.setPosition(55.0F, 120.0F);
		signInDialog.addActor(saveRestoreButton);
		saveRestoreButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				// Locks the dialog and starts a saved-game lookup. The flag is set, the spinner
				// and wait text appear, and every action button is hidden. Then the lookup is
				// started with this screen as the listener; onLoginResult later hides the spinner.
				if(game.gameServices.isSignedIn()) {
					signingIn = true;
					loadingIcon.setVisible(true);
					signInLabel.setText("Analyzing your saved games please wait ...");
					if(signInButton!=null)
					{
						signInButton.setVisible(false);
					}
					if(gameCenterButton!=null)
					{
						gameCenterButton.setVisible(false);
					}
					leaderboardButton.setVisible(false);
					saveRestoreButton.setVisible(false);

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
			saveRestoreButton.setVisible(false);
		}
		
		// With saved games already active, syncing needs no prompt. The save button is hidden and
		// the rest is laid out again: label at 410, sign button at 290, leaderboard at 170.
		if(game.resources.settings.isSavedGameActivated)
		{
			saveRestoreButton.setVisible(false);
			if(Gdx.app.getType() == Application.ApplicationType.Android)
			{
				signInLabel.setText("You are signed in with Google Play Games. Your game progress is synced automatically");
			}
			else
			{
				signInLabel.setText("You are signed in with Game Center. Your game progress is synced automatically");	
			}
			signInLabel.setY(410.0F);
			if(signInButton!=null)
			{
				signInButton.setY(290.0F);
			}
			leaderboardButton.setY(170.0F);
		}

		uiStage.addActor(backgroundImage);
		backgroundStage.getActors().get(0).setVisible(false);
		uiStage.addActor(signInDialog);
	}

	/**
	 * Called from hide(), so the stages last only while the screen is shown; show() builds new
	 * ones.
	 */
	public void dispose() {
		uiStage.dispose();
		backgroundStage.dispose();
	}

	@Override
	public void render(float fDelta) {
		backgroundStage.getViewport().apply();
		backgroundStage.draw();
		
		uiStage.getViewport().apply();
		uiStage.act(fDelta);
		uiStage.draw();
	}

	@Override
	public void resize(int width, int height) {
		uiStage.getViewport().update(width, height, true);
		backgroundStage.getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void show() {
		// Fit keeps the full 720 by 1280 UI area visible, adding bars if needed. Fill covers the
		// window and crops the backdrop, so the backdrop shows no bars.
		FitViewport portraitAreaCoordinate = new FitViewport(720.0F, 1280.0F);
		FillViewport backgroundImageCoordinate = new FillViewport(720.0F, 1280.0F);

		backgroundStage = new Stage(backgroundImageCoordinate, game.batch);
		uiStage = new Stage(portraitAreaCoordinate, game.batch){
			@Override
			public boolean keyDown(int keycode) {
				// On the UI stage, the Back key exits the app instead of navigating.
				if (keycode == Input.Keys.BACK)
				{
					Gdx.app.exit();
					return true;
				}
				return super.keyDown(keycode);	    
			}
		};

		Gdx.input.setInputProcessor(uiStage);
		// Catching Back stops the system from handling it first, so the keyDown override above
		// receives it.
		Gdx.input.setCatchBackKey(true);

		Image menuScreenBg = new Image(game.resources.bgImage);
		menuScreenBg.setSize(720.0F, 1280.0F);
		backgroundStage.addActor(menuScreenBg);
		
		// Created here but added to the stage only when a dialog opens.
		backgroundImage = new Image(game.resources.transparentBg);
		backgroundImage.setSize(720.0F, 1280.0F);
		backgroundImage.setPosition(0.0F, 0.0F);
		
		Image menuBar1 = new Image(game.resources.menuLabelBg);
		menuBar1.setSize(310.0F, 75.0F);
		menuBar1.setPosition(0.0F, 1180.0F);
		uiStage.addActor(menuBar1);

		// A horizontally flipped copy of the bar texture forms the right-hand bar: 410 + 310 =
		// 720, flush with the right edge.
		TextureRegion patch = new TextureRegion(game.resources.menuLabelBg);
		patch.flip(true, false);
		Image menuBar2 = new Image(patch);
		menuBar2.setSize(310.0F, 75.0F);
		menuBar2.setPosition(410.0F, 1180.0F);
		uiStage.addActor(menuBar2);

		Label.LabelStyle menuLabelStyle = new Label.LabelStyle(game.resources.boldLargeFont, game.resources.titleColor);
		levelLabel = new Label("LEVEL: " + game.resources.settings.selfLevel, menuLabelStyle);
		levelLabel.setPosition(25.0F, 1200.0F);
		uiStage.addActor(levelLabel);

		pointsLabel = new Label("POINTS: " + game.resources.settings.selfPoints, menuLabelStyle);
		GlyphLayout layout = new GlyphLayout(game.resources.boldLargeFont, "POINTS: " + game.resources.settings.selfPoints);
		// Right-aligns the text 25 units from the edge, matching the level label's left margin.
		// For example, a text width of 200 gives x = 495.
		pointsLabel.setPosition(695.0F - layout.width, 1200.0F);
		uiStage.addActor(pointsLabel);

		if(!game.resources.settings.customProfilePicSelected)
		{
			profileImage = new Image(game.resources.menuPlayerIcon);
		}
		else
		{
			profileImage = new Image(game.resources.playerIcons.get(game.resources.settings.playerProfilePic));
		}
		profileImage.setSize(200.0F, 200.0F);
		profileImage.setPosition(260.0F, 1050.0F);
		uiStage.addActor(profileImage);

		Image playerEdit = new Image(game.resources.menuPlayerRing);
		playerEdit.setSize(210.0F, 210.0F);
		playerEdit.setPosition(255.0F, 1045.0F);
		playerEdit.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.play();
				}
				game.setScreen(new ProfilePickerScreen(game));
			}
		});
		uiStage.addActor(playerEdit);

		Label userName = new Label(game.resources.settings.selfPlayerName, menuLabelStyle);
		layout.setText(game.resources.boldLargeFont, game.resources.settings.selfPlayerName);
		// Centres the name using the measured width. For example, a width of 180 gives x = (720 -
		// 180) / 2 = 270.
		userName.setPosition((720.0F - layout.width) / 2.0F, 1000.0F);
		uiStage.addActor(userName);
		
		ImageButton aboutButton = new ImageButton(new TextureRegionDrawable(game.resources.aboutBtn));
		aboutButton.setSize(85.0F, 114.0F);
		aboutButton.setPosition(25.0F, 25.0F);
		aboutButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.play();
				}
				game.setScreen(new AboutScreen(game));
			}
		});
		uiStage.addActor(aboutButton);
		
		ImageButton proVersionButton = new ImageButton(new TextureRegionDrawable(game.resources.proVersionBtn));
		proVersionButton.setSize(117.0F, 114.0F);
		proVersionButton.setPosition(203.0F, 25.0F);
		proVersionButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				// A true playRole means pro is already owned, so only an alert is shown and no
				// dialog opens.
				if(game.resources.settings.playRole)
				{
					showMessageBelow("You are already in Pro Version");
				}
				else
				{
					if (game.resources.settings.playSound)
					{
						game.resources.transitionSound.play();
					}
					showProScreen();
				}
			}
		});
		uiStage.addActor(proVersionButton);
		
		ImageButton privacyPolicyButton = new ImageButton(new TextureRegionDrawable(game.resources.privacyPolicyBtn));
		privacyPolicyButton.setSize(129.0F, 114.0F);
		privacyPolicyButton.setPosition(393.0F, 25.0F);
		uiStage.addActor(privacyPolicyButton);
		privacyPolicyButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				Gdx.net.openURI("https://studio.example/privacy_and_tc.html");
			}
		});
		
		ImageButton feedbackButton = new ImageButton(new TextureRegionDrawable(game.resources.feedbackBtn));
		feedbackButton.setSize(91.0F, 114.0F);
		feedbackButton.setPosition(604.0F, 25.0F);
		feedbackButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				if(Gdx.app.getType() == Application.ApplicationType.Android)
				{
					game.platform.sendFeedback();
				}
				else
				{
					Gdx.net.openURI("mailto:info@studio.example");
				}
			}
		});
		uiStage.addActor(feedbackButton);
		
		// This local variable shadows the field of the same name. The field is the leaderboard
		// button inside the sign-in dialog; this one opens that dialog.
		ImageButton leaderboardButton = new ImageButton(new TextureRegionDrawable(game.resources.leaderboardBtn));
		leaderboardButton.setSize(560.0F, 77.0F);
		leaderboardButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (game.resources.settings.playSound) {
					game.resources.transitionSound.play();
				}
				showSignInDialog();
			}
		});
		uiStage.addActor(leaderboardButton);

		ImageButton settingsButton = new ImageButton(new TextureRegionDrawable(game.resources.settingsBtn));
		settingsButton.setSize(560.0F, 77.0F);
		settingsButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (game.resources.settings.playSound) {
					game.resources.transitionSound.play();
				}
				game.setScreen(new SettingsScreen(game));
			}
		});
		uiStage.addActor(settingsButton);

		ImageButton multiplayerOnlineButton = new ImageButton(new TextureRegionDrawable(game.resources.onlineMultiplayerBtn));
		multiplayerOnlineButton.setSize(560.0F, 77.0F);
		multiplayerOnlineButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.play();
				}
				// Consent gate: while the platform requires consent and none has been recorded,
				// the consent dialog appears instead of the play screen.
				if (game.platform.isConsentRequired() && game.resources.settings.gdprConsentProvided == false)
				{
					showGdpr();
				}
				else {
					game.setScreen(new OnlineRoomScreen(game));
				}
			}
		});
		uiStage.addActor(multiplayerOnlineButton);

		ImageButton multiplayerSingleDeviceButton = new ImageButton(new TextureRegionDrawable(game.resources.singlePlayerBtn));
		multiplayerSingleDeviceButton.setSize(560.0F, 77.0F);
		uiStage.addActor(multiplayerSingleDeviceButton);
		multiplayerSingleDeviceButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.play();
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

		// Android shows five stacked buttons spaced 142 apart, at y 240, 382, 524, 666 and 808.
		// Other platforms omit the device button and spread four buttons 156.5 apart, at y 240,
		// 396.5, 553 and 710.
		if(Gdx.app.getType() == Application.ApplicationType.Android)
		{
			leaderboardButton.setPosition(80.0F, 240.0F);
			settingsButton.setPosition(80.0F, 382.0F);
			multiplayerOnlineButton.setPosition(80.0F, 524.0F);

			ImageButton multiplayerDeviceButton = new ImageButton(new TextureRegionDrawable(game.resources.wifiPlayerBtn));
			multiplayerDeviceButton.setSize(560.0F, 77.0F);
			uiStage.addActor(multiplayerDeviceButton);
			multiplayerDeviceButton.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					if(game.resources.settings.playSound)
					{
						game.resources.transitionSound.play();
					}
					if (game.platform.isConsentRequired() && game.resources.settings.gdprConsentProvided == false)
					{
						showGdpr();
					}
					else
					{
						// Device play also needs the permissions reported by serverApi; without
						// them only an alert is shown.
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
			multiplayerDeviceButton.setPosition(80.0F, 666.0F);
			multiplayerSingleDeviceButton.setPosition(80.0F, 808.0F);
		}
		else
		{
			leaderboardButton.setPosition(80.0F, 240.0F);
			settingsButton.setPosition(80.0F, 396.5F);
			multiplayerOnlineButton.setPosition(80.0F, 553.0F);
			multiplayerSingleDeviceButton.setPosition(80.0F, 710.0F);
		}

		if(game.serverApi!=null)
		{
			// Guarded because serverApi may be null, even though the device-play handler above
			// uses it without a check.
			game.serverApi.setActive(true);
		}

		// A popup message takes precedence; the rating check runs only when no message was passed
		// in.
		if(message!=null)
		{
			showPopupMessage(message);
		}
		else
		{
			if(game.resources.settings.rated==false)
			{

				// First visit without a stored date: the date is recorded at any level, but the
				// prompt appears only from level 2. For example, a first visit at level 1 saves
				// the date and shows nothing, and the prompt first appears on a visit 100 or more
				// hours later once the level is at least 2.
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
					// Hours between the stored and the current UTC ISO date strings, as computed
					// by DateUtility.
					long hrsElapsed = DateUtility.checkHrsDifference(game.resources.settings.ratePromptDate,currentDate);
					if(hrsElapsed>=100)
					{
						if(game.resources.settings.selfLevel>=2)
						{
							// The date is reset only when the prompt is actually shown, so a
							// player below level 2 is checked again on every visit.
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
	public void hide() {
		dispose();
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
			// No earlier save was found, so the current settings become the saved game: activation
			// is switched on, synced through GameSaveSync and stored locally. The label drops 100
			// units from where it stands, for example from 450 to 350.
			if(retrievedSettings==null)
			{
				loadingIcon.setVisible(false);
				signingIn = false;
				
				game.resources.settings.isSavedGameActivated = true;
				GameSaveSync.syncSettings(game);
				SettingsStorage.saveSettings(game.resources.settings);

				signInLabel.setText("No previous saved games were found. Your current game stats was saved successfully. Thank you ");
				signInLabel.setY(signInLabel.getY() - 100.0F);
			}
			else
			{
				signInLabel.setText("Previous Saved Game having following details were found.\nLevel:"+retrievedSettings.selfLevel+"\n Points:"+retrievedSettings.selfPoints);
				restoreStatsButton.setVisible(true);
				useCurrentStatsButton.setVisible(true);
				loadingIcon.setVisible(false);
				signInLabel.setY(400.0F);
				// Any listeners from an earlier result are removed before new ones are added, so
				// one click runs one handler.
				restoreStatsButton.clearListeners();
				useCurrentStatsButton.clearListeners();
				restoreStatsButton.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						// Restoring copies only level and points from the retrieved settings and
						// refreshes the menu bar labels. Unlike the other path, it does not call
						// GameSaveSync.
						game.resources.settings.isSavedGameActivated=true;
						game.resources.settings.selfLevel = retrievedSettings.selfLevel;
						game.resources.settings.selfPoints = retrievedSettings.selfPoints;
						SettingsStorage.saveSettings(game.resources.settings);
						signInLabel.setText("Your previous game stats were restored successfully. Thank you ");
						levelLabel.setText("LEVEL: " + game.resources.settings.selfLevel);
						pointsLabel.setText("POINTS: " + game.resources.settings.selfPoints);
						restoreStatsButton.setVisible(false);
						useCurrentStatsButton.setVisible(false);
						signingIn = false;
					}
				});
				useCurrentStatsButton.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						// Keeps the current stats and pushes them as the saved game, in the same
						// order as the no-save-found path: activate, sync, store.
						game.resources.settings.isSavedGameActivated=true;
						GameSaveSync.syncSettings(game);
						SettingsStorage.saveSettings(game.resources.settings);
						signInLabel.setText("Your current game stats was saved successfully. Thank you ");
						restoreStatsButton.setVisible(false);
						useCurrentStatsButton.setVisible(false);
						signingIn = false;
					}
				});
			}
		}
		else
		{
			// On failure, the error text is shown as an alert and the sign-in dialog, overlay and
			// backdrop state are reset.
			showMessageBelow(errorMessage);
			signInDialog.remove();
			backgroundStage.getActors().get(0).setVisible(true);
			backgroundImage.remove();
			signingIn = false;
		}
	}
	
	/**
	 * Signing out switches off saved-game sync and records isLoginCancelled, then persists both
	 * and closes the sign-in dialog.
	 */
	private void signingOut()
	{
		game.resources.settings.isSavedGameActivated =false;
		game.resources.settings.isLoginCancelled = true;
		SettingsStorage.saveSettings(game.resources.settings);
		backgroundImage.remove();
		signInDialog.remove();
		backgroundStage.getActors().get(0).setVisible(true);
		signingIn=false;
		showMessageBelow("Signed out from google play games successfully");
	}
	
	/**
	 * Updates the open sign-in dialog in place. It reveals the leaderboard, offers save/restore
	 * unless saved games are already active, and switches the Android button to sign out or hides
	 * the other platform's sign-in button.
	 */
	private void signInDone()
	{
		showMessageBelow("Successfully signed in");
		leaderboardButton.setVisible(true);
		if(!game.resources.settings.isSavedGameActivated)
		{
			saveRestoreButton.setVisible(true);
		}
		if(Gdx.app.getType() == Application.ApplicationType.Android)
		{
			signInButton.getStyle().imageUp = new TextureRegionDrawable(game.resources.signOutGoogleBtn);
			signInLabel.setText("You are signed in with Google Play Games");
		}	
		else
		{
			signInLabel.setText("You are signed in with Game Center");	
			gameCenterButton.setVisible(false);
		}
		// Cleared and saved so the next launch does not treat the player as having cancelled
		// login.
		game.resources.settings.isLoginCancelled =false;
		// the Google sign-in button only exists on Android
		if(signInButton!=null)
		{
			signInButton.setPosition(124.5F, 370.0F);
		}
		// The same positions as a dialog opened while signed in: label at 450, button at 370.
		signInLabel.setY(450.0F);
		
		SettingsStorage.saveSettings(game.resources.settings);
		signingIn = false;
	}
	
	private void signInCancelled()
	{
		showMessageBelow("Login is Canceled");
		signingIn = false;
	}

	/**
	 * Receives purchase manager events for the remove-ads item. Every handler shown here except
	 * a() on the success path ends by closing the pro dialog through proScreenCancelled, and those
	 * that grant pro set playRole and save the settings.
	 */
	private class PurchaseListener implements com.badlogic.gdx.pay.h {
		@Override
		public void a(com.badlogic.gdx.pay.j purchase) {
			Gdx.app.log("MainMenu", purchase.toString());
			Gdx.app.log("MainMenu", "NoAds Purchased");
			showMessageBelow("Your purchase is successful");
			game.resources.settings.playRole=true;
			SettingsStorage.saveSettings(game.resources.settings);

			proScreenCancelled();
		}
 
		@Override
		public void a(com.badlogic.gdx.pay.j[] purchases) {
			// An empty array means nothing was restored: the dialog closes and the player is told
			// no history was found.
			if (purchases.length == 0) {
				proScreenCancelled();

				showMessageBelow("Sorry! No previous purchase history found");

			} else {
				Gdx.app.log("MainMenu", "NoAds Restored");

				showMessageBelow("Your purchase has been successfully restored");

				game.resources.settings.playRole=true;
				SettingsStorage.saveSettings(game.resources.settings);

				proScreenCancelled();
			}
		}
 
		@Override
		public void a(Throwable e) {
			Gdx.app.log("MainMenu", "Handle purchase error" + e.getLocalizedMessage());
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
			// When information for the item exists and differs from a_2.f, both buttons are shown
			// with information.a() appended to the buy label. Otherwise the dialog is closed.
			if (information != null && !information.equals(com.badlogic.gdx.pay.a_2.f))
			{
				restorePurchaseButton.setVisible(true);

				buyNowButton.setText("Buy Now For "+information.a());
				buyNowButton.setVisible(true);
			}
			else
			{
				proScreenCancelled();

				Gdx.app.log("MainMenu","No purchasable item found");
			}
		}
 
		@Override
		public void b() {
			showMessageBelow("You have cancelled the purchase");
			proScreenCancelled();
		}
	}

	/**
	 * Opens the pro upgrade dialog with both purchase buttons hidden. The first time, it installs
	 * the purchase manager with this screen's listener and a one-item config. Later calls query
	 * the item at once and show the buttons or close the dialog, just as the listener's a() does.
	 */
	public void showProScreen() {
		proDialog = new Dialog("", game.resources.skin, "generalDialogStyle");
		proDialog.setSize(560.0F, 700.0F);
		proDialog.setPosition(80.0F, 240.0F);
		
		Image topBg = new Image(new NinePatchDrawable(game.resources.lightGreenBg));
		topBg.setPosition(0.0F, 625.0F);
		topBg.setSize(560.0F, 75.0F);
		proDialog.addActor(topBg);

		Label title = new Label("Upgrade To Pro Version", game.resources.skin, "dialogTitleTextStyle");
		title.setPosition(0.0F, 643.0F);
		title.setWidth(560.0F);
		title.setAlignment(Align.center);
		proDialog.addActor(title);
		title.setColor(game.resources.titleColor);

		ImageTextButton goBack = new ImageTextButton("Go Back", game.resources.skin, "dialogBottomImageBtnStyle");
		goBack.setSize(560.0F, 75.0F);
		goBack.setPosition(0.0F, 0.0F);
		proDialog.addActor(goBack);

		goBack.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				if(game.resources.settings.playSound)
				{
					game.resources.transitionSound.play();
				}

				proDialog.remove();
				backgroundStage.getActors().get(0).setVisible(true);
				backgroundImage.remove();
			}
		});

		Label giftsLabel = new Label("With Pro Version You Get", game.resources.skin, "dialogSecondaryTitleTextStyle");
		giftsLabel.setWidth(560.0F);
		giftsLabel.setAlignment(Align.center);
		giftsLabel.setPosition(0.0F, 560.0F);
		proDialog.addActor(giftsLabel);

		Label pointNo1 = new Label("No Advertisements\nAll GamePlay Settings Options Enabled", game.resources.skin, "generalLabelStyle");
		pointNo1.setPosition(10.0F, 455.0F);
		pointNo1.setWidth(540.0F);
		pointNo1.setAlignment(Align.center);
		pointNo1.setWrap(true);
		proDialog.addActor(pointNo1);

		buyNowButton = new TextButton("Buy Now", game.resources.skin, "generalTextButtonStyle");
		buyNowButton.setSize(400.0F, 60.0F);
		buyNowButton.setPosition(80.0F, 370.0F);

		buyNowButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The outcome is reported to the PurchaseListener passed to install below.
				game.purchaseManager.purchase("yaniv_removeads");
			}
		});

		buyNowButton.setVisible(false);

		Label pointNo2 = new Label("If you had purchased this product in the past and you just reinstalled this app", game.resources.skin, "generalLabelStyle");
		pointNo2.setPosition(10.0F, 220.0F);
		pointNo2.setWidth(540.0F);
		pointNo2.setAlignment(Align.center);
		pointNo2.setWrap(true);
		proDialog.addActor(pointNo2);

		restorePurchaseButton = new TextButton("Restore Purchase", game.resources.skin, "generalTextButtonStyle");
		restorePurchaseButton.setSize(400.0F, 60.0F);
		restorePurchaseButton.setPosition(80.0F, 120.0F);

		restorePurchaseButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.purchaseManager.purchaseRestore();
			}
		});

		restorePurchaseButton.setVisible(false);

		proDialog.addActor(buyNowButton);
		proDialog.addActor(restorePurchaseButton);
		proDialog.invalidate();
		proDialog.setModal(true);
		proDialog.setMovable(false);
		proDialog.setResizable(false);
		
		uiStage.addActor(backgroundImage);
		backgroundStage.getActors().get(0).setVisible(false);
		uiStage.addActor(proDialog);

		// Installation happens once per purchase manager. After that the product information is
		// read directly in the else branch.
		if(!game.purchaseManager.installed())
		{
			// The config lists a single entitlement offer for the remove-ads item.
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
				restorePurchaseButton.setVisible(true);
				buyNowButton.setText("Buy Now For "+information.a());
				buyNowButton.setVisible(true);
			}
			else
			{
				proScreenCancelled();
				Gdx.app.log("MainMenu","No purchasable item found");
			}
		}
	}

	/**
	 * Closes the sign-in dialog and clears signingIn before the alert, so the player can open the
	 * dialog and try again.
	 */
	private void signingInFailed()
	{
		signInDialog.remove();
		backgroundStage.getActors().get(0).setVisible(true);
		backgroundImage.remove();
		
		signingIn = false;
		
		showMessageBelow("Login Failed. Please try again");
	}
}
