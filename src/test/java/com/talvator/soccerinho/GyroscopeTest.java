/*
 * Drives a Gyroscope through the Robolectric shadow SensorManager with a fake gyroscope sensor and
 * scripted readings, and checks the pitch, roll, rate and raw values it reports.
 */
package com.talvator.soccerinho;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class GyroscopeTest {

    // Plays Unity's part: readings are "x,y,z" in rad/s, 0.5 s apart, or "reset".
    static String play(String readings) {
        // Set before the Gyroscope is built, since the stub holds only what Gyroscope uses.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).get();
        SensorManager manager = UnityPlayer.currentActivity.getSystemService(SensorManager.class);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        // Registered before construction, so the new Gyroscope can find a gyroscope sensor.
        shadowOf(manager).addSensor(sensor);
        Gyroscope gyroscope = new Gyroscope();
        String line = "";
        long time = 0;
        for (String reading : readings.split(" ")) {
            if (reading.equals("reset")) {
                gyroscope.reset();
            } else {
                float[] values = new float[3];
                for (int i = 0; i < 3; i++) values[i] = Float.parseFloat(reading.split(",")[i]);
                // Timestamps are in nanoseconds, so 500000000 is 0.5 s and the first event lands
                // at 0.5 s.
                shadowOf(manager).sendSensorEventToListeners(new SensorEvent(sensor, 0, time += 500000000, values));
            }
            line = "pitch " + gyroscope.getPitch() + ", roll " + gyroscope.getRoll() + ", rate y " + gyroscope.getRotationRateY()
                    + ", x " + gyroscope.getX() + ", y " + gyroscope.getY() + ", z " + gyroscope.getZ();
            System.out.println(line);
        }
        // Only the state after the last reading is returned.
        return line;
    }

    @Test
    public void example() {
        play(System.getProperty("readings", "reset"));
    }

    @Test
    public void sumsAndResets() {
        // After the reset, pitch is 0.5·0.5 + 1·0.5 = 0.75 and roll is 0.25·0.5 + 2·0.5 = 1.125,
        // so the reading before the reset adds nothing.
        assertEquals("pitch 0.75, roll 1.125, rate y 2.0, x 1.0, y 2.0, z 3.0", play("1,2,3 reset 0.5,0.25,0.125 1,2,3"));
    }
}
