/*
 * Routes painting, keys, pointer events and frame ticks to one of three screens, chosen by the
 * static state field. The play screen draws alone while playing, and the pause menu or game-over
 * menu is drawn over the board. The play screen also changes state itself, to paused or game over.
 * An orientation flag kept up by sizeChanged blocks all input and swaps the picture for a rotate
 * message. Each call to tick advances the active screen once and then repaints right away.
 */
package MyGame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas
{
    public midMain midlet;
    
    public static int STATE_PLAYING = 1;
    public static int STATE_PAUSED = 2;
    public static int STATE_GAME_OVER = 3;

    /**
     * Starts at 0, which matches none of the three states, so until newGame runs, paint draws only
     * a white screen and keys and taps do nothing.
     */
    public static int state;
    
    private PlayScreen gameScreen;       
    public MenuScreen menuScreen;         
    private PauseMenu gameOverMenu;   
    /**
     * Static flag read by PlayScreen: newGame sets it true, and while it is false PlayScreen
     * paints a result image and counts ticks toward the game-over menu.
     */
    public static boolean isRunning = true;

    public GameCanvas(final midMain midlet)
    {
        this.midlet = midlet;
        setFullScreenMode(true);

        gameScreen = new PlayScreen(this);
        menuScreen = new MenuScreen(this);
        gameOverMenu = new PauseMenu(this);

        // sizeChanged compares against these stored sizes, and newGame stores them again.
        Assets.screenWidth = getWidth();
        Assets.screenHeight = getHeight(); 
    }   

    protected final void sizeChanged(int width, int height)
    {
        // orientationOk stays true while either side matches the stored size; only when both sides
        // change is the screen treated as rotated.
        if (width == Assets.screenWidth || 
            height == Assets.screenHeight)
            Assets.orientationOk = true;
        else
        {
			Assets.orientationOk = false; 
			 
            // A rotation during play goes through returnToMenu, so the round is paused rather than
            // left running behind the rotate message.
            if (state == STATE_PLAYING)	
                gameScreen.returnToMenu();
        }
    }

    public final void loadResources()
    {
        try
        {	
            // If the play screen's images throw, the menu images are skipped as well; the
            // exception is only printed.
            gameScreen.loadImages();
            menuScreen.loadImages();     
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public final void pauseMenu()
    {
    	// Frees the menu screen's images only; it leaves state and the other screens alone.
    	menuScreen.releaseImages();	
    }

    public final void newGame()
    {
        Assets.gameState = Assets.STATE_GAME;     //game state set to the game.
        
        Assets.screenHeight = getHeight();
        Assets.screenWidth = getWidth();
        
        isRunning = true;
        
        gameScreen.reset();
    
    	menuScreen.reset();       
        gameOverMenu.reset();
        
        state = STATE_PLAYING;
     
        // With a delay of 200, the play screen's result image stays for 3000 / 200 = 15 ticks
        // before the game-over menu.
        Assets.frameDelay = 200;
       
        // Set current only from another screen: the phone hides and shows a canvas set current
        // again, and hideNotify would pause the new game.
        if (Display.getDisplay(midlet).getCurrent() != this)
            Display.getDisplay(midlet).setCurrent(this);
    }
  
    protected final void paint(Graphics graphics)
    {     
        if (Assets.orientationOk)
        {
            graphics.setColor(0xffffff);
            graphics.fillRect(0, 0, Assets.screenWidth, Assets.screenHeight);
        
            // In the paused and game-over states the board is painted first so the menu is drawn
            // on top of it.
            if (state == STATE_PLAYING)
                gameScreen.paint(graphics);
            else if (state == STATE_PAUSED)
            {
                gameScreen.paint(graphics);
                menuScreen.paint(graphics);
            }
            else if (state == STATE_GAME_OVER)
            {
                gameScreen.paint(graphics);
                gameOverMenu.paint(graphics);
            }
        }
        else
        {
            graphics.setColor(0);
            graphics.fillRect(0, 0, getWidth(), getHeight());

            graphics.setColor(0xffffff);
            graphics.setFont(Assets.bigFont);
        
            // The centring uses the stored height for x and the stored width for y, so the text is
            // placed for the opposite orientation.
            graphics.drawString("PLEASE CHANGE ROTATION", (Assets.screenHeight - Assets.bigFont.stringWidth("PLEASE CHANGE ROTATION")) / 2, (Assets.screenWidth - Assets.bigFont.getHeight()) / 2, 0);
        }
    }

    protected final void keyPressed(int code)
    {
        if (Assets.orientationOk)
        {
            // The game-over menu takes keys through onKeyPressed, while the other two screens use
            // handleKey.
            if (state == STATE_PLAYING)    //game screen is active
                gameScreen.handleKey(code);  
            else if (state == STATE_PAUSED)
                menuScreen.handleKey(code);
            else if (state == STATE_GAME_OVER)
                gameOverMenu.onKeyPressed(code);
        }      
    }
    protected final void keyReleased(int code){}

    protected final void pointerPressed(int x, int y)
    {
        if (Assets.orientationOk)
        {
            if (state == STATE_PLAYING)
                gameScreen.handlePointer(x, y);
        }
    }

    protected final void pointerReleased(int x, int y)
    {
	
	if (Assets.orientationOk)
        {
            // In play, taps were already handled in pointerPressed; in the menus a tap acts on
            // release, and the game-over menu receives it through onPointerPressed.
            if (state == STATE_PLAYING)   //game screen handles taps on press
               	return;
            else if (state == STATE_PAUSED)  //paused state
                menuScreen.handlePointer(x, y);       
		  
            else if (state == STATE_GAME_OVER)
                gameOverMenu.onPointerPressed(x, y);
        }
     
    }
    public final void pointerDragged(int x, int y)
    {}
  
    protected final void hideNotify()
    {
        super.hideNotify();
        
        if (state == STATE_PLAYING)  //when hidden from the game screen, the state is set to paused
	    	{
		   	// A hidden game is paused, so showing the canvas again brings up the pause menu
		   	// instead of resuming play.
		   	state = STATE_PAUSED;   //pause screen state
	           	midlet.sound.stopMusic(1);    
        	
        }
    }

    protected final void showNotify()
    {
        super.showNotify();
    }

    public final void tick()
    {
        // One frame: only the active screen advances. The repaint below runs even when the
        // orientation is wrong, so the rotate message stays visible. serviceRepaints makes the
        // paint finish before tick returns.
        if (Assets.orientationOk)
        {
            if (state == STATE_PLAYING)			
	    {				
		gameScreen.update();
	    	
               
            }
            else if (state == STATE_PAUSED) //pause screen state is reached.
                menuScreen.update();
            else if (state == STATE_GAME_OVER) //game-over menu state
                gameOverMenu.slideSelection();
		
        }
        repaint();
        serviceRepaints();
      
    }
}
