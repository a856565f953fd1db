package com.qualarel.didi.business.common.db;

import java.util.List;

/**
 * queryOne maps public fields and queryOneDeclared maps declared fields. Both return null when no
 * row matches or the bean cannot be created. clazz needs an accessible no-arg constructor.
 */
public interface QueryAction extends DbOperation {
	/**
	 * 查询一个对象
	 * @param clazz
	 * @param tableName
	 * @param where
	 * @param arg
	 * @param sortBy
	 * @return
	 */
	public Object queryOne(Class<?> clazz,String tableName,String where,String[] arg,String sortBy);
	
	/**
	 * 查询一个数据集
	 * @param clazz
	 * @param tableName
	 * @param where
	 * @param arg
	 * @param group
	 * @param having
	 * @param order
	 * @param limit
	 * @return
	 */
	public List queryList(Class<?> clazz,String tableName,String where,String[] arg,String group,String having,String order,String limit);

	/**
	 * 查询一个对象（映射声明的字段）
	 * @param clazz
	 * @param tableName
	 * @param where
	 * @param arg
	 * @param sortBy
	 * @return
	 */
	public Object queryOneDeclared(Class<?> clazz,String tableName,String where,String[] arg,String sortBy);
	
	/**
	 * 返回记录数
	 * @param table
	 * @param where
	 * @param arg
	 * @return
	 */
	public int count(String table,String where,String[] arg);
	
}
