package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Stand-in for the ad service: serves no banner and shows no ad, it only prints what the game
 * asked for.
 */
public final class AdManager {
	public static Image adImage;

	// full screen ad, at each break
	public static void full() {
		System.out.println("ad: full screen");
	}

	// the MORE FUN page
	public static void moreFun() {
		System.out.println("ad: more fun");
	}
}
