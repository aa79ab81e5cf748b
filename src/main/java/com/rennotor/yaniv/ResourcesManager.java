/*
 * Loads and holds the game's shared graphics, sounds, fonts, UI skin and saved settings through
 * one libGDX AssetManager whose texture and atlas loaders read from a resolution-specific folder.
 * The setup runs in this order: initSettings fills settings, loadLogo loads the logo and sets
 * YanivGame.screenType, queueSounds queues the sounds and two atlases, and isLoaded is polled
 * until it returns true. After that, loadAssets fetches everything, calls loadTheme, loadCardsPack
 * and loadBackCard with the stored choices, generates the fonts and builds the skin styles. Later
 * calls to those three load methods swap the theme, card faces or card back while the game runs,
 * and dispose frees the manager, the fonts and the skin.
 */
package com.rennotor.yaniv;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Disposable;

import com.rennotor.yaniv.logic.SettingsStorage;
import com.rennotor.yaniv.models.CardsPack;
import com.rennotor.yaniv.models.Settings;
import com.rennotor.yaniv.models.Theme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the fonts, nine-patches, regions, sounds, skin, theme and cards pack the screens read.
 * loadAssets needs three things first: settings from initSettings, YanivGame.screenType from
 * loadLogo, and the paths that queueSounds passes to assetManager.
 */
public class ResourcesManager implements AssetErrorListener, Disposable {

    /**
     * Filled by initSettings; loadAssets reads its themePack, cardPack and backCard choices from
     * here.
     */
    public Settings settings;
	/**
	 * Generated from TrueType files in loadAssets rather than through assetManager, so dispose
	 * frees each one separately.
	 */
	public BitmapFont headerFont;
	public BitmapFont cardsFont;
    public BitmapFont regularFont;
    public BitmapFont largeFont;
    public BitmapFont hugeFont;
    public BitmapFont boldFont;
	public BitmapFont boldLargeFont;
	public BitmapFont smallFont;

	/**
	 * Cut from the general atlas in loadAssets; several of them become backgrounds of the skin
	 * styles built at the end of that method.
	 */
	public NinePatch darkGreyBg;
	public NinePatch lightGreenBg;
	public NinePatch lightBlackBg;
	public NinePatch selectedBg;
	public NinePatch greenBg;
	public NinePatch buttonsBg;
	public NinePatch buttonOnPressBg;
    public NinePatch levelProgressBg;
	public NinePatch lightRedBg;
	public NinePatch transparentBg;

	/**
	 * Regions from the general atlas, assigned in loadAssets; they share the atlas textures and
	 * are freed when assetManager is disposed.
	 */
	public TextureRegion selectedImage;
	public TextureRegion heartsImage;
	public TextureRegion spadesImage;
	public TextureRegion diamondsImage;
	public TextureRegion clubsImage;
	public TextureRegion jokerImage;
	public TextureRegion bgImage;
	public TextureRegion proVersionBtn;
	public TextureRegion aboutBtn;
	public TextureRegion feedbackBtn;
	public TextureRegion menuLabelBg;
    public TextureRegion menuPlayerIcon;
    public TextureRegion menuPlayerRing;
	public TextureRegion settingsBtn;
	public TextureRegion signInGoogleBtn;
	public TextureRegion signOutGoogleBtn;
	public TextureRegion singlePlayerBtn;
	public TextureRegion onlineMultiplayerBtn;
	public TextureRegion wifiPlayerBtn;
    public TextureRegion privacyPolicyBtn;
	public TextureRegion leaderboardBtn;
	public TextureRegion backToMainBtn;
	public TextureRegion gameCenterLogo;
	public TextureRegion googlePlayGamesLogo;
	public TextureRegion settingsEnableBtn;
	public TextureRegion settingsDisableBtn;
	public TextureRegion settingsEditBtn;
	public TextureRegion settingsEditPressedBtn;
	public TextureRegion settingsLockedBtn;
    public TextureRegion blackThemeBtn;
    public TextureRegion blueThemeBtn;
    public TextureRegion greenThemeBtn;
    public TextureRegion greyThemeBtn;
    public TextureRegion settingsCardsClassicBtn;
    public TextureRegion settingsCardsPokerBtn;
    public TextureRegion settingsBackcardCyanBtn;
    public TextureRegion settingsBackcardRedBtn;
    public TextureRegion settingsBackcardGreenBtn;
    public TextureRegion settingsBackcardGreyBtn;
    public TextureRegion yanivLogoForSlider;

    /**
     * Set by loadBackCard; it stays null until that method has run.
     */
    public TextureRegion backCardImage;

