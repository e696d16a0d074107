/*
 * Each startPlaying call builds a new MediaPlayer from the stored activity and raw id and starts
 * it, and the player is freed when its sound ends.
 */
package com.miritro.javafile;

import android.app.Activity;
import android.media.MediaPlayer;

/**
 * Plays a raw audio resource once.
 */
public class RingtonePlayer {

	private int ringtoneid;
	private Activity activity;

	public RingtonePlayer(int ringtoneid, Activity activity) {
		this.ringtoneid = ringtoneid;
		this.activity = activity;
	}

	public void startPlaying() {
		MediaPlayer mediaPlayer = MediaPlayer.create(activity, ringtoneid);
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// No reference to the player is kept, so releasing it here is the only cleanup
				// each player gets.
				mp.release();
			}
		});
		mediaPlayer.start();
	}
}
