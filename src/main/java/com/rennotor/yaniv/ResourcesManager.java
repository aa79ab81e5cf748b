package com.rennotor.yaniv;

import b.a.a.g;
import b.a.a.o.g.o;
import b.a.a.o.g.p;
import b.a.a.v.a.k.m;
import b.a.a.v.a.k.q;
import b.a.a.v.a.k.y;
import b.a.a.v.a.l.j;

import com.badlogic.gdx.graphics.g2d.e;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.utils.h;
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
public class ResourcesManager implements b.a.a.o.b_2, h {

    public Settings settings;
	public com.badlogic.gdx.graphics.g2d.b_2 headerFont;
	public com.badlogic.gdx.graphics.g2d.b_2 cardsFont;
    public com.badlogic.gdx.graphics.g2d.b_2 regularFont;
    public com.badlogic.gdx.graphics.g2d.b_2 largeFont;
    public com.badlogic.gdx.graphics.g2d.b_2 hugeFont;
    public com.badlogic.gdx.graphics.g2d.b_2 boldFont;
	public com.badlogic.gdx.graphics.g2d.b_2 boldLargeFont;
	public com.badlogic.gdx.graphics.g2d.b_2 smallFont;

	public e darkGreyBg;
	public e lightGreenBg;
	public e lightBlackBg;
	public e selectedBg;
	public e greenBg;
	public e buttonsBg;
	public e buttonOnPressBg;
    public e levelProgressBg;
	public e lightRedBg;
	public e transparentBg;

	public n selectedImage;
	public n heartsImage;
	public n spadesImage;
	public n diamondsImage;
	public n clubsImage;
	public n jokerImage;
	public n bgImage;
	public n proVersionBtn;
	public n aboutBtn;
	public n feedbackBtn;
	public n menuLabelBg;
    public n menuPlayerIcon;
    public n menuPlayerRing;
	public n settingsBtn;
	public n signInGoogleBtn;
	public n signOutGoogleBtn;
	public n singlePlayerBtn;
	public n onlineMultiplayerBtn;
	public n wifiPlayerBtn;
    public n privacyPolicyBtn;
	public n leaderboardBtn;
	public n backToMainBtn;
	public n gameCenterLogo;
	public n googlePlayGamesLogo;
	public n settingsEnableBtn;
	public n settingsDisableBtn;
	public n settingsEditBtn;
	public n settingsEditPressedBtn;
	public n settingsLockedBtn;
    public n blackThemeBtn;
    public n blueThemeBtn;
    public n greenThemeBtn;
    public n greyThemeBtn;
    public n settingsCardsClassicBtn;
    public n settingsCardsPokerBtn;
    public n settingsBackcardCyanBtn;
    public n settingsBackcardRedBtn;
    public n settingsBackcardGreenBtn;
    public n settingsBackcardGreyBtn;
    public n yanivLogoForSlider;

    public n backCardImage;

    public m skin;
	public List<n> playerIcons = new ArrayList<n>();

    public Theme theme;
    public CardsPack cardsPack;

	public b.a.a.p.b_2 cardPickSound;
	public b.a.a.p.b_2 cardThrowSound;
	public b.a.a.p.b_2 gameCompleteSound;
	public b.a.a.p.b_2 invalidSeqSound;
	public b.a.a.p.b_2 playerTurnSound;
	public b.a.a.p.b_2 alertSound;
	public b.a.a.p.b_2 transitionSound;
	public b.a.a.p.b_2 chatMessageSound;

	public final b.a.a.s.b_2 defaultTextColor = new b.a.a.s.b_2(0xebebebff);
	public final b.a.a.s.b_2 accentColor = new b.a.a.s.b_2(0xc6c6c6ff);
	public final b.a.a.s.b_2 titleColor = new b.a.a.s.b_2(0x242222ff);
	public final b.a.a.s.b_2 secondaryTitleColor = new b.a.a.s.b_2(0xa4af62ff);

	private final b.a.a.o.e assetManager;

