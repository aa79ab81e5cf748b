package com.rennotor.yaniv.screens;

import b.a.a.n;
import b.a.a.v.a.k.p;
import b.a.a.v.a.k.q;
import b.a.a.v.a.l.j;
import b.a.a.v.a.l.m;

import com.rennotor.yaniv.YanivGame;
import com.rennotor.yaniv.coordinator.HostGameThread;
import com.rennotor.yaniv.coordinator.LocalGameClient;
import com.rennotor.yaniv.listeners.MessageListener;
import com.rennotor.yaniv.models.GameState;
import com.rennotor.yaniv.models.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * One screen class serves both roles, fixed by isHosting at construction. Hosting mode fills
 * connectedPlayers, playerList and nameStyle, and joining mode fills waitingGroup. Each callback
 * below only touches the fields of its own mode, so those fields are never read while still null.
 */
public class LocalMultiplayerSetupScreen implements n, MessageListener {

	private b.a.a.v.a.h stage;
    private boolean hosting;
    private com.rennotor.yaniv.YanivGame game;
    private b.a.a.v.a.k.p playerList;
    b.a.a.v.a.k.h.a_2 nameStyle;
    private b.a.a.v.a.e waitingGroup;
    private List<Player> connectedPlayers;

    public LocalMultiplayerSetupScreen(final YanivGame game, boolean isHosting) {
        this.game = game;
        this.hosting = isHosting;
    }

