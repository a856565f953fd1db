/*
 * Deletes matching rows through the shared DatabaseManager and reports true only when at least one
 * row was removed.
 */
package com.qualarel.didi.business.common.db;

public class DeleteActionImpl implements DeleteAction {
	private DatabaseManager databaseManager;

	@Override
	public boolean delete(String tableName, String whereClause, String[] whereArg) {
		Boolean result = false;
		databaseManager = DatabaseManager.getInstance();
		databaseManager.openDatabase();
		int resultCode = databaseManager.getDatabase().delete(tableName,whereClause, whereArg);
		result = resultCode > 0 ? true : false;
		return result;
	}
}
