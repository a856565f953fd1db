/*
 * LinearLayout that reads a duration and a label from the BasicLoading styled attributes and adds
 * one wrap-content TextView showing the label. Message handling is left to subclasses through
 * handleLoadingMessage.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualarel.didi.business.R;

public abstract class BaseLoading extends LinearLayout {
   
    private int duration;	
    private String text = "";
    private TextView textView;
    private Context context;
    /**
     * Built at construction with this view; subclasses reach it as a protected field.
     */
    protected Handler handler = new LoadingMessageHandler(this);
    
    public BaseLoading(Context context) {
        this(context, null);
    }

    public BaseLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Index 0 is the duration (default 300) and index 1 the label; getString gives null when
        // the label attribute is absent. The array is recycled before init runs.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BasicLoading);
        setDuration(array.getInt(0, 300));
        text = array.getString(1);
        array.recycle();
        init();
    }    
    
    private void init() {
    	createTextView();
    }
    
    /**
     * textView must exist before setText is used, so setText is only safe once init has run.
     */
    private void createTextView() {
        textView = new TextView(context);
        textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
        		LayoutParams.WRAP_CONTENT));
        textView.setPadding(0, 0, 5, 0);
        setText(text);
        addView(textView);
    }
    
    public void setDuration(int duration) {
        this.duration = duration;
        // Values outside 0 to 1000 fall back to 300; for example, 1500 becomes 300, while 0 and
        // 1000 are kept.
        if(this.duration<0 || this.duration>1000){
            this.duration = 300;
        }
    }

    public int getDuration() {
        return duration;
    }
    
    public void setText(CharSequence text) {
        textView.setText(text);
    }
    
    public Context getHostContext() {
        return this.context;
    }
    
    protected abstract void handleLoadingMessage(Message msg);
}
