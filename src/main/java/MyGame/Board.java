package MyGame;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * <code>Board</code> is the class that manages all gameplay items and controls game logic.
 */
public final class Board {

	private GameCanvas screen;
	// the current column that the cursor occupies
	private static int cursorColumn;

	// the board size
	private static int boardSize;
	
	// current player
	public static int currentPlayer=0;
	/**
	 * Cell values: 0 is empty, 1 and 2 are the players' tokens; DRAW is only used as a result.
	 */
	public static int PLAYER_ONE=1;
	public static int PLAYER_TWO=2;
	public static int DRAW=3;
	
	// the board cells
	private static int[][] cells;
	
	// board images
	private Image cellImage;
	private Image pointerImage;
	private Image redImage;
	private Image greenImage;
	/**
	 * Each sprite uses its whole image as a single frame.
	 */
	private Sprite redSprite,greenSprite;
	
	/**
	 * Once set, endTurn and handlePointerPress stop playing the move sounds.
	 */
	private boolean gameOver=false;
	
	/**
	 * Creates a new board object.
	 * @param gameCanvas - reference <code>GameCanvas</code> object.
	 */
	public Board(GameCanvas gameCanvas) {
		this.screen = gameCanvas;
	}
	
	// load images
	public final void loadImages()
	{
		// board size
		boardSize=GameProgress.currentLevel*2+6;
		// The board is square: level 0 gives 6 cells, level 1 gives 8, level 2 gives 10 per side.
		try {
			
			// shorter side of the screen
			int shortSide=0;
			if(Assets.screenHeight<Assets.screenWidth){
				// Cells are sized from the shorter side so the board fits the screen, e.g. 240
				// wide on a 6 board gives 40 pixel cells.
				shortSide=Assets.screenHeight;
			}else{
				shortSide=Assets.screenWidth;
			}
			// cell image
			cellImage = Assets.scaleImage(Image.createImage("/page3/play/board.png"), shortSide/boardSize, shortSide/boardSize);
			// pointer image
			pointerImage = Assets.scaleImage(Image.createImage("/page3/play/point.png"), shortSide/boardSize, shortSide/boardSize);
			// red image
			redImage = Assets.scaleImage(Image.createImage("/page3/play/red.png"), shortSide/boardSize, shortSide/boardSize);
			redSprite = new Sprite(redImage, redImage.getWidth(), redImage.getHeight());
			// green image
			greenImage = Assets.scaleImage(Image.createImage("/page3/play/green.png"), shortSide/boardSize, shortSide/boardSize);
			greenSprite =new Sprite(greenImage, greenImage.getWidth(), greenImage.getHeight());
		} catch (Exception e) {
		}
	}
	
	// reset
	public final void reset()
	{
		// set who goes first		
		currentPlayer=PLAYER_ONE;
		// reset the board
		cells = new int[boardSize][boardSize];
		// the pointer over the first column of the new board
		cursorColumn=0;
		// reset
		gameOver=false;
		// swap turn
		switchPlayer();
	}
	
	/**
	 * Draws the current state of the game board.
	 * @param g - a <code>Graphics</code> object.
	 */
	public final void paint(Graphics g) {
		// the default cell x-position and y-position
		int x = Assets.screenWidth / 2 - (boardSize/2) * this.cellImage.getWidth();
		// Centres the board; with 6 cells of 40 pixels on a 320 high screen the top is 160 - 120 =
		// 40.
		int y = Assets.screenHeight / 2 - (boardSize/2) * this.cellImage.getHeight();
		// move the pointer around the board 
		g.drawImage(pointerImage, x + this.cursorColumn * this.cellImage.getWidth(), 0, Graphics.TOP | Graphics.LEFT);
		for (int cols = 0; cols < boardSize; cols++) {
			for (int rows = 0; rows < boardSize; rows++) {
				// The first index is the column and the second is the row, matching dropToken.
				if (cells[cols][rows]==PLAYER_ONE) {
					// if the cell has been filled with a red token
					this.redSprite.setPosition(x, y);
					this.redSprite.paint(g);
				} else if (cells[cols][rows]==PLAYER_TWO) {
					// if the cell has been filled with a green token
					this.greenSprite.setPosition(x, y);
					this.greenSprite.paint(g);
				}
				// draw empty cell board
				g.drawImage(this.cellImage, x, y, 0);
				// increase the y-position
				y += this.cellImage.getHeight();
			}
			// increase the x-position
			x += this.cellImage.getWidth();
			// Each column starts again at the top.
			y = Assets.screenHeight / 2 - (boardSize/2) * this.cellImage.getHeight();
		}
	}
	
	/**
	 * Moves the cursor left.
	 */
	public static void moveCursorLeft() {
		if (cursorColumn > 0)
			cursorColumn--;		
	}
	
	/**
	 * Moves the cursor right.
	 */
	public static void moveCursorRight() {
		// Keeps the cursor inside 0 .. boardSize - 1.
		if (cursorColumn < boardSize - 1)
			cursorColumn++;
	}
	
	/**
	 * Finishes the current turn by dropping a token.
	 */
	public final void endTurn()
	{
		// a full column takes no token, and the turn stays
		if (cells[cursorColumn][0] != 0)
			return;
		// swap turn
		switchPlayer();
		// drop a token
		dropToken();
		// check winner
		if(PLAYER_ONE == checkWinner(currentPlayer) && !gameOver){
			this.screen.midlet.sound.playSound(2);
		}else if(!gameOver)
		{
			this.screen.midlet.sound.playSound(3);
		}
	}
	
