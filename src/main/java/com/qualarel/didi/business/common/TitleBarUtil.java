/*
 * Builds a title bar into the current activity's layout, which must contain LinearLayouts with ids
 * layout_left, layout_mid and layout_right. The buildTitle overloads go through buildTextTitle,
 * buildTitleWithText or buildTitleWithImages; the last two pass through buildTitleWithViews, and
 * every path ends in buildTitleBar and addTitleViews. The left container always gets a back
 * ImageButton followed by the title TextView, while right-side views are ordered by a type code.
 * Views are only ever added here, so building twice on one activity adds a second set.
 */
package com.qualarel.didi.business.common;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.qualarel.didi.business.R;

import java.util.ArrayList;
import java.util.List;

public class TitleBarUtil {
	private static String TAG = "CommonTitleBar";
	/**
	 * Size in sp used for the title and right text whenever a caller passes 0; it is public and
	 * mutable, so changing it affects every title built afterwards.
	 */
	public static int defaultTextSize = 18;

	/**
	 * Looks up the left container and makes it visible; if the current layout lacks the id,
	 * findViewById returns null and the setVisibility call throws, so the activity must have set a
	 * layout that contains it.
	 */
	public static LinearLayout getLeftLayout(Activity activity) {
		LinearLayout leftLayout = (LinearLayout) activity
				.findViewById(R.id.layout_left);
		leftLayout.setVisibility(View.VISIBLE);
		return leftLayout;
	}

	/**
	 * Same lookup and visibility rule for the right container.
	 */
	public static LinearLayout getRightLayout(Activity activity) {

		LinearLayout rightLayout = (LinearLayout) activity
				.findViewById(R.id.layout_right);
		rightLayout.setVisibility(View.VISIBLE);
		return rightLayout;
	}

	/**
	 * Same lookup and visibility rule for the middle container.
	 */
	public static LinearLayout getMidLayout(Activity activity) {
		LinearLayout midLayout = (LinearLayout) activity
				.findViewById(R.id.layout_mid);
		midLayout.setVisibility(View.VISIBLE);
		return midLayout;
	}

	/**
	 * Shows all three containers even when their list is null or empty, then appends each view in
	 * list order. The lists are raw, so every element is cast to View and a non-View element
	 * throws ClassCastException. A view that already has a parent makes addView throw as well.
	 */
	public static void addTitleViews(Activity activity, List leftViews,
									 List midViews, List rightViews) {
		LinearLayout leftLayout = getLeftLayout(activity);
		LinearLayout midLayout = getMidLayout(activity);
		LinearLayout rightLayout = getRightLayout(activity);
		Log.d(TAG, "addTitle is true");
		if (leftViews != null) {
			for (Object leftView : leftViews) {
				leftLayout.addView((View) leftView);
			}
		}
		if (midViews != null) {
			for (Object midView : midViews) {
				midLayout.addView((View) midView);
			}
		}
		if (rightViews != null) {
			for (Object rightView : rightViews) {
				rightLayout.addView((View) rightView);
			}
		}
	}

	/**
	 *
	 * @param activity 当前Activity
	 * @param leftImage-返回键图片，如为0则采用默认图片，如为-1，则不设置图片;
	 * @param titleView-标题视图
	 * @param clickListener-返回键点击事件,传null则为结束本身Activity
	 * @param midViews-要添加在标题中间的其它视图，可为null
	 * @param rightViews-要添加在标题右边的其它视图，可为null
	 */

