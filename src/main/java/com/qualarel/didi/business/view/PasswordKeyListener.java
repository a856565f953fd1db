/*
 * Handles the delete key for the PIN boxes of DialogForTiXianMima. It finds the box whose id
 * matches the view that got the key and clears it. For any box after the first, it also clears the
 * previous box, enables and focuses it, and disables the current one. A filled box at index 5 is
 * only cleared. Every delete key-down is consumed; other keys pass on.
 */
package com.qualarel.didi.business.view;

import android.view.KeyEvent;
import android.view.View;

class PasswordKeyListener implements View.OnKeyListener {
    final DialogForTiXianMima dialog;

    PasswordKeyListener(DialogForTiXianMima dialog) {

        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Delete key pressed: clear the box and move focus back to the previous one
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            for (int index = 0; index < this.dialog.pinBoxes.length; ++index) {
                if (this.dialog.pinBoxes[index].getId() == v.getId()) {
                    if (index < 1) {
                        this.dialog.pinBoxes[index].setText("");
                    } else if (index != 5 || this.dialog.pinBoxes[index].getText().toString().equals("")) {
                        this.dialog.pinBoxes[index].setText("");
                        this.dialog.pinBoxes[index - 1].setText("");
                        this.dialog.pinBoxes[index - 1].setEnabled(true);
                        this.dialog.pinBoxes[index - 1].requestFocus();
                        this.dialog.pinBoxes[index].setEnabled(false);
                    } else {
                        this.dialog.pinBoxes[index].setText("");
                    }
                    return true;
                }
            }
            // Returning true even when no box matched means a delete key-down never reaches other
            // handlers.
            return true;
        }
        return false;
    }
}
