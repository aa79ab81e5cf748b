package com.rennotor.yaniv.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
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
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rennotor.yaniv.ResourcesManager;
import com.rennotor.yaniv.YanivGame;
import com.rennotor.yaniv.coordinator.OnlineCoordinator;
import com.rennotor.yaniv.listeners.GameEventListener;
import com.rennotor.yaniv.listeners.SocketManager;
import com.rennotor.yaniv.models.GameEvents;
import com.rennotor.yaniv.models.GameState;
import com.rennotor.yaniv.models.Player;
import com.rennotor.yaniv.models.Settings;

import java.util.Random;

/**
 * Lobby screen for online play. It connects through SocketManager, lets the player create a room
 * or join one by code, lists the players in the room, and hands the socket to an OnlineCoordinator
 * when the server reports that the game started.
 */
public class OnlineRoomScreen implements Screen,GameEventListener{
    private Stage stage;
    private YanivGame game;
    private SocketManager socketManager;

    private GameState currentGame;

    private Label header;
    /**
     * Create and Join are refused until onConnected sets this; both disconnect paths clear it
     * again.
     */
    private boolean connected = false;
    /**
     * True while a create or join request awaits its reply. It blocks Go Back, Create and Join,
     * and is cleared by the room-created (18), room-details (2) and no-such-room (15) replies and
     * by both disconnect paths.
     */
    private boolean loading = false;
    private Random random = new Random();
    private String userName;

    private Group scrollTable = new Group();
    private Gson gson = new Gson();

    private Image refreshBtn;

    @Override
    public void onConnected(){
        header.a("Connected  as "+userName);
        connected = true;
        refreshBtn.b(false);
        header.g(395f);
    }
    @Override
    public void onDisconnected() {
        header.a("You have been disconnected. Please go back "+
                " and try again");
        header.a(new Color(0xe98e8eff));
        connected = false;
        loading = false;
        header.g(380f);
    }

    // Called when the connection with the server could not be established
    @Override
    public void onConnectError() {
        header.a("We were not able to connect with the server."+
                "Please check your Internet Connection and try again");
        header.a(new Color(0xe98e8eff));
        connected = false;
        loading = false;
        refreshBtn.b(false);
        header.g(380f);
    }



    public OnlineRoomScreen(YanivGame game){
        this.game = game;
    }

