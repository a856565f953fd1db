/*
 * Click handler bound to one tab index: a click selects that tab in the FragmentRadioGroup through
 * setCurrentTab, with true as the second argument.
 */
package com.qualarel.didi.business.view;

import android.view.View;

class RadioClickListener implements View.OnClickListener {
    final FragmentRadioGroup group;

    private final int index;

    RadioClickListener(FragmentRadioGroup group, int index) {

        this.group = group;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        group.setCurrentTab(index, true);
    }
}
