package com.qualarel.didi.business.common.db;

/**
 * Returns true only when at least one row was removed.
 */
public interface DeleteAction extends DbOperation {
	/**
	 * 删除数据库表中符合条件的数据
	 * @param tableName
	 * @param whereClause
	 * @param whereArg
	 * @return
	 */
	boolean delete(String tableName,String whereClause,String[] whereArg);

}
