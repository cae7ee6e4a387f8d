package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Four in a row and a full board, in both modes, with the result picture that PlayScreen shows.
 */
public class WinTest {
	/**
	 * Centre pixel colours of the result pictures.
	 */
	static final int YOU_WIN = 0xffff00, PLAYER1_WIN = 0xff8080, PLAYER2_WIN = 0x80ff80, DRAW = 0x808080, YOU_LOSE = 0x800080;

	// three pieces of player one, column and row each, then the column that makes four
	static final int[][] LINES = {
		{0, 5, 0, 4, 0, 3, 0},  // down a column
		{0, 5, 1, 5, 2, 5, 3},  // across
		{1, 4, 2, 3, 3, 2, 0},  // up and right
		{0, 2, 1, 3, 2, 4, 3},  // down and right
	};

	private void fourInARow(int mode, int picture) {
		for (int i = 0; i < LINES.length; i++) {
			Phone.play(mode, 0);
			int[] line = LINES[i];
			// Pairs 0 to 5 of each line are three (column, row) cells.
			for (int p = 0; p < 6; p += 2)
				Phone.board()[line[p]][line[p + 1]] = 1;
			Phone.column(line[6]);
			Phone.press(Phone.FIRE, 1);
			assertFalse("line " + i, GameCanvas.isRunning);
			// 160,120 is the centre of the 320x240 screen.
			assertEquals("line " + i, picture, Phone.pixel(Phone.screen(), 160, 120));
		}
	}

	@Test
	public void fourInARowWinsInEachDirectionForTwoPlayers() {
		fourInARow(1, PLAYER1_WIN);
	}

	@Test
	public void fourInARowWinsInEachDirectionAgainstTheComputer() {
		fourInARow(0, YOU_WIN);
		// After a win against the computer, currentPlayer holds the player's piece.
		assertEquals(BoardGame.humanPiece, BoardGame.currentPlayer);
	}

	@Test
	public void theSecondPlayersFourShowsTheirPicture() {
		Phone.play(1, 0);
		int[][] board = Phone.board();
		// Player one drops in column 5 first; then player two's drop in column 3 makes four across
		// the bottom.
		board[0][5] = board[1][5] = board[2][5] = Board.PLAYER_TWO;
		Phone.column(5);
		Phone.press(Phone.FIRE, 1);
		Phone.column(3);
		Phone.press(Phone.FIRE, 1);
		assertEquals(Board.PLAYER_TWO, Board.currentPlayer);
		assertEquals(PLAYER2_WIN, Phone.pixel(Phone.screen(), 160, 120));
	}

	// every cell but the top of the last column, with no four in any direction; with three, player
	// one's three under that cell; then the last piece drops there
	private void fullBoard(int mode, boolean three) {
		Phone.play(mode, 0);
		int[][] board = Phone.board();
		// Columns alternate in pairs and flip each row: row 0 reads 1 1 2 2 1 1, row 1 reads 2 2 1
		// 1 2 2. No line of four forms. [5][0] is left empty.
		for (int c = 0; c < 6; c++)
			for (int r = c == 5 ? 1 : 0; r < 6; r++)
				board[c][r] = (c / 2 + r) % 2 + 1;
		if (three) {
			// Rows 1 to 3 of column 5 go to player one. Row 4 is set to 2, as the pattern's 1
			// there would already make four.
			board[5][1] = board[5][2] = board[5][3] = 1;
			board[5][4] = 2;
		}
		Phone.column(5);
		// Player one, first to move in both modes, fills [5][0], the last empty cell.
		Phone.press(Phone.FIRE, 1);
		assertFalse(GameCanvas.isRunning);
	}

	@Test
	public void aFullBoardDrawsForTwoPlayers() {
		fullBoard(1, false);
		assertEquals(Board.DRAW, Board.currentPlayer);
		assertEquals(DRAW, Phone.pixel(Phone.screen(), 160, 120));
	}

	@Test
	public void aFullBoardDrawsAgainstTheComputer() {
		fullBoard(0, false);
		assertEquals(BoardGame.drawState, BoardGame.currentPlayer);
		assertEquals(DRAW, Phone.pixel(Phone.screen(), 160, 120));
		// the draw stops the music
		assertTrue(Phone.printed().contains("sound: stop audio/x-midi"));
	}

	@Test
	public void aFourOnTheLastEmptyCellWinsInBothModes() {
		fullBoard(1, true);
		assertEquals(PLAYER1_WIN, Phone.pixel(Phone.screen(), 160, 120));
		fullBoard(0, true);
		assertEquals(YOU_WIN, Phone.pixel(Phone.screen(), 160, 120));
	}
}
