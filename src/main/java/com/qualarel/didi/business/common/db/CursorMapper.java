package com.qualarel.didi.business.common.db;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 结果集与对象的映射接口
 */
public interface CursorMapper {
	/**
	 * 将结果集映射为Bean
	 * 
	 * @param entry
	 *            填充Bean
	 * @param cursor
	 *            数据库Cursor结果集
	 */
	public void fillFromCursor(Object entry, Cursor cursor);

	/**
	 * 结果映射为  ContentValues.
	 * 
	 * @param clazz
	 *            映射的Bean类型
	 * @param entry
	 *            Bean
	 * @param cursor
	 *            数据库Cursor
	 * @return  ContentValues.
	 */
	public ContentValues toContentValues(Object clazz, Object entry,
			Cursor cursor);

	/**
	 *  ContentValues.
	 * 
	 * @param clazz
	 *            映射的类型
	 * @param entry
	 *            Bean
	 * @param cursor
	 *            数据库Cursor
	 * @param contain
	 *            不处理的字段
	 * @return  ContentValues.
	 */
	public ContentValues toFilteredContentValues(Object clazz, Object entry,
			Cursor cursor, String[] contain);

	/**
	 * 将结果集映射为Bean.
	 * 
	 * @param entry
	 *            填充Bean
	 * @param cursor
	 *            数据库Cursor结果集
	 */
	public void fillDeclaredFromCursor(Object entry, Cursor cursor);

	/**
	 * 映射为ContentValues
	 * 
	 * @param clazz
	 *            映射的类型
	 * @param entry
	 *            值的实例
	 * @param cursor
	 *            映射结果集
	 * @return ContentValues值对象
	 */
	public ContentValues toDeclaredContentValues(Object clazz, Object entry,
			Cursor cursor);

	/**
	 * 结果映射为ContentValues
	 * 
	 * @param clazz
	 *            映射类型
	 * @param entry
	 *            Bean实例
	 * @param cursor
	 *            结果集
	 * @param contain
	 *            不处理的字段
	 * @return ContentValues
	 */
	public ContentValues toFilteredDeclaredContentValues(Object clazz,
			Object entry, Cursor cursor, String[] contain);
}
