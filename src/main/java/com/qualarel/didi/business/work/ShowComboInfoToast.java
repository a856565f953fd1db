/*
 * Main-thread task that shows the "info" string of a parsed reply as a short toast on
 * BusinessComboActivity; the reader is stored and read only when the task runs.
 */
package com.qualarel.didi.business.work;

import android.widget.Toast;

import com.qualarel.didi.business.util.SafeJsonReader;

class ShowComboInfoToast implements Runnable
{
    final BusinessComboActivity activity;
    private final SafeJsonReader response;

    ShowComboInfoToast(BusinessComboActivity activity, SafeJsonReader reader)
    {
        this.activity = activity;
        response = reader;
    }

    @Override
    public void run()
    {
        Toast.makeText(activity, response.getString("info"),
                Toast.LENGTH_SHORT).show();
    }
}
