package com.qualarel.didi.business.common.db;

/**
 * Returns a new QueryActionImpl on each call; callers cast it to QueryAction.
 */
public class QueryOperationFactory implements OperationFactory {

	@Override
	public DbOperation createAction() {
		return new QueryActionImpl();
	}


}
