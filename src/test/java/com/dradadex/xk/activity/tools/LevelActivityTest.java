/*
 * Checks the spirit level screen by calling its onSensorChanged directly with built accelerometer
 * and magnetic readings, since resume fails before anything can register with a sensor manager;
 * the angles shown are then read from the two text views.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.hardware.Sensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest {

    @Test
    public void tiltShowsItsAnglesAndTheSensorServiceIsHidden() {
        // Stops before resume so the expected NullPointerException is caught by the assert below
        // instead of breaking the build of the activity.
        ActivityController<LevelActivity> controller = Robolectric.buildActivity(LevelActivity.class).create().start();
        // the sensor service name is hidden: getSystemService("") gives null and resume cannot register
        assertThrows(NullPointerException.class, controller::resume);
        LevelActivity activity = controller.get();

        // what the sensor manager would post: the phone rolled 30.4 degrees, pointing north
        double roll = Math.toRadians(30.4);
        activity.onSensorChanged(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER),
                new float[]{(float) (-9.81 * Math.sin(roll)), 0f, (float) (9.81 * Math.cos(roll))}).build());
        activity.onSensorChanged(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD),
                new float[]{0f, 20f, -40f}).build());

        // 30.4 degrees is shown as -30: the fraction is dropped and the sign follows the negative
        // x reading, while no pitch gives 0.
        assertEquals("-30", activity.binding.tvvHorz.getText().toString());
        assertEquals("0", activity.binding.tvvVertical.getText().toString());
    }
}