	public static void buildTitleBar(Activity activity, int leftImage,
									 TextView titleView, View.OnClickListener clickListener,
									 List midViews, List rightViews) {
		// The back button and the title are collected into the left list in that order before
		// addTitleViews places everything.
		List leftViews = new ArrayList();
		LayoutParams plIb1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// setMargins takes pixels, so this is an 8 px gap to the right of the back button.
		plIb1.setMargins(0, 0, 8, 0);
		plIb1.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;// 左边返回按钮放左边
		ImageButton bt_goback = new ImageButton(activity);

		bt_goback.setLayoutParams(plIb1);
		bt_goback.setId(0);
		bt_goback.setPadding(0, 0, 0, 0);
		// leftImage 0 picks the default back selector, -1 leaves the button without an image, and
		// any other value is used as a drawable id; with -1 the transparent button is still added
		// and still clickable.
		if(leftImage == 0){
			bt_goback.setImageResource(R.drawable.selector_common_back);
		} else if (leftImage != -1) {
			bt_goback.setImageResource(leftImage);
		}
		bt_goback.setBackgroundColor(Color.TRANSPARENT);

		// With no listener, both the back button and the title finish the activity. Otherwise one
		// listener serves both, so it can tell them apart only by the View it receives.
		if (clickListener == null) {
			bt_goback.setOnClickListener(new BackClickListener(activity));
			titleView.setOnClickListener(new FinishClickListener(activity));
		} else {
			bt_goback.setOnClickListener(clickListener);
			titleView.setOnClickListener(clickListener);// 设置单击事件
		}
		// The title goes into the left container right after the back button, not into the middle
		// one; midViews only carries extra views.
		leftViews.add(bt_goback);
		leftViews.add(titleView);
		addTitleViews(activity, leftViews, midViews, rightViews);

	}

	/**
	 * Creates the title TextView and hands it to buildTitleBar. textSize 0 means defaultTextSize,
	 * and color 0 means the common_title_str resource, so a colour int of exactly 0, which is
	 * fully transparent, cannot be requested.
	 */
	public static void buildTextTitle(Activity activity, int leftImage,
									  String textTitle, int textSize, int color,
									  View.OnClickListener clickListener, List midViews, List rightViews) {
		TextView tv_title = new TextView(activity);
		tv_title.setText(textTitle);
		tv_title.setId(5);
		// The title is at most 9 ems wide on a single line, and longer text ends in an ellipsis.
		tv_title.setMaxEms(9);
		tv_title.setSingleLine(true);
		tv_title.setEllipsize(TextUtils.TruncateAt.END);
		if (textSize == 0) {
			tv_title.setTextSize(defaultTextSize);
		} else {
			tv_title.setTextSize(textSize);
		}
		if (color == 0) {
			tv_title.setTextColor(activity.getResources().getColor(
					R.color.common_title_str));
		} else {
			tv_title.setTextColor(color);
		}

		buildTitleBar(activity, leftImage, tv_title, clickListener, midViews,
				rightViews);
	}

	/**
	 * Shorthand with no middle or right views.
	 */
	public static void buildTextTitle(Activity activity, int leftImage,
									  String textTitle, int textSize, int color,
									  View.OnClickListener clickListener) {

		buildTextTitle(activity, leftImage, textTitle, textSize, color,
				clickListener, null,null);
	}

	/**
	 * Private variant that puts the given list on the right with no middle views;
	 * buildTitleWithViews is its only caller.
	 */
	private static void buildTextTitle(Activity activity, int leftImage,
									   String textTitle, int textSize, int color,
									   View.OnClickListener clickListener, List views) {

		buildTextTitle(activity, leftImage, textTitle, textSize, color,
				clickListener, null, views);
	}

	/**
	 * 构建标题栏，并按type在右边添加视图
	 * 0、4.右边放fitstView
	 * 1、3.右边依次放fitstView、secondView
	 * 2.右边依次放secondView、fitstView
	 * 其它值时右边不放视图
	 */
	@SuppressWarnings("unchecked")
	public static void buildTitleWithViews(Activity activity, int leftImage,
										   String textTitle, int textSize, int color,
										   android.view.View.OnClickListener clickListener,
										   View fitstView, View secondView, int type) {
		// Every placed view gets this one LayoutParams instance (wrap size, 10 px right margin,
		// vertically centred), shared by reference. Types 0 to 4 touch fitstView and types 1 to 3
		// also touch secondView, so the views a type uses must be non-null or setLayoutParams
		// throws. Any other type ignores both views and leaves the right side empty. Example: type
		// 2 with a text view and an image places the image left of the text.
		LayoutParams pl = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		pl.setMargins(0, 0, 10, 0);
		pl.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
		List rightList = new ArrayList();
		switch (type) {
			case 0:
				//右边放一个视图
				fitstView.setLayoutParams(pl);
				rightList.add(fitstView);
				break;
			case 1:
				//右边放二个视图
				fitstView.setLayoutParams(pl);
				secondView.setLayoutParams(pl);
				rightList.add(fitstView);
				rightList.add(secondView);
				break;
			case 2:
				//右边放二个视图，secondView在前
				fitstView.setLayoutParams(pl);
				secondView.setLayoutParams(pl);
				rightList.add(secondView);
				rightList.add(fitstView);
				break;
			case 3:
				//右边放二个视图
				fitstView.setLayoutParams(pl);
				secondView.setLayoutParams(pl);
				rightList.add(fitstView);
				rightList.add(secondView);
				break;
			case 4:
				// 右边放一个视图
				fitstView.setLayoutParams(pl);
				rightList.add(fitstView);
				break;
			default:
				break;
		}

		buildTextTitle(activity, leftImage, textTitle, textSize, color,
				clickListener, rightList);
	}

