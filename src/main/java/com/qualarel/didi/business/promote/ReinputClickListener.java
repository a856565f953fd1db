package com.qualarel.didi.business.promote;

import android.view.View;

class ReinputClickListener implements View.OnClickListener {
    final PayPasswordDialog dialog;

    ReinputClickListener(PayPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Cancel mode closes without calling back. Otherwise the dialog closes only after
        // onReinput, and only if a callback is set.
        if(dialog.cancelMode){
            dialog.dismiss(); //取消
        }else{
            if (dialog.callback != null) {
                //重新输入
                dialog.callback.onReinput();
                dialog.dismiss();
            }
        }
    }
}
