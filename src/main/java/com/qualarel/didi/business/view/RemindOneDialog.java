/*
 * Single-button notice built on BaseNoticeDialog. It shows content, a tip line and one sure
 * button, whose click dismisses the dialog and then calls RemindOneListener.onSure.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.BaseNoticeDialog;

public class RemindOneDialog extends BaseNoticeDialog {
    private View rootView;
    private TextView sureView, contentView, tipView;
    /**
     * This may be null; the sure listener checks it before calling back.
     */
    RemindOneListener listener;
    private String sureText;
    private String content;
    private String tip;
    private static String TAG = "DialogForRemindOne";
    private Context context;

    @Override
    protected View createContentView() {
        return this.rootView;
    }

    public RemindOneDialog(Context context, String content, String tip, String sureText, RemindOneListener listener) {
        super(context);
        this.setDismissAnimated(false);
        this.context = context;
        this.content = content;
        this.tip = tip;
        this.sureText = sureText;
        this.listener = listener;
        rootView = View.inflate(context, R.layout.dialog_for_remind_one, null);
        // The views are looked up on rootView itself, so setting the content view before the
        // lookups changes nothing.
        this.setContentView(rootView);
        sureView = (TextView) rootView.findViewById(R.id.sure);
        contentView = (TextView) rootView.findViewById(R.id.content);
        tipView = (TextView) rootView.findViewById(R.id.tip);

        fillTexts();
        bindButtons();
    }

    /**
     * Wires the only button.
     */
    private void bindButtons() {
        sureView.setOnClickListener(new RemindOneSureListener(this));
    }

    private void fillTexts() {
        sureView.setText(sureText);
        contentView.setText(content);
        tipView.setText(tip);
    }

    /**
     * This has only a sure callback, matching the one button that bindButtons wires.
     */
    public interface RemindOneListener {
        void onSure();

    }
}
