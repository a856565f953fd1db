package com.qualarel.didi.business.common.db;

/**
 * 数据库地处理工厂接口
 */
public interface OperationFactory {
	/**
	 * 工厂生产具体的对数据库操作的类的接口
	 * @return
	 */
	public DbOperation createAction();
}
