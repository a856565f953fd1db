/*
 * Click handler that asks the bank detail screen to make a card the default, passing the screen's
 * own cardId field as that card.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class PersonBankDetailSubmitListener implements View.OnClickListener {
    final PersonBankDetail detail;

    PersonBankDetailSubmitListener(PersonBankDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        detail.setDefaultCard(detail.cardId);
    }
}
