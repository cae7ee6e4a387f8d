package MyGame;

import javax.microedition.midlet.MIDlet;

import unnamed.AdManager;

/**
 * <code>midMain</code> is the MIDlet the phone starts. It builds the sound,
 * the canvases and the art, starts GameLoop and opens the first menu.
 */
public final class midMain extends MIDlet {
	public SoundManager sound;
	public AppContext context;
	GameCanvas canvas;

	protected void startApp() {
		// the phone calls startApp again after pauseApp
		if (context != null) {
			return;
		}
		sound = new SoundManager(this);
		canvas = new GameCanvas(this);
		// a tenth of the shorter screen side
		Assets.margin = Math.min(Assets.screenWidth, Assets.screenHeight) / 10;
		Assets.loadImages();
		context = new AppContext(this);
		// Built after AppContext, whose transition it takes.
		new GameLoop(context, canvas, context.transition);
		// Display only records the intro state and main menu screen 0. It shows nothing itself.
		Display(Assets.STATE_INTRO, 0);
	}

	protected void pauseApp() { }

	protected void destroyApp(boolean unconditional) { }

	// load the game's images, called by GameLoop while sliding to the game
	public final void load() {
		canvas.loadResources();
	}

	// show the game and start the music
	public final void start() {
		canvas.newGame();
		sound.playSound(1);
	}

	// full screen ad at each break
	public final void full() {
		AdManager.full();
	}

	// MORE FUN
	public final void Advertisement() {
		AdManager.moreFun();
	}

	// go to a game state and menu screen
	public final void Display(int state, int screen) {
		AppContext.currentScreen = screen;
		Assets.gameState = state;
	}
}
