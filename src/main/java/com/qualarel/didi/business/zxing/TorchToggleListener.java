/*
 * Switches the camera torch through the shared CameraManager to match the flash checkbox; the
 * capture activity unchecks the box on each resume, which turns the torch off if it was on.
 */
package com.qualarel.didi.business.zxing;

import android.widget.CompoundButton;

import com.qualarel.didi.business.zxing.camera.CameraManager;

class TorchToggleListener implements CompoundButton.OnCheckedChangeListener {

    TorchToggleListener(MipcaActivityCapture captureActivity) {
    	capture = captureActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
        	CameraManager.get().turnOnTorch();
        } else {
        	CameraManager.get().turnOffTorch();
        }
    }

    private final MipcaActivityCapture capture;
}
