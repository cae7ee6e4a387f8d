/*
 * Drives the board for the current mode and forwards keys and taps to the two-player Board or the
 * computer-opponent BoardGame. It also handles the end of a round. While GameCanvas.isRunning is
 * true the board is live. Once it is false, paint overlays a result image and update counts ticks
 * before setting GameCanvas.state to game over. Pausing by soft key, tap or rotation sets
 * GameCanvas.state to paused, stops the music and calls the midlet's full().
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Screen shown while GameCanvas.state is STATE_PLAYING; it owns one board for each mode and paints
 * whichever one GameProgress.currentMode selects (1 two-player, 0 against the computer).
 */
public final class PlayScreen
{
    private GameCanvas canvas;
    private Image pauseIcon; 
   	private Image pauseButton;
    private Image player1WinImage; //image for player 1 win
    private Image loseImage; //image for computer win
    private Image drawImage; //image for draw
    private Image winImage;// image for player win
	private Image player2WinImage; //image for player 2 win
	/**
	 * Counts ticks while the result image shows; reset and the switch to game over set it back to
	 * zero.
	 */
	private int timer; 
    private Board twoPlayerGame;   //reference for 2 player game mode
    private BoardGame aiGame; //reference for AI game mode
    private BackgroundLayer backgroundLayer; //reference for background layer

    public PlayScreen(GameCanvas gameCanvas)
    {
        canvas = gameCanvas;
        twoPlayerGame = new Board(gameCanvas);
        aiGame = new BoardGame(gameCanvas);
        backgroundLayer = new BackgroundLayer();
    }

