/*
 * Runs the local multiplayer lobby on one of two paths, chosen by the constructor flag. As host,
 * it creates a room and lists each device that connects; on Start Game it seats everyone in the
 * shared GameState and switches to the game table. As joiner, it asks to join a room and shows a
 * spinner. It moves to the game table when a message reaches sendMessage, or back to the main menu
 * when the host drops. show() builds the stage and registers this screen with game.serverApi, so
 * every callback depends on show() having run first. The host-only fields and the join-only
 * waiting group stay null on the other path.
 */
package com.rennotor.yaniv.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;

import com.rennotor.yaniv.YanivGame;
import com.rennotor.yaniv.coordinator.HostGameThread;
import com.rennotor.yaniv.coordinator.LocalGameClient;
import com.rennotor.yaniv.listeners.MessageListener;
import com.rennotor.yaniv.models.GameState;
import com.rennotor.yaniv.models.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * The MessageListener callbacks are delivered by game.serverApi after show() registers this
 * screen. They touch the stage and the path-specific fields built there.
 */
public class LocalMultiplayerSetupScreen implements Screen, MessageListener {

	private Stage stage;
    /**
     * Fixed at construction. It picks the branch in show() and in every callback.
     */
    private boolean hosting;
    private com.rennotor.yaniv.YanivGame game;
    /**
     * Host only. It holds one row per connected player and is rebuilt from connectedPlayers
     * whenever a player drops.
     */
    private Table playerList;
    /**
     * Built in show() only when hosting. Every name row shares it, so all rows get the same font,
     * colour and background.
     */
    Label.LabelStyle nameStyle;
    /**
     * Join only. It holds the status message and the spinner, so onMessageFrom can clear both in
     * one call once connected.
     */
    private Group waitingGroup;
    /**
     * Host only. It holds the other devices in connection order, without the host. That order
     * becomes seats 1..n on start, and onMessageFrom caps the list at five.
     */
    private List<Player> connectedPlayers;

    public LocalMultiplayerSetupScreen(final YanivGame game, boolean isHosting) {
        this.game = game;
        this.hosting = isHosting;
    }

