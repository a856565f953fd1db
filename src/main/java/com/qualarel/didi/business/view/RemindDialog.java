/*
 * Two-button notice built on BaseNoticeDialog. The constructor inflates the layout, fills the
 * content and button texts, sets the view, and wires the cancel and sure buttons. Each button
 * dismisses the dialog and then calls back RemindListener.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.BaseNoticeDialog;

public class RemindDialog extends BaseNoticeDialog {

    private View rootView;
    private TextView cancelView, sureView, contentView;
    /**
     * This may be null; both click listeners check it before calling.
     */
    RemindListener listener;
    private String cancelText;
    private String sureText;
    private String content;
    private static String TAG = "DialogForRemind";
    private Context context;

    @Override
    protected View createContentView() {
        return this.rootView;
    }

    public RemindDialog(Context context, String content, String cancelText, String sureText, RemindListener listener) {
        super(context);
        this.setDismissAnimated(false);
        this.context = context;
        this.content = content;
        this.cancelText = cancelText;
        this.sureText = sureText;
        this.listener = listener;
        rootView = View.inflate(context, R.layout.dialog_for_remind, null);
        cancelView = (TextView) rootView.findViewById(R.id.cancel);
        sureView = (TextView) rootView.findViewById(R.id.sure);
        contentView = (TextView) rootView.findViewById(R.id.content);

        // The texts go onto views found directly on rootView, so filling them works before
        // setContentView.
        fillTexts();
        this.setContentView(rootView);
        bindButtons();
    }

    /**
     * Wires cancel and sure clicks.
     */
    private void bindButtons() {
        cancelView.setOnClickListener(new RemindCancelListener(this));
        sureView.setOnClickListener(new RemindSureListener(this));
    }

    private void fillTexts() {
        cancelView.setText(cancelText);
        sureView.setText(sureText);
        contentView.setText(content);
    }

    /**
     * onSure follows the sure button and onCancel the cancel button, each called after the dialog
     * is dismissed.
     */
    public interface RemindListener {
        void onSure();

        void onCancel();
    }
}
