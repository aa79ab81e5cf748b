/*
 * Shows the online lobby, where the player connects to the game server and then creates a room or
 * joins one by its code. show() builds the whole stage, seeds the shared GameState with six
 * inactive player slots and then opens the socket, whose callbacks arrive through the
 * GameEventListener methods. Requests for create, join and start go out as GameEvents through
 * SocketManager; the replies in onGameEvent swap the lobby controls for a room view and copy the
 * room rules into GameState. When the game starts, the socket's listener is handed to an
 * OnlineCoordinator and the screen is replaced by GameTableScreen.
 */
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
 * Acts as the socket's listener until a game starts. Once show() has registered it, the connection
 * callbacks and onGameEvent drive every state change after setup.
 */
public class OnlineRoomScreen implements Screen,GameEventListener{
    /**
     * A new stage is built on each show() and disposed in hide(), so nothing on it outlives one
     * visit to the screen.
     */
    private Stage stage;
    private YanivGame game;
    private SocketManager socketManager;

    /**
     * Points to the GameState singleton, which is shared with the game table screen that follows.
     * Player slots and rules written here are what that screen reads.
     */
    private GameState currentGame;

    /**
     * Status line under the lobby buttons. The connection callbacks change its text, colour and
     * height, and it is hidden once a room view is shown.
     */
    private Label header;
    /**
     * Set only by the connection callbacks and by a failed room creation. The create and join
     * buttons refuse to act while it is false.
     */
    private boolean connected = false;
    /**
     * Set while a create or join request waits for its reply, and cleared by the matching reply or
     * by a failure. The buttons and Go Back ignore input while it is set.
     */
    private boolean loading = false;
    private Random random = new Random();
    private String userName;

    /**
     * Holds the rules list and the create and join buttons, so one setVisible(false) clears the
     * lobby controls when a room view replaces them.
     */
    private Group scrollTable = new Group();
    private Gson gson = new Gson();

    /**
     * Spinning indicator shown while connecting. It is hidden on success and on a connect error.
     */
    private Image refreshBtn;

    @Override
    public void onConnected(){
        header.setText("Connected  as "+userName);
        connected = true;
        refreshBtn.setVisible(false);
        header.setY(395f);
    }
    @Override
    public void onDisconnected() {
        header.setText("You have been disconnected. Please go back "+
                " and try again");
        header.setColor(new Color(0xe98e8eff));
        connected = false;
        loading = false;
        header.setY(380f);
    }

    // Called when the connection with the server could not be established
    @Override
    public void onConnectError() {
        header.setText("We were not able to connect with the server."+
                "Please check your Internet Connection and try again");
        header.setColor(new Color(0xe98e8eff));
        connected = false;
        loading = false;
        refreshBtn.setVisible(false);
        header.setY(380f);
    }



    /**
     * Only stores the game. All actors and the socket are created in show(), so nothing can be
     * drawn or sent before the screen is shown.
     */
    public OnlineRoomScreen(YanivGame game){
        this.game = game;
    }

