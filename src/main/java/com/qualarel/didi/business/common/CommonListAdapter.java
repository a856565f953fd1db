/*
 * Base adapter over a plain List. getView gets a ViewHolder, either recovered from a recycled row
 * or newly inflated from layoutId, then calls the subclass's bindView with that holder and the
 * row's item, and returns the holder's root view. Subclasses only implement bindView.
 */
package com.qualarel.didi.business.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 能用于ListView、ListFragment中简单的adapter，避免重复写Hodler，解决了其优化问题
 */
public abstract class CommonListAdapter extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * The list is kept by reference, so changes the caller makes to it show once
     * notifyDataSetChanged is called.
     */
    protected List items;
    protected final int layoutId;

    public CommonListAdapter(Context cxt, List data, int dataLayoutId) {
        this.context = cxt;
        this.inflater = LayoutInflater.from(context);
        this.items = data;
        this.layoutId = dataLayoutId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids do not follow items when the list is reordered or
        // changed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder must be obtained before bindView, because bindView writes into the holder's
        // cached child views.
        ViewHolder hodler = obtainHolder(position, convertView, parent);
        bindView(hodler, getItem(position));
        return hodler.getRootView();
    }


    private ViewHolder obtainHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.get(context, convertView, parent, layoutId, position);
    }

    public abstract void bindView(ViewHolder holder, Object obj);

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
