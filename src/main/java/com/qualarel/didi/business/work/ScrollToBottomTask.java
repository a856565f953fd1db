/*
 * Runnable that scrolls BusinessActivity's scrollView by calling fullScroll with the direction
 * constant 130.
 */
package com.qualarel.didi.business.work;

class ScrollToBottomTask implements Runnable {
    final BusinessActivity activity;

    ScrollToBottomTask(BusinessActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        activity.scrollView.fullScroll(130);
    }
}
