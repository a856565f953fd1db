package com.qualarel.didi.business.order;

import org.json.JSONException;
import org.json.JSONObject;

import android.widget.Toast;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.SafeJsonReader;

/**
 * Shows the server's info message from a list response as a failure toast.
 */
class OrderListErrorTask implements Runnable {
    final ServiceOrderFragment fragment;
    private final ResponseListener.Response receiveInfo;

    OrderListErrorTask(ServiceOrderFragment serviceOrderFragment, ResponseListener.Response receiveInfo) {
        fragment=serviceOrderFragment;
        this.receiveInfo=receiveInfo;
    }

    @Override
    public void run() {
        try {
            JSONObject json = new JSONObject(receiveInfo.getData());
            SafeJsonReader jObject = new SafeJsonReader(json);
            // Prefixing an empty string always yields a String, so a null info shows as the text
            // null. An unparsable body only prints the stack trace.
            LoadingToast.showLoadingToast(fragment.getActivity(), "" + jObject.getString("info"), Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_FAILURE);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
