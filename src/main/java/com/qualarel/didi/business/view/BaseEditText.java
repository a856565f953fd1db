/*
 * Base EditText that listens to its own text: every constructor registers the view as its own
 * TextWatcher, and each text change is forwarded to onTextChangedInternal for subclasses to
 * handle.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public abstract class BaseEditText extends EditText implements TextWatcher {

    public BaseEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addTextChangedListener(this);
    }

    public BaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(this);
    }

    public BaseEditText(Context context) {
        super(context);
        addTextChangedListener(this);
    }

    /**
     * The before and after callbacks are empty; subclasses see only the on-change hook.
     */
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

    /**
     * Receives the same arguments as TextWatcher.onTextChanged: the start offset, the number of
     * characters replaced (before) and the number inserted (count).
     */
    protected abstract void onTextChangedInternal(CharSequence s, int start,
                                                  int before, int count);
}