    /**
     * A missing background is ignored, but any other failing image stops the loading. Only the
     * board for the current mode loads its images, so the mode must be set before this runs.
     */
    public final void loadImages()
    {
        try
        {
            try
            {
                backgroundLayer.image = Assets.scaleImage(Image.createImage("/page3/play/bg.png"), Assets.screenWidth, Assets.screenHeight);
            }
            catch (Exception exception)
            {
                //loading continues without a background image
            }
           
            // The small pause icon, drawn in any orientation.
            pauseIcon = Assets.scaleImage(Image.createImage("/page3/play/pause.png"), Assets.margin, Assets.margin);
            
            // Used only for the tap test in handlePointer, at 1.5 times the margin.
            pauseButton = Assets.scaleImage(Image.createImage("/page3/play/pause.png"), (int)(1.5 * Assets.margin), (int)(1.5 * Assets.margin));
        
            player1WinImage = Assets.scaleImage(Image.createImage("/page3/play/player1_win.png"), Assets.screenWidth / 2, Assets.screenHeight / 2);
            loseImage = Assets.scaleImage(Image.createImage("/page3/play/youloose.png"), Assets.screenWidth / 2, Assets.screenHeight / 2);
            drawImage = Assets.scaleImage(Image.createImage("/page3/play/game_draw.png"), Assets.screenWidth / 2, Assets.screenHeight / 2);
            winImage = Assets.scaleImage(Image.createImage("/page3/play/youwin.png"), Assets.screenWidth / 2, Assets.screenHeight / 2);
            player2WinImage = Assets.scaleImage(Image.createImage("/page3/play/player2_win.png"), Assets.screenWidth / 2, Assets.screenHeight / 2);

            //currently active gameplay mode
            if (GameProgress.currentMode == 1)             
            {
                twoPlayerGame.loadImages();
            }
            else if (GameProgress.currentMode == 0)
            {
                aiGame.loadImages();
            }
        }
        catch (IOException ioException)
        {
            ioException.printStackTrace();
        }
    }
    public final void reset()
    {
        timer = 0;
        // Both boards are reset whatever the mode, so a mode switch finds a fresh board.
        twoPlayerGame.reset();
        aiGame.resetGame();
    }
    public final void paint(Graphics graphics)
    {
        backgroundLayer.paint(graphics);
       
        if (GameCanvas.isRunning)
        {
            paintGame(graphics);
        }
        else
        {
            paintGame(graphics);
           //depeding on game progress,different image is painted to the center of the screen
            if (Board.currentPlayer == Board.PLAYER_ONE)
            {
                graphics.drawImage(player1WinImage, Assets.screenWidth / 2, Assets.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
            }
            else if (Board.currentPlayer == Board.PLAYER_TWO && GameProgress.currentMode == 1)
            {
                graphics.drawImage(player2WinImage, Assets.screenWidth / 2, Assets.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
            }
            else if (Board.currentPlayer == Board.DRAW)
            {
                graphics.drawImage(drawImage, Assets.screenWidth / 2, Assets.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
            }
            else if (BoardGame.currentPlayer == BoardGame.cpuPiece && GameProgress.currentMode == 0)
            {
                graphics.drawImage(loseImage, Assets.screenWidth / 2, Assets.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
            }
            else if (BoardGame.currentPlayer == BoardGame.humanPiece && GameProgress.currentMode == 0)
            {
                graphics.drawImage(winImage, Assets.screenWidth / 2, Assets.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
            }
            else if (BoardGame.currentPlayer == BoardGame.drawState)
            {
                // A draw against the computer also stops the music here.
                canvas.midlet.sound.stopMusic(1);

                graphics.drawImage(drawImage, Assets.screenWidth / 2, Assets.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                
            }
        }
        // the pause icon in the bottom-left corner
        graphics.drawImage(pauseIcon, 0, Assets.screenHeight, Graphics.BOTTOM | Graphics.LEFT);
     
    }
    //board(game board screen) is painted
    private void paintGame(Graphics graphics)
    {
        backgroundLayer.paint(graphics);
        
        if (GameProgress.currentMode == 1)
            twoPlayerGame.paint(graphics);
        if (GameProgress.currentMode == 0)
            aiGame.paint(graphics);

    }
    public final void handleKey(int keyCode)
    {
        if (GameCanvas.isRunning)
        {
            // Only the left soft key, left, right and fire act; up, down and the right soft key
            // are consumed with no effect.
            switch (keyCode)
            {
                case -1:                    
                    break;
                case -2:
                	break;
				case -6:
					returnToMenu();
                	break;
                case -7:
                	break;
                case -3:
					if (GameProgress.currentMode ==1 )
						Board.moveCursorLeft();		
					if (GameProgress.currentMode == 0)
						BoardGame.moveCursorLeft();
                break;
                case -4: 
					if (GameProgress.currentMode ==  1)
						Board.moveCursorRight();
					if (GameProgress.currentMode == 0)
						BoardGame.moveCursorRight();
            
                break;
                case -5:	//ENTER key			
					// Fire ends the turn in two-player mode; against the computer it drops a piece
					// and plays sound 2.
					if (GameProgress.currentMode == 1)
						twoPlayerGame.endTurn();
                			if (GameProgress.currentMode == 0)
                			{     				                        
                				aiGame.dropPiece();	
                				canvas.midlet.sound.playSound(2);	
               	 			}
                break;
            }
           
        }
    }

    public final void handlePointer(int x, int y)
    {
        if (GameCanvas.isRunning)
        {
            // The hit box is a strip along the bottom, as tall as the pause button. It runs from
            // the left edge to one button width short of the right edge, much wider than the drawn
            // icon.
            if (x > 0 &&
            		x < Assets.screenWidth - pauseButton.getWidth() &&
            		y > Assets.screenHeight - pauseButton.getHeight() &&
            		y < Assets.screenHeight)
            {
            	GameCanvas.state = GameCanvas.STATE_PAUSED;
            	canvas.midlet.sound.stopMusic(1);
            	canvas.midlet.full();
            	
            }
            else
            {
            	// Only x is passed on, so the board acts on the horizontal position of the tap
            	// alone.
            	if (GameProgress.currentMode == 1)        //current gameplay mode
            	{
                	twoPlayerGame.handlePointerPress(x);
               	 
            	}
            	else
            	aiGame.selectColumn(x);
            	return; 
            }         
         
        }
    }
    /**
     * Reached from the left soft key and from GameCanvas.sizeChanged on rotation.
     */
    public final void returnToMenu()
    {
    	GameCanvas.state = GameCanvas.STATE_PAUSED;
    	canvas.midlet.sound.stopMusic(1);
    	canvas.midlet.full();
    }


    //updates the game state on each tick.
    public final void update()
    {
        if (GameCanvas.isRunning)			
        {
        	// Only the computer-opponent board has work per tick; the two-player board changes
        	// only on input.
        	if (GameProgress.currentMode == 0)		
       	 	aiGame.update();
           
        }
        else
        { 
            // With a frame delay of 200 this is 15 ticks, after which the game-over menu takes
            // over.
            int delay = 3000 / Assets.frameDelay;

            if (timer >= delay)				//result screen stays for 3000 / frameDelay ticks
            {
                timer = 0;					//resetting timer to zero
                // When the result screen times out, control passes to the game-over menu.
                GameCanvas.state = GameCanvas.STATE_GAME_OVER;			//setting the current state to the game-over menu.
                canvas.midlet.full(); 
              
            }
            else
            {
                timer++;
            }
        }
    }
}
