/*
 * Builds the settings screen. show() lays out a fixed-size stage with a header, two scrollable
 * option pages (General and GamePlay) and three tabs along the bottom, then fills the pages
 * through buildGeneralOptions and buildRuleOptions. Every control reads and writes fields of the
 * shared game.resources.settings object directly. Several edit buttons open modal dialogs on the
 * same stage: three full-screen pickers, and five centred 560x700 dialogs placed over one shared
 * backdrop image. In this class, settings are written to storage only from the Go Back handler,
 * just before it switches to MainMenuScreen, and hide() disposes the stage, so everything that
 * touches the stage depends on show() having run.
 */
package com.rennotor.yaniv.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;

import com.rennotor.yaniv.YanivGame;
import com.rennotor.yaniv.logic.SettingsStorage;

public class SettingsScreen implements Screen {

    /**
     * Virtual layout size, picked once from YanivGame.screenType in the ScreenSize constructor.
     * Every position and size on this screen and in its dialogs is given in these units, and the
     * FitViewport made in show() scales them to the real window.
     */
    private final ScreenSize screenSize;
    /**
     * Assigned only in show() and released in disposeStage(). The render, resize and hide() overrides
     * all assume show() has already run.
     */
    private Stage stage;
    /**
     * Holds the batch the stage draws with, the resources object (skin, drawables, sounds and the
     * settings being edited) and the platform query. Listeners reach the settings through
     * game.resources.settings and leave the screen through game.setScreen.
     */
    private YanivGame game;

    /**
     * Stores the game and fixes the layout size. No actor, stage or input processor exists until
     * show() runs, so nothing here touches Gdx graphics or input.
     */
    public SettingsScreen(YanivGame game) {
        this.game = game;
        screenSize = new ScreenSize() ;
    }

    /**
     * Builds the whole screen from scratch each time it runs: a new FitViewport and Stage over
     * game.batch, then actors added from the bottom layer up, because a stage draws its children
     * in the order they were added. Input is routed to the new stage at once, so the tabs and
     * option controls respond from the first frame.
     */
    @Override
    public void show() {

        // FitViewport keeps the virtual aspect ratio and letterboxes the rest. For example, a
        // 720x1280 layout in a 1080x2400 window scales by min(1080/720, 2400/1280) = 1.5, which
        // uses 1920 of the 2400 rows and leaves bars above and below.
        FitViewport viewport = new FitViewport(screenSize.width, screenSize.height);
        // The stage is handed game.batch instead of building its own, so this screen draws with
        // the game's shared batch.
        stage = new Stage(viewport,game.batch);
        // This replaces whatever processor the previous screen installed. Without it, no listener
        // on this stage would receive touches.
        Gdx.input.setInputProcessor(stage);

        //Set dialog backdrop
        backdrop = new Image(game.resources.transparentBg);
        // A single backdrop instance serves every centred 560x700 dialog. It is not added to the
        // stage here. Each of those dialogs adds it just before itself and calls remove() on it from
        // its Done handler. The full-screen dialogs (back card, card pack, theme) never use it.
        backdrop.setSize(screenSize.width,screenSize.height);
        backdrop.setPosition(0,0);

        //Set background
        Actor backg = new Image(game.resources.darkGreyBg);
        // Full-screen dark grey fill. It is added before everything else so that every later actor
        // draws over it.
        backg.setSize(screenSize.width,screenSize.height);
        backg.setPosition(0,0);
        stage.addActor(backg);


        //Build Header
        Actor headerbg = new Image(new NinePatchDrawable(game.resources.lightGreenBg));

        // Height shared by the header strip and the three bottom tabs. The dialogs repeat the same
        // 75 as a literal for their title strips and Done buttons, so a change here does not reach
        // them.
        int header_height = 75;
        // The header occupies the top 75 units: on a 1280-high layout, y runs from 1205 to 1280.
        headerbg.setPosition(0,screenSize.height-header_height);
        headerbg.setSize(screenSize.width,header_height);
        stage.addActor(headerbg);

        //Add title
        Label title = new Label("Settings",game.resources.skin,"dialogTitleTextStyle");
        // An offset of -58 puts the title's bottom edge 17 units above the header's bottom edge:
        // on a 1280-high layout, y = 1280 - 58 = 1222.
        int title_offset = - header_height + 17;
        title.setPosition(0,screenSize.height+title_offset);
        title.setWidth(screenSize.width);
        // Because the label is as wide as the screen, centre alignment centres the text
        // horizontally whatever its length.
        title.setAlignment(Align.center);
        title.setColor(game.resources.titleColor);
        stage.addActor(title);


        //Create the table of settings

        //Create General options
        Table generalHeading = new Table();
        // top() and left() anchor the page's rows at the upper left. A page shorter than its pane
        // then starts at the top instead of being centred in the pane.
        generalHeading.top();
        generalHeading.left();

        // ScrollPaneStyle's five drawables are background, horizontal bar, horizontal knob,
        // vertical bar and vertical knob. Only the vertical knob is set here, so the panes draw no
        // background and no track, just a light green knob.
        ScrollPane.ScrollPaneStyle scrollStyle = new ScrollPane.ScrollPaneStyle(null,null,null,null,
                new NinePatchDrawable(game.resources.lightGreenBg));

        // The table is the pane's widget, so the rows that buildGeneralOptions adds to it later
        // scroll inside this pane.
        ScrollPane generalScroller = new ScrollPane(generalHeading,scrollStyle);

        // The left offset of 25 matches the 25 subtracted when contentWidth is computed. A bottom
        // edge at 110 and a height of screen height minus 220 leave 35 units between the pane and
        // the 75-high tab row, and 35 more between the pane and the 75-high header. On 720x1280
        // the pane is 695 wide and spans y 110 to 1170.
        generalScroller.setPosition(25,110);
        generalScroller.setSize(screenSize.width - 25, screenSize.height - 220);
        generalScroller.getStyle().vScrollKnob.setMinWidth(10);
        // Horizontal scrolling is off and vertical scrolling is on, so a wide row can never shift
        // the page sideways. setFadeScrollBars(false) on the next line keeps the knob shown even
        // when no drag is in progress.
        generalScroller.setScrollingDisabled(true, false);
        generalScroller.setFadeScrollBars(false);

        stage.addActor(generalScroller);


        //Create GamePlay options
        Table rulesHeading = new Table();
        rulesHeading.top();
        rulesHeading.left();

        // Given exactly the same values as generalScroller, so the two pages occupy the same area.
        // Only the setVisible(boolean) calls from the tab handlers decide which one is in use.
        ScrollPane ruleScroller = new ScrollPane(rulesHeading,scrollStyle);

        ruleScroller.setPosition(25,110);
        ruleScroller.setSize(screenSize.width - 25, screenSize.height - 220);
        ruleScroller.getStyle().vScrollKnob.setMinWidth(10);
        ruleScroller.setScrollingDisabled(true, false);
        ruleScroller.setFadeScrollBars(false);

        // This pane is added after generalScroller, so it would draw on top of it. It is hidden
        // straight away so that the General page shows first, matching the selected style given to
        // the General tab below.
        stage.addActor(ruleScroller);

        //Hide rule scroller
        ruleScroller.setVisible(false);


        //Add tab Header,
        ImageTextButton.ImageTextButtonStyle tabStyle = new ImageTextButton.ImageTextButtonStyle(new NinePatchDrawable(game.resources.lightBlackBg), null, null,game.resources.largeFont);
        // The tabs swap between these two styles through setStyle. The selected style uses the
        // same dark grey as the screen background, so the active tab blends into the page while
        // the others stay light black.
        ImageTextButton.ImageTextButtonStyle tabStyleSelected = new ImageTextButton.ImageTextButtonStyle(new NinePatchDrawable(game.resources.darkGreyBg), null, null,game.resources.largeFont);

        //Add GamePlay tab
        ImageTextButton cTab = new ImageTextButton("GamePlay",tabStyle);
        // Both tab buttons exist before either listener is attached, because each tab's listener
        // restyles both of them.
        ImageTextButton generalTab = new ImageTextButton("General",tabStyle);

        // Three equal tabs across the bottom. On a 720-wide layout each is 240 wide, placed at x
        // 0, 240 and 480 for General, GamePlay and Go Back.
        float tabwidth = screenSize.width/3f;
        generalTab.setSize(tabwidth,header_height);
        generalTab.setPosition(0,0);
        stage.addActor(generalTab);

        //Enable general tab
        generalTab.setStyle(tabStyleSelected);

        // Refers to the same button as generalTab. The GamePlay listener uses this name, while the
        // General listener uses generalTab itself.
        final ImageTextButton generalTabRef = generalTab;
        // Selecting General restyles both tabs and swaps which pane is visible. Tapping the tab
        // that is already active repeats the same assignments and changes nothing.
        generalTab.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Most listeners in this file start with this check. The click plays only while
                // settings.playSound is true at the moment of the tap, so a change made with the
                // sound toggle takes effect on the very next tap.
                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }

                generalTab.setStyle(tabStyleSelected);
                cTab.setStyle(tabStyle);

