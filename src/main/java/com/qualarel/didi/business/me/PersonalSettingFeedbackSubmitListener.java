/*
 * Submit handler for the feedback screen. Feedback that is empty after trimming, for example only
 * spaces, shows a failure notice. Any other text calls submitFeedback(0).
 */
package com.qualarel.didi.business.me;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast;

class PersonalSettingFeedbackSubmitListener implements View.OnClickListener {

    final PersonalSettingFeedback feedback;

    PersonalSettingFeedbackSubmitListener(PersonalSettingFeedback feedback) {
        this.feedback = feedback;
    }

    @Override
    public void onClick(View v) {
        if (feedback.contentEdit.getText().toString().trim().equals("")) {
            // 提交反馈文本不能为空
            feedback.showNotice(feedback.getString(R.string.notice_edit_feedback), LoadingToast.LoadState.LOAD_FAILURE);
        } else {
            // 提交数据
            feedback.submitFeedback(0);
        }

    }
}
