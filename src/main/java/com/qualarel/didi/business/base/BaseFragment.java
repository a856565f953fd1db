/*
 * Base fragment that stores the view returned by createView and runs initView and then initData
 * once the host activity is created. A visible flag and the page statistics follow onResume and
 * onPause, and pausing also closes any loading toast.
 */
package com.qualarel.didi.business.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.PageStatistics;

public abstract class BaseFragment extends Fragment {
	protected View rootView;

	/**
	 * Read once at class load, so later changes to BaseActivity.debugEnabled do not reach this
	 * field.
	 */
	public static boolean debugEnabled = BaseActivity.debugEnabled;

	public boolean visible = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = createView(inflater, container, savedInstanceState);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs here, not in onCreateView, so the root view exists and the activity is attached
		// before initView and initData.
		initialize();
	}

	private void initialize() {
		initView();
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
		visible = true;
		PageStatistics.onResume(this);

	}

	@Override
	public void onPause() {
		super.onPause();
		// Cleared on pause, and the loading toast is closed so it does not stay over another page.
		visible = false;
		LoadingToast.cancelLoadingToast();
		PageStatistics.onPause(this);
	}

	/**
	 * create the fragment's root view
	 */
	public abstract View createView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState);

	public abstract void initView();

	public abstract void initData();

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
