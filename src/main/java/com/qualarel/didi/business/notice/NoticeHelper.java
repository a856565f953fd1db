package com.qualarel.didi.business.notice;

import android.content.Context;

/**
 * The loading notice a screen shows while its request runs.
 */
public class NoticeHelper extends LoadingDialog {

	public NoticeHelper(Context context) {
		super(context);
	}
}
