/*
 * Handles delete for every PIN box, finding the pressed box by view id. Box 0 is just cleared. A
 * non-empty box 5 is also just cleared. Any other box clears itself and the previous box, then
 * moves the enabled, focused box back one.
 */
package com.qualarel.didi.business.view;

import android.view.KeyEvent;
import android.view.View;

class PinKeyListener implements View.OnKeyListener {

	final PasswordDialog owner;

	PinKeyListener(PasswordDialog owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Returning true consumes delete-down, so the EditText's own deletion never runs and only
		// these setText calls change the text.
		if (keyCode == KeyEvent.KEYCODE_DEL
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			for (int i = 0; i < owner.pinBoxes.length; i++) {
				if (owner.pinBoxes[i].getId() == v.getId()) {
					if (i >= 1) {

						if (i == 5 && !owner.pinBoxes[i].getText().toString().equals("")) {
							owner.pinBoxes[i].setText("");
						} else {
							owner.pinBoxes[i].setText("");
							owner.pinBoxes[i - 1].setText("");

							owner.pinBoxes[i - 1].setEnabled(true);
							owner.pinBoxes[i - 1].requestFocus();
							owner.pinBoxes[i].setEnabled(false);
						}
					} else {
						owner.pinBoxes[i].setText("");
					}

					break;
				}
			}
			return true;
		} else
			return false;

	}
}
