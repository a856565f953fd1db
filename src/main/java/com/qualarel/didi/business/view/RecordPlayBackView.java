package com.qualarel.didi.business.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Plays one voice recording (a local path or a url): a sound icon that cycles through its frames
 * while playing, and a text that shows the length and then the play position.
 */
public class RecordPlayBackView extends LinearLayout {
	// One animation frame and one position update every this many ms.
	private static final int FRAME_INTERVAL = 300;

	MediaPlayer mediaPlayer;
	String audioPath;
	// Set once the player is prepared (or has completed), so start() may be called.
	boolean playable = false;
	boolean preparing = false;
	TextView timeText;
	private ImageView soundImage;
	private Drawable[] soundDrawables;
	private int frameIndex;
	private Handler handler = new PlayBackHandler(this);
	private ProgressTask progressTask = new ProgressTask();

	public RecordPlayBackView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		soundImage = new ImageView(context);
		addView(soundImage);
		timeText = new TextView(context);
		timeText.setPadding(10, 0, 0, 0);
		addView(timeText);
	}

	/**
	 * Frame 0 is shown while stopped; playing cycles through all of them.
	 */
	public void setSoundDrawables(Drawable[] drawables) {
		soundDrawables = drawables;
		soundImage.setImageDrawable(drawables[0]);
	}

	public void setColor(int color) {
		timeText.setTextColor(color);
	}

	/**
	 * Prepares the recording in the background; the length is shown once it is ready.
	 */
	public void setVoicePath(String path) {
		audioPath = path;
		prepare(false);
	}

	public boolean isPlaying() {
		return mediaPlayer != null && mediaPlayer.isPlaying();
	}

	public void play() {
		if (playable) {
			mediaPlayer.start();
			startProgressUpdate();
		} else if (!preparing) {
			prepare(true);
		}
	}

	/**
	 * Keeps the position, so play() goes on from there; the animation stops with the player.
	 */
	public void pause() {
		if (isPlaying()) {
			mediaPlayer.pause();
		}
	}

	/**
	 * MediaPlayer.stop needs a new prepare before the next start, so playable is cleared.
	 */
	public void stop() {
		if (isPlaying()) {
			mediaPlayer.stop();
		}
		playable = false;
		onPlayStopped();
	}

	public void release() {
		removeCallbacks(progressTask);
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		playable = false;
		preparing = false;
	}

	private void prepare(boolean autoPlay) {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnCompletionListener(new PlayBackCompletionListener(this));
			mediaPlayer.setOnErrorListener(new PlayBackErrorListener(this));
		}
		playable = false;
		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(audioPath);
			mediaPlayer.setOnPreparedListener(new PlayBackPreparedListener(this, autoPlay));
			preparing = true;
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			preparing = false;
		}
	}

	/**
	 * Length of the prepared recording at path, in ms.
	 */
	int getAudioDuration(String path) {
		return mediaPlayer.getDuration();
	}

	int getPlayPosition() {
		return mediaPlayer.getCurrentPosition();
	}

	/**
	 * Whole seconds followed by a double quote, e.g. 4500 ms gives 5".
	 */
	String formatTime(int millis) {
		return String.format("%d\"", Math.round(millis / 1000.0f));
	}

	void startProgressUpdate() {
		frameIndex = 0;
		removeCallbacks(progressTask);
		post(progressTask);
	}

	/**
	 * Ends the animation and shows the whole length again.
	 */
	void onPlayStopped() {
		removeCallbacks(progressTask);
		if (soundDrawables != null) {
			soundImage.setImageDrawable(soundDrawables[0]);
		}
		if (playable) {
			timeText.setText(formatTime(getAudioDuration(audioPath)));
		}
	}

	/**
	 * While the player runs: next frame, position update, and again after FRAME_INTERVAL.
	 */
	private class ProgressTask implements Runnable {
		@Override
		public void run() {
			if (!isPlaying()) {
				return;
			}
			if (soundDrawables != null) {
				frameIndex = (frameIndex + 1) % soundDrawables.length;
				soundImage.setImageDrawable(soundDrawables[frameIndex]);
			}
			handler.sendEmptyMessage(0);
			postDelayed(this, FRAME_INTERVAL);
		}
	}
}