    @Override
    public void show() {
        com.badlogic.gdx.utils.r0.a_2 viewport = new com.badlogic.gdx.utils.r0.a_2(720,1280);

        stage = new b.a.a.v.a.h(viewport,game.batch);
        b.a.a.g.d.a( stage );

        b.a.a.v.a.b_2 menuLabel = new b.a.a.v.a.k.e(game.resources.menuLabelBg);
        menuLabel.e(310 , 75 );
        menuLabel.d( 0 , 1180);

        stage.a( menuLabel );

        com.badlogic.gdx.graphics.g2d.n mirroredRegion = new com.badlogic.gdx.graphics.g2d.n( game.resources.menuLabelBg );
        mirroredRegion.a( true , false );
        b.a.a.v.a.b_2 menuLabelRightSide = new b.a.a.v.a.k.e(mirroredRegion);
        menuLabelRightSide.e(310 , 75 );
        menuLabelRightSide.d( 410 , 1180);

        stage.a( menuLabelRightSide );

        b.a.a.v.a.k.h.a_2 menuLabelStyle = new b.a.a.v.a.k.h.a_2( game.resources.boldLargeFont , new b.a.a.s.b_2(0x242222FF) );

        b.a.a.v.a.b_2 levelLabel = new b.a.a.v.a.k.h( "LEVEL: " + game.resources.settings.selfLevel , menuLabelStyle );
        levelLabel.d( 25 , 1200 );
        stage.a(levelLabel);

        b.a.a.v.a.b_2 pointsLabel = new b.a.a.v.a.k.h( "POINTS: " + game.resources.settings.selfPoints , menuLabelStyle );
        com.badlogic.gdx.graphics.g2d.d_2 layout = new com.badlogic.gdx.graphics.g2d.d_2(game.resources.boldLargeFont , "POINTS: " + game.resources.settings.selfPoints );
        pointsLabel.d( 695 - layout.b_4 , 1200 );
        stage.a(pointsLabel);

        b.a.a.v.a.b_2 playerIcon;
        if( game.resources.settings.customProfilePicSelected == false )
            playerIcon = new b.a.a.v.a.k.e(game.resources.menuPlayerIcon);
        else
            playerIcon = new b.a.a.v.a.k.e(game.resources.playerIcons.get( game.resources.settings.playerProfilePic ) );
        playerIcon.e( 200 , 200 );
        playerIcon.d( 260 , 1050 );
        stage.a(playerIcon);

        b.a.a.v.a.b_2 playerIconRing = new b.a.a.v.a.k.e( game.resources.menuPlayerRing );
        playerIconRing.e( 210 , 210 );
        playerIconRing.d( 255 , 1045 );
        stage.a(playerIconRing);

        b.a.a.v.a.b_2 playerName = new b.a.a.v.a.k.h( game.resources.settings.selfPlayerName , menuLabelStyle );
        layout.a(game.resources.boldLargeFont, game.resources.settings.selfPlayerName );
        playerName.d((720 - layout.b_4 ) / 2 , 1000 );
        stage.a( playerName );

        b.a.a.v.a.b_2 aboutBtn = new b.a.a.v.a.k.f( new m( game.resources.aboutBtn ) );
        aboutBtn.e( 85 , 114 );
        aboutBtn.d( 25 , 25 );
        stage.a(aboutBtn);

        b.a.a.v.a.b_2 proBtn = new b.a.a.v.a.k.f( new m( game.resources.proVersionBtn ) );
        proBtn.e( 117 , 114 );
        proBtn.d( 203 , 25 );
        stage.a(proBtn);

        b.a.a.v.a.b_2 privacyPolicyBtn = new b.a.a.v.a.k.f( new m( game.resources.privacyPolicyBtn ) );
        privacyPolicyBtn.e( 129 , 114 );
        privacyPolicyBtn.d( 393 , 25 );
        stage.a(privacyPolicyBtn);

        b.a.a.v.a.b_2 feedBackBtn = new b.a.a.v.a.k.f( new m( game.resources.feedbackBtn ) );
        feedBackBtn.e( 91 , 114 );
        feedBackBtn.d( 604 , 25 );
        stage.a(feedBackBtn);

        b.a.a.v.a.b_2 bgImage = new b.a.a.v.a.k.e(game.resources.transparentBg);
        bgImage.e(720,1280);
        bgImage.d(0 , 0 );
        stage.a(bgImage);

        b.a.a.v.a.b_2 dialog = new b.a.a.v.a.k.e(game.resources.darkGreyBg);
        dialog.e(560,700);
        dialog.d( 80, 240 );
        stage.a(dialog);

        b.a.a.v.a.b_2 topContainer = new b.a.a.v.a.k.e(new j(game.resources.lightGreenBg));
        topContainer.d(80 , 865);
        topContainer.e(560 , 75);
        stage.a(topContainer);

        b.a.a.v.a.k.h statusText = new b.a.a.v.a.k.h( "Local MultiPlayer" , game.resources.skin , "dialogSecondaryTitleTextStyle" );
        statusText.d( 80 , 883 );
        statusText.e( 560 );
        statusText.d( 1 );
        stage.a(statusText);
        statusText.a( game.resources.titleColor );

        b.a.a.v.a.b_2 goBackBtn = new b.a.a.v.a.k.g( "Go Back" , game.resources.skin, "dialogBottomImageBtnStyle");
        goBackBtn.e( 560 , 75 );
        goBackBtn.d( 80, 240 );
        stage.a(goBackBtn);
        goBackBtn.b(new b.a.a.v.a.l.d_2() {
            @Override
            public void b(b.a.a.v.a.f actor, float x, float y) {
                if( game.resources.settings.playSound )
                    game.resources.transitionSound.c();
                game.a( new MainMenuScreen( game ) );
            }
        });

        game.serverApi.addMessageListener( this );

        if( hosting == false ){

            statusText.a("Local MultiPlayer Join Game");

            b.a.a.v.a.k.h statusMessage = new b.a.a.v.a.k.h( "Discovering NearBy Devices... Please wait while we attempt connection"  , game.resources.skin , "generalLabelStyle");
            statusMessage.e(540);
            statusMessage.d( true );
            statusMessage.d( 1 );
            statusMessage.d( 90 , 780 );

            b.a.a.v.a.b_2 waitSpinner = new b.a.a.v.a.k.e(game.resources.backToMainBtn);
            waitSpinner.a(b.a.a.v.a.j.a_2.a(b.a.a.v.a.j.a_2.a(180, 1) ));
            waitSpinner.e(62 , 57);
            waitSpinner.c( 31 , 29 );
            waitSpinner.d( 328 , 600 );

            waitingGroup = new b.a.a.v.a.e();
            waitingGroup.b(statusMessage);
            waitingGroup.b(waitSpinner);

            stage.a(waitingGroup); // grouped so both can be removed together once connected

            // guests get a random four-digit suffix
            if( game.resources.settings.selfPlayerName.equals("Guest") )
                game.serverApi.joinRoom(game.resources.settings.selfPlayerName + ((int)((Math.random() * 9000) + 1000)));
            else
                game.serverApi.joinRoom(game.resources.settings.selfPlayerName);

        } else {

            statusText.a("Local MultiPlayer Create Game");

            nameStyle = new b.a.a.v.a.k.h.a_2( game.resources.boldLargeFont , game.resources.defaultTextColor );
            nameStyle.c = new j(game.resources.selectedBg);

            b.a.a.v.a.k.h statusMessage = new b.a.a.v.a.k.h( "Waiting for other devices to connect... Please wait"  , game.resources.skin , "generalLabelStyle");
            statusMessage.e(540);
            statusMessage.d( true );
            statusMessage.d( 1 );
            statusMessage.d( 90 , 785 );

            stage.a(statusMessage);

            b.a.a.v.a.k.h listUpText = new b.a.a.v.a.k.h( "List of Connected Players" , game.resources.skin , "dialogSecondaryTitleTextStyle");
            listUpText.e( 560 );
            listUpText.d( 80 , 720 );
            stage.a(listUpText);
            listUpText.d( 1 );

            connectedPlayers = new ArrayList<Player>();

            playerList = new p();
            p list = playerList;
            list.a0();
            list.Y();

            stage.a(playerList);
            playerList.d(210 , 700);


            b.a.a.v.a.b_2 startGameBtn = new q( "Start Game" , game.resources.skin , "generalTextButtonStyle");

            startGameBtn.e(300,60);
            startGameBtn.d( 210 , 350 );
            startGameBtn.b(new b.a.a.v.a.l.d_2() {
                @Override
                public void b(b.a.a.v.a.f actor, float x, float y) {
                    // With nobody connected, only an alert is shown. GameState and the listeners
                    // stay untouched, so pressing again later works normally.
                    if( connectedPlayers.size() == 0  )
                        LocalMultiplayerSetupScreen.this.b("No Players are Connected yet");
                    else {
                        game.serverApi.setActive( false );
                        GameState gs = GameState.getInstance();
                        // Cleared first so seats from an earlier game in the shared GameState
                        // singleton do not survive into this one.
                        gs.currentPlayers.clear();
                        // Builds six inactive seats. Seats left empty by the loop below stay
                        // inactive, so the table always holds six entries whatever the player
                        // count.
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
                        // Connected players take seats 1 upward in join order. The cap of five in
                        // the new-endpoint callback keeps i within the six seats made above.
                        int i = 1;
                        for ( Player player : connectedPlayers ){
                            gs.currentPlayers.get(i).isActive = true;
                            gs.currentPlayers.get(i).playerName = player.playerName;
                            gs.currentPlayers.get(i).playerIndex = i;
                            // Only guest seats get an endPointId; seat 0, the host, never has one.
                            gs.currentPlayers.get(i).endPointId = player.endPointId;

                            i++;
                        }

                        // The loop leaves i at one more than the number of connected players, so
                        // the host is counted. Example: 3 connected gives totalPlayers = 4, with
                        // seats 4 and 5 inactive.
                        gs.totalPlayers = i;

                        game.platform.setOnlineRoom( true , null );

                        final HostGameThread hostGameClient = new HostGameThread(game);
                        final GameTableScreen gameTableScreen = new GameTableScreen( game , hostGameClient  );

                        // The host thread is registered as listener before the screen switch, so
                        // messages arriving during the switch go to the game rather than this
                        // setup screen.
                        game.serverApi.addMessageListener( hostGameClient );

                        game.a(gameTableScreen);
                    }
                }
            });
            stage.a(startGameBtn);

            // Same suffix rule as the joining branch: Math.random() is in [0, 1), so the cast
            // yields 1000 to 9999, e.g. "Guest4821". The suffix is fresh on every show, so one
            // device can appear under different names.
            if( game.resources.settings.selfPlayerName.equals("Guest") )
                game.serverApi.createRoom(game.resources.settings.selfPlayerName + ((int)((Math.random() * 9000) + 1000)));
            else
                game.serverApi.createRoom(game.resources.settings.selfPlayerName);

        }


    }

