/*
 * Shows the "info" field of a response body as a failure toast on the list screen.
 */
package com.qualarel.didi.business.order;

import android.widget.Toast;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class ShowInfoErrorRunnable implements Runnable {

	private final ResponseListener.Response resultInfo;

	ShowInfoErrorRunnable(Order_DemandList demandList, ResponseListener.Response resultInfo) {
		this.demandList = demandList;
		this.resultInfo = resultInfo;
	}

	final Order_DemandList demandList;

	@Override
	public void run() {
		// The body is parsed from resultInfo.getData(). If it is not valid JSON, the stack trace
		// is printed and no toast appears.
		try {
			SafeJsonReader jobj = new SafeJsonReader(new JSONObject(
					resultInfo.getData()));
			// The "" prefix turns a null result into the text "null" rather than passing null to
			// the toast.
			LoadingToast.showLoadingToast(demandList, "" + jobj.getString("info"),
					Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_FAILURE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
