/*
 * Reads and writes the local chat tables for the signed-in merchant: tb_msgcenter holds one
 * summary row per chat partner or per system-message type, tb_system_msg holds system notices, and
 * tb_merchant_xmpp_msg holds individual chat messages. Every database method builds a fresh action
 * from a factory, casts it to the delete, insert, query or update interface and runs one or more
 * calls with bound arguments. Many filters add the merchant id read from BusinessApplication at
 * call time, so those calls depend on the current user info being available. Summary unread counts
 * are derived rather than tracked: after messages are marked read, the mark methods recount unread
 * rows and write the total back into tb_msgcenter.
 */
package com.qualarel.didi.business.msg;

import android.content.ContentValues;
import android.text.TextUtils;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.chat.XmppPrefs;
import com.qualarel.didi.business.common.db.DaoFactoryImpl;
import com.qualarel.didi.business.common.db.DbUpdater;
import com.qualarel.didi.business.common.db.DeleteAction;
import com.qualarel.didi.business.common.db.DeleteOperationFactory;
import com.qualarel.didi.business.common.db.InsertOperationFactory;
import com.qualarel.didi.business.common.db.QueryAction;
import com.qualarel.didi.business.common.db.QueryOperationFactory;
import com.qualarel.didi.business.common.db.WriteAction;
import com.qualarel.didi.business.debug.Logger;

import java.util.List;

public class ChatMsgDao {

	public ChatMsgDao() {
	}

	/**
	 * Keeps a single summary row per chat partner for the current merchant: any existing row for
	 * this userid and merchant is deleted first, then the bean is written with _id excluded so the
	 * database assigns a new key. Null input does nothing.
	 */
	public void replaceMsgCenter(MsgCenterBean mc) {
		if (mc != null) {
			DeleteOperationFactory delFactoy = new DeleteOperationFactory();
			((DeleteAction) delFactoy.createAction()).delete("tb_msgcenter",
					"userid = ? and bid = ?", new String[] { mc.getUserid(),
							BusinessApplication.getInstance().getUserInfo()
									.getMerchantId() });
			InsertOperationFactory insFactoy = new InsertOperationFactory();
			((WriteAction) insFactoy.createAction()).replaceExcluding(
					MsgCenterBean.class, mc, "tb_msgcenter",
					new String[] { "_id" });
		}
	}

	/**
	 * Same delete-then-insert as replaceMsgCenter, but the row is keyed by message type instead of
	 * userid, giving one summary row per type and merchant.
	 */
	public void replaceMsgCenterByType(MsgCenterBean mc) {
		if (mc != null) {
			DeleteOperationFactory delFactoy = new DeleteOperationFactory();
			((DeleteAction) delFactoy.createAction()).delete("tb_msgcenter",
					"type = ? and bid = ?", new String[] { "" + mc.getType(),
							BusinessApplication.getInstance().getUserInfo()
									.getMerchantId() });
			InsertOperationFactory insFactoy = new InsertOperationFactory();
			((WriteAction) insFactoy.createAction()).replaceExcluding(
					MsgCenterBean.class, mc, "tb_msgcenter",
					new String[] { "_id" });
		}
	}

	/**
	 * Returns summary rows for the given merchant id, newest sendtime first. synchronized locks
	 * only this ChatMsgDao instance, so calls through other instances are not serialised.
	 */
	public synchronized List getMsgCenterList(String bid) {
		QueryOperationFactory queryFactory = new QueryOperationFactory();
		java.util.List result = ((QueryAction) queryFactory.createAction())
				.queryList(MsgCenterBean.class, "tb_msgcenter", " bid = ? ",
						new String[] { bid }, null, null, "sendtime desc", null);
		return result;
	}

