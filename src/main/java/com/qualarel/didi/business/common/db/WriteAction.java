package com.qualarel.didi.business.common.db;

/**
 * Writes bean fields into columns of the same name. replaceExcluding leaves out the named fields,
 * for example "_id" in ConsultDao.
 */
public interface WriteAction extends DbOperation {
	/**
	 * 插入数据
	 * @param clazz
	 * @param bean
	 * @param table
	 * @param excludes
	 */
	void replaceExcluding(Class<?> clazz, Object bean, String table,
			String[] excludes);

	/**
	 * 插入数据
	 * @param clazz 字段填充的类型
	 * @param entry 数据载体
	 * @param tableName
	 */
	void replace(Class<?> clazz, Object entry, String tableName);

	/**
	 * 更新数据库
	 * @param clazz 字段填充的类型
	 * @param entry 数据载体
	 * @param tableName
	 */
	void update(Class<?> clazz, Object entry, String tableName);

}
