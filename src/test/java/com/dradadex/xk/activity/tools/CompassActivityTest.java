/*
 * Registers a fake orientation sensor with the shadow SensorManager before CompassActivity is
 * built, so the activity can find it and attach a listener. The test then sends one reading and
 * checks the heading text. Pausing the activity must leave no listener registered with the
 * manager.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class CompassActivityTest {

    @Test
    public void headingFromTheOrientationSensorIsShownWhileResumed() {
        // The application-level manager is the one the activity gets, so a sensor added here is
        // visible to it.
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensors = shadowOf(manager);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        // Added before the activity is built, so the sensor is already present when the activity
        // registers its listener.
        sensors.addSensor(orientation);
        ActivityController<CompassActivity> controller = Robolectric.buildActivity(CompassActivity.class).setup();

        // Only the first value, the azimuth, is filled: 100.7 is shown as 100, so the degrees are
        // cut to a whole number, not rounded up to 101.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(orientation)
                .setValues(new float[] {100.7f, 0, 0}).build());
        // the direction labels are hidden (""); the degrees stand between the listener's own separators
        assertEquals(CompassSensorListener.decodeHexXor("263d3d") + 100 + CompassSensorListener.decodeHexXor("c442"),
                controller.get().binding.direction.getText().toString());

        controller.pause();
        // An empty listener list right after pause shows that the listener is unregistered during
        // pause and not only on destroy.
        assertTrue(sensors.getListeners().isEmpty());
    }
}
