/*
 * Detects a shake from accelerometer readings and calls a ShakeListener. The constructor registers
 * at once with SENSOR_DELAY_GAME, and unregister stops the readings. The listener is called
 * directly, so setShakeListener has to be called before a shake can be detected. Each kept reading
 * is compared with the previous kept one, at least 70 ms apart.
 */
package com.qualarel.didi.business.work;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇检测
 */
public class ShakeDetector implements SensorEventListener {

    private SensorManager sensorManager;
    private Sensor sensor;
    private ShakeListener listener;
    private Context context;
    /**
     * The last kept value on each axis. These start at 0, so the first sample's delta is the full
     * reading.
     */
    private float lastX;
    private float lastY;
    private float lastZ;
    /**
     * Time of the last kept reading. Because it starts at 0, the first gap is huge and the first
     * computed speed is tiny.
     */
    private long lastTime;


    public ShakeDetector(Context context){
        this.context=context;
        register();
    }

    /**
     * 注册监听器
     */
    public void register(){
        //获取传感器管理对象
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        //获取加速传感器
        if(sensorManager!=null)
            sensor= sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        if(sensor!=null)
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
    }
    /**
     * 取消注册
     */
    public void unregister(){
        sensorManager.unregisterListener(this);
    }
    /**
     * 设置回调
     * @param listener
     */
    public void setShakeListener(ShakeListener listener){
        this.listener = listener;
    }

    /**
     * 传感器信息改变时执行该方法，速度超过阈值时回调摇一摇
     */
    @Override
    public void onSensorChanged(SensorEvent event){
        float[] values=event.values;
        float x=values[0];//x轴方向的重力加速度，向右为正
        float y=values[1];//y轴方向的重力加速度，向前为正
        float z=values[2];//z轴方向的重力加速度，向上为正

        long currentTime=System.currentTimeMillis();
        long time=currentTime-lastTime;//两次检测的时间间隔
        // A reading less than 70 ms after the last kept one is dropped without updating the stored
        // values, so each delta spans at least 70 ms.
        if (time < 70) {
            return;
        }

        lastTime=currentTime;
        //获得x,y,z的变化值
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;

        lastX=x;//保存上一次的数据
        lastY=y;
        lastZ=z;

        //计算加速度
        double speed=Math.sqrt(deltaX * deltaX + deltaY * deltaY+ deltaZ * deltaZ)/time * 10000;
        if(speed>=3000)
            listener.onShake();
    }
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy){}

    public interface ShakeListener{
        public void onShake();
    }
}
