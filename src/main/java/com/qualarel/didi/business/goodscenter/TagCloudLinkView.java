package com.qualarel.didi.business.goodscenter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags laid out in rows that wrap at the view's width. A click selects a tag, or clears the
 * selection when the tag was already selected.
 */
public class TagCloudLinkView extends LinearLayout {
	private static final int SELECTED_COLOR = 0xFFFF6600;
	private static final int NORMAL_COLOR = 0xFF666666;

	private List tags = new ArrayList();
	OnTagSelectListener selectListener;
	/**
	 * -1 while no tag is selected.
	 */
	int selectedPosition = -1;
	boolean initialized = false;
	private float density;

	public TagCloudLinkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		density = context.getResources().getDisplayMetrics().density;
		// The rows need the view's width, so they are drawn again after the first layout.
		getViewTreeObserver().addOnGlobalLayoutListener(new TagLayoutListener(this));
	}

	public void add(TagItem item) {
		tags.add(item);
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public void setOnTagSelectListener(OnTagSelectListener listener) {
		selectListener = listener;
	}

	/**
	 * Rebuilds the rows from the tags, showing the selected one highlighted.
	 */
	void drawTags() {
		removeAllViews();
		int margin = (int) (8 * density);
		int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		LinearLayout row = null;
		int rowWidth = 0;
		for (int i = 0; i < tags.size(); i++) {
			TagItem item = (TagItem) tags.get(i);
			boolean selected = i == selectedPosition;
			TextView tagView = new TextView(getContext());
			tagView.setText(item.getText());
			tagView.setTextSize(13);
			tagView.setPadding(margin, margin / 2, margin, margin / 2);
			tagView.setTextColor(selected ? Color.WHITE : NORMAL_COLOR);
			GradientDrawable background = new GradientDrawable();
			background.setCornerRadius(4 * density);
			background.setStroke((int) density, selected ? SELECTED_COLOR : NORMAL_COLOR);
			background.setColor(selected ? SELECTED_COLOR : Color.TRANSPARENT);
			tagView.setBackgroundDrawable(background);
			tagView.setOnClickListener(new TagClickListener(this, item, i));

			int tagWidth = (int) tagView.getPaint().measureText(item.getText()) + 2 * margin + margin;
			// A tag that does not fit starts a new row; a row always takes at least one tag.
			if (row == null || (row.getChildCount() > 0 && rowWidth + tagWidth > maxWidth)) {
				row = new LinearLayout(getContext());
				row.setPadding(0, margin / 2, 0, margin / 2);
				addView(row);
				rowWidth = 0;
			}
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.rightMargin = margin;
			row.addView(tagView, lp);
			rowWidth += tagWidth;
		}
	}

	public interface OnTagSelectListener {
		void onTagSelected(TagItem item, int position);
	}
}
