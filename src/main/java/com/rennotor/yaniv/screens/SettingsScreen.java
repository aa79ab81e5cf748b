package com.rennotor.yaniv.screens;

import b.a.a.i;
import b.a.a.n;
import b.a.a.v.a.k.c_2;
import b.a.a.v.a.k.f;
import b.a.a.v.a.k.k;
import b.a.a.v.a.k.p;
import b.a.a.v.a.k.q;
import b.a.a.v.a.k.y;
import b.a.a.v.a.l.d_2;
import b.a.a.v.a.l.j;
import b.a.a.v.a.l.m;

import com.rennotor.yaniv.YanivGame;
import com.rennotor.yaniv.logic.SettingsStorage;

/**
 * Settings screen with two pages, General and GamePlay, built once in show(). Every control writes
 * straight into game.resources.settings. Of the handlers shown, only the Go Back button passes
 * those settings to SettingsStorage.saveSettings, so changes made here live only in memory until
 * the screen is left that way.
 */
public class SettingsScreen implements n {

    /**
     * Fixed layout size, chosen once from YanivGame.screenType when the screen is constructed.
     * Every hard-coded coordinate in this class (75-high bars, 560x700 dialogs, 345x159 tiles)
     * assumes these dimensions, not device pixels.
     */
    private final ScreenSize screenSize;
    /**
     * Assigned only in show() and released in disposeStage(). The render, resize and a() overrides
     * all assume show() has already run.
     */
    private b.a.a.v.a.h stage;
    private YanivGame game;

    /**
     * ScreenSize reads YanivGame.screenType here, so that value must be set before this screen is
     * created. Changing it afterwards has no effect on this instance.
     */
    public SettingsScreen(YanivGame game) {
        this.game = game;
        screenSize = new ScreenSize() ;
    }

    @Override
    public void show() {

        // Built from the virtual screenSize, so all positions below are in those fixed units
        // whatever the device resolution.
        com.badlogic.gdx.utils.r0.a_2 viewport = new com.badlogic.gdx.utils.r0.a_2(screenSize.width, screenSize.height);
        stage = new b.a.a.v.a.h(viewport,game.batch);
        b.a.a.g.d.a(stage);

        //Set dialog backdrop
        backdrop = new b.a.a.v.a.k.e(game.resources.transparentBg);
        // A single backdrop instance serves every centred 560x700 dialog. It is not added to the
        // stage here. Each of those dialogs adds it just before itself and calls G() on it from
        // its Done handler. The full-screen dialogs (back card, card pack, theme) never use it.
        backdrop.e(screenSize.width,screenSize.height);
        backdrop.d(0,0);

        //Set background
        b.a.a.v.a.b_2 backg = new b.a.a.v.a.k.e(game.resources.darkGreyBg);
        backg.e(screenSize.width,screenSize.height);
        backg.d(0,0);
        // Added first among the full-screen pieces, ahead of the header, title, scrollers and tabs
        // that follow.
        stage.a(backg);


        //Build Header
        b.a.a.v.a.b_2 headerbg = new b.a.a.v.a.k.e(new j(game.resources.lightGreenBg));

        // The same 75 recurs throughout: header band, tab row, dialog title bands and Done bars
        // are all 75 high. Changing it here does not change those literal 75s in the dialogs.
        int header_height = 75;
        headerbg.d(0,screenSize.height-header_height);
        headerbg.e(screenSize.width,header_height);
        stage.a(headerbg);

        //Add title
        b.a.a.v.a.k.h title = new b.a.a.v.a.k.h("Settings",game.resources.skin,"dialogTitleTextStyle");
        // -75 + 17 = -58, so on a 1280-high layout the title gets y = 1222, i.e. 17 above the
        // header's lower edge at 1205.
        int title_offset = - header_height + 17;
        title.d(0,screenSize.height+title_offset);
        title.e(screenSize.width);
        title.d(1);
        title.a(game.resources.titleColor);
        stage.a(title);


        //Create the table of settings

        //Create General options
        p generalHeading = new p();
        generalHeading.a0();
        generalHeading.Y();

        // One style object is shared by both scrollers, so editing it affects both pages.
        k.d_2 scrollStyle = new k.d_2(null,null,null,null,
                new j(game.resources.lightGreenBg));

        // The scroller wraps generalHeading before any rows exist. buildGeneralOptions later fills
        // that same table object, which is why it is created and kept as a local here.
        k generalScroller = new k(generalHeading,scrollStyle);

        generalScroller.d(25,110);
        // 110 + (height - 220) = height - 110. On a 1280 layout that runs from 110 to 1170,
        // keeping clear of the 75-high tab row at the bottom and the 75-high header at 1205.
        generalScroller.e(screenSize.width - 25, screenSize.height - 220);
        generalScroller.a0().f.a(10);
        generalScroller.b(true, false);
        generalScroller.d(false);

        stage.a(generalScroller);


        //Create GamePlay options
        p rulesHeading = new p();
        rulesHeading.a0();
        rulesHeading.Y();

        // Given exactly the same values as generalScroller, so the two pages occupy the same area.
        // Only the b(boolean) calls from the tab handlers decide which one is in use.
        k ruleScroller = new k(rulesHeading,scrollStyle);

        ruleScroller.d(25,110);
        ruleScroller.e(screenSize.width - 25, screenSize.height - 220);
        ruleScroller.a0().f.a(10);
        ruleScroller.b(true, false);
        ruleScroller.d(false);

        // Rule scroller is added after the general one. It is switched off right below so that the
        // page matching the initially highlighted General tab is the one in use.
        stage.a(ruleScroller);

        //Hide rule scroller
        ruleScroller.b(false);


        //Add tab Header,
        b.a.a.v.a.k.g.a_2 tabStyle = new b.a.a.v.a.k.g.a_2(new j(game.resources.lightBlackBg), null, null,game.resources.largeFont);
        b.a.a.v.a.k.g.a_2 tabStyleSelected = new b.a.a.v.a.k.g.a_2(new j(game.resources.darkGreyBg), null, null,game.resources.largeFont);

        //Add GamePlay tab
        b.a.a.v.a.k.g cTab = new b.a.a.v.a.k.g("GamePlay",tabStyle);
        b.a.a.v.a.k.g generalTab = new b.a.a.v.a.k.g("General",tabStyle);

        // Three equal columns for General, GamePlay and Go Back, at x = 0, tabwidth and 2 *
        // tabwidth. A 720-wide layout gives 240 each.
        float tabwidth = screenSize.width/3f;
        generalTab.e(tabwidth,header_height);
        generalTab.d(0,0);
        stage.a(generalTab);

        //Enable general tab
        generalTab.a(tabStyleSelected);

        final b.a.a.v.a.k.g generalTabRef = generalTab;
        generalTab.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                // Pattern used by every handler in this class: the transition sound plays only
                // while playSound is true, and it is checked at tap time rather than captured at
                // build time.
                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }

                // Style and page are switched together. The two scrollers always receive opposite
                // values, so exactly one page is active at a time. The GamePlay handler below
                // mirrors this.
                generalTab.a(tabStyleSelected);
                cTab.a(tabStyle);

