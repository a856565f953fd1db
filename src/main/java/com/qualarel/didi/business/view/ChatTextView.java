/*
 * BaseTextView whose change hook is empty, so text changes have no extra effect and it behaves
 * like a plain TextView.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.util.AttributeSet;

public class ChatTextView extends BaseTextView {

	public ChatTextView(Context context) {
		super(context);
	}

	public ChatTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChatTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onTextChangedInternal(CharSequence sequence, int start,
			int before, int count) {
	}

}
