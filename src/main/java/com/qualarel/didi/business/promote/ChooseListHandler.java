/*
 * Handler that receives the supportable-project response, posted as the Message object, and
 * rebuilds SendVoucherForClient's selectedProjects from it. Each entry of the data array becomes
 * an unselected VoucherItem holding id, name and sell price, and when the screen's pending flag is
 * set the project picker is opened once the list is filled. FAILED and TIMEOUT show the server's
 * info text; a body that is not valid JSON is only logged.
 */
package com.qualarel.didi.business.promote;

import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener.Response;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.SafeJsonReader;

/**
 * 能提供的支持项目结果回调回来的服务器结果处理Handler
 */
class ChooseListHandler extends Handler {
    final SendVoucherForClient client;

    ChooseListHandler(SendVoucherForClient client) {
        this.client = client;
    }

    @Override
    public void handleMessage(Message msg) {
        Response response = (Response) msg.obj;
        try {
            JSONObject responseJson = new JSONObject(response.getData());
            SafeJsonReader jsonReader = new SafeJsonReader(responseJson);
            String info = jsonReader.getString("info");
            switch (response.getCode()) {
                case OK:
                    // The body is parsed a second time here to read the top-level data array.
                    JSONArray projectss = new JSONObject(response.getData())
                            .getJSONArray("data");
                    // The list is replaced, not appended to, so each response gives the full
                    // project set.
                    client.selectedProjects.clear();
                    for (int i = 0; i < projectss.length(); i++) {
                        SafeJsonReader project = null;
                        try {
                            JSONObject json = projectss.getJSONObject(i);
                            project = new SafeJsonReader(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        VoucherItem bean = new VoucherItem();
                        bean.setId(project.getString("id"));
                        bean.setName(project.getString("name"));
                        // The subtitle holds the sell price.
                        bean.setSubtitle(project.getString("sell_price"));
                        bean.setSelected(false);
                        client.selectedProjects.add(bean);
                    }
                    // The picker opens here only when pending is set; otherwise the list is just
                    // stored.
                    if (client.pending) {
                        client.openSupportProjectPicker();
                    }
                    break;
                case FAILED:
                    client.showNotice(info, LoadingToast.LoadState.LOAD_FAILURE);
                    break;
                case TIMEOUT:
                    client.showNotice(info, LoadingToast.LoadState.LOAD_FAILURE);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
