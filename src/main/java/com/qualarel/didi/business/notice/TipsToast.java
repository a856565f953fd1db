/*
 * Shows messages in a custom, vertically centered toast, keeping one static toast that later calls
 * refill and show again.
 */
package com.qualarel.didi.business.notice;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.qualarel.didi.business.R;

//消息提示的TOAST
public class TipsToast extends Toast {

    /**
     * Created by the first show and kept for the process; cancelCurrent hides it but keeps the
     * reference for reuse.
     */
    private static Toast currentToast;
    private TipsToast(Context context) {
        super(context);
    }

    private static TipsToast createToast(Context context, CharSequence msg, int duration) {
        TipsToast toast = new TipsToast(context);
        fillToast(context, toast, msg, duration);
        return toast;
    }

    /**
     * Each call inflates a new layout, so a reused toast gets a fresh view with the new text and
     * duration.
     */
    private static void fillToast(Context context, Toast toast, CharSequence msg, int duration) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.view_tips_normal, null);
        TextView textView = (TextView)layout.findViewById(R.id.txt_normal_tips);
        textView.setText(msg);

        toast.setView(layout);
        toast.setGravity(Gravity.CENTER_VERTICAL,0,0);
        toast.setDuration(duration);
    }

    public static void show(Context context, CharSequence msg, int duration) {
        if(currentToast != null) {
            fillToast(context, currentToast, msg, duration);
        } else {
            currentToast = createToast(context, msg, duration);
        }
        currentToast.show();
    }

    public static void cancelCurrent() {
        if(currentToast != null) {
            currentToast.cancel();
        }
    }
}
