/*
 * Handles a tap on one security question in the popup list. The chosen text and its 1-based id are
 * passed to the PersonSetSecurity screen, then the popup closes; for example, position 0 gives qid
 * "1".
 */
package com.qualarel.didi.business.me;

import android.view.View;

class ProblemItemClickListener implements View.OnClickListener {

	private final int position;

	ProblemItemClickListener(SecurityProblemPopup.ProblemListAdapter adapter, int position){
		super();
		this.adapter = adapter;
		this.position = position;
	}

	final SecurityProblemPopup.ProblemListAdapter adapter;

	@Override
	public void onClick(View v) {
		((PersonSetSecurity)this.adapter.getPopup().context).setProblemText(this.adapter.getPopup().problems[this.position]);
		((PersonSetSecurity)this.adapter.getPopup().context).setQid(this.position+1 + "");
		this.adapter.getPopup().dismiss();
	}
}