    /**
     * Built at the end of loadAssets. It is null during the loadTheme call inside loadAssets,
     * which is why loadTheme checks it.
     */
    public Skin skin;
	/**
	 * Appended to by loadAssets and never cleared here, so one call leaves it with 12 icons,
	 * playericon1 to playericon12, in that order.
	 */
	public List<TextureRegion> playerIcons = new ArrayList<TextureRegion>();

    /**
     * Replaced with a new object on every loadTheme call, so a reference kept from before a theme
     * change still points to the old regions.
     */
    public Theme theme;
    /**
     * Replaced on every loadCardsPack call; its cardTextures map is keyed as built in that method.
     */
    public CardsPack cardsPack;

	/**
	 * Fetched in loadAssets from the paths queued in queueSounds; the manager owns them and frees
	 * them in dispose.
	 */
	public Sound cardPickSound;
	public Sound cardThrowSound;
	public Sound gameCompleteSound;
	public Sound invalidSeqSound;
	public Sound playerTurnSound;
	public Sound alertSound;
	public Sound transitionSound;
	public Sound chatMessageSound;

	/**
	 * Each int is an RGBA8888 value given to libGDX's Color(int) constructor.
	 */
	public final Color defaultTextColor = new Color(0xebebebff);
	public final Color accentColor = new Color(0xc6c6c6ff);
	public final Color titleColor = new Color(0x242222ff);
	public final Color secondaryTitleColor = new Color(0xa4af62ff);

	/**
	 * Owns every atlas, texture and sound loaded here; all fetches by path go through it.
	 */
	private final AssetManager assetManager;

	/**
	 * Only sets up loading rules; nothing is queued or loaded until the other methods run.
	 */
	ResourcesManager() {
		//Initialize AssetManager
		ResolutionFileResolver.Resolution[] resolutions = {new ResolutionFileResolver.Resolution(720, 1280,"1280X720"), new ResolutionFileResolver.Resolution(1080, 1780,"1920X1080"), new ResolutionFileResolver.Resolution(1400, 2300,"2560X1440")};
		// Wraps internal file lookup so that loaders read a requested path from the folder of the
		// resolution entry chosen for the current screen, one of 1280X720, 1920X1080 or 2560X1440.
		ResolutionFileResolver resolutionStrategy = new ResolutionFileResolver(new InternalFileHandleResolver(), resolutions);

		assetManager = new AssetManager();
		// Only atlases and plain textures use the resolution resolver; sounds keep the manager's
		// default loader, and fonts are read directly with Gdx.files.internal.
		assetManager.setLoader(TextureAtlas.class, new TextureAtlasLoader(resolutionStrategy));
		assetManager.setLoader(Texture.class, new TextureLoader(resolutionStrategy));
		// Load failures go to error() on this object instead of the manager's default handling.
		assetManager.setErrorListener(this);
	}

    /**
     * Needs images/backcards.atlas already loaded, as queued by queueSounds; assetManager.get
     * throws if it is not.
     */
    public void loadBackCard(int backCardIndex){
        TextureAtlas buttons = assetManager.get("images/backcards.atlas", TextureAtlas.class);

        // Index 1 gives grey, 2 green and 3 red, and every other value, including 0 and negatives,
        // gives cyan.
        switch (backCardIndex){
            case 1:
                backCardImage = buttons.findRegion("backcard_grey");
                break;
            case 2:
                backCardImage = buttons.findRegion("backcard_green");
                break;
            case 3:
                backCardImage = buttons.findRegion("backcard_red");
                break;
            default:
                backCardImage = buttons.findRegion("backcard_cyan");
                break;
        }
    }

    public void loadCardsPack(int cardPackIndex){
        // Index 0 selects the default atlas, and every other index keeps this poker path. The
        // default settings store cardPack as 1, so a fresh install gets the poker faces.
        String path = "images/cards_poker.atlas";

        switch (cardPackIndex){
            case 0:
                path = "images/cards_default.atlas";
                break;
            default:
                break;
        }

        // The new pack object is made before loading, so the earlier pack is dropped even though
        // its atlas stays in assetManager.
        cardsPack = new CardsPack();

        // This atlas is not in queueSounds, so it is queued and fetched here, after
        // assetManager.finishLoading(). loadTheme and loadLogo follow the same steps.
        assetManager.load(path, TextureAtlas.class);
        // finishLoading blocks until everything queued is loaded, not just this atlas.
        assetManager.finishLoading();

        TextureAtlas cards = assetManager.get(path, TextureAtlas.class);

        cardsPack.cardTextures = new HashMap<Integer, TextureRegion>();
        // The key is the suit digit 1 to 4 written before the rank 1 to 13. For example, suit 1
        // with rank 12 gives the region name and key 112, and suit 2 with rank 5 gives 25, so the
        // keys never collide.
        for ( int j = 1; j < 5; j++ ){
            for ( int k = 1; k < 14; k++ ){
                String concatenation = Integer.toString(j) + Integer.toString(k);
                Integer cardNo = Integer.parseInt(concatenation);
                TextureRegion textureRegion = cards.findRegion(concatenation);
                // findRegion returns null for a missing name, so an atlas without all 52 names
                // makes this call throw.
                textureRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                cardsPack.cardTextures.put(cardNo, textureRegion);
            }
        }
        // One more region named 55 is stored under key 55, so the map ends with 53 entries.
        TextureRegion textureRegion = cards.findRegion("55");
        textureRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        cardsPack.cardTextures.put(55, textureRegion);

        // overlayAlpha is a single region stored beside the map, not inside it.
        cardsPack.overlayAlpha = cards.findRegion("overlay");
    }

