/*
 * Handler that fills the BussinessSelectType owner's type list from a loaded JSON array and then
 * refreshes its adapter. Each array item becomes a TypeBean built from its cid, title and describe
 * fields. A blank entry is appended after them. Items are added to the list as it stands, without
 * clearing it first.
 */
package com.qualarel.didi.business.login;

import android.os.Handler;
import android.os.Message;

import com.qualarel.didi.business.debug.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理商家类型列表的加载结果
 */
class SelectTypeHandler extends Handler {
    final BussinessSelectType owner;

    SelectTypeHandler(BussinessSelectType owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only messages with arg1 equal to 1 are handled. Any other value is ignored.
        switch (msg.arg1) {
            case 1:
                // For case 1, obj is cast to a JSONArray.
                JSONArray list = (JSONArray) msg.obj;
                for (int i = 0; i < list.length(); i++) {
                    BussinessSelectType.TypeBean type = owner.new TypeBean();
                    // If a field is missing, the exception is printed and the partly filled bean
                    // is still added.
                    try {
                        JSONObject item = list.getJSONObject(i);
                        type.setCid(item.getString("cid"));
                        type.setCompanyName(item.getString("title"));
                        type.setCount(item.getString("describe"));
                    } catch (JSONException jse) {
                        jse.printStackTrace();
                    }
                    owner.typeList.add(type);
                }
                // The blank entry always comes last. For example, a three-item array adds four
                // entries.
                BussinessSelectType.TypeBean other = owner.new TypeBean();
                other.setCid("");
                other.setCompanyName("");
                other.setCount("");
                owner.typeList.add(other);

                Logger.debugObject("BussinessSelectType", owner.typeList.size());
                // The adapter is notified only after all entries, including the blank one, have
                // been added.
                owner.typeAdapter.notifyDataSetChanged();
                break;
        }
    }

}
