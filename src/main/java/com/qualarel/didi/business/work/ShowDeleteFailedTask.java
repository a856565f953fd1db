package com.qualarel.didi.business.work;

import android.widget.Toast;

class ShowDeleteFailedTask implements Runnable
{
    final CheckComboCallback outer;

    ShowDeleteFailedTask(CheckComboCallback outer)
    {
        super();
        this.outer = outer;
    }

    public void run()
    {
        Toast.makeText(outer.outer.activity, "删除卡卷失败", Toast.LENGTH_SHORT).show();
    }
}