    public void b() {
        stage.dispose();
    }

    @Override
    public void a(float delta) {
        stage.a(delta);
        stage.q();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }


    @Override
    public void sendMessage(String endPoint, String message) {

        b.a.a.g.a.b( "LocalMultiplayerSetup" , "Message received from " + endPoint +"  "+ message );
        // The first message from the host creates the client, and that same message is handed to
        // it right away so it is not lost before the client starts listening.
        final LocalGameClient localGameClient = new LocalGameClient(game, endPoint);
        localGameClient.sendMessage(endPoint, message);
        game.serverApi.setActive(false);
        game.serverApi.addMessageListener(localGameClient);
        game.platform.setOnlineRoom(true, null);

        // The screen change is queued with postRunnable so GameTableScreen is built in the render
        // loop instead of inside the message callback.
        b.a.a.g.a.postRunnable(new Runnable() {
            @Override
            public void run() {
                final GameTableScreen gameTableScreen = new GameTableScreen(game, localGameClient);
                game.a(gameTableScreen);
            }
        });
    }

    @Override
    public void a(int w, int h) {
        stage.y().a( w , h , true );
    }

    @Override
    public void a() {
        b();
    }

    @Override
    public void onMessageFrom(String endPoint, String playerName) {

        b.a.a.g.a.b("LocalMultiplayerSetup", "New end point recievd in " + hosting +" id is " + endPoint +" and usrname is " + playerName );

        if( hosting )
        {
            // Five guests plus the host in seat 0 fill all six seats made at game start. A sixth
            // arrival only gets an alert and is not added to connectedPlayers.
            if( connectedPlayers.size() == 5 ){
                b(playerName + " cannot be connected. Maximum players reached");
            } else {
                b.a.a.v.a.k.h playerNameText = new b.a.a.v.a.k.h( playerName , nameStyle );
                playerNameText.d( 1 );
                b.a.a.v.a.k.c_2<b.a.a.v.a.k.h> cell = playerList.d(playerNameText);
                cell.c(20);
                cell.g(300);
                cell.a(50);
                cell.i();

                Player player = new Player();
                player.endPointId = endPoint;
                player.playerName = playerName;
                // connectedPlayers and the on-screen list are appended together. The disconnect
                // handler relies on both being in the same order when it rebuilds the list.
                connectedPlayers.add( player );
            }
        } else {
            b.a.a.v.a.k.h statusMessage = new b.a.a.v.a.k.h( "You have been connected to a game created by : " + playerName + " Please wait for the game to be started"  , game.resources.skin , "dialogSecondaryTitleTextStyle");
            statusMessage.e(540);
            statusMessage.d( true );
            statusMessage.d( 90 , 780 );

            stage.a(statusMessage);

            statusMessage.d( 1 );

            game.serverApi.setActive( false );

            // waitingGroup is always set in this branch, since it is only reached when not
            // hosting, and show builds it in that case.
            waitingGroup.i();
        }
    }