	/**
	 * Sums unreadcount over all of the current merchant's summary rows and returns the total as a
	 * string. A null count counts as 0 and negative counts are skipped, so rows holding "3", null
	 * and "-1" give "3"; a non-numeric count makes Integer.valueOf throw NumberFormatException.
	 */
	public String getTotalUnreadCount() {
		int count = 0;
		QueryOperationFactory queryFactory = new QueryOperationFactory();
		java.util.List dataList = ((QueryAction) queryFactory.createAction())
				.queryList(MsgCenterBean.class, "tb_msgcenter", "bid = ?",
						new String[] { BusinessApplication.getInstance()
								.getUserInfo().getMerchantId() }, null, null,
						"sendtime desc", null);
		for (Object item : dataList) {
			MsgCenterBean info = (MsgCenterBean) item;
			if (info.getUnReadCount() == null) {
				// Only the loaded bean changes here; the stored row keeps its null.
				info.setUnReadCount("0");
			}
			if (Integer.valueOf(info.getUnReadCount()).intValue() > 0) {
				count += Integer.valueOf(info.getUnReadCount()).intValue();
			}
		}
		return "" + count;
	}

	/**
	 * Recounts this uid's unread rows in tb_merchant_xmpp_msg through getUnreadCountByUid and
	 * stores the number as unreadcount on the tb_msgcenter rows whose userid matches. The filter
	 * has no merchant id, so matching rows under any merchant are updated.
	 */
	public boolean updateUnreadCount(String id) {
		DaoFactoryImpl daoFactory = new DaoFactoryImpl();
		DbUpdater updater = (DbUpdater) daoFactory.createAction();
		ContentValues values = new ContentValues();
		Logger.debug("zyxxx", "unreadcount:" + getUnreadCountByUid(id));
		values.put("unreadcount", getUnreadCountByUid(id));
		boolean flag = updater.updateValues("tb_msgcenter", values, "userid = ?",
				new String[] { id });
		return flag;
	}

	/**
	 * Same recount-and-store as updateUnreadCount, for a system-message type: the count of unread
	 * tb_system_msg rows of this type goes into the current merchant's summary row for that type.
	 */
	public boolean updateUnreadCountByType(int type) {
		DaoFactoryImpl daoFactory = new DaoFactoryImpl();
		DbUpdater updater = (DbUpdater) daoFactory.createAction();
		ContentValues values = new ContentValues();
		values.put("unreadcount", getUnreadSystemMsgCount(type));
		boolean flag = updater.updateValues("tb_msgcenter", values, "type = ? and bid = ?",
				new String[] { String.valueOf(type),
						BusinessApplication.getInstance().getUserInfo()
								.getMerchantId() });
		return flag;
	}

	/**
	 * Deletes the current merchant's summary row for this type and, only when that delete returns
	 * true, also removes every system message of the type; when it returns false the system
	 * messages are left untouched.
	 */
	public boolean deleteMsgCenterByType(int type) {
		DeleteOperationFactory delFactoy = new DeleteOperationFactory();
		boolean isDelete = ((DeleteAction) delFactoy.createAction())
				.delete("tb_msgcenter", "type = ? and bid = ?",
						new String[] { String.valueOf(type),
								BusinessApplication.getInstance()
										.getUserInfo().getMerchantId() });
		Logger.info("wuu", "isDelete=" + isDelete);
		if (isDelete) {
			boolean delete = deleteSystemMsgsByType(type);
			Logger.info("wuu", "delete=" + delete);
		}
		return isDelete;
	}

	/**
	 * Removes a partner's summary row and, only when that delete returns true, the whole
	 * conversation through deleteChatMessages. uid + "" binds the text "null" for a null uid
	 * instead of a null argument.
	 */
	public boolean deleteMsgCenter(String uid) {
		DeleteOperationFactory delFactoy = new DeleteOperationFactory();
		boolean isDelete = ((DeleteAction) delFactoy.createAction())
				.delete("tb_msgcenter", "userid = ? and bid = ?",
						new String[] {
								uid + "",
								BusinessApplication.getInstance()
										.getUserInfo().getMerchantId() });
		if (isDelete) {
			deleteChatMessages(uid);
		}
		return isDelete;
	}

