/*
 * Service whose thread waits 500 ms, then broadcasts "start_location_server" every 20 seconds
 * until onDestroy requests a stop or an exception ends the loop. The thread then stops the service
 * itself.
 */
package com.qualarel.didi.business;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class LocationService extends Service {
	private LocationPollThread pollThread;

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("wu", "LocationService_onCreate");
		pollThread = new LocationPollThread();
		pollThread.start();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (pollThread != null) {
			pollThread.requestStop();
			pollThread = null;
		}
	}

	private class LocationPollThread extends Thread {
		/**
		 * Volatile, so a stop requested from onDestroy on the main thread is seen by the loop.
		 */
		private volatile boolean stopRequested = false;

		public void requestStop() {
			stopRequested = true;
		}

		@Override
		public void run() {
			super.run();
			try {
				Thread.sleep(500);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			while (!stopRequested) {
				// The interned "location" literal is the lock, and it is held during the whole
				// 20-second sleep.
				synchronized ("location") {
					try {
						Intent intent = new Intent(
								"start_location_server");
						BusinessApplication.getInstance().sendBroadcast(intent);
						Log.i("location", "Thread.currentThread().getName()="
								+ Thread.currentThread().getName());
						Thread.sleep(1000 * 20);
					} catch (Exception e) {
						Log.i("location", "error:" + e.getMessage());
						Log.i("location", "error:" + e.toString());
						e.printStackTrace();
						// Any exception, including an interrupted sleep, ends polling.
						break;
					}
				}
			}
			Log.i("huan", "stopSelf");
			LocationService.this.stopSelf();
		}
	}
}
