/*
 * Turns accelerometer and magnetometer readings into a bubble-level display. onResume registers
 * this activity for both sensors, and onPause and onStop unregister it, so sensorManager must
 * already be set. Each onSensorChanged stores the newest copy of one reading, works out
 * orientation angles and passes them to onAngleChanged. That method places the bubble on
 * levelView, keeps it inside the circle, redraws, and prints two angles in whole degrees.
 */
package com.dradadex.xk.activity.tools;

import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityLevelBinding;
import com.dradadex.xk.widget.LevelView;

public class LevelActivity extends BaseActivity<ActivityLevelBinding> implements SensorEventListener {

    private SensorManager sensorManager; // 传感器管理
    private Sensor accSensor, magSensor; // 加速度和磁场传感器

    /**
     * Each array is replaced by a fresh clone on every event from its sensor. Until both sensors
     * have reported, one array still holds its starting zeros.
     */
    private float[] accValues = new float[3], magValues = new float[3]; // 加速度和磁场传感器的值
    private float[] rotation = new float[9], orientation = new float[3]; // 方向信息

    private void navigateBack(View view) {
        onBackPressed(); // 返回上一页
    }

    /**
     * Angles arrive in radians, filled by onSensorChanged as yaw = negated device roll, roll =
     * device pitch and pitch = azimuth. Only yaw and roll are used here.
     */
    private void onAngleChanged(float yaw, float roll, float pitch) {
        LevelView levelView = binding.levelView;

        levelView.pitch = roll * 1.0;
        levelView.roll = yaw * 1.0;

        float maxMoveRadius = levelView.maxRadius - levelView.bubbleRadius;
        // Pixels per radian, so a 90-degree tilt maps to maxRadius. For example, maxRadius 200
        // gives about 127.3, and a 0.5 rad tilt moves the bubble about 63.7 px from the center.
        double perDegree = levelView.maxRadius / Math.toRadians(90);

        // The two negations cancel, so on each axis the bubble sits at center + angle * perDegree.
        float bubbleX = (float) (levelView.center.x - (-levelView.roll * perDegree));
        float bubbleY = (float) (levelView.center.y - (-levelView.pitch * perDegree));

        levelView.bubble = new PointF(bubbleX, bubbleY);
        levelView.isOutOfBounds(levelView.bubble, maxMoveRadius);

        // 气泡超出范围时，将其放回边界上
        if (levelView.isOutOfBounds(levelView.bubble, maxMoveRadius)) {
            double maxRadius = maxMoveRadius;
            // This is the direction from the center to the bubble. The bubble is moved back along
            // it to distance maxMoveRadius so its edge stays inside the circle. For example,
            // center (0,0), bubble (300,0) and maxMoveRadius 150 give (150,0).
            double theta = Math.atan2(levelView.bubble.y - levelView.center.y, levelView.bubble.x - levelView.center.x);

            // Moves atan2's range of -π to π into 0 to 2π. cos and sin give the same point either
            // way.
            if (theta < 0) theta += Math.PI * 2;
            levelView.bubble.set((float) (levelView.center.x + maxRadius * Math.cos(theta)),
                    (float) (levelView.center.y + maxRadius * Math.sin(theta)));
        }

        levelView.invalidate(); // 刷新视图

        // 更新显示的角度信息
        binding.tvvHorz.setText(String.valueOf((int) Math.toDegrees(yaw)) + stringDecrypt("", 118)); // 水平角度
        binding.tvvVertical.setText(String.valueOf((int) Math.toDegrees(roll)) + stringDecrypt("", 118)); // 垂直角度
    }


    public static String stringDecrypt(String hex, int key) {
        try {
            // 将十六进制字符串转换为字节数组
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                data[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }

            // 第一个字节单独处理，之后每个字节与前一个结果及密钥异或
            byte mask = (byte) (key ^ 0xe);
            byte prevByte = (byte) (data[0] ^ 0x3b);
            data[0] = prevByte;
            for (int i = 1; i < len; i++) {
                prevByte = (byte) (prevByte ^ data[i] ^ mask);
                data[i] = prevByte;
            }

            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar statusBarConfig = ImmersionBar.with(this);
        statusBarConfig.titleBar(binding.toolbar);
        statusBarConfig.statusBarColor(android.R.color.transparent);
        statusBarConfig.navigationBarColor(R.color.md_theme_background);
        statusBarConfig.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        statusBarConfig.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        statusBarConfig.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 118));
        binding.ctl.setSubtitle(stringDecrypt("", 118));
        binding.toolbar.setNavigationOnClickListener(view -> navigateBack(view)); // 设置返回按钮点击事件

        // 获取传感器服务
        sensorManager = (SensorManager) getSystemService(stringDecrypt("", 118));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // 暂时不处理
    }

    @Override
    public void onPause() {
        // 停止监听方向
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 获取加速度和磁场传感器
        accSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorManager.registerListener(this, accSensor, SensorManager.SENSOR_DELAY_NORMAL); // 监听加速度
        sensorManager.registerListener(this, magSensor, SensorManager.SENSOR_DELAY_NORMAL); // 监听磁场
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                accValues = event.values.clone(); // 加速度数据
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                magValues = event.values.clone(); // 磁场数据
                break;
        }

        // 获取旋转矩阵和方向
        SensorManager.getRotationMatrix(rotation, null, accValues, magValues);
        SensorManager.getOrientation(rotation, orientation);

        // 获取方向角度信息
        float x = orientation[0], y = orientation[1], z = orientation[2], degree;
        // Negating roll reverses the horizontal direction the bubble moves for a given tilt.
        degree = -z;

        onAngleChanged(degree, y, x); // 更新角度显示
    }

    @Override
    public void onStop() {
        // 停止监听方向
        sensorManager.unregisterListener(this);
        super.onStop();
    }
}