	// / <summary>
	// / 保存系统消息到本地数据库
	// / </summary>
	public void saveSystemMsg(MsgSystemBean item) {
		if (item != null) {

			InsertOperationFactory insFactoy = new InsertOperationFactory();
			((WriteAction) insFactoy.createAction()).replaceExcluding(
					MsgSystemBean.class, item, "tb_system_msg",
					new String[] { "_id" });
		}
	}

	/**
	 * Returns the current merchant's system messages whose systemtype is one of the five codes
	 * written into the filter, newest msgtime first; those codes are inlined in the SQL, not
	 * bound.
	 */
	public List getImportantSystemMsgs() {
		QueryOperationFactory queryFactory = new QueryOperationFactory();
		java.util.List result = ((QueryAction) queryFactory.createAction())
				.queryList(
						MsgSystemBean.class,
						"tb_system_msg",
						"mid = ? and (systemtype=203 or systemtype=200 or systemtype=208 or systemtype=209 or systemtype=210)",
						new String[] { BusinessApplication.getInstance()
								.getUserInfo().getMerchantId() }, null, null,
						"msgtime desc", null);
		return result;
	}

	// / <summary>
	// / 根据类型获取系统消息
	// / </summary>
	public List getSystemMsgsByType(int type) {
		// Filters on the current merchant id (mid) and the type, bound as a string, newest msgtime
		// first.
		QueryOperationFactory queryFactory = new QueryOperationFactory();
		java.util.List result = ((QueryAction) queryFactory.createAction())
				.queryList(MsgSystemBean.class, "tb_system_msg",
						"mid = ? and type = ?", new String[] {
								BusinessApplication.getInstance().getUserInfo()
										.getMerchantId(), "" + type }, null, null,
						"msgtime desc", null);
		return result;
	}

	// / <summary>
	// / 按类型获取未读消息条数
	// / </summary>
	public String getUnreadSystemMsgCount(int type) {
		// Counts unread rows with the literal readstate = 0, which must stay equal to
		// SYSTEMMSG_UNREAD used by markSystemMsgsRead. The count comes back as a string so it can
		// go straight into the unreadcount column.
		QueryOperationFactory queryFactory = new QueryOperationFactory();
		return String.valueOf(((QueryAction) queryFactory.createAction())
				.count("tb_system_msg", "readstate = 0 and mid = ? and type = ?",
						new String[] {
								String.valueOf(BusinessApplication.getInstance()
										.getUserInfo().getMerchantId()),
								String.valueOf(type) }));
	}

	/**
	 * Flips the current merchant's unread system messages of this type to SYSTEMMSG_READED, then
	 * calls updateUnreadCountByType. The order matters: recounting first would store the old
	 * non-zero count in the summary row.
	 */
	public void markSystemMsgsRead(int type) {
		DaoFactoryImpl daoFactory = new DaoFactoryImpl();
		DbUpdater updater = (DbUpdater) daoFactory.createAction();
		ContentValues values = new ContentValues();
		values.put("readstate", SYSTEMMSG_READED);
		updater.updateValues("tb_system_msg", values, "readstate=? and mid=? and type=?",
				new String[] { "" + SYSTEMMSG_UNREAD,
						BusinessApplication.getInstance().getUserInfo().getMerchantId(),
						String.valueOf(type) });
		updateUnreadCountByType(type);
	}

	// / <summary>
	// / 删除系统消息
	// / </summary>
	public boolean deleteSystemMsg(String systemMsgId) {
		DeleteOperationFactory delFactoy = new DeleteOperationFactory();
		// Matches on the local _id key alone, with no merchant filter.
		return ((DeleteAction) delFactoy.createAction()).delete(
				"tb_system_msg", "_id = ?", new String[] { systemMsgId });
	}

	// / <summary>
	// / 删除制定类型的系统消息
	// / </summary>
	public boolean deleteSystemMsgsByType(int type) {
		DeleteOperationFactory delFactoy = new DeleteOperationFactory();
		return ((DeleteAction) delFactoy.createAction())
				.delete("tb_system_msg", "type = ? and mid = ?",
						new String[] {
								type + "",
								BusinessApplication.getInstance()
										.getUserInfo().getMerchantId() });
	}

