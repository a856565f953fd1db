/*
 * A tab strip that pairs each added Fragment with an equally weighted radio button and keeps the
 * two in step with a ViewPager. addTab appends the fragment and a button whose id is the
 * fragment's index. bindViewPager gives the same fragments list to a TabPagerAdapter and registers
 * pageChangeListener on the pager. Because the adapter shares that list, the tab index, button id,
 * child position and page position stay equal while tabs are added only through addTab.
 * setCurrentTab needs bindViewPager to have run first, since viewPager starts null.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.qualarel.didi.business.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentRadioGroup extends RadioGroup {
	String tabText;
	String TAG = "FragmentRadioGroup" ;
	List fragments = new ArrayList(); // Fragment列表
	TabPagerAdapter adapter = null; // ViewPager适配器
	ViewPager viewPager = null; // ViewPager对象
	List tabListeners = new ArrayList(); // 添加的TabSelectedListener列表
	/**
	 * Field initializers run after the RadioGroup constructor, so resources are already available
	 * here. These values are copied into every button that addTab creates.
	 */
	float indicatorWidth = getResources().getDimension(R.dimen.x_dp_2) ;
	int indicatorPosition = 0 ; 
	int checkedColor = getResources().getColor(R.color.assist_blue) ; 

	ViewPager.OnPageChangeListener pageChangeListener = new RadioPageChangeListener(this) ;

	public FragmentRadioGroup(Context context) {
		this(context , null) ;
	}

	public FragmentRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(getResources().getColor(R.color.white));
	}

	public TabPagerAdapter getAdapter() {
		return adapter;
	}

	// 绑定ViewPager对象
	public void bindViewPager(FragmentActivity fragmentActivity, ShopViewPager Added) {
		adapter = new TabPagerAdapter(fragmentActivity.getSupportFragmentManager(), fragments);
		viewPager = Added;
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
		// Keeps up to three pages on each side of the current one alive instead of recreating
		// their fragments.
		viewPager.setOffscreenPageLimit(3) ;
	}

	// 添加一个Tab(对应一个Fragment)
	public void addTab(Fragment fragment , String title) {
		fragments.add(fragment);

		BaseRadioButton radioButton = new BaseRadioButton(getContext()) ;
		// Ids start at 0, so the third tab added gets id 2, matching its fragment index and page
		// position.
		radioButton.setId(fragments.size() - 1);
		radioButton.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
		radioButton.setPadding(10, 0, 10, 0);
		radioButton.setClickable(true);
		radioButton.setGravity(Gravity.CENTER);
		radioButton.setPaintColor(checkedColor);
		radioButton.setIndicatorStrokeWidth(indicatorWidth);
		radioButton.setIndicatorInset(indicatorPosition);
		
		// Only the first tab added starts checked.
		if(fragments.size() == 1){
			radioButton.setChecked(true);
		}
		
		// Every button gets weight 1, so n tabs share the width equally.
		LayoutParams params = new LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT , android.view.ViewGroup.LayoutParams.FILL_PARENT);
		params.weight = 1;
		
		int id = radioButton.getId();
		radioButton.setOnClickListener(new RadioClickListener(this , id));
		radioButton.setLayoutParams(params);
		radioButton.setText(title);
		radioButton.setTextSize(14);
		
		addView(radioButton);
	}

	// 获得Tab
	public BaseRadioButton getTabButton(int position) {
		// Casts the child to BaseRadioButton, which holds when every child was added by addTab.
		return (BaseRadioButton) getChildAt(position);
	}


	// 设置当前Tab
	public void setCurrentTab(int position, boolean animate) {
		viewPager.setCurrentItem(position, animate);
	}


	// 添加TabSelectedListener
	public void addTabListener(TabSelectedListener listener) {
		// Appended to tabListeners; adding the same listener twice keeps both entries.
		tabListeners.add(listener);
	}

	// 内部Adapter
	public class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
		List fragments;

		public TabPagerAdapter(android.support.v4.app.FragmentManager fm, List fragmentList) {
			super(fm);
			fragments = fragmentList;
		}

		// 返回指定位置的Fragment
		@Override
		public Fragment getItem(int position) {
			return (Fragment) fragments.get(position);
		}

		// Fragment数量
		@Override
		public int getCount() {
			return fragments.size();
		}
	}

	// Tab变化的监听器
	public abstract class TabSelectedListener {
		public abstract void onTabSelected(int position);
	}

	// 选中Tab
	final void checkTab(int checkedId) {
		// Matches by view id rather than child index. Since addTab sets each id to its index,
		// checkTab(i) checks the i-th tab. Children that are not RadioButtons are skipped.
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof RadioButton) {
				RadioButton rb = (RadioButton) getChildAt(i);
				if (rb.getId() == checkedId) {
					rb.setChecked(true);
				}
			}
		}
	}

}
