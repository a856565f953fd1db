/*
 * Defines the SQLite schema. onCreate creates the message center, system message, chat message,
 * order and consult tables, and onUpgrade migrates older installs.
 */
package com.qualarel.didi.business.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.qualarel.didi.business.debug.Logger;

/**
 * SQLite Helper
 *
 */
public class DbOpenHelper extends SQLiteOpenHelper {
	/**
	 * constructor
	 * @param context
	 * @param dbName dbName
	 * @param version version
	 */
	public DbOpenHelper(Context context, String dbName,int version) {
		// Passes no cursor factory, so queries return default cursors.
		super(context,dbName ,null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.debug("db", "database " + "onCreate");
		// ReflectCursorMapper matches column names to bean field names ignoring case, so renaming
		// either side drops that value from the mapping.
		db.execSQL("CREATE TABLE IF NOT EXISTS tb_msgcenter(_id INTEGER PRIMARY KEY AUTOINCREMENT,msgcenterid NVARCHAR,sendtime NVARCHAR,title NVARCHAR,content NVARCHAR,photo NVARCHAR,type INTEGER,unreadcount NVARCHAR,bid NVARCHAR,userid NVARCHAR)");
		db.execSQL("CREATE TABLE IF NOT EXISTS tb_system_msg(_id INTEGER PRIMARY KEY AUTOINCREMENT,mid NVARCHAR,title NVARCHAR, content NVARCHAR,msgtime NVARCHAR,pic NVARCHAR,type INTEGER ,readstate INTEGER,systemtype INTEGER,redpointstatus INTEGER,id NVARCHAR,url NVARCHAR,extcontent NVARCHAR,extid NVARCHAR,data NVARCHAR)");
		// Already includes demandinfo, so fresh installs at version 4 need no ALTER.
		db.execSQL("CREATE TABLE IF NOT EXISTS tb_merchant_xmpp_msg(_id INTEGER PRIMARY KEY AUTOINCREMENT,msgid VARCHAR,content NVARCHAR,msgtime NVARCHAR,readstate INTEGER,type INTEGER,status INTEGER,userlogo NVARCHAR,fromSubJid NVARCHAR,toSubJid NVARCHAR,fromname NVARCHAR,uid NVARCHAR,contentType INTEGER,isplayaudio NVARCHAR,isdownloadover NVARCHAR,servicestatus NVARCHAR,did NVARCHAR,ordernum NVARCHAR,username NVARCHAR,demandType INTEGER,demandinfo NVARCHAR)");
		db.execSQL("CREATE TABLE IF NOT EXISTS tb_order(_id INTEGER PRIMARY KEY AUTOINCREMENT,mid NVARCHAR,sid NVARCHAR,number INTEGER)");
		// Read and written by ConsultDao; its autoincrement _id gives findLatest its order.
		db.execSQL("CREATE TABLE IF NOT EXISTS tb_consult(_id INTEGER PRIMARY KEY AUTOINCREMENT,msgid VARCHAR(30),goodname NVARCHAR,content NVARCHAR,goodicon NVARCHAR,goodprice NVARCHAR,goodoriginal NVARCHAR,goodtype NVARCHAR)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Logger.debug("zyx", "oldVersion:" + oldVersion);
		Logger.debug("zyx", "newVersion:" + newVersion);
		// 数据库版本  
		  switch (oldVersion) {  
		  case 3:  
			// 添加一个字段   
			  db.execSQL("ALTER TABLE tb_merchant_xmpp_msg ADD demandinfo NVARCHAR");  
			  break;
		  }
	}
}