    @Override
    public void show() {
        // Every position and size on this screen is in this 720 x 1280 virtual space.
        com.badlogic.gdx.utils.r0.a_2 viewport = new com.badlogic.gdx.utils.r0.a_2(720f,1280f);
        stage = new Stage(viewport,game.batch);
        Gdx.d.a(stage);

        //player profile
        Image headerBg = new Image(game.resources.menuLabelBg);
        headerBg.e(310f,75f);
        headerBg.d(0f,1180f);
        stage.a(headerBg);

        // Mirrored copy of the header strip for the right side: x 410 plus width 310 reaches the
        // 720 edge exactly.
        TextureRegion flippedImage = new TextureRegion(game.resources.menuLabelBg);
        flippedImage.a(true,false);

        headerBg = new Image(flippedImage);
        headerBg.e(310f,75f);
        headerBg.d(410f,1180f);
        stage.a(headerBg);

        Label.LabelStyle style = new Label.LabelStyle(game.resources.boldLargeFont, new Color(0x242222ff));

        Label label = new Label("LEVEL: "+game.resources.settings.selfLevel, style);
        label.d(25f,1200f);
        stage.a(label);

        label = new Label("POINTS: "+game.resources.settings.selfPoints, style);
        GlyphLayout layout = new GlyphLayout(game.resources.boldLargeFont,"POINTS: "+game.resources.settings.selfPoints);
        // The text is measured so its right end sits 25 px from the right edge (695 = 720 - 25),
        // matching the 25 px left inset of the LEVEL label.
        label.d(695f-layout.b_4,1200f);
        stage.a(label);

        Image profilePic;
        ResourcesManager manager = game.resources;
        // A custom picture is looked up in playerIcons by playerProfilePic; otherwise the default
        // picture is used.
        if(!manager.settings.customProfilePicSelected){
            profilePic = new Image(manager.menuPlayerIcon);
        }else{
            profilePic = new Image(manager.playerIcons.get(manager.settings.playerProfilePic));
        }
        profilePic.e(200f,200f);
        profilePic.d(260f,1050f);
        stage.a(profilePic);

        profilePic = new Image(manager.menuPlayerRing);
        profilePic.e(210f,210f);
        profilePic.d(255f,1045f);
        stage.a(profilePic);

        label = new Label(game.resources.settings.selfPlayerName, style);
        layout.a(manager.boldLargeFont,manager.settings.selfPlayerName);
        // Centred horizontally: for text 200 px wide, x = (720 - 200) / 2 = 260.
        label.d((720f-layout.b_4)/2f,1000f);
        stage.a(label);


        //bottom menu buttons
        Actor menuBtn = new b.a.a.v.a.k.f(new TextureRegionDrawable(game.resources.aboutBtn));
        menuBtn.e(85f,114f);
        menuBtn.d(25f,25f);
        stage.a(menuBtn);

        menuBtn = new b.a.a.v.a.k.f(new TextureRegionDrawable(game.resources.proVersionBtn));
        menuBtn.e(117f,114f);
        menuBtn.d(203f,25f);
        stage.a(menuBtn);

        menuBtn = new b.a.a.v.a.k.f(new TextureRegionDrawable(game.resources.privacyPolicyBtn));
        menuBtn.e(129f,114f);
        menuBtn.d(393f,25f);
        stage.a(menuBtn);

        menuBtn = new b.a.a.v.a.k.f(new TextureRegionDrawable(game.resources.yanivLogoForSlider));
        menuBtn.e(91f,114f);
        menuBtn.d(604f,25f);
        stage.a(menuBtn);

        //background image
        Image backgroundImage = new Image(game.resources.transparentBg);
        backgroundImage.e(720f,1280f);
        backgroundImage.d(0f,0f);
        stage.a(backgroundImage);

        //dark grey panel
        backgroundImage = new Image(game.resources.darkGreyBg);
        backgroundImage.e(560f,700f);
        backgroundImage.d(80f,240f);
        stage.a(backgroundImage);

        //light green panel
        profilePic = new Image(new NinePatchDrawable(game.resources.lightGreenBg));
        profilePic.d(80f,865f);
        profilePic.e(560f,75f);
        stage.a(profilePic);

        //heading of the panel
        Label panelHeader = new Label("Online MultiPlayer", game.resources.skin, "dialogTitleTextStyle");
        panelHeader.d(80f,883f);
        panelHeader.e(560f);
        panelHeader.d(Align.center);
        stage.a(panelHeader);

        panelHeader.a(game.resources.titleColor);


        //go back button at the bottom
        Actor goBackBtn = new b.a.a.v.a.k.g("Go Back", game.resources.skin, "dialogBottomImageBtnStyle");
        goBackBtn.e(560f,75f);
        goBackBtn.d(80f,240f);
        stage.a(goBackBtn);

        //add listeners

        goBackBtn.b(new ClickListener(){
            @Override
            public void b(InputEvent event, float x, float y) {
                // Leaving is ignored while a request is pending, so its reply never reaches a
                // screen that is gone.
                if(loading) {
                    return;
                }
                if(game.resources.settings.playSound){
                    game.resources.transitionSound.c();
                }
                if(socketManager != null){
                    socketManager.disconnect();
                }
                game.setScreen(new MainMenuScreen(game));
            }
        });

        scrollTable.d(0f,0f);
        stage.a(scrollTable);

        Table rulesListTable = new Table();
        rulesListTable.a0();
        rulesListTable.Y();

        scrollTable.b(rulesListTable);
        rulesListTable.d(90f,850f);

        Label ruleLabel = new Label("1) Game rules are derived from gameplay settings of the room creator.",
                game.resources.skin,"generalLabelStyle");
        ruleLabel.d(true);
        ruleLabel.d(Align.center);

        Cell<Label> labelCell = rulesListTable.d(ruleLabel);
        labelCell.g(540f);
        labelCell.c(10f);
        labelCell.i();

        ruleLabel = new Label("2) Online multiPlayer games do not affect your scores for leaderBoard.",
                game.resources.skin,"generalLabelStyle");

        ruleLabel.d(true);
        ruleLabel.d(Align.center);

        labelCell = rulesListTable.d(ruleLabel);
        labelCell.g(540f);
        labelCell.c(10f);
        labelCell.i();

        ruleLabel = new Label("3) In elimination mode, players are required to recreate a new room after each game.",
                game.resources.skin,"generalLabelStyle");

        ruleLabel.d(true);
        ruleLabel.d(Align.center);

        labelCell = rulesListTable.d(ruleLabel);
        labelCell.g(540f);
        labelCell.c(10f);
        labelCell.i();



        // Only the exact, case-sensitive name "Guest" gets a suffix, so different guests show
        // different names in a room.
        if(game.resources.settings.selfPlayerName.equals("Guest")){
            // Math.random() * 900 + 100 lies in [100, 1000), and the cast truncates, so the suffix
            // is always three digits, 100 to 999.
            userName = "Guest"+ (int)((Math.random()*900f+100f));
        } else{
            userName = game.resources.settings.selfPlayerName;
        }
        TextButton createRoomBtn = new TextButton("Create Room", game.resources.skin,"generalTextButtonStyle");
        createRoomBtn.e(300f,60f);
        createRoomBtn.d(210f,550f);
        createRoomBtn.b(new ClickListener(){

            private long lastClickTime = 0l;
            @Override
            public void b(InputEvent event, float x, float y) {
                if(!connected) {
                    showAlert("Not Connected with server yet");
                    return;
                }

                // Clicks less than 800 ms after the last accepted one are dropped silently. This
                // check runs after the connected check and before the loading check.
                if(System.currentTimeMillis() - lastClickTime < 800l){
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                if(loading){
                    showAlert("Please wait");
                    return;
                }
                // Set before sending so a second tap can't send a second create request.
                loading = true;
                GameEvents createEvent = new GameEvents();
                // create room request
                createEvent.eventType = 18;
                createEvent.intData1 = game.resources.settings.playerProfilePic;
                createEvent.stringData1 = userName;

                // Room code is two lowercase letters (97 is 'a', plus 0..25) followed by one digit
                // 1..9. For example c1 = 'k', c2 = 'q', s1 = "7" gives "kq7"; there are 26 * 26 *
                // 9 = 6084 possible codes.
                String s1 = String.valueOf(random.nextInt(9)+1);

                char c1 = (char)(random.nextInt(26)+97);
                char c2 = (char)(random.nextInt(26)+97);

                String s2 = (c1) + "" + c2;

                JsonObject roomSettingsJson = new JsonObject();
                roomSettingsJson.addProperty("roomId",s2+s1);

                Settings settings = game.resources.settings;
                // These keys are what a joining client reads back in case 2. A renamed or removed
                // key here must also change there.
                roomSettingsJson.addProperty("th",settings.endGameThreshold);
                roomSettingsJson.addProperty("yCall",settings.yanivCallNumber);
                roomSettingsJson.addProperty("tCards",settings.distributionCards);
                // Always sent as true; the joining side sets faceCardValuedat10 to true itself
                // rather than reading this key.
                roomSettingsJson.addProperty("faceValue10",true);
                roomSettingsJson.addProperty("qka",settings.allowQKA);
                roomSettingsJson.addProperty("joker",settings.playWithJokerCard);
                roomSettingsJson.addProperty("cutScore",settings.cutScoreinHalfinMultipleof50s);
                roomSettingsJson.addProperty("elimination",settings.eliminiationBasedGame);
                roomSettingsJson.addProperty("middlePick",settings.allowToPickFromMiddleOfSet);

                roomSettingsJson.addProperty("slap",settings.allowSlapDown);
                // slaptime and slappickup are written only when slap is on. Case 2 reads them only
                // in that same case, so the two conditions must stay paired.
                if(settings.allowSlapDown){
                    roomSettingsJson.addProperty("slaptime",settings.slapDownTime);
                    roomSettingsJson.addProperty("slappickup",settings.allowSlapDownCardPickup);
                }

                createEvent.stringData2 = roomSettingsJson.toString();
                socketManager.dispatchEvent(createEvent);
            }
        });

        scrollTable.b(createRoomBtn);

        createRoomBtn = new TextButton("Join Room", game.resources.skin,"generalTextButtonStyle");
        createRoomBtn.e(300f,60f);
        createRoomBtn.d(210f,450f);
        createRoomBtn.b(new ClickListener(){
            @Override
            public void b(InputEvent event, float x, float y) {
                if(!connected) {
                    showAlert("Not Connected with server yet");
                    return;
                }
                if(loading){
                    showAlert("Please wait");
                    return;
                }
                Gdx.d.a(new Input.TextInputListener() {
                    @Override
                    public void a() {

                    }

                    @Override
                    public void a(String userInput) {
                        // An empty or null code is rejected before loading is set, so a cancelled
                        // or blank entry never locks the screen.
                        if(userInput == null || userInput.length() == 0){
                            showAlert("Please Enter room code");
                            return;
                        }
                        // Cleared by the room-details (2) or no-such-room (15) reply.
                        loading = true;

                        GameEvents joinEvent = new GameEvents();
                        // join room request
                        joinEvent.eventType = 14;
                        joinEvent.stringData1 = userName;
                        joinEvent.intData1 = game.resources.settings.playerProfilePic;
                        joinEvent.stringData2 = userInput;

                        socketManager.dispatchEvent(joinEvent);

                    }
                }, "Enter Room Code","","");
            }
        });
        scrollTable.b(createRoomBtn);

        refreshBtn = new Image(game.resources.backToMainBtn);
        refreshBtn.a(Actions.a(Actions.a(180f,1f)));
        refreshBtn.e(62f,57f);
        refreshBtn.c(31f,29f);
        refreshBtn.d(328f,375f);
        stage.a(refreshBtn);

        header = new Label("Connecting, Please wait ...", game.resources.skin, "generalLabelStyle");
        header.d(true);
        header.e(560f);
        header.d(80f,330f);
        header.d(Align.center);
        stage.a(header);

        // The shared GameState is reset, then slots 0..5 are filled with inactive players. Every
        // event handler below indexes currentPlayers by a server-sent slot number, which must
        // therefore fall in 0..5.
        currentGame = GameState.getInstance();
        currentGame.hardReset();
        for(int i=0;i < 6;i++){
            Player player = new Player();
            player.isActive = false;
            currentGame.currentPlayers.put(i, player);
        }

        // The socket is created last, after header and refreshBtn exist, because the connection
        // callbacks update them.
        socketManager = new SocketManager();
        socketManager.addListener(this);
        socketManager.connect();
    }

    private Table playerTable;
    /**
     * Precondition: playerTable must already exist, which happens only after case 18 or case 2 has
     * run.
     */
    private void refreshPlayerTable(){

        game.platform.log("adding player to table");
        Gdx.a.b("Room","Adding players to table");
        // The rebuild is deferred with postRunnable so the table is changed on the render thread,
        // whichever thread delivered the socket event.
        Gdx.a.postRunnable(new Runnable() {
            @Override
            public void run() {
                // The table is rebuilt from scratch each time, listing every active slot in the
                // map's iteration order.
                playerTable.L();
                for(Player player : currentGame.currentPlayers.values()){
                    if(player.isActive){
                        Label playerLabel = new Label(player.playerName,game.resources.skin,"connectedPlayersStyle");
                        playerLabel.d(Align.center);
                        Cell<Label> labelCell = playerTable.d(playerLabel);
                        labelCell.c(5f);
                        labelCell.g(300f);
                        labelCell.a(40f);
                        labelCell.i();
                    }
                }
            }
        });

        game.platform.log("adding player to table complete");
    }
    public void disposeStage() {
        stage.dispose();
    }


    @Override
    public void a(float delta) {
        stage.a(delta);
        stage.q();
    }

    @Override
    public void a(int width, int height) {
        stage.y().a(width, height, true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void a() {
        disposeStage();
    }

    @Override
    public void onGameEvent(GameEvents event){
        // Event numbers here match the ones this screen sends: 18 create, 14 join, 19 start.
        switch (event.eventType){
            case 18:{ // room created

                if(event.boolData1){
                    showAlert("Room created successfully");
                    scrollTable.b(false);
                    header.b(false);


                    roomNumberLabel = new Label("Room Code - "+event.stringData2,game.resources.skin,
                            "dialogSecondaryTitleTextStyle");
                    roomNumberLabel.d(80f, 810f);
                    roomNumberLabel.e(560f);
                    roomNumberLabel.d(Align.center);
                    stage.a(roomNumberLabel);

                    Label infoText = new Label("Other players can join this room using the room code shown above",
                            game.resources.skin,"generalLabelStyle");
                    infoText.d(true);
                    infoText.e(540f);
                    infoText.d(90f,750f);
                    infoText.d(Align.center);

                    stage.a(infoText);


                    Label connectedPlayersLabel = new Label("Connected Players",game.resources.skin,
                            "dialogSecondaryTitleTextStyle");
                    connectedPlayersLabel.d(80f, 680f);
                    connectedPlayersLabel.e(560f);
                    connectedPlayersLabel.d(Align.center);
                    stage.a(connectedPlayersLabel);

                    playerTable = new Table();
                    playerTable.a0();
                    playerTable.Y();
                    stage.a(playerTable);
                    playerTable.d(210f,660f);



                    // The creator always takes slot 0 and counts as the first player.
                    currentGame.currentPlayers.get(0).isActive = true;
                    currentGame.currentPlayers.get(0).playerIndex = 0;
                    currentGame.currentPlayers.get(0).playerName = event.stringData1;
                    currentGame.selfPlayerIndex = 0;
                    currentGame.totalPlayers++;

                    refreshPlayerTable();


                    TextButton startGameBtn = new TextButton("Start Game", game.resources.skin,"generalTextButtonStyle");
                    startGameBtn.e(300f,60f);
                    startGameBtn.d(210f,330f);
                    startGameBtn.b(new ClickListener(){
                        @Override
                        public void b(InputEvent inputEvent, float x, float y) {
                            // At least two players are needed, and the creator counts as one of
                            // them.
                            if(currentGame.totalPlayers < 2) {
                                showAlert("Not Enough players to start the game");
                                return;
                            }

                            // The session is marked as being in an online room with this code
                            // before the start request is sent.
                            game.platform.setOnlineRoom(true,event.stringData2);
                            GameEvents startEvent = new GameEvents();
                            // start game request
                            startEvent.eventType = 19;
                            socketManager.dispatchEvent(startEvent);
                        }
                    });
                    stage.a(startGameBtn);

                    // The creator copies its own settings into the game state. These are the same
                    // values sent in the room JSON, so the creator and the joiners play by the
                    // same rules.
                    Settings settings = game.resources.settings;
                    currentGame.gameEndThreshold = settings.endGameThreshold;
                    currentGame.yanivCallNumber = settings.yanivCallNumber;
                    currentGame.totalCardsToDeal = settings.distributionCards;
                    currentGame.playWithJokerCard =  settings.playWithJokerCard;

                    currentGame.allowToPickFromMiddleOfSequence = settings.allowToPickFromMiddleOfSet;
                    currentGame.allowQKA = settings.allowQKA;
                    currentGame.cutScoreInHalfin50sMultiple = settings.cutScoreinHalfinMultipleof50s;
                    currentGame.isEliminationMode = settings.eliminiationBasedGame;
                    currentGame.slapDownEnabled = settings.allowSlapDown;
                    currentGame.slapDownTime = settings.slapDownTime;
                    currentGame.allowSlapDownCardPickup = settings.allowSlapDownCardPickup;
                    currentGame.faceCardValuedat10 = true;
                }else{
                    showAlert("Unable to create room. Please try again");
                    // After a failed create, this screen stops listening and the socket is closed.
                    socketManager.removeListener(this);
                    socketManager.disconnect();
                    connected = false;
                }
                // Cleared on both success and failure.
                loading = false;
                break;
            }
            case 14:{ // another player joined the room
                game.platform.log("Join room request received");
                // eventPlayerIndex must be a slot 0..5 prepared in show(); any other index has no
                // Player entry.
                currentGame.currentPlayers.get(event.eventPlayerIndex).playerName = event.stringData1;
                currentGame.currentPlayers.get(event.eventPlayerIndex).userId = event.stringData2;
                currentGame.currentPlayers.get(event.eventPlayerIndex).isActive = true;
                currentGame.currentPlayers.get(event.eventPlayerIndex).playerIndex = event.eventPlayerIndex;
                currentGame.totalPlayers++;
                refreshPlayerTable();
                break;
            }
            case 15:{ // room does not exist
                showAlert("Sorry, Room does not exist");
                loading = false;
                break;
            }
            case 2:{ // details of the joined room
                game.platform.log("room details received");
                // A type 2 event must arrive as a RoomDetailsEvents instance, or this cast throws.
                GameEvents.RoomDetailsEvents roomDetailsEvents = (GameEvents.RoomDetailsEvents) event;
                currentGame.selfPlayerIndex = roomDetailsEvents.selfPlayerIndex;
                currentGame.isGameRunning = roomDetailsEvents.isGameRunning;
                // The count is rebuilt from the server's player list rather than added to the
                // existing value.
                currentGame.totalPlayers = 0;
                for(int i=0;i<roomDetailsEvents.playerDatas.size();i++){
                    GameEvents.RoomDetailsEvents.PlayerData playerData = roomDetailsEvents.playerDatas.get(i);
                    currentGame.currentPlayers.get(playerData.playerIndex).isActive = true;
                    currentGame.currentPlayers.get(playerData.playerIndex).playerName = playerData.playerName;
                    currentGame.currentPlayers.get(playerData.playerIndex).userId = playerData.userId;
                    currentGame.currentPlayers.get(playerData.playerIndex).playerIndex = playerData.playerIndex;
                    currentGame.totalPlayers++;
                }

                // The room settings JSON written by the creator's Create Room handler.
                JsonObject roomSettingsJson = gson.fromJson(roomDetailsEvents.stringData1, JsonObject.class);

                currentGame.gameEndThreshold = roomSettingsJson.get("th").getAsInt();
                currentGame.yanivCallNumber = roomSettingsJson.get("yCall").getAsInt();
                currentGame.totalCardsToDeal = roomSettingsJson.get("tCards").getAsInt();
                currentGame.faceCardValuedat10 = true;

                currentGame.playWithJokerCard =  roomSettingsJson.get("joker").getAsBoolean();

                currentGame.allowToPickFromMiddleOfSequence = roomSettingsJson.get("middlePick").getAsBoolean();
                currentGame.allowQKA = roomSettingsJson.get("qka").getAsBoolean();
                currentGame.cutScoreInHalfin50sMultiple = roomSettingsJson.get("cutScore").getAsBoolean();
                currentGame.slapDownEnabled = roomSettingsJson.get("slap").getAsBoolean();
                // These keys exist only when the creator had slap-down enabled.
                if(currentGame.slapDownEnabled){
                    currentGame.slapDownTime = roomSettingsJson.get("slaptime").getAsInt();
                    currentGame.allowSlapDownCardPickup = roomSettingsJson.get("slappickup").getAsBoolean();
                }

                currentGame.isEliminationMode = roomSettingsJson.get("elimination").getAsBoolean();



                scrollTable.b(false);
                header.b(false);

                // The room code is taken from the settings JSON, not from the text the user typed.
                game.platform.setOnlineRoom(true, roomSettingsJson.get("roomId").getAsString());


                roomNumberLabel = new Label("Room Code - "+roomSettingsJson.get("roomId").getAsString(),game.resources.skin,
                        "dialogSecondaryTitleTextStyle");
                roomNumberLabel.d(80f, 810f);
                roomNumberLabel.e(560f);
                roomNumberLabel.d(Align.center);
                stage.a(roomNumberLabel);

                Label infoText = new Label("You have been connected. "+
                        "Please wait for the room creator to start the game",
                        game.resources.skin,"generalLabelStyle");
                infoText.d(true);
                infoText.e(540f);
                infoText.d(90f,750f);
                infoText.d(Align.center);

                stage.a(infoText);


                Label connectedPlayersLabel = new Label("Connected Players",game.resources.skin,
                        "dialogSecondaryTitleTextStyle");
                connectedPlayersLabel.d(80f, 680f);
                connectedPlayersLabel.e(560f);
                connectedPlayersLabel.d(Align.center);
                stage.a(connectedPlayersLabel);

                playerTable = new Table();
                playerTable.a0();
                playerTable.Y();
                stage.a(playerTable);
                playerTable.d(210f,660f);
                refreshPlayerTable();
                loading = false;
                break;
            }
            // Order matters here. The synthesized room-details event (type 2) is processed before
            // the start event, and the coordinator is registered before this screen unregisters,
            // so the stream of events always has a listener.
            case 4:{ // game started, hand over to the game table
                OnlineCoordinator coordinator = new OnlineCoordinator(socketManager);
                GameEvents detailsEvent = new GameEvents();
                detailsEvent.eventType = 2;

                coordinator.onGameEvent(detailsEvent);
                coordinator.onGameEvent(event);
                socketManager.addListener(coordinator);
                socketManager.removeListener(this);

                // The screen switch is posted to the render thread like the table rebuild.
                showGame(coordinator);
                break;
            }
            // The slot is marked inactive and its userId cleared, but it stays in the map, so a
            // later join can reuse it.
            case 11:{ // player disconnected
                game.platform.log("Player disconnected received");
                showAlert(currentGame.currentPlayers.get(event.eventPlayerIndex).playerName +" is disconected");
                currentGame.currentPlayers.get(event.eventPlayerIndex).isActive = false;
                currentGame.totalPlayers--;
                currentGame.currentPlayers.get(event.eventPlayerIndex).userId = null;
                refreshPlayerTable();
                break;
            }
        }
    }

    private Label roomNumberLabel;

    // Slides a message in at the top of the screen and removes it after a few seconds
    private void showAlert(String s){
        // Each alert is a new label; several alerts can be on screen at the same time.
        final Label alertLabel = new Label(s,game.resources.skin,
                "alertLabelStyle");
        alertLabel.d(Align.center);
        alertLabel.e(720f,75f);
        alertLabel.d(0f,0f);
        // 1180 is the same height as the top header strip.
        alertLabel.a(Actions.b(0f,1180f,0.5f, Interpolation.h));

        if(game.resources.settings.playSound){
            game.resources.invalidSeqSound.c();
        }

        stage.a(alertLabel);

        // After 3 s the label moves to x 750, past the 720-wide viewport, and is then removed from
        // the stage, so alerts don't pile up.
        alertLabel.a(Actions.b(Actions.a(3f,
                Actions.b(750f, 1180f, 1f)), new b.a.a.v.a.j.j() {
            @Override
            public void e() {
                alertLabel.G();
            }
        }));
    }

    private void showGame(final OnlineCoordinator coordinator){
        Gdx.a.postRunnable(new Runnable() {
            @Override
            public void run() {
                game.setScreen(new GameTableScreen(game,coordinator));
            }
        });
    }
}
