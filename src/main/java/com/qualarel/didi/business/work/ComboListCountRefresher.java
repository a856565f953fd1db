/*
 * Copies currentId and filterText, as ComboListLoader sets them, into their text views and then
 * redraws the list.
 */
package com.qualarel.didi.business.work;

/**
 * 显示套餐数量与提示信息，并刷新列表。
 */
class ComboListCountRefresher implements Runnable {
    final BusinessComboListActivity activity;


    ComboListCountRefresher(BusinessComboListActivity activity ) {
        this.activity = activity;

    }

    @Override
    public void run(){
        // Concatenating with an empty string shows a null field as the text "null" rather than
        // throwing.
        activity.countView.setText(""+ activity.currentId);
        activity.sendTextView.setText("" + activity.filterText);
        activity.refreshList();
    }
}
