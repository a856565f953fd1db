/*
 * Inserts one row into a SQLite table built from a bean, whose fields are mapped to ContentValues
 * through ReflectCursorMapper. All three WriteAction methods delegate to insertBeanMapped and
 * differ only in methodType (0 for replace and replaceExcluding, 1 for update) and in whether some
 * field names are excluded. Every path ends in an insert rather than an update. The shared
 * DatabaseManager instance is opened on each call and is not closed here.
 */
package com.qualarel.didi.business.common.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.qualarel.didi.business.debug.Logger;

public class BeanInserter implements WriteAction {
    @Override
    public void replace(Class clazz, Object value, String tableName) {
        this.insertBeanMapped(clazz, value, tableName, 0, null);
    }

    @Override
    public void update(Class clazz, Object value, String tableName) {
        this.insertBeanMapped(clazz, value, tableName, 1, null);
    }

    @Override
    public void replaceExcluding(Class clazz, Object value, String tableName,
            String[] excludedFields) {
        this.insertBeanMapped(clazz, value, tableName, 0, excludedFields);
    }

    /**
     * methodType 0 selects the plain mapper call and any other value selects the declared-field
     * call. A null excludedFields picks the unfiltered variant, and a non-null array picks the
     * filtered one. No where clause is taken, so calling update also adds a new row.
     */
    public void insertBeanMapped(Class clazz, Object value, String tableName,
            int methodType, String[] excludedFields) {
        Log.i("xxx", "bean.getClass().getName()="+value.getClass().getName());
        DatabaseManager dbManager = DatabaseManager.getInstance();
        dbManager.openDatabase();
        Object bean = null;
        ContentValues newValues = new ContentValues();
        // A query over the whole table supplies a cursor that is handed to the mapper together
        // with the bean. It is closed only after mapping and before the insert.
        Cursor c = dbManager.getDatabase().query(tableName, null, null, null, null, null, null);
        try {
            // If clazz cannot be instantiated, the stack trace is printed and null is passed on to
            // the mapper as the template object.
            bean = clazz.newInstance();
        } catch (InstantiationException e) {
            bean = null;
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            bean = null;
            e.printStackTrace();
        }
        CursorMapper mapper = new ReflectCursorMapper();

        if (excludedFields == null) {
            if (methodType == 0) {
                Logger.debug("","bean.getClass().getName()2:"+value.getClass().getName());
                newValues = mapper.toContentValues(bean, value, c);
            } else {
                newValues = mapper.toDeclaredContentValues(bean, value, c);
            }
        } else {
            if (methodType == 0) {
                Logger.debug("","bean.getClass().getName()2:"+value.getClass().getName());
                newValues = mapper.toFilteredContentValues(bean, value, c, excludedFields);
            } else {
                newValues = mapper.toFilteredDeclaredContentValues(bean, value, c, excludedFields);
            }
        }
        c.close();
        Logger.debug("","---------1");

        Logger.debugObject("", newValues);

        Logger.debug("","table="+tableName);
        Logger.debug("","---------2");

        // The row id returned by insert (or -1 on error) is discarded, so callers get no signal of
        // failure.
        dbManager.getDatabase().insert(tableName, null, newValues);

    }
}