	// / <summary>
	// / 保存商家聊天记录到本地数据库
	// / </summary>
	public void saveMerchantXmppMsg(MsgXmppBean mXmppMsg) {
		// Null input is ignored; a non-null message is always inserted, possibly after a logo
		// update on earlier rows.
		if (mXmppMsg != null) {
			InsertOperationFactory insFactoy = new InsertOperationFactory();
			QueryOperationFactory queryFactory = new QueryOperationFactory();
			DaoFactoryImpl daoFactory = new DaoFactoryImpl();
			Logger.debug(logTag,
					"-------DBHelper.TB_MERCHANT_XMPP_MSG 0");
			WriteAction inserter = (WriteAction) insFactoy.createAction();
			QueryAction queryer = (QueryAction) queryFactory.createAction();
			DbUpdater updater = (DbUpdater) daoFactory.createAction();
			Logger.debug(logTag,
					"-------DBHelper.TB_MERCHANT_XMPP_MSG 1");
			// Any one stored row for this uid is enough to compare the logo against.
			MsgXmppBean xmppMsg = (MsgXmppBean) queryer.queryOne(MsgXmppBean.class, "tb_merchant_xmpp_msg",
					"uid = ?", new String[] { mXmppMsg.getUid() }, null);
			Logger.debug("wuu", "-------DBHelper.TB_MERCHANT_XMPP_MSG 2");
			// TextUtils.equals treats two nulls as equal, so the update runs only when an earlier
			// row exists and the logos really differ.
			if (xmppMsg != null
					&& !TextUtils.equals(xmppMsg.getUserlogo(), mXmppMsg.getUserlogo())) {
				Logger.debug("wuu",
						"-------DBHelper.TB_MERCHANT_XMPP_MSG 4");
				// 头像有变化时更新该聊天对象所有记录的头像
				ContentValues values = new ContentValues();
				values.put("userlogo", mXmppMsg.getUserlogo());
				boolean tags = updater.updateValues("tb_merchant_xmpp_msg", values,
						"uid = ?", new String[] { mXmppMsg.getUid() });
				Logger.debug(logTag, "tags:" + tags);
			}
			Logger.debug(logTag,
					"-------DBHelper.TB_MERCHANT_XMPP_MSG 3");
			Logger.debug(logTag, "mXmppMsg=" + mXmppMsg.getClass().getName());
			Logger.debug(logTag, "mXmppMsg.getDid():" + mXmppMsg.getDid());

			// _id is excluded so the database assigns the new row's key.
			inserter.replaceExcluding(MsgXmppBean.class, mXmppMsg,
					"tb_merchant_xmpp_msg", new String[] { "_id" });
		}
	}

	// / <summary>
	// / 根据工单id获取商家聊天对象
	// / </summary>
	public MsgXmppBean getMerchantMsgByDid(String did) {
		QueryOperationFactory queryFactory = new QueryOperationFactory();
		// Returns a message for this did whose servicestatus is 0 or 1; rows with any other
		// servicestatus are never returned.
		return (MsgXmppBean) ((QueryAction) queryFactory.createAction())
				.queryOne(MsgXmppBean.class, "tb_merchant_xmpp_msg",
						"did=? and (servicestatus = 0 or servicestatus = 1)",
						new String[] { did }, null);
	}