    private void b(String text){

        final b.a.a.v.a.k.h alert = new b.a.a.v.a.k.h( text , game.resources.skin , "alertLabelStyle");
        alert.d(1);
        alert.e(720, 75);
        alert.d(0,0);
        alert.a(b.a.a.v.a.j.a_2.b(0,1180,0.5f , com.badlogic.gdx.math.e.h));

        if( game.resources.settings.playSound )
            game.resources.invalidSeqSound.c();

        stage.a(alert);

        // keep the alert visible for a while, slide it away, then remove it
        alert.a(b.a.a.v.a.j.a_2.b( b.a.a.v.a.j.a_2.a(3 , b.a.a.v.a.j.a_2.b(750,1180,1)) , new b.a.a.v.a.j.j() {
            @Override
            public void e() {
                alert.G();
            }
        }));


    }

    @Override
    public void onMessage(String endPoint) {
        if( hosting ){
            // Removing inside a for-each loop is only safe because of the break right after it.
            // Continuing the loop would throw ConcurrentModificationException. Only the first
            // player with a matching endpoint is removed.
            for( Player player : connectedPlayers ){
                if( player.endPointId.equals(endPoint) ) {
                    b( player.playerName + " is disconnected" );
                    connectedPlayers.remove( player );
                    break;
                }
            }

            // rebuild the list from the remaining players
            playerList.L();

            // The rebuild runs even when no endpoint matched, and then it just redraws the
            // unchanged list. Cell settings must match those in the new-endpoint callback or rows
            // would change look after any disconnect.
            for( Player player : connectedPlayers ){
                b.a.a.v.a.k.h playerNameText = new b.a.a.v.a.k.h( player.playerName , nameStyle );
                playerNameText.d( 1 );
                b.a.a.v.a.k.c_2<b.a.a.v.a.k.h> cell = playerList.d(playerNameText);
                cell.c(20);
                cell.g(300);
                cell.a(50);
                cell.i();
            }
        } else {
            // A joining device has no game to fall back to, so losing the host always returns it
            // to the main menu, which shows the message; the switch waits for the render loop.
            b.a.a.g.a.postRunnable(new Runnable() {
                @Override
                public void run() {
                    game.a(new MainMenuScreen( game, "You have been disconnected !" ));
                }
            });
        }
    }
}
