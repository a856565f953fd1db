/*
 * Pull-to-refresh header and load-more footer kept in two sizes: the header's layout height and
 * the footer content's bottom margin. Moves grow them, damped by OFFSET_RADIO. Any other action
 * counts as a release, which may start a refresh or load and then snaps them back. One Scroller
 * animates the snap-back, with scrollBack choosing the target read in computeScroll. The
 * listener's onRefresh or onLoadMore fires once per trigger; the caller ends it with stopRefresh
 * or stopLoadMore.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * ListView with a pull-to-refresh header and a pull-up (or click) load-more footer. Header and
 * footer are built in code.
 */
public class XListView extends ListView {
	// Pull distance is divided by this, so the header follows the finger at a slower pace.
	private static final float OFFSET_RADIO = 1.8f;
	// The footer must be pulled this far (px) before a release loads more.
	private static final int PULL_LOAD_MORE_DELTA = 50;
	/**
	 * Duration in ms of the snap-back of both header and footer.
	 */
	private static final int SCROLL_DURATION = 400;
	/**
	 * Values of scrollBack, telling computeScroll whether the scroller's y is a header height or a
	 * footer margin.
	 */
	private static final int SCROLL_BACK_HEADER = 0;
	private static final int SCROLL_BACK_FOOTER = 1;

	/**
	 * -1 means no reference point yet; the next event sets one, so its delta is 0.
	 */
	private float lastY = -1;
	private Scroller scroller;
	private int scrollBack;
	private XListViewListener listViewListener;

	// Header: headerView's height is the visible part; contentView keeps its own height.
	private LinearLayout headerView;
	/**
	 * contentView keeps its full row height however much of headerView shows; contentHeight is the
	 * threshold that the visible height must pass to count as a pull far enough to refresh.
	 */
	View contentView;
	int contentHeight;
	private TextView headerHint;
	private ProgressBar headerProgress;
	private boolean enablePullRefresh = true;
	/**
	 * True from a released pull until stopRefresh; meanwhile the header settles at contentHeight
	 * instead of 0.
	 */
	private boolean pullRefreshing = false;

	// Footer: the bottom margin of footerContent is the pulled-up distance.
	private LinearLayout footerView;
	private LinearLayout footerContent;
	private TextView footerHint;
	private ProgressBar footerProgress;
	private boolean enablePullLoad;
	/**
	 * True from startLoadMore until stopLoadMore, which stops a second load from starting.
	 */
	private boolean pullLoading;
	private boolean footerAdded = false;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		scroller = new Scroller(context);
		// 60 dp in pixels; at density 2 that is 120 px rows with 60 px progress bars.
		int rowHeight = (int) (60 * context.getResources().getDisplayMetrics().density);

		headerHint = new TextView(context);
		headerProgress = new ProgressBar(context);
		headerProgress.setVisibility(View.GONE);
		LinearLayout headerContent = new LinearLayout(context);
		headerContent.setGravity(Gravity.CENTER);
		headerContent.addView(headerProgress, new LinearLayout.LayoutParams(rowHeight / 2, rowHeight / 2));
		headerContent.addView(headerHint);
		contentView = headerContent;
		headerView = new LinearLayout(context);
		headerView.setGravity(Gravity.BOTTOM);
		headerView.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
		// Height 0 hides the header at first; bottom gravity shows its content from the bottom up
		// as the height grows.
		headerView.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(headerView);
		setHeaderState(false);
		getViewTreeObserver().addOnGlobalLayoutListener(new ListLayoutListener(this));

		footerHint = new TextView(context);
		footerProgress = new ProgressBar(context);
		footerProgress.setVisibility(View.GONE);
		footerContent = new LinearLayout(context);
		footerContent.setGravity(Gravity.CENTER);
		footerContent.addView(footerProgress, new LinearLayout.LayoutParams(rowHeight / 2, rowHeight / 2));
		footerContent.addView(footerHint);
		footerView = new LinearLayout(context);
		footerView.addView(footerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
		setFooterState(false);
		// Load-more stays off until a caller enables it.
		setPullLoadEnable(false);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes in once, before the first adapter, so it stays the last row.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		// INVISIBLE keeps the header's space; onTouchEvent stops growing it anyway.
		enablePullRefresh = enable;
		contentView.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (!enablePullLoad) {
			footerContent.setVisibility(View.GONE);
			footerContent.setOnClickListener(null);
		} else {
			// Enabling drops any load still marked running and shows the idle hint.
			pullLoading = false;
			footerContent.setVisibility(View.VISIBLE);
			setFooterState(false);
			footerContent.setOnClickListener(new ListClickListener(this));
		}
	}

	public void stopRefresh() {
		if (pullRefreshing) {
			pullRefreshing = false;
			setHeaderState(false);
			// pullRefreshing is already false here, so the header animates all the way to 0.
			resetHeaderHeight();
		}
	}

