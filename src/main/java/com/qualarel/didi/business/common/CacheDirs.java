/*
 * Builds cache folders under a hengtu folder on the device storage root. Each named getter passes
 * a subfolder name to getDir, which asks getBaseDir for the base folder, and getBaseDir asks
 * getStorageRoot which root to use. Missing folders are created on the way. When no storage root
 * is found, null passes back through every getter.
 */
package com.qualarel.didi.business.common;

import android.os.Environment;
import android.text.TextUtils;

import com.qualarel.didi.business.util.ImageUtils;

import java.io.File;

public class CacheDirs {

    /**
     * Subfolder names under the hengtu base; the image cache name is passed as a literal in its
     * own getter.
     */
    private static String avatarDir = "Avatars";
    private static String chatsDir = "Chats";
    private static String serverDir = "Server";
    private static String comboDir = "Combo";
    private static String shopCarDir = "ShopCar";

    public static File getShopCarDir() {
        return getDir(shopCarDir);
    }

    public static File getComboDir() {
        return getDir(comboDir);
    }

    public static File getServerDir() {
        return getDir(serverDir);
    }

    public static File getChatsDir() {
        return getDir(chatsDir);
    }

    public static File getAvatarsDir() {
        return getDir(avatarDir);
    }

    public static File getImgCacheDir() {
        return getDir("ImgCache");
    }

    /**
     * 获取存储根目录下的子目录
     */
    public static File getDir(String id) {
        File basePath = getBaseDir();
        File sessionPath = null;
        // With no base folder the method returns null, so callers of every getter must handle
        // null.
        if (basePath != null) {
            // For example, a root of /mnt/sdcard and id Chats give /mnt/sdcard/hengtu/Chats.
            sessionPath = new File(basePath.getAbsoluteFile()
                    + File.separator + id);
            // The File is returned whatever mkdirs reports; mkdirs returns false when the folder
            // already exists, which is the usual case after the first call.
            sessionPath.mkdirs();
        }
        return sessionPath;
    }

    private static File getBaseDir() {
        File basePath = null;
        String sdCard = getStorageRoot();

        // isEmpty covers both the null and the empty root that getStorageRoot can return, and
        // basePath stays null in that case.
        if (!TextUtils.isEmpty(sdCard)) {
            basePath = new File(sdCard + File.separator + "hengtu");
            if (!basePath.exists()) {
                basePath.mkdirs();
            }

        }
        return basePath;
    }

    public static String getStorageRoot() {
        String sdCard = "";

        // When storage is mounted, the primary external directory is used, or /mnt/sdcard if that
        // path does not exist. Otherwise /mnt/sdcard-ext is tried, and null is returned when it is
        // absent too.
        if (ImageUtils.isSdCardMounted()) {
            File internalSd = new File(Environment
                    .getExternalStorageDirectory().getAbsolutePath());
            if (internalSd.exists()) {
                sdCard = Environment.getExternalStorageDirectory()
                        .getAbsolutePath();// 内部SD卡
            } else {
                sdCard = "/mnt/sdcard";
            }

        } else {
            File externalSdCard = new File("/mnt/sdcard-ext");// 外部SD卡
            if (externalSdCard.exists()) {
                sdCard = externalSdCard.getAbsolutePath();
            } else {
                sdCard = null;
            }
        }

        return sdCard;
    }
}