    /**
     * Indexes 0–3 map to default, green, grey and blue. Unknown values use default. This depends
     * on YanivGame.screenType, so loadLogo must have run first.
     */
    public void loadTheme(int themePackIndex){
        String path;

        switch (themePackIndex){
            case 0:
                path = "images/theme_default.atlas";
                break;
            case 1:
                path = "images/theme_green.atlas";
                break;
            case 2:
                path = "images/theme_grey.atlas";
                break;
            case 3:
                path = "images/theme_blue.atlas";
                break;
            default:
                path = "images/theme_default.atlas";
                break;
        }

        // This is the same blocking queue-then-fetch pattern as loadCardsPack. Switching back to
        // an atlas loaded earlier just finds it already present in assetManager.
        assetManager.load(path, TextureAtlas.class);
        assetManager.finishLoading();

        TextureAtlas theme_red = assetManager.get(path, TextureAtlas.class);

        // A new Theme is created on each call, so every field below is set again from the newly
        // chosen atlas.
        theme = new Theme();

        TextureRegion tempBg = theme_red.findRegion("bg");

        // screenType 3 uses the whole background region, while types 1 and 2 take a top-left crop.
        // Any other value assigns no bg at all.
        switch(YanivGame.screenType){
            case 3:
                theme.bg = tempBg;
                break;
            case 2:
                // The crop is chosen by tempBg.getRegionWidth(). For case 2 every crop is 1:2, for example
                // 1296x2592 when getRegionWidth() is 1944. For case 1 every crop is 9:16, for example 1440x2560
                // for the same 1944. Values other than 1944 and 1458 take the smallest crop.
                if(tempBg.getRegionWidth() == 1944){
                    theme.bg = new TextureRegion(tempBg, 0, 0, 1296, 2592);
                }else if (tempBg.getRegionWidth() == 1458){
                    theme.bg = new TextureRegion(tempBg, 0, 0, 972, 1944);
                }else{
                    theme.bg = new TextureRegion(tempBg, 0, 0, 648, 1296);
                }
                break;
            case 1:
                if(tempBg.getRegionWidth() == 1944){
                    theme.bg = new TextureRegion(tempBg, 0, 0, 1440, 2560);
                }else if (tempBg.getRegionWidth() == 1458){
                    theme.bg = new TextureRegion(tempBg, 0, 0, 1080, 1920);
                }else{
                    theme.bg = new TextureRegion(tempBg, 0, 0, 720, 1280);
                }
                break;
            default:
                break;

        }

        theme.closeBtn = theme_red.findRegion("close_btn");
        theme.player_ring = theme_red.findRegion("player_ring");
        // Linear filtering is set only after some of the lookups. It acts on the whole atlas page
        // texture, so other regions on the same page are smoothed too.
        theme.player_ring.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        theme.soundOffBtn = theme_red.findRegion("sound_off");
        theme.soundOffBtn.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        theme.soundOnBtn = theme_red.findRegion("sound_on");
        theme.logsOnBtn = theme_red.findRegion("logs_on");
        theme.logsOffBtn = theme_red.findRegion("logs_off");
        theme.dialogButtonBg = theme_red.createPatch("dialog_buttonbg");
        theme.dialogButtonPressed_Bg = theme_red.createPatch("dialog_buttonbg_pressed");
        theme.dialogTitleBg = theme_red.createPatch("dialog_titlebg");
        theme.chatBg = theme_red.createPatch("ninepatch_chatbg");
        theme.chatPopUp = theme_red.findRegion("chat_popupbg");
        theme.yanivBtn = theme_red.findRegion("call_yaniv");
        theme.chatBtn = theme_red.findRegion("chat_btn");
        theme.chatBtnClicked = theme_red.findRegion("chat_btn_pressed");
        theme.chatLeftBtn = theme_red.findRegion("chat_left_btn");
        theme.chatLeftBtnClicked = theme_red.findRegion("chat_left_btn_pressed");
        theme.progressRing = theme_red.findRegion("progress_ring");

        theme.closeBtnClicked = theme_red.findRegion("close_btn_clicked");
        theme.yanivBtnClicked = theme_red.findRegion("call_yaniv_clicked");
        theme.slapDownBtn = theme_red.findRegion("slap_down");
        theme.slapDownBtnClicked = theme_red.findRegion("slap_down_clicked");
        theme.soundOnBtnClicked = theme_red.findRegion("sound_on_clicked");
        theme.soundOffBtnClicked = theme_red.findRegion("sound_off_clicked");
        theme.logsOnBtnClicked = theme_red.findRegion("logs_on_clicked");
        theme.logsOffBtnClicked = theme_red.findRegion("logs_off_clicked");

        theme.infoBtn = theme_red.findRegion("infobtn");
        theme.infoBtnClicked = theme_red.findRegion("infobtn_pressed");

        theme.logsBg = theme_red.findRegion("logs_bg");

        theme.yanivImageForBg = theme_red.findRegion("yaniv_logo_for_bg");

        theme.emptyChair = theme_red.findRegion("empty_chair");

        // Index 2 gets its own text color, and all other indexes share defaultTextColor.
        if(themePackIndex == 2) theme.textColor = new Color(0x333333ff);
        else theme.textColor = defaultTextColor;

        // Only the two skin styles that depend on the theme are rebuilt, so screens that look them
        // up by name after a theme change get the new background and text color. The remove before
        // each add replaces the existing entry.
        if(skin != null){
            if(skin.has("scoresTitleStyle", Label.LabelStyle.class))
                skin.remove("scoresTitleStyle", Label.LabelStyle.class);
            // boldFont and hugeFont are read here, so this block relies on loadAssets having
            // generated them; that holds once skin exists.
            Label.LabelStyle style = new Label.LabelStyle(boldFont, defaultTextColor);
            style.background = new NinePatchDrawable(theme.dialogTitleBg);
            skin.add("scoresTitleStyle", style, Label.LabelStyle.class);

            if(skin.has("asafLabelStyle", Label.LabelStyle.class))
                skin.remove("asafLabelStyle", Label.LabelStyle.class);
            skin.add("asafLabelStyle", new Label.LabelStyle(hugeFont, theme.textColor), Label.LabelStyle.class);
        }
    }

