package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdManager;

/**
 * <code>MenuScreen</code> is the pause menu shown over the board:
 * RESUME, RESTART, EXIT and MORE FUN. PauseMenu borrows its images.
 */
public final class MenuScreen {
	// number of menu items
	private int itemCount = 3;
	// selected menu item caption
	private int selectedX;
	// selected menu item, MORE FUN at itemCount
	private int selectedIndex = 0;
	private GameCanvas screen;
	// button and caption images of RESUME, RESTART and EXIT
	public Image[] buttonImages = new Image[3];
	public Image[] captionImages = new Image[3];
	public Image dimImage;
	// array of menu strings
	private static String[] labels = {"RESUME", "RESTART", "EXIT", "MORE FUN"};

	public MenuScreen(GameCanvas screen) {
		this.screen = screen;
	}

	public final void loadImages() {
		// the shorter screen side, as the level squares
		int size = Math.min(Assets.screenWidth, Assets.screenHeight);
		try {
			for (int i = 0; i < itemCount; i++) {
				// Each button is a third of the shorter side, so the three stack to its full
				// length; captions are half of it. On 320x240: 80 pixel buttons, 120 pixel
				// captions.
				buttonImages[i] = Assets.scaleImage(Image.createImage("/page3/pause/button" + i + ".png"), size / itemCount, size / itemCount);
				captionImages[i] = Assets.scaleImage(Image.createImage("/page3/pause/caption" + i + ".png"), size / 2, size / 2);
			}
			// Sized to one button, so it covers one unselected item.
			dimImage = Assets.scaleImage(Image.createImage("/reusable/fade.png"), size / itemCount, size / itemCount);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * After this, loadImages must run again before paint, top, handlePointer or select, which all
	 * read these images.
	 */
	public final void releaseImages() {
		for (int i = 0; i < itemCount; i++) {
			buttonImages[i] = null;
			captionImages[i] = null;
		}
		dimImage = null;
	}

	public final void reset() {
		select(0);
	}

	// top of the centred column of buttons
	private int top() {
		// All buttons share buttonImages[0]'s height, so it must be loaded.
		return Assets.screenHeight / 2 - itemCount * buttonImages[0].getHeight() / 2;
	}

	protected final void paint(Graphics g) {
		g.drawImage(Assets.fadeImage, Assets.screenWidth / 2, Assets.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
		int startPos = top();
		for (int y = 0; y < itemCount; y++) {
			g.drawImage(buttonImages[y], 0, startPos, Graphics.TOP | Graphics.LEFT);
			if (selectedIndex != y) {
				g.drawImage(dimImage, 0, startPos, Graphics.TOP | Graphics.LEFT);
			}
			startPos += buttonImages[0].getHeight();
		}
		// MORE FUN, at index itemCount, has no caption image, so none is drawn. labels still has
		// its entry at 3.
		if (selectedIndex != itemCount) {
			// The caption hangs just below the selected button, at margin * 2 plus one button
			// height.
			g.drawImage(captionImages[selectedIndex], selectedX, Assets.margin * 2 + Assets.buttonImage.getHeight(), Graphics.TOP | Graphics.HCENTER);
		}
		// the selected button with its label
		g.drawImage(Assets.buttonImage, selectedX, Assets.margin * 2, Graphics.TOP | Graphics.HCENTER);
		g.setColor(0, 0, 0);
		g.setFont(Assets.buttonFont);
		g.drawString(labels[selectedIndex], selectedX, Assets.margin * 2 + (Assets.buttonImage.getHeight() - Assets.buttonFont.getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
		// more fun, centred when selected
		Image ad = AdManager.adImage != null ? AdManager.adImage : Assets.adsImage;
		if (selectedIndex != itemCount) {
			g.drawImage(ad, buttonImages[0].getWidth(), 0, Graphics.TOP | Graphics.LEFT);
		} else {
			g.drawImage(ad, buttonImages[0].getWidth(), Assets.screenHeight / 2, Graphics.VCENTER | Graphics.LEFT);
		}
	}

	public final void handleKey(int code) {
		switch (code) {
		case -1:
			// up key, wrapping to MORE FUN
			select(selectedIndex == 0 ? itemCount : selectedIndex - 1);
			break;
		case -2:
			// down key, wrapping to RESUME
			select(selectedIndex == itemCount ? 0 : selectedIndex + 1);
			break;
		case -5:
			activateSelected();
			break;
		}
	}

	private void activateSelected() {
		if (selectedIndex == 0) {
			// resume play and music
			GameCanvas.state = GameCanvas.STATE_PLAYING;
			screen.midlet.sound.playSound(1);
		} else if (selectedIndex == 1) {
			screen.newGame();
		} else if (selectedIndex == 2) {
			// EXIT sets the intro state with the level choice (menuDisplay) as the menu screen.
			screen.midlet.Display(Assets.STATE_INTRO, AppContext.menuDisplay);
		} else {
			screen.midlet.Advertisement();
		}
	}

	public final void handlePointer(int x, int y) {
		int width = buttonImages[0].getWidth();
		int startPos = top();
		// a button selects its item
		if (x < width && y > startPos && y < startPos + itemCount * buttonImages[0].getHeight()) {
			// y stays below startPos + itemCount heights, so the index is 0 to itemCount - 1. A
			// tap here never selects MORE FUN.
			select((y - startPos) / buttonImages[0].getHeight());
		}
		// open button
		int captionWidth = captionImages[0].getWidth();
		int captionHeight = captionImages[0].getHeight();
		if (x > selectedX - captionWidth / 2 && x < selectedX + captionWidth / 2 && y > Assets.margin * 2 + Assets.buttonImage.getHeight() && y < Assets.margin * 2 + Assets.buttonImage.getHeight() + captionHeight) {
			activateSelected();
		} else if (x > width && y < (AdManager.adImage != null ? AdManager.adImage : Assets.adsImage).getHeight()) {
			// more fun touch
			screen.midlet.Advertisement();
		}
	}

	/**
	 * The caption's centre starts half its width past the right edge, wholly off screen: 320 + 120
	 * / 2 = 380.
	 */
	private void select(int index) {
		selectedIndex = index;
		// the caption slides in again from the right edge
		selectedX = Assets.screenWidth + captionImages[0].getWidth() / 2;
	}

	// slides the selected caption into place
	public final void update() {
		// Stops once the centre reaches the middle of the area right of the buttons: 80 + (320 -
		// 80) / 2 = 200. Steps of (int) 6.4 = 6 take 30 updates from 380. If the step does not
		// divide that distance, the caption stops up to one step past the middle.
		if (selectedX > buttonImages[0].getWidth() + (Assets.screenWidth - buttonImages[0].getWidth()) / 2) {
			selectedX -= (int) (Assets.screenWidth * 0.02);
		}
	}
}
