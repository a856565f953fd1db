/*
 * Click handler that hands the chosen consult bean back to the host activity as the "recommend"
 * extra with RESULT_OK and then finishes that activity.
 */
package com.qualarel.didi.business.msg;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ConsultRecommendClickListener
		implements
			android.view.View.OnClickListener {

	ConsultRecommendClickListener(PackageListFragment.ConsultAdapter consultAdapter,
			MsgConsultBean bean) {
		holder = consultAdapter;
		consultBean = bean;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("recommend", consultBean);
		((MsgConsultRecommend) holder.fragment.getActivity()).setResult(Activity.RESULT_OK, intent);
		holder.fragment.getActivity().finish();
	}

	private final MsgConsultBean consultBean;
	final PackageListFragment.ConsultAdapter holder;
}
