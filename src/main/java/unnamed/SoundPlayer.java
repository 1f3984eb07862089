/*
 * Wraps MIDP media Players built from in-memory sound data and hands back small integer ids that
 * index its two arrays. One sound plays at a time: startPlayer stops the current one first. The
 * listener clears the current id when a MIDI sound ends, since only MIDI players register it.
 */
package unnamed;

import java.io.ByteArrayInputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public final class SoundPlayer implements PlayerListener {
	private Player[] players = new Player[16];

	private byte[] playerTypes = new byte[16];

	private int playerCount = 0;

	private int currentPlayer = -1;

	public SoundPlayer() {
		playerCount = 0;
	}

	public final int createPlayer(byte[] soundData, int soundType) {
		Player player = null;

		ByteArrayInputStream input = new ByteArrayInputStream(soundData);
		try {
			// The count goes up before creation, so ids start at 1, slot 0 stays empty, and an id
			// is used up even if creation fails.
			playerCount++;
			
			switch (soundType) {
			case 0: 
				player = Manager.createPlayer(input, "audio/midi");
				player.addPlayerListener(this);
				players[playerCount] = player;
				playerTypes[playerCount] = 0;
				break;
			case 1: 
				player = Manager.createPlayer(input, "audio/amr");
				players[playerCount] = player;
				playerTypes[playerCount] = 1;
				break;
			case 2: 
				player = Manager.createPlayer(input, "audio/mp3");
				players[playerCount] = player;
				playerTypes[playerCount] = 2; break; 
			}
			return playerCount;
		} catch (Exception exception) {}
		return -1;
	}

	public final void startPlayer(int num) {
		if (num <= playerCount) {
			// With no current player this call does nothing, because stopPlayer checks
			// currentPlayer.
			stopPlayer(currentPlayer);
			try {
				switch (playerTypes[num]) {
				case 0: 
				case 1: 
				case 2: 
					players[num].prefetch();
					players[num].realize();
					players[num].start();
					currentPlayer = num;
					break;
				}return;
			} catch (Exception r) {
			}
		}
	}

	public final void stopPlayer(int num) {
		if ((num <= playerCount) && (currentPlayer != -1)) {
			try {
				switch (playerTypes[num]) {
				case 0: 
				case 1: 
				case 2: 
					players[num].stop();
					players[num].deallocate();
					currentPlayer = -1;
					break;
				}
			} catch (Exception r) {
			}
		}
	}

	public final boolean isPlaying(int num) {
		try {
			// A missing player or bad id throws, which is reported as not playing.
			if (players[num].getState() != Player.STARTED) return false;
		} catch (Exception r) {
			return false;
		}
		return true;
	}

	public final void playerUpdate(Player player, String event, Object eventData) {
		// Only players with this listener, the MIDI ones, reach here.
		if (event.compareTo(END_OF_MEDIA) == 0) {
			try {
				player.stop();
			} catch (Exception r) {
			}
			currentPlayer = -1;
		}
	}
}
