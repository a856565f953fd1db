/*
 * Turns each orientation reading's Y and Z into an orientation value through OrientationMath and
 * stores it in PhotoActivity's static exifOrientation.
 */
package com.qualarel.didi.business.common;

class PhotoOrientationCallback implements OnValuesChangedListener {
    private final PhotoActivity activity;

    PhotoOrientationCallback(PhotoActivity a) {
        this.activity = a;
    }


    @Override
    public void onValuesChanged(float X, float Y, float Z) {
        PhotoActivity.exifOrientation = OrientationMath.computeOrientation(Y, Z);
    }
}
