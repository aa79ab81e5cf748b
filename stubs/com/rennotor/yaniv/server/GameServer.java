// Stand-in for the online game server (not part of this project): a small socket.io server on this machine that keeps
// rooms by code, deals, orders turns and relays moves and chat in the events and payloads SocketManager uses.
package com.rennotor.yaniv.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rennotor.yaniv.models.Card;
import com.rennotor.yaniv.models.Deck;
import com.rennotor.yaniv.models.GameEvents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Binds to localhost, so unlike the online server it answers only clients on this machine.
 */
public class GameServer {

	static final int DEAL_DELAY = Integer.getInteger("yaniv.server.dealDelay", 5000), TURN_TIME = 60000;

	static class Room {
		String code;
		JsonObject rules;
		boolean running;
		int dealer = -1, turn = -1, moves;
		SocketIOClient[] seats = new SocketIOClient[6];
		String[] names = new String[6], pics = new String[6];
		Set<Integer> out = new HashSet<>();
	}

	interface Handler { void on(SocketIOClient client, GameEvents event, String data); }

	private final Gson gson = new Gson();
	private final Map<String, Room> rooms = new HashMap<>();
	private final ScheduledExecutorService timers = Executors.newSingleThreadScheduledExecutor();
	private final SocketIOServer io;

	public GameServer(int port) {
		Configuration config = new Configuration();
		config.setHostname("localhost");
		config.setPort(port);
		io = new SocketIOServer(config);
		io.addDisconnectListener(this::left);
		on("createRoom", this::create);
		on("joinRoom", this::join);
		on("startGame", (client, event, data) -> {
			Room room = roomOf(client);
			if (room != null && !room.running) {
				room.running = true;
				nextRound(room);
			}
		});
		on("playedTurn", (client, event, data) -> {
			Room room = roomOf(client);
			// a move that arrives after its turn timed out is dropped: its player undoes it on playerTimedOut
			if (room != null && room.running && seatOf(room, client) == room.turn) {
				toRoom(room, "playedTurn", data, client);
				turn(room, next(room, room.turn));
			}
		});
		on("showCalled", this::called);
		on("chatMessage", (client, event, data) -> {
			Room room = roomOf(client);
			if (room != null) {
				toRoom(room, "chatMessage", data, client);
			}
		});
	}

	private void on(String name, Handler handler) {
		io.addEventListener(name, String.class, (client, data, ack) -> {
			synchronized (this) {
				handler.on(client, gson.fromJson(data, GameEvents.class), data);
			}
		});
	}

	// sent with the answers to create and join: the client garbles events that reach it before its connect completes
	private void online() {
		GameEvents online = new GameEvents();
		online.intData1 = io.getAllClients().size();
		io.getBroadcastOperations().sendEvent("totalPlayersOnline", gson.toJson(online));
	}

	private void create(SocketIOClient client, GameEvents event, String data) {
		JsonObject rules = gson.fromJson(event.stringData2, JsonObject.class);
		GameEvents reply = new GameEvents();
		reply.stringData1 = event.stringData1;
		reply.stringData2 = rules.get("roomId").getAsString();
		reply.boolData1 = !rooms.containsKey(reply.stringData2);
		if (reply.boolData1) {
			Room room = new Room();
			room.code = reply.stringData2;
			room.rules = rules;
			rooms.put(room.code, room);
			seat(room, 0, client, event);
		}
		client.sendEvent("roomCreationDetails", gson.toJson(reply));
		online();
	}

	private void join(SocketIOClient client, GameEvents event, String data) {
		Room room = rooms.get(event.stringData2);
		int seat = room == null || room.running ? -1 : seatOf(room, null);
		if (seat < 0) {
			client.sendEvent("noRoomsAvailable");
			return;
		}
		GameEvents joined = new GameEvents();
		joined.eventPlayerIndex = seat;
		joined.stringData1 = event.stringData1;
		joined.stringData2 = "" + event.intData1;
		toRoom(room, "newPlayerJoined", gson.toJson(joined), null);
		seat(room, seat, client, event);
		GameEvents.RoomDetailsEvents details = new GameEvents.RoomDetailsEvents();
		details.selfPlayerIndex = seat;
		details.stringData1 = room.rules.toString();
		details.playerDatas = new ArrayList<>();
		for (int i = 0; i < 6; i++) {
			if (room.seats[i] != null) {
				GameEvents.RoomDetailsEvents.PlayerData player = details.new PlayerData();
				player.playerIndex = i;
				player.playerName = room.names[i];
				player.userId = room.pics[i];
				details.playerDatas.add(player);
			}
		}
		client.sendEvent("roomDetails", gson.toJson(details));
		online();
	}

