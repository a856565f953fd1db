/*
 * Static state shared by the picker screens: the chosen paths, whether to return them directly,
 * and the default picture limit.
 */
package com.qualarel.didi.business.imagebrowse.album;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择结果管理器
 */
public class ImageSelection {

    public static List allImages = new ArrayList<AlbumBucket>();
    /**
     * 当前用户选中的图片列表
     */
    public static ArrayList selectedImages = new ArrayList<String>();
    
    public static int currentIndex = 0;
    /**
     * 是否直接返回选中结果 调用者
     */
    public static boolean resultEnabled = true;
    /**
     * 默认限制图片显示数
     */
    public static int defaultPictureCount=1;
}
