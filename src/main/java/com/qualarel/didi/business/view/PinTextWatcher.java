/*
 * Shared by all six PIN boxes. After any non-empty change it finds the box that holds window
 * focus. For boxes 0 to 4 it posts a ShiftFocusTask to the next index. For box 5 it posts an
 * EmptyTask and calls submit at once.
 */
package com.qualarel.didi.business.view;

import android.text.Editable;
import android.text.TextWatcher;

class PinTextWatcher implements TextWatcher {

	final PasswordDialog owner;

	PinTextWatcher(PasswordDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	};

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		int pinId = owner.getWindow().getCurrentFocus().getId();
		// Empty text, as written by clearPins or by delete, is ignored, so clearing never moves
		// focus.
		if (s.toString().trim().length() > 0) {
			for (int i = 0; i < owner.pinBoxes.length; i++) {
				if (owner.pinBoxes[i].getId() == pinId) {
					int index = i + 1;
					if (index != owner.pinBoxes.length) {
						owner.uiHandler.postDelayed(new ShiftFocusTask(
								this, index), 0);
					} else {
						// 所有的PIN已经输完
						owner.uiHandler.postDelayed(new EmptyTask(this),
								0);
						owner.submit();
					}
					;
				}
			}
		}
	}
}