	// 获取更多数据
	public List getChatHistory(String fromsubjid, int pageIndex, int pageSize,
			String subJid) {
		// Loads one page of the conversation between fromsubjid and the merchant's own address
		// (merchant id, "_2_dd@" and the service name), matching both directions, oldest first.
		// pageIndex goes into OFFSET unchanged and counts rows: pageSize 20 and pageIndex 40
		// append " limit 20 offset 40" to the order clause.
		String serviceName = XmppPrefs
				.getServiceName(BusinessApplication.getInstance());
		String currentId = BusinessApplication.getInstance().getUserInfo()
				.getMerchantId()
				+ "_2_dd@" + serviceName;
		Logger.debug("zyxxx", "currentId:" + currentId);
		QueryOperationFactory queryFactory = new QueryOperationFactory();
		java.util.List result = ((QueryAction) queryFactory.createAction())
				.queryList(
						MsgXmppBean.class,
						"tb_merchant_xmpp_msg",
						"( fromSubJid = ? and toSubJid = ? ) or ( toSubJid = ? and fromSubJid = ? ) ",
						new String[] { fromsubjid, currentId, fromsubjid,
								currentId }, null, null,
						"msgtime asc"
								+ String.format(" limit %s offset %s", new Object[] {
										pageSize + "", pageIndex + "" }), null);
		return result;
	}

	/**
	 * Counts every stored message for this uid, read or not; synchronized locks only this
	 * instance.
	 */
	public synchronized int countMerchantMsgs(String uid) {
		QueryOperationFactory queryFactory = new QueryOperationFactory();
		return ((QueryAction) queryFactory.createAction()).count(
				"tb_merchant_xmpp_msg", "uid = ?", new String[] { uid });
	}

	// / <summary>
	// / 把该聊天对象的消息置为已读
	// / </summary>
	public void markMerchantMsgsReadByUid(String uid) {
		// Only rows still at MESSAGE_STATE_UNREAD are changed; the following recount then finds
		// none unread and stores 0 for this uid.
		DaoFactoryImpl daoFactory = new DaoFactoryImpl();
		DbUpdater updater = (DbUpdater) daoFactory.createAction();
		ContentValues values = new ContentValues();
		values.put("readstate", MsgXmppBean.MESSAGE_STATE_READED);
		updater.updateValues("tb_merchant_xmpp_msg", values,
				"readstate = ? and uid = ?", new String[] {
						String.valueOf(MsgXmppBean.MESSAGE_STATE_UNREAD), uid });
		updateUnreadCount(uid);

	}

	/**
	 * Marks each listed msgid read with one update per id, then recounts the summary once at the
	 * end. A null or empty list does nothing, not even the recount; a non-String element makes the
	 * cast throw ClassCastException.
	 */
	public void markMerchantMsgsRead(List msgids, String uid) {
		if (msgids != null && msgids.size() > 0) {
			DaoFactoryImpl daoFactory = new DaoFactoryImpl();
			DbUpdater updater = (DbUpdater) daoFactory.createAction();
			for (Object item : msgids) {
				String msgid = (String) item;
				ContentValues values = new ContentValues();
				values.put("readstate", MsgXmppBean.MESSAGE_STATE_READED);
				updater.updateValues("tb_merchant_xmpp_msg", values, "msgid = ?",
						new String[] { msgid });
			}

			updateUnreadCount(uid);
		}
	}

	// / <summary>
	// / 按消息id置为已读
	// / </summary>
	public void markMerchantMsgReadById(String msgid, String uid) {
		// Null, empty and the literal text "null" are all rejected, and the summary recount runs
		// only when updateValues returns true.
		if (msgid != null && !msgid.equals("") && !msgid.equals("null")) {
			DaoFactoryImpl daoFactory = new DaoFactoryImpl();
			DbUpdater updater = (DbUpdater) daoFactory.createAction();
			ContentValues values = new ContentValues();
			values.put("readstate", MsgXmppBean.MESSAGE_STATE_READED);
			boolean isUpdate = updater.updateValues("tb_merchant_xmpp_msg",
					values, "msgid = ?", new String[] { msgid });
			if (isUpdate) {
				updateUnreadCount(uid);
			}
		}
	}