	@Override
	public void dispose() {
		// Disposing the manager frees every atlas, texture and sound it loaded, including the
		// regions and nine-patches taken from them.
		if(assetManager != null)
			assetManager.dispose();

		if (headerFont != null)
			headerFont.dispose();

		if (cardsFont != null)
			cardsFont.dispose();

		if(largeFont != null)
			largeFont.dispose();

        if(hugeFont != null)
            hugeFont.dispose();

        if(boldFont != null)
            boldFont.dispose();

        if(regularFont != null)
            regularFont.dispose();

        if(smallFont != null)
            smallFont.dispose();

        if(boldLargeFont != null)
            boldLargeFont.dispose();

		if(skin != null)
			skin.dispose();

	}

	/**
	 * Takes settings from SettingsStorage when stored ones exist and can be read. Otherwise it
	 * builds defaults and saves them, and in every case it then applies the playRole rule at the
	 * end.
	 */
	public void initSettings(){
		// Fields not set on temp, such as themePack and backCard, keep whatever new Settings()
		// gives them, and loadAssets passes those straight to loadTheme and loadBackCard.
		if(!SettingsStorage.hasSettings()){
			Settings temp = new Settings();

			temp.appVersion = 04.3f;

			temp.computerPlayerNames = new HashMap<Integer, String>();
			temp.computerPlayerNames.put(0, "FirstP");
			temp.computerPlayerNames.put(1, "SecondP");
			temp.computerPlayerNames.put(2, "ThirdP");
			temp.computerPlayerNames.put(3, "FourthP");
			temp.computerPlayerNames.put(4, "FifthP");

			temp.playSound = true;
			temp.selfLevel = 1;
			temp.selfPoints = 0;
			temp.yanivCallNumber = 5;
			temp.distributionCards = 5;
			temp.endGameThreshold = 100;
			temp.playWithJokerCard = false;
			temp.allowToPickFromMiddleOfSet = true;
			temp.allowQKA = true;
			temp.faceCardsValuedAtTen = true;
			temp.cutScoreinHalfinMultipleof50s = false;
			temp.cardPack = 1;
            temp.selfPlayerName = "Guest";
            temp.customProfilePicSelected = false;
            temp.playRole = false;
            temp.showLogs = true;
            temp.dimGroundCards = true;
            temp.slapDownTime = 3;
            temp.allowSlapDown = false;
            temp.eliminiationBasedGame = false;
            temp.tableCardSizeRatio = 0.75f;

			SettingsStorage.saveSettings(temp);
			settings = temp;
		}else {
			settings = SettingsStorage.loadSettings();

			// A stored entry that loads as null is treated like a first run: the same defaults are
			// rebuilt and saved over it.
			if(settings == null)
			{
				Settings temp = new Settings();

				temp.appVersion = 04.3f;

				temp.computerPlayerNames = new HashMap<Integer, String>();
				temp.computerPlayerNames.put(0, "FirstP");
				temp.computerPlayerNames.put(1, "SecondP");
				temp.computerPlayerNames.put(2, "ThirdP");
				temp.computerPlayerNames.put(3, "FourthP");
				temp.computerPlayerNames.put(4, "FifthP");

				temp.playSound = true;
				temp.selfLevel = 1;
				temp.selfPoints = 0;
				temp.yanivCallNumber = 5;
				temp.distributionCards = 5;
				temp.endGameThreshold = 100;
				temp.playWithJokerCard = false;
				temp.allowToPickFromMiddleOfSet = true;
				temp.allowQKA = true;
				temp.faceCardsValuedAtTen = true;
				temp.cutScoreinHalfinMultipleof50s = false;
				temp.cardPack = 1;
                temp.selfPlayerName = "Guest";
                temp.playRole = false;
                temp.showLogs = true;
				temp.customProfilePicSelected = false;
                temp.dimGroundCards = true;
                temp.slapDownTime = 3;
                temp.allowSlapDown = false;
                temp.eliminiationBasedGame = false;
                temp.tableCardSizeRatio = 0.75f;

				SettingsStorage.saveSettings(temp);
				settings = temp;
			}
			// This adds a fifth computer name to stored settings whose map lacks key 4. The stored
			// copy is not saved again here, so the patch is reapplied on each start until
			// something else saves settings.
			if (!settings.computerPlayerNames.containsKey(4)){
				settings.computerPlayerNames.put(4, "FifthP");
			}

            // A stored 0 is replaced with the default of 3, and 0 for tableCardSizeRatio likewise
            // becomes 0.75; neither change is written back here.
            if (settings.slapDownTime == 0)
            {
                settings.slapDownTime = 3;
            }

            if (settings.tableCardSizeRatio == 0)
            {
                settings.tableCardSizeRatio = 0.75f;
            }

		}

        // When playRole is false, these five rule fields are forced back to fixed values on every
        // start, whatever was stored.
        if(!settings.playRole){
            settings.playWithJokerCard = false;
            settings.allowToPickFromMiddleOfSet = true;
            settings.cutScoreinHalfinMultipleof50s = false;
            settings.allowSlapDown = false;
            settings.eliminiationBasedGame = false;
        }
    }

