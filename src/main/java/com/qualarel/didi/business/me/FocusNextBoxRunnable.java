/*
 * Moves entry to box index by enabling it, focusing it and opening the keyboard on it. It then
 * disables the box before it so only one box takes input.
 */
package com.qualarel.didi.business.me;

class FocusNextBoxRunnable implements Runnable {
    final PwdInputWatcher owner;
    private final int index;

    /**
     * 自动跳转到下一个输入框进行录入
     */
    @Override
    public void run() {
        owner.owner.codeEdits[index].setEnabled(true);
        owner.owner.codeEdits[index].requestFocus();
        owner.owner.showKeyboard(owner.owner.codeEdits[index]);
        // Box 0 has no previous box. For index 2, box 1 is disabled.
        if (index >= 1) {
            owner.owner.codeEdits[index - 1].setEnabled(false);
        }
    }

    FocusNextBoxRunnable(PwdInputWatcher pwdInputWatcher, int index) {
        owner = pwdInputWatcher;
        this.index = index;
    }
}
