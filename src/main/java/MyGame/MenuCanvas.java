/*
 * A full-screen canvas for the menus before play: on screen 0 it paints and handles three buttons
 * itself, and on screen 1 it passes paint, keys, taps and ticks to LevelSelectScreen. Every key
 * and tap ends in startGame, which notices when the level choice has moved
 * AppContext.currentScreen to screenPlay and sets Transition.target so GameLoop slides to the
 * game. load must run before screen 0 is painted, since it builds the background and the dim
 * overlay. open resets both screens and makes this canvas the one shown.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The menus before play, by AppContext.currentScreen: the main menu at 0
 * and the level choice (LevelSelectScreen) at 1.
 */
public final class MenuCanvas extends Canvas
{
    private AppContext context;
    private LevelSelectScreen levelSelectScreen;
    private IdleScreen idleScreen;
    private ResetHandler resetHandler;
    private Image dimImage;
    private int selected = 0;       //main menu item: 0 one player, 1 two players, 2 sound

    public MenuCanvas(AppContext context)
    {
        this.context = context;
        setFullScreenMode(true);
        levelSelectScreen = new LevelSelectScreen(context);
        idleScreen = new IdleScreen(context);
        resetHandler = new ResetHandler(context);
    }

    public final void load()
    {
        try
        {
            context.backgroundImage = Assets.scaleImage(Image.createImage("/page2/bg.png"), Assets.screenWidth, Assets.screenHeight);
            // Scaled to exactly one button, so drawing it at a button's position dims that button
            // and nothing around it.
            dimImage = Assets.scaleImage(Image.createImage("/reusable/fade.png"), Assets.buttonImage.getWidth(), Assets.buttonImage.getHeight());
        }
        catch (IOException ioException)
        {
            // A missing image is only printed; loading still goes on to the level choice's images.
            ioException.printStackTrace();
        }
        levelSelectScreen.loadImages();
    }

    public final void open(int screen)
    {
        idleScreen.onExit();
        AppContext.currentScreen = screen;
        selected = 0;
        levelSelectScreen.reset();
        // Reloaded on each open, so choose checks the locks as they are now.
        GameProgress.loadModeLocks();
        Display.getDisplay(context.game).setCurrent(this);
    }

    //top of the centred column of main menu items
    private int top()
    {
        // Centres three buttons vertically: on a 240-high screen with 40-high buttons the column
        // runs from 120 - 60 = 60 to 180.
        return Assets.screenHeight / 2 - 3 * Assets.buttonImage.getHeight() / 2;
    }

    protected final void paint(Graphics graphics)
    {
        // Screen 1 is painted wholly by the level choice; no main menu is drawn under it.
        if (AppContext.currentScreen == 1)
        {
            levelSelectScreen.paint(graphics);
            return;
        }
        // Black first, so any area the background image leaves uncovered stays black.
        graphics.setColor(0);
        graphics.fillRect(0, 0, Assets.screenWidth, Assets.screenHeight);
        graphics.drawImage(context.backgroundImage, Assets.screenWidth / 2, Assets.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
        graphics.drawImage(Assets.fadeImage, Assets.screenWidth / 2, Assets.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);

        String[] labels = {"1 PLAYER", "2 PLAYERS", Assets.musicEnabled ? "SOUND ON" : "SOUND OFF"};
        graphics.setColor(0, 0, 0);
        graphics.setFont(Assets.buttonFont);
        int y = top();
        for (int i = 0; i < labels.length; i++)
        {
            graphics.drawImage(Assets.buttonImage, Assets.screenWidth / 2, y, Graphics.TOP | Graphics.HCENTER);
            // Centres the label in its button: a 40-high button and a 16-high font put the text 12
            // pixels below the button's top.
            graphics.drawString(labels[i], Assets.screenWidth / 2, y + (Assets.buttonImage.getHeight() - Assets.buttonFont.getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
            if (selected != i)
                graphics.drawImage(dimImage, Assets.screenWidth / 2, y, Graphics.TOP | Graphics.HCENTER);
            y += Assets.buttonImage.getHeight();
        }
    }

    protected final void keyPressed(int keyCode)
    {
        // On screen 0, UP adds 2 mod 3, which is one step back with wrap-around: UP from item 0
        // gives item 2, the sound item.
        if (AppContext.currentScreen == 1)
        {
            levelSelectScreen.handleKey(keyCode);
            levelSelectScreen.handleKeyAction(keyCode);
        }
        else if (keyCode == -1)     //UP
            selected = (selected + 2) % 3;
        else if (keyCode == -2)     //DOWN
            selected = (selected + 1) % 3;
        else if (keyCode == -5)     //FIRE
            choose(selected);
        // Runs after every key on either screen, so a level picked on screen 1 starts the game
        // within the same key press; it also repaints.
        startGame();
    }

    protected final void pointerPressed(int x, int y)
    {
        // A tap counts only inside the column's height and within half a button's width of the
        // centre; with top 60 and 40-high buttons, y = 120 picks (120 - 60) / 40 = 1, 2 PLAYERS.
        if (AppContext.currentScreen == 1)
            levelSelectScreen.handlePointer(x, y);
        else if (y >= top() && y < top() + 3 * Assets.buttonImage.getHeight() &&
                 2 * Math.abs(x - Assets.screenWidth / 2) < Assets.buttonImage.getWidth())
            choose((y - top()) / Assets.buttonImage.getHeight());
        startGame();
    }

    //a mode goes on to the level choice where it is unlocked; the last item turns sound off and on
    private void choose(int item)
    {
        // The item is selected even if its mode is locked, so the highlight moves while the screen
        // stays.
        selected = item;
        if (item == 2)
            Assets.toggleMusic();
        else if (GameProgress.modeUnlocked[GameProgress.currentLevel][item] == 1)
        {
            // A mode is entered only where its lock entry for the current level is exactly 1.
            GameProgress.setCurrentMode(item);
            AppContext.currentScreen = 1;
        }
    }

    //once a level is picked, GameLoop slides to the game while the menu rests at 0
    private void startGame()
    {
        if (AppContext.currentScreen == AppContext.screenPlay)
        {
            Transition.target = Assets.STATE_GAME;
            // A quarter of the screen width starts the slide, as showMenu does on the way back.
            context.transition.offset = Assets.screenWidth / 4;
            idleScreen.onEnter();
        }
        repaint();
    }

    /**
     * Showing and hiding the canvas are both passed on to resetHandler.
     */
    protected final void showNotify()
    {
        resetHandler.onShow();
    }

    protected final void hideNotify()
    {
        resetHandler.onHide();
    }

    //called by GameLoop: slides the level choice's picked square in
    public final void tick()
    {
        // Only the level choice has anything to animate; screen 0 is just repainted.
        if (AppContext.currentScreen == 1)
            levelSelectScreen.update();
        repaint();
    }
}
