package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.TipsToast;

class ComboSubmitClickListener implements View.OnClickListener{
	final ShopServiceComboUpAddActivity activity;

	ComboSubmitClickListener(
			final ShopServiceComboUpAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		activity.serviceName = activity.nameEdit.getText().toString();
		activity.originalPrice = activity.priceEdit.getText().toString();
		activity.sellPrice = activity.discountEdit.getText().toString();
		activity.serviceDetails = activity.descEdit.getText().toString();
		activity.pendingCode = 0;
		activity.pendingIndex = 0;
		if (activity.serviceName == null || "".equals(activity.serviceName)) {
			TipsToast.show(
					activity.getApplicationContext(),
					activity.getResources()
							.getString(
									R.string.shop_main_comboaddupactivity_shurubiaoti),
					0);
		} else if (activity.originalPrice == null
				|| "".equals(activity.originalPrice)) {
			TipsToast.show(
					activity.getApplicationContext(),
					activity.getResources()
							.getString(
									R.string.shop_main_comboaddupactivity_shuruyuanjia),
					0);

		} else if (activity.isLeadingZero(activity.originalPrice)) {
			TipsToast.show(
					activity.getApplicationContext(),
					activity.getResources().getString(
							R.string.shop_main_comboaddupactivity_shurugeshi),
					0);
		} else if (activity.sellPrice == null || "".equals(activity.sellPrice)) {
			TipsToast.show(
					activity.getApplicationContext(),
					activity.getResources()
							.getString(
									R.string.shop_main_comboaddupactivity_shuruxianjia),
					0);
		} else if (activity.isLeadingZero(activity.sellPrice)) {
			TipsToast.show(
					activity.getApplicationContext(),
					activity.getResources().getString(
							R.string.shop_main_comboaddupactivity_shurugeshi),
					0);
		} else if ((Float.parseFloat(activity.sellPrice) < 0)
				|| (Float.parseFloat(activity.sellPrice) == 0)) {
			TipsToast
					.show(activity.getApplicationContext(),
							activity.getResources()
									.getString(
											R.string.shop_main_comboaddupactivity_jiagebuling),
							0);
		} else if ((Float.parseFloat(activity.originalPrice) < Float
				.parseFloat(activity.sellPrice))) {
			TipsToast.show(
					activity.getApplicationContext(),
					activity.getResources()
							.getString(
									R.string.shop_main_comboaddupactivity_shurudaxianjia),
					0);
		} else if (activity.serviceDetails == null
				|| "".equals(activity.serviceDetails)) {
			TipsToast.show(
					activity.getApplicationContext(),
					activity.getResources()
							.getString(
									R.string.shop_main_comboaddupactivity_shurumiaoshu),
					0);
		} else if ("1".equals(activity.comboType) && activity.checkDateRange(activity.startTime, activity.endTime)) {
			TipsToast.show(
					activity.getApplicationContext(),
					activity.getResources()
							.getString(
									R.string.shop_main_comboaddupactivity_shuruyouxiaoqi),
					0);

		} else if (activity.mainPhotoView.getVisibility() == View.GONE) {

			TipsToast.show(
					activity.getApplicationContext(),
					activity.getResources()
							.getString(
									R.string.shop_main_comboaddupactivity_shurutupian),
					0);
		} else if(("1".equals(activity.comboType)) && (activity.detailViewOne.getVisibility() == View.GONE)){

            TipsToast.show(activity.getApplicationContext(), activity.getResources().getString(R.string.shop_main_comboaddupactivity_huodongxiangqin), 0);
		}else if (!"1".equals(activity.supportPayType)) {

			TipsToast.show(
					activity.getApplicationContext(),
					activity.getResources().getString(
							R.string.shop_main_comboaddupactivity_argree),
					0);

		} else {
			activity.loadingDialog.show();
			Logger.debug("ShopServiceComboUpAddActivity",
					"getImageNetPath(listImagePath)"
							+ activity.imagePathList.size());

			if (activity.photoSelected) {
				
				Logger.debug("ShopServiceComboUpAddActivity", "enter>>phoIsChanged");
				activity.uploadImage(activity.photoPath,
						activity.comboType);

			}

			if (!activity.photoSelected && ("0".equals(activity.comboType))) {
				
				Logger.debug("ShopServiceComboUpAddActivity",
						"enter>>myNetphoPath!=null");
				activity.submitCombo();

			} else if (!activity.photoSelected && ("1".equals(activity.comboType))&&(activity.imagePathList.size() > 0)&&(activity.adImagePath!=null)) {
				
				Logger.debug("ShopServiceComboUpAddActivity",
						"phoIsChanged>>enter>>listImagePath");
				activity.uploadImages(activity.imagePathList);

			}

		}

	
	}

}
