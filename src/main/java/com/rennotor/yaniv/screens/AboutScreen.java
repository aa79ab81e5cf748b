/*
 * Shows a static About page built with scene2d. show creates a stage on a fit viewport sized by
 * ScreenSize, stacks a grey backdrop, a title bar at the top and a full-width Go Back button at
 * the bottom, then fills a vertical scroll pane with six heading and paragraph pairs. The stage
 * lives only from show to hide, which disposes it, so each visit rebuilds the layout. The back
 * button plays the transition sound when sound is enabled and switches to the main menu screen.
 */
package com.rennotor.yaniv.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;

import com.rennotor.yaniv.YanivGame;

public class AboutScreen implements Screen {
    /**
     * Created in show and disposed in hide; render, resize and disposeStage need show to have run
     * first.
     */
    private Stage stage;
    private Image table;
    private YanivGame game;
    /**
     * Fixed at construction, so the virtual size follows the screen type in force when this screen
     * is made.
     */
    private final ScreenSize screenSize;

    public AboutScreen(YanivGame game) {
        this.game = game;
        this.screenSize = new ScreenSize();
    }

    public void disposeStage() {
        this.stage.dispose();
    }

    @Override
    public void show() {
        // FitViewport scales the virtual size to the window while keeping its aspect ratio, adding
        // bars where the shapes differ.
        FitViewport viewport = new FitViewport(this.screenSize.width, this.screenSize.height);
        // The stage draws with the game's shared batch; a stage handed a batch does not dispose
        // it, so disposing the stage leaves the batch usable.
        this.stage = new Stage(viewport, this.game.batch);
        // Sends touches to this stage so the button and the scroll pane react.
        Gdx.input.setInputProcessor(this.stage);
        this.table = new Image(this.game.resources.bgImage);
        this.table.setSize(this.screenSize.width, this.screenSize.height);
        this.table.setPosition(0.0F, 0.0F);
        // Actors draw in the order they are added, so this backdrop goes first and sits behind
        // everything.
        Actor coverBackground = new Image(this.game.resources.darkGreyBg);
        coverBackground.setSize(this.screenSize.width, this.screenSize.height);
        coverBackground.setPosition(0.0F, 0.0F);
        this.stage.addActor(coverBackground);
        Actor topPanel = new Image(new NinePatchDrawable(this.game.resources.lightGreenBg));
        // A 75-unit bar along the top edge; on a 1280-high screen it spans y 1205 to 1280.
        topPanel.setPosition(0.0F, this.screenSize.height - 75);
        topPanel.setSize(this.screenSize.width, 75.0F);
        this.stage.addActor(topPanel);
        Label scheduler = new Label("About and Additional Information", this.game.resources.skin, "dialogTitleTextStyle");
        // Raised 17 units into the bar, e.g. y 1222 on a 1280-high screen, and centered across the
        // full width.
        scheduler.setPosition(0.0F, this.screenSize.height - 75 + 17);
        scheduler.setWidth(this.screenSize.width);
        scheduler.setAlignment(Align.center);
        scheduler.setColor(this.game.resources.titleColor);
        this.stage.addActor(scheduler);
        // The button itself forms the bottom strip, 75 units high across the whole width.
        Actor bottomPanel = new ImageTextButton("Go Back", this.game.resources.skin, "dialogBottomImageBtnStyle");
        bottomPanel.setSize(this.screenSize.width, 75.0F);
        bottomPanel.setPosition(0.0F, 0.0F);
        this.stage.addActor(bottomPanel);
        bottomPanel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (AboutScreen.this.game.resources.settings.playSound) {
                    AboutScreen.this.game.resources.transitionSound.play();
                }

                // setScreen calls hide on this screen, which disposes this stage.
                AboutScreen.this.game.setScreen(new MainMenuScreen(AboutScreen.this.game));
            }
        });
        Table scrollContent = new Table();
        // top and left pin the content to the upper left of the table rather than centering it.
        scrollContent.top();
        scrollContent.left();
        scrollContent.setWidth(this.screenSize.width - 50);
        // Only the last argument, the vertical scroll knob, gets a drawable; the background and
        // the horizontal bar parts stay empty.
        ScrollPane.ScrollPaneStyle scrollStyle = new ScrollPane.ScrollPaneStyle(null, null, null, null, new NinePatchDrawable(this.game.resources.lightGreenBg));
        ScrollPane scrollPane = new ScrollPane(scrollContent, scrollStyle);
        // The pane starts 25 units from the left and 110 from the bottom, 35 above the button. Its
        // height of screen height minus 220 (1060 on 1280) ends at 1170, 35 below the top bar, and
        // its width of screen width minus 25 reaches the right edge.
        scrollPane.setPosition(25.0F, 110.0F);
        scrollPane.setSize(this.screenSize.width - 25, this.screenSize.height - 220);
        // Keeps the knob at least 10 units wide.
        scrollPane.getStyle().vScrollKnob.setMinWidth(10.0F);
        // Horizontal scrolling is off and vertical scrolling on, since wrapped text grows only
        // downward.
        scrollPane.setScrollingDisabled(true, false);
        // The scroll bars stay visible instead of fading out.
        scrollPane.setFadeScrollBars(false);
        this.stage.addActor(scrollPane);
        // Each section is a heading row and a paragraph row added the same way; the variables are
        // reused because the table keeps each actor already added.
        Label headingTitle = new Label("Yaniv Card Game (version-4.3)", this.game.resources.skin, "dialogSecondaryTitleTextStyle");
        Label paragraphContent = new Label("Yaniv Card Game is a popular Israeli card game. The main aim of the game is to reduce the total value of cards from one's hand.", this.game.resources.skin, "generalLabelStyle");
        // Wrapping needs a fixed width, which the cell below gives as padding units (670 on a
        // 720-wide screen).
        paragraphContent.setWrap(true);
        paragraphContent.setWidth(this.screenSize.padding);
        Cell headTitleCell = scrollContent.add(headingTitle);
        headTitleCell.align(Align.center);
        headTitleCell.padBottom(10.0F);
        // row ends the line, so the paragraph goes beneath the heading, not beside it.
        headTitleCell.row();
        Cell paraContentCell = scrollContent.add(paragraphContent);
        paraContentCell.width(this.screenSize.padding);
        paraContentCell.align(Align.center);
        // The 20-unit gap under a paragraph, twice the one under a heading, separates the
        // sections.
        paraContentCell.padBottom(20.0F);
        paraContentCell.row();
        headingTitle = new Label("About Rules in this game", this.game.resources.skin, "dialogSecondaryTitleTextStyle");
        paragraphContent = new Label("Yaniv is played in different part of this world with different variations in rules. We have made every attempt to cover the common variations, it can be configured from settings panel. We will try to keep updating this game with other variations and rules.", this.game.resources.skin, "generalLabelStyle");
        paragraphContent.setWrap(true);
        paragraphContent.setWidth(this.screenSize.padding);
        headTitleCell = scrollContent.add(headingTitle);
        headTitleCell.align(Align.center);
        headTitleCell.padBottom(10.0F);
        headTitleCell.row();
        paraContentCell = scrollContent.add(paragraphContent);
        paraContentCell.width(this.screenSize.padding);
        paraContentCell.align(Align.center);
        paraContentCell.padBottom(20.0F);
        paraContentCell.row();
        headingTitle = new Label("Feature Requests and Bug Reports", this.game.resources.skin, "dialogSecondaryTitleTextStyle");
        paragraphContent = new Label("If you would like to report any bugs or propose a new feature, You can email us at support@cardgame.example. You can also contact us through feedback section from the main screen of this app. As this game is still under active development, We would love to hear from you.", this.game.resources.skin, "generalLabelStyle");
        paragraphContent.setWrap(true);
        paragraphContent.setWidth(this.screenSize.padding);
        headTitleCell = scrollContent.add(headingTitle);
        headTitleCell.align(Align.center);
        headTitleCell.padBottom(10.0F);
        headTitleCell.row();
        paraContentCell = scrollContent.add(paragraphContent);
        paraContentCell.width(this.screenSize.padding);
        paraContentCell.align(Align.center);
        paraContentCell.padBottom(20.0F);
        paraContentCell.row();
        headingTitle = new Label("How To Play", this.game.resources.skin, "dialogSecondaryTitleTextStyle");
        paragraphContent = new Label("During your turn, first select the cards that you want to throw. Then click on either choice card or deck card.", this.game.resources.skin, "generalLabelStyle");
        paragraphContent.setWrap(true);
        paragraphContent.setWidth(this.screenSize.padding);
        headTitleCell = scrollContent.add(headingTitle);
        headTitleCell.align(Align.center);
        headTitleCell.padBottom(10.0F);
        headTitleCell.row();
        paraContentCell = scrollContent.add(paragraphContent);
        paraContentCell.width(this.screenSize.padding);
        paraContentCell.align(Align.center);
        paraContentCell.padBottom(20.0F);
        paraContentCell.row();
        headingTitle = new Label("Credits and Thanks", this.game.resources.skin, "dialogSecondaryTitleTextStyle");
        paragraphContent = new Label("Player icons were used from people vector arts by pixelpainter and artstudio from www.freepik.com.", this.game.resources.skin, "generalLabelStyle");
        paragraphContent.setWrap(true);
        paragraphContent.setWidth(this.screenSize.padding);
        headTitleCell = scrollContent.add(headingTitle);
        headTitleCell.align(Align.center);
        headTitleCell.padBottom(10.0F);
        headTitleCell.row();
        paraContentCell = scrollContent.add(paragraphContent);
        paraContentCell.width(this.screenSize.padding);
        paraContentCell.align(Align.center);
        paraContentCell.padBottom(20.0F);
        paraContentCell.row();
        headingTitle = new Label("Level and Points", this.game.resources.skin, "dialogSecondaryTitleTextStyle");
        paragraphContent = new Label("After the completion of game, 'Game Threshold Score' minus 'Your Score' will be the points that you receive. For eg: If your score is 80 and game threshold is 100 points, you will receive 20 points for that game. In case you win that particular game (lowest score overall), you will also receive 50 points as bonus. The scores will decrease relatively if total players are less than 6. To jump level you would need to have 100 points multiplied by your current level. For eg: If your level is 1, you would need 100 points to move to level 2 and If your level is 5, you would need 500 points to move to level 6", this.game.resources.skin, "generalLabelStyle");
        paragraphContent.setWrap(true);
        paragraphContent.setWidth(this.screenSize.padding);
        headTitleCell = scrollContent.add(headingTitle);
        headTitleCell.align(Align.center);
        headTitleCell.padBottom(10.0F);
        headTitleCell.row();
        paraContentCell = scrollContent.add(paragraphContent);
        paraContentCell.width(this.screenSize.padding);
        paraContentCell.align(Align.center);
        paraContentCell.padBottom(20.0F);
        paraContentCell.row();
    }

    @Override
    public void render(float delta) {
        // act advances the actors by delta, then draw renders them, once per frame.
        this.stage.act(delta);
        this.stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recenters the camera, so virtual point (0, 0) stays at the bottom-left
        // after the window changes size.
        this.stage.getViewport().update(width, height, true);
    }

    @Override
    public void hide() {
        // All cleanup happens here; dispose does nothing, so the stage is released when the screen
        // is hidden.
        this.disposeStage();
    }

    @Override
    public void dispose() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    // Virtual screen dimensions picked from the game's screen type
    private class ScreenSize {
        private final int width;
        private final int height;
        private final int padding;

        /**
         * screenType 1 gives 720x1280, 3 gives 1080x1440, and any other value 720x1440.
         */
        public ScreenSize() {
            if (YanivGame.screenType == 1) {
                this.width = 720;
                this.height = 1280;
            } else if (YanivGame.screenType == 3) {
                this.width = 1080;
                this.height = 1440;
            } else {
                this.width = 720;
                this.height = 1440;
            }

            // The paragraph width is the screen width minus 50, e.g. 670 when the width is 720.
            this.padding = this.width - 50;
        }
    }
}