                generalScroller.b(true);
                ruleScroller.b(false);
            }
        });

        cTab.e(tabwidth,header_height);
        // GamePlay tab sits in the middle column; Go Back takes the third below.
        cTab.d(tabwidth,0);
        stage.a(cTab);


        cTab.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y){

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }

                generalTabRef.a(tabStyle);
                cTab.a(tabStyleSelected);

                generalScroller.b(false);
                ruleScroller.b(true);
            }
        });


        // Add back button
        b.a.a.v.a.b_2 gobackBTn = new b.a.a.v.a.k.g("Go Back",tabStyle);
        gobackBTn.e(tabwidth,header_height);
        gobackBTn.d(tabwidth*2,0);
        stage.a(gobackBTn);

        // Leaving through this button is the only path in this screen that calls saveSettings.
        // Everything changed in either page or in any dialog is persisted here, before switching
        // to the main menu.
        gobackBTn.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }

                //Store the settings in file saver
                SettingsStorage.saveSettings(game.resources.settings);

                //Return to the main menu
                game.a(new MainMenuScreen(game));
            }
        });


        //Start Loading the settings
        buildGeneralOptions(generalHeading);
        // Both pages are filled after their scrollers and tabs exist. The tables were handed to
        // the scrollers above and now receive their rows.
        buildRuleOptions(rulesHeading);
    }

    public void disposeStage()
    {
        stage.dispose();
    }

    /**
     * Fills the General page. Each option adds two cells to table: a nested label table (title
     * plus a wrapped description limited to screenSize.contentWidth) and a control 80 wide.
     * Toggles are 80x39; edit and locked buttons are 80x80. The same c(40) is applied to both
     * cells of every option.
     */
    private void buildGeneralOptions(p table) {

        //Define status image/enable image btn
        m disable = new m(game.resources.settingsDisableBtn);
        // These two drawables are shared by every toggle on this page. A toggle changes state by
        // assigning one or the other to its g0().o, never by creating new images.
        m enable = new m(game.resources.settingsEnableBtn);


        //============================NICKNAME SECTION============================
        //Setup label texts
        b.a.a.v.a.k.h nickname = new b.a.a.v.a.k.h("Your Name", game.resources.skin, "dialogSecondaryTitleTextStyle");
        b.a.a.v.a.k.h nnameDesc = new b.a.a.v.a.k.h("Set you name. If you don't set your name, a random name will be assigned to you during multiplayer games.", game.resources.skin, "generalLabelStyle");
        nnameDesc.d(true);
        nnameDesc.e(screenSize.contentWidth);

        // Label table pattern repeated for every option: title cell first, then the wrapped
        // description cell, both using a(8).
        p labels = new p();
        c_2 nnCell = labels.d(nickname);
        nnCell.a(8);
        nnCell.i();
        c_2 nnDesc = labels.d(nnameDesc);
        nnDesc.g(screenSize.contentWidth);
        nnDesc.a(8);

        // The description's wrap width and this cell's g() both use contentWidth, so the text
        // block and its column stay the same width.
        c_2 cell = table.d(labels);
        cell.h();
        cell.b();
        cell.c(40);
        cell.g(screenSize.contentWidth);


        //Setup the edit btn
        f nickNameBtn = new f(new m(game.resources.settingsEditBtn),
                new m(game.resources.settingsEditPressedBtn));
        nickNameBtn.f0().g(80);
        nickNameBtn.f0().a(80);
        nickNameBtn.e(80,80);
        nickNameBtn.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }

                // The no-argument a() below is empty, so that path leaves selfPlayerName exactly
                // as it was.
                b.a.a.g.d.a(new i.b_2() {
                    @Override
                    public void a(String input) {

                        // Removes every run of characters that is neither a Unicode letter nor a
                        // decimal digit, so spaces and punctuation disappear. For example "Jo hn!"
                        // becomes "John". The 8-character cap is applied after stripping, so
                        // stripped characters do not count toward it.
                        String expurgate = input.replaceAll("[^\\p{L}\\p{Nd}]+", "");
                        if (expurgate.length() > 8)
                            expurgate = expurgate.substring(0, 8);

                        // Input that is empty after stripping, such as "!!!" or "   ", becomes
                        // "Player".
                        if (expurgate.length() == 0)
                            expurgate = "Player";

                        //Make first letter caps
                        expurgate = expurgate.toLowerCase();
                        // Length is at least 1 at this point because of the fallback above, so
                        // substring(0, 1) cannot fail. The whole name is lowercased first, so
                        // "mcDONALD" ends up as "Mcdonald".
                        expurgate = expurgate.substring(0, 1).toUpperCase() + expurgate.substring(1);

                        // Takes effect in memory immediately; persisted only when Go Back is used.
                        game.resources.settings.selfPlayerName = expurgate;
                    }

                    @Override
                    public void a() {

                    }
                }   , "Input your name" + "," + "Max 8 characters",game.resources.settings.selfPlayerName ,"");
            }
        });

        // Control cell for the name row, finishing the row started by the label table above.
        c_2 textCell = table.d(nickNameBtn);
        textCell.e();
        textCell.c(40);
        textCell.i();


        //==============================SETTLE COMP PLAYER NAMES================================
        b.a.a.v.a.k.h computerPlayerLabel = new b.a.a.v.a.k.h("Bot Player Names", game.resources.skin, "dialogSecondaryTitleTextStyle");
        b.a.a.v.a.k.h computerPlayerDesc = new b.a.a.v.a.k.h("Set bots or Computer player names", game.resources.skin, "generalLabelStyle");
        computerPlayerDesc.d(true);
        computerPlayerDesc.e(screenSize.contentWidth);

        p compplayerHolder = new p();
        c_2 compcell = compplayerHolder.d(computerPlayerLabel);
        compcell.a(8);
        compcell.i();
        c_2 compdesc = compplayerHolder.d(computerPlayerDesc);
        compdesc.g(screenSize.contentWidth);
        compdesc.a(8);

        c_2 cell2 = table.d(compplayerHolder);
        cell2.h();
        cell2.b();
        cell2.c(40);
        cell2.g(screenSize.contentWidth);


        // Setup editbtn
        f compPlayerBtn = new f(new m(game.resources.settingsEditBtn),
                new m(game.resources.settingsEditPressedBtn));
        compPlayerBtn.f0().g(80);
        compPlayerBtn.f0().a(80);
        compPlayerBtn.e(80,80);

        // The bot names are edited in a separate centred dialog rather than one prompt, because
        // there are five of them.
        compPlayerBtn.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }

                //Create a dialog
                showBotNamesEditDialog();
            }
        });

        c_2 cc2 = table.d(compPlayerBtn);
        cc2.e();
        cc2.c(40);
        cc2.i();

        //============================SOUND SECTION============================
        b.a.a.v.a.k.h play_sound = new b.a.a.v.a.k.h("Play Sound", game.resources.skin, "dialogSecondaryTitleTextStyle");
        b.a.a.v.a.k.h psound_desc = new b.a.a.v.a.k.h("Enable / Disable sound. This game only has sound effects and no music.", game.resources.skin, "generalLabelStyle");
        psound_desc.d(true);
        psound_desc.e(screenSize.contentWidth);

        p labels2 = new p();
        c_2 ps1 = labels2.d(play_sound);
        ps1.a(8);
        ps1.i();
        c_2 ps2 = labels2.d(psound_desc);
        ps2.g(screenSize.contentWidth);
        ps2.a(8);

        c_2 cell3 = table.d(labels2);
        cell3.h();
        cell3.b();
        cell3.c(40);
        cell3.g(screenSize.contentWidth);


        //Setup the enable/disable toggle btn
        final f tdl = new f(game.resources.settings.playSound ? enable : disable);
        tdl.f0().g(80);
        tdl.f0().a(39);
        tdl.e(80, 39);

        tdl.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                // The sound check runs before the flag flips. Switching sound off therefore still
                // plays the click, and switching it on is silent.
                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }

                // Image and flag are always changed together in the same branch, keeping the
                // toggle's picture in step with the setting.
                if (game.resources.settings.playSound)
                {
                    tdl.g0().o = disable;
                    game.resources.settings.playSound = false;
                }
                else {
                    tdl.g0().o = enable;
                    game.resources.settings.playSound = true;
                }
            }
        });

        c_2 ttxtCell = table.d(tdl);
        ttxtCell.e();
        ttxtCell.c(40);
        ttxtCell.i();



        //============================THEME SECTION============================

        b.a.a.v.a.k.h theme_game = new b.a.a.v.a.k.h("Game Table Theme", game.resources.skin, "dialogSecondaryTitleTextStyle");
        b.a.a.v.a.k.h theme_game_desc = new b.a.a.v.a.k.h("Pick a theme that suits your eyes. We have options of dark (default) , grey, green and blue.", game.resources.skin, "generalLabelStyle");
        theme_game_desc.d(true);
        theme_game_desc.e(screenSize.contentWidth);

        p labels3 = new p();
        c_2 th1 = labels3.d(theme_game);
        th1.a(8);
        th1.i();
        c_2 th2 = labels3.d(theme_game_desc);
        th2.g(screenSize.contentWidth);
        th2.a(8);

        c_2 cell4 = table.d(labels3);
        cell4.h();
        cell4.b();
        cell4.c(40);
        cell4.g(screenSize.contentWidth);


        //Setup the edit btn
        f themeBtn = new f(new m(game.resources.settingsEditBtn),
                new m(game.resources.settingsEditPressedBtn));
        themeBtn.f0().g(80);
        themeBtn.f0().a(80);
        themeBtn.e(80,80);


        themeBtn.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }

                //Create the dialog
                showThemeDialog();

            }
        });

        final c_2 trc_cell = table.d(themeBtn);
        trc_cell.e();
        trc_cell.c(40);
        trc_cell.i();


        //============================CARD PACK SECTION============================

        b.a.a.v.a.k.h card_pack = new b.a.a.v.a.k.h("Card Pack's Style", game.resources.skin, "dialogSecondaryTitleTextStyle");
        b.a.a.v.a.k.h cpack_desc = new b.a.a.v.a.k.h("Choose a card pack style that suits your eyes. We have two classic cards variations and a poker style card pack.", game.resources.skin, "generalLabelStyle");
        cpack_desc.d(true);
        cpack_desc.e(screenSize.contentWidth);

        p labelscp = new p();
        c_2 cp1 = labelscp.d(card_pack);
        cp1.a(8);
        cp1.i();
        c_2 cp2 = labelscp.d(cpack_desc);
        cp2.g(screenSize.contentWidth);
        cp2.a(8);

        c_2 cellcp = table.d(labelscp);
        cellcp.h();
        cellcp.b();
        cellcp.c(40);
        cellcp.g(screenSize.contentWidth);


        //Setup the edit btn
        f cardBtn = new f(new m(game.resources.settingsEditBtn),
                new m(game.resources.settingsEditPressedBtn));
        cardBtn.f0().g(80);
        cardBtn.f0().a(80);
        cardBtn.e(80,80);


        cardBtn.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }

                //Create the dialog
                showCardPackDialog();
            }
        });

        final c_2 ccpc2 = table.d(cardBtn);
        ccpc2.e();
        ccpc2.c(40);
        ccpc2.i();


        //============================CARD BACK SECTION============================

        b.a.a.v.a.k.h back_card = new b.a.a.v.a.k.h("Card's Back Side Style", game.resources.skin, "dialogSecondaryTitleTextStyle");
        b.a.a.v.a.k.h cback_desc = new b.a.a.v.a.k.h("Choose a card's back style that suits your eyes. We have options of cyan, green and grey", game.resources.skin, "generalLabelStyle");
        cback_desc.d(true);
        cback_desc.e(screenSize.contentWidth);

        p labelscb = new p();
        c_2 cb1 = labelscb.d(back_card);
        cb1.a(8);
        cb1.i();
        c_2 cb2 = labelscb.d(cback_desc);
        cb2.g(screenSize.contentWidth);
        cb2.a(8);

        c_2 cellcb = table.d(labelscb);
        cellcb.h();
        cellcb.b();
        cellcb.c(40);
        cellcb.g(screenSize.contentWidth);


        //Setup the edit btn
        f cardbackBtn = new f(new m(game.resources.settingsEditBtn),
                new m(game.resources.settingsEditPressedBtn));
        cardbackBtn.f0().g(80);
        cardbackBtn.f0().a(80);
        cardbackBtn.e(80,80);


        cardbackBtn.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }

                //Create the dialog
                showBackCardDialog();
            }
        });

        final c_2 cbtc2 = table.d(cardbackBtn);
        cbtc2.e();
        cbtc2.c(40);
        cbtc2.i();



        //============================DIM GROUND CARDS SECTION============================

        b.a.a.v.a.k.h ground_card = new b.a.a.v.a.k.h("Dim Discarded Cards", game.resources.skin, "dialogSecondaryTitleTextStyle");
        b.a.a.v.a.k.h ground_desc = new b.a.a.v.a.k.h("Dim inactive discarded cards on the table. Dimming cards might provide better visibility", game.resources.skin, "generalLabelStyle");
        ground_desc.d(true);
        ground_desc.e(screenSize.contentWidth);

        p labelsDim = new p();
        c_2 ud = labelsDim.d(ground_card);
        ud.a(8);
        ud.i();
        c_2 ud2 = labelsDim.d(ground_desc);
        ud2.g(screenSize.contentWidth);
        ud2.a(8);

        c_2 cellDim = table.d(labelsDim);
        cellDim.h();
        cellDim.b();
        cellDim.c(40);
        cellDim.g(screenSize.contentWidth);


        //Setup the enable/disable toggle btn
        final f tdl2 = new f(game.resources.settings.dimGroundCards ? enable : disable);
        tdl2.f0().g(80);
        tdl2.f0().a(39);
        tdl2.e(80, 39);

        tdl2.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {


                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }


                if (game.resources.settings.dimGroundCards)
                {
                    tdl2.g0().o = disable;
                    game.resources.settings.dimGroundCards= false;
                }
                else {
                    tdl2.g0().o = enable;
                    game.resources.settings.dimGroundCards = true;
                }
            }
        });

        c_2 tud2 = table.d(tdl2);
        tud2.e();
        tud2.c(40);
        tud2.i();

        //============================CARD SIZE SECTION============================

        b.a.a.v.a.k.h csize_card = new b.a.a.v.a.k.h("Configure Size of Discarded Cards", game.resources.skin, "dialogSecondaryTitleTextStyle");
        b.a.a.v.a.k.h csize_desc = new b.a.a.v.a.k.h("By default, discarded cards are smaller in size than hand cards. " +
                "You can configure the size of discarded cards to suit your eyes. Smaller cards looks great but bigger cards might provide better visibility.", game.resources.skin, "generalLabelStyle");
        csize_desc.d(true);
        csize_desc.e(screenSize.contentWidth);

        p labelcs = new p();
        c_2 cs1 = labelcs.d(csize_card);
        cs1.a(8);
        cs1.i();
        c_2 cs2 = labelcs.d(csize_desc);
        cs2.g(screenSize.contentWidth);
        cs2.a(8);

        final c_2 cellCS = table.d(labelcs);
        cellCS.h();
        cellCS.b();
        cellCS.c(40);
        cellCS.g(screenSize.contentWidth);


        //Setup the edit btn
        f discardSize = new f(new m(game.resources.settingsEditBtn),
                new m(game.resources.settingsEditPressedBtn));
        discardSize.f0().g(80);
        discardSize.f0().a(80);
        discardSize.e(80,80);

        discardSize.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }

                  //Create the dialog
                  configureDiscardedCardsSize();
                }
        });


        final c_2 sizeC2 = table.d(discardSize);
        sizeC2.e();
        sizeC2.c(40);
        sizeC2.i();


        //===========FORCE 16/9 RATIO SETTINGS========================
        if(b.a.a.g.a.getType() == b.a.a.a_2.a_3.Android && YanivGame.screenType != 3) {
            b.a.a.v.a.k.h force_ratio = new b.a.a.v.a.k.h("Force 16:9 Aspect Ratio", game.resources.skin, "dialogSecondaryTitleTextStyle");
            b.a.a.v.a.k.h rato_desc = new b.a.a.v.a.k.h("It's not recommended as screen space is not utilized efficiently. You should only do this" +
                    " if UI elements are getting obstructed due to cutout, punch hole type displays.", game.resources.skin, "generalLabelStyle");
            rato_desc.d(true);
            rato_desc.e(screenSize.contentWidth);

            p labelcs2 = new p();
            c_2 cs3 = labelcs2.d(force_ratio);
            cs3.a(8);
            cs3.i();
            c_2 cs4 = labelcs2.d(rato_desc);
            cs4.g(screenSize.contentWidth);
            cs4.a(8);

            final c_2 cellCS2 = table.d(labelcs2);
            cellCS2.h();
            cellCS2.b();
            cellCS2.c(40);
            cellCS2.g(screenSize.contentWidth);

            //Setup the enable/disable toggle btn
            final f forceRatioBtn = new f(game.resources.settings.forceSixteenNineAspectRatio ? enable : disable);


            // The listener is attached before the button is sized. The order does not matter here,
            // since the listener reads only the setting and forceRatioBtn.
            forceRatioBtn.b(new d_2() {
                @Override
                public void b(b.a.a.v.a.f event, float x, float y) {

                    if (game.resources.settings.playSound) {
                        game.resources.transitionSound.c();
                    }

                    if (game.resources.settings.forceSixteenNineAspectRatio) {
                        forceRatioBtn.g0().o = disable;
                        game.resources.settings.forceSixteenNineAspectRatio = false;
                    } else {
                        forceRatioBtn.g0().o = enable;
                        game.resources.settings.forceSixteenNineAspectRatio= true;
                    }
                }
            });

            forceRatioBtn.f0().g(80);
            forceRatioBtn.f0().a(39);
            forceRatioBtn.e(80, 39);

            final c_2 ratioButtonC2 = table.d(forceRatioBtn);
            ratioButtonC2.e();
            ratioButtonC2.c(40);
            ratioButtonC2.i();
        }



        // Shown only when playRole is false. The control is the locked image with no listener, so
        // this row only displays.
        if(!game.resources.settings.playRole){
            b.a.a.v.a.k.h soundA = new b.a.a.v.a.k.h("Remove Advertisements", game.resources.skin, "dialogSecondaryTitleTextStyle");
            b.a.a.v.a.k.h soundDesc = new b.a.a.v.a.k.h("Remove all forms of advertisements. This options is automatically enabled by upgrading to pro version. Upgrading can be done through main screen of this app.", game.resources.skin, "generalLabelStyle");
            soundDesc.d(true);
            soundDesc.e(screenSize.contentWidth);

            p labels5 = new p();

            final c_2 dck1 = labels5.d(soundA);
            dck1.a(8);
            dck1.i();
            c_2 dck2 = labels5.d(soundDesc);
            dck2.g(screenSize.contentWidth);
            dck2.a(8);

            c_2 cell5Sound = table.d(labels5);
            cell5Sound.h();
            cell5Sound.b();
            cell5Sound.c(40);
            cell5Sound.g(screenSize.contentWidth);


            //Setup the locked btn
            final f sofDis = new f(new m(game.resources.settingsLockedBtn));
            // 80x80 like the edit buttons, not 80x39 like the toggles, because it shows the locked
            // image.
            sofDis.f0().g(80);
            sofDis.f0().a(80);
            sofDis.e(80, 80);

            c_2 tsound = table.d(sofDis);
            tsound.e();
            tsound.c(40);
            tsound.i();
        }

        /*
         *SHOW PERSONALIZED ADS
         */
        if(game.platform.isPersonalizedAdsOptionAvailable() && !game.resources.settings.playRole) {
            // Needs both conditions: the ad manager must report the option as available and
            // playRole must be false. Otherwise the row is not built at all.
            b.a.a.v.a.k.h per_ad_title = new b.a.a.v.a.k.h("Personalized Advertisements", game.resources.skin, "dialogSecondaryTitleTextStyle");
            b.a.a.v.a.k.h per_ad_desc = new b.a.a.v.a.k.h("Enable / Disable Personalized ads. Personalized ads are usually more relevant to you while non-personalized ads are more generic.", game.resources.skin, "generalLabelStyle");
            per_ad_desc.d(true);
            per_ad_desc.e(screenSize.contentWidth);

            p labelsPersonAds = new p();

            final c_2 padCell = labelsPersonAds.d(per_ad_title);
            padCell.a(8);
            padCell.i();
            c_2 pad_cell2 = labelsPersonAds.d(per_ad_desc);
            pad_cell2.g(screenSize.contentWidth);
            pad_cell2.a(8);

            c_2 cell5Snd = table.d(labelsPersonAds);
            cell5Snd.h();
            cell5Snd.b();
            cell5Snd.c(40);
            cell5Snd.g(screenSize.contentWidth);


            //Setup the enable/disable toggle btn
            final f personButtonToggle = new f(game.resources.settings.showPersonalizedAds ? enable : disable);

            // Same flip pattern as the other toggles: the current value picks the branch, and the
            // image and setting change together.
            personButtonToggle.b(new d_2() {
                @Override
                public void b(b.a.a.v.a.f event, float x, float y) {

                    if (game.resources.settings.playSound) {
                        game.resources.transitionSound.c();
                    }


                    if (game.resources.settings.showPersonalizedAds) {
                        personButtonToggle.g0().o = disable;
                        game.resources.settings.showPersonalizedAds = false;
                    } else {
                        personButtonToggle.g0().o = enable;
                        game.resources.settings.showPersonalizedAds = true;
                    }
                }
            });

            personButtonToggle.f0().g(80);
            personButtonToggle.f0().a(39);
            personButtonToggle.e(80, 39);

            final c_2 pptButtonC3 = table.d(personButtonToggle);
            pptButtonC3.e();
            pptButtonC3.c(40);
            pptButtonC3.i();
        }
    }

    /**
     * Prompt callback for one bot name. indx is the key into computerPlayerNames; the five edit
     * buttons pass 0 to 4.
     */
    private class BotNameInput implements i.b_2{

        /**
         * Set once by the constructor; each button creates its own instance, so concurrent prompts
         * cannot share an index.
         */
        int indx = 0;

        private BotNameInput(int index)
        {
            indx = index;
        }

        @Override
        public void a(String input) {
            // Unlike the player name filter, this one keeps only ASCII letters, digits and
            // whitespace, and removes them one character at a time. Spaces survive, so "Bot 1"
            // stays "Bot 1".
            String expurgate = input.replaceAll("[^a-zA-Z0-9\\s]", "");
            // Cap is applied after filtering. "Big Bad Bot" keeps its spaces and becomes "Big Bad
            // ".
            if (expurgate.length() > 8) //Max length
                expurgate = expurgate.substring(0, 8);

            // The fallback uses the zero-based index. The first bot's button passes 0, so empty
            // input there gives "Player 0", and the fifth gives "Player 4".
            if (expurgate.trim().length() == 0)
                expurgate = "Player " + indx;

            //Make first letter caps
            expurgate = expurgate.toLowerCase();
            // Non-empty is guaranteed by the fallback above. A name that starts with whitespace
            // keeps it first, and the capitalising step leaves it unchanged.
            expurgate = expurgate.substring(0, 1).toUpperCase() + expurgate.substring(1);

            // put replaces any name already stored under this index, so each button edits exactly
            // one entry.
            game.resources.settings.computerPlayerNames.put(indx,expurgate);
          }

        @Override
        public void a() {

        }
    }

    /*
     * Build Game Option rules
     */
    private void buildRuleOptions(p table_r)
    {

        //Define status image/enable image btn
        m disable = new m(game.resources.settingsDisableBtn);
        // Fills the GamePlay page with the same two-cell row pattern as the General page. The
        // threshold and call-number rows open dialogs; the rest are toggles. The last five toggles
        // (joker, slap down, pick from middle, elimination, cut in half) show the locked image and
        // only raise an alert when playRole is false.
        m enable = new m(game.resources.settingsEnableBtn);

        //============================THRESHOLD SCORE SETTING============================
        b.a.a.v.a.k.h nickname = new b.a.a.v.a.k.h("Game end/elimination Threshold Score", game.resources.skin, "dialogSecondaryTitleTextStyle");
        b.a.a.v.a.k.h nnameDesc = new b.a.a.v.a.k.h("Threshold score is the points where game ends or player gets eliminated (elimination mode). Available options are 50, 100 and 200", game.resources.skin, "generalLabelStyle");
        nnameDesc.d(true);
        nnameDesc.e(screenSize.contentWidth);

        p labels = new p();
        c_2 nnCell = labels.d(nickname);
        nnCell.a(8);
        nnCell.i();
        c_2 nnDesc = labels.d(nnameDesc);
        nnDesc.g(screenSize.contentWidth);
        nnDesc.a(8);

        c_2 cell = table_r.d(labels);
        cell.h();
        cell.b();
        cell.c(40);
        cell.g(screenSize.contentWidth);


        //Setup the edit btn
        f thresholdBtn = new f(new m(game.resources.settingsEditBtn),
                new m(game.resources.settingsEditPressedBtn));
        thresholdBtn.f0().g(80);
        thresholdBtn.f0().a(80);
        thresholdBtn.e(80,80);

        thresholdBtn.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }

                //Create the dialog
                showThresholdScoreDialog();
            }
        });

        c_2 trc_cell = table_r.d(thresholdBtn);
        trc_cell.e();
        trc_cell.c(40);
        trc_cell.i();


        //===================================YANIV CALL NUMBER=====================================

        b.a.a.v.a.k.h callno = new b.a.a.v.a.k.h("Yaniv Call Number", game.resources.skin, "dialogSecondaryTitleTextStyle");
        b.a.a.v.a.k.h cnameDesc = new b.a.a.v.a.k.h("Upon reaching this number, players are allowed to call yaniv. Available options are 5, 7 and 11", game.resources.skin, "generalLabelStyle");
        cnameDesc.d(true);
        cnameDesc.e(screenSize.contentWidth);

        p labels5 = new p();
        c_2 cnCell = labels5.d(callno);
        cnCell.a(8);
        cnCell.i();
        c_2 cnrDesc = labels5.d(cnameDesc);
        cnrDesc.g(screenSize.contentWidth);
        cnrDesc.a(8);

        c_2 cell5 = table_r.d(labels5);
        cell5.h();
        cell5.b();
        cell5.c(40);
        cell5.g(screenSize.contentWidth);


        //Setup the edit btn
        f yanivcallBut = new f(new m(game.resources.settingsEditBtn),
                new m(game.resources.settingsEditPressedBtn));
        yanivcallBut.f0().g(80);
        yanivcallBut.f0().a(80);
        yanivcallBut.e(80,80);

        yanivcallBut.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }
                    //Create the dialog
                    showYanivCallNoDialog();

                }
        });

        final c_2 ycallcell = table_r.d(yanivcallBut);
        ycallcell.e();
        ycallcell.c(40);
        ycallcell.i();



        //===================================DEAL**** CARDS AT THE START=====================================

        b.a.a.v.a.k.h ncratstart = new b.a.a.v.a.k.h("Deal 7 Cards at the Start", game.resources.skin, "dialogSecondaryTitleTextStyle");
        b.a.a.v.a.k.h ncardstart_desc = new b.a.a.v.a.k.h("By default, 5 cards are dealt initially to each players. Switch on this option to deal 7 cards instead.", game.resources.skin, "generalLabelStyle");
        ncardstart_desc.d(true);
        ncardstart_desc.e(screenSize.contentWidth);

        p labels6 = new p();
        c_2 n_6cr = labels6.d(ncratstart);
        n_6cr.a(8);
        n_6cr.i();
        c_2 ddd_6cr = labels6.d(ncardstart_desc);
        ddd_6cr.g(screenSize.contentWidth);
        ddd_6cr.a(8);

        c_2 cell_6crs = table_r.d(labels6);
        cell_6crs.h();
        cell_6crs.b();
        cell_6crs.c(40);
        cell_6crs.g(screenSize.contentWidth);


        //Setup the enable/disable toggle btn
        final f toggle_6cards = new f(game.resources.settings.distributionCards == 7?enable : disable);
        // Shows the enabled image only when distributionCards is exactly 7. Any other stored
        // value, such as 6, shows the disabled image, and one tap then sets it to 7.
        toggle_6cards.f0().g(80);
        toggle_6cards.f0().a(39);
        toggle_6cards.e(80, 39);


        toggle_6cards.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }

                // Alternates strictly between 7 and 5. Whatever the starting value, the field
                // leaves this handler as one of those two.
                if (game.resources.settings.distributionCards == 7)
                {
                    toggle_6cards.g0().o = disable;
                    game.resources.settings.distributionCards = 5;
                }
                else {
                    toggle_6cards.g0().o = enable;
                    game.resources.settings.distributionCards = 7;
                }
            }
        });

        c_2 tgText_6cards = table_r.d(toggle_6cards);
        tgText_6cards.e();
        tgText_6cards.c(40);
        tgText_6cards.i();







        //===================================ACE QK=====================================

        b.a.a.v.a.k.h ace = new b.a.a.v.a.k.h("Use Ace at both Start and End of a Straight", game.resources.skin, "dialogSecondaryTitleTextStyle");
        b.a.a.v.a.k.h ace_desc = new b.a.a.v.a.k.h("By default, ace(A) card can be used as both low and high card in a straight(sequence): e.g, A-2-3 and Q-K-A." +
                " Switch off this option to make king(K) the highest card allowed in a straight.", game.resources.skin, "generalLabelStyle");
        ace_desc.d(true);
        ace_desc.e(screenSize.contentWidth);


        p labels1 = new p();
        c_2 cac = labels1.d(ace);
        cac.a(8);
        cac.i();
        c_2 cac2 = labels1.d(ace_desc);
        cac2.g(screenSize.contentWidth);
        cac2.a(8);

        c_2 cell1 = table_r.d(labels1);
        cell1.h();
        cell1.b();
        cell1.c(40);
        cell1.g(screenSize.contentWidth);


        //Setup the enable/disable toggle btn
        final f toggleAceBtn = new f(game.resources.settings.allowQKA ? enable : disable);
        toggleAceBtn.f0().g(80);
        toggleAceBtn.f0().a(39);
        toggleAceBtn.e(80, 39);


        toggleAceBtn.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }


                if (game.resources.settings.allowQKA)
                {
                    toggleAceBtn.g0().o = disable;
                    game.resources.settings.allowQKA = false;
                }
                else {
                    toggleAceBtn.g0().o = enable;
                    game.resources.settings.allowQKA = true;
                }
            }
        });

        c_2 tgText = table_r.d(toggleAceBtn);
        tgText.e();
        tgText.c(40);
        tgText.i();

        //===================================FACE CARDS AT 10=====================================

        b.a.a.v.a.k.h face = new b.a.a.v.a.k.h("All Face Cards are valued at 10", game.resources.skin, "dialogSecondaryTitleTextStyle");
        b.a.a.v.a.k.h faceDesc = new b.a.a.v.a.k.h("By default, all face cards (J,Q,K) are valued at 10." +
                " Switch off this option to make face cards valued at their card number. i.e J-11, Q-12 and K-13", game.resources.skin, "generalLabelStyle");
        faceDesc.d(true);
        faceDesc.e(screenSize.contentWidth);

        p labels2 = new p();
        c_2 face1 = labels2.d(face);
        face1.a(8);
        face1.i();
        c_2 face2 = labels2.d(faceDesc);
        face2.g(screenSize.contentWidth);
        face2.a(8);

        c_2 faceCell1 = table_r.d(labels2);
        faceCell1.h();
        faceCell1.b();
        faceCell1.c(40);
        faceCell1.g(screenSize.contentWidth);


        //Setup the enable/disable toggle btn
        final f toggleFaceCardTen = new f(game.resources.settings.faceCardsValuedAtTen ? enable : disable);
        toggleFaceCardTen.f0().g(80);
        toggleFaceCardTen.f0().a(39);
        toggleFaceCardTen.e(80, 39);


        toggleFaceCardTen.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }

                if (game.resources.settings.faceCardsValuedAtTen)
                {
                    toggleFaceCardTen.g0().o = disable;
                    game.resources.settings.faceCardsValuedAtTen = false;
                }
                else {
                    toggleFaceCardTen.g0().o = enable;
                    game.resources.settings.faceCardsValuedAtTen = true;
                }
            }
        });

        c_2 frcTmCell = table_r.d(toggleFaceCardTen);
        frcTmCell.e();
        frcTmCell.c(40);
        frcTmCell.i();


        //===================================PLAY WITH JOKER=====================================
        b.a.a.v.a.k.h joker = new b.a.a.v.a.k.h("Include Joker Cards in the Deck", game.resources.skin, "dialogSecondaryTitleTextStyle");
        b.a.a.v.a.k.h joker_desc = new b.a.a.v.a.k.h("By default, no joker cards are added in the deck. Switch on this option to add two joker cards in the deck", game.resources.skin, "generalLabelStyle");
        joker_desc.d(true);
        joker_desc.e(screenSize.contentWidth);

        p particle = new p();
        c_2 partc = particle.d(joker);
        partc.a(8);
        partc.i();
        c_2 jokerdesc = particle.d(joker_desc);
        jokerdesc.g(screenSize.contentWidth);
        jokerdesc.a(8);

        final c_2 cellJoker = table_r.d(particle);
        cellJoker.h();
        cellJoker.b();
        cellJoker.c(40);
        cellJoker.g(screenSize.contentWidth);


        //Setup the enable/disable toggle btn, or the locked btn (80x80) in the free version
        final f toggleJoker = game.resources.settings.playRole ? new f(game.resources.settings.playWithJokerCard ? enable : disable) :
                new f(new m(game.resources.settingsLockedBtn));

        // When playRole is true, this is an 80x39 toggle over playWithJokerCard; otherwise it is
        // the 80x80 locked image. The height is chosen by the same playRole test in three places,
        // so they must change together. The unbraced if just below governs only the single b(...)
        // call that follows it; the else pairs with that if.
        toggleJoker.f0().g(80);
        toggleJoker.f0().a(game.resources.settings.playRole ? 39 : 80);
        toggleJoker.e(80, game.resources.settings.playRole ? 39 : 80);

        //Add the listener
        if(!game.resources.settings.playRole)
        toggleJoker.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }

                // Locked variant: the setting is never touched. The tap only plays the sound (when
                // enabled) and shows the upgrade alert.
                showAlert("Only Available in Pro Version. Please upgrade");
            }
        });
        else{
            //Here joker is bound
            final f toggleRef = toggleJoker;
            // Unlocked variant: flips playWithJokerCard and its image through the final toggleRef
            // copy.
            toggleJoker.b(new d_2() {
                @Override
                public void b(b.a.a.v.a.f event, float x, float y) {

                    if (game.resources.settings.playSound) {
                        game.resources.transitionSound.c();
                    }

                    if (game.resources.settings.playWithJokerCard)
                    {
                        toggleRef.g0().o = disable;
                        game.resources.settings.playWithJokerCard = false;
                    }
                    else {
                        toggleRef.g0().o = enable;
                        game.resources.settings.playWithJokerCard = true;
                    }
                }
            });
        }

        c_2 slSound = table_r.d(toggleJoker);
        slSound.e();
        slSound.c(40);
        slSound.i();

        //===================================SLAP GAMEPLAY VARIATION=====================================
        b.a.a.v.a.k.h slap = new b.a.a.v.a.k.h("Enable Slap Down", game.resources.skin, "dialogSecondaryTitleTextStyle");
        b.a.a.v.a.k.h slap_desc = new b.a.a.v.a.k.h("Slap down is a gameplay variation which allows you to quickly discard a card you just drew from the deck. " +
                "You can only do this if the value of the card drawn is same as the one you originally discarded from hand.", game.resources.skin, "generalLabelStyle");
        slap_desc.d(true);
        slap_desc.e(screenSize.contentWidth);

        p particle2 = new p();
        c_2 partc2 = particle2.d(slap);
        partc2.a(8);
        partc2.i();
        c_2 jokerdesc2 = particle2.d(slap_desc);
        jokerdesc2.g(screenSize.contentWidth);
        jokerdesc2.a(8);

        final c_2 cell2Joker = table_r.d(particle2);
        cell2Joker.h();
        cell2Joker.b();
        cell2Joker.c(40);
        cell2Joker.g(screenSize.contentWidth);



        //Setup the enable/disable toggle btn
        final f slapEnableBut = game.resources.settings.playRole ? new f(game.resources.settings.allowSlapDown ? enable : disable):
                new f(new m(game.resources.settingsLockedBtn));

        slapEnableBut.f0().g(80);
        slapEnableBut.f0().a(game.resources.settings.playRole ? 39 : 80);
        slapEnableBut.e(80, game.resources.settings.playRole ? 39 : 80);


        // Same locked-or-toggle split as the joker row, keyed on playRole.
        if(!game.resources.settings.playRole) {
            slapEnableBut.b(new d_2() {
                @Override
                public void b(b.a.a.v.a.f event, float x, float y) {

                    if (game.resources.settings.playSound) {
                        game.resources.transitionSound.c();
                    }


                    showAlert("Only Available in Pro Version. Please upgrade");
                }
            });
        }
        else
        {
            final f slapReference = slapEnableBut;
            slapEnableBut.b(new d_2() {
                @Override
                public void b(b.a.a.v.a.f event, float x, float y) {

                    if (game.resources.settings.playSound) {
                        game.resources.transitionSound.c();
                    }

                    //Check if enabling or disabling
                    if(game.resources.settings.allowSlapDown)
                    //Enabled, just disable it without asking
                    {
                        slapReference.g0().o = disable;
                        game.resources.settings.allowSlapDown = false;
                    }
                    else
                    {
                        // Turning slap down on sets the flag and the image first, then opens the
                        // options dialog. That dialog offers only Done, so the flag stays true
                        // however it is closed. Turning it off opens nothing.
                        slapReference.g0().o = enable;
                        game.resources.settings.allowSlapDown = true;

                        /*
                         * Show available slap options
                         */
                        showSlapDownOptions();
                    }

                }
            } );
        }


        c_2 slapCl = table_r.d(slapEnableBut);
        slapCl.e();
        slapCl.c(40);
        slapCl.i();


        //===================================PICK RANDOM CARD FROM DISCARDED STR======================================
        b.a.a.v.a.k.h random = new b.a.a.v.a.k.h("Allow to pick from middle of a Straight", game.resources.skin, "dialogSecondaryTitleTextStyle");
        b.a.a.v.a.k.h random_desc = new b.a.a.v.a.k.h("By default, a player is allowed to pick any cards from the discarded ones. " +
                "Switch off this option to only allow first and last cards of discarded straights(sequence) and sets.", game.resources.skin, "generalLabelStyle");
        random_desc.d(true);
        random_desc.e(screenSize.contentWidth);

        p particle3 = new p();
        c_2 partc3 = particle3.d(random);
        partc3.a(8);
        partc3.i();
        c_2 jokerdesc3 = particle3.d(random_desc);
        jokerdesc3.g(screenSize.contentWidth);
        jokerdesc3.a(8);

        final c_2 randomsp = table_r.d(particle3);
        randomsp.h();
        randomsp.b();
        randomsp.c(40);
        randomsp.g(screenSize.contentWidth);



        //Setup the enable/disable toggle btn
        final f randomPick = game.resources.settings.playRole ? new f(game.resources.settings.allowToPickFromMiddleOfSet ? enable : disable):
                new f(new m(game.resources.settingsLockedBtn));

        randomPick.f0().g(80);
        randomPick.f0().a(game.resources.settings.playRole ? 39 : 80);
        randomPick.e(80, game.resources.settings.playRole ? 39 : 80);


        if(!game.resources.settings.playRole) {
            randomPick.b(new d_2() {
                @Override
                public void b(b.a.a.v.a.f event, float x, float y) {

                    if (game.resources.settings.playSound) {
                        game.resources.transitionSound.c();
                    }

                    showAlert("Only Available in Pro Version. Please upgrade");
                }
            });
        }
        else
        {
            final f randomPickReference = randomPick;
            randomPick.b(new d_2() {
                @Override
                public void b(b.a.a.v.a.f event, float x, float y) {

                    if (game.resources.settings.playSound) {
                        game.resources.transitionSound.c();
                    }

                    //Check if enabling or disabling
                    if(game.resources.settings.allowToPickFromMiddleOfSet)
                    //Enabled, just disable it without asking
                    {
                        randomPickReference.g0().o = disable;
                        game.resources.settings.allowToPickFromMiddleOfSet = false;
                    }
                    else
                    {
                        randomPickReference.g0().o = enable;
                        game.resources.settings.allowToPickFromMiddleOfSet = true;
                    }
                }
            } );
        }


        c_2 randomctgg = table_r.d(randomPick);
        randomctgg.e();
        randomctgg.c(40);
        randomctgg.i();

        //===================================ELIMINATION BASED GAME======================================
        b.a.a.v.a.k.h elimination = new b.a.a.v.a.k.h("Elimination Mode", game.resources.skin, "dialogSecondaryTitleTextStyle");
        b.a.a.v.a.k.h elimination_desc = new b.a.a.v.a.k.h("By default, if any player reaches threshold score, game ends and the player with the lowest score is considered the winner. " +
                "Switch on this option to enable elimination based game where game continues until all except one players are eliminated.", game.resources.skin, "generalLabelStyle");
        elimination_desc.d(true);
        elimination_desc.e(screenSize.contentWidth);

        p particlee = new p();
        c_2 partces = particlee.d(elimination);
        partces.a(8);
        partces.i();
        c_2 eliminatione = particlee.d(elimination_desc);
        eliminatione.g(screenSize.contentWidth);
        eliminatione.a(8);

        final c_2 eliminateCell = table_r.d(particlee);
        eliminateCell.h();
        eliminateCell.b();
        eliminateCell.c(40);
        eliminateCell.g(screenSize.contentWidth);



        //Setup the enable/disable toggle btn
        final f elimButton = game.resources.settings.playRole ? new f(game.resources.settings.eliminiationBasedGame ? enable : disable):
                new f(new m(game.resources.settingsLockedBtn));

        elimButton.f0().g(80);
        elimButton.f0().a(game.resources.settings.playRole ? 39 : 80);
        elimButton.e(80, game.resources.settings.playRole ? 39 : 80);


        // Locked when playRole is false, like the other four rows above it.
        if(!game.resources.settings.playRole) {
            elimButton.b(new d_2() {
                @Override
                public void b(b.a.a.v.a.f event, float x, float y) {

                    if (game.resources.settings.playSound) {
                        game.resources.transitionSound.c();
                    }

                    showAlert("Only Available in Pro Version. Please upgrade");
                }
            });
        }
        else
        {
            final f elimimationReference = elimButton;
            elimButton.b(new d_2() {
                @Override
                public void b(b.a.a.v.a.f event, float x, float y) {

                    if (game.resources.settings.playSound) {
                        game.resources.transitionSound.c();
                    }

                    //Check if enabling or disabling
                    if(game.resources.settings.eliminiationBasedGame)
                    //Enabled, just disable it without asking
                    {
                        elimimationReference.g0().o = disable;
                        game.resources.settings.eliminiationBasedGame = false;
                    }
                    else
                    {
                        elimimationReference.g0().o = enable;
                        game.resources.settings.eliminiationBasedGame = true;
                    }
                }
            } );
        }


        c_2 eliminateC2 = table_r.d(elimButton);
        eliminateC2.e();
        eliminateC2.c(40);
        eliminateC2.i();


        //===================================CUT SCORE IN HALF======================================
        b.a.a.v.a.k.h cut = new b.a.a.v.a.k.h("Cut score in half if it reaches multiple of 50", game.resources.skin, "dialogSecondaryTitleTextStyle");
        b.a.a.v.a.k.h cut_desc = new b.a.a.v.a.k.h("With this option enabled, a player's score is cut into half if it reaches multiple of 50. i.e 50, 100, 150 and 200.", game.resources.skin, "generalLabelStyle");
        cut_desc.d(true);
        cut_desc.e(screenSize.contentWidth);

        p particle4 = new p();
        c_2 cutc4 = particle4.d(cut);
        cutc4.a(8);
        cutc4.i();
        c_2 jokerdesc4 = particle4.d(cut_desc);
        jokerdesc4.g(screenSize.contentWidth);
        jokerdesc4.a(8);

        final c_2 cuttCell5 = table_r.d(particle4);
        cuttCell5.h();
        cuttCell5.b();
        cuttCell5.c(40);
        cuttCell5.g(screenSize.contentWidth);



        //Setup the enable/disable toggle btn
        final f toggleMul50 = game.resources.settings.playRole ? new f(game.resources.settings.cutScoreinHalfinMultipleof50s ? enable : disable):
                new f(new m(game.resources.settingsLockedBtn));

        toggleMul50.f0().g(80);
        toggleMul50.f0().a(game.resources.settings.playRole ? 39 : 80);
        toggleMul50.e(80, game.resources.settings.playRole ? 39 : 80);


        if(!game.resources.settings.playRole) {
            toggleMul50.b(new d_2() {
                @Override
                public void b(b.a.a.v.a.f event, float x, float y) {

                    if (game.resources.settings.playSound) {
                        game.resources.transitionSound.c();
                    }

                    showAlert("Only Available in Pro Version. Please upgrade");
                }
            });
        }
        else
        {
            final f mul50Reference = toggleMul50;
            toggleMul50.b(new d_2() {
                @Override
                public void b(b.a.a.v.a.f event, float x, float y) {

                    if (game.resources.settings.playSound) {
                        game.resources.transitionSound.c();
                    }

                    //Check if enabling or disabling
                    if(game.resources.settings.cutScoreinHalfinMultipleof50s)
                    //Enabled, just disable it without asking
                    {
                        mul50Reference.g0().o = disable;
                        game.resources.settings.cutScoreinHalfinMultipleof50s = false;
                    }
                    else
                    {
                        mul50Reference.g0().o = enable;
                        game.resources.settings.cutScoreinHalfinMultipleof50s = true;
                    }
                }
            } );
        }


        c_2 randomCcc3 = table_r.d(toggleMul50);
        randomCcc3.e();
        randomCcc3.c(40);
        randomCcc3.i();
    }


    //Dialog Elements
    private b.a.a.v.a.k.e backdrop;


    /*
     * BACK CARD DIALOG
     */
    private void showBackCardDialog()
    {
        //Init the dialog
        y dialog = new y("", game.resources.skin,"generalDialogStyle");
        dialog.e(screenSize.width,screenSize.height);
        dialog.d(0,0);


        //Set background
        b.a.a.v.a.b_2 backg = new b.a.a.v.a.k.e(new j(game.resources.lightGreenBg));
        backg.d(0,screenSize.height - 75);
        backg.e(screenSize.width,75);
        dialog.b(backg);

        //Add title
        b.a.a.v.a.k.h title = new b.a.a.v.a.k.h("Select Back Card Style",game.resources.skin,"dialogTitleTextStyle");
        int title_offset = - 75 + 17;
        title.d(0,title_offset + screenSize.height);
        title.e(screenSize.width);
        title.d(1);
        title.a(game.resources.titleColor);
        dialog.b(title);

        //Add the donestyle
        b.a.a.v.a.k.g.a_2 donestyle = new b.a.a.v.a.k.g.a_2(new j(game.resources.lightBlackBg),
                null, null,game.resources.largeFont);
        b.a.a.v.a.b_2 done = new b.a.a.v.a.k.g("Done",donestyle);
        done.e(screenSize.width,75);
        done.d(0,0);
        dialog.b(done);

        // The chosen back card is applied through loadBackCard only here, on Done. Tapping tiles
        // changes settings.backCard and the checkmark position, but nothing else.
        done.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }

                //Set the back card
                game.resources.loadBackCard(game.resources.settings.backCard);
                dialog.G();
            }
        });


        // One checkmark actor shared by all four tiles. Each selection moves it to the tapped
        // tile's position plus (150, 35).
        b.a.a.v.a.k.e view = new b.a.a.v.a.k.e(game.resources.selectedImage);
        view.e(45,45);



        /*
         * IMAGE TILES
         */
        float gap = (screenSize.height - 150) - 159 * 4;
        // gap is what remains after four 159-high tiles inside height - 150 (the 75 title band
        // plus the 75 Done bar), split five ways. 1280 gives (1130 - 636) / 5 = 98.8; 1440 gives
        // (1290 - 636) / 5 = 130.8.
        gap /= 5;

        //Cyan Back card top
        b.a.a.v.a.k.e topCard = new b.a.a.v.a.k.e(game.resources.settingsBackcardCyanBtn);
        topCard.e(345,159);

        // Centres the 345-wide tiles: (720 - 345) / 2 = 187.5 on the 720-wide layouts.
        float x = (screenSize.width - 345)/2f;
        // First tile sits one gap above the 75-high Done bar, e.g. 75 + 98.8 = 173.8 on a 1280
        // layout.
        float top_y = 75 + gap;

        topCard.d(x,top_y);
        dialog.b(topCard);

        //Add on-click listener
        topCard.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {
                // Returns before the sound, so tapping the tile that is already selected is silent
                // and changes nothing.
                if (game.resources.settings.backCard == 0)
                {
                    return; // ALREADY CYAN
                }

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }

                //Change the back card to Cyan
                game.resources.settings.backCard = 0;

                //Add done icon at the side
                view.d(topCard.B() + 150, topCard.C() + 35);
            }
        });


        //Draw the text label
        b.a.a.v.a.k.h topText = new b.a.a.v.a.k.h("Cyan Back Card",game.resources.skin,"dialogSecondaryTitleTextStyle");
        topText.d(topCard.B() + 71, topCard.C() + 159 + 5);
        dialog.b(topText);


        //Draw the black and white card
        b.a.a.v.a.k.e bwCard = new b.a.a.v.a.k.e(game.resources.settingsBackcardGreyBtn);
        bwCard.e(345,159);

        float x1 = (screenSize.width - 345)/2f;
        // Next tile one height plus one gap higher: 173.8 + 159 + 98.8 = 431.6 on a 1280 layout.
        float top_y1 = top_y + 159 + gap;

        bwCard.d(x1,top_y1);
        dialog.b(bwCard);

        //Add on-click listener
        bwCard.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {
                if (game.resources.settings.backCard == 1)
                {
                    return; // ALREADY BLACK N WHITE
                }

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }

                //Change the back card
                game.resources.settings.backCard = 1;

                //Add done icon at the side
                view.d(bwCard.B() + 150, bwCard.C() + 35);
            }
        });


        b.a.a.v.a.k.h text2 = new b.a.a.v.a.k.h("Black & White Back Card",game.resources.skin,"dialogSecondaryTitleTextStyle");
        text2.d(bwCard.B() + 15, bwCard.C() + 159 + 5);
        dialog.b(text2);

        //Draw the green card
        b.a.a.v.a.k.e mcard = new b.a.a.v.a.k.e(game.resources.settingsBackcardGreenBtn);
        mcard.e(345,159);

        float x2 = (screenSize.width - 345)/2f;
        // Third tile: 431.6 + 257.8 = 689.4 on a 1280 layout.
        float top_y2 = top_y1 + 159 + gap;

        mcard.d(x2,top_y2);
        dialog.b(mcard);

        //Add on-click listener
        mcard.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.backCard == 2)
                {
                    return; // ALREADY GREEN
                }

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }

                //Change the back card
                game.resources.settings.backCard = 2;

                //Add done icon at the side
                view.d(mcard.B() + 150, mcard.C() + 35);
            }
        });


        b.a.a.v.a.k.h text3 = new b.a.a.v.a.k.h("Green Back Card",game.resources.skin,"dialogSecondaryTitleTextStyle");
        text3.d(mcard.B() + 65, mcard.C() + 159 + 5);
        dialog.b(text3);


        //Red card
        b.a.a.v.a.k.e ccard = new b.a.a.v.a.k.e(game.resources.settingsBackcardRedBtn);
        ccard.e(345,159);

        float x3 = (screenSize.width - 345)/2f;
        // Measured down from the top rather than up from the previous tile, yet it lands at the
        // same place: 1280 - 75 - 159 - 98.8 = 947.2 = 689.4 + 159 + 98.8.
        float top_y3 = screenSize.height - 75 - 159 - gap;

        ccard.d(x3,top_y3);
        dialog.b(ccard);

        //Add on-click listener
        ccard.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.backCard == 3)
                {
                    return; // ALREADY RED
                }

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }

                //Change the back card
                game.resources.settings.backCard = 3;

                //Add done icon at the side
                view.d(ccard.B() + 150, ccard.C() + 35);
            }
        });


        b.a.a.v.a.k.h text4 = new b.a.a.v.a.k.h("Red Back Card",game.resources.skin,"dialogSecondaryTitleTextStyle");
        text4.d(ccard.B() + 80, ccard.C() + 159 + 5);
        dialog.b(text4);



        //Setup the back card icon
        switch (game.resources.settings.backCard)
        {
            // backCard values used by this dialog: 0 cyan, 1 black and white, 2 green, 3 red.
            // There is no default case, so any other value leaves the checkmark where it was
            // constructed.
            case 0: //Add done icon at the side
                view.d(topCard.B() + 150, topCard.C() + 35); break;

            case 1: //Add done icon at the side
                view.d(bwCard.B() + 150, bwCard.C() + 35); break;

            case 2: //Add done icon at the side
                view.d(mcard.B() + 150, mcard.C() + 35); break;

            case 3: //Add done icon at the side
                view.d(ccard.B() + 150, ccard.C() + 35); break;

        }

        dialog.b(view);
        dialog.S();
        dialog.e(true);
        dialog.f(false);
        dialog.g(false);

        stage.a(dialog);
    }

    /*
     *  CARD PACK STYLE DIALOG
     */
    private void showCardPackDialog()
    {
        //Init the dialog
        y dialog = new y("", game.resources.skin,"generalDialogStyle");
        dialog.e(screenSize.width,screenSize.height);
        dialog.d(0,0);


        //Set background
        b.a.a.v.a.b_2 backg = new b.a.a.v.a.k.e(new j(game.resources.lightGreenBg));
        backg.d(0,screenSize.height - 75);
        backg.e(screenSize.width,75);
        dialog.b(backg);

        //Add title
        b.a.a.v.a.k.h title = new b.a.a.v.a.k.h("Select Card Pack Style",game.resources.skin,"dialogTitleTextStyle");
        int title_offset = - 75 + 17;
        title.d(0,title_offset + screenSize.height);
        title.e(screenSize.width);
        title.d(1);
        title.a(game.resources.titleColor);
        dialog.b(title);

        //Add the donestyle
        b.a.a.v.a.k.g.a_2 donestyle = new b.a.a.v.a.k.g.a_2(new j(game.resources.lightBlackBg),
                null, null,game.resources.largeFont);
        b.a.a.v.a.b_2 done = new b.a.a.v.a.k.g("Done",donestyle);
        done.e(screenSize.width,75);
        done.d(0,0);
        dialog.b(done);

        done.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }


                // The card pack is applied through loadCardsPack only on Done. Tile taps just set
                // settings.cardPack.
                int current = game.resources.settings.cardPack;
                //Load the card pack
                game.resources.loadCardsPack(current);
                dialog.G();
            }
        });

        //IMAGES
        b.a.a.v.a.k.e view = new b.a.a.v.a.k.e(game.resources.selectedImage);
        view.e(45,45);

        //Poker Cards
        b.a.a.v.a.k.e pokerCard = new b.a.a.v.a.k.e(game.resources.settingsCardsPokerBtn);
        pokerCard.e(345,159);


        float x = (screenSize.width - 345)/2f;
        // 459 = 159 + 300: poker at this height and classic 300 above it, so the pair is centred.
        // On 1280: (1280 - 459) / 2 = 410.5; classic at 710.5 ends at 869.5; the midpoint is 640.
        float height = screenSize.height - 459;
        height /= 2;

        pokerCard.d(x,height);
        dialog.b(pokerCard);

        pokerCard.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {


                // Early return before the sound, as in the back card dialog, so re-selecting the
                // current pack is silent.
                if (game.resources.settings.cardPack == 1)
                {
                    return; // ALREADY POKER
                }

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }


                game.resources.settings.cardPack = 1;
                view.d(pokerCard.B() + 150, pokerCard.C() + 35);
            }
        });

        //Draw the text
        b.a.a.v.a.k.h text1 = new b.a.a.v.a.k.h("Poker Cards",game.resources.skin,"dialogSecondaryTitleTextStyle");
        text1.d(pokerCard.B() + 95, pokerCard.C() + 159 + 5);
        dialog.b(text1);

        //Classic Cards
        b.a.a.v.a.k.e classic = new b.a.a.v.a.k.e(game.resources.settingsCardsClassicBtn);
        classic.e(345,159);
        // Positioned from pokerCard's own coordinates, so it must stay after pokerCard's position
        // is set.
        classic.d(x,pokerCard.C()+300);
        dialog.b(classic);

        classic.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.cardPack == 0)
                {
                    return; // ALREADY CLASSICAL
                }

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }


                game.resources.settings.cardPack = 0;
                view.d(classic.B() + 150, classic.C() + 35);
            }
        });

        //Draw the text
        b.a.a.v.a.k.h text2 = new b.a.a.v.a.k.h("Classic Cards",game.resources.skin,"dialogSecondaryTitleTextStyle");
        text2.d(classic.B() + 85, classic.C() + 159 + 5);
        dialog.b(text2);



        //adding the correct icon
        switch (game.resources.settings.cardPack)
        {
            // cardPack values here: 0 classic, 1 poker. Other values match no case and leave the
            // checkmark where it was constructed.
            case 0: //CLASSIC
                view.d(classic.B() + 150, classic.C() + 35); break;


            case 1://POKER
                view.d(pokerCard.B() + 150,
                        pokerCard.C() + 35); break;

        }

        //Set the done icon
         dialog.b(view);


        dialog.S();
        dialog.e(true);
        dialog.f(false);
        dialog.g(false);

        stage.a(dialog);
    }

    /*
     * BOT NAMES DIALOG
     */
    private void showBotNamesEditDialog()
    {
        //Init the dialog
        y dialog = new y("", game.resources.skin,"generalDialogStyle");
        // Centred 560x700 box. On 720x1280 that puts its corner at ((720 - 560) / 2, (1280 - 700)
        // / 2) = (80, 290). Positions inside it are relative to the box.
        dialog.e(560,700);
        dialog.d((screenSize.width - 560)/2, (screenSize.height - 700)/2);


        //Set background
        b.a.a.v.a.b_2 backg = new b.a.a.v.a.k.e(new j(game.resources.lightGreenBg));
        // 625 = 700 - 75, so the title band fills the top 75 of the box.
        backg.d(0,625);
        backg.e(560,75);
        dialog.b(backg);

        //Add title
        b.a.a.v.a.k.h title = new b.a.a.v.a.k.h("Edit Bot Player Names",game.resources.skin,"dialogTitleTextStyle");
        title.d(0,625 + 18);
        title.e(560);
        title.d(1);
        dialog.b(title);
        title.a(game.resources.titleColor);

        //Make a table with names
        //Dialog table
        p dTable = new p();
        dTable.a0();
        dTable.Y();
        dTable.d(20,610);

        dialog.b(dTable);


        //Adding Options to the dialog
        c_2 playerOptionC1 = dTable.d(new b.a.a.v.a.k.h("Computer Player 1 Name",
                game.resources.skin,"dialogSecondaryTitleTextStyle"));
        playerOptionC1.a(8);
        // 560 - 80 - 40 = 440 for the label column, with the rest of the row left for the 80-wide
        // edit button.
        playerOptionC1.g(560 - 80 - 40);
        playerOptionC1.c(30);


        //Edit button for the bot name
        f computerBot1 = new f(new m(game.resources.settingsEditBtn),
                new m(game.resources.settingsEditPressedBtn));
        computerBot1.f0().g(80);
        computerBot1.f0().a(80);
        computerBot1.e(80,80);
        computerBot1.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }

                // Index 0 is both the map key read for the prompt's initial text and the key
                // BotNameInput writes back. Buttons 1 to 5 use keys 0 to 4.
                b.a.a.g.d.a(new BotNameInput(0),
                        "Enter 1st Bot Name" + "," + " Maximum 8 characters",
                        game.resources.settings.computerPlayerNames.get(0) ,"");
            }
        });

        final c_2 cCell1 = dTable.d(computerBot1);
        cCell1.e();
        cCell1.c(30);
        cCell1.i();


        //Adding Options to the dialog
        c_2 playerOptionC2 = dTable.d(new b.a.a.v.a.k.h("Computer Player 2 Name",
                game.resources.skin,"dialogSecondaryTitleTextStyle"));
        playerOptionC2.a(8);
        playerOptionC2.g(560 - 80 - 40);
        playerOptionC2.c(30);


        //Edit button for the bot name
        f computerBot2 = new f(new m(game.resources.settingsEditBtn),
                new m(game.resources.settingsEditPressedBtn));
        computerBot2.f0().g(80);
        computerBot2.f0().a(80);
        computerBot2.e(80,80);
        computerBot2.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }

                b.a.a.g.d.a(new BotNameInput(1),
                        "Enter 2st Bot Name" + "," + " Maximum 8 characters",
                        game.resources.settings.computerPlayerNames.get(1) ,"");
            }
        });

        final c_2 cCell2 = dTable.d(computerBot2);
        cCell2.e();
        cCell2.c(30);
        cCell2.i();


        //Adding Options to the dialog
        c_2 playerOptionC3 = dTable.d(new b.a.a.v.a.k.h("Computer Player 3 Name",
                game.resources.skin,"dialogSecondaryTitleTextStyle"));
        playerOptionC3.a(8);
        playerOptionC3.g(560 - 80 - 40);
        playerOptionC3.c(30);


        //Edit button for the bot name
        f computerBot3 = new f(new m(game.resources.settingsEditBtn),
                new m(game.resources.settingsEditPressedBtn));
        computerBot3.f0().g(80);
        computerBot3.f0().a(80);
        computerBot3.e(80,80);
        computerBot3.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }

                b.a.a.g.d.a(new BotNameInput(2),
                        "Enter 3rd Bot Name" + "," + " Maximum 8 characters",
                        game.resources.settings.computerPlayerNames.get(2) ,"");
            }
        });

        final c_2 cCell3 = dTable.d(computerBot3);
        cCell3.e();
        cCell3.c(30);
        cCell3.i();


        //Adding Options to the dialog
        c_2 playerOptionC4 = dTable.d(new b.a.a.v.a.k.h("Computer Player 4 Name",
                game.resources.skin,"dialogSecondaryTitleTextStyle"));
        playerOptionC4.a(8);
        playerOptionC4.g(560 - 80 - 40);
        playerOptionC4.c(30);


        //Edit button for the bot name
        f computerBot4 = new f(new m(game.resources.settingsEditBtn),
                new m(game.resources.settingsEditPressedBtn));
        computerBot4.f0().g(80);
        computerBot4.f0().a(80);
        computerBot4.e(80,80);
        computerBot4.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }

                b.a.a.g.d.a(new BotNameInput(3),
                        "Enter 4th Bot Name" + "," + " Maximum 8 characters",
                        game.resources.settings.computerPlayerNames.get(3) ,"");
            }
        });

        final c_2 cCell4 = dTable.d(computerBot4);
        cCell4.e();
        cCell4.c(30);
        cCell4.i();


        //Adding Options to the dialog
        c_2 playerOptionC5 = dTable.d(new b.a.a.v.a.k.h("Computer Player 5 Name",
                game.resources.skin,"dialogSecondaryTitleTextStyle"));
        playerOptionC5.a(8);
        playerOptionC5.g(560 - 80 - 40);


        //Edit button for the bot name
        f computerBot5 = new f(new m(game.resources.settingsEditBtn),
                new m(game.resources.settingsEditPressedBtn));
        computerBot5.f0().g(80);
        computerBot5.f0().a(80);
        computerBot5.e(80,80);
        computerBot5.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }

                b.a.a.g.d.a(new BotNameInput(4),
                        "Enter 5th Bot Name" + "," + " Maximum 8 characters",
                        game.resources.settings.computerPlayerNames.get(4) ,"");
            }
        });

        final c_2 cCell5 = dTable.d(computerBot5);
        cCell5.e();



        //Add done button
        b.a.a.v.a.b_2 done = new b.a.a.v.a.k.g("Done", game.resources.skin,"dialogBottomImageBtnStyle");
        done.e(560,75);
        done.d(0,0);
        dialog.b(done);

        done.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }


                dialog.G();

                //Destroy backdrop
                backdrop.G();
            }
        });

        dialog.S();
        dialog.e(true);
        dialog.f(false);
        dialog.g(false);

        //Add Backdrop and then add dialog
        stage.a(backdrop);
        stage.a(dialog);
    }

    /*
     * CUSTOM DISCARDED CARD SIZE
     */
    private void configureDiscardedCardsSize()
    {
        //Init the dialog
        y dialog = new y("", game.resources.skin,"generalDialogStyle");
        dialog.e(560,700);
        dialog.d((screenSize.width - 560)/2, (screenSize.height - 700)/2);


        //Set background
        b.a.a.v.a.b_2 backg = new b.a.a.v.a.k.e(new j(game.resources.lightGreenBg));
        backg.d(0,625);
        backg.e(560,75);
        dialog.b(backg);

        //Add title
        b.a.a.v.a.k.h title = new b.a.a.v.a.k.h("Configure Discarded Card's Size",game.resources.skin,"dialogTitleTextStyle");
        title.d(0,625 + 18);
        title.e(560);
        title.d(1);
        dialog.b(title);
        title.a(game.resources.titleColor);

        b.a.a.v.a.k.h slide = new b.a.a.v.a.k.h("Drag the Slider to Change Size",game.resources.skin,"dialogSecondaryTitleTextStyle");
        dialog.b(slide);
        slide.e(560);
        slide.d(1);
        slide.d(0, 570);


        b.a.a.v.a.b_2 logo = new b.a.a.v.a.k.e(game.resources.yanivLogoForSlider);
        logo.e(320,320);
        logo.d(120,190);
        dialog.b(logo);


        //Preview card scaled by the current ratio
        float default_card_size = game.resources.settings.tableCardSizeRatio;
        // The preview uses the current stored ratio, so it opens at the size already in effect.
        final b.a.a.v.a.b_2 card = new b.a.a.v.a.k.e(game.resources.cardsPack.cardTextures.get(31));
        // 114x159 scaled by the ratio. For example, 0.6 gives 68.4 x 95.4 and 1 gives the full 114
        // x 159.
        card.e(114*default_card_size,159*default_card_size);
        // Horizontal centring depends on card.A() being read after the rescale on the line above.
        // The listener repeats the same two steps in the same order.
        card.d((560 - card.A())/2, 560 - 230);
        dialog.b(card);


        // create a Slider and modify some of its properties
        b.a.a.v.a.k.n.b_2 sliderStyle = new b.a.a.v.a.k.n.b_2(new j(game.resources.greenBg),
                new m(game.resources.spadesImage));

        final b.a.a.v.a.k.n slider = new b.a.a.v.a.k.n(0.6f, 1, 0.05f, false, sliderStyle);

        slider.b(new b.a.a.v.a.l.c_2() {
            @Override
            public void a(b.a.a.v.a.l.c_2.a_2 event, b.a.a.v.a.b_2 actor) {

                // Every change rescales the preview and writes the ratio straight into settings.
                // There is no separate apply step, so Done only closes the dialog. For example,
                // 0.8 gives 91.2 x 127.2.
                float value = slider.Q();
                card.e(114*value,159*value);
                card.d((560 - card.A())/2, 560 - 230);
                game.resources.settings.tableCardSizeRatio =value;
                b.a.a.g.a.b("SettingsScreen", "Data is "+ value);
            }
        });
        slider.e(400);

        slider.d(80, 110);
        // Slider starts at the stored ratio, so the preview and slider agree when the dialog
        // opens.
        slider.i(default_card_size);
        dialog.b(slider);


        //Add done button
        b.a.a.v.a.b_2 done = new b.a.a.v.a.k.g("Done", game.resources.skin,"dialogBottomImageBtnStyle");
        done.e(560,75);
        done.d(0,0);
        dialog.b(done);

        done.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }

                dialog.G();

                //Destroy backdrop
                backdrop.G();
            }
        });

        dialog.S();
        dialog.e(true);
        dialog.f(false);
        dialog.g(false);

        //Add Backdrop and then add dialog
        stage.a(backdrop);
        stage.a(dialog);
    }

    /*
     * GAME TABLE THEMES
     */
    private void showThemeDialog()
    {
        //Init the dialog
        y dialog = new y("", game.resources.skin,"generalDialogStyle");
        dialog.e(screenSize.width,screenSize.height);
        dialog.d(0,0);


        //Set background
        b.a.a.v.a.b_2 backg = new b.a.a.v.a.k.e(new j(game.resources.lightGreenBg));
        backg.d(0,screenSize.height - 75);
        backg.e(screenSize.width,75);
        dialog.b(backg);

        //Add title
        b.a.a.v.a.k.h title = new b.a.a.v.a.k.h("Select Game Table theme",game.resources.skin,"dialogTitleTextStyle");
        int title_offset = - 75 + 17;
        title.d(0,title_offset + screenSize.height);
        title.e(screenSize.width);
        title.d(1);
        title.a(game.resources.titleColor);
        dialog.b(title);

        //Add the donestyle
        b.a.a.v.a.k.g.a_2 donestyle = new b.a.a.v.a.k.g.a_2(new j(game.resources.lightBlackBg),
                null, null,game.resources.largeFont);
        b.a.a.v.a.b_2 done = new b.a.a.v.a.k.g("Done",donestyle);
        done.e(screenSize.width,75);
        done.d(0,0);
        dialog.b(done);

        done.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }


                // The theme is applied through loadTheme only on Done. Tile taps just set
                // settings.themePack.
                int current = game.resources.settings.themePack;
                //Load the theme pack
                game.resources.loadTheme(current);
                dialog.G();
            }
        });

        //IMAGES
        b.a.a.v.a.k.e view = new b.a.a.v.a.k.e(game.resources.selectedImage);
        view.e(45,45);

        //green, blue, dark && grey
        int vheight = 960;
        // Two 270-wide columns use 540, leaving hwidth for three equal gaps. 720 gives 180, so 60
        // per gap, with columns at x = 60 and 390. A 1080 layout gives 180 per gap.
        int hwidth = screenSize.width - 540;


        float width_division = hwidth/3f;
        // Two 480-high rows (vheight 960) between the 75 Done bar and the 75 title band, with
        // three gaps. 1280 gives 170 / 3 ≈ 56.7, so the rows start near 131.7 and 668.3.
        float height_division = (screenSize.height - 75 - vheight - 75)/3f;


        /*
         * DARK THEME CARD
         */
        b.a.a.v.a.k.e darkCard = new b.a.a.v.a.k.e(game.resources.blackThemeBtn);
        darkCard.e(270,480);

        // Layout: dark top-left, green top-right, blue bottom-left, grey bottom-right. y1 is the
        // top row and y2 the bottom.
        float x1 = width_division;
        //Bottom row and top row
        float y2 = 75 + height_division;
        float y1 = y2 + 480 + height_division;

        darkCard.d(x1,y1);
        dialog.b(darkCard);

        darkCard.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                // themePack values: 0 dark, 1 green, 2 grey (labelled Light Theme), 3 blue. The
                // early return keeps re-selection silent.
                if (game.resources.settings.themePack == 0)
                {
                    return; // ALREADY DARK
                }

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }


                game.resources.settings.themePack = 0;
                view.d(darkCard.B() + 113, darkCard.C() + 102);
            }
        });

        //Draw the text
        b.a.a.v.a.k.h text1 = new b.a.a.v.a.k.h("Dark Theme",game.resources.skin,"dialogSecondaryTitleTextStyle");
        text1.d(darkCard.B() + 58, darkCard.C() + 480 + 5);
        dialog.b(text1);


        /*
         * BLUE THEME CARD
         */
        b.a.a.v.a.k.e blueCard = new b.a.a.v.a.k.e(game.resources.blueThemeBtn);
        blueCard.e(270,480);
        blueCard.d(width_division,y2);
        dialog.b(blueCard);

        blueCard.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.themePack == 3)
                {
                    return; // already blue
                }

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }


                game.resources.settings.themePack = 3;
                view.d(blueCard.B() + 113, blueCard.C() + 102);
            }
        });

        //Draw the text
        b.a.a.v.a.k.h text2 = new b.a.a.v.a.k.h("Blue Theme",game.resources.skin,"dialogSecondaryTitleTextStyle");
        text2.d(blueCard.B() + 59, blueCard.C() + 480 + 5);
        dialog.b(text2);


        /*
         * GREEN THEME CARD
         */
        b.a.a.v.a.k.e gCard = new b.a.a.v.a.k.e(game.resources.greenThemeBtn);
        gCard.e(270,480);
        // Right column x = gap + tile + gap: 60 + 270 + 60 = 390 on a 720 layout.
        gCard.d(width_division + 270 + width_division,y1);
        dialog.b(gCard);

        gCard.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.themePack == 1)
                {
                    return; // already green
                }

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }


                game.resources.settings.themePack = 1;
                view.d(gCard.B() + 113, gCard.C() + 102);
            }
        });

        //Draw the text
        b.a.a.v.a.k.h text3 = new b.a.a.v.a.k.h("Green Theme",game.resources.skin,"dialogSecondaryTitleTextStyle");
        text3.d(gCard.B() + 48, gCard.C() + 480 + 5);
        dialog.b(text3);



        /*
         * LIGHT THEME CARD
         */
        b.a.a.v.a.k.e gCard2 = new b.a.a.v.a.k.e(game.resources.greyThemeBtn);
        gCard2.e(270,480);
        gCard2.d(width_division + 270 + width_division,y2);
        dialog.b(gCard2);

        gCard2.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.themePack == 2)
                {
                    return; // already grey
                }

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }


                game.resources.settings.themePack = 2;
                view.d(gCard2.B() + 113, gCard2.C() + 102);
            }
        });

        //Draw the text
        b.a.a.v.a.k.h text4 = new b.a.a.v.a.k.h("Light Theme",game.resources.skin,"dialogSecondaryTitleTextStyle");
        text4.d(gCard2.B() + 56, gCard2.C() + 480 + 5);
        dialog.b(text4);



        //SETUP THE VIEW ICON
        //adding the correct icon
        switch (game.resources.settings.themePack)
        {
            // Initial checkmark for the stored theme. Offset (113, 102) must match the one used in
            // the tile handlers.
            case 0: //DARK
                view.d(darkCard.B() + 113, darkCard.C() + 102); break;


            case 1://green
                view.d(gCard.B() + 113,
                        gCard.C() + 102); break;

            case 2: //GREY
                view.d(gCard2.B() + 113, gCard2.C() + 102); break;

            case 3: //blue
                view.d(blueCard.B() + 113,
                        blueCard.C() + 102); break;

        }

        dialog.b(view);
        dialog.S();
        dialog.e(true);
        dialog.f(false);
        dialog.g(false);

        stage.a(dialog);
    }

    /*
     * THRESHOLD SCORE
     */
    private void showThresholdScoreDialog()
    {

        //Init the dialog
        y dialog = new y("", game.resources.skin,"generalDialogStyle");
        dialog.e(560,700);
        dialog.d((screenSize.width - 560)/2, (screenSize.height - 700)/2);


        //Set background
        b.a.a.v.a.b_2 backg = new b.a.a.v.a.k.e(new j(game.resources.lightGreenBg));
        backg.d(0,625);
        backg.e(560,75);
        dialog.b(backg);

        //Add title
        b.a.a.v.a.k.h title = new b.a.a.v.a.k.h("Select Game End Threshold",game.resources.skin,"dialogTitleTextStyle");
        title.d(0,625 + 18);
        title.e(560);
        title.d(1);
        dialog.b(title);
        title.a(game.resources.titleColor);


        //Add the selected image
        b.a.a.v.a.k.e view = new b.a.a.v.a.k.e(game.resources.selectedImage);
        view.e(45,45);

        //Add default
        int threshold = game.resources.settings.endGameThreshold;
        // The checkmark is positioned only for 50, 100 or 200. Any other stored threshold leaves
        // it where it was constructed until a button is tapped.
        if (threshold == 50)
        {
            view.d(440,447);
        }
        else if (threshold == 100)
        {
            //Place the image to a new location
            view.d(440,327);
        }
        else if (threshold == 200)
        {
            //Place the image to a new location
            view.d(440,207);
        }

        dialog.b(view);

        //Add the fifty button
        b.a.a.v.a.b_2 q50 = new q("Fifty",
                game.resources.skin,"generalTextButtonStyle");
        q50.e(300,60);
        // Buttons 300 wide starting at x 130 end at 430; the checkmark at x 440 sits just right of
        // them, 7 above each button's y (440, 320, 200 give 447, 327, 207).
        q50.d(130,440);
        q50.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }


                //Store the threshold
                game.resources.settings.endGameThreshold = 50;

                //Add done here
                view.d(440, 447);
            }
        });

        //Add the one hundred button
        b.a.a.v.a.b_2 q100 = new q("One Hundred",
                game.resources.skin,"generalTextButtonStyle");
        q100.e(300,60);
        q100.d(130,320);
        q100.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }


                //Store the threshold
                game.resources.settings.endGameThreshold = 100;

                //Add done here
                view.d(440, 327);
            }
        });

        //Add the two hundred button
        b.a.a.v.a.b_2 q200 = new q("Two Hundred",
                game.resources.skin,"generalTextButtonStyle");
        q200.e(300,60);
        q200.d(130,200);
        q200.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }


                //Store the threshold
                game.resources.settings.endGameThreshold = 200;

                //Add done here
                view.d(440, 207);
            }
        });


        dialog.b(q50);
        dialog.b(q100);
        dialog.b(q200);

        //Add done button
        b.a.a.v.a.b_2 done = new b.a.a.v.a.k.g("Done", game.resources.skin,"dialogBottomImageBtnStyle");
        done.e(560,75);
        done.d(0,0);
        dialog.b(done);

        done.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }


                // No reload on Done here: the threshold was already written to settings by the
                // button tap.
                dialog.G();

                //Destroy backdrop
                backdrop.G();
            }
        });

        dialog.S();
        dialog.e(true);
        dialog.f(false);
        dialog.g(false);

        //Add Backdrop and then add dialog
        stage.a(backdrop);
        stage.a(dialog);
    }

    /*
     * YANIV CALL NO
     */
    private void showYanivCallNoDialog()
    {

        //Init the dialog
        y dialog = new y("", game.resources.skin,"generalDialogStyle");
        dialog.e(560,700);
        dialog.d((screenSize.width - 560)/2, (screenSize.height - 700)/2);


        //Set background
        b.a.a.v.a.b_2 backg = new b.a.a.v.a.k.e(new j(game.resources.lightGreenBg));
        backg.d(0,625);
        backg.e(560,75);
        dialog.b(backg);

        //Add title
        b.a.a.v.a.k.h title = new b.a.a.v.a.k.h("Select Yaniv Call Number",game.resources.skin,"dialogTitleTextStyle");
        title.d(0,625 + 18);
        title.e(560);
        title.d(1);
        dialog.b(title);
        title.a(game.resources.titleColor);


        //Add the selected image
        b.a.a.v.a.k.e view = new b.a.a.v.a.k.e(game.resources.selectedImage);
        view.e(45,45);

        //Add default
        int threshold = game.resources.settings.yanivCallNumber;
        // Same three positions as the threshold dialog, mapped to 5, 7 and 11. Any other stored
        // value leaves the checkmark unplaced.
        if (threshold == 5)
        {
            view.d(440,447);
        }
        else if (threshold == 7)
        {
            //Place the image to a new location
            view.d(440,327);
        }
        else if (threshold == 11)
        {
            //Place the image to a new location
            view.d(440,207);
        }

        dialog.b(view);

        //Add the five button
        b.a.a.v.a.b_2 q5 = new q("Five",
                game.resources.skin,"generalTextButtonStyle");
        q5.e(300,60);
        // Coordinates and checkmark positions match the threshold dialog, so both dialogs keep the
        // same layout.
        q5.d(130,440);
        q5.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }


                //Store the call number
                game.resources.settings.yanivCallNumber = 5;

                //Add done here
                view.d(440, 447);
            }
        });

        //Add the seven button
        b.a.a.v.a.b_2 q7 = new q("Seven",
                game.resources.skin,"generalTextButtonStyle");
        q7.e(300,60);
        q7.d(130,320);
        q7.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }


                //Store the call number
                game.resources.settings.yanivCallNumber = 7;

                //Add done here
                view.d(440, 327);
            }
        });

        //Add the eleven button
        b.a.a.v.a.b_2 q11 = new q("Eleven",
                game.resources.skin,"generalTextButtonStyle");
        q11.e(300,60);
        q11.d(130,200);
        q11.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }


                //Store the call number
                game.resources.settings.yanivCallNumber = 11;

                //Add done here
                view.d(440, 207);
            }
        });


        dialog.b(q5);
        dialog.b(q7);
        dialog.b(q11);

        //Add done button
        b.a.a.v.a.b_2 done = new b.a.a.v.a.k.g("Done", game.resources.skin,"dialogBottomImageBtnStyle");
        done.e(560,75);
        done.d(0,0);
        dialog.b(done);

        done.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }


                dialog.G();

                //Destroy backdrop
                backdrop.G();
            }
        });

        dialog.S();
        dialog.e(true);
        dialog.f(false);
        dialog.g(false);

        //Add Backdrop and then add dialog
        stage.a(backdrop);
        stage.a(dialog);
    }


    /*
     * SLAP DOWN OPTIONS
     */
    private void showSlapDownOptions()
     {

        //Init the dialog
        y dialog = new y("", game.resources.skin,"generalDialogStyle");
        dialog.e(560,700);
        dialog.d((screenSize.width - 560)/2, (screenSize.height - 700)/2);


        //Set background
        b.a.a.v.a.b_2 backg = new b.a.a.v.a.k.e(new j(game.resources.lightGreenBg));
        backg.d(0,625);
        backg.e(560,75);
        dialog.b(backg);

        //Add title
        b.a.a.v.a.k.h title = new b.a.a.v.a.k.h("Additional options for Slap Down",game.resources.skin,"dialogTitleTextStyle");
        title.d(0,625 + 18);
        title.e(560);
        title.d(1);
        dialog.b(title);
        title.a(game.resources.titleColor);


        //Add the selected image
        b.a.a.v.a.k.e view = new b.a.a.v.a.k.e(game.resources.selectedImage);
        view.e(45,45);

        //Add default slap
        int threshold = game.resources.settings.slapDownTime;
        // slapDownTime is positioned only for 2, 3 or 5. Other values leave the checkmark unplaced
        // until a button is tapped.
        if (threshold == 2)
        {
            view.d(80,380);
        }
        else if (threshold == 3)
        {
            //Place the image to a new location
            view.d(257.5f,380);
        }
        else if (threshold == 5)
        {
            //Place the image to a new location
            view.d(428.5f,380);
        }

        dialog.b(view);

        //TIME SECTION

        //Add time label
        b.a.a.v.a.k.h timelabel = new b.a.a.v.a.k.h("Maximum Time Allowed for the Player to trigger Slap Down (Seconds)",game.resources.skin,"dialogSecondaryTitleTextStyle");
        timelabel.d(10,625 - 85);
        timelabel.e(560 - 20);
        timelabel.d(1);
        timelabel.d(true);
        dialog.b(timelabel);


        //Add the slap two button
        b.a.a.v.a.b_2 slap2 = new q("Two",
                game.resources.skin,"generalTextButtonStyle");
        slap2.e(150,60);
        // Three 150-wide buttons at 27.5, 205 and 382 leave about 27.5 between each and at both
        // edges: 27.5 + 150 + 27.5 = 205, and 382 + 150 = 532, which is 28 short of 560.
        slap2.d(27.5f,440);
        slap2.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }

                //Set the two seconds in setting
                game.resources.settings.slapDownTime = 2;

                //Place the image to a new location
                view.d(80, 380);
            }
        });

        //Add the slap three button
        b.a.a.v.a.b_2 slap3 = new q("Three",
                game.resources.skin,"generalTextButtonStyle");
        slap3.e(150,60);
        slap3.d(205,440);
        slap3.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }


                //Set the three seconds in setting
                game.resources.settings.slapDownTime = 3;

                //Place the image to a new location
                view.d(257.5f, 380);
            }
        });

        //Add the slap five button
        b.a.a.v.a.b_2 slap5 = new q("Five",
                game.resources.skin,"generalTextButtonStyle");
        slap5.e(150,60);
        slap5.d(382,440);
        slap5.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }


                //Set the five seconds in settings
                game.resources.settings.slapDownTime = 5;

                //Place the image to a new location
                view.d(428.5f, 380);
            }
        });


        dialog.b(slap2);
        dialog.b(slap3);
        dialog.b(slap5);



        //ALLOW THE NEXT TO PICK SECTION
        b.a.a.v.a.k.e pickable = new b.a.a.v.a.k.e(game.resources.selectedImage);
         pickable.e(45,45);


        // Yes and No checkmark positions (168.5 and 345 at y 110) must match those set in the two
        // handlers below.
        if(game.resources.settings.allowSlapDownCardPickup){
         pickable.d(168.5f,110);
        }
        else{
         pickable.d(345,110);
        }

        dialog.b(pickable);


         //Add label
        b.a.a.v.a.k.h pickLabel = new b.a.a.v.a.k.h("Allow the Next Player to Pick up Slapped Down Card",game.resources.skin,"dialogSecondaryTitleTextStyle");
        // 635 - 365 = 270 for the second heading, below the time buttons' row at 440.
        pickLabel.d(10, 635 - 365);
        pickLabel.e(560 - 20);
        pickLabel.d(1);
        pickLabel.d(true);
        dialog.b(pickLabel);


        //Add yes
        b.a.a.v.a.b_2 pickyes = new q("Yes",
                game.resources.skin,"generalTextButtonStyle");
        pickyes.e(150,60);
        pickyes.d(116,170);
        pickyes.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }


                //Allow the pickup in settings
                game.resources.settings.allowSlapDownCardPickup = true;

                //Place the image to a new location
                pickable.d(168.5f, 110);
            }
        });


        //Add no
        b.a.a.v.a.b_2 pickno = new q("No",
                game.resources.skin,"generalTextButtonStyle");
        pickno.e(150,60);
        pickno.d(293,170);
        pickno.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }


                //Disallow the pickup in settings
                game.resources.settings.allowSlapDownCardPickup = false;
                //Place the image to a new location
                pickable.d(345f, 110);

            }
        });


        dialog.b(pickyes);
        dialog.b(pickno);


        //Add done button
        b.a.a.v.a.b_2 done = new b.a.a.v.a.k.g("Done", game.resources.skin,"dialogBottomImageBtnStyle");
        done.e(560,75);
        done.d(0,0);
        dialog.b(done);

        done.b(new d_2() {
            @Override
            public void b(b.a.a.v.a.f event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.c();
                }


                dialog.G();

                //Destroy backdrop
                backdrop.G();
            }
        });

        dialog.S();
        dialog.e(true);
        dialog.f(false);
        dialog.g(false);

        //Add Backdrop and then add dialog
        stage.a(backdrop);
        stage.a(dialog);
    }




    @Override
    public void a(float delta) {

        // Runs every frame and needs the stage from show().
        stage.a(delta);
        stage.q();
    }

    @Override
    public void a(int width, int height) {
        stage.y().a(width,height,true);
    }

    @Override
    public void pause() {}
    @Override
    public void resume() {}

    /**
     * Called when this screen is no longer the current screen for a Game.
     */
    @Override
    public void a() {
        // Releases everything built in show() and in the dialogs through disposeStage().
        disposeStage();
    }


    /*
     * ALERT LABEL
     */
    private void showAlert(String message)
    {
        //Show ALERT LABEL HERE
        b.a.a.v.a.k.h alertLabel = new b.a.a.v.a.k.h(message,game.resources.skin,"alertLabelStyle");
        alertLabel.d(1);
        alertLabel.e(screenSize.width,75);
        alertLabel.d(0,0);
        // The label is placed at 0,0 and handed an action toward (0, height - 75), which is (0,
        // 1205) on a 1280 layout, over 0.5.
        alertLabel.a(b.a.a.v.a.j.a_2.b(0,screenSize.height - 75, 0.5f, com.badlogic.gdx.math.e.h));

        // Plays invalidSeqSound. Locked controls have already played transitionSound, so with
        // sound on a locked tap plays both.
        if (game.resources.settings.playSound) {
            game.resources.invalidSeqSound.c();
        }


        stage.a(alertLabel);

        // The chain's target (width + 30, height - 75) is (750, 1205) on a 720 layout, past the
        // right edge. Its last step calls G() on the label. Each call creates a new label, so
        // repeated taps can show several at once.
        final b.a.a.v.a.k.h lalertnel = alertLabel;
        alertLabel.a(b.a.a.v.a.j.a_2.b(

                b.a.a.v.a.j.a_2.a(3f,b.a.a.v.a.j.a_2.b(screenSize.width+ 30,screenSize.height - 75,1f)),
                new b.a.a.v.a.j.j()
                {
                    @Override
                    public void e() {
                        lalertnel.G();
                    }
                }
        ));
    }



    /**
     * Fixed layout sizes keyed on YanivGame.screenType. All three branches derive contentWidth the
     * same way.
     */
    private class ScreenSize {
        private final int width;
        private final int height;
        private final int contentWidth;

        public ScreenSize() {


            // Type 1: 720x1280.
            if (YanivGame.screenType == 1) {
                this.width = 720;
                this.height = 1280;
                // width - 25 - 120 = 575 here. The 25 matches the scrollers' x offset in show().
                contentWidth = width - 25 - 120;
            }
            else if (YanivGame.screenType == 3) {

                width = 1080;
                height = 1440;

                contentWidth = width - 25 - 120;
            }
            else{

                // Any screenType other than 1 or 3 falls here: 720x1440, with contentWidth 575.
                width = 720;
                height = 1440;

                contentWidth = width - 25 - 120;
            }

        }
    }
}
