/*
 * Validates the two password fields of the owning SettingPwdFragment when its confirm view is
 * tapped, then sends the fragment's register or set-password request according to its mode. The
 * checks run in a fixed order and stop at the first failure, which shows a no-image notice through
 * the fragment. A request goes out only when both trimmed entries are non-empty, at least 6
 * characters long and equal. All fragment fields (inputs, mobile, extraInfo, mode) are read at
 * click time.
 */
package com.qualarel.didi.business.login;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.ResourceUtil;
import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.notice.LoadingToast;

class ConfirmClickListener implements View.OnClickListener {
    /**
     * Fragment whose input views, state and request methods this listener reads and calls.
     */
    final SettingPwdFragment owner;

    ConfirmClickListener(SettingPwdFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        AppLog.debug("SettingPwdFragment", "完成被点击");
        // Each check trims the text first, so an entry made only of spaces counts as empty.
        if (this.owner.firstPwdInput.getText().toString().trim() == null || "".equals(this.owner.firstPwdInput.getText().toString().trim())) {
            this.owner.showNotice(ResourceUtil.getString(R.string.pwdlogin_pwd_null_tip), LoadingToast.LoadState.LOAD_NOIMG);
        } else if (this.owner.firstPwdInput.getText().toString().trim().length() < 6) {
            this.owner.showNotice(ResourceUtil.getString(R.string.pwdlogin_pwd_error_tip), LoadingToast.LoadState.LOAD_NOIMG);
        } else if (this.owner.secondPwdInput.getText().toString().trim() == null || "".equals(this.owner.secondPwdInput.getText().toString().trim())) {
            this.owner.showNotice(ResourceUtil.getString(R.string.pwdlogin_resetpwd_null_tip), LoadingToast.LoadState.LOAD_NOIMG);
        } else if (this.owner.secondPwdInput.getText().toString().trim().length() < 6) {
            this.owner.showNotice(ResourceUtil.getString(R.string.pwdlogin_pwd_error_tip), LoadingToast.LoadState.LOAD_NOIMG);
        } else if (!this.owner.secondPwdInput.getText().toString().trim().equals(this.owner.firstPwdInput.getText().toString().trim())) {
            this.owner.showNotice(ResourceUtil.getString(R.string.pwdlogin_pwd_bu_tong_tip), LoadingToast.LoadState.LOAD_NOIMG);
        } else {
            // A mode other than 1, 2 or 3 passes validation but sends nothing.
            switch (this.owner.mode) {
                case 1:
                    // An empty referrer field is allowed and registers with an empty referrer
                    // string. A filled one must be 4 to 11 characters after trimming: "123" has 3
                    // and gets the retry dialog, while "12345" is sent as the referrer.
                    if (this.owner.recomIdInput.getText().toString().trim() == null || "".equals(this.owner.recomIdInput.getText().toString().trim())) {
                        this.owner.requestRegister(this.owner.mobile, this.owner.secondPwdInput.getText().toString().trim(), this.owner.extraInfo, "");
                        return;
                    } else if (this.owner.recomIdInput.getText().toString().trim().length() < 4 || this.owner.recomIdInput.getText().toString().trim().length() > 11) {
                        this.owner.showRetryDialog(ResourceUtil.getString(R.string.pwdlogin_recom_error_tip));
                        return;
                    } else {
                        this.owner.requestRegister(this.owner.mobile, this.owner.secondPwdInput.getText().toString().trim(), this.owner.extraInfo, this.owner.recomIdInput.getText().toString().trim());
                        return;
                    }
                case 2:
                    this.owner.requestSetPwd(this.owner.mobile, this.owner.secondPwdInput.getText().toString().trim(), this.owner.extraInfo);
                    return;
                case 3:
                    this.owner.requestRegister(this.owner.mobile, this.owner.secondPwdInput.getText().toString().trim(), this.owner.extraInfo, "");
                    return;
                default:
                    return;
            }
        }
    }
}
