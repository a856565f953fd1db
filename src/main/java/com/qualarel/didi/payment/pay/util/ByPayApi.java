package com.qualarel.didi.payment.pay.util;

import android.content.Context;

import com.qualarel.didi.payment.model.PayModel;

import java.util.Arrays;
import java.util.List;

class ByPayApi {
	/**
	 * The pay channels this module can open.
	 */
	static List getPayModels(Context context) {
		return Arrays.asList(PayModel.values());
	}
}
