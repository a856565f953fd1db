/*
 * Shows two ServiceSelectionFragment tabs in a pager, one built with 2 and one with 1, under a
 * fixed title and a prompt about uploading an ID card photo. The certify button is hooked to
 * CertTypeClickListener. initTabs runs inside initViews, so the pager and tabs exist before
 * initData and initListeners run. A successful result for request code 100 closes this page.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.view.FragmentRadioGroup;
import com.qualarel.didi.business.view.ShopViewPager;

/**
 * 服务人员类型管理
 */
public class ShopServicerManageActivity extends BaseActivity {
    ShopViewPager viewPager;
    ServiceSelectionFragment personTab;
    ServiceSelectionFragment businessTab;
    private Button certifyButton;
    TextView promptText;
    private FragmentRadioGroup tabGroup;
    private BusinessInfo userAccount;

    @Override
    public void initViews() {
        this.setContentView(R.layout.activity_shop_servicer_manage);
        TitleBarUtil.buildTitle(ShopServicerManageActivity.this,
                "服务类型管理",
                new ServicerManageBackClickListener(ShopServicerManageActivity.this));
        this.initTabs();
        this.certifyButton = (Button) this.findViewById(R.id.act_shop_main_servicer_manage_btn_certification);
        this.promptText = (TextView) this.findViewById(R.id.act_shop_main_servicer_manage_tv_prompt);
    }

    @Override
    public void initData() {
        this.userAccount = BusinessApplication.getInstance().getUserInfo();
        this.promptText.setText("个人提供服务需要上传身份证照片");
    }

    @Override
    public void initListeners() {
        this.certifyButton.setOnClickListener(new CertTypeClickListener(ShopServicerManageActivity.this));
    }


    /**
     * 构建服务类型tab设置
     */
    private void initTabs() {
        this.viewPager = (ShopViewPager) this.findViewById(R.id.act_shop_main_servicer_manage_viewPager);
        this.tabGroup = (FragmentRadioGroup) this.findViewById(R.id.act_shop_main_servicer_manage_tabGroup);
        // The radio group is bound to the pager before any tab exists; the tabs are added
        // afterwards.
        this.tabGroup.bindViewPager(ShopServicerManageActivity.this, viewPager);

        this.viewPager.setCurrentItem(0);
        this.personTab = new ServiceSelectionFragment(2);
        this.businessTab = new ServiceSelectionFragment(1);
        this.personTab.tabName = getResources().getString(R.string.shop_servicer_person_title);
        this.businessTab.tabName = getResources().getString(R.string.shop_servicer_business_title);

        // Tab order sets pager positions: the person tab is position 0, the business tab position
        // 1.
        this.tabGroup.addTab(this.personTab, getResources().getString(R.string.shop_servicer_person_title));
        this.tabGroup.addTab(this.businessTab, getResources().getString(R.string.shop_servicer_business_title));

        // The adapter is taken only after both addTab calls so it holds both fragments.
        this.viewPager.setAdapter(this.tabGroup.getAdapter());
        // CertTypeCheckedListener is given the tab group itself so it can react to tab switches.
        this.tabGroup.addTabListener(new CertTypeCheckedListener(ShopServicerManageActivity.this, this.tabGroup));
    }

    //记录信息
    final void logMessage(String message) {
        Log.i("ShopServicerManageActivity", message);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100 with RESULT_OK finishes the page; every other result is ignored.
        if (resultCode == RESULT_OK && requestCode == 100) {

            ShopServicerManageActivity.this.finish();
        }
    }
}
