/*
 * Runs the card table for one Yaniv game. show builds a scene2d stage over a separate background
 * stage. Each render call takes at most one GameEvents item from the controller's pendingEvents
 * and turns it into seat setup, dealing, thrown-card animation, turn preparation, a hand reveal, a
 * deck rebuild, chat or a timeout. The local player's moves go the other way: listeners on hand,
 * deck and choice cards check the selection through controller.session, move CardActor objects
 * between handGroup and tableGroup, and queue a new GameEvents on the controller. State is shared
 * through the GameState singleton, whose processNewEvent flag the screen sets once it has finished
 * presenting an event, while every coordinate comes from the inner TableLayout chosen once per
 * screen type.
 */
package com.rennotor.yaniv.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.badlogic.gdx.utils.viewport.FitViewport;

import com.rennotor.yaniv.YanivGame;
import com.rennotor.yaniv.actors.ActionMessage;
import com.rennotor.yaniv.actors.CardActor;
import com.rennotor.yaniv.actors.CountdownLabel;
import com.rennotor.yaniv.actors.DeckStack;
import com.rennotor.yaniv.actors.HandSumLabel;
import com.rennotor.yaniv.actors.PlayerBanner;
import com.rennotor.yaniv.actors.PlayerSeat;
import com.rennotor.yaniv.actors.ScoreBar;
import com.rennotor.yaniv.actors.SlapDownCountdown;
import com.rennotor.yaniv.coordinator.GameEventThread;
import com.rennotor.yaniv.coordinator.GameLoop;
import com.rennotor.yaniv.coordinator.OnlineCoordinator;
import com.rennotor.yaniv.logic.CardNumberComparator;
import com.rennotor.yaniv.logic.GameSaveSync;
import com.rennotor.yaniv.logic.SettingsStorage;
import com.rennotor.yaniv.models.Card;
import com.rennotor.yaniv.models.CardsPack;
import com.rennotor.yaniv.models.GameEvents;
import com.rennotor.yaniv.models.GameState;
import com.rennotor.yaniv.models.Player;
import com.rennotor.yaniv.models.Settings;
import com.rennotor.yaniv.models.Theme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Implements the libGDX Screen lifecycle: the constructor builds the layout, show builds the
 * stages and starts the controller, render pumps events and draws, and hide disposes both stages.
 * Package-private members stay reachable from HandDragListener and CardEventAction, which are
 * built with a reference to this screen.
 */
public class GameTableScreen implements Screen {
    /**
     * Taken from game.resources in buildUi. Its cardTextures map turns a card id into a face
     * texture, so it has to be set before any face-up CardActor is created.
     */
    CardsPack cardPack;
    /**
     * The GameState singleton, fetched in show after buildUi. Handlers read seats, hands and rule
     * flags from it and write processNewEvent back.
     */
    GameState gameState;
    /**
     * Actor at layout.discardPoint that stands for the face-down top of the deck.
     * placeFirstDiscard and the prepare-turn handler create it, and that handler otherwise only
     * swaps its card. resetUi, revokeSession and a deck pick set it to null, so the next
     * prepare-turn event builds a fresh one.
     */
    CardActor currentDeckCard;
    /**
     * Hand slot x by slot index. dealCards builds it with totalCardsToDeal + 1 entries, so the
     * hand still has a slot after picking one extra card. The pick and slap-down listeners read
     * each card's target x from here.
     */
    HashMap<Integer, Integer> cardPositions;
    private Theme theme;
    private Stage stage;
    private Stage backgroundStage;
    private HandSumLabel selfInfoLabel;
    private Group asafGroup;
    /**
     * Cleared when the local player's turn is prepared. Set again once a throw is queued, on a
     * local timeout, and in resetUi.
     */
    boolean inputReady = true;
    private Dialog pauseDialog;
    private Image background;
    private Image dimOverlay;
    /**
     * Becomes true only after the chat panel finishes sliding open, and false only after it
     * finishes closing, because toggleChat flips it in the slide's final action.
     */
    private boolean chatVisible;
    private ScrollPane chatScroll;
    /**
     * Defaults for table-size cards. The TableLayout constructor runs after these initializers and
     * replaces both values with 159 and 114 scaled by tableCardSizeRatio; a ratio of 0.75 gives
     * 119 and 85 again. Cards in hand and at the discard point stay 114 by 159.
     */
    int cardHeight = 119;
    int cardWidth = 85;
    /**
     * Single generator for throw angles, scatter positions and profile icons;
     * TableLayout.pickPositions draws from it as well.
     */
    Random random = new Random();
    /**
     * Parent of the local player's hand actors; handCards lists the same actors in slot order.
     */
    private Group handGroup = new Group();
    /**
     * Parent of the cards lying on the table, including the choice cards that animateChoiceCards
     * pulls beside the discard point. Several handlers cast its children to CardActor, so only
     * CardActor objects belong here.
     */
    Group tableGroup = new Group();
    /**
     * Holds the chat button, chat background, send button and chat scroll when the controller is
     * an OnlineCoordinator, and toggleChat slides the whole group. Otherwise it stays empty.
     */
    private Group discardGroup = new Group();
    /**
     * The local hand in slot order; after each pick, index i is laid out at cardPositions.get(i).
     */
    List<CardActor> handCards = new ArrayList<>();
    /**
     * Seat actors keyed by player index, not by seat index. Each seat's seatIndex gives its place
     * on screen, and 0 is the local player.
     */
    HashMap<Integer, PlayerSeat> playerSeats = new HashMap<>();
    /**
     * Face-up cards laid on the stage when hands are revealed after a yaniv call, remembered so
     * resetUi can take them off again.
     */
    private List<CardActor> dealtCards = new ArrayList<CardActor>();
    /**
     * True while the round score dialog is open. It blocks the pause dialog and yaniv calls until
     * a next-round button clears it.
     */
    private boolean roundOver = false;
    private ScrollPane logScroll;
    private ImageButton yanivButton;
    private CountdownLabel turnTimer;
    private ImageButton slapDownButton;
    private SlapDownCountdown slapDownBar;
    /**
     * Set when the timeout event names the local player, and cleared when that player's next turn
     * is prepared. While it is set, the next deck or choice click only resets the selection and
     * shows an alert.
     */
    private boolean timedOut = false;
    YanivGame game;
    /**
     * Supplies pendingEvents and receives the local player's moves. Its session judges whether
     * thrown cards form a set or a valid group.
     */
    private GameEventThread controller;
    /**
     * Built in the constructor so the virtual screen size is known before show creates the
     * viewports.
     */
    TableLayout layout;

    /**
     * Copies the app settings onto the controller and builds the TableLayout. TableLayout reads
     * game.resources, so game has to be stored first. No stages or actors exist until show.
     */
    public GameTableScreen(final YanivGame game, GameEventThread controller) {
        this.game = game;
        this.controller = controller;
        controller.settings = game.resources.settings;
        layout = new TableLayout();
    }
    /**
     * On Android a pause brings up the pause dialog, so the player comes back to a paused table.
     * On other backends pause does nothing.
     */
    @Override
    public void pause() {
        if (Gdx.app.getType()== Application.ApplicationType.Android){
            showPauseDialog();
        }
    }

