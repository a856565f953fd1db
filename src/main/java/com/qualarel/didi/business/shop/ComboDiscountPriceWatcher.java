/*
 * Mirrors each edit of a price field into calculatedPriceText on ShopServiceComboUpAddActivity as
 * price × (1 − rate), with the rate read from the logged-in user's info held by
 * BusinessApplication. Only onTextChanged acts; the other two callbacks are empty.
 */
package com.qualarel.didi.business.shop;

import android.text.Editable;
import android.text.TextWatcher;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.debug.Logger;

import java.text.DecimalFormat;

/**
 * Shows the price left after the platform or agent share, recomputed on every edit.
 */
class ComboDiscountPriceWatcher implements TextWatcher {

    final ShopServiceComboUpAddActivity activity;

    ComboDiscountPriceWatcher(ShopServiceComboUpAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().trim().length() > 0) {
            // Logs the platform rate even when the agent rate is the one used below.
            Logger.debug("ShopServiceComboUpAddActivity", BusinessApplication.getInstance().getUserInfo().getPlatformRate() + ">>");
            // The pattern gives at least one integer digit and exactly two decimals, so 0.5 shows
            // as 0.50 and 1234.5 as 1234.50.
            DecimalFormat df = new DecimalFormat("######0.00");
            double rate = 0.0;
            try {
                // comboType "0" uses the platform rate and any other value the agent rate. 100 at
                // rate 0.1 shows 90.00.
                if ("0".equals(this.activity.comboType)){

                    rate = Double.parseDouble(s.toString()) * (1 - (Double.parseDouble(BusinessApplication.getInstance().getUserInfo()
                            .getPlatformRate())));
                }else{
                    rate = Double.parseDouble(s.toString()) * (1 - (Double.parseDouble(BusinessApplication.getInstance().getUserInfo()
                            .getAgentRate())));
                }

            } catch (Exception e) {
                // Any parse failure ends here, whether of the typed text or of a rate string (a
                // null rate included), and 0.00 is shown. For example, typing just "." shows 0.00.
                rate = 0;
            }
            this.activity.calculatedPriceText.setText(df.format(rate).toString());
        } else {
            // Empty input shows "0" without decimals.
            this.activity.calculatedPriceText.setText("0");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
