package javax.microedition.media;

import java.io.InputStream;

/**
 * Stand-in for the phone's sound device (no machine here has a sound card): hands out players
 * that print what they play. Put before MicroEmulator's jar, it takes the place of its Manager.
 */
public final class Manager {
	public static Player createPlayer(InputStream stream, String type) throws java.io.IOException, MediaException {
		// Unlike MMAPI, stream and type go unchecked here.
		return new Player(type);
	}
}
