/*
 * Turns bind card step results into UI actions. Messages carry success or failure in what and the
 * step in arg1, the shape BindCardResultCallback sends. On step 1 success it moves on to the
 * verify step. On step 3 success it marks the stored user info as bound and closes the screen.
 */
package com.qualarel.didi.business.me;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.notice.TipsToast;

class BindCardHandler extends Handler {
    final PersonalBindCard owner;


    /*
     * (non-Javadoc)
     * 
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Success for any other step, such as 2, changes nothing here.
                if (msg.arg1 == 1) {
                    owner.showVerifyStep();
                } else if (msg.arg1 == 3) {
                    TipsToast.show(owner, "银行卡添加成功！", Toast.LENGTH_SHORT);

                    // The bound flag is written to the saved user info before the screen closes.
                    BusinessInfo userInfo = BusinessApplication.getInstance().getUserInfo();
                    userInfo.setBindCard(true);
                    BusinessApplication.getInstance().saveUserInfo(userInfo);

                    owner.finish();
                }
                break;
            case 0:
                // what 0 shows the server message stored in lastInfo.
                TipsToast.show(owner, owner.lastInfo, Toast.LENGTH_SHORT);
            default:
                break;
        }
    }

    BindCardHandler(PersonalBindCard personalBindCard) {
        owner = personalBindCard;
    }

}
