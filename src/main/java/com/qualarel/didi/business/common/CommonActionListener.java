/*
 * Callback for actions raised by shared UI code: one form carries an int action type, seven
 * strings and a tag, the other a mobile, thirdId and type.
 */
package com.qualarel.didi.business.common;

import android.content.Context;

/**
 * 通用动作事件监听
 */
public interface CommonActionListener {
    /**
     * @param actionType            action类型
     */
    void onAction(Context context, int actionType, String value1, String value2, String value3, String value4, String value5, String value6, String value7,
                  int tag);

    /**
     * This form answers through the given ResultCallback rather than a return value.
     */
    void onAction(Context mContext, String mobile, String thirdId, int type, ContactDialogHelper.ResultCallback resultCallback);
}
