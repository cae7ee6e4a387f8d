package MyGame;

import javax.microedition.lcdui.Graphics;

import unnamed.AdManager;

/**
 * <code>PauseMenu</code> is the class that manages
 * core menu gameplay. This includes event handling,
 * initiation of menu components and more.
 */
public final class PauseMenu {
	// number of menu items
	private int itemCount = 2;
	// selected menu item caption
	private int selectedX;
	// selected menu item
	private int selectedIndex = 0;
	private GameCanvas screen;
	private midMain midlet;
	// array of menu strings
	private static String[] labels = {"RESTART", "EXIT", "MORE FUN"};
	
	/**
	 * Creates a new <code>PauseMenu</code> object.
	 * @param screen - the game canvas.
	 */
	public PauseMenu(GameCanvas screen) {
		this.screen = screen;
		this.midlet = screen.midlet;
	}
	
	
	// reset
	public final void reset()
	{
		this.selectedIndex = 0;
		// Places the caption just past the right edge so slideSelection can move it in.
		this.selectedX = Assets.screenWidth + this.screen.menuScreen.captionImages[0].getWidth() / 2;
	}
	
	protected final void paint(Graphics g) {
		g.drawImage(Assets.fadeImage, Assets.screenWidth/2, Assets.screenHeight/2, Graphics.VCENTER | Graphics.HCENTER);
		// draw buttons
		g.setColor(16777215);
		// Half the item stack height, so the buttons are centred vertically: 2 items of 40 pixels
		// start at screenHeight / 2 - 40.
		int h = (itemCount / 2 )* this.screen.menuScreen.buttonImages[0].getHeight();
		// start y-position for drawing
		if (itemCount % 2 != 0) {
			h += this.screen.menuScreen.buttonImages[0].getHeight() / 2;
		}
		int startPos = Assets.screenHeight / 2 - h;
		for (int y = 0; y < itemCount; y++)
		{
			// Button images are offset by one; index 0 supplies only the size.
			g.drawImage(this.screen.menuScreen.buttonImages[y + 1], 0, startPos, Graphics.TOP | Graphics.LEFT);
			if (selectedIndex != y) {
				g.drawImage(this.screen.menuScreen.dimImage, 0, startPos, Graphics.TOP | Graphics.LEFT);
			}
			// increase the y-position for drawing
			startPos += this.screen.menuScreen.buttonImages[0].getHeight();
		}
		// draw caption
		if (selectedIndex != itemCount) {
			// Caption images are offset by one, like the button images.
			g.drawImage(this.screen.menuScreen.captionImages[selectedIndex + 1], selectedX, Assets.margin* 2 + Assets.buttonImage.getHeight(), Graphics.TOP | Graphics.HCENTER);
		}
		// draw selected button
		g.drawImage(Assets.buttonImage, selectedX, Assets.margin * 2, Graphics.TOP | Graphics.HCENTER);
		// label the button
		g.setColor(0, 0, 0);
		g.setFont(Assets.buttonFont);
		// The label is centred on the slide position and vertically on the button.
		g.drawString(labels[selectedIndex], selectedX - Assets.buttonFont.stringWidth(labels[selectedIndex]) / 2, (Assets.margin * 2 + Assets.buttonImage.getHeight() / 2) - (Assets.buttonFont.getHeight() / 2), Graphics.TOP | Graphics.LEFT);
		// draw more fun
		if(AdManager.adImage!=null){
			// draw more fun
			if (selectedIndex != itemCount) {
				g.drawImage(AdManager.adImage, this.screen.menuScreen.buttonImages[0].getWidth(), 0, Graphics.TOP | Graphics.LEFT);
			}else{
				g.drawImage(AdManager.adImage, this.screen.menuScreen.buttonImages[0].getWidth(), Assets.screenHeight/2, Graphics.VCENTER | Graphics.LEFT);
			}
		}else{
			// draw more fun
			if (selectedIndex != itemCount) {
				g.drawImage(Assets.adsImage, this.screen.menuScreen.buttonImages[0].getWidth(), 0, Graphics.TOP | Graphics.LEFT);
			}else{
				g.drawImage(Assets.adsImage, this.screen.menuScreen.buttonImages[0].getWidth(), Assets.screenHeight/2, Graphics.VCENTER | Graphics.LEFT);
			}
		}
	}
	
