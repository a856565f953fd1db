/*
 * Base TextView that watches its own text: each constructor adds the view as its own TextWatcher,
 * and onTextChanged hands every change to the abstract onTextChangedInternal, while the before and
 * after callbacks stay empty.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

public abstract class BaseTextView extends TextView implements TextWatcher {

    public BaseTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.addTextChangedListener(this);
    }

    public BaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.addTextChangedListener(this);
    }

    public BaseTextView(Context context) {
        super(context);
        this.addTextChangedListener(this);
    }

    /**
     * Called on each text change, including setText calls, with the start offset, the number of
     * characters replaced (before) and the number inserted (count).
     */
    protected abstract void onTextChangedInternal(CharSequence s, int start,
                                                  int before, int count);

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onTextChangedInternal(s, start, before, count);
    }

}
