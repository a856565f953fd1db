/*
 * Copies values between beans and database columns by reflection. Fields are paired with cursor
 * columns by name, ignoring case. Only int, String, long, byte[], float, double and short fields
 * are handled; others are left alone. fillFields writes a cursor row into a bean, while the
 * ContentValues builders read the bean and use the cursor only to learn column names. Mode 0 uses
 * public fields, including inherited ones, and mode 1 the fields declared in the class itself; the
 * filtered builder also skips constants and caller-listed names.
 */
package com.qualarel.didi.business.common.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.qualarel.didi.business.debug.Logger;

import java.lang.reflect.Field;

public class ReflectCursorMapper implements CursorMapper {

	@Override
	public void fillFromCursor(Object entry, Cursor cursor) {
		fillFields( entry,  cursor, 0);
	}

	@Override
	public ContentValues toContentValues(Object clazz, Object entry,
			Cursor cursor) {
		ContentValues contentValues = new ContentValues();
		contentValues = buildContentValues( clazz, entry,
				cursor, 0);
		return contentValues;
	}

	@Override
	public void fillDeclaredFromCursor(Object entry, Cursor cursor) {
		fillFields( entry,  cursor, 1);
	}

	@Override
	public ContentValues toDeclaredContentValues(Object clazz, Object entry,
			Cursor cursor) {
		ContentValues contentValues = new ContentValues();
		contentValues = buildContentValues( clazz, entry,
				cursor, 1);
		return contentValues;
	}

	/**
	 * 
	 * @param entry
	 * @param cursor
	 * @param mode
	 */
	public void fillFields( Object entry, Cursor cursor, int mode) {
		// For each field, the cursor's spelling of the name is found, the value fetched by type
		// and set. A field with no column is skipped, and a failed set is logged without stopping
		// the loop. Example: field goodName is filled from column goodname.
		Field[] fields = getFieldsOf(entry, mode);
		int len = fields.length;

		for (int i = 0; i < len; i++) {
			String columnName = findColumnName(cursor, fields[i].getName());
			int columnIndex = cursor.getColumnIndex(columnName);
			if (columnIndex != -1) {
				// 检查字段类型
				Class<?> classz = fields[i].getType();
				// Allows setting private fields reached in mode 1.
				fields[i].setAccessible(true);
				try {
					// Boxed types such as Integer, and boolean fields, match none of these
					// branches and stay unchanged.
					if (classz == int.class) {
						fields[i].set(entry, cursor.getInt(columnIndex));
					} else if (classz == String.class) {
						fields[i].set(entry, cursor.getString(columnIndex));
					} else if (classz == long.class) {
						fields[i].set(entry, cursor.getLong(columnIndex));
					} else if (classz == byte[].class) {
						fields[i].set(entry, cursor.getBlob(columnIndex));
					} else if (classz == float.class) {
						fields[i].set(entry, cursor.getFloat(columnIndex));
					} else if (classz == double.class) {
						fields[i].set(entry, cursor.getDouble(columnIndex));
					} else if (classz == short.class) {
						fields[i].set(entry, cursor.getShort(columnIndex));
					} 

				} catch (Exception e) {
					android.util.Log.e("column to field error", "error:"
							+ e.toString());
				}

			}
		}

	}

	/**
	 * Case-insensitive linear search that returns the cursor's own spelling of the first matching
	 * column, or an empty string when none matches.
	 */
	private String findColumnName(Cursor cursor, String fieldName) {
		String[] columnNames = cursor.getColumnNames();
		int len = columnNames.length;
		String columnName = "";
		Boolean isThis = false;
		for (int j = 0; j < len; j++) {
			isThis = false;
			isThis = fieldName.equalsIgnoreCase(columnNames[j]);
			if (isThis) {
				columnName = columnNames[j];
				break;
			}
		}
		return columnName;
	}

	/**
	 * 
	 * @param clazz
	 * @param entry
	 * @param cursor
	 * @param mode
	 * @return
	 */
	public ContentValues buildContentValues(Object clazz, Object entry,
			Cursor cursor, int mode) {
		ContentValues contentValues = new ContentValues();
		Field[] f = getFieldsOf(clazz, mode);
		Log.d("xxx", "f.length:" + f.length);
		Log.d("xxx", "className=" + clazz.getClass().getName());
		for (int i = 0; i < f.length; i++) {
			String columnName = findColumnName(cursor, f[i].getName());
			Class<?> classz = f[i].getType();
			Log.d("xxx", "classz.name:" + classz.toString());
			int columnIndex = cursor.getColumnIndex(columnName);
			Log.d("xxx", "columnIndex.name:" + columnIndex);
			Log.d("xxx", "field.name:" + f[i].getName());
			if (columnIndex != -1) {
				f[i].setAccessible(true);

				try {
					if (classz == int.class) {

						// Primitive fields are always written, so a default 0 is stored just like
						// a real value.
						contentValues.put(columnName, f[i].getInt(entry));

					} else if (classz == String.class) {
						// A null String is left out instead of written as null, so the column
						// keeps its current or default value.
						if (f[i].get(entry) != null)
							contentValues.put(columnName,
									(String) f[i].get(entry));
					} else if (classz == long.class) {

						contentValues.put(columnName, f[i].getLong(entry));
					} else if (classz == byte[].class) {

						contentValues.put(columnName, (byte[]) f[i].get(entry));
					} else if (classz == float.class) {

						contentValues.put(columnName, f[i].getFloat(entry));
					} else if (classz == double.class) {

						contentValues.put(columnName, f[i].getDouble(entry));
					} else if (classz == short.class) {

						contentValues.put(columnName, f[i].getShort(entry));
					} 

				} catch (Exception e) {
					android.util.Log.e("column to field error", "error:"
							+ e.toString());
				}

			}
		}
		return contentValues;
	}

