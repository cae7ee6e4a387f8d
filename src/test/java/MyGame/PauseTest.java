package MyGame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * Pausing a game: the pause menu, losing focus and turning the screen.
 */
public class PauseTest {

	private int[][] copy(int[][] board) {
		int[][] copy = new int[board.length][];
		// Each column is cloned; a shallow copy would share the live columns.
		for (int c = 0; c < board.length; c++)
			copy[c] = (int[]) board[c].clone();
		return copy;
	}

	@Test
	public void aPauseThenResumeKeepsTheBoard() {
		Phone.play(1, 0);
		// Two drops, one by each player.
		Phone.press(Phone.FIRE, 2);
		int[][] before = copy(Phone.board());
		Phone.press(Phone.LEFT_SOFT, 1);
		assertEquals(GameCanvas.STATE_PAUSED, GameCanvas.state);
		// Clears the output, so only what resume printed is checked.
		Phone.printed();
		Phone.press(Phone.FIRE, 1);
		assertEquals(GameCanvas.STATE_PLAYING, GameCanvas.state);
		assertArrayEquals(before, Phone.board());
		assertTrue(Phone.printed().contains("sound: play audio/x-midi"));
	}

	@Test
	public void aPauseThenRestartEmptiesTheBoard() {
		Phone.play(1, 0);
		Phone.press(Phone.FIRE, 2);
		// the pause strip along the bottom
		Phone.tap(100, 230);
		assertEquals(GameCanvas.STATE_PAUSED, GameCanvas.state);
		// DOWN to RESTART, and a tap on its caption's foot
		Phone.press(Phone.DOWN, 1);
		while (Phone.until(Phone.pixel(Phone.screen(), 190, 185) == 0xff00c8));
		// The tap comes once the RESTART caption's colour shows, after its slide.
		Phone.tap(190, 185);
		// and stays in play once the phone has shown it
		Phone.sleep(300);
		assertEquals(GameCanvas.STATE_PLAYING, GameCanvas.state);
		// All zeros is the empty 6x6 board of level 0.
		assertArrayEquals(new int[6][6], Phone.board());
	}

	@Test
	public void losingFocusDuringPlayPausesAndStopsTheMusic() {
		Phone.play(1, 0);
		Phone.midlet.canvas.hideNotify();
		assertEquals(GameCanvas.STATE_PAUSED, GameCanvas.state);
		assertTrue(Phone.printed().contains("sound: stop audio/x-midi"));
	}

	@Test
	public void turningTheScreenPausesAndAsksToTurnItBack() {
		Phone.play(1, 0);
		try {
			// 240x320 is the portrait turn of the 320x240 phone.
			Phone.midlet.canvas.sizeChanged(240, 320);
			assertEquals(GameCanvas.STATE_PAUSED, GameCanvas.state);
			// PLEASE CHANGE ROTATION, in white on black
			Image screen = Phone.screen();
			int[] rgb = new int[320 * 240];
			screen.getRGB(rgb, 0, 320, 0, 0, 320, 240);
			int white = 0;
			for (int i = 0; i < rgb.length; i++)
				if ((rgb[i] & 0xffffff) == 0xffffff)
					white++;
			assertTrue(white > 0);
			// The background is black in the top left corner.
			assertEquals(0, rgb[0] & 0xffffff);
		} finally {
			// Turns back to landscape, as every later test shares this one phone.
			Phone.midlet.canvas.sizeChanged(320, 240);
		}
	}
}