	/**
	 * The fetches in loadAssets rely on the paths queued by queueSounds. This reports
	 * assetManager.update() for that.
	 */
	public boolean isLoaded() {

		// Each call advances the queued loading by one step and returns true only once all queued
		// assets are loaded, so it is polled until true before loadAssets runs.
		return assetManager.update();
	}

	/**
	 * Expects initSettings, loadLogo and queueSounds to have run, and isLoaded to have returned
	 * true. Otherwise the first assetManager.get call below throws for an asset that is not
	 * loaded.
	 */
	public void loadAssets() {
		//sounds
		cardPickSound = assetManager.get("sounds/cardpick.wav", Sound.class);
		cardThrowSound = assetManager.get("sounds/cardthrow.wav", Sound.class);
		gameCompleteSound = assetManager.get("sounds/gamecomplete.wav", Sound.class);
		invalidSeqSound = assetManager.get("sounds/invalidseq.mp3", Sound.class);
		playerTurnSound = assetManager.get("sounds/playerturn.wav", Sound.class);
		alertSound = assetManager.get("sounds/alert.mp3", Sound.class);
		transitionSound = assetManager.get("sounds/transition.mp3", Sound.class);
		chatMessageSound = assetManager.get("sounds/chatmessage.mp3", Sound.class);

		//drawables
		TextureAtlas mainMenuButtons = assetManager.get("images/general.atlas", TextureAtlas.class);
		// Loads 12 profile icons. Linear filtering is set on each icon's page texture, which is
		// shared by all regions on that page.
		for(int i = 1; i <= 12; ++i)
		{
			TextureRegion profilePic = mainMenuButtons.findRegion("playericon" + i);
			profilePic.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			playerIcons.add(profilePic);
		}

		// createPatch reads the split data stored in the atlas for each named region, so each
		// nine-patch stretches only its center and edges.
		darkGreyBg = mainMenuButtons.createPatch("ninepatch_darkgrey");
		lightGreenBg = mainMenuButtons.createPatch("ninepatch_lightgreen");
        lightBlackBg = mainMenuButtons.createPatch("ninepatch_lightblack");
		selectedBg = mainMenuButtons.createPatch("ninepatch_selectedbg");
		greenBg = mainMenuButtons.createPatch("ninepatch_green");
		buttonsBg = mainMenuButtons.createPatch("ninepatch_buttonsbg");
		buttonOnPressBg = mainMenuButtons.createPatch("ninepatch_button_onpress");
        levelProgressBg = mainMenuButtons.createPatch("ninepatch_levelprogressbg");
		transparentBg = mainMenuButtons.createPatch("ninepatch_transbg");
        lightRedBg = mainMenuButtons.createPatch("ninepatch_lightred");

		bgImage = mainMenuButtons.findRegion("bg");
		backToMainBtn = mainMenuButtons.findRegion("back_to_main_btn");
		selectedImage = mainMenuButtons.findRegion("selectedimage");

		heartsImage = mainMenuButtons.findRegion("hearts");
		spadesImage = mainMenuButtons.findRegion("spades");
		diamondsImage = mainMenuButtons.findRegion("diamonds");
		clubsImage = mainMenuButtons.findRegion("clubs");
		jokerImage = mainMenuButtons.findRegion("joker");

        proVersionBtn = mainMenuButtons.findRegion("pro_version");
        aboutBtn = mainMenuButtons.findRegion("about");
        privacyPolicyBtn = mainMenuButtons.findRegion("privacy_policy");
        feedbackBtn = mainMenuButtons.findRegion("feedback_btn");
        leaderboardBtn = mainMenuButtons.findRegion("leaderboard");

        menuLabelBg = mainMenuButtons.findRegion("menu_labelbg");
        menuPlayerIcon = mainMenuButtons.findRegion("menu_playericonnew");
        menuPlayerRing = mainMenuButtons.findRegion("menu_playerring");

        settingsBtn = mainMenuButtons.findRegion("settings");
        singlePlayerBtn = mainMenuButtons.findRegion("single_player");
        wifiPlayerBtn = mainMenuButtons.findRegion("wifi_player");
        signInGoogleBtn = mainMenuButtons.findRegion("signingoogle");
        signOutGoogleBtn = mainMenuButtons.findRegion("signoutgoogle");
        onlineMultiplayerBtn = mainMenuButtons.findRegion("online_multiplayer");
		gameCenterLogo = mainMenuButtons.findRegion("gamecenter_logo");
		googlePlayGamesLogo = mainMenuButtons.findRegion("googleplaygames");

		settingsEnableBtn = mainMenuButtons.findRegion("settings_enable");
		settingsDisableBtn = mainMenuButtons.findRegion("settings_disable");
		settingsEditBtn = mainMenuButtons.findRegion("settings_edit");
		settingsEditPressedBtn = mainMenuButtons.findRegion("settings_edit_pressed");
		settingsLockedBtn = mainMenuButtons.findRegion("settings_locked");
        blackThemeBtn = mainMenuButtons.findRegion("black_theme");
        blueThemeBtn = mainMenuButtons.findRegion("blue_theme");
        greenThemeBtn = mainMenuButtons.findRegion("green_theme");
        greyThemeBtn = mainMenuButtons.findRegion("grey_theme");

        settingsCardsClassicBtn = mainMenuButtons.findRegion("settings_cards_classic");
        settingsCardsPokerBtn = mainMenuButtons.findRegion("settings_cards_poker");
        settingsBackcardCyanBtn = mainMenuButtons.findRegion("settings_backcard_cyan");
        settingsBackcardRedBtn = mainMenuButtons.findRegion("settings_backcard_red");
        settingsBackcardGreenBtn = mainMenuButtons.findRegion("settings_backcard_green");
        settingsBackcardGreyBtn = mainMenuButtons.findRegion("settings_backcard_grey");

        yanivLogoForSlider = mainMenuButtons.findRegion("yaniv_logo_for_slider");

        // These three calls come before the fonts and skin are made. So loadTheme sees skin as
        // null and skips its skin block, while theme.textColor and theme.dialogTitleBg are ready
        // for the styles built below.
        loadTheme(settings.themePack);
        loadCardsPack(settings.cardPack);
        loadBackCard(settings.backCard);

		// font generators
		FreeTypeFontGenerator headerFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/labo_black.ttf"));
		// Each generator reads a font file directly from internal storage, without the resolution
		// folder that atlases use.
		FreeTypeFontGenerator cardsFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/cards.ttf"));
        FreeTypeFontGenerator impactFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/impact.ttf"));
        FreeTypeFontGenerator regularFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/bariol_regular.otf"));
        FreeTypeFontGenerator boldFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/bariol_bold.otf"));

		// One parameter object is reused for every font, and only its size changes between
		// them. Any other field set for one font carries into all the fonts built after it.
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

		//header font
		parameter.size = 64;
		// Glyphs are rendered at parameter.size pixels and then drawn at scale 0.5. For example,
		// headerFont is built at 64 pixels and drawn at 32 units, which keeps edges smooth when
		// scaled up.
		headerFont = headerFontGenerator.generateFont(parameter);
		headerFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		headerFont.getData().setScale(.5f);

		//cards font
		parameter.size = 40;
		cardsFont = cardsFontGenerator.generateFont(parameter);
		cardsFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);;
		cardsFont.getData().setScale(.5f);
		// setColor sets the font's default tint for text drawn with it directly; Label styles
		// below pass their own color.
		cardsFont.setColor(accentColor);

