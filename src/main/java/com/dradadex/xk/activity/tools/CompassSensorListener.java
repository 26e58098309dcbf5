/*
 * Feeds compass sensor readings into CompassActivity. Each event's first value is taken as a
 * heading in degrees. That heading rotates the compass view, picks one of the activity's direction
 * entries, rewrites the direction text and is passed to the activity's angle update.
 */
package com.dradadex.xk.activity.tools;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;


public final class CompassSensorListener implements SensorEventListener {
    public final CompassActivity activity;

    public CompassSensorListener(CompassActivity compassActivity) {
        this.activity = compassActivity;
    }

    @Override // android.hardware.SensorEventListener
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override // android.hardware.SensorEventListener
    public final void onSensorChanged(SensorEvent sensorEvent) {
        float f = sensorEvent.values[0];
        CompassActivity compassActivity = this.activity;
        compassActivity.binding.compass.setDirectionAngle(f);
        // Adding 22.5 centres each 45-degree sector on its direction, so for headings in [0, 360)
        // the index runs 0 to 7. For example, 30 gives 52 / 45 = 1, and 350 gives 372 % 360 = 12,
        // which is then 0.
        CompassActivity.setDirection(compassActivity, CompassActivity.getDirections(compassActivity)[(int) (f + 22.5f) % 360 / 45]);
        // The degrees shown are the heading cut to an int and wrapped by % 360.
        compassActivity.binding.direction.setText(CompassActivity.getDirectionLabel(compassActivity) + decodeHexXor("263d3d") + (((int) f) % 360) + decodeHexXor("c442"));
        CompassActivity.updateAngle(compassActivity, f);
    }


    /**
     * Turns lowercase hex pairs into bytes and XORs the first byte with 0x06. Each later byte is
     * XORed with the already decoded byte before it and 0x30, and the result is read as UTF-8. On
     * any exception it prints the trace and returns an empty string.
     */
    public static String decodeHexXor(String hex) {
        try {
            byte[] d = new byte[hex.length()/2];
            char[] value = hex.toCharArray();
            for (int i = 0; i < d.length; i++)
                d[i] = (byte) (
                        (("0123456789abcdef".indexOf(value[i * 2]) << 4)
                                | ("0123456789abcdef".indexOf(value[i * 2 + 1]))));
            d[0] = (byte) (d[0] ^ 0x06);
            for (int i = 1; i < d.length; i++)
                d[i] = (byte) (d[i - 1] ^ d[i] ^ 0x30);
            return new String(d, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
