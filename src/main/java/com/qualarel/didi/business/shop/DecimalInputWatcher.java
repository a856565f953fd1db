/*
 * Corrects an EditText's text as it changes, but only while the text contains a decimal point.
 */
package com.qualarel.didi.business.shop;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class DecimalInputWatcher implements TextWatcher {
	private final EditText editText;
	
	DecimalInputWatcher(EditText text) {
		editText = text;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		CharSequence temp;
		if (s.toString().contains(".")) {
			// A text of "3.456" has three digits after the point, so it is cut to "3.45" with the
			// cursor at the end.
			if (s.length() - 1 - s.toString().indexOf(".") > 2) {
				temp = s.toString().subSequence(0,
						s.toString().indexOf(".") + 3);
				editText.setText(temp);
				editText.setSelection(temp.length());
			}
			// A text that is only "." becomes "0." with the cursor after the point.
			if (s.toString().trim().substring(0).equals(".")) {
				temp = "0" + s;
				editText.setText(temp);
				editText.setSelection(2);
			}
			// "05.1" is reset to "0", because its second character is not the point, while "0.5"
			// is kept.
			if (s.toString().startsWith("0")
					&& s.toString().trim().length() > 1) {
				if (!s.toString().substring(1, 2).equals(".")) {
					editText.setText(s.subSequence(0, 1));
					editText.setSelection(1);
				}
			}
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
