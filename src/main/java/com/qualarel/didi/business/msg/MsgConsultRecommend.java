/*
 * Two-tab screen for recommending either a package or a commodity. A ViewPager holds two
 * PackageListFragment pages, and a RadioGroup mirrors the pager. Tapping a radio button moves the
 * pager, and swiping the pager checks the matching button. Both paths also show the underline
 * under the active tab and hide the other one. The fragments list must be filled before the
 * adapter is set, because the adapter reads it for its page count and pages.
 */
package com.qualarel.didi.business.msg;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;

import java.util.ArrayList;

/**
 * 推荐我的套餐或商品
 *
 */
public class MsgConsultRecommend extends BaseActivity {
	private RadioGroup tabGroup;	//切换
	private ViewPager viewPager;
	private View packageLine,commodityLine;//线
	private PackageListFragment packageFragment,commodityFragment;//套餐和商品
	/**
	 * Index 0 is the package page and index 1 is the commodity page; both tab handlers rely on
	 * this order.
	 */
	private ArrayList fragments = new ArrayList<>();// Fragment
	
	@Override
	public void initViews() {
		this.setContentView(R.layout.activity_xmpp_consult_recommend);
		TitleBarUtil.buildTitle(this, "推荐我的");
		viewPager = (ViewPager) this.findViewById(R.id.vp_consult_recommend_list);
		tabGroup = (RadioGroup) this.findViewById(R.id.rg_consult_recomment_group);
		packageLine = this.findViewById(R.id.v_line_first);
		commodityLine = this.findViewById(R.id.v_line_sercond);
		// Created here but added to the pager list only in initData.
		packageFragment = new PackageListFragment(1,this);
		commodityFragment = new PackageListFragment(3,MsgConsultRecommend.this);
	}

	@Override
	public void initData() {
		fragments.add(packageFragment);
		fragments.add(commodityFragment);
		viewPager.setAdapter(new RecommendPagerAdapter(MsgConsultRecommend.this.getSupportFragmentManager()));
		tabGroup.setOnCheckedChangeListener(new TabCheckedListener());
		// The checked listener is already attached, so this check moves the pager to page 0; the
		// next two lines set the same underline state directly.
		tabGroup.check(R.id.rb_consult_recommend_package);
		packageLine.setVisibility(View.VISIBLE);
		commodityLine.setVisibility(View.INVISIBLE);
		// Attached after the initial check.
		viewPager.setOnPageChangeListener(new TabPageChangeListener());
		viewPager.setOffscreenPageLimit(0);
	}

	@Override
	public void initListeners() {
		
	}
	
	/**
	 * 页面切换
	 */
	private class TabCheckedListener implements RadioGroup.OnCheckedChangeListener{

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// When onPageSelected calls check, this handler runs and calls setCurrentItem on the
			// page already shown. That reports no new selection, so the two listeners do not loop.
			switch (checkedId) {
			case R.id.rb_consult_recommend_package:
				viewPager.setCurrentItem(0);
				packageLine.setVisibility(View.VISIBLE);
				commodityLine.setVisibility(View.INVISIBLE);
				break;
			case R.id.rb_consult_recommend_commodity:
				viewPager.setCurrentItem(1);
				packageLine.setVisibility(View.INVISIBLE);
				commodityLine.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	}
	
	
	
	 /**
	  * ViewPager适配器
	  */
    private class RecommendPagerAdapter extends android.support.v4.app.FragmentPagerAdapter{
	        public RecommendPagerAdapter(FragmentManager fm) {
	            super(fm);
	        }

	        @Override
	        public Fragment getItem(int arg0) {
	            // arg0 indexes fragments; the cast is needed because the list is raw.
	            return (Fragment) fragments.get(arg0);
	        }

	        @Override
	        public int getCount() {
	            // Two once initData has filled the list.
	            return fragments.size();
	        }
	    }
		/**
		 * 页面滑动事件
		 */
		private class TabPageChangeListener implements ViewPager.OnPageChangeListener{
			@Override
			public void onPageScrollStateChanged(int state) {}
			@Override
			public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {}
			@Override
			public void onPageSelected(int position) {
				// check does nothing when the button is already checked, so selecting a page that
				// matches the current tab changes only the underline.
				switch (position) {
				case 0:
					tabGroup.check(R.id.rb_consult_recommend_package);
					packageLine.setVisibility(View.VISIBLE);
					commodityLine.setVisibility(View.INVISIBLE);
					break;
				case 1:
					tabGroup.check(R.id.rb_consult_recommend_commodity);
					packageLine.setVisibility(View.INVISIBLE);
					commodityLine.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}
		}
}
