/*
 * Draws a circular rim and an arc bar in one of two modes. While spinning, each onDraw advances
 * mProgress by elapsed time times spinSpeed, lets updateBarLength grow and shrink the arc on a
 * cosine curve, and invalidates to request the next frame. Otherwise mProgress moves toward
 * mTargetProgress and the sweep is drawn from it, eased unless linearProgress is set. Sizes and
 * colours come from XML in parseAttributes, and onSizeChanged rebuilds the paints and arc bounds.
 * Progress and appearance settings are saved to and restored from WheelSavedState.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.qualarel.didi.business.R;

public class ProgressWheel extends View {
	private static final String TAG = ProgressWheel.class.getSimpleName();

	// Sizes (with defaults)
	private int circleRadius = 28;
	/**
	 * Size defaults are in dp and converted to pixels in parseAttributes before XML overrides; the
	 * one-argument constructor skips that and keeps them as raw pixels.
	 */
	private int barWidth = 4;
	private int rimWidth = 4;

	/**
	 * Minimum arc length in degrees while spinning.
	 */
	private final int spinIncrement = 16;

	private boolean fillRadius = false;

	/**
	 * Milliseconds into the current grow or shrink phase.
	 */
	private double timeStartGrowing = 0;
	/**
	 * Length in milliseconds of one grow or shrink phase.
	 */
	private double barSpinCycleTime = 460;
	private float barExtraLength = 0;
	private boolean barGrowingFromFront = true;
	/**
	 * Time the bar has held its length; it must reach barGrowingMinTime (200 ms) before each phase
	 * runs.
	 */
	private long pausedTimeWithoutGrowing = 0;
	private final long barGrowingMinTime = 200;

	// Colors (with defaults)
	private int barColor = 0xAA000000;
	/**
	 * Zero alpha, so the rim is invisible until a colour is set.
	 */
	private int rimColor = 0x00FFFFFF;

	// Paints
	private Paint barPaint = new Paint();
	private Paint rimPaint = new Paint();

	// Rectangles
	private RectF circleOuterContour = new RectF();

	// Animation
	// Degrees the bar moves per second
	private float spinSpeed = 230.0f;
	/**
	 * Uptime of the last animated frame; spin() resets it so the first delta starts from the call.
	 */
	private long lastTimeAnimated = 0;
	/**
	 * destLength is spinOffset - spinIncrement = 254 degrees of extra bar length.
	 */
	private final int spinOffset = 270;

	// Other
	private boolean isSpinning = false;

	public ProgressWheel(Context context) {
		super(context);
	}

	// The constructor for the ProgressWheel
	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		parseAttributes(context.obtainStyledAttributes(attrs,
				R.styleable.ProgressWheel));
	}

	private boolean linearProgress;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// The desired size adds padding to circleRadius. EXACTLY takes the given size, AT_MOST
		// takes the smaller of the two, and UNSPECIFIED takes the desired size. Example: radius 56
		// with 8 padding per side gives 72, and AT_MOST 50 yields 50.
		int viewWidth = circleRadius + this.getPaddingLeft()
				+ this.getPaddingRight();
		int viewHeight = circleRadius + this.getPaddingTop()
				+ this.getPaddingBottom();

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int width;
		int height;

		// Measure Width
		if (widthMode == MeasureSpec.EXACTLY) {
			// Must be this size
			width = widthSize;
		} else if (widthMode == MeasureSpec.AT_MOST) {
			// Can't be bigger than...
			width = Math.min(viewWidth, widthSize);
		} else {
			// Be whatever you want
			width = viewWidth;
		}

		// Measure Height
		if (heightMode == MeasureSpec.EXACTLY) {
			// Must be this size
			height = heightSize;
		} else if (heightMode == MeasureSpec.AT_MOST) {
			// Can't be bigger than...
			height = Math.min(viewHeight, heightSize);
		} else {
			// Be whatever you want
			height = viewHeight;
		}
		//测量
		setMeasuredDimension(width, height);
	}

	/**
	 * 视图发生变化
	 */
	@Override
	protected void onSizeChanged(int newWidth, int newHeight, int oldWidth,
			int oldHeight) {
		super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);

		// Paints are rebuilt first so stroke widths match the current settings.
		updatePaints();
		
		setupBounds(newWidth, newHeight);

		invalidate();
	}

	//更新画笔
	private void updatePaints() {
		barPaint.setColor(barColor);
		barPaint.setAntiAlias(true);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(barWidth);

		rimPaint.setColor(rimColor);
		rimPaint.setAntiAlias(true);
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(rimWidth);
	}
	//初始化
	private void setupBounds(int layout_width, int layout_height) {
		int paddingTop = getPaddingTop();
		int paddingBottom = getPaddingBottom();
		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();

		// Without fill, the box side is the smallest of inner width, inner height and
		// 2*circleRadius - 2*barWidth, centred in the padded area and inset by barWidth. With
		// fill, the box is the padded area inset by barWidth, so it can be an oval.
		if (!fillRadius) {
			// 按半径在可用区域内居中
			int minValue = Math.min(Math.min(layout_width - paddingLeft - paddingRight,
					layout_height - paddingBottom - paddingTop), circleRadius * 2 - barWidth * 2);
			// Example: a 200x100 view with no padding, radius 56 and bar 8 gives min(200, 100, 96)
			// = 96, xOffset 52, yOffset 2, and a rect from (60, 10) to (140, 90).
			int xOffset = paddingLeft + (layout_width - paddingLeft - paddingRight - minValue) / 2;
			int yOffset = paddingTop + (layout_height - paddingTop - paddingBottom - minValue) / 2;
			//外环矩形
			circleOuterContour = new RectF(barWidth + xOffset, barWidth + yOffset,
					xOffset + minValue - barWidth, yOffset + minValue - barWidth);
		} else {
			//充满时
			circleOuterContour = new RectF(paddingLeft + barWidth, paddingTop + barWidth,
					layout_width - paddingRight - barWidth, layout_height - paddingBottom - barWidth);
		}
	}

	/**
	 * Defaults are converted to pixels before reading, so the getDimension fallbacks are already
	 * pixels; each attribute is read by index and the array is recycled at the end.
	 */
	private void parseAttributes(TypedArray a) {
		DisplayMetrics metrics = getContext()
				.getResources().getDisplayMetrics();

		barWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				barWidth, metrics);

		rimWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				rimWidth, metrics);

		circleRadius = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, circleRadius, metrics);
		circleRadius = (int) a.getDimension(6, circleRadius);
		fillRadius = a.getBoolean(7, false);
		barWidth = (int) a.getDimension(8, barWidth);
		rimWidth = (int) a.getDimension(3, rimWidth);
		// Read in turns per second and stored as degrees per second: the default 230/360 returns
		// 230, and 1.0 gives 360.
		float baseSpinSpeed = a.getFloat(4, spinSpeed / 360.0f);
		spinSpeed = baseSpinSpeed * 360;
		barSpinCycleTime = a.getInt(5, (int) barSpinCycleTime);
		barColor = a.getColor(1, barColor);
		rimColor = a.getColor(2, rimColor);
		linearProgress = a.getBoolean(9, false);
		// A true value at index 0 starts spinning right away.
		if (a.getBoolean(0, false))
			spin();
		a.recycle();
	}

	//--------------------------------
	//		Animation stuff
	//--------------------------------
	
	//交线角度宽度（所成弧度大小？）
	private float mProgress = 0.0f;
	private float mTargetProgress = 0.0f;
	
    /**
     *    视图刷新操作
     */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

        // A 360 sweep draws the whole rim whatever the start angle.
        canvas.drawArc(circleOuterContour, 360, 360, false, rimPaint);

		boolean mustInvalidate = false;

		if (isSpinning) {
			//自旋转时
			mustInvalidate = true;

			long deltaTime = (SystemClock.uptimeMillis() - lastTimeAnimated);//时间差
			// Example: 16 ms at 230 deg/s advances 3.68 degrees.
			float deltaNormalized = deltaTime * spinSpeed / 1000.0f;

			// Runs before the advance because the shrinking phase also moves mProgress.
			updateBarLength(deltaTime);

			mProgress += deltaNormalized;
			if (mProgress > 360) {
				mProgress -= 360f;
			}
			lastTimeAnimated = SystemClock.uptimeMillis();
			// The -90 moves angle 0 to the top, since drawArc measures clockwise from 3 o'clock.
			float from = mProgress - 90;
			// The sweep ranges from 16 to 16 + 254 = 270 degrees.
			float length = spinIncrement + barExtraLength;

			canvas.drawArc(circleOuterContour, from, length, false, barPaint);
		} else {
			// Moves up at spinSpeed deg/s and stops exactly at the target; a target below current
			// progress is taken at once because min picks it.
			if (mProgress != mTargetProgress) {
				mustInvalidate = true;
				
				float deltaTime = (float) (SystemClock.uptimeMillis() - lastTimeAnimated) / 1000;
				float deltaNormalized = deltaTime * spinSpeed;
				
				mProgress = Math.min(mProgress + deltaNormalized, mTargetProgress);
				lastTimeAnimated = SystemClock.uptimeMillis();
			}
			//起始角度
			float from = 0;
			float to = mProgress; // this sets the length of the wheel. 0 = not arc, 360 = full circle
			//匀速变速
			if (!linearProgress) {
				float factor = 2.0f;
				// With p = mProgress/360, from is 1-(1-p)^4 and to is 1-(1-p)^2 of 360, and to is
				// used as the sweep. Example: mProgress 180 gives to 270 and from 337.5, drawn
				// from 247.5.
				from = (float) (1.0f - Math.pow(1-mProgress/360.0f, 2.0f*factor)) * 360.0f;
				to = (float) (1.0f - Math.pow(1-mProgress/360.0f, factor)) * 360.0f;
			}
			canvas.drawArc(circleOuterContour, from - 90, to, false, barPaint);
		}
		// Keeps redrawing each frame while spinning or still moving toward the target.
		if (mustInvalidate) {
			invalidate();
		}
	}

	//按经过的时间更新弧长
	private void updateBarLength(long deltaTimeInMilliSeconds) {
		// After each phase switch the length holds for 200 ms while time collects in
		// pausedTimeWithoutGrowing.
		if (pausedTimeWithoutGrowing >= barGrowingMinTime) {
			//长度增加
			timeStartGrowing += deltaTimeInMilliSeconds;
			//当时间超过一个周期
			if (timeStartGrowing > barSpinCycleTime) {
				// We completed a size change cycle
				// (growing or shrinking)
				timeStartGrowing -= barSpinCycleTime;
				//重置时间
				pausedTimeWithoutGrowing = 0;
				//增长与非增长，随着度数的增加而变长，变短
				barGrowingFromFront = !barGrowingFromFront;
			}
			
			// Rises from 0 at t=0 to 1 at t=barSpinCycleTime and is flattest at both ends; t at
			// half the cycle gives cos(1.5π)/2 + 0.5 = 0.5.
			float distance = (float) Math.cos((timeStartGrowing / barSpinCycleTime + 1) * Math.PI) / 2 + 0.5f;
			float destLength = (spinOffset - spinIncrement);
			
			// Growing extends the head while the tail stays. Shrinking moves mProgress forward by
			// the removed length, so the tail catches up while the head stays put: extra 200
			// shrinking to 150 moves the start 50 degrees.
			if (barGrowingFromFront) {
				barExtraLength = distance * destLength;
			} else {
				float newLength = destLength * (1 - distance);
				mProgress += (barExtraLength - newLength);
				barExtraLength = newLength;
			}
		} else {
			pausedTimeWithoutGrowing += deltaTimeInMilliSeconds;
		}
	}

	/**
	 * 重置
	 * Stops spinning and sets the current progress to 0.
	 */
	public void reset() {
		isSpinning = false;
		mProgress = 0.0f;
		mTargetProgress = 0.0f;
		invalidate();
	}

	//开始旋转
	public void spin() {
		// Restarting the clock avoids one huge first delta after an idle period.
		lastTimeAnimated = SystemClock.uptimeMillis();
		isSpinning = true;
		invalidate();
	}
	
	/* (non-Javadoc)
	 * @see android.view.View#onSaveInstanceState()
	 * 保存状态数据，包括进度与旋转状态
	 * 
	 */
	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		WheelSavedState ss = new WheelSavedState(superState);
		ss.progress = mProgress;
		ss.target = mTargetProgress;
		ss.savedSpinning = isSpinning;
		ss.savedSpeed = spinSpeed;
		ss.savedBarWidth = barWidth;
		ss.savedBarColor = barColor;
		ss.savedRimWidth = rimWidth;
		ss.savedRimColor = rimColor;
		// savedDiameter holds circleRadius.
		ss.savedDiameter = circleRadius;
		ss.savedLinear = linearProgress;
		ss.savedFillParent = fillRadius;
		return ss;
	}

	//重新设置保存的状态
	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// Foreign state passes through untouched.
		if (!(state instanceof WheelSavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}

		WheelSavedState ss = (WheelSavedState)state;
		// The superclass must receive its own nested state, not the wrapper.
		super.onRestoreInstanceState(ss.getSuperState());

		mProgress = ss.progress;
		mTargetProgress = ss.target;
		isSpinning = ss.savedSpinning;
		spinSpeed = ss.savedSpeed;
		barWidth = ss.savedBarWidth;
		barColor = ss.savedBarColor;
		rimWidth = ss.savedRimWidth;
		rimColor = ss.savedRimColor;
		circleRadius = ss.savedDiameter;
		linearProgress = ss.savedLinear;
		fillRadius = ss.savedFillParent;
	}

	//状态保存
	static class WheelSavedState extends BaseSavedState  {
		//进度
		float progress;
		//目标
		float target;
		//是否旋转
		boolean savedSpinning;
		//旋转速率
		float savedSpeed;
		//横线宽度
		int savedBarWidth;
		//横线颜色
		int savedBarColor;
		//外直径宽度
		int savedRimWidth;
		//外直径颜色
		int savedRimColor;
		//直径
		int savedDiameter;
		//是否线性
		boolean savedLinear;
		//是否充满
		boolean savedFillParent;

		WheelSavedState(Parcelable superState) {
			super(superState);
		}

		/**
		 * Reads in exactly the order writeToParcel writes, with booleans as one byte where nonzero
		 * means true, so a new field must go at the same position in both.
		 */
		private WheelSavedState(Parcel in) {
			super(in);
			this.progress = in.readFloat();
			this.target = in.readFloat();
			this.savedSpinning = in.readByte() != 0;
			this.savedSpeed = in.readFloat();
			this.savedBarWidth = in.readInt();
			this.savedBarColor = in.readInt();
			this.savedRimWidth = in.readInt();
			this.savedRimColor = in.readInt();
			this.savedDiameter = in.readInt();
			this.savedLinear = in.readByte() != 0;
			this.savedFillParent = in.readByte() != 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeFloat(this.progress);
			out.writeFloat(this.target);
			out.writeByte((byte) (this.savedSpinning ? 1 : 0));
			out.writeFloat(this.savedSpeed);
			out.writeInt(this.savedBarWidth);
			out.writeInt(this.savedBarColor);
			out.writeInt(this.savedRimWidth);
			out.writeInt(this.savedRimColor);
			out.writeInt(this.savedDiameter);
			out.writeByte((byte) (this.savedLinear ? 1 : 0));
			out.writeByte((byte) (this.savedFillParent ? 1 : 0));
		}

		/**
		 * Parcelable needs this to rebuild the state from a parcel.
		 */
		public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
			public WheelSavedState createFromParcel(Parcel in) {
				return new WheelSavedState(in);
			}

			public WheelSavedState[] newArray(int size) {
				return new WheelSavedState[size];
			}
		};
	}

	//------------------------
	//  下面都是值的设置
	
	public void setRimColor(int rimColor){
		this.rimColor = rimColor;
		updatePaints();
		// While spinning, onDraw already invalidates every frame.
		if (!isSpinning) {
			invalidate();
		}
	}

	public void setBarColor(int barColor) {
		this.barColor = barColor;
		updatePaints();

		if (!isSpinning) {
			invalidate();
		}
	}

}
