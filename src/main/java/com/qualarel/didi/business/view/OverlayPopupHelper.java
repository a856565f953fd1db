/*
 * Manages a semi-transparent black full-screen PopupWindow used as a dimming layer behind another
 * popup. attachTo builds the overlay window on its first call. On every call it records the anchor
 * and makes a tap on the overlay dismiss both the overlay and the given window. showPopup and
 * dismiss then act on that overlay, and both do nothing before attachTo has run.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.qualarel.didi.business.R;

public class OverlayPopupHelper {
    /**
     * The layout is created here, so setOverlayClickable can be called before attachTo.
     */
    public OverlayPopupHelper(Context context){
        this.context = context;
        this.overlayLayout = new LinearLayout(this.context);

    }
    Context context;
    PopupWindow popupWindow;
    private View anchorView;
    //遮罩
    LinearLayout overlayLayout;

    public void attachTo(PopupWindow window,View anchorView) {
        this.anchorView = anchorView;
        if(null == popupWindow) {
            ViewGroup.LayoutParams parm = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT);
            overlayLayout.setLayoutParams(parm);
            overlayLayout.setBackgroundColor(context.getResources().getColor(R.color.black));
            // An alpha of 105 out of 255 makes the black about 41 percent opaque, so the content
            // underneath stays visible.
            overlayLayout.getBackground().setAlpha(105);// 0~255透明度值
            popupWindow = new PopupWindow(overlayLayout,ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

            popupWindow.setTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.style.popu_animation1); //动画
        }
        // The listener is replaced on each call, so an overlay tap dismisses only the most
        // recently attached window.
        overlayLayout.setOnClickListener(new OverlayDismissListener(this, window));
    }

    public void setOverlayClickable(boolean clickable){
        overlayLayout.setClickable(clickable);
    }

    public void dismiss(){
        if(null != popupWindow)
            popupWindow.dismiss();
    }

    public void showPopup(int gravity,boolean asDropdown) {
        if(null != popupWindow) {
            if(asDropdown)
                popupWindow.showAsDropDown(anchorView);
            else
                popupWindow.showAtLocation(anchorView, gravity, 0, 0);
        }
    }
}
