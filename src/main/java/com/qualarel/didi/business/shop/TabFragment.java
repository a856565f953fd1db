/*
 * Base fragment for tabs: a subclass supplies the layout id, onCreateView inflates it without
 * attaching it to the container, and visibleToUser mirrors the user-visible hint so subclasses can
 * check it.
 */
package com.qualarel.didi.business.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class TabFragment extends Fragment {
	protected boolean visibleToUser = false;
	private int layoutId;
	public String tabName;

	public TabFragment(int layoutId) {
		super();
		this.layoutId = layoutId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(layoutId, container, false);
		Log.i("FragmentTab", tabName + ".fragmentTab is run");
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Log.i("FragmentTab", tabName + ".setUserVisibleHint is run");
		// Reads back the hint that super has just stored, so visibleToUser always matches
		// getUserVisibleHint after this call.
		if (this.getUserVisibleHint()) {
			this.visibleToUser = true;
		} else {
			this.visibleToUser = false;
		}
	}

}
