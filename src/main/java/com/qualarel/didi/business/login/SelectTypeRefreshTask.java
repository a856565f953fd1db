/*
 * Reloads the company list of the BussinessSelectType screen when run.
 */
package com.qualarel.didi.business.login;

class SelectTypeRefreshTask implements Runnable {
    final BussinessSelectType selectType;

    SelectTypeRefreshTask(BussinessSelectType type) {
        this.selectType = type;
    }

    @Override
    public void run() {
        this.selectType.loadCompanyList();
    }
}
