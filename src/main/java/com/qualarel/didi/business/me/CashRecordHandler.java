/*
 * Shows the outcome of loading withdraw records. what 1 fills the record list or shows the empty
 * view, and what 0 toasts the server message.
 */
package com.qualarel.didi.business.me;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class CashRecordHandler extends Handler {
    final PersonalCashRecord owner;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (owner.records.size() > 0) {
                    owner.recordList.setVisibility(View.VISIBLE);
                    // 配置适配器，渲染列表数据
                    owner.adapter = new CashRecordAdapter(this, owner, owner.records,
                            R.layout.personal_my_withdraw_record_list_item);

                    owner.recordList.setAdapter(owner.adapter);

                } else {
                    // 显示空列表
                    owner.emptyView.setVisibility(View.VISIBLE);
                }
                break;
            // what 0 shows the server's info saved in lastInfo.
            case 0:
                // 错误提示
                TipsToast.show(owner, owner.lastInfo, Toast.LENGTH_SHORT);
            // what -2, which CashRecordCallback uses for parse failures, lands here and shows
            // nothing.
            default:
                break;
        }
    }

    CashRecordHandler(PersonalCashRecord personalCashRecord) {
        owner = personalCashRecord;
    }
}
