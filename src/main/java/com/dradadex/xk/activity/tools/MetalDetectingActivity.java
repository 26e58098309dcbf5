/*
 * Shows magnetic field readings and raises an alarm when the field strength reaches a threshold.
 * onResume gets the sensor service and registers for the magnetic field sensor, and onPause
 * unregisters, so readings arrive only while the screen is in front. Each onSensorChanged prints
 * the three axis values and their rounded magnitude. Below 80 it fills a progress bar in
 * proportion; otherwise it shows the alarm state at 100 and vibrates for 100 ms.
 */
package com.dradadex.xk.activity.tools;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityMetalDetectingBinding;

import java.math.BigDecimal;

public class MetalDetectingActivity extends BaseActivity<ActivityMetalDetectingBinding> implements SensorEventListener {
    /**
     * Set in onResume and read by onPause, which depends on the lifecycle calling onResume first.
     */
    private SensorManager sensorManager; // 传感器管理
    /**
     * Reset to 80.0 on every magnetic event before the comparison.
     */
    private double alarmLim; // 报警阈值

    private void navigateBack(View view) {
        onBackPressed(); // 返回上一页
    }

    /**
     * Hex-to-bytes and chained-XOR routine. Unlike the sibling screens, the first byte is kept as
     * is, and the mask is key ^ 0x6a (0x32 for key 88). Any exception gives an empty string.
     */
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

            // 第一个字节保持不变，之后每个字节与前一个结果及密钥异或
            byte mask = (byte) (key ^ 0x6a);
            byte prevByte = data[0];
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
        binding.ctl.setTitle(stringDecrypt("",88)); // 设置标题
        binding.ctl.setSubtitle(stringDecrypt("",88)); // 设置副标题
        binding.toolbar.setNavigationOnClickListener(v -> navigateBack(v)); // 设置返回按钮点击事件
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // 暂时不处理
    }

    @Override
    public void onPause() {
        sensorManager.unregisterListener(this); // 停止监听
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorManager = (SensorManager) getSystemService(stringDecrypt("",88)); // 获取传感器服务
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL); // 监听磁场
    }

    @SuppressLint("")
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) { // 监听磁场
            float xz = event.values[0];
            float yz = event.values[1];
            float zz = event.values[2];

            // The Euclidean length of the three axis values, which is the total field strength in
            // microtesla; for example, (30, 40, 0) gives 50.
            double sqrt = Math.sqrt((xz * xz + yz * yz + zz * zz)); // 计算磁场强度

            // Rounds half up to two decimals, so 45.678 becomes 45.68. This rounded value drives
            // both the display and the alarm test.
            double sizeTemp = new BigDecimal(sqrt).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(); // 保留两位小数

            binding.xz.setText(xz + stringDecrypt("",88)); // 显示磁场X
            binding.yz.setText(yz + stringDecrypt("",88)); // 显示磁场Y
            binding.zz.setText(zz + stringDecrypt("",88)); // 显示磁场Z
            binding.qd.setText(sizeTemp + stringDecrypt("",88)); // 显示磁场强度

            alarmLim = 80.0; // 设定报警阈值

            // The comparison uses the rounded value, so a raw 79.996 rounds to 80.0 and already
            // triggers the alarm.
            if (sizeTemp < alarmLim) {
                binding.metalDetect.setTextColor(ContextCompat.getColor(context, R.color.md_theme_onBackground));
                binding.metalDetect.setText(stringDecrypt("",88));
                // An integer percentage of the threshold with the fraction cut off; 40.0 gives 50
                // and 79.99 gives 99.
                int progress = (int) (sizeTemp / alarmLim * 100); // 计算进度
                binding.totalMetalProgress.setReachBarColor(ContextCompat.getColor(context, R.color.md_theme_primary)); // 进度条颜色
                binding.totalMetalProgress.setProgress(progress); // 设置进度
            } else {
                binding.metalDetect.setTextColor(Color.parseColor(stringDecrypt("",88)));
                binding.metalDetect.setText(stringDecrypt("",88));
                binding.totalMetalProgress.setReachBarColor(Color.parseColor(stringDecrypt("",88)));
                // At or above the threshold the bar is held full rather than going past 100.
                binding.totalMetalProgress.setProgress(100); // 设置进度为100
                Vibrator vibrator = (Vibrator) getSystemService(stringDecrypt("",88)); // 获取振动器服务
                getSystemService(stringDecrypt("",88));
                // Vibrates for 100 ms on every event at or above the threshold, so a strong field
                // keeps the device buzzing at the sensor's delivery rate.
                vibrator.vibrate(100L); // 震动100毫秒
            }
        }
    }
}
