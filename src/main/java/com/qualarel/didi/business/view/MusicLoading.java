/*
 * A loading view that puts eleven drawables, m2 through m12 in order, into the animationFrames
 * field inherited from CycleLoading. It also uses m2 as the image shown at first and as the start
 * and stop drawables.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.qualarel.didi.business.R;

public class MusicLoading extends CycleLoading {

	/**
	 * Kept from the constructor for the resource lookups in initDrawables and loadFrames, which
	 * run inside the constructor after super.
	 */
	Context context;
	private Drawable[] frames;

	public MusicLoading(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initDrawables();
	}

	private void initDrawables() {
		loadingImage.setImageResource(R.drawable.m2);
		startDrawable = context.getResources().getDrawable(R.drawable.m2);
		stopDrawable = context.getResources().getDrawable(R.drawable.m2);
		// frames must be loaded before it is assigned to animationFrames, or the inherited field
		// would be set to null.
		loadFrames();
		animationFrames = frames;
	}

	private void loadFrames() {
		// A new array on each call, with indexes 0–10 holding m2–m12.
		frames = new Drawable[11];
		frames[0] = context.getResources().getDrawable(R.drawable.m2);
		frames[1] = context.getResources().getDrawable(R.drawable.m3);
		frames[2] = context.getResources().getDrawable(R.drawable.m4);
		frames[3] = context.getResources().getDrawable(R.drawable.m5);
		frames[4] = context.getResources().getDrawable(R.drawable.m6);
		frames[5] = context.getResources().getDrawable(R.drawable.m7);
		frames[6] = context.getResources().getDrawable(R.drawable.m8);
		frames[7] = context.getResources().getDrawable(R.drawable.m9);
		frames[8] = context.getResources().getDrawable(R.drawable.m10);
		frames[9] = context.getResources().getDrawable(R.drawable.m11);
		frames[10] = context.getResources().getDrawable(R.drawable.m12);
	}
}
