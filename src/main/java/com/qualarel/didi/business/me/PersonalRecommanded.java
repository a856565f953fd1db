/*
 * Shows two tabs, each a RecommendedListFragment, inside a ShopViewPager bound to a
 * FragmentRadioGroup. initViews builds the title bar and calls initTabs, which creates and adds
 * both fragments. initData and initListeners do nothing.
 */
package com.qualarel.didi.business.me;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.view.FragmentRadioGroup;
import com.qualarel.didi.business.view.ShopViewPager;

/**
 * 我的推荐
 */
public class PersonalRecommanded extends BaseActivity {
    View tabView;
    private FragmentRadioGroup tabGroup;
    private ShopViewPager viewPager;
    private RecommendedListFragment directFragment;
    private RecommendedListFragment indirectFragment;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_personal_recommand);
        TitleBarUtil.buildTitle(this, getResources().getString(R.string.persoanl_my_level_base_my_rem), new RecommandBackClickListener(this));
        // tabView and tabGroup look up the same personal_recommand_tabGroup id.
        tabView = findViewById(R.id.personal_recommand_tabGroup);
        initTabs();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }
    private void initTabs() {
        viewPager = (ShopViewPager) findViewById(
                R.id.personal_recommand_viewPager);
        tabGroup = (FragmentRadioGroup) findViewById(R.id.personal_recommand_tabGroup);
        // The pager is bound before the tabs are added, and setAdapter runs last, once both tabs
        // are in the group's adapter.
        tabGroup.bindViewPager(this, viewPager);
        viewPager.setCurrentItem(0);
        // The two fragments differ only in the "1" and "2" they receive. Tab order follows the
        // order of the addTab calls.
        directFragment = new RecommendedListFragment("1");
        indirectFragment = new RecommendedListFragment("2");
        tabGroup.addTab(directFragment, getResources().getString(R.string.recommand_direct));
        tabGroup.addTab(indirectFragment, getResources().getString(R.string.recommand_indirect));
        viewPager.setAdapter(tabGroup.getAdapter());
    }

}
