// Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WXMediaMessage: carries the media object it is
// given.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

	public IMediaObject mediaObject;

	public interface IMediaObject {
	}
}
