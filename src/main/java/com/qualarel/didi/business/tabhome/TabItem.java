package com.qualarel.didi.business.tabhome;

import android.content.Intent;

/**
 * One bottom tab of TabHome: its label, icon, background and the screen it opens.
 */
public class TabItem {

	private String title;

	/**
	 * Drawn above the label.
	 */
	private int iconRes;

	/**
	 * 0 leaves the tab without a background.
	 */
	private int backgroundRes;

	private Intent intent;

	public TabItem(String title, int iconRes, int backgroundRes, Intent intent) {
		this.title = title;
		this.iconRes = iconRes;
		this.backgroundRes = backgroundRes;
		this.intent = intent;
	}

	public String getTitle() {
		return title;
	}

	public int getIconRes() {
		return iconRes;
	}

	public int getBackgroundRes() {
		return backgroundRes;
	}

	public Intent getIntent() {
		return intent;
	}
}
