package com.qualarel.didi.business.notice;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qualarel.didi.business.R;

/**
 * At most one loading toast exists at a time; later calls reuse it until cancelLoadingToast clears
 * it.
 */
public class LoadingToast extends Toast {

	/**
	 * Shared across all callers; null means the next show creates a new toast.
	 */
	private static Toast currentToast = null;

	/**
	 * 加载状态
	 */
	public enum LoadState {LOAD_SUCCESS, LOAD_FAILURE, LOAD_NOIMG }
	
	private LoadingToast(Context context)  {
		super(context);
	}

	/**
	 * 创建一个加载提示Toast
	 * 
	 * @param context	上下文对象
	 * @param text		Toast显示的文字
	 * @param duration	时长
	 * @param state		状态
	 * @return LoadingToast对象
	 */
	private static LoadingToast createToast(Context context, CharSequence text, int duration, LoadState state) {
		LoadingToast toast = new LoadingToast(context);
		bindLoadingToast(context,toast,text,duration,state);
		return toast;
	}
	
	/**
	 * 绑定Toast对象初始数据
     *
	 * @param context 上下文对象
	 * @param toast	  Toast对象
	 * @param text	  Toast提示的文字
	 * @param duration 显示时间
	 * @param state	  状态
	 */
	private static void bindLoadingToast(Context context, Toast toast, CharSequence text, int duration, LoadState state) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh layout is inflated on every bind, so views hidden by an earlier LOAD_NOIMG call
		// do not carry over to a reused toast.
		View layout = inflater.inflate(R.layout.view_tips_toast_loading, null);
		TextView tv = (TextView) layout.findViewById(R.id.loading_msg);
		ImageView iv = (ImageView) layout.findViewById(R.id.loadImage);
		View line = layout.findViewById(R.id.view);
		tv.setText(text);
		toast.setView(layout);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(duration);
		// The icon is set last, after text, gravity and duration, because the state may hide views
		// in this new layout.
		updateStatusIcon(state, iv, line);
	}
	
	/**
	 * 显示LoadingToast
     *
	 * @param context 	上下文对象
	 * @param text		Toast显示的文字
	 * @param duration	时长
	 * @param state		状态
	 */
	public static void showLoadingToast(Context context, CharSequence text, int duration, LoadState state) {
		// An existing toast is rebound with the new text, duration and state instead of stacking a
		// second toast.
		if (currentToast != null) {
			bindLoadingToast(context, currentToast, text, duration, state);
		} else {
			currentToast = createToast(context, text, duration, state);
		}
		currentToast.show();
	}
	
	/**
	 * 取消LoadingToast
     *
	 */
	public static void cancelLoadingToast() {
		if (currentToast != null) {
			currentToast.cancel();
			// Cleared after cancel so the next show builds a new toast instead of rebinding this
			// one.
			currentToast = null;
		}
	}

	/**
	 * 根据上一次的请求结果更新图标状态
     *
	 * @param status	  下载的状态
	 * @param iconView	  图标
	 * @param view  		绑定view
	 * 			(SUCCESS表示下载成功,FAILURE表示下载失败,NOIMG表示无图可下)
	 */
	private static void updateStatusIcon(LoadState status,ImageView iconView,View view) {
		// SUCCESS and FAILURE only swap the icon background; NOIMG hides both the icon and the
		// separator view.
		switch (status) {
		case LOAD_SUCCESS:
			iconView.setBackgroundResource(R.drawable.success);
			break;
		case LOAD_FAILURE:
			iconView.setBackgroundResource(R.drawable.failure);
			break;
		case LOAD_NOIMG:
			iconView.setVisibility(View.GONE);
			view.setVisibility(View.GONE);
			break;
		}
	}
}
