/*
 * Groups the images of one folder with the folder's display name and a running image count.
 */
package com.qualarel.didi.business.imagebrowse.album;

import java.util.List;

/**
 * 图片文件夹
 *
 */
public class AlbumBucket {
	 public int count = 0;
	 public String name;
	 public List images;
}
