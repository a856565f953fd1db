/*
 * Parses the combo-list response and feeds it into the fragment. On an OK code it reads the array
 * at data.data, turns each element into a MsgConsultBean tagged with the fragment's comboType,
 * appends it to dataList and then asks the fragment to refresh its adapter.
 */
package com.qualarel.didi.business.msg;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PackageResponseHandler implements ResponseListener {

    final PackageListFragment fragment;

    PackageResponseHandler(PackageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        JSONArray array;

        try {//包括项目 和 套餐
            JSONObject object = new JSONObject(response.getData());
            SafeJsonReader reader = new SafeJsonReader(object);
            Logger.debug("MsgCrPackageFg", response.getData());
            // Only OK is handled; any other code leaves the list untouched and triggers no
            // refresh.
            switch (response.getCode()) {
                case OK://状态码为成功

                    object = reader.getJsonObject("data");
                    reader = new SafeJsonReader(object);
                    array = reader.getJsonArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        // A bad element is skipped so the rest of the array still loads.
                        try {
                            object = array.getJSONObject(i);
                            reader = new SafeJsonReader(object);
                            MsgConsultBean bean = MsgConsultBean.getRecommendBean(reader,fragment.comboType);
                            bean.setGoodType(String.valueOf(fragment.comboType));
                            fragment.dataList.add(bean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    fragment.refreshAdapter();
                    break;
            }
        } catch (JSONException e) {
            // Data that cannot be parsed as a JSON object ends here, before any list change or
            // refresh.
            e.printStackTrace();
        }
    }
}