	/**
	 * 构建右边带文本view（可另加一个图片view）的标题栏
	 *
	 * @param activity
	 * @param leftImage       标题栏左边的图片，取值0时采用默认图片，-1时不设置
	 * @param textTitle       标题栏标题
	 * @param textSize        标题字体大小，取值0时采用默认大小
	 * @param color           标题字体颜色，取值0时采用默认颜色
	 * @param clickListener   点击标题栏时执行的逻辑，取值为null时结束当前Activity
	 * @param rightTextTitle  标题栏右边的文本
	 * @param rightTextSize   右边文本字体大小，取值0时采用默认大小
	 * @param rightTextColor  右边文本字体颜色，取值0时采用默认颜色
	 * @param textListener    点击文本时执行的逻辑，可为null
	 * @param rightImage      标题栏右边的图片，取值为0不显示图片
	 * @param imageListener   点击图片时执行的逻辑，可为null
	 * @param textViewLocType 视图排列方式，同buildTitleWithViews的type
	 */
	public static void buildTitleWithText(Activity activity, int leftImage,
										  String textTitle, int textSize, int color,
										  android.view.View.OnClickListener clickListener,
										  String rightTextTitle, int rightTextSize, int rightTextColor,
										  android.view.View.OnClickListener textListener, int rightImage,
										  android.view.View.OnClickListener imageListener, int textViewLocType) {
		// A right text size or colour of 0 falls back to the same defaults as the title.
		if (rightTextSize == 0)
			rightTextSize = defaultTextSize;
		if (rightTextColor == 0)
			rightTextColor = activity.getResources().getColor(
					R.color.common_title_str);
		// The right TextView is created even for a null or empty rightTextTitle, so it always
		// exists as fitstView.
		TextView tv_right = new TextView(activity);
		tv_right.setText(rightTextTitle);
		tv_right.setTextSize(rightTextSize);
		tv_right.setTextColor(rightTextColor);
		tv_right.setId(6);
		if (textListener != null) {
			tv_right.setOnClickListener(textListener);
		}
		ImageButton ib_about = null;
		// The image button exists only for a non-zero rightImage; otherwise null goes in as
		// secondView, which types 1 to 3 cannot accept.
		if (rightImage != 0) {
			ib_about = new ImageButton(activity);
			ib_about.setImageResource(rightImage);
			ib_about.setBackgroundColor(Color.TRANSPARENT);
			// Padding is in pixels: 6 left and top, 0 right and 15 bottom, which sets the icon
			// above the button's centre.
			ib_about.setPadding(6, 6, 0, 15);
			ib_about.setId(3);
			if (imageListener != null) {
				ib_about.setOnClickListener(imageListener);
			}
		}
		buildTitleWithViews(activity, leftImage, textTitle, textSize, color,
				clickListener, tv_right, ib_about, textViewLocType);
	}

	/**
	 * 构建右边带文本view（可另加一个图片view）的标题栏，文字大小和颜色采用默认值
	 *
	 * @param activity
	 * @param leftImage       左边返回按钮图片，取值为-1时为不设置。
	 * @param textTitle       标题
	 * @param clickListener   标题点击事件，取值为null时为默认事件
	 * @param rightTextTitle  右边文本
	 * @param textListener    右边文本点击事件，可为null
	 * @param rightImage      右边图片，取值为0时为不设置
	 * @param imageListener   右边图片点击事件，可为null
	 * @param textViewLocType 视图排列方式，同buildTitleWithViews的type
	 */
	public static void buildTitleWithText(Activity activity, int leftImage,
										  String textTitle,
										  android.view.View.OnClickListener clickListener,
										  String rightTextTitle,
										  android.view.View.OnClickListener textListener, int rightImage,
										  android.view.View.OnClickListener imageListener, int textViewLocType) {
		// Passes 0 for the right text size and colour, which resolves to the overload taking them
		// and so to the defaults.
		buildTitleWithText(activity, leftImage, textTitle, clickListener,
				rightTextTitle, 0, 0, textListener, rightImage, imageListener,
				textViewLocType);
	}

