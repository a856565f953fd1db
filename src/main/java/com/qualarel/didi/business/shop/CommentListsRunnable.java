/*
 * Defers a POST to the combo comment-lists endpoint. MerchantRequest.getCommentListsAsync posts
 * this task to the anchor view, and run() passes the captured map, flag and view to
 * postWithAnchor.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import java.util.HashMap;

class CommentListsRunnable implements Runnable {
    private final HashMap params;
    private final boolean showDialog;
    private final View view;
    final MerchantRequest outer;

    CommentListsRunnable(MerchantRequest outer, HashMap params, boolean showDialog, View view) {
        this.outer = outer;
        this.params = params;
        this.showDialog = showDialog;
        this.view = view;
    }

    @Override
    public void run() {
        outer.postWithAnchor("http://www.merchant-api.example/api4/combo/commentlists", params, showDialog, view);
    }
}
