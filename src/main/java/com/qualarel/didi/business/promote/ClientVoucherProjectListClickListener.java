/*
 * Retry click for the supported-project list. When selectedProjects is empty, it sets pending and
 * calls loadProjects; otherwise it opens the support project picker directly.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

/**
 * 支持项目错误重新尝试获取点击事件监听
 */
class ClientVoucherProjectListClickListener implements View.OnClickListener {
    final SendVoucherForClient client;

    ClientVoucherProjectListClickListener(SendVoucherForClient client) {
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
