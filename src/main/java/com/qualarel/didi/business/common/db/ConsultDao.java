/*
 * Stores and reads consult messages in tb_consult. Each call creates a fresh insert or query
 * action through a factory; save and findLatest do nothing when no user info is present.
 */
package com.qualarel.didi.business.common.db;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.msg.MsgConsultBean;

public class ConsultDao {
	private static ConsultDao instance = null;
    OperationFactory daoFactory;
	/**
	 * Lazily creates the single instance on the first call, without locking.
	 */
	public static ConsultDao getInstance() {
		if (instance == null) {
			instance = new ConsultDao();
		}
		return instance;
	}
	/**
	 * 添加或更新咨询
	 */
	public void save(MsgConsultBean bean) {
		if(BusinessApplication.getInstance().getUserInfo() == null){
			return ;
		}
		daoFactory = new InsertOperationFactory();
		WriteAction action = (WriteAction) daoFactory.createAction();
		// _id is passed as an excluded field, so it is not taken from the bean.
		action.replaceExcluding(MsgConsultBean.class,bean, "tb_consult",new String[]{
			"_id"
		});
	}
	/**
	 * 查询对应id的咨询
	 * @param msgId
	 * @return
	 */
	public MsgConsultBean findById(String msgId) {
		daoFactory = new QueryOperationFactory();
		QueryAction action = (QueryAction) daoFactory.createAction();
		return (MsgConsultBean) action.queryOne(MsgConsultBean.class,"tb_consult","_id = ?", new String[]{ msgId },null);
	}
	
	public MsgConsultBean findLatest() {
		daoFactory = new QueryOperationFactory();
		QueryAction action = (QueryAction) daoFactory.createAction();
		// Sorting by _id desc makes queryOne return the newest row. The result is null when there
		// are no rows or no user info.
		return BusinessApplication.getInstance().getUserInfo()==null ? null : (MsgConsultBean)action.queryOne(MsgConsultBean.class,"tb_consult",null, null,"_id desc");
	}
}
