package javax.microedition.media;

/**
 * Stand-in for a player of the phone's sound device: start and stop print one line with the
 * content type. A sound that loops plays until it is stopped; any other ends at once.
 */
public class Player {
	private String type;
	private int loopCount = 1;
	private boolean playing = false;

	Player(String type) {
		this.type = type;
	}

	public void prefetch() throws MediaException { }

	public void setLoopCount(int count) {
		// Accepts 0; MMAPI throws IllegalArgumentException.
		loopCount = count;
	}

	public void start() throws MediaException {
		if (!playing) {
			System.out.println("sound: play " + type);
		}
		playing = loopCount == -1;
	}

	public void stop() throws MediaException {
		if (playing) {
			System.out.println("sound: stop " + type);
		}
		playing = false;
	}
}
