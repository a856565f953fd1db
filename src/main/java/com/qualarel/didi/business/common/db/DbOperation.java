package com.qualarel.didi.business.common.db;

/**
 * 数据库操作接口
 */
public interface DbOperation {
}
