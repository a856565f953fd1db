// Stand-in for ShareSDK's cn.sharesdk.wechat.friends.Wechat platform: only its NAME, which
// ShareSDK.getPlatform takes, and its ShareParams.
package cn.sharesdk.wechat.friends;

public class Wechat {

	public static final String NAME = "Wechat";

	public static class ShareParams extends cn.sharesdk.framework.Platform.ShareParams {
	}
}