	/**
	 * Only the two image types, the atlas type m and the texture type s.m, get loaders built on
	 * resolutionStrategy. Sounds get no such loader here.
	 */
	ResourcesManager() {
		//Initialize AssetManager
		b.a.a.o.g.q.b_2.a_2[] resolutions = {new b.a.a.o.g.q.b_2.a_2(720, 1280,"1280X720"), new b.a.a.o.g.q.b_2.a_2(1080, 1780,"1920X1080"), new b.a.a.o.g.q.b_2.a_2(1400, 2300,"2560X1440")};
		// Each entry pairs a size with the folder name used for it, listed from smallest to
		// largest. loadLogo tells the three sets apart by logo width: 346, 518 or 690.
		b.a.a.o.g.q.b_2 resolutionStrategy = new b.a.a.o.g.q.b_2(new b.a.a.o.g.q.a_2(), resolutions);

		assetManager = new b.a.a.o.e();
		assetManager.a(com.badlogic.gdx.graphics.g2d.m.class, new o(resolutionStrategy));
		assetManager.a(b.a.a.s.m.class, new p(resolutionStrategy));
		assetManager.a(this);
	}

    /**
     * Index 1 is grey, 2 is green and 3 is red. Index 0, and any other value, falls back to cyan.
     * The backcards atlas is not queued here, so queueSounds must already have queued it.
     */
    public void loadBackCard(int backCardIndex){
        com.badlogic.gdx.graphics.g2d.m buttons = assetManager.a("images/backcards.atlas", com.badlogic.gdx.graphics.g2d.m.class);

        switch (backCardIndex){
            case 1:
                backCardImage = buttons.c("backcard_grey");
                break;
            case 2:
                backCardImage = buttons.c("backcard_green");
                break;
            case 3:
                backCardImage = buttons.c("backcard_red");
                break;
            default:
                backCardImage = buttons.c("backcard_cyan");
                break;
        }
    }

