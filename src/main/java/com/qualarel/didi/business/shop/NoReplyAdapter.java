/*
 * Adapter that fills each unanswered-comment row from one ShopComment: avatar, name, comment text,
 * rating label and icon, rank badge, a grid of uploaded images, meal name and comment time. It
 * then wires the reply button and hides the reply-content block. Images are loaded through the
 * fragment's image loader.
 */
package com.qualarel.didi.business.shop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.CommonListAdapter;
import com.qualarel.didi.business.common.ViewHolder;
import com.qualarel.didi.business.model.ShopComment;

import java.util.List;

class NoReplyAdapter extends CommonListAdapter {
    final NoReplyFragment fragment;
    /**
     * Holds the grid of the row bound last, and is overwritten on every bind.
     */
    private GridView gridView;

    NoReplyAdapter(NoReplyFragment fragment, Context context, List list, int resourceId) {
        super(context, list, resourceId);
        this.fragment = fragment;
    }

    @Override
    public void bindView(ViewHolder holder, Object obj) {
        // Items must be ShopComment objects, or this cast throws.
        bindComment(holder, (ShopComment) obj);
    }

    public void bindComment(ViewHolder holder, ShopComment comment) {
        fragment.imageLoader.display(comment.getUserHeadUrl(), (ImageView) holder.findView(R.id.shop_main_comment_manage_listview_item_cimgview_head));
        holder.setText(R.id.shop_main_comment_manage_listview_item_tv_name_text, comment.getUserNameText());
        holder.setText(R.id.shop_main_comment_manage_listview_item_tv_comment_text, comment.getCommentText());
        // Only ratings 1, 3 and 5 are handled; any other value leaves the rating text and icon as
        // they were set before.
        if (comment.getRatingNumber() == 1) {
            holder.setTextAndColor(R.id.shop_main_comment_manage_listview_item_contenttextview,
                    fragment.getResources().getString(R.string.shop_main_commentactivity_chaping),
                    fragment.getActivity().getResources().getColor(R.color.shop_gray_level4));
            holder.setImageResource(R.id.shop_main_comment_manage_listview_item_contentiview, R.drawable.cp);
        } else if (comment.getRatingNumber() == 3) {
            holder.setTextAndColor(R.id.shop_main_comment_manage_listview_item_contenttextview,
                    fragment.getResources().getString(R.string.shop_main_commentactivity_zhongping),
                    fragment.getActivity().getResources().getColor(R.color.shop_conment_zhongpin_bg));
            holder.setImageResource(R.id.shop_main_comment_manage_listview_item_contentiview, R.drawable.zp);
        } else if (comment.getRatingNumber() == 5) {
            // For rating 5 only the text changes, so the view keeps its current text color.
            holder.setText(R.id.shop_main_comment_manage_listview_item_contenttextview,
                    fragment.getResources().getString(R.string.shop_main_commentactivity_haoping));
            holder.setImageResource(R.id.shop_main_comment_manage_listview_item_contentiview, R.drawable.hp);
        }

        // Ranks are compared as strings with the literal first, so a null rank does not throw and
        // matches no branch; unknown ranks leave the badge as it is.
        if ("1".equals(comment.getUserRank())) {// 根据用户等级显示不同的等级图标
            holder.setImageResource(R.id.shop_main_comment_manage_listview_item_rankimageview, R.drawable.putong);
        } else if ("2".equals(comment.getUserRank())) {
            holder.setImageResource(R.id.shop_main_comment_manage_listview_item_rankimageview, R.drawable.yingka);
        } else if ("3".equals(comment.getUserRank())) {
            holder.setImageResource(R.id.shop_main_comment_manage_listview_item_rankimageview, R.drawable.jinka);
        } else if ("4".equals(comment.getUserRank())) {
            holder.setImageResource(R.id.shop_main_comment_manage_listview_item_rankimageview, R.drawable.bojin);
        } else if ("5".equals(comment.getUserRank())) {
            holder.setImageResource(R.id.shop_main_comment_manage_listview_item_rankimageview, R.drawable.zuanshi);
        }
        // Each bind creates a new image adapter over this comment's list of upload URLs.
        CommentImageAdapter imageAdapter = new CommentImageAdapter(fragment.context, comment.getUpLoadImgUrls());
        gridView = (GridView) holder.findView(R.id.shop_main_comment_manage_listview_item_tr_imgview_gv);
        // A ColorDrawable of 0 is transparent, which removes the grid's selection highlight.
        gridView.setSelector(new ColorDrawable(0));
        holder.setAdapter(R.id.shop_main_comment_manage_listview_item_tr_imgview_gv, imageAdapter);
        holder.setText(R.id.shop_main_comment_manage_listview_item_tv_meal_name, comment.getMealName());
        holder.setText(R.id.shop_main_comment_manage_listview_item_tv_comment_time, comment.getCommentTime());
        // The listener keeps the holder, so the row is read from it when the reply button is
        // tapped.
        holder.setOnClickListener(R.id.shop_main_comment_btn_upload, new NoReplyUploadListener(this,holder));
        // The reply-content block is hidden for every row bound here.
        holder.setVisibility(R.id.shop_main_comment_reply_content_ll, View.GONE);
    }

}
