/*
 * Moves the pager to the page of the checked top tab. It then scrolls the tab strip so the checked
 * tab's left edge sits half a display width from the strip's visible left edge.
 */
package com.qualarel.didi.business.order;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.qualarel.didi.business.R;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
        final OrderServiceOrderFragment fragment;

        TabCheckedListener(OrderServiceOrderFragment indentFragment) {
            super();
            this.fragment = indentFragment;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
            case R.id.radio0:
                fragment.viewPager.setCurrentItem(0);
                break;
            case R.id.radio2:
                fragment.viewPager.setCurrentItem(1);
                break;
            case R.id.radio4:
                fragment.viewPager.setCurrentItem(2);
                break;
            case R.id.radio5:
                fragment.viewPager.setCurrentItem(3);
                break;
            // An unknown id leaves the page unchanged but still runs the scroll below.
            default:
                break;
            }
            //滚轮到中间
            int scrollX = fragment.scrollView.getScrollX();
            System.out.println("scrollX----->" + scrollX);
            int i =((RadioButton)fragment.rootView2.findViewById(checkedId)).getLeft();

            // x is the tab's left edge relative to the visible strip. For example, tab left 900,
            // scrollX 200 and tabOffset 360 give x = 700 and a scroll of 340 px.
            int x = i - scrollX;
            int moveDistance = x - fragment.tabOffset;    
            fragment.scrollView.smoothScrollBy(moveDistance, 0);
        }
    }
