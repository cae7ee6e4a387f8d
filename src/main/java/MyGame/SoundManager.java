/*
 * Wraps five MIDP media players, one MIDI music track and four WAV effects, each created once from
 * a jar resource and prefetched in the constructor. playSound maps an event code to a player and
 * starts it, and stopMusic stops only the music player. Media errors are swallowed, and each use
 * checks for a null player, so missing audio never interrupts the game.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

// Handles sound effects and music.
public final class SoundManager {
	
	private Player musicPlayer;
	private Player goodiePlayer;
	private Player enemyHitPlayer;
	private Player winPlayer;
	private Player loosePlayer;

	public SoundManager(midMain midlet) {
		try {
			// Each player reads its audio from a resource in the jar; if one creation throws, the
			// players after it stay null and are skipped wherever they are used.
			this.musicPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/music.mid"), "audio/x-midi");
			this.goodiePlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/goodie.wav"), "audio/wav");			
			this.enemyHitPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/enemyhit.wav"), "audio/wav");
			this.winPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/win.wav"), "audio/wav");
			this.loosePlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/loose.wav"), "audio/wav");
		} catch (IOException e) {
			
		} catch (MediaException e) {
			
		} catch (IllegalArgumentException e) {
			// a missing resource gives no stream
		}
		// Prefetching acquires each player's resources ahead of time so the first start has less
		// delay; a MediaException skips the rest of the prefetches in this block.
		try {
			if (this.musicPlayer != null)
				this.musicPlayer.prefetch();
			if (this.enemyHitPlayer != null)
				this.enemyHitPlayer.prefetch();
			if (this.goodiePlayer != null)
				this.goodiePlayer.prefetch();
			if (this.winPlayer != null)
				this.winPlayer.prefetch();
			if (this.loosePlayer != null)
				this.loosePlayer.prefetch();
		} catch (MediaException e) {
			
		}
		// A loop count of -1 repeats the music indefinitely until stopMusic is called.
		if (this.musicPlayer != null)
			this.musicPlayer.setLoopCount(-1);
	}
	
	// Play music and sound effects
	// 1 music, 2 goodie, 3 enemy hit, 4 win, 5 loose
	public final void playSound(int event)
	{
		// When Assets.musicEnabled is false, every event is ignored, effects included; toggling it
		// off does not stop music that is already playing.
		if(Assets.musicEnabled)
		{
			if(event==1)
			{
				try {
					if (musicPlayer != null)
						musicPlayer.start();
				} catch (MediaException e) {
					
				}
			}else if(event==3)
			{
				try {
					if (enemyHitPlayer != null)
						enemyHitPlayer.start();
				} catch (MediaException e) {
					
				}				
			}else if(event==2)
			{
				try {
					if (goodiePlayer != null)
						goodiePlayer.start();
				} catch (MediaException e) {
					
				}				
			}
			else if(event==4)
			{
				try {
					if (winPlayer != null)
						winPlayer.start();
				} catch (MediaException e) {
					
				}				
			}else if(event==5)
			{
				try {
					if (loosePlayer != null)
						loosePlayer.start();
				} catch (MediaException e) {
					
				}				
			}
		}
	}
	
	public final void stopMusic(int sound)
	{
		try {
			if (musicPlayer != null)
				musicPlayer.stop();
		} catch (MediaException e) {
			
		}
	}

}