	// / <summary>
	// / 修改消息的状态值
	// / </summary>
	public boolean updateMerchantMsgStatus(String msgid, int value) {
		// Stores the int as a string in the status column of the message with this msgid;
		// getLastMessageStatus reads it back through the bean.
		DaoFactoryImpl daoFactory = new DaoFactoryImpl();
		DbUpdater updater = (DbUpdater) daoFactory.createAction();
		ContentValues values = new ContentValues();
		values.put("status", String.valueOf(value));
		boolean flag = updater.updateValues("tb_merchant_xmpp_msg", values,
				"msgid = ?", new String[] { msgid });
		return flag;

	}

	// / <summary>
	// / 标记为下载完成
	// / </summary>
	public boolean markDownloadOver(String msgid) {
		// Sets isdownloadover to "1"; beans start at "-1".
		DaoFactoryImpl daoFactory = new DaoFactoryImpl();
		DbUpdater updater = (DbUpdater) daoFactory.createAction();
		ContentValues values = new ContentValues();
		values.put("isdownloadover", String.valueOf(1));
		boolean flag = updater.updateValues("tb_merchant_xmpp_msg", values,
				"msgid = ?", new String[] { msgid });
		return flag;
	}

	// / <summary>
	// / 音频标识为已播放
	// / </summary>
	public boolean markAudioPlayed(String msgid) {
		// Sets isplayaudio to "1"; beans start at "-1".
		DaoFactoryImpl daoFactory = new DaoFactoryImpl();
		DbUpdater updater = (DbUpdater) daoFactory.createAction();
		ContentValues values = new ContentValues();
		values.put("isplayaudio", String.valueOf(1));
		boolean flag = updater.updateValues("tb_merchant_xmpp_msg", values,
				"msgid = ?", new String[] { msgid });
		return flag;
	}