        //largeFont
        parameter.size = 72;
        // largeFont and hugeFont come from the same generator, which is why one generator object
        // serves both sizes, 72 and 140.
        largeFont = impactFontGenerator.generateFont(parameter);
        largeFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        largeFont.getData().setScale(.5f);
        largeFont.setColor(defaultTextColor);

        //hugeFont
        parameter.size = 140;
        hugeFont = impactFontGenerator.generateFont(parameter);
        hugeFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hugeFont.getData().setScale(.5f);
        hugeFont.setColor(defaultTextColor);

        //boldFont
        parameter.size = 56;
        boldFont = boldFontGenerator.generateFont(parameter);
        boldFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        boldFont.getData().setScale(.5f);

        //boldLargeFont
        parameter.size = 64;
        boldLargeFont = boldFontGenerator.generateFont(parameter);
        boldLargeFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        boldLargeFont.getData().setScale(.5f);

        //regularfont
        parameter.size = 60;
        regularFont = regularFontGenerator.generateFont(parameter);
        regularFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        regularFont.getData().setScale(.5f);

        //small regular font
        parameter.size = 50;
        smallFont = regularFontGenerator.generateFont(parameter);
        smallFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        smallFont.getData().setScale(.5f);
        // With markup enabled, color tags inside a string change the color of text drawn with
        // smallFont.
        smallFont.getData().markupEnabled = true;