    @Override
    public void show() {
        // Every position below is in this 720x1280 portrait space. FitViewport scales it and
        // letterboxes it to the real window.
        FitViewport viewport = new FitViewport(720,1280);

        // A new stage is created on each show(), and hide() disposes it, so only one stage exists
        // per visit.
        stage = new Stage(viewport,game.batch);
        Gdx.input.setInputProcessor( stage );

        Actor menuLabel = new Image(game.resources.menuLabelBg);
        menuLabel.setSize(310 , 75 );
        menuLabel.setPosition( 0 , 1180);

        stage.addActor( menuLabel );

        // The region is copied before flipping, so the shared banner region used on the left is
        // not mirrored.
        TextureRegion mirroredRegion = new TextureRegion( game.resources.menuLabelBg );
        mirroredRegion.flip( true , false );
        Actor menuLabelRightSide = new Image(mirroredRegion);
        menuLabelRightSide.setSize(310 , 75 );
        // 410 + 310 = 720, so this banner sits flush with the right edge.
        menuLabelRightSide.setPosition( 410 , 1180);

        stage.addActor( menuLabelRightSide );

        Label.LabelStyle menuLabelStyle = new Label.LabelStyle( game.resources.boldLargeFont , new Color(0x242222FF) );

        Actor levelLabel = new Label( "LEVEL: " + game.resources.settings.selfLevel , menuLabelStyle );
        levelLabel.setPosition( 25 , 1200 );
        stage.addActor(levelLabel);

        Actor pointsLabel = new Label( "POINTS: " + game.resources.settings.selfPoints , menuLabelStyle );
        // The text width is measured so the label's right edge lands at 695, mirroring the 25-unit
        // left margin of the level label.
        GlyphLayout layout = new GlyphLayout(game.resources.boldLargeFont , "POINTS: " + game.resources.settings.selfPoints );
        pointsLabel.setPosition( 695 - layout.width , 1200 );
        stage.addActor(pointsLabel);

        Actor playerIcon;
        // With a custom picture selected, the saved profile-picture value is looked up in
        // playerIcons. Otherwise the default menu icon is shown.
        if( game.resources.settings.customProfilePicSelected == false )
            playerIcon = new Image(game.resources.menuPlayerIcon);
        else
            playerIcon = new Image(game.resources.playerIcons.get( game.resources.settings.playerProfilePic ) );
        playerIcon.setSize( 200 , 200 );
        // 260 + 200/2 = 360, which centres the icon on the 720-wide screen.
        playerIcon.setPosition( 260 , 1050 );
        stage.addActor(playerIcon);

        Actor playerIconRing = new Image( game.resources.menuPlayerRing );
        playerIconRing.setSize( 210 , 210 );
        // The ring is 10 units larger and shifted 5 units left and down, so it frames the icon
        // concentrically.
        playerIconRing.setPosition( 255 , 1045 );
        stage.addActor(playerIconRing);

        Actor playerName = new Label( game.resources.settings.selfPlayerName , menuLabelStyle );
        layout.setText(game.resources.boldLargeFont, game.resources.settings.selfPlayerName );
        // The same layout is reused to centre the name. For example, a width of 200 gives x = (720
        // - 200) / 2 = 260.
        playerName.setPosition((720 - layout.width ) / 2 , 1000 );
        stage.addActor( playerName );

        // These bottom-row buttons are added before the overlay below, and the stage draws actors
        // in the order they were added, so the overlay covers them.
        Actor aboutBtn = new ImageButton( new TextureRegionDrawable( game.resources.aboutBtn ) );
        aboutBtn.setSize( 85 , 114 );
        aboutBtn.setPosition( 25 , 25 );
        stage.addActor(aboutBtn);

        Actor proBtn = new ImageButton( new TextureRegionDrawable( game.resources.proVersionBtn ) );
        proBtn.setSize( 117 , 114 );
        proBtn.setPosition( 203 , 25 );
        stage.addActor(proBtn);

        Actor privacyPolicyBtn = new ImageButton( new TextureRegionDrawable( game.resources.privacyPolicyBtn ) );
        privacyPolicyBtn.setSize( 129 , 114 );
        privacyPolicyBtn.setPosition( 393 , 25 );
        stage.addActor(privacyPolicyBtn);

        Actor feedBackBtn = new ImageButton( new TextureRegionDrawable( game.resources.feedbackBtn ) );
        feedBackBtn.setSize( 91 , 114 );
        feedBackBtn.setPosition( 604 , 25 );
        stage.addActor(feedBackBtn);

        // This full-screen overlay turns the menu layer into a backdrop for the dialog drawn on
        // top of it.
        Actor bgImage = new Image(game.resources.transparentBg);
        bgImage.setSize(720,1280);
        bgImage.setPosition(0 , 0 );
        stage.addActor(bgImage);

        Actor dialog = new Image(game.resources.darkGreyBg);
        // The dialog spans y 240 to 940. The title bar (865 + 75) closes its top and the Go Back
        // button at y 240 fills its bottom.
        dialog.setSize(560,700);
        dialog.setPosition( 80, 240 );
        stage.addActor(dialog);

        Actor topContainer = new Image(new NinePatchDrawable(game.resources.lightGreenBg));
        topContainer.setPosition(80 , 865);
        topContainer.setSize(560 , 75);
        stage.addActor(topContainer);

        Label statusText = new Label( "Local MultiPlayer" , game.resources.skin , "dialogSecondaryTitleTextStyle" );
        statusText.setPosition( 80 , 883 );
        statusText.setWidth( 560 );
        statusText.setAlignment(Align.center);
        stage.addActor(statusText);
        statusText.setColor( game.resources.titleColor );

        Actor goBackBtn = new ImageTextButton( "Go Back" , game.resources.skin, "dialogBottomImageBtnStyle");
        goBackBtn.setSize( 560 , 75 );
        goBackBtn.setPosition( 80, 240 );
        stage.addActor(goBackBtn);
        // Going back switches screens, and hide() then disposes this stage.
        goBackBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent actor, float x, float y) {
                if( game.resources.settings.playSound )
                    game.resources.transitionSound.play();
                game.setScreen( new MainMenuScreen( game ) );
            }
        });

        // The listener is registered before joinRoom or createRoom is called, so callbacks
        // triggered by those requests reach this screen.
        game.serverApi.addMessageListener( this );

        if( hosting == false ){

            statusText.setText("Local MultiPlayer Join Game");

            Label statusMessage = new Label( "Discovering NearBy Devices... Please wait while we attempt connection"  , game.resources.skin , "generalLabelStyle");
            statusMessage.setWidth(540);
            statusMessage.setWrap( true );
            statusMessage.setAlignment(Align.center);
            statusMessage.setPosition( 90 , 780 );

            Actor waitSpinner = new Image(game.resources.backToMainBtn);
            // The spinner turns 180 degrees per second forever. Its origin (31, 29) is roughly
            // half of 62x57, so it turns in place.
            waitSpinner.addAction(Actions.forever(Actions.rotateBy(180, 1) ));
            waitSpinner.setSize(62 , 57);
            waitSpinner.setOrigin( 31 , 29 );
            waitSpinner.setPosition( 328 , 600 );

            waitingGroup = new Group();
            waitingGroup.addActor(statusMessage);
            waitingGroup.addActor(waitSpinner);

            stage.addActor(waitingGroup); // grouped so both can be removed together once connected

            // guests get a random four-digit suffix
            if( game.resources.settings.selfPlayerName.equals("Guest") )
                game.serverApi.joinRoom(game.resources.settings.selfPlayerName + ((int)((Math.random() * 9000) + 1000)));
            else
                game.serverApi.joinRoom(game.resources.settings.selfPlayerName);

        } else {

            // Host path: the list, the Start button and the shared name style exist only here.
            statusText.setText("Local MultiPlayer Create Game");

            nameStyle = new Label.LabelStyle( game.resources.boldLargeFont , game.resources.defaultTextColor );
            // Every player row drawn with nameStyle gets this background.
            nameStyle.background = new NinePatchDrawable(game.resources.selectedBg);

            Label statusMessage = new Label( "Waiting for other devices to connect... Please wait"  , game.resources.skin , "generalLabelStyle");
            statusMessage.setWidth(540);
            statusMessage.setWrap( true );
            statusMessage.setAlignment(Align.center);
            statusMessage.setPosition( 90 , 785 );

            stage.addActor(statusMessage);

            Label listUpText = new Label( "List of Connected Players" , game.resources.skin , "dialogSecondaryTitleTextStyle");
            listUpText.setWidth( 560 );
            listUpText.setPosition( 80 , 720 );
            stage.addActor(listUpText);
            listUpText.setAlignment(Align.center);

            // A fresh list on each show() means a new lobby starts with no players.
            connectedPlayers = new ArrayList<Player>();

            playerList = new Table();
            Table list = playerList;
            // top() and left() anchor the rows at the table's origin, so each added row stacks
            // below the previous one.
            list.top();
            list.left();

            stage.addActor(playerList);
            // Rows are 300 wide starting at x = 210, so they span 210 to 510, centred on 360.
            playerList.setPosition(210 , 700);


            Actor startGameBtn = new TextButton( "Start Game" , game.resources.skin , "generalTextButtonStyle");

            startGameBtn.setSize(300,60);
            // The button spans 210 to 510, the same column as the player rows.
            startGameBtn.setPosition( 210 , 350 );
            startGameBtn.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent actor, float x, float y) {
                    // Starting needs at least one other device, so an empty lobby only raises an
                    // alert.
                    if( connectedPlayers.size() == 0  )
                        LocalMultiplayerSetupScreen.this.b("No Players are Connected yet");
                    else {
                        game.serverApi.setActive( false );
                        GameState gs = GameState.getInstance();
                        gs.currentPlayers.clear();
                        // Six seats are rebuilt, all inactive, replacing any seats left in the
                        // singleton from an earlier game. The host plus up to five guests fills
                        // them.
                        for( int i = 0 ; i < 6 ; i++ ){
                            Player player = new Player();
                            player.isActive = false;
                            gs.currentPlayers.put( i , player );
                        }

                        // the host always takes seat 0
                        gs.currentPlayers.get(0).isActive = true;
                        gs.currentPlayers.get(0).playerIndex = 0;
                        gs.currentPlayers.get(0).playerName = game.resources.settings.selfPlayerName;
                        gs.selfPlayerIndex = 0;
                        // Guests take seats from 1 upward in connection order. Each keeps its
                        // endpoint id alongside its name.
                        int i = 1;
                        for ( Player player : connectedPlayers ){
                            gs.currentPlayers.get(i).isActive = true;
                            gs.currentPlayers.get(i).playerName = player.playerName;
                            gs.currentPlayers.get(i).playerIndex = i;
                            gs.currentPlayers.get(i).endPointId = player.endPointId;

                            i++;
                        }

                        // After the loop i is one more than the guest count. For example, two
                        // guests give totalPlayers = 3, and seats 3 to 5 stay inactive.
                        gs.totalPlayers = i;

                        game.platform.setOnlineRoom( true , null );

                        // The host thread is registered as a listener before the screen switch, so
                        // messages from the seated devices go to it during the game.
                        final HostGameThread hostGameClient = new HostGameThread(game);
                        final GameTableScreen gameTableScreen = new GameTableScreen( game , hostGameClient  );

                        game.serverApi.addMessageListener( hostGameClient );

                        game.setScreen(gameTableScreen);
                    }
                }
            });
            stage.addActor(startGameBtn);

            // This uses the same suffix rule as the join path. Math.random() is in [0, 1), so 9000
            // * r + 1000 truncates to 1000..9999; for example, 0.5 gives Guest5500.
            if( game.resources.settings.selfPlayerName.equals("Guest") )
                game.serverApi.createRoom(game.resources.settings.selfPlayerName + ((int)((Math.random() * 9000) + 1000)));
            else
                game.serverApi.createRoom(game.resources.settings.selfPlayerName);

        }


    }

    public void dispose() {
        // Called from hide(), so the stage is released whenever the screen is left.
        stage.dispose();
    }

    @Override
    public void render(float delta) {
        // act() runs before draw(), so the spinner and alert actions advance before each frame is
        // drawn.
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }


    /**
     * On the join path this is the handover: a LocalGameClient is built for the sending endpoint
     * and takes over listening. The screen change is deferred with postRunnable so setScreen runs
     * on the render thread.
     */
    @Override
    public void sendMessage(String endPoint, String message) {

        Gdx.app.log( "LocalMultiplayerSetup" , "Message received from " + endPoint +"  "+ message );
        final LocalGameClient localGameClient = new LocalGameClient(game, endPoint);
        // The triggering message is forwarded, so the new client also sees the message that
        // started the game.
        localGameClient.sendMessage(endPoint, message);
        game.serverApi.setActive(false);
        game.serverApi.addMessageListener(localGameClient);
        game.platform.setOnlineRoom(true, null);

        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                final GameTableScreen gameTableScreen = new GameTableScreen(game, localGameClient);
                game.setScreen(gameTableScreen);
            }
        });
    }

    @Override
    public void resize(int w, int h) {
        // Passing true re-centres the camera, keeping the 720x1280 layout centred after a resize.
        stage.getViewport().update( w , h , true );
    }

    @Override
    public void hide() {
        // Each show() builds a new stage, so disposing here on hide keeps at most one stage alive.
        dispose();
    }

    @Override
    public void onMessageFrom(String endPoint, String playerName) {

        Gdx.app.log("LocalMultiplayerSetup", "New end point recievd in " + hosting +" id is " + endPoint +" and usrname is " + playerName );

        if( hosting )
        {
            // Five guests plus the host already fill the six seats created on start, so a sixth
            // device is only announced and never listed.
            if( connectedPlayers.size() == 5 ){
                b(playerName + " cannot be connected. Maximum players reached");
            } else {
                Label playerNameText = new Label( playerName , nameStyle );
                playerNameText.setAlignment(Align.center);
                // These cell settings must match the rebuild in onMessage, or rows would change
                // size after a disconnect.
                Cell<Label> cell = playerList.add(playerNameText);
                cell.padBottom(20);
                cell.width(300);
                cell.height(50);
                cell.row();

                Player player = new Player();
                player.endPointId = endPoint;
                player.playerName = playerName;
                connectedPlayers.add( player );
            }
        } else {
            // On the joiner, this message replaces the discovery text at the same position.
            Label statusMessage = new Label( "You have been connected to a game created by : " + playerName + " Please wait for the game to be started"  , game.resources.skin , "dialogSecondaryTitleTextStyle");
            statusMessage.setWidth(540);
            statusMessage.setWrap( true );
            statusMessage.setPosition( 90 , 780 );

            stage.addActor(statusMessage);

            statusMessage.setAlignment(Align.center);

            game.serverApi.setActive( false );

            // clear() removes the discovery text and the spinner. The now-empty group stays on the
            // stage.
            waitingGroup.clear();
        }
    }

    /**
     * Shows a 720x75 alert bar that rises from the bottom to y 1180 in 0.5 s, with the
     * invalid-move sound if sound is on. A second, parallel action waits 3 s, slides the bar to x
     * = 750 (past the 720 width) over 1 s, then removes it.
     */
    private void b(String text){

        final Label alert = new Label( text , game.resources.skin , "alertLabelStyle");
        alert.setAlignment(Align.center);
        alert.setSize(720, 75);
        alert.setPosition(0,0);
        alert.addAction(Actions.moveTo(0,1180,0.5f , Interpolation.slowFast));

        if( game.resources.settings.playSound )
            game.resources.invalidSeqSound.play();

        stage.addActor(alert);

        // keep the alert visible for a while, slide it away, then remove it
        alert.addAction(Actions.sequence( Actions.delay(3 , Actions.moveTo(750,1180,1)) , new RunnableAction() {
            @Override
            public void run() {
                // This runs only after the slide-out ends, so the label leaves the stage instead
                // of staying off-screen.
                alert.remove();
            }
        }));


    }

    @Override
    public void onMessage(String endPoint) {
        // Only the first player with a matching endpoint is removed. The break matters because a
        // for-each loop that keeps going after remove would throw ConcurrentModificationException.
        // An unknown endpoint raises no alert, but the list is still rebuilt.
        if( hosting ){
            for( Player player : connectedPlayers ){
                if( player.endPointId.equals(endPoint) ) {
                    b( player.playerName + " is disconnected" );
                    connectedPlayers.remove( player );
                    break;
                }
            }

            // rebuild the list from the remaining players
            playerList.clearChildren();

            // These cell settings match the ones in onMessageFrom, so the rebuilt rows look the
            // same as the originals.
            for( Player player : connectedPlayers ){
                Label playerNameText = new Label( player.playerName , nameStyle );
                playerNameText.setAlignment(Align.center);
                Cell<Label> cell = playerList.add(playerNameText);
                cell.padBottom(20);
                cell.width(300);
                cell.height(50);
                cell.row();
            }
        } else {
            // A joining device has no game to fall back to, so losing the host always returns it
            // to the main menu, which shows the message; the switch waits for the render loop.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    game.setScreen(new MainMenuScreen( game, "You have been disconnected !" ));
                }
            });
        }
    }
}
