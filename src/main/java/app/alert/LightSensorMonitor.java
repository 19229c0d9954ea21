/*
 * Reads the device's default ambient-light sensor and tells a listener whether it is dark, but
 * only for readings outside a middle band and at most once per 200 ms.
 */
package app.alert;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class LightSensorMonitor implements SensorEventListener {

    public interface LightListener {
        void onLightChanged(boolean dark, float lux);
    }

    public SensorManager sensorManager;
    public Sensor lightSensor;

    public boolean enabled = true;
    public long lastTriggerTime = 0;
    public LightListener listener;

    public LightSensorMonitor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null when the device has no light sensor.
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!enabled) return; // 未启用直接跳过

        long now = System.currentTimeMillis();
        // An event is accepted once 200 ms have passed since the last accepted event. The
        // timestamp updates even when no listener is set or the reading is inside the band.
        if (now - lastTriggerTime < 200) return; // 跳过过于频繁的调用
        lastTriggerTime = now;


        if (listener != null) {
            float lux = event.values[0];

            // Acts only outside the 45–100 lux band.
            if (lux <=45 || lux >= 100) {
                // Examples: 30 lux reports dark=true, 150 lux reports dark=false, and 70 lux
                // reports nothing.
                listener.onLightChanged(lux <= 45, lux);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

}
