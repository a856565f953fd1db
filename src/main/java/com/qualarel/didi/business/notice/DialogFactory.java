/*
 * Builds a notice dialog for a context, letting callers swap dialog types.
 */
package com.qualarel.didi.business.notice;

import android.content.Context;

public interface DialogFactory {
    public BaseNoticeDialog createDialog(Context context);
}
