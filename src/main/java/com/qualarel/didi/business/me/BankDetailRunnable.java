package com.qualarel.didi.business.me;

class BankDetailRunnable implements Runnable {
    final PersonBankDetail activity;
    BankDetailRunnable(PersonBankDetail activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        // cardId is read when the task runs, not when it is created.
        activity.unbindBank(activity.cardId);
    }
}
