/*
 * Opens the support project picker from its button. When selectedProjects is empty, it first sets
 * pending and calls loadProjects instead of opening the picker.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

/**
 * 选择支持项目按钮点击监听
 */
class ClientVoucherSupportProjectClickListener implements View.OnClickListener {
    final SendVoucherForClient client;

    ClientVoucherSupportProjectClickListener(SendVoucherForClient client) {
        this.client = client;
    }

    @Override
    public void onClick(View v) {
        if (client.selectedProjects.size() == 0) {
            client.pending = true;
            client.loadProjects();
        } else {
            client.openSupportProjectPicker();
        }
    }
}
