/*
 * Keeps a per-user, per-service message counter in the "tb_order" table, keyed by the current
 * user's mid and the given sid. Each method first reads the mid from BusinessApplication's user
 * info and then looks up the row with the same mid/sid filter. increaseNewsNum inserts a row
 * starting at 1 or adds one to it, getNewsNum reads the count, and clearNewsNum sets it back to 0.
 */
package com.qualarel.didi.business.work;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.common.db.DaoFactoryImpl;
import com.qualarel.didi.business.common.db.DbUpdater;
import com.qualarel.didi.business.common.db.InsertOperationFactory;
import com.qualarel.didi.business.common.db.OperationFactory;
import com.qualarel.didi.business.common.db.QueryAction;
import com.qualarel.didi.business.common.db.QueryOperationFactory;
import com.qualarel.didi.business.common.db.WriteAction;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.order.OrderNewsNumBean;

public class OrderNewsNumHelper {
    /**
     * 增加一次消息计数
     */
    public static void increaseNewsNum(String sid) {
        // The current user's mid scopes every count, so the same sid keeps a separate counter for
        // each account.
        String mid = BusinessApplication.getInstance().getUserInfo().getMid();
        Logger.debug("tabhostactivity", "mid");
        QueryAction queryAction = (QueryAction) new QueryOperationFactory().createAction();
        Logger.debug("tabhostactivity", "findimpl");
        //根据条件查找订单消息数
        OrderNewsNumBean news = (OrderNewsNumBean) queryAction.queryOne(OrderNewsNumBean.class, "tb_order",
                "mid = ? and sid = ?", new String[]{mid,sid}, null);
        // There is no row yet for this mid/sid pair, so a new bean starting at 1 is written; the
        // first message counts as one, not zero.
        if (news == null) {//第一条消息数据，需要写入数据库
            WriteAction writeAction = (WriteAction) new InsertOperationFactory().createAction();
            news = new OrderNewsNumBean();
            news.setMid(mid);
            news.setSid(sid);
            news.setNumber(1);
            writeAction.update(OrderNewsNumBean.class, news, "tb_order");
        } else {//已有数据
            Logger.debug("tabhostactivity", "find");
            Logger.debug("tabhostactivity", "news.getNewsNum1:" + news.getNumber());
            // Example: a stored count of 4 becomes 5, and then the row matching the same mid and
            // sid is updated in place.
            news.setNumber(news.getNumber() + 1);

            OperationFactory updaterFactory = new DaoFactoryImpl();
            
            Logger.debug("tabhostactivity", "news.getNewsNum3:" + news.getNumber());
            ((DbUpdater) updaterFactory.createAction()).updateBeanWhere(OrderNewsNumBean.class, news, "tb_order","mid = ? and sid = ?",new String[]{mid,sid});
        }
    }
    
    /**
     * 获取该大类服务的消息数
     */
	public static int getNewsNum(String sid) {
		String mid = BusinessApplication.getInstance().getUserInfo().getMid();
        Logger.debug("tabhostactivity", "mid");
        QueryAction queryAction = (QueryAction) new QueryOperationFactory().createAction();
        Logger.debug("tabhostactivity", "findimpl");
        //根据条件查找订单消息数
        OrderNewsNumBean news = (OrderNewsNumBean) queryAction.queryOne(OrderNewsNumBean.class, "tb_order",
                "mid = ? and sid= ?", new String[]{mid,sid}, null);
        // A missing row reads as 0, so a service that has never had a message reports no count.
        if (news!=null) {
			return news.getNumber();
		}else{
			return 0;
		}
	}

    /**
     * 清空订单消息计数
     */
    public static void clearNewsNum(String sid) {
        String mid = BusinessApplication.getInstance().getUserInfo().getMid();
        Logger.debug("tabhostactivity", "mid");
        QueryAction queryAction = (QueryAction) new QueryOperationFactory().createAction();
        Logger.debug("tabhostactivity", "find");

        OrderNewsNumBean news = (OrderNewsNumBean) queryAction.queryOneDeclared(OrderNewsNumBean.class,"tb_order",
                "mid = ? and sid= ?",new String[]{mid,sid},null);
        // Nothing is written when no row exists, so clearing an absent counter leaves the table
        // unchanged and getNewsNum still returns 0.
        if (news != null) {
            news.setNumber(0);
            DbUpdater updater =   (DbUpdater) new DaoFactoryImpl().createAction();

            updater.updateBeanWhere(OrderNewsNumBean.class, news, "tb_order","mid = ? and sid= ?",new String[]{mid,sid});
            Logger.debug("tabhostactivity", "update");
        }
    }
}
