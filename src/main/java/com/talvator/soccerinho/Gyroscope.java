/*
 * Reads the device's default gyroscope through the Unity player's current activity and keeps the
 * latest angular rates for callers to poll. The listener registered at construction stores each
 * event's three axis rates and integrates the x and y rates over elapsed time into pitch and roll,
 * which reset zeroes.
 */
package com.talvator.soccerinho;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.unity3d.player.UnityPlayer;

public class Gyroscope {

    private float[] gravity = new float[3];
    private float[] linear_acceleration = new float[3];
    private float[] orientation = new float[3];
    private float rotationX, rotationY, rotationZ;
    private Activity activity;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private float pitch;
    private float roll;
    private float rotationRateX;
    private float rotationRateY;
    /**
     * Nanosecond time of the previous event; zero until the first event arrives, meaning no
     * interval can be measured yet.
     */
    private long timestamp;
    private final float[] deltaRotationVector = new float[4];

    public Gyroscope(){
        activity = UnityPlayer.currentActivity;
        mSensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);

        // Events arrive at the game rate once registered; until the first one, every getter
        // returns 0.
        mSensorManager.registerListener(mSensorListener, mSensor,SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * Only the integrated angles are cleared; timestamp is kept, so the next event integrates from
     * the last sample.
     */
    public void reset(){
        pitch = 0;
        roll = 0;
    }

    public float getX() {return rotationX;}
    public float getY() {return rotationY;}
    public float getZ() {return rotationZ;}

    public float getPitch(){return pitch;}
    public float getRoll(){return roll;}
    public float getRotationRateY(){return rotationRateY;}

    private final SensorEventListener mSensorListener = new SensorEventListener() {

        public void onSensorChanged(SensorEvent event) {
            // X takes the x-axis rate (values[0]) and Y the y-axis rate (values[1]), both in
            // rad/s.
            rotationRateX = event.values[0];
            rotationRateY = event.values[1];
            rotationX = event.values[0];
            rotationY = event.values[1];
            rotationZ = event.values[2];
            // The first event gets 0, so it adds nothing; e.g. timestamps 2,000,000,000 and
            // 2,016,000,000 ns give dT = 0.016 s.
            float dT = timestamp == 0 ? 0 : (event.timestamp - timestamp) / 1e9f;
            timestamp = event.timestamp;

            // Accumulate the raw rotation rates on every sensor event
            // times the seconds since the last one to
            // arrive.
            pitch+=rotationRateX*dT;
            roll+=rotationRateY*dT;
        }
        public void onAccuracyChanged(Sensor sensor, int accuracy) {}
    };


}