	/**
	 * 构建右边带文本view（可另加一个图片view）的标题栏，标题文字大小和颜色采用默认值
	 *
	 * @param activity
	 * @param leftImage       左边返回按钮图片，取值为-1时为不设置。
	 * @param textTitle       标题
	 * @param clickListener   标题点击事件，取值为null时为默认事件
	 * @param rightTextTitle  右边文本
	 * @param rightTextSize   右边文本大小，取值为0时为采用默认大小
	 * @param rightTextColor  右边文本颜色，取值为0时为采用默认颜色
	 * @param textListener    右边文本点击事件，可为null
	 * @param rightImage      右边图片，取值为0时为不设置
	 * @param imageListener   右边图片点击事件，可为null
	 * @param textViewLocType 视图排列方式，同buildTitleWithViews的type
	 */
	public static void buildTitleWithText(Activity activity, int leftImage,
										  String textTitle,
										  android.view.View.OnClickListener clickListener,
										  String rightTextTitle, int rightTextSize, int rightTextColor,
										  android.view.View.OnClickListener textListener, int rightImage,
										  android.view.View.OnClickListener imageListener, int textViewLocType) {
		// Passes 0 for title size and colour so the defaults from buildTextTitle apply.
		buildTitleWithText(activity, leftImage, textTitle, 0, 0, clickListener,
				rightTextTitle, rightTextSize, rightTextColor, textListener,
				rightImage, imageListener, textViewLocType);
	}

	/**
	 * 构建右边带图片按钮的标题栏
	 *
	 * @param activity           当前Activity
	 * @param leftImage          左边返回按钮图片，取值为-1时为不设置。
	 * @param textTitle          中间标题
	 * @param textSize           中间标题文字大小，取值0时采用默认大小
	 * @param color              中间标题文字颜色，取值0时采用默认颜色
	 * @param clickListener      中间标题点击事件，取值null时采用默认事件
	 * @param rightImage         右边第一张图片按钮图片,取值为0时不设置图片
	 * @param rightImageListener 右边第一张图片按钮事件，可为null
	 * @param SecondImage        右边第二张图片按钮图片，取值0时不设置图片
	 * @param imageListener      右边第二张图片点击事件，可为null
	 * @param type               视图排列方式，同buildTitleWithViews的type
	 */
	public static void buildTitleWithImages(Activity activity, int leftImage,
											String textTitle, int textSize, int color,
											android.view.View.OnClickListener clickListener,
											int rightImage,
											android.view.View.OnClickListener rightImageListener,
											int SecondImage,
											android.view.View.OnClickListener imageListener, int type) {
		// Each image button is built only for a non-zero resource id, so a zero id leaves that
		// slot null. Both buttons get a transparent background and the same padding. Types 0 and 4
		// place only the first button and ignore SecondImage, while type 2 places the second
		// button left of the first.
		ImageButton ib_sign = null;
		ImageButton ib_animal = null;
		if (rightImage != 0) {
			ib_sign = new ImageButton(activity);
			ib_sign.setImageResource(rightImage);
			ib_sign.setPadding(6, 6, 0, 15);
			ib_sign.setId(3);
			ib_sign.setBackgroundColor(Color.TRANSPARENT);
			if (rightImageListener != null) {
				ib_sign.setOnClickListener(rightImageListener);
			}
		}
		if (SecondImage != 0) {
			ib_animal = new ImageButton(activity);
			ib_animal.setImageResource(SecondImage);
			ib_animal.setPadding(6, 6, 0, 15);
			ib_animal.setId(4);
			ib_animal.setBackgroundColor(Color.TRANSPARENT);
			if (imageListener != null) {
				ib_animal.setOnClickListener(imageListener);
			}
		}
		buildTitleWithViews(activity, leftImage, textTitle, textSize, color,
				clickListener, ib_sign, ib_animal, type);
	}

