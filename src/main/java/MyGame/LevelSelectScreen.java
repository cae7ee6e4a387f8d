/*
 * Shows a column of level squares on the left, a large copy of the selected one sliding in from
 * the right edge, and a name button above it. An ad image and a back button are also drawn.
 * Selection cycles through levelCount levels plus one extra entry at index levelCount, which opens
 * the advertisement instead of a level. loadImages must run before reset, paint or input, since
 * all of them read image sizes. Keys and taps change the selection and restart the slide, and
 * update moves it one step per tick. Picking an unlocked level stores it in GameProgress and
 * switches AppContext.currentScreen to the play screen.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class LevelSelectScreen
{
    private midMain game;
    /**
     * Ranges from 0 to levelCount inclusive; the value levelCount is the extra advertisement
     * entry.
     */
    private int selected = 0;				//to keep track of which game mode is selected by the user 
    /**
     * Centre x of the large square and the name button; reset and every selection change put it
     * off screen, and update slides it left.
     */
    private int sliderX;					//used to set the position for each mode image
    private Image[] squareImages = new Image[GameProgress.levelCount];
    private Image fadeImage;
    private Image[] selectedSquareImages = new Image[GameProgress.levelCount];
    private static Sprite lockSprite;
    /**
     * Indexed by selected, so it needs levelCount + 1 entries, the last one naming the extra
     * entry.
     */
    private static String[] levelNames = {"6 X 6", "8 X 8", "10 X 10", "MORE FUN"};
    public LevelSelectScreen(AppContext context)
    {
        game = context.game;
    }
    public final void loadImages()
    {
        try
        {
            // The smaller screen side sets both sizes. For example, on 240x320 with levelCount 3,
            // the column squares are 240 / 3 = 80 px and the large square is 120 px.
            int size;
            if (Assets.screenHeight > Assets.screenWidth)
                size = Assets.screenWidth;
            else
                size = Assets.screenHeight;

            //loading game mode images
            for (int i = 0; i < GameProgress.levelCount; i++)
            {
                squareImages[i] = Assets.scaleImage(Image.createImage("/page3/level/square" + i + ".png"), 
                size / GameProgress.levelCount, size / GameProgress.levelCount);
                
                selectedSquareImages[i] = Assets.scaleImage(Image.createImage("/page3/level/square" + i + ".png"), 
                (int)(size * 0.5), (int)(size * 0.5));
            }
            fadeImage = Assets.scaleImage(Image.createImage("/reusable/fade.png"), size / GameProgress.levelCount, size / GameProgress.levelCount);
            // The lock is scaled to the button's height so it fits the button's vertical band.
            Image image = Assets.scaleImage(Image.createImage("/reusable/lock.png"), Assets.buttonImage.getHeight(), Assets.buttonImage.getHeight());
            lockSprite = new Sprite(image, image.getWidth(), image.getHeight());
        }
        catch (IOException ioException)
        {
            ioException.printStackTrace();
        }
    }

    public final void releaseImages()
    {
        for (int i = 0; i < GameProgress.levelCount; i++)
        {
            squareImages[i] = null;
            selectedSquareImages[i] = null;
        }
        fadeImage = null;
        // After this, loadImages must run again before paint, reset or handlePointer, since they
        // read these images.
        lockSprite = null;
    }
    public final void reset()
    {
        selected = 0;
        // The slide starts half a large square beyond the right edge, for example 240 + 60 = 300.
        sliderX = Assets.screenWidth + (selectedSquareImages[0].getWidth() / 2);
        GameProgress.loadLevelLocks();
    }
    protected final void paint(Graphics graphics)
    {
        graphics.setColor(0);
        graphics.fillRect(0, 0, Assets.screenWidth, Assets.screenHeight);
        graphics.drawImage(game.context.backgroundImage, Assets.screenWidth / 2, Assets.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
        graphics.drawImage(Assets.fadeImage, Assets.screenWidth / 2, Assets.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);

        int y = 0;
        graphics.setColor(0xffffff);

        // This centres the column vertically. With levelCount 3, 80 px squares and height 320:
        // halfHeight = 80 + 40 = 120, so the squares start at y 40, 120 and 200.
        int halfCount = GameProgress.levelCount / 2;

        int halfHeight = halfCount * squareImages[0].getHeight();

        if (GameProgress.levelCount % 2 != 0)
            halfHeight += squareImages[0].getHeight() / 2;

        y = Assets.screenHeight / 2 - halfHeight;
        for (int i = 0; i < GameProgress.levelCount; i++)
        {
            graphics.drawImage(squareImages[i], 0, y, Graphics.TOP | Graphics.LEFT);
            // Every square except the selected one is faded; on the extra entry, all of them are.
            if (selected != i)
                graphics.drawImage(fadeImage, 0, y, Graphics.TOP | Graphics.LEFT);
            y += squareImages[0].getHeight();
        }

        // The large square is drawn only for a real level, since the extra entry has no image.
        if (selected < GameProgress.levelCount)
            graphics.drawImage(selectedSquareImages[selected], sliderX, Assets.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);

        graphics.drawImage(Assets.buttonImage, sliderX, 2 * Assets.margin, Graphics.TOP | Graphics.HCENTER);
        graphics.setColor(0, 0, 0);
        graphics.setFont(Assets.buttonFont);
        graphics.drawString(levelNames[selected], 
        sliderX - Assets.buttonFont.stringWidth(levelNames[selected]) / 2, 
        2 * Assets.margin + Assets.buttonImage.getHeight() / 2 - Assets.buttonFont.getHeight() / 2,Graphics.TOP | Graphics.LEFT);
        if (selected < GameProgress.levelCount)
        { 
        	//for locking the game mode to the user 
            if (GameProgress.levelUnlocked[selected] == 0)
            {
                // Two copies of the lock are drawn, each centred on one end of the name button.
                lockSprite.setFrame(0);
                lockSprite.setPosition(sliderX - Assets.buttonImage.getWidth() / 2 - lockSprite.getWidth() / 2, 2 * Assets.margin);
                lockSprite.paint(graphics);
                lockSprite.setPosition(sliderX + Assets.buttonImage.getWidth() / 2 - lockSprite.getWidth() / 2, 2 * Assets.margin);
                lockSprite.paint(graphics);
            }
            graphics.setColor(0,0,0);
        }
        graphics.drawImage(Assets.backImage, Assets.screenWidth, Assets.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
        // The ad sits at the top of the area right of the column. On the extra entry it moves to
        // the vertical centre, where the large square would be.
        if (unnamed.AdBanner.adImage != null)
        {
            if (selected != GameProgress.levelCount)
                graphics.drawImage(unnamed.AdBanner.adImage, squareImages[0].getWidth(), 0, Graphics.TOP | Graphics.LEFT);
            else
                graphics.drawImage(unnamed.AdBanner.adImage, squareImages[0].getWidth(), Assets.screenHeight / 2, Graphics.LEFT | Graphics.VCENTER);
        }
        else
        {
            if (selected != GameProgress.levelCount)
                graphics.drawImage(Assets.adsImage, squareImages[0].getWidth(), 0, Graphics.TOP | Graphics.LEFT);
            else
                graphics.drawImage(Assets.adsImage, squareImages[0].getWidth(), Assets.screenHeight / 2, Graphics.LEFT | Graphics.VCENTER);
        }
    }
      //keycode is passed to the method
    public final void handleKey(int keyCode)
    {
        // Up from 0 wraps to levelCount, and down from levelCount wraps to 0. With levelCount 3,
        // up from 0 selects the extra entry 3.
        switch (keyCode)
        {
            case -1:   //UP key            	
                moveSelection(0, GameProgress.levelCount, -1);
                break;
            case -2:      //DOWN Key
                moveSelection(GameProgress.levelCount, 0, 1);
                break;
        }
    }

    public final void handleKeyAction(int keyCode)
    {
        switch (keyCode)
        {
            case -7://right softkey
                AppContext.currentScreen = 0;
                break;
            case -6://left softkey	
            	break;
            case -5:            	
                    selectLevel();  
                break;
        }
    }
    //function executed when select level action is performed by the user 
    private void selectLevel()
    {
        // On the extra entry the advertisement opens; a locked level is ignored with no feedback.
        if (selected < GameProgress.levelCount)         	//current level
        {
            if (GameProgress.levelUnlocked[selected] == 1)		//if the game mode is unlocked then that level is set to be current level
            {
                GameProgress.setCurrentLevel(selected);			//current level is set to the corresponding game mode selected by the user.
                AppContext.currentScreen = AppContext.screenPlay;			//current game mode is set and play screen is activated
            }
        }
        else
            game.Advertisement();
    }
    //method invoked when the user taps a point on the level select screen.
    protected final void handlePointer(int x, int y)
    {
        // Repeats paint's layout so taps match the drawn squares. The comparisons are strict, so a
        // tap exactly on a square's top or bottom edge selects nothing.
        int y1 = 0;
        int halfCount = GameProgress.levelCount / 2;

        int halfHeight = halfCount * squareImages[0].getHeight();

        if (GameProgress.levelCount % 2 != 0)
            halfHeight += squareImages[0].getHeight() / 2;

        y1 = Assets.screenHeight / 2 - halfHeight;

        for (int i = 0; i < GameProgress.levelCount; i++)
        {
            if (x < squareImages[0].getWidth() && y1 < y && y1 + squareImages[0].getHeight() > y)
            {
                selected = i;
                sliderX = Assets.screenWidth + (selectedSquareImages[0].getWidth() / 2);
            }
            y1 += squareImages[0].getHeight();
        }

        // Checked in order: back button, then large square, then the ad strip. The large-square
        // box follows the current sliderX mid-slide, and it also reacts on the extra entry, where
        // selectLevel opens the advertisement.
        if (x > Assets.screenWidth - Assets.backImage.getWidth() &&
            y > Assets.screenHeight - Assets.backImage.getHeight())
        {
            AppContext.currentScreen = 0;
        }
        else if (x > sliderX - selectedSquareImages[0].getWidth() / 2 &&
                x < sliderX + selectedSquareImages[0].getWidth() / 2 &&
                y > Assets.screenHeight / 2 - selectedSquareImages[0].getHeight() / 2 &&
                y < Assets.screenHeight / 2 + selectedSquareImages[0].getHeight() / 2)
        {
            selectLevel();
        }
        else if (unnamed.AdBanner.adImage != null)
        {
            // Uses the loaded banner's height if there is one, otherwise the placeholder's.
            if (x > squareImages[0].getWidth() && y < unnamed.AdBanner.adImage.getHeight())
                game.Advertisement();
        }
        else
        {
            if (x > squareImages[0].getWidth() && y < Assets.adsImage.getHeight())
                game.Advertisement();
        }
    }
    /**
     * Jumps to newValue when selected equals mustEqual, otherwise steps by adjustment. Either way
     * the slide restarts from off screen.
     */
    private void moveSelection(int mustEqual, int newValue, int adjustment)
    {
        if (selected == mustEqual)
            selected = newValue;
        else
            selected += adjustment;
        sliderX = Assets.screenWidth + (selectedSquareImages[0].getWidth() / 2);
    }

    //slides the selected level image into place
    public final void update()
    {	
            // Stops at the centre of the area right of the column. With width 240 and 80 px
            // squares, the target is 80 + 80 = 160 and the step is 4 px, so from 300 it arrives
            // after 35 ticks.
            if (sliderX > squareImages[0].getWidth() + (Assets.screenWidth - squareImages[0].getWidth()) / 2)
            sliderX -= (int)(Assets.screenWidth * 0.02);
    }
}
