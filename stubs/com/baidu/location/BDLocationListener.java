// Stand-in for the Baidu location SDK's com.baidu.location.BDLocationListener: only the members the
// app calls.
package com.baidu.location;

public interface BDLocationListener {

	public void onReceiveLocation(BDLocation location);
}
