/*
 * Runs on the dialog's handler to enable and focus the PIN box at index, show the keyboard for it,
 * and disable the box before it.
 */
package com.qualarel.didi.business.view;

class ShiftFocusTask implements Runnable {

	final PinTextWatcher owner;
	private final int index;

	ShiftFocusTask(PinTextWatcher owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void run() {
		owner.owner.pinBoxes[index].setEnabled(true);
		owner.owner.pinBoxes[index].requestFocus();
		owner.owner.showKeyboard(owner.owner.pinBoxes[index]);

		if (index >= 1) {
			owner.owner.pinBoxes[index - 1].setEnabled(false);
		}
		;
	};
}
