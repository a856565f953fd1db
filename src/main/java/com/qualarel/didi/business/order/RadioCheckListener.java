/*
 * Turns a check in the fragment's top radio group into a page change: radio0, radio1 and radio2
 * map to pages 0, 1 and 2. Any other id is ignored. The page change then checks the matching
 * buttons in both rows through DemandPageListener.
 */
package com.qualarel.didi.business.order;

import android.widget.RadioGroup;

import com.qualarel.didi.business.R;

class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
	final OrderDemandPagerFragment fragment;

	RadioCheckListener(OrderDemandPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int id) {
		switch (id) {
		case R.id.radio0:// 全部
			// 换页
			fragment.pager.setCurrentItem(0);
			break;
		case R.id.radio1:// 进行中
			// 换页
			fragment.pager.setCurrentItem(1);
			break;
		case R.id.radio2:// 已完成
			// 换页
			fragment.pager.setCurrentItem(2);
			break;
		}
		
	}

}
