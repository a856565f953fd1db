/*
 * Registers itself with the first orientation sensor when constructed, at the normal delay. Each
 * orientation event carrying at least three values is stored in axisX, axisY and axisZ and
 * forwarded to the optional callback. release must be called to stop events, since nothing else
 * unregisters the listener.
 */
package com.qualarel.didi.business.common;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 获取方向传感器旋转值的监听
 */

public class OrientationSensor implements SensorEventListener {


    /**
     * The callback can be set or replaced at any time; events that arrive while it is null only
     * update the axis fields.
     */
    OnValuesChangedListener callback = null;
    private final SensorManager sensorManager;

    public void setCallback(OnValuesChangedListener callback) {
        this.callback = callback;
    }

    public OrientationSensor(Context context) {
        super();
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // On a device with no orientation sensor, nothing is registered, so no events arrive and
        // the axis fields keep their defaults.
        if (sensorManager.getSensorList(Sensor.TYPE_ORIENTATION).size() != 0) {
            sensorManager.registerListener(this, sensorManager.getSensorList(Sensor.TYPE_ORIENTATION).get(0), SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /** Stops the sensor's events; the screen that made this listener calls it when destroyed. */
    public void release() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // 传感器信息改变时执行该方法
        float x;
        float y;
        float z;
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // The guard skips events with fewer than three values instead of reading past the
            // array's end.
            if (event.values.length >= 3) {
                x = event.values[0]; // x轴方向
                y = event.values[1]; // y轴方向
                z = event.values[2]; // z轴方向
                this.axisX = x;
                this.axisY = y;
                this.axisZ = z;
                if (callback != null) {
                    callback.onValuesChanged(x, y, z);
                }
            }
        }
    }

    /**
     * These fields hold the latest reading, and they stay 0 until the first event arrives.
     */
    float axisX;
    float axisY;
    float axisZ;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // 传感器精度改变时执行该方法

    }


}
