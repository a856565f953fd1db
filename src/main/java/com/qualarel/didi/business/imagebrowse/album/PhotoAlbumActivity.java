/*
 * Lists the device's image folders and passes the chosen images back to its caller. initViews
 * starts a spinner and a background thread running LoadBucketsTask, which fills buckets and then
 * calls bindBuckets on the main looper to attach the folder adapter. Tapping a folder opens
 * ImageGridActivity with request code 11. When that screen returns RESULT_OK with a path list, the
 * list is copied into this screen's result and the screen finishes. onDestroy empties the folder
 * lists, recycles the placeholder bitmap and clears image caches.
 */
package com.qualarel.didi.business.imagebrowse.album;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.debug.Logger;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumActivity extends BaseActivity {

	GridView gridView;
	BucketAdapter adapter;
	ImageAlbumManager albumManager;
	List buckets;
	Intent requestIntent;
	Intent resultIntent;
	private Thread loadingThread;
	Runnable loadRunnable = new LoadBucketsTask(this);

	/**
	 * Static; the loader thread decodes it and onDestroy recycles it.
	 */
	public static Bitmap placeholderBitmap;

	LinearLayout loadingLayout;
	ImageView loadingImage;

	@Override
	public void initData() {

	}

	@Override
	public void initViews() {
		albumManager = ImageAlbumManager.getInstance();
		albumManager.init(this);

		setContentView(R.layout.activity_image_bucket);
		loadingImage = (ImageView) findViewById(R.id.loadingImage);

		gridView = (GridView) findViewById(R.id.gridview);
		loadingLayout = (LinearLayout) findViewById(R.id.loading_linear);
		loadingThread = new Thread(loadRunnable);

		Animation loadAnimation = AnimationUtils.loadAnimation(this,
				R.anim.dialog_loading_animation);
		Log.i("cc", (loadingImage == null)+"   "+(loadAnimation == null));
		loadingImage.startAnimation(loadAnimation);
		loadingThread.start();

		// BucketClickListener reads pic_number from this intent.
		requestIntent = getIntent();

		gridView.setOnItemClickListener(new BucketClickListener(this));
		
		TitleBarUtil.buildTitle(this, "");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
			if (data.getStringArrayListExtra("") != null) {
				ArrayList arrayList = data.getStringArrayListExtra("");
				Logger.debug("PhotoAlbumActivity", "intent=" + resultIntent);
				// resultIntent normally holds the intent sent to the grid screen by
				// BucketClickListener; a new one is created only when it is null.
				if (resultIntent == null) {
					resultIntent = new Intent(this, ImageGridActivity.class);
				}
				resultIntent.putExtra("",
						arrayList);
				setResult(Activity.RESULT_OK, resultIntent);
				finish();
				// finish only schedules closing, so this still runs and leaves the shared
				// selection empty for the next session.
				ImageSelection.selectedImages.clear();
			}
		

		}
	}

	@Override
	public void initListeners() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (buckets != null) {
			for (int i = 0; i < buckets.size(); i++) {
				((AlbumBucket) buckets.get(i)).images.clear();
			}
			buckets.clear();
		}
		// The isRecycled check prevents a second recycle, and nulling the static field drops the
		// reference before the next screen instance.
		if (placeholderBitmap != null && !placeholderBitmap.isRecycled()) {
			placeholderBitmap.recycle();
			placeholderBitmap = null;
		}
		if (adapter != null) {
			adapter.release();
		}
		AsyncImageLoader.getInstance().clearCache();
		System.gc();
	};

	final void bindBuckets() {

		// Skips binding when no folder list has been assigned.
		if (buckets != null) {
			adapter = new BucketAdapter(this, buckets);
			gridView.setAdapter(adapter);
			gridView.setOnScrollListener(adapter);
		}
	}
}
