package com.qualarel.didi.business.util;

import android.content.Context;
import android.widget.EditText;

public class TextWatcherUtil {
	
	/**
	 * 增加格式化输入的监听器
	 * @param cx
	 * @param editText
	 * @param type 格式化类型
	 */
	public static void addTextWatcher(Context cx,EditText editText,int type){
		// Each call adds another watcher, because addTextChangedListener does not replace existing
		// ones.
		editText.addTextChangedListener(new SpacedInputWatcher(editText, type, cx));
	}

}
