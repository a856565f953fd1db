/*
 * Keeps FragmentRadioGroup in step with its ViewPager. Each page selection checks the matching tab
 * and then forwards the position to every registered TabSelectedListener in list order. Scroll
 * callbacks are ignored.
 */
package com.qualarel.didi.business.view;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.Toast;

import com.qualarel.didi.business.BusinessApplication;

import java.util.Iterator;

class RadioPageChangeListener implements ViewPager.OnPageChangeListener {
    final FragmentRadioGroup group;

    RadioPageChangeListener(FragmentRadioGroup group) {

        this.group = group;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Log.i(group.TAG, "onPageSelected:" + position);
        group.checkTab(position);
        // Entering page 1 reports a pending error once. retryCount 1 shows
        // BusinessApplication.lastError as a toast, and retryCount 2 shows a network-timeout
        // toast. Both set retryCount to 3, so later visits show nothing.
        if (position == 1 && BusinessApplication.getInstance().retryCount == 1) {
            BusinessApplication.getInstance().retryCount = 3;
            group.tabText = BusinessApplication.getInstance().lastError;
            // lastError must not be null here, because equals is called on it; an empty string
            // shows no toast.
            if (!group.tabText.equals("")) {
                Toast.makeText(group.getContext(), group.tabText, 2000).show();
            }
        } else if (position == 1 && BusinessApplication.getInstance().retryCount == 2) {
            BusinessApplication.getInstance().retryCount = 3;
            Toast.makeText(group.getContext(), "网络超时，请检查网络", 2000).show();
        }
        Log.i(group.TAG, "changeListeners's size is :" + group.tabListeners.size());
        Iterator iterator = group.tabListeners.iterator();
        while (iterator.hasNext()) {
            FragmentRadioGroup.TabSelectedListener listener = (FragmentRadioGroup.TabSelectedListener) iterator.next();
            listener.onTabSelected(position);
        }
    }
}
