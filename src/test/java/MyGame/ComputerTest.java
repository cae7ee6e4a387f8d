package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The computer's turn in BoardGame: its delay, the lines it blocks and takes, and where its
 * pieces land.
 */
public class ComputerTest {
	/**
	 * Piece values on the board: H the player's, C the computer's.
	 */
	static final int H = 1, C = 2;

	// sets pieces as {column, row, piece, ...} on a new 6x6 game against the computer
	private int[][] game(int[] pieces) {
		Phone.play(0, 0);
		int[][] board = Phone.board();
		// The board is indexed [column][row], and row 5 is the bottom.
		for (int i = 0; i < pieces.length; i += 3)
			board[pieces[i]][pieces[i + 1]] = pieces[i + 2];
		return board;
	}

	// the player drops in that column; returns once the computer has answered
	private void move(int column) {
		int computer = Phone.count(C);
		Phone.column(column);
		// until fails the test if the computer has not answered within ten seconds.
		Phone.press(Phone.FIRE, 1);
		while (Phone.until(Phone.count(C) > computer));
	}

	@Test
	public void theComputerAnswersAfterItsDelay() {
		game(new int[0]);
		Phone.column(2);
		Phone.press(Phone.FIRE, 1);
		long played = System.currentTimeMillis();
		assertEquals(H, Phone.board()[2][5]);
		assertEquals(0, Phone.count(C));
		while (Phone.until(Phone.count(C) == 1));
		// The answer comes no sooner than 800 ms after the player's drop.
		assertTrue(System.currentTimeMillis() - played >= 800);
	}

	@Test
	public void aTapDropsInTheTappedColumn() {
		game(new int[0]);
		// the 6x6 board starts at 40 on a 320 wide screen, in 40 pixel columns
		Phone.tap(40 + 4 * 40 + 20, 100);
		assertEquals(H, Phone.board()[4][5]);
	}

	@Test
	public void aFullColumnGivesAnotherTry() {
		// Column 0 is filled from top to bottom, so a drop there cannot land.
		game(new int[] {0, 0, H, 0, 1, C, 0, 2, H, 0, 3, C, 0, 4, H, 0, 5, C});
		move(3);
		int players = Phone.count(H);
		int computers = Phone.count(C);
		Phone.column(0);
		Phone.press(Phone.FIRE, 1);
		// Long enough for the computer to have answered, had the turn passed.
		Phone.sleep(1500);
		assertEquals(players, Phone.count(H));
		assertEquals(computers, Phone.count(C));
		// still the player's turn
		move(5);
		assertEquals(players + 1, Phone.count(H));
	}

	@Test
	public void theComputerBlocksAnOpenThree() {
		// After the drop in column 2 the player holds columns 0 to 2 of the bottom row, so column
		// 3 is the only open end.
		int[][] board = game(new int[] {0, 5, H, 1, 5, H});
		move(2);
		assertEquals(C, board[3][5]);
	}

	@Test
	public void theComputerTakesItsOwnFour() {
		// Three computer pieces are stacked in column 4. Its fourth lands at row 2 and ends the
		// game.
		int[][] board = game(new int[] {4, 5, C, 4, 4, C, 4, 3, C});
		move(0);
		assertEquals(C, board[4][2]);
		assertFalse(GameCanvas.isRunning);
		assertEquals(WinTest.YOU_LOSE, Phone.pixel(Phone.screen(), 160, 120));
	}

	// under a broken up-right diagonal [0][4], [1][3], the gap [2][2], [3][1]
	static final int[] UNDER = {0, 5, C, 1, 5, H, 1, 4, C, 2, 5, C, 3, 5, H, 3, 4, C, 3, 3, H, 3, 2, C};

	@Test
	public void theComputerBlocksABrokenDiagonalWithSupport() {
		int[][] board = game(UNDER);
		board[1][3] = board[3][1] = H;
		board[2][4] = H;
		board[2][3] = C;
		// The drop lands at [0][4], completing three of the broken diagonal. The gap [2][2] rests
		// on [2][3], so the computer can fill it.
		move(0);
		assertEquals(C, board[2][2]);
	}

	@Test
	public void theComputerNeverFillsAGapOverAnEmptyCell() {
		for (int piece = H; piece <= C; piece++) {
			int[][] board = game(UNDER);
			// the pieces under the line are of the other side
			for (int c = 0; c < 4 && piece == C; c++)
				for (int r = 0; r < 6; r++)
					if (board[c][r] != 0)
						board[c][r] = H + C - board[c][r];
			// The gap [2][2] sits over the empty [2][3] and [2][4], so filling it would leave a
			// piece hanging.
			board[0][4] = board[1][3] = board[3][1] = piece;
			move(5);
			// Every piece must be in row 5 or rest on another piece.
			for (int c = 0; c < 6; c++)
				for (int r = 0; r < 5; r++)
					assertTrue("piece " + piece + " at " + c + "," + r, board[c][r] == 0 || board[c][r + 1] != 0);
		}
	}
}
