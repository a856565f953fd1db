/*
 * Dialog factory whose every dialog is a WaitTipDialog for the given context.
 */
package com.qualarel.didi.business.notice;

import android.content.Context;

/**
 * 文件描述：显示等待动画的
 */
public class DefaultDialogFactory implements DialogFactory{

    @Override
    public BaseNoticeDialog createDialog(Context context) {
        return new WaitTipDialog(context);
    }
}
