/*
 * Appends timestamped lines to one text file per day in a netrecord folder on external storage.
 * Nothing is written when storage is not mounted, and I/O errors are printed rather than thrown.
 */
package com.qualarel.didi.business.debug;

import android.os.Environment;

import com.mellalix.xmpp.core.helper.XmppFileHelper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NetRecordWriter {
	public static void writeRecord(String record) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String sdCardPath = XmppFileHelper.getSDCardPath();
			String savePath = sdCardPath + File.separator + "examplecorp/" +"netrecord/";
			File dir = new File(savePath);

			if (!dir.exists()) {
				dir.mkdirs();
			}

			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); 
				// Uses 12-hour hh with no AM/PM marker, and the time is separated from the date by
				// three spaces.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd   hh:mm:ss");
				String time = formatter.format(new Date());
				String todayTime = sdf.format(new Date()); 
				// The file name is the day in yyyy-MM-dd followed by "netrecord.txt", so all calls
				// on the same day share a file.
				File f = new File(dir + "/" + todayTime + "netrecord.txt"); 

				//如果文件不存在，则新建一个 
				if (!f.exists()) { 
					f.createNewFile(); 
				}

				// Opened in append mode, so each call adds one line ending in CRLF to the day's
				// file.
				BufferedWriter output = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(f, true)));
				try {
					output.write(time + "  " + record + "\r\n"); 
					output.flush(); 
				} finally {
					if (output != null) { 
						output.close(); 
					} 
				}
			} catch (FileNotFoundException e) { 
				e.printStackTrace(); 
			} catch (IOException e2) { 
				e2.printStackTrace(); 
			} 

		}
	}
}
