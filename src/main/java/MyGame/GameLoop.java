package MyGame;

/**
 * <code>GameLoop</code> is the thread that runs the various animations,
 * screen transitions and game turns, constantly.
 */
public final class GameLoop implements Runnable {
	// delay
	private int ticks = 0;
	private AppContext game;
	private GameCanvas screen;
	private Transition ball;
	/**
	 * Creates a new <code>GameLoop</code> instance.
	 * @param midlet - <code>AppContext</code> instance.
	 * @param screen - <code>GameCanvas</code> instance.
	 * @param ball - <code>Transition</code> instance.
	 */
	public GameLoop(AppContext midlet, GameCanvas screen, Transition ball) {
		this.game = midlet;
		this.screen = screen;
		this.ball = ball;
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
				game.showMenu();
			}	else if (Assets.gameState==Assets.STATE_GAME) {
				screen.tick();
			}	else if (Assets.gameState==Assets.STATE_MENUS) {
				// while the screen keeps its orientation, update the slide effect
				if (Assets.orientationOk) {
					// when the board slides out completely
					if (ball.offset == Assets.screenWidth / 4) {
						// reset the board offset
						ball.offset = Assets.screenWidth / 2;
						if (Transition.target == 0) {
							ball.owner.menu.load();
						} else if (Transition.target == Assets.STATE_GAME) {
							ball.owner.game.load();
						}
						// reset the menu offset
						ball.offset = Assets.screenWidth - 20;
					}
					// when the menu slides out completely
					if (ball.offset == Assets.screenWidth - 20) {
						if (Transition.target == 0) {
							ball.owner.menu.open(Transition.selection);
						} else if (Transition.target == Assets.STATE_GAME) {
							ball.owner.game.start();
						}
						// reset the menu offset
						ball.offset = 10;
					}
				}
				ball.owner.menu.tick();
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