	/**
	 * Handles key presses for this screen.
	 */
	public final void onKeyPressed(int code) {
		switch (code) {
		// Negative codes are device key codes: -2 down, -1 up, -5 fire.
		case -2:
			// down key
			moveSelection(itemCount, 0, 1);
			break;
		case -1:
			// up key
			moveSelection(0, itemCount, -1);
			break;
		case -5:
			// fire key
			this.activateSelected();
			break;		
		}
	}


	/**
	 * Activates the selected menu choice.
	 */
	private void activateSelected()
	{
		if (selectedIndex == 0) {
			this.screen.newGame();	
		} else if (selectedIndex == 1) {
			this.screen.midlet.Display(Assets.STATE_INTRO, AppContext.menuDisplay);	
		} else if (selectedIndex == 2) {
			// more fun
			midlet.Advertisement();
		}
	}
	
	// handler pointer press
	protected final void onPointerPressed(int x, int y){
		int h = (itemCount / 2 )* this.screen.menuScreen.buttonImages[0].getHeight();
		// start y-position for drawing
		if (itemCount % 2 != 0) {
			h += this.screen.menuScreen.buttonImages[0].getHeight() / 2;
		}
		int startPos = Assets.screenHeight / 2 - h;
		for (int y2 = 0; y2 < itemCount; y2++)
		{
			// button selected
			if (x < this.screen.menuScreen.buttonImages[0].getWidth() && startPos < y && (startPos+ this.screen.menuScreen.buttonImages[0].getHeight() )> y) {
				selectedIndex= y2;
				this.selectedX = Assets.screenWidth + this.screen.menuScreen.captionImages[0].getWidth() / 2;
			}
			// increase the y-position for drawing
			startPos += this.screen.menuScreen.buttonImages[0].getHeight();
		}
		// open button
		if (x > this.selectedX - this.screen.menuScreen.captionImages[0].getWidth() / 2 && x < this.selectedX + this.screen.menuScreen.captionImages[0].getWidth() / 2 && y > Assets.margin * 2 + Assets.buttonImage.getHeight() && y < Assets.margin * 2 + Assets.buttonImage.getHeight() + this.screen.menuScreen.captionImages[0].getHeight()) {
			// trigger activate select
			this.activateSelected();	
		} 
		// more fun touch
		else if(AdManager.adImage!=null){
			// The ad area is right of the buttons and within the ad image's height from the top.
			if (x > this.screen.menuScreen.buttonImages[0].getWidth() && y<AdManager.adImage.getHeight()) {
				midlet.Advertisement();
			}
		}
		else if (x > this.screen.menuScreen.buttonImages[0].getWidth() && y<Assets.adsImage.getHeight()) {
			// more fun
			midlet.Advertisement();
		}
	}
	
	
	/**
	 * Moves the selection, wrapping around at the ends.
	 */
	private void moveSelection(int mustEqual, int newValue, int adjustment)
	{
		// update the selection
		if (selectedIndex == mustEqual) {
			// Selection is a value from 0 to itemCount inclusive.
			selectedIndex = newValue;
		} else {
			selectedIndex += adjustment;
		}
		this.selectedX = Assets.screenWidth + this.screen.menuScreen.captionImages[0].getWidth() / 2;
	}
	
	/**
	 * Slides the menu selection into place.
	 */
	public final void slideSelection()
	{
		// Stops once the caption centre reaches the middle of the space right of the buttons.
		if (this.selectedX > this.screen.menuScreen.buttonImages[0].getWidth() + (Assets.screenWidth - this.screen.menuScreen.buttonImages[0].getWidth()) / 2) {
			// Moves 2 percent of the screen width per tick, e.g. 4 pixels on a 240 wide screen.
			this.selectedX -= (int) (Assets.screenWidth * 0.02);
		}
	}
	
}
