/*
 * Feeds the metal detector screen magnetic readings through onSensorChanged, after resume has
 * failed, and checks the per-axis values and the field strength it shows, including a reading
 * strong enough to reach the alarm branch.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class MetalDetectingActivityTest {

    /**
     * Wraps three axis values in a magnetic-field SensorEvent built by Robolectric, so no sensor
     * manager is needed.
     */
    private static SensorEvent field(float x, float y, float z) {
        return SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD), new float[]{x, y, z}).build();
    }

    @Test
    public void showsTheFieldStrengthAndTheAlarmStopsAtItsHiddenColour() {
        ActivityController<MetalDetectingActivity> controller = Robolectric.buildActivity(MetalDetectingActivity.class).create().start();
        // the sensor service name is hidden: getSystemService("") gives null and resume cannot register
        assertThrows(NullPointerException.class, controller::resume);
        MetalDetectingActivity activity = controller.get();

        // A 3-4-5 triangle: the strength is sqrt(30² + 40² + 0²) = 50, shown with one decimal as
        // 50.0.
        activity.onSensorChanged(field(30f, 40f, 0f));
        assertEquals("30.0", activity.binding.xz.getText().toString());
        assertEquals("40.0", activity.binding.yz.getText().toString());
        assertEquals("50.0", activity.binding.qd.getText().toString());

        // at 80 and above the alarm colour is parsed from a hidden string ("")
        assertThrows(StringIndexOutOfBoundsException.class, () -> activity.onSensorChanged(field(60f, 80f, 0f)));
        // sqrt(60² + 80²) = 100 is already on screen although the alarm colour threw, so the
        // strength text is set before that colour is parsed.
        assertEquals("100.0", activity.binding.qd.getText().toString());
    }
}
