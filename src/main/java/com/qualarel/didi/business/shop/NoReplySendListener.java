/*
 * Send handler for the reply dialog. It rejects empty text with a tip toast. Otherwise it stores
 * the reply and the current time on the row's comment, records the row as the selected position,
 * closes the dialog, sends the reply with request code 1 and notifies the data-change listener.
 */
package com.qualarel.didi.business.shop;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.ViewHolder;
import com.qualarel.didi.business.model.ShopComment;
import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.util.KeyboardUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

class NoReplySendListener implements View.OnClickListener {
    final NoReplyFragment fragment;
    private final EditText editText;
    private final Dialog dialog;
    private final ViewHolder holder;

    NoReplySendListener(NoReplyFragment fragment, EditText editText, ViewHolder holder, Dialog dialog) {
        this.fragment = fragment;
        this.editText = editText;
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NoReplyFragment.logDebug(fragment,"noBtn is clicked");
        String repllContent = editText.getText().toString();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final String date = sdf.format(new Date());
        com.qualarel.didi.business.debug.Logger.debug("ShopCommentManageNoReplyFragmentTab", "date:" + date);
        // Only the exact empty string is rejected, so text made only of spaces passes and is sent.
        if("".equals(repllContent)){
            TipsToast.show(fragment.getActivity(),fragment.getResources().getString(R.string.shop_main_commentmanageactivity_kong),Toast.LENGTH_SHORT);
        }else{
            // The holder's current position indexes the fragment's data list and is also saved as
            // selectedPosition.
            ShopComment shopComment = fragment.dataList.get(holder.getPosition());
            shopComment.setReplyContent(repllContent);
            shopComment.setFeedTime(date);
            fragment.selectedPosition = holder.getPosition();
            KeyboardUtil.hideKeyboard(editText);
            dialog.dismiss();
            // The request carries an empty first string, the comment's order id and the reply
            // text.
            fragment.request(1, "", shopComment.getOrderId(), repllContent);
            // The listener receives code 0 and a null payload as soon as the request call returns.
            fragment.dataChangeListener.onDataChanged(0,null);
        }
    }
}
