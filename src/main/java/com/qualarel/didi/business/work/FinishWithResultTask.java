package com.qualarel.didi.business.work;

import android.app.Activity;
import android.content.Intent;

class FinishWithResultTask implements Runnable
{
    final CheckComboCallback outer;

    FinishWithResultTask(CheckComboCallback outer)
    {
        super();
        this.outer = outer;
    }

    public void run()
    {
        Intent intent = new Intent();
        intent.putExtra("lid", outer.outer.activity.comboId);
        outer.outer.activity.setResult(Activity.RESULT_CANCELED,
                intent);
        outer.outer.activity.finish();
    }
}
