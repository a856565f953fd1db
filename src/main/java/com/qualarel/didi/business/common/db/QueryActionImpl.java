/*
 * Runs table queries and turns rows into beans by reflection. Each entry point calls
 * DatabaseManager.openDatabase, which refreshes the idle timestamp, then queries through
 * getDatabase. It creates each bean with its no-argument constructor and fills it with
 * ReflectCursorMapper. Mode 0 maps the bean's public fields and mode 1 its own declared fields;
 * queryOne and queryList use mode 0, and queryOneDeclared uses mode 1.
 */
package com.qualarel.didi.business.common.db;

import android.database.Cursor;
import android.util.Log;

import com.qualarel.didi.business.debug.Logger;

import java.util.ArrayList;
import java.util.List;

public class QueryActionImpl implements QueryAction {

	private String lockName = "lock";
	CursorMapper cursorMapper = new ReflectCursorMapper();
	private DatabaseManager databaseManager;
	
	@Override
	public Object queryOne(Class<?> clazz, String tableName, String where,
			String[] arg, String order) {
		return queryOneInternal(clazz, tableName, where, arg,
				0, order);
	}

	@Override
	public List queryList(Class<?> clazz, String tableName, String where,
			String[] arg, String group, String having, String order,
			String limit) {
		List list = new ArrayList();
		return queryListInternal(clazz,tableName, where, arg,group,having,order, 0,limit);
	}
	
	

	@Override
	public Object queryOneDeclared(Class<?> clazz, String tableName,
			String where, String[] arg, String order) {
		return queryOneInternal(clazz, tableName, where, arg,
				1, order);
	}
	
	/**
	 * Only the first row is mapped, so the order string chooses the result: with "_id desc" the
	 * row with the largest _id wins. Returns null when there are no rows or the bean cannot be
	 * created.
	 */
	public Object queryOneInternal(Class<?> clazz, String tableName,
			String where, String[] arg, int mode, String order){
		Object bean = null;
		databaseManager = DatabaseManager.getInstance();
		databaseManager.openDatabase();
		Cursor cursor = databaseManager.getDatabase().query(tableName, null,
				where, arg, null, null, order);
		if (cursor != null && cursor.getColumnCount() > 0) {
			if (cursor.moveToFirst()) {
				try {
					// Needs an accessible no-argument constructor; a failure is printed and leaves
					// bean null.
					bean = clazz.newInstance();
					if (mode == 0)
						cursorMapper.fillFromCursor(bean, cursor);
					else
						cursorMapper.fillDeclaredFromCursor(bean, cursor);
					Log.d("xxx", bean.toString());
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		cursor.close();
        return bean;
	}
	
	
	/**
	 * Synchronized on this instance; the timing logs separate opening, querying and mapping.
	 */
	public synchronized List queryListInternal(Class<?> clazz, String tableName,
			String where, String[] arg, String group, String having,String order, int mode,String limit){
		long startTime = System.currentTimeMillis();
		databaseManager = DatabaseManager.getInstance();
		databaseManager.openDatabase();
		Logger.debug(
				"time",
				"open database use time:"
						+ (System.currentTimeMillis() - startTime));
			List list = new ArrayList();
			long queryStartTime = System.currentTimeMillis();
			Cursor cursor = databaseManager.getDatabase().query(tableName, null, where,
					arg, group, having, order,limit);
			Logger.debug(
					"time",
					"get cursor result use time:"
							+ (System.currentTimeMillis() - queryStartTime));
			long mapStartTime = System.currentTimeMillis();
			if (cursor != null && cursor.getColumnCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					Object bean;
					try {
						// A row whose bean cannot be created is skipped, so the list can hold
						// fewer entries than the cursor has rows.
						bean = clazz.newInstance();
						if (mode == 0)
							cursorMapper.fillFromCursor(bean, cursor);
						else
							cursorMapper.fillDeclaredFromCursor(bean, cursor);
						list.add(bean);
					} catch (InstantiationException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				} while (cursor.moveToNext());
			}
			
			}
			cursor.close();
			Logger.debug(
					"time",
					"get bean list use time:"
							+ (System.currentTimeMillis() - mapStartTime));
			return list;
	}
	
	/**
	 * Holds the result of the last count call; each call resets it to 0 before counting, so an
	 * empty result returns 0.
	 */
	int count = -1;

	@Override
	public int count(String table, String where, String[] arg) {
		count = 0;
		databaseManager = DatabaseManager.getInstance();
		databaseManager.openDatabase();
		// Fetches all columns of the matching rows and returns the cursor's row count rather than
		// running a COUNT query.
		Cursor cursor = databaseManager.getDatabase().query(table, null, where, arg, null, null,
				null);
		if (cursor != null
				&& cursor.getCount() > 0) {
			count = cursor.getCount();
			
		}
		if (cursor != null) {
			cursor.close();
		}
		return count;
	}
}
