/*
 * Static lookups of the network error, timeout and in-progress texts from string resources,
 * resolved through AppResources on each call.
 */
package com.qualarel.didi.business.notice;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.AppResources;

public class NetworkMessages {

    public static String networkErrorText() {
        return AppResources.getString(R.string.network_error);
    }

    public static String networkTimeoutText() {
        return AppResources.getString(R.string.network_timeout);
    }

    public static String requestingText() {
        return AppResources.getString(R.string.network_requesting);
    }
}
