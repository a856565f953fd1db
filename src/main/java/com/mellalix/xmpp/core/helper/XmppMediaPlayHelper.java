package com.mellalix.xmpp.core.helper;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one voice message (a file path or URL) at a time and tells the listener, with the tag given
 * alongside it, when playing starts, stops, ends or fails.
 */
public class XmppMediaPlayHelper implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener {

	public interface MediaPlayerListener {

		void onMediaPlayStart(Object tag);

		void onMediaPlayError(Object tag);

		void onMediaPlayStop(Object tag);

		void onMediaPlayEnd(Object tag);
	}

	private MediaPlayer player;

	private MediaPlayerListener listener;

	private Object tag;

	/**
	 * Replaces the listener and tag of the previous one.
	 */
	public void addMediaPlayerListener(MediaPlayerListener listener, Object tag) {
		this.listener = listener;
		this.tag = tag;
	}

	public void start(String path) {
		stop();
		player = new MediaPlayer();
		player.setOnPreparedListener(this);
		player.setOnCompletionListener(this);
		player.setOnErrorListener(this);
		try {
			player.setDataSource(path);
			player.prepareAsync();
		} catch (IOException e) {
			e.printStackTrace();
			release();
			if (listener != null) {
				listener.onMediaPlayError(tag);
			}
		}
	}

	public boolean isPlaying() {
		return player != null && player.isPlaying();
	}

	/**
	 * Stops what is playing or preparing (release ends either); the listener hears of it only when
	 * something was.
	 */
	public void stop() {
		if (player != null) {
			release();
			if (listener != null) {
				listener.onMediaPlayStop(tag);
			}
		}
	}

	private void release() {
		player.release();
		player = null;
	}

	public void onPrepared(MediaPlayer mp) {
		mp.start();
		if (listener != null) {
			listener.onMediaPlayStart(tag);
		}
	}

	public void onCompletion(MediaPlayer mp) {
		release();
		if (listener != null) {
			listener.onMediaPlayEnd(tag);
		}
	}

	public boolean onError(MediaPlayer mp, int what, int extra) {
		release();
		if (listener != null) {
			listener.onMediaPlayError(tag);
		}
		return true;
	}
}
