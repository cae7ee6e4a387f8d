package MyGame;

import javax.microedition.lcdui.Image;

/**
 * <code>AppContext</code> joins the MIDlet, the menu canvas and the
 * transition that GameLoop runs between the menus and the game.
 */
public final class AppContext {
	public midMain game;
	public Image backgroundImage;
	public Transition transition;
	public MenuCanvas menu;

	// menu screen shown: 0 main menu, 1 level choice, screenPlay the game
	public static int currentScreen = 0;
	public static int screenPlay = 2;
	// where EXIT returns to: the level choice
	public static int menuDisplay = 1;
	public static int resetCounter = 0;

	public AppContext(midMain game) {
		this.game = game;
		transition = new Transition(this);
		menu = new MenuCanvas(this);
	}

	// slide to the menu screen currentScreen
	public final void showMenu() {
		// target and selection are static and read by the slide; selection is the menu screen to
		// open once the slide reaches the menus.
		Transition.target = 0;
		Transition.selection = currentScreen;
		// A nonzero offset starts the slide: 80 on a 320 wide screen. The slide rests again at 10.
		transition.offset = Assets.screenWidth / 4;
		Assets.gameState = Assets.STATE_MENUS;
	}
}