	private void seat(Room room, int seat, SocketIOClient client, GameEvents event) {
		room.seats[seat] = client;
		room.names[seat] = event.stringData1;
		room.pics[seat] = "" + event.intData1;
	}

	private void nextRound(Room room) {
		GameEvents time = new GameEvents();
		time.intData1 = DEAL_DELAY;
		toRoom(room, "roomTimeRemaining", gson.toJson(time), null);
		int moves = ++room.moves;
		timers.schedule(() -> {
			synchronized (this) {
				if (room.running && room.moves == moves) {
					deal(room);
				}
			}
		}, DEAL_DELAY, TimeUnit.MILLISECONDS);
	}

	private void deal(Room room) {
		Deck deck = new Deck();
		deck.initSingleDeckofCards(room.rules.get("joker").getAsBoolean());
		GameEvents.InitGameEvents init = new GameEvents.InitGameEvents();
		init.ccData = new HashMap<>();
		for (int i = 0; i < 6; i++) {
			if (inPlay(room, i)) {
				List<Card> hand = new ArrayList<>();
				for (int c = 0; c < room.rules.get("tCards").getAsInt(); c++) {
					hand.add(deck.pickCard());
				}
				init.ccData.put(i, hand);
			}
			if (room.seats[i] != null) {
				init.totalPlayers++;
			}
		}
		room.dealer = init.dealerIndex = next(room, room.dealer);
		init.pineData = deck.cards;
		toRoom(room, "initData", gson.toJson(init), null);
		turn(room, next(room, room.dealer));
	}

	private void turn(Room room, int seat) {
		room.turn = seat;
		GameEvents prepare = new GameEvents();
		prepare.eventPlayerIndex = seat;
		toRoom(room, "prepareTurn", gson.toJson(prepare), null);
		int moves = ++room.moves;
		timers.schedule(() -> {
			synchronized (this) {
				if (room.running && room.moves == moves) {
					toRoom(room, "playerTimedOut", gson.toJson(prepare), null);
					turn(room, next(room, seat));
				}
			}
		}, TURN_TIME, TimeUnit.MILLISECONDS);
	}

	private void called(SocketIOClient client, GameEvents event, String data) {
		Room room = roomOf(client);
		if (room == null || !room.running || seatOf(room, client) != room.turn) {
			return;
		}
		toRoom(room, "showCalled", data, client);
		boolean elimination = room.rules.get("elimination").getAsBoolean();
		if (elimination) {
			for (Map.Entry<String, JsonElement> score : gson.fromJson(event.stringData1, JsonObject.class).entrySet()) {
				if (score.getValue().getAsInt() >= room.rules.get("th").getAsInt()) {
					room.out.add(Integer.parseInt(score.getKey()));
				}
			}
		}
		room.turn = -1;
		if (elimination && event.boolData2) {
			room.running = false;
		} else {
			nextRound(room);
		}
	}

	private void left(SocketIOClient client) {
		synchronized (this) {
			Room room = roomOf(client);
			if (room == null) {
				return;
			}
			int seat = seatOf(room, client);
			room.seats[seat] = null;
			// an eliminated player leaves quietly; anyone else leaving ends a running game or the creator's lobby
			if (!room.out.contains(seat)) {
				GameEvents gone = new GameEvents();
				gone.eventPlayerIndex = seat;
				toRoom(room, "playerDisconnected", gson.toJson(gone), null);
				if (room.running || seat == 0) {
					rooms.remove(room.code);
					room.running = false;
				}
			}
		}
	}

	private void toRoom(Room room, String name, String data, SocketIOClient except) {
		for (SocketIOClient client : room.seats) {
			if (client != null && client != except) {
				client.sendEvent(name, data);
			}
		}
	}

	private Room roomOf(SocketIOClient client) {
		for (Room room : rooms.values()) {
			if (seatOf(room, client) >= 0) {
				return room;
			}
		}
		return null;
	}

	private int seatOf(Room room, SocketIOClient client) {
		for (int i = 0; i < 6; i++) {
			if (room.seats[i] == client) {
				return i;
			}
		}
		return -1;
	}

	private boolean inPlay(Room room, int seat) {
		return room.seats[seat] != null && !room.out.contains(seat);
	}

	private int next(Room room, int from) {
		for (int i = 1; i <= 6; i++) {
			if (inPlay(room, (from + i) % 6)) {
				return (from + i) % 6;
			}
		}
		return from;
	}

	public void start() {
		io.start();
	}

	public void stop() {
		io.stop();
		timers.shutdownNow();
	}

	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("yaniv.server.port", 5002);
		new GameServer(port).start();
		System.out.println("Yaniv game-server stand-in on localhost:" + port);
	}
}
