/*
 * Callback receiving three float values together: bestAccuracy, offsetThreshold and finalDistance.
 */
package com.qualarel.didi.business.common;

public interface OnValuesChangedListener {
    void onValuesChanged(float bestAccuracy, float offsetThreshold, float finalDistance);
}
