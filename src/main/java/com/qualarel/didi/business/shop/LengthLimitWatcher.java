/*
 * Cleans the text of one EditText on the upload screen and warns when it reaches a given length.
 * onTextChanged replaces the text with CharStripper's output whenever the two differ, and moves
 * the cursor to the end. afterTextChanged shows a toast that puts the limit between two string
 * resources.
 */
package com.qualarel.didi.business.shop;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.util.CharStripper;

class LengthLimitWatcher implements TextWatcher {
	private final EditText textField;
	private final int maxLength;
	final ShopCarObjectUpAddActivity activity;
	
	LengthLimitWatcher(ShopCarObjectUpAddActivity activity,EditText text, int length) {
		this.activity = activity;
		textField = text;
		maxLength = length;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String content = textField.getText().toString();
		String stripped = CharStripper.stripInvalid(content);
		
		// Comparing first skips setText when nothing was stripped; setText would trigger this
		// watcher again.
		if (!content.equals(stripped)) {
			textField.setText(stripped);
			textField.setSelection(stripped.length());
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void afterTextChanged(Editable s) {
		// Only an exact match triggers the toast: with a limit of 20 it appears when the 20th
		// character is entered.
		if (s.length() == maxLength) {
			Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.shop_carobject_upcarobject_zishu_hint)+maxLength+activity.getResources().getString(R.string.shop_carobject_upcarobject_zishu_hints), Toast.LENGTH_SHORT).show();
		}
	}
}
