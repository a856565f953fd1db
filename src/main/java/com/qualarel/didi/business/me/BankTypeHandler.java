/*
 * Handles the bank list result on the UI side. what 0 shows a network error toast. what 1 looks up
 * the user's chosen bankType among the names BankListCallback put in params.
 */
package com.qualarel.didi.business.me;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.qualarel.didi.business.notice.TipsToast;

class BankTypeHandler extends Handler {
    final PersonalBindCard owner;
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                TipsToast.show(owner.getApplicationContext(), "网络错误，请重试", Toast.LENGTH_SHORT);
                break;
            case 1:
                boolean matched = false;
                String userId = "";
                // Map keys are distinct, so at most one name equals bankType and submitStep(1)
                // runs at most once. With no match, the type error toast is shown instead.
                for (Object name : owner.params.keySet()) {
                    if (owner.bankType.equals(name)) {
                        userId = (String) owner.params.get(name);
                        owner.userId = userId;
                        owner.submitStep(1);
                        matched = true;
                    }
                }
                if (!matched) {
                    TipsToast.show(owner.getApplicationContext(), "银行卡类型错误", Toast.LENGTH_SHORT);
                }
                break;
            default:
                break;
        }
    };

    BankTypeHandler(PersonalBindCard personalBindCard) {
        owner = personalBindCard;
    }

}
