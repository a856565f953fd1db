/*
 * Handler that turns a bank-card JSON array into the PersonBankList screen. On a message with arg1
 * equal to 1 it rebuilds the activity's bankItems list, switches between the list view and the
 * empty layout, and installs a fresh BankListAdapter. PersonBankListResponseListener sends these
 * messages with the data array in obj; PersonBankListItemClickListener later reads bankItems by
 * position.
 */
package com.qualarel.didi.business.me;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.util.SafeJsonReader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class PersonBankListHandler extends Handler {
  PersonBankListHandler(final PersonBankList list) {
    this.list = list;
  }

  final PersonBankList list;

  @Override
  public void handleMessage(final Message msg) {
    // Only arg1 == 1 is acted on; any other message falls to default and is ignored.
    switch (msg.arg1) {
      case 1:
        list.contentLayout.setVisibility(View.VISIBLE);
        final JSONArray dataArray = (JSONArray) msg.obj;
        // A new list replaces the old one rather than clearing it, so the adapter built below sees
        // only this response's cards.
        list.bankItems = new ArrayList<PersonBankList.BankInfo>();
        // A null array leaves the list empty and takes the empty-state branch below.
        if (dataArray != null) {
          // One catch covers the whole loop, so a bad entry stops parsing: cards before it are
          // kept, later ones are dropped, and only a log line records it.
          try {
            for (int i = 0; i < dataArray.length(); i++) {
              final JSONObject jsonObject = dataArray.getJSONObject(i);
              final SafeJsonReader bankField = new SafeJsonReader(jsonObject);
              final PersonBankList.BankInfo bank = list.new BankInfo();
              bank.setBankCode(bankField.getString("bid"));
              bank.setId(bankField.getString("cid"));// 银行卡的ID
              bank.setIconUrl(bankField.getString("icon"));// 银行卡的图标
              bank.setBankNum(bankField.getString("bankaccount"));// 银行卡的帐号
              bank.setBankName(bankField.getString("bankname"));// 银行的名称
              // Key mapping: accountname goes into branch and address into holder name, and the
              // item click listener reads them back through those getters.
              bank.setBranch(bankField.getString("accountname"));
              bank.setIsDefault(bankField.getString("isdefault"));// 是否是默认银行标识
              bank.setHolderName(bankField.getString("address"));
              // 将数据对象放入集合中
              list.bankItems.add(bank);
            }
          } catch (final Exception e) {
            AppLog.debug("PersonBankList", "解析数据异常e=" + e);
          }
        }

        // An empty result, whether no cards came back or the first entry failed to parse, also
        // clears the user's bind-card flag and saves the user info.
        if (list.bankItems.size() == 0) {
          final BusinessInfo info = BusinessApplication.getInstance()
              .getUserInfo();
          info.setBindCard(false);
          BusinessApplication.getInstance().saveUserInfo(info);
          list.listView.setVisibility(View.GONE);
          list.emptyLayout.setVisibility(View.VISIBLE);
        } else {
          list.listView.setVisibility(View.VISIBLE);
          list.emptyLayout.setVisibility(View.GONE);
        }
        // The adapter is rebuilt even for an empty list, so the list view does not keep the
        // previous response's adapter.
        final PersonBankList.BankListAdapter adapter = list.new BankListAdapter(
            list, list.bankItems);
        list.listView.setAdapter(adapter);
        break;

      default:
        break;
    }
  }
}
