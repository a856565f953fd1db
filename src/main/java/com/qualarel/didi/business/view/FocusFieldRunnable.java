/*
 * Moves PIN entry to box index on the UI thread. It enables and focuses that box, shows the
 * keyboard for it, and disables the box before it; for index 0 there is no earlier box to disable.
 */
package com.qualarel.didi.business.view;

class FocusFieldRunnable implements Runnable {
    final PasswordTextWatcher owner;

    private final int index;

    FocusFieldRunnable(PasswordTextWatcher owner, int index) {

        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        this.owner.dialog.pinBoxes[index].setEnabled(true);
        this.owner.dialog.pinBoxes[index].requestFocus();
        this.owner.dialog.showKeyboard(this.owner.dialog.pinBoxes[index]);
        if (index >= 1) {
            this.owner.dialog.pinBoxes[index - 1].setEnabled(false);
        }
    }
}
