/*
 * Factory whose createAction returns a new BeanUpdater on every call.
 */
package com.qualarel.didi.business.common.db;

public class DaoFactoryImpl implements OperationFactory {

    @Override
    public DbOperation createAction() {
        return new BeanUpdater();
    }

}