    @Override
    public void show() {
        // Every position below is in this fixed 720 by 1280 virtual space. The viewport scales it
        // to the window and letterboxes the rest.
        FitViewport viewport = new FitViewport(720f,1280f);
        stage = new Stage(viewport,game.batch);
        Gdx.input.setInputProcessor(stage);

        //player profile
        Image headerBg = new Image(game.resources.menuLabelBg);
        headerBg.setSize(310f,75f);
        headerBg.setPosition(0f,1180f);
        stage.addActor(headerBg);

        // Copies the banner region and mirrors it horizontally, so the right-hand banner at x 410
        // faces the left one. Flipping the shared region itself would also flip the left banner.
        TextureRegion flippedImage = new TextureRegion(game.resources.menuLabelBg);
        flippedImage.flip(true,false);

        headerBg = new Image(flippedImage);
        headerBg.setSize(310f,75f);
        headerBg.setPosition(410f,1180f);
        stage.addActor(headerBg);

        Label.LabelStyle style = new Label.LabelStyle(game.resources.boldLargeFont, new Color(0x242222ff));

        Label label = new Label("LEVEL: "+game.resources.settings.selfLevel, style);
        label.setPosition(25f,1200f);
        stage.addActor(label);

        label = new Label("POINTS: "+game.resources.settings.selfPoints, style);
        GlyphLayout layout = new GlyphLayout(game.resources.boldLargeFont,"POINTS: "+game.resources.settings.selfPoints);
        // Right-aligns the points text so it ends 25 units from the right edge, matching the level
        // label's 25-unit left margin. For example, a text width of 200 gives x = 695 - 200 = 495.
        label.setPosition(695f-layout.width,1200f);
        stage.addActor(label);

        Image profilePic;
        ResourcesManager manager = game.resources;
        // Uses the default menu icon unless a custom picture is chosen. In that case the saved
        // index picks from playerIcons.
        if(!manager.settings.customProfilePicSelected){
            profilePic = new Image(manager.menuPlayerIcon);
        }else{
            profilePic = new Image(manager.playerIcons.get(manager.settings.playerProfilePic));
        }
        profilePic.setSize(200f,200f);
        profilePic.setPosition(260f,1050f);
        stage.addActor(profilePic);

        // The ring is 10 units larger and shifted 5 units down and left, so it frames the 200-unit
        // picture evenly on every side.
        profilePic = new Image(manager.menuPlayerRing);
        profilePic.setSize(210f,210f);
        profilePic.setPosition(255f,1045f);
        stage.addActor(profilePic);

        label = new Label(game.resources.settings.selfPlayerName, style);
        // Reuses the GlyphLayout to measure the name, then centres it with (720 - width) / 2.
        layout.setText(manager.boldLargeFont,manager.settings.selfPlayerName);
        label.setPosition((720f-layout.width)/2f,1000f);
        stage.addActor(label);


        //bottom menu buttons
        Actor menuBtn = new ImageButton(new TextureRegionDrawable(game.resources.aboutBtn));
        menuBtn.setSize(85f,114f);
        menuBtn.setPosition(25f,25f);
        stage.addActor(menuBtn);

        menuBtn = new ImageButton(new TextureRegionDrawable(game.resources.proVersionBtn));
        menuBtn.setSize(117f,114f);
        menuBtn.setPosition(203f,25f);
        stage.addActor(menuBtn);

        menuBtn = new ImageButton(new TextureRegionDrawable(game.resources.privacyPolicyBtn));
        menuBtn.setSize(129f,114f);
        menuBtn.setPosition(393f,25f);
        stage.addActor(menuBtn);

        menuBtn = new ImageButton(new TextureRegionDrawable(game.resources.yanivLogoForSlider));
        menuBtn.setSize(91f,114f);
        menuBtn.setPosition(604f,25f);
        stage.addActor(menuBtn);

        //background image
        Image backgroundImage = new Image(game.resources.transparentBg);
        backgroundImage.setSize(720f,1280f);
        backgroundImage.setPosition(0f,0f);
        stage.addActor(backgroundImage);

        //dark grey panel
        backgroundImage = new Image(game.resources.darkGreyBg);
        backgroundImage.setSize(560f,700f);
        backgroundImage.setPosition(80f,240f);
        stage.addActor(backgroundImage);

        //light green panel
        profilePic = new Image(new NinePatchDrawable(game.resources.lightGreenBg));
        profilePic.setPosition(80f,865f);
        profilePic.setSize(560f,75f);
        stage.addActor(profilePic);

        //heading of the panel
        Label panelHeader = new Label("Online MultiPlayer", game.resources.skin, "dialogTitleTextStyle");
        panelHeader.setPosition(80f,883f);
        panelHeader.setWidth(560f);
        panelHeader.setAlignment(Align.center);
        stage.addActor(panelHeader);

        panelHeader.setColor(game.resources.titleColor);


        //go back button at the bottom
        Actor goBackBtn = new ImageTextButton("Go Back", game.resources.skin, "dialogBottomImageBtnStyle");
        goBackBtn.setSize(560f,75f);
        goBackBtn.setPosition(80f,240f);
        stage.addActor(goBackBtn);

        //add listeners

        goBackBtn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Leaving is blocked while a create or join reply is pending. Once a failure
                // callback clears loading, the user can leave again.
                if(loading) {
                    return;
                }
                if(game.resources.settings.playSound){
                    game.resources.transitionSound.play();
                }
                // socketManager is created at the end of show(), so this null check covers a click
                // before that point. Disconnecting here stops further callbacks reaching this
                // screen after it is replaced.
                if(socketManager != null){
                    socketManager.disconnect();
                }
                game.setScreen(new MainMenuScreen(game));
            }
        });

        scrollTable.setPosition(0f,0f);
        stage.addActor(scrollTable);

        Table rulesListTable = new Table();
        // Anchors the rows at the table's top-left. Each label gets a fixed 540-wide cell, so the
        // wrapped text has a known width to wrap against.
        rulesListTable.top();
        rulesListTable.left();

        scrollTable.addActor(rulesListTable);
        rulesListTable.setPosition(90f,850f);

        Label ruleLabel = new Label("1) Game rules are derived from gameplay settings of the room creator.",
                game.resources.skin,"generalLabelStyle");
        ruleLabel.setWrap(true);
        ruleLabel.setAlignment(Align.center);

        Cell<Label> labelCell = rulesListTable.add(ruleLabel);
        labelCell.width(540f);
        labelCell.padBottom(10f);
        labelCell.row();

        ruleLabel = new Label("2) Online multiPlayer games do not affect your scores for leaderBoard.",
                game.resources.skin,"generalLabelStyle");

        ruleLabel.setWrap(true);
        ruleLabel.setAlignment(Align.center);

        labelCell = rulesListTable.add(ruleLabel);
        labelCell.width(540f);
        labelCell.padBottom(10f);
        labelCell.row();

        ruleLabel = new Label("3) In elimination mode, players are required to recreate a new room after each game.",
                game.resources.skin,"generalLabelStyle");

        ruleLabel.setWrap(true);
        ruleLabel.setAlignment(Align.center);

        labelCell = rulesListTable.add(ruleLabel);
        labelCell.width(540f);
        labelCell.padBottom(10f);
        labelCell.row();



        // The default name "Guest" gets a random three-digit suffix, so guests in the same room
        // can be told apart. Math.random() * 900 + 100 lies in [100, 1000), and the int cast gives
        // 100 to 999, for example "Guest437".
        if(game.resources.settings.selfPlayerName.equals("Guest")){
            userName = "Guest"+ (int)((Math.random()*900f+100f));
        } else{
            userName = game.resources.settings.selfPlayerName;
        }
        TextButton createRoomBtn = new TextButton("Create Room", game.resources.skin,"generalTextButtonStyle");
        createRoomBtn.setSize(300f,60f);
        createRoomBtn.setPosition(210f,550f);
        createRoomBtn.addListener(new ClickListener(){

            // Each anonymous listener has its own field, so this debounce applies to the Create
            // Room button alone.
            private long lastClickTime = 0l;
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The checks run in order: first connection, then debounce, then pending request.
                // A click while disconnected therefore does not advance lastClickTime.
                if(!connected) {
                    showAlert("Not Connected with server yet");
                    return;
                }

                // Second clicks within 800 ms are dropped silently. For example, clicks at 1000 ms
                // and 1500 ms differ by 500, so the second is ignored.
                if(System.currentTimeMillis() - lastClickTime < 800l){
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                if(loading){
                    showAlert("Please wait");
                    return;
                }
                loading = true;
                GameEvents createEvent = new GameEvents();
                // create room request
                createEvent.eventType = 18;
                createEvent.intData1 = game.resources.settings.playerProfilePic;
                createEvent.stringData1 = userName;

                // Builds the room code as two lowercase letters followed by one digit. nextInt(26)
                // + 97 spans 'a' to 'z' and nextInt(9) + 1 spans 1 to 9, so the letters 'k' and
                // 'p' with the digit 7 give "kp7".
                String s1 = String.valueOf(random.nextInt(9)+1);

                char c1 = (char)(random.nextInt(26)+97);
                char c2 = (char)(random.nextInt(26)+97);

                // The empty string forces string concatenation. Without it, adding two chars would
                // produce their int sum.
                String s2 = (c1) + "" + c2;

                // These short keys are the same ones case 2 of onGameEvent reads back. Renaming
                // one here without changing it there breaks parsing on the joining side.
                JsonObject roomSettingsJson = new JsonObject();
                roomSettingsJson.addProperty("roomId",s2+s1);

                Settings settings = game.resources.settings;
                roomSettingsJson.addProperty("th",settings.endGameThreshold);
                roomSettingsJson.addProperty("yCall",settings.yanivCallNumber);
                roomSettingsJson.addProperty("tCards",settings.distributionCards);
                roomSettingsJson.addProperty("faceValue10",true);
                roomSettingsJson.addProperty("qka",settings.allowQKA);
                roomSettingsJson.addProperty("joker",settings.playWithJokerCard);
                roomSettingsJson.addProperty("cutScore",settings.cutScoreinHalfinMultipleof50s);
                roomSettingsJson.addProperty("elimination",settings.eliminiationBasedGame);
                roomSettingsJson.addProperty("middlePick",settings.allowToPickFromMiddleOfSet);

                roomSettingsJson.addProperty("slap",settings.allowSlapDown);
                // The slap keys are written only when slap-down is on. Case 2 reads them only
                // under the same condition, so the two sides must stay in step.
                if(settings.allowSlapDown){
                    roomSettingsJson.addProperty("slaptime",settings.slapDownTime);
                    roomSettingsJson.addProperty("slappickup",settings.allowSlapDownCardPickup);
                }

                // The room rules travel as a JSON string in stringData2. The code and the sender's
                // picture and name go in the other fields of the same event.
                createEvent.stringData2 = roomSettingsJson.toString();
                socketManager.dispatchEvent(createEvent);
            }
        });

        scrollTable.addActor(createRoomBtn);

        createRoomBtn = new TextButton("Join Room", game.resources.skin,"generalTextButtonStyle");
        createRoomBtn.setSize(300f,60f);
        createRoomBtn.setPosition(210f,450f);
        createRoomBtn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(!connected) {
                    showAlert("Not Connected with server yet");
                    return;
                }
                if(loading){
                    showAlert("Please wait");
                    return;
                }
                // Opens the platform text dialog. loading is set only after non-empty input
                // arrives, so cancelling leaves the screen idle and usable.
                Gdx.input.getTextInput(new Input.TextInputListener() {
                    @Override
                    public void canceled() {

                    }

                    @Override
                    public void input(String userInput) {
                        // Only null and empty input are rejected. The code is sent exactly as
                        // typed, so spaces or capital letters reach the server unchanged.
                        if(userInput == null || userInput.length() == 0){
                            showAlert("Please Enter room code");
                            return;
                        }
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
        scrollTable.addActor(createRoomBtn);

        refreshBtn = new Image(game.resources.backToMainBtn);
        // Rotates 180 degrees per second with no end, until the actor is hidden or removed. The
        // origin set below is the centre of the 62 by 57 image, so it spins in place.
        refreshBtn.addAction(Actions.forever(Actions.rotateBy(180f,1f)));
        refreshBtn.setSize(62f,57f);
        refreshBtn.setOrigin(31f,29f);
        refreshBtn.setPosition(328f,375f);
        stage.addActor(refreshBtn);

        header = new Label("Connecting, Please wait ...", game.resources.skin, "generalLabelStyle");
        header.setWrap(true);
        header.setWidth(560f);
        header.setPosition(80f,330f);
        header.setAlignment(Align.center);
        stage.addActor(header);

        currentGame = GameState.getInstance();
        // Clears whatever a previous game left in the singleton before this room fills it again.
        currentGame.hardReset();
        // Pre-creates inactive players in slots 0 to 5. The join, details and disconnect handlers
        // index straight into these slots by player index and never create players.
        for(int i=0;i < 6;i++){
            Player player = new Player();
            player.isActive = false;
            currentGame.currentPlayers.put(i, player);
        }

        // Created last, after every actor its callbacks touch already exists.
        socketManager = new SocketManager();
        socketManager.addListener(this);
        socketManager.connect();
    }

    /**
     * Created only when a room view appears, in case 18 or case 2. refreshPlayerTable must
     * therefore not run before one of those.
     */
    private Table playerTable;
    /**
     * Rebuilds the list of names from scratch, showing only active slots in slot order. The clear
     * and rebuild are posted with Gdx.app.postRunnable, so they run on the render thread before a
     * later frame, not during this call.
     */
    private void refreshPlayerTable(){

        game.platform.log("adding player to table");
        Gdx.app.log("Room","Adding players to table");
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Clearing first means a player marked inactive in case 11 drops out of the list,
                // instead of the list only ever growing.
                playerTable.clearChildren();
                for(Player player : currentGame.currentPlayers.values()){
                    if(player.isActive){
                        Label playerLabel = new Label(player.playerName,game.resources.skin,"connectedPlayersStyle");
                        playerLabel.setAlignment(Align.center);
                        Cell<Label> labelCell = playerTable.add(playerLabel);
                        labelCell.padBottom(5f);
                        labelCell.width(300f);
                        labelCell.height(40f);
                        labelCell.row();
                    }
                }
            }
        });

        game.platform.log("adding player to table complete");
    }
    /**
     * Shared by hide(). Disposing the stage frees it, so show() must build a new one before
     * anything draws again.
     */
    public void disposeStage() {
        stage.dispose();
    }


    @Override
    public void render(float delta) {
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true re-centres the camera, so the 720 by 1280 layout stays centred after the
        // window size changes.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        disposeStage();
    }

    @Override
    public void dispose() {
    }

    @Override
    public void onGameEvent(GameEvents event){
        switch (event.eventType){
            case 18:{ // room created

                // On success the host always takes slot 0. The rules stored in GameState are
                // copied from the same Settings used for the JSON in the request, so the host and
                // the joiners share one rule set.
                if(event.boolData1){
                    showAlert("Room created successfully");
                    // Hides the create and join buttons, so a second room cannot be requested from
                    // this view.
                    scrollTable.setVisible(false);
                    header.setVisible(false);


                    roomNumberLabel = new Label("Room Code - "+event.stringData2,game.resources.skin,
                            "dialogSecondaryTitleTextStyle");
                    roomNumberLabel.setPosition(80f, 810f);
                    roomNumberLabel.setWidth(560f);
                    roomNumberLabel.setAlignment(Align.center);
                    stage.addActor(roomNumberLabel);

                    Label infoText = new Label("Other players can join this room using the room code shown above",
                            game.resources.skin,"generalLabelStyle");
                    infoText.setWrap(true);
                    infoText.setWidth(540f);
                    infoText.setPosition(90f,750f);
                    infoText.setAlignment(Align.center);

                    stage.addActor(infoText);


                    Label connectedPlayersLabel = new Label("Connected Players",game.resources.skin,
                            "dialogSecondaryTitleTextStyle");
                    connectedPlayersLabel.setPosition(80f, 680f);
                    connectedPlayersLabel.setWidth(560f);
                    connectedPlayersLabel.setAlignment(Align.center);
                    stage.addActor(connectedPlayersLabel);

                    playerTable = new Table();
                    playerTable.top();
                    playerTable.left();
                    stage.addActor(playerTable);
                    playerTable.setPosition(210f,660f);



                    currentGame.currentPlayers.get(0).isActive = true;
                    currentGame.currentPlayers.get(0).playerIndex = 0;
                    currentGame.currentPlayers.get(0).playerName = event.stringData1;
                    currentGame.selfPlayerIndex = 0;
                    // Counts the host. The count then rises with each join in case 14 and falls
                    // with each disconnect in case 11.
                    currentGame.totalPlayers++;

                    refreshPlayerTable();


                    TextButton startGameBtn = new TextButton("Start Game", game.resources.skin,"generalTextButtonStyle");
                    startGameBtn.setSize(300f,60f);
                    startGameBtn.setPosition(210f,330f);
                    startGameBtn.addListener(new ClickListener(){
                        @Override
                        public void clicked(InputEvent inputEvent, float x, float y) {
                            // Needs the host plus at least one other active player. The actual
                            // switch happens only when the server sends event 4, not on this
                            // click.
                            if(currentGame.totalPlayers < 2) {
                                showAlert("Not Enough players to start the game");
                                return;
                            }

                            game.platform.setOnlineRoom(true,event.stringData2);
                            GameEvents startEvent = new GameEvents();
                            // start game request
                            startEvent.eventType = 19;
                            socketManager.dispatchEvent(startEvent);
                        }
                    });
                    stage.addActor(startGameBtn);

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
                    // Forced to true, matching the fixed faceValue10 value sent in the room JSON.
                    currentGame.faceCardValuedat10 = true;
                }else{
                    showAlert("Unable to create room. Please try again");
                    // After a failed creation this screen stops listening and drops the socket.
                    // Because connected is now false, both lobby buttons only show the
                    // not-connected alert from then on.
                    socketManager.removeListener(this);
                    socketManager.disconnect();
                    connected = false;
                }
                // Cleared on both branches, so Go Back works again whatever the outcome.
                loading = false;
                break;
            }
            case 14:{ // another player joined the room
                game.platform.log("Join room request received");
                // The server supplies the slot index, and it must be one of the six slots seeded
                // in show(). totalPlayers grows by one per join event, so the count depends on the
                // server not repeating a join for the same slot.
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
            // Received by a player who joined. totalPlayers is reset and then counted from the
            // list, so the joiner's count matches the room's list, not any earlier increments.
            case 2:{ // details of the joined room
                game.platform.log("room details received");
                // The cast relies on every type-2 event reaching this screen being built as
                // RoomDetailsEvents.
                GameEvents.RoomDetailsEvents roomDetailsEvents = (GameEvents.RoomDetailsEvents) event;
                currentGame.selfPlayerIndex = roomDetailsEvents.selfPlayerIndex;
                currentGame.isGameRunning = roomDetailsEvents.isGameRunning;
                currentGame.totalPlayers = 0;
                for(int i=0;i<roomDetailsEvents.playerDatas.size();i++){
                    GameEvents.RoomDetailsEvents.PlayerData playerData = roomDetailsEvents.playerDatas.get(i);
                    currentGame.currentPlayers.get(playerData.playerIndex).isActive = true;
                    currentGame.currentPlayers.get(playerData.playerIndex).playerName = playerData.playerName;
                    currentGame.currentPlayers.get(playerData.playerIndex).userId = playerData.userId;
                    currentGame.currentPlayers.get(playerData.playerIndex).playerIndex = playerData.playerIndex;
                    currentGame.totalPlayers++;
                }

                // Parses the JSON the room creator built in the Create Room handler. Each get(...)
                // expects its key to exist, so a missing key leaves the call with nothing to
                // convert.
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
                // Slap time and pickup are read only when slap is on, matching the keys the
                // creator writes only in that case. Otherwise they keep whatever hardReset left.
                if(currentGame.slapDownEnabled){
                    currentGame.slapDownTime = roomSettingsJson.get("slaptime").getAsInt();
                    currentGame.allowSlapDownCardPickup = roomSettingsJson.get("slappickup").getAsBoolean();
                }

                currentGame.isEliminationMode = roomSettingsJson.get("elimination").getAsBoolean();



                scrollTable.setVisible(false);
                header.setVisible(false);

                // The joiner's room code comes from roomId inside the JSON. The host instead takes
                // it from the reply's stringData2.
                game.platform.setOnlineRoom(true, roomSettingsJson.get("roomId").getAsString());


                roomNumberLabel = new Label("Room Code - "+roomSettingsJson.get("roomId").getAsString(),game.resources.skin,
                        "dialogSecondaryTitleTextStyle");
                roomNumberLabel.setPosition(80f, 810f);
                roomNumberLabel.setWidth(560f);
                roomNumberLabel.setAlignment(Align.center);
                stage.addActor(roomNumberLabel);

                Label infoText = new Label("You have been connected. "+
                        "Please wait for the room creator to start the game",
                        game.resources.skin,"generalLabelStyle");
                infoText.setWrap(true);
                infoText.setWidth(540f);
                infoText.setPosition(90f,750f);
                infoText.setAlignment(Align.center);

                stage.addActor(infoText);


                Label connectedPlayersLabel = new Label("Connected Players",game.resources.skin,
                        "dialogSecondaryTitleTextStyle");
                connectedPlayersLabel.setPosition(80f, 680f);
                connectedPlayersLabel.setWidth(560f);
                connectedPlayersLabel.setAlignment(Align.center);
                stage.addActor(connectedPlayersLabel);

                playerTable = new Table();
                playerTable.top();
                playerTable.left();
                stage.addActor(playerTable);
                playerTable.setPosition(210f,660f);
                refreshPlayerTable();
                loading = false;
                break;
            }
            case 4:{ // game started, hand over to the game table
                // The coordinator gets an empty type-2 event before the real start event, so it
                // processes a details step first. Then it takes over the listener slot and this
                // screen removes itself, so later events reach only the coordinator.
                OnlineCoordinator coordinator = new OnlineCoordinator(socketManager);
                GameEvents detailsEvent = new GameEvents();
                detailsEvent.eventType = 2;

                coordinator.onGameEvent(detailsEvent);
                coordinator.onGameEvent(event);
                socketManager.addListener(coordinator);
                socketManager.removeListener(this);

                showGame(coordinator);
                break;
            }
            case 11:{ // player disconnected
                game.platform.log("Player disconnected received");
                // The name is read before the slot is cleared, so the alert can still show who
                // left. The slot stays in the map, marked inactive, so a later join can reuse it.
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
        final Label alertLabel = new Label(s,game.resources.skin,
                "alertLabelStyle");
        alertLabel.setAlignment(Align.center);
        alertLabel.setSize(720f,75f);
        alertLabel.setPosition(0f,0f);
        alertLabel.addAction(Actions.moveTo(0f,1180f,0.5f, Interpolation.slowFast));

        if(game.resources.settings.playSound){
            game.resources.invalidSeqSound.play();
        }

        stage.addActor(alertLabel);

        alertLabel.addAction(Actions.sequence(Actions.delay(3f,
                Actions.moveTo(750f, 1180f, 1f)), new RunnableAction() {
            @Override
            public void run() {
                alertLabel.remove();
            }
        }));
    }

    /**
     * Posting the change of screen defers it to the render thread. This screen's hide() and stage
     * disposal then run outside the event handler that called this method.
     */
    private void showGame(final OnlineCoordinator coordinator){
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                game.setScreen(new GameTableScreen(game,coordinator));
            }
        });
    }
}
