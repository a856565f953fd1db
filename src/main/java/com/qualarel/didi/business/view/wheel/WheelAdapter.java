package com.qualarel.didi.business.view.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter interface
 * <p/>
 * 滚轮UI适配器接口
 */
public interface WheelAdapter {
    /**
     * Gets items count
     *
     * @return the count of wheel items          滚轮项目数
     */
    int getCount();

    /**
     * Gets a wheel item by index.
     *
     * @param index           the item index                  滚轮项目索引
     * @param convertView     the old view to reuse if possible   重用View(可能)
     * @param parent          the parent view     父亲视图
     * @return the wheel item View
     */
    View getView(int index, View convertView, ViewGroup parent);

    /**
     * Gets the empty item view.
     *
     * @param convertView     the old view to reuse if possible
     * @param parent          the parent view
     * @return the empty item View
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Register an observer.
     *
     * @param observer the observer to register      注册一个观察者
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     *
     * @param observer the observer to unregister    释放注册的观察者
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
