/*
 * Feeds the album folder grid. Each cell shows a folder's name, its image count and the first
 * image in its list, loaded through the BitmapLoader instance. Construction clears that loader's
 * cache and fixes a 160 by 160 target size. Scroll state changes pause loading while the grid
 * moves and resume it once the grid is idle. release drops the adapter's loader reference, so it
 * belongs in teardown, after the grid needs no more views.
 */
package com.qualarel.didi.business.imagebrowse.album;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.cache.BitmapLoader;

import java.util.List;

public class BucketAdapter extends BaseAdapter implements OnScrollListener {

	Context context;
	List buckets;
	private int scrollState;
	final String TAG = getClass().getSimpleName();
	BitmapCache bitmapCache;
	private BitmapLoader imageLoader;

	public BucketAdapter(Context ctx, List buckets) {
		this.context = ctx;
		this.buckets = buckets;
		bitmapCache = new BitmapCache();
		imageLoader = BitmapLoader.getInstance();
		imageLoader.clearCache();
		imageLoader.setTargetSize(160, 160);
	}

	@Override
	public int getCount() {
		// A null folder list counts as zero cells instead of throwing.
		int count = 0;
		if (buckets != null) {
			count = buckets.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {

		// Returns null for every position, so code that needs a folder reads buckets directly, as
		// BucketClickListener does.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// Child views are looked up only when a cell is first inflated; a recycled cell reuses the
		// holder stored in its tag.
		if (view == null) {

			holder = new ViewHolder();
			view = View.inflate(this.context, R.layout.item_image_bucket, null);
			holder.imageView = (ImageView) view.findViewById(R.id.image);
			holder.selectedView = (ImageView) view.findViewById(R.id.isselected);
			holder.nameView = (TextView) view.findViewById(R.id.name);
			holder.countView = (TextView) view.findViewById(R.id.count);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		AlbumBucket bucket = (AlbumBucket) buckets.get(position);

		// Concatenating with an empty string turns the int into text, so setText gets a string and
		// does not treat the count as a resource id.
		holder.countView.setText(bucket.count + "");
		holder.nameView.setText(bucket.name);
		// The selection mark is hidden on every folder cell.
		holder.selectedView.setVisibility(View.GONE);
		// Only the first image in the list is used as the cover. After LoadBucketsTask reverses
		// each list, that is the last row the media query returned for the folder.
		if (bucket.images != null && bucket.images.size() > 0) {
			String thumbPath = ((ImageItem) bucket.images.get(0)).thumbPath;
			String path = ((ImageItem) bucket.images.get(0)).path;
			holder.imageView.setTag(path);
			imageLoader.display(path, holder.imageView);
		} else {

			// Clears any picture left on a recycled cell when the folder has no images.
			holder.imageView.setImageBitmap(null);
		}
		return view;
	}

	class ViewHolder {
		private ImageView imageView;
		private ImageView selectedView;
		private TextView nameView;
		private TextView countView;
	}

	BitmapCache.CacheCallback cacheCallback = new BucketCacheListener(this);

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Touch scrolling and flinging both pause loading, and the idle state resumes it.
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_FLING: {
			this.scrollState = OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
			imageLoader.pauseLoading();
			break;
		}
		case OnScrollListener.SCROLL_STATE_IDLE: {
			this.scrollState = OnScrollListener.SCROLL_STATE_IDLE;
			imageLoader.resumeLoading();
			break;
		}
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
			this.scrollState = OnScrollListener.SCROLL_STATE_FLING;
			imageLoader.pauseLoading();
			break;
		}
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	/**
	 * Only this adapter's reference is dropped; the loader object itself is not touched here.
	 */
	public void release() {
		if (imageLoader != null) {
			imageLoader = null;
		}
	}
}
