package MyGame;

/**
 * <code>Transition</code> holds the slide between the menus and the game
 * that GameLoop carries out.
 */
public final class Transition {
	public AppContext owner;
	// slide position; 10 is the resting value
	public int offset = 10;
	// where the slide goes: 0 the menus, Assets.STATE_GAME the game
	public static int target;
	// the menu screen to open
	public static int selection;

	/**
	 * target and selection are static, shared by every Transition; only offset belongs to this
	 * object.
	 */
	public Transition(AppContext owner) {
		this.owner = owner;
	}
}
