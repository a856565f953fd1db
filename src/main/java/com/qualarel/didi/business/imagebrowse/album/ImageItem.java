/*
 * A serializable image record holding the id, file path, an optional thumbnail path and a
 * selection flag.
 */
package com.qualarel.didi.business.imagebrowse.album;

import java.io.Serializable;

public class ImageItem implements Serializable {
	public String id;
	public String path;
	public String thumbPath;
	public boolean selected = false;
}