		// The fonts keep their own generated textures, so the generators can be freed as soon as
		// all eight fonts exist.
		headerFontGenerator.dispose();
		cardsFontGenerator.dispose();
        impactFontGenerator.dispose();
        regularFontGenerator.dispose();
        boldFontGenerator.dispose();

		//skin
		skin = new Skin();

		// TextButtonStyle takes its drawables as up, down and checked, followed by the font. The
		// null means no separate checked look.
		skin.add("generalTextButtonStyle", new TextButton.TextButtonStyle(new NinePatchDrawable(buttonsBg),
				new NinePatchDrawable(buttonOnPressBg), null, largeFont), TextButton.TextButtonStyle.class);
		skin.add("dialogBottomImageBtnStyle", new ImageTextButton.ImageTextButtonStyle(new NinePatchDrawable(lightBlackBg),
                null, null, largeFont), ImageTextButton.ImageTextButtonStyle.class);
		skin.add("generalDialogStyle", new Dialog.WindowStyle(regularFont, defaultTextColor, new NinePatchDrawable(darkGreyBg)),
                Dialog.WindowStyle.class);
		skin.add("generalLabelStyle", new Label.LabelStyle(regularFont, defaultTextColor),
                Label.LabelStyle.class);
		skin.add("dialogTitleTextStyle", new Label.LabelStyle(headerFont, titleColor),
                Label.LabelStyle.class);
		skin.add("gameTableDialogTitleTextStyle", new Label.LabelStyle(headerFont, defaultTextColor),
                Label.LabelStyle.class);
        // This uses the current theme's text color; loadTheme replaces this entry after a theme
        // change.
        skin.add("asafLabelStyle", new Label.LabelStyle(hugeFont, theme.textColor),
                Label.LabelStyle.class);
		skin.add("dialogSecondaryTitleTextStyle", new Label.LabelStyle(boldLargeFont, secondaryTitleColor),
                Label.LabelStyle.class);
        Label.LabelStyle lblstyle;
        // The background is set after add. This works because the skin keeps this same style
        // object under the name.
        skin.add("connectedPlayersStyle", lblstyle = new Label.LabelStyle(boldFont, defaultTextColor), Label.LabelStyle.class);
        lblstyle.background = new NinePatchDrawable(selectedBg);
        skin.add("alertLabelStyle", lblstyle = new Label.LabelStyle(boldLargeFont, defaultTextColor), Label.LabelStyle.class);
        lblstyle.background = new NinePatchDrawable(lightRedBg);
        // This style uses the theme's title nine-patch, and loadTheme rebuilds it when the theme
        // changes.
        skin.add("scoresTitleStyle", lblstyle = new Label.LabelStyle(boldFont, defaultTextColor), Label.LabelStyle.class);
        lblstyle.background = new NinePatchDrawable(theme.dialogTitleBg);
        skin.add("scoresWinnerTitleStyle", lblstyle = new Label.LabelStyle(boldFont, defaultTextColor), Label.LabelStyle.class);
        lblstyle.background = new NinePatchDrawable(greenBg);
        skin.add("scoresLooserTitleStyle", lblstyle = new Label.LabelStyle(boldFont, defaultTextColor), Label.LabelStyle.class);
        lblstyle.background = new NinePatchDrawable(lightRedBg);

	}

	/**
	 * This only queues the eight sounds and the two atlases; loading happens during later isLoaded
	 * or finishLoading calls.
	 */
	public void queueSounds() {
		assetManager.load("sounds/cardpick.wav", Sound.class);
		assetManager.load("sounds/cardthrow.wav", Sound.class);
		assetManager.load("sounds/gamecomplete.wav", Sound.class);
		assetManager.load("sounds/invalidseq.mp3", Sound.class);
		assetManager.load("sounds/playerturn.wav", Sound.class);
		assetManager.load("sounds/alert.mp3", Sound.class);
        assetManager.load("sounds/transition.mp3", Sound.class);
        assetManager.load("sounds/chatmessage.mp3", Sound.class);

		// The general and back-card atlases are queued here because loadAssets and loadBackCard
		// fetch them without loading them first.
		assetManager.load("images/general.atlas", TextureAtlas.class);
        assetManager.load("images/backcards.atlas", TextureAtlas.class);
	}

	/**
	 * Sets YanivGame.screenType from height/width, which loadTheme then reads, so this must run
	 * before loadAssets.
	 */
	public Texture loadLogo() {
		// The logo texture goes through the resolution resolver, so its file comes from the folder
		// chosen for this screen.
		assetManager.load("images/logo.png", Texture.class);
		// finishLoading blocks, and it also loads anything already queued, such as the queueSounds
		// paths if they were queued first.
		assetManager.finishLoading();
		Texture logoTexture = assetManager.get("images/logo.png", Texture.class);
		logoTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		Gdx.app.log("ResourcesManager", "Screen width is " + Gdx.graphics.getWidth() + " and height is " + Gdx.graphics.getHeight());

		// Height is divided by width. For example, 1080x2160 gives 2.0 and type 2, 1080x1920 gives
		// about 1.78 and type 1, and 1536x2048 gives about 1.33 and type 3.
		float aspectRatio = (float)Gdx.graphics.getHeight() / Gdx.graphics.getWidth();
		if(aspectRatio >= 2f){
			YanivGame.screenType = 2;
			Gdx.app.log("ResourcesManager", "Aspect Ratio is 18:9");
		}else if(aspectRatio <= 1.34f){
			YanivGame.screenType = 3;
			Gdx.app.log("ResourcesManager", "Aspect Ratio is 4:3");
		}else{
			YanivGame.screenType = 1;
			Gdx.app.log("ResourcesManager", "Aspect Ratio is 16:9");
		}

		// The logo's pixel width shows which resolution folder the resolver used. Only 346, 518
		// and 690 are recognised, and any other width is logged as an error without stopping
		// loading.
		if (logoTexture.getWidth() == 346) {
			Gdx.app.log("ResourcesManager", "Resources are loaded from 720p");
		} else if (logoTexture.getWidth() == 518) {
			Gdx.app.log("ResourcesManager", "Resources are loaded from 1080p");
		} else if (logoTexture.getWidth() == 690) {
			Gdx.app.log("ResourcesManager", "Resources are loaded from 1440p");
		} else {
			Gdx.app.error("ResourcesManager", "Resources are loaded from from unknown location " +
                    ", Probably a error condition");
		}
		// The caller gets the texture owned by assetManager, so it stays valid only until
		// unloadLogo or dispose.
		return logoTexture;

	}

	/**
	 * unload lowers the manager's reference count for the logo and frees the texture when the
	 * count reaches zero, so the texture from loadLogo must not be drawn afterwards.
	 */
	public void unloadLogo() {
		assetManager.unload("images/logo.png");
	}

	@Override
	public void error(AssetDescriptor asset, Throwable throwable) {

	}

}