	/**
	 * Handles a pointer press at the given x-position in touch mode.
	 */
	public final void handlePointerPress(int touchX)
	{
		// Touch placing only works in mode 1.
		if(GameProgress.currentMode ==1){
		int pixelsCount=Assets.screenWidth / 2 - (boardSize/2) * this.cellImage.getWidth();
		// a tap on no column of the board drops nothing
		if(touchX < pixelsCount || touchX >= pixelsCount + boardSize * this.cellImage.getWidth())
			return;
		for(int i =0;i <= boardSize; i++){
			if(pixelsCount >= touchX && pixelsCount< (touchX+ this.cellImage.getWidth()) ){
				// The tapped column is the offset from the board's left edge divided by the cell
				// width.
				cursorColumn = (touchX -(Assets.screenWidth / 2 - (boardSize/2) * this.cellImage.getWidth()))/this.cellImage.getWidth();
				if (cells[cursorColumn][0] != 0)
					return;
				switchPlayer();
			}
			pixelsCount= pixelsCount+ this.cellImage.getWidth();
		}
		// drop a token
		dropToken();
		// check winner
		if(PLAYER_ONE == checkWinner(currentPlayer) && !gameOver){
			this.screen.midlet.sound.playSound(2);
		}else if(!gameOver)
		{
			this.screen.midlet.sound.playSound(3);
		}
		
		}
	}
	
	/**
	 * Drops a token into the lowest empty cell of the cursor column.
	 */
	private static void dropToken()
	{
		// drop the token to the end of the column
		for (int rows = boardSize - 1; rows >= 0; rows--) {
			// Scans from the last row up, so the token lands in the lowest empty cell; a full
			// column takes no token.
			if (cells[cursorColumn][rows] == 0) {
				// change the value of the board cell
				cells[cursorColumn][rows] = currentPlayer;
				// drop only one token
				rows = -1;
			}
		}
	}
	
	/**
	 * switch the players in turn.
	 */
	private static void switchPlayer(){
		// swap turn
		if (currentPlayer == PLAYER_ONE)
		{
			currentPlayer=PLAYER_TWO;
		}
		else
		{
			// Any value other than PLAYER_ONE, including DRAW, becomes PLAYER_ONE.
			currentPlayer=PLAYER_ONE;
		}
	}
	
	/**
	 * Gets the winner of the board.
	 * @return the current player value, or DRAW when the board is full.
	 */
	private int checkWinner(int player)
	{
		// set when an empty cell is found
		boolean hasEmptyCell=false;
		// Every start cell is tested in four directions; each test checks its bounds before
		// indexing.
		for (int cols = 0; cols < boardSize; cols++) {
			for (int rows = 0; rows < boardSize; rows++) {
				// vertical connection
				if ((rows + 1) < boardSize && (rows + 2) < boardSize && (rows + 3) < boardSize && 
						cells[cols][rows] == player && 
						cells[cols][rows+1] == player && 
						cells[cols][rows+2] == player && 
						cells[cols][rows+3] == player) {
					// game ended
					GameCanvas.isRunning = false;
					gameOver=true;
				}
				// horizontal connection
				if ((cols + 1) < boardSize && (cols + 2) < boardSize && (cols + 3) < boardSize && 
						cells[cols][rows] == player && 
						cells[cols+1][rows] == player && 
						cells[cols+2][rows] == player && 
						cells[cols+3][rows] == player) {
					// game ended
					GameCanvas.isRunning = false;
					gameOver=true;
				}
				// diagonal bottom-top connection
				if ((rows - 1) >= 0 && (rows - 2) >= 0 && (rows - 3) >= 0 && (cols + 1) < boardSize && (cols + 2) < boardSize && (cols + 3) < boardSize &&
						cells[cols][rows] == player && 
						cells[cols+1][rows-1] == player && 
						cells[cols+2][rows-2] == player && 
						cells[cols+3][rows-3] == player) {
					// game ended
					GameCanvas.isRunning = false;
					gameOver=true;
				}
				// diagonal top-bottom connection
				if ((rows + 1) < boardSize && (rows + 2) < boardSize && (rows + 3) < boardSize && (cols + 1) < boardSize && (cols + 2) < boardSize && (cols + 3) < boardSize && 
						cells[cols][rows] == player && 
						cells[cols+1][rows+1] == player && 
						cells[cols+2][rows+2] == player && 
						cells[cols+3][rows+3] == player) {
					// game ended
					GameCanvas.isRunning = false;
					gameOver=true;
				}
				// The draw test needs the whole board scanned before deciding.
				if(cells[cols][rows] == 0){
					hasEmptyCell=true;
				}
			}
		}
		// if the board is full and no line was made, it is a draw
		if (hasEmptyCell == false && !gameOver) {
			// game ended
			GameCanvas.isRunning = false;
			// After a draw, currentPlayer holds DRAW, so switchPlayer will next make it
			// PLAYER_ONE.
			currentPlayer=DRAW;
		}
		// The win and lose sounds depend on whose token completed the line.
		if(currentPlayer==PLAYER_ONE && gameOver){
			screen.midlet.sound.stopMusic(1);
			screen.midlet.sound.playSound(4);
		}
		else if(currentPlayer==PLAYER_TWO  && gameOver){
			screen.midlet.sound.stopMusic(1);
			screen.midlet.sound.playSound(5);
		}
		return currentPlayer;
	}
}