	/**
	 * 
	 * @param clazz
	 * @param entry
	 * @param cursor
	 * @param mode
	 * @param contain
	 * @return
	 */
	public ContentValues buildFilteredContentValues(Object clazz, Object entry,
			Cursor cursor, int mode, String[] contain) {
		ContentValues contentValues = new ContentValues();
		Field[] f = getFieldsOf(clazz, mode);
		Log.d("xxx", "f.length:" + f.length);
		Log.d("xxx", "className=" + clazz.getClass().getName());

		long startTime = System.currentTimeMillis();
		for (int i = 0; i < f.length; i++) {

			long fieldStartTime = System.currentTimeMillis();
			// A true result from isNeeded means the field is excluded, not included.
			if (!isNeeded(contain, f[i])) {
				String fieldName = f[i].getName();
				Logger.debug(
						"time",
						"getIsNeed use time:"
								+ (System.currentTimeMillis() - fieldStartTime));
				String columnName = findColumnName(cursor, fieldName);
				Class<?> classz = f[i].getType();
				Log.d("xxx", "classz.name:" + classz.toString());
				int columnIndex = cursor.getColumnIndex(columnName);
				Log.d("xxx", "columnIndex.name:" + columnIndex);
				Log.d("xxx", "field.name:" + f[i].getName());
				if (columnIndex != -1) {

					f[i].setAccessible(true);
					try {
						if (classz == int.class) {
							contentValues.put(columnName, f[i].getInt(entry));
						} else if (classz == String.class) {
							if (f[i].get(entry) != null)
								contentValues.put(columnName,
										(String) f[i].get(entry));
						} else if (classz == long.class) {
							contentValues.put(columnName, f[i].getLong(entry));
						} else if (classz == byte[].class) {
							contentValues.put(columnName, (byte[]) f[i].get(entry));
						} else if (classz == float.class) {
							contentValues
									.put(columnName, f[i].getFloat(entry));
						} else if (classz == double.class) {
							contentValues.put(columnName,
									f[i].getDouble(entry));
						} else if (classz == short.class) {
							contentValues.put(columnName, f[i].getShort(entry));
						} 
					} catch (Exception e) {
						Logger.debug("time",
								("getContentValues exception:" + e.getMessage()));
					}
				}
			}
		}
		Logger.debug("time",
				("getContentValues  use time:" + (System.currentTimeMillis() - startTime)));
		return contentValues;
	}

	/**
	 * 判断字段
	 * 
	 * @param contain
	 * @param field
	 * @return
	 */
	private boolean isNeeded(String[] contain, Field field) {
		// return true 为保护字段
		boolean isNeed = true;
		if (isConstant(field)) {

		} else {
			isNeed = false;
			int len = contain.length;
			for (int j = 0; j < len; j++) {

				if (contain[j].equalsIgnoreCase(field.getName())) {
					isNeed = true;
					break;
				}
			}

		}
		return isNeed;
	}

	/**
	 * 判断字段是否是常量
	 * 
	 * @param field
	 * @return
	 */
	private boolean isConstant(Field field) {
		if (field != null) {
			// Compares the whole modifier value for exact equality with two values, so a field
			// carrying any extra modifier flag is not treated as constant.
			if (field.getModifiers() == 25 || field.getModifiers() == 26) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 反射的字段数组
	 * 
	 * @param entry
	 * @param mode
	 * @return
	 */
	private Field[] getFieldsOf(Object entry, int mode) {

		// getFields returns public fields including inherited ones; getDeclaredFields returns
		// fields of every access level declared in the class itself, without inherited ones.
		return mode == 0 ? entry.getClass().getFields() : entry.getClass()
				.getDeclaredFields();
	}

	/**
	 * The two filtered variants differ only in mode: 0 here and 1 in
	 * toFilteredDeclaredContentValues.
	 */
	@Override
	public ContentValues toFilteredContentValues(Object clazz, Object entry,
			Cursor cursor, String[] contain) {
		ContentValues contentValues = new ContentValues();
		contentValues = buildFilteredContentValues(clazz, entry, cursor, 0,
				contain);
		return contentValues;
	}

	@Override
	public ContentValues toFilteredDeclaredContentValues(Object clazz,
			Object entry, Cursor cursor, String[] contain) {
		ContentValues contentValues = new ContentValues();
		contentValues = buildFilteredContentValues(clazz, entry, cursor, 1,
				contain);
		return contentValues;
	}

}
