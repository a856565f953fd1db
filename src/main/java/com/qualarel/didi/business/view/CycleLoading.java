package com.qualarel.didi.business.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Loading indicator that cycles an image through animationFrames, one frame every getDuration()
 * ms, until stopLoading shows stopDrawable.
 */
public class CycleLoading extends BaseLoading {
	protected ImageView loadingImage;
	protected Drawable startDrawable;
	protected Drawable stopDrawable;
	protected Drawable[] animationFrames;
	private int frameIndex;
	private boolean loading = false;

	public CycleLoading(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadingImage = new ImageView(context);
		// The image goes before the text view BaseLoading added.
		addView(loadingImage, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * The first frame starts the cycle and the last one is the image shown while stopped.
	 */
	public void setFrames(Drawable[] frames) {
		animationFrames = frames;
		startDrawable = frames[0];
		stopDrawable = frames[frames.length - 1];
		if (!loading) {
			loadingImage.setImageDrawable(stopDrawable);
		}
	}

	public void startLoading() {
		loading = true;
		frameIndex = 0;
		handler.removeMessages(0);
		loadingImage.setImageDrawable(startDrawable);
		handler.sendEmptyMessageDelayed(0, getDuration());
	}

	public void stopLoading() {
		loading = false;
		handler.removeMessages(0);
		loadingImage.setImageDrawable(stopDrawable);
	}

	@Override
	protected void handleLoadingMessage(Message msg) {
		if (!loading) {
			return;
		}
		loadingImage.setImageDrawable(animationFrames[frameIndex % animationFrames.length]);
		frameIndex++;
		handler.sendEmptyMessageDelayed(0, getDuration());
	}
}
