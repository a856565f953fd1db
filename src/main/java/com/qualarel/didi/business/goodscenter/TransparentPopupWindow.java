/*
 * Popup that shows only the grey transparent layout, with no listeners or touch settings. Its
 * width comes from the display metrics of the given context, which must be an Activity because of
 * the cast, and its height fills the parent.
 */
package com.qualarel.didi.business.goodscenter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.qualarel.didi.business.R;

/**
 * 透明
 */
public class TransparentPopupWindow extends PopupWindow {


    private DisplayMetrics metrics = new DisplayMetrics();

    /**
     * 构造方法
     *
     * @param con 上下文
     */
    public TransparentPopupWindow(Context con) {
        super();

        // Kept local, since nothing else in the class refers to the content view.
        View contentView = View.inflate(con, R.layout.popupwindow_greytransparent, null);

        ((Activity) con).getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);

        setContentView(contentView);

        setWidth(metrics.widthPixels);

        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
    }
}
