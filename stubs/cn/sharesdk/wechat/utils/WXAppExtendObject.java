// Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WXAppExtendObject: carries the app's extra
// information it is given.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

	public String extInfo;
}
