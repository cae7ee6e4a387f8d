package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Stand-in for the ad service's banner: no ad network here, so there is never a banner and
 * the game shows its own More Fun art.
 */
public final class AdBanner {
	public static Image adImage;
}
