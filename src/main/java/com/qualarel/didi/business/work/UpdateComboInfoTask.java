/*
 * Main-thread task that fills BusinessComboActivity's combo summary from one JSON object. It
 * formats count into comboTipTemplate, sets the time text from info, and enables sendButton from
 * is_delivery.
 */
package com.qualarel.didi.business.work;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新卡卷信息
 */
class UpdateComboInfoTask implements Runnable
{
    final BusinessComboActivity activity;
    private final JSONObject info;

    UpdateComboInfoTask(BusinessComboActivity activity, JSONObject object)
    {
        this.activity = activity;
        info = object;
    }

    @Override
    public void run()
    {
        try
        {
            // 显示人数
            activity.userCountView.setText(String.format(
                    activity.comboTipTemplate, info.getString("count")));

            // The fields are read in order, because a failed read stops the remaining updates.
            activity.timeView.setText(info.getString("info"));

            // Only the exact string "1" enables sending; any other value disables it.
            if (info.getString("is_delivery").equals("1"))
            {
                activity.sendButton.setEnabled(true);
            }
            else
            {
                activity.sendButton.setEnabled(false);
            }

        }
        catch (JSONException e)
        {
            // JSONObject.getString throws on a missing key. For example, when "info" is absent the
            // count shows but the time text and the button keep their old state.
            e.printStackTrace();
        }
    }
}
