/*
 * Updates existing table rows and reports whether any row changed. The new values come either from
 * a bean mapped to ContentValues through ReflectCursorMapper or from ContentValues the caller
 * supplies. Both paths fetch the shared DatabaseManager, store it in the databaseManager field and
 * open it before updating.
 */
package com.qualarel.didi.business.common.db;

import android.content.ContentValues;
import android.database.Cursor;

public class BeanUpdater implements DbUpdater {

    private DatabaseManager databaseManager;

    @Override
    public boolean updateBeanWhere(Class clazz, Object value, String tableName, String whereClause,
            String[] whereArgs) {
        return updateBeanWhereMode(clazz, value, tableName, whereClause, whereArgs, 0);
    }

    /**
     * methodType 0, which updateBeanWhere always passes, maps with toContentValues, and any other
     * value maps with toDeclaredContentValues. A whole-table cursor is given to the mapper and
     * closed before the update runs. If instantiation fails, null is passed on.
     */
    public boolean updateBeanWhereMode(Class clazz, Object bean, String tableName,
            String whereClause, String[] whereArgs, int methodType) {
        boolean isSuccessful = false;
        databaseManager = DatabaseManager.getInstance();
        databaseManager.openDatabase();
        Object dataBean = null;

        ContentValues newValues = new ContentValues();
        Cursor c = databaseManager.getDatabase()
                .query(tableName, null, null, null, null, null, null);
        try {
            dataBean = clazz.newInstance();
        } catch (InstantiationException e) {
            dataBean = null;
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            dataBean = null;
            e.printStackTrace();
        }
        CursorMapper mapper = new ReflectCursorMapper();
        if (methodType == 0) {
            newValues = mapper.toContentValues(dataBean, bean, c);
        } else {
            newValues = mapper.toDeclaredContentValues(dataBean, bean, c);
        }
        c.close();

        // update returns the number of affected rows. For example, whereClause "id=?" with
        // whereArgs {"7"} and no row with id 7 gives 0, so the method returns false.
        int row = databaseManager.getDatabase()
                .update(tableName, newValues, whereClause, whereArgs);
        if (row > 0) {
            isSuccessful = true;
        }
        return isSuccessful;
    }

    @Override
    public boolean updateValues(String tableName, ContentValues cv, String whereClause,
            String[] whereArgs) {
        boolean isSuccessful = false;
        databaseManager = DatabaseManager.getInstance();
        databaseManager.openDatabase();
        // The caller's ContentValues are written as given, with no bean mapping or table query.
        int row = databaseManager.getDatabase().update(tableName, cv, whereClause, whereArgs);
        if (row > 0) {
            isSuccessful = true;
        }
        return isSuccessful;
    }
}