	/**
	 * 构建右边带图片按钮的标题栏，左边采用默认返回按钮图片
	 *
	 * @param activity           当前Activity
	 * @param leftImage          未使用，左边始终采用默认返回按钮图片
	 * @param textTitle          中间标题
	 * @param clickListener      中间标题点击事件，取值null时采用默认事件
	 * @param rightImage         右边第一张图片按钮图片,取值为0时不设置图片
	 * @param rightImageListener 右边第一张图片按钮事件，可为null
	 * @param SecondImage        右边第二张图片按钮图片，取值0时不设置图片
	 * @param imageListener      右边第二张图片点击事件，可为null
	 * @param type               视图排列方式，同buildTitleWithViews的type
	 */
	public static void buildTitleWithImages(Activity activity, int leftImage,
											String textTitle,
											android.view.View.OnClickListener clickListener,
											int rightImage,
											android.view.View.OnClickListener rightImageListener,
											int SecondImage,
											android.view.View.OnClickListener imageListener, int type) {
		// Always passes 0 as leftImage, giving the default back icon whatever the caller passed,
		// and default title size and colour.
		buildTitleWithImages(activity, 0, textTitle, 0, 0, clickListener,
				rightImage, rightImageListener, SecondImage, imageListener,
				type);
	}

	/**
	 * 构建右边带图片按钮的标题栏，左边采用默认返回按钮图片
	 *
	 * @param activity           当前Activity
	 * @param textTitle          中间标题
	 * @param clickListener      中间标题点击事件，取值null时采用默认事件
	 * @param rightImage         右边第一张图片按钮图片,取值为0时不设置图片
	 * @param rightImageListener 右边第一张图片按钮事件，可为null
	 * @param SecondImage        右边第二张图片按钮图片，取值0时不设置图片
	 * @param imageListener      右边第二张图片点击事件，可为null
	 * @param type               视图排列方式，同buildTitleWithViews的type
	 */
	public static void buildTitleWithImages(Activity activity, String textTitle,
											android.view.View.OnClickListener clickListener,
											int rightImage,
											android.view.View.OnClickListener rightImageListener,
											int SecondImage,
											android.view.View.OnClickListener imageListener, int type) {
		// The 0 given here is discarded by the next overload anyway, which also supplies 0.
		buildTitleWithImages(activity, 0, textTitle, clickListener, rightImage, rightImageListener,
				SecondImage, imageListener, type);
	}

	/**
	 * Title only: default back icon, size and colour, and clicking the back button or the title
	 * finishes the activity.
	 */
	public static void buildTitle(Activity activity, final String title) {
		buildTitle(activity, title, null);
	}

	/**
	 * leftImage, size and colour of 0 all select defaults; a null listener means finish on click.
	 */
	public static void buildTitle(Activity activity, String title, View.OnClickListener clickListener) {
		TitleBarUtil.buildTextTitle(activity, 0, title, 0, 0, clickListener);
	}

	public static void buildTitle(Activity activity, final String title,
								  View.OnClickListener clickListener,
								  final String rightTitle,
								  final View.OnClickListener textListener) {
		// Type 0 with rightImage 0 places only the right text view, so no image button is ever
		// needed on this path.
		buildTitleWithText(activity, 0, title, clickListener, rightTitle,
				textListener, 0, null, 0);
	}

	public static void buildTitle(Activity activity, final String title,
								  final View.OnClickListener clickListener, final String rightTextTitle,
								  final android.view.View.OnClickListener textListener, final int rightImage,
								  final android.view.View.OnClickListener imageListener) {

		// Type 1 places the text and then the image button; because rightImage 0 leaves that
		// button null and type 1 needs it, callers must pass a non-zero rightImage.
		buildTitleWithText(activity, 0, title, clickListener,
				rightTextTitle, textListener, rightImage, imageListener, 1);
	}

	/**
	 * @param activity
	 * @param title              标题
	 * @param clickListener      标题点击事件，取值null时，采用默认事件
	 * @param rightImage         右边图片按钮，取值0时为不设置图片
	 * @param rightImageListener 右边图片按钮事件，可为null
	 */
	public static void buildTitle(Activity activity, final String title,
								  final View.OnClickListener clickListener,
								  final int rightImage,
								  final android.view.View.OnClickListener rightImageListener) {
		// Type 4 places only the first image button and sets its layout params, so rightImage must
		// be non-zero. The second slot gets 0 and null, so it is never built.
		buildTitleWithImages(activity, title, clickListener, rightImage,
				rightImageListener, 0, null, 4);
	}
}
