/*
 * Picks one WebPageSource in the constructor from a type constant and the source data, then
 * forwards load and getUrl to it.
 */
package com.qualarel.didi.business.webloader;

import android.webkit.WebView;

public class WebPageLoader {
	public static final int ASSET_SOURCE_TYPE = 0;
	public static final int SDCARD_SOURCE_TYPE = 1;
	public static final int URL_SOURCE_TYPE = 2;
	public static final int PERSONALDATA_SOURCE_TYPE = 3;
	WebPageSource source;
	public WebPageLoader(int sourceType,String sourceData) {
		 // A sourceType outside 0 to 3 matches no case and leaves source null, so a later load or
		 // getUrl throws NullPointerException.
		 switch(sourceType) {
		 case ASSET_SOURCE_TYPE:
			 source = new AssetPageSource(sourceData);
			 break;
		 case SDCARD_SOURCE_TYPE:
			 source = new SdcardPageSource(sourceData);
			 break;
		 case URL_SOURCE_TYPE:
			 source = new UrlPageSource(sourceData);
			 break;
		 case PERSONALDATA_SOURCE_TYPE:
			 source = new PersonalDataPageSource(sourceData);
			 break;
		 }
	}
	
	public void load(WebView webview) {
		source.load(webview);
	}
	
	public String getUrl() {
		return source.getUrl();
	}
}