	// / <summary>
	// / 获取聊天对象的所有图片
	// / </summary>
	public String[] getImageUrlsByUid(String uid) {
		// Collects the content of this uid's picture messages, types 5 and 6, in database order.
		// Received pictures (5) get a fixed server base URL prepended to the stored content; sent
		// pictures (6) keep their content as stored. No match gives an empty array, and the length
		// always equals the row count.
		QueryOperationFactory queryFactory = new QueryOperationFactory();
		java.util.List list = ((QueryAction) queryFactory.createAction())
				.queryList(MsgXmppBean.class, "tb_merchant_xmpp_msg",
						"uid = ? and (contentType= ? or contentType= ?)",
						new String[] { uid, "5", "6" }, null, null, null,
						null);
		String urls[] = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			MsgXmppBean bean = (MsgXmppBean) list.get(i);
			if (bean.getContentType() == MsgXmppBean.CONTENT_TYPE_PICTURE_RECEIVE) {
				String url = "http://openfire.msgserver.example:8090"
						+ bean.getContent();
				urls[i] = url;
			} else
				urls[i] = bean.getContent();
		}
		return urls;
	}

	/**
	 * Counts this uid's messages still at MESSAGE_STATE_UNREAD, across all merchants, returned as
	 * a string for the unreadcount column.
	 */
	public String getUnreadCountByUid(String uid) {
		QueryOperationFactory queryFactory = new QueryOperationFactory();
		int count = ((QueryAction) queryFactory.createAction()).count(
				"tb_merchant_xmpp_msg", "uid = ? and readstate = ?",
				new String[] {
						uid,
						String.valueOf(MsgXmppBean.MESSAGE_STATE_UNREAD) });

		return "" + count;
	}

	// / <summary>
	// / 根据聊天对象的id删除聊天记录
	// / </summary>
	public void deleteChatMessages(String uid) {
		// Rebuilds both addresses, the partner as uid + "_1_dd@" + service name and the merchant
		// as merchant id + "_2_dd@" + service name, and deletes messages sent either way between
		// them; rows with any other suffix or service name stay.
		String serviceName = XmppPrefs
				.getServiceName(BusinessApplication.getInstance());
		String currentId = uid + "_1_dd@" + serviceName;
		String destId = BusinessApplication.getInstance().getUserInfo().getMerchantId()
				+ "_2_dd@" + serviceName;
		DeleteOperationFactory delFactoy = new DeleteOperationFactory();
		((DeleteAction) delFactoy.createAction())
				.delete(
						"tb_merchant_xmpp_msg",
						"( fromSubJid = ? and toSubJid = ? ) or ( toSubJid = ? and fromSubJid = ? ) ",
						new String[] { currentId, destId, currentId, destId });

	}

	// / <summary>
	// / 删除聊天消息
	// / </summary>
	public void deleteMerchantMsgById(int id) {
		// Deletes a single chat message by its local _id key.
		DeleteOperationFactory delFactoy = new DeleteOperationFactory();
		((DeleteAction) delFactoy.createAction()).delete(
				"tb_merchant_xmpp_msg", "_id = ?", new String[] { id + "" });
	}

	// / <summary>
	// / 根据工单id修改工单状态
	// / </summary>
	public void updateServiceStatus(String did, String status, String content) {
		// Writes the new servicestatus and content into every message carrying this did, not just
		// one.
		DaoFactoryImpl daoFactory = new DaoFactoryImpl();
		DbUpdater updater = (DbUpdater) daoFactory.createAction();
		ContentValues values = new ContentValues();
		values.put("servicestatus", status);
		values.put("content", content);
		updater.updateValues("tb_merchant_xmpp_msg", values, "did = ?",
				new String[] { did });

	}

	// / <summary>
	// / 修改首页消息显示记录
	// / </summary>
	public void updateMsgCenterContent(String uid, String content) {
		// Filters on userid only, so the content changes on that partner's summary rows under any
		// merchant.
		DaoFactoryImpl daoFactory = new DaoFactoryImpl();
		DbUpdater updater = (DbUpdater) daoFactory.createAction();
		ContentValues values = new ContentValues();
		values.put("content", content);
		updater.updateValues("tb_msgcenter", values, "userid = ?",
				new String[] { uid });
	}

	// / <summary>
	// / 获取和指定人最后一条消息状态
	// / </summary>
	public int getLastMessageStatus(String uid) {
		// Returns the status of the highest-_id message with this uid that was sent from or to the
		// merchant's address, but only if it is one of the four send types. Otherwise, and when
		// nothing matches, it returns -2, outside SENDING, SUCCESS and ERROR; a newest received
		// text (type 1) gives -2 even if an older sent message failed.
		String serviceName = XmppPrefs
				.getServiceName(BusinessApplication.getInstance());
		String currentId = BusinessApplication.getInstance().getUserInfo()
				.getMerchantId()
				+ "_2_dd@" + serviceName;
		int status = -2;
		QueryOperationFactory queryFactory = new QueryOperationFactory();
		MsgXmppBean bean = (MsgXmppBean) ((QueryAction) queryFactory
				.createAction())
				.queryOne(
						MsgXmppBean.class,
						"tb_merchant_xmpp_msg",
						"( uid = ? and fromSubJid = ? ) or ( uid = ? and toSubJid = ? )",
						new String[] { uid, currentId, uid, currentId },
						"_id desc");
		if (bean != null) {
			int cType = bean.getContentType();
			if (cType == MsgXmppBean.CONTENT_TYPE_TEXT_SEND
					|| cType == MsgXmppBean.CONTENT_TYPE_AUDIO_SEND
					|| cType == MsgXmppBean.CONTENT_TYPE_PICTURE_SEND
					|| cType == MsgXmppBean.CONTENT_TYPE_LOCATION_SEND) {
				status = bean.getStatus();
			}
		}
		return status;
	}

	/**
	 * Tag for this class's debug output; some calls in saveMerchantXmppMsg use a separate literal
	 * tag.
	 */
	private static String logTag = "ChatMsgDBOperation";

	/**
	 * Values of the readstate column in tb_system_msg; getUnreadSystemMsgCount hard-codes the
	 * unread value 0 in its SQL.
	 */
	private static final int SYSTEMMSG_UNREAD = 0;
	private static final int SYSTEMMSG_READED = 1;

}
