/*
 * Maps any uid, including null, to the launcher icon drawable resource.
 */
package com.qualarel.didi.business.common;

import com.qualarel.didi.business.R;

public class IconResolver {
	public static int getIcon(String uid) {
		int icon;
		icon = R.drawable.ic_launcher;
		return icon;
	}
}
