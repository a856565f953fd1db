/*
 * Validates the car-object form on submit and, if it passes, shows the loading dialog and starts
 * an upload. It copies the four text fields into the activity's fields and checks them in a fixed
 * order. It stops at the first failure and shows a toast for it. The upload goes through
 * uploadImage when hasPendingPhoto is set. Otherwise it goes through uploadImages, but only when
 * local paths exist and adImagePath is non-null.
 */
package com.qualarel.didi.business.shop;

import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.TipsToast;

class CarObjectSubmitClickListener implements View.OnClickListener {
	final ShopCarObjectUpAddActivity activity;
	
	CarObjectSubmitClickListener(ShopCarObjectUpAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.itemName = activity.titleNameEdit.getText().toString();
		activity.originalPrice = activity.priceEdit.getText().toString();
		activity.sellPrice = activity.slashPriceEdit.getText().toString();
		activity.itemDetails = activity.descriptionEdit.getText().toString();
		// Selection and page indexes are reset on every click, before validation, so they are zero
		// even when a later check fails.
		activity.selectedIndex = 0;
		activity.pageIndex = 0;

		if (activity.itemName == null || "".equals(activity.itemName)) {
			TipsToast.show(
					activity.getApplicationContext(),
					activity.getResources().getString(
							R.string.shop_main_comboaddupactivity_shurubiaoti),
					Toast.LENGTH_SHORT);
			return;
		}
		if (activity.originalPrice == null || "".equals(activity.originalPrice)) {
			TipsToast.show(
					activity.getApplicationContext(),
					activity.getResources().getString(R.string.shop_main_comboaddupactivity_shuruyuanjia),
					Toast.LENGTH_SHORT);
			return;
		}
		// isZeroPrefix runs only after the emptiness check, so it never receives an empty price.
		if(activity.isZeroPrefix(activity.originalPrice)){
			TipsToast.show(activity.getApplicationContext(),
					activity.getResources().getString(
							R.string.shop_main_comboaddupactivity_shurugeshi),
					Toast.LENGTH_SHORT);
			return ;
		}
		if (activity.sellPrice == null || "".equals(activity.sellPrice)) {
			TipsToast.show(
					activity.getApplicationContext(),
					activity.getResources().getString(
							R.string.shop_main_comboaddupactivity_shuruxianjia),
					Toast.LENGTH_SHORT);
			return;
		}
		if(activity.isZeroPrefix(activity.sellPrice)){
			TipsToast.show(activity.getApplicationContext(),
					activity.getResources().getString(
							R.string.shop_main_comboaddupactivity_shurugeshi),
					Toast.LENGTH_SHORT);
			return ;
		}
		// Float.parseFloat throws NumberFormatException on text it cannot parse, and nothing here
		// catches it. A sell price of "0.00" parses to 0 and is rejected.
		if (Float.parseFloat(activity.sellPrice) < 0
				|| Float.parseFloat(activity.sellPrice) == 0) {
			TipsToast.show(
					activity.getApplicationContext(),
					activity.getResources().getString(
							R.string.shop_main_comboaddupactivity_jiagebuling),
					Toast.LENGTH_SHORT);
			return;
		}
		// Equal prices pass: original 10 with sell 10 is allowed, while original 8 with sell 10
		// shows the toast.
		if (Float.parseFloat(activity.originalPrice) < Float
				.parseFloat(activity.sellPrice)) {
			TipsToast.show(
					activity.getApplicationContext(),
					activity.getResources().getString(
							R.string.shop_main_comboaddupactivity_shurudaxianjia),
					Toast.LENGTH_SHORT);
			return;
		}
		if (activity.itemDetails == null || "".equals(activity.itemDetails)) {
			TipsToast.show(
					activity.getApplicationContext(),
					activity.getResources().getString(
							R.string.shop_main_comboaddupactivity_shurumiaoshu),
					Toast.LENGTH_SHORT);
			return;
		}
		// The image checks use view visibility, not stored paths: a GONE view counts as a missing
		// image.
		if(activity.photoView.getVisibility()==View.GONE){
			TipsToast.show(
					activity.getApplicationContext(),
					activity.getResources().getString(
							R.string.shop_main_comboaddupactivity_shurutupian),
							Toast.LENGTH_SHORT);
			return;
		}
		if(activity.detailViewOne.getVisibility()==View.GONE){
			TipsToast.show(
					activity.getApplicationContext(),
					activity.getResources().getString(
							R.string.shop_main_comboaddupactivity_huodongxiangqin),
							Toast.LENGTH_SHORT);
			return;
		}
		// supportPay must be exactly "1"; PayTypeToggleListener sets it from the checkbox, and
		// null also fails here.
		if(!("1").equals(activity.supportPay)){
			TipsToast.show(
					activity.getApplicationContext(),
		             activity.getResources().getString(R.string.shop_main_comboaddupactivity_argree),
					Toast.LENGTH_SHORT);
			return;
		}
		activity.loadingDialog.show();
		Logger.debug("ShopCarObjectUpAddActivity",
				"getImageNetPath(listImagePath)"
						+ activity.localImagePaths.size());
		// The two upload branches exclude each other: when hasPendingPhoto is true, only
		// uploadImage runs on this click.
		if(activity.hasPendingPhoto){
			Logger.debug("ShopCarObjectUpAddActivity","enter>>phoIsChanged");
			activity.uploadImage(activity.photoPath,activity.comboType);
		}
		if(!activity.hasPendingPhoto&&activity.localImagePaths.size()>0&&activity.adImagePath!=null){
			Logger.debug("ShopCarObjectUpAddActivity","phoIsChanged>>enter>>listImagePath");
			activity.uploadImages(activity.localImagePaths);
		}
	}
}
