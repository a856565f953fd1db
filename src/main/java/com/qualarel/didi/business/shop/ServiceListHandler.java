/*
 * Handles the service list response for ServiceSelectionFragment on the handler's thread. For an
 * OK response with status 1, it turns each entry of the array that matches the page type into an
 * unchecked ShopServicer. It appends these to serviceItems and refreshes the grid. Otherwise it
 * toasts the server's info text. The loading dialog is dismissed after the switch, including when
 * JSON parsing fails.
 */
package com.qualarel.didi.business.shop;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.model.ShopServicer;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//获取服务项目列表的结果
class ServiceListHandler extends Handler {
    final ServiceSelectionFragment fragment;

    ServiceListHandler(ServiceSelectionFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            ResponseListener.Response response = (ResponseListener.Response) msg.obj;
            // info and status are read before the code is checked, so a FAILED or TIMEOUT response
            // still needs a JSON body. A body that fails to parse skips the toast and goes
            // straight to the dismissal.
            SafeJsonReader jsonObj = new SafeJsonReader(new JSONObject( response.getData()));
            SafeJsonReader jsonData = new SafeJsonReader(jsonObj.getJsonObject("data"));
            String info = jsonObj.getString("info");
            int status = jsonObj.getInt("status");

            switch (response.getCode()) {
                case OK:
                    fragment.logMessage("jsonData:"+ jsonObj.getJsonObject("data"));
                    if (status == 1) {
                        JSONArray serviceArr;
                        // pageType 2 reads the "per" array and pageType 1 reads the "com" array.
                        // Any other value adds nothing but still refreshes the adapter.
                        if (fragment.pageType == 2) {
                            serviceArr = jsonData.getJsonArray("per");
                            for (int i = 0; i < serviceArr.length(); i++) {
                                SafeJsonReader obj = new SafeJsonReader(serviceArr.getJSONObject(i));
                                ShopServicer item = new ShopServicer();
                                // The int sid is stored as its decimal string; for example, 7
                                // becomes "7".
                                item.setId(obj.getInt("sid") + "");
                                item.setItemHead(obj.getString("icon"));
                                item.setItemGrayHead(obj.getString("grey_icon"));
                                item.setItemText(obj.getString("name"));
                                // New items start as GONE, which the fragment treats as unchecked.
                                item.setCheckedVisivily(View.GONE);
                                // Items are appended to whatever the list already holds. If one
                                // entry fails to parse, the items added before it stay, but
                                // notifyDataSetChanged is skipped.
                                fragment.serviceItems.add(item);
                            }
                        } else if (fragment.pageType == 1) {
                            serviceArr = jsonData.getJsonArray("com");
                            for (int i = 0; i < serviceArr.length(); i++) {
                                SafeJsonReader obj = new SafeJsonReader(serviceArr.getJSONObject(i));
                                ShopServicer item = new ShopServicer();
                                item.setId(obj.getInt("sid") + "");
                                item.setItemHead(obj.getString("icon"));
                                item.setItemGrayHead(obj.getString("grey_icon"));
                                item.setItemText(obj.getString("name"));
                                item.setCheckedVisivily(View.GONE);
                                fragment.serviceItems.add(item);
                            }
                        }
                        fragment.adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(fragment.getActivity(), info, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case FAILED:
                    Toast.makeText(fragment.getActivity(), info, Toast.LENGTH_SHORT).show();
                    break;
                case TIMEOUT:
                    Toast.makeText(fragment.getActivity(), info, Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the try, so the dialog closes on JSONException too. A DISCONNECT or any other
        // code shows nothing but still closes it.
        fragment.loadingDialog.dismiss();
    }
}
