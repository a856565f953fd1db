/*
 * Contract for updating the rows that match a where clause, using either a mapped bean or
 * ready-made ContentValues, and returning a success flag.
 */
package com.qualarel.didi.business.common.db;

import android.content.ContentValues;

public interface DbUpdater extends DbOperation {
    public boolean updateBeanWhere(Class clazz, Object value, String tableName, String whereClause,
            String[] whereArgs);

    public boolean updateValues(String tableName, ContentValues cv, String whereClause,
            String[] whereArgs);
}
