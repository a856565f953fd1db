/*
 * Produces a new DeleteActionImpl on every createAction call.
 */
package com.qualarel.didi.business.common.db;

public class DeleteOperationFactory implements OperationFactory{

	@Override
	public DbOperation createAction() {
		return new DeleteActionImpl();
	}

}
