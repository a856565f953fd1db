/*
 * Applies a profit-record response on the handler's thread after the response callback has posted
 * it. On OK it merges a page of records into the list and decides whether more pages can load. On
 * DISCONNECT it shows a timeout notice, and on RECONNECT it restarts the load. Whatever the
 * outcome, the finally block clears the loading flag and stops the list's refresh and load-more
 * indicators.
 */
package com.qualarel.didi.business.me;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProfitRecordHandler extends Handler {
	final PersonalProfitRecord record;

	ProfitRecordHandler(PersonalProfitRecord record) {
		super();
		this.record = record;
	}

	@Override
	public void handleMessage(Message msg) {
		ResponseListener.Response response = (ResponseListener.Response) msg.obj;

		try {
			SafeJsonReader json = new SafeJsonReader(new JSONObject(response.getData()));

			switch (response.getCode()) {
			case OK:
				record.rootLayout.setVisibility(View.VISIBLE);
				JSONArray recordArray = json.getJsonArray("data");
				// A startId of "0" marks a load from the top, so the old records are dropped
				// before this page is added. Any other id appends to the existing records.
				if (record.startId.equals("0")) {
					record.records.clear();
				}
				for (int i = 0; i < recordArray.length(); i++) {
					// A record that fails to parse is skipped, and the rest of the page is still
					// added.
					try {
						SafeJsonReader recordJson = new SafeJsonReader(recordArray.getJSONObject(i));
						PersonalProfitRecord.ProfitRecordItem item = record.new ProfitRecordItem();
						item.setMoney(recordJson.getString("mt"));
						item.setTime(recordJson.getString("addtime"));
						item.setType(recordJson.getString("type"));
						item.setRemark(recordJson.getString("note"));
						item.setExtra(recordJson.getString("id"));
						record.records.add(item);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				record.updateEmptyView();
				record.adapter.notifyDataSetChanged();
				// 不足一页时关闭加载更多
				if (recordArray.length() < 10) {
					// With a page size of 10, receiving 7 records turns pulling for more off.
					// Exactly 10 records keeps it on, even if no further records exist.
					record.recordList.setPullLoadEnable(false);
				} else {
					record.recordList.setPullLoadEnable(true);
				}
				break;
			case DISCONNECT:
				record.showNotice(record.getResources().getString(
						R.string.network_connect_timeout),
						LoadingToast.LoadState.LOAD_FAILURE);
				break;
			case RECONNECT:
				// The current task is released before loadRecords(true) starts a fresh load.
				record.profitTask.release();
				record.loadRecords(true);
				break;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// Without this reset the refresh listener would ignore every later pull, because it
			// only starts a load while isLoadingMore is false.
			record.isLoadingMore = false;
			record.recordList.stopRefresh();
			record.recordList.stopLoadMore();
		}

	}
}