    /**
     * Index 0 picks the default atlas; every other value picks the poker one. The default settings
     * store 1, so a fresh install gets poker cards.
     */
    public void loadCardsPack(int cardPackIndex){
        String path = "images/cards_poker.atlas";

        switch (cardPackIndex){
            case 0:
                path = "images/cards_default.atlas";
                break;
            default:
                break;
        }

        cardsPack = new CardsPack();

        // This atlas is not in queueSounds, so it is queued and fetched here, after
        // assetManager.p(). loadTheme and loadLogo follow the same steps.
        assetManager.b(path, com.badlogic.gdx.graphics.g2d.m.class);
        assetManager.p();

        com.badlogic.gdx.graphics.g2d.m cards = assetManager.a(path, com.badlogic.gdx.graphics.g2d.m.class);

        cardsPack.cardTextures = new HashMap<Integer, n>();
        // Keys are the suit digit 1–4 followed by the rank 1–13 as text, then parsed back to a
        // number. For example, suit 2 and rank 11 give "211", and suit 1 and rank 1 give "11". The
        // suit is always a single digit, so no two cards share a key.
        for ( int j = 1; j < 5; j++ ){
            for ( int k = 1; k < 14; k++ ){
                String concatenation = Integer.toString(j) + Integer.toString(k);
                Integer cardNo = Integer.parseInt(concatenation);
                n textureRegion = cards.c(concatenation);
                textureRegion.e().a(b.a.a.s.m.b_2.Linear, b.a.a.s.m.b_2.Linear);
                cardsPack.cardTextures.put(cardNo, textureRegion);
            }
        }
        // Region "55" is stored under key 55 as an extra entry, giving 53 entries in all. No
        // suit/rank pair can produce it, since suits stop at 4.
        n textureRegion = cards.c("55");
        textureRegion.e().a(b.a.a.s.m.b_2.Linear, b.a.a.s.m.b_2.Linear);
        cardsPack.cardTextures.put(55, textureRegion);

        cardsPack.overlayAlpha = cards.c("overlay");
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

        assetManager.b(path, com.badlogic.gdx.graphics.g2d.m.class);
        assetManager.p();

        com.badlogic.gdx.graphics.g2d.m theme_red = assetManager.a(path, com.badlogic.gdx.graphics.g2d.m.class);

        theme = new Theme();

        n tempBg = theme_red.c("bg");

        // theme.bg is only assigned for the values 1, 2 and 3 that loadLogo sets. Any other value
        // leaves it as new Theme() made it. Case 3 uses the whole region; the others cut a region
        // starting at 0,0.
        switch(YanivGame.screenType){
            case 3:
                theme.bg = tempBg;
                break;
            case 2:
                // The crop is chosen by tempBg.b(). For case 2 every crop is 1:2, for example
                // 1296x2592 when b() is 1944. For case 1 every crop is 9:16, for example 1440x2560
                // for the same 1944. Values other than 1944 and 1458 take the smallest crop.
                if(tempBg.b() == 1944){
                    theme.bg = new n(tempBg, 0, 0, 1296, 2592);
                }else if (tempBg.b() == 1458){
                    theme.bg = new n(tempBg, 0, 0, 972, 1944);
                }else{
                    theme.bg = new n(tempBg, 0, 0, 648, 1296);
                }
                break;
            case 1:
                if(tempBg.b() == 1944){
                    theme.bg = new n(tempBg, 0, 0, 1440, 2560);
                }else if (tempBg.b() == 1458){
                    theme.bg = new n(tempBg, 0, 0, 1080, 1920);
                }else{
                    theme.bg = new n(tempBg, 0, 0, 720, 1280);
                }
                break;
            default:
                break;

        }

        theme.closeBtn = theme_red.c("close_btn");
        theme.player_ring = theme_red.c("player_ring");
        theme.player_ring.e().a(b.a.a.s.m.b_2.Linear, b.a.a.s.m.b_2.Linear);
        theme.soundOffBtn = theme_red.c("sound_off");
        theme.soundOffBtn.e().a(b.a.a.s.m.b_2.Linear, b.a.a.s.m.b_2.Linear);
        theme.soundOnBtn = theme_red.c("sound_on");
        theme.logsOnBtn = theme_red.c("logs_on");
        theme.logsOffBtn = theme_red.c("logs_off");
        theme.dialogButtonBg = theme_red.a("dialog_buttonbg");
        theme.dialogButtonPressed_Bg = theme_red.a("dialog_buttonbg_pressed");
        theme.dialogTitleBg = theme_red.a("dialog_titlebg");
        theme.chatBg = theme_red.a("ninepatch_chatbg");
        theme.chatPopUp = theme_red.c("chat_popupbg");
        theme.yanivBtn = theme_red.c("call_yaniv");
        theme.chatBtn = theme_red.c("chat_btn");
        theme.chatBtnClicked = theme_red.c("chat_btn_pressed");
        theme.chatLeftBtn = theme_red.c("chat_left_btn");
        theme.chatLeftBtnClicked = theme_red.c("chat_left_btn_pressed");
        theme.progressRing = theme_red.c("progress_ring");

        theme.closeBtnClicked = theme_red.c("close_btn_clicked");
        theme.yanivBtnClicked = theme_red.c("call_yaniv_clicked");
        theme.slapDownBtn = theme_red.c("slap_down");
        theme.slapDownBtnClicked = theme_red.c("slap_down_clicked");
        theme.soundOnBtnClicked = theme_red.c("sound_on_clicked");
        theme.soundOffBtnClicked = theme_red.c("sound_off_clicked");
        theme.logsOnBtnClicked = theme_red.c("logs_on_clicked");
        theme.logsOffBtnClicked = theme_red.c("logs_off_clicked");

        theme.infoBtn = theme_red.c("infobtn");
        theme.infoBtnClicked = theme_red.c("infobtn_pressed");

        theme.logsBg = theme_red.c("logs_bg");

        theme.yanivImageForBg = theme_red.c("yaniv_logo_for_bg");

        theme.emptyChair = theme_red.c("empty_chair");

        // Index 2 is the grey atlas, the only one given its own text colour. The other themes
        // share defaultTextColor.
        if(themePackIndex == 2) theme.textColor = new b.a.a.s.b_2(0x333333ff);
        else theme.textColor = defaultTextColor;

        // On the first call from loadAssets the skin does not exist yet, and loadAssets builds
        // these styles itself. On later calls, the two styles that depend on the theme are removed
        // and added again so they pick up the new theme. Any new theme-dependent style needs the
        // same treatment here.
        if(skin != null){
            if(skin.b("scoresTitleStyle", b.a.a.v.a.k.h.a_2.class))
                skin.d("scoresTitleStyle", b.a.a.v.a.k.h.a_2.class);
            b.a.a.v.a.k.h.a_2 style = new b.a.a.v.a.k.h.a_2(boldFont, defaultTextColor);
            style.c = new j(theme.dialogTitleBg);
            skin.a("scoresTitleStyle", style, b.a.a.v.a.k.h.a_2.class);

            if(skin.b("asafLabelStyle", b.a.a.v.a.k.h.a_2.class))
                skin.d("asafLabelStyle", b.a.a.v.a.k.h.a_2.class);
            skin.a("asafLabelStyle", new b.a.a.v.a.k.h.a_2(hugeFont, theme.textColor), b.a.a.v.a.k.h.a_2.class);
        }
    }

