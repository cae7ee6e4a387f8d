/*
 * Plays the 6x6 board on the 320x240 phone in both modes, checking turns, the pointer's drawing,
 * taps on and off the board, and full columns.
 */
package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class PlayTest {

	@Test
	public void thePlayersAlternateAndATapDropsInTheTappedColumn() {
		Phone.play(1, 0);
		int[][] board = Phone.board();
		Phone.column(0);
		Phone.press(Phone.FIRE, 1);
		// Row 5 is the bottom, since row 0 is the top.
		assertEquals(Board.PLAYER_ONE, board[0][5]);
		// the 6x6 board starts at 40 on a 320 wide screen, in 40 pixel columns
		Phone.tap(40 + 3 * 40 + 20, 100);
		assertEquals(Board.PLAYER_TWO, board[3][5]);
		Phone.press(Phone.FIRE, 1);
		assertEquals(Board.PLAYER_ONE, board[3][4]);
	}

	@Test
	public void aLandscapeScreenShowsThePointerOverTheColumnThatFills() {
		for (int mode = 0; mode < 2; mode++) {
			Phone.play(mode, 0);
			Phone.column(2);
			Image screen = Phone.screen();
			// Column 2's centre is 40 + 80 + 20 = 140, where the pointer is blue; column 1's
			// centre at 100 is not.
			assertEquals(0x0000ff, Phone.pixel(screen, 40 + 2 * 40 + 20, 20));
			assertNotEquals(0x0000ff, Phone.pixel(screen, 40 + 1 * 40 + 20, 20));
			// the pause icon in the bottom left corner
			assertEquals(0x3c3c3c, Phone.pixel(screen, 2, 237));
			Phone.press(Phone.FIRE, 1);
			assertEquals(1, Phone.board()[2][5]);
		}
	}

	@Test
	public void aGameAfterALargerBoardTakesFire() {
		for (int mode = 0; mode < 2; mode++) {
			Phone.play(mode, 2);
			// Nine steps right leave the pointer on the larger board's far column; the next 6x6
			// game must still drop exactly one piece on FIRE.
			Phone.press(Phone.RIGHT, 9);
			Phone.press(Phone.FIRE, 1);
			Phone.play(mode, 0);
			Phone.press(Phone.FIRE, 1);
			assertEquals(1, Phone.count(1));
		}
	}

	@Test
	public void aTapOffTheBoardDropsNothingAndKeepsTheTurn() {
		for (int mode = 0; mode < 2; mode++) {
			Phone.play(mode, 0);
			// left of the board, its right border at 280, and beside it
			Phone.tap(20, 100);
			// x = 280 is the border and drops nothing, while 279, the last pixel of column 5's
			// span 240 to 279, does.
			Phone.tap(280, 100);
			Phone.tap(300, 100);
			assertEquals(0, Phone.count(1) + Phone.count(2));
			Phone.tap(40 + 5 * 40 + 39, 100);
			assertEquals(1, Phone.board()[5][5]);
		}
	}

	@Test
	public void aFullColumnKeepsTheTurnForTwoPlayers() {
		Phone.play(1, 0);
		int[][] board = Phone.board();
		for (int r = 0; r < 6; r++)
			board[0][r] = r % 2 + 1;
		Phone.column(0);
		// Column 0 is full, so this FIRE drops nothing and player one keeps the turn.
		Phone.press(Phone.FIRE, 1);
		Phone.column(1);
		Phone.press(Phone.FIRE, 1);
		assertEquals(Board.PLAYER_ONE, board[1][5]);
		// a tap on the full column, then on column 2
		Phone.tap(40 + 20, 100);
		Phone.tap(40 + 2 * 40 + 20, 100);
		assertEquals(Board.PLAYER_TWO, board[2][5]);
	}
}