    /**
     * Order matters here. Both stages must exist before buildUi adds actors to them, and the
     * controller starts only after the UI and gameState are ready, because render begins handling
     * its events straight away.
     */
    @Override
    public void show() {
        // The FillViewport lets the background image cover the whole window, while the FitViewport
        // keeps every game actor inside the set virtual size. Both stages draw with game.batch.
        FillViewport backgroundViewport = new FillViewport(layout.screenWidth, layout.screenHeight);
        backgroundStage = new Stage(backgroundViewport, game.batch);
        stage = new Stage(new FitViewport(layout.screenWidth, layout.screenHeight), game.batch){
            // The Android back key opens the pause dialog and is consumed; every other key goes
            // through normal stage handling.
            @Override
            public boolean keyDown(int keyCode) {
                if(keyCode == Input.Keys.BACK){
                    showPauseDialog();
                    return true;
                }
                return super.keyDown(keyCode);
            }
        };
        // Only the main stage receives input; the background stage is draw-only.
        Gdx.input.setInputProcessor(stage);
        // Catching the back key keeps the system from handling it, so keyDown receives BACK.
        Gdx.input.setCatchBackKey(true);
        stage.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent listenerActor, float x, float y, int pointer, int button) {
                // x and y are stage coordinates. On the 720-wide layouts the open panel spans x
                // 470 to 720 and, with chatHeight 575 and chatPanelPoint.y 10, reaches up to y
                // 585. A consumed closing touch returns true; every other touch returns false.
                if (chatVisible){
                    // a touch outside the open chat panel closes it
                    if ((x < layout.screenWidth - 250) || (y > (layout.chatHeight + layout.chatPanelPoint.y))){
                        toggleChat();
                        return true ;
                    }
                }
                return false;
            }
        });
        // buildUi must run before any event is handled, because handlers use the turn timer, log
        // pane, yaniv button and other actors it creates.
        buildUi();
        gameState = GameState.getInstance();

        // Events only begin arriving after this call.
        controller.start();
    }

    /**
     * Takes at most one event from controller.pendingEvents per call, and render calls it once a
     * frame, so a burst of events is spread over frames. Unknown types are dropped. Several
     * handlers set processNewEvent when they finish. Dealing sets it later from placeFirstDiscard,
     * and the hand reveal leaves it to a next-round button in the score dialog.
     */
    private void handleNextEvent(){
        GameEvents event = controller.pendingEvents.poll();

        // Nothing is queued, so this frame only draws.
        if (event == null){
            return;
        }

        switch (event.eventType){
            // Event 2 places the six seats, then adds the deck, table, hand and chat groups.
            case 2:
                setupPlayers();
                break;
            // Event 3 starts the dealing animation. Unless playRole is set, the platform also
            // receives the personalized-ads setting.
            case 3:
                dealCards();
                if (!game.resources.settings.playRole){
                    game.platform.setPersonalizedAds(game.resources.settings.showPersonalizedAds);
                }
                break;
            // Event 4 carries the remaining turn time in intData1, in milliseconds, shows the
            // countdown and clears the table for the round.
            case 4:
                game.platform.log("Time remaining received");
                // When stringData1 holds a send time in epoch milliseconds, the time elapsed since
                // then is taken off. For example, 30000 sent 2000 ms ago becomes 28000.
                if (event.stringData1 != null){
                    long time = Long.parseLong(event.stringData1);
                    long diff = new Date().getTime() - time;
                    event.intData1 = (int) (event.intData1 - diff);
                }
                // secondsLeft takes whole seconds, so 28500 ms shows as 28.
                turnTimer.secondsLeft = event.intData1/1000;
                turnTimer.setVisible(true);
                // resetUi clears the hand, table, log, deck actor and revealed hands before the
                // countdown appears.
                resetUi();
                gameState.processNewEvent = true;

                break;
            // Event 5 prepares a turn. It refreshes the deck actor's card and marks non-choice
            // table cards. On the local player's turn it also offers the pickable choice cards,
            // the deck pick and the yaniv button.
            case 5:
                game.platform.log("Prepare turn event revieved of " + event.eventPlayerIndex);

                // With fewer than four cards left the count is written to the platform log, and
                // the top card too when any remain.
                if (gameState.deck != null && gameState.deck.cards.size() < 4){
                    int cardsLeft = gameState.deck.cards.size();
                    game.platform.log("Deck card size is " + cardsLeft);
                    if (cardsLeft != 0){
                        game.platform.log("top deck card was" + gameState.deck.pickForPreview().toString());
                    }
                    gameState.deck.pickForPreview();
                }
                // The deck actor carries the real top card even while drawn face down, so a deck
                // pick can reveal it just by swapping in the face texture.
                Card cardToSet = gameState.deck.pickForPreview();
                // A missing deck actor is built at full 114 by 159 size with a centred origin.
                // discardGroup is then moved to just above it in the stage's drawing order, so the
                // chat panel slides over the deck card.
                if (currentDeckCard == null){
                    currentDeckCard = new CardActor(cardToSet, game.resources.backCardImage,game.resources.cardsPack.overlayAlpha);
                    currentDeckCard.setBounds(layout.discardPoint.x, layout.discardPoint.y,114, 159);
                    currentDeckCard.setOrigin(57, 79);
                    currentDeckCard.originalX = layout.discardPoint.x;
                    currentDeckCard.originalY = layout.discardPoint.y;
                    stage.addActor(currentDeckCard);
                    if (discardGroup.getChildren().size >= 0){
                        discardGroup.setZIndex(currentDeckCard.getZIndex() + 1);
                    }
                } else {
                    currentDeckCard.card = cardToSet;
                }

                // With dimGroundCards on, table cards that are not among the current choice cards
                // get the highlighted flag. Event 7 later does the same for every table card after
                // a deck pick.
                if (game.resources.settings.dimGroundCards){
                    for (CardActor ca : (Array<CardActor>) (Array) tableGroup.getChildren()) {
                        if (!gameState.currentChoiceCards.contains(ca.card)){
                            ca.highlighted = true;
                        }
                    }
                }

                // Everything up to the end of this block runs only for the local player's own
                // turn.
                if (event.eventPlayerIndex == gameState.selfPlayerIndex){

                // With picking from the middle allowed, every choice card is offered. Without it,
                // a throw of one or two cards still offers all of them, since each one is an end.
                if (gameState.allowToPickFromMiddleOfSequence){
                    animateChoiceCards(gameState.currentChoiceCards);
                } else if (!gameState.allowToPickFromMiddleOfSequence && gameState.currentChoiceCards.size() <= 2) {
                    animateChoiceCards(gameState.currentChoiceCards);
                } else if (!gameState.allowToPickFromMiddleOfSequence && gameState.currentChoiceCards.size() >= 3) {
                    // only the two ends of a run or set can be picked
                    List<Card> choiceCards = new ArrayList<>();
                    // Scans for card id 55, the id that the log code draws with the joker image.
                    boolean containsJoker = false;
                    for (Card card : gameState.currentChoiceCards){
                        if (card.getCardId() == 55){
                            containsJoker = true;
                            break;
                        }
                    }
                    if (containsJoker){

                        // The removal runs on a copy, so currentChoiceCards keeps its id 55 cards.
                        List<Card> jokerFreeCards = new ArrayList<>(gameState.currentChoiceCards);
                        for (Iterator<Card> iterator = jokerFreeCards.iterator(); iterator.hasNext();){
                            if (iterator.next().getCardId() == 55){
                                iterator.remove();
                            }
                        }

                        // sequenceOrientation is asked about the remaining cards. An order of 0
                        // offers the highest sorted card plus a new Card(5, 5); any other order
                        // offers the lowest and highest. Sorting uses Card's natural order.
                        int order = controller.session.sequenceOrientation(jokerFreeCards, gameState.allowQKA);
                        Collections.sort(jokerFreeCards);
                        if ( order == 0 ){
                            choiceCards.add(jokerFreeCards.get(jokerFreeCards.size() - 1));
                            choiceCards.add(new Card(5, 5));
                            animateChoiceCards(choiceCards);
                        } else {
                            choiceCards.add(jokerFreeCards.get(0));
                            choiceCards.add(jokerFreeCards.get(jokerFreeCards.size() - 1));
                            animateChoiceCards(choiceCards);
                        }

                    } else {
                        // When every card shares one number, as in a set, the first and last cards
                        // in list order are offered without sorting.
                        int firstNumber = gameState.currentChoiceCards.get(0).number;
                        boolean allCardsOfSameNumber = true;
                        for (Card card : gameState.currentChoiceCards){
                            if (card.number != firstNumber) {
                                allCardsOfSameNumber = false;
                                break;
                            }
                        }
                        if (allCardsOfSameNumber){
                            choiceCards.add(gameState.currentChoiceCards.get(0));
                            choiceCards.add(gameState.currentChoiceCards.get(gameState.currentChoiceCards.size() - 1));
                            animateChoiceCards(choiceCards);
                        } else {
                            // Otherwise the run is sorted in place inside gameState and its two
                            // ends are offered; a throw of 4, 5 and 6 offers 4 and 6.
                            Collections.sort(gameState.currentChoiceCards);
                            choiceCards.add(gameState.currentChoiceCards.get(0));
                            choiceCards.add(gameState.currentChoiceCards.get(gameState.currentChoiceCards.size() - 1));
                            animateChoiceCards(choiceCards);
                        }
                    }


                }
                // The deck pick listener is added only on the local turn. It is cleared again when
                // the card is taken, on a timeout, or by a choice pick.
                currentDeckCard.addListener(deckCardListener);
                if (game.resources.settings.playSound){
                    // The turn sound plays only when playSound is on.
                    game.resources.playerTurnSound.play();
                }

                // Input stays marked not ready until the local player finishes a move.
                inputReady = false;
                // timedOut is reset, so a new turn starts clean after an earlier timeout.
                if (gameState.selfPlayerIndex == event.eventPlayerIndex){
                    timedOut = false;
                }

                    // The yaniv button is on stage only while the hand total is at or below
                    // yanivCallNumber. The getStage checks keep adding and removing idempotent
                    // from turn to turn.
                    if ( gameState.currentPlayers.get(gameState.selfPlayerIndex).currentTotalinHand <= gameState.yanivCallNumber){
                        if (yanivButton.getStage() == null){
                            stage.addActor(yanivButton);
                        }
                    } else {
                        if (yanivButton.getStage() != null){
                            yanivButton.remove();
                        }
                    }
                }
                // The prepare-turn event is fully presented at this point, so processNewEvent is
                // set.
                gameState.processNewEvent = true;
                break;
            // Event 7 animates the cards a player threw, flying from that player's seat to table
            // positions.
            case 7:
                game.platform.log("Player turn event received of " + event.eventPlayerIndex);
                float sourceX = playerSeats.get(event.eventPlayerIndex).getX();
                float sourceY = playerSeats.get(event.eventPlayerIndex).getY();

                // boolData1 marks a pick from the deck: the deck listener sets it true and the
                // choice listener sets it false. With dimGroundCards on, such a pick highlights
                // every table card.
                if(event.boolData1 && game.resources.settings.dimGroundCards){
                    for (CardActor ca : (Array<CardActor>) (Array) tableGroup.getChildren()) {
                        ca.highlighted = true;
                    }
                }

                // A single card gets a single-card log entry; several cards get one combined
                // entry.
                if (event.cardsListData1.size() == 1){
                    appendLogEntry(gameState.currentPlayers.get(event.eventPlayerIndex).playerName, "threw card ",playerSeats.get(event.eventPlayerIndex).seatIndex , 2, event.cardsListData1.get(0));

                } else {
                    appendLogEntries(gameState.currentPlayers.get(event.eventPlayerIndex).playerName, "threw card ",playerSeats.get(event.eventPlayerIndex).seatIndex , 2, event.cardsListData1);
                }
                // One table position per thrown card; pickPositions spreads them over halves or
                // quadrants when there are two or more.
                List<Point> positions = layout.pickPositions(event.cardsListData1.size());

                boolean playedSound = false;
                for( int iterator = 0;iterator < event.cardsListData1.size(); iterator++){
                    // Each card starts full size at the seat, then moves, turns and shrinks to
                    // table size at the same time.
                    CardActor ca = new CardActor(event.cardsListData1.get(iterator), cardPack.cardTextures.get(event.cardsListData1.get(iterator).getCardId()), game.resources.cardsPack.overlayAlpha);
                    ca.setBounds(sourceX, sourceY, 114, 159);
                    ca.setOrigin(cardWidth/2, cardHeight/2);
                    tableGroup.addActor(ca);
                    // nextInt(175) gives 0 to 174, so the angle runs from 5 to 179 degrees in
                    // either direction.
                    int angle = (random.nextInt(175) + 5) * (random.nextBoolean() ? 1 : -1);

                    ca.originalX = positions.get(iterator).x;
                    ca.originalY = positions.get(iterator).y;
                    float cardTime = 0.5f;
                    // Instantaneous events take 0.1 s per card instead of 0.5 s.
                    if (event.instantaneous){
                        cardTime = 0.1f;
                    }
                    // After the parallel move ends, a CardEventAction runs with this screen, the
                    // card's index, the event and the seat position the card came from.
                    ca.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(positions.get(iterator).x, positions.get(iterator).y, cardTime),
                            Actions.rotateBy(angle, cardTime), Actions.sizeTo(cardWidth, cardHeight, cardTime)),

                            new CardEventAction(this, iterator, event, sourceX, sourceY)

                    ));
                    // playedSound limits the throw sound to once per event, however many cards are
                    // thrown.
                    if(game.resources.settings.playSound){
                        if (!playedSound){
                            game.resources.cardThrowSound.play();
                            playedSound = true;
                        }
                    }

                }

                break;
            // Event 8 follows a yaniv call. Every other active player's hand is laid face up near
            // their seat, the call is logged, and the score dialog opens six seconds later.
            case 8:
                game.platform.log("Show Called turn event revieved of " + event.eventPlayerIndex);
                for (int index = 0; index < gameState.currentPlayers.size(); index++){
                    Player player = gameState.currentPlayers.get(index);
                    // The active player at seat 3 is handled first, with the cards centred. With 5
                    // cards and a 30 px overlap the fan is 114 + 4 × 30 = 234 wide, so it starts
                    // (175 − 234) / 2 = −29 px from the seat's x, centred over the 175-wide seat.
                    if (playerSeats.get(player.playerIndex).seatIndex == 3){
                        PlayerSeat playerSeat = playerSeats.get(player.playerIndex);
                        if (player.isActive){
                        int overlap;
                        // Card pack 0 uses a 30 px overlap; every other pack uses 50 px.
                        if (game.resources.settings.cardPack != 0){
                            overlap = 50;
                        } else {
                            overlap = 30;
                        }

                        int totalWidth = (114 + (player.cardsInHand.size() - 1) * overlap);
                        float posX = 0;
                        if(playerSeat.seatIndex == 3){
                             posX = playerSeats.get(player.playerIndex).getX() + (175 - totalWidth)/2;

                        }
                        for (int indx = 0; indx < player.cardsInHand.size(); indx++){
                            CardActor ca = new CardActor(player.cardsInHand.get(indx), cardPack.cardTextures.get(player.cardsInHand.get(indx).getCardId()), game.resources.cardsPack.overlayAlpha);
                            // Revealed cards sit 85 px below the seat's y at full size, each one
                            // overlap further right.
                            ca.setBounds(posX + overlap*indx, playerSeats.get(player.playerIndex).getY() - 85, 114, 159);
                            stage.addActor(ca);
                            dealtCards.add(ca);
                        }
                        break;
                    }
                    }
                }

                // Handles every other active player except the local one and seat 3; seats 1 and 2
                // start at the seat's x.
                for (int index = 0; index < gameState.currentPlayers.size(); index++){
                    Player player = gameState.currentPlayers.get(index);
                    if (player.playerIndex == gameState.selfPlayerIndex){
                        continue;
                    }
                    if (player.isActive){
                        if (playerSeats.get(player.playerIndex).seatIndex == 3){
                            continue;
                        }
                        int overlap;
                        if (game.resources.settings.cardPack != 0){
                            overlap = 50;
                        } else {
                            overlap = 30;
                        }
                        float posX = 0;
                        posX = playerSeats.get(player.playerIndex).getX();
                        // Seats 4 and 5 are right-aligned to the seat's 175 px edge. Above two
                        // cards the width is taken as count × overlap, so 4 cards at 30 px give
                        // 120 and start 55 px in. One or two cards use 114 + (n − 1) × overlap.
                        if(playerSeats.get(player.playerIndex).seatIndex == 4 || playerSeats.get(player.playerIndex).seatIndex == 5){
                            int totalWidth;
                            if (player.cardsInHand.size() > 2) {
                                totalWidth = player.cardsInHand.size() * overlap;

                            } else {
                                totalWidth = (114 + (player.cardsInHand.size() - 1) * overlap);
                            }
                            posX = playerSeats.get(player.playerIndex).getX() + 175 - totalWidth;

                        }

                        for (int indx = 0; indx < player.cardsInHand.size(); indx++) {
                            CardActor ca = new CardActor(player.cardsInHand.get(indx), cardPack.cardTextures.get(player.cardsInHand.get(indx).getCardId()), game.resources.cardsPack.overlayAlpha);
                            ca.setBounds(posX + overlap*indx, playerSeats.get(player.playerIndex).getY() - 85, 114, 159);
                            stage.addActor(ca);
                            dealtCards.add(ca);
                        }


                    }
                }

                // The caller's seat index is passed as the log colour, with group 1.
                appendLogEntry(gameState.currentPlayers.get(event.eventPlayerIndex).playerName,"called yaniv ", playerSeats.get(event.eventPlayerIndex).seatIndex ,1, null);

                if (game.resources.settings.playSound){
                    game.resources.gameCompleteSound.play();
                }

                if (!game.resources.settings.playRole){
                    game.platform.setPersonalizedAds(game.resources.settings.showPersonalizedAds);
                }
                // boolData1 on this event shows the pulsing Asaf label.
                if (event.boolData1){
                    asafGroup.setVisible(true);
                }

                // The six-second delay leaves the revealed hands on view. libGDX Timer tasks run
                // on the application thread, so showRoundScores can work on the stage.
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        showRoundScores();
                    }
                }, 6);

                // Table cards are removed at once; the revealed hands stay until resetUi.
                tableGroup.clearChildren();
                break;
            // Event 9: table cards other than the current choice cards slide to the deck position
            // over one second and are then removed.
            case 9:
                game.platform.log("Deck empty received");
                int max = tableGroup.getChildren().size;
                for (int i = 0; i < max; i++){

                    final CardActor ca = (CardActor) tableGroup.getChildren().get(i);
                    final boolean last;
                    // Only the last child's callback sets processNewEvent, and if that child is a
                    // choice card the flag is set right away. With an empty table the loop body
                    // never runs and the flag is left as it is.
                    if (i == max - 1){
                        last = true;
                    } else {
                        last = false;
                    }
                    if (!gameState.currentChoiceCards.contains(ca.card)){
                        ca.addAction(Actions.sequence(Actions.moveTo(layout.deckPoint.x, layout.deckPoint.y, 1), new RunnableAction() {
                            @Override
                            public void run() {
                                ca.remove();
                                if (last){
                                    gameState.processNewEvent = true;
                                }
                            }
                        }));

                    } else {
                        if (last){
                            gameState.processNewEvent = true;
                        }
                    }
                }

                // Logged under the local player's seat colour with no player name.
                appendLogEntry("", "Deck is empty, Recreating it", playerSeats.get(gameState.selfPlayerIndex).seatIndex, 1, null);

                break;
            // Event 12: a chat message from another player appears on that player's seat, plays a
            // sound and is added to the chat list.
            case 12:
                game.platform.log("chat message received of " + event.eventPlayerIndex);
                playerSeats.get(event.eventPlayerIndex).showChat(event.stringData1);
                if (game.resources.settings.playSound){
                    game.resources.chatMessageSound.play();
                }
                appendChatEntry(gameState.currentPlayers.get(event.eventPlayerIndex).playerName, event.stringData1, event.eventPlayerIndex);
                gameState.processNewEvent = true;

                break;
            // Event 13: a player timed out. For the local player, the hand and table are rebuilt
            // from gameState and the deck and choice listeners are removed.
            case 13:
                game.platform.log("Prepare timed out received of " + event.eventPlayerIndex);
                appendLogEntry(gameState.currentPlayers.get(event.eventPlayerIndex).playerName, "is timed out", playerSeats.get(event.eventPlayerIndex).seatIndex, 1, null);
                if (event.eventPlayerIndex == gameState.selfPlayerIndex){
                    timedOut = true;
                    // revokeSession rebuilds the hand and table from gameState, unless no session
                    // events exist.
                    revokeSession();
                    for (Actor ca :tableGroup.getChildren()) {
                        // The 114 by 159 size picks out full-size cards. These include choice
                        // cards enlarged by animateChoiceCards and, after a rebuild, every card
                        // revokeSession created. Those cards lose their listeners and scatter back
                        // at table size; smaller cards only lose the highlighted flag.
                        if (ca.getHeight() == 159 && ca.getWidth() == 114){
                            int maxX = layout.maxX;
                            int maxY = layout.maxY;

                            int posX = random.nextInt(maxX - layout.minX) + layout.minX;

                            int posY = random.nextInt(maxY - layout.minY) + layout.minY;

                            int angle = (random.nextInt(175) + 5) * (random.nextBoolean() ? 1 : -1);
                            float cardTime = 0.2f;

                            ca.clearListeners();
                            ca.addAction(Actions.parallel(Actions.moveTo(posX, posY, cardTime),
                                    Actions.rotateBy(angle, cardTime), Actions.sizeTo(cardWidth, cardHeight, cardTime)));
                        } else {
                            ((CardActor)ca).highlighted = false;
                        }
                    }
                    // The deck actor stops accepting picks.
                    if (currentDeckCard != null){
                        currentDeckCard.clearListeners();
                    }
                    inputReady = true;

                }
                gameState.processNewEvent = true;

                break;
            // Event 16: the controller is shut down and the main menu opens with the message from
            // stringData1.
            case 16:
                game.platform.log("Forced exit received");
                controller.shutdown();
                game.setScreen(new MainMenuScreen(game, event.stringData1));
                break;
            default:
                break;
        }
    }

    /**
     * Seat 0 always holds the local player, and seats 1 to 5 follow player indexes upward,
     * wrapping after 5; with selfPlayerIndex 4 the seats hold players 4, 5, 0, 1, 2, 3.
     * currentPlayers must have six entries. Each active seat gets a profile icon, and the deck,
     * table, hand, label and chat groups are then added in that drawing order.
     */
    private void setupPlayers(){
        int playerIndex = gameState.selfPlayerIndex;
        game.platform.log("Self player index is" + playerIndex);
        List<Integer> iconsUsed = new ArrayList<>();
        // A chosen custom picture is reserved first, so no random icon repeats it.
        if (game.resources.settings.customProfilePicSelected){
            iconsUsed.add(game.resources.settings.playerProfilePic);
        }

        for (int seatIndex = 0; seatIndex < 6; seatIndex++){
            // playerData is read before playerIndex advances, so the wrap below only affects the
            // next seat.
            Player playerData = gameState.currentPlayers.get(playerIndex);
            PlayerSeat seat = new PlayerSeat(seatIndex, playerData, game.resources, gameState);
            seat.setSize(175, 173);

            switch (seatIndex){
                case 0:
                    seat.setPosition(layout.seatPoints.get(0).x, layout.seatPoints.get(0).y);
                    break;
                case 1:
                    seat.setPosition(layout.seatPoints.get(1).x, layout.seatPoints.get(1).y);
                    break;
                case 2:
                    seat.setPosition(layout.seatPoints.get(2).x, layout.seatPoints.get(2).y);
                    break;
                case 3:
                    seat.setPosition(layout.seatPoints.get(3).x, layout.seatPoints.get(3).y);
                    break;
                case 4:
                    seat.setPosition(layout.seatPoints.get(4).x, layout.seatPoints.get(4).y);
                    break;
                case 5:
                    seat.setPosition(layout.seatPoints.get(5).x, layout.seatPoints.get(5).y);
                    break;
            }

            stage.addActor(seat);
            playerSeats.put(playerIndex, seat);

            // Player indexes wrap from 5 back to 0.
            if (playerIndex == 5){
                playerIndex = 0;
            } else {
                playerIndex++;
            }
            if (playerData.isActive){
                // A random icon is redrawn until one of the 12 is unused, so active players get
                // distinct random icons.
                int randomProfilePic = random.nextInt(12);
                if (iconsUsed.contains(randomProfilePic)){
                    while (iconsUsed.contains(randomProfilePic)){
                        randomProfilePic = random.nextInt(12);
                    }
                }
                iconsUsed.add(randomProfilePic);
                // The local player shows the custom picture when one is selected; the random icon
                // drawn above is still reserved.
                if (playerData.playerIndex == gameState.selfPlayerIndex) {
                    Settings settings = game.resources.settings;
                    if (settings.customProfilePicSelected){
                        seat.chairRegion = game.resources.playerIcons.get(settings.playerProfilePic);
                    } else {
                        seat.chairRegion = game.resources.playerIcons.get(randomProfilePic);
                    }
                } else {
                    seat.chairRegion = game.resources.playerIcons.get(randomProfilePic);
                    // A non-empty userId is parsed as an icon index and replaces the random icon.
                    if (playerData.userId != null && !playerData.userId.isEmpty()){
                        seat.chairRegion = game.resources.playerIcons.get(Integer.parseInt(playerData.userId));
                    }
                }
            }


        }

        // The deck stack is 213 by 167 at (820, 435); dealCards moves it beside the dealer.
        deckActor = new DeckStack(game.resources.backCardImage, 114,159);
        deckActor.setSize(213, 167);
        deckActor.setPosition(820, 435);

        stage.addActor(deckActor);
        stage.addActor(tableGroup);
        stage.addActor(handGroup);
        // The hand total label stays hidden until placeFirstDiscard has settled the last sorted
        // card.
        selfInfoLabel = new HandSumLabel(game.resources.boldFont, theme.textColor, gameState.currentPlayers.get(gameState.selfPlayerIndex));
        selfInfoLabel.setPosition(15, 30);
        selfInfoLabel.setDebug(true);
        selfInfoLabel.setVisible(false);
        stage.addActor(selfInfoLabel);


        // Added last in this method, so the chat panel draws above the table and the hand.
        stage.addActor(discardGroup);

        // Seating finishes at once, so the event is done here.
        gameState.processNewEvent = true;
    }
    /**
     * Stacked deck image. It moves to the dealer for dealing and back to layout.deckPoint before
     * the first discard.
     */
    private DeckStack deckActor;

    /**
     * Clears the hand, table, log, deck actor and revealed hands, and hides the hand total and
     * Asaf labels. Seats and buttons stay in place, and inputReady is restored.
     */
    private void resetUi(){
        handGroup.clearChildren();
        tableGroup.clearChildren();
        handCards.clear();
        ((Table) logScroll.getActor()).clearChildren();
        background.setVisible(true);
        if (currentDeckCard != null){
            if(currentDeckCard.getStage() != null){
                currentDeckCard.remove();
            }
        }
        game.platform.log("Current deck card was set null in reset UI");
        // Null makes the next prepare-turn event build a new deck actor.
        currentDeckCard = null;
        for (CardActor ca : dealtCards){
            ca.remove();
        }
        dealtCards.clear();
        selfInfoLabel.setVisible(false);
        asafGroup.setVisible(false);
        inputReady = true;
    }

    /**
     * Rebuilds the local hand and the table from gameState, replacing the current hand and table
     * actors. Returns at once when sessionGameEvents is empty, leaving every actor as it is.
     */
    private void revokeSession(){
        if (gameState.sessionGameEvents.size() == 0){
            Gdx.app.log("GTScreen", "Sesison iemty");
            return;
        }
        // If a hand actor holds the deck's top card, the deck actor reference is dropped so the
        // next prepare-turn event creates a fresh one.
        for (CardActor c: handCards) {

            if (gameState.deck.pickForPreview().equals(c.card)){
                game.platform.log("Current deck card was set null in revoke session");
                currentDeckCard = null;
                break;
            }

        }
        handCards.clear();
        handGroup.clearChildren();
        // Hand cards are laid at y 0 from x 190, one handSpacing apart, each with the drag
        // listener. With spacing 100, a five-card hand sits at 190, 290, 390, 490 and 590.
        for (int iter = 0; iter < gameState.currentPlayers.get(gameState.selfPlayerIndex).cardsInHand.size(); iter++){
            Card cardToDeal = gameState.currentPlayers.get(gameState.selfPlayerIndex).cardsInHand.get(iter);
            CardActor ca = new CardActor(cardToDeal, cardPack.cardTextures.get(cardToDeal.getCardId()), game.resources.cardsPack.overlayAlpha);
            ca.setOrigin(57, 79);
            ca.setBounds(190 + iter * layout.handSpacing, 0, 114, 159);
            ca.addListener(cardTouchListener);
            ca.originalX = 190 + iter * layout.handSpacing;
            ca.originalY = 0;
            handGroup.addActor(ca);


            handCards.add(ca);
        }

        tableGroup.clearChildren();
        // Thrown cards and then the current choice cards are placed full size at random table
        // positions with random angles. The choice cards get no listener here.
        for (Card thrownCard: gameState.thrownCards) {
            int posX = random.nextInt(layout.maxX - layout.minX) + layout.minX;
            int posY = random.nextInt(layout.maxY - layout.minY) + layout.minY;
            int angle = (random.nextInt(175) + 5) * (random.nextBoolean() ? 1 : -1);
            CardActor ca = new CardActor(thrownCard, cardPack.cardTextures.get(thrownCard.getCardId()), game.resources.cardsPack.overlayAlpha);
            ca.setBounds(posX, posY, 114, 159);
            ca.setOrigin(cardWidth / 2, cardHeight / 2);
            ca.setRotation(angle);
            tableGroup.addActor(ca);
            ca.originalX = posX;
            ca.originalY = posY;
        }
        for (Card thrownCard : gameState.currentChoiceCards) {
            int posX = random.nextInt(layout.maxX - layout.minX) + layout.minX;
            int posY = random.nextInt(layout.maxY - layout.minY) + layout.minY;
            int angle = (random.nextInt(175) + 5) * (random.nextBoolean() ? 1 : -1);
            CardActor ca = new CardActor(thrownCard, cardPack.cardTextures.get(thrownCard.getCardId()), game.resources.cardsPack.overlayAlpha);
            ca.setBounds(posX, posY, 114, 159);
            ca.setOrigin(cardWidth / 2, cardHeight / 2);
            ca.setRotation(angle);
            tableGroup.addActor(ca);
            ca.originalX = posX;
            ca.originalY = posY;
        }



    }

    /**
     * Shows a modal dialog listing the current rule flags from gameState, and pauses the game
     * until Ok is pressed.
     */
    private void showRules(){
        TextureRegion overlay;
        // The crop follows the background texture width. 1200 by 1800 of a 2160-wide texture and
        // 900 by 1350 of a 1620-wide one keep the same proportion; any other width gets 600 by
        // 900.
        if (game.resources.theme.bg.getRegionWidth() == 2160){
            overlay = new TextureRegion(game.resources.theme.bg, 0, 0, 1200,1800);
        } else if (game.resources.theme.bg.getRegionWidth() == 1620){
            overlay = new TextureRegion(game.resources.theme.bg, 0, 0, 900,1350);
        } else {
            overlay = new TextureRegion(game.resources.theme.bg, 0, 0, 600,900);
        }

        Dialog.WindowStyle dialogStyle = new Dialog.WindowStyle(game.resources.boldLargeFont, game.resources.defaultTextColor, new TextureRegionDrawable(overlay));
        final Dialog dialog = new Dialog("", dialogStyle);
        dialog.setSize(600f, 900f);
        // Centred: on a 720 by 1280 layout the 600 by 900 dialog sits at (60, 190).
        dialog.setPosition((layout.screenWidth - 600) / 2, (layout.screenHeight - 900) / 2);
        dialog.getContentTable().align(Align.center);
        dialog.getButtonTable().padTop(60);

        Actor titleBg = new Image(new NinePatchDrawable(game.resources.theme.dialogTitleBg));
        titleBg.setPosition(0,825);
        titleBg.setSize(600, 75);
        dialog.addActor(titleBg);

        Label title = new Label("Current Game Rules", game.resources.skin, "gameTableDialogTitleTextStyle");
        title.setPosition(0f, 843f);
        title.setWidth(600f);
        title.setAlignment(Align.center);
        dialog.addActor(title);

        Table table = new Table();
        table.setPosition(10f, 800f);
        table.setWidth(580f);
        dialog.addActor(table);

        table.top();
        table.left();

        // Rule names in the left column use the bold large font in the theme colour; values use
        // the skin's generalLabelStyle, recoloured.
        Label.LabelStyle style = new Label.LabelStyle(game.resources.boldLargeFont,theme.textColor);
        Label ruleLabel = new Label("Rule Description", game.resources.skin, "scoresTitleStyle");
        ruleLabel.setAlignment(Align.center);
        Cell ruleCell = table.add(ruleLabel);
        ruleCell.width(500);
        ruleCell.padBottom(30);

        Label statusLabel = new Label("Status", game.resources.skin, "scoresTitleStyle");
        statusLabel.setAlignment(Align.center);
        Cell statusCell = table.add(statusLabel);
        statusCell.width(80);
        statusCell.padBottom(30);
        statusCell.row();

        // Each rule row is a 500 px name cell and an 80 px value cell, ended with row().
        Label yanivLabel = new Label("Yaniv call number", style);
        yanivLabel.setAlignment(Align.center);
        Cell yanivLabelCell = table.add(yanivLabel);
        yanivLabelCell.width(500);
        yanivLabelCell.padBottom(25);

        Label yanivValue = new Label(gameState.yanivCallNumber + "",game.resources.skin, "generalLabelStyle");
        yanivValue.setAlignment(Align.center);
        Cell yanivValueCell = table.add(yanivValue);
        yanivValueCell.width(80);
        yanivValueCell.padBottom(25);
        yanivValueCell.row();
        yanivValue.setColor(theme.textColor);

        Label yanivThresholdLabel = new Label("Game end/elimination threshold", style);
        yanivThresholdLabel.setAlignment(Align.center);
        Cell yanivThresholdLabelCell = table.add(yanivThresholdLabel);
        yanivThresholdLabelCell.width(500);
        yanivThresholdLabelCell.padBottom(25);

        Label yanivThresholdValue = new Label(gameState.gameEndThreshold + "",game.resources.skin, "generalLabelStyle");
        yanivThresholdValue.setAlignment(Align.center);
        Cell yanivThresholdValueCell = table.add(yanivThresholdValue);
        yanivThresholdValueCell.width(80);
        yanivThresholdValueCell.padBottom(25);
        yanivThresholdValueCell.row();
        yanivThresholdValue.setColor(theme.textColor);

        Label cardsToDealLabel = new Label("No of cards dealt at the start", style);
        cardsToDealLabel.setAlignment(Align.center);
        Cell cardsToDealLabelCell = table.add(cardsToDealLabel);
        cardsToDealLabelCell.width(500);
        cardsToDealLabelCell.padBottom(25);

        Label cardsToDealValue = new Label(gameState.totalCardsToDeal + "",game.resources.skin, "generalLabelStyle");
        cardsToDealValue.setAlignment(Align.center);
        Cell cardsToDealValueCell = table.add(cardsToDealValue);
        cardsToDealValueCell.width(80);
        cardsToDealValueCell.padBottom(25);
        cardsToDealValueCell.row();
        cardsToDealValue.setColor(theme.textColor);

        Label jokerLabel = new Label("Joker cards included in the deck", style);
        jokerLabel.setAlignment(Align.center);
        Cell jokerLabelCell = table.add(jokerLabel);
        jokerLabelCell.width(500);
        jokerLabelCell.padBottom(25);
        jokerLabel.setWrap(true);

        Label jokerValue = new Label(gameState.playWithJokerCard ? "Yes" : "No",game.resources.skin, "generalLabelStyle");
        jokerValue.setAlignment(Align.center);
        Cell jokerValueCell = table.add(jokerValue);
        jokerValueCell.width(80);
        jokerValueCell.padBottom(25);
        jokerValueCell.row();
        jokerValue.setColor(theme.textColor);

        Label qkaLabel = new Label("Ace can be used at both start and end of a straight", style);
        qkaLabel.setAlignment(Align.center);
        Cell qkaLabelCell = table.add(qkaLabel);
        qkaLabelCell.width(500);
        qkaLabelCell.padBottom(25);
        qkaLabel.setWrap(true);

        Label qkaValue = new Label(gameState.allowQKA ? "Yes" : "No",game.resources.skin, "generalLabelStyle");
        qkaValue.setAlignment(Align.center);
        Cell qkaValueCell = table.add(qkaValue);
        qkaValueCell.width(80);
        qkaValueCell.padBottom(25);
        qkaValueCell.row();
        qkaValue.setColor(theme.textColor);

        Label middleNumberLabel = new Label("Allowed to pick from middle of a straights and sets", style);
        middleNumberLabel.setAlignment(Align.center);
        Cell middleNumberLabelCell = table.add(middleNumberLabel);
        middleNumberLabelCell.width(500);
        middleNumberLabelCell.padBottom(25);
        middleNumberLabel.setWrap(true);

        Label middleNumberValue = new Label(gameState.allowToPickFromMiddleOfSequence ? "Yes" : "No",game.resources.skin, "generalLabelStyle");
        middleNumberValue.setAlignment(Align.center);
        Cell middleNumberValueCell = table.add(middleNumberValue);
        middleNumberValueCell.width(80);
        middleNumberValueCell.padBottom(25);
        middleNumberValueCell.row();
        middleNumberValue.setColor(theme.textColor);

        Label eliminationModeLabel = new Label("Elimination based game", style);
        eliminationModeLabel.setAlignment(Align.center);
        Cell eliminationModeLabelCell = table.add(eliminationModeLabel);
        eliminationModeLabelCell.width(500);
        eliminationModeLabelCell.padBottom(25);
        eliminationModeLabel.setWrap(true);

        Label eliminationModeValue = new Label(gameState.isEliminationMode ? "Yes" : "No",game.resources.skin, "generalLabelStyle");
        eliminationModeValue.setAlignment(Align.center);
        Cell eliminationModeValueCell = table.add(eliminationModeValue);
        eliminationModeValueCell.width(80);
        eliminationModeValueCell.padBottom(25);
        eliminationModeValueCell.row();
        eliminationModeValue.setColor(theme.textColor);

        Label slapDownLabel = new Label("Slap Down allowed", style);
        slapDownLabel.setAlignment(Align.center);
        Cell slapDownLabelCell = table.add(slapDownLabel);
        slapDownLabelCell.width(500);
        slapDownLabelCell.padBottom(25);
        slapDownLabel.setWrap(true);

        Label slapDownValue = new Label(gameState.slapDownEnabled ? "Yes" : "No",game.resources.skin, "generalLabelStyle");
        slapDownValue.setAlignment(Align.center);
        Cell slapDownValueCell = table.add(slapDownValue);
        slapDownValueCell.width(80);
        slapDownValueCell.padBottom(25);
        slapDownValueCell.row();
        slapDownValue.setColor(theme.textColor);

        Label cutInHalfLabel = new Label("Score is cut into half if it reaches multiple of 50", style);
        cutInHalfLabel.setAlignment(Align.center);
        Cell cutInHalfLabelCell = table.add(cutInHalfLabel);
        cutInHalfLabelCell.width(500);
        cutInHalfLabel.setWrap(true);

        Label cutInHalfValue = new Label(gameState.cutScoreInHalfin50sMultiple ? "Yes" : "No",game.resources.skin, "generalLabelStyle");
        cutInHalfValue.setAlignment(Align.center);
        Cell cutInHalfValueCell = table.add(cutInHalfValue);
        cutInHalfValueCell.width(80);
        cutInHalfValue.setColor(theme.textColor);



        dialog.addActor(table);

        TextButton.TextButtonStyle style0 = new TextButton.TextButtonStyle(new NinePatchDrawable(game.resources.theme.dialogButtonBg),
                new NinePatchDrawable(game.resources.theme.dialogButtonPressed_Bg), null, game.resources.largeFont);
        TextButton stayOut = new TextButton("Ok", style0);
        stayOut.setSize(600f, 60f);
        stayOut.setPosition(0f, 0f);
        stayOut.getLabel().setColor(theme.textColor);
        // Ok closes the dialog and the overlay, shows the background again and clears
        // isGamePaused.
        stayOut.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                dimOverlay.remove();
                dialog.remove();
                background.setVisible(true);
                gameState.isGamePaused = false;
            }
        });
        dialog.addActor(stayOut);

        dialog.invalidate();
        dialog.setModal(true);
        dialog.setMovable(false);
        dialog.setResizable(false);
        // The overlay is added before the dialog so it lies underneath it.
        stage.addActor(dimOverlay);
        stage.addActor(dialog);
        // Pausing also turns off the background stage's actor (background.setVisible(false)); every close
        // path turns it back on.
        gameState.isGamePaused = true;
        background.setVisible(false);

    }
    private void showPauseDialog(){
        // No pause while the round score dialog is up.
        if (roundOver){
            return;
        }
        // Shown only when not already on stage and never after the game has finished. It sets
        // isGamePaused, which Resume clears.
        if (pauseDialog.getStage() == null && !gameState.isGameFinished){
            stage.addActor(dimOverlay);
            background.setVisible(false);
            stage.addActor(pauseDialog);
            gameState.isGamePaused = true;
        }
    }
    /**
     * Builds a full-screen modal score table with a header row of active player names, one row per
     * round and a total row. Its buttons depend on whether the game has ended, and when it has,
     * the method also awards points and levels through Settings.
     */
    private void showRoundScores(){
        final Dialog scoresDialog;
        float columnWidth;
        // roundOver blocks pausing and yaniv calls while this dialog is open.
        roundOver = true;

        Dialog.WindowStyle dialogStyle = new Dialog.WindowStyle(game.resources.boldLargeFont, game.resources.defaultTextColor, new TextureRegionDrawable(game.resources.theme.bg));
        scoresDialog = new Dialog("", dialogStyle);
        scoresDialog.setSize(layout.screenWidth, layout.screenHeight);
        scoresDialog.setPosition(0f, 0f);

        Actor titleBg = new Image(new NinePatchDrawable(game.resources.theme.dialogTitleBg));
        titleBg.setPosition(0,layout.screenHeight - 75);
        titleBg.setSize(layout.screenWidth, 75);
        scoresDialog.addActor(titleBg);

        Label title = new Label("Scores", game.resources.skin, "gameTableDialogTitleTextStyle");
        title.setPosition(5f, layout.screenHeight - 57);
        title.setWidth(layout.screenWidth - 10);
        title.setAlignment(Align.center);
        scoresDialog.addActor(title);

        TextButton.TextButtonStyle style1 = new TextButton.TextButtonStyle(new NinePatchDrawable(game.resources.theme.dialogButtonBg),
                new NinePatchDrawable(game.resources.theme.dialogButtonPressed_Bg), null, game.resources.largeFont);
        final TextButton nextRound = new TextButton("Play Next Round", style1);
        nextRound.setSize(layout.screenWidth - 10, 75f);
        nextRound.setPosition(5f, 5f);
        nextRound.getLabel().setColor(theme.textColor);
        scoresDialog.addActor(nextRound);

        final Dialog nextRoundDialog = scoresDialog;
        // Default next-round action; elimination mode replaces it further down.
        nextRound.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                nextRoundDialog.remove();
                dimOverlay.remove();
                background.setVisible(true);
                roundOver = false;
                gameState.processNewEvent = true;
            }
        });
        // Totals of the active players, sorted ascending, so index 0 is the lowest score and the
        // last index the highest.
        List<Integer> scores = new ArrayList<>();
        for (int iterator = 0; iterator < gameState.currentPlayers.size(); iterator++){
            if (gameState.currentPlayers.get(iterator).isActive){
                scores.add(gameState.currentPlayers.get(iterator).totalScore);
            }
        }
        Collections.sort(scores);
        boolean gameFinished = false;
        // Without elimination, the game ends as soon as any active total reaches gameEndThreshold.
        if (!gameState.isEliminationMode){
            if (scores.get(scores.size() - 1) >= gameState.gameEndThreshold){
                gameFinished = true;
            }
        } else {
            // With elimination, players at or over the threshold are counted out. The game ends
            // when exactly one remains, and otherwise also when the local player is eliminated.
            int activePlayerCount = scores.size();
            for (int sc: scores) {
                if (sc >= gameState.gameEndThreshold){
                    activePlayerCount --;
                }
            }
            if (activePlayerCount == 1){
                gameFinished = true;
            }
            if (activePlayerCount != 1 && gameState.currentPlayers.get(gameState.selfPlayerIndex).isEliminated){
                gameFinished = true;
            }
        }
        Table table = new Table();
        table.setPosition(5f, layout.screenHeight - 180);
        table.setWidth(layout.screenWidth - 10);
        scoresDialog.addActor(table);

        table.top();
        table.left();
        // Eighty pixels go to the round column and the rest is shared by totalPlayers; on a
        // 720-wide layout with four players each column is 157.5 px.
        columnWidth = (float) (layout.screenWidth - 10 - 80) / gameState.totalPlayers;
        Label roundTex = new Label("Round", game.resources.skin, "scoresTitleStyle");
        roundTex.setAlignment(Align.center);
        Cell roundCell = table.add(roundTex);
        roundCell.width(80);

        for( int i = 0; i < gameState.currentPlayers.size(); i++){
            Player player = gameState.currentPlayers.get(i);
            if (player.isActive){
                // With six players, outside screen type 3, names longer than seven characters are
                // cut to six plus "..", so "Abcdefgh" shows as "Abcdef..".
                if (gameState.totalPlayers == 6 && player.playerName.length() > 7 && YanivGame.screenType != 3){
                    String subX = player.playerName.substring(0, 6) + "..";
                    Label playerText;
                    // Eliminated players get the loser style. Once the game is finished, the
                    // lowest total gets the winner style and the highest the loser style, so tied
                    // players share a style.
                    if (player.isEliminated){
                         playerText = new Label(subX, game.resources.skin, "scoresLooserTitleStyle");
                    } else if(player.totalScore == scores.get(0) && gameFinished){
                        playerText = new Label(subX, game.resources.skin, "scoresWinnerTitleStyle");
                    } else if (player.totalScore == scores.get(scores.size() - 1) && gameFinished){
                        playerText = new Label(subX, game.resources.skin, "scoresLooserTitleStyle");
                    } else {
                        playerText = new Label(subX, game.resources.skin, "scoresTitleStyle");
                    }
                    playerText.setAlignment(Align.center);
                    Cell pct = table.add(playerText);
                    pct.width(columnWidth);
                    pct.width(columnWidth);
                } else {
                    Label playerText;
                    if (player.isEliminated){
                        playerText = new Label(player.playerName, game.resources.skin, "scoresLooserTitleStyle");
                    } else  if(player.totalScore == scores.get(0) && gameFinished){
                        playerText = new Label(player.playerName, game.resources.skin, "scoresWinnerTitleStyle");
                    } else if (player.totalScore == scores.get(scores.size() - 1) && gameFinished){
                        playerText = new Label(player.playerName, game.resources.skin, "scoresLooserTitleStyle");
                    } else {
                        playerText = new Label(player.playerName, game.resources.skin, "scoresTitleStyle");
                    }
                    playerText.setAlignment(Align.center);
                    Cell pct = table.add(playerText);
                    pct.width(columnWidth);
                    pct.width(columnWidth);
                }
            }
        }

        Table content = new Table();
        content.top();
        content.left();
        // The round list scrolls vertically only, between the bottom buttons and the header.
        ScrollPane.ScrollPaneStyle roundScrollStyle = new ScrollPane.ScrollPaneStyle(null, null,null,null,new NinePatchDrawable(game.resources.theme.dialogTitleBg));
        ScrollPane roundScroller = new ScrollPane(content, roundScrollStyle);
        roundScroller.setPosition(5f, 85f);
        roundScroller.setSize(layout.screenWidth - 10, layout.screenHeight - 305);
        roundScroller.setScrollingDisabled(true, false);
        roundScroller.setFadeScrollBars(false);
        scoresDialog.addActor(roundScroller);
        // The number of round rows comes from the local player's roundScores.
        int rounds = gameState.currentPlayers.get(gameState.selfPlayerIndex).roundScores.size();



        for(int roundIndex = 0; roundIndex < rounds; roundIndex++){
            Label label = new Label("" + (roundIndex + 1), game.resources.skin, "scoresTitleStyle");
            label.setAlignment(Align.center);
            Cell labelCell = content.add(label);
            labelCell.width(80);
            labelCell.padTop(20);

            for( int playerIndex = 0; playerIndex < gameState.totalPlayers; playerIndex++){
                Player player = gameState.currentPlayers.get(playerIndex);
                if (player.isActive){
                    // A null round score is shown as a dash.
                    if (player.roundScores.get(roundIndex) == null){
                        Label scoreLabel = new Label("-", game.resources.skin, "generalLabelStyle");
                        scoreLabel.setAlignment(Align.center);
                        scoreLabel.setColor(theme.textColor);
                        Cell scoreLabelCell = content.add(scoreLabel);
                        scoreLabelCell.width(columnWidth);
                        scoreLabelCell.width(columnWidth);
                        scoreLabelCell.padTop(20);
                    } else {
                        // marks a running total that reached a multiple of 50 and was halved
                        String halfText = "";
                        // The running total is rebuilt round by round and halved whenever an
                        // earlier round ended on a multiple of 50. If the total through this round
                        // is a non-zero multiple of 50, H and half of it are appended. Scores of
                        // 20 then 30 show the second as 30H25, and a third round of 10 then totals
                        // 25 + 10 = 35 with no mark.
                        if (gameState.cutScoreInHalfin50sMultiple){
                            int totalScore = 0;
                            for (int i = 0; i <= roundIndex; i++){
                                totalScore = totalScore + player.roundScores.get(i);
                                if (totalScore%50 == 0){
                                    if (i != roundIndex){
                                        totalScore = totalScore/2;
                                    }
                                }
                            }
                            if (totalScore%50 == 0){
                                if (totalScore != 0){
                                    halfText = "H" + totalScore/2;
                                }
                            }
                        }
                        Label scoreLabel = new Label(String.valueOf(player.roundScores.get(roundIndex)) + halfText, game.resources.skin, "generalLabelStyle");
                        scoreLabel.setAlignment(Align.center);
                        scoreLabel.setColor(theme.textColor);
                        Cell scoreLabelCell = content.add(scoreLabel);
                        scoreLabelCell.width(columnWidth);
                        scoreLabelCell.width(columnWidth);
                        scoreLabelCell.padTop(20);
                    }

                }
            }
            content.row();
        }

        // Final row of totals, styled like the header.
        Label totalScoreLabel = new Label("Total", game.resources.skin, "scoresTitleStyle");
        totalScoreLabel.setAlignment(Align.center);
        Cell totalScoreLabelCell = content.add(totalScoreLabel);
        totalScoreLabelCell.width(80);
        totalScoreLabelCell.padTop(20);
        for( int playerIterator = 0; playerIterator < gameState.totalPlayers; playerIterator++){
            Player player = gameState.currentPlayers.get(playerIterator);
            if (player.isActive){
                Label scoreLabel;
                if (player.isEliminated){
                    scoreLabel = new Label("" + player.totalScore, game.resources.skin, "scoresLooserTitleStyle");
                } else if (player.totalScore == scores.get(0) && gameFinished){
                    scoreLabel = new Label("" + player.totalScore, game.resources.skin, "scoresWinnerTitleStyle");
                } else if (player.totalScore == scores.get(scores.size() - 1) && gameFinished){
                    scoreLabel = new Label("" + player.totalScore, game.resources.skin, "scoresLooserTitleStyle");
                } else {
                    scoreLabel = new Label("" + player.totalScore, game.resources.skin, "scoresTitleStyle" );
                }
                scoreLabel.setAlignment(Align.center);
                Cell totalScoreValueCell = content.add(scoreLabel);
                totalScoreValueCell.width(columnWidth);
                totalScoreValueCell.width(columnWidth);
                totalScoreValueCell.padTop(20);
            }
        }

        // In elimination mode the next-round button also handles leaving online games.
        if(gameState.isEliminationMode){
            nextRound.clearListeners();
            final boolean gf = gameFinished;
            final Dialog dialogRef = scoresDialog;
            nextRound.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // An eliminated local player in an online game goes back to the main menu with
                    // a message.
                    if (gameState.currentPlayers.get(gameState.selfPlayerIndex).isEliminated){
                        if (controller instanceof OnlineCoordinator){
                            controller.shutdown();
                            game.setScreen(new MainMenuScreen(game, "Sorry! You Have been eliminated from the game"));
                            return;
                        }
                    }
                    // A finished online game that the local player survived also ends at the main
                    // menu.
                    if (gf){
                        if (!gameState.currentPlayers.get(gameState.selfPlayerIndex).isEliminated){
                            if (controller instanceof OnlineCoordinator){
                                controller.shutdown();
                                game.setScreen(new MainMenuScreen(game, "Game is complete and you are the winner. New room formation is required to play again."));
                                return;
                            }
                        }
                    }

                    // Otherwise the dialog closes and the next round proceeds as in the default
                    // listener.
                    dialogRef.remove();
                    dimOverlay.remove();
                    background.setVisible(true);
                    roundOver = false;
                    gameState.processNewEvent = true;
                }
            });
        }

        // The H legend shows only while the game continues.
        if(gameState.cutScoreInHalfin50sMultiple){
            if (!gameFinished){
                Label halfLabel = new Label("H *  " + "Score was cut in Half", game.resources.skin, "generalLabelStyle");
                halfLabel.setWrap(true);
                halfLabel.setWidth(layout.screenWidth);
                halfLabel.setColor(theme.textColor);
                halfLabel.setPosition(0f, layout.screenHeight - 145);
                halfLabel.setAlignment(Align.center);

                scoresDialog.addActor(halfLabel);

            }
        }

        if (gameFinished){
            final TextButton quit;
            // Two buttons share the bottom row: (720 − 15) / 2 gives 352.5 px each on a 720-wide
            // layout, with quit at x 5 and the renamed next-round button at x 362.5. Both stay
            // hidden until the delayed task below runs.
            final float w = (layout.screenWidth - 15) / 2.0f;
            title.setText("Game Complete : Final Scores");
            nextRound.setText("Play New Game");
            nextRound.setWidth(w);
            nextRound.setX(w + 5 + 5);
            nextRound.setVisible(false);

            quit = new TextButton("Quit Game", style1);
            quit.setSize(w, 75f);
            quit.setPosition(5f, 5f);
            quit.getLabel().setColor(theme.textColor);
            final Dialog dialogForQuit = scoresDialog;
            quit.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    dialogForQuit.remove();
                    controller.shutdown();
                    game.setScreen(new MainMenuScreen(game));
                }
            });
            scoresDialog.addActor(quit);
            quit.setVisible(false);

            // The local player counts as the winner unless some active player has a strictly lower
            // total, so a tie for lowest still wins.
            int selfScore = gameState.currentPlayers.get(gameState.selfPlayerIndex).totalScore;
            boolean isWon = true;
            for ( int iterator = 0; iterator < gameState.currentPlayers.size(); iterator++){
                Player player = gameState.currentPlayers.get(iterator);
                if (player.isActive){
                    if (player.totalScore < selfScore){
                        isWon = false;
                    }
                }
            }

            // Points for the finished game are the gap between the threshold and the local total,
            // or 2 when the total reached the threshold. The result is scaled by player count,
            // plus 50 for a win. With threshold 200, a total of 80 and four players: 120 × 0.8 =
            // 96, plus 50 gives 146. Each level needs level × 100 points.
            Settings settings = game.resources.settings;
            int savedPoint = settings.selfPoints;
            int level = settings.selfLevel;
            int pointsRequired = level * 100;
            int totalGainedPoints = 0;
            if (selfScore >= gameState.gameEndThreshold){
                totalGainedPoints = 2;
            } else {
                totalGainedPoints = gameState.gameEndThreshold - selfScore;
            }

            // Six players keep full points; each player fewer takes off 10 percent, and the int
            // cast truncates.
            switch (gameState.totalPlayers){
                case 6:
                    break;
                case 5:
                    totalGainedPoints = (int) (totalGainedPoints * 0.9);
                    break;
                case 4:
                    totalGainedPoints = (int) (totalGainedPoints * 0.8);
                    break;
                case 3:
                    totalGainedPoints = (int) (totalGainedPoints * 0.7);
                    break;
                case 2:
                    totalGainedPoints = (int) (totalGainedPoints * 0.6);
                    break;
            }
            if (isWon){
                totalGainedPoints += 50;
            }
            // Screen type 3 uses different offsets, matching its wider layout.
            Actor pointsGainTextLabel = new Label("Points Won: " + totalGainedPoints, game.resources.skin, "generalLabelStyle");
            if (YanivGame.screenType == 3){
                pointsGainTextLabel.setPosition(layout.screenWidth - 738, layout.screenHeight - 117);
            } else {
                pointsGainTextLabel.setPosition(layout.screenWidth - 573, layout.screenHeight - 117);
            }

            scoresDialog.addActor(pointsGainTextLabel);
            pointsGainTextLabel.setColor(theme.textColor);

            // The glyph layout's width right-aligns the level label; it is set again after a level
            // up.
            final GlyphLayout levelLayout;
            if (YanivGame.screenType == 3){
                levelLayout = new GlyphLayout(game.resources.boldLargeFont, "Level: " + level);
            } else {
                levelLayout = new GlyphLayout(game.resources.boldLargeFont, "Level: " + level);
            }
            Label level1TextLabel = new Label("Level: " + level, game.resources.skin, "generalLabelStyle");
            if (YanivGame.screenType == 3){
                level1TextLabel.setPosition(layout.screenWidth - 312 - levelLayout.width, layout.screenHeight - 117);
            } else {
                level1TextLabel.setPosition(layout.screenWidth - 147 - levelLayout.width, layout.screenHeight - 117);
            }

            scoresDialog.addActor(level1TextLabel);
            level1TextLabel.setColor(theme.textColor);

            // At most one level is gained per game. Level 3 needs 300, so 200 saved plus 146 gives
            // 346, which becomes level 4 with 46 points left.
            int updatedPoints = savedPoint + totalGainedPoints;
            boolean levelUp = false;
            if (updatedPoints >= pointsRequired){
                levelUp = true;
                level++;
                updatedPoints = updatedPoints - pointsRequired;
            }
            // Only a GameLoop controller shows the progress bar and saves the new level and
            // points; other controllers show the points without storing them.
            final boolean isGameLoop = controller instanceof GameLoop;
            if (isGameLoop){
                Actor progressBg = new Image(game.resources.levelProgressBg);
                progressBg.setSize(426,22);
                progressBg.setPosition((layout.screenWidth - 426)/2, layout.screenHeight - 150);
                scoresDialog.addActor(progressBg);

                ScoreBar progressBar = new ScoreBar(game.resources.boldLargeFont, game.renderer, theme.textColor);
                progressBar.setPosition((layout.screenWidth - 426)/2 , layout.screenHeight - 150);
                progressBar.setSize(426, 22);
                progressBar.setValues(savedPoint, totalGainedPoints, (pointsRequired));
                scoresDialog.addActor(progressBar);

                Settings savedSettings = game.resources.settings;
                savedSettings.selfLevel = level;
                savedSettings.selfPoints = updatedPoints;
                SettingsStorage.saveSettings(savedSettings);
                GameSaveSync.syncSettings(game);
            }
            final TextButton quitRef = nextRound;
            final boolean leveledUpFinal = levelUp;
            final int levelFinal = level;
            final Label levelLabelRef = level1TextLabel;
            // Four seconds later comes an ad (unless playRole), then the buttons appear. On a
            // saved level up there is also an alert sound, a level sync and the updated level
            // label.
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    if (!game.resources.settings.playRole){
                        game.platform.showAd();
                    }

                    quitRef.setVisible(true);
                    quit.setVisible(true);
                    if (leveledUpFinal && isGameLoop){
                        if (game.resources.settings.playSound){
                            game.resources.alertSound.play();
                        }

                        levelLayout.setText(game.resources.boldLargeFont, "Level: " + levelFinal);
                        GameSaveSync.syncLevel(game, levelFinal);
                        levelLabelRef.setText("Level: " + levelFinal);
                        if (YanivGame.screenType == 3){
                            levelLabelRef.setX(layout.screenWidth - 312 - levelLayout.width);
                        } else {
                            levelLabelRef.setX(layout.screenWidth - 147 - levelLayout.width);
                        }
                    }
                }
            }, 4);
        } else {
            // A game still in progress only gets the ad.
            if (!game.resources.settings.playRole){
                game.platform.showAd();
            }
        }

        scoresDialog.invalidate();
        scoresDialog.setModal(true);
        scoresDialog.setMovable(false);
        scoresDialog.setResizable(false);
        // The overlay goes on before the dialog so it lies underneath.
        stage.addActor(dimOverlay);
        background.setVisible(false);
        stage.addActor(scoresDialog);
    }
    /**
     * Animates dealing from a stack beside the dealer, in totalCardsToDeal passes round the six
     * seats, starting after the dealer. The local player's cards fly face up into hand slots, and
     * other active, non-eliminated players get card backs that vanish at their seat. The final
     * step returns the deck and calls placeFirstDiscard.
     */
    private void dealCards(){
        // Cleared for the deal; placeFirstDiscard sets it again once the last hand card settles.
        gameState.processNewEvent = false;

        PlayerSeat pSeat = playerSeats.get(gameState.dealerIndex);

        deckActor.stacked = true;
        deckActor.setPosition(pSeat.getX() - 50, pSeat.getY());

        float playerStartX = 190, playerStartY = 10;
        int totalRounds = gameState.totalCardsToDeal;
        float totalDuration = 2f;
        // The whole deal takes about two seconds; four players with five cards each give 2 / 20 =
        // 0.1 s per card.
        final float individualCardDuration = totalDuration/(gameState.totalPlayers * gameState.totalCardsToDeal);

        // Cards leave from the top of the stack: with the 213 by 167 stack at x, y they start at x
        // + 60, y − 6.
        float startX = deckActor.getX() + deckActor.getWidth() - 114 - 3*13;
        float startY = deckActor.getY() + deckActor.getHeight() - 159 - 2*7;
        // Seven-card hands are packed at 75 px and others at 100 px; screen type 3 always uses
        // 110.
        if (gameState.totalCardsToDeal == 7){
            layout.handSpacing = 75;
        } else {
            layout.handSpacing = 100;
        }
        if (YanivGame.screenType == 3){
            layout.handSpacing = 110;
        }
        if (cardPositions == null){
            cardPositions = new HashMap<>();
        } else {
            cardPositions.clear();
        }
        // One slot more than the cards dealt, for the card picked after a throw; with spacing 100
        // and five cards the slots run from 190 to 690.
        for (int index = 0; index < totalRounds + 1; index++){
            cardPositions.put(index, 190 + index * (layout.handSpacing));
        }
        float time = 0;
        turnTimer.setVisible(false);
        // Each pass starts after the dealer, so with dealer 2 the order is 3, 4, 5, 0, 1, 2.
        for (int turn = 0; turn < gameState.totalCardsToDeal; turn++){
            int playerIterator = gameState.dealerIndex;
            for (int i = 0; i < 6; i++){
                if (playerIterator == 5){
                    playerIterator = 0;
                } else {
                    playerIterator++;
                }

                // Delays add up only for cards actually dealt, so inactive or eliminated seats
                // cost no time.
                if (playerIterator == gameState.selfPlayerIndex){
                    Card cardToDeal = gameState.currentPlayers.get(gameState.selfPlayerIndex).cardsInHand.get(turn);
                    CardActor ca = new CardActor(cardToDeal, cardPack.cardTextures.get(cardToDeal.getCardId()), game.resources.cardsPack.overlayAlpha);
                    ca.setBounds(startX, startY, 114, 159);
                    ca.setOrigin(57,79);
                    handGroup.addActor(ca);
                    handCards.add(ca);

                    // The local card moves to its slot at y 10 once the accumulated delay has
                    // passed.
                    DelayAction action = Actions.delay(time, Actions.moveTo(playerStartX + turn * (layout.handSpacing), playerStartY, individualCardDuration));
                    time = time + individualCardDuration;
                    // The sixth step of the last pass is the dealer's own card. Whichever branch
                    // handles it moves the deck home and then calls placeFirstDiscard.
                    final boolean lastCard = turn == totalRounds - 1 && i == 5;

                    ca.addAction(Actions.sequence(action, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            if (game.resources.settings.playSound){
                                game.resources.cardThrowSound.play();
                            }
                            if (lastCard){
                                deckActor.addAction(Actions.sequence(Actions.moveTo(layout.deckPoint.x, layout.deckPoint.y, individualCardDuration + 0.5f), new RunnableAction() {
                                    @Override
                                    public void run() {
                                        placeFirstDiscard();
                                    }
                                }));
                            }
                        }
                    })));
                } else if (gameState.currentPlayers.get(playerIterator).isActive && !gameState.currentPlayers.get(playerIterator).isEliminated){

                    // Other players get a face-down actor with no card, removed once it reaches
                    // their seat.
                    final CardActor ca = new CardActor(null, game.resources.backCardImage, game.resources.cardsPack.overlayAlpha);
                    ca.setBounds(startX, startY, 114, 159);
                    stage.addActor(ca);
                    float destX = playerSeats.get(playerIterator).getX();
                    float destY = playerSeats.get(playerIterator).getY();

                    final boolean last = turn == totalRounds - 1 && i == 5;
                    DelayAction action = Actions.delay(time, Actions.sequence(Actions.moveTo(destX, destY, individualCardDuration), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            ca.remove();
                            if (last){
                                deckActor.addAction(Actions.sequence(Actions.moveTo(layout.deckPoint.x, layout.deckPoint.y, individualCardDuration + 0.5f), new RunnableAction() {
                                    @Override
                                    public void run() {
                                        placeFirstDiscard();
                                    }
                                }));
                            }
                        }
                    })));
                    time = time + individualCardDuration;
                    ca.addAction(action);
                } else {
                    // For a seat that gets no card, the deck starts moving home at once when this
                    // is the final step.
                    boolean lastCard = turn == totalRounds - 1 && i == 5;
                    if (lastCard){
                        Actor ca = deckActor;
                        ca.addAction(Actions.sequence(Actions.moveTo(layout.deckPoint.x, layout.deckPoint.y, individualCardDuration + 0.5f), new RunnableAction() {
                            @Override
                            public void run() {
                                placeFirstDiscard();
                            }
                        }));
                    }
                }
            }
        }
    }

    /**
     * Slides discardGroup 250 px left to open the chat panel, or back to chatPanelPoint to close
     * it, over 0.2 s. chatVisible changes only when the slide ends, so a touch during the slide
     * still sees the old state.
     */
    private void toggleChat(){

        if (!chatVisible){
            discardGroup.addAction(Actions.sequence(Actions.moveTo(layout.chatPanelPoint.x - 250, 10, 0.2f), new RunnableAction() {
                @Override
                public void run() {
                    chatVisible = true;
                }
            }));
        } else {
            discardGroup.addAction(Actions.sequence(Actions.moveTo(layout.chatPanelPoint.x, 10, 0.2f), new RunnableAction() {
                @Override
                public void run() {
                    chatVisible = false;
                }
            }));
        }
    }

    /**
     * Builds every standing actor: the background, title image, shared dim overlay, pause dialog
     * and log pane. It also builds the info, sound, log and close buttons, the slap-down bar and
     * button, the yaniv button, the turn timer, the online-only chat panel and the Asaf label.
     */
    private void buildUi() {
        theme = game.resources.theme;
        cardPack = game.resources.cardsPack;

        Gdx.app.log("GTScreen", "Back ground size is" + theme.bg.getRegionWidth() + " " + theme.bg.getRegionHeight());
        TextureRegion tileRegion = theme.bg;
        // The background lives on the background stage and fills the whole virtual screen.
        background = new Image(tileRegion);
        background.setSize(layout.screenWidth, layout.screenHeight);
        background.setPosition(0,0);
        backgroundStage.addActor(background);

        TextureRegion gameTitleRegion = game.resources.theme.yanivImageForBg;
        Actor gameTitle = new Image(gameTitleRegion);
        gameTitle.setSize(320, 320);
        if (YanivGame.screenType == 3){
            gameTitle.setSize(480, 480);
        }
        gameTitle.setPosition(layout.gameTitlePoint.x, layout.gameTitlePoint.y);
        stage.addActor(gameTitle);


        NinePatch dimRegion = game.resources.transparentBg;
        // One overlay is shared by every dialog, and each dialog's closing path removes it.
        dimOverlay = new Image(dimRegion);
        dimOverlay.setSize(layout.screenWidth, layout.screenHeight);
        dimOverlay.setPosition(0,0);
        NinePatchDrawable dialogBackground;

        TextureRegion overlay;
        // As in showRules, the crop scales with the texture width (1000 of 2160, 750 of 1620,
        // otherwise 500) to fill the 500 by 500 pause dialog.
        if (game.resources.theme.bg.getRegionWidth() == 2160){
            overlay = new TextureRegion(game.resources.theme.bg, 0, 0, 1000,1000);
        } else if (game.resources.theme.bg.getRegionWidth() == 1620){
            overlay = new TextureRegion(game.resources.theme.bg, 0, 0, 750,750);
        } else {
            overlay = new TextureRegion(game.resources.theme.bg, 0, 0, 500,500);
        }

        Dialog.WindowStyle dialogStyle = new Dialog.WindowStyle(game.resources.boldLargeFont, game.resources.defaultTextColor, new TextureRegionDrawable(overlay));
        pauseDialog = new Dialog("", dialogStyle);
        pauseDialog.setSize(500f, 500f);
        pauseDialog.setPosition(layout.pausePoint.x, layout.pausePoint.y);
        pauseDialog.getContentTable().align(Align.center);
        pauseDialog.getButtonTable().padTop(60);




        dialogBackground = new NinePatchDrawable(game.resources.theme.dialogTitleBg);
        Actor titleBg = new Image(dialogBackground);
        titleBg.setPosition(0,425);
        titleBg.setSize(500, 75);
        pauseDialog.addActor(titleBg);

        Label title = new Label("Game Paused", game.resources.skin, "gameTableDialogTitleTextStyle");
        title.setPosition(0f, 443f);
        title.setWidth(500f);
        title.setAlignment(Align.center);
        pauseDialog.addActor(title);

        final Label.LabelStyle style21 = new Label.LabelStyle(game.resources.boldLargeFont, theme.textColor);
        Label label1 = new Label("Information", style21);
        label1.setWidth(500f);
        label1.setAlignment(Align.center);
        label1.setPosition(0f, 290f);
        pauseDialog.addActor(label1);

        Label label2 = new Label("If you quit this ongoing game, it will be considered void and you won't receive any points", game.resources.skin, "generalLabelStyle");
        label2.setWrap(true);
        label2.setWidth(480f);
        label2.setPosition(10f, 180f);
        label2.setAlignment(Align.center);
        label2.setColor(theme.textColor);
        pauseDialog.addActor(label2);

        dialogBackground = new NinePatchDrawable(game.resources.theme.dialogButtonBg);
        NinePatchDrawable dialogBackgroundPressed = new NinePatchDrawable(game.resources.theme.dialogButtonPressed_Bg);

        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle(dialogBackground, dialogBackgroundPressed, null, game.resources.largeFont);
        final TextButton resume = new TextButton("Resume", style);
        resume.setSize(200f, 60f);
        resume.setPosition(20f, 20f);
        resume.getLabel().setColor(theme.textColor);
        // Resume closes the dialog, shows the background and clears isGamePaused.
        resume.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                dimOverlay.remove();
                pauseDialog.remove();
                background.setVisible(true);
                gameState.isGamePaused = false;
            }
        });
        pauseDialog.addActor(resume);

        final TextButton quit2 = new TextButton("Quit Game", style);
        quit2.setSize(200f, 60f);
        quit2.setPosition(280f, 20f);
        quit2.getLabel().setColor(theme.textColor);
        // Quitting shuts the controller down before switching to the main menu.
        quit2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                pauseDialog.remove();
                controller.shutdown();
                game.setScreen(new MainMenuScreen(game));
            }
        });
        pauseDialog.addActor(quit2);

        pauseDialog.invalidate();
        pauseDialog.setModal(true);
        pauseDialog.setMovable(false);
        pauseDialog.setResizable(false);

        Table table = new Table();
        table.top();
        table.left();


        // The log scrolls vertically only and has no background or scroll bar drawables.
        ScrollPane.ScrollPaneStyle scrollStyle = new ScrollPane.ScrollPaneStyle(null, null, null, null, null);
        logScroll = new ScrollPane(table, scrollStyle);
        logScroll.setPosition(10f, 212f);
        logScroll.setSize(175, layout.logHeight);
        logScroll.setScrollingDisabled(true, false);
        logScroll.setFadeScrollBars(false);
        stage.addActor(logScroll);
        // Starts hidden when showLogs is off; the log button toggles it.
        if (!game.resources.settings.showLogs){
            logScroll.setVisible(false);
        }

        TextureRegion upRegion = theme.infoBtn;
        TextureRegionDrawable upDrawable = new TextureRegionDrawable(upRegion);
        TextureRegion downRegion = theme.infoBtnClicked;
        TextureRegionDrawable up2 = new TextureRegionDrawable(downRegion);

        Actor infoImage = new ImageButton(upDrawable, up2);
        infoImage.setSize(80,80);

        infoImage.setPosition(layout.infoPoint.x, layout.infoPoint.y);
        stage.addActor(infoImage);
        infoImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showRules();
            }
        });


        TextureRegion soundOnRegion = theme.soundOnBtn;
        final TextureRegionDrawable soundOnRegionUp = new TextureRegionDrawable(soundOnRegion);

        TextureRegion soundOffRegion = theme.soundOffBtn;
        final TextureRegionDrawable soundOffRegionUp = new TextureRegionDrawable(soundOffRegion);

        TextureRegion soundOnRegionDown = theme.soundOnBtnClicked;
        final TextureRegionDrawable soundOnRegionDown2 = new TextureRegionDrawable(soundOnRegionDown);

        TextureRegion soundOffRegionDown = theme.soundOffBtnClicked;
        final TextureRegionDrawable soundOffRegionDown2 = new TextureRegionDrawable(soundOffRegionDown);


        final ImageButton soundButton;
        if(game.resources.settings.playSound){

            soundButton = new ImageButton(soundOnRegionUp);
        } else {
            soundButton = new ImageButton(soundOffRegionUp);
        }
        soundButton.setPosition(layout.soundPoint.x, layout.soundPoint.y);
        soundButton.setSize(80,80);

        // Flips playSound, swaps both button images to match, and saves the settings at once.
        ClickListener soundButtonSwitch = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(game.resources.settings.playSound){
                    game.resources.settings.playSound = false;
                    soundButton.getStyle().imageUp = soundOffRegionUp;
                    soundButton.getStyle().imageDown = soundOffRegionDown2;
                } else {
                    game.resources.settings.playSound = true;
                    soundButton.getStyle().imageUp = soundOnRegionUp;
                    soundButton.getStyle().imageDown = soundOnRegionDown2;

                }

                SettingsStorage.saveSettings(game.resources.settings);
            }

        };

        soundButton.addListener(soundButtonSwitch);
        stage.addActor(soundButton);


        TextureRegion logRegion = theme.logsOnBtn;
        final TextureRegionDrawable logSoundOn = new TextureRegionDrawable(logRegion);


        TextureRegion logRegionOff = theme.logsOffBtn;
        final TextureRegionDrawable logSoundOff = new TextureRegionDrawable(logRegionOff);

        TextureRegion logRegionDown = theme.logsOnBtnClicked;
        final TextureRegionDrawable logSoundOn2 = new TextureRegionDrawable(logRegionDown);

        TextureRegion logRegionDownSound = theme.logsOffBtnClicked;
        final TextureRegionDrawable logSoudOff2 = new TextureRegionDrawable(logRegionDownSound);

        final ImageButton logButtonFinal;
        if(game.resources.settings.showLogs){
            logButtonFinal = new ImageButton(logSoundOn);
        } else {
            logButtonFinal = new ImageButton(logSoundOff);

        }

        logButtonFinal.setSize(80,80);
        logButtonFinal.setPosition(layout.logsPoint.x, layout.logsPoint.y);

        // Same pattern for showLogs, and it also shows or hides the log pane.
        ClickListener logClick = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (game.resources.settings.showLogs){
                    game.resources.settings.showLogs = false;
                    logButtonFinal.getStyle().imageUp = logSoundOff;
                    logButtonFinal.getStyle().imageDown = logSoudOff2;
                    logScroll.setVisible(false);
                } else {
                    game.resources.settings.showLogs = true;
                    logButtonFinal.getStyle().imageUp = logSoundOn;
                    logButtonFinal.getStyle().imageDown = logSoundOn2;
                    logScroll.setVisible(true);
                }
                SettingsStorage.saveSettings(game.resources.settings);
            }
        };
        logButtonFinal.addListener(logClick);
        stage.addActor(logButtonFinal);

        TextureRegion closeRegionUp = theme.closeBtn;
        TextureRegionDrawable closeUp = new TextureRegionDrawable(closeRegionUp);
        TextureRegion closeRegionDown = theme.closeBtnClicked;
        TextureRegionDrawable closeDown = new TextureRegionDrawable(closeRegionDown);

        Actor closeButton = new ImageButton(closeUp, closeDown);
        closeButton.setSize(80,80);

        closeButton.setPosition(layout.closePoint.x, layout.closePoint.y);

        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showPauseDialog();
            }
        });
        stage.addActor(closeButton);

        // Countdown bar for the slap-down window, made visible when a slap-down becomes possible.
        slapDownBar = new SlapDownCountdown(3, game.resources.hugeFont, game.resources.accentColor, layout.screenWidth);
        slapDownBar.setY(450);
        stage.addActor(slapDownBar);
        slapDownBar.setVisible(false);

        upRegion = theme.slapDownBtn;
        upDrawable = new TextureRegionDrawable(upRegion);
        downRegion = theme.slapDownBtnClicked;
        up2 = new TextureRegionDrawable(downRegion);

        // Created here, but only put on the stage when a pick allows a slap-down.
        slapDownButton = new ImageButton(upDrawable, up2);
        slapDownButton.setSize(128,128);
        slapDownButton.setPosition((layout.screenWidth - 128)/2, 240);

        TextureRegion yanivUp = theme.yanivBtn;
        TextureRegionDrawable yanivImage = new TextureRegionDrawable(yanivUp);

        TextureRegion yanivDown = theme.yanivBtnClicked;
        TextureRegionDrawable yanivImageUp = new TextureRegionDrawable(yanivDown);

        yanivButton = new ImageButton(yanivImage, yanivImageUp);
        yanivButton.setSize(128,128);
        yanivButton.setPosition(layout.yanivPoint.x, layout.yanivPoint.y);
        yanivButton.addListener(new ClickListener() {

            // Time of the last tap, kept per listener.
            private long mLastClickTime = 0;
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // ignore repeated taps within three seconds
                if ((System.currentTimeMillis() - mLastClickTime) < 3000){
                    return;
                }
                mLastClickTime = System.currentTimeMillis();
                // Taps off turn or while the score dialog is open are ignored, though they still
                // restart the three-second window.
                if (gameState.currentPlayerIndex != gameState.selfPlayerIndex){
                    return;
                }
                if (roundOver){
                    return;
                }
                Player playerSelf = gameState.currentPlayers.get(gameState.selfPlayerIndex);
                // The total is checked again at tap time. A valid call removes the button and
                // queues an event of type 8 with the local player's index.
                if (playerSelf.currentTotalinHand <= gameState.yanivCallNumber){
                    if (yanivButton.getStage() != null){
                        yanivButton.remove();
                    }
                    GameEvents yanivEvent = new GameEvents();
                    yanivEvent.eventPlayerIndex = gameState.selfPlayerIndex;
                    yanivEvent.eventType = 8;
                    controller.queueEvent(yanivEvent);
                } else {
                    showAlert("Your total is not less than " + gameState.yanivCallNumber + " yet");
                }
            }
        });

        // Turn countdown, shown by the time-remaining event and hidden while dealing.
        turnTimer = new CountdownLabel(0, game.resources.boldLargeFont, theme.textColor, layout.screenWidth);
        turnTimer.setPosition(layout.timerPoint.x, layout.timerPoint.y);
        turnTimer.setVisible(false);
        stage.addActor(turnTimer);

        // The chat panel exists only with an OnlineCoordinator; otherwise chatScroll stays null.
        if (controller instanceof OnlineCoordinator){
            TextureRegion upRegionChat = game.resources.theme.chatBtn;
            TextureRegionDrawable chatUp = new TextureRegionDrawable(upRegionChat);
            TextureRegion downRegionChat = game.resources.theme.chatBtnClicked;
            TextureRegionDrawable chatDown = new TextureRegionDrawable(downRegionChat);

            Actor chatButton = new ImageButton(chatUp, chatDown);
            chatButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    toggleChat();
                }
            });
            chatButton.setSize(64,215);
            chatButton.setPosition(0, 220);
            discardGroup.addActor(chatButton);

            TextureRegion bgRegion;
            // The background crop scales with texture width as in the dialogs: 500 wide and twice
            // chatHeight for 2160, 375 wide and 1.33 times for 1620, otherwise 250 by chatHeight.
            // With chatHeight 575 that is 1150, 764 or 575 px tall.
            if (game.resources.theme.bg.getRegionWidth() == 2160){
                int height = layout.chatHeight * 2;
                bgRegion = new TextureRegion(game.resources.theme.bg, 0, 0, 500,height);
            } else if (game.resources.theme.bg.getRegionWidth() == 1620){
                double height = layout.chatHeight * 1.33;
                bgRegion = new TextureRegion(game.resources.theme.bg, 0, 0, 375,(int)height);
            } else {
                int height = layout.chatHeight;
                bgRegion = new TextureRegion(game.resources.theme.bg, 0, 0, 250,height);
            }
            Actor bg = new Image(bgRegion);
            bg.setSize(250, layout.chatHeight);
            bg.setPosition(64,0);
            discardGroup.addActor(bg);

            TextButton sendChat = new TextButton("Send Message", style);
            sendChat.setSize(250f, 60f);
            sendChat.setPosition(64f, 0f);
            sendChat.getLabel().setColor(theme.textColor);
            discardGroup.addActor(sendChat);
            sendChat.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Uses the platform text input dialog; an empty entry only shows an alert.
                    Gdx.input.getTextInput(new Input.TextInputListener() {
                        @Override
                        public void input(String txt) {

                            if(txt == null || txt.length() == 0){
                                showAlert("Please type your message");
                            } else {
                                String finalString;
                                // Messages of 100 characters or more are cut to their first 99.
                                if (txt.length() >= 100){
                                    finalString = txt.substring(0,99);
                                } else {
                                    finalString = txt;
                                }
                                sendChat(finalString);
                            }
                        }

                        @Override
                        public void canceled() {

                        }
                    }, "Type your Message", "", "");
                }
            });

            Table chatTable = new Table();
            chatTable.top();
            chatTable.left();

            NinePatchDrawable bgDrawable = new NinePatchDrawable(game.resources.theme.dialogTitleBg);
            ScrollPane.ScrollPaneStyle chatScrollStyle = new ScrollPane.ScrollPaneStyle(null, null, null, null, bgDrawable);
            chatScroll = new ScrollPane(chatTable, chatScrollStyle);
            chatScroll.setPosition(64f, 60f);
            chatScroll.setSize(250, layout.chatHeight - 60);
            chatScroll.setScrollingDisabled(true, false);
            chatScroll.setFadeScrollBars(false);
            // The scroll knob is kept at least 5 px wide.
            chatScroll.getStyle().vScrollKnob.setMinWidth(5);
            discardGroup.addActor(chatScroll);

            // At chatPanelPoint only the 64 px chat button is on screen: 656 + 64 = 720 on the
            // narrow layouts and 1016 + 64 = 1080 on screen type 3. Sliding 250 px left brings the
            // panel in.
            discardGroup.setPosition(layout.chatPanelPoint.x, layout.chatPanelPoint.y);
        }

        asafGroup = new Group();
        Skin skin0 = game.resources.skin;
        Actor asaf = new Label("Asaf !", skin0, "asafLabelStyle");
        asafGroup.setPosition(layout.assafPoint.x, layout.assafPoint.y);
        asafGroup.addActor(asaf);
        asaf.setColor(theme.textColor);
        stage.addActor(asafGroup);

        // The label pulses forever around its set origin, growing by 0.3 scale over 0.75 s and
        // then shrinking back.
        asafGroup.setOrigin(77.25f, 27.5f);
        asafGroup.addAction(Actions.forever(Actions.sequence(Actions.scaleBy(0.3f, 0.3f, 0.75f), Actions.scaleBy(-0.3f, -0.3f, 0.75f) )));
        asafGroup.setVisible(false);

    }
    /**
     * Finishes dealing. It puts a face-down deck actor at the discard point and shows the first
     * choice card on the table. It then sorts the local hand and arcs each card to its slot, where
     * each card gets the touch listener on landing. The last card's landing sets processNewEvent
     * and shows the hand total label.
     */
    private void placeFirstDiscard(){
        deckActor.stacked = false;
        // The deck actor starts with no card; the first prepare-turn event fills it in.
        currentDeckCard = new CardActor(null, game.resources.backCardImage, game.resources.cardsPack.overlayAlpha);
        currentDeckCard.setBounds(layout.discardPoint.x, layout.discardPoint.y, 114, 159);
        currentDeckCard.setOrigin(114, 0);
        currentDeckCard.originalX = layout.discardPoint.x;
        currentDeckCard.originalY = layout.discardPoint.y;
        stage.addActor(currentDeckCard);
        // Keeps the chat group drawn above the new deck actor.
        if (discardGroup.getChildren().size >= 0){
            discardGroup.setZIndex(currentDeckCard.getZIndex() + 1);
        }

        // The first choice card sits at a random table spot at table size.
        List<Point> choicePositions = layout.pickPositions(1);
        CardActor ca2 = new CardActor(gameState.currentChoiceCards.get(0), cardPack.cardTextures.get(gameState.currentChoiceCards.get(0).getCardId()), game.resources.cardsPack.overlayAlpha);
        ca2.setBounds(choicePositions.get(0).x, choicePositions.get(0).y, cardWidth, cardHeight);
        ca2.setOrigin(cardWidth/2, cardHeight/2);
        ca2.originalX = choicePositions.get(0).x;
        ca2.originalY = choicePositions.get(0).y;
        tableGroup.addActor(ca2);
        // The model hand is sorted with CardNumberComparator first and actors are matched to it
        // afterwards, so slot i shows the i-th card of the sorted hand.
        Collections.sort(gameState.currentPlayers.get(gameState.selfPlayerIndex).cardsInHand, CardNumberComparator.getInstance());
        List<CardActor> sortedHandCards = new ArrayList<>();
        for (int i = 0; i < gameState.currentPlayers.get(gameState.selfPlayerIndex).cardsInHand.size(); i++){
            Card card = gameState.currentPlayers.get(gameState.selfPlayerIndex).cardsInHand.get(i);
            // Each matched actor is removed from the old list, so a second equal card picks a
            // different actor.
            for (Iterator<CardActor> iterator = handCards.iterator(); iterator.hasNext();){
                final CardActor ca = iterator.next();
                if (ca.card.equals(card)){
                    ca.setZIndex(i);
                    // The arc's midpoint x lies halfway between the card's current x and its slot.
                    // Going from 190 to slot 2 at spacing 100 (x 390), the card rises to (290,
                    // 100) and then drops to (390, 10).
                    float diffX = (ca.getX() + 190 + layout.handSpacing * i)/2.0f;
                    ca.originalX = 190 + layout.handSpacing * i;
                    ca.originalY = 10;
                    final int index = i;

                    ca.addAction(Actions.sequence(Actions.moveTo(diffX, 100, 0.75f, Interpolation.pow2), Actions.moveTo(190 + layout.handSpacing * i, 10, 1.25f, Interpolation.pow2In), new RunnableAction() {
                        @Override
                        public void run() {
                            ca.addListener(cardTouchListener);
                            // Slot totalCardsToDeal − 1 is the last one, so only its landing ends
                            // the deal.
                            if (index == gameState.totalCardsToDeal - 1){
                                gameState.processNewEvent = true;
                                selfInfoLabel.setVisible(true);
                            }
                        }
                    }));
                    sortedHandCards.add(ca);
                    iterator.remove();
                    break;
                }
            }

        }

        // handCards now lists the actors in sorted slot order.
        handCards = sortedHandCards;


    }

    /**
     * One gesture listener shared by every hand card.
     */
    private ActorGestureListener cardTouchListener = new HandDragListener(this);
    /**
     * Handles a pick from the deck. It checks the turn and the selection, moves the deck actor
     * into the hand, throws the locked cards to the table and re-lays the hand. It then queues a
     * throw event, possibly after a slap-down window.
     */
    private ClickListener deckCardListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // After a timeout, the click only unlocks and resets the hand and shows an alert, and
            // timedOut is cleared.
            if (timedOut){
                for (CardActor c: handCards) {
                    c.locked = false;
                    c.highlighted = false;
                    c.setPosition(c.originalX, c.originalY);
                }
                showAlert("You were timed out");
                timedOut = false;
                return;
            }
            Gdx.app.log("GTScreen", "Current player index is " + gameState.currentPlayerIndex);

            // Clicks off turn are refused with an alert.
            if (gameState.currentPlayerIndex != gameState.selfPlayerIndex){
                showAlert("Not Your turn");
                return;
            }

            List<Card> cardsToThrow = new ArrayList<>();

            // The locked hand cards form the throw.
            for (CardActor c: handCards) {
                if (c.locked){
                    cardsToThrow.add(c.card);
                }
            }

            if (cardsToThrow.size() == 0){
                showAlert("You need to select cards to throw");
                return;
            }

            boolean isSet = false;
            // Two or more cards must be a set or a valid group under the QKA rule; otherwise every
            // selection in the hand is reset.
            if (cardsToThrow.size() > 1){
                isSet = controller.session.isSet(cardsToThrow);
                boolean isSequence = controller.session.isValidGroup(cardsToThrow, gameState.allowQKA);

                if (!isSet && !isSequence){
                    showAlert("Selected cards to throw is invalid");
                    for (CardActor c: handCards) {
                        c.locked = false;
                        c.highlighted = false;
                        c.setPosition(c.originalX, c.originalY);
                    }
                    return;
                }
            }


            // The deck actor changes owner. The field is cleared so the next prepare-turn event
            // makes a new one.
            final CardActor caToAdd = currentDeckCard;
            game.platform.log("Current deck card was set null in deck card listener");
            currentDeckCard = null;

            // Its card is already the top card, so only the texture changes from back to face.
            caToAdd.cardTexture = game.resources.cardsPack.cardTextures.get(caToAdd.card.getCardId());

            handCards.add(caToAdd);
            handGroup.addActor(caToAdd);
            caToAdd.clearListeners();
            caToAdd.addListener(cardTouchListener);

            // The iterator also reaches the picked card, but only locked actors are thrown, so the
            // picked card stays.
            Iterator<CardActor> iterator = handCards.iterator();
            if (cardsToThrow.size() == 1){
                appendLogEntry(gameState.currentPlayers.get(gameState.selfPlayerIndex).playerName, "threw card ",playerSeats.get(gameState.selfPlayerIndex).seatIndex , 2, cardsToThrow.get(0));
            } else {
                appendLogEntries(gameState.currentPlayers.get(gameState.selfPlayerIndex).playerName, "threw card ",playerSeats.get(gameState.selfPlayerIndex).seatIndex , 2, cardsToThrow);

            }
            List<Point> destinations = layout.pickPositions(cardsToThrow.size());

            boolean playedSound = false;
            int positionCounter = 0;
            while (iterator.hasNext()) {
                CardActor ca = iterator.next();
                // Each thrown card moves to its own destination; positionCounter walks the
                // pickPositions list in throw order.
                if (cardsToThrow.contains(ca.card)) {

                    if (ca.locked) {
                        tableGroup.addActor(ca);
                        ca.highlighted = false;
                        ca.locked = false;
                        ca.clearListeners();
                        int xFin = destinations.get(positionCounter).x;
                        int yFin = destinations.get(positionCounter).y;
                        positionCounter++;

                        int angle = (random.nextInt(175) + 5) * (random.nextBoolean() ? 1 : -1);
                        ca.originalX = xFin;
                        ca.originalY = yFin;
                        ca.setOrigin(cardWidth/2, cardHeight/2);
                        // sa records whether an earlier card already claimed the sound, so only
                        // the first card's landing plays the throw sound.
                        final boolean sa = playedSound;
                        ca.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(xFin, yFin, 0.2f),
                                Actions.rotateBy(angle, 0.2f), Actions.sizeTo(cardWidth, cardHeight, 0.2f)),
                                new RunnableAction() {
                                    @Override
                                    public void run() {
                                        if(game.resources.settings.playSound){
                                            if (sa == false) {
                                                game.resources.cardThrowSound.play();
                                            }
                                        }
                                    }
                                }
                                ));

                        iterator.remove();
                        if (!playedSound) playedSound = true;
                    }

                }
            }

            // Logged as a deck pick with no card and group 4.
            appendLogEntry(gameState.currentPlayers.get(gameState.selfPlayerIndex).playerName, "picked card from deck",playerSeats.get(gameState.selfPlayerIndex).seatIndex , 4, null);

            if (game.resources.settings.playSound){
                game.resources.cardPickSound.play();
            }

            // The remaining and picked cards slide to cardPositions slots 0 onward at y 10, and
            // the z order follows the slot.
            for (int i = 0; i < handCards.size(); i++){

                CardActor ca = handCards.get(i);
                ca.setZIndex(i);
                ca.originalX = cardPositions.get(i);
                ca.originalY = 10;
                ca.setOrigin(57, 79);
                ca.addAction(Actions.moveTo(cardPositions.get(i), 10, 0.2f));

            }
            // Leftover choice cards still sit by the discard point below layout.minY. They lose
            // their listener and return to random table spots at table size. Cards placed by
            // pickPositions are at or above minY and stay put.
            for (Actor cardActor : tableGroup.getChildren()) {
                if (cardActor.getY() < layout.minY){
                    int maxX = layout.maxX;
                    int maxY = layout.maxY;

                    int posX = random.nextInt(maxX - layout.minX) + layout.minX;

                    int posY = random.nextInt(maxY - layout.minY) + layout.minY;

                    int angle = (random.nextInt(175) + 5) * (random.nextBoolean() ? 1 : -1);
                    float cardTime = 0.2f;

                    cardActor.clearListeners();
                    cardActor.addAction(Actions.parallel(Actions.moveTo(posX, posY, cardTime),
                            Actions.rotateBy(angle, cardTime), Actions.sizeTo(cardWidth, cardHeight, cardTime)));
                }
            }



            // Event 7 carries the thrown cards, a copy of the choice cards from before this move,
            // the picked card, and boolData1 true for a deck pick.
            final GameEvents throwAll = new GameEvents();
            throwAll.eventPlayerIndex = gameState.selfPlayerIndex;
            throwAll.eventType = 7;
            throwAll.cardsListData1 = cardsToThrow;
            List<Card> choiceCards = new ArrayList<>(gameState.currentChoiceCards);
            throwAll.cardsListData2 = choiceCards;
            throwAll.boolData1 = true;
            throwAll.cardData1 = caToAdd.card;
            if (yanivButton.getStage() != null){
                yanivButton.remove();
            }
            // With slap-down on, a picked card other than id 55 that matches the number of a
            // single thrown card opens a window of slapDownTime seconds.
            if (gameState.slapDownEnabled){
                // a picked card matching the thrown single card or set can be slapped down
                if (cardsToThrow.size() == 1 && caToAdd.card.number == cardsToThrow.get(0).number && caToAdd.card.getCardId() != 55){
                    Gdx.app.log("GTScreen", "Slap down valid");
                    if (slapDownButton.getStage() == null){
                        stage.addActor(slapDownButton);
                    }
                    slapDownBar.setVisible(true);
                    slapDownBar.secondsLeft = gameState.slapDownTime;
                    // If the window runs out, the task removes the button and queues the throw
                    // unchanged. Pressing the button cancels the task instead.
                    Timer.Task onSlapDown = new Timer.Task() {
                        @Override
                        public void run() {
                            if (slapDownButton.getStage() != null){
                                slapDownButton.remove();
                            }
                            controller.queueEvent(throwAll);
                            inputReady = true;
                        }
                    };
                    Timer.schedule(onSlapDown, gameState.slapDownTime);
                    slapDownButton.clearListeners();
                    slapDownButton.addListener(new SlapDownListener(onSlapDown, throwAll));
                } else if (isSet && caToAdd.card.number == cardsToThrow.get(0).number && caToAdd.card.getCardId() != 55) {
                    Gdx.app.log("GTScreen", "Slap down valid");
                    if (slapDownButton.getStage() == null){
                        stage.addActor(slapDownButton);
                    }
                    slapDownBar.setVisible(true);
                    slapDownBar.secondsLeft = gameState.slapDownTime;
                    Timer.Task onSlapDown = new Timer.Task() {
                        @Override
                        public void run() {
                            if (slapDownButton.getStage() != null){
                                slapDownButton.remove();
                            }
                            controller.queueEvent(throwAll);
                            inputReady = true;
                        }
                    };
                    Timer.schedule(onSlapDown, gameState.slapDownTime);
                    slapDownButton.clearListeners();
                    slapDownButton.addListener(new SlapDownListener(onSlapDown, throwAll));
                } else {
                    // No slap-down is possible, so the throw is queued at once.
                    controller.queueEvent(throwAll);
                    inputReady = true;
                }
            } else {
                controller.queueEvent(throwAll);
                inputReady = true;
            }
        }
    };
    /**
     * Slides a full-width alert up to the top over 0.5 s and plays the invalid sound. The alert
     * stays three seconds, then slides off to the right over one second and is removed.
     */
    private void showAlert(String content){
        final Label alert = new Label(content, game.resources.skin, "alertLabelStyle");
        alert.setAlignment(Align.center);
        alert.setSize(layout.screenWidth, 75f);
        alert.setPosition(0f, 0f);
        alert.addAction(Actions.moveTo(0, layout.screenHeight - 75, 0.5f, Interpolation.slowFast));
        if (game.resources.settings.playSound){
            game.resources.invalidSeqSound.play();
        }
        stage.addActor(alert);
        alert.addAction(Actions.sequence(Actions.delay(3, Actions.moveTo(layout.screenWidth + 30, layout.screenHeight - 75, 1f)), new RunnableAction() {
            @Override
            public void run() {
                alert.remove();
            }
        }));
    }

    /**
     * Integer screen position used by TableLayout and pickPositions.
     */
    class Point{
        public int x;
        public int y;

        public Point(int x, int y){
            this.x = x; this.y = y;
        }
    }


    /**
     * Moves the table actors for each card in cardList into slots left of the discard point,
     * enlarged to 114 by 159, unrotated and clickable for a choice pick. The slots are 130 and 260
     * px left on the discard row, then 130, 260 and 390 px left on the row 124 px lower, then 390
     * px left on the discard row; any index past five uses one set point.
     */
    private void animateChoiceCards(List<Card> cardList){

        boolean blockPlaced = false;
        int index = 0;
        for (Card card: cardList
             ) {
            // Every equal table actor matches, so duplicates each take a slot.
            for(CardActor ca: (Array<CardActor>) (Array) tableGroup.getChildren()){
                if (ca.card.equals(card)){
                    // Only the first actor with id 55 is placed, and its locked flag is cleared.
                    if (card.getCardId() == 55 && blockPlaced) {
                        continue;
                    }
                    int xFin, yFin;
                    if (card.getCardId() == 55 && !blockPlaced){
                        ca.locked = false;
                        blockPlaced = true;
                    }
                    switch (index){
                        case 0:
                            xFin = layout.discardPoint.x - 130;
                            yFin = layout.discardPoint.y;
                            break;
                        case 1:
                            xFin = layout.discardPoint.x - 260;
                            yFin = layout.discardPoint.y;
                            break;
                        case 2:
                            xFin = layout.discardPoint.x - 130;
                            yFin = layout.discardPoint.y - 124;
                            break;
                        case 3:
                            xFin = layout.discardPoint.x - 260;
                            yFin = layout.discardPoint.y - 124;
                            break;
                        case 4:
                            xFin = layout.discardPoint.x - 390;
                            yFin = layout.discardPoint.y - 124;
                            break;
                        case 5:
                            xFin = layout.discardPoint.x - 390;
                            yFin = layout.discardPoint.y;
                            break;

                        // All later indexes share this one spot.
                        default:
                            xFin = 380;
                            yFin = 394;
                    }
                    // Rotation is reset at once, while position and size animate.
                    ca.addAction(Actions.parallel(Actions.moveTo(xFin, yFin, 0.3f), Actions.sizeTo(114, 159, 0.3f)));
                    ca.setRotation(0f);
                    ca.addListener(choiceCardListener);
                    index++;
                }
            }
        }
    }

    /**
     * Handles picking a choice card. It runs the same checks and throw as the deck pick, but the
     * clicked table actor joins the hand and the deck actor's listener is removed. The event is
     * queued at once with boolData1 false.
     */
    private ClickListener choiceCardListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            if (timedOut){
                for (CardActor c: handCards) {
                    c.locked = false;
                    c.highlighted = false;
                    c.setPosition(c.originalX, c.originalY);
                }
                showAlert("You were timed out");
                timedOut = false;
                return;
            }
            Gdx.app.log("GTScreen", "Current player index is " + gameState.currentPlayerIndex);

            if (gameState.currentPlayerIndex != gameState.selfPlayerIndex){
                showAlert("Not Your turn");
                return;
            }
            List<Card> cardsToThrow = new ArrayList<>();

            for (CardActor c: handCards) {
                if (c.locked){
                    cardsToThrow.add(c.card);
                }
            }

            if (cardsToThrow.size() == 0){
                showAlert("You need to select cards to throw");
                return;
            }

            if (cardsToThrow.size() > 1){
                boolean isSet = controller.session.isSet(cardsToThrow);
                boolean isSequence = controller.session.isValidGroup(cardsToThrow, gameState.allowQKA);
                if (!isSet && !isSequence){
                    showAlert("Selected cards to throw is invalid");
                    for (CardActor c: handCards) {
                        c.locked = false;
                        c.highlighted = false;
                        c.setPosition(c.originalX, c.originalY);
                    }
                    return;
                }
            }

            // The listener actor is the clicked choice card.
            CardActor caToAdd = (CardActor) event.getListenerActor();

            handCards.add(caToAdd);
            handGroup.addActor(caToAdd);
            caToAdd.clearListeners();
            caToAdd.addListener(cardTouchListener);
            // The iterator is created after the pick is added, and the pick is not locked, so the
            // throw loop leaves it in the hand.
            Iterator<CardActor> iterator = handCards.iterator();
            if (cardsToThrow.size() == 1){
                appendLogEntry(gameState.currentPlayers.get(gameState.selfPlayerIndex).playerName, "threw card ",playerSeats.get(gameState.selfPlayerIndex).seatIndex , 2, cardsToThrow.get(0));
            } else {
                appendLogEntries(gameState.currentPlayers.get(gameState.selfPlayerIndex).playerName, "threw card ",playerSeats.get(gameState.selfPlayerIndex).seatIndex , 2, cardsToThrow);
            }
            List<Point> destinations = layout.pickPositions(cardsToThrow.size());

            boolean playedSound = false;
            int positionCounter = 0;
            while (iterator.hasNext()) {
                CardActor ca = iterator.next();
                if (cardsToThrow.contains(ca.card)) {

                    if (ca.locked) {
                        tableGroup.addActor(ca);
                        ca.highlighted = false;
                        ca.locked = false;
                        ca.clearListeners();
                        int xFin = destinations.get(positionCounter).x;
                        int yFin = destinations.get(positionCounter).y;
                        positionCounter++;

                        int angle = (random.nextInt(175) + 5) * (random.nextBoolean() ? 1 : -1);
                        ca.originalX = xFin;
                        ca.originalY = yFin;
                        ca.setOrigin(cardWidth/2, cardHeight/2);
                        final boolean sa = playedSound;
                        ca.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(xFin, yFin, 0.2f),
                                Actions.rotateBy(angle, 0.2f), Actions.sizeTo(cardWidth, cardHeight, 0.2f)),
                                new RunnableAction() {
                                    @Override
                                    public void run() {
                                        if(game.resources.settings.playSound){
                                            if (sa == false) {
                                                game.resources.cardThrowSound.play();
                                            }
                                        }
                                    }
                                }

                                ));

                        iterator.remove();
                        if (!playedSound) playedSound = true;
                    }

                }
            }

            // Group 3 log entry naming the picked card.
            appendLogEntry(gameState.currentPlayers.get(gameState.selfPlayerIndex).playerName, "picked choice card ",playerSeats.get(gameState.selfPlayerIndex).seatIndex , 3, caToAdd.card);


            if (game.resources.settings.playSound){
                game.resources.cardPickSound.play();
            }
            for (int i = 0; i < handCards.size(); i++){
                CardActor ca = handCards.get(i);
                ca.setZIndex(i);
                ca.originalX = cardPositions.get(i);
                ca.originalY = 10;
                ca.setOrigin(57, 79);
                ca.addAction(Actions.moveTo(cardPositions.get(i), 10, 0.2f));
            }

            for (Actor cardActor : tableGroup.getChildren()) {
                if (cardActor.getY() < layout.minY){
                    int maxX = layout.maxX;
                    int maxY = layout.maxY;

                    int posX = random.nextInt(maxX - layout.minX) + layout.minX;

                    int posY = random.nextInt(maxY - layout.minY) + layout.minY;

                    int angle = (random.nextInt(175) + 5) * (random.nextBoolean() ? 1 : -1);
                    float cardTime = 0.2f;

                    cardActor.clearListeners();
                    cardActor.addAction(Actions.parallel(Actions.moveTo(posX, posY, cardTime),
                            Actions.rotateBy(angle, cardTime), Actions.sizeTo(cardWidth, cardHeight, cardTime)));
                }
            }
            // The deck can no longer be picked this turn.
            if (currentDeckCard != null){
                currentDeckCard.clearListeners();
            }
            if (yanivButton.getStage() != null){
                yanivButton.remove();
            }

            // There is no slap-down path here; the throw is queued straight away.
            GameEvents event1 = new GameEvents();
            event1.eventPlayerIndex = gameState.selfPlayerIndex;
            event1.eventType = 7;
            event1.cardsListData1 = cardsToThrow;
            List<Card> choiceCards = new ArrayList<Card>(gameState.currentChoiceCards);
            event1.cardsListData2 = choiceCards;
            event1.boolData1 = false;
            event1.cardData1 = caToAdd.card;

            controller.queueEvent(event1);
            inputReady = true;
        }
    };

    /**
     * Disposes both stages; hide calls this.
     */
    public void dispose(){
        stage.dispose();
        backgroundStage.dispose();
    }

    /**
     * Adds one log row. Card colour 1 to 4 picks the hearts, spades, diamonds or clubs image, and
     * numbers 1, 11, 12 and 13 become A, J, Q and K. Id 55 uses the joker image with J, and a null
     * card gives a text-only entry. Callers pass the seat index as colour. The row is 175 by 70.
     */
    void appendLogEntry(String playerName, String message, int color, int group, Card card){
        String entry;
        TextureRegion group1 = null;

        if (card == null){
            entry = null;
            group1 = null;
        } else {
            switch (card.color){
                case 1:
                    group1 = game.resources.heartsImage;
                    break;
                case 2:
                    group1 = game.resources.spadesImage;
                    break;
                case 3:
                    group1 = game.resources.diamondsImage;
                    break;
                case 4: group1 = game.resources.clubsImage; break;

            }
            switch (card.number){
                case 1: entry = "A";
                    break;
                case 11: entry = "J";
                    break;
                case 12: entry = "Q";
                    break;
                case 13: entry = "K";
                    break;
                default: entry = "" + card.number;
                    break;
            }
            if (card.getCardId() == 55){
                group1 = game.resources.jokerImage;
                entry = "J";
            }

        }
        // A non-empty name gets a trailing space before the message.
        if (!playerName.equals("")){
            playerName = playerName + " ";
        }

        ActionMessage am = new ActionMessage(game.resources.smallFont, game.resources.cardsFont, entry, playerName, message, color, group, group1, game.resources.theme.logsBg);
        Table table = (Table) logScroll.getActor();
        Cell cell = table.add(am);
        cell.width(175);
        cell.height(70);
        cell.padBottom(5);

        table.row();
        // The layout runs first so the new row has a size. Scrolling to y 0 shows the bottom row,
        // since scene2d's y axis points up.
        logScroll.layout();
        logScroll.scrollTo(0,0,0,0);

    }

    /**
     * Multi-card form of appendLogEntry. Each card becomes a label and suit image pair, passed in
     * order to ActionMessage with group 5.
     */
    private void appendLogEntries(String playerName, String message, int color, int group, List<Card> cardList){

        String entry;
        List<String> cards = new ArrayList<>();
        List<TextureRegion> images = new ArrayList<>();
        for (Card card: cardList) {
            TextureRegion group1 = null;
            switch (card.color){
                case 1:
                    group1 = game.resources.heartsImage;
                    break;
                case 2:
                    group1 = game.resources.spadesImage;
                    break;
                case 3:
                    group1 = game.resources.diamondsImage;
                    break;
                case 4: group1 = game.resources.clubsImage; break;

            }
            switch (card.number){
                case 1: entry = "A";
                    break;
                case 11: entry = "J";
                    break;
                case 12: entry = "Q";
                    break;
                case 13: entry = "K";
                    break;
                default: entry = "" + card.number;
                    break;
            }
            if (card.getCardId() == 55){
                group1 = game.resources.jokerImage;
                entry = "J";
            }
            cards.add (entry);
            images.add(group1);
        }

        if (!playerName.equals("")){
            playerName = playerName + " ";
        }

        ActionMessage am = new ActionMessage(game.resources.smallFont, game.resources.cardsFont, cards, playerName, message, color, 5, images, game.resources.theme.logsBg);
        Table table = (Table) logScroll.getActor();
        Cell cell = table.add(am);
        cell.width(175);
        cell.height(70);
        cell.padBottom(5);

        table.row();
        logScroll.layout();
        logScroll.scrollTo(0,0,0,0);

    }

    /**
     * Adds a 250-wide chat banner and scrolls to it; a null name or message adds nothing.
     * chatScroll exists only with an OnlineCoordinator.
     */
    private void appendChatEntry(String playerName, String message, int playerIndex){
        if (playerName == null || message == null){
            return;
        }
        Table table = (Table) chatScroll.getActor();
        PlayerBanner chat = new PlayerBanner(playerName, message, playerIndex, theme.chatBg, game.resources.smallFont);
        Cell cell = table.add(chat);
        cell.width(250);
        cell.padBottom(10);

        table.row();
        chatScroll.layout();
        chatScroll.scrollTo(0,0,0,0);
    }

    /**
     * Adds an event 12 straight to controller.incomingEvents rather than going through queueEvent,
     * and shows the message locally at once.
     */
    private void sendChat(String message){
        GameEvents event = new GameEvents();
        event.eventType = 12;
        event.stringData1 = message;
        event.eventPlayerIndex = gameState.selfPlayerIndex;
        controller.incomingEvents.add(event);
        appendChatEntry(gameState.currentPlayers.get(gameState.selfPlayerIndex).playerName, message, gameState.selfPlayerIndex);

    }

    /**
     * Slap-down press. It cancels the pending throw task, lays the picked card (cardData1) on the
     * table as well, and queues the throw with boolData3 set.
     */
    private class SlapDownListener extends ClickListener{
        private Timer.Task onSlapDown;
        private GameEvents slapEvent;
        SlapDownListener(Timer.Task onSlapDown, GameEvents slapEvent){
            this.onSlapDown = onSlapDown;
            this.slapEvent = slapEvent;
        }
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // The task is cancelled first, so it cannot queue the same event a second time.
            onSlapDown.cancel();
            if (slapDownButton.getStage() != null){
                slapDownButton.remove();
            }
            slapDownBar.setVisible(false);
            slapEvent.boolData3 = true;
            Iterator<CardActor> iterator = handCards.iterator();
            final Card card = slapEvent.cardData1;
            appendLogEntry(gameState.currentPlayers.get(gameState.selfPlayerIndex).playerName, "slapped down",playerSeats.get(gameState.selfPlayerIndex).seatIndex , 6, card);

            List<Point> destinations;
            // One random table spot for the slapped card, animated in 0.1 s.
            destinations = layout.pickPositions(1);
            while (iterator.hasNext()) {
                CardActor ca = iterator.next();
                if (card.equals(ca.card)){
                    tableGroup.addActor(ca);
                    ca.highlighted = false;
                    ca.locked = false;
                    ca.clearListeners();
                    int xFin = destinations.get(0).x;
                    int yFin = destinations.get(0).y;

                    int angle = (random.nextInt(175) + 5) * (random.nextBoolean() ? 1 : -1);
                    ca.originalX = xFin;
                    ca.originalY = yFin;
                    ca.setOrigin(cardWidth/2, cardHeight/2);

                    ca.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(xFin, yFin, 0.1f),
                            Actions.rotateBy(angle, 0.1f), Actions.sizeTo(cardWidth, cardHeight, 0.1f)),
                            new RunnableAction() {
                                @Override
                                public void run() {
                                    if(game.resources.settings.playSound){
                                        game.resources.cardThrowSound.play();
                                    }
                                }
                            }

                    ));

                    iterator.remove();

                }
            }

            // The remaining cards close up into slots 0 onward.
            for (int i = 0; i < handCards.size(); i++){

                CardActor ca = handCards.get(i);
                ca.setZIndex(i);
                ca.originalX = cardPositions.get(i);
                ca.originalY = 10;
                ca.setOrigin(57, 79);
                ca.addAction(Actions.moveTo(cardPositions.get(i), 10, 0.1f));

            }

            controller.queueEvent(slapEvent);
            inputReady = true;
        }
    }

    /**
     * Handles one event per frame, then draws the background stage and the main stage. Each
     * stage's viewport is applied before its draw, since the two viewports differ.
     */
    @Override
    public void render(float delta) {
        handleNextEvent();
        backgroundStage.getViewport().apply();
        backgroundStage.draw();

        stage.getViewport().apply();
        stage.act(delta);
        stage.draw();

    }

    /**
     * Both viewports follow the window, and true recentres each camera.
     */
    @Override
    public void resize(int width, int height) {
        backgroundStage.getViewport().update(width, height, true);
        stage.getViewport().update(width, height, true);
    }

    /**
     * Leaving the screen disposes both stages.
     */
    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void resume() {}


    /**
     * Holds the virtual screen size, table scatter bounds and UI positions for three layouts: 720
     * by 1280 when 16:9 is forced or the screen type is 1, 1080 by 1440 for screen type 3, and 720
     * by 1440 otherwise.
     */
    class TableLayout{
        public List<Point> seatPoints = new ArrayList<>();
        private final int screenWidth;
        private final int screenHeight;
        int handSpacing;
        private final int minX;
        private final int maxX;
        private final int minY;
        private final int maxY;
        public Point infoPoint;
        public Point soundPoint;
        public Point logsPoint;
        public Point closePoint;
        public Point chatPanelPoint;
        public Point deckPoint;
        public Point discardPoint;
        public Point yanivPoint;
        public Point gameTitlePoint;
        public Point pausePoint;
        public Point assafPoint;
        public Point timerPoint;
        private final int logHeight;
        private final int chatHeight;

        public TableLayout(){
            // Sets the outer screen's table card size first, because the bounds below depend on
            // it.
            cardHeight = (int) (game.resources.settings.tableCardSizeRatio * 159.0F);
            cardWidth = (int) (game.resources.settings.tableCardSizeRatio * 114.0F);
            Gdx.app.log("GTScreen","Small card dimension is " + cardWidth + " " + cardHeight);

            if (game.resources.settings.forceSixteenNineAspectRatio || YanivGame.screenType == 1){
                screenWidth = 720;
                screenHeight = 1280;

                handSpacing = 100;

                // The table bounds keep a margin of a quarter card height on x and a sixth of the
                // card width on y. For 85 by 119 cards on the 720 by 1280 layout: minX 29 + 190 =
                // 219, maxX 530 − 85 − 29 = 416, minY 14 + 665 = 679, maxY 1005 − 119 − 14 = 872.
                minX = cardHeight/4 + 190;
                Gdx.app.log("GTScreen","min x pos is " + minX);
                maxX = 530 - cardWidth - cardHeight/4;
                Gdx.app.log("GTScreen","max x pos is " + maxX);
                minY = cardWidth/6 + 665;
                Gdx.app.log("GTScreen","min y pos is " + minY);
                maxY = 1005 - cardHeight - cardWidth/6;
                Gdx.app.log("GTScreen","max y pos is " + maxY);

                infoPoint = new Point(10, 1190);
                soundPoint = new Point(105, 1190);
                logsPoint = new Point(535, 1190);
                closePoint = new Point(630,1190);
                chatPanelPoint = new Point(656, 10);

                // Seat 0 is bottom left for the local player, 1 and 2 climb the left side, 3 is
                // top centre, and 4 and 5 mirror 2 and 1 on the right.
                seatPoints.add(0, new Point(10, 35));
                seatPoints.add(1, new Point(10, 680));
                seatPoints.add(2, new Point(10, 960));
                seatPoints.add(3, new Point(273, 1097));
                seatPoints.add(4, new Point(535, 960));
                seatPoints.add(5, new Point(535, 680));

                deckPoint = new Point(467,390);
                discardPoint = new Point(500, 384);
                yanivPoint = new Point(500, 240);


                new Point(10, 180);

                gameTitlePoint = new Point(200, 675);
                pausePoint = new Point(110, 470);
                assafPoint = new Point(270, 400);
                timerPoint = new Point(0, 1000);

                logHeight = 375;
                chatHeight = 575;
            } else if (YanivGame.screenType == 3){
                screenWidth = 1080;
                screenHeight = 1440;

                handSpacing = 100;

                minX = cardHeight/4 + 290;
                Gdx.app.log("GTScreen","min x pos is " + minX);
                maxX = 790 - cardWidth - cardHeight/4;
                Gdx.app.log("GTScreen","max x pos is " + maxX);
                minY = cardWidth/6 + 660;
                Gdx.app.log("GTScreen","min y pos is " + minY);
                maxY = 1160 - cardHeight - cardWidth/6;
                Gdx.app.log("GTScreen","max y pos is " + maxY);

                infoPoint = new Point(10, 1350);
                soundPoint = new Point(105, 1350);
                logsPoint = new Point(895, 1350);
                closePoint = new Point(990,1350);
                chatPanelPoint = new Point(1016, 10);

                seatPoints.add(0, new Point(10, 35));
                seatPoints.add(1, new Point(10, 755));
                seatPoints.add(2, new Point(10, 1060));
                seatPoints.add(3, new Point(453, 1257));
                seatPoints.add(4, new Point(895, 1060));
                seatPoints.add(5, new Point(895, 755));

                deckPoint = new Point(827,390);
                discardPoint = new Point(860, 384);
                yanivPoint = new Point(860, 240);


                new Point(10, 180);

                gameTitlePoint = new Point(300, 670);
                pausePoint = new Point(290, 470);
                assafPoint = new Point(450, 400);
                timerPoint = new Point(0, 1120);

                logHeight = 450;
                chatHeight = 650;
            } else {
                screenWidth = 720;
                screenHeight = 1440;

                handSpacing = 100;

                minX = cardHeight/4 + 190;
                Gdx.app.log("GTScreen","min x pos is " + minX);
                maxX = 530 - cardWidth - cardHeight/4;
                Gdx.app.log("GTScreen","max x pos is " + maxX);
                minY = cardWidth/6 + 740;
                Gdx.app.log("GTScreen","min y pos is " + minY);
                maxY = 1105 - cardHeight - cardWidth/6;
                Gdx.app.log("GTScreen","max y pos is " + maxY);

                infoPoint = new Point(10, 1350);
                soundPoint = new Point(105, 1350);
                logsPoint = new Point(535, 1350);
                closePoint = new Point(630,1350);
                chatPanelPoint = new Point(656, 10);

                seatPoints.add(0, new Point(10, 35));
                seatPoints.add(1, new Point(10, 755));
                seatPoints.add(2, new Point(10, 1060));
                seatPoints.add(3, new Point(273, 1197));
                seatPoints.add(4, new Point(535, 1060));
                seatPoints.add(5, new Point(535, 755));

                deckPoint = new Point(467,390);
                discardPoint = new Point(500, 384);
                yanivPoint = new Point(500, 240);


                new Point(10, 180);

                gameTitlePoint = new Point(200, 775);
                pausePoint = new Point(110, 470);
                assafPoint = new Point(270, 400);
                timerPoint = new Point(0, 1100);

                logHeight = 450;
                chatHeight = 650;
            }
        }

        // spreads thrown cards over separate quadrants of the table area
        public List<Point> pickPositions(int totalCards){
            // Returns one position per card. One card lands anywhere in the bounds, and two split
            // into left and right halves. Three or more use four quadrants in shuffled order, and
            // cards beyond four land anywhere. Every random.nextInt bound must stay positive, so
            // the bounds need room for the gaps.
            List<Point> positions = new ArrayList<>();
            if (totalCards == 1){
                int posX = random.nextInt(layout.maxX - layout.minX) + layout.minX;
                int posY = random.nextInt(layout.maxY - layout.minY) + layout.minY;
                positions.add(new Point(posX, posY));
            } else if (totalCards == 2){
                // The halves are split at centerX with a gap of a quarter card height on each
                // side. With bounds 219 to 416, centerX is 317, the left card takes x 219 to 287
                // and the right card 346 to 415.
                int centerX = minX + (maxX - minX)/2;
                int quadrant2MaxX = centerX - cardHeight/4;
                int posX1 = random.nextInt(quadrant2MaxX - layout.minX) + layout.minX;
                int posY1 = random.nextInt(layout.maxY - layout.minY) + layout.minY;
                positions.add(new Point(posX1, posY1));

                int quadrant1MinX = centerX + cardHeight/4;
                int posX2 = random.nextInt(layout.maxX - quadrant1MinX) + quadrant1MinX;
                int posY2 = random.nextInt(layout.maxY - layout.minY) + layout.minY;
                positions.add(new Point(posX2, posY2));

            } else {
                // The quadrants meet at the centre point, with gaps of cardHeight/4 on x and
                // cardWidth/6 on y. For y bounds 679 to 872 the centre is 775, so the upper row
                // takes y 789 to 871 and the lower row 679 to 760.
                int startX = minX + (maxX - minX)/2;
                int startY = minY + (maxY - minY)/2;
                int posX1 = random.nextInt(startX - cardHeight/4 - layout.minX) + layout.minX;
                int posY1 = random.nextInt(layout.maxY  - (cardWidth/6 + startY)) + (cardWidth/6 + startY);
                positions.add(new Point(posX1, posY1));

                int posX2 = random.nextInt(layout.maxX - (cardHeight/4 + startX)) + startX + cardHeight/4;
                int posY2 = random.nextInt(layout.maxY - (cardWidth/6 + startY)) + (cardWidth/6 + startY);
                positions.add(new Point(posX2, posY2));

                int posX3 = random.nextInt(startX - cardHeight/4 - layout.minX) + layout.minX;
                int posY3 = random.nextInt(startY - cardWidth/6 - layout.minY) + layout.minY;
                positions.add(new Point(posX3, posY3));

                int posX4 = random.nextInt(layout.maxX - (cardHeight/4 + startX)) + startX + cardHeight/4;
                int posY4 = random.nextInt(startY - cardWidth/6 - layout.minY) + layout.minY;
                positions.add(new Point(posX4, posY4));
                // For three cards, callers use only the first three of the four shuffled
                // quadrants, so which quadrant stays empty varies.
                if (totalCards == 3 || totalCards == 4){
                    Collections.shuffle(positions);
                    return positions;
                }
                // Cards beyond four are appended after the quadrants, unshuffled.
                int roundsLeft = totalCards - 4;
                for (int iter = 0; iter < roundsLeft; iter++){
                    int posX5 = random.nextInt(layout.maxX - layout.minX) + layout.minX;
                    int posY5 = random.nextInt(layout.maxY - layout.minY) + layout.minY;
                    positions.add(new Point(posX5, posY5));
                }

            }
            return positions;
        }
    }




}
