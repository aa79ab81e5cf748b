package com.rennotor.yaniv.screens;

import b.a.a.n;
import b.a.a.v.a.b_2;
import b.a.a.v.a.f;
import b.a.a.v.a.k.c_2;
import b.a.a.v.a.k.e;
import b.a.a.v.a.k.g;
import b.a.a.v.a.k.h;
import b.a.a.v.a.k.k;
import b.a.a.v.a.k.p;
import b.a.a.v.a.l.d_2;
import b.a.a.v.a.l.j;

import com.badlogic.gdx.utils.r0.a_2;
import com.rennotor.yaniv.YanivGame;

/**
 * Static information screen. All of its content is built in show() and released through
 * disposeStage().
 */
public class AboutScreen implements n {
    private b.a.a.v.a.h stage;
    private b.a.a.v.a.k.e table;
    private YanivGame game;
    private final ScreenSize screenSize;

    public AboutScreen(YanivGame game) {
        this.game = game;
        this.screenSize = new ScreenSize();
    }

    /**
     * show() must run first, because the stage is null until then.
     */
    public void disposeStage() {
        this.stage.dispose();
    }

    @Override
    public void show() {
        // Every position below is in ScreenSize units, e.g. 720 by 1280 for screen type 1.
        a_2 viewport = new a_2(this.screenSize.width, this.screenSize.height);
        this.stage = new b.a.a.v.a.h(viewport, this.game.batch);
        b.a.a.g.d.a(this.stage);
        this.table = new e(this.game.resources.bgImage);
        this.table.e(this.screenSize.width, this.screenSize.height);
        this.table.d(0.0F, 0.0F);
        b_2 coverBackground = new e(this.game.resources.darkGreyBg);
        coverBackground.e(this.screenSize.width, this.screenSize.height);
        coverBackground.d(0.0F, 0.0F);
        this.stage.a(coverBackground);
        b_2 topPanel = new e(new j(this.game.resources.lightGreenBg));
        // A band 75 units high at the top. With a height of 1280 it starts at 1205.
        topPanel.d(0.0F, this.screenSize.height - 75);
        topPanel.e(this.screenSize.width, 75.0F);
        this.stage.a(topPanel);
        h scheduler = new h("About and Additional Information", this.game.resources.skin, "dialogTitleTextStyle");
        // Placed 17 units above the band's lower edge, which is 1222 for a height of 1280.
        scheduler.d(0.0F, this.screenSize.height - 75 + 17);
        scheduler.e(this.screenSize.width);
        scheduler.d(1);
        scheduler.a(this.game.resources.titleColor);
        this.stage.a(scheduler);
        // A band of the same 75-unit height at the bottom, mirroring the top panel.
        b_2 bottomPanel = new g("Go Back", this.game.resources.skin, "dialogBottomImageBtnStyle");
        bottomPanel.e(this.screenSize.width, 75.0F);
        bottomPanel.d(0.0F, 0.0F);
        this.stage.a(bottomPanel);
        bottomPanel.b(new d_2() {
            @Override
            public void b(f event, float x, float y) {
                // The click sound follows the playSound setting, but the screen change happens
                // either way.
                if (AboutScreen.this.game.resources.settings.playSound) {
                    AboutScreen.this.game.resources.transitionSound.c();
                }

                AboutScreen.this.game.a(new MainMenuScreen(AboutScreen.this.game));
            }
        });
        p scrollContent = new p();
        scrollContent.a0();
        scrollContent.Y();
        scrollContent.e(this.screenSize.width - 50);
        k.d_2 scrollStyle = new k.d_2(null, null, null, null, new j(this.game.resources.lightGreenBg));
        k scrollPane = new k(scrollContent, scrollStyle);
        // Starts 110 up and is 220 shorter than the screen. This leaves 110 free at each end: 75
        // for a panel and a 35 gap. For a height of 1280 it spans 110 to 1170.
        scrollPane.d(25.0F, 110.0F);
        // Starting at x = 25 with width minus 25 puts its right edge on the screen edge. The
        // content inside is 50 narrower than the screen.
        scrollPane.e(this.screenSize.width - 25, this.screenSize.height - 220);
        scrollPane.a0().f.a(10.0F);
        scrollPane.b(true, false);
        scrollPane.d(false);
        this.stage.a(scrollPane);
        h headingTitle = new h("Yaniv Card Game (version-4.3)", this.game.resources.skin, "dialogSecondaryTitleTextStyle");
        h paragraphContent = new h("Yaniv Card Game is a popular Israeli card game. The main aim of the game is to reduce the total value of cards from one's hand.", this.game.resources.skin, "generalLabelStyle");
        paragraphContent.d(true);
        paragraphContent.e(this.screenSize.padding);
        // Every section repeats the same six calls on its heading and paragraph cells. Keep the
        // values matched so the sections stay alike.
        c_2 headTitleCell = scrollContent.d(headingTitle);
        headTitleCell.a(1);
        headTitleCell.c(10.0F);
        headTitleCell.i();
        c_2 paraContentCell = scrollContent.d(paragraphContent);
        paraContentCell.g(this.screenSize.padding);
        paraContentCell.a(1);
        paraContentCell.c(20.0F);
        paraContentCell.i();
        headingTitle = new h("About Rules in this game", this.game.resources.skin, "dialogSecondaryTitleTextStyle");
        paragraphContent = new h("Yaniv is played in different part of this world with different variations in rules. We have made every attempt to cover the common variations, it can be configured from settings panel. We will try to keep updating this game with other variations and rules.", this.game.resources.skin, "generalLabelStyle");
        paragraphContent.d(true);
        paragraphContent.e(this.screenSize.padding);
        headTitleCell = scrollContent.d(headingTitle);
        headTitleCell.a(1);
        headTitleCell.c(10.0F);
        headTitleCell.i();
        paraContentCell = scrollContent.d(paragraphContent);
        paraContentCell.g(this.screenSize.padding);
        paraContentCell.a(1);
        paraContentCell.c(20.0F);
        paraContentCell.i();
        headingTitle = new h("Feature Requests and Bug Reports", this.game.resources.skin, "dialogSecondaryTitleTextStyle");
        paragraphContent = new h("If you would like to report any bugs or propose a new feature, You can email us at support@cardgame.example. You can also contact us through feedback section from the main screen of this app. As this game is still under active development, We would love to hear from you.", this.game.resources.skin, "generalLabelStyle");
        paragraphContent.d(true);
        paragraphContent.e(this.screenSize.padding);
        headTitleCell = scrollContent.d(headingTitle);
        headTitleCell.a(1);
        headTitleCell.c(10.0F);
        headTitleCell.i();
        paraContentCell = scrollContent.d(paragraphContent);
        paraContentCell.g(this.screenSize.padding);
        paraContentCell.a(1);
        paraContentCell.c(20.0F);
        paraContentCell.i();
        headingTitle = new h("How To Play", this.game.resources.skin, "dialogSecondaryTitleTextStyle");
        paragraphContent = new h("During your turn, first select the cards that you want to throw. Then click on either choice card or deck card.", this.game.resources.skin, "generalLabelStyle");
        paragraphContent.d(true);
        paragraphContent.e(this.screenSize.padding);
        headTitleCell = scrollContent.d(headingTitle);
        headTitleCell.a(1);
        headTitleCell.c(10.0F);
        headTitleCell.i();
        paraContentCell = scrollContent.d(paragraphContent);
        paraContentCell.g(this.screenSize.padding);
        paraContentCell.a(1);
        paraContentCell.c(20.0F);
        paraContentCell.i();
        headingTitle = new h("Credits and Thanks", this.game.resources.skin, "dialogSecondaryTitleTextStyle");
        paragraphContent = new h("Player icons were used from people vector arts by pixelpainter and artstudio from www.freepik.com.", this.game.resources.skin, "generalLabelStyle");
        paragraphContent.d(true);
        paragraphContent.e(this.screenSize.padding);
        headTitleCell = scrollContent.d(headingTitle);
        headTitleCell.a(1);
        headTitleCell.c(10.0F);
        headTitleCell.i();
        paraContentCell = scrollContent.d(paragraphContent);
        paraContentCell.g(this.screenSize.padding);
        paraContentCell.a(1);
        paraContentCell.c(20.0F);
        paraContentCell.i();
        headingTitle = new h("Level and Points", this.game.resources.skin, "dialogSecondaryTitleTextStyle");
        paragraphContent = new h("After the completion of game, 'Game Threshold Score' minus 'Your Score' will be the points that you receive. For eg: If your score is 80 and game threshold is 100 points, you will receive 20 points for that game. In case you win that particular game (lowest score overall), you will also receive 50 points as bonus. The scores will decrease relatively if total players are less than 6. To jump level you would need to have 100 points multiplied by your current level. For eg: If your level is 1, you would need 100 points to move to level 2 and If your level is 5, you would need 500 points to move to level 6", this.game.resources.skin, "generalLabelStyle");
        paragraphContent.d(true);
        paragraphContent.e(this.screenSize.padding);
        headTitleCell = scrollContent.d(headingTitle);
        headTitleCell.a(1);
        headTitleCell.c(10.0F);
        headTitleCell.i();
        paraContentCell = scrollContent.d(paragraphContent);
        paraContentCell.g(this.screenSize.padding);
        paraContentCell.a(1);
        paraContentCell.c(20.0F);
        paraContentCell.i();
    }

    @Override
    public void a(float delta) {
        this.stage.a(delta);
        this.stage.q();
    }

    @Override
    public void a(int width, int height) {
        this.stage.y().a(width, height, true);
    }

    @Override
    public void a() {
        this.disposeStage();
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

            // Despite the name, this is a width, not a margin: 50 less than the screen width, e.g.
            // 670 for 720. It equals the scroll content width set in show().
            this.padding = this.width - 50;
        }
    }
}