	public void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
			setFooterState(false);
		}
	}

	public void setXListViewListener(XListViewListener l) {
		listViewListener = l;
	}

	/**
	 * A click on the footer loads more, the same as pulling it up.
	 */
	void handleClick() {
		startLoadMore();
	}

	/**
	 * ready chooses between the two idle hints; a running refresh overrides it.
	 */
	private void setHeaderState(boolean ready) {
		headerProgress.setVisibility(pullRefreshing ? View.VISIBLE : View.GONE);
		if (pullRefreshing) {
			headerHint.setText("正在刷新...");
		} else {
			headerHint.setText(ready ? "松开刷新数据" : "下拉刷新");
		}
	}

	private void setFooterState(boolean ready) {
		footerProgress.setVisibility(pullLoading ? View.VISIBLE : View.GONE);
		if (pullLoading) {
			footerHint.setText("正在加载...");
		} else {
			footerHint.setText(ready ? "松开载入更多" : "查看更多");
		}
	}

	private int getVisibleHeight() {
		// Read from the layout params, so it is the last value set even before a layout pass.
		return headerView.getLayoutParams().height;
	}

	private void setVisibleHeight(int height) {
		ListView.LayoutParams lp = (ListView.LayoutParams) headerView.getLayoutParams();
		lp.height = height < 0 ? 0 : height;
		headerView.setLayoutParams(lp);
	}

	private void updateHeaderHeight(float delta) {
		setVisibleHeight((int) delta + getVisibleHeight());
		if (enablePullRefresh && !pullRefreshing) {
			// Ready once the header is taller than contentHeight.
			setHeaderState(getVisibleHeight() > contentHeight);
		}
		// Holds the list at its first row, so a growing header pushes the rows down instead of
		// scrolling them.
		setSelection(0);
	}

	/**
	 * Scrolls the header back: fully away, or to its full height while refreshing.
	 */
	private void resetHeaderHeight() {
		int height = getVisibleHeight();
		// Example with contentHeight 120: refreshing at 200 goes to 120, refreshing at 100 stays
		// put, idle at 200 goes to 0.
		if (height == 0 || (pullRefreshing && height <= contentHeight)) {
			return;
		}
		int finalHeight = 0;
		if (pullRefreshing && height > contentHeight) {
			finalHeight = contentHeight;
		}
		scrollBack = SCROLL_BACK_HEADER;
		// Runs y from the current height to finalHeight; computeScroll copies each step into the
		// header height.
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private int getBottomMargin() {
		return ((LinearLayout.LayoutParams) footerContent.getLayoutParams()).bottomMargin;
	}

	private void setBottomMargin(int margin) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) footerContent.getLayoutParams();
		lp.bottomMargin = margin < 0 ? 0 : margin;
		footerContent.setLayoutParams(lp);
	}

	private void updateFooterHeight(float delta) {
		// delta is positive for an upward pull, since the caller negates the finger's movement.
		int height = getBottomMargin() + (int) delta;
		if (enablePullLoad && !pullLoading) {
			setFooterState(height > PULL_LOAD_MORE_DELTA);
		}
		setBottomMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = getBottomMargin();
		if (bottomMargin > 0) {
			scrollBack = SCROLL_BACK_FOOTER;
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	/**
	 * A footer click and a released pull could both arrive, but only one load runs at a time.
	 */
	private void startLoadMore() {
		if (pullLoading) {
			return;
		}
		pullLoading = true;
		setFooterState(false);
		if (listViewListener != null) {
			listViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		// Unmasked action, so only down and move are told apart; up, cancel and everything else
		// take the release path.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moves down; a 90 px pull grows the header by 50 px.
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// A visible header also shrinks when pushed back up, since it takes any delta while
			// its height is above 0.
			if (getFirstVisiblePosition() == 0 && enablePullRefresh
					&& (getVisibleHeight() > 0 || deltaY > 0)) {
				// At the top: the header grows with the pull.
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (getLastVisiblePosition() == getCount() - 1 && enablePullLoad
					&& (getBottomMargin() > 0 || deltaY < 0)) {
				// At the bottom: the footer rises with the pull.
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		default:
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				// Only a release with the header past contentHeight starts a refresh; the flag is
				// set first so the hint shows refreshing.
				if (enablePullRefresh && !pullRefreshing && getVisibleHeight() > contentHeight) {
					pullRefreshing = true;
					setHeaderState(false);
					if (listViewListener != null) {
						listViewListener.onRefresh();
					}
				}
				// Now refreshing, the header settles at contentHeight rather than closing.
				resetHeaderHeight();
			}
			if (getLastVisiblePosition() == getCount() - 1) {
				if (enablePullLoad && getBottomMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				// The footer snaps back even when a load started; only the hint and progress show
				// the load.
				resetFooterHeight();
			}
			break;
		}
		// Always passed on, so the list keeps scrolling normally.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			if (scrollBack == SCROLL_BACK_HEADER) {
				setVisibleHeight(scroller.getCurrY());
			} else {
				setBottomMargin(scroller.getCurrY());
			}
			// Keeps frames coming until the scroller finishes.
			postInvalidate();
		}
		super.computeScroll();
	}

	/**
	 * Called on a released pull at the top (refresh) and at the bottom or a footer click (load
	 * more).
	 */
	public interface XListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
