/*
 * Validates the combo form when submit is tapped and, if every check passes, starts the upload or
 * the submit. Field text is copied into the activity first. The checks then run in a fixed order,
 * and the first failure shows its toast and stops, so each tap shows at most one message. Type "1"
 * combos also need an accepted date range and a first detail image.
 */
package com.qualarel.didi.business.shop;

import android.view.View;
import android.widget.Toast;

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
		// Both values are reset on every tap, before validation, so each attempt starts from zero.
		activity.pendingCode = 0;
		activity.pendingIndex = 0;
		if (activity.serviceName == null || "".equals(activity.serviceName)) {
			TipsToast.show(
					activity.getApplicationContext(),
					activity.getResources()
							.getString(
									R.string.shop_main_comboaddupactivity_shurubiaoti),
					Toast.LENGTH_SHORT);
		} else if (activity.originalPrice == null
				|| "".equals(activity.originalPrice)) {
			TipsToast.show(
					activity.getApplicationContext(),
					activity.getResources()
							.getString(
									R.string.shop_main_comboaddupactivity_shuruyuanjia),
					Toast.LENGTH_SHORT);

		} else if (activity.isLeadingZero(activity.originalPrice)) {
			TipsToast.show(
					activity.getApplicationContext(),
					activity.getResources().getString(
							R.string.shop_main_comboaddupactivity_shurugeshi),
					Toast.LENGTH_SHORT);
		} else if (activity.sellPrice == null || "".equals(activity.sellPrice)) {
			TipsToast.show(
					activity.getApplicationContext(),
					activity.getResources()
							.getString(
									R.string.shop_main_comboaddupactivity_shuruxianjia),
					Toast.LENGTH_SHORT);
		} else if (activity.isLeadingZero(activity.sellPrice)) {
			TipsToast.show(
					activity.getApplicationContext(),
					activity.getResources().getString(
							R.string.shop_main_comboaddupactivity_shurugeshi),
					Toast.LENGTH_SHORT);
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
					Toast.LENGTH_SHORT);
		} else if (activity.serviceDetails == null
				|| "".equals(activity.serviceDetails)) {
			TipsToast.show(
					activity.getApplicationContext(),
					activity.getResources()
							.getString(
									R.string.shop_main_comboaddupactivity_shurumiaoshu),
					Toast.LENGTH_SHORT);
		} else if ("1".equals(activity.comboType) && activity.checkDateRange(activity.startTime, activity.endTime)) {
			TipsToast.show(
					activity.getApplicationContext(),
					activity.getResources()
							.getString(
									R.string.shop_main_comboaddupactivity_shuruyouxiaoqi),
					Toast.LENGTH_SHORT);

		} else if (activity.mainPhotoView.getVisibility() == View.GONE) {

			TipsToast.show(
					activity.getApplicationContext(),
					activity.getResources()
							.getString(
									R.string.shop_main_comboaddupactivity_shurutupian),
					Toast.LENGTH_SHORT);
		} else if(("1".equals(activity.comboType)) && (activity.detailViewOne.getVisibility() == View.GONE)){

            TipsToast.show(activity.getApplicationContext(), activity.getResources().getString(R.string.shop_main_comboaddupactivity_huodongxiangqin), Toast.LENGTH_SHORT);
		}else if (!"1".equals(activity.supportPayType)) {

			TipsToast.show(
					activity.getApplicationContext(),
					activity.getResources().getString(
							R.string.shop_main_comboaddupactivity_argree),
					Toast.LENGTH_SHORT);

		} else {
			// The loading dialog opens before whichever request starts below.
			activity.loadingDialog.show();
			Logger.debug("ShopServiceComboUpAddActivity",
					"getImageNetPath(listImagePath)"
							+ activity.imagePathList.size());

			// A newly picked photo goes through uploadImage. Both branches below require
			// photoSelected to be false, so in that case this is the only request started here.
			if (activity.photoSelected) {
				
				Logger.debug("ShopServiceComboUpAddActivity", "enter>>phoIsChanged");
				activity.uploadImage(activity.photoPath,
						activity.comboType);

			}

			// Without a new photo, type "0" submits at once. Type "1" uploads the detail images,
			// but only when there are paths and adImagePath is set.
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
