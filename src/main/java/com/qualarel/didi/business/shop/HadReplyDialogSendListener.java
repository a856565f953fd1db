/*
 * Dialog send handler that writes the typed text as the reply of the row's comment, stamps the
 * current time on it, rebinds the list and closes the dialog.
 */
package com.qualarel.didi.business.shop;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.ShopComment;
import com.qualarel.didi.business.common.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

class HadReplyDialogSendListener implements View.OnClickListener {
    final HadReplyFragment fragment;
    private final Dialog dialog;
    private final EditText editText;
    private final ViewHolder holder;

    HadReplyDialogSendListener(HadReplyFragment fragment, EditText editText, ViewHolder holder, Dialog dialog) {
        this.fragment = fragment;
        this.editText = editText;
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        HadReplyFragment.logDebug(fragment,"sendBtn is clicked");
        String repllContent = editText.getText().toString();
        HadReplyFragment.logDebug(fragment,"repllContent is " + repllContent);
        // The comment is found by the holder's current position in the fragment's data list, so
        // the holder and the list must still agree.
        ShopComment shopComment = fragment.dataList.get(holder.getPosition());
        // The time uses the default locale and time zone in the pattern yyyy-MM-dd HH:mm:ss.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final String date = sdf.format(new Date());
        Logger.debug("ShopCommentManageHadReplyFragmentTab", "date:" + date);
        // Empty text is not rejected here; it is stored as the reply.
        shopComment.setReplyContent(repllContent);
        shopComment.setFeedTime(date);
        fragment.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
