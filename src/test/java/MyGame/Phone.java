package MyGame;

import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.Assert;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: the game started once, headless in MicroEmulator on a 320x240 phone, and played
 * as a player does, by keys and taps on the screen that is shown.
 */
final class Phone {
	/**
	 * Key codes as MenuCanvas and MenuScreen read them.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
	static midMain midlet;
	/**
	 * Static, like the game, which starts once and is shared by every test.
	 */
	private static final StringBuffer printed = new StringBuffer();
	private static long deadline;

	// starts the game once; what it prints is kept for printed()
	static synchronized void start() {
		if (midlet != null)
			return;
		final PrintStream console = System.out;
		// Copies every byte to the real console as well as to printed.
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				console.write(b);
				// One byte per char, so only ASCII output reads back correctly.
				printed.append((char) b);
			}
		}, true));
		// Resizable, so sizeChanged can turn the screen. The system class loader lets tests read
		// the game's own static fields.
		Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "320", "240", "MyGame.midMain"});
		while (until(MIDletBridge.getCurrentMIDlet() instanceof midMain));
		midlet = (midMain) MIDletBridge.getCurrentMIDlet();
		while (until(shown() instanceof MenuCanvas && Assets.gameState == Assets.STATE_MENUS && midlet.context.transition.offset == 10));
	}

	// false once done; else waits a little, failing after ten seconds: while (until(done));
	static boolean until(boolean done) {
		long now = System.currentTimeMillis();
		if (done) {
			// deadline is shared, so only one wait may run at a time; clearing it gives the next
			// wait its own ten seconds.
			deadline = 0;
			return false;
		}
		if (deadline == 0)
			deadline = now + 10000;
		else if (now > deadline) {
			deadline = 0;
			Assert.fail("timed out");
		}
		sleep(20);
		return true;
	}

	static void sleep(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}

	static Displayable shown() {
		return midlet == null ? null : Display.getDisplay(midlet).getCurrent();
	}

	// the main menu, as EXIT goes back through GameLoop
	static void toMainMenu() {
		start();
		// The same call EXIT makes, but to main menu screen 0.
		midlet.Display(Assets.STATE_INTRO, 0);
		while (until(Assets.gameState == Assets.STATE_MENUS && midlet.context.transition.offset == 10 && shown() instanceof MenuCanvas));
		// Clears the output, so printed() starts from the main menu.
		printed();
	}

	// a new game of that mode and level, chosen on the menus; printed() holds what it played
	static void play(int mode, int level) {
		toMainMenu();
		// mode DOWNs from 1 PLAYER, then level DOWNs on the level choice.
		press(DOWN, mode);
		press(FIRE, 1);
		press(DOWN, level);
		press(FIRE, 1);
		while (until(Assets.gameState == Assets.STATE_GAME && midlet.context.transition.offset == 10 && shown() == midlet.canvas));
	}

	static void press(int key, int times) {
		for (int i = 0; i < times; i++) {
			// Keys go to the shown menu, else to the game canvas.
			if (shown() instanceof MenuCanvas)
				((MenuCanvas) shown()).keyPressed(key);
			else
				midlet.canvas.keyPressed(key);
		}
	}

	static void tap(int x, int y) {
		if (shown() instanceof MenuCanvas)
			((MenuCanvas) shown()).pointerPressed(x, y);
		else {
			// On the game canvas a tap is a press followed by a release.
			midlet.canvas.pointerPressed(x, y);
			midlet.canvas.pointerReleased(x, y);
		}
	}

	// the pointer to that column of the board
	static void column(int column) {
		// The pointer first goes left ten times, so the count of RIGHTs is the column.
		press(LEFT, 10);
		press(RIGHT, column);
	}

	// the board of the game being played, [column][row] with row 0 at the top
	static int[][] board() {
		try {
			// Two players keep their board in Board.cells and the computer mode in
			// BoardGame.board. Both are static, so there is no instance.
			Field field = GameProgress.currentMode == 1 ? Board.class.getDeclaredField("cells") : BoardGame.class.getDeclaredField("board");
			field.setAccessible(true);
			// The live array, so writes to it change the game.
			return (int[][]) field.get(null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static int count(int piece) {
		int[][] board = board();
		int n = 0;
		// Counts rows up to board.length, so it assumes a square board.
		for (int c = 0; c < board.length; c++)
			for (int r = 0; r < board.length; r++)
				if (board[c][r] == piece)
					n++;
		return n;
	}

	// the screen that is shown, painted
	static Image screen() {
		// Painted offscreen at the screen's size, without showing it.
		Image image = Image.createImage(Assets.screenWidth, Assets.screenHeight);
		if (shown() instanceof MenuCanvas)
			((MenuCanvas) shown()).paint(image.getGraphics());
		else
			midlet.canvas.paint(image.getGraphics());
		return image;
	}

	static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Alpha is dropped, leaving 0xRRGGBB.
		return rgb[0] & 0xffffff;
	}

	// what the game printed since the last call
	static String printed() {
		// Held while reading and clearing, so output arriving between the two is not lost.
		synchronized (printed) {
			String text = printed.toString();
			printed.setLength(0);
			return text;
		}
	}
}
