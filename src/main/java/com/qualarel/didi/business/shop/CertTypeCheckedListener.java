/*
 * Reacts to tab changes in a FragmentRadioGroup by hiding the other tab's items and switching the
 * upload prompt text to match the chosen tab.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.view.FragmentRadioGroup;

class CertTypeCheckedListener extends FragmentRadioGroup.TabSelectedListener{
	
	final ShopServicerManageActivity activity;
	
	CertTypeCheckedListener(ShopServicerManageActivity activity, FragmentRadioGroup group) {
		// TabSelectedListener is an inner class of FragmentRadioGroup, so its constructor needs
		// the enclosing group instance, which this qualified super call supplies.
		group.super();
		this.activity = activity;
	}

	@Override
	public void onTabSelected(int whichId) {
		activity.logMessage("the selected id is :" + whichId);
		// Index 0 hides the business tab's items, and any other index hides the person tab's
		// items.
		if (0 == whichId) {
			activity.businessTab.hideAllItems();
			activity.promptText.setText("个人提供服务需要上传身份证照片");// 修改上传资料的提示

		} else {
			activity.personTab.hideAllItems();
			activity.promptText.setText("企业提供服务需要上传相关证件信息");// 修改上传资料的提示
		}
	}
}
