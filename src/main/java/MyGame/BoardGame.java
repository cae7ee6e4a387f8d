/*
 * Runs a drop-four game between a human and the computer on a square grid whose size grows with
 * GameProgress.currentLevel. loadImages sizes the grid and scales the tiles, and resetGame
 * allocates an empty board, so loadImages must run before resetGame and both before paint. A human
 * move arrives through dropPiece (keys) or selectColumn (touch); each drops a piece in
 * cursorColumn, calls checkWinner, and if the game goes on starts the computer's delay. update,
 * called every frame, counts ticks, then lets the computer place one piece by pattern matching or
 * at random, and reopens input. The board, cursor, tick counter and turn value are static, so
 * every instance shares them.
 */
package MyGame;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class BoardGame
{
  /**
   * Used only to reach screen.midlet.sound for sound effects and music.
   */
  private GameCanvas screen;
  /**
   * The move methods keep it within 0..boardSize-1; the computer's random fallback also writes it,
   * so after a random move the cursor sits on the computer's column.
   */
  private static int cursorColumn;    // column for the piece to drop in 
  /**
   * Number of columns and also of rows; set only by loadImages as 6 plus twice the level, so it is
   * even, e.g. level 2 gives 10.
   */
  private static int boardSize;   
  /**
   * Turn value: humanPiece or cpuPiece for the side now moving, drawState after a full board with
   * no line, or 4 as a marker set by the move handlers; update starts the computer's move only
   * while it equals humanPiece.
   */
  public static int currentPlayer = 0;
  public static int humanPiece = 1;   // player
  public static int cpuPiece = 2;     // computer
  public static int drawState = 3;
  /**
   * Indexed [column][row] with row 0 at the top; pieces stack upward from row boardSize-1, and the
   * code treats a column as full when its row 0 cell is non-zero. Cells hold 0 for empty, else
   * humanPiece or cpuPiece.
   */
  private static int[][] board;
  /**
   * Frames since the last human move that left the game running; update compares it with 1000 /
   * Assets.frameDelay before the computer moves.
   */
  private static int frameTicks = 0;
  /**
   * All four are scaled to the same requested cell size, so the board tile's width and height
   * serve as the cell pitch in paint and selectColumn.
   */
  private Image boardImage, cursorImage, redImage, greenImage;    
  /**
   * Each sprite's frame equals its whole image, so it has one frame; paint repositions it to every
   * occupied cell.
   */
  private Sprite redSprite,greenSprite;
  /**
   * Set by a human move that did not end the game and cleared after the computer has moved; update
   * needs it true.
   */
  private boolean turnReady = false;    // computer's turn triggered
  private boolean movedThisTurn = false;   // true once the player has moved this turn
  private boolean gameOver = false;     // true if someone won
  private boolean inputEnabled = false; // true while the player may move

  /** Constructor */
  public BoardGame(GameCanvas screen)  
  {
    this.screen = screen;
  }

  
  /**
   * Picks the grid size and scales each tile so the grid fits the screen; must run before
   * resetGame, which allocates the board from boardSize.
   */
  public final void loadImages() 
  {
    // Level 0 gives 6 cells per side, level 1 gives 8.
    boardSize = 6 + ((GameProgress.currentLevel << 1));
    // Any exception, such as a missing resource, is swallowed; images not yet assigned keep their
    // earlier value, null before the first successful load.
    try 
    {
      // The shorter side sets the cell size so the square grid fits both dimensions; e.g. 240 by
      // 320 with 6 cells gives 40-pixel tiles and a 240-pixel grid.
      int smallerScreenSide = (Assets.screenHeight < Assets.screenWidth) ? Assets.screenHeight : Assets.screenWidth;
      boardImage = Assets.scaleImage(Image.createImage("/page3/play/board.png"), smallerScreenSide / boardSize, smallerScreenSide / boardSize);
      cursorImage = Assets.scaleImage(Image.createImage("/page3/play/point.png"), smallerScreenSide / boardSize, smallerScreenSide / boardSize);
      redImage  = Assets.scaleImage(Image.createImage("/page3/play/red.png"), smallerScreenSide / boardSize, smallerScreenSide / boardSize);
      redSprite = new Sprite(redImage, redImage.getWidth(), redImage.getHeight());
      greenImage  = Assets.scaleImage(Image.createImage("/page3/play/green.png"), smallerScreenSide / boardSize, smallerScreenSide / boardSize);
      greenSprite = new Sprite(greenImage, greenImage.getWidth(), greenImage.getHeight());
 
    } catch(Exception e) { }
  }

   
  /**
   * Starts a round on the current boardSize: a zeroed board, the human to move with input open,
   * and no computer turn pending.
   */
  public final void resetGame()
  {
    currentPlayer = humanPiece;
    board = new int[boardSize][boardSize];    
    cursorColumn = 0;    // the pointer over the first column of the new board
    // Zero ticks and turnReady false keep a computer move from a previous round from firing.
    frameTicks = 0;
    turnReady = false;
    movedThisTurn = false;
    gameOver = false;    
    inputEnabled = true;
  }

  
  /**
   * Draws the cursor tile at the top of the screen over the chosen column, then walks the grid
   * column by column, top row first, drawing any piece sprite and then the board tile on the same
   * cell.
   */
  public final void paint(Graphics g) 
  {
 
    // Centres the grid: x starts half the grid width left of the screen centre, and boardSize is
    // even so boardSize / 2 loses nothing. E.g. width 240, 6 cells of 40: x = 120 - 3 * 40 = 0;
    // height 320 gives y = 160 - 120 = 40.
    int x = Assets.screenWidth / 2 - boardSize / 2 * boardImage.getWidth();
    int y = Assets.screenHeight / 2 - boardSize / 2 * boardImage.getHeight();

    // The cursor is drawn from the board's left edge x, over its column.
    g.drawImage(cursorImage, x + cursorColumn * boardImage.getWidth(), 0, Graphics.TOP | Graphics.LEFT);

    // k is the column and l the row, matching board[column][row].
    for (int k = 0; k < boardSize; k++) 
    {
      for (int l = 0; l < boardSize; l++) 
      {   
        if (board[k][l] == humanPiece) // paint red 
        {
          redSprite.setPosition(x,y);
          redSprite.paint(g);
        }
        if (board[k][l] == cpuPiece)  // paint green
        {
          greenSprite.setPosition(x,y);
          greenSprite.paint(g);
        }
    
        // MIDP treats anchor 0 as TOP | LEFT, so the tile covers the sprite's cell; drawn after
        // the sprite, it lies on top of it.
        g.drawImage(boardImage, x, y, 0);
        y += boardImage.getHeight();
      }

      x += boardImage.getWidth();
      // Back to the top row for the next column.
      y = Assets.screenHeight / 2 - boardSize / 2 * boardImage.getHeight();
    }
  }

  /**
   * Static like the cursor it moves, so callers need no instance; stops at column 0.
   */
  public static void moveCursorLeft() 
  {
    if (cursorColumn > 0) 
    {
     cursorColumn--;
    }
  }

  /**
   * Stops at the last column, boardSize - 1.
   */
  public static void moveCursorRight() 
  {
    if (cursorColumn < boardSize - 1) 
    {
      cursorColumn++;
    }
  }

  /**
   * Key handler for one human move into cursorColumn: the branches below decide whether this is
   * the turn's first move into an open column, placePiece drops it, checkWinner scans for four of
   * the turn value, and if the game continues the computer's delay restarts.
   */
  public final void dropPiece() 
  {
    // Only the full-column branch below reopens input in this method; otherwise it stays closed
    // until update opens it.
    if (inputEnabled)
    {  
      inputEnabled = false; // wait for update() so the player cannot move repeatedly

      if (!movedThisTurn && board[cursorColumn][0] == 0) // first move this turn into a column that is not full
      {
        currentPlayer = humanPiece;
        movedThisTurn = true;
       } 
       else if (currentPlayer == humanPiece) // player value is 1
      {
        // 4 matches no piece value, so placePiece() and the computer's turn in update() both skip
        // until movedThisTurn is reset.
        currentPlayer = 4; // already moved this turn
      } 
       else if (board[cursorColumn][0] != 0)  // column full: allow another selection
      {
        inputEnabled = true;
      }

      if (currentPlayer == humanPiece) // player value is 1
      {
        placePiece(); // place down the current piece
      }

      // Runs in every branch, so a board filled with no line turns currentPlayer into drawState
      // here, which keeps update from starting a computer turn.
      checkWinner(currentPlayer);    // check board for four in a row
      if (!gameOver)
      {
        // Restarting the counter measures the computer's full delay from this move.
        frameTicks = 0;
        turnReady = true;
      }
    }
  }
  
  /**
   * Touch version of dropPiece: maps touchX to a column, applies the same move rules and plays a
   * sound. Only GameProgress.currentMode 0 is handled; in any other mode the call just leaves
   * input disabled.
   */
  public final void selectColumn(int touchX) 
  {  
    if (inputEnabled)
    {  
      inputEnabled = false; // wait for update() so the player cannot move repeatedly
     
      if (GameProgress.currentMode == 0)
      {
        // Same left edge as in paint.
        int rectX = Assets.screenWidth / 2 - boardSize / 2 * boardImage.getWidth();
        // E.g. left edge 0 and 6 cells of 40: taps at x 0 to 239 pass, 240 and beyond are refused.
        if (touchX < rectX || touchX >= rectX + boardSize * boardImage.getWidth()) // a tap on no column of the board drops nothing
        {
          inputEnabled = true;
          return;
        }

        // Walks the boardSize + 1 column edges, including the right edge when o equals boardSize.
        // For a tap inside the board the window from touchX to touchX plus one cell holds exactly
        // one edge, so the body below runs once per tap; e.g. left edge 0, cell 40, touchX 100
        // matches the edge at 120.
        for(int o = 0; o <= boardSize; o++) 
        {
          if(rectX >= touchX && rectX < touchX + boardImage.getWidth()) // cursor is pointing to a x in the board
          { 
            // Column from the tap's offset past the board's left edge, e.g. left edge 0, touchX
            // 100, cell 40 gives column 2.
            cursorColumn = (touchX - (Assets.screenWidth / 2 - boardSize / 2 * boardImage.getWidth())) / boardImage.getWidth();

            if (!movedThisTurn && board[cursorColumn][0] == 0) // first move this turn into a column that is not full
            {
              currentPlayer = humanPiece;
              movedThisTurn = true;
            } 
             else if (currentPlayer == humanPiece) // player value is 1
            {
              currentPlayer = 4; // already moved this turn
            }
            else if (board[cursorColumn][0] != 0)  // column full: allow another selection
            {
              inputEnabled = true;
            }
          } 

          rectX += boardImage.getWidth();
        }
      
        // Same order as dropPiece: place first, then test the board.
        if (currentPlayer == humanPiece) // player value is 1
        {
          placePiece(); // place down the current piece
        }
        // checkWinner returns currentPlayer, so sound 2 plays after a human piece that neither won
        // nor filled the board; a win, a draw or a refused move plays sound 4.
        if (checkWinner(currentPlayer) == humanPiece && !gameOver) 
        {
          screen.midlet.sound.playSound(2);  
        } else
        {
          screen.midlet.sound.playSound(4);  
        }
       
        if (!gameOver)
        {
          frameTicks = 0;
          turnReady = true;
        }
      }
    }
  }


 /**
  * Drops the human piece into cursorColumn by scanning from the bottom row up and filling the
  * first empty cell: on 6 rows an empty column gets row 5, one holding two pieces gets row 3. A
  * full column is left unchanged, and nothing is written unless currentPlayer is humanPiece.
  */
 private static void placePiece() 
  {       
    for (int l = boardSize - 1; l >= 0; l--) 
    {
      if(board[cursorColumn][l] == 0) 
      {
        if (currentPlayer == humanPiece) 
        {
          board[cursorColumn][l] = currentPlayer;
          l = -1;  // stop after placing one piece
        }
       }
    }
  }
 
  /** Checks the board for four in a row of the given piece:
   * horizontal, vertical, diagonals */
  private int checkWinner(int piece) 
  {
    // Stays 0 only if the scan meets no empty cell; that, with no line found, is a draw.
    int emptySlot = 0;
  
    // Treats every cell as the start of a line of piece in four directions, each range test
    // keeping all four indices inside the board. A match sets gameOver, which nothing here clears,
    // so it stays true until resetGame.
    for (int k = 0; k < boardSize; k++) // columns 
    {
      for (int l = 0; l < boardSize; l++) // rows
      {     
        // vertical check
        if (l + 1 < boardSize && l + 2 < boardSize && l + 3 < boardSize)
          if (board[k][l] == piece && board[k][l + 1] == piece && board[k][l + 2] == piece && board[k][l + 3] == piece) 
          {
            // The scan goes on after a match; the flags only record that some line exists.
            gameOver = true;
            GameCanvas.isRunning = false;
          }
        // horizontal check
        if (k + 1 < boardSize && k + 2 < boardSize && k + 3 < boardSize)
          if (board[k][l] == piece && board[k+1][l] == piece && board[k+2][l] == piece && board[k+3][l] == piece) 
          {
            gameOver = true;
            GameCanvas.isRunning = false;
          }
        // diagonal check
        if (l - 1 >= 0 && l - 2 >= 0 && l - 3 >= 0 && k + 1 < boardSize && k + 2 < boardSize && k + 3 < boardSize)
          if (board[k][l] == piece && board[k+1][l-1] == piece && board[k+2][l-2] == piece && board[k+3][l-3] == piece) 
          {
            // This direction steps one column right and one row up, as rows grow downward; e.g.
            // from column 0, row 5 it checks (1,4), (2,3), (3,2).
            gameOver = true;
            GameCanvas.isRunning = false;
          }
          // opposite diagonal check
        if (l + 1 < boardSize && l + 2 < boardSize && l + 3 < boardSize && 
            k + 1 < boardSize && k + 2 < boardSize && k + 3 < boardSize)
          if (board[k][l] == piece && board[k+1][l+1] == piece && board[k+2][l+2] == piece && board[k+3][l+3] == piece) 
          {
            // This direction steps one column right and one row down.
            gameOver = true;
            GameCanvas.isRunning = false;
          }
          
        if (board[k][l] == 0)// check if there are still empty slots
        {
          emptySlot = 1;
        }
      }
    }  
    if (emptySlot == 0 && !gameOver) //if there are no empty slots on the entire field and no line was made
    { 
      GameCanvas.isRunning = false;
      // The caller receives drawState as the result, and it fails update's humanPiece test.
      currentPlayer = drawState;
    }
    
    //if human wins
    if ((currentPlayer == humanPiece) && gameOver) 
    {
      // The winner is read from currentPlayer rather than piece; every caller passes
      // currentPlayer, so they agree.
      screen.midlet.sound.stopMusic(1);
      screen.midlet.sound.playSound(4);
    } else if ((currentPlayer == cpuPiece) && gameOver)
    { 
      screen.midlet.sound.stopMusic(1);
      screen.midlet.sound.playSound(5);
    } 
    return currentPlayer;
  }

  /**
   * Called once per frame. While a human move is pending it waits 1000 / Assets.frameDelay ticks,
   * e.g. 20 for a frameDelay of 50, then plays the computer's move. Assets.frameDelay must be
   * non-zero, or the integer division throws ArithmeticException.
   */
  public final void update() 
  {
   /** COMPUTER TURN */
    // the computer moves once enough frames have passed since the player's move
    if (frameTicks >= (1000 / Assets.frameDelay) && turnReady && currentPlayer == humanPiece)
    {
        // Switching first means every placement below writes cpuPiece, including the random
        // fallback, which writes currentPlayer.
        currentPlayer = cpuPiece;  // computer's turn
      
        // foundWin records that a pattern placed a piece; aiOK turns false at the same moment and
        // blocks every later pattern, so at most one piece is placed per turn.
        boolean foundWin = false;
        boolean aiOK = true;
      
        // l is the column and m the row. Cells are scanned column by column, top row first, and
        // patterns within a cell in the order below, so the first match wins, whether it blocks
        // the human or completes a computer line.
        for (int l = 0; l < boardSize; l++) 
        {
          for (int m = 0; m < boardSize; m++) 
          {           
            // Three human pieces across in columns l..l+2 with column l+3 empty: the piece fills
            // that cell. Above the bottom row the cell under it, row m+1, must be filled so the
            // piece rests where a drop would land; the bottom row needs no support.
            if (l + 1 < boardSize && l + 2 < boardSize && l + 3 < boardSize)
            {
              if (m + 1 < boardSize)
              {
                // block three player pieces in a row
                if (board[l][m] == humanPiece && board[l+1][m] == humanPiece && board[l+2][m] == humanPiece && board[l+3][m] == 0)
                  if (board[l+3][m+1] != 0 && aiOK) //horizontal check + block p1
                {
                    board[l+3][m] = cpuPiece;
                    foundWin = true;
                    aiOK = false;
                } 
              } 
              else if (board[l][m] == humanPiece && board[l+1][m] == humanPiece && board[l+2][m] == humanPiece && board[l+3][m] == 0) 
              { 
                if (aiOK)
                { 
                  board[l+3][m] = cpuPiece;
                  foundWin = true;
                  aiOK = false;
                }
              }
            }
            if(l + 1 < boardSize && l + 2 < boardSize && l + 3 < boardSize) 
            {
              if(m + 1 < boardSize) 
              {
                if(board[l][m] == humanPiece && board[l+1][m] == humanPiece && board[l+2][m] == humanPiece && board[l+3][m] == 0)
                  if (board[l+3][m+1] != 0 && aiOK) 
                  {
                    board[l+3][m] = cpuPiece;
                    foundWin = true;
                    aiOK = false;
                }
              } 
              else if (board[l][m] == humanPiece && board[l+1][m] == humanPiece && board[l+2][m] == humanPiece && board[l+3][m] == 0) 
              { 
                if (aiOK)
                { 
                  board[l+3][m] = cpuPiece;
                  foundWin = true;
                  aiOK = false;
                }
              }
            }
        
            // Human piece then two computer pieces across, with the next cell empty and supported:
            // the computer extends its pair there.
            if (l + 1 < boardSize && l + 2 < boardSize && l + 3 < boardSize && m + 1 < boardSize)
            {
              if(board[l][m] == humanPiece && board[l+1][m] == cpuPiece && board[l+2][m] == cpuPiece && board[l+3][m] == 0)
              {
                if (board[l+3][m+1] != 0 && aiOK) // horizontal check
                {
                  board[l+3][m] = cpuPiece;
                  foundWin = true;
                  aiOK = false;
                }
              }
            }
        
            // Leftward mirror: human pieces at columns l, l-1, l-2 and the empty cell at l-3, with
            // the same support rule and bottom-row exception.
            if (l - 1 >= 0 && l - 2 >= 0 && l - 3 >= 0)
            {
              if(m + 1 < boardSize) 
              {
                 if (board[l][m] == humanPiece && board[l-1][m] == humanPiece && board[l-2][m] == humanPiece && board[l-3][m] == 0)
                    if (board[l-3][m+1] != 0 && aiOK) 
                    {
                      board[l-3][m] = cpuPiece;
                      foundWin = true;
                      aiOK = false;
                }    
              } 
              else if (board[l][m] == humanPiece && board[l-1][m] == humanPiece && board[l-2][m] == humanPiece && board[l-3][m] == 0) 
              { 
                if (aiOK)
                { // horizontal check
                  board[l-3][m] = cpuPiece;
                  foundWin = true;
                  aiOK = false;
                } 
              }
            }
            // Same leftward shape with three computer pieces, so the computer completes its own
            // four.
            if (l - 1 >= 0 && l - 2 >= 0 && l - 3 >= 0)
            {
              if(m + 1 < boardSize) 
              {
                 if (board[l][m] == cpuPiece && board[l-1][m] == cpuPiece && board[l-2][m] == cpuPiece && board[l-3][m] == 0)
                    if (board[l-3][m+1] != 0 && aiOK) 
                    {
                      board[l-3][m] = cpuPiece;
                      foundWin = true;
                      aiOK = false;
                }    
              } 
              else if (board[l][m] == cpuPiece && board[l-1][m] == cpuPiece && board[l-2][m] == cpuPiece && board[l-3][m] == 0) 
              { 
                if (aiOK)
                { // horizontal check
                  board[l-3][m] = cpuPiece;
                  foundWin = true;
                  aiOK = false;
                }
              } 
            }
            // vertical check
            if(m + 1 < boardSize && m + 2 < boardSize && m + 3 < boardSize)
              if (board[l][m] == 0 && board[l][m+1] == humanPiece && board[l][m+2] == humanPiece && board[l][m+3] == humanPiece) 
              { 
                // Empty cell directly above three human pieces in rows m+1..m+3 of one column; the
                // piece under it already gives support.
                if (aiOK)
                {
                  board[l][m] = cpuPiece;
                  foundWin = true; 
                  aiOK = false;
                }
              } 
            
            if(m + 1 < boardSize && m + 2 < boardSize && m + 3 < boardSize)
              if (board[l][m] == 0 && board[l][m+1] == cpuPiece && board[l][m+2] == cpuPiece && board[l][m+3] == cpuPiece) 
              { 
                // Same stack with three computer pieces, so placing on top completes four.
                if (aiOK)
                {
                  board[l][m] = cpuPiece;
                  foundWin = true; 
                  aiOK = false;
                }
              } 
            // opposite diagonal check
            if(m + 1 < boardSize && m + 2 < boardSize && m + 3 < boardSize) 
            {  
              if(l + 1 < boardSize && l + 2 < boardSize && l + 3 < boardSize && 
                  board[l][m] == 0 && board[l+1][m+1] == humanPiece && board[l+2][m+2] == humanPiece && board[l+3][m+3] == humanPiece && board[l][m+1] != 0)
              {
                if (aiOK)
                {   
                  board[l][m] = cpuPiece;
                  foundWin = true; 
                  aiOK = false;
                }
              }
            } 
            // Same diagonal with three computer pieces.
            if(m + 1 < boardSize && m + 2 < boardSize && m + 3 < boardSize) 
            {  
              if(l + 1 < boardSize && l + 2 < boardSize && l + 3 < boardSize && 
                  board[l][m] == 0 && board[l+1][m+1] == cpuPiece && board[l+2][m+2] == cpuPiece && board[l+3][m+3] == cpuPiece && board[l][m+1] != 0) 
              {
                if (aiOK)
                {   
                  board[l][m] = cpuPiece;
                  foundWin = true; 
                  aiOK = false;
                }
              }
            } 
            
            // Three human pieces down-right from (l, m) with (l+3, m+3) empty; its support (l+3,
            // m+4) is one row lower, so m + 4 must stay inside the board, e.g. on 6 rows only m 0
            // and 1 qualify.
            if(m + 1 < boardSize && m + 2 < boardSize && m + 3 < boardSize && m + 4 < boardSize)
            {
              if(l + 1 < boardSize && l + 2 < boardSize && l + 3 < boardSize)
                if (board[l][m] == humanPiece && board[l+1][m+1] == humanPiece && board[l+2][m+2] == humanPiece && board[l+3][m+3] == 0 && board[l+3][m+4] != 0)  
                { 
                  if (aiOK)
                  {
                    board[l+3][m+3] = cpuPiece;
                    foundWin = true;
                    aiOK = false;
                  }
                } 
            }
         
            // Same shape with computer pieces.
            if(m + 1 < boardSize && m + 2 < boardSize && m + 3 < boardSize && m + 4< boardSize)
            {
              if(l + 1 < boardSize && l + 2 < boardSize && l + 3 < boardSize &&
                  board[l][m] == cpuPiece && board[l+1][m+1] == cpuPiece && board[l+2][m+2] == cpuPiece && board[l+3][m+3] == 0 && board[l+3][m+4] != 0)  
              { 
                if (aiOK)
                {
                  board[l+3][m+3] = cpuPiece;
                  foundWin = true;
                  aiOK = false;
                }
              } 
            }
        
            // Three human pieces rising to the right at (l, m), (l+1, m-1), (l+2, m-2), with the
            // upper end (l+3, m-3) empty and (l+3, m-2) under it filled.
            if(m - 1 >= 0 && m - 2 >= 0 && m - 3 >= 0) 
            {  
              if(l + 1 < boardSize && l + 2 < boardSize && l + 3 < boardSize &&  
                  board[l][m] == humanPiece && board[l+1][m-1] == humanPiece && board[l+2][m-2] == humanPiece && board[l+3][m-3] == 0 && board[l+3][m-2] != 0)
              {
                if (aiOK)
                {
                  board[l+3][m-3] = cpuPiece;
                  foundWin = true;
                  aiOK = false;
                }
              }
            }
            if(m - 1 >= 0 && m - 2 >= 0 && m - 3 >= 0) 
            {  
              if(l + 1 < boardSize && l + 2 < boardSize && l + 3 < boardSize &&
                  board[l][m] == cpuPiece && board[l+1][m-1] == cpuPiece && board[l+2][m-2] == cpuPiece && board[l+3][m-3] == 0 && board[l+3][m-2] != 0) 
              {
                if (aiOK)
                {
                  board[l+3][m-3] = cpuPiece; // take opportunistic win
                  foundWin = true;
                  aiOK = false;
                }
              }
            }
         
        
            // Broken row H H _ H: the gap at column l+2 is filled when (l+2, m+1), under it, is
            // occupied.
            if(l + 1 < boardSize && l + 2 < boardSize && l + 3 < boardSize && m + 1 < boardSize) 
            {
              if (board[l][m] == humanPiece && board[l+1][m] == humanPiece && board[l+2][m] == 0 && board[l+3][m] == humanPiece && board[l+2][m+1] != 0) // gap in p1 4
              {
                if (aiOK)
                {   
                  board[l+2][m] = cpuPiece;
                  foundWin = true; 
                  aiOK = false;
                } 
              }
            } 
       
        
           // Broken row C C _ C: filling the supported gap completes four computer pieces.
           if(l + 1 < boardSize && l + 2 < boardSize && l + 3 < boardSize && m + 1 < boardSize) 
            {
              if (board[l][m] == cpuPiece && board[l+1][m] == cpuPiece && board[l+2][m] == 0 && board[l+3][m] == cpuPiece && board[l+2][m+1] != 0) 
              {
                if (aiOK)
                {   
                  board[l+2][m] = cpuPiece;
                  foundWin = true; 
                  aiOK = false;
                }
              }
            } 
            
        // Broken row H H _ H again, with the bottom-row case filling the gap without a support
        // test.
        if (l + 1 < boardSize && l + 2 < boardSize && l + 3 < boardSize)
        {
          if (m + 1 < boardSize)
          {
            if (board[l][m] == humanPiece && board[l+1][m] == humanPiece && board[l+2][m] == 0 && 
                board[l+3][m] == humanPiece && board[l+2][m+1] != 0) // gap in p1 4
            {
              if (aiOK)
              {
                board[l+2][m] = cpuPiece;
                foundWin = true; 
                aiOK = false; 
              }
            }
          } 
          else if (board[l][m] == humanPiece && board[l+1][m] == humanPiece && board[l+2][m] == 0 && board[l+3][m] == humanPiece) 
          { 
            if (aiOK)
            {
              board[l+2][m] = cpuPiece;
              foundWin = true; 
              aiOK = false; 
            }
          }
        }
    
        // Computer, human, gap, computer across: the gap takes a computer piece, with the usual
        // support rule.
        if (l + 1 < boardSize && l + 2 < boardSize && l + 3 < boardSize)
          if(m + 1 < boardSize)
          {
           if (board[l][m] == cpuPiece && board[l+1][m] == humanPiece && board[l+2][m] == 0 && board[l+3][m] == cpuPiece && board[l+2][m+1] != 0) 
           {
             if (aiOK)
             {
               board[l+2][m] = cpuPiece;
               foundWin = true; 
               aiOK = false;
             }
           }
         } 
         else if (board[l][m] == cpuPiece && board[l+1][m] == humanPiece && board[l+2][m] == 0 && board[l+3][m] == cpuPiece) 
         { 
           if (aiOK)
           {
             board[l+2][m] = cpuPiece;
             foundWin = true; 
             aiOK = false;
           }
         }    
       
         // Leftward human, human, gap, computer: the gap at column l-2 takes a computer piece.
         if (l - 1 >= 0 && l - 2 >= 0 && l - 3 >= 0)
            if(m + 1 < boardSize) 
            {
              if(board[l][m] == humanPiece && board[l-1][m] == humanPiece && board[l-2][m] == 0 && board[l-3][m] == cpuPiece&& board[l-2][m+1] != 0) 
              {
                if (aiOK)
                {  
                  board[l-2][m] = cpuPiece;
                  foundWin = true; 
                  aiOK = false; 
                }
              }
            } 
            else if (board[l][m] == humanPiece && board[l-1][m] == humanPiece && board[l-2][m] == 0 && board[l-3][m] == cpuPiece) 
            { 
              if (aiOK) 
              {
                board[l-2][m] = cpuPiece;
                foundWin = true; 
                aiOK = false;   
              }
            }
        
        // Leftward C C _ C: filling the gap completes four computer pieces.
        if (l - 1 >= 0 && l - 2 >= 0 && l - 3 >= 0)
          if(m + 1 < boardSize) 
          {
            if (board[l][m] == cpuPiece && board[l-1][m] == cpuPiece && board[l-2][m] == 0 && board[l-3][m] == cpuPiece && board[l-2][m+1] != 0)
            {
              if(aiOK)
              { 
                board[l-2][m] = cpuPiece;
                foundWin = true; 
                aiOK = false;
              }
            }
          } 
          else if (board[l][m] == cpuPiece && board[l-1][m] == cpuPiece && board[l-2][m] == 0 && board[l-3][m] == cpuPiece) 
          { 
            if (aiOK) 
            {
              board[l-2][m] = cpuPiece;
              foundWin = true; 
              aiOK = false;  
            }  
          }   
          
        // Fills the gap in a broken up-right diagonal; the cell checked for support is [l+2][m-1].
        if (m - 1 >= 0 && m - 2 >= 0 && m - 3 >= 0)
          if (l + 1 < boardSize && l + 2 < boardSize && l + 3 < boardSize)
          {
            if (board[l][m] == humanPiece && board[l+1][m-1] == humanPiece && board[l+2][m-2] == 0 && board[l+3][m-3] == humanPiece && board[l+2][m-1] != 0) 
            {
              if (aiOK)
              {  
                board[l+2][m-2] = cpuPiece;
                foundWin = true; 
                aiOK = false; 
              }
            }
          }
        // Computer version of the broken up-right diagonal above, filling (l+2, m-2).
        if (m - 1 >= 0 && m - 2 >= 0 && m - 3 >= 0)
          if (l + 1 < boardSize && l + 2 < boardSize && l + 3 < boardSize)
            {     
              if (board[l][m] == cpuPiece && board[l+1][m-1] == cpuPiece && board[l+2][m-2] == 0 && board[l+2][m-1] != 0 && board[l+3][m-3] == cpuPiece) 
              {
                if (aiOK)
                {  
                  board[l+2][m-2] = cpuPiece;
                  foundWin = true; 
                  aiOK = false; 
                }
              }
            }
        
        // Broken diagonal running left and down: human at (l, m), (l-1, m+1) and (l-3, m+3), gap
        // at (l-2, m+2), and (l-2, m+3) is the cell under the gap.
        if (m + 1 < boardSize && m + 2 < boardSize && m + 3 < boardSize) 
          if ((l - 1 >= 0) && (l - 2 >= 0) && (l - 3 >= 0) && board[l][m] == humanPiece && board[l-1][m+1] == humanPiece && board[l-2][m+2] == 0 && board[l-3][m+3] == humanPiece) 
          {       
            if (board[l-2][m+3] != 0)
            {
                if (aiOK)
                {   
                  board[l-2][m+2] = cpuPiece;
                  foundWin = true; 
                  aiOK = false; 
                }
            }
          }
        
        // Computer version, completing four.
        if (m + 1 < boardSize && m + 2 < boardSize && m + 3 < boardSize) 
          if ((l - 1 >= 0) && (l - 2 >= 0) && (l - 3 >= 0) && board[l][m] == cpuPiece && board[l-1][m+1] == cpuPiece && board[l-2][m+2] == 0 && board[l-3][m+3] == cpuPiece) 
          {       
            if (board[l-2][m+3] != 0)
            {
                if (aiOK)
                {   
                  board[l-2][m+2] = cpuPiece;
                  foundWin = true; 
                  aiOK = false; 
                }
            }
          }
        
        // Tests the gap at [l+2][m-2] and the cell under it, [l+2][m-1].
        if ((m - 1 >= 0) && (m - 2 >= 0) && (m - 3 >= 0) && (l + 1 < boardSize) && (l + 2 < boardSize) && (l + 3 < boardSize))
          if (board[l][m] == humanPiece && board[l+1][m-1] == humanPiece && board[l+2][m-2] == 0 && board[l+3][m-3] == humanPiece ) 
          {    
              if (board[l+2][m-1] != 0)
              {
                  if (aiOK)
                  {   
                    board[l+2][m-2] = cpuPiece;
                    foundWin = true; 
                    aiOK = false; 
                  }        
              }
          }
   
        // Down-right diagonal H _ H H: the gap (l+1, m+1) is filled when (l+1, m+2) under it is
        // occupied.
        if (m + 1 < boardSize && m + 2 < boardSize && m + 3 < boardSize)
          if (l + 1 < boardSize && l + 2 < boardSize && l + 3 < boardSize)
          {
            if (board[l][m] == humanPiece && board[l+1][m+1] == 0 && board[l+2][m+2] == humanPiece && board[l+3][m+3] == humanPiece && board[l+1][m+2] != 0) 
            { 
              if (aiOK)
              {   
                board[l+1][m+1] = cpuPiece; 
                foundWin = true;
                aiOK = false;
              }
            }
          } 
        
        // Same broken diagonal with computer pieces.
        if (m + 1 < boardSize && m + 2 < boardSize && m + 3 < boardSize)
          if (l + 1 < boardSize && l + 2 < boardSize && l + 3 < boardSize)
          {
            if (board[l][m] == cpuPiece && board[l+1][m+1] == 0 && board[l+2][m+2] == cpuPiece && board[l+3][m+3] == cpuPiece && board[l+1][m+2] != 0) 
            { 
              if (aiOK)
              {   
                board[l+1][m+1] = cpuPiece; 
                foundWin = true;
                aiOK = false;
              }
            }
          } 
        
        // Left-down diagonal H _ H H with the gap at (l-1, m+1) and its support at (l-1, m+2).
        if (m + 1 < boardSize && m + 2 < boardSize && m + 3 < boardSize)
          if (l - 1 >= 0 && l - 2 >= 0 && l - 3 >= 0)
          {
            if (board[l][m] == humanPiece && board[l-1][m+1] == 0 && board[l-2][m+2] == humanPiece && board[l-3][m+3] == humanPiece && board[l-1][m+2] != 0) 
            { 
              if (aiOK )
              {   
                board[l-1][m+1] = cpuPiece; 
                foundWin = true;
                aiOK = false;
              }
            }
          } 
         
        // Same broken diagonal with computer pieces.
        if (m + 1 < boardSize && m + 2 < boardSize && m + 3 < boardSize)
          if (l - 1 >= 0 && l - 2 >= 0 && l - 3 >= 0)
          {
            if (board[l][m] == cpuPiece && board[l-1][m+1] == 0 && board[l-2][m+2] == cpuPiece && board[l-3][m+3] == cpuPiece && board[l-1][m+2] != 0) 
            { 
              if (aiOK )
              {   
                board[l-1][m+1] = cpuPiece; 
                foundWin = true;
                aiOK = false;
              }
            }
          } 
        
          } // end  for rows loop
        } // end for column loop
      
        if (!foundWin) 
        { // no pattern matched: drop into a random column that is not full
          // cursorColumn here is the human's column; the cursor moves and the tap mapping keep it
          // below boardSize, so this test passes in play.
          if (cursorColumn < boardSize)
          {
            do 
            {
              // Draws repeat until one lands on a column whose row 0 is empty; the result stays in
              // cursorColumn, so the on-screen cursor moves there.
              cursorColumn = Assets.randomInt(0,boardSize);
            } while (board[cursorColumn][0] != 0);// cpu needs to know if its x is occupied already
          
            // Same bottom-up drop as placePiece, writing currentPlayer, which is cpuPiece here.
            for (int l = boardSize - 1; l >= 0; l--) 
            {      
              if (board[cursorColumn][l] == 0  && board[cursorColumn][0] == 0)
              {
                  board[cursorColumn][l] = currentPlayer;
                  l = -1;    // get out of loop when we've placed a piece
              }
            }
          }
        } 
        
        // Ends the computer turn so the tick counter alone cannot start another.
        turnReady = false;
        // Clearing movedThisTurn lets the human make one move next turn.
        movedThisTurn = false;
        // Opens input for the human's next move.
        inputEnabled = true;
        // Tests for a computer line or a full board; sound 3 plays only after a computer move that
        // did neither, while a computer win gets sound 5 inside checkWinner.
        if (cpuPiece == checkWinner(currentPlayer) && !gameOver) 
        {
          screen.midlet.sound.playSound(3);  
        }
    }
    else if (currentPlayer == cpuPiece) // enable input for human turn
    {
      // currentPlayer stays cpuPiece from the computer's move until the human moves, so input that
      // a handler closed without moving is opened again on the next frame.
      inputEnabled = true; 
    }
      
    // Counts every frame, also outside the computer's turn; each human move that leaves the game
    // running resets it to 0.
    frameTicks++; 
  }  
}
