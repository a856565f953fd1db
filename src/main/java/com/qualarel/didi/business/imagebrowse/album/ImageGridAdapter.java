/*
 * Backs the image grid: each cell shows one ImageItem's picture through the BitmapLoader instance,
 * plus a mark when the item is selected. Selection state lives in three places that
 * ImageItemClickListener keeps in step: the item's selected flag, selectedCount, and
 * selectedItems, which maps a one-based position to a path. Changes are reported through an
 * optional SelectionListener. Construction clears the loader cache and fixes a 160 by 160 target
 * size. Scrolling pauses loading, and the idle state resumes it.
 */
package com.qualarel.didi.business.imagebrowse.album;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.cache.BitmapLoader;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImageGridAdapter extends BaseAdapter implements
        OnScrollListener {

    Context context;
    List items;
    /**
     * Counts the items selected on this screen; the click listener adds it to the shared selection
     * size when checking the limit.
     */
    int selectedCount = 0;

    public static interface SelectionListener {
        public void onSelectionCountChanged(int count);
    }

    Handler handler;
    /**
     * Insertion order is kept, so submitSelection gets the paths in the order they were tapped.
     */
    Map selectedItems = new LinkedHashMap();// 下标从1开始
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    /**
     * May stay null, so every caller checks it before notifying.
     */
    SelectionListener selectionListener = null;
    private BitmapLoader imageLoader;
    BitmapCache bitmapCache;
    final String TAG = this.getClass().getSimpleName();

    public ImageGridAdapter(Context ctx, List items, Handler handler) {
        this.context = ctx;
        this.items = items;
        this.bitmapCache = new BitmapCache();
        this.handler = handler;
        imageLoader = BitmapLoader.getInstance();
		imageLoader.clearCache();
		imageLoader.setTargetSize(160, 160);
    }

    public void setSelectionListener(SelectionListener l) {
        this.selectionListener = l;
    }

    @Override
    public int getCount() {
        int count = 0;
        // A null item list counts as zero cells.
        if (items != null) {
            count = items.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {

        // Always null; the click listener reads items by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {

            holder = new ViewHolder();
            view = View.inflate(this.context, R.layout.item_image_grid, null);
            holder.imageView = (ImageView) view.findViewById(R.id.image);
            holder.selectedView = (ImageView) view.findViewById(R.id.isselected);
            holder.textView = (TextView) view.findViewById(R.id.item_image_grid_text);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ImageItem item = (ImageItem) items.get(position);
        holder.imageView.setTag(item.path);
        // Each bind shows the placeholder first, so a recycled cell does not keep the previous
        // picture while the new one loads.
        holder.imageView.setImageResource(R.drawable.image_browse_default_img);
        this.imageLoader.display(item.path, holder.imageView);

        // The mark is redrawn from item.selected on every bind, because a recycled cell may still
        // show another position's state.
        if (item.selected) {
            holder.selectedView.setImageResource(R.drawable.guolen);
            holder.textView.setBackgroundResource(R.drawable.shape_album_line);
        } else {
            holder.selectedView.setImageResource(-1);
            // Colour 0 is fully transparent, which removes the selection background.
            holder.textView.setBackgroundColor(0);
        }
        // A new listener is created on each bind so it captures this position, item and holder; it
        // replaces the listener left on a recycled view.
        holder.imageView.setOnClickListener(new ImageItemClickListener(this, position, item, holder));
        return view;
    }

    class ViewHolder {
        private ImageView imageView;
        ImageView selectedView;
        TextView textView;
    }

    BitmapCache.CacheCallback cacheCallback = new GridCacheListener(this);

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Touch scrolling and flinging both pause loading, and the idle state resumes it.
        switch (scrollState) {

            case OnScrollListener.SCROLL_STATE_FLING: {
                this.scrollState = OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
                this.imageLoader.pauseLoading();
                break;
            }
            case OnScrollListener.SCROLL_STATE_IDLE: {
                this.scrollState = OnScrollListener.SCROLL_STATE_IDLE;
                this.imageLoader.resumeLoading();
                break;
            }
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
                this.scrollState = OnScrollListener.SCROLL_STATE_FLING;
                this.imageLoader.pauseLoading();
                break;
            }

        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {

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
