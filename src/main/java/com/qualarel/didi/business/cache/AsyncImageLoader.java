/*
 * Shows network images in ImageViews without blocking the caller. display looks up the memory
 * cache under the key "<size label>:<url>". On a miss it tags the view with the url and queues it
 * in pendingViews. When loading is enabled, loadPending hands each queued view to a thread pool as
 * a LoadTask. The task runs decodeBitmap, which tries memory, then the file cache, then an HTTP
 * download, and posts the bitmap to a LoadResultHandler. pauseLoading lets views pile up until
 * resumeLoading flushes them, and getInstance resets the load flag, target size and image size on
 * every call, so setters must follow it.
 */
package com.qualarel.didi.business.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.cache.BitmapLoader.ImageSizeType;
import com.qualarel.didi.business.debug.Logger;
import com.mellalix.xmpp.core.helper.XmppFileHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncImageLoader {
	private static AsyncImageLoader instance;
	private ImageSizeType imageSize = ImageSizeType.SMALL;
	private boolean loadEnabled = true;
	private String tag = "AsyncImageLoader";
	/**
	 * Callback per url, held from displayWithListener until submitTask removes it; if the same url
	 * is queued twice before submission, only the later callback is kept.
	 */
	HashMap listeners = new HashMap<String, BitmapCallback>();
	/**
	 * Decode bounds read by every load; they are static, so one setting applies to all loads, and
	 * a zero width or height makes the file cache decode at full size.
	 */
	public static class TargetSize {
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
	private Context context;

	private AsyncImageLoader(Context context) {
		this.context = context;
		Runtime.getRuntime().availableProcessors();
		// The pool has no thread limit, but decodeBitmap is synchronized on this loader, so
		// decodes still run one at a time.
		executor = Executors.newCachedThreadPool();
		memoryCache = new BitmapCache(context);
		// A non-zero type makes the file cache use its ImgCache directory rather than
		// LocalImgCache.
		diskCache = new DiskImageCache(1);
		pendingViews = new HashMap();
	}
	public void setImageSize(ImageSizeType size) {
		imageSize = size;
	}

	public static AsyncImageLoader getInstance() {
		if (instance == null) {
			instance = new AsyncImageLoader(BusinessApplication.getInstance());
		}
		// Reset on each call, even for an existing instance: a caller that paused loading or set a
		// size gets the defaults back after the next getInstance.
		instance.loadEnabled = true;
		TargetSize.reset();
		instance.imageSize = ImageSizeType.SMALL;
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
		TargetSize.width = width;
		TargetSize.height = height;
	}

	public void clearCache() {
		synchronized (pendingViews) {
			pendingViews.clear();
		}
		TargetSize.reset();
		listeners.clear();
	}

	public void display(String url, ImageView imageView) {
		// Both the empty string and the literal text "null" count as having no url, and nothing is
		// done for them.
		if (url != null && !url.equals("") && !url.equals("null") && imageView != null && !imageView.equals("") && !imageView.equals("null")) {
			Bitmap bitmap = memoryCache.getBitmap(imageSize.toString() + ":" + url);
			if (bitmap != null) {

				Logger.debug("AsyncImage", "AsyncImage url business:2" + url);
				imageView.setImageBitmap(bitmap);
			} else {
				synchronized (pendingViews) {
					Logger.debug("AsyncImage", "AsyncImage url business:" + url);
					// The tag records which url the view currently wants; the result handler drops
					// a result whose url no longer matches, so a reused view does not show an
					// older image.
					imageView.setTag(url);
					// Keyed by hash code, so queuing the same view again replaces its earlier
					// entry and only its newest url is loaded.
					pendingViews.put(Integer.toString(imageView.hashCode()), imageView);
				}
				if (loadEnabled) {
					loadPending();
				}
			}
		}

	}
	public void displayWithListener(String url, ImageView imageView, BitmapCallback listener) {
		if (url != null && !url.equals("") && !url.equals("null") && imageView != null && !imageView.equals("") && !imageView.equals("null")) {
			// onStart fires before the cache lookup, and on a hit onComplete follows synchronously
			// on this thread.
			listener.onStart();
			Bitmap bitmap = memoryCache.getBitmap(imageSize.toString() + ":" + url);
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
				listener.onComplete(bitmap);
			} else {
				// Kept only until the load is submitted; the result handler holds it from then on.
				listeners.put(url, listener);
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
		synchronized (pendingViews) {
			// Submits every queued view whose tag is set, then empties the queue; holding the lock
			// keeps display from adding views during the iteration.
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
		executor.submit(new LoadTask(new LoadResultHandler(url, imageView, (BitmapCallback) listeners.remove(url)), url));
	}

	// memory cache first, then the file cache, then the network
	private synchronized Bitmap decodeBitmap(String url) {

		// Checks memory again because another task for the same url may have filled it while this
		// one waited for the lock.
		Bitmap bitmap = memoryCache.getBitmap(imageSize.toString() + ":" + url);
		Log.d("loader", "loader image from memcache==" + bitmap);

		if (bitmap == null) {
			Log.d("loader", "loader image size==" + TargetSize.width + "  " + TargetSize.height);
			bitmap = diskCache.getCachedBitmap(1, imageSize.toString() + ":" + url, TargetSize.width, TargetSize.height, null);

			if (bitmap == null) {

				Bitmap downloaded = HttpBitmapDownloader.download(url);
				Log.d("loader", "loader image from network==" + downloaded);

				if (downloaded != null) {
					// Without an SD card the download is only scaled and kept in memory; with one
					// it is written to the file cache and read back scaled, falling back to the
					// full download if that read fails.
					if (!XmppFileHelper.ExistSDCard()) {
						bitmap = BitmapUtils.scaleBitmap(downloaded, TargetSize.width, TargetSize.height);
						Log.d("loader", "!XmppFileHelper.ExistSDCard()==" + bitmap);
					} else {
						diskCache.save(1, downloaded, imageSize.toString() + ":" + url);
						bitmap = diskCache.getCachedBitmap(1, imageSize.toString() + ":" + url, TargetSize.width, TargetSize.height, null);
						Log.d("loader", "创建缓存文件==" + bitmap);

						if (bitmap == null) {
							Log.d("loader", "result == null==" + downloaded);
							bitmap = downloaded;
						}
					}
					memoryCache.putBitmap(imageSize.toString() + ":" + url, bitmap);
				}
			} else {

				Log.d("loader", "loader image from filecache==" + bitmap);
				memoryCache.putBitmap(imageSize.toString() + ":" + url, bitmap);
			}

		}
		return bitmap;
	}

	private class LoadResultHandler extends Handler {
		String url;
		ImageView imageView;
		BitmapCallback listener;

		public LoadResultHandler(String url, ImageView view, BitmapCallback cb) {
			this.url = url;
			imageView = view;
			listener = cb;
		}

		@Override
		public void handleMessage(Message msg) {

			// Runs on the Looper of the thread that created this handler in submitTask; the tag
			// check discards results for views now showing another url.
			if (imageView.getTag().equals(url)) {
				if (msg.obj != null) {
					Bitmap bitmap = (Bitmap) msg.obj;
					imageView.setImageBitmap(bitmap);
					if (listener != null) {

						listener.onComplete(bitmap);
					}
				} else {
					// The launcher icon is decoded once and reused as the failure image for every
					// view.
					if (defaultBitmap == null)
						defaultBitmap = BitmapUtils.decodeResource(context, R.drawable.ic_launcher);
					imageView.setImageBitmap(defaultBitmap);
					if (listener != null) {
						listener.onFailure();
					}
				}
			}
		}
	}

	private Bitmap defaultBitmap;

	private class LoadTask implements Callable {
		private String url;
		private Handler handler;
		@Override
		public Object call() throws InterruptedException {

			return loadImage();
		}

		public LoadTask(Handler handler, String url) {
			this.url = url;
			this.handler = handler;
		}

		public String loadImage() throws InterruptedException {
			// Sleeps 5 ms before decoding; an interrupt here ends the task before any message is
			// sent.
			Thread.sleep(5);
			Message msg = new Message();
			// obj is null when every source failed, which the handler treats as a failure.
			msg.obj = decodeBitmap(url);
			handler.sendMessage(msg);
			return url;
		}

	}

}
