/*
 * Produces a new BeanInserter on each call; ConsultDao casts it to WriteAction.
 */
package com.qualarel.didi.business.common.db;

public class InsertOperationFactory implements OperationFactory {

	@Override
	public DbOperation createAction() {
		return new BeanInserter();
	}

}
