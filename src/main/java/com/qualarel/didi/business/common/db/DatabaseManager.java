/*
 * Keeps one shared SQLiteDatabase and closes it after a period without access. Data actions call
 * openDatabase, which stamps lastAccessTime and reopens a closed handle, then getDatabase to
 * obtain it. A background IdleCloser thread, started by the constructor, checks the stamp every
 * 3000 ms and closes the database once the stamp is at least that old. The handle and the
 * timestamp are shared by both threads and guarded by this manager's monitor.
 */
package com.qualarel.didi.business.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.debug.Logger;

/**
 * 适当关闭数据库,当数据库超时无操作时，自动关闭数据库，释放内存
 */
public class DatabaseManager {
	private static DatabaseManager instance;
	private String tag = "DBManager";
	private DbOpenHelper helper;
	/**
	 * Schema version handed to DbOpenHelper; an installed database with a lower version triggers
	 * onUpgrade when opened.
	 */
	private int version = 4;
	private SQLiteDatabase database;
	private Context context;
	
	private DatabaseManager(Context context) {
		this.context = context;
		helper = new DbOpenHelper(context,"shenma_didi_business.db", version);
		// Opening through the helper creates or upgrades the schema before any action uses it.
		database = helper.getReadableDatabase();
		if(closeThread==null){
			Logger.info("wuu","monitorRorWThread_start");
			IdleCloser idleCloser = new IdleCloser(3000);
			closeThread = new Thread(idleCloser);
			idleCloser.setThread(closeThread);
			closeThread.setName("DB CloseThread");
			closeThread.start();
		}
	}

	public synchronized SQLiteDatabase getDatabase() {
		Logger.info("wuu","database :" + database);
		if (database == null) {
			database = helper.getReadableDatabase();
	    }
		return database;
	}

	public static synchronized DatabaseManager getInstance() {
		if (instance == null) {
			instance = new DatabaseManager(BusinessApplication.getInstance());
		}
		return instance;
	}

	long lastAccessTime = System.currentTimeMillis();

	public synchronized SQLiteDatabase openDatabase() {
		try {
			lastAccessTime = System.currentTimeMillis();
			// After the idle thread has closed and nulled the handle, the file is reopened with
			// openOrCreateDatabase, which does not go through DbOpenHelper.
			if (database == null || !database.isOpen()) {
				database = context.openOrCreateDatabase("shenma_didi_business.db", Context.MODE_PRIVATE, null);
			}
                if(database == null){
                    throw new NullPointerException("open database is null");
                }
			opened = true;
		} catch (SQLiteException e) {
			System.out.println("can't open the database!");
		}
		return database;
	}

	public synchronized void closeDatabase() {
		try {
			if (database != null && database.isOpen()) {
				database.close();
				opened = false;
				database = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	Thread closeThread = null;
	boolean closing = false;

	private class IdleCloser implements Runnable {

		private int idleTimeout;

		public IdleCloser(int idleTimeout) {
			this.idleTimeout = idleTimeout;
		}

		private Thread thread;

		protected void setThread(Thread thread) {
			this.thread = thread;
		}

		@Override
		public void run() {
			// Example: an access at t=0 is not yet idle at a check at 2999 ms, so it is closed at
			// the next check near 5999 ms; an idle database can stay open almost twice the
			// timeout.
			while (!closing && thread == closeThread) {
				synchronized (DatabaseManager.this) {
					// 如果最后一次访问时间（包括监听开始的时间）加上空闲超时时间已经过了当前的时间，就说明空闲时间超过了
					if (System.currentTimeMillis() - lastAccessTime >= idleTimeout) {
						try {// 有可能报错，加入try
							Logger.info("wuu","closeDatabase");
							closeDatabase();
						} catch (Exception e) {
							e.printStackTrace();
							// 关闭正在执行的线程
							closing =true;
						}
					}

				}
				try {
					// Sleeping outside the synchronized block lets callers use the database
					// between checks.
					Thread.sleep(idleTimeout);
				} catch (InterruptedException e) {
					// 线程休眠出错时关闭线程
					e.printStackTrace();
					closing =true;
				}

			}
			closeDatabase();
		}
	}

	private boolean opened = false;
}
