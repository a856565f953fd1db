package com.mellalix.xmpp.core.helper;

import android.media.MediaRecorder;

import java.io.IOException;

/**
 * Records a voice message from the microphone to an AMR file.
 */
public class XmppSoundRecorderHelper {

	private MediaRecorder recorder;

	public void start(String path) {
		if (recorder != null) {
			return;
		}
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(path);
		try {
			recorder.prepare();
			recorder.start();
		} catch (IOException e) {
			e.printStackTrace();
			recorder.release();
			recorder = null;
		}
	}

	public void stop() {
		if (recorder != null) {
			try {
				recorder.stop();
			} finally {
				recorder.release();
				recorder = null;
			}
		}
	}

	/**
	 * The largest amplitude since the last call; 0 when not recording.
	 */
	public double getAmplitude() {
		MediaRecorder current = recorder;
		return current == null ? 0 : current.getMaxAmplitude();
	}
}
