// Stand-in for the Android nearby-devices service behind ServerApi: plain TCP on this machine. The host listens on
// yaniv.local.host:yaniv.local.port (default 127.0.0.1:47800), a guest connects there. Each side first sends its player
// name as a hello line, then every UTF-8 line is a message. setActive(false) stops advertising/discovery; setActive(true)
// (the main menu) drops the previous session's connections. Screens hear callbacks on the render thread, the game
// coordinators on the connection's thread.
package com.rennotor.yaniv.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.rennotor.yaniv.listeners.MessageListener;
import com.rennotor.yaniv.listeners.ServerApi;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.function.Consumer;

public class LocalNetworkServerApi implements ServerApi {
    private final String host = System.getProperty("yaniv.local.host", "127.0.0.1");
    private final int port = Integer.getInteger("yaniv.local.port", 47800);
    private final Map<String, Socket> peers = new ConcurrentHashMap<>();
    private volatile MessageListener listener;
    private volatile ServerSocket server;
    private volatile boolean discovering;

    /**
     * Always true here; on Android, nearby connections need runtime permissions that the user can
     * refuse.
     */
    public boolean hasPermissions() {
        return true;
    }

    public void addMessageListener(MessageListener messageListener) {
        listener = messageListener;
    }

    public void createRoom(String playerName) {
        try {
            // One host per port on this machine: a second host fails to bind and only logs it,
            // where nearby advertising lets several devices host at once.
            ServerSocket listening = server = new ServerSocket(port, 5, InetAddress.getByName(host));
            start(() -> {
                try {
                    while (true) {
                        Socket guest = listening.accept();
                        start(() -> talk(guest, playerName));
                    }
                } catch (IOException closed) {
                }
            });
        } catch (IOException e) {
            Gdx.app.log("LocalNetwork", "cannot host on port " + port + ": " + e);
        }
    }

    public void joinRoom(String playerName) {
        discovering = true;
        // Retries the one configured address every 500 ms instead of discovering whichever devices
        // are advertising nearby.
        start(() -> {
            while (discovering) {
                try {
                    talk(new Socket(host, port), playerName);
                    return;
                } catch (IOException noHostYet) {
                    try { Thread.sleep(500); } catch (InterruptedException e) { return; }
                }
            }
        });
    }

    public void send(String endPoint, String message) {
        Socket peer = peers.get(endPoint);
        if (peer != null) write(peer, message);
    }

    public void setActive(boolean active) {
        discovering = false;
        try {
            if (server != null) server.close();
            if (active) for (String endPoint : peers.keySet()) peers.remove(endPoint).close();
        } catch (IOException ignored) {
        }
    }

    private void talk(Socket socket, String playerName) {
        String endPoint = socket.getRemoteSocketAddress().toString();
        try (Socket s = socket; BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))) {
            write(s, playerName + "\n");
            String peerName = in.readLine();
            if (peerName == null) return;
            peers.put(endPoint, s);
            deliver(l -> l.onMessageFrom(endPoint, peerName));
            for (String line; (line = in.readLine()) != null; ) {
                String message = line;
                deliver(l -> l.sendMessage(endPoint, message));
            }
        } catch (IOException closed) {
        }
        if (peers.remove(endPoint) != null) deliver(l -> l.onMessage(endPoint));
    }

    private void write(Socket socket, String text) {
        try {
            synchronized (socket) {
                socket.getOutputStream().write(text.getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            Gdx.app.log("LocalNetwork", "send failed: " + e);
        }
    }

    private void deliver(Consumer<MessageListener> call) {
        if (!(listener instanceof Screen)) {
            call.accept(listener);
            return;
        }
        FutureTask<Object> onRenderThread = new FutureTask<>(() -> call.accept(listener), null);
        Gdx.app.postRunnable(onRenderThread);
        try {
            onRenderThread.get();
        } catch (Exception e) {
            Gdx.app.log("LocalNetwork", "listener failed: " + e);
        }
    }

    private static void start(Runnable work) {
        Thread thread = new Thread(work, "local-network");
        thread.setDaemon(true);
        thread.start();
    }
}
