package com.qualarel.didi.business.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * 做页面切换的数据绑定工作
 */
public class OrderPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    /**
     * Pages in position order. getItem casts each entry to Fragment, so the list must hold only
     * Fragments.
     */
    private ArrayList fragments;

    public OrderPagerAdapter(FragmentManager fm, ArrayList fragments) {
        super(fm);
        // Kept by reference, so changing the list changes the pages.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
