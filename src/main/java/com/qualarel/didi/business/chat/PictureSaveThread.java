/*
 * Copies a cached picture file into a fixed picture folder on external storage on a background
 * thread. It reports the outcome through the adapter's delayHandler: what 1 carries the new path
 * after a copy, 2 means the target already exists, and 0 means an exception occurred. A missing
 * source file sends nothing.
 */
package com.qualarel.didi.business.chat;

import android.os.Message;

import com.mellalix.xmpp.core.helper.XmppFileHelper;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片保存线程
 *
 */
class PictureSaveThread extends Thread {

    private final String filePath;
    final ChatMessageAdapter adapter;

    PictureSaveThread(ChatMessageAdapter adapter,String filePath) {
        this.adapter = adapter;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        try {
            String pictureDir = XmppFileHelper.getSDCardPath() + File.separator
                    + "didibusiness/picture" + File.separator;
            File dir = new File(pictureDir);
            if(!dir.exists()){
                dir.mkdirs();
            }
            String[] strings = filePath.split("/");
            String originFilename = strings[strings.length - 1];
            // The target name is the last path segment with "-", "jpg", "cach" and "." removed,
            // then ".jpg" appended: "ab-cd.jpg" gives "abcd.jpg".
            String filename = pictureDir + originFilename.replace("-","").replace("jpg", "").replace("cach","").replace(".","")+".jpg";
            File existFile = new File(filename);
            if (!existFile.exists()) {
                if(new File(filePath).exists()) {
                    InputStream is = new FileInputStream(filePath);
                    FileOutputStream fos = null;
                    boolean saved = false;
                    try {
                    fos = new FileOutputStream(filename);
                    // Copies in 1448-byte chunks (362 * 4) until read returns -1.
                    int len = 362 * 4;
                    int x = 0;
                    byte[] buffer = new byte[len];
                    while (true) {
                        int k = is.read(buffer);
                        x = x + k;
                        if (k == -1) {
                            break;
                        }
                        fos.write(buffer, 0, k);
                        fos.flush();
                    }
                    // Setting is to null after closing keeps closeQuietly from closing it a second
                    // time.
                    if (is != null) {
                        is.close();
                        is = null;
                    }
                    fos.close();
                    saved = true;
                    } finally {
                        closeQuietly(is);
                        closeQuietly(fos);
                        // A copy that fails partway deletes the partial target, so a later attempt
                        // does not find it and report it as already saved; the exception still
                        // reaches the outer catch.
                        if (!saved) {
                            existFile.delete();
                        }
                    }
                    Message message = adapter.delayHandler.obtainMessage();
                    message.obj = filename;
                    message.what = 1;
                    adapter.delayHandler.sendMessage(message);
                }
            }else{
                adapter.delayHandler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a folder that could not be created and so a target that
            // cannot be opened, sends what 0.
            adapter.delayHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Closes c if it is non-null, printing rather than throwing any IOException, so the finally
     * block cannot replace an exception already in flight.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
