package com.qualarel.didi.business.util;

import java.io.File;
import java.util.Comparator;

/**
 * Oldest file first, by last-modified time.
 */
class FileAgeComparator implements Comparator<File> {

	@Override
	public int compare(File f1, File f2) {
		return Long.compare(f1.lastModified(), f2.lastModified());
	}
}
