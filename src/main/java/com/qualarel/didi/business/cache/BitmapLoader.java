/*
 * Loads images from local file paths into ImageViews with the same queue-and-handler flow as the
 * network loader. A memory-cache miss tags the view and queues it, and loadPending sends each
 * queued view to a thread pool as a BitmapTask. decodeBitmap tries memory, then a size-prefixed
 * file in the local cache directory, then decodes the file at the path itself and stores the
 * result in both caches. ImageSizeType, defined here, supplies the label that starts every cache
 * key. getInstance resets the load flag and target size on each call but keeps the chosen image
 * size.
 */
package com.qualarel.didi.business.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.qualarel.didi.business.BusinessApplication;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapLoader {
	private static BitmapLoader instance;
	private ImageSizeType imageSize = ImageSizeType.SMALL;
	private boolean loadEnabled = true;
	private String tag = "AsyncImageLoader";
	/**
	 * The most recent callback passed to displayWithListener; it serves onStart and cache hits,
	 * while queued loads take theirs from listeners.
	 */
	BitmapCallback listener = null;
	// each url's callback, so a load reports to the caller that asked for it; kept only until
	// the load is submitted, when its result handler takes it
	private Map listeners = new HashMap();
	public static class TargetSizeHolder {
		public static int width = 0;
		public static int height = 0;

		public static void reset() {
			width = 0;
			height = 0;
		}

	}

	private ExecutorService executor;
	private BitmapCache memoryCache;
	private DiskImageCache diskCache;
	// views waiting for a load, keyed by the view's hash code
	private Map pendingViews;

	private BitmapLoader(Context context) {

		executor = Executors.newCachedThreadPool();
		memoryCache = new BitmapCache(context);
		System.out.println("init memeCache oj = " + memoryCache.toString());
		// Type 0 makes every save and lookup use the LocalImgCache directory.
		diskCache = new DiskImageCache(0);
		pendingViews = new HashMap();
	}
	public void setImageSize(ImageSizeType size) {
		imageSize = size;
	}

	public static BitmapLoader getInstance() {
		if (instance == null) {
			instance = new BitmapLoader(BusinessApplication.getInstance());
		}
		instance.loadEnabled = true;
		TargetSizeHolder.reset();
		return instance;
	}

	public void pauseLoading() {
		this.loadEnabled = false;
	}

	public void resumeLoading() {
		this.loadEnabled = true;
		loadPending();
	}

	public void setTargetSize(int width, int height) {
		TargetSizeHolder.width = width;
		TargetSizeHolder.height = height;
	}

	public void clearCache() {
		TargetSizeHolder.reset();
	}

	public void display(String url, ImageView imageView) {
		if (url != null && !url.equals("")) {
			if (memoryCache == null)
				memoryCache = new BitmapCache(BusinessApplication.getInstance());

			Bitmap bitmap = memoryCache.getBitmap(imageSize.toString() + ":" + url);
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			} else {
				synchronized (pendingViews) {
					imageView.setTag(url);
					pendingViews.put(Integer.toString(imageView.hashCode()), imageView);
				}
				if (loadEnabled) {
					loadPending();
				}
			}
		}

	}
	public void displayWithListener(String url, ImageView imageView, BitmapCallback callback) {
		System.out.println("addTask() url=" + url);
		// onStart runs before the url check, so it fires even when the url is null or empty and
		// nothing is loaded.
		this.listener = callback;
		listener.onStart();
		if (url != null && !url.equals("")) {
			if (memoryCache == null)
				memoryCache = new BitmapCache(BusinessApplication.getInstance());
			Bitmap bitmap = memoryCache.getBitmap(imageSize.toString() + ":" + url);
			System.out.println("addTask() add url=" + imageSize.toString() + ":" + url);
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
				listener.onComplete(bitmap);
			} else {
				// Stored per url so that this load reports to this callback even if a later call
				// replaces the listener field.
				listeners.put(url, callback);
				synchronized (pendingViews) {
					imageView.setTag(url);
					pendingViews.put(Integer.toString(imageView.hashCode()), imageView);
				}
				if (loadEnabled) {
					loadPending();
				}
			}
		}

	}

	private void loadPending() {
		// Recreates the queue if it is null, so the lock below always has an object to hold.
		if (pendingViews == null) {
			pendingViews = new HashMap();

		}
		synchronized (pendingViews) {
			for (Object view : pendingViews.values()) {
				ImageView imageView = (ImageView) view;
				if (imageView != null && imageView.getTag() != null) {
					submitTask((String) imageView.getTag(), imageView);
				}
			}
			pendingViews.clear();
		}

	}

	private void submitTask(String url, ImageView imageView) {

		// Removing the callback while building the task hands it to exactly one result handler.
		executor.submit(new BitmapTask(new ImageResultHandler(url, imageView, (BitmapCallback) listeners.remove(url)), url));
	}

	// memory cache first, then the file cache, then the local file itself
	private synchronized Bitmap decodeBitmap(String url) {

		Bitmap bitmap = memoryCache.getBitmap(imageSize.toString() + ":" + url);
		System.out.println("getBitmap() url=" + url);
		if (bitmap == null) {

			// The size label is both the key prefix and the file-name prefix: for SMALL,
			// "small:/sdcard/x/y.jpg" becomes "smallxy.jpg.cach"; for BIG, whose label is empty,
			// it becomes "xy.jpg.cach".
			bitmap = diskCache.getCachedBitmap(0, imageSize.toString() + ":" + url, TargetSizeHolder.width, TargetSizeHolder.height, imageSize.toString());

			if (bitmap == null) {
				System.out.println("bitmap from fileCache is null = ");

				// Decodes scaled only when both target dimensions are set; otherwise the whole
				// file is decoded, and a missing file leaves the bitmap null.
				if (TargetSizeHolder.width != 0 && TargetSizeHolder.height != 0)
					bitmap = BitmapUtils.decodeFileScaled(url, TargetSizeHolder.width, TargetSizeHolder.height);
				else {
					try {
						bitmap = BitmapUtils.decodeFile(url);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}

				if (bitmap != null) {
					// Saved under the same prefixed name the lookup above builds, so a later
					// memory miss is served from the file cache.
					diskCache.saveWithPrefix(0, bitmap, imageSize.toString() + ":" + url, imageSize.toString());
					memoryCache.putBitmap(imageSize.toString() + ":" + url, bitmap);
				}
			} else
			{
				System.out.println("bitmap from fileCache not null = ");
				memoryCache.putBitmap(imageSize.toString() + ":" + url, bitmap);
				System.out.println("bitmap from mem=" + memoryCache.getBitmap(imageSize.toString() + ":" + url));
			}

		}
		return bitmap;
	}

	public enum ImageSizeType {
		/**
		 * BIG has an empty label, so its keys begin with ":" and its cache files carry no prefix.
		 */
		BIG(""), SMALL("small");
		String label;
		ImageSizeType(String label) {
			this.label = label;
		}

		@Override
		public String toString() {
			return label;
		}
	}

	private class ImageResultHandler extends Handler {
		String url;
		ImageView imageView;
		BitmapCallback callback;

		public ImageResultHandler(String url, ImageView view, BitmapCallback cb) {
			this.url = url;
			imageView = view;
			callback = cb;

		}

		@Override
		public void handleMessage(Message msg) {
			// The tag check drops results for views rebound to another url; a failed load leaves
			// the view's current image in place and only calls onFailure.
			if (imageView.getTag().equals(url)) {
				if (msg.obj != null) {
					Bitmap bitmap = (Bitmap) msg.obj;
					imageView.setImageBitmap(bitmap);
					if (callback != null)
						callback.onComplete(bitmap);
				} else if (callback != null) {
					callback.onFailure();
				}

			}
		}
	}

	private class BitmapTask implements Callable {
		private String url;
		private Handler handler;
		@Override
		public Object call() throws InterruptedException {

			return loadImage();
		}

		public BitmapTask(Handler handler, String url) {
			this.url = url;
			this.handler = handler;
		}

		public String loadImage() throws InterruptedException {
			// Sleeps 5 ms, then decodes on the pool thread and posts the result, which may be
			// null, to the handler.
			Thread.sleep(5);
			Message msg = new Message();

			msg.obj = decodeBitmap(url);

			handler.sendMessage(msg);

			return url;
		}

	}
}
