/*
 * Runs the download on the AsyncTask worker thread, passes whole percentages to the listener on
 * the UI thread and opens the installer in onPostExecute. Any IOException yields a null file, so
 * nothing is opened.
 */
package com.qualarel.didi.business.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an apk into dir under the url's last segment, reports the percentage done, then
 * opens the installer with it. A failed download shows a toast.
 */
public class ApkDownloadTask extends AsyncTask<Void, Integer, File> {

	public interface DownloadListener {
		void onProgress(String percent);
	}

	private final String url;
	private final String dir;
	final Context context;
	private final DownloadListener listener;

	public ApkDownloadTask(String url, String dir, Context context, DownloadListener listener) {
		this.url = url;
		this.dir = dir;
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected File doInBackground(Void... params) {
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// This is -1 when the server sends no length, and then no progress is published.
			int total = conn.getContentLength();
			new File(dir).mkdirs();
			// The file name is the part after the last '/', e.g. "a/b/app.apk" gives "app.apk".
			File file = new File(dir, url.substring(url.lastIndexOf("/") + 1));
			in = conn.getInputStream();
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int done = 0;
			int n;
			// After a cancel the loop stops and AsyncTask calls onCancelled instead of
			// onPostExecute, so a partial file is never opened.
			while ((n = in.read(buffer)) != -1 && !isCancelled()) {
				out.write(buffer, 0, n);
				done += n;
				if (total > 0) {
					// Long math avoids int overflow: 5,000,000 of 20,000,000 bytes gives 25.
					publishProgress((int) (done * 100L / total));
				}
			}
			out.close();
			in.close();
			conn.disconnect();
			return file;
		} catch (IOException e) {
			e.printStackTrace();
			// Posted to the main looper because this catch runs on the worker thread.
			new Handler(Looper.getMainLooper()).post(new DownloadFailToast(this));
			return null;
		} finally {
			// Closes whatever the try left open when an exception cut it short.
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException ignored) {
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		listener.onProgress(String.valueOf(values[0]));
	}

	@Override
	protected void onPostExecute(File file) {
		if (file != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			context.startActivity(intent);
		}
	}
}
