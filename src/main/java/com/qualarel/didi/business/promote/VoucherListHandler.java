/*
 * Fills the activity's project list from the server response and opens the picker when one is
 * pending; failure and timeout codes show the server's info text.
 */
package com.qualarel.didi.business.promote;

import android.os.Handler;
import android.os.Message;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.notice.LoadingToast.LoadState;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler for send voucher page.
 */
 class VoucherListHandler extends Handler {
    final SendVoucher activity;

	 VoucherListHandler(SendVoucher sendvoucher) {
		this.activity = sendvoucher;
	}

	@Override
	public void handleMessage(Message msg) {

		// 获取请求回来的数据
		ResponseListener.Response response = (ResponseListener.Response) msg.obj;
		// 根据成功或失败做出相应处理
		try {
			// A body that is not JSON is only logged, whatever the code.
			SafeJsonReader jsonObject = new SafeJsonReader(new JSONObject(
					response.getData()));
			String info = jsonObject.getString("info");
			switch (response.getCode()) {
			case OK: {
				// 成功

				// 获取列表数据
				JSONObject dataObject = new JSONObject(response.getData());
				// getJSONArray throws when "data" is absent or not an array, which skips the clear
				// below and leaves the old list in place.
				JSONArray addrArray = dataObject.getJSONArray("data");
				SafeJsonReader tp;
				// The cached list is replaced, not appended to.
				activity.selectedBeans.clear();
				for (int i = 0; i < addrArray.length(); i++) {
					try {
						// Elements that are not objects are skipped rather than ending the loop.
						tp = new SafeJsonReader(addrArray.getJSONObject(i));
					} catch (JSONException e) {
						tp = null;
						e.printStackTrace();
						continue;
					}
					VoucherItem bean = new VoucherItem();
					bean.setId(tp.getString("id"));
					bean.setName(tp.getString("name"));
					// The sell price is stored as the item's subtitle.
					bean.setSubtitle(tp.getString("sell_price"));
					bean.setSelected(false);
					activity.selectedBeans.add(bean);
				}
				// pendingFlag, set by VoucherListClickListener before loading, ties this load to a
				// request to open the picker.
				if (activity.pendingFlag) {
					activity.openProjectPicker();
				}
			}
				break;
			case FAILED:
				// 失败
				activity.showNotice(info, LoadState.LOAD_FAILURE);
				break;
			case TIMEOUT:
				// 超时
				activity.showNotice(info, LoadState.LOAD_FAILURE);
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
