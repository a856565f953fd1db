/*
 * Toggles an AgentRadioButton's checked flag on each click and then has the button redraw its icon
 * to match.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.View;

class AgentRadioClickListener implements View.OnClickListener {
    final AgentRadioButton button;

    AgentRadioClickListener(AgentRadioButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        button.checked= !button.checked;
        button.updateIcon();
    }
}
