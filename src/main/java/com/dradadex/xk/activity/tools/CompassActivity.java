/*
 * Shows a compass heading from the orientation sensor. initActivity makes the status bar
 * transparent and fetches the sensor manager. onResume registers CompassSensorListener at UI rate
 * when the device has that sensor, and onPause unregisters it, so readings arrive only while the
 * screen is in front. The static accessors expose the private label table, angle and direction
 * label to other classes.
 */
package com.dradadex.xk.activity.tools;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;

import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityCompassBinding;
import com.gyf.immersionbar.ImmersionBar;

/** Compass: the heading from the orientation sensor turns the dial and names the direction. */
public class CompassActivity extends BaseActivity<ActivityCompassBinding> {
    // The eight direction labels are hidden in the build: they stay empty.
    private final String[] directions = {"", "", "", "", "", "", "", ""};
    private String direction = "";
    private float angle;
    private SensorManager sensorManager;
    /**
     * A single listener instance serves the activity's whole lifetime, so onPause removes the same
     * object that onResume registered.
     */
    private final CompassSensorListener listener = new CompassSensorListener(this);

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).transparentStatusBar().init();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // On devices without an orientation sensor, no listener is registered and no readings
        // arrive.
        if (sensor != null) {
            sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops updates while the activity is paused; onResume registers the listener again.
        sensorManager.unregisterListener(listener);
    }

    public static void setDirection(CompassActivity a, String direction) {
        a.direction = direction;
    }

    public static String[] getDirections(CompassActivity a) {
        return a.directions;
    }

    public static String getDirectionLabel(CompassActivity a) {
        return a.direction;
    }

    public static void updateAngle(CompassActivity a, float angle) {
        a.angle = angle;
    }

    /**
     * Any click routed here acts as the back button.
     */
    public static void onViewClick(CompassActivity a, View view) {
        a.onBackPressed();
    }
}
