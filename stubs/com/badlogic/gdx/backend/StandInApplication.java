// Stand-in for the libGDX backend of an Android device: installs the Gdx statics, runs the game's frames into a
// 720x1280 image and feeds it input; shows the image in a window when a display is available.
package com.badlogic.gdx.backend;

import b.a.a.i;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.o0;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.RenderingHints;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.ConcurrentLinkedQueue;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class StandInApplication implements b.a.a.a_2 {
	private final Game game;
	private final Graphics graphics = new Graphics();
	private final i input = new Input();
	private final BufferedImage image = new BufferedImage(720, 1280, BufferedImage.TYPE_INT_RGB);
	private final BufferedImage shown = new BufferedImage(720, 1280, BufferedImage.TYPE_INT_RGB);
	private final ConcurrentLinkedQueue<Runnable> runnables = new ConcurrentLinkedQueue<>();
	private volatile boolean exit;
	private JFrame window;

	public StandInApplication(Game game) {
		this.game = game;
		Gdx.a = Gdx.app = this;
		Gdx.b = graphics;
		Gdx.d = input;
		Gdx.e = new Files();
		Gdx.f = new Net();
		Gdx.g = new GL20();
		o0.update(-1);
		game.create();
	}

	public void frame(float delta) {
		graphics.deltaTime = delta;
		for (int n = runnables.size(); n > 0; n--) runnables.poll().run();
		o0.update(delta);
		game.render();
		if (window == null) return;
		synchronized (shown) {
			shown.getGraphics().drawImage(image, 0, 0, null);
		}
		window.repaint();
		i.b_2 listener = input.prompt;
		if (listener == null) return;
		input.prompt = null;
		String title = input.promptTitle, text = input.promptText;
		SwingUtilities.invokeLater(() -> {
			String answer = JOptionPane.showInputDialog(window, title, text);
			postRunnable(() -> {
				if (answer == null) listener.a();
				else listener.a(answer);
			});
		});
	}

	public void loop() {
		if (!GraphicsEnvironment.isHeadless()) {
			try {
				SwingUtilities.invokeAndWait(this::openWindow);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		long last = System.nanoTime() - 16_000_000;
		while (!exit) {
			long now = System.nanoTime();
			frame(Math.min((now - last) / 1e9f, 0.1f));
			last = now;
			long sleep = 16 - (System.nanoTime() - now) / 1_000_000;
			try {
				if (sleep > 0) Thread.sleep(sleep);
			} catch (InterruptedException e) {
				exit = true;
			}
		}
		game.pause();
		game.dispose();
		if (window != null) SwingUtilities.invokeLater(window::dispose);
	}

	private void openWindow() {
		window = new JFrame("Yaniv");
		JPanel panel = new JPanel() {
			@Override
			protected void paintComponent(java.awt.Graphics g) {
				((Graphics2D) g).setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
				synchronized (shown) {
					g.drawImage(shown, 0, 0, getWidth(), getHeight(), null);
				}
			}
		};
		panel.setPreferredSize(new Dimension(405, 720));
		MouseAdapter mouse = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				postRunnable(() -> touchDown(x(e), y(e)));
			}

			@Override
			public void mouseDragged(MouseEvent e) {
				postRunnable(() -> touchDragged(x(e), y(e)));
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				postRunnable(() -> touchUp(x(e), y(e)));
			}

			private int x(MouseEvent e) {
				return e.getX() * 720 / panel.getWidth();
			}

			private int y(MouseEvent e) {
				return e.getY() * 1280 / panel.getHeight();
			}
		};
		panel.addMouseListener(mouse);
		panel.addMouseMotionListener(mouse);
		panel.setFocusable(true);
		panel.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE) postRunnable(() -> keyDown(4));
			}
		});
		window.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		window.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				exit = true;
			}
		});
		window.add(panel);
		window.pack();
		window.setVisible(true);
		panel.requestFocusInWindow();
	}

	public void touchDown(int x, int y) {
		InputProcessor p = input.processor;
		if (p != null) p.touchDown(x, y, 0, 0);
	}

	public void touchDragged(int x, int y) {
		InputProcessor p = input.processor;
		if (p != null) p.touchDragged(x, y, 0);
	}

	public void touchUp(int x, int y) {
		InputProcessor p = input.processor;
		if (p != null) p.touchUp(x, y, 0, 0);
	}

	public void tap(int x, int y) {
		touchDown(x, y);
		touchUp(x, y);
	}

	public void keyDown(int keycode) {
		InputProcessor p = input.processor;
		if (p != null) p.b(keycode);
	}

	public void answerTextInput(String text) {
		pendingPrompt().a(text);
	}

	public void cancelTextInput() {
		pendingPrompt().a();
	}

	private i.b_2 pendingPrompt() {
		i.b_2 listener = input.prompt;
		if (listener == null) throw new IllegalStateException("No text input is pending");
		input.prompt = null;
		return listener;
	}

	public boolean isExitRequested() {
		return exit;
	}

	public BufferedImage image() {
		return image;
	}

	public void log(String tag, String message) {
		System.out.println(tag + ": " + message);
	}

	public void b(String tag, String message) {
		log(tag, message);
	}

	public void c(String tag, String message) {
		System.err.println(tag + ": " + message);
	}

	public void b() {
		exit = true;
	}

	public a_3 getType() {
		return a_3.Android;
	}

	public void postRunnable(Runnable runnable) {
		runnables.add(runnable);
	}
}