                // A hidden actor is neither drawn nor hit-tested, so only the controls on the
                // visible page respond to touches.
                generalScroller.setVisible(true);
                ruleScroller.setVisible(false);
            }
        });

        cTab.setSize(tabwidth,header_height);
        cTab.setPosition(tabwidth,0);
        stage.addActor(cTab);


        // Mirror of the General handler: GamePlay gets the selected style, and ruleScroller
        // becomes the visible page.
        cTab.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y){

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }

                generalTabRef.setStyle(tabStyle);
                cTab.setStyle(tabStyleSelected);

                generalScroller.setVisible(false);
                ruleScroller.setVisible(true);
            }
        });


        // Add back button
        Actor gobackBTn = new ImageTextButton("Go Back",tabStyle);
        gobackBTn.setSize(tabwidth,header_height);
        // Third slot: x = 2 x 240 = 480 on a 720-wide layout, ending flush with the right edge.
        gobackBTn.setPosition(tabwidth*2,0);
        stage.addActor(gobackBTn);

        // Leaving the screen writes the whole settings object to storage first and only then
        // switches screens. The dialogs' Done buttons never save, so edits made in them reach
        // storage through this handler.
        gobackBTn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }

                //Store the settings in file saver
                SettingsStorage.saveSettings(game.resources.settings);

                //Return to the main menu
                game.setScreen(new MainMenuScreen(game));
            }
        });


        //Start Loading the settings
        buildGeneralOptions(generalHeading);
        // The pages are filled last, after both panes already wrap their tables. Both builders
        // read the settings as they stand when show() runs. buildRuleOptions also reads
        // settings.playRole to choose between working toggles and locked images.
        buildRuleOptions(rulesHeading);
    }

    /**
     * Releases the stage made by the latest show(). hide() calls it. After that, render, resize
     * and the dialog methods must not run until show() builds a new stage.
     */
    public void disposeStage()
    {
        stage.dispose();
    }

    /**
     * Fills the General page. Each option adds two cells to table: a nested label table (title
     * plus a wrapped description limited to screenSize.contentWidth) and a control 80 wide.
     * Toggles are 80x39; edit and locked buttons are 80x80. The same padBottom(40) is applied to both
     * cells of every option.
     */
    private void buildGeneralOptions(Table table) {

        //Define status image/enable image btn
        TextureRegionDrawable disable = new TextureRegionDrawable(game.resources.settingsDisableBtn);
        // These two drawables are shared by every toggle on this page. A toggle changes state by
        // assigning one or the other to its getStyle().imageUp, never by creating new images.
        TextureRegionDrawable enable = new TextureRegionDrawable(game.resources.settingsEnableBtn);


        //============================NICKNAME SECTION============================
        //Setup label texts
        Label nickname = new Label("Your Name", game.resources.skin, "dialogSecondaryTitleTextStyle");
        Label nnameDesc = new Label("Set you name. If you don't set your name, a random name will be assigned to you during multiplayer games.", game.resources.skin, "generalLabelStyle");
        nnameDesc.setWrap(true);
        nnameDesc.setWidth(screenSize.contentWidth);

        // Label table pattern repeated for every option: title cell first, then the wrapped
        // description cell, both using align(Align.left).
        Table labels = new Table();
        // Calling row() on the title's cell ends that row of the label table, so the description
        // sits beneath the title rather than beside it.
        Cell nnCell = labels.add(nickname);
        nnCell.align(Align.left);
        nnCell.row();
        Cell nnDesc = labels.add(nnameDesc);
        nnDesc.width(screenSize.contentWidth);
        nnDesc.align(Align.left);

        // The description's wrap width and this cell's width() both use contentWidth, so the text
        // block and its column stay the same width.
        Cell cell = table.add(labels);
        // expandX gives the page table's spare width to this column. That keeps the control column
        // only as wide as its control, against the right side of the page, and lines up every
        // option's control in the same column.
        cell.expandX();
        cell.left();
        cell.padBottom(40);
        cell.width(screenSize.contentWidth);


        //Setup the edit btn
        ImageButton nickNameBtn = new ImageButton(new TextureRegionDrawable(game.resources.settingsEditBtn),
                new TextureRegionDrawable(game.resources.settingsEditPressedBtn));
        // The image cell and the button are both fixed at 80x80, so the edit icon is drawn at that
        // size whatever the texture's own size is. The other edit buttons on both pages repeat
        // these three calls.
        nickNameBtn.getImageCell().width(80);
        nickNameBtn.getImageCell().height(80);
        nickNameBtn.setSize(80,80);
        // Opens the platform's text prompt, seeded with the current name and an empty hint. The
        // result arrives later through the listener rather than as a return value, so the name
        // changes only when input() runs.
        nickNameBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }

                // The canceled() below is empty, so that path leaves selfPlayerName exactly
                // as it was.
                Gdx.input.getTextInput(new Input.TextInputListener() {
                    @Override
                    public void input(String input) {

                        // Removes every run of characters that are neither Unicode letters nor
                        // decimal digits, so spaces and punctuation disappear before the length
                        // check. For example, "jo-an 42!" becomes "joan42".
                        String expurgate = input.replaceAll("[^\\p{L}\\p{Nd}]+", "");
                        // The limit counts only the characters that survived the filter. For
                        // example, "Alexandrina" keeps "Alexandr".
                        if (expurgate.length() > 8)
                            expurgate = expurgate.substring(0, 8);

                        // An empty input, or one made only of removed characters, falls back to
                        // "Player". This also keeps the substring(0, 1) call below from running on
                        // an empty string.
                        if (expurgate.length() == 0)
                            expurgate = "Player";

                        //Make first letter caps
                        expurgate = expurgate.toLowerCase();
                        // Lowercasing everything and then upper-casing only the first character
                        // gives one fixed pattern. For example, "jOAN42" becomes "Joan42".
                        expurgate = expurgate.substring(0, 1).toUpperCase() + expurgate.substring(1);

                        // Written straight into the shared settings object. It reaches storage
                        // only when Go Back runs.
                        game.resources.settings.selfPlayerName = expurgate;
                    }

                    @Override
                    public void canceled() {

                    }
                }   , "Input your name" + "," + "Max 8 characters",game.resources.settings.selfPlayerName ,"");
            }
        });

        // right() pins the edit button to the right of its column. row() closes this option's row,
        // so the next option starts below it.
        Cell textCell = table.add(nickNameBtn);
        textCell.right();
        textCell.padBottom(40);
        textCell.row();


        //==============================SETTLE COMP PLAYER NAMES================================
        Label computerPlayerLabel = new Label("Bot Player Names", game.resources.skin, "dialogSecondaryTitleTextStyle");
        Label computerPlayerDesc = new Label("Set bots or Computer player names", game.resources.skin, "generalLabelStyle");
        computerPlayerDesc.setWrap(true);
        computerPlayerDesc.setWidth(screenSize.contentWidth);

        Table compplayerHolder = new Table();
        Cell compcell = compplayerHolder.add(computerPlayerLabel);
        compcell.align(Align.left);
        compcell.row();
        Cell compdesc = compplayerHolder.add(computerPlayerDesc);
        compdesc.width(screenSize.contentWidth);
        compdesc.align(Align.left);

        Cell cell2 = table.add(compplayerHolder);
        cell2.expandX();
        cell2.left();
        cell2.padBottom(40);
        cell2.width(screenSize.contentWidth);


        // Setup editbtn
        ImageButton compPlayerBtn = new ImageButton(new TextureRegionDrawable(game.resources.settingsEditBtn),
                new TextureRegionDrawable(game.resources.settingsEditPressedBtn));
        compPlayerBtn.getImageCell().width(80);
        compPlayerBtn.getImageCell().height(80);
        compPlayerBtn.setSize(80,80);

        // Opens the centred bot names dialog. This row holds no value of its own, and the names
        // change only through that dialog's prompts.
        compPlayerBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }

                //Create a dialog
                showBotNamesEditDialog();
            }
        });

        Cell cc2 = table.add(compPlayerBtn);
        cc2.right();
        cc2.padBottom(40);
        cc2.row();

        //============================SOUND SECTION============================
        Label play_sound = new Label("Play Sound", game.resources.skin, "dialogSecondaryTitleTextStyle");
        Label psound_desc = new Label("Enable / Disable sound. This game only has sound effects and no music.", game.resources.skin, "generalLabelStyle");
        psound_desc.setWrap(true);
        psound_desc.setWidth(screenSize.contentWidth);

        Table labels2 = new Table();
        Cell ps1 = labels2.add(play_sound);
        ps1.align(Align.left);
        ps1.row();
        Cell ps2 = labels2.add(psound_desc);
        ps2.width(screenSize.contentWidth);
        ps2.align(Align.left);

        Cell cell3 = table.add(labels2);
        cell3.expandX();
        cell3.left();
        cell3.padBottom(40);
        cell3.width(screenSize.contentWidth);


        //Setup the enable/disable toggle btn
        final ImageButton tdl = new ImageButton(game.resources.settings.playSound ? enable : disable);
        // The toggle starts with whichever shared drawable matches the current flag. It is sized
        // 80x39, while the edit and locked buttons are 80x80.
        tdl.getImageCell().width(80);
        tdl.getImageCell().height(39);
        tdl.setSize(80, 39);

        // Every toggle on both pages follows this pattern: read the flag, set imageUp to the
        // opposite drawable, then write the opposite value. Image and flag stay in step as long as
        // nothing else changes the flag while the page is open.
        tdl.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // The sound check runs before the flip. Tapping to turn sound off therefore still
                // plays the click, and tapping to turn it on is silent.
                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }

                if (game.resources.settings.playSound)
                {
                    // The button picks up the new imageUp the next time it draws, so no other
                    // refresh call is needed.
                    tdl.getStyle().imageUp = disable;
                    game.resources.settings.playSound = false;
                }
                else {
                    tdl.getStyle().imageUp = enable;
                    game.resources.settings.playSound = true;
                }
            }
        });

        Cell ttxtCell = table.add(tdl);
        ttxtCell.right();
        ttxtCell.padBottom(40);
        ttxtCell.row();



        //============================THEME SECTION============================

        Label theme_game = new Label("Game Table Theme", game.resources.skin, "dialogSecondaryTitleTextStyle");
        Label theme_game_desc = new Label("Pick a theme that suits your eyes. We have options of dark (default) , grey, green and blue.", game.resources.skin, "generalLabelStyle");
        theme_game_desc.setWrap(true);
        theme_game_desc.setWidth(screenSize.contentWidth);

        Table labels3 = new Table();
        Cell th1 = labels3.add(theme_game);
        th1.align(Align.left);
        th1.row();
        Cell th2 = labels3.add(theme_game_desc);
        th2.width(screenSize.contentWidth);
        th2.align(Align.left);

        Cell cell4 = table.add(labels3);
        cell4.expandX();
        cell4.left();
        cell4.padBottom(40);
        cell4.width(screenSize.contentWidth);


        //Setup the edit btn
        ImageButton themeBtn = new ImageButton(new TextureRegionDrawable(game.resources.settingsEditBtn),
                new TextureRegionDrawable(game.resources.settingsEditPressedBtn));
        themeBtn.getImageCell().width(80);
        themeBtn.getImageCell().height(80);
        themeBtn.setSize(80,80);


        // Opens the full-screen theme picker. A tile choice there is stored at once, but it takes
        // effect only through that dialog's Done.
        themeBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }

                //Create the dialog
                showThemeDialog();

            }
        });

        final Cell trc_cell = table.add(themeBtn);
        trc_cell.right();
        trc_cell.padBottom(40);
        trc_cell.row();


        //============================CARD PACK SECTION============================

        Label card_pack = new Label("Card Pack's Style", game.resources.skin, "dialogSecondaryTitleTextStyle");
        Label cpack_desc = new Label("Choose a card pack style that suits your eyes. We have two classic cards variations and a poker style card pack.", game.resources.skin, "generalLabelStyle");
        cpack_desc.setWrap(true);
        cpack_desc.setWidth(screenSize.contentWidth);

        Table labelscp = new Table();
        Cell cp1 = labelscp.add(card_pack);
        cp1.align(Align.left);
        cp1.row();
        Cell cp2 = labelscp.add(cpack_desc);
        cp2.width(screenSize.contentWidth);
        cp2.align(Align.left);

        Cell cellcp = table.add(labelscp);
        cellcp.expandX();
        cellcp.left();
        cellcp.padBottom(40);
        cellcp.width(screenSize.contentWidth);


        //Setup the edit btn
        ImageButton cardBtn = new ImageButton(new TextureRegionDrawable(game.resources.settingsEditBtn),
                new TextureRegionDrawable(game.resources.settingsEditPressedBtn));
        cardBtn.getImageCell().width(80);
        cardBtn.getImageCell().height(80);
        cardBtn.setSize(80,80);


        // Opens the full-screen card pack picker, which follows the same choose-then-Done pattern
        // as the theme picker.
        cardBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }

                //Create the dialog
                showCardPackDialog();
            }
        });

        final Cell ccpc2 = table.add(cardBtn);
        ccpc2.right();
        ccpc2.padBottom(40);
        ccpc2.row();


        //============================CARD BACK SECTION============================

        Label back_card = new Label("Card's Back Side Style", game.resources.skin, "dialogSecondaryTitleTextStyle");
        Label cback_desc = new Label("Choose a card's back style that suits your eyes. We have options of cyan, green and grey", game.resources.skin, "generalLabelStyle");
        cback_desc.setWrap(true);
        cback_desc.setWidth(screenSize.contentWidth);

        Table labelscb = new Table();
        Cell cb1 = labelscb.add(back_card);
        cb1.align(Align.left);
        cb1.row();
        Cell cb2 = labelscb.add(cback_desc);
        cb2.width(screenSize.contentWidth);
        cb2.align(Align.left);

        Cell cellcb = table.add(labelscb);
        cellcb.expandX();
        cellcb.left();
        cellcb.padBottom(40);
        cellcb.width(screenSize.contentWidth);


        //Setup the edit btn
        ImageButton cardbackBtn = new ImageButton(new TextureRegionDrawable(game.resources.settingsEditBtn),
                new TextureRegionDrawable(game.resources.settingsEditPressedBtn));
        cardbackBtn.getImageCell().width(80);
        cardbackBtn.getImageCell().height(80);
        cardbackBtn.setSize(80,80);


        // Opens the full-screen back card picker. Its Done reloads the back card from
        // settings.backCard.
        cardbackBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }

                //Create the dialog
                showBackCardDialog();
            }
        });

        final Cell cbtc2 = table.add(cardbackBtn);
        cbtc2.right();
        cbtc2.padBottom(40);
        cbtc2.row();



        //============================DIM GROUND CARDS SECTION============================

        Label ground_card = new Label("Dim Discarded Cards", game.resources.skin, "dialogSecondaryTitleTextStyle");
        Label ground_desc = new Label("Dim inactive discarded cards on the table. Dimming cards might provide better visibility", game.resources.skin, "generalLabelStyle");
        ground_desc.setWrap(true);
        ground_desc.setWidth(screenSize.contentWidth);

        Table labelsDim = new Table();
        Cell ud = labelsDim.add(ground_card);
        ud.align(Align.left);
        ud.row();
        Cell ud2 = labelsDim.add(ground_desc);
        ud2.width(screenSize.contentWidth);
        ud2.align(Align.left);

        Cell cellDim = table.add(labelsDim);
        cellDim.expandX();
        cellDim.left();
        cellDim.padBottom(40);
        cellDim.width(screenSize.contentWidth);


        //Setup the enable/disable toggle btn
        final ImageButton tdl2 = new ImageButton(game.resources.settings.dimGroundCards ? enable : disable);
        tdl2.getImageCell().width(80);
        tdl2.getImageCell().height(39);
        tdl2.setSize(80, 39);

        // The same read, swap and write flip as the sound toggle, applied to
        // settings.dimGroundCards.
        tdl2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {


                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }


                if (game.resources.settings.dimGroundCards)
                {
                    tdl2.getStyle().imageUp = disable;
                    game.resources.settings.dimGroundCards= false;
                }
                else {
                    tdl2.getStyle().imageUp = enable;
                    game.resources.settings.dimGroundCards = true;
                }
            }
        });

        Cell tud2 = table.add(tdl2);
        tud2.right();
        tud2.padBottom(40);
        tud2.row();

        //============================CARD SIZE SECTION============================

        Label csize_card = new Label("Configure Size of Discarded Cards", game.resources.skin, "dialogSecondaryTitleTextStyle");
        Label csize_desc = new Label("By default, discarded cards are smaller in size than hand cards. " +
                "You can configure the size of discarded cards to suit your eyes. Smaller cards looks great but bigger cards might provide better visibility.", game.resources.skin, "generalLabelStyle");
        csize_desc.setWrap(true);
        csize_desc.setWidth(screenSize.contentWidth);

        Table labelcs = new Table();
        Cell cs1 = labelcs.add(csize_card);
        cs1.align(Align.left);
        cs1.row();
        Cell cs2 = labelcs.add(csize_desc);
        cs2.width(screenSize.contentWidth);
        cs2.align(Align.left);

        final Cell cellCS = table.add(labelcs);
        cellCS.expandX();
        cellCS.left();
        cellCS.padBottom(40);
        cellCS.width(screenSize.contentWidth);


        //Setup the edit btn
        ImageButton discardSize = new ImageButton(new TextureRegionDrawable(game.resources.settingsEditBtn),
                new TextureRegionDrawable(game.resources.settingsEditPressedBtn));
        discardSize.getImageCell().width(80);
        discardSize.getImageCell().height(80);
        discardSize.setSize(80,80);

        // Opens the centred size dialog, where dragging the slider writes
        // settings.tableCardSizeRatio at once.
        discardSize.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }

                  //Create the dialog
                  configureDiscardedCardsSize();
                }
        });


        final Cell sizeC2 = table.add(discardSize);
        sizeC2.right();
        sizeC2.padBottom(40);
        sizeC2.row();


        //===========FORCE 16/9 RATIO SETTINGS========================
        if(Gdx.app.getType() == Application.ApplicationType.Android && YanivGame.screenType != 3) {
            // This row is built only when the app runs on Android and YanivGame.screenType is not
            // 3. On any other setup the row is never added, so
            // settings.forceSixteenNineAspectRatio keeps whatever value it already had.
            Label force_ratio = new Label("Force 16:9 Aspect Ratio", game.resources.skin, "dialogSecondaryTitleTextStyle");
            Label rato_desc = new Label("It's not recommended as screen space is not utilized efficiently. You should only do this" +
                    " if UI elements are getting obstructed due to cutout, punch hole type displays.", game.resources.skin, "generalLabelStyle");
            rato_desc.setWrap(true);
            rato_desc.setWidth(screenSize.contentWidth);

            Table labelcs2 = new Table();
            Cell cs3 = labelcs2.add(force_ratio);
            cs3.align(Align.left);
            cs3.row();
            Cell cs4 = labelcs2.add(rato_desc);
            cs4.width(screenSize.contentWidth);
            cs4.align(Align.left);

            final Cell cellCS2 = table.add(labelcs2);
            cellCS2.expandX();
            cellCS2.left();
            cellCS2.padBottom(40);
            cellCS2.width(screenSize.contentWidth);

            //Setup the enable/disable toggle btn
            final ImageButton forceRatioBtn = new ImageButton(game.resources.settings.forceSixteenNineAspectRatio ? enable : disable);


            // The flip only updates the stored flag and the button image. Nothing on this screen
            // applies the ratio. The size is set after the listener here, and the order has no
            // effect on either.
            forceRatioBtn.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    if (game.resources.settings.playSound) {
                        game.resources.transitionSound.play();
                    }

                    if (game.resources.settings.forceSixteenNineAspectRatio) {
                        forceRatioBtn.getStyle().imageUp = disable;
                        game.resources.settings.forceSixteenNineAspectRatio = false;
                    } else {
                        forceRatioBtn.getStyle().imageUp = enable;
                        game.resources.settings.forceSixteenNineAspectRatio= true;
                    }
                }
            });

            forceRatioBtn.getImageCell().width(80);
            forceRatioBtn.getImageCell().height(39);
            forceRatioBtn.setSize(80, 39);

            final Cell ratioButtonC2 = table.add(forceRatioBtn);
            ratioButtonC2.right();
            ratioButtonC2.padBottom(40);
            ratioButtonC2.row();
        }



        // Built only while settings.playRole is false. The control is an 80x80 locked image with
        // no listener, so tapping it does nothing, not even the click sound.
        if(!game.resources.settings.playRole){
            Label soundA = new Label("Remove Advertisements", game.resources.skin, "dialogSecondaryTitleTextStyle");
            Label soundDesc = new Label("Remove all forms of advertisements. This options is automatically enabled by upgrading to pro version. Upgrading can be done through main screen of this app.", game.resources.skin, "generalLabelStyle");
            soundDesc.setWrap(true);
            soundDesc.setWidth(screenSize.contentWidth);

            Table labels5 = new Table();

            final Cell dck1 = labels5.add(soundA);
            dck1.align(Align.left);
            dck1.row();
            Cell dck2 = labels5.add(soundDesc);
            dck2.width(screenSize.contentWidth);
            dck2.align(Align.left);

            Cell cell5Sound = table.add(labels5);
            cell5Sound.expandX();
            cell5Sound.left();
            cell5Sound.padBottom(40);
            cell5Sound.width(screenSize.contentWidth);


            //Setup the locked btn
            final ImageButton sofDis = new ImageButton(new TextureRegionDrawable(game.resources.settingsLockedBtn));
            sofDis.getImageCell().width(80);
            sofDis.getImageCell().height(80);
            sofDis.setSize(80, 80);

            Cell tsound = table.add(sofDis);
            tsound.right();
            tsound.padBottom(40);
            tsound.row();
        }

        /*
         *SHOW PERSONALIZED ADS
         */
        if(game.platform.isPersonalizedAdsOptionAvailable() && !game.resources.settings.playRole) {
            // This row needs both conditions: the platform must report the option as available,
            // and settings.playRole must be false. Its toggle flips settings.showPersonalizedAds
            // the same way as the other toggles.
            Label per_ad_title = new Label("Personalized Advertisements", game.resources.skin, "dialogSecondaryTitleTextStyle");
            Label per_ad_desc = new Label("Enable / Disable Personalized ads. Personalized ads are usually more relevant to you while non-personalized ads are more generic.", game.resources.skin, "generalLabelStyle");
            per_ad_desc.setWrap(true);
            per_ad_desc.setWidth(screenSize.contentWidth);

            Table labelsPersonAds = new Table();

            final Cell padCell = labelsPersonAds.add(per_ad_title);
            padCell.align(Align.left);
            padCell.row();
            Cell pad_cell2 = labelsPersonAds.add(per_ad_desc);
            pad_cell2.width(screenSize.contentWidth);
            pad_cell2.align(Align.left);

            Cell cell5Snd = table.add(labelsPersonAds);
            cell5Snd.expandX();
            cell5Snd.left();
            cell5Snd.padBottom(40);
            cell5Snd.width(screenSize.contentWidth);


            //Setup the enable/disable toggle btn
            final ImageButton personButtonToggle = new ImageButton(game.resources.settings.showPersonalizedAds ? enable : disable);

            personButtonToggle.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    if (game.resources.settings.playSound) {
                        game.resources.transitionSound.play();
                    }


                    if (game.resources.settings.showPersonalizedAds) {
                        personButtonToggle.getStyle().imageUp = disable;
                        game.resources.settings.showPersonalizedAds = false;
                    } else {
                        personButtonToggle.getStyle().imageUp = enable;
                        game.resources.settings.showPersonalizedAds = true;
                    }
                }
            });

            personButtonToggle.getImageCell().width(80);
            personButtonToggle.getImageCell().height(39);
            personButtonToggle.setSize(80, 39);

            final Cell pptButtonC3 = table.add(personButtonToggle);
            pptButtonC3.right();
            pptButtonC3.padBottom(40);
            pptButtonC3.row();
        }
    }

    /**
     * Callback for one bot name prompt. The index given to the constructor is 0 to 4 from the bot
     * names dialog. It is the key under which the cleaned name is stored in
     * settings.computerPlayerNames.
     */
    private class BotNameInput implements Input.TextInputListener{

        /**
         * Set once by the constructor. It serves both as the map key and as the number in the
         * fallback name.
         */
        int indx = 0;

        private BotNameInput(int index)
        {
            indx = index;
        }

        @Override
        public void input(String input) {
            // Unlike the filter for the player's own name, this one removes single characters
            // outside ASCII letters, digits and whitespace. Spaces are kept, and letters such as é
            // are dropped. For example, "R2-D2 unit" becomes "R2D2 unit".
            String expurgate = input.replaceAll("[^a-zA-Z0-9\\s]", "");
            // Then the name is cut to 8 characters: "R2D2 unit", which is 9 long, becomes "R2D2
            // uni".
            if (expurgate.length() > 8) //Max length
                expurgate = expurgate.substring(0, 8);

            // Because of trim(), input made only of spaces, or only of removed characters, counts
            // as empty. It then falls back to "Player " plus the index, for example "Player 2" for
            // index 2.
            if (expurgate.trim().length() == 0)
                expurgate = "Player " + indx;

            //Make first letter caps
            expurgate = expurgate.toLowerCase();
            // After lowercasing, only the first character is upper-cased. "R2D2 uni" ends as "R2d2
            // uni", and the fallback "Player 2" comes through unchanged.
            expurgate = expurgate.substring(0, 1).toUpperCase() + expurgate.substring(1);

            // put replaces any earlier name stored under the same index. Nothing is saved to
            // storage until Go Back.
            game.resources.settings.computerPlayerNames.put(indx,expurgate);
          }

        /**
         * Cancelling the prompt leaves the stored name as it was.
         */
        @Override
        public void canceled() {

        }
    }

    /*
     * Build Game Option rules
     */
    private void buildRuleOptions(Table table_r)
    {

        //Define status image/enable image btn
        TextureRegionDrawable disable = new TextureRegionDrawable(game.resources.settingsDisableBtn);
        // A second pair of toggle drawables, separate from the General page's pair. The toggles on
        // this page share it in the same way, each switching imageUp between the two.
        TextureRegionDrawable enable = new TextureRegionDrawable(game.resources.settingsEnableBtn);

        //============================THRESHOLD SCORE SETTING============================
        Label nickname = new Label("Game end/elimination Threshold Score", game.resources.skin, "dialogSecondaryTitleTextStyle");
        Label nnameDesc = new Label("Threshold score is the points where game ends or player gets eliminated (elimination mode). Available options are 50, 100 and 200", game.resources.skin, "generalLabelStyle");
        nnameDesc.setWrap(true);
        nnameDesc.setWidth(screenSize.contentWidth);

        Table labels = new Table();
        Cell nnCell = labels.add(nickname);
        nnCell.align(Align.left);
        nnCell.row();
        Cell nnDesc = labels.add(nnameDesc);
        nnDesc.width(screenSize.contentWidth);
        nnDesc.align(Align.left);

        Cell cell = table_r.add(labels);
        cell.expandX();
        cell.left();
        cell.padBottom(40);
        cell.width(screenSize.contentWidth);


        //Setup the edit btn
        ImageButton thresholdBtn = new ImageButton(new TextureRegionDrawable(game.resources.settingsEditBtn),
                new TextureRegionDrawable(game.resources.settingsEditPressedBtn));
        thresholdBtn.getImageCell().width(80);
        thresholdBtn.getImageCell().height(80);
        thresholdBtn.setSize(80,80);

        // Opens the centred threshold dialog. The value changes only from that dialog's three
        // buttons, and the row itself holds nothing.
        thresholdBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }

                //Create the dialog
                showThresholdScoreDialog();
            }
        });

        Cell trc_cell = table_r.add(thresholdBtn);
        trc_cell.right();
        trc_cell.padBottom(40);
        trc_cell.row();


        //===================================YANIV CALL NUMBER=====================================

        Label callno = new Label("Yaniv Call Number", game.resources.skin, "dialogSecondaryTitleTextStyle");
        Label cnameDesc = new Label("Upon reaching this number, players are allowed to call yaniv. Available options are 5, 7 and 11", game.resources.skin, "generalLabelStyle");
        cnameDesc.setWrap(true);
        cnameDesc.setWidth(screenSize.contentWidth);

        Table labels5 = new Table();
        Cell cnCell = labels5.add(callno);
        cnCell.align(Align.left);
        cnCell.row();
        Cell cnrDesc = labels5.add(cnameDesc);
        cnrDesc.width(screenSize.contentWidth);
        cnrDesc.align(Align.left);

        Cell cell5 = table_r.add(labels5);
        cell5.expandX();
        cell5.left();
        cell5.padBottom(40);
        cell5.width(screenSize.contentWidth);


        //Setup the edit btn
        ImageButton yanivcallBut = new ImageButton(new TextureRegionDrawable(game.resources.settingsEditBtn),
                new TextureRegionDrawable(game.resources.settingsEditPressedBtn));
        yanivcallBut.getImageCell().width(80);
        yanivcallBut.getImageCell().height(80);
        yanivcallBut.setSize(80,80);

        // Opens the centred dialog for the call number. Like the threshold row, this row stores
        // nothing itself.
        yanivcallBut.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }
                    //Create the dialog
                    showYanivCallNoDialog();

                }
        });

        final Cell ycallcell = table_r.add(yanivcallBut);
        ycallcell.right();
        ycallcell.padBottom(40);
        ycallcell.row();



        //===================================DEAL**** CARDS AT THE START=====================================

        Label ncratstart = new Label("Deal 7 Cards at the Start", game.resources.skin, "dialogSecondaryTitleTextStyle");
        Label ncardstart_desc = new Label("By default, 5 cards are dealt initially to each players. Switch on this option to deal 7 cards instead.", game.resources.skin, "generalLabelStyle");
        ncardstart_desc.setWrap(true);
        ncardstart_desc.setWidth(screenSize.contentWidth);

        Table labels6 = new Table();
        Cell n_6cr = labels6.add(ncratstart);
        n_6cr.align(Align.left);
        n_6cr.row();
        Cell ddd_6cr = labels6.add(ncardstart_desc);
        ddd_6cr.width(screenSize.contentWidth);
        ddd_6cr.align(Align.left);

        Cell cell_6crs = table_r.add(labels6);
        cell_6crs.expandX();
        cell_6crs.left();
        cell_6crs.padBottom(40);
        cell_6crs.width(screenSize.contentWidth);


        //Setup the enable/disable toggle btn
        final ImageButton toggle_6cards = new ImageButton(game.resources.settings.distributionCards == 7?enable : disable);
        toggle_6cards.getImageCell().width(80);
        toggle_6cards.getImageCell().height(39);
        toggle_6cards.setSize(80, 39);


        // distributionCards is treated as two states. A value of 7 shows as enabled, and any other
        // value shows as disabled. A tap while it is 7 sets 5, and a tap from any other value sets
        // 7. So a stored 6 would show as off and become 7 on the first tap.
        toggle_6cards.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }

                if (game.resources.settings.distributionCards == 7)
                {
                    toggle_6cards.getStyle().imageUp = disable;
                    game.resources.settings.distributionCards = 5;
                }
                else {
                    toggle_6cards.getStyle().imageUp = enable;
                    game.resources.settings.distributionCards = 7;
                }
            }
        });

        Cell tgText_6cards = table_r.add(toggle_6cards);
        tgText_6cards.right();
        tgText_6cards.padBottom(40);
        tgText_6cards.row();







        //===================================ACE QK=====================================

        Label ace = new Label("Use Ace at both Start and End of a Straight", game.resources.skin, "dialogSecondaryTitleTextStyle");
        Label ace_desc = new Label("By default, ace(A) card can be used as both low and high card in a straight(sequence): e.g, A-2-3 and Q-K-A." +
                " Switch off this option to make king(K) the highest card allowed in a straight.", game.resources.skin, "generalLabelStyle");
        ace_desc.setWrap(true);
        ace_desc.setWidth(screenSize.contentWidth);


        Table labels1 = new Table();
        Cell cac = labels1.add(ace);
        cac.align(Align.left);
        cac.row();
        Cell cac2 = labels1.add(ace_desc);
        cac2.width(screenSize.contentWidth);
        cac2.align(Align.left);

        Cell cell1 = table_r.add(labels1);
        cell1.expandX();
        cell1.left();
        cell1.padBottom(40);
        cell1.width(screenSize.contentWidth);


        //Setup the enable/disable toggle btn
        final ImageButton toggleAceBtn = new ImageButton(game.resources.settings.allowQKA ? enable : disable);
        toggleAceBtn.getImageCell().width(80);
        toggleAceBtn.getImageCell().height(39);
        toggleAceBtn.setSize(80, 39);


        // Flips settings.allowQKA with the same read, swap and write steps as the other toggles.
        toggleAceBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }


                if (game.resources.settings.allowQKA)
                {
                    toggleAceBtn.getStyle().imageUp = disable;
                    game.resources.settings.allowQKA = false;
                }
                else {
                    toggleAceBtn.getStyle().imageUp = enable;
                    game.resources.settings.allowQKA = true;
                }
            }
        });

        Cell tgText = table_r.add(toggleAceBtn);
        tgText.right();
        tgText.padBottom(40);
        tgText.row();

        //===================================FACE CARDS AT 10=====================================

        Label face = new Label("All Face Cards are valued at 10", game.resources.skin, "dialogSecondaryTitleTextStyle");
        Label faceDesc = new Label("By default, all face cards (J,Q,K) are valued at 10." +
                " Switch off this option to make face cards valued at their card number. i.e J-11, Q-12 and K-13", game.resources.skin, "generalLabelStyle");
        faceDesc.setWrap(true);
        faceDesc.setWidth(screenSize.contentWidth);

        Table labels2 = new Table();
        Cell face1 = labels2.add(face);
        face1.align(Align.left);
        face1.row();
        Cell face2 = labels2.add(faceDesc);
        face2.width(screenSize.contentWidth);
        face2.align(Align.left);

        Cell faceCell1 = table_r.add(labels2);
        faceCell1.expandX();
        faceCell1.left();
        faceCell1.padBottom(40);
        faceCell1.width(screenSize.contentWidth);


        //Setup the enable/disable toggle btn
        final ImageButton toggleFaceCardTen = new ImageButton(game.resources.settings.faceCardsValuedAtTen ? enable : disable);
        toggleFaceCardTen.getImageCell().width(80);
        toggleFaceCardTen.getImageCell().height(39);
        toggleFaceCardTen.setSize(80, 39);


        toggleFaceCardTen.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }

                // Flips settings.faceCardsValuedAtTen with the same steps.
                if (game.resources.settings.faceCardsValuedAtTen)
                {
                    toggleFaceCardTen.getStyle().imageUp = disable;
                    game.resources.settings.faceCardsValuedAtTen = false;
                }
                else {
                    toggleFaceCardTen.getStyle().imageUp = enable;
                    game.resources.settings.faceCardsValuedAtTen = true;
                }
            }
        });

        Cell frcTmCell = table_r.add(toggleFaceCardTen);
        frcTmCell.right();
        frcTmCell.padBottom(40);
        frcTmCell.row();


        //===================================PLAY WITH JOKER=====================================
        Label joker = new Label("Include Joker Cards in the Deck", game.resources.skin, "dialogSecondaryTitleTextStyle");
        Label joker_desc = new Label("By default, no joker cards are added in the deck. Switch on this option to add two joker cards in the deck", game.resources.skin, "generalLabelStyle");
        joker_desc.setWrap(true);
        joker_desc.setWidth(screenSize.contentWidth);

        Table particle = new Table();
        Cell partc = particle.add(joker);
        partc.align(Align.left);
        partc.row();
        Cell jokerdesc = particle.add(joker_desc);
        jokerdesc.width(screenSize.contentWidth);
        jokerdesc.align(Align.left);

        final Cell cellJoker = table_r.add(particle);
        cellJoker.expandX();
        cellJoker.left();
        cellJoker.padBottom(40);
        cellJoker.width(screenSize.contentWidth);


        //Setup the enable/disable toggle btn, or the locked btn (80x80) in the free version
        final ImageButton toggleJoker = game.resources.settings.playRole ? new ImageButton(game.resources.settings.playWithJokerCard ? enable : disable) :
                new ImageButton(new TextureRegionDrawable(game.resources.settingsLockedBtn));

        // When playRole is true, this is an 80x39 toggle over playWithJokerCard; otherwise it is
        // the 80x80 locked image. The height is chosen by the same playRole test in three places,
        // so they must change together. The unbraced if just below governs only the single addListener(...)
        // call that follows it; the else pairs with that if.
        toggleJoker.getImageCell().width(80);
        toggleJoker.getImageCell().height(game.resources.settings.playRole ? 39 : 80);
        toggleJoker.setSize(80, game.resources.settings.playRole ? 39 : 80);

        //Add the listener
        if(!game.resources.settings.playRole)
        toggleJoker.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }

                // The locked variant only plays the click and shows the upgrade alert.
                // settings.playWithJokerCard is not touched.
                showAlert("Only Available in Pro Version. Please upgrade");
            }
        });
        else{
            //Here joker is bound
            final ImageButton toggleRef = toggleJoker;
            toggleJoker.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    if (game.resources.settings.playSound) {
                        game.resources.transitionSound.play();
                    }

                    if (game.resources.settings.playWithJokerCard)
                    {
                        toggleRef.getStyle().imageUp = disable;
                        game.resources.settings.playWithJokerCard = false;
                    }
                    else {
                        toggleRef.getStyle().imageUp = enable;
                        game.resources.settings.playWithJokerCard = true;
                    }
                }
            });
        }

        Cell slSound = table_r.add(toggleJoker);
        slSound.right();
        slSound.padBottom(40);
        slSound.row();

        //===================================SLAP GAMEPLAY VARIATION=====================================
        Label slap = new Label("Enable Slap Down", game.resources.skin, "dialogSecondaryTitleTextStyle");
        Label slap_desc = new Label("Slap down is a gameplay variation which allows you to quickly discard a card you just drew from the deck. " +
                "You can only do this if the value of the card drawn is same as the one you originally discarded from hand.", game.resources.skin, "generalLabelStyle");
        slap_desc.setWrap(true);
        slap_desc.setWidth(screenSize.contentWidth);

        Table particle2 = new Table();
        Cell partc2 = particle2.add(slap);
        partc2.align(Align.left);
        partc2.row();
        Cell jokerdesc2 = particle2.add(slap_desc);
        jokerdesc2.width(screenSize.contentWidth);
        jokerdesc2.align(Align.left);

        final Cell cell2Joker = table_r.add(particle2);
        cell2Joker.expandX();
        cell2Joker.left();
        cell2Joker.padBottom(40);
        cell2Joker.width(screenSize.contentWidth);



        //Setup the enable/disable toggle btn
        final ImageButton slapEnableBut = game.resources.settings.playRole ? new ImageButton(game.resources.settings.allowSlapDown ? enable : disable):
                new ImageButton(new TextureRegionDrawable(game.resources.settingsLockedBtn));

        slapEnableBut.getImageCell().width(80);
        // The same three playRole tests as the joker row. The image, the size and the choice of
        // listener below must all follow the same test.
        slapEnableBut.getImageCell().height(game.resources.settings.playRole ? 39 : 80);
        slapEnableBut.setSize(80, game.resources.settings.playRole ? 39 : 80);


        if(!game.resources.settings.playRole) {
            slapEnableBut.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    if (game.resources.settings.playSound) {
                        game.resources.transitionSound.play();
                    }


                    showAlert("Only Available in Pro Version. Please upgrade");
                }
            });
        }
        else
        {
            final ImageButton slapReference = slapEnableBut;
            // Turning slap down on also opens the slap options dialog as soon as the flag is set,
            // so the time and pickup choices can be made at once. Turning it off changes only the
            // flag and opens nothing.
            slapEnableBut.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    if (game.resources.settings.playSound) {
                        game.resources.transitionSound.play();
                    }

                    //Check if enabling or disabling
                    if(game.resources.settings.allowSlapDown)
                    //Enabled, just disable it without asking
                    {
                        slapReference.getStyle().imageUp = disable;
                        game.resources.settings.allowSlapDown = false;
                    }
                    else
                    {
                        slapReference.getStyle().imageUp = enable;
                        game.resources.settings.allowSlapDown = true;

                        /*
                         * Show available slap options
                         */
                        showSlapDownOptions();
                    }

                }
            } );
        }


        Cell slapCl = table_r.add(slapEnableBut);
        slapCl.right();
        slapCl.padBottom(40);
        slapCl.row();


        //===================================PICK RANDOM CARD FROM DISCARDED STR======================================
        Label random = new Label("Allow to pick from middle of a Straight", game.resources.skin, "dialogSecondaryTitleTextStyle");
        Label random_desc = new Label("By default, a player is allowed to pick any cards from the discarded ones. " +
                "Switch off this option to only allow first and last cards of discarded straights(sequence) and sets.", game.resources.skin, "generalLabelStyle");
        random_desc.setWrap(true);
        random_desc.setWidth(screenSize.contentWidth);

        Table particle3 = new Table();
        Cell partc3 = particle3.add(random);
        partc3.align(Align.left);
        partc3.row();
        Cell jokerdesc3 = particle3.add(random_desc);
        jokerdesc3.width(screenSize.contentWidth);
        jokerdesc3.align(Align.left);

        final Cell randomsp = table_r.add(particle3);
        randomsp.expandX();
        randomsp.left();
        randomsp.padBottom(40);
        randomsp.width(screenSize.contentWidth);



        //Setup the enable/disable toggle btn
        final ImageButton randomPick = game.resources.settings.playRole ? new ImageButton(game.resources.settings.allowToPickFromMiddleOfSet ? enable : disable):
                new ImageButton(new TextureRegionDrawable(game.resources.settingsLockedBtn));

        randomPick.getImageCell().width(80);
        randomPick.getImageCell().height(game.resources.settings.playRole ? 39 : 80);
        randomPick.setSize(80, game.resources.settings.playRole ? 39 : 80);


        // Locked variant: it plays the click and shows the upgrade alert, and
        // settings.allowToPickFromMiddleOfSet keeps its value.
        if(!game.resources.settings.playRole) {
            randomPick.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    if (game.resources.settings.playSound) {
                        game.resources.transitionSound.play();
                    }

                    showAlert("Only Available in Pro Version. Please upgrade");
                }
            });
        }
        else
        {
            final ImageButton randomPickReference = randomPick;
            randomPick.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    if (game.resources.settings.playSound) {
                        game.resources.transitionSound.play();
                    }

                    //Check if enabling or disabling
                    if(game.resources.settings.allowToPickFromMiddleOfSet)
                    //Enabled, just disable it without asking
                    {
                        randomPickReference.getStyle().imageUp = disable;
                        game.resources.settings.allowToPickFromMiddleOfSet = false;
                    }
                    else
                    {
                        randomPickReference.getStyle().imageUp = enable;
                        game.resources.settings.allowToPickFromMiddleOfSet = true;
                    }
                }
            } );
        }


        Cell randomctgg = table_r.add(randomPick);
        randomctgg.right();
        randomctgg.padBottom(40);
        randomctgg.row();

        //===================================ELIMINATION BASED GAME======================================
        Label elimination = new Label("Elimination Mode", game.resources.skin, "dialogSecondaryTitleTextStyle");
        Label elimination_desc = new Label("By default, if any player reaches threshold score, game ends and the player with the lowest score is considered the winner. " +
                "Switch on this option to enable elimination based game where game continues until all except one players are eliminated.", game.resources.skin, "generalLabelStyle");
        elimination_desc.setWrap(true);
        elimination_desc.setWidth(screenSize.contentWidth);

        Table particlee = new Table();
        Cell partces = particlee.add(elimination);
        partces.align(Align.left);
        partces.row();
        Cell eliminatione = particlee.add(elimination_desc);
        eliminatione.width(screenSize.contentWidth);
        eliminatione.align(Align.left);

        final Cell eliminateCell = table_r.add(particlee);
        eliminateCell.expandX();
        eliminateCell.left();
        eliminateCell.padBottom(40);
        eliminateCell.width(screenSize.contentWidth);



        //Setup the enable/disable toggle btn
        final ImageButton elimButton = game.resources.settings.playRole ? new ImageButton(game.resources.settings.eliminiationBasedGame ? enable : disable):
                new ImageButton(new TextureRegionDrawable(game.resources.settingsLockedBtn));

        elimButton.getImageCell().width(80);
        elimButton.getImageCell().height(game.resources.settings.playRole ? 39 : 80);
        elimButton.setSize(80, game.resources.settings.playRole ? 39 : 80);


        // Same split for settings.eliminiationBasedGame. Without playRole, a tap only shows the
        // alert. With playRole, a tap flips the flag and the image.
        if(!game.resources.settings.playRole) {
            elimButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    if (game.resources.settings.playSound) {
                        game.resources.transitionSound.play();
                    }

                    showAlert("Only Available in Pro Version. Please upgrade");
                }
            });
        }
        else
        {
            final ImageButton elimimationReference = elimButton;
            elimButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    if (game.resources.settings.playSound) {
                        game.resources.transitionSound.play();
                    }

                    //Check if enabling or disabling
                    if(game.resources.settings.eliminiationBasedGame)
                    //Enabled, just disable it without asking
                    {
                        elimimationReference.getStyle().imageUp = disable;
                        game.resources.settings.eliminiationBasedGame = false;
                    }
                    else
                    {
                        elimimationReference.getStyle().imageUp = enable;
                        game.resources.settings.eliminiationBasedGame = true;
                    }
                }
            } );
        }


        Cell eliminateC2 = table_r.add(elimButton);
        eliminateC2.right();
        eliminateC2.padBottom(40);
        eliminateC2.row();


        //===================================CUT SCORE IN HALF======================================
        Label cut = new Label("Cut score in half if it reaches multiple of 50", game.resources.skin, "dialogSecondaryTitleTextStyle");
        Label cut_desc = new Label("With this option enabled, a player's score is cut into half if it reaches multiple of 50. i.e 50, 100, 150 and 200.", game.resources.skin, "generalLabelStyle");
        cut_desc.setWrap(true);
        cut_desc.setWidth(screenSize.contentWidth);

        Table particle4 = new Table();
        Cell cutc4 = particle4.add(cut);
        cutc4.align(Align.left);
        cutc4.row();
        Cell jokerdesc4 = particle4.add(cut_desc);
        jokerdesc4.width(screenSize.contentWidth);
        jokerdesc4.align(Align.left);

        final Cell cuttCell5 = table_r.add(particle4);
        cuttCell5.expandX();
        cuttCell5.left();
        cuttCell5.padBottom(40);
        cuttCell5.width(screenSize.contentWidth);



        //Setup the enable/disable toggle btn
        final ImageButton toggleMul50 = game.resources.settings.playRole ? new ImageButton(game.resources.settings.cutScoreinHalfinMultipleof50s ? enable : disable):
                new ImageButton(new TextureRegionDrawable(game.resources.settingsLockedBtn));

        toggleMul50.getImageCell().width(80);
        toggleMul50.getImageCell().height(game.resources.settings.playRole ? 39 : 80);
        toggleMul50.setSize(80, game.resources.settings.playRole ? 39 : 80);


        // Same split for settings.cutScoreinHalfinMultipleof50s. This is the last row of the
        // GamePlay page.
        if(!game.resources.settings.playRole) {
            toggleMul50.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    if (game.resources.settings.playSound) {
                        game.resources.transitionSound.play();
                    }

                    showAlert("Only Available in Pro Version. Please upgrade");
                }
            });
        }
        else
        {
            final ImageButton mul50Reference = toggleMul50;
            toggleMul50.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    if (game.resources.settings.playSound) {
                        game.resources.transitionSound.play();
                    }

                    //Check if enabling or disabling
                    if(game.resources.settings.cutScoreinHalfinMultipleof50s)
                    //Enabled, just disable it without asking
                    {
                        mul50Reference.getStyle().imageUp = disable;
                        game.resources.settings.cutScoreinHalfinMultipleof50s = false;
                    }
                    else
                    {
                        mul50Reference.getStyle().imageUp = enable;
                        game.resources.settings.cutScoreinHalfinMultipleof50s = true;
                    }
                }
            } );
        }


        Cell randomCcc3 = table_r.add(toggleMul50);
        randomCcc3.right();
        randomCcc3.padBottom(40);
        randomCcc3.row();
    }


    //Dialog Elements
    private Image backdrop;


    /*
     * BACK CARD DIALOG
     */
    private void showBackCardDialog()
    {
        //Init the dialog
        Dialog dialog = new Dialog("", game.resources.skin,"generalDialogStyle");
        // Full-screen dialog with its own title strip and Done button. It does not use the shared
        // backdrop. Tapping a tile writes settings.backCard at once, while
        // game.resources.loadBackCard applies the choice only when Done is tapped.
        dialog.setSize(screenSize.width,screenSize.height);
        dialog.setPosition(0,0);


        //Set background
        Actor backg = new Image(new NinePatchDrawable(game.resources.lightGreenBg));
        // Top 75-unit strip, the same height and drawable as the main header, so the dialog looks
        // like a screen of its own.
        backg.setPosition(0,screenSize.height - 75);
        backg.setSize(screenSize.width,75);
        dialog.addActor(backg);

        //Add title
        Label title = new Label("Select Back Card Style",game.resources.skin,"dialogTitleTextStyle");
        int title_offset = - 75 + 17;
        title.setPosition(0,title_offset + screenSize.height);
        title.setWidth(screenSize.width);
        title.setAlignment(Align.center);
        title.setColor(game.resources.titleColor);
        dialog.addActor(title);

        //Add the donestyle
        ImageTextButton.ImageTextButtonStyle donestyle = new ImageTextButton.ImageTextButtonStyle(new NinePatchDrawable(game.resources.lightBlackBg),
                null, null,game.resources.largeFont);
        // Done spans the full width at the bottom, in the same band where the main screen's tabs
        // sit.
        Actor done = new ImageTextButton("Done",donestyle);
        done.setSize(screenSize.width,75);
        done.setPosition(0,0);
        dialog.addActor(done);

        done.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }

                //Set the back card
                game.resources.loadBackCard(game.resources.settings.backCard);
                // loadBackCard runs before remove(), using whichever tile was chosen last. If no
                // tile was tapped, it reloads the current back card.
                dialog.remove();
            }
        });


        // One check icon is shared by all four tiles, and each tap moves it instead of creating a
        // new one. It is added after the tiles, so it draws on top of them.
        Image view = new Image(game.resources.selectedImage);
        view.setSize(45,45);



        /*
         * IMAGE TILES
         */
        float gap = (screenSize.height - 150) - 159 * 4;
        // gap splits the height left over, after the two 75-unit strips and the four 159-high
        // tiles, into five equal spaces. On a 1280-high layout that is (1280 - 150 - 636) / 5 =
        // 98.8, and on a 1440-high layout it is 130.8.
        gap /= 5;

        //Cyan Back card top
        Image topCard = new Image(game.resources.settingsBackcardCyanBtn);
        topCard.setSize(345,159);

        // x centres the 345-wide tile: (720 - 345) / 2 = 187.5 on a 720-wide layout.
        float x = (screenSize.width - 345)/2f;
        // Stage y grows upward, so this first tile, named topCard, is actually the lowest one: 75
        // + 98.8 = 173.8 on a 1280-high layout.
        float top_y = 75 + gap;

        topCard.setPosition(x,top_y);
        dialog.addActor(topCard);

        //Add on-click listener
        topCard.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Tapping the tile that is already chosen returns before the sound plays, so
                // nothing changes.
                if (game.resources.settings.backCard == 0)
                {
                    return; // ALREADY CYAN
                }

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }

                //Change the back card to Cyan
                game.resources.settings.backCard = 0;

                //Add done icon at the side
                view.setPosition(topCard.getX() + 150, topCard.getY() + 35);
            }
        });


        //Draw the text label
        Label topText = new Label("Cyan Back Card",game.resources.skin,"dialogSecondaryTitleTextStyle");
        // Each caption sits 5 units above its tile. The x offsets differ per caption to centre
        // texts of different lengths by hand.
        topText.setPosition(topCard.getX() + 71, topCard.getY() + 159 + 5);
        dialog.addActor(topText);


        //Draw the black and white card
        Image bwCard = new Image(game.resources.settingsBackcardGreyBtn);
        bwCard.setSize(345,159);

        float x1 = (screenSize.width - 345)/2f;
        // Each following tile sits one tile height plus one gap higher: 173.8 + 159 + 98.8 =
        // 431.6, and the next is at 689.4.
        float top_y1 = top_y + 159 + gap;

        bwCard.setPosition(x1,top_y1);
        dialog.addActor(bwCard);

        //Add on-click listener
        bwCard.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (game.resources.settings.backCard == 1)
                {
                    return; // ALREADY BLACK N WHITE
                }

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }

                //Change the back card
                game.resources.settings.backCard = 1;

                //Add done icon at the side
                view.setPosition(bwCard.getX() + 150, bwCard.getY() + 35);
            }
        });


        Label text2 = new Label("Black & White Back Card",game.resources.skin,"dialogSecondaryTitleTextStyle");
        text2.setPosition(bwCard.getX() + 15, bwCard.getY() + 159 + 5);
        dialog.addActor(text2);

        //Draw the green card
        Image mcard = new Image(game.resources.settingsBackcardGreenBtn);
        mcard.setSize(345,159);

        float x2 = (screenSize.width - 345)/2f;
        float top_y2 = top_y1 + 159 + gap;

        mcard.setPosition(x2,top_y2);
        dialog.addActor(mcard);

        //Add on-click listener
        mcard.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.backCard == 2)
                {
                    return; // ALREADY GREEN
                }

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }

                //Change the back card
                game.resources.settings.backCard = 2;

                //Add done icon at the side
                view.setPosition(mcard.getX() + 150, mcard.getY() + 35);
            }
        });


        Label text3 = new Label("Green Back Card",game.resources.skin,"dialogSecondaryTitleTextStyle");
        text3.setPosition(mcard.getX() + 65, mcard.getY() + 159 + 5);
        dialog.addActor(text3);


        //Red card
        Image ccard = new Image(game.resources.settingsBackcardRedBtn);
        ccard.setSize(345,159);

        float x3 = (screenSize.width - 345)/2f;
        // This tile is measured down from the top strip instead, yet it lands where the chain
        // would: 1280 - 75 - 159 - 98.8 = 947.2, which equals 689.4 + 159 + 98.8.
        float top_y3 = screenSize.height - 75 - 159 - gap;

        ccard.setPosition(x3,top_y3);
        dialog.addActor(ccard);

        //Add on-click listener
        ccard.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.backCard == 3)
                {
                    return; // ALREADY RED
                }

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }

                //Change the back card
                game.resources.settings.backCard = 3;

                //Add done icon at the side
                view.setPosition(ccard.getX() + 150, ccard.getY() + 35);
            }
        });


        Label text4 = new Label("Red Back Card",game.resources.skin,"dialogSecondaryTitleTextStyle");
        text4.setPosition(ccard.getX() + 80, ccard.getY() + 159 + 5);
        dialog.addActor(text4);



        //Setup the back card icon
        switch (game.resources.settings.backCard)
        {
            // Places the icon on the tile that matches the stored value when the dialog opens. The
            // offsets 150 and 35 put the 45-unit icon near the tile's middle: 150 + 22.5 = 172.5,
            // half of 345. A value outside 0 to 3 matches no case and leaves the icon at its
            // starting position.
            case 0: //Add done icon at the side
                view.setPosition(topCard.getX() + 150, topCard.getY() + 35); break;

            case 1: //Add done icon at the side
                view.setPosition(bwCard.getX() + 150, bwCard.getY() + 35); break;

            case 2: //Add done icon at the side
                view.setPosition(mcard.getX() + 150, mcard.getY() + 35); break;

            case 3: //Add done icon at the side
                view.setPosition(ccard.getX() + 150, ccard.getY() + 35); break;

        }

        dialog.addActor(view);
        dialog.invalidate();
        // Modal, so touches outside the dialog do not reach the settings page beneath it while it
        // is open.
        dialog.setModal(true);
        dialog.setMovable(false);
        dialog.setResizable(false);

        // Added after everything else on the stage, so it draws over the pages and tabs and covers
        // the whole screen.
        stage.addActor(dialog);
    }

    /*
     *  CARD PACK STYLE DIALOG
     */
    private void showCardPackDialog()
    {
        //Init the dialog
        Dialog dialog = new Dialog("", game.resources.skin,"generalDialogStyle");
        // Full-screen dialog with two tiles, classic above poker, sharing one check icon. It is
        // built in the same way as the back card dialog.
        dialog.setSize(screenSize.width,screenSize.height);
        dialog.setPosition(0,0);


        //Set background
        Actor backg = new Image(new NinePatchDrawable(game.resources.lightGreenBg));
        backg.setPosition(0,screenSize.height - 75);
        backg.setSize(screenSize.width,75);
        dialog.addActor(backg);

        //Add title
        Label title = new Label("Select Card Pack Style",game.resources.skin,"dialogTitleTextStyle");
        int title_offset = - 75 + 17;
        title.setPosition(0,title_offset + screenSize.height);
        title.setWidth(screenSize.width);
        title.setAlignment(Align.center);
        title.setColor(game.resources.titleColor);
        dialog.addActor(title);

        //Add the donestyle
        ImageTextButton.ImageTextButtonStyle donestyle = new ImageTextButton.ImageTextButtonStyle(new NinePatchDrawable(game.resources.lightBlackBg),
                null, null,game.resources.largeFont);
        Actor done = new ImageTextButton("Done",donestyle);
        done.setSize(screenSize.width,75);
        done.setPosition(0,0);
        dialog.addActor(done);

        done.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }


                // The card pack is applied through loadCardsPack only on Done. Tile taps just set
                // settings.cardPack.
                int current = game.resources.settings.cardPack;
                //Load the card pack
                game.resources.loadCardsPack(current);
                dialog.remove();
            }
        });

        //IMAGES
        Image view = new Image(game.resources.selectedImage);
        view.setSize(45,45);

        //Poker Cards
        Image pokerCard = new Image(game.resources.settingsCardsPokerBtn);
        pokerCard.setSize(345,159);


        float x = (screenSize.width - 345)/2f;
        // 459 is the height of the pair of tiles: poker's 159 plus the 300 that classic is raised
        // by. Halving what is left centres the pair vertically: (1280 - 459) / 2 = 410.5, so
        // classic spans 710.5 to 869.5.
        float height = screenSize.height - 459;
        height /= 2;

        pokerCard.setPosition(x,height);
        dialog.addActor(pokerCard);

        pokerCard.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {


                if (game.resources.settings.cardPack == 1)
                {
                    return; // ALREADY POKER
                }

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }


                game.resources.settings.cardPack = 1;
                view.setPosition(pokerCard.getX() + 150, pokerCard.getY() + 35);
            }
        });

        //Draw the text
        Label text1 = new Label("Poker Cards",game.resources.skin,"dialogSecondaryTitleTextStyle");
        text1.setPosition(pokerCard.getX() + 95, pokerCard.getY() + 159 + 5);
        dialog.addActor(text1);

        //Classic Cards
        Image classic = new Image(game.resources.settingsCardsClassicBtn);
        classic.setSize(345,159);
        // Classic sits 300 above poker. That leaves 300 - 159 = 141 units between the top of poker
        // and the bottom of classic, which holds poker's caption.
        classic.setPosition(x,pokerCard.getY()+300);
        dialog.addActor(classic);

        classic.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.cardPack == 0)
                {
                    return; // ALREADY CLASSICAL
                }

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }


                game.resources.settings.cardPack = 0;
                view.setPosition(classic.getX() + 150, classic.getY() + 35);
            }
        });

        //Draw the text
        Label text2 = new Label("Classic Cards",game.resources.skin,"dialogSecondaryTitleTextStyle");
        text2.setPosition(classic.getX() + 85, classic.getY() + 159 + 5);
        dialog.addActor(text2);



        //adding the correct icon
        switch (game.resources.settings.cardPack)
        {
            // Only the values 0 and 1 are handled. Any other stored value leaves the icon at its
            // starting position until a tile is tapped.
            case 0: //CLASSIC
                view.setPosition(classic.getX() + 150, classic.getY() + 35); break;


            case 1://POKER
                view.setPosition(pokerCard.getX() + 150,
                        pokerCard.getY() + 35); break;

        }

        //Set the done icon
         dialog.addActor(view);


        dialog.invalidate();
        dialog.setModal(true);
        dialog.setMovable(false);
        dialog.setResizable(false);

        stage.addActor(dialog);
    }

    /*
     * BOT NAMES DIALOG
     */
    private void showBotNamesEditDialog()
    {
        //Init the dialog
        Dialog dialog = new Dialog("", game.resources.skin,"generalDialogStyle");
        // Fixed 560x700 dialog, centred by integer division. On 720x1280 its corner is at (80,
        // 290), and on 1080x1440 it is at (260, 370).
        dialog.setSize(560,700);
        dialog.setPosition((screenSize.width - 560)/2, (screenSize.height - 700)/2);


        //Set background
        Actor backg = new Image(new NinePatchDrawable(game.resources.lightGreenBg));
        // The title strip covers the top 75 units of the 700-high dialog, from y 625 to 700. The
        // title at 643 sits 18 units above the strip's bottom.
        backg.setPosition(0,625);
        backg.setSize(560,75);
        dialog.addActor(backg);

        //Add title
        Label title = new Label("Edit Bot Player Names",game.resources.skin,"dialogTitleTextStyle");
        title.setPosition(0,625 + 18);
        title.setWidth(560);
        title.setAlignment(Align.center);
        dialog.addActor(title);
        title.setColor(game.resources.titleColor);

        //Make a table with names
        //Dialog table
        Table dTable = new Table();
        dTable.top();
        dTable.left();
        dTable.setPosition(20,610);

        dialog.addActor(dTable);


        //Adding Options to the dialog
        Cell playerOptionC1 = dTable.add(new Label("Computer Player 1 Name",
                game.resources.skin,"dialogSecondaryTitleTextStyle"));
        playerOptionC1.align(Align.left);
        // 440 is 560 minus the 80-wide edit button and 40 for margins, so a label and its button
        // together fill 520 of the dialog's width.
        playerOptionC1.width(560 - 80 - 40);
        playerOptionC1.padBottom(30);


        //Edit button for the bot name
        ImageButton computerBot1 = new ImageButton(new TextureRegionDrawable(game.resources.settingsEditBtn),
                new TextureRegionDrawable(game.resources.settingsEditPressedBtn));
        computerBot1.getImageCell().width(80);
        computerBot1.getImageCell().height(80);
        computerBot1.setSize(80,80);
        // Each button opens a prompt seeded with the name now stored under its index. The number
        // in each label is one more than the index, so "Computer Player 1" edits index 0 and
        // "Computer Player 5" edits index 4.
        computerBot1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }

                // A fresh BotNameInput is made on each tap and carries the index to the callback,
                // so the five prompts never share state.
                Gdx.input.getTextInput(new BotNameInput(0),
                        "Enter 1st Bot Name" + "," + " Maximum 8 characters",
                        game.resources.settings.computerPlayerNames.get(0) ,"");
            }
        });

        final Cell cCell1 = dTable.add(computerBot1);
        cCell1.right();
        cCell1.padBottom(30);
        cCell1.row();


        //Adding Options to the dialog
        Cell playerOptionC2 = dTable.add(new Label("Computer Player 2 Name",
                game.resources.skin,"dialogSecondaryTitleTextStyle"));
        playerOptionC2.align(Align.left);
        playerOptionC2.width(560 - 80 - 40);
        playerOptionC2.padBottom(30);


        //Edit button for the bot name
        ImageButton computerBot2 = new ImageButton(new TextureRegionDrawable(game.resources.settingsEditBtn),
                new TextureRegionDrawable(game.resources.settingsEditPressedBtn));
        computerBot2.getImageCell().width(80);
        computerBot2.getImageCell().height(80);
        computerBot2.setSize(80,80);
        computerBot2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }

                Gdx.input.getTextInput(new BotNameInput(1),
                        "Enter 2st Bot Name" + "," + " Maximum 8 characters",
                        game.resources.settings.computerPlayerNames.get(1) ,"");
            }
        });

        final Cell cCell2 = dTable.add(computerBot2);
        cCell2.right();
        cCell2.padBottom(30);
        cCell2.row();


        //Adding Options to the dialog
        Cell playerOptionC3 = dTable.add(new Label("Computer Player 3 Name",
                game.resources.skin,"dialogSecondaryTitleTextStyle"));
        playerOptionC3.align(Align.left);
        playerOptionC3.width(560 - 80 - 40);
        playerOptionC3.padBottom(30);


        //Edit button for the bot name
        ImageButton computerBot3 = new ImageButton(new TextureRegionDrawable(game.resources.settingsEditBtn),
                new TextureRegionDrawable(game.resources.settingsEditPressedBtn));
        computerBot3.getImageCell().width(80);
        computerBot3.getImageCell().height(80);
        computerBot3.setSize(80,80);
        computerBot3.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }

                Gdx.input.getTextInput(new BotNameInput(2),
                        "Enter 3rd Bot Name" + "," + " Maximum 8 characters",
                        game.resources.settings.computerPlayerNames.get(2) ,"");
            }
        });

        final Cell cCell3 = dTable.add(computerBot3);
        cCell3.right();
        cCell3.padBottom(30);
        cCell3.row();


        //Adding Options to the dialog
        Cell playerOptionC4 = dTable.add(new Label("Computer Player 4 Name",
                game.resources.skin,"dialogSecondaryTitleTextStyle"));
        playerOptionC4.align(Align.left);
        playerOptionC4.width(560 - 80 - 40);
        playerOptionC4.padBottom(30);


        //Edit button for the bot name
        ImageButton computerBot4 = new ImageButton(new TextureRegionDrawable(game.resources.settingsEditBtn),
                new TextureRegionDrawable(game.resources.settingsEditPressedBtn));
        computerBot4.getImageCell().width(80);
        computerBot4.getImageCell().height(80);
        computerBot4.setSize(80,80);
        computerBot4.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }

                Gdx.input.getTextInput(new BotNameInput(3),
                        "Enter 4th Bot Name" + "," + " Maximum 8 characters",
                        game.resources.settings.computerPlayerNames.get(3) ,"");
            }
        });

        final Cell cCell4 = dTable.add(computerBot4);
        cCell4.right();
        cCell4.padBottom(30);
        cCell4.row();


        //Adding Options to the dialog
        Cell playerOptionC5 = dTable.add(new Label("Computer Player 5 Name",
                game.resources.skin,"dialogSecondaryTitleTextStyle"));
        playerOptionC5.align(Align.left);
        playerOptionC5.width(560 - 80 - 40);


        //Edit button for the bot name
        ImageButton computerBot5 = new ImageButton(new TextureRegionDrawable(game.resources.settingsEditBtn),
                new TextureRegionDrawable(game.resources.settingsEditPressedBtn));
        computerBot5.getImageCell().width(80);
        computerBot5.getImageCell().height(80);
        computerBot5.setSize(80,80);
        computerBot5.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }

                Gdx.input.getTextInput(new BotNameInput(4),
                        "Enter 5th Bot Name" + "," + " Maximum 8 characters",
                        game.resources.settings.computerPlayerNames.get(4) ,"");
            }
        });

        final Cell cCell5 = dTable.add(computerBot5);
        cCell5.right();



        //Add done button
        Actor done = new ImageTextButton("Done", game.resources.skin,"dialogBottomImageBtnStyle");
        // Done covers the bottom 75 units across the dialog's full width, the same strip used by
        // every centred dialog.
        done.setSize(560,75);
        done.setPosition(0,0);
        dialog.addActor(done);

        done.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }


                // Both the dialog and the shared backdrop are removed. The backdrop stays in its
                // field, so the next centred dialog can add it to the stage again.
                dialog.remove();

                //Destroy backdrop
                backdrop.remove();
            }
        });

        dialog.invalidate();
        dialog.setModal(true);
        dialog.setMovable(false);
        dialog.setResizable(false);

        //Add Backdrop and then add dialog
        stage.addActor(backdrop);
        // The backdrop was added to the stage just before this line, so it draws under the dialog
        // and over the page.
        stage.addActor(dialog);
    }

    /*
     * CUSTOM DISCARDED CARD SIZE
     */
    private void configureDiscardedCardsSize()
    {
        //Init the dialog
        Dialog dialog = new Dialog("", game.resources.skin,"generalDialogStyle");
        dialog.setSize(560,700);
        dialog.setPosition((screenSize.width - 560)/2, (screenSize.height - 700)/2);


        //Set background
        Actor backg = new Image(new NinePatchDrawable(game.resources.lightGreenBg));
        backg.setPosition(0,625);
        backg.setSize(560,75);
        dialog.addActor(backg);

        //Add title
        Label title = new Label("Configure Discarded Card's Size",game.resources.skin,"dialogTitleTextStyle");
        title.setPosition(0,625 + 18);
        title.setWidth(560);
        title.setAlignment(Align.center);
        dialog.addActor(title);
        title.setColor(game.resources.titleColor);

        Label slide = new Label("Drag the Slider to Change Size",game.resources.skin,"dialogSecondaryTitleTextStyle");
        dialog.addActor(slide);
        slide.setWidth(560);
        slide.setAlignment(Align.center);
        slide.setPosition(0, 570);


        Actor logo = new Image(game.resources.yanivLogoForSlider);
        logo.setSize(320,320);
        // The logo is centred horizontally, (560 - 320) / 2 = 120, and spans y 190 to 510 behind
        // the card preview.
        logo.setPosition(120,190);
        dialog.addActor(logo);


        //Preview card scaled by the current ratio
        float default_card_size = game.resources.settings.tableCardSizeRatio;
        // The preview uses texture 31 of the current card pack, drawn at 114x159 times the stored
        // ratio. At a ratio of 0.8 it is 91.2 x 127.2.
        final Actor card = new Image(game.resources.cardsPack.cardTextures.get(31));
        card.setSize(114*default_card_size,159*default_card_size);
        // Horizontal centring depends on card.getWidth() being read after the rescale on the line above.
        // The listener repeats the same two steps in the same order.
        card.setPosition((560 - card.getWidth())/2, 560 - 230);
        dialog.addActor(card);


        // create a Slider and modify some of its properties
        Slider.SliderStyle sliderStyle = new Slider.SliderStyle(new NinePatchDrawable(game.resources.greenBg),
                new TextureRegionDrawable(game.resources.spadesImage));

        // The range is 0.6 to 1 in steps of 0.05, laid out horizontally. The slider sits at its
        // minimum until setValue is called below.
        final Slider slider = new Slider(0.6f, 1, 0.05f, false, sliderStyle);

        // Every change resizes and recentres the preview and writes the ratio into settings
        // straight away, so no Done step is needed for it. At 0.8 the card is 91.2 wide and its x
        // is (560 - 91.2) / 2 = 234.4.
        slider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {

                float value = slider.getValue();
                card.setSize(114*value,159*value);
                card.setPosition((560 - card.getWidth())/2, 560 - 230);
                game.resources.settings.tableCardSizeRatio =value;
                Gdx.app.log("SettingsScreen", "Data is "+ value);
            }
        });
        slider.setWidth(400);

        // A width of 400 at x 80 centres the slider: (560 - 400) / 2 = 80.
        slider.setPosition(80, 110);
        // This runs after the listener is attached. When the stored ratio differs from the
        // slider's starting value, setValue fires a change event, and the preview and stored ratio
        // go through the same path as a drag.
        slider.setValue(default_card_size);
        dialog.addActor(slider);


        //Add done button
        Actor done = new ImageTextButton("Done", game.resources.skin,"dialogBottomImageBtnStyle");
        done.setSize(560,75);
        done.setPosition(0,0);
        dialog.addActor(done);

        done.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }

                dialog.remove();

                //Destroy backdrop
                backdrop.remove();
            }
        });

        dialog.invalidate();
        dialog.setModal(true);
        dialog.setMovable(false);
        dialog.setResizable(false);

        //Add Backdrop and then add dialog
        stage.addActor(backdrop);
        stage.addActor(dialog);
    }

    /*
     * GAME TABLE THEMES
     */
    private void showThemeDialog()
    {
        //Init the dialog
        Dialog dialog = new Dialog("", game.resources.skin,"generalDialogStyle");
        // Full-screen dialog with four 270x480 tiles in two columns and two rows, plus one shared
        // check icon. Tapping a tile writes settings.themePack.
        dialog.setSize(screenSize.width,screenSize.height);
        dialog.setPosition(0,0);


        //Set background
        Actor backg = new Image(new NinePatchDrawable(game.resources.lightGreenBg));
        backg.setPosition(0,screenSize.height - 75);
        backg.setSize(screenSize.width,75);
        dialog.addActor(backg);

        //Add title
        Label title = new Label("Select Game Table theme",game.resources.skin,"dialogTitleTextStyle");
        int title_offset = - 75 + 17;
        title.setPosition(0,title_offset + screenSize.height);
        title.setWidth(screenSize.width);
        title.setAlignment(Align.center);
        title.setColor(game.resources.titleColor);
        dialog.addActor(title);

        //Add the donestyle
        ImageTextButton.ImageTextButtonStyle donestyle = new ImageTextButton.ImageTextButtonStyle(new NinePatchDrawable(game.resources.lightBlackBg),
                null, null,game.resources.largeFont);
        Actor done = new ImageTextButton("Done",donestyle);
        done.setSize(screenSize.width,75);
        done.setPosition(0,0);
        dialog.addActor(done);

        done.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }


                // The theme is applied through loadTheme only on Done. Tile taps just set
                // settings.themePack.
                int current = game.resources.settings.themePack;
                //Load the theme pack
                game.resources.loadTheme(current);
                dialog.remove();
            }
        });

        //IMAGES
        Image view = new Image(game.resources.selectedImage);
        view.setSize(45,45);

        //green, blue, dark && grey
        int vheight = 960;
        // Two 270-wide columns take 540 of the width, and width_division splits the rest into
        // three equal gaps. On a 720-wide layout each gap is (720 - 540) / 3 = 60, giving columns
        // at x 60 and 390.
        int hwidth = screenSize.width - 540;


        float width_division = hwidth/3f;
        // 960 is two 480-high rows. What is left after both 75-unit strips is split into three:
        // (1280 - 75 - 960 - 75) / 3 = 56.67, or 110 on a 1440-high layout.
        float height_division = (screenSize.height - 75 - vheight - 75)/3f;


        /*
         * DARK THEME CARD
         */
        Image darkCard = new Image(game.resources.blackThemeBtn);
        darkCard.setSize(270,480);

        float x1 = width_division;
        //Bottom row and top row
        float y2 = 75 + height_division;
        // The bottom row is at 75 + 56.67 = 131.67, and the top row is one tile plus one gap
        // higher at 668.33. Its top edge at 1148.33 leaves 56.67 below the title strip.
        float y1 = y2 + 480 + height_division;

        darkCard.setPosition(x1,y1);
        dialog.addActor(darkCard);

        darkCard.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.themePack == 0)
                {
                    return; // ALREADY DARK
                }

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }


                game.resources.settings.themePack = 0;
                // Icon offsets of 113 and 102 place it near the tile's centre: 113 + 22.5 = 135.5,
                // close to half of 270.
                view.setPosition(darkCard.getX() + 113, darkCard.getY() + 102);
            }
        });

        //Draw the text
        Label text1 = new Label("Dark Theme",game.resources.skin,"dialogSecondaryTitleTextStyle");
        text1.setPosition(darkCard.getX() + 58, darkCard.getY() + 480 + 5);
        dialog.addActor(text1);


        /*
         * BLUE THEME CARD
         */
        Image blueCard = new Image(game.resources.blueThemeBtn);
        blueCard.setSize(270,480);
        blueCard.setPosition(width_division,y2);
        dialog.addActor(blueCard);

        blueCard.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.themePack == 3)
                {
                    return; // already blue
                }

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }


                game.resources.settings.themePack = 3;
                view.setPosition(blueCard.getX() + 113, blueCard.getY() + 102);
            }
        });

        //Draw the text
        Label text2 = new Label("Blue Theme",game.resources.skin,"dialogSecondaryTitleTextStyle");
        text2.setPosition(blueCard.getX() + 59, blueCard.getY() + 480 + 5);
        dialog.addActor(text2);


        /*
         * GREEN THEME CARD
         */
        Image gCard = new Image(game.resources.greenThemeBtn);
        gCard.setSize(270,480);
        // Right column: 60 + 270 + 60 = 390 on a 720-wide layout, ending at 660 with a 60-unit gap
        // on the right.
        gCard.setPosition(width_division + 270 + width_division,y1);
        dialog.addActor(gCard);

        gCard.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.themePack == 1)
                {
                    return; // already green
                }

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }


                game.resources.settings.themePack = 1;
                view.setPosition(gCard.getX() + 113, gCard.getY() + 102);
            }
        });

        //Draw the text
        Label text3 = new Label("Green Theme",game.resources.skin,"dialogSecondaryTitleTextStyle");
        text3.setPosition(gCard.getX() + 48, gCard.getY() + 480 + 5);
        dialog.addActor(text3);



        /*
         * LIGHT THEME CARD
         */
        Image gCard2 = new Image(game.resources.greyThemeBtn);
        gCard2.setSize(270,480);
        gCard2.setPosition(width_division + 270 + width_division,y2);
        dialog.addActor(gCard2);

        gCard2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.themePack == 2)
                {
                    return; // already grey
                }

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }


                game.resources.settings.themePack = 2;
                view.setPosition(gCard2.getX() + 113, gCard2.getY() + 102);
            }
        });

        //Draw the text
        Label text4 = new Label("Light Theme",game.resources.skin,"dialogSecondaryTitleTextStyle");
        text4.setPosition(gCard2.getX() + 56, gCard2.getY() + 480 + 5);
        dialog.addActor(text4);



        //SETUP THE VIEW ICON
        //adding the correct icon
        switch (game.resources.settings.themePack)
        {
            // This maps stored codes to tiles, here and in the tap handlers: 0 is dark, 1 green, 2
            // the grey tile captioned Light Theme, and 3 blue. Any other value leaves the icon at
            // its starting position.
            case 0: //DARK
                view.setPosition(darkCard.getX() + 113, darkCard.getY() + 102); break;


            case 1://green
                view.setPosition(gCard.getX() + 113,
                        gCard.getY() + 102); break;

            case 2: //GREY
                view.setPosition(gCard2.getX() + 113, gCard2.getY() + 102); break;

            case 3: //blue
                view.setPosition(blueCard.getX() + 113,
                        blueCard.getY() + 102); break;

        }

        dialog.addActor(view);
        dialog.invalidate();
        dialog.setModal(true);
        dialog.setMovable(false);
        dialog.setResizable(false);

        stage.addActor(dialog);
    }

    /*
     * THRESHOLD SCORE
     */
    private void showThresholdScoreDialog()
    {

        //Init the dialog
        Dialog dialog = new Dialog("", game.resources.skin,"generalDialogStyle");
        dialog.setSize(560,700);
        dialog.setPosition((screenSize.width - 560)/2, (screenSize.height - 700)/2);


        //Set background
        Actor backg = new Image(new NinePatchDrawable(game.resources.lightGreenBg));
        backg.setPosition(0,625);
        backg.setSize(560,75);
        dialog.addActor(backg);

        //Add title
        Label title = new Label("Select Game End Threshold",game.resources.skin,"dialogTitleTextStyle");
        title.setPosition(0,625 + 18);
        title.setWidth(560);
        title.setAlignment(Align.center);
        dialog.addActor(title);
        title.setColor(game.resources.titleColor);


        //Add the selected image
        Image view = new Image(game.resources.selectedImage);
        view.setSize(45,45);

        //Add default
        int threshold = game.resources.settings.endGameThreshold;
        // Only 50, 100 and 200 place the icon. Any other stored value leaves it at its starting
        // position until a button is tapped.
        if (threshold == 50)
        {
            // The icon's y is the button's y plus 7, which centres a 45-high icon on a 60-high
            // button to within half a unit, since (60 - 45) / 2 = 7.5. x = 440 puts it just right
            // of the button's edge at 130 + 300 = 430.
            view.setPosition(440,447);
        }
        else if (threshold == 100)
        {
            //Place the image to a new location
            view.setPosition(440,327);
        }
        else if (threshold == 200)
        {
            //Place the image to a new location
            view.setPosition(440,207);
        }

        dialog.addActor(view);

        //Add the fifty button
        Actor q50 = new TextButton("Fifty",
                game.resources.skin,"generalTextButtonStyle");
        q50.setSize(300,60);
        q50.setPosition(130,440);
        // Each button writes its value into settings and moves the icon at once. Done only closes
        // the dialog and removes the backdrop.
        q50.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }


                //Store the threshold
                game.resources.settings.endGameThreshold = 50;

                //Add done here
                view.setPosition(440, 447);
            }
        });

        //Add the one hundred button
        Actor q100 = new TextButton("One Hundred",
                game.resources.skin,"generalTextButtonStyle");
        q100.setSize(300,60);
        q100.setPosition(130,320);
        q100.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }


                //Store the threshold
                game.resources.settings.endGameThreshold = 100;

                //Add done here
                view.setPosition(440, 327);
            }
        });

        //Add the two hundred button
        Actor q200 = new TextButton("Two Hundred",
                game.resources.skin,"generalTextButtonStyle");
        q200.setSize(300,60);
        q200.setPosition(130,200);
        q200.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }


                //Store the threshold
                game.resources.settings.endGameThreshold = 200;

                //Add done here
                view.setPosition(440, 207);
            }
        });


        dialog.addActor(q50);
        dialog.addActor(q100);
        dialog.addActor(q200);

        //Add done button
        Actor done = new ImageTextButton("Done", game.resources.skin,"dialogBottomImageBtnStyle");
        done.setSize(560,75);
        done.setPosition(0,0);
        dialog.addActor(done);

        done.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }


                dialog.remove();

                //Destroy backdrop
                backdrop.remove();
            }
        });

        dialog.invalidate();
        dialog.setModal(true);
        dialog.setMovable(false);
        dialog.setResizable(false);

        //Add Backdrop and then add dialog
        stage.addActor(backdrop);
        stage.addActor(dialog);
    }

    /*
     * YANIV CALL NO
     */
    private void showYanivCallNoDialog()
    {

        //Init the dialog
        Dialog dialog = new Dialog("", game.resources.skin,"generalDialogStyle");
        dialog.setSize(560,700);
        dialog.setPosition((screenSize.width - 560)/2, (screenSize.height - 700)/2);


        //Set background
        Actor backg = new Image(new NinePatchDrawable(game.resources.lightGreenBg));
        backg.setPosition(0,625);
        backg.setSize(560,75);
        dialog.addActor(backg);

        //Add title
        Label title = new Label("Select Yaniv Call Number",game.resources.skin,"dialogTitleTextStyle");
        title.setPosition(0,625 + 18);
        title.setWidth(560);
        title.setAlignment(Align.center);
        dialog.addActor(title);
        title.setColor(game.resources.titleColor);


        //Add the selected image
        Image view = new Image(game.resources.selectedImage);
        view.setSize(45,45);

        //Add default
        int threshold = game.resources.settings.yanivCallNumber;
        // Same layout and icon positions as the threshold dialog, keyed here by 5, 7 and 11. The
        // local named threshold holds settings.yanivCallNumber in this dialog.
        if (threshold == 5)
        {
            view.setPosition(440,447);
        }
        else if (threshold == 7)
        {
            //Place the image to a new location
            view.setPosition(440,327);
        }
        else if (threshold == 11)
        {
            //Place the image to a new location
            view.setPosition(440,207);
        }

        dialog.addActor(view);

        //Add the five button
        Actor q5 = new TextButton("Five",
                game.resources.skin,"generalTextButtonStyle");
        q5.setSize(300,60);
        q5.setPosition(130,440);
        q5.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }


                //Store the call number
                game.resources.settings.yanivCallNumber = 5;

                //Add done here
                view.setPosition(440, 447);
            }
        });

        //Add the seven button
        Actor q7 = new TextButton("Seven",
                game.resources.skin,"generalTextButtonStyle");
        q7.setSize(300,60);
        q7.setPosition(130,320);
        q7.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }


                //Store the call number
                game.resources.settings.yanivCallNumber = 7;

                //Add done here
                view.setPosition(440, 327);
            }
        });

        //Add the eleven button
        Actor q11 = new TextButton("Eleven",
                game.resources.skin,"generalTextButtonStyle");
        q11.setSize(300,60);
        q11.setPosition(130,200);
        q11.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }


                //Store the call number
                game.resources.settings.yanivCallNumber = 11;

                //Add done here
                view.setPosition(440, 207);
            }
        });


        dialog.addActor(q5);
        dialog.addActor(q7);
        dialog.addActor(q11);

        //Add done button
        Actor done = new ImageTextButton("Done", game.resources.skin,"dialogBottomImageBtnStyle");
        done.setSize(560,75);
        done.setPosition(0,0);
        dialog.addActor(done);

        done.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }


                dialog.remove();

                //Destroy backdrop
                backdrop.remove();
            }
        });

        dialog.invalidate();
        dialog.setModal(true);
        dialog.setMovable(false);
        dialog.setResizable(false);

        //Add Backdrop and then add dialog
        stage.addActor(backdrop);
        stage.addActor(dialog);
    }


    /*
     * SLAP DOWN OPTIONS
     */
    private void showSlapDownOptions()
     {

        //Init the dialog
        Dialog dialog = new Dialog("", game.resources.skin,"generalDialogStyle");
        dialog.setSize(560,700);
        dialog.setPosition((screenSize.width - 560)/2, (screenSize.height - 700)/2);


        //Set background
        Actor backg = new Image(new NinePatchDrawable(game.resources.lightGreenBg));
        backg.setPosition(0,625);
        backg.setSize(560,75);
        dialog.addActor(backg);

        //Add title
        Label title = new Label("Additional options for Slap Down",game.resources.skin,"dialogTitleTextStyle");
        title.setPosition(0,625 + 18);
        title.setWidth(560);
        title.setAlignment(Align.center);
        dialog.addActor(title);
        title.setColor(game.resources.titleColor);


        //Add the selected image
        Image view = new Image(game.resources.selectedImage);
        view.setSize(45,45);

        //Add default slap
        int threshold = game.resources.settings.slapDownTime;
        // The icon goes below the chosen time button at y 380. Any value other than 2, 3 or 5
        // leaves it at its starting position.
        if (threshold == 2)
        {
            // x = 80 is the Two button's centre minus half the icon: 27.5 + 75 - 22.5 = 80. The
            // Three icon's 257.5 follows the same way from 205.
            view.setPosition(80,380);
        }
        else if (threshold == 3)
        {
            //Place the image to a new location
            view.setPosition(257.5f,380);
        }
        else if (threshold == 5)
        {
            //Place the image to a new location
            view.setPosition(428.5f,380);
        }

        dialog.addActor(view);

        //TIME SECTION

        //Add time label
        Label timelabel = new Label("Maximum Time Allowed for the Player to trigger Slap Down (Seconds)",game.resources.skin,"dialogSecondaryTitleTextStyle");
        // Both wrapped labels are 540 wide, with 10 units on each side. Their y values of 540 and
        // 270 place them above their own button rows.
        timelabel.setPosition(10,625 - 85);
        timelabel.setWidth(560 - 20);
        timelabel.setAlignment(Align.center);
        timelabel.setWrap(true);
        dialog.addActor(timelabel);


        //Add the slap two button
        Actor slap2 = new TextButton("Two",
                game.resources.skin,"generalTextButtonStyle");
        slap2.setSize(150,60);
        // Three 150-wide buttons at x 27.5, 205 and 382 leave gaps of about 27.5 between each
        // other and the dialog edges.
        slap2.setPosition(27.5f,440);
        slap2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }

                //Set the two seconds in setting
                game.resources.settings.slapDownTime = 2;

                //Place the image to a new location
                view.setPosition(80, 380);
            }
        });

        //Add the slap three button
        Actor slap3 = new TextButton("Three",
                game.resources.skin,"generalTextButtonStyle");
        slap3.setSize(150,60);
        slap3.setPosition(205,440);
        slap3.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }


                //Set the three seconds in setting
                game.resources.settings.slapDownTime = 3;

                //Place the image to a new location
                view.setPosition(257.5f, 380);
            }
        });

        //Add the slap five button
        Actor slap5 = new TextButton("Five",
                game.resources.skin,"generalTextButtonStyle");
        slap5.setSize(150,60);
        slap5.setPosition(382,440);
        slap5.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }


                //Set the five seconds in settings
                game.resources.settings.slapDownTime = 5;

                //Place the image to a new location
                view.setPosition(428.5f, 380);
            }
        });


        dialog.addActor(slap2);
        dialog.addActor(slap3);
        dialog.addActor(slap5);



        //ALLOW THE NEXT TO PICK SECTION
        Image pickable = new Image(game.resources.selectedImage);
         pickable.setSize(45,45);


        // The pickup icon goes under Yes or No according to the current flag: 116 + 75 - 22.5 =
        // 168.5 for Yes, and 345 for No.
        if(game.resources.settings.allowSlapDownCardPickup){
         pickable.setPosition(168.5f,110);
        }
        else{
         pickable.setPosition(345,110);
        }

        dialog.addActor(pickable);


         //Add label
        Label pickLabel = new Label("Allow the Next Player to Pick up Slapped Down Card",game.resources.skin,"dialogSecondaryTitleTextStyle");
        pickLabel.setPosition(10, 635 - 365);
        pickLabel.setWidth(560 - 20);
        pickLabel.setAlignment(Align.center);
        pickLabel.setWrap(true);
        dialog.addActor(pickLabel);


        //Add yes
        Actor pickyes = new TextButton("Yes",
                game.resources.skin,"generalTextButtonStyle");
        pickyes.setSize(150,60);
        pickyes.setPosition(116,170);
        pickyes.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }


                //Allow the pickup in settings
                game.resources.settings.allowSlapDownCardPickup = true;

                //Place the image to a new location
                pickable.setPosition(168.5f, 110);
            }
        });


        //Add no
        Actor pickno = new TextButton("No",
                game.resources.skin,"generalTextButtonStyle");
        pickno.setSize(150,60);
        pickno.setPosition(293,170);
        pickno.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }


                //Disallow the pickup in settings
                game.resources.settings.allowSlapDownCardPickup = false;
                //Place the image to a new location
                pickable.setPosition(345f, 110);

            }
        });


        dialog.addActor(pickyes);
        dialog.addActor(pickno);


        //Add done button
        Actor done = new ImageTextButton("Done", game.resources.skin,"dialogBottomImageBtnStyle");
        done.setSize(560,75);
        done.setPosition(0,0);
        dialog.addActor(done);

        done.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (game.resources.settings.playSound) {
                    game.resources.transitionSound.play();
                }


                // Closing does not touch allowSlapDown. The toggle that opened this dialog had
                // already set it to true.
                dialog.remove();

                //Destroy backdrop
                backdrop.remove();
            }
        });

        dialog.invalidate();
        dialog.setModal(true);
        dialog.setMovable(false);
        dialog.setResizable(false);

        //Add Backdrop and then add dialog
        stage.addActor(backdrop);
        stage.addActor(dialog);
    }




    /**
     * Actions are advanced before drawing, so the alert's slides and any other timed actions move
     * by delta seconds once per frame.
     */
    @Override
    public void render(float delta) {

        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recentres the camera on the virtual area, so the layout stays centred in
        // its letterbox after a size change.
        stage.getViewport().update(width,height,true);
    }

    @Override
    public void pause() {}
    @Override
    public void resume() {}

    /**
     * Called when this screen is no longer the current screen for a Game.
     */
    @Override
    public void hide() {
        // The stage is released every time this screen is hidden. A later show() builds a new one.
        disposeStage();
    }

    @Override
    public void dispose() {
    }


    /*
     * ALERT LABEL
     */
    private void showAlert(String message)
    {
        //Show ALERT LABEL HERE
        Label alertLabel = new Label(message,game.resources.skin,"alertLabelStyle");
        // A full-width, 75-high strip that starts at the bottom, over the tabs, and rises to the
        // top in 0.5 s. On a 1280-high layout, y goes from 0 to 1205.
        alertLabel.setAlignment(Align.center);
        alertLabel.setSize(screenSize.width,75);
        alertLabel.setPosition(0,0);
        alertLabel.addAction(Actions.moveTo(0,screenSize.height - 75, 0.5f, Interpolation.slowFast));

        if (game.resources.settings.playSound) {
            // Plays the invalid sound rather than the click, still only while settings.playSound
            // is true.
            game.resources.invalidSeqSound.play();
        }


        stage.addActor(alertLabel);

        // The chain's target (width + 30, height - 75) is (750, 1205) on a 720 layout, past the
        // right edge. Its last step calls remove() on the label. Each call creates a new label, so
        // repeated taps can show several at once.
        final Label lalertnel = alertLabel;
        // This runs alongside the rise. The 3 s delay outlasts the 0.5 s move, so the label rests
        // at the top for about 2.5 s, then slides right for 1 s before it is removed, about 4 s in
        // all.
        alertLabel.addAction(Actions.sequence(

                Actions.delay(3f,Actions.moveTo(screenSize.width+ 30,screenSize.height - 75,1f)),
                new RunnableAction()
                {
                    @Override
                    public void run() {
                        lalertnel.remove();
                    }
                }
        ));
    }



    /**
     * Picks the virtual layout once from the static YanivGame.screenType: 1 gives 720x1280, 3
     * gives 1080x1440, and any other value gives 720x1440. The size stays fixed for the lifetime
     * of this screen.
     */
    private class ScreenSize {
        private final int width;
        private final int height;
        private final int contentWidth;

        public ScreenSize() {


            if (YanivGame.screenType == 1) {
                this.width = 720;
                this.height = 1280;
                // contentWidth is width minus 145 in every branch: 575 at 720 wide and 935 at 1080
                // wide. It limits each option's description so that the control fits to its right
                // within the scroll pane.
                contentWidth = width - 25 - 120;
            }
            else if (YanivGame.screenType == 3) {

                width = 1080;
                height = 1440;

                contentWidth = width - 25 - 120;
            }
            else{

                width = 720;
                height = 1440;

                contentWidth = width - 25 - 120;
            }

        }
    }
}