	@Override
	public void dispose() {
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
	 * New installs get these defaults, and they are saved. Stored settings that cannot be loaded
	 * are replaced with the same defaults, which are saved too. The two default blocks must be
	 * kept in step.
	 */
	public void initSettings(){
		if(!SettingsStorage.hasSettings()){
			Settings temp = new Settings();

			// A leading zero in a float literal is still decimal, so this value is 4.3f.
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
			// The default names use keys 0–4. A stored map without key 4 gets the default fifth
			// name. This repair and the two below change only the in-memory settings; nothing here
			// saves them back.
			if (!settings.computerPlayerNames.containsKey(4)){
				settings.computerPlayerNames.put(4, "FifthP");
			}

            // 0 is read as unset and becomes 3, so a stored 0 never survives loading.
            if (settings.slapDownTime == 0)
            {
                settings.slapDownTime = 3;
            }

            // 0 is read as unset and becomes 0.75f, the same as the default.
            if (settings.tableCardSizeRatio == 0)
            {
                settings.tableCardSizeRatio = 0.75f;
            }

		}

        // With playRole off, these rule options are forced to fixed values whatever was stored.
        // This runs for every branch above, and it is not saved.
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
	 * assetManager.r() for that.
	 */
	public boolean isLoaded() {

		return assetManager.r();
	}

	/**
	 * Reads settings.themePack, cardPack and backCard, so settings is null until initSettings
	 * runs. Each call builds a new skin and new fonts.
	 */
	public void loadAssets() {
		//sounds
		cardPickSound = assetManager.a("sounds/cardpick.wav", b.a.a.p.b_2.class);
		cardThrowSound = assetManager.a("sounds/cardthrow.wav", b.a.a.p.b_2.class);
		gameCompleteSound = assetManager.a("sounds/gamecomplete.wav", b.a.a.p.b_2.class);
		invalidSeqSound = assetManager.a("sounds/invalidseq.mp3", b.a.a.p.b_2.class);
		playerTurnSound = assetManager.a("sounds/playerturn.wav", b.a.a.p.b_2.class);
		alertSound = assetManager.a("sounds/alert.mp3", b.a.a.p.b_2.class);
		transitionSound = assetManager.a("sounds/transition.mp3", b.a.a.p.b_2.class);
		chatMessageSound = assetManager.a("sounds/chatmessage.mp3", b.a.a.p.b_2.class);

		//drawables
		com.badlogic.gdx.graphics.g2d.m mainMenuButtons = assetManager.a("images/general.atlas", com.badlogic.gdx.graphics.g2d.m.class);
		// Loads regions playericon1 to playericon12 into list positions 0–11. playerIcons is never
		// cleared, so a second call appends another 12.
		for(int i = 1; i <= 12; ++i)
		{
			n profilePic = mainMenuButtons.c("playericon" + i);
			profilePic.e().a(b.a.a.s.m.b_2.Linear, b.a.a.s.m.b_2.Linear);
			playerIcons.add(profilePic);
		}

		darkGreyBg = mainMenuButtons.a("ninepatch_darkgrey");
		lightGreenBg = mainMenuButtons.a("ninepatch_lightgreen");
        lightBlackBg = mainMenuButtons.a("ninepatch_lightblack");
		selectedBg = mainMenuButtons.a("ninepatch_selectedbg");
		greenBg = mainMenuButtons.a("ninepatch_green");
		buttonsBg = mainMenuButtons.a("ninepatch_buttonsbg");
		buttonOnPressBg = mainMenuButtons.a("ninepatch_button_onpress");
        levelProgressBg = mainMenuButtons.a("ninepatch_levelprogressbg");
		transparentBg = mainMenuButtons.a("ninepatch_transbg");
        lightRedBg = mainMenuButtons.a("ninepatch_lightred");

		bgImage = mainMenuButtons.c("bg");
		backToMainBtn = mainMenuButtons.c("back_to_main_btn");
		selectedImage = mainMenuButtons.c("selectedimage");

		heartsImage = mainMenuButtons.c("hearts");
		spadesImage = mainMenuButtons.c("spades");
		diamondsImage = mainMenuButtons.c("diamonds");
		clubsImage = mainMenuButtons.c("clubs");
		jokerImage = mainMenuButtons.c("joker");

        proVersionBtn = mainMenuButtons.c("pro_version");
        aboutBtn = mainMenuButtons.c("about");
        privacyPolicyBtn = mainMenuButtons.c("privacy_policy");
        feedbackBtn = mainMenuButtons.c("feedback_btn");
        leaderboardBtn = mainMenuButtons.c("leaderboard");

        menuLabelBg = mainMenuButtons.c("menu_labelbg");
        menuPlayerIcon = mainMenuButtons.c("menu_playericonnew");
        menuPlayerRing = mainMenuButtons.c("menu_playerring");

        settingsBtn = mainMenuButtons.c("settings");
        singlePlayerBtn = mainMenuButtons.c("single_player");
        wifiPlayerBtn = mainMenuButtons.c("wifi_player");
        signInGoogleBtn = mainMenuButtons.c("signingoogle");
        signOutGoogleBtn = mainMenuButtons.c("signoutgoogle");
        onlineMultiplayerBtn = mainMenuButtons.c("online_multiplayer");
		gameCenterLogo = mainMenuButtons.c("gamecenter_logo");
		googlePlayGamesLogo = mainMenuButtons.c("googleplaygames");

		settingsEnableBtn = mainMenuButtons.c("settings_enable");
		settingsDisableBtn = mainMenuButtons.c("settings_disable");
		settingsEditBtn = mainMenuButtons.c("settings_edit");
		settingsEditPressedBtn = mainMenuButtons.c("settings_edit_pressed");
		settingsLockedBtn = mainMenuButtons.c("settings_locked");
        blackThemeBtn = mainMenuButtons.c("black_theme");
        blueThemeBtn = mainMenuButtons.c("blue_theme");
        greenThemeBtn = mainMenuButtons.c("green_theme");
        greyThemeBtn = mainMenuButtons.c("grey_theme");

        settingsCardsClassicBtn = mainMenuButtons.c("settings_cards_classic");
        settingsCardsPokerBtn = mainMenuButtons.c("settings_cards_poker");
        settingsBackcardCyanBtn = mainMenuButtons.c("settings_backcard_cyan");
        settingsBackcardRedBtn = mainMenuButtons.c("settings_backcard_red");
        settingsBackcardGreenBtn = mainMenuButtons.c("settings_backcard_green");
        settingsBackcardGreyBtn = mainMenuButtons.c("settings_backcard_grey");

        yanivLogoForSlider = mainMenuButtons.c("yaniv_logo_for_slider");

        // The theme must load before the skin is built below, because asafLabelStyle reads
        // theme.textColor and scoresTitleStyle reads theme.dialogTitleBg.
        loadTheme(settings.themePack);
        loadCardsPack(settings.cardPack);
        loadBackCard(settings.backCard);

		// font generators
		com.badlogic.gdx.graphics.g2d.freetype.a_2 headerFontGenerator = new com.badlogic.gdx.graphics.g2d.freetype.a_2(g.e.a("fonts/labo_black.ttf"));
		com.badlogic.gdx.graphics.g2d.freetype.a_2 cardsFontGenerator = new com.badlogic.gdx.graphics.g2d.freetype.a_2(g.e.a("fonts/cards.ttf"));
        com.badlogic.gdx.graphics.g2d.freetype.a_2 impactFontGenerator = new com.badlogic.gdx.graphics.g2d.freetype.a_2(g.e.a("fonts/impact.ttf"));
        com.badlogic.gdx.graphics.g2d.freetype.a_2 regularFontGenerator = new com.badlogic.gdx.graphics.g2d.freetype.a_2(g.e.a("fonts/bariol_regular.otf"));
        com.badlogic.gdx.graphics.g2d.freetype.a_2 boldFontGenerator = new com.badlogic.gdx.graphics.g2d.freetype.a_2(g.e.a("fonts/bariol_bold.otf"));

		// One parameter object is reused for every font, and only its field a changes between
		// them. Any other field set for one font carries into all the fonts built after it.
		com.badlogic.gdx.graphics.g2d.freetype.a_2.c_2 parameter = new com.badlogic.gdx.graphics.g2d.freetype.a_2.c_2();

		//header font
		parameter.a = 64;
		headerFont = headerFontGenerator.a(parameter);
		headerFont.r().e().a(b.a.a.s.m.b_2.Linear, b.a.a.s.m.b_2.Linear);
		headerFont.p().a(.5f);

		//cards font
		parameter.a = 40;
		cardsFont = cardsFontGenerator.a(parameter);
		cardsFont.r().e().a(b.a.a.s.m.b_2.Linear, b.a.a.s.m.b_2.Linear);;
		cardsFont.p().a(.5f);
		cardsFont.a(accentColor);

        //largeFont
        parameter.a = 72;
        largeFont = impactFontGenerator.a(parameter);
        largeFont.r().e().a(b.a.a.s.m.b_2.Linear, b.a.a.s.m.b_2.Linear);
        largeFont.p().a(.5f);
        largeFont.a(defaultTextColor);

        //hugeFont
        parameter.a = 140;
        hugeFont = impactFontGenerator.a(parameter);
        hugeFont.r().e().a(b.a.a.s.m.b_2.Linear, b.a.a.s.m.b_2.Linear);
        hugeFont.p().a(.5f);
        hugeFont.a(defaultTextColor);

        //boldFont
        parameter.a = 56;
        boldFont = boldFontGenerator.a(parameter);
        boldFont.r().e().a(b.a.a.s.m.b_2.Linear, b.a.a.s.m.b_2.Linear);
        boldFont.p().a(.5f);

        //boldLargeFont
        parameter.a = 64;
        boldLargeFont = boldFontGenerator.a(parameter);
        boldLargeFont.r().e().a(b.a.a.s.m.b_2.Linear, b.a.a.s.m.b_2.Linear);
        boldLargeFont.p().a(.5f);

        //regularfont
        parameter.a = 60;
        regularFont = regularFontGenerator.a(parameter);
        regularFont.r().e().a(b.a.a.s.m.b_2.Linear, b.a.a.s.m.b_2.Linear);
        regularFont.p().a(.5f);

        //small regular font
        parameter.a = 50;
        smallFont = regularFontGenerator.a(parameter);
        smallFont.r().e().a(b.a.a.s.m.b_2.Linear, b.a.a.s.m.b_2.Linear);
        smallFont.p().a(.5f);
        smallFont.p().r = true;

		// Each generator is disposed only after the last font it builds. The impact, bold and
		// regular generators each build two fonts.
		headerFontGenerator.dispose();
		cardsFontGenerator.dispose();
        impactFontGenerator.dispose();
        regularFontGenerator.dispose();
        boldFontGenerator.dispose();

		//skin
		skin = new m();

		skin.a("generalTextButtonStyle", new q.a_2(new j(buttonsBg),
				new j(buttonOnPressBg), null, largeFont), q.a_2.class);
		skin.a("dialogBottomImageBtnStyle", new b.a.a.v.a.k.g.a_2(new j(lightBlackBg),
                null, null, largeFont), b.a.a.v.a.k.g.a_2.class);
		skin.a("generalDialogStyle", new y.d_2(regularFont, defaultTextColor, new j(darkGreyBg)),
                y.d_2.class);
		skin.a("generalLabelStyle", new b.a.a.v.a.k.h.a_2(regularFont, defaultTextColor),
                b.a.a.v.a.k.h.a_2.class);
		skin.a("dialogTitleTextStyle", new b.a.a.v.a.k.h.a_2(headerFont, titleColor),
                b.a.a.v.a.k.h.a_2.class);
		skin.a("gameTableDialogTitleTextStyle", new b.a.a.v.a.k.h.a_2(headerFont, defaultTextColor),
                b.a.a.v.a.k.h.a_2.class);
        // This style and scoresTitleStyle are also rebuilt by loadTheme when the theme changes;
        // the two places must be kept in step.
        skin.a("asafLabelStyle", new b.a.a.v.a.k.h.a_2(hugeFont, theme.textColor),
                b.a.a.v.a.k.h.a_2.class);
		skin.a("dialogSecondaryTitleTextStyle", new b.a.a.v.a.k.h.a_2(boldLargeFont, secondaryTitleColor),
                b.a.a.v.a.k.h.a_2.class);
        b.a.a.v.a.k.h.a_2 lblstyle;
        skin.a("connectedPlayersStyle", lblstyle = new b.a.a.v.a.k.h.a_2(boldFont, defaultTextColor), b.a.a.v.a.k.h.a_2.class);
        lblstyle.c = new j(selectedBg);
        skin.a("alertLabelStyle", lblstyle = new b.a.a.v.a.k.h.a_2(boldLargeFont, defaultTextColor), b.a.a.v.a.k.h.a_2.class);
        lblstyle.c = new j(lightRedBg);
        skin.a("scoresTitleStyle", lblstyle = new b.a.a.v.a.k.h.a_2(boldFont, defaultTextColor), b.a.a.v.a.k.h.a_2.class);
        lblstyle.c = new j(theme.dialogTitleBg);
        skin.a("scoresWinnerTitleStyle", lblstyle = new b.a.a.v.a.k.h.a_2(boldFont, defaultTextColor), b.a.a.v.a.k.h.a_2.class);
        lblstyle.c = new j(greenBg);
        skin.a("scoresLooserTitleStyle", lblstyle = new b.a.a.v.a.k.h.a_2(boldFont, defaultTextColor), b.a.a.v.a.k.h.a_2.class);
        lblstyle.c = new j(lightRedBg);

	}

	/**
	 * Besides the sounds, this also queues the general atlas fetched in loadAssets and the
	 * backcards atlas fetched in loadBackCard.
	 */
	public void queueSounds() {
		assetManager.b("sounds/cardpick.wav", b.a.a.p.b_2.class);
		assetManager.b("sounds/cardthrow.wav", b.a.a.p.b_2.class);
		assetManager.b("sounds/gamecomplete.wav", b.a.a.p.b_2.class);
		assetManager.b("sounds/invalidseq.mp3", b.a.a.p.b_2.class);
		assetManager.b("sounds/playerturn.wav", b.a.a.p.b_2.class);
		assetManager.b("sounds/alert.mp3", b.a.a.p.b_2.class);
        assetManager.b("sounds/transition.mp3", b.a.a.p.b_2.class);
        assetManager.b("sounds/chatmessage.mp3", b.a.a.p.b_2.class);

		assetManager.b("images/general.atlas", com.badlogic.gdx.graphics.g2d.m.class);
        assetManager.b("images/backcards.atlas", com.badlogic.gdx.graphics.g2d.m.class);
	}

	/**
	 * Sets YanivGame.screenType from height/width, which loadTheme then reads, so this must run
	 * before loadAssets.
	 */
	public b.a.a.s.m loadLogo() {
		assetManager.b("images/logo.png", b.a.a.s.m.class);
		assetManager.p();
		b.a.a.s.m logoTexture = assetManager.a("images/logo.png", b.a.a.s.m.class);
		logoTexture.a(b.a.a.s.m.b_2.Linear, b.a.a.s.m.b_2.Linear);

		g.a.b("ResourcesManager", "Screen width is " + g.b.getWidth() + " and height is " + g.b.getHeight());

		// For example, 2340/1080 ≈ 2.17 gives 2; 1920/1080 ≈ 1.78 gives 1; and 2048/1536 ≈ 1.33
		// gives 3.
		float aspectRatio = (float)g.b.getHeight() / g.b.getWidth();
		if(aspectRatio >= 2f){
			YanivGame.screenType = 2;
			g.a.b("ResourcesManager", "Aspect Ratio is 18:9");
		}else if(aspectRatio <= 1.34f){
			YanivGame.screenType = 3;
			g.a.b("ResourcesManager", "Aspect Ratio is 4:3");
		}else{
			YanivGame.screenType = 1;
			g.a.b("ResourcesManager", "Aspect Ratio is 16:9");
		}

		// The three widths are each about 48% of their set's width, for example 518/1080 ≈ 0.48.
		// Any other width is only logged; the texture is still returned.
		if (logoTexture.w() == 346) {
			g.a.b("ResourcesManager", "Resources are loaded from 720p");
		} else if (logoTexture.w() == 518) {
			g.a.b("ResourcesManager", "Resources are loaded from 1080p");
		} else if (logoTexture.w() == 690) {
			g.a.b("ResourcesManager", "Resources are loaded from 1440p");
		} else {
			g.a.c("ResourcesManager", "Resources are loaded from from unknown location " +
                    ", Probably a error condition");
		}
		return logoTexture;

	}

	/**
	 * Uses the same path as loadLogo; a changed path must be changed in both places.
	 */
	public void unloadLogo() {
		assetManager.e("images/logo.png");
	}

	@Override
	public void a(b.a.a.o.a_2 asset, Throwable throwable) {

	}

}
