/*
 * Validates the card add form on submit. It reads five text fields into the activity and stops at
 * the first failed check with a toast. The checks run in this order: type, title, original price
 * and its format, current price and its format, current price not above original, then a count
 * from 1 to 99. On success it only shows a toast and sends no request.
 */
package com.qualarel.didi.business.shop;

import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.notice.TipsToast;

class CardAddSubmitClickListener implements View.OnClickListener {
    final ShopCardAddActivity activity;
	
	CardAddSubmitClickListener(ShopCardAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.shopName = activity.typeText.getText().toString();
        activity.shopAddress = activity.nameEdit.getText().toString();
        activity.shopPhone = activity.priceEdit.getText().toString();
        activity.cardType = activity.salePriceEdit.getText().toString();
        activity.cardName = activity.numberEdit.getText().toString();

        if (activity.shopName == null || "".equals(activity.shopName)) {
            TipsToast.show(activity.getApplicationContext(), "请选择会员卡类型", Toast.LENGTH_SHORT);
            return;
        }
        if (activity.shopAddress == null || "".equals(activity.shopAddress)) {
            TipsToast.show(activity.getApplicationContext(), "请输入标题", Toast.LENGTH_SHORT);
            return;
        }
        if (activity.shopPhone == null || "".equals(activity.shopPhone)) {
            TipsToast.show(activity.getApplicationContext(), "请输入原价", Toast.LENGTH_SHORT);
            return;
        }
        // isLeadingZero is applied only after the field is known to be non-empty.
        if(activity.isLeadingZero(activity.shopPhone)){
            TipsToast.show(activity.getApplicationContext(),"输入格式不对，整数前面不能为0", Toast.LENGTH_SHORT);
            return ;
        }
        if (activity.cardType == null || "".equals(activity.cardType)) {
            TipsToast.show(activity.getApplicationContext(), "请输入现价", Toast.LENGTH_SHORT);
            return;
        }
        if(activity.isLeadingZero(activity.cardType)){
            TipsToast.show(activity.getApplicationContext(),"输入格式不对，整数前面不能为0", Toast.LENGTH_SHORT);
            return ;
        }
        // Both values are parsed as floats, so "10" against "10.0" compares equal and passes.
        // Unparseable text throws out of onClick.
        if (Float.parseFloat(activity.shopPhone) < Float.parseFloat(activity.cardType)) {
            TipsToast.show(activity.getApplicationContext(), "现价不能大于原价", Toast.LENGTH_SHORT);
            return;
        }
        if (activity.cardName == null || "".equals(activity.cardName)) {
            TipsToast.show(activity.getApplicationContext(), "请输入次数", Toast.LENGTH_SHORT);
            return;
        }
        // Integer.parseInt accepts only whole numbers, so "2.5" throws NumberFormatException
        // instead of showing the range toast. 0 and 100 get the toast, and 1 and 99 pass.
        if ((Integer.parseInt(activity.cardName) < 1) || (Integer.parseInt(activity.cardName) > 99)) {
            TipsToast.show(activity.getApplicationContext(), "可用次数只能是1-99之间", Toast.LENGTH_SHORT);
            return;
        }
        TipsToast.show(activity.getApplicationContext(), "提交数据", Toast.LENGTH_SHORT);
	}
}
