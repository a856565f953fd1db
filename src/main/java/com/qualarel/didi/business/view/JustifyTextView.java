/*
 * Draws its own text line by line in order to justify it. Each line of the layout that TextView
 * already built is spread across the measured width by adding equal spacing after each character.
 * Lines ending in a newline are drawn as they are. The last line of the text is drawn one
 * character at a time with no extra gaps. A line that starts with two spaces keeps them as a fixed
 * indent.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class JustifyTextView extends TextView {

	private int lineY = 0;

	private int viewWidth;

	public JustifyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// super.onDraw is never called, so this replaces the default text drawing. The paint is
		// set to match the current text color and drawable state.
		TextPaint paint = this.getPaint();
		paint.setColor(this.getCurrentTextColor());
		paint.drawableState = getDrawableState();
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.LEFT);

		viewWidth = this.getMeasuredWidth();
		String text = (String) this.getText();

		lineY = 0;
		// The first baseline sits one text size below the top, and each later line is one line
		// height further down; padding is not added.
		lineY += this.getTextSize();

		Layout layout = this.getLayout();

		for (int i = 0; i < layout.getLineCount(); i++) {
			int lineStart = layout.getLineStart(i);
			int lineEnd = layout.getLineEnd(i);
			String lineStr = text.substring(lineStart, lineEnd);

			// The line's natural width before justifying. drawJustifiedLine spreads viewWidth
			// minus this width over the gaps between characters.
			float width = StaticLayout.getDesiredWidth(text, lineStart,
					lineEnd, getPaint());
			if(isJustifiable(lineStr)){
				// 获取最后一行
				if(i == layout.getLineCount() - 1){
					drawJustifiedLine(canvas, lineStart, lineStr, width, true);
				}else{
					drawJustifiedLine(canvas, lineStart, lineStr,width ,false);
				}
			}else{
				// 一段文字的最后一行一般不进行两端对齐
				canvas.drawText(lineStr, 0, lineY, paint);
			}
			lineY += this.getLineHeight();
		}
	}

	private void drawJustifiedLine(Canvas canvas, int lineStart, String lineStr,float lineWidth , boolean isLastLine) {
		float x = 0 ;
		
		// The two leading spaces are drawn together and removed from lineStr before the gap is
		// computed, so the indent is not stretched.
		if(isIndented(lineStart , lineStr)){
			canvas.drawText("  ", 0 , lineY , getPaint()) ;
			x += StaticLayout.getDesiredWidth("  ", getPaint()) ;
			lineStr = lineStr.substring(2) ;
		}
		
		// Worked number: viewWidth 300, lineWidth 250, 10 chars gives 50 / (10 - 1), about 5.56 px
		// added after each char.
		float gap = (viewWidth - lineWidth) / (lineStr.length() - 1);
		// On the last line the gap is computed but not added, so its characters keep their natural
		// spacing.
		for(int i = 0 ; i < lineStr.length() ; i++){
			String s = String.valueOf(lineStr.charAt(i)) ;
			float space = StaticLayout.getDesiredWidth(s, getPaint()) ;
			canvas.drawText(s , x, lineY , getPaint()) ;
			
			if(isLastLine){
				x += space ;
			}else{
				x += space + gap ;
			}
		}
	}

	// 段落首行缩进
	private boolean isIndented(int lineStart, String lineStr){
		// Needs more than three characters; lineStart is not used.
		return (lineStr.length() > 3) && ((lineStr.charAt(0) == '\u0020') && (lineStr.charAt(1) == '\u0020')) ;
	}
	
	// 每一段的最后一行不需要
	private boolean isJustifiable(String line) {
		if(line.length() == 0){
			return false ;
		}
		// A line ending in '\n' ends a paragraph and is left unjustified.
		if (line.charAt(line.length() - 1) == '\n')
			return false;
		return true;
	}

}
