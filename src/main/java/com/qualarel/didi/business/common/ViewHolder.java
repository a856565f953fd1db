/*
 * Per-row holder for list adapters. get either inflates the layout into a new holder that tags the
 * root view with itself, or recovers the holder from a recycled view's tag and updates its
 * position. findView caches child views by id, and each setter looks up its child through findView
 * and returns the holder so calls can be chained.
 */
package com.qualarel.didi.business.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.WeakHashMap;

/**
 * 封装一个通用的Hodler，替代原来的对象
 */
public class ViewHolder {

    private int position;
    private Context context;
    /**
     * Keys are boxed resource ids. Under weak keys, an entry can be cleared once its key is
     * collected, and findView then just looks the view up again.
     */
    private final WeakHashMap views;
    private View itemView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        this.context = context;
        this.views = new WeakHashMap();
        // Inflating with attachToRoot false applies the parent's layout params without adding the
        // view to the parent.
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get recovers this holder; a recycled view whose tag is not a ViewHolder
        // makes the cast in get throw.
        itemView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // 采用LayoutInflater.from(context).inflate(layoutId, parent, false)来布局
        /**
         * 关于ListView优化时，必会采用ViewHolder来保存View的对象，防止不必要的findViewById或者是inflate,因为两者
         * 都是非常消耗资源的，当我们第一次加载布局文件时，会将所有声明的View都添加到ViewHolder中，这样加载过程无需执行所有的findViewById()或者是inflate().
         */
        ViewHolder holder;
        // A null convertView means no recycled row exists, so a new holder is inflated with the
        // given position.
        if (convertView == null) {
            holder = new ViewHolder(context, parent, layoutId, position);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // A recycled holder keeps its cached child views, but its position must be refreshed
            // to the row now being shown.
            holder.position = position;
        }
        return holder;
    }


    public View getRootView() {
        return itemView;
    }

    public View findView(int id) {
        View view = (View) views.get(id);
        // A null from findViewById is stored too, but the next lookup returns null again and
        // retries.
        if (view == null) {
            // itemView.findViewById(id) 表示在Item(某个子视图)View中查询Id
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    /**
     * 设置对应TextView的文本
     */
    public ViewHolder setText(int id, CharSequence text) {
        ((TextView) findView(id)).setText(text);
        // Returning the holder allows chained calls, such as setText(a, x).setVisibility(b,
        // View.GONE).
        return this;
    }

    public ViewHolder setTextAndColor(int id, CharSequence text, int textColor) {
        TextView textView = (TextView) findView(id);
        textView.setText(text);
        textView.setTextColor(textColor);
        return this;
    }

    /**
     * 设置对应ImageView的图片
     */
    public ViewHolder setImageResource(int id, int srcId) {
        ((ImageView) findView(id)).setImageResource(srcId);
        return this;
    }

    /**
     * This is the position from the latest get call, not the one the holder was created with.
     */
    public int getPosition() {
        return position;
    }

    /**
     * @param listener 这个id可以是ListView或者是其他，并添加点击事件
     */
    public ViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        findView(id).setOnClickListener(listener);
        return this;
    }

    /**
     * @param visibility 显示View在View中的方式是否占位
     */
    public ViewHolder setVisibility(int id, int visibility) {
        findView(id).setVisibility(visibility);
        return this;
    }

    /**
     * @param adapter 对ListView或者是其它带Listener填充适配器
     */
    public ViewHolder setAdapter(int id, Adapter adapter) {
        ((AbsListView) findView(id)).setAdapter((ListAdapter) adapter);
        // The casts above require the id to name an AbsListView and the adapter to be a
        // ListAdapter; otherwise ClassCastException is thrown.
        return this;
    }

}
