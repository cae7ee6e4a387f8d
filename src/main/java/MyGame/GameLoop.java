package MyGame;

/**
 * <code>GameLoop</code> is the thread that runs the various animations,
 * screen transitions and game turns, constantly.
 */
public final class GameLoop implements Runnable {
	// delay
	private int ticks = 0;
	private AppContext context;
	private GameCanvas screen;
	private Transition transition;
	/**
	 * Creates a new <code>GameLoop</code> instance.
	 * @param context - <code>AppContext</code> instance.
	 * @param screen - <code>GameCanvas</code> instance.
	 * @param transition - <code>Transition</code> instance.
	 */
	public GameLoop(AppContext context, GameCanvas screen, Transition transition) {
		this.context = context;
		this.screen = screen;
		this.transition = transition;
		// delay
		Assets.frameDelay= 100;
		ticks = 0;
		Thread gameLoopThread = new Thread(this);
		// start the thread
		gameLoopThread.start();
	}
	
	public final void run() {
		while (true) {
			// Verify game state
			if (Assets.gameState==Assets.STATE_INTRO) {
				context.showMenu();
			}	else if (Assets.gameState==Assets.STATE_GAME) {
				screen.tick();
			}	else if (Assets.gameState==Assets.STATE_MENUS) {
				// while the screen keeps its orientation, update the slide effect
				if (Assets.orientationOk) {
					// when the board slides out completely
					if (transition.offset == Assets.screenWidth / 4) {
						// reset the board offset
						transition.offset = Assets.screenWidth / 2;
						if (Transition.target == 0) {
							transition.owner.menu.load();
						} else if (Transition.target == Assets.STATE_GAME) {
							transition.owner.game.load();
						}
						// reset the menu offset
						transition.offset = Assets.screenWidth - 20;
					}
					// when the menu slides out completely
					if (transition.offset == Assets.screenWidth - 20) {
						if (Transition.target == 0) {
							transition.owner.menu.open(Transition.selection);
						} else if (Transition.target == Assets.STATE_GAME) {
							transition.owner.game.start();
						}
						// reset the menu offset
						transition.offset = 10;
					}
				}
				transition.owner.menu.tick();
			}
			
			
			// every two minutes pause the game and call full()
			if (ticks >= (120000 / Assets.frameDelay)) {
				ticks = 0;
					// pause the game
				if(GameCanvas.state == GameCanvas.STATE_PLAYING){
					GameCanvas.state = GameCanvas.STATE_PAUSED;
					screen.midlet.sound.stopMusic(1);
				}
				screen.midlet.full();
			} else {
				ticks = ticks+1;
			}
			try {
				// Frame pacing; the time spent in the loop body adds to each tick.
				Thread.sleep(Assets.frameDelay);
			} catch (Exception e) {
				
			}
		}
	}
	
}
