package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The menus: main menu, level choice and game-over menu.
 */
public class MenuTest {

	@Test
	public void choosingAModeAndALevelStartsThatGame() {
		Phone.play(1, 1);
		assertEquals(1, GameProgress.currentMode);
		// The level picked sets the board width: level 1 gives 8 columns.
		assertEquals(8, Phone.board().length);
	}

	@Test
	public void theMenusAnswerTaps() {
		Phone.toMainMenu();
		// 2 PLAYERS, the middle item
		Phone.tap(160, 120);
		assertEquals(1, AppContext.currentScreen);
		assertEquals(1, GameProgress.currentMode);
		// the last small square, 10 X 10, then its large copy in the middle, once slid in
		Phone.tap(10, 200);
		while (Phone.until(Phone.pixel(Phone.screen(), 140, 120) == 0x5050c8));
		// Once the large copy has slid in, this tap must leave the level choice open.
		Phone.tap(200, 185);
		assertEquals(1, AppContext.currentScreen);
		// A tap on the large copy starts the game, 10 columns wide at the last level.
		Phone.tap(200, 120);
		while (Phone.until(Phone.shown() == Phone.midlet.canvas && Assets.gameState == Assets.STATE_GAME));
		assertEquals(10, Phone.board().length);
	}

	@Test
	public void theLevelChoiceWrapsAroundAndGoesBack() {
		Phone.toMainMenu();
		// FIRE on 1 PLAYER opens the level choice; RIGHT_SOFT goes back to the main menu.
		Phone.press(Phone.FIRE, 1);
		assertEquals(1, AppContext.currentScreen);
		Phone.press(Phone.RIGHT_SOFT, 1);
		assertEquals(0, AppContext.currentScreen);
		Phone.press(Phone.FIRE, 1);
		// UP from 6 X 6 to MORE FUN, DOWN back to 6 X 6
		Phone.press(Phone.UP, 1);
		Phone.press(Phone.FIRE, 1);
		// MORE FUN shows up only as printed text.
		assertTrue(Phone.printed().contains("ad: more fun"));
		Phone.press(Phone.DOWN, 1);
		Phone.press(Phone.FIRE, 1);
		while (Phone.until(Phone.shown() == Phone.midlet.canvas && Assets.gameState == Assets.STATE_GAME));
		assertEquals(0, GameProgress.currentMode);
		assertEquals(6, Phone.board().length);
	}

	@Test
	public void soundOffPlaysNothing() {
		Phone.toMainMenu();
		// Two DOWNs reach SOUND, and FIRE turns it off.
		Phone.press(Phone.DOWN, 2);
		Phone.press(Phone.FIRE, 1);
		try {
			assertFalse(Assets.musicEnabled);
			Phone.play(1, 0);
			Phone.press(Phone.FIRE, 2);
			assertFalse(Phone.printed().contains("sound:"));
		} finally {
			// musicEnabled is static and shared by every test run after this one.
			Assets.musicEnabled = true;
		}
	}

	@Test
	public void theGameOverMenuWrapsAroundAndExitsToTheLevelChoice() {
		Phone.play(1, 0);
		int[][] board = Phone.board();
		// Three of player one in column 0; the drop there makes four.
		board[0][5] = board[0][4] = board[0][3] = Board.PLAYER_ONE;
		Phone.column(0);
		Phone.press(Phone.FIRE, 1);
		// the result picture stays three seconds
		while (Phone.until(GameCanvas.state == GameCanvas.STATE_GAME_OVER));
		// UP from RESUME wraps to MORE FUN.
		Phone.press(Phone.UP, 1);
		Phone.press(Phone.FIRE, 1);
		assertTrue(Phone.printed().contains("ad: more fun"));
		// DOWN to RESTART, then to EXIT, and a tap on its caption's foot
		Phone.press(Phone.DOWN, 2);
		while (Phone.until(Phone.pixel(Phone.screen(), 190, 185) == 0xc8ff00));
		Phone.tap(190, 185);
		while (Phone.until(Phone.shown() instanceof MenuCanvas && Assets.gameState == Assets.STATE_MENUS && Phone.midlet.context.transition.offset == 10));
		assertEquals(1, AppContext.currentScreen);
		assertEquals(1, GameProgress.currentMode);
	}
}
