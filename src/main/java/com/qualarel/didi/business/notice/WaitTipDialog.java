/*
 * Dialog that inflates its own layout with a title, a message, and cancel and confirm buttons.
 * Text set through setTitle and setMessage goes to the base dialog and into these views. The
 * inflated root is set as the content view and is also returned from createContentView. The cancel
 * button goes to WaitTipCancelListener and the confirm button to DialogClickListener.
 */
package com.qualarel.didi.business.notice;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qualarel.didi.business.R;

/**
 * 支持设置标题和内容的Dialog
 *
 */
public class WaitTipDialog extends BaseNoticeDialog {

    // 取消
    private Button cancelButton;

    // 确认
    private Button confirmButton;

    // Dialog标题
    private TextView titleView;

    // Dialog内容
    private TextView contentView;
    private View contentRootView;

    public WaitTipDialog(Context context) {
        super(context);
        initViews();
    }

    /**
     * Runs from the constructor, so all four view fields are set before setTitle or setMessage can
     * write to them. Those methods would otherwise hit null fields.
     */
    private void initViews(){
        contentRootView = getLayoutInflater().inflate(R.layout.dialog_backgroundwaittip_content,null);
        setContentView(contentRootView);
        titleView = (TextView)contentRootView.findViewById(R.id.tv_dialog_title);
        contentView = (TextView)contentRootView.findViewById(R.id.tv_dialog_content);
        cancelButton = (Button)contentRootView.findViewById(R.id.bt_dialog_cancel);
        confirmButton = (Button)contentRootView.findViewById(R.id.bt_dialog_confirm);
        // 取消
        cancelButton.setOnClickListener(new WaitTipCancelListener(this));
        // 确认
        confirmButton.setOnClickListener(new DialogClickListener(this));
    }

    @Override
    public void setTitle(CharSequence title){
        super.setTitle(title);
        titleView.setText(title);
    }

    @Override
    public void setMessage(String content){
        super.setMessage(content);
        contentView.setText(content);
    }

    @Override
    protected View createContentView(){
        return  contentRootView;
    }
}
